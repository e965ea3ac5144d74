// Stand-in for Microsoft's WFC class com.ms.wfc.ui.RadioButton, backed by javax.swing.JRadioButton.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JRadioButton;

/** A radio button; checking it unchecks the radio buttons beside it (same parent). */
public class RadioButton extends Control {
    private static final Object EVENT_CHECKEDCHANGED = new Object();

    private boolean checked;
    private boolean autoCheck = true;
    private int appearance;

    public RadioButton() {
        super(new JRadioButton(), null);
        clickFromMouse = false;
        radio().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (autoCheck) {
                    setChecked(true);
                } else {
                    radio().setSelected(checked);
                }
                onClick(Event.EMPTY);
            }
        });
    }

    private JRadioButton radio() {
        return (JRadioButton) peer;
    }

    Point defaultSize() {
        return new Point(104, 24);
    }

    protected boolean processMnemonic(char c) {
        if (canFocus() && isMnemonic(c, text)) {
            focus();
            radio().doClick(0);
            return true;
        }
        return false;
    }

    void applyText() {
        radio().setText(stripMnemonic(text));
        int m = mnemonicIndex(text);
        if (m >= 0) {
            radio().setDisplayedMnemonicIndex(m);
        }
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean value) {
        radio().setSelected(value);
        if (checked == value) {
            return;
        }
        checked = value;
        if (value && autoCheck && parent != null) {
            for (int i = 0; i < parent.controls.size(); i++) {
                Object c = parent.controls.elementAt(i);
                if (c != this && c instanceof RadioButton && ((RadioButton) c).autoCheck) {
                    ((RadioButton) c).setChecked(false);
                }
            }
        }
        onCheckedChanged(Event.EMPTY);
    }

    public void setAutoCheck(boolean value) {
        autoCheck = value;
    }

    /** 0 a normal radio button, 1 a push button that stays down when checked. */
    public void setAppearance(int value) {
        appearance = value;
        // Appearance 1 only adds a painted border here and the round radio mark stays, unlike the
        // Windows push-like button.
        radio().setBorderPainted(value == 1);
    }

    public void setImage(Image image) {
        radio().setIcon(image == null ? null : new javax.swing.ImageIcon(image.image));
    }

    protected void onCheckedChanged(Event e) {
        fire(EVENT_CHECKEDCHANGED, e);
    }

    public void addOnCheckedChanged(EventHandler h) { addEventHandler(EVENT_CHECKEDCHANGED, h); }
    public void removeOnCheckedChanged(EventHandler h) { removeEventHandler(EVENT_CHECKEDCHANGED, h); }
}
