package com.hp.ifc.ui.grid.GridEX;

import com.ms.com.Variant;
import com.ms.wfc.core.Event;

/**
 * Arguments of the grid control's CardResize event, raised when the user resizes the cards.
 * Variant and array fields are by-reference values: what a handler puts into them goes back to
 * the control.
 */
public class CardResizeEvent extends Event {
    public final int NewCardWidth;
    /**
     * The field is final: a handler changes the Variant's content, never the reference, for the
     * control to see it.
     */
    public final Variant Cancel;

    public CardResizeEvent(int NewCardWidth, Variant Cancel) {
        this.NewCardWidth = NewCardWidth;
        this.Cancel = Cancel;
    }
}
