package com.hp.ifc.ui.fld;

import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.LayoutEvent;

/**
 * What the data fields entered in days, hours and minutes share: the three edits with their
 * unit labels in one framed edit. Subclasses turn the units into their value and back.
 */
abstract class AppAbstractUnitsField extends AppAbstractDataField {

    /** Upper bound of every unit. */
    private static final int MAX = 32767;

    private final Edit eContainer = new Edit();
    final Edit eDays = new Edit();
    final Edit eHours = new Edit();
    final Edit eMinutes = new Edit();
    private final Label lDays = new Label();
    private final Label lHours = new Label();
    private final Label lMinutes = new Label();

    /** Set while the edits are filled from the value, so their change events are ignored. */
    private boolean formatting = false;
    /**
     * Layout events before the constructor ends are skipped, so the edits are placed only once all
     * controls are in the container.
     */
    private boolean initDone = false;

    public static final String REVISION = "$Revision: 1 $";

    AppAbstractUnitsField() {
        super();
        EventHandler textChanged = new EventHandler(this, "unitTextChanged");
        Edit[] edits = { eDays, eHours, eMinutes };
        for (int i = 0; i < edits.length; i++) {
            // Five characters hold the upper bound 32767; larger typed numbers are cut to it by
            // unit.
            edits[i].setMaxLength(5);
            edits[i].setBorderStyle(0);
            edits[i].setTextAlign(1);
            edits[i].addOnTextChanged(textChanged);
        }
        lDays.setText(AppUIManager.getLabelText(171013L).toLowerCase());
        lHours.setText(AppUIManager.getLabelText(171014L).toLowerCase());
        lMinutes.setText(AppUIManager.getLabelText(281478458900777L).toLowerCase());

        // The outer edit is only a frame: read-only and without tab stop, so the focus goes to the
        // unit edits.
        eContainer.setReadOnly(true);
        eContainer.setBackColor(Color.WINDOW);
        eContainer.setTabStop(false);
        eContainer.setNewControls(new Control[] { eDays, lDays, eHours, lHours, eMinutes, lMinutes });
        setDelegate(eContainer);
        setLabel(new AppStaticText());
        setTabStop(false);
        // Set last, after the controls are in the container, so that onLayout starts placing them.
        initDone = true;
    }

    protected void onLayout(LayoutEvent e) {
        super.onLayout(e);
        if (!initDone)
            return;
        // With 1-pixel gaps: days at 0, its label at 36, hours at 82, label 118, minutes 164,
        // label 200, ending at 245.
        int editWidth = 35;
        int labelWidth = 45;
        eDays.setBounds(0, 1, editWidth, 18);
        lDays.setBounds(eDays.getRight() + 1, 1, labelWidth, 18);
        eHours.setBounds(lDays.getRight() + 1, 1, editWidth, 18);
        lHours.setBounds(eHours.getRight() + 1, 1, labelWidth, 18);
        eMinutes.setBounds(lHours.getRight() + 1, 1, editWidth, 18);
        lMinutes.setBounds(eMinutes.getRight() + 1, 1, labelWidth, 18);
    }

    /** Shows the units (the texts given, "" for none) without marking the field changed. */
    void showUnits(String days, String hours, String minutes) {
        // The finally makes sure formatting is cleared even if setText fails; left set, it would
        // swallow every later user change.
        formatting = true;
        try {
            eDays.setText(days);
            eHours.setText(hours);
            eMinutes.setText(minutes);
        } finally {
            formatting = false;
        }
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        eDays.setEnabled(enabled);
        eHours.setEnabled(enabled);
        eMinutes.setEnabled(enabled);
        lDays.setEnabled(enabled);
        lHours.setEnabled(enabled);
        lMinutes.setEnabled(enabled);
    }

    public void setReadonly(boolean readonly) {
        super.setReadonly(readonly);
        eDays.setReadOnly(readonly);
        eHours.setReadOnly(readonly);
        eMinutes.setReadOnly(readonly);
    }

    /**
     * Tab moves through the three unit edits, not the frame.
     */
    public Control[] getTabFields() {
        return new Control[] { eDays, eHours, eMinutes };
    }

    /** The number in the edit, within 0 and the upper bound; 0 for no number. */
    static int unit(Edit e) {
        try {
            // " 12 " gives 12, "-3" gives 0, "99999" gives 32767, and "" or "1.5" gives 0.
            int i = Integer.parseInt(e.getText().trim());
            return (i < 0) ? 0 : ((i > MAX) ? MAX : i);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private void unitTextChanged(Object sender, Event e) {
        // Only the user's typing marks the field changed.
        if (!formatting)
            setChanged(true);
    }
}
