/*
 * Stand-in for the grid ActiveX control (part of it): the image list.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSGridImages;
import com.ms.wfc.ax.IPictureDisp;
import java.util.Vector;

/**
 * The images of the grid stand-in, numbered from 1, which icon columns and value lists refer to.
 * The pictures are kept; the stand-in draws no image.
 */
class GridImages implements _JSGridImages {

    private final Vector pictures = new Vector();

    public short Add(IPictureDisp picture) {
        pictures.addElement(picture);
        return (short) pictures.size();
    }

    public short getCount() {
        return (short) pictures.size();
    }
}
