package com.hp.ifc.ui;

import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.FontDialog;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.LayoutEvent;

/**
 * Shows a font (its name and size, written in the font) and a button ("...") that chooses
 * another in the font dialog. In style 1 the colour of the text is chosen as well. FontChanged
 * is raised when the user chose another font or colour.
 */
public class AppFontCustomizer extends Control {

    /** Style: the font only. */
    public static final int STYLE_FONT = 0;
    /** Style: the font and the colour of the text. */
    public static final int STYLE_FONT_COLOR = 1;

    /**
     * Key of the FontChanged handlers in the control's event list; a private object, so no other
     * event can share the key.
     */
    private static final Object EVENT_FONT_CHANGED = new Object();
    private static final int BUTTON_WIDTH = 24;

    private final Label lCaption = new Label();
    private final Label lSample = new Label();
    private final AppButton bChoose = new AppButton();
    private Font font = Font.DEFAULT_GUI;
    private Color color = Color.WINDOWTEXT;
    private int style = STYLE_FONT;

    public static final String REVISION = "$Revision: 1 $";

    public AppFontCustomizer() {
        super();
        setSize(200, 40);
        lSample.setBorderStyle(2);
        lSample.setBackColor(Color.WINDOW);
        bChoose.setText("...");
        bChoose.addOnClick(new EventHandler(this, "chooseClick"));
        setNewControls(new Control[] { lCaption, lSample, bChoose });
        showSample();
    }

    protected void onLayout(LayoutEvent e) {
        super.onLayout(e);
        int w = getClientSize().x;
        int h = getClientSize().y;
        String caption = lCaption.getText();
        // The caption gets 16 pixels only when it has text; without text the sample starts at the
        // top.
        int captionHeight = (caption == null || caption.length() == 0) ? 0 : 16;
        lCaption.setBounds(0, 0, w, captionHeight);
        // Leaves room for the button and a 4-pixel gap. For example, a width of 200 gives a sample
        // 172 wide. Below 28 the width is held at 0.
        lSample.setBounds(0, captionHeight, Math.max(0, w - BUTTON_WIDTH - 4), h - captionHeight);
        // The button is at most 24 high, and shorter when the control is.
        bChoose.setBounds(w - BUTTON_WIDTH, captionHeight, BUTTON_WIDTH, Math.min(24, h - captionHeight));
    }

    /** The caption above the sample. */
    public void setText(String text) {
        super.setText(text);
        lCaption.setText(text);
        // Laid out again because the caption's height depends on whether it has text.
        performLayout();
    }

    /** STYLE_FONT or STYLE_FONT_COLOR. */
    public void setStyle(int style) {
        this.style = style;
    }

    /** The chosen font (not the font of the control itself). */
    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        // A null font falls back to the default GUI font, so showSample never reads a null font.
        this.font = (font != null) ? font : Font.DEFAULT_GUI;
        showSample();
    }

    /** The chosen colour of the text. */
    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
        showSample();
    }

    private void showSample() {
        lSample.setFont(font);
        lSample.setForeColor(color);
        // The size is rounded for display; for example, 8.25 shows as 8.
        lSample.setText(font.getName() + ", " + Math.round(font.getSize()));
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        lCaption.setEnabled(enabled);
        lSample.setEnabled(enabled);
        bChoose.setEnabled(enabled);
    }

    public void addOnFontChanged(EventHandler handler) {
        addEventHandler(EVENT_FONT_CHANGED, handler);
    }

    protected void onFontChanged(Event e) {
        Delegate d = getEventHandler(EVENT_FONT_CHANGED);
        if (d != null)
            ((EventHandler)d).invoke(this, e);
    }

    private void chooseClick(Object sender, Event e) {
        FontDialog dlg = new FontDialog();
        dlg.setFont(font);
        // The colour is offered and read back only in style 1; in style 0 the current colour is
        // kept.
        dlg.setShowColor(style == STYLE_FONT_COLOR);
        dlg.setColor(color);
        if (dlg.showDialog() == DialogResult.OK) {
            font = dlg.getFont();
            if (style == STYLE_FONT_COLOR)
                color = dlg.getColor();
            showSample();
            onFontChanged(Event.EMPTY);
        }
        // Disposed whether the user chose OK or not.
        dlg.dispose();
    }
}
