package com.hp.ifc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Point;

/**
 * Push button of the client. Besides being enabled or disabled it can be read-only: a read-only
 * button is shown disabled and does not raise its click event, whatever its enabled state.
 */
public class AppButton extends Button {

    private boolean readonly = false;
    /**
     * The requested state is kept apart from readonly, so clearing readonly restores it.
     */
    private boolean enabled = true;
    private int textFormat = 1;
    private int borderStyle = 0;

    public static final String REVISION = "$Revision: 1 $";

    public AppButton() {
        super();
    }

    public AppButton(String text) {
        this();
        setText(text);
    }

    /**
     * Sets the text; with fitToText the button is widened where the text needs more room.
     */
    public void setText(String text, boolean fitToText) {
        setText(text);
        if (fitToText && text != null && text.length() > 0) {
            Point size = AppUIManager.getTextSize(text, getFont(), -1);
            // Widens only when the text plus 16 pixels is wider than the button; it never shrinks.
            if (size.x + 16 > getWidth())
                setWidth(size.x + 16);
        }
    }

    /** Sets the caption text of the label (with its mnemonic). */
    public void setText(long labelID) {
        setText(AppUIManager.getCaptionText(labelID, true));
    }

    /** Sets the caption text of the label; see setText(String, boolean). */
    public void setText(long labelID, boolean fitToText) {
        setText(AppUIManager.getCaptionText(labelID, true), fitToText);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The underlying control is enabled only when enabled and not read-only.
        super.setEnabled(enabled && !readonly);
    }

    public boolean getEnabled() {
        // Reports the effective state, so a read-only button reads as disabled even after
        // setEnabled(true).
        return enabled && !readonly;
    }

    /**
     * A read-only button is shown disabled; setting it back restores the enabled state set
     * last.
     */
    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
        super.setEnabled(enabled && !readonly);
    }

    public boolean getReadonly() {
        return readonly;
    }

    /**
     * How the text is laid out, as the Win32 DrawText flags (1 centred, 4 vertically centred, 32
     * single line); the button shows its text centred on one line, as these ask.
     */
    public void setTextFormat(int textFormat) {
        this.textFormat = textFormat;
    }

    /** The border style of the button (kept; the button is drawn with the look of the system). */
    public void setBorderStyle(int borderStyle) {
        this.borderStyle = borderStyle;
    }

    protected void onClick(Event e) {
        // Clicks are dropped while read-only, whatever raised them.
        if (!readonly)
            super.onClick(e);
    }
}
