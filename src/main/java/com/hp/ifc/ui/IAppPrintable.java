package com.hp.ifc.ui;

/**
 * Window or viewer that can be printed.
 */
public interface IAppPrintable {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * With showDialog set, the print dialog is shown first.
     */
    public void print(boolean showDialog);

    public void preview();

    /**
     * Whether a print preview is offered.
     */
    public boolean getEnablePrintPreview();
}
