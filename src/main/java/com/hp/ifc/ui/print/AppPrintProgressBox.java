package com.hp.ifc.ui.print;

import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppProgressBox;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

/**
 * Progress box shown while a view prints: it shows the page being printed and lets the user
 * cancel; the printing asks isCancelled after each page.
 */
public class AppPrintProgressBox extends AppProgressBox {

    private final AppButton bCancel = AppUIManager.createAppButton(1000059L);
    private boolean cancelled = false;

    public static final String REVISION = "$Revision: 1 $";

    public AppPrintProgressBox() {
        super("FILEPRINT.AVI");
        setShowProgressBar(false);
        // Placed at the bottom of the client area before the area grows, so the button lands in
        // the added strip.
        bCancel.setLocation(getClientSize().x - bCancel.getWidth() - 8, getClientSize().y);
        // The handler is found by the name "cancelClick"; renaming the method breaks it.
        bCancel.addOnClick(new EventHandler(this, "cancelClick"));
        setClientSize(getClientSize().x, getClientSize().y + bCancel.getHeight() + 8);
        add(bCancel);
        setCancelButton(bCancel);
    }

    /**
     * Whether the user has cancelled the printing.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    private void cancelClick(Object sender, Event e) {
        cancelled = true;
        // The flag is never cleared again.
        bCancel.setEnabled(false);
    }
}
