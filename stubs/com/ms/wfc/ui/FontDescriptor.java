// Stand-in for Microsoft's WFC class com.ms.wfc.ui.FontDescriptor, backed by the JDK.
package com.ms.wfc.ui;

/** Describes a font that the system offers; height is the size in points. */
public class FontDescriptor {
    public String fullName;
    public int height;
    public int weight = 400;
    public boolean italic;
    public boolean underline;
    public boolean strikeout;
    public int charSet = 1;
}
