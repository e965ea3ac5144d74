package com.hp.ifc.ui.grid;

/**
 * Dispatch interface of a format style (font and colours) of the grid control.
 */
public interface _JSFormatStyle {
    /**
     * Both colour setters take an OLE_COLOR value packed into an int.
     */
    void setBackColor(int oleColor);
    void setFontBold(boolean bold);
    void setFontCharset(short charset);
    void setFontItalic(boolean italic);
    void setFontName(String name);
    void setFontStrikeThru(boolean strikeThru);
    void setFontUnderline(boolean underline);
    void setForeColor(int oleColor);
}
