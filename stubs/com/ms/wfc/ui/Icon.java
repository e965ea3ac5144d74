// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Icon, backed by java.awt.image.BufferedImage.
package com.ms.wfc.ui;

/** An icon; one whose file can't be read (Java reads no .ico files) is a blank 32x32 placeholder. */
public class Icon extends Image {
    public Icon(String fileName) {
        super(read(fileName, 32, 32));
    }

    /** The icon of a picture (a blank one when the picture holds no image). */
    public Icon(com.ms.wfc.ole32.IPicture picture) {
        super(picture instanceof Picture ? ((Picture) picture).image : blank(32, 32));
    }

    /** The icon a handle stands for (a blank one for an unknown handle). */
    public Icon(int handle) {
        super(fromHandle(handle) != null ? fromHandle(handle) : blank(32, 32));
    }

    Icon(java.awt.image.BufferedImage image) {
        super(image);
    }

    /** The description of the icon as a picture: a COM picture object of it. */
    public Object getPICTDESC() {
        return new Picture(image);
    }
}
