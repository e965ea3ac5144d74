/*
 * Stand-in for the toolbar ActiveX control: the tools of an application (buttons, state buttons,
 * menus, combo boxes), shown with Swing in toolbars and popup menus.
 */
package axcontrols;

import com.hp.ifc.ui.toolbar.ISSActiveToolBars;
import com.hp.ifc.ui.toolbar.ISSActiveToolBarsEvents;
import com.hp.ifc.ui.toolbar.ISSToolBars;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;
import com.ms.com.Variant;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DockStyle;
import com.ms.wfc.ui.Form;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * The toolbar stand-in. It holds the tools (its own collection, IDs unique) and the toolbars and
 * menus that show copies of them, shows the visible toolbars as rows of Swing components and menus
 * as popup menus, and raises ToolClick (and the combo box events) to the connected sinks. Layouts
 * are saved and loaded as property files of its own.
 */
public class ToolBarsControl extends JPanel implements ISSActiveToolBars {

    private final Sinks sinks = new Sinks(ISSActiveToolBarsEvents.class);
    final ToolsList tools = new ToolsList(this, true);
    final ToolBarsList toolBars = new ToolBarsList(this);
    private final Hashtable customizationStrings = new Hashtable();
    private boolean redraw = true;
    private boolean displayContextMenu = true;
    private boolean personalizedMenus;
    private int menuAnimations;
    private boolean largeIcons;
    private boolean showToolTips = true;
    private boolean showShortcutsInToolTips;

    public ToolBarsControl() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger() || e.getButton() == MouseEvent.BUTTON3) {
                    contextMenu(e.getX(), e.getY());
                }
            }
        });
    }

    /** The context menu of the toolbars (DisplayContextMenu on): shows or hides a toolbar. */
    private void contextMenu(int x, int y) {
        if (!displayContextMenu) {
            return;
        }
        JPopupMenu m = new JPopupMenu();
        for (int i = 0; i < toolBars.bars.size(); i++) {
            final ToolBarItem b = (ToolBarItem) toolBars.bars.elementAt(i);
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(b.key, b.visible);
            item.setEnabled(b.allowHiding);
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    b.setVisible(!b.visible);
                }
            });
            m.add(item);
        }
        m.show(this, x, y);
    }

    // ----- event sinks

    public void advise(Object sink, Class eventInterface) {
        sinks.advise(sink, eventInterface);
    }

    public void unadvise(Object sink) {
        sinks.unadvise(sink);
    }

    private ISSActiveToolBarsEvents[] sinks() {
        Object[] s = sinks.get();
        ISSActiveToolBarsEvents[] a = new ISSActiveToolBarsEvents[s.length];
        for (int i = 0; i < s.length; i++) {
            a[i] = (ISSActiveToolBarsEvents) s[i];
        }
        return a;
    }

    /** A click on a tool: a state button toggles, then ToolClick. */
    void click(ToolItem tool) {
        if (!tool.def.enabled) {
            return;
        }
        if (tool.def.type == 1) {
            tool.def.state = tool.def.state == 1 ? 0 : 1;
        }
        ISSActiveToolBarsEvents[] s = sinks();
        for (int i = 0; i < s.length; i++) {
            s[i].ToolClick(tool);
        }
        changed();
    }

    // ----- the tools

    ToolDef def(String id) {
        ToolItem t = tools.find(id);
        return t == null ? null : t.def;
    }

    /** All tools went: every toolbar and menu is emptied. */
    void removeAllTools() {
        for (int i = 0; i < toolBars.bars.size(); i++) {
            ((ToolBarItem) toolBars.bars.elementAt(i)).tools.tools.removeAllElements();
        }
    }

    /** A tool went: its copies go from every toolbar and menu. */
    void removeCopies(ToolDef def) {
        for (int i = 0; i < toolBars.bars.size(); i++) {
            ((ToolBarItem) toolBars.bars.elementAt(i)).tools.removeDef(def);
        }
        for (int i = 0; i < tools.tools.size(); i++) {
            ToolDef d = tools.at(i).def;
            if (d.menu != null) {
                d.menu.tools.removeDef(def);
            }
        }
    }

    /** Something shown changed: the toolbars are built again (not while Redraw is off). */
    void changed() {
        if (redraw) {
            rebuild();
        }
    }

    private void rebuild() {
        removeAll();
        for (int i = 0; i < toolBars.bars.size(); i++) {
            ToolBarItem b = (ToolBarItem) toolBars.bars.elementAt(i);
            if (b.visible) {
                JToolBar bar = new JToolBar(b.key);
                bar.setFloatable(false);
                bar.setAlignmentX(Component.LEFT_ALIGNMENT);
                for (int k = 0; k < b.tools.tools.size(); k++) {
                    ToolItem t = b.tools.at(k);
                    if (t.def.visible) {
                        if (t.def.type == 8) {
                            bar.addSeparator();
                        } else {
                            bar.add(component(t));
                        }
                    }
                }
                add(bar);
            }
        }
        revalidate();
        repaint();
        dock();
    }

    /**
     * The control docks its toolbars at the top of its form: its host on a form takes their height
     * (none when hidden).
     */
    private void dock() {
        Object host = getClientProperty(Control.class);
        if (host instanceof Control && ((Control) host).getParent() instanceof Form) {
            ((Control) host).setDock(DockStyle.TOP);
            ((Control) host).setHeight(isVisible() ? getPreferredSize().height : 0);
        }
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        dock();
    }

    private JComponent component(final ToolItem t) {
        if (t.def.comboBox != null) {
            return comboBox(t);
        }
        final AbstractButton b = t.def.type == 1 ? (AbstractButton) new JToggleButton(caption(t)) : new JButton(caption(t));
        b.setSelected(t.def.state == 1);
        style(b, t.def);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // a menu tool is clicked too (its handler may fill the menu), then its menu shows
                // below the button's place (the click builds the toolbars anew)
                Point p = SwingUtilities.convertPoint(b, 0, b.getHeight(), ToolBarsControl.this);
                click(t);
                if (t.def.hasMenu() && isShowing()) {
                    menu(t.def.menu.tools).show(ToolBarsControl.this, p.x, p.y);
                }
            }
        });
        return t.def.dropDown ? dropDown(t, b) : b;
    }

    /** The button with its arrow, named after the tool: a click on the arrow raises ToolDropDown below it. */
    private JComponent dropDown(final ToolItem t, AbstractButton b) {
        final JPanel both = new JPanel(new java.awt.BorderLayout());
        final JButton arrow = new javax.swing.plaf.basic.BasicArrowButton(SwingConstants.SOUTH);
        arrow.setName(t.def.id);
        arrow.setEnabled(t.def.enabled);
        arrow.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Point p = new Point(0, arrow.getHeight());
                SwingUtilities.convertPointToScreen(p, arrow);
                ISSActiveToolBarsEvents[] s = sinks();
                for (int i = 0; i < s.length; i++) {
                    s[i].ToolDropDown(t, p.x, p.y);
                }
            }
        });
        both.add(b, java.awt.BorderLayout.CENTER);
        both.add(arrow, java.awt.BorderLayout.EAST);
        both.setMaximumSize(both.getPreferredSize());
        return both;
    }

    private String caption(ToolItem t) {
        String s = t.def.name == null ? t.def.id : t.def.name;
        return s.replaceAll("&(.)", "$1");
    }

    private void style(JComponent c, ToolDef def) {
        c.setEnabled(def.enabled);
        c.setToolTipText(showToolTips && def.toolTipText.length() > 0 ? def.toolTipText : null);
        Variant color = (Variant) def.changed.get(new Integer(2));
        if (color != null) {
            c.setForeground(OleColors.toColor(color.toInt()));
        }
        Variant bold = (Variant) def.changed.get(new Integer(3));
        if (bold != null && bold.toInt() != 0) {
            c.setFont(c.getFont().deriveFont(Font.BOLD));
        }
    }

    private JComponent comboBox(final ToolItem t) {
        final ToolComboBox box = t.def.comboBox;
        final JComboBox c = new JComboBox(box.texts);
        c.setName(t.def.id);
        c.setEditable(!box.locked && box.style == 0);
        c.setSelectedIndex(box.listIndex);
        if (box.listIndex < 0 && c.isEditable()) {
            c.setSelectedItem(box.text);
        }
        style(c, t.def);
        c.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                ISSActiveToolBarsEvents[] s = sinks();
                for (int i = 0; i < s.length; i++) {
                    s[i].ComboDropDown(t);
                }
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                box.listIndex = (short) c.getSelectedIndex();
                box.text = c.getSelectedItem() == null ? "" : c.getSelectedItem().toString();
                ISSActiveToolBarsEvents[] s = sinks();
                for (int i = 0; i < s.length; i++) {
                    s[i].ComboCloseUp(t);
                }
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        c.getEditor().getEditorComponent().addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                box.text = String.valueOf(c.getEditor().getItem());
                short[] code = new short[] { (short) (e.getKeyCode() == KeyEvent.VK_ENTER ? 13 : e.getKeyCode()) };
                ISSActiveToolBarsEvents[] s = sinks();
                for (int i = 0; i < s.length; i++) {
                    s[i].ToolKeyDown(t, code, (short) ((e.isShiftDown() ? 1 : 0) | (e.isControlDown() ? 2 : 0)));
                }
            }
        });
        c.getEditor().getEditorComponent().addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                box.text = String.valueOf(c.getEditor().getItem());
                ISSActiveToolBarsEvents[] s = sinks();
                for (int i = 0; i < s.length; i++) {
                    s[i].ToolLostFocus(t);
                }
            }
        });
        return c;
    }

    /** A popup menu of the tools of a menu; a tool with a menu of its own is a submenu. */
    private JPopupMenu menu(ToolsList list) {
        JPopupMenu m = new JPopupMenu();
        for (int i = 0; i < list.tools.size(); i++) {
            ToolItem t = list.at(i);
            if (t.def.visible) {
                if (t.def.type == 8) {
                    m.addSeparator();
                } else {
                    m.add(menuItem(t));
                }
            }
        }
        return m;
    }

    private JMenuItem menuItem(final ToolItem t) {
        JMenuItem item;
        if (t.def.hasMenu()) {
            JMenu sub = new JMenu(caption(t));
            JPopupMenu p = menu(t.def.menu.tools);
            while (p.getComponentCount() > 0) {
                sub.add(p.getComponent(0));
            }
            item = sub;
        } else {
            item = t.def.type == 1 ? new JCheckBoxMenuItem(caption(t), t.def.state == 1) : new JMenuItem(caption(t));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    click(t);
                }
            });
        }
        style(item, t.def);
        return item;
    }

    // ----- the dispatch interface

    public ISSToolsCollection getTools() {
        return tools;
    }

    public ISSToolBars getToolBars() {
        return toolBars;
    }

    public boolean getRedraw() {
        return redraw;
    }

    public void setRedraw(boolean value) {
        redraw = value;
        if (value) {
            rebuild();
        }
    }

    public void setDisplayContextMenu(boolean value) {
        displayContextMenu = value;
    }

    public boolean getPersonalizedMenus() {
        return personalizedMenus;
    }

    public void setPersonalizedMenus(boolean value) {
        personalizedMenus = value;
    }

    public int getMenuAnimations() {
        return menuAnimations;
    }

    public void setMenuAnimations(int value) {
        // MenuAnimations is only stored here, and the popup menus never animate, unlike the
        // control, which animates its menus by this value.
        menuAnimations = value;
    }

    public boolean getLargeIcons() {
        return largeIcons;
    }

    public void setLargeIcons(boolean value) {
        // LargeIcons is only stored here, and the buttons keep one size, unlike the control, which
        // shows large icons when this is on.
        largeIcons = value;
    }

    public boolean getShowToolTips() {
        return showToolTips;
    }

    public void setShowToolTips(boolean value) {
        showToolTips = value;
        changed();
    }

    public boolean getShowShortcutsInToolTips() {
        return showShortcutsInToolTips;
    }

    public void setShowShortcutsInToolTips(boolean value) {
        // This is only stored: tool tips here never show the shortcut, unlike the control, which
        // adds it to the tip when this is on.
        showShortcutsInToolTips = value;
    }

    /**
     * Shows the menu of the tool (ID) as a popup menu at the screen position (pixels); nothing
     * when its menu is empty.
     */
    public void PopupMenu(Variant tool, Variant flags, Variant x, Variant y) {
        ToolItem t = tools.find(tool);
        if (t == null) {
            throw new IllegalArgumentException("No tool " + tool);
        }
        if (!t.def.hasMenu()) {
            return;
        }
        JPopupMenu m = menu(t.def.menu.tools);
        Point p = new Point(x == null ? 0 : x.toInt(), y == null ? 0 : y.toInt());
        Component invoker = this;
        if (isShowing()) {
            SwingUtilities.convertPointFromScreen(p, this);
        } else if (getParent() != null && getParent().isShowing()) {
            invoker = getParent();
            SwingUtilities.convertPointFromScreen(p, invoker);
        } else {
            return;
        }
        m.show(invoker, p.x, p.y);
    }

    /**
     * The customize dialog: OnCustomize, a dialog to show or hide the toolbars that may be hidden
     * and to set the display options, then AfterCustomize.
     */
    public void Customize(Variant page) {
        ISSActiveToolBarsEvents[] s = sinks();
        for (int i = 0; i < s.length; i++) {
            s[i].OnCustomize();
        }
        JPanel p = new JPanel(new GridLayout(0, 1));
        JCheckBox[] boxes = new JCheckBox[toolBars.bars.size()];
        for (int i = 0; i < boxes.length; i++) {
            ToolBarItem b = (ToolBarItem) toolBars.bars.elementAt(i);
            boxes[i] = new JCheckBox(b.key, b.visible);
            boxes[i].setEnabled(b.allowHiding && b.allowCustomize);
            p.add(boxes[i]);
        }
        JCheckBox tips = new JCheckBox("Show tool tips", showToolTips);
        JCheckBox large = new JCheckBox("Large icons", largeIcons);
        p.add(tips);
        p.add(large);
        if (JOptionPane.showConfirmDialog(this, p, "Customize", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            for (int i = 0; i < boxes.length; i++) {
                ((ToolBarItem) toolBars.bars.elementAt(i)).visible = boxes[i].isSelected();
            }
            showToolTips = tips.isSelected();
            largeIcons = large.isSelected();
            changed();
        }
        for (int i = 0; i < s.length; i++) {
            s[i].AfterCustomize();
        }
    }

    /** A text of the customize dialog of the original control, by its number; kept. */
    public void setCustomizationStrings(int index, String text) {
        customizationStrings.put(new Integer(index), text == null ? "" : text);
    }

    // ----- layout files

    public void SaveLayout(String fileName) {
        Properties p = new Properties();
        p.setProperty("tools", String.valueOf(tools.tools.size()));
        for (int i = 0; i < tools.tools.size(); i++) {
            ToolDef d = tools.at(i).def;
            String k = "tool." + (i + 1) + ".";
            p.setProperty(k + "id", d.id);
            p.setProperty(k + "type", String.valueOf(d.type));
            p.setProperty(k + "name", d.name);
            p.setProperty(k + "enabled", String.valueOf(d.enabled));
            p.setProperty(k + "visible", String.valueOf(d.visible));
            p.setProperty(k + "state", String.valueOf(d.state));
            p.setProperty(k + "tag", d.tag.toString());
            p.setProperty(k + "category", d.category == null ? "" : d.category);
            p.setProperty(k + "description", d.description);
            p.setProperty(k + "displayStyle", String.valueOf(d.displayStyle));
            p.setProperty(k + "toolTipText", d.toolTipText);
            p.setProperty(k + "combo", String.valueOf(d.comboBox != null));
            p.setProperty(k + "dropDown", String.valueOf(d.dropDown));
            if (d.menu != null) {
                p.setProperty(k + "menu", ids(d.menu.tools));
            }
        }
        p.setProperty("bars", String.valueOf(toolBars.bars.size()));
        for (int i = 0; i < toolBars.bars.size(); i++) {
            ToolBarItem b = (ToolBarItem) toolBars.bars.elementAt(i);
            String k = "bar." + (i + 1) + ".";
            p.setProperty(k + "key", b.key);
            p.setProperty(k + "visible", String.valueOf(b.visible));
            p.setProperty(k + "tools", ids(b.tools));
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(new File(fileName));
            p.store(out, null);
        } catch (IOException e) {
            throw new RuntimeException("Cannot save layout " + fileName + ": " + e);
        } finally {
            close(out);
        }
    }

    /** The IDs of the tools of a toolbar or menu, separated by commas (their types are the tools'). */
    private static String ids(ToolsList list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.tools.size(); i++) {
            sb.append(i > 0 ? ", " : "").append(list.at(i).def.id);
        }
        return sb.toString();
    }

    /** Replaces the tools and toolbars by those of a layout saved with SaveLayout. */
    public void LoadLayout(String fileName) {
        Properties p = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(new File(fileName));
            p.load(in);
        } catch (IOException e) {
            throw new RuntimeException("Cannot load layout " + fileName + ": " + e);
        } finally {
            close(in);
        }
        if (p.getProperty("tools") == null) {
            throw new RuntimeException("Not a toolbar layout: " + fileName);
        }
        boolean r = redraw;
        redraw = false;
        try {
            tools.tools.removeAllElements();
            toolBars.bars.removeAllElements();
            int n = Integer.parseInt(p.getProperty("tools"));
            for (int i = 1; i <= n; i++) {
                String k = "tool." + i + ".";
                ToolItem t = (ToolItem) tools.Add(p.getProperty(k + "id"), new Variant(Integer.parseInt(p.getProperty(k + "type", "0"))), null);
                ToolDef d = t.def;
                d.name = p.getProperty(k + "name", d.id);
                d.enabled = Boolean.valueOf(p.getProperty(k + "enabled", "true")).booleanValue();
                d.visible = Boolean.valueOf(p.getProperty(k + "visible", "true")).booleanValue();
                d.state = Integer.parseInt(p.getProperty(k + "state", "0"));
                d.tag = new Variant(p.getProperty(k + "tag", ""));
                d.category = p.getProperty(k + "category", "");
                d.description = p.getProperty(k + "description", "");
                d.displayStyle = Integer.parseInt(p.getProperty(k + "displayStyle", "0"));
                d.toolTipText = p.getProperty(k + "toolTipText", "");
                if (Boolean.valueOf(p.getProperty(k + "combo", "false")).booleanValue()) {
                    d.comboBox = new ToolComboBox(this);
                }
                d.dropDown = Boolean.valueOf(p.getProperty(k + "dropDown", "false")).booleanValue();
            }
            for (int i = 1; i <= n; i++) {
                String menu = p.getProperty("tool." + i + ".menu");
                if (menu != null) {
                    fill(tools.at(i - 1).def.menu(this).tools, menu);
                }
            }
            int m = Integer.parseInt(p.getProperty("bars", "0"));
            for (int i = 1; i <= m; i++) {
                String k = "bar." + i + ".";
                ToolBarItem b = (ToolBarItem) toolBars.Add(new Variant(p.getProperty(k + "key", "")), null);
                b.visible = Boolean.valueOf(p.getProperty(k + "visible", "true")).booleanValue();
                fill(b.tools, p.getProperty(k + "tools", ""));
            }
        } finally {
            redraw = r;
        }
        changed();
    }

    private static void fill(ToolsList list, String ids) {
        StringTokenizer st = new StringTokenizer(ids, ",");
        while (st.hasMoreTokens()) {
            list.Add(st.nextToken().trim(), null, null);
        }
    }

    /** A configuration is a layout file of the same form. */
    public void LoadConfiguration(String fileName) {
        LoadLayout(fileName);
    }

    private static void close(Object stream) {
        try {
            if (stream instanceof InputStream) {
                ((InputStream) stream).close();
            } else if (stream instanceof OutputStream) {
                ((OutputStream) stream).close();
            }
        } catch (IOException e) {
            // nothing more to do with it
        }
    }
}
