// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Form, backed by Swing (JFrame / JDialog).
package com.ms.wfc.ui;

import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SortingFocusTraversalPolicy;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A window. The form's client area is its Swing panel; the panel goes into a JFrame when the
 * form is shown, into a modal JDialog for showDialog (which returns the dialog result the code
 * sets), and into a modeless JDialog when the form has an owner. Bounds are those of the
 * window, frame included.
 */
public class Form extends Control implements ITopLevelWindow {
    private static final Object EVENT_ACTIVATE = new Object();
    private static final Object EVENT_DEACTIVATE = new Object();
    private static final Object EVENT_CLOSING = new Object();
    private static final Object EVENT_CLOSED = new Object();

    /** The frame insets of the last window shown; a guess until one is shown. */
    private static Insets knownInsets;

    private Window window;
    private JScrollPane scroller;
    private boolean modal;
    private int dialogResult = DialogResult.NONE;
    private int borderStyle = FormBorderStyle.SIZABLE;
    private int startPosition = 2;
    private int windowState;
    private boolean topMost;
    private boolean topLevel = true;
    private boolean showInTaskbar = true;
    private boolean controlBox = true;
    private boolean minimizeBox = true;
    private boolean maximizeBox = true;
    private boolean helpButton;
    private boolean autoScroll;
    private Point autoScrollMargin = new Point(0, 0);
    boolean keyPreview;
    Control activeControl;
    private Icon icon;
    private Form owner;
    private final Vector ownedForms = new Vector();
    private IButtonControl acceptButton;
    private IButtonControl cancelButton;
    private MainMenu menu;
    private boolean closing;
    private boolean isMDIContainer;

    public Form() {
        super();
        visible = false;
        peer.setFocusCycleRoot(true);
        peer.setFocusTraversalPolicy(new TabOrderPolicy());
        peer.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                clientResized();
            }
        });
    }

    Point defaultSize() {
        return new Point(300, 300);
    }

    /** Moves the focus by tab index: a control's place is the tab indices from the form down to it. */
    private static final class TabOrderPolicy extends SortingFocusTraversalPolicy {
        TabOrderPolicy() {
            super(new java.util.Comparator() {
                public int compare(Object a, Object b) {
                    Vector pa = path(Control.of((java.awt.Component) a));
                    Vector pb = path(Control.of((java.awt.Component) b));
                    for (int i = 0; i < pa.size() && i < pb.size(); i++) {
                        Control ca = (Control) pa.elementAt(i);
                        Control cb = (Control) pb.elementAt(i);
                        if (ca != cb) {
                            if (ca.tabIndex != cb.tabIndex) {
                                return ca.tabIndex < cb.tabIndex ? -1 : 1;
                            }
                            int ia = ca.getControlIndex();
                            int ib = cb.getControlIndex();
                            return ia < ib ? -1 : (ia > ib ? 1 : 0);
                        }
                    }
                    return pa.size() - pb.size();
                }
            });
        }

        private static Vector path(Control c) {
            Vector v = new Vector();
            for (; c != null && !(c instanceof Form); c = c.parent) {
                v.insertElementAt(c, 0);
            }
            return v;
        }

        protected boolean accept(java.awt.Component c) {
            if (!super.accept(c)) {
                return false;
            }
            Control x = Control.of(c);
            return x == null || (x.events == c && x.tabStop);
        }
    }

    // ---------------------------------------------------------------- window

    private boolean isTopLevel() {
        return topLevel && parent == null;
    }

    /** The frame around the client area: the real one while shown, else the last one seen (or a guess). */
    private Insets frameInsets() {
        if (!isTopLevel()) {
            return new Insets(0, 0, 0, 0);
        }
        Insets in;
        // Before any window has been shown, the frame size is only a guess, so a client size read
        // this early can be off by a few pixels; WFC works it out from the window style instead.
        // createWindow keeps the client size that was asked for and refits the bounds to the real
        // frame.
        if (window != null && window.isDisplayable()) {
            in = window.getInsets();
        } else if (borderStyle == FormBorderStyle.NONE) {
            in = new Insets(0, 0, 0, 0);
        } else if (knownInsets != null) {
            in = knownInsets;
        } else {
            in = new Insets(26, 4, 4, 4);
        }
        int menuHeight = menu == null ? 0 : menu.bar().getPreferredSize().height;
        return new Insets(in.top + menuHeight, in.left, in.bottom, in.right);
    }

    public Point getClientSize() {
        if (!isTopLevel()) {
            return super.getClientSize();
        }
        if (scroller != null) {
            Dimension d = scroller.getViewport().getExtentSize();
            return new Point(d.width, d.height);
        }
        Insets in = frameInsets();
        return new Point(Math.max(0, width - in.left - in.right), Math.max(0, height - in.top - in.bottom));
    }

    public void setClientSize(int w, int h) {
        if (!isTopLevel()) {
            super.setClientSize(w, h);
            return;
        }
        Insets in = frameInsets();
        setSize(w + in.left + in.right, h + in.top + in.bottom);
    }

    void applyBounds() {
        if (!isTopLevel()) {
            super.applyBounds();
            return;
        }
        Point c = getClientSize();
        if (window != null) {
            if (!window.getBounds().equals(new java.awt.Rectangle(left, top, width, height))) {
                window.setBounds(left, top, width, height);
                window.validate();
            }
        } else if (scroller == null) {
            peer.setSize(c.x, c.y);
        }
    }

    /** The client area's real size changed (the user resized the window): take the window's bounds. */
    private void clientResized() {
        if (window == null) {
            return;
        }
        java.awt.Rectangle b = window.getBounds();
        if (b.width != width || b.height != height || b.x != left || b.y != top) {
            setBoundsCore(b.x, b.y, b.width, b.height);
        } else {
            performLayout(this, "Bounds");
        }
    }

    /** Puts the client panel into a new window of the kind the form needs. */
    private void createWindow(boolean asDialog, Window ownerWindow) {
        RootPaneContainer rpc;
        if (asDialog || ownerWindow != null) {
            JDialog d = new JDialog(ownerWindow, asDialog ? java.awt.Dialog.ModalityType.APPLICATION_MODAL
                    : java.awt.Dialog.ModalityType.MODELESS);
            d.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            d.setUndecorated(borderStyle == FormBorderStyle.NONE);
            d.setResizable(borderStyle == FormBorderStyle.SIZABLE || borderStyle == FormBorderStyle.SIZABLE_TOOLWINDOW);
            d.setTitle(text);
            window = d;
            rpc = d;
        } else {
            JFrame f = new JFrame(text);
            f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            f.setUndecorated(borderStyle == FormBorderStyle.NONE);
            f.setResizable(borderStyle == FormBorderStyle.SIZABLE || borderStyle == FormBorderStyle.SIZABLE_TOOLWINDOW);
            window = f;
            rpc = f;
        }
        JRootPane root = rpc.getRootPane();
        root.putClientProperty(Form.class, this);
        if (autoScroll) {
            scroller = new JScrollPane(peer);
            scroller.setBorder(null);
            rpc.setContentPane(scroller);
            updateScrollSize();
        } else {
            rpc.setContentPane(peer);
        }
        if (menu != null) {
            root.setJMenuBar(menu.bar());
        }
        if (icon != null) {
            window.setIconImage(icon.image);
        }
        window.setAlwaysOnTop(topMost);
        // Swing refuses a shape on a decorated window, so here a region clips only a borderless
        // form. WFC clips any form to its region.
        if (getRegion() != null && borderStyle == FormBorderStyle.NONE) {
            window.setShape(getRegion().area);
        }
        window.setFocusTraversalPolicy(peer.getFocusTraversalPolicy());
        installKeys(root);
        window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }

            public void windowActivated(WindowEvent e) {
                onActivate(Event.EMPTY);
                // Only activation reaches wndProc here. wParam is always 1 and lParam 0: never the
                // click activation (2), and never the other window's handle that Win32 sends. WFC
                // passes every window message to wndProc.
                wndProc(new com.ms.wfc.app.Message(getHandle(), 6, 1, 0));
            }

            public void windowDeactivated(WindowEvent e) {
                onDeactivate(Event.EMPTY);
                wndProc(new com.ms.wfc.app.Message(getHandle(), 6, 0, 0));
            }
        });
        window.addComponentListener(new ComponentAdapter() {
            public void componentMoved(ComponentEvent e) {
                clientResized();
            }

            public void componentResized(ComponentEvent e) {
                clientResized();
            }
        });
        // keep the client size the code asked for, in the real frame
        Point client = getClientSize();
        window.addNotify();
        knownInsets = window.getInsets();
        Insets in = frameInsets();
        width = client.x + in.left + in.right;
        height = client.y + in.top + in.bottom;
        placeWindow(ownerWindow);
        window.setBounds(left, top, width, height);
        window.validate();
        if (window instanceof JFrame && windowState != 0) {
            ((JFrame) window).setExtendedState(windowState == 1 ? JFrame.ICONIFIED : JFrame.MAXIMIZED_BOTH);
        }
    }

    /** Sets left and top as the start position asks (0 manual, 1 centre of the screen, 4 centre of the owner, else cascaded). */
    private void placeWindow(Window ownerWindow) {
        java.awt.Rectangle screen = window.getGraphicsConfiguration().getBounds();
        if (startPosition == 1 || (startPosition == 4 && ownerWindow == null)) {
            left = screen.x + (screen.width - width) / 2;
            top = screen.y + (screen.height - height) / 2;
        } else if (startPosition == 4) {
            java.awt.Rectangle o = ownerWindow.getBounds();
            left = o.x + (o.width - width) / 2;
            top = o.y + (o.height - height) / 2;
        } else if (startPosition != 0) {
            // WFC lets Windows choose this place. Here windows cascade by how many windows the JVM
            // knows of: with 10, n is 2 and the form goes 44 pixels right and down from the
            // screen's corner.
            int n = Window.getWindows().length % 8;
            left = screen.x + 22 * n;
            top = screen.y + 22 * n;
        }
    }

    private void installKeys(JRootPane root) {
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"), "wfc.accept");
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ESCAPE"), "wfc.cancel");
        root.getActionMap().put("wfc.accept", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (acceptButton != null) {
                    acceptButton.performClick();
                }
            }
        });
        root.getActionMap().put("wfc.cancel", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (cancelButton != null) {
                    cancelButton.performClick();
                }
            }
        });
    }

    /** Makes the scrolled panel as large as its children reach (plus the margin), at least the view. */
    private void updateScrollSize() {
        int w = 0;
        int h = 0;
        for (int i = 0; i < controls.size(); i++) {
            Control c = (Control) controls.elementAt(i);
            if (c.visible) {
                w = Math.max(w, c.left + c.width + autoScrollMargin.x);
                h = Math.max(h, c.top + c.height + autoScrollMargin.y);
            }
        }
        peer.setPreferredSize(new Dimension(w, h));
        scroller.revalidate();
    }

    void layoutChildren() {
        super.layoutChildren();
        if (scroller != null) {
            updateScrollSize();
        }
    }

    private Window ownerWindowOf(ITopLevelWindow o) {
        if (o instanceof Form && ((Form) o).window != null) {
            return ((Form) o).window;
        }
        if (o instanceof Control) {
            return SwingUtilities.getWindowAncestor(((Control) o).peer);
        }
        return null;
    }

    private void destroyWindow() {
        if (window != null) {
            Window w = window;
            window = null;
            scroller = null;
            w.setVisible(false);
            w.dispose();
        }
    }

    /** Called when a control on the form gets the focus: it becomes the active control. */
    protected void childGotFocus(Control c) {
        activeControl = c;
    }

    /** Kept; the form shows its child forms as windows of their own. */
    public void setIsMDIContainer(boolean value) {
        isMDIContainer = value;
    }

    public boolean getIsMDIContainer() {
        return isMDIContainer;
    }

    /** Called with the window messages the form gets (WM_ACTIVATE 6, wParam 1 active, 0 inactive). */
    protected void wndProc(com.ms.wfc.app.Message m) {
    }

    // ---------------------------------------------------------------- showing and closing

    public boolean getVisible() {
        if (!isTopLevel()) {
            return super.getVisible();
        }
        Window w = window; // read once: a modal form's window goes away on the event thread
        return w != null && w.isVisible();
    }

    public void setVisible(boolean value) {
        if (!isTopLevel()) {
            super.setVisible(value);
            return;
        }
        boolean was = getVisible();
        if (value) {
            if (window == null) {
                createWindow(false, owner == null ? null : owner.window);
            }
            visible = true;
            createControl();
            performLayout(this, "Visible");
            window.setVisible(true);
        } else {
            visible = false;
            if (window != null) {
                window.setVisible(false);
            }
        }
        // property 1 is the visibility, as the form manager reads it
        if (was != getVisible()) {
            propertyChanged(1);
        }
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    /** Shows the form modally, owned by the active form; returns the dialog result. */
    public int showDialog() {
        java.awt.Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return showDialog(active, true);
    }

    /** Shows the form modally, owned by the window; returns the dialog result. */
    public int showDialog(ITopLevelWindow ownerWindow) {
        return showDialog(ownerWindowOf(ownerWindow), true);
    }

    private int showDialog(Window ownerWindow, boolean unused) {
        destroyWindow();
        modal = true;
        dialogResult = DialogResult.NONE;
        createWindow(true, ownerWindow);
        visible = true;
        createControl();
        performLayout(this, "Visible");
        try {
            window.setVisible(true);
        } finally {
            modal = false;
            visible = false;
            destroyWindow();
        }
        return dialogResult;
    }

    public boolean getModal() {
        return modal;
    }

    /** Closes the form unless a closing handler cancels; a modeless form is then disposed. */
    public void close() {
        if (closing) {
            return;
        }
        closing = true;
        try {
            CancelEvent ce = new CancelEvent();
            onClosing(ce);
            if (ce.cancel) {
                if (modal) {
                    dialogResult = DialogResult.NONE;
                }
                return;
            }
            if (modal && dialogResult == DialogResult.NONE) {
                dialogResult = DialogResult.CANCEL;
            }
            boolean wasModal = modal;
            boolean was = getVisible();
            if (window != null) {
                window.setVisible(false);
            }
            visible = false;
            if (was) {
                propertyChanged(1);
            }
            onClosed(Event.EMPTY);
            if (!wasModal) {
                destroyWindow();
                dispose();
            }
        } finally {
            closing = false;
        }
    }

    public int getDialogResult() {
        return dialogResult;
    }

    /**
     * Sets the dialog result; a shown modal form closes with it once the current event (e.g. the
     * click of a button, with all its handlers) is done, as WFC's modal loop does.
     */
    public void setDialogResult(int value) {
        dialogResult = value;
        if (modal && value != DialogResult.NONE && window != null && window.isVisible()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (modal && dialogResult != DialogResult.NONE && window != null && window.isVisible()) {
                        close();
                    }
                }
            });
        }
    }

    protected void onActivate(Event e) {
        fire(EVENT_ACTIVATE, e);
    }

    protected void onDeactivate(Event e) {
        fire(EVENT_DEACTIVATE, e);
    }

    protected void onClosing(CancelEvent e) {
        fire(EVENT_CLOSING, e);
    }

    protected void onClosed(Event e) {
        fire(EVENT_CLOSED, e);
    }

    public void addOnActivate(EventHandler h) { addEventHandler(EVENT_ACTIVATE, h); }
    public void removeOnActivate(EventHandler h) { removeEventHandler(EVENT_ACTIVATE, h); }
    public void addOnDeactivate(EventHandler h) { addEventHandler(EVENT_DEACTIVATE, h); }
    public void removeOnDeactivate(EventHandler h) { removeEventHandler(EVENT_DEACTIVATE, h); }
    public void addOnClosing(CancelEventHandler h) { addEventHandler(EVENT_CLOSING, h); }
    public void removeOnClosing(CancelEventHandler h) { removeEventHandler(EVENT_CLOSING, h); }
    public void addOnClosed(EventHandler h) { addEventHandler(EVENT_CLOSED, h); }
    public void removeOnClosed(EventHandler h) { removeEventHandler(EVENT_CLOSED, h); }

    public void dispose() {
        destroyWindow();
        super.dispose();
    }

    // ---------------------------------------------------------------- properties

    void applyText() {
        if (window instanceof JFrame) {
            ((JFrame) window).setTitle(text);
        } else if (window instanceof JDialog) {
            ((JDialog) window).setTitle(text);
        }
    }

    public boolean focus() {
        if (window != null) {
            window.toFront();
            window.requestFocus();
            return true;
        }
        return super.focus();
    }

    public void bringToFront() {
        if (window != null) {
            window.toFront();
        } else {
            super.bringToFront();
        }
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        // Swing cannot change the decoration of a displayable window. On a shown form only the
        // resizability follows the new style, and the frame stays until the window is made again.
        // In WFC the border changes at once.
        borderStyle = value;
        if (window instanceof java.awt.Frame) {
            ((java.awt.Frame) window).setResizable(value == FormBorderStyle.SIZABLE || value == FormBorderStyle.SIZABLE_TOOLWINDOW);
        } else if (window instanceof java.awt.Dialog) {
            ((java.awt.Dialog) window).setResizable(value == FormBorderStyle.SIZABLE || value == FormBorderStyle.SIZABLE_TOOLWINDOW);
        }
    }

    public void setStartPosition(int value) {
        startPosition = value;
    }

    public int getWindowState() {
        if (window instanceof JFrame) {
            int s = ((JFrame) window).getExtendedState();
            return (s & JFrame.ICONIFIED) != 0 ? 1 : ((s & JFrame.MAXIMIZED_BOTH) == JFrame.MAXIMIZED_BOTH ? 2 : 0);
        }
        return windowState;
    }

    /** 0 normal, 1 minimized, 2 maximized. */
    public void setWindowState(int value) {
        windowState = value;
        // A form shown as a dialog keeps its state here. WFC minimizes or maximizes any form.
        if (window instanceof JFrame) {
            ((JFrame) window).setExtendedState(value == 1 ? JFrame.ICONIFIED : value == 2 ? JFrame.MAXIMIZED_BOTH : JFrame.NORMAL);
        }
    }

    public boolean getTopMost() {
        return topMost;
    }

    public void setTopMost(boolean value) {
        topMost = value;
        if (window != null) {
            window.setAlwaysOnTop(value);
        }
    }

    public void setTopLevel(boolean value) {
        topLevel = value;
    }

    public boolean getShowInTaskbar() {
        return showInTaskbar;
    }

    /** Kept; Swing's frames always show in the task bar and its dialogs never do. */
    public void setShowInTaskbar(boolean value) {
        showInTaskbar = value;
    }

    /** Kept; Swing windows always have their system menu buttons. */
    public void setControlBox(boolean value) {
        controlBox = value;
    }

    public void setMinimizeBox(boolean value) {
        // Only stored, like the maximize box and help button below. The title bar keeps the
        // buttons Swing gives it, whereas WFC shows or hides the minimize, maximize and help
        // buttons.
        minimizeBox = value;
    }

    public void setMaximizeBox(boolean value) {
        maximizeBox = value;
    }

    public void setHelpButton(boolean value) {
        helpButton = value;
    }

    public void setKeyPreview(boolean value) {
        keyPreview = value;
    }

    /** Forms are laid out at the sizes the code gives; no scaling. */
    public void setAutoScale(boolean value) {
    }

    /** Forms are laid out at the sizes the code gives; no scaling. */
    public void setAutoScaleBaseSize(Point value) {
    }

    /** Whether the client area scrolls when the children reach beyond it (takes effect when shown). */
    public void setAutoScroll(boolean value) {
        autoScroll = value;
    }

    public void setAutoScrollMargin(int w, int h) {
        autoScrollMargin = new Point(w, h);
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon value) {
        icon = value;
        if (window != null) {
            window.setIconImage(value == null ? null : value.image);
        }
    }

    public void setMenu(MainMenu value) {
        menu = value;
        if (window instanceof RootPaneContainer) {
            ((RootPaneContainer) window).getRootPane().setJMenuBar(value == null ? null : value.bar());
            window.validate();
        }
    }

    public MainMenu getMenu() {
        return menu;
    }

    public void setAcceptButton(IButtonControl value) {
        acceptButton = value;
    }

    public void setCancelButton(IButtonControl value) {
        cancelButton = value;
    }

    /** The control that has (or last had) the focus on this form. */
    public Control getActiveControl() {
        Control c = Control.of(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
        if (c != null && c != this && contains(c)) {
            return c;
        }
        return activeControl;
    }

    public void setActiveControl(Control value) {
        activeControl = value;
        if (value != null) {
            value.focus();
        }
    }

    public Form getOwner() {
        return owner;
    }

    public void setOwner(Form value) {
        if (owner != null) {
            owner.ownedForms.removeElement(this);
        }
        owner = value;
        if (value != null && !value.ownedForms.contains(this)) {
            value.ownedForms.addElement(this);
        }
    }

    public void addOwnedForm(Form f) {
        f.setOwner(this);
    }

    public void removeOwnedForm(Form f) {
        if (f.owner == this) {
            f.setOwner(null);
        }
    }

    public Form[] getOwnedForms() {
        Form[] a = new Form[ownedForms.size()];
        ownedForms.copyInto(a);
        return a;
    }

    public void centerToScreen() {
        java.awt.Rectangle screen = window != null ? window.getGraphicsConfiguration().getBounds()
                : java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                        .getDefaultConfiguration().getBounds();
        setLocation(screen.x + (screen.width - width) / 2, screen.y + (screen.height - height) / 2);
    }

    /** The bounds on the desktop (the screen). */
    public Rectangle getDesktopBounds() {
        return getBounds();
    }

    public void setDesktopBounds(Rectangle r) {
        setBounds(r);
    }

    public void setDesktopLocation(int x, int y) {
        setLocation(x, y);
    }

    /** The form whose window is active, or null. */
    public static Form getActiveForm() {
        return com.ms.wfc.app.Application.getActiveForm();
    }

    public Point getDesktopLocation() {
        return getLocation();
    }

    public void setDesktopLocation(Point p) {
        setLocation(p);
    }

    /** A graphics object that draws on the client area. */
    public Graphics createGraphics() {
        java.awt.Graphics g = peer.getGraphics();
        return g == null ? Graphics.createScreenGraphics() : new Graphics(g);
    }

    public void setRegion(Region value) {
        super.setRegion(value);
        if (window != null && borderStyle == FormBorderStyle.NONE) {
            window.setShape(value == null ? null : value.area);
        }
    }

    /** Describes the properties and events of a form class (for designers). */
    public static class ClassInfo extends Control.ClassInfo {
    }
}
