package com.hp.ifc.ui;

import com.hp.ifc.util.AppLog;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Component;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseAdapter;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

/**
 * Icon of the client in the system tray (the notification area), where the system has one. It
 * shows a tool tip, can be shown and hidden, and raises MouseDown with the button and click
 * count of WFC (left 0x100000, right 0x200000). The tray shows a blank placeholder picture; the
 * icon given with setIcon is kept with the component.
 */
public class AppTrayIcon extends Component {

    private static final Object EVENT_MOUSE_DOWN = new Object();
    private static final int LEFT = 0x100000;
    private static final int RIGHT = 0x200000;
    private static final int MIDDLE = 0x400000;

    /** The system tray icon; made when the icon is first shown. */
    private TrayIcon trayIcon;
    private String text;
    private Icon icon;
    private boolean visible = false;
    private boolean enabled = true;

    public static final String REVISION = "$Revision: 1 $";

    public AppTrayIcon() {
        super();
    }

    private TrayIcon getTrayIcon() {
        if (trayIcon == null) {
            // The tray icon is made only on first use, so nothing touches the system tray before
            // the icon is shown. The picture is blank; setIcon does not change it.
            trayIcon = new TrayIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
            trayIcon.setImageAutoSize(true);
            // A tool tip set before the icon existed was only stored, so it is applied here.
            trayIcon.setToolTip(text);
            trayIcon.addMouseListener(new MouseAdapter() {
                public void mousePressed(java.awt.event.MouseEvent e) {
                    // While disabled, presses are ignored, though the icon stays in the tray.
                    if (!enabled)
                        return;
                    // Any button other than right or middle counts as left.
                    int button = SwingUtilities.isRightMouseButton(e) ? RIGHT
                               : (SwingUtilities.isMiddleMouseButton(e) ? MIDDLE : LEFT);
                    // The click count and position come from the AWT event; the wheel delta is
                    // always 0.
                    onMouseDown(new MouseEvent(button, e.getClickCount(), e.getX(), e.getY(), 0));
                }
            });
        }
        return trayIcon;
    }

    /** The tool tip shown over the icon. */
    public void setText(String text) {
        this.text = text;
        // Before the icon exists, the text is only stored, for getTrayIcon.
        if (trayIcon != null)
            trayIcon.setToolTip(text);
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public boolean getVisible() {
        return visible;
    }

    /**
     * Shows the icon in the system tray or removes it; without a system tray nothing is shown.
     */
    public void setVisible(boolean visible) {
        // A repeated call does nothing, so the icon is never added to the tray twice.
        if (this.visible == visible)
            return;
        // The flag is set even without a system tray, so getVisible reports what was asked.
        this.visible = visible;
        if (!SystemTray.isSupported())
            return;
        try {
            if (visible)
                SystemTray.getSystemTray().add(getTrayIcon());
            else if (trayIcon != null)
                SystemTray.getSystemTray().remove(trayIcon);
        } catch (Exception e) {
            // A failed add or remove is only logged; the flag keeps the requested state.
            AppLog.log("GUI", e);
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The icon has no window of its own. */
    public int getHandle() {
        return 0;
    }

    public void addOnMouseDown(MouseEventHandler handler) {
        addEventHandler(EVENT_MOUSE_DOWN, handler);
    }

    public void removeOnMouseDown(MouseEventHandler handler) {
        removeEventHandler(EVENT_MOUSE_DOWN, handler);
    }

    protected void onMouseDown(final MouseEvent e) {
        // mousePressed runs on the AWT event thread; the handlers run later, on the same thread,
        // once it returns. The handler is looked up at run time, so one removed in between is not
        // called.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                Delegate d = getEventHandler(EVENT_MOUSE_DOWN);
                if (d != null)
                    ((MouseEventHandler)d).invoke(AppTrayIcon.this, e);
            }
        });
    }

    public void dispose() {
        // The icon is taken out of the tray before the component is disposed.
        setVisible(false);
        super.dispose();
    }
}
