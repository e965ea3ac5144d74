// Stand-in for Microsoft's WFC interface com.ms.wfc.ole32.IPicture, backed by the JDK.
package com.ms.wfc.ole32;

/** A COM picture (bitmaps and icons give one). */
public interface IPicture {
}
