// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Button, backed by javax.swing.JButton.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import javax.swing.JButton;

/** A push button; a click with a dialog result set gives the form that result. */
public class Button extends Control implements IButtonControl {
    private int dialogResult = DialogResult.NONE;

    public Button() {
        super(new JButton() {
            /** What had the focus when the mouse pressed the button. */
            private java.awt.Component focusBefore;

            protected void processMouseEvent(java.awt.event.MouseEvent e) {
                if (e.getID() == java.awt.event.MouseEvent.MOUSE_PRESSED) {
                    focusBefore = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
                }
                super.processMouseEvent(e);
            }

            /**
             * Swing clicks a button held down when it loses the focus. A Windows button held down
             * springs up without a click when the focus it took is refused, taken back by the
             * control it came from (a field whose check failed, whose message box then takes the
             * mouse).
             */
            protected void processFocusEvent(FocusEvent e) {
                if (e.getID() == FocusEvent.FOCUS_LOST && getModel().isPressed() && e.getOppositeComponent() == focusBefore) {
                    getModel().setArmed(false);
                }
                super.processFocusEvent(e);
            }
        }, null);
        clickFromMouse = false;
        button().setMargin(new java.awt.Insets(0, 2, 0, 2));
        button().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onClick(Event.EMPTY);
            }
        });
    }

    private JButton button() {
        return (JButton) peer;
    }

    Point defaultSize() {
        return new Point(75, 23);
    }

    /** A button keeps the look of Swing's buttons unless a colour is set on it. */
    void applyAmbient() {
        super.applyAmbient();
        if (backColor == null) {
            peer.setBackground(javax.swing.UIManager.getColor("Button.background"));
        }
    }

    protected boolean processMnemonic(char c) {
        if (canFocus() && isMnemonic(c, text)) {
            focus();
            performClick();
            return true;
        }
        return false;
    }

    void applyText() {
        button().setText(stripMnemonic(text));
        int m = mnemonicIndex(text);
        if (m >= 0) {
            button().setDisplayedMnemonicIndex(m);
        }
    }

    /** Raises the click event; with a dialog result set, the form takes it. */
    protected void onClick(Event e) {
        Form f = getForm();
        if (f != null && dialogResult != DialogResult.NONE) {
            f.setDialogResult(dialogResult);
        }
        super.onClick(e);
    }

    public int getDialogResult() {
        return dialogResult;
    }

    public void setDialogResult(int value) {
        dialogResult = value;
    }

    public void performClick() {
        if (getEnabled() && visible) {
            button().doClick(0);
        }
    }

    public void setImage(Image image) {
        button().setIcon(image == null ? null : new javax.swing.ImageIcon(image.image));
    }
}
