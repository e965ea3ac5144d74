// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Font, backed by java.awt.Font.
package com.ms.wfc.ui;

import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * A font: name, size (in points, whatever the units value says), weight (400 normal, 700
 * bold), italic, underline, strikeout, character set and orientation. It shows as the Java
 * font of that name, a point being 96/72 pixels as on the screens the forms were laid out for.
 */
public final class Font {
    /** The default font of the user interface (Java's logical "Dialog" font, 8 points). */
    public static final Font DEFAULT_GUI = new Font("Dialog", 8.0f);

    private static final int DEFAULT_UNITS = 8;

    private final String name;
    private final float size;
    private final int units;
    private final int weight;
    private final boolean italic;
    private final boolean underline;
    private final boolean strikeout;
    private final int charSet;
    private final int orientation;
    private java.awt.Font awt;

    public Font(String name, float size) {
        this(name, size, DEFAULT_UNITS, 400, false, false, false, 1, 0);
    }

    public Font(String name, float size, int units, int weight, boolean italic, boolean underline,
            boolean strikeout, int charSet, int orientation) {
        this.name = name;
        this.size = size;
        this.units = units;
        this.weight = weight;
        this.italic = italic;
        this.underline = underline;
        this.strikeout = strikeout;
        this.charSet = charSet;
        this.orientation = orientation;
    }

    /** The font with the given size and style in place of the base font's. */
    public Font(Font font, float size, int units, int weight, boolean italic, boolean underline, boolean strikeout) {
        this(font.name, size, units, weight, italic, underline, strikeout, font.charSet, font.orientation);
    }

    /** The font with the given weight and style in place of the base font's. */
    public Font(Font font, int weight, boolean italic, boolean underline, boolean strikeout) {
        this(font.name, font.size, font.units, weight, italic, underline, strikeout, font.charSet, font.orientation);
    }

    /** The font the descriptor describes (its height is the size in points). */
    public Font(FontDescriptor d) {
        this(d.fullName, d.height, DEFAULT_UNITS, d.weight, d.italic, d.underline, d.strikeout, d.charSet, 0);
    }

    /** The font the metrics describe (its height is the size in points). */
    public Font(FontMetrics m) {
        this(m.fullName, m.height, DEFAULT_UNITS, m.weight, m.italic, m.underline, m.strikeout, m.charSet, 0);
    }

    public String getName() {
        return name;
    }

    public float getSize() {
        return size;
    }

    /** The size in the units given, which all count as points here. */
    public float getSize(int units) {
        return size;
    }

    public int getUnits() {
        return units;
    }

    public int getWeight() {
        return weight;
    }

    public boolean getBold() {
        return weight >= 600;
    }

    public boolean getItalic() {
        return italic;
    }

    public boolean getUnderline() {
        return underline;
    }

    public boolean getStrikeout() {
        return strikeout;
    }

    public int getCharacterSet() {
        return charSet;
    }

    public int getOrientation() {
        return orientation;
    }

    /** The metrics of the font; their height is the size in points. */
    public FontMetrics getFontMetrics() {
        FontMetrics m = new FontMetrics();
        m.fullName = name;
        m.height = Math.round(size);
        m.weight = weight;
        m.italic = italic;
        m.underline = underline;
        m.strikeout = strikeout;
        m.charSet = charSet;
        java.awt.FontMetrics fm = new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB)
                .getGraphics().getFontMetrics(toAwt());
        m.ascent = fm.getAscent();
        m.descent = fm.getDescent();
        return m;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Font)) {
            return false;
        }
        Font f = (Font) o;
        return f.name.equals(name) && f.size == size && f.weight == weight && f.italic == italic
                && f.underline == underline && f.strikeout == strikeout;
    }

    public int hashCode() {
        return name.hashCode() ^ Float.floatToIntBits(size) ^ weight;
    }

    public String toString() {
        return name + " " + size + "pt";
    }

    /** The Java font this one shows as. */
    synchronized java.awt.Font toAwt() {
        if (awt == null) {
            Map attrs = new HashMap();
            attrs.put(TextAttribute.FAMILY, name);
            attrs.put(TextAttribute.SIZE, new Float(size * 96f / 72f));
            attrs.put(TextAttribute.WEIGHT, weight >= 600 ? TextAttribute.WEIGHT_BOLD : TextAttribute.WEIGHT_REGULAR);
            attrs.put(TextAttribute.POSTURE, italic ? TextAttribute.POSTURE_OBLIQUE : TextAttribute.POSTURE_REGULAR);
            if (underline) {
                attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
            }
            if (strikeout) {
                attrs.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
            }
            awt = new java.awt.Font(attrs);
        }
        return awt;
    }

    /** The font of a Java font. */
    static Font fromAwt(java.awt.Font f) {
        return new Font(f.getName(), f.getSize2D() * 72f / 96f, DEFAULT_UNITS, f.isBold() ? 700 : 400,
                f.isItalic(), false, false, 1, 0);
    }
}
