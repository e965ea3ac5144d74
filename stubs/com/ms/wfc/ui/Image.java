// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Image, backed by java.awt.image.BufferedImage.
package com.ms.wfc.ui;

import java.awt.image.BufferedImage;
import java.util.Hashtable;

/**
 * The base of bitmaps and icons: a Java image. A handle is a number that stands for the image
 * inside this program.
 */
public abstract class Image {
    private static final Hashtable handles = new Hashtable();
    private static int nextHandle = 1;

    BufferedImage image;
    private int handle;

    Image(BufferedImage image) {
        this.image = image;
    }

    /** A blank (transparent) image of the size. */
    static BufferedImage blank(int width, int height) {
        return new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
    }

    /** The image of the file (any format Java reads), or a blank one of the size when it can't be read. */
    static BufferedImage read(String fileName, int width, int height) {
        try {
            java.io.File f = new java.io.File(com.ms.wfc.io.File.getFullPath(fileName));
            if (f.isFile()) {
                BufferedImage b = javax.imageio.ImageIO.read(f);
                if (b != null) {
                    return b;
                }
            }
        } catch (Exception e) {
            // unreadable: a blank placeholder
        }
        return blank(width, height);
    }

    /** The image a handle stands for, or null. */
    static BufferedImage fromHandle(int handle) {
        Image i = (Image) handles.get(new Integer(handle));
        return i == null ? null : i.image;
    }

    public Point getSize() {
        return new Point(image.getWidth(), image.getHeight());
    }

    /** A number that stands for this image within the program. */
    public int getHandle() {
        synchronized (handles) {
            if (handle == 0) {
                handle = nextHandle++;
                handles.put(new Integer(handle), this);
            }
        }
        return handle;
    }
}
