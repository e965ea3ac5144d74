package com.hp.ifc.util.marshal.recordset;

import java.util.Hashtable;

/**
 * The table between the SD types of recordset fields (see AppValue) and the type codes of a
 * database driver. The subclasses register the codes of their driver (ADO, JDBC); a later
 * registration of a code replaces the earlier one. Looking up a code that is not registered
 * throws a NullPointerException.
 */
public class AppTransferTypes {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Static, so every subclass shares these tables. ADO and JDBC codes that are equal overwrite
     * each other.
     */
    private static final Hashtable sdToDriver = new Hashtable();
    private static final Hashtable driverToSd = new Hashtable();

    /**
     * Indexed by SD type; 0 and 9 have no name.
     */
    private static final String[] NAMES = {
        null, "Boolean", "Integer", "Long", "Double", "Float", "Date", "String", "LongString", null, "CLob"
    };

    protected AppTransferTypes() {
    }

    /**
     * Registers the driver code of an SD type, both ways.
     */
    protected static void setTypeDriverCode(int sdType, int driverCode) {
        sdToDriver.put(new Integer(sdType), new Integer(driverCode));
        driverToSd.put(new Integer(driverCode), new Integer(sdType));
    }

    /**
     * Registers only the SD type a driver code is read as.
     */
    protected static void setTypeSdCode(int driverCode, int sdType) {
        // Only one direction is registered, so several driver codes can read as one SD type
        // without changing the SD-to-driver entry.
        driverToSd.put(new Integer(driverCode), new Integer(sdType));
    }

    /**
     * The driver code of the SD type.
     */
    public static int getTypeDriverCode(int sdType) {
        // If setTypeDriverCode ran several times for one SD type, the last code wins.
        return ((Integer) sdToDriver.get(new Integer(sdType))).intValue();
    }

    /**
     * The SD type of the driver code.
     */
    public static int getTypeSdCode(int driverCode) {
        return ((Integer) driverToSd.get(new Integer(driverCode))).intValue();
    }

    /**
     * The name of the SD type; a type that is not registered throws a NullPointerException.
     */
    public static String getTypeName(int sdType) {
        // Only setTypeDriverCode fills sdToDriver, so a type registered only through setTypeSdCode
        // has no name here.
        if (sdToDriver.get(new Integer(sdType)) == null || sdType < 0 || sdType >= NAMES.length || NAMES[sdType] == null) {
            throw new NullPointerException("SD type " + sdType + " is not registered");
        }
        return NAMES[sdType];
    }
}
