// Stand-in for Microsoft's WFC class com.ms.wfc.ui.TabControl, backed by javax.swing.JTabbedPane.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Pages with tabs; its child controls are its tab pages. Raises selectedIndexChanged. */
public class TabControl extends Control {
    private static final Object EVENT_SELECTEDINDEXCHANGED = new Object();

    private boolean adding;
    private boolean disposing;

    public TabControl() {
        super(new JTabbedPane(), null);
        tabs().addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (!adding) {
                    onSelectedIndexChanged(Event.EMPTY);
                }
            }
        });
    }

    private JTabbedPane tabs() {
        return (JTabbedPane) peer;
    }

    Point defaultSize() {
        return new Point(200, 100);
    }

    /** Adds a tab page (other controls are placed over the tabs). */
    public void add(Control c) {
        if (!(c instanceof TabPage)) {
            super.add(c);
            return;
        }
        if (c.parent == this) {
            return;
        }
        if (c.parent != null) {
            c.parent.remove(c);
        }
        adding = true;
        try {
            controls.addElement(c);
            c.parent = this;
            tabs().addTab(stripMnemonic(c.getText()), c.peer);
        } finally {
            adding = false;
        }
        c.applyAmbient();
        c.applyEnabled();
        if (created) {
            c.createControl();
        }
        // the first page is selected; a control not created yet tells nobody (no window, no
        // notification), as on Win32
        if (created && tabs().getTabCount() == 1) {
            onSelectedIndexChanged(Event.EMPTY);
        }
    }

    public void remove(Control c) {
        if (!(c instanceof TabPage) || c.parent != this) {
            super.remove(c);
            return;
        }
        int before = tabs().getSelectedIndex();
        adding = true;
        try {
            controls.removeElement(c);
            c.parent = null;
            tabs().remove(c.peer);
        } finally {
            adding = false;
        }
        if (!disposing && before != tabs().getSelectedIndex()) {
            onSelectedIndexChanged(Event.EMPTY);
        }
    }

    /** A tab control that goes away tells nobody that its pages go with it. */
    public void dispose() {
        disposing = true;
        super.dispose();
    }

    void titleChanged(TabPage page) {
        int i = tabs().indexOfComponent(page.peer);
        if (i >= 0) {
            tabs().setTitleAt(i, stripMnemonic(page.getText()));
        }
    }

    /** Docks no page: the tab control places them itself. */
    void layoutChildren() {
        super.layoutChildren();
        tabs().revalidate();
    }

    /** The area of the pages. */
    public Rectangle getDisplayRect() {
        java.awt.Rectangle r = tabs().getTabCount() > 0 ? tabs().getUI().getTabBounds(tabs(), 0) : null;
        java.awt.Insets in = tabs().getInsets();
        int top = r != null ? r.y + r.height + 2 : in.top;
        return new Rectangle(in.left + 2, top, Math.max(0, width - in.left - in.right - 4),
                Math.max(0, height - top - in.bottom - 2));
    }

    public TabPage[] getTabs() {
        TabPage[] a = new TabPage[tabs().getTabCount()];
        for (int i = 0; i < a.length; i++) {
            a[i] = (TabPage) Control.of(tabs().getComponentAt(i));
        }
        return a;
    }

    public int getTabCount() {
        return tabs().getTabCount();
    }

    public int getSelectedIndex() {
        return tabs().getSelectedIndex();
    }

    /** An index past the pages selects nothing, as on Win32 (the first page added is selected). */
    public void setSelectedIndex(int index) {
        if (index < tabs().getTabCount()) {
            tabs().setSelectedIndex(index);
        }
    }

    public TabPage getSelectedTab() {
        int i = tabs().getSelectedIndex();
        return i < 0 ? null : (TabPage) Control.of(tabs().getComponentAt(i));
    }

    public void setSelectedTab(TabPage page) {
        tabs().setSelectedComponent(page.peer);
    }

    /** 0 normal, 1 fill, 2 fixed: Swing's tabs always take the width of their titles. */
    public void setSizeMode(int value) {
    }

    /** Replaces the pages with these. */
    public void setControls(Control[] value) {
        setNewControls(value);
    }

    protected void onSelectedIndexChanged(Event e) {
        fire(EVENT_SELECTEDINDEXCHANGED, e);
    }

    public void addOnSelectedIndexChanged(EventHandler h) { addEventHandler(EVENT_SELECTEDINDEXCHANGED, h); }
    public void removeOnSelectedIndexChanged(EventHandler h) { removeEventHandler(EVENT_SELECTEDINDEXCHANGED, h); }
}
