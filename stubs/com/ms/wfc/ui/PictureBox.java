// Stand-in for Microsoft's WFC class com.ms.wfc.ui.PictureBox, backed by Swing.
package com.ms.wfc.ui;

/** Shows an image: size mode 0 at the top left, 1 stretched, 2 the box takes the image's size, 3 centred. */
public class PictureBox extends Control {
    private Image image;
    private int sizeMode;
    private int borderStyle;

    public PictureBox() {
        tabStop = false;
    }

    Point defaultSize() {
        return new Point(100, 50);
    }

    void paintPeer(java.awt.Graphics g) {
        if (image != null) {
            java.awt.Insets in = peer.getInsets();
            int w = width - in.left - in.right;
            int h = height - in.top - in.bottom;
            int iw = image.image.getWidth();
            int ih = image.image.getHeight();
            if (sizeMode == 1) {
                g.drawImage(image.image, in.left, in.top, w, h, null);
            } else if (sizeMode == 3) {
                g.drawImage(image.image, in.left + (w - iw) / 2, in.top + (h - ih) / 2, null);
            } else {
                g.drawImage(image.image, in.left, in.top, null);
            }
        }
        super.paintPeer(g);
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image value) {
        image = value;
        fit();
        peer.repaint();
    }

    public int getSizeMode() {
        return sizeMode;
    }

    public void setSizeMode(int value) {
        sizeMode = value;
        fit();
        peer.repaint();
    }

    private void fit() {
        if (sizeMode == 2 && image != null) {
            java.awt.Insets in = peer.getInsets();
            setSize(image.image.getWidth() + in.left + in.right, image.image.getHeight() + in.top + in.bottom);
        }
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
        peer.setBorder(Panel.border(value));
        peer.repaint();
    }
}
