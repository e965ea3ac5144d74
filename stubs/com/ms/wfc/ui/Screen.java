// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Screen, backed by java.awt.GraphicsEnvironment.
package com.ms.wfc.ui;

import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Toolkit;

/** A display screen: its bounds and its working area (less task bars). */
public final class Screen {
    public final Rectangle bounds;
    private final Rectangle workingArea;

    private Screen(GraphicsConfiguration gc) {
        java.awt.Rectangle b = gc.getBounds();
        Insets in = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        bounds = new Rectangle(b.x, b.y, b.width, b.height);
        workingArea = new Rectangle(b.x + in.left, b.y + in.top, b.width - in.left - in.right, b.height - in.top - in.bottom);
    }

    public static Screen getPrimary() {
        return new Screen(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration());
    }

    /** The screen that shows the largest part of the control (the primary one when none does). */
    public static Screen fromControl(Control control) {
        java.awt.Rectangle r = control.screenBounds();
        GraphicsDevice[] devices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        GraphicsConfiguration best = null;
        long bestArea = 0;
        for (int i = 0; i < devices.length; i++) {
            GraphicsConfiguration gc = devices[i].getDefaultConfiguration();
            java.awt.Rectangle x = gc.getBounds().intersection(r);
            long a = x.isEmpty() ? 0 : (long) x.width * x.height;
            if (a > bestArea) {
                bestArea = a;
                best = gc;
            }
        }
        return best == null ? getPrimary() : new Screen(best);
    }

    public Rectangle getWorkingArea() {
        return new Rectangle(workingArea);
    }
}
