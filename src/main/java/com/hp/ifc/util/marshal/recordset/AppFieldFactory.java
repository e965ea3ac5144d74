package com.hp.ifc.util.marshal.recordset;

/**
 * Creates the fields of recordsets and the values of their cells by SD type.
 */
public class AppFieldFactory {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * One shared instance. The constructor is protected so a subclass can create other value
     * kinds.
     */
    private static final AppFieldFactory instance = new AppFieldFactory();

    protected AppFieldFactory() {
    }

    public static AppFieldFactory getInstance() {
        return instance;
    }

    /**
     * A field of the SD type with its name and width.
     */
    public AppField createField(int type, String name, int width) {
        return new AppField(type, name, width);
    }

    /**
     * A null value of the SD type.
     */
    public AppValue createValue(int type) {
        AppValue v;
        // Types 7 and 8 (string, long string) get AppStringValue, 10 gets AppCLobValue. Every
        // other code, unknown ones included, gets a plain AppValue.
        switch (type) {
            case 7:
            case 8:
                v = new AppStringValue();
                break;
            case 10:
                v = new AppCLobValue();
                break;
            default:
                v = new AppValue();
                break;
        }
        v.setType(type);
        // Every new value starts null, so addNew appends a row of nulls.
        v.setNull();
        return v;
    }
}
