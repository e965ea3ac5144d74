// Stand-in for Microsoft's WFC class com.ms.wfc.ui.FontMetrics, backed by the JDK.
package com.ms.wfc.ui;

/** Metrics of a font; height is its size in points, ascent and descent are in pixels. */
public class FontMetrics {
    public String fullName;
    public int height;
    public int ascent;
    public int descent;
    public int weight = 400;
    public boolean italic;
    public boolean underline;
    public boolean strikeout;
    public int charSet = 1;
}
