// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Control, backed by Swing.
package com.ms.wfc.ui;

import com.ms.lang.Delegate;
import com.ms.wfc.app.IDataObject;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The base of every control: it wraps a Swing component (its peer), keeps its properties, holds
 * its child controls at the bounds the code gives (no Swing layout: docking and anchoring are
 * done here), and raises its events when the Swing component does the matching thing.
 */
public class Control extends com.ms.wfc.core.Component {
    static final Object EVENT_CLICK = new Object();
    static final Object EVENT_DOUBLECLICK = new Object();
    static final Object EVENT_CREATEHANDLE = new Object();
    static final Object EVENT_DRAGDROP = new Object();
    static final Object EVENT_DRAGENTER = new Object();
    static final Object EVENT_DRAGOVER = new Object();
    static final Object EVENT_DRAGLEAVE = new Object();
    static final Object EVENT_ENTER = new Object();
    static final Object EVENT_LEAVE = new Object();
    static final Object EVENT_GOTFOCUS = new Object();
    static final Object EVENT_LOSTFOCUS = new Object();
    static final Object EVENT_KEYDOWN = new Object();
    static final Object EVENT_KEYPRESS = new Object();
    static final Object EVENT_KEYUP = new Object();
    static final Object EVENT_LAYOUT = new Object();
    static final Object EVENT_MOUSEDOWN = new Object();
    static final Object EVENT_MOUSEUP = new Object();
    static final Object EVENT_MOUSEMOVE = new Object();
    static final Object EVENT_MOUSEENTER = new Object();
    static final Object EVENT_MOUSELEAVE = new Object();
    static final Object EVENT_MOUSEWHEEL = new Object();
    static final Object EVENT_MOVE = new Object();
    static final Object EVENT_PAINT = new Object();
    static final Object EVENT_RESIZE = new Object();
    static final Object EVENT_TEXTCHANGED = new Object();
    static final Object EVENT_HELP = new Object();

    /** Mouse buttons as WFC numbers them. */
    static final int LEFT_BUTTON = 0x100000;
    static final int RIGHT_BUTTON = 0x200000;
    static final int MIDDLE_BUTTON = 0x400000;

    private static int mouseButtons;
    private static int modifierKeys;
    private static Vector focusChain = new Vector();

    static {
        if (!java.awt.GraphicsEnvironment.isHeadless()) {
            Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
                public void eventDispatched(AWTEvent e) {
                    if (e instanceof InputEvent) {
                        modifierKeys = modifiers(((InputEvent) e).getModifiersEx());
                    }
                    if (e instanceof java.awt.event.MouseEvent) {
                        mouseButtons = buttons(((java.awt.event.MouseEvent) e).getModifiersEx());
                    }
                }
            }, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
            KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner",
                    new PropertyChangeListener() {
                        public void propertyChange(PropertyChangeEvent e) {
                            focusMoved((Component) e.getNewValue());
                        }
                    });
        }
    }

    /** The Swing component placed in the parent. */
    final JComponent peer;
    /** The Swing component that takes the mouse, the keys and the focus (the peer or one inside it). */
    JComponent events;

    Control parent;
    final Vector controls = new Vector();
    int left;
    int top;
    int width;
    int height;
    String text = "";
    private String name = "";
    boolean visible = true;
    boolean enabled = true;
    boolean tabStop = true;
    int tabIndex;
    int dock;
    /** When the parent docks this control among its docked children (see layoutChildren). */
    private int dockOrder;
    private static int docks;
    int anchor = AnchorStyles.TOP | AnchorStyles.LEFT;
    Font font;
    Color backColor;
    Color foreColor;
    ContextMenu contextMenu;
    boolean created;
    boolean allowDrop;
    /** Whether a mouse click raises the click event (buttons raise it from their action instead). */
    boolean clickFromMouse = true;
    private int layoutSuspended;
    private boolean layoutPending;
    private boolean layingOut;
    private int layoutWidth = -1;
    private int layoutHeight = -1;
    private int styles;
    private Region region;
    private java.awt.event.MouseEvent lastMouseEvent;

    /** A plain control: a panel that paints through onPaint and holds child controls. */
    public Control() {
        this(new ControlPanel(), null);
    }

    Control(JComponent peer, JComponent events) {
        this.peer = peer;
        this.events = events == null ? peer : events;
        peer.putClientProperty(Control.class, this);
        this.events.putClientProperty(Control.class, this);
        Point size = defaultSize();
        width = size.x;
        height = size.y;
        peer.setBounds(0, 0, width, height);
        listen(this.events);
        applyDefaultAmbient();
    }

    /**
     * Shows the default font and colours in the new peers. The constructor calls nothing that a
     * subclass may override (a wrapper's getFont may need its control, which is not there yet);
     * the control's own font and colours are shown when it is added to a parent or created.
     */
    private void applyDefaultAmbient() {
        Color d = defaultBackColor();
        java.awt.Font f = Font.DEFAULT_GUI.toAwt();
        java.awt.Color b = (d != null ? d : Color.CONTROL).toAwt();
        java.awt.Color fg = Color.CONTROLTEXT.toAwt();
        peer.setFont(f);
        peer.setBackground(b);
        peer.setForeground(fg);
        if (events != peer) {
            events.setFont(f);
            events.setBackground(b);
            events.setForeground(fg);
        }
    }

    /** The size a new control of the class has. */
    Point defaultSize() {
        return new Point(100, 100);
    }

    /** The colour the control shows when none is set; null to take the parent's. */
    Color defaultBackColor() {
        return null;
    }

    /** The Swing panel of plain controls: no layout manager, painting through onPaint. */
    static class ControlPanel extends JPanel {
        ControlPanel() {
            super(null);
        }

        protected void paintComponent(java.awt.Graphics g) {
            super.paintComponent(g);
            Control c = (Control) getClientProperty(Control.class);
            if (c != null) {
                c.paintPeer(g);
            }
        }
    }

    /** Raises the paint event with a graphics object on the Swing graphics. */
    void paintPeer(java.awt.Graphics g) {
        Insets in = container().getInsets();
        java.awt.Graphics cg = g.create(in.left, in.top, Math.max(0, width - in.left - in.right),
                Math.max(0, height - in.top - in.bottom));
        Graphics graphics = new Graphics(cg);
        graphics.setFont(getFont());
        graphics.setTextColor(getForeColor());
        graphics.setBackColor(getBackColor());
        java.awt.Rectangle clip = cg.getClipBounds();
        Rectangle r = clip == null ? getClientRect() : new Rectangle(clip.x, clip.y, clip.width, clip.height);
        try {
            onPaint(new PaintEvent(graphics, r));
        } finally {
            graphics.dispose();
        }
    }

    /** The Swing container of the child controls. */
    JComponent container() {
        return peer;
    }

    /** The control a Swing component belongs to (its own or the nearest above it), or null. */
    static Control of(Component c) {
        for (; c != null; c = c.getParent()) {
            if (c instanceof JComponent) {
                Object o = ((JComponent) c).getClientProperty(Control.class);
                if (o instanceof Control) {
                    return (Control) o;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- events of Swing

    /** Raises this control's events from the Swing component's mouse, key and focus events. */
    void listen(final JComponent c) {
        c.addMouseListener(new MouseListener() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (!clickFromMouse || !getEnabled()) {
                    return;
                }
                if (e.getClickCount() == 2) {
                    onDoubleClick(Event.EMPTY);
                } else if (e.getClickCount() == 1) {
                    onClick(Event.EMPTY);
                }
            }

            public void mousePressed(java.awt.event.MouseEvent e) {
                lastMouseEvent = e;
                onMouseDown(mouseEvent(e, c));
            }

            public void mouseReleased(java.awt.event.MouseEvent e) {
                onMouseUp(mouseEvent(e, c));
                if (e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e)) {
                    for (Control x = Control.this; x != null; x = x.parent) {
                        if (x.contextMenu != null) {
                            Point p = x.pointToClient(new Point(e.getXOnScreen(), e.getYOnScreen()));
                            x.contextMenu.show(x, p);
                            break;
                        }
                    }
                }
            }

            public void mouseEntered(java.awt.event.MouseEvent e) {
                fire(EVENT_MOUSEENTER, Event.EMPTY);
            }

            public void mouseExited(java.awt.event.MouseEvent e) {
                fire(EVENT_MOUSELEAVE, Event.EMPTY);
            }
        });
        c.addMouseMotionListener(new MouseMotionListener() {
            public void mouseDragged(java.awt.event.MouseEvent e) {
                lastMouseEvent = e;
                onMouseMove(mouseEvent(e, c));
            }

            public void mouseMoved(java.awt.event.MouseEvent e) {
                onMouseMove(mouseEvent(e, c));
            }
        });
        c.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e) {
                Point p = toClient(e, c);
                fire(EVENT_MOUSEWHEEL, new MouseEvent(0, 0, p.x, p.y, -e.getWheelRotation() * 120));
                // let the enclosing scroll pane scroll as well
                Component scroll = SwingUtilities.getAncestorOfClass(javax.swing.JScrollPane.class, c);
                if (scroll != null && scroll != c) {
                    scroll.dispatchEvent(SwingUtilities.convertMouseEvent(c, e, scroll));
                }
            }
        });
        c.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                Form f = getForm();
                if (f != null && f != Control.this) {
                    f.childGotFocus(Control.this);
                }
                onGotFocus(Event.EMPTY);
            }

            public void focusLost(FocusEvent e) {
                onLostFocus(Event.EMPTY);
            }
        });
        c.addKeyListener(new KeyListener() {
            public void keyPressed(java.awt.event.KeyEvent e) {
                int keyData = winKeyCode(e.getKeyCode()) | modifiers(e.getModifiersEx());
                // Only message and wParam are filled in. The other fields keep what a new MSG
                // holds, unlike a message Windows delivers.
                com.ms.win32.MSG msg = new com.ms.win32.MSG();
                msg.message = (e.getModifiersEx() & InputEvent.ALT_DOWN_MASK) != 0 ? 0x104 : 0x100;
                msg.wParam = keyData & Key.KEY_CODE;
                if (processCmdKey(msg, keyData)) {
                    e.consume();
                    return;
                }
                if ((keyData & Key.ALT) != 0 && Character.isLetterOrDigit((char) (keyData & Key.KEY_CODE))) {
                    Control top = getForm() != null ? (Control) getForm() : Control.this;
                    if (top.mnemonic((char) (keyData & Key.KEY_CODE))) {
                        e.consume();
                        return;
                    }
                }
                if ((keyData & Key.KEY_CODE) == 112) {
                    Point m = getMousePosition();
                    HelpEvent he = new HelpEvent(Control.this, m);
                    for (Control x = Control.this; x != null && !he.handled; x = x.parent) {
                        x.onHelp(he);
                    }
                }
                KeyEvent ke = new KeyEvent(keyData);
                Form f = getForm();
                if (f != null && f != Control.this && f.keyPreview) {
                    f.onKeyDown(ke);
                }
                if (!ke.handled) {
                    onKeyDown(ke);
                }
                if (ke.handled) {
                    e.consume();
                }
            }

            public void keyTyped(java.awt.event.KeyEvent e) {
                KeyPressEvent ke = new KeyPressEvent(e.getKeyChar());
                Form f = getForm();
                if (f != null && f != Control.this && f.keyPreview) {
                    f.onKeyPress(ke);
                }
                if (!ke.handled) {
                    onKeyPress(ke);
                }
                if (ke.handled) {
                    e.consume();
                } else if (ke.keyChar != e.getKeyChar()) {
                    e.setKeyChar(ke.keyChar);
                }
            }

            public void keyReleased(java.awt.event.KeyEvent e) {
                KeyEvent ke = new KeyEvent(winKeyCode(e.getKeyCode()) | modifiers(e.getModifiersEx()));
                Form f = getForm();
                if (f != null && f != Control.this && f.keyPreview) {
                    f.onKeyUp(ke);
                }
                if (!ke.handled) {
                    onKeyUp(ke);
                }
                if (ke.handled) {
                    e.consume();
                }
            }
        });
    }

    /** The point of a Swing mouse event in this control's client coordinates. */
    private Point toClient(java.awt.event.MouseEvent e, JComponent source) {
        java.awt.Point p = SwingUtilities.convertPoint(source, e.getPoint(), container());
        Insets in = container().getInsets();
        return new Point(p.x - in.left, p.y - in.top);
    }

    private MouseEvent mouseEvent(java.awt.event.MouseEvent e, JComponent source) {
        Point p = toClient(e, source);
        int b = SwingUtilities.isLeftMouseButton(e) ? LEFT_BUTTON
                : SwingUtilities.isRightMouseButton(e) ? RIGHT_BUTTON
                : SwingUtilities.isMiddleMouseButton(e) ? MIDDLE_BUTTON : 0;
        return new MouseEvent(b, e.getClickCount(), p.x, p.y, 0);
    }

    static int buttons(int modifiersEx) {
        int b = 0;
        if ((modifiersEx & InputEvent.BUTTON1_DOWN_MASK) != 0) {
            b |= LEFT_BUTTON;
        }
        if ((modifiersEx & InputEvent.BUTTON3_DOWN_MASK) != 0) {
            b |= RIGHT_BUTTON;
        }
        if ((modifiersEx & InputEvent.BUTTON2_DOWN_MASK) != 0) {
            b |= MIDDLE_BUTTON;
        }
        return b;
    }

    static int modifiers(int modifiersEx) {
        int m = 0;
        if ((modifiersEx & InputEvent.SHIFT_DOWN_MASK) != 0) {
            m |= Key.SHIFT;
        }
        if ((modifiersEx & InputEvent.CTRL_DOWN_MASK) != 0) {
            m |= Key.CONTROL;
        }
        if ((modifiersEx & InputEvent.ALT_DOWN_MASK) != 0) {
            m |= Key.ALT;
        }
        return m;
    }

    /** The Win32 virtual-key code of a Java key code. */
    static int winKeyCode(int vk) {
        switch (vk) {
        case java.awt.event.KeyEvent.VK_ENTER: return 13;
        case java.awt.event.KeyEvent.VK_DELETE: return 46;
        case java.awt.event.KeyEvent.VK_INSERT: return 45;
        case java.awt.event.KeyEvent.VK_SEMICOLON: return 186;
        case java.awt.event.KeyEvent.VK_EQUALS: return 187;
        case java.awt.event.KeyEvent.VK_COMMA: return 188;
        case java.awt.event.KeyEvent.VK_MINUS: return 189;
        case java.awt.event.KeyEvent.VK_PERIOD: return 190;
        case java.awt.event.KeyEvent.VK_SLASH: return 191;
        case java.awt.event.KeyEvent.VK_BACK_QUOTE: return 192;
        case java.awt.event.KeyEvent.VK_OPEN_BRACKET: return 219;
        case java.awt.event.KeyEvent.VK_BACK_SLASH: return 220;
        case java.awt.event.KeyEvent.VK_CLOSE_BRACKET: return 221;
        case java.awt.event.KeyEvent.VK_QUOTE: return 222;
        case java.awt.event.KeyEvent.VK_CONTEXT_MENU: return 93;
        case java.awt.event.KeyEvent.VK_WINDOWS: return 91;
        // Keys not listed keep the Java code's low byte. Letters, digits, F1 to F12, arrows and
        // the number pad match Win32, but F13 to F24 (0xF000 and up) become 0, and Print Screen
        // gives 0x9A where Win32 gives 0x2C.
        default: return vk & 0xFF;
        }
    }

    /** Raises enter and leave on the controls the focus enters and leaves. */
    static void focusMoved(Component now) {
        Vector chain = new Vector();
        for (Control c = of(now); c != null; c = c.parent) {
            chain.insertElementAt(c, 0);
        }
        Vector old = focusChain;
        focusChain = chain;
        for (int i = old.size() - 1; i >= 0; i--) {
            Control c = (Control) old.elementAt(i);
            if (!chain.contains(c)) {
                c.onLeave(Event.EMPTY);
            }
        }
        for (int i = 0; i < chain.size(); i++) {
            Control c = (Control) chain.elementAt(i);
            if (!old.contains(c)) {
                c.onEnter(Event.EMPTY);
            }
        }
    }

    /** Calls the handlers of the key with (this, e). */
    final void fire(Object key, Event e) {
        Delegate d = getEventHandler(key);
        if (d != null) {
            d.dynamicInvoke(new Object[] { this, e });
        }
    }

    // ---------------------------------------------------------------- event methods

    protected void onClick(Event e) {
        fire(EVENT_CLICK, e);
    }

    protected void onDoubleClick(Event e) {
        fire(EVENT_DOUBLECLICK, e);
    }

    protected void onCreateHandle(Event e) {
        fire(EVENT_CREATEHANDLE, e);
    }

    /** Called once the control and its children are created. */
    protected void onCreateControl() {
    }

    protected void onEnter(Event e) {
        fire(EVENT_ENTER, e);
    }

    protected void onLeave(Event e) {
        fire(EVENT_LEAVE, e);
    }

    protected void onGotFocus(Event e) {
        fire(EVENT_GOTFOCUS, e);
    }

    protected void onLostFocus(Event e) {
        fire(EVENT_LOSTFOCUS, e);
    }

    protected void onKeyDown(KeyEvent e) {
        fire(EVENT_KEYDOWN, e);
    }

    protected void onKeyPress(KeyPressEvent e) {
        fire(EVENT_KEYPRESS, e);
    }

    protected void onKeyUp(KeyEvent e) {
        fire(EVENT_KEYUP, e);
    }

    protected void onMouseDown(MouseEvent e) {
        fire(EVENT_MOUSEDOWN, e);
    }

    protected void onMouseUp(MouseEvent e) {
        fire(EVENT_MOUSEUP, e);
    }

    protected void onMouseMove(MouseEvent e) {
        fire(EVENT_MOUSEMOVE, e);
    }

    protected void onMove(Event e) {
        fire(EVENT_MOVE, e);
    }

    protected void onResize(Event e) {
        fire(EVENT_RESIZE, e);
    }

    protected void onPaint(PaintEvent e) {
        fire(EVENT_PAINT, e);
    }

    protected void onTextChanged(Event e) {
        fire(EVENT_TEXTCHANGED, e);
    }

    /** Help is asked for (F1) on this control or one inside it. */
    protected void onHelp(HelpEvent e) {
        fire(EVENT_HELP, e);
    }

    /** Raises the layout event, then docks and anchors the children. */
    protected void onLayout(LayoutEvent e) {
        fire(EVENT_LAYOUT, e);
        layoutChildren();
    }

    protected void onDragDrop(DragEvent e) {
        fire(EVENT_DRAGDROP, e);
    }

    protected void onDragEnter(DragEvent e) {
        fire(EVENT_DRAGENTER, e);
    }

    protected void onDragOver(DragEvent e) {
        fire(EVENT_DRAGOVER, e);
    }

    protected void onDragLeave(Event e) {
        fire(EVENT_DRAGLEAVE, e);
    }

    /**
     * Offers the mnemonic character (pressed with Alt) to this control; true means it was
     * taken. The base takes none.
     */
    protected boolean processMnemonic(char c) {
        return false;
    }

    /** Offers the mnemonic to the visible, enabled controls below this one, then to this one. */
    boolean mnemonic(char c) {
        for (int i = 0; i < controls.size(); i++) {
            Control x = (Control) controls.elementAt(i);
            if (x.visible && x.getEnabled() && x.mnemonic(c)) {
                return true;
            }
        }
        return processMnemonic(c);
    }

    /** Called when a property of the control has changed; the base does nothing. */
    protected void propertyChanged(int propertyId) {
    }

    /**
     * Processes a command key before the control does: the base hands it to the parent. True
     * means the key is dealt with.
     */
    protected boolean processCmdKey(com.ms.win32.MSG msg, int keyData) {
        return parent != null && parent.processCmdKey(msg, keyData);
    }

    public void addOnClick(EventHandler h) { addEventHandler(EVENT_CLICK, h); }
    public void removeOnClick(EventHandler h) { removeEventHandler(EVENT_CLICK, h); }
    public void addOnDoubleClick(EventHandler h) { addEventHandler(EVENT_DOUBLECLICK, h); }
    public void removeOnDoubleClick(EventHandler h) { removeEventHandler(EVENT_DOUBLECLICK, h); }
    public void addOnCreateHandle(EventHandler h) { addEventHandler(EVENT_CREATEHANDLE, h); }
    public void removeOnCreateHandle(EventHandler h) { removeEventHandler(EVENT_CREATEHANDLE, h); }
    public void addOnEnter(EventHandler h) { addEventHandler(EVENT_ENTER, h); }
    public void removeOnEnter(EventHandler h) { removeEventHandler(EVENT_ENTER, h); }
    public void addOnLeave(EventHandler h) { addEventHandler(EVENT_LEAVE, h); }
    public void removeOnLeave(EventHandler h) { removeEventHandler(EVENT_LEAVE, h); }
    public void addOnGotFocus(EventHandler h) { addEventHandler(EVENT_GOTFOCUS, h); }
    public void removeOnGotFocus(EventHandler h) { removeEventHandler(EVENT_GOTFOCUS, h); }
    public void addOnLostFocus(EventHandler h) { addEventHandler(EVENT_LOSTFOCUS, h); }
    public void removeOnLostFocus(EventHandler h) { removeEventHandler(EVENT_LOSTFOCUS, h); }
    public void addOnKeyDown(KeyEventHandler h) { addEventHandler(EVENT_KEYDOWN, h); }
    public void removeOnKeyDown(KeyEventHandler h) { removeEventHandler(EVENT_KEYDOWN, h); }
    public void addOnKeyPress(KeyPressEventHandler h) { addEventHandler(EVENT_KEYPRESS, h); }
    public void removeOnKeyPress(KeyPressEventHandler h) { removeEventHandler(EVENT_KEYPRESS, h); }
    public void addOnKeyUp(KeyEventHandler h) { addEventHandler(EVENT_KEYUP, h); }
    public void removeOnKeyUp(KeyEventHandler h) { removeEventHandler(EVENT_KEYUP, h); }
    public void addOnMouseDown(MouseEventHandler h) { addEventHandler(EVENT_MOUSEDOWN, h); }
    public void removeOnMouseDown(MouseEventHandler h) { removeEventHandler(EVENT_MOUSEDOWN, h); }
    public void addOnMouseUp(MouseEventHandler h) { addEventHandler(EVENT_MOUSEUP, h); }
    public void removeOnMouseUp(MouseEventHandler h) { removeEventHandler(EVENT_MOUSEUP, h); }
    public void addOnMouseMove(MouseEventHandler h) { addEventHandler(EVENT_MOUSEMOVE, h); }
    public void removeOnMouseMove(MouseEventHandler h) { removeEventHandler(EVENT_MOUSEMOVE, h); }
    public void addOnMove(EventHandler h) { addEventHandler(EVENT_MOVE, h); }
    public void removeOnMove(EventHandler h) { removeEventHandler(EVENT_MOVE, h); }
    public void addOnResize(EventHandler h) { addEventHandler(EVENT_RESIZE, h); }
    public void removeOnResize(EventHandler h) { removeEventHandler(EVENT_RESIZE, h); }
    public void addOnPaint(PaintEventHandler h) { addEventHandler(EVENT_PAINT, h); }
    public void removeOnPaint(PaintEventHandler h) { removeEventHandler(EVENT_PAINT, h); }
    public void addOnTextChanged(EventHandler h) { addEventHandler(EVENT_TEXTCHANGED, h); }
    public void removeOnTextChanged(EventHandler h) { removeEventHandler(EVENT_TEXTCHANGED, h); }
    public void addOnLayout(LayoutEventHandler h) { addEventHandler(EVENT_LAYOUT, h); }
    public void removeOnLayout(LayoutEventHandler h) { removeEventHandler(EVENT_LAYOUT, h); }
    public void addOnDragDrop(DragEventHandler h) { addEventHandler(EVENT_DRAGDROP, h); }
    public void removeOnDragDrop(DragEventHandler h) { removeEventHandler(EVENT_DRAGDROP, h); }
    public void addOnDragEnter(DragEventHandler h) { addEventHandler(EVENT_DRAGENTER, h); }
    public void removeOnDragEnter(DragEventHandler h) { removeEventHandler(EVENT_DRAGENTER, h); }
    public void addOnDragOver(DragEventHandler h) { addEventHandler(EVENT_DRAGOVER, h); }
    public void removeOnDragOver(DragEventHandler h) { removeEventHandler(EVENT_DRAGOVER, h); }
    public void addOnDragLeave(EventHandler h) { addEventHandler(EVENT_DRAGLEAVE, h); }
    public void removeOnDragLeave(EventHandler h) { removeEventHandler(EVENT_DRAGLEAVE, h); }

    // ---------------------------------------------------------------- creation

    /**
     * Creates the control (and its visible children) if it is not created yet; a hidden child
     * is created when it is shown.
     */
    void createControl() {
        if (created) {
            return;
        }
        created = true;
        applyAmbient();
        onCreateHandle(Event.EMPTY);
        Control[] children = getControls();
        for (int i = 0; i < children.length; i++) {
            if (children[i].visible) {
                children[i].createControl();
            }
        }
        onCreateControl();
    }

    public boolean getCreated() {
        return created;
    }

    /** A number that stands for the control's window; asking for it creates the control. */
    public int getHandle() {
        createControl();
        // This number is the same for the control's whole life, even after recreateHandle, unlike
        // a Win32 window handle, which changes when the window is made again.
        return System.identityHashCode(this);
    }

    /** Creates the control's window again: the create-handle event is raised again. */
    protected void recreateHandle() {
        // The peer is kept, so nothing is destroyed and the handle number stays the same; WFC
        // destroys the window and creates a new one.
        if (created) {
            onCreateHandle(Event.EMPTY);
            peer.revalidate();
            peer.repaint();
        }
    }

    /** The window parameters of the control. */
    protected CreateParams getCreateParams() {
        // Only the caption and bounds are filled in. Class name, styles and parent keep what a new
        // CreateParams holds, where WFC fills them for the window it creates.
        CreateParams cp = new CreateParams();
        cp.caption = text;
        cp.x = left;
        cp.y = top;
        cp.width = width;
        cp.height = height;
        return cp;
    }

    /** Sets or clears a style bit of the control. */
    protected void setStyle(int flag, boolean value) {
        // The bits are only stored, and getStyle reads them back; no Swing property follows them.
        styles = value ? styles | flag : styles & ~flag;
    }

    protected boolean getStyle(int flag) {
        return (styles & flag) == flag;
    }

    /** Applies the style bits again: the control is repainted. */
    protected void updateStyles() {
        // Only repaints, so the stored style bits change nothing on screen, where WFC applies them
        // to the window.
        peer.repaint();
    }

    public void dispose() {
        if (parent != null) {
            parent.remove(this);
        }
        Control[] children = getControls();
        for (int i = 0; i < children.length; i++) {
            children[i].dispose();
        }
        super.dispose();
    }

    // ---------------------------------------------------------------- children

    public void add(Control c) {
        if (c.parent == this) {
            return;
        }
        if (c.parent != null) {
            c.parent.remove(c);
        }
        controls.addElement(c);
        c.parent = this;
        c.dockOrder = ++docks;
        container().add(c.peer);
        c.applyBounds();
        c.applyAmbient();
        c.applyEnabled();
        if (created) {
            c.createControl();
        }
        c.onParentChanged(Event.EMPTY);
        performLayout(c, "Parent");
        container().repaint();
    }

    public void remove(Control c) {
        if (c.parent != this) {
            return;
        }
        controls.removeElement(c);
        c.parent = null;
        container().remove(c.peer);
        c.onParentChanged(Event.EMPTY);
        performLayout(c, "Parent");
        container().repaint();
    }

    /**
     * Adds these child controls, in this order (the first is in front), beside the ones already
     * there: a dialog's button pane stays when its subclass sets its own controls.
     */
    public void setNewControls(Control[] newControls) {
        suspendLayout();
        try {
            for (int i = 0; i < newControls.length; i++) {
                add(newControls[i]);
            }
            // the array is in z-order, its first control on top; the bottom one is docked first
            for (int i = newControls.length - 1; i >= 0; i--) {
                newControls[i].dockOrder = ++docks;
            }
        } finally {
            resumeLayout();
        }
    }

    public Control[] getControls() {
        Control[] a = new Control[controls.size()];
        controls.copyInto(a);
        return a;
    }

    public Control getControl(int index) {
        return (Control) controls.elementAt(index);
    }

    public int getControlCount() {
        return controls.size();
    }

    /** Whether the control is this one's child or further below it. */
    public boolean contains(Control c) {
        for (Control x = c == null ? null : c.parent; x != null; x = x.parent) {
            if (x == this) {
                return true;
            }
        }
        return false;
    }

    /** The position of this control among its parent's children (0 is in front), or -1. */
    public int getControlIndex() {
        return parent == null ? -1 : parent.controls.indexOf(this);
    }

    /** The child controls in tab order. */
    public Control[] getTabList() {
        Control[] a = getControls();
        for (int i = 1; i < a.length; i++) {
            Control c = a[i];
            int j = i - 1;
            while (j >= 0 && a[j].tabIndex > c.tabIndex) {
                a[j + 1] = a[j];
                j--;
            }
            a[j + 1] = c;
        }
        return a;
    }

    public Control getParent() {
        return parent;
    }

    /** Called when the control is put into a parent or taken out of it. */
    protected void onParentChanged(Event e) {
    }

    /** The control's name (the designer's; no code here names a control, so it is empty). */
    public String getName() {
        return name;
    }

    public void setParent(Control newParent) {
        if (newParent == null) {
            if (parent != null) {
                parent.remove(this);
            }
        } else {
            newParent.add(this);
        }
    }

    /** The form the control is on (the control itself for a form), or null. */
    public Form getForm() {
        for (Control c = this; c != null; c = c.parent) {
            if (c instanceof Form) {
                return (Form) c;
            }
        }
        return null;
    }

    public void bringToFront() {
        if (parent != null) {
            parent.controls.removeElement(this);
            parent.controls.insertElementAt(this, 0);
            parent.container().setComponentZOrder(peer, 0);
            parent.performLayout(this, "ChildIndex");
            parent.container().repaint();
        }
    }

    public void sendToBack() {
        if (parent != null) {
            parent.controls.removeElement(this);
            parent.controls.addElement(this);
            parent.container().setComponentZOrder(peer, parent.container().getComponentCount() - 1);
            parent.performLayout(this, "ChildIndex");
            parent.container().repaint();
        }
    }

    // ---------------------------------------------------------------- layout

    public void suspendLayout() {
        layoutSuspended++;
    }

    public void resumeLayout() {
        if (layoutSuspended > 0) {
            layoutSuspended--;
        }
        if (layoutSuspended == 0 && layoutPending) {
            layoutPending = false;
            performLayout(null, null);
        }
    }

    /** Lays out the children now (unless layout is suspended). */
    public void performLayout() {
        performLayout(null, null);
    }

    void performLayout(Control affected, String property) {
        if (layoutSuspended > 0) {
            layoutPending = true;
            return;
        }
        if (layingOut) {
            return;
        }
        layingOut = true;
        try {
            onLayout(new LayoutEvent(affected, property));
        } finally {
            layingOut = false;
        }
    }

    /** Moves anchored children by the change of the client size, then docks the docked ones. */
    void layoutChildren() {
        Point client = getClientSize();
        if (layoutWidth >= 0 && (client.x != layoutWidth || client.y != layoutHeight)) {
            int dw = client.x - layoutWidth;
            int dh = client.y - layoutHeight;
            for (int i = 0; i < controls.size(); i++) {
                Control c = (Control) controls.elementAt(i);
                if (c.dock != DockStyle.NONE) {
                    continue;
                }
                int x = c.left;
                int y = c.top;
                int w = c.width;
                int h = c.height;
                if ((c.anchor & AnchorStyles.RIGHT) != 0) {
                    if ((c.anchor & AnchorStyles.LEFT) != 0) {
                        w += dw;
                    } else {
                        x += dw;
                    }
                } else if ((c.anchor & AnchorStyles.LEFT) == 0) {
                    x += dw / 2;
                }
                if ((c.anchor & AnchorStyles.BOTTOM) != 0) {
                    if ((c.anchor & AnchorStyles.TOP) != 0) {
                        h += dh;
                    } else {
                        y += dh;
                    }
                } else if ((c.anchor & AnchorStyles.TOP) == 0) {
                    y += dh / 2;
                }
                c.setBoundsCore(x, y, Math.max(0, w), Math.max(0, h));
            }
        }
        layoutWidth = client.x;
        layoutHeight = client.y;
        Rectangle area = getDisplayRect();
        // Docked in the order they were added (those of one setNewControls from its last one);
        // the fill controls take the room the others leave.
        Control[] docked = new Control[controls.size()];
        controls.copyInto(docked);
        Arrays.sort(docked, new Comparator() {
            public int compare(Object a, Object b) {
                Control x = (Control) a;
                Control y = (Control) b;
                if ((x.dock == DockStyle.FILL) != (y.dock == DockStyle.FILL)) {
                    return x.dock == DockStyle.FILL ? 1 : -1;
                }
                return x.dockOrder - y.dockOrder;
            }
        });
        for (int i = 0; i < docked.length; i++) {
            Control c = docked[i];
            if (!c.visible || c.dock == DockStyle.NONE) {
                continue;
            }
            switch (c.dock) {
            case DockStyle.TOP:
                c.setBoundsCore(area.x, area.y, area.width, c.height);
                area.y += c.height;
                area.height -= c.height;
                break;
            case DockStyle.BOTTOM:
                c.setBoundsCore(area.x, area.y + area.height - c.height, area.width, c.height);
                area.height -= c.height;
                break;
            case DockStyle.LEFT:
                c.setBoundsCore(area.x, area.y, c.width, area.height);
                area.x += c.width;
                area.width -= c.width;
                break;
            case DockStyle.RIGHT:
                c.setBoundsCore(area.x + area.width - c.width, area.y, c.width, area.height);
                area.width -= c.width;
                break;
            default:
                c.setBoundsCore(area.x, area.y, Math.max(0, area.width), Math.max(0, area.height));
                break;
            }
            if (area.width < 0) {
                area.width = 0;
            }
            if (area.height < 0) {
                area.height = 0;
            }
        }
    }

    public int getDock() {
        return dock;
    }

    public void setDock(int value) {
        if (dock != value) {
            dock = value;
            if (parent != null) {
                parent.performLayout(this, "Dock");
            }
        }
    }

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int value) {
        anchor = value;
        dock = DockStyle.NONE;
    }

    // ---------------------------------------------------------------- bounds

    /** Sets the bounds, raising move and resize and laying out the children when the size changed. */
    void setBoundsCore(int x, int y, int w, int h) {
        boolean moved = x != left || y != top;
        boolean resized = w != width || h != height;
        left = x;
        top = y;
        width = w;
        height = h;
        applyBounds();
        if (moved) {
            onMove(Event.EMPTY);
        }
        if (resized) {
            onResize(Event.EMPTY);
            performLayout(this, "Bounds");
            peer.revalidate();
            peer.repaint();
        }
        if ((moved || resized) && parent != null && dock != DockStyle.NONE) {
            parent.performLayout(this, "Bounds");
        }
    }

    /** Puts the peer at the bounds, inside the parent's client area. */
    void applyBounds() {
        Insets in = parent == null ? new Insets(0, 0, 0, 0) : parent.container().getInsets();
        peer.setBounds(left + in.left, top + in.top, width, height);
    }

    public void setBounds(int x, int y, int w, int h) {
        setBoundsCore(x, y, w, h);
    }

    public void setBounds(Rectangle r) {
        setBoundsCore(r.x, r.y, r.width, r.height);
    }

    public Rectangle getBounds() {
        return new Rectangle(left, top, width, height);
    }

    public void setLocation(int x, int y) {
        setBoundsCore(x, y, width, height);
    }

    public void setLocation(Point p) {
        setBoundsCore(p.x, p.y, width, height);
    }

    public Point getLocation() {
        return new Point(left, top);
    }

    public void setSize(int w, int h) {
        setBoundsCore(left, top, w, h);
    }

    public void setSize(Point p) {
        setBoundsCore(left, top, p.x, p.y);
    }

    public Point getSize() {
        return new Point(width, height);
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        setBoundsCore(value, top, width, height);
    }

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        setBoundsCore(left, value, width, height);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        setBoundsCore(left, top, value, height);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        setBoundsCore(left, top, width, value);
    }

    public int getRight() {
        return left + width;
    }

    public int getBottom() {
        return top + height;
    }

    /** The size of the area inside the border. */
    public Point getClientSize() {
        Insets in = container().getInsets();
        return new Point(Math.max(0, width - in.left - in.right), Math.max(0, height - in.top - in.bottom));
    }

    public void setClientSize(int w, int h) {
        Insets in = container().getInsets();
        setSize(w + in.left + in.right, h + in.top + in.bottom);
    }

    public void setClientSize(Point p) {
        setClientSize(p.x, p.y);
    }

    public Rectangle getClientRect() {
        Point s = getClientSize();
        return new Rectangle(0, 0, s.x, s.y);
    }

    /** The part of the client area where children are docked. */
    public Rectangle getDisplayRect() {
        return getClientRect();
    }

    /** The bounds of the control on the screen. */
    java.awt.Rectangle screenBounds() {
        if (peer.isShowing()) {
            java.awt.Point p = peer.getLocationOnScreen();
            return new java.awt.Rectangle(p.x, p.y, width, height);
        }
        return new java.awt.Rectangle(left, top, width, height);
    }

    /** The screen point in client coordinates. */
    public Point pointToClient(Point p) {
        java.awt.Point q = new java.awt.Point(p.x, p.y);
        if (container().isShowing()) {
            SwingUtilities.convertPointFromScreen(q, container());
        }
        Insets in = container().getInsets();
        return new Point(q.x - in.left, q.y - in.top);
    }

    /** The client rectangle in screen coordinates. */
    public Rectangle rectToScreen(Rectangle r) {
        Point p = pointToScreen(new Point(r.x, r.y));
        return new Rectangle(p.x, p.y, r.width, r.height);
    }

    /** The visible child control at the point (client coordinates), the front one first; or null. */
    public Control getChildAtPoint(Point p) {
        for (int i = 0; i < controls.size(); i++) {
            Control c = (Control) controls.elementAt(i);
            if (c.visible && p.x >= c.left && p.y >= c.top && p.x < c.left + c.width && p.y < c.top + c.height) {
                return c;
            }
        }
        return null;
    }

    /** The client point in screen coordinates. */
    public Point pointToScreen(Point p) {
        Insets in = container().getInsets();
        java.awt.Point q = new java.awt.Point(p.x + in.left, p.y + in.top);
        if (container().isShowing()) {
            SwingUtilities.convertPointToScreen(q, container());
        }
        return new Point(q.x, q.y);
    }

    // ---------------------------------------------------------------- appearance

    public String getText() {
        return text;
    }

    public void setText(String value) {
        String v = value == null ? "" : value;
        if (!v.equals(text)) {
            text = v;
            applyText();
            onTextChanged(Event.EMPTY);
        }
    }

    /** Shows the text in the peer. */
    void applyText() {
        peer.repaint();
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        if (visible != value) {
            visible = value;
            peer.setVisible(value);
            if (value && parent != null && parent.created) {
                createControl();
            }
            if (parent != null) {
                parent.performLayout(this, "Visible");
            }
        }
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }

    /** Whether the control and every control above it are enabled. */
    public boolean getEnabled() {
        return enabled && (parent == null || parent.getEnabled());
    }

    public void setEnabled(boolean value) {
        if (enabled != value) {
            enabled = value;
            applyEnabled();
        }
    }

    /** Shows the enabled state in the peers of this control and its children. */
    void applyEnabled() {
        boolean e = getEnabled();
        peer.setEnabled(e);
        events.setEnabled(e);
        for (int i = 0; i < controls.size(); i++) {
            ((Control) controls.elementAt(i)).applyEnabled();
        }
    }

    /** The font set, else the parent's, else the default one. */
    public Font getFont() {
        if (font != null) {
            return font;
        }
        return parent != null ? parent.getFont() : Font.DEFAULT_GUI;
    }

    public void setFont(Font value) {
        font = value;
        applyAmbient();
    }

    /** The colour set, else the control's own default, else the parent's. */
    public Color getBackColor() {
        if (backColor != null) {
            return backColor;
        }
        Color d = defaultBackColor();
        if (d != null) {
            return d;
        }
        return parent != null ? parent.getBackColor() : Color.CONTROL;
    }

    public void setBackColor(Color value) {
        backColor = value;
        applyAmbient();
    }

    public void resetBackColor() {
        setBackColor(null);
    }

    public Color getForeColor() {
        if (foreColor != null) {
            return foreColor;
        }
        return parent != null ? parent.getForeColor() : Color.CONTROLTEXT;
    }

    public void setForeColor(Color value) {
        foreColor = value;
        applyAmbient();
    }

    /** Shows the font and colours (own or taken from above) in the peers of this control and its children. */
    void applyAmbient() {
        Font font = getFont();
        Color back = getBackColor();
        Color fore = getForeColor();
        java.awt.Font f = (font != null ? font : Font.DEFAULT_GUI).toAwt();
        java.awt.Color b = (back != null ? back : Color.CONTROL).toAwt();
        java.awt.Color fg = (fore != null ? fore : Color.CONTROLTEXT).toAwt();
        peer.setFont(f);
        peer.setBackground(b);
        peer.setForeground(fg);
        if (events != peer) {
            events.setFont(f);
            events.setBackground(b);
            events.setForeground(fg);
        }
        for (int i = 0; i < controls.size(); i++) {
            ((Control) controls.elementAt(i)).applyAmbient();
        }
        peer.repaint();
    }

    public ContextMenu getContextMenu() {
        return contextMenu;
    }

    public void setContextMenu(ContextMenu value) {
        contextMenu = value;
    }

    public void setCursor(Cursor value) {
        peer.setCursor(value == null ? null : value.awt);
        events.setCursor(value == null ? null : value.awt);
    }

    /** Shapes the control (a form: its window) to the region. */
    public void setRegion(Region value) {
        // The region is only kept here, and the peer stays rectangular. WFC clips the window to
        // the region.
        region = value;
        peer.repaint();
    }

    public Region getRegion() {
        return region;
    }

    public void invalidate() {
        peer.repaint();
    }

    /** Repaints the rectangle (client coordinates). */
    public void invalidate(Rectangle r) {
        Insets in = container().getInsets();
        container().repaint(r.x + in.left, r.y + in.top, r.width, r.height);
    }

    /** Paints what is invalid now. */
    public void update() {
        if (SwingUtilities.isEventDispatchThread()) {
            peer.paintImmediately(0, 0, width, height);
        } else {
            peer.repaint();
        }
    }

    // ---------------------------------------------------------------- focus and tab order

    public boolean focus() {
        if (!canFocus()) {
            return false;
        }
        events.requestFocusInWindow();
        return true;
    }

    public void select() {
        focus();
    }

    public boolean canFocus() {
        return visible && getEnabled() && events.isFocusable();
    }

    /** Whether the control or one inside it has the focus. */
    public boolean getFocused() {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return owner != null && (owner == events || owner == peer);
    }

    public boolean containsFocus() {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return owner != null && SwingUtilities.isDescendingFrom(owner, peer);
    }

    /**
     * Gives the focus to the control after (forward) or before the given one in tab order among
     * this control's children (nested: and the children of those); wrap goes round at the end.
     * Returns whether a control took the focus.
     */
    public boolean selectNextControl(Control ctl, boolean forward, boolean tabStopOnly, boolean nested, boolean wrap) {
        Vector order = new Vector();
        tabOrder(order, tabStopOnly, nested);
        int at = -1;
        for (int i = 0; i < order.size() && at < 0; i++) {
            Control c = (Control) order.elementAt(i);
            if (c == ctl || c.contains(ctl) || (ctl != null && ctl.contains(c))) {
                at = i;
            }
        }
        int n = order.size();
        for (int step = 1; step <= n; step++) {
            int i = at < 0 ? (forward ? step - 1 : n - step) : at + (forward ? step : -step);
            if (i < 0 || i >= n) {
                if (!wrap) {
                    return false;
                }
                i = (i + n) % n;
            }
            Control c = (Control) order.elementAt(i);
            if (c != ctl && c.focus()) {
                return true;
            }
        }
        return false;
    }

    /** The controls below this one that can take the focus, in tab order. */
    private void tabOrder(Vector order, boolean tabStopOnly, boolean nested) {
        Control[] list = getTabList();
        for (int i = 0; i < list.length; i++) {
            Control c = list[i];
            if (!c.visible || !c.getEnabled()) {
                continue;
            }
            if (nested && c.controls.size() > 0) {
                c.tabOrder(order, tabStopOnly, nested);
            } else if ((!tabStopOnly || c.tabStop) && c.events.isFocusable()) {
                order.addElement(c);
            }
        }
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int value) {
        tabIndex = value;
    }

    public boolean getTabStop() {
        return tabStop;
    }

    public void setTabStop(boolean value) {
        tabStop = value;
    }

    // ---------------------------------------------------------------- drag and drop

    public boolean getAllowDrop() {
        return allowDrop;
    }

    public void setAllowDrop(boolean value) {
        allowDrop = value;
        if (value) {
            DropTargetListener l = new DropListener();
            new DropTarget(events, DnDConstants.ACTION_COPY_OR_MOVE | DnDConstants.ACTION_LINK, l, true);
            if (peer != events) {
                new DropTarget(peer, DnDConstants.ACTION_COPY_OR_MOVE | DnDConstants.ACTION_LINK, l, true);
            }
        } else {
            events.setDropTarget(null);
            if (peer != events) {
                peer.setDropTarget(null);
            }
        }
    }

    /** The data a Swing drag carries, as a data object. */
    static IDataObject dataOf(Transferable t) {
        try {
            if (t.isDataFlavorSupported(DataObjectTransfer.FLAVOR)) {
                return (IDataObject) t.getTransferData(DataObjectTransfer.FLAVOR);
            }
            com.ms.wfc.app.DataObject d = new com.ms.wfc.app.DataObject();
            if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                java.util.List files = (java.util.List) t.getTransferData(DataFlavor.javaFileListFlavor);
                String[] names = new String[files.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = ((java.io.File) files.get(i)).getAbsolutePath();
                }
                d.setData("FileDrop", names);
            }
            if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                String s = (String) t.getTransferData(DataFlavor.stringFlavor);
                d.setData("Text", s);
                d.setData("UnicodeText", s);
                d.setData(com.ms.wfc.app.DataFormats.CF_STRINGCLASS, s);
            }
            return d;
        } catch (Exception e) {
            return new com.ms.wfc.app.DataObject();
        }
    }

    static int effectOf(int action) {
        int e = 0;
        if ((action & DnDConstants.ACTION_COPY) != 0) {
            e |= 1;
        }
        if ((action & DnDConstants.ACTION_MOVE) != 0) {
            e |= 2;
        }
        if ((action & DnDConstants.ACTION_LINK) != 0) {
            e |= 4;
        }
        return e;
    }

    static int actionOf(int effect) {
        int a = 0;
        if ((effect & 1) != 0) {
            a |= DnDConstants.ACTION_COPY;
        }
        if ((effect & 2) != 0) {
            a |= DnDConstants.ACTION_MOVE;
        }
        if ((effect & 4) != 0) {
            a |= DnDConstants.ACTION_LINK;
        }
        return a;
    }

    /** Raises the drag events of this control from Swing's drop target. */
    private final class DropListener implements DropTargetListener {
        private DragEvent event(Transferable t, java.awt.Point p, Component source, int actions, int action) {
            java.awt.Point s = new java.awt.Point(p);
            SwingUtilities.convertPointToScreen(s, source);
            int keys = 0;
            if ((modifierKeys & Key.SHIFT) != 0) {
                keys |= 4;
            }
            if ((modifierKeys & Key.CONTROL) != 0) {
                keys |= 8;
            }
            return new DragEvent(dataOf(t), keys | (mouseButtons == 0 ? 1 : 0), s.x, s.y, effectOf(actions), effectOf(action));
        }

        private void answer(DropTargetDragEvent e, DragEvent de) {
            int a = actionOf(de.effect & de.allowedEffect);
            if (a == 0) {
                e.rejectDrag();
            } else {
                e.acceptDrag(a);
            }
        }

        public void dragEnter(DropTargetDragEvent e) {
            DragEvent de = event(e.getTransferable(), e.getLocation(), e.getDropTargetContext().getComponent(),
                    e.getSourceActions(), e.getDropAction());
            de.effect = 0;
            onDragEnter(de);
            onDragOver(de);
            answer(e, de);
        }

        public void dragOver(DropTargetDragEvent e) {
            DragEvent de = event(e.getTransferable(), e.getLocation(), e.getDropTargetContext().getComponent(),
                    e.getSourceActions(), e.getDropAction());
            de.effect = 0;
            onDragOver(de);
            answer(e, de);
        }

        public void dropActionChanged(DropTargetDragEvent e) {
            dragOver(e);
        }

        public void dragExit(DropTargetEvent e) {
            onDragLeave(Event.EMPTY);
        }

        public void drop(DropTargetDropEvent e) {
            DragEvent de = event(e.getTransferable(), e.getLocation(), e.getDropTargetContext().getComponent(),
                    e.getSourceActions(), e.getDropAction());
            de.effect = 0;
            onDragOver(de);
            int a = actionOf(de.effect & de.allowedEffect);
            if (a == 0) {
                e.rejectDrop();
                return;
            }
            e.acceptDrop(a);
            try {
                onDragDrop(de);
            } finally {
                e.dropComplete(true);
            }
        }
    }

    /**
     * Drags the data from this control (with the mouse button that is down) until it is dropped;
     * returns the effect done (none 0, copy 1, move 2, link 4).
     */
    public int doDragDrop(IDataObject data, int allowedEffects) {
        java.awt.event.MouseEvent trigger = lastMouseEvent;
        if (trigger == null || mouseButtons == 0) {
            return 0;
        }
        return DataObjectTransfer.drag(events, trigger, data, actionOf(allowedEffects));
    }

    // ---------------------------------------------------------------- static state

    /** The mouse buttons that are down (left 0x100000, right 0x200000, middle 0x400000). */
    public static int getMouseButtons() {
        return mouseButtons;
    }

    /** The modifier keys that are down (Key.SHIFT, CONTROL, ALT). */
    public static int getModifierKeys() {
        return modifierKeys;
    }

    /** The mouse position on the screen. */
    public static Point getMousePosition() {
        PointerInfo pi = java.awt.GraphicsEnvironment.isHeadless() ? null : MouseInfo.getPointerInfo();
        if (pi == null) {
            return new Point(0, 0);
        }
        java.awt.Point p = pi.getLocation();
        return new Point(p.x, p.y);
    }

    /** Whether the text marks the character as its mnemonic (with a single '&' before it). */
    public static boolean isMnemonic(char c, String text) {
        if (text == null) {
            return false;
        }
        int i = mnemonicIndex(text);
        return i >= 0 && Character.toUpperCase(stripMnemonic(text).charAt(i)) == Character.toUpperCase(c);
    }

    /** The text without its mnemonic marks ("&&" shows one '&'). */
    static String stripMnemonic(String text) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' && i + 1 < text.length()) {
                i++;
                c = text.charAt(i);
            }
            b.append(c);
        }
        return b.toString();
    }

    /** The index in the stripped text of the mnemonic character, or -1. */
    static int mnemonicIndex(String text) {
        int shown = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' && i + 1 < text.length()) {
                i++;
                if (text.charAt(i) != '&') {
                    return shown;
                }
            }
            shown++;
        }
        return -1;
    }

    // ---------------------------------------------------------------- threads

    /** Calls the delegate with the arguments on the user-interface thread and waits for it. */
    public Object invoke(Delegate d, Object[] args) {
        if (SwingUtilities.isEventDispatchThread()) {
            return d.dynamicInvoke(args);
        }
        final Delegate fd = d;
        final Object[] fa = args;
        final Object[] result = new Object[1];
        final Throwable[] failure = new Throwable[1];
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        result[0] = fd.dynamicInvoke(fa);
                    } catch (Throwable t) {
                        failure[0] = t;
                    }
                }
            });
        } catch (Exception e) {
            throw new com.ms.wfc.core.WFCException(e.toString());
        }
        if (failure[0] instanceof RuntimeException) {
            throw (RuntimeException) failure[0];
        }
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        return result[0];
    }

    public Object invoke(Delegate d) {
        return invoke(d, new Object[0]);
    }

    /** Calls the delegate with the arguments on the user-interface thread later. */
    public void invokeAsync(Delegate d, Object[] args) {
        final Delegate fd = d;
        final Object[] fa = args;
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                fd.dynamicInvoke(fa);
            }
        });
    }

    public void invokeAsync(Delegate d) {
        invokeAsync(d, new Object[0]);
    }

    public String toString() {
        return getClass().getName() + "[" + text + "]";
    }

    /** Describes the properties and events of a control class (for designers). */
    public static class ClassInfo {
    }
}
