/*
 * Fills one reference attribute of an entity from command-line criteria, all from the constructor.
 * The first criterium names the attribute and the child criteria search for the referenced entity:
 * one hit is written directly, several hits or an advanced fill open a selection dialog, and
 * aggregations or the dialog's other choices open a data window. That window's closing handler
 * writes the referenced entity back, so the fields carry state from fillAttributeWithReference
 * into onDataWindowClosing.
 */
package com.hp.ifc.ui.cli;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAdvancedFind;
import com.hp.ifc.ui.AppDataFormManager;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Form;

public class AppCmdLineFiller {
    private IAppEntity entity;
    private AppOID attribute;
    private IAppEntity refEnt;
    private AppEntityInfo ei;
    private boolean bAdvancedFill;
    private boolean bAggregation;
    private boolean bEntitySet;
    /**
     * Kept so the closing handler can unregister itself.
     */
    private CancelEventHandler cehOnWindowClosing;

    private void fillAttributeWithReference(AppCmdLineCriteria critList) {
        // Only the first criterium decides the attribute and its entity-set and aggregation flags.
        AppCmdLineCriterium crit = critList.getCriteriumList()[0];
        AppCmdLineCriteria childCriteria = critList.getChildCriteria();
        AppCmdLineCriteria advRefCrit = childCriteria.getAdvFillCriteria();
        this.attribute = crit.getMainOid();
        this.bEntitySet = crit.isEntitySet();
        this.bAggregation = crit.isAggregation();
        this.bAdvancedFill = advRefCrit.getLength() > 0;
        AppAttributeInfo att = AppObjectModel.getAttributeInfo(this.attribute);
        // For an entity set the target entity comes from the set already stored at the first OID,
        // otherwise from the attribute's target entity.
        this.ei = !this.bEntitySet ? att.getEntityToInfo() : ((IAppEntitySet)this.entity.getValue(crit.getOid(0))).getEntityInfo();
        if (this.ei != null && this.ei.isUsedInDesigner() && !AppRoleInfo.isKernelDesigner()) {
            throw AppMsg.create(281480119844865L);
        }
        if (this.bAggregation) {
            this.fillReferencedEntity(childCriteria);
        } else {
            AppWhere childWhere = childCriteria.getWhere();
            AppAttributeSelection attrSel = new AppAttributeSelection(21L);
            IAppEntitySet es = AppUIManager.getEntityHome(att.getEntityToInfo().getID()).find(attrSel, childWhere);
            int count = es.getEntityCount();
            // With zero hits and no advanced fill nothing is set.
            if (count == 1) {
                this.entity.setValue(this.attribute, es.getIdList()[0]);
            } else if (count > 1 || this.bAdvancedFill) {
                AppCmdLineSelectDialog dialog = new AppCmdLineSelectDialog(att, childCriteria, this.bAdvancedFill);
                // OK writes the chosen id if there is one; YES runs an advanced find and, when it
                // returns an entity, falls through to NO, which opens a data window on refEnt or a
                // new entity; other results change nothing.
                switch (dialog.showDialog()) {
                    case DialogResult.OK: {
                        AppOID oid = dialog.getSelectedID();
                        if (oid == null) break;
                        this.entity.setValue(this.attribute, oid);
                        break;
                    }
                    case DialogResult.YES: {
                        this.refEnt = this.advancedFind();
                        if (this.refEnt == null) break;
                    }
                    case DialogResult.NO: {
                        this.fillReferencedEntity(advRefCrit);
                        break;
                    }
                }
            }
        }
    }

    private IAppEntity advancedFind() {
        IAppEntity entity = null;
        // Returns null when the role does not show this entity in advanced find, the dialog is not
        // confirmed or nothing is selected; otherwise the first selected id is opened from the
        // result set.
        if (AppUIManager.getSession().getRoleInfo().isShowInAdvancedFind(this.ei)) {
            AppAdvancedFind advFind = new AppAdvancedFind();
            advFind.setEntityInfo(this.ei);
            advFind.setMultiSelect(false);
            switch (advFind.showDialog()) {
                case DialogResult.OK: {
                    AppOID[] ids = ((IAppChooser)advFind).getSelectedItems();
                    IAppEntitySet entitySet = ((IAppChooser)advFind).getResultSet();
                    if (ids == null || ids.length <= 0) break;
                    entity = entitySet.open(ids[0]);
                }
            }
        }
        return entity;
    }

    public AppCmdLineFiller(IAppEntity entity, AppCmdLineCriteria critList) {
        // The entity must be stored before the fill runs, since the fill reads and writes it.
        this.entity = entity;
        this.fillAttributeWithReference(critList);
    }

    private void onDataWindowClosing(Object sender, CancelEvent ce) {
        IAppWindow dialog;
        if (sender instanceof IAppDataWindow) {
            try {
                dialog = (IAppWindow) sender;
                // The handler unregisters itself once closing is allowed, so the write-back runs
                // at most once per window.
                if (dialog.getAllowClosing()) {
                    dialog.removeOnClosing(this.cehOnWindowClosing);
                    // Write-back needs a saved window with an entity and a referenced entity: a
                    // plain reference gets refEnt as value, while an aggregation adds it to the
                    // set when the attribute holds one and then transfers its changes.
                    if (((IAppDataWindow) dialog).isSaved() && ((IAppDataWindow) dialog).getEntity() != null && this.refEnt != null) {
                        if (!this.bAggregation) {
                            this.entity.setValue(this.attribute, this.refEnt);
                        } else {
                            if (this.bEntitySet) {
                                ((IAppEntitySet) this.entity.getValue(this.attribute)).addEntity(this.refEnt);
                            }
                            this.refEnt.transferChanges();
                        }
                    }
                }
            } catch (Throwable t) {
                AppUIManager.showErrorBox(t);
            }
        }
    }

    private void fillReferencedEntity(AppCmdLineCriteria critList) {
        IAppDataWindow window;
        // Without a data window for the target entity nothing happens.
        if ((window = AppDataFormManager.get(this.ei, null)) != null) {
            // A single aggregation reopens the value the attribute already holds, an entity from
            // advanced find is opened by id, and otherwise a new entity is started.
            if (this.bAggregation && !this.bEntitySet) {
                window.open((IAppEntity) this.entity.getValue(this.attribute), false);
            } else if (this.refEnt != null) {
                window.open(this.refEnt.getID(), false);
            } else {
                window.openNew();
            }
            // refEnt is replaced by the window's entity, and the closing handler is attached only
            // when there is one.
            this.refEnt = window.getEntity();
            if (this.refEnt != null) {
                this.cehOnWindowClosing = new CancelEventHandler(this, "onDataWindowClosing");
                ((IAppWindow) window).addOnClosing(this.cehOnWindowClosing);
                if (window instanceof Form) {
                    // bring the window to the front once without keeping it on top
                    Form winForm = (Form) window;
                    winForm.setTopMost(true);
                    winForm.setTopMost(false);
                    winForm.setShowInTaskbar(true);
                }
                if (this.refEnt.getEntity().equals(923336728L)) {
                    ((AppEntity) this.refEnt).setFromEntity(this.entity.getEntity());
                }
                // The remaining criteria are applied to the referenced entity through
                // AppCmdLineFillers; the instance itself is not kept.
                new AppCmdLineFillers(this.refEnt, critList);
            }
        }
    }
}
