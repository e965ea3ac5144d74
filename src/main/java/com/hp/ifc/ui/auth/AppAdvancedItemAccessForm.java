/*
 * Edits one entity's access flags in a tabbed dialog with three pages: folder access, history
 * lines and status access. Each view, modify, history-modify and history-delete group pairs an
 * unbound checkbox with three radio-style fields bound to boolean attributes. Two kinds of handler
 * keep the two in step: the checkbox handlers (*Changed) enable the radio fields and write
 * defaults or clears into the entity, and the radio handlers (*RBChanged) derive the checkbox
 * state back from the attributes. formEvent runs that synchronisation and prunes tabs on event
 * type 7, and on every event it then refreshes the history-line controls and applies the grants of
 * the optional parentAccess, which setParentAccess must supply before those events to take effect.
 */
package com.hp.ifc.ui.auth;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppItemFolderAccess;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.FormEvent;
import com.hp.ifc.ui.FormEventHandler;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppEntityRefField;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;

class AppAdvancedItemAccessForm extends AppDataDialog {

    /**
     * Owns the three pages; formEvent removes pages from it when the edited entity type lacks what
     * a page configures.
     */
    private TabControl tc;
    /**
     * Kept as fields only so formEvent can remove these pages from tc after the pane has been
     * built.
     */
    private TabPage pHistoryLines, pFolderAccess, pStatusAccess;
    /**
     * Grants already held at the parent level, or null for none; every check treats null as
     * nothing granted, and a matching parent grant leaves the local checkbox unchecked and
     * disabled.
     */
    private AppItemFolderAccess parentAccess;

    /**
     * Fields bound to 2246L and 2247L; checkParentAccess disables each one when the parent already
     * allows the matching action.
     */
    private Control cNew, cDelete;
    /**
     * Not bound to any attribute; its checked state is derived from the three view attributes by
     * viewRBChanged, and toggling it writes them through viewChanged.
     */
    private CheckBox cbView;
    private GroupBox gbView;
    /**
     * Radio fields bound to 2244L, 281481166520354L and 281481166520361L respectively.
     */
    private Control cViewAlways, cViewAsnUser, cViewAsnWG;
    private CheckBox cbModify;
    private GroupBox gbModify;
    /**
     * Radio fields bound to 2245L, 281481166520368L and 281481166520375L respectively.
     */
    private Control cModifyAlways, cModifyAsnUser, cModifyAsnWG;

    /**
     * Bound to 281481166520323L and 281481166520330L; enableDisableHistoryLine enables them only
     * when the folder-level grants allow it.
     */
    private Control cHistoryView, cHistoryNew;
    private CheckBox cbHistoryModify;
    private GroupBox gbHistoryModify;
    /**
     * Radio fields bound to 281481166520340L, 281481166520396L and 281481166520403L respectively.
     */
    private Control cHistoryModifyAlways, cHistoryModifyCreatedUser, cHistoryModifyCreatedWG;
    private CheckBox cbHistoryDelete;
    private GroupBox gbHistoryDelete;
    /**
     * Radio fields bound to 281481166520347L, 281481166520382L and 281481166520389L respectively.
     */
    private Control cHistoryDeleteAlways, cHistoryDeleteCreatedUser, cHistoryDeleteCreatedWG;

    /**
     * Entity reference fields for the status range; checkParentAccess narrows the values each one
     * offers with a where clause.
     */
    private IAppEntityRefField oStatusFrom, oStatusTo;

    public static final String REVISION = "$Revision: 18 $";

    /**
     * Runs at the end of every form event and does nothing without parentAccess; it re-runs the
     * checkbox handlers so their radio fields follow the checkbox state set earlier, then hides or
     * disables options the parent already grants.
     */
    private void checkParentAccess() {
        if (parentAccess != null) {

            viewChanged(null, null);
            // When the parent grants the WG variant, the per-user option is hidden.
            if (parentAccess.viewWhenAssignedToWG()) {
                cViewAsnUser.setVisible(false);
            }
            if (parentAccess.insertAllowed()) {
                cNew.setEnabled(false);
            }
            modifyChanged(null, null);
            if (parentAccess.modifyWhenAssignedToWG()) {
                cModifyAsnUser.setVisible(false);
            }
            if (parentAccess.deleteAllowed()) {
                cDelete.setEnabled(false);
            }
            historyModifyChanged(null, null);
            if (parentAccess.historyModifyWhenCreatedByWG()) {
                cHistoryModifyCreatedUser.setVisible(false);
            }
            historyDeleteChanged(null, null);
            if (parentAccess.historyDeleteWhenCreatedByWG()) {
                cHistoryDeleteCreatedUser.setVisible(false);
            }

            // Entity info 670760961L supplies the ordering attribute that both status criteria
            // filter on.
            AppEntityInfo ei = AppObjectModel.getEntityInfo(
                new AppOID(670760961L));
            // A negative ordering from the parent disables the matching field and skips its where
            // clause.
            int oFrom = parentAccess.getStatusFromOrdering(AppUIManager.getSession());
            int oTo = parentAccess.getStatusToOrdering(AppUIManager.getSession());
            boolean ena = oFrom >= 0;
            boolean ent = oTo >= 0;
            ((IAppDataField)oStatusFrom).setEnabled(ena);
            ((IAppDataField)oStatusTo).setEnabled(ent);

            // The from field gets a criterion on the ordering attribute built with -1 and oFrom as
            // its two values; for example, a parent from-ordering of 3 yields the pair -1 and 3.
            if (ena) {
                AppCriterium cl = new AppCriterium(
                    new AppOID[] {ei.getOrderingAttributeID()},
                    new Integer(-1),
                    new Integer(oFrom));
                // Both clauses use the same where ID with FALSE and hold the criterion in slot 1.
                AppWhere w = new AppWhere(281480895201284L, Boolean.FALSE);
                w.putValue(1, cl);
                oStatusFrom.setWhere(w);
            }
            // The to field's criterion is built with oTo and Integer.MAX_VALUE, so its upper value
            // is left open.
            if (ent) {
                AppCriterium cl = new AppCriterium(
                    new AppOID[] {ei.getOrderingAttributeID()},
                    new Integer(oTo),
                    new Integer(Integer.MAX_VALUE));
                AppWhere w = new AppWhere(281480895201284L, Boolean.FALSE);
                w.putValue(1, cl);
                oStatusTo.setWhere(w);
            }
        }
    }

    /**
     * Called both as cbModify's checked-change handler and directly with null arguments; the radio
     * fields are enabled only while the checkbox is both checked and enabled, so a parent grant,
     * which disables the checkbox, disables them too.
     */
    private void modifyChanged(Object source, Event e) {
        cModifyAlways.setEnabled(cbModify.getChecked() && cbModify.getEnabled());
        cModifyAsnUser.setEnabled(cbModify.getChecked() && cbModify.getEnabled());
        cModifyAsnWG.setEnabled(cbModify.getChecked() && cbModify.getEnabled());

        IAppEntity dao = getEntity();
        // Writes only when an entity exists, the form is editable and the checkbox is enabled, so
        // refresh calls on a locked checkbox never change data.
        if (dao != null && !super.getReadonly() && cbModify.getEnabled()) {
            // Unchecking clears all three variants so that no modify grant is left behind.
            if (!cbModify.getChecked()) {
                dao.setValue(2245L, Boolean.FALSE);
                dao.setValue(281481166520368L, Boolean.FALSE);
                dao.setValue(281481166520375L, Boolean.FALSE);
            } else {
                // When the box is checked and no variant is set yet, the default follows the view
                // choice: view AsnUser (354L) gives modify AsnUser (368L), view AsnWG (361L) gives
                // modify AsnWG (375L), and anything else gives 2245L.
                if (!dao.getValueAsBoolean(2245L) &&
                    !dao.getValueAsBoolean(281481166520368L) &&
                    !dao.getValueAsBoolean(281481166520375L))

                    if (dao.getValueAsBoolean(281481166520354L)) {
                        dao.setValue(281481166520368L, Boolean.TRUE);
                    } else if (dao.getValueAsBoolean(281481166520361L)) {
                        dao.setValue(281481166520375L, Boolean.TRUE);
                    } else {
                        dao.setValue(2245L, Boolean.TRUE);
                    }
            }
        }
    }

    /**
     * Same pattern as modifyChanged for history-line modify, except that checking with no variant
     * set always defaults to 281481166520340L.
     */
    private void historyModifyChanged(Object source, Event e) {
        cHistoryModifyAlways.setEnabled(cbHistoryModify.getChecked() && cbHistoryModify.getEnabled());
        cHistoryModifyCreatedUser.setEnabled(cbHistoryModify.getChecked() && cbHistoryModify.getEnabled());
        cHistoryModifyCreatedWG.setEnabled(cbHistoryModify.getChecked() && cbHistoryModify.getEnabled());

        IAppEntity dao = getEntity();
        if (dao != null && !super.getReadonly() && cbHistoryModify.getEnabled()) {
            if (!cbHistoryModify.getChecked()) {
                dao.setValue(281481166520340L, Boolean.FALSE);
                dao.setValue(281481166520396L, Boolean.FALSE);
                dao.setValue(281481166520403L, Boolean.FALSE);
            } else {
                if (!dao.getValueAsBoolean(281481166520340L) &&
                    !dao.getValueAsBoolean(281481166520396L) &&
                    !dao.getValueAsBoolean(281481166520403L)) {
                    dao.setValue(281481166520340L, Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Checks the box only when at least one history-delete attribute is set and the parent does
     * not already allow history-line delete; for example, with 382L set and no parentAccess, it
     * becomes checked.
     */
    private void historyDeleteRBChanged(Object source, Event e) {
        IAppEntity o = getEntity();
        if (o != null) {
            cbHistoryDelete.setChecked(
                (o.getValueAsBoolean(281481166520347L) ||
                o.getValueAsBoolean(281481166520382L) ||
                o.getValueAsBoolean(281481166520389L)) &&
                (parentAccess == null || !parentAccess.historyLineDeleteAllowed()));
        }
    }

    /**
     * Binds the dialog to entity info 224L, starting from an empty attribute selection, and takes
     * the caption from label 281484917605148L.
     */
    public AppAdvancedItemAccessForm() {
        super(AppObjectModel.getEntityInfo(
            new AppOID(224L)), new AppAttributeSelection(), AppUIManager.getLabelText(281484917605148L));

        // The data pane is sized from the dialog's current size before the dialog itself is
        // resized to 350 by 400.
        getDataPane().setSize(getWidth() - 10, getHeight() - 5);
        setSize(350, 400);
        setHelpContextID(47);

        // The handler names its target method by string, so renaming formEvent would silently
        // break this wiring.
        addOnFormEvent(new FormEventHandler(this, "formEvent"));
    }

    /**
     * Only event type 7 performs the full initialisation; the two calls after the if block run for
     * every event.
     */
    private void formEvent(Object source, FormEvent e) {
        if (e.type == 7) {
            // Each checkbox can be edited only when the form is writable and the parent does not
            // already grant the same action.
            cbView.setEnabled(!getReadonly() && (parentAccess == null || !parentAccess.viewAllowed()));
            cbModify.setEnabled(!getReadonly() && (parentAccess == null || !parentAccess.modifyAllowed()));
            cbHistoryModify.setEnabled(!getReadonly() && (parentAccess == null || !parentAccess.historyLineModifyAllowed()));
            cbHistoryDelete.setEnabled(!getReadonly() && (parentAccess == null || !parentAccess.historyLineDeleteAllowed()));

            // Each radio handler runs before its checkbox handler so that the checkbox first
            // reflects the stored attributes; run the other way round, a stale unchecked box would
            // clear all three attributes.
            viewRBChanged(null, null);
            viewChanged(null, null);
            modifyRBChanged(null, null);
            modifyChanged(null, null);
            historyModifyRBChanged(null, null);
            historyModifyChanged(null, null);
            historyDeleteRBChanged(null, null);
            historyDeleteChanged(null, null);

            // remove tab for history line if no history line is available
            AppEntityInfo ei = AppObjectModel.getEntityInfo(getEntity().getSubOID(2243L));
            // The history tab stays only when the sub-entity referenced by 2243L has a history
            // line attribute.
            if (ei.getHistoryLineAttributeID() == null) {
                tc.remove(pHistoryLines);
            }
            if (AppUIManager.getSession().getEntityHome(ei.getID()).getAssignmentAttributeID() == null) {
                tc.remove(pFolderAccess);
            }
            // The status tab also needs general setting 281484121735913L to be true.
            if (AppUIManager.getSession().getEntityHome(ei.getID()).getStatusAttributeID() == null
                    || !AppGeneralSettings.getValueAsBoolean(281484121735913L)) {
                tc.remove(pStatusAccess);
            }
        }

        // Runs on every event so that the history-line controls follow the current view and modify
        // values.
        enableDisableHistoryLine();
        // Runs last so that its disables and hides override the enabled states set above.
        checkParentAccess();
    }

    /**
     * Same pattern as the other checkbox handlers; checking with no view variant set defaults to
     * 2244L.
     */
    private void viewChanged(Object source, Event e) {
        cViewAlways.setEnabled(cbView.getChecked() && cbView.getEnabled());
        cViewAsnUser.setEnabled(cbView.getChecked() && cbView.getEnabled());
        cViewAsnWG.setEnabled(cbView.getChecked() && cbView.getEnabled());

        IAppEntity dao = getEntity();
        if (dao != null && !super.getReadonly() && cbView.getEnabled()) {
            if (!cbView.getChecked()) {
                dao.setValue(2244L, Boolean.FALSE);
                dao.setValue(281481166520354L, Boolean.FALSE);
                dao.setValue(281481166520361L, Boolean.FALSE);
            } else {
                if (!dao.getValueAsBoolean(2244L) &&
                    !dao.getValueAsBoolean(281481166520354L) &&
                    !dao.getValueAsBoolean(281481166520361L)) {
                    dao.setValue(2244L, Boolean.TRUE);
                }
            }
        }
    }

    /**
     * Debug-only harness that opens a fixed OID, transfers only changed values on save and runs
     * the message loop; when DEBUG is false it does nothing.
     */
    public static void main(String argv[]) {
        if (AppCompilerDirectives.DEBUG) {
            AppUIManager.init(true);

            AppDataForm frm = new AppAdvancedItemAccessForm();
            frm.setOnlyTransferChangesWhenSave(true);
            frm.open(new AppOID(281478103171220L), false);

            Application.run();
        }
    }

    /**
     * Checks cbModify only when some modify variant is set and the parent does not already allow
     * modify.
     */
    private void modifyRBChanged(Object source, Event e) {
        IAppEntity o = getEntity();
        if (o != null) {
            cbModify.setChecked(
                (o.getValueAsBoolean(2245L) ||
                o.getValueAsBoolean(281481166520368L) ||
                o.getValueAsBoolean(281481166520375L)) &&
                (parentAccess == null || !parentAccess.modifyAllowed()));
        }
    }

    /**
     * Checks cbHistoryModify only when some history-modify variant is set and the parent does not
     * already allow history-line modify.
     */
    private void historyModifyRBChanged(Object source, Event e) {
        IAppEntity o = getEntity();
        if (o != null) {
            cbHistoryModify.setChecked(
                (o.getValueAsBoolean(281481166520340L) ||
                o.getValueAsBoolean(281481166520396L) ||
                o.getValueAsBoolean(281481166520403L)) &&
                (parentAccess == null || !parentAccess.historyLineModifyAllowed()));
        }
    }

    /**
     * When checked with no history-delete variant set, the default mirrors history modify: 396L
     * gives 382L, 403L gives 389L, and otherwise 347L is set.
     */
    private void historyDeleteChanged(Object source, Event e) {
        cHistoryDeleteAlways.setEnabled(cbHistoryDelete.getChecked() && cbHistoryDelete.getEnabled());
        cHistoryDeleteCreatedUser.setEnabled(cbHistoryDelete.getChecked() && cbHistoryDelete.getEnabled());
        cHistoryDeleteCreatedWG.setEnabled(cbHistoryDelete.getChecked() && cbHistoryDelete.getEnabled());

        IAppEntity dao = getEntity();
        if (dao != null && !super.getReadonly() && cbHistoryDelete.getEnabled()) {
            if (!cbHistoryDelete.getChecked()) {
                dao.setValue(281481166520347L, Boolean.FALSE);
                dao.setValue(281481166520382L, Boolean.FALSE);
                dao.setValue(281481166520389L, Boolean.FALSE);
            } else {
                if (!dao.getValueAsBoolean(281481166520347L) &&
                    !dao.getValueAsBoolean(281481166520389L) &&
                    !dao.getValueAsBoolean(281481166520382L)) {

                    if (dao.getValueAsBoolean(281481166520396L)) {
                        dao.setValue(281481166520382L, Boolean.TRUE);
                    } else if (dao.getValueAsBoolean(281481166520403L)) {
                        dao.setValue(281481166520389L, Boolean.TRUE);
                    } else {
                        dao.setValue(281481166520347L, Boolean.TRUE);
                    }
                }
            }
        }
    }

    /**
     * On a tab switch, walks up from the focused control to the nearest data field and validates
     * it; any Throwable returns focus to that field and is shown with the field's text as title.
     */
    private void tabSelected(Object source, Event e) {
        Control c = getActiveControl();
        while (c != null && !(c instanceof IAppDataField)) {
            c = c.getParent();
        }
        if (c instanceof IAppDataField) {
            try {
                ((IAppDataField)c).validate();
            } catch (Throwable ex1) {
                ((IAppDataField)c).focusToDelegate();
                AppUIManager.showMessageBox(ex1, c.getText(), 48);
            }
        }
    }

    /**
     * Only stores the value; formEvent and the handlers read it at the next form event.
     */
    public void setParentAccess(AppItemFolderAccess parentAccess) {
        this.parentAccess = parentAccess;
    }

    /**
     * Builds the whole layout; addToPane returns the next free vertical position, which is passed
     * on as pos to place the following field.
     */
    protected Control createDataPane(AppDataBinder binder) {
        setOrientation(0);

        AppDataPane dp = new AppDataPane();
        dp.setSize(365, 430);

        dp.setAnchor(15);
        // Places 2243L at y 7, then 281481166520321L at the position returned for it.
        addToPane(addToPane(7, dp, 2243L, binder), dp, 281481166520321L, binder);

        // The tab control sits at y 60 below those two fields and is 120 shorter than the pane.
        tc = AppUIManager.createTabControl();
        tc.addOnSelectedIndexChanged(new EventHandler(this, "tabSelected"));
        tc.setSize(dp.getWidth() - 10, dp.getHeight() - 120);
        tc.setAnchor(15);
        tc.setLocation(7, 60);
        dp.add(tc);

        pFolderAccess = new TabPage();
        pFolderAccess.setText(AppUIManager.getLabelText(639827970L));
        tc.add(pFolderAccess);

        // Within each group box pos restarts at 20, leaving room for the checkbox placed at y -3
        // on the group frame.
        int pos = 7;

        // View
        gbView = new GroupBox();
        gbView.setLocation(3, pos);
        gbView.setSize(tc.getWidth() - 20, 80);
        gbView.setAnchor(13);
        pFolderAccess.add(gbView);

        cbView = AppUIManager.createCheckBox(2244L);
        cbView.setLocation(10, -3);
        cbView.addOnCheckedChanged(new EventHandler(this, "viewChanged"));
        gbView.add(cbView);

        // Each group's first option shows the shared label 281481282256897L in place of its own
        // text.
        cViewAlways = AppUIManager.createDataField(2244L, binder);
        cViewAlways.setText(AppUIManager.getLabelText(281481282256897L));
        pos = addToPane(20, gbView, cViewAlways, 2244L);

        // Its siblings copy this left and width; the delegate is cast to RadioButton, so these
        // attributes must be rendered as radio buttons for the wiring to work.
        cViewAlways.setWidth(gbView.getWidth() - 30);
        cViewAlways.setLeft(20);
        ((RadioButton)((IAppDataField)cViewAlways).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "viewRBChanged"));

        // The WG option is added before the user option, so it sits above it in the group.
        cViewAsnWG = AppUIManager.createDataField(281481166520361L, binder);
        pos = addToPane(pos, gbView, cViewAsnWG, 281481166520361L);
        cViewAsnWG.setLeft(cViewAlways.getLeft());
        cViewAsnWG.setWidth(cViewAlways.getWidth());
        ((RadioButton)((IAppDataField)cViewAsnWG).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "viewRBChanged"));

        cViewAsnUser = AppUIManager.createDataField(281481166520354L, binder);
        pos = addToPane(pos, gbView, cViewAsnUser, 281481166520354L);
        cViewAsnUser.setLeft(cViewAlways.getLeft());
        cViewAsnUser.setWidth(cViewAlways.getWidth());
        ((RadioButton)((IAppDataField)cViewAsnUser).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "viewRBChanged"));

        // Modify
        gbModify = new GroupBox();
        // Placed 5 below the view group and given the same width.
        gbModify.setLocation(3, gbView.getBottom() + 5);
        gbModify.setSize(gbView.getWidth(), 80);
        gbModify.setAnchor(13);
        pFolderAccess.add(gbModify);

        cbModify = AppUIManager.createCheckBox(2245L);
        cbModify.setLocation(10, -3);
        cbModify.addOnCheckedChanged(new EventHandler(this, "modifyChanged"));
        gbModify.add(cbModify);

        cModifyAlways = AppUIManager.createDataField(2245L, binder);
        cModifyAlways.setText(AppUIManager.getLabelText(281481282256897L));
        pos = addToPane(20, gbModify, cModifyAlways, 2245L);

        cModifyAlways.setWidth(gbModify.getWidth() - 30);
        cModifyAlways.setLeft(20);
        ((RadioButton)((IAppDataField)cModifyAlways).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "modifyRBChanged"));

        cModifyAsnWG = AppUIManager.createDataField(281481166520375L, binder);
        pos = addToPane(pos, gbModify, cModifyAsnWG, 281481166520375L);
        cModifyAsnWG.setLeft(cModifyAlways.getLeft());
        cModifyAsnWG.setWidth(cModifyAlways.getWidth());
        ((RadioButton)((IAppDataField)cModifyAsnWG).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "modifyRBChanged"));

        cModifyAsnUser = AppUIManager.createDataField(281481166520368L, binder);
        pos = addToPane(pos, gbModify, cModifyAsnUser, 281481166520368L);
        cModifyAsnUser.setLeft(cModifyAlways.getLeft());
        cModifyAsnUser.setWidth(cModifyAlways.getWidth());
        ((RadioButton)((IAppDataField)cModifyAsnUser).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "modifyRBChanged"));

        // Insert
        cNew = AppUIManager.createDataField(2246L, binder);
        // Insert and delete sit on the page itself, 10 below the modify group and outside any
        // group box.
        pos = addToPane(gbModify.getBottom() + 10, pFolderAccess, cNew, 2246L);
        cNew.setLeft(9);

        // Delete
        cDelete = AppUIManager.createDataField(2247L, binder);
        pos = addToPane(pos, pFolderAccess, cDelete, 2247L);
        cDelete.setLeft(cNew.getLeft());

        // The tab text comes from entity info 555155499L.
        pHistoryLines = new TabPage();
        pHistoryLines.setText(AppObjectModel.getEntityInfo(
            new AppOID(555155499L)).getText());
        tc.add(pHistoryLines);

        pos = 7;
        cHistoryView = AppUIManager.createDataField(281481166520323L, binder);
        pos = addToPane(pos, pHistoryLines, cHistoryView, 281481166520323L);
        cHistoryView.setLeft(9);

        cHistoryNew = AppUIManager.createDataField(281481166520330L, binder);
        pos = addToPane(pos, pHistoryLines, cHistoryNew, 281481166520330L);
        cHistoryNew.setLeft(9);

        gbHistoryModify = new GroupBox();
        // Placed 5 below the last history field; the delete group follows 5 below it.
        gbHistoryModify.setLocation(3, pos + 5);
        gbHistoryModify.setSize(gbView.getWidth(), 80);
        gbHistoryModify.setAnchor(13);
        pHistoryLines.add(gbHistoryModify);

        cbHistoryModify = AppUIManager.createCheckBox(2245L);
        cbHistoryModify.setLocation(10, -3);
        cbHistoryModify.addOnCheckedChanged(new EventHandler(this, "historyModifyChanged"));
        gbHistoryModify.add(cbHistoryModify);

        cHistoryModifyAlways = AppUIManager.createDataField(281481166520340L, binder);
        cHistoryModifyAlways.setText(AppUIManager.getLabelText(281481282256897L));
        pos = addToPane(20, gbHistoryModify, cHistoryModifyAlways, 281481166520340L);

        cHistoryModifyAlways.setWidth(gbHistoryModify.getWidth() - 30);
        cHistoryModifyAlways.setLeft(20);
        ((RadioButton)((IAppDataField)cHistoryModifyAlways).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "historyModifyRBChanged"));

        cHistoryModifyCreatedWG = AppUIManager.createDataField(281481166520403L, binder);
        pos = addToPane(pos, gbHistoryModify, cHistoryModifyCreatedWG, 281481166520403L);
        cHistoryModifyCreatedWG.setLeft(cHistoryModifyAlways.getLeft());
        cHistoryModifyCreatedWG.setWidth(cHistoryModifyAlways.getWidth());
        ((RadioButton)((IAppDataField)cHistoryModifyCreatedWG).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "historyModifyRBChanged"));

        cHistoryModifyCreatedUser = AppUIManager.createDataField(281481166520396L, binder);
        pos = addToPane(pos, gbHistoryModify, cHistoryModifyCreatedUser, 281481166520396L);
        cHistoryModifyCreatedUser.setLeft(cHistoryModifyAlways.getLeft());
        cHistoryModifyCreatedUser.setWidth(cHistoryModifyAlways.getWidth());
        ((RadioButton)((IAppDataField)cHistoryModifyCreatedUser).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "historyModifyRBChanged"));

        gbHistoryDelete = new GroupBox();
        gbHistoryDelete.setLocation(3, gbHistoryModify.getBottom() + 5);
        gbHistoryDelete.setSize(gbView.getWidth(), 80);
        gbHistoryDelete.setAnchor(13);
        pHistoryLines.add(gbHistoryDelete);

        // Label comes from 1000037L; toggling it drives historyDeleteChanged.
        cbHistoryDelete = AppUIManager.createCheckBox(1000037L);
        cbHistoryDelete.setLocation(10, -3);
        cbHistoryDelete.addOnCheckedChanged(new EventHandler(this, "historyDeleteChanged"));
        gbHistoryDelete.add(cbHistoryDelete);

        cHistoryDeleteAlways = AppUIManager.createDataField(281481166520347L, binder);
        cHistoryDeleteAlways.setText(AppUIManager.getLabelText(281481282256897L));
        pos = addToPane(20, gbHistoryDelete, cHistoryDeleteAlways, 281481166520347L);

        cHistoryDeleteAlways.setWidth(gbHistoryDelete.getWidth() - 30);
        cHistoryDeleteAlways.setLeft(20);
        ((RadioButton)((IAppDataField)cHistoryDeleteAlways).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "historyDeleteRBChanged"));

        cHistoryDeleteCreatedWG = AppUIManager.createDataField(281481166520389L, binder);
        pos = addToPane(pos, gbHistoryDelete, cHistoryDeleteCreatedWG, 281481166520389L);
        cHistoryDeleteCreatedWG.setLeft(cHistoryDeleteAlways.getLeft());
        cHistoryDeleteCreatedWG.setWidth(cHistoryDeleteAlways.getWidth());
        ((RadioButton)((IAppDataField)cHistoryDeleteCreatedWG).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "historyDeleteRBChanged"));

        cHistoryDeleteCreatedUser = AppUIManager.createDataField(281481166520382L, binder);
        pos = addToPane(pos, gbHistoryDelete, cHistoryDeleteCreatedUser, 281481166520382L);
        cHistoryDeleteCreatedUser.setLeft(cHistoryDeleteAlways.getLeft());
        cHistoryDeleteCreatedUser.setWidth(cHistoryDeleteAlways.getWidth());
        ((RadioButton)((IAppDataField)cHistoryDeleteCreatedUser).getDelegate()).addOnCheckedChanged(
            new EventHandler(this, "historyDeleteRBChanged"));

        dp.setResizable(true);

        pStatusAccess = new TabPage();
        pStatusAccess.setText(AppUIManager.getCaptionText(281484113871523L, false));
        tc.add(pStatusAccess);

        // Static text heads the status page, so the two range fields start lower, at y 30.
        Control ac = new AppStaticText(281484113871525L);
        ac.setLocation(10, 7);
        ac.setWidth(getWidth() - 10);
        pStatusAccess.add(ac);

        pos = 30;
        Control c = AppUIManager.createDataField(281484113871527L, binder);
        oStatusFrom = (IAppEntityRefField)c;
        pos = addToPane(pos, pStatusAccess, c, 281484113871527L);

        c = AppUIManager.createDataField(281484113871530L, binder);
        oStatusTo = (IAppEntityRefField)c;
        pos = addToPane(pos, pStatusAccess, c, 281484113871530L);

        // Runs last, after every bound field has been created.
        AppDataForm.createBaseSelection(getAttributeSelection(), getEntityInfo());
        return dp;
    }

    /**
     * Checks cbView only when some view variant is set and the parent does not already allow view.
     */
    private void viewRBChanged(Object source, Event e) {
        IAppEntity o = getEntity();
        if (o != null) {
            cbView.setChecked(
                (o.getValueAsBoolean(2244L) ||
                o.getValueAsBoolean(281481166520354L) ||
                o.getValueAsBoolean(281481166520361L)) &&
                (parentAccess == null || !parentAccess.viewAllowed()));
        }
    }

    /**
     * b is true when any view variant is granted here or by the parent, and bm likewise for
     * modify; history controls need b, and insert, modify and delete also need bm.
     */
    private void enableDisableHistoryLine() {
        IAppEntity o = getEntity();
        if (o != null && !super.getReadonly()) {

            boolean b = o.getValueAsBoolean(2244L) ||
                        o.getValueAsBoolean(281481166520361L) ||
                        o.getValueAsBoolean(281481166520354L) ||
                        (parentAccess != null &&
                            (parentAccess.viewAllowed() ||
                            parentAccess.viewWhenAssignedToUser() ||
                            parentAccess.viewWhenAssignedToWG()));

            boolean bm = o.getValueAsBoolean(2245L) ||
                         o.getValueAsBoolean(281481166520375L) ||
                         o.getValueAsBoolean(281481166520368L) ||
                         (parentAccess != null &&
                             (parentAccess.modifyAllowed() ||
                             parentAccess.modifyWhenAssignedToUser() ||
                             parentAccess.modifyWhenAssignedToWG()));

            // view history line depends on view folder; if allowed to view history line,
            // you have to be allowed to view item folder
            if (!b && o.getValueAsBoolean(281481166520323L)) {
                o.setValue(281481166520323L, Boolean.FALSE);
            }
            // Without any modify grant, history modify variants and history insert are cleared.
            if (!bm) {
                o.setValue(281481166520340L, Boolean.FALSE);
                o.setValue(281481166520396L, Boolean.FALSE);
                o.setValue(281481166520403L, Boolean.FALSE);
                o.setValue(281481166520330L, Boolean.FALSE);
            }

            cHistoryView.setEnabled(b && (parentAccess == null || !parentAccess.historyLineViewAllowed()));

            // For example, with only 2244L set and no parent, b is true and bm false, so only
            // cHistoryView stays enabled.
            cHistoryNew.setEnabled(b && bm && (parentAccess == null || !parentAccess.historyLineInsertAllowed()));

            cbHistoryModify.setEnabled(b && bm && (parentAccess == null || !parentAccess.historyLineModifyAllowed()));

            cbHistoryDelete.setEnabled(b && bm && (parentAccess == null || !parentAccess.historyLineDeleteAllowed()));
        }
    }
}
