// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Bitmap, backed by java.awt.image.BufferedImage.
package com.ms.wfc.ui;

/** A bitmap; one whose file can't be read is a blank 16x16 placeholder. */
public class Bitmap extends Image {
    public Bitmap(String fileName) {
        super(read(fileName, 16, 16));
    }

    public Bitmap(int width, int height) {
        super(blank(width, height));
    }

    /** The bitmap a handle stands for (a blank one for an unknown handle). */
    public Bitmap(int handle) {
        super(copy(fromHandle(handle)));
    }

    private static java.awt.image.BufferedImage copy(java.awt.image.BufferedImage b) {
        if (b == null) {
            return blank(16, 16);
        }
        java.awt.image.BufferedImage c = blank(b.getWidth(), b.getHeight());
        c.getGraphics().drawImage(b, 0, 0, null);
        return c;
    }

    /** A graphics object that draws into the bitmap. */
    public Graphics getGraphics() {
        return new Graphics(image.createGraphics());
    }

    /** The bitmap as a COM picture. */
    protected com.ms.wfc.ole32.IPicture getPicture() {
        return new Picture(image);
    }
}
