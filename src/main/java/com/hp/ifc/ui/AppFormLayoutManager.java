package com.hp.ifc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.LayoutEventHandler;
import com.ms.wfc.ui.Rectangle;

/**
 * Invisible control that lays out the other controls of its parent (the data fields of a
 * panel): one below the other in the order they were added, each as wide as the parent less the
 * margins, keeping its height. The parent's height is set to fit them. The layout is done when
 * the manager is put into its parent and again whenever the parent lays itself out.
 */
public class AppFormLayoutManager extends Control {

    /** The space between two controls. */
    private static final int GAP = 2;

    /** Left (x), top (y), right (width) and bottom (height) margins. */
    private final Rectangle margins;
    private Control attachedTo;
    /**
     * Guards against re-entry: setting bounds or the parent's client size can raise the parent's
     * layout, which calls layoutControls again.
     */
    private boolean laying = false;
    private final LayoutEventHandler ehParentLayout = new LayoutEventHandler(this, "parentLayout");

    public static final String REVISION = "$Revision: 1 $";

    /**
     * @param margins the left (x), top (y), right (width) and bottom (height) margins
     */
    public AppFormLayoutManager(Rectangle margins) {
        super();
        this.margins = margins;
        setVisible(false);
        setTabStop(false);
        setSize(0, 0);
    }

    protected void onParentChanged(Event e) {
        super.onParentChanged(e);
        attach(getParent());
    }

    protected void onCreateControl() {
        super.onCreateControl();
        attach(getParent());
    }

    private void attach(Control parent) {
        // Both onParentChanged and onCreateControl call attach; the same parent adds no second
        // handler.
        if (parent == attachedTo)
            return;
        // On a move to another parent, the old parent stops calling this manager.
        if (attachedTo != null)
            attachedTo.removeOnLayout(ehParentLayout);
        attachedTo = parent;
        if (parent != null) {
            parent.addOnLayout(ehParentLayout);
            layoutControls();
        }
    }

    private void parentLayout(Object sender, LayoutEvent e) {
        layoutControls();
    }

    /**
     * Lays out the other controls of the parent.
     */
    private void layoutControls() {
        if (laying || attachedTo == null)
            return;
        laying = true;
        try {
            int width = attachedTo.getClientSize().x - margins.x - margins.width;
            int y = margins.y;
            Control[] controls = attachedTo.getControls();
            for (int i = 0; i < controls.length; i++) {
                Control c = controls[i];
                // The manager itself and hidden controls take no space.
                if (c == this || !c.getVisible())
                    continue;
                c.setBounds(margins.x, y, Math.max(0, width), c.getHeight());
                y += c.getHeight() + GAP;
            }
            // The last gap is taken back. For example, top and bottom margins of 4 with two
            // controls 20 high: y ends at 48, so the height is 48 - 2 + 4 = 50.
            int height = y - GAP + margins.height;
            // Resized only when the height differs.
            if (attachedTo.getClientSize().y != height)
                attachedTo.setClientSize(attachedTo.getClientSize().x, Math.max(0, height));
        } finally {
            laying = false;
        }
    }
}
