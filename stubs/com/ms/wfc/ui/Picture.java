// Part of the stand-in for Microsoft's WFC (com.ms.wfc.ui): the COM picture of a bitmap or icon.
package com.ms.wfc.ui;

/** A COM picture object that holds a Java image. */
final class Picture implements com.ms.wfc.ole32.IPicture, com.ms.wfc.ax.IPictureDisp {
    final java.awt.image.BufferedImage image;

    Picture(java.awt.image.BufferedImage image) {
        this.image = image;
    }
}
