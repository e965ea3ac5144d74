package com.hp.ifc.util;

import com.hp.ifc.io.AppStreamException;

/**
 * Thrown when stored data was written by a version of a class that the class of this build
 * cannot read.
 */
public class AppClassVersionException extends AppStreamException {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Takes no argument, so the message never names the class or the versions.
     */
    public AppClassVersionException() {
        super("The stored data was written by another version of the class");
    }
}
