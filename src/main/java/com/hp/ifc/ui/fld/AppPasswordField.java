package com.hp.ifc.ui.fld;

/**
 * Edit field that hides what is typed (display format 3001). The text cannot be shown in the
 * zoom dialog unless asked for.
 */
public class AppPasswordField extends AppEditField {

    /** The display format that masks the text. */
    private static final int PASSWORD_FORMAT = 3001;

    public static final String REVISION = "$Revision: 1 $";

    public AppPasswordField() {
        // By default the zoom dialog is off, so the text cannot be shown there.
        this(false);
    }

    /**
     * @param zoomInEnable whether the text can be edited in the zoom dialog
     */
    public AppPasswordField(boolean zoomInEnable) {
        super(zoomInEnable);
        setDisplayFormat(PASSWORD_FORMAT);
    }

    /**
     * Whatever the data type says, the text stays masked.
     */
    public void setDisplayFormat(int format) {
        // The argument is ignored: every call, including any from the superclass, keeps format
        // 3001.
        super.setDisplayFormat(PASSWORD_FORMAT);
    }
}
