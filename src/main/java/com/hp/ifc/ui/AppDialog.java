/*
 * Keeps a panel of buttons docked along the bottom edge (horizontal) or right edge (other
 * orientations) and lays the buttons out in a row or a column. The default constructors run
 * initForm, then setOrientation, then create the OK and Cancel buttons; each button goes through
 * addButton, which re-lays the whole panel. OK and Cancel clicks pass through private handlers to
 * the overridable onOKClick and onCancelClick, which set the dialog result and close a non-modal
 * dialog. getContentSize reports the client area left over once the button panel is taken out.
 */
package com.hp.ifc.ui;

import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.ui.AnchorStyles;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.DockStyle;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.FormBorderStyle;
import com.ms.wfc.ui.Orientation;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;

/**
 * <p>Dialog window base class</p>
 *
 */
public class AppDialog extends AppAbstractForm {
    private Container components = new Container();
    private Panel buttonPane = new Panel();
    private AppButton oCancelButton;
    private AppButton oOKButton;
    /**
     * Holds the last value that setOrientation accepted; setOrientation changes the panel only
     * when a new value differs from this one.
     */
    private int orientation;

    public static final String REVISION = "$Revision: 40 $";

    /**
     * Values that Orientation.valid rejects throw WFCInvalidEnumException and leave the panel
     * unchanged.
     */
    public void setOrientation(int newOrientation) {
        if (Orientation.valid(newOrientation)) {
            if (orientation != newOrientation) {
                orientation = newOrientation;
                if (orientation == Orientation.HORIZONTAL) {
                    buttonPane.setDock(DockStyle.BOTTOM);
                    buttonPane.setHeight(35);
                } else {
                    buttonPane.setDock(DockStyle.RIGHT);
                    buttonPane.setWidth(90);
                }
                // The button positions depend on the orientation, so they are laid out again after
                // the panel is re-docked.
                this.arrangeButtons();
            }
        } else {
            throw (new WFCInvalidEnumException("orientation",
                                               newOrientation,
                                               classForName(
                                                   "com.ms.wfc.ui.Orientation")));
        }
    }

    public AppButton addButton(long buttonid) {
        AppButton theButton = AppUIManager.createAppButton(buttonid);
        this.addButton(theButton);
        return theButton;
    }

    /**
     * Every addition lays out all panel buttons again, so the existing buttons shift to make room
     * for the new one.
     */
    public void addButton(AppButton button) {
        this.buttonPane.add(button);
        this.arrangeButtons();
    }

    //Default OK button handler.

    protected void onOKClick(Event e) {
        // Only a non-modal dialog is closed here; a modal dialog is left open by this call.
        this.setDialogResult(DialogResult.OK);
        if (!this.getModal())
            this.close();
    }

    //Default Cancel button handler; also clears the audit context.

    protected void onCancelClick(CancelEvent e) {
        this.setDialogResult(DialogResult.CANCEL);
        // Closing is allowed unless the event is marked cancelled, so an override that sets
        // e.cancel before calling super keeps the form open.
        this.setAllowClosing(!e.cancel);
        if (!this.getModal())
            this.close();
        // These audit fields are static and shared, and they are reset on every cancel, even when
        // closing was refused.
        AppAudit.PROPERTYSHEET_CONTEXT = null;
        AppAudit.FIELD.clear();
        AppAudit.setting = null;
    }

    protected AppButton getButtonCancel() {
        return this.oCancelButton;
    }

    public AppDialog() {
        this(Orientation.HORIZONTAL);
    }

    public AppDialog(int orientation) {
        this(orientation, true);
    }

    /**
     * When createDefaultButtons is false, none of the setup runs and the orientation argument is
     * ignored. initForm must run first because it docks the panel at the bottom and adds it to the
     * form, and the buttons are created last so that arrangeButtons uses the chosen orientation.
     */
    protected AppDialog(int orientation, boolean createDefaultButtons) {
        if (createDefaultButtons) {
            this.initForm();
            this.setOrientation(orientation);
            this.createDefaultButtons();
            this.setHelpButton(false);
        }
    }

    //adds a dummy control to create some space in the buttonpane;
    protected final void addSeparator() {
        Control dummy = new Control();
        dummy.setTabStop(false);
        dummy.setSize(10, 10);
        buttonPane.add(dummy);
    }

    private void initForm() {
        this.setBackColor(Color.CONTROL);
        this.setTabIndex(-1);
        this.setTabStop(true);
        this.setText("Dialog");
        this.setAutoScale(true);
        this.setBorderStyle(FormBorderStyle.FIXED_DIALOG);
        this.setHelpButton(true);
        this.setControlBox(true);
        this.setMaximizeBox(false);
        this.setMinimizeBox(false);
        this.setShowInTaskbar(false);
        this.buttonPane.setDock(DockStyle.BOTTOM);
        this.buttonPane.setLocation(new Point(0, 285));
        this.buttonPane.setSize(new Point(438, 35));
        this.buttonPane.setTabIndex(1);
        this.buttonPane.setTabStop(false);
        this.setNewControls(new Control[] {
                            this.buttonPane});
    }

    /**
     * arrangeButtons skips invisible controls, so once Cancel is hidden the OK button moves to the
     * edge where Cancel stood.
     */
    public void setOnlyCloseButton() {
        if (oCancelButton != null)
            this.oCancelButton.setVisible(false);
        if (oOKButton != null)
            this.oOKButton.setText(AppUIManager.getLabelText(222877L));//close button
        arrangeButtons();
    }

    protected AppButton createCancelButton() {
        AppButton cancelButton = this.addButton(1000059L);
        cancelButton.setDialogResult(DialogResult.CANCEL);
        cancelButton.addOnClick(new EventHandler(this,
                                                 "cancelClick"));
        this.setCancelButton(cancelButton);
        return cancelButton;
    }

    public AppButton createOKButton() {
        AppButton OKButton = this.addButton(1000058L);
        OKButton.setDialogResult(DialogResult.OK);
        OKButton.addOnClick(new EventHandler(this,
                                             "okClick"));
        OKButton.setTabIndex( -1);
        return OKButton;
    }

    private void cancelClick(Object sender, Event e) {
        this.onCancelClick(new CancelEvent());
    }

    /**
     * If onOKClick throws, the exception is swallowed and closing is disallowed, so the dialog
     * stays open.
     */
    private void okClick(Object sender, Event e) {
        try {
            this.setAllowClosing(true);
            this.onOKClick(e);
        } catch (Exception ex) {
            this.setAllowClosing(false);
        }
    }

    public final Panel getButtonPane() {
        return buttonPane;
    }

    /**
     * Converts the checked ClassNotFoundException into an error so that it can be used inline
     * while the enum exception is built.
     */
    private static Class classForName(String s) {
        Class class1;
        try {
            class1 = Class.forName(s);
        } catch (ClassNotFoundException _ex) {
            throw new NoClassDefFoundError(_ex.getMessage());
        }
        return class1;
    }

    /**
     * In the horizontal layout the buttons are placed from last to first, right-aligned 6 pixels
     * inside the panel's right edge, at y=5 and 5 pixels apart. For a 438-wide panel with two
     * 75-wide buttons, the edge starts at 432, the last button goes to 357, and the first goes to
     * 352-75=277. In the other layouts the buttons go from first to last at x=8, starting at y=7,
     * and each one steps down by its height plus 5.
     */
    protected final void arrangeButtons() {
        Control[] buttons = buttonPane.getControls();
        if (orientation == Orientation.HORIZONTAL) {
            int rightEdge = buttonPane.getWidth() - 6;
            for (int ii = buttons.length - 1; ii >= 0; ii--) {
                if (buttons[ii].getVisible()) {
                    rightEdge -= buttons[ii].getWidth();
                    buttons[ii].setLocation(rightEdge,
                                            5);
                    buttons[ii].setAnchor(AnchorStyles.BOTTOM |
                                          AnchorStyles.RIGHT);
                    rightEdge -= 5;
                }
            }
        } else {
            int topEdge = 7;
            for (int ii = 0; ii < buttons.length; ii++) {
                if (buttons[ii].getVisible()) {
                    buttons[ii].setLocation(8, topEdge);
                    buttons[ii].setAnchor(AnchorStyles.TOP |
                                          AnchorStyles.RIGHT);
                    topEdge += buttons[ii].getHeight() + 5;
                }
            }
        }
    }

    /**
     * 8 extra pixels are taken beyond the panel itself. With a horizontal 438x320 client area and
     * a 35-high panel, the result is 438x277.
     */
    public Point getContentSize() {
        Point s;
        if (this.orientation == Orientation.HORIZONTAL)
            s = new Point(this.getClientSize().x,
                          this.getClientSize().y - (this.buttonPane.getHeight() + 8));
        else
            s = new Point(this.getClientSize().x -
                          (this.buttonPane.getWidth() + 8), this.getClientSize().y);
        return s;
    }


    protected AppButton getButtonOK() {
        return this.oOKButton;
    }

    protected void createDefaultButtons() {
        oOKButton = createOKButton();
        oCancelButton = this.createCancelButton();
    }

    public int getOrientation() {
        return orientation;
    }

    static public class ClassInfo
        extends Form.ClassInfo {}
}
