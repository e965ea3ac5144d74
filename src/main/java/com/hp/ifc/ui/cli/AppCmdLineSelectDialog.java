package com.hp.ifc.ui.cli;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;

/**
 * Lets the user choose among the entities that a command line criterium matches, for a
 * reference attribute of the form being filled. OK returns DialogResult.OK with the chosen
 * entity (getSelectedID); with advanced fill, "advanced search" returns DialogResult.YES and
 * "new" DialogResult.NO, so that the caller finds or creates the entity itself.
 */
public class AppCmdLineSelectDialog extends AppDialog {
    private boolean firstActivate = true;
    private AppTableView dataViewer;
    private AppEntityInfo ei;
    private AppCmdLineCriteria criteria;
    private AppOID selectedID;

    /**
     * @param attribute the reference attribute to fill
     * @param criteria the criteria on the entities it refers to
     * @param advancedFill whether the entity may also be searched or created
     */
    public AppCmdLineSelectDialog(AppAttributeInfo attribute, AppCmdLineCriteria criteria, boolean advancedFill) {
        // attribute must not be null and must refer to an entity, because the entity info is used
        // right away.
        this.ei = attribute.getEntityToInfo();
        this.criteria = criteria;

        this.setIcon(AppUIManager.getIcon(this.ei.getIconName()));
        this.setBorderStyle(4);
        this.setText(attribute.getText());
        this.setMaximizeBox(true);
        this.dataViewer = new AppTableView();
        this.dataViewer.setDock(5);
        ((Control) this).add(this.dataViewer);
        this.setOrientation(1);

        if (advancedFill) {
            AppButton bFind = this.addButton(1000004L);
            // Handlers are bound by method name, so findClick and newClick must keep these names
            // and the (Object, Event) signature.
            bFind.addOnClick(new EventHandler(this, "findClick"));
            AppButton bNew = this.addButton(1000109L);
            bNew.addOnClick(new EventHandler(this, "newClick"));
        }
        this.arrangeButtons();
    }

    /**
     * @return the chosen entity, null when none was chosen
     */
    public AppOID getSelectedID() {
        return this.selectedID;
    }

    protected void onOKClick(Event e) {
        // Set only on OK; leaving by any other button keeps selectedID null.
        this.selectedID = ((AppGridView) this.dataViewer).getSelectedID();
        super.onOKClick(e);
    }

    private void findClick(Object sender, Event e) {
        this.setDialogResult(DialogResult.YES);
    }

    private void newClick(Object sender, Event e) {
        this.setDialogResult(DialogResult.NO);
    }

    /**
     * Loads the matching entities into the default view of their entity on first activation.
     */
    protected void onActivate(Event e) {
        super.onActivate(e);
        // Activation recurs whenever the dialog regains focus. Loading only the first time avoids
        // reloading and keeps the user's selection.
        if (!this.firstActivate) {
            return;
        }
        this.firstActivate = false;
        try {
            Cursor.WAIT.setCurrent();
            // A clone, so clearing filter and groups does not touch the default view object
            // itself.
            IAppViewInfo viewInfo = (IAppViewInfo) AppDataViewManager.getDefaultView(this.ei).clone();
            // Only the criteria's where clause limits the rows; a stored filter or grouping could
            // hide matches.
            viewInfo.setFilterInfo(null);
            viewInfo.setGroups(null);
            this.dataViewer.setViewInfo(viewInfo);
            ((AppGridView) this.dataViewer).setWhere(this.criteria.getWhere());
            this.dataViewer.load();
            this.dataViewer.setGroupByBoxVisible(false);
            if (((GridEX) this.dataViewer).getRowCount() > 0) {
                ((AppGridView) this.dataViewer).moveFirst();
            } else {
                // With no match OK is disabled, so only cancel or the advanced buttons remain.
                this.getButtonOK().setEnabled(false);
            }
            this.dataViewer.focus();
        } catch (Throwable t) {
            AppUIManager.showErrorBox(t);
        } finally {
            // Restores the cursor after an error as well.
            Cursor.DEFAULT.setCurrent();
        }
    }
}
