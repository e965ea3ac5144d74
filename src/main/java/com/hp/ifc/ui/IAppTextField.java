package com.hp.ifc.ui;

/**
 * Data field for text of a limited length.
 */
public interface IAppTextField extends IAppDataField {

    public static final String REVISION = "$Revision: 1 $";

    public int getMaxLength();

    /**
     * The longest text the field accepts.
     */
    public void setMaxLength(int maxLength);
}
