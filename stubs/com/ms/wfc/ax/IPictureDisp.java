// Stand-in for Microsoft's WFC interface com.ms.wfc.ax.IPictureDisp, backed by the JDK.
package com.ms.wfc.ax;

/** The dispatch interface of a COM picture, as ActiveX controls take pictures. */
public interface IPictureDisp {
    /** The interface identifier of IPictureDisp. */
    String iid = "{7BF80981-BF32-101A-8BBB-00AA00300CAB}";
}
