// Stand-in for Microsoft's WFC class com.ms.wfc.app.SystemInformation, backed by the JDK.
package com.ms.wfc.app;

import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;

/** Facts about the system and the screen, as Java knows them. */
public final class SystemInformation {
    private SystemInformation() {
    }

    /** The host name of this machine. */
    public static String getComputerName() {
        try {
            // This is Java's network host name; the Windows computer name can differ from it in
            // case and in length.
            return java.net.InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            String name = System.getenv("HOSTNAME");
            return name == null ? "localhost" : name;
        }
    }

    /** The name of the user running the program. */
    public static String getUserName() {
        return System.getProperty("user.name");
    }

    /** True where the default locale writes with a double-byte character set (Chinese, Japanese, Korean). */
    public static boolean getDBCSEnabled() {
        String lang = java.util.Locale.getDefault().getLanguage();
        return "zh".equals(lang) || "ja".equals(lang) || "ko".equals(lang);
    }

    /** The distance the mouse must move with a button down before a drag starts. */
    public static Point getDragSize() {
        Object t = Toolkit.getDefaultToolkit().getDesktopProperty("DnD.gestureMotionThreshold");
        int d = t instanceof Integer ? ((Integer) t).intValue() : 4;
        return new Point(d, d);
    }

    /** The largest size a window can be given: the extent of all screens. */
    public static Point getMaxWindowTrackSize() {
        java.awt.Rectangle all = new java.awt.Rectangle();
        if (!GraphicsEnvironment.isHeadless()) {
            java.awt.GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            for (int i = 0; i < devices.length; i++) {
                all = all.union(devices[i].getDefaultConfiguration().getBounds());
            }
        }
        return new Point(all.width, all.height);
    }

    /** The height of one menu item. */
    public static int getMenuHeight() {
        return new javax.swing.JMenuItem("X").getPreferredSize().height;
    }

    /** The size of the primary screen. */
    public static Point getPrimaryMonitorSize() {
        java.awt.Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        return new Point(d.width, d.height);
    }

    /** The primary screen less its task bars and panels. */
    public static Rectangle getWorkingArea() {
        GraphicsConfiguration gc = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        java.awt.Rectangle b = gc.getBounds();
        Insets in = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        return new Rectangle(b.x + in.left, b.y + in.top, b.width - in.left - in.right, b.height - in.top - in.bottom);
    }

    /** The folder of the kind given; Java knows only the user's home folder, which serves for all. */
    public static String getSpecialFolderPath(int folder) {
        return System.getProperty("user.home");
    }
}
