// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ContextMenu, backed by javax.swing.JPopupMenu.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A pop-up menu shown over a control (by the code, or by a right click on a control that has
 * it). Raises popup before it shows; show returns when the menu has closed and the chosen
 * item's click has run.
 */
public class ContextMenu extends Menu {
    private static final Object EVENT_POPUP = new Object();

    private Control sourceControl;

    public ContextMenu() {
    }

    public ContextMenu(MenuItem[] items) {
        setMenuItems(items);
    }

    /** Shows the menu at the point (client coordinates of the control). */
    public void show(Control control, Point pos) {
        sourceControl = control;
        onPopup(Event.EMPTY);
        final JPopupMenu popup = new JPopupMenu();
        fill(popup);
        if (popup.getComponentCount() == 0 || !control.peer.isShowing()) {
            return;
        }
        java.awt.Insets in = control.container().getInsets();
        // Called off the Swing thread, show returns at once while the menu is still open, unlike
        // the Win32 pop-up menu, which returns only when it closes.
        final SecondaryLoop loop = SwingUtilities.isEventDispatchThread()
                ? Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop() : null;
        popup.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                if (loop != null) {
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            loop.exit();
                        }
                    });
                }
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        popup.show(control.container(), pos.x + in.left, pos.y + in.top);
        if (loop != null && popup.isVisible()) {
            loop.enter();
        }
    }

    /** The control the menu was last shown over. */
    public Control getSourceControl() {
        return sourceControl;
    }

    protected void onPopup(Event e) {
        com.ms.lang.Delegate d = getEventHandler(EVENT_POPUP);
        if (d != null) {
            d.dynamicInvoke(new Object[] { this, e });
        }
    }

    public void addOnPopup(EventHandler h) { addEventHandler(EVENT_POPUP, h); }
    public void removeOnPopup(EventHandler h) { removeEventHandler(EVENT_POPUP, h); }
}
