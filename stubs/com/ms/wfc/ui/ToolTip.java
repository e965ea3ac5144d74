// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ToolTip, backed by Swing's tool tips.
package com.ms.wfc.ui;

import java.util.Vector;
import javax.swing.ToolTipManager;

/** Shows a tip text while the mouse rests over a control. */
public class ToolTip extends com.ms.wfc.core.Component {
    private final Vector controls = new Vector();
    private boolean active = true;

    public ToolTip() {
    }

    public ToolTip(com.ms.wfc.core.Container container) {
        container.add(this);
    }

    /** Sets the tip of the control (null or "" removes it). */
    public void setToolTip(Control control, String text) {
        String t = text == null || text.length() == 0 ? null : text;
        control.peer.setToolTipText(active ? t : null);
        control.events.setToolTipText(active ? t : null);
        control.peer.putClientProperty(ToolTip.class, t);
        if (t != null && !controls.contains(control)) {
            controls.addElement(control);
        } else if (t == null) {
            controls.removeElement(control);
        }
    }

    public String getToolTip(Control control) {
        Object t = control.peer.getClientProperty(ToolTip.class);
        return t == null ? "" : (String) t;
    }

    /** Removes the tips of all controls. */
    public void removeAll() {
        Control[] a = new Control[controls.size()];
        controls.copyInto(a);
        for (int i = 0; i < a.length; i++) {
            setToolTip(a[i], null);
        }
    }

    public void setActive(boolean value) {
        active = value;
        for (int i = 0; i < controls.size(); i++) {
            Control c = (Control) controls.elementAt(i);
            String t = value ? getToolTip(c) : null;
            c.peer.setToolTipText(t);
            c.events.setToolTipText(t);
        }
    }

    public void setInitialDelay(int value) {
        ToolTipManager.sharedInstance().setInitialDelay(value);
    }

    public void setAutomaticDelay(int value) {
        ToolTipManager.sharedInstance().setInitialDelay(value);
        ToolTipManager.sharedInstance().setReshowDelay(value / 5);
        ToolTipManager.sharedInstance().setDismissDelay(value * 10);
    }

    public void dispose() {
        removeAll();
        super.dispose();
    }
}
