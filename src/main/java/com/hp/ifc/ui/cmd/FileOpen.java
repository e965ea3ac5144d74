package com.hp.ifc.ui.cmd;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppQuickFind;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.IAppDataViewer;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.ui.ViewUtils;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.ui.DialogResult;

/**
 * Implements the File -> Open command: the items selected in the current view are opened in
 * the data forms of their entity type. Without a set to select from, the user chooses the item
 * in a quick find first.
 */
public final class FileOpen extends AppCommand {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Executes the command for the viewer of the console.
     */
    protected void onExecute(CommandBarEvent e) {
        try {
            AppConsole console = AppConsole.getInstance();
            AppDataViewPane pane = (console != null) ? console.getViewPane() : null;
            IAppDataViewer viewer = (pane != null) ? pane.getViewer() : null;
            // A viewer that is an entity set control opens its selected items; any other viewer
            // leads to a quick find for its entity type.
            if (viewer instanceof IAppEntitySetControl)
                fileOpen((IAppEntitySetControl)viewer, ((IAppEntitySetControl)viewer).getEntityInfo());
            else if (viewer != null)
                fileOpen(null, viewer.getEntityInfo());
        } catch (Throwable t) {
            AppUIManager.showErrorBox(t, getText());
        }
        // The base step runs last here, after the open and after any error box.
        super.onExecute(e);
    }

    /**
     * Opens the items selected in the control in data forms of the entity type. With no control
     * a quick find for the entity type is shown, and the item chosen there is opened.
     */
    public static void fileOpen(IAppEntitySetControl control, AppEntityInfo entityInfo) {
        // Without an entity type there is nothing to open.
        if (entityInfo == null)
            return;
        if (control == null) {
            AppQuickFind qf = new AppQuickFind(entityInfo.getText());
            qf.setEntityInfo(entityInfo);
            // Single select, so the closing handler opens at most the one item chosen.
            qf.setMultiSelect(false);
            ((IAppWindow)qf).addOnClosing(new CancelEventHandler(new ChooserClosing(entityInfo), "closing"));
            ((IAppWindow)qf).show(Application.getActiveForm());
            // The chosen item is opened by ChooserClosing when the quick find closes, not here.
            return;
        }
        AppOID[] ids = control.getItems(2);
        // ViewUtils decides whether these items may be opened; when it says no, none of them is.
        if (!ViewUtils.getAllowOpenItems(ids, entityInfo))
            return;
        for (int i = 0; i < ids.length; i++) {
            IAppDataWindow w = AppUIManager.createDataWindow(entityInfo, ids[i]);
            // No window for this item: skip it and open the rest.
            if (w == null)
                continue;
            // A window already showing the item is brought forward rather than opened again;
            // window state 1 is set back to 0 first.
            if (((IAppWindow)w).getVisible()) {
                if (((IAppWindow)w).getWindowState() == 1)
                    ((IAppWindow)w).setWindowState(0);
                ((IAppWindow)w).bringToFront();
            } else {
                // A new window opens with the control and its read-only flag.
                w.open(control, control.getReadOnly(), ids[i]);
            }
        }
    }

    /**
     * Opens the item chosen in the quick find when it closes with OK.
     */
    private static final class ChooserClosing {
        /**
         * The entity type is kept here because the handler gets only the sender and the event.
         */
        private final AppEntityInfo entityInfo;

        ChooserClosing(AppEntityInfo entityInfo) {
            this.entityInfo = entityInfo;
        }

        /**
         * Found by name: the CancelEventHandler is built with the name "closing", so renaming this
         * method breaks the handler.
         */
        private void closing(Object sender, CancelEvent e) {
            AppQuickFind qf = (AppQuickFind)sender;
            // Cancel, or OK with nothing chosen, opens nothing; the close itself is never
            // cancelled here.
            if (qf.getDialogResult() != DialogResult.OK || qf.getSelectedID() == null)
                return;
            try {
                IAppDataWindow w = AppUIManager.createDataWindow(entityInfo, qf.getSelectedID());
                if (w != null) {
                    // Opened without a control, unlike the items opened from a view.
                    w.open(qf.getSelectedID(), false);
                    ((IAppWindow)w).bringToFront();
                }
            } catch (Throwable t) {
                // Errors are shown here because this runs in the closing event, outside the error
                // box of onExecute.
                AppUIManager.showErrorBox(t, entityInfo.getText());
            }
        }
    }
}
