/*
 * Stand-in for the Gantt/project suite ActiveX controls (part of them): a bar style.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsBarStyle;
import com.hp.ifc.ui.psuite.TPsFont;

/**
 * The bar style of a graph of the project suite stand-in: the font of the bar texts.
 */
class PsBarStyle implements TPsBarStyle {

    private final PsFont font = new PsFont();

    public TPsFont getFont() {
        return font;
    }
}
