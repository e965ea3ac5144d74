/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): a font.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsFont;

/**
 * A font of the project suite stand-in: the character set its texts are drawn in.
 */
class PsFont implements TPsFont {

    int charset;

    public void setCharset(int charset) {
        this.charset = charset;
    }
}
