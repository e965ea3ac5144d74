// Stand-in for Microsoft's WFC class com.ms.wfc.ui.CheckBox, backed by javax.swing.JCheckBox.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBox;

/**
 * A check box with the check states 0 unchecked, 1 checked and 2 indeterminate (three-state
 * boxes step through all three; the indeterminate one shows checked and greyed).
 */
public class CheckBox extends Control {
    private static final Object EVENT_CHECKEDCHANGED = new Object();
    private static final Object EVENT_CHECKSTATECHANGED = new Object();

    private int checkState;
    private boolean threeState;
    private boolean autoCheck = true;
    private int appearance;

    public CheckBox() {
        super(new JCheckBox(), null);
        clickFromMouse = false;
        box().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (autoCheck) {
                    setCheckState(threeState ? (checkState + 1) % 3 : (checkState == 0 ? 1 : 0));
                } else {
                    showState();
                }
                onClick(Event.EMPTY);
            }
        });
    }

    private JCheckBox box() {
        return (JCheckBox) peer;
    }

    Point defaultSize() {
        return new Point(104, 24);
    }

    protected boolean processMnemonic(char c) {
        if (canFocus() && isMnemonic(c, text)) {
            focus();
            box().doClick(0);
            return true;
        }
        return false;
    }

    void applyText() {
        box().setText(stripMnemonic(text));
        int m = mnemonicIndex(text);
        if (m >= 0) {
            box().setDisplayedMnemonicIndex(m);
        }
    }

    private void showState() {
        box().setSelected(checkState != 0);
        box().getModel().setArmed(false);
        box().setForeground(checkState == 2 ? Color.GRAYTEXT.toAwt() : getForeColor().toAwt());
    }

    public boolean getChecked() {
        return checkState != 0;
    }

    public void setChecked(boolean value) {
        setCheckState(value ? 1 : 0);
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int value) {
        boolean wasChecked = checkState != 0;
        int old = checkState;
        checkState = value;
        showState();
        if (old != value) {
            if (wasChecked != (value != 0)) {
                onCheckedChanged(Event.EMPTY);
            }
            onCheckStateChanged(Event.EMPTY);
        }
    }

    public boolean getThreeState() {
        return threeState;
    }

    public void setThreeState(boolean value) {
        threeState = value;
    }

    public void setAutoCheck(boolean value) {
        autoCheck = value;
    }

    /** 0 a normal check box, 1 a push button that stays down when checked. */
    public void setAppearance(int value) {
        appearance = value;
        // Only the border is painted here; the box still shows as a check box, not a push button.
        box().setBorderPainted(value == 1);
    }

    public int getAppearance() {
        return appearance;
    }

    public void setTextAlign(int value) {
        box().setHorizontalAlignment(value == 1 ? javax.swing.SwingConstants.RIGHT
                : value == 2 ? javax.swing.SwingConstants.CENTER : javax.swing.SwingConstants.LEFT);
    }

    protected void onCheckedChanged(Event e) {
        fire(EVENT_CHECKEDCHANGED, e);
    }

    protected void onCheckStateChanged(Event e) {
        fire(EVENT_CHECKSTATECHANGED, e);
    }

    public void addOnCheckedChanged(EventHandler h) { addEventHandler(EVENT_CHECKEDCHANGED, h); }
    public void removeOnCheckedChanged(EventHandler h) { removeEventHandler(EVENT_CHECKEDCHANGED, h); }
    public void addOnCheckStateChanged(EventHandler h) { addEventHandler(EVENT_CHECKSTATECHANGED, h); }
    public void removeOnCheckStateChanged(EventHandler h) { removeEventHandler(EVENT_CHECKSTATECHANGED, h); }
}
