package com.hp.ifc.ui;

/**
 * Data field for a number within limits.
 */
public interface IAppNumberField extends IAppDataField {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * The lower and upper limit of the value the field accepts.
     */
    public void setMinValue(int minValue);

    public void setMaxValue(int maxValue);
}
