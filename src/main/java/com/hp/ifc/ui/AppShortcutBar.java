package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.MenuItem;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Shortcut bar of the console: groups of shortcuts to entity types, files and web pages. The
 * header buttons of the groups are stacked; the shortcuts of the active group are shown below
 * its header. Clicking a shortcut raises ShortcutClick. Unless read-only, the user adds
 * shortcuts (customize, or by dropping a shortcut dragged from the add shortcut dialog) and
 * removes them with the context menu. The bar is kept in a file of the user folder.
 */
public class AppShortcutBar extends Control {

    /** The PropertyChanged event for a change of visibility (new value a Boolean). */
    public static final int PROPERTY_VISIBLE = 1;

    /**
     * These objects serve only as identity keys for the event handler table.
     */
    private static final Object EVENT_SHORTCUT_CLICK = new Object();
    private static final Object EVENT_PROPERTY_CHANGED = new Object();
    /**
     * This is written first in the file. restoreFromDisk ignores a file with any other version, so
     * it must change whenever the layout changes.
     */
    private static final int FILE_VERSION = 1;
    private static final int HEADER_HEIGHT = 22;

    private final Vector groups = new Vector();
    private AppShortcutGroup activeGroup;
    private AppShortcut activeShortcut;
    private boolean readonly = false;
    /**
     * One handler is shared by every shortcut, so shortcutRemoved can detach it.
     */
    private final EventHandler ehShortcutClick = new EventHandler(this, "shortcutClick");
    private final MenuItem miAdd = AppUIManager.createMenuItem(1000036L, new EventHandler(this, "addClick"));
    private final MenuItem miRemove = AppUIManager.createMenuItem(1000037L, new EventHandler(this, "removeClick"));
    /** The shortcut the context menu was opened on. */
    private AppShortcut menuShortcut;

    public static final String REVISION = "$Revision: 1 $";

    public AppShortcutBar() {
        super();
        setDock(3);
        setWidth(90);
        setTabStop(false);
        setBackColor(Color.CONTROLDARK);
        setAllowDrop(true);
        ContextMenu menu = new ContextMenu();
        menu.add(miAdd);
        menu.add(miRemove);
        menu.addOnPopup(new EventHandler(this, "menuPopup"));
        setContextMenu(menu);
    }

    // ------------------------------------------------------------------ groups

    public void addGroup(AppShortcutGroup group) {
        // The group is stored before its shortcuts are wired. Otherwise the contains check in
        // shortcutAdded would drop them.
        groups.addElement(group);
        add(group.getHeader());
        AppShortcut[] s = group.getAllShortcuts();
        for (int i = 0; i < s.length; i++)
            shortcutAdded(group, s[i]);
        // The first group added becomes the active one.
        if (activeGroup == null)
            activeGroup = group;
        refreshGroups();
    }

    public AppShortcutGroup[] getAllGroups() {
        AppShortcutGroup[] a = new AppShortcutGroup[groups.size()];
        groups.copyInto(a);
        return a;
    }

    public AppShortcutGroup getActiveGroup() {
        return activeGroup;
    }

    void setActiveGroup(AppShortcutGroup group) {
        activeGroup = group;
        refreshGroups();
    }

    /** The shortcut clicked last. */
    public AppShortcut getActiveShortcut() {
        return activeShortcut;
    }

    void shortcutAdded(AppShortcutGroup group, AppShortcut shortcut) {
        // Shortcuts of a group not yet in the bar are ignored; addGroup wires them when the group
        // is added.
        if (!groups.contains(group))
            return;
        shortcut.setBackColor(getBackColor());
        shortcut.setForeColor(Color.WINDOW);
        shortcut.addOnClick(ehShortcutClick);
        shortcut.setContextMenu(getContextMenu());
        add(shortcut);
        refreshGroups();
    }

    void shortcutRemoved(AppShortcutGroup group, AppShortcut shortcut) {
        shortcut.removeOnClick(ehShortcutClick);
        remove(shortcut);
        // The removed shortcut is no longer kept as the one last clicked.
        if (shortcut == activeShortcut)
            activeShortcut = null;
        refreshGroups();
    }

    /**
     * Lays the headers and the shortcuts of the active group out again.
     */
    public void refreshGroups() {
        int w = getClientSize().x;
        int h = getClientSize().y;
        // This is -1 when there is no active group. Then every header is stacked at the bottom and
        // no shortcut is shown.
        int activeIndex = groups.indexOf(activeGroup);
        int top = 0;
        // Headers up to and including the active one stack from the top, and the rest from the
        // bottom. With 3 groups, active index 1 and height 300, the headers sit at 0, 22 and 278.
        for (int i = 0; i <= activeIndex; i++) {
            ((AppShortcutGroup)groups.elementAt(i)).getHeader().setBounds(0, top, w, HEADER_HEIGHT);
            top += HEADER_HEIGHT;
        }
        int bottom = h;
        for (int i = groups.size() - 1; i > activeIndex; i--) {
            bottom -= HEADER_HEIGHT;
            ((AppShortcutGroup)groups.elementAt(i)).getHeader().setBounds(0, bottom, w, HEADER_HEIGHT);
        }
        for (int i = 0; i < groups.size(); i++) {
            AppShortcutGroup g = (AppShortcutGroup)groups.elementAt(i);
            AppShortcut[] s = g.getAllShortcuts();
            for (int j = 0; j < s.length; j++) {
                if (g == activeGroup) {
                    s[j].setBounds(0, top + 4, w, s[j].getHeight());
                    top += s[j].getHeight() + 4;
                    // A shortcut shows only if it ends above the first lower header. top only
                    // grows, so once one is hidden, all the later ones are hidden too.
                    s[j].setVisible(top <= bottom);
                } else {
                    s[j].setVisible(false);
                }
            }
        }
    }

    protected void onLayout(LayoutEvent e) {
        super.onLayout(e);
        refreshGroups();
    }

    /** A read-only bar cannot be changed by the user. */
    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
        // Dropping is turned off together with editing.
        setAllowDrop(!readonly);
    }

    // ------------------------------------------------------------------ changes by the user

    /**
     * Lets the user add a shortcut to the active group.
     */
    public void customize() {
        if (readonly)
            return;
        AppAddShortcutDialog dlg = new AppAddShortcutDialog();
        if (dlg.showDialog() == DialogResult.OK && dlg.getShortcut() != null)
            addToActiveGroup(dlg.getShortcut());
        dlg.dispose();
    }

    private void addToActiveGroup(AppShortcut shortcut) {
        // A shortcut without an image gets the icon of its entity type.
        if (shortcut.getImage() == null)
            shortcut.setImage(iconOf(shortcut));
        // With no group yet, a new one is created, and addGroup makes it active.
        if (activeGroup == null)
            addGroup(new AppShortcutGroup(this));
        activeGroup.addShortcut(shortcut);
    }

    private static Icon iconOf(AppShortcut shortcut) {
        // Files, URLs and unknown entity types keep a null icon name.
        String iconName = null;
        if (shortcut.getDataType() == AppShortcut.ENTITY && shortcut.getData() instanceof AppOID) {
            AppEntityInfo ei = AppObjectModel.getEntityInfo((AppOID)shortcut.getData());
            if (ei != null)
                iconName = ei.getIconName();
        }
        return AppUIManager.getIcon(iconName, IconSizeEnum.LARGE);
    }

    private void menuPopup(Object sender, Event e) {
        // All shortcuts share this menu, so the shortcut under the mouse at popup time is the
        // target of Remove.
        Control c = getChildAtPoint(pointToClient(Control.getMousePosition()));
        menuShortcut = (c instanceof AppShortcut) ? (AppShortcut)c : null;
        miAdd.setEnabled(!readonly);
        miRemove.setEnabled(!readonly && menuShortcut != null);
    }

    private void addClick(Object sender, Event e) {
        customize();
    }

    private void removeClick(Object sender, Event e) {
        if (readonly || menuShortcut == null || activeGroup == null)
            return;
        activeGroup.removeShortcut(menuShortcut);
        menuShortcut = null;
    }

    protected void onDragOver(DragEvent e) {
        super.onDragOver(e);
        // Only AppShortcut data is accepted, and only when the bar is not read-only.
        e.effect = (!readonly && e.data.getDataPresent(AppShortcut.class)) ? 1 : 0;
    }

    protected void onDragDrop(DragEvent e) {
        super.onDragDrop(e);
        if (readonly || !e.data.getDataPresent(AppShortcut.class))
            return;
        AppShortcut dropped = (AppShortcut)e.data.getData(AppShortcut.class);
        // A new control is built from the dropped one, so the dragged instance is not moved into
        // the bar. The icon object is shared.
        AppShortcut copy = new AppShortcut(dropped.getText(), dropped.getImage());
        copy.setData(dropped.getData(), dropped.getDataType());
        addToActiveGroup(copy);
    }

    // ------------------------------------------------------------------ events

    public void addOnShortcutClick(ShortcutClickEventHandler handler) {
        addEventHandler(EVENT_SHORTCUT_CLICK, handler);
    }

    public void addOnPropertyChanged(PropertyChangeEventHandler handler) {
        addEventHandler(EVENT_PROPERTY_CHANGED, handler);
    }

    private void shortcutClick(Object sender, Event e) {
        if (activeShortcut != null)
            activeShortcut.setHot(false);
        // The sender is cast to AppShortcut, so ehShortcutClick must be attached to shortcuts
        // only.
        activeShortcut = (AppShortcut)sender;
        activeShortcut.setHot(true);
        Delegate d = getEventHandler(EVENT_SHORTCUT_CLICK);
        if (d != null)
            ((ShortcutClickEventHandler)d).invoke(this, new ShortcutClickEvent(activeShortcut));
    }

    public void setVisible(boolean visible) {
        boolean old = getVisible();
        super.setVisible(visible);
        // The event is raised only on a real change, with the old and new values as Booleans.
        if (old != visible) {
            Delegate d = getEventHandler(EVENT_PROPERTY_CHANGED);
            if (d != null)
                ((PropertyChangeEventHandler)d).invoke(this, new PropertyChangeEvent(PROPERTY_VISIBLE, new Boolean(old), new Boolean(visible)));
        }
    }

    // ------------------------------------------------------------------ file

    /**
     * Writes the groups and shortcuts and the width of the bar to the file. A failure is
     * logged.
     */
    public void saveToDisk(String fileName) {
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(fileName));
            // Layout: version, width and group count. Each group has its header text and shortcut
            // count; each shortcut has its text and type, then a long ID for ENTITY or a UTF
            // string otherwise. The active index comes last. restoreFromDisk reads in this exact
            // order.
            out.writeInt(FILE_VERSION);
            out.writeInt(getWidth());
            out.writeInt(groups.size());
            for (int i = 0; i < groups.size(); i++) {
                AppShortcutGroup g = (AppShortcutGroup)groups.elementAt(i);
                out.writeUTF(nullToEmpty(g.getHeader().getText()));
                AppShortcut[] s = g.getAllShortcuts();
                out.writeInt(s.length);
                for (int j = 0; j < s.length; j++) {
                    out.writeUTF(nullToEmpty(s[j].getText()));
                    out.writeInt(s[j].getDataType());
                    if (s[j].getDataType() == AppShortcut.ENTITY)
                        out.writeLong(((AppOID)s[j].getData()).longValue());
                    else
                        out.writeUTF(nullToEmpty((String)s[j].getData()));
                }
            }
            // This is -1 when there is no active group. On restore that keeps the first group
            // active.
            out.writeInt(groups.indexOf(activeGroup));
        } catch (IOException e) {
            AppLog.log("GUI", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Replaces the groups and shortcuts with those of the file; a missing file leaves the bar
     * as it is.
     */
    public void restoreFromDisk(String fileName) {
        // A missing file leaves the bar unchanged.
        if (!new File(fileName).exists())
            return;
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(fileName));
            // For a file of another version, nothing is read further and finally still closes the
            // stream.
            if (in.readInt() != FILE_VERSION)
                return;
            int width = in.readInt();
            Vector newGroups = new Vector();
            int groupCount = in.readInt();
            for (int i = 0; i < groupCount; i++) {
                // New groups are built aside. They are not in groups yet, so shortcutAdded ignores
                // their shortcuts until addGroup below.
                AppShortcutGroup g = new AppShortcutGroup(this);
                g.getHeader().setText(in.readUTF());
                int n = in.readInt();
                for (int j = 0; j < n; j++) {
                    AppShortcut s = new AppShortcut();
                    s.setText(in.readUTF());
                    int type = in.readInt();
                    if (type == AppShortcut.ENTITY)
                        s.setData(new AppOID(in.readLong()), type);
                    else
                        s.setData(in.readUTF(), type);
                    // Icons are not stored in the file; they are looked up again from the data.
                    s.setImage(iconOf(s));
                    g.addShortcut(s);
                }
                newGroups.addElement(g);
            }
            int active = in.readInt();
            // The old groups go only after the whole file has been read. A read error, such as EOF
            // on a short file, leaves the bar as it was.
            removeAllGroups();
            setWidth(width);
            for (int i = 0; i < newGroups.size(); i++)
                addGroup((AppShortcutGroup)newGroups.elementAt(i));
            // An index out of range keeps the first group active.
            if (active >= 0 && active < groups.size())
                setActiveGroup((AppShortcutGroup)groups.elementAt(active));
        } catch (IOException e) {
            AppLog.log("GUI", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void removeAllGroups() {
        for (int i = 0; i < groups.size(); i++) {
            AppShortcutGroup g = (AppShortcutGroup)groups.elementAt(i);
            remove(g.getHeader());
            AppShortcut[] s = g.getAllShortcuts();
            for (int j = 0; j < s.length; j++)
                remove(s[j]);
        }
        groups.removeAllElements();
        // The active group and shortcut are cleared, so they do not point at removed controls.
        activeGroup = null;
        activeShortcut = null;
    }

    /**
     * writeUTF throws NullPointerException on null, so null texts are written as empty strings.
     */
    private static String nullToEmpty(String s) {
        return (s == null) ? "" : s;
    }
}
