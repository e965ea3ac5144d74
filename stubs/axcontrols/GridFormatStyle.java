/*
 * Stand-in for the grid ActiveX control (part of it): a format style.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSFormatStyle;

/**
 * A format style of the grid stand-in: the font and colours of the cells it applies to. Unset
 * colours (-1) and fonts keep the grid's own.
 */
class GridFormatStyle implements _JSFormatStyle {

    final String key;
    int backColor = -1;
    int foreColor = -1;
    boolean bold;
    boolean italic;
    boolean underline;
    boolean strikeThru;
    short charset;
    String fontName;

    GridFormatStyle(String key) {
        this.key = key;
    }

    public void setBackColor(int oleColor) {
        backColor = oleColor;
    }

    public void setFontBold(boolean bold) {
        this.bold = bold;
    }

    public void setFontCharset(short charset) {
        this.charset = charset;
    }

    public void setFontItalic(boolean italic) {
        this.italic = italic;
    }

    public void setFontName(String name) {
        fontName = name;
    }

    public void setFontStrikeThru(boolean strikeThru) {
        this.strikeThru = strikeThru;
    }

    public void setFontUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setForeColor(int oleColor) {
        foreColor = oleColor;
    }
}
