package com.hp.ifc.ui.fld;

import com.ms.wfc.ui.Edit;

/**
 * Multi line text field: the edit wraps its lines, scrolls vertically and takes the Enter key
 * as a new line.
 */
public class AppMemoField extends AppEditField {

    public static final String REVISION = "$Revision: 1 $";

    public AppMemoField() {
        this(true);
    }

    /**
     * @param zoomInEnable whether the text can be edited in the zoom dialog
     */
    public AppMemoField(boolean zoomInEnable) {
        super(zoomInEnable);
        // The cast requires the delegate set by AppEditField to be an Edit.
        Edit edit = (Edit)getDelegate();
        edit.setMultiline(true);
        edit.setWordWrap(true);
        // Enter inserts a line break instead of being left to the form.
        edit.setAcceptsReturn(true);
        edit.setScrollBars(2);
    }
}
