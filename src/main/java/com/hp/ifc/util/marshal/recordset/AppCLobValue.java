/*
 * A text value marked with type code 10, which compares by string only against other values of
 * this class.
 */
package com.hp.ifc.util.marshal.recordset;

import com.hp.ifc.io.IAppDataStream;

/**
 * Class to retrieve large strings from SQL
 */

public class AppCLobValue extends AppStringValue {

    public static final String REVISION = "$Revision: 1 $";

    public int compareTo(Object obj) {
        if (!(obj instanceof AppCLobValue)) {
            // Its result is discarded; any other object counts as equal.
            super.compareTo(obj);
            return 0;
        }

        return getString().compareTo(((AppCLobValue) obj).getString());
    }

    public AppCLobValue() {
        this("");
    }

    public AppCLobValue(String s) {
        super(s);
        setType(10);
    }

    public AppCLobValue(IAppDataStream s) {
        super(s);
    }

}
