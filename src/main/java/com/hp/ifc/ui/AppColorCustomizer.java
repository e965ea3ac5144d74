package com.hp.ifc.ui;

import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ColorDialog;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.LayoutEvent;

/**
 * Caption with a colour swatch and a button ("...") that chooses the colour in the colour
 * dialog. ColorChanged is raised when the user chose another colour.
 */
public class AppColorCustomizer extends Control {

    private static final Object EVENT_COLOR_CHANGED = new Object();
    private static final int BUTTON_WIDTH = 24;
    private static final int SWATCH_WIDTH = 40;

    private final Label lCaption = new Label();
    private final Label lSwatch = new Label();
    private final AppButton bChoose = new AppButton();
    private Color color = Color.BLACK;

    public static final String REVISION = "$Revision: 1 $";

    public AppColorCustomizer() {
        super();
        setSize(200, 24);
        lSwatch.setBorderStyle(2);
        lSwatch.setBackColor(color);
        bChoose.setText("...");
        bChoose.addOnClick(new EventHandler(this, "chooseClick"));
        setNewControls(new Control[] { lCaption, lSwatch, bChoose });
    }

    protected void onLayout(LayoutEvent e) {
        super.onLayout(e);
        int w = getClientSize().x;
        int h = getClientSize().y;
        bChoose.setBounds(w - BUTTON_WIDTH, 0, BUTTON_WIDTH, h);
        // The swatch sits 4 px left of the button and is inset 2 px at the top and bottom. At a
        // width of 200 the button takes x 176 to 200 and the swatch x 132 to 172.
        lSwatch.setBounds(w - BUTTON_WIDTH - SWATCH_WIDTH - 4, 2, SWATCH_WIDTH, h - 4);
        // The width is clamped at 0 so that a narrow control gives no negative width. It leaves
        // the caption 4 px short of the swatch: at a width of 200 it is 200 - 24 - 40 - 8 = 128.
        lCaption.setBounds(0, 4, Math.max(0, w - BUTTON_WIDTH - SWATCH_WIDTH - 8), h - 4);
    }

    /** The caption at the left. */
    public void setText(String text) {
        super.setText(text);
        lCaption.setText(text);
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        // Setting the colour in code raises no ColorChanged; only chooseClick raises it.
        this.color = color;
        lSwatch.setBackColor(color);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        lCaption.setEnabled(enabled);
        bChoose.setEnabled(enabled);
        // The swatch is hidden, not greyed, while the control is disabled.
        lSwatch.setVisible(enabled);
    }

    public void addOnColorChanged(EventHandler handler) {
        addEventHandler(EVENT_COLOR_CHANGED, handler);
    }

    protected void onColorChanged(Event e) {
        Delegate d = getEventHandler(EVENT_COLOR_CHANGED);
        if (d != null)
            ((EventHandler)d).invoke(this, e);
    }

    private void chooseClick(Object sender, Event e) {
        ColorDialog dlg = new ColorDialog();
        dlg.setColor(color);
        // Cancel, or OK on the same colour, changes nothing and raises no event.
        if (dlg.showDialog() == DialogResult.OK && !dlg.getColor().equals(color)) {
            setColor(dlg.getColor());
            onColorChanged(Event.EMPTY);
        }
        dlg.dispose();
    }
}
