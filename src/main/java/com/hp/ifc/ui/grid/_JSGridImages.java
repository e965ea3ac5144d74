package com.hp.ifc.ui.grid;

import com.ms.wfc.ax.IPictureDisp;

/**
 * Dispatch interface of the image list of the grid control; images are numbered from 1.
 */
public interface _JSGridImages {
    /**
     * Returns the number of the added image, to be used as an icon index.
     */
    short Add(IPictureDisp picture);
    short getCount();
}
