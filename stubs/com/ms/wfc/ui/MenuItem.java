// Stand-in for Microsoft's WFC class com.ms.wfc.ui.MenuItem, backed by Swing menu items.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A menu item: its text ("-" makes a separator, '&' marks the mnemonic), enabled, checked (a
 * radio mark with radioCheck), default (bold), visible, bar break (starts a new column) and
 * sub-items. Raises click, select (highlighted) and popup (its sub-menu opens).
 */
public class MenuItem extends Menu {
    private static final Object EVENT_CLICK = new Object();
    private static final Object EVENT_SELECT = new Object();
    private static final Object EVENT_POPUP = new Object();

    private String text = "";
    private boolean enabled = true;
    private boolean checked;
    private boolean radioCheck;
    private boolean defaultItem;
    private boolean visible = true;
    private boolean barBreak;
    private boolean showShortcut = true;

    public MenuItem() {
    }

    public MenuItem(String text) {
        this.text = text == null ? "" : text;
    }

    public MenuItem(String text, EventHandler onClick) {
        this(text);
        addOnClick(onClick);
    }

    public MenuItem(String text, EventHandler onClick, MenuItem[] items) {
        this(text, onClick);
        setMenuItems(items);
    }

    public MenuItem(String text, MenuItem[] items) {
        this(text);
        setMenuItems(items);
    }

    /** The Swing component that shows the item now. */
    JComponent swing() {
        if ("-".equals(text)) {
            return new JPopupMenu.Separator();
        }
        JMenuItem m;
        if (items.size() > 0) {
            m = submenu(this);
        } else if (checked && radioCheck) {
            m = new JRadioButtonMenuItem();
            m.setSelected(true);
        } else if (checked) {
            m = new JCheckBoxMenuItem();
            m.setSelected(true);
        } else {
            m = new JMenuItem();
        }
        String shown = Control.stripMnemonic(text);
        int tab = shown.indexOf('\t');
        if (tab >= 0 && !showShortcut) {
            shown = shown.substring(0, tab);
        }
        // The shortcut after a tab shows inline here, one space after the text, not right-aligned
        // in its own column as Windows menus show it.
        m.setText(shown.replace('\t', ' '));
        int mn = Control.mnemonicIndex(text);
        if (mn >= 0) {
            m.setMnemonic(shown.charAt(mn));
            m.setDisplayedMnemonicIndex(mn);
        }
        m.setEnabled(enabled);
        if (defaultItem) {
            m.setFont(m.getFont().deriveFont(java.awt.Font.BOLD));
        }
        if (items.size() == 0) {
            m.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    performClick();
                }
            });
        }
        final JMenuItem fm = m;
        m.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                if (fm.isArmed() || (fm.isSelected() && items.size() > 0)) {
                    onSelect(Event.EMPTY);
                }
            }
        });
        return m;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        changed();
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
        changed();
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean value) {
        checked = value;
        changed();
    }

    public void setRadioCheck(boolean value) {
        radioCheck = value;
        changed();
    }

    public boolean getDefault() {
        return defaultItem;
    }

    public void setDefault(boolean value) {
        defaultItem = value;
        changed();
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
        changed();
    }

    public boolean getBarBreak() {
        return barBreak;
    }

    public void setBarBreak(boolean value) {
        barBreak = value;
        changed();
    }

    public void setShowShortcut(boolean value) {
        showShortcut = value;
        changed();
    }

    /** The menu this item is on. */
    public Menu getMenu() {
        return parentMenu;
    }

    /** The index of this item in its menu, or -1. */
    public int getIndex() {
        return parentMenu == null ? -1 : parentMenu.items.indexOf(this);
    }

    /** Raises click as a choice of the item does. */
    public void performClick() {
        onClick(Event.EMPTY);
    }

    protected void onClick(Event e) {
        com.ms.lang.Delegate d = getEventHandler(EVENT_CLICK);
        if (d != null) {
            d.dynamicInvoke(new Object[] { this, e });
        }
    }

    protected void onSelect(Event e) {
        com.ms.lang.Delegate d = getEventHandler(EVENT_SELECT);
        if (d != null) {
            d.dynamicInvoke(new Object[] { this, e });
        }
    }

    protected void onPopup(Event e) {
        com.ms.lang.Delegate d = getEventHandler(EVENT_POPUP);
        if (d != null) {
            d.dynamicInvoke(new Object[] { this, e });
        }
    }

    public void addOnClick(EventHandler h) { addEventHandler(EVENT_CLICK, h); }
    public void removeOnClick(EventHandler h) { removeEventHandler(EVENT_CLICK, h); }
    public void addOnSelect(EventHandler h) { addEventHandler(EVENT_SELECT, h); }
    public void removeOnSelect(EventHandler h) { removeEventHandler(EVENT_SELECT, h); }
    public void addOnPopup(EventHandler h) { addEventHandler(EVENT_POPUP, h); }
    public void removeOnPopup(EventHandler h) { removeEventHandler(EVENT_POPUP, h); }

    public String toString() {
        return text;
    }
}
