// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ImageList, backed by the JDK.
package com.ms.wfc.ui;

import java.util.Vector;

/** A list of images of one size, used by list views, tree views and combo boxes. */
public class ImageList extends com.ms.wfc.core.Component {
    private final Vector images = new Vector();
    private Point imageSize = new Point(16, 16);

    public ImageList() {
    }

    /**
     * The transparent colour is ignored in this stub, while WFC's image list uses it to mask that
     * colour out of added images.
     */
    public ImageList(Point imageSize, Color transparentColor) {
        this.imageSize = new Point(imageSize.x, imageSize.y);
    }

    /** The colour behind the images' transparent parts; Swing shows them over the control instead. */
    public void setBackColor(Color value) {
    }

    /** Adds the image; returns its index. */
    public int addImage(Image image) {
        images.addElement(image);
        return images.size() - 1;
    }

    public int getImageCount() {
        return images.size();
    }

    public Image[] getImages() {
        Image[] a = new Image[images.size()];
        images.copyInto(a);
        return a;
    }

    /** The image of the index as an icon. */
    public Icon getIcon(int index) {
        Image i = (Image) images.elementAt(index);
        return i instanceof Icon ? (Icon) i : new Icon(i.image);
    }

    public void removeAll() {
        images.removeAllElements();
    }

    /** A number that stands for this list within the program. */
    public int getHandle() {
        return System.identityHashCode(this);
    }

    /** The image of the index scaled to the list's size, for Swing; null for an index out of range. */
    javax.swing.Icon swingIcon(int index) {
        if (index < 0 || index >= images.size()) {
            return null;
        }
        java.awt.image.BufferedImage b = ((Image) images.elementAt(index)).image;
        if (b.getWidth() != imageSize.x || b.getHeight() != imageSize.y) {
            return new javax.swing.ImageIcon(b.getScaledInstance(imageSize.x, imageSize.y, java.awt.Image.SCALE_SMOOTH));
        }
        return new javax.swing.ImageIcon(b);
    }
}
