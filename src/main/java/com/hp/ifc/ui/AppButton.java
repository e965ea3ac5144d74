package com.hp.ifc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Button;

/**
 * Push button of the client. Besides being enabled or disabled it can be read-only: a read-only
 * button is shown disabled and does not raise its click event, whatever its enabled state.
 */
public class AppButton extends Button {

    private boolean readonly = false;
    private boolean enabled = true;

    public static final String REVISION = "$Revision: 1 $";

    public AppButton() {
        super();
    }

    public AppButton(String text) {
        this();
        setText(text);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        super.setEnabled(enabled && !readonly);
    }

    public boolean getEnabled() {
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

    protected void onClick(Event e) {
        if (!readonly)
            super.onClick(e);
    }
}
