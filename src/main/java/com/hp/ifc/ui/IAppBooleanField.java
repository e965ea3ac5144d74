package com.hp.ifc.ui;

/**
 * Data field for a yes/no value.
 */
public interface IAppBooleanField extends IAppDataField {

    /**
     * This interface adds no methods; the value is read and set through IAppDataField.
     */
    public static final String REVISION = "$Revision: 1 $";
}
