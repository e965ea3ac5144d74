/*
 * Declares objects that write themselves to and read themselves back from an IAppDataStream,
 * alongside the persistable and Java Externalizable contracts it inherits.
 */
package com.hp.ifc.util.marshal;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;

import java.io.Externalizable;
import java.io.IOException;

/**
 * Interface for all marshalling interfaces.
 */
public interface IAppMarshal extends IAppPersistable,
        Externalizable {
    public static final String REVISION = "$Revision: 6 $";

    void marshal(IAppDataStream stream) throws IOException;

    void unmarshal(IAppDataStream stream) throws IOException,
            ClassNotFoundException;
}
