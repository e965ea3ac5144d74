/*
 * Shows a dialog whose whole content is a grid listing the records of a given entity set, from
 * which the user can open or delete selected rows. The outer dialog only sizes itself, hides its
 * button pane and docks one nested grid field, which does the work. Grid columns are 1-based and
 * map to recordset fields one lower: hidden column 5 (field 4) holds each row's entity type id and
 * hidden column 6 (field 5) its object id. Modify and delete walk the selection one id at a time
 * inside an ARM transaction, moving the grid onto each row so the entity-type lookup reads that
 * row. A static depth counter shared by every grid feeds into which buttons are enabled.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.UICustomFieldsDialog;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.ui.grid.GridEX.FetchDataEvent;
import com.hp.ifc.ui.grid.GridEX.FetchDataHandler;
import com.hp.ifc.ui.grid.GridEX.FetchIconEvent;
import com.hp.ifc.ui.grid.GridEX.FetchIconHandler;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSFmtCondition;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.ui.grid._JSSelectedItem;
import com.hp.ifc.ui.grid._JSSelectedItems;
import com.hp.ifc.ui.grid._JSSortKeys;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.recordset.AppAdoRecordset;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Value;

public class AppReferencesDialog extends AppDialog
{
    public static final String REVISION = "$Revision: 38 $";

    public AppReferencesDialog(IAppEntitySet entitySet)
    {
        super();

        this.setSize(600, 300);
        this.setOrientation(1);
        this.setHelpButton( false );
        this.setBorderStyle( 4 );
        this.setIcon(AppUIManager.getIcon("SD"));
        this.setText(AppUIManager.getLabelText(876019714L));

        AppReferencesGrid oField = new AppReferencesGrid(entitySet);
        oField.setDock(5);

        // The dialog's own button pane is hidden; actions come from the grid's buttons and its
        // double-click handler.
        this.getButtonPane().setVisible(false);
        this.add(oField);


    }

    /**
     * Grid bound to the entity set's recordset. It fills column 2 and the column-1 icons through
     * fetch callbacks instead of plain binding.
     */
    static class AppReferencesGrid extends AppGridPaneField {

        /**
         * Static, so shared by every grid instance; raised while a removal loop runs, and
         * enableButtons refuses modify and remove once it exceeds maxDepth.
         */
        private static int depth = 0;
        private static int maxDepth = 2;

        private IAppEntitySet entitySet;

        protected final AppButton bMultipleUpdate = AppUIManager.createAppButton(
                243291L, "...");

        /**
         * Reads hidden column 5 of the grid's current row as a string, parses it as a long and
         * looks up that entity type, e.g. "104" gives the info for AppOID(104). Returns null
         * before the control is created or if the read, cast or parse fails.
         */
        private AppEntityInfo getSelectedEntity() {

            AppEntityInfo entity = null;

            try {

                if (this.getCreated()) {

                    Object o = Value.toObject(oField.getValue((short)5));
                    entity = AppObjectModel.getEntityInfo(new AppOID(Long.valueOf((String)o).longValue()));
                }
            }
            catch (Exception e) {
            }

            return entity;
        }

        /**
         * Binding and grid setup happen here, once the native control exists; any throwable is
         * only logged, so a failure part-way leaves the grid partly configured.
         */
        protected void onCreateControl() {


            super.onCreateControl();

            try {

                ((AppGridView)oField).setADORecordset(new AppAdoRecordset(entitySet.getRecordset()));

                // add the event listener for our custom fetching
                if (ViewUtils.getShowPicturesInViews())
                    oField.addOnFetchIcon(new FetchIconHandler(this, "fetchIcon"));

                // Column 2 is switched to fetched data below, so its cells are filled by
                // fetchData.
                oField.addOnFetchData(new FetchDataHandler(this, "fetchData"));


                // This column object is reused later as the target of the format condition.
                _JSColumn col = oField.getColumns().ItemByPosition((short)1);
                // Column 1 becomes picture type 2 only when pictures are shown in views; otherwise
                // it stays type 0 with no icon fetching.
                col.setColumnType( ViewUtils.getShowPicturesInViews() ? 2 : 0 );
                if (ViewUtils.getShowPicturesInViews())
                    col.setFetchIcon(true);
                oField.getColumns().ItemByPosition((short)2).setFetchData(true);

                // caption, size
                this.formatColumn(1, 102L, 1500);
                this.formatColumn(2, 739246081L, 1000);
                this.formatColumn(3, 1000095L, 2500);
                this.formatColumn(4, 104L, 2500);
                // A size of -1 hides columns 5 to 7, which still carry the entity type and object
                // id that lookups read.
                this.formatColumn(5, 0L, -1);
                this.formatColumn(6, 0L, -1);
                this.formatColumn(7, 0L, -1);

                // set the order for the columns
                if (oField.getColumns().getCount() > 0) {
                    // Sorts by columns 1 to 4 in that order; a failure adding a key is swallowed,
                    // keeping whatever keys were added before it.
                    _JSSortKeys sortKeys = oField.getSortKeys();
                    sortKeys.Clear();

                    try
                    {
                        sortKeys.Add((short)1, 1, (short)1);
                        sortKeys.Add((short)2, 1, (short)2);
                        sortKeys.Add((short)3, 1, (short)3);
                        sortKeys.Add((short)4, 1, (short)4);
                    }
                    catch(RuntimeException e)
                    {
                    }
                }

                // unconditional format condition that uses the default GUI font charset
                _JSFmtConditions fmtCond = oField.getFmtConditions();
                // The condition compares against a constant true, so it applies to every row and
                // forces the default GUI font charset.
                fmtCond.Clear();
                 _JSFmtCondition fmtCond1 = fmtCond.Add((short)1,
                 1,
                 new Variant(Boolean.valueOf(true)),
                 ViewUtils.toVariant(col,null),
                 "key0");
                fmtCond1.getFormatStyle().setFontCharset((short)Font.DEFAULT_GUI.getCharacterSet());

            } catch (Throwable e) {AppDebug.println(e);}

        }

        /**
         * Does nothing when no ids come back, modify is disabled or nothing is selected. One id
         * proceeds at once, several first need a confirmation that shows their count; only rc 6
         * continues.
         */
        protected void onModifyRow(Event e) {
            try {
                final AppOID [] selectedIDs = getSelectedIDs();

                if (selectedIDs == null || !getEnabledModify())
                    return;

                int rc = 0;


                switch (selectedIDs.length) {

                case 0:
                    return; // nothing selected

                case 1:

                    // The one-row case sets 6 directly, the same value the confirmation must
                    // return to proceed.
                    rc = 6;
                    break;
                default:
                    rc = MessageBox.show(
                        AppMsg.translate(155017L, null, null, new Integer(selectedIDs.length)),
                        AppUIManager.getLabelText(1000076L),
                        52);
                    break;
                }

                // always update one at a time
                if (rc == 6)
                {
                    // do the cycling in a separate transaction
                    final AppARM arm = new AppARM("UIOpenFormFromGridView", "Open ");
                    try
                    {
                        Cursor.WAIT.setCurrent();

                        arm.initTransaction();
                        arm.startTransaction();
                        // With more than one id the grid is moved onto each row first, so
                        // getSelectedEntity reads that row's entity type; with one id the current
                        // row is used as is.
                        for (int i = 0; i < selectedIDs.length; i++) {

                            Cursor.WAIT.setCurrent();

                            if (selectedIDs.length > 1)
                                moveToID(selectedIDs[i]);

                            // custom fields are edited in their own dialog by system administrators
                            AppRoleInfo role = AppUIManager.getSession().getRoleInfo();

                            // For entity type 104, a system administrator who is not an
                            // application designer gets custom fields in the custom-fields dialog;
                            // the break then leaves the loop, so later ids are not opened.
                            if (this.getSelectedEntity().getID().equals(104L) &&
                                    role.isSystemAdministrator() &&
                                    !AppRoleInfo.isApplicationDesigner()) {

                                AppAttributeInfo attr = AppObjectModel.getAttributeInfo(selectedIDs[i]);

                                if (attr.isCustomField()) {

                                    Form dlg = new UICustomFieldsDialog(attr);

                                    Cursor.WAIT.setCurrent();

                                    dlg.showDialog();
                                    break;

                                }
                            }

                            // Any other row opens in a data window for its entity type.
                            IAppDataWindow disp = AppUIManager.createDataWindow(this.getSelectedEntity());

                            Cursor.WAIT.setCurrent();

                            disp.setOnlyTransferChangesWhenSave( false );
                            disp.open(selectedIDs[i], false);
                        }
                    }
                    finally
                    {
                        // Runs even when opening throws, so the transaction is always stopped and
                        // the wait cursor reset; the error is then printed and shown below.
                        arm.stopTransaction();
                        Cursor.DEFAULT.setCurrent();
                    }
                }
            }
            catch (Throwable t) {
                AppDebug.printStackTrace(t);
                AppUIManager.showErrorBox(t);
            }
        }

        /**
         * A null entity set is rejected with an application message. The multiple-update button is
         * added hidden and disabled, and a double-click runs onModifyRow through modRow.
         */
        public AppReferencesGrid(IAppEntitySet entitySet) {
            if (entitySet == null)
                throw AppMsg.create(240840L);
            this.entitySet = entitySet;

            // events for the multiple update button
            bMultipleUpdate.addOnClick(new EventHandler(this, "multipleUpdate"));
            bMultipleUpdate.setEnabled(false);
            bMultipleUpdate.setWidth(100);
            bMultipleUpdate.setVisible( false );
            addButton(bMultipleUpdate);

            arrangeButtons();

            this.setButtonsVisible(false, false, true, true, false, false, false);

            oField.addOnDblClick(new EventHandler(this, "modRow"));

            this.setShowSeparator(false);
        }

        public IAppEntitySet getEntitySet() {
            return entitySet;
        }

        protected void onMultipleUpdate(Event e) {

            if (((AppGridView)oField).getItems(2) != null) {

                int selectedCount = 0;
            }
        }

        /**
         * Bound by name in the constructor's EventHandler, so its name and (Object, Event)
         * signature must stay as they are; the same holds for modRow, fetchIcon and fetchData.
         */
        private void multipleUpdate(Object source, Event event) {
            onMultipleUpdate(event);
        }

        /**
         * Walks selected items from 1 to the count and keeps only rows of type 0. For each, it
         * points the recordset at the row's bookmark and reads field 5 as the object id. Rows that
         * throw are logged and skipped. Moves the recordset's current record as a side effect.
         */
        public final AppOID [] getSelectedIDs() {

            _JSSelectedItems rows = oField.getSelectedItems();
            int cnt = rows.getCount();
            List ids = new List(cnt);

            Recordset rs = this.getAdoRecordset();

            for (int i = 1; i <= cnt; i++) {
                _JSSelectedItem row = rows.getItem(i);
                if (row.getRowType() == 0) {

                    try {

                        rs.setBookmark(row.getBookmark());

                        long oid = rs.getField(5).getLong();
                        ids.addItem(new AppOID(oid));
                    } catch (Exception e) {
                        AppDebug.printStackTrace(e);
                    }
                }
            }

            return (AppOID [])ids.getAllItems(AppOID.class);
        }

        /**
         * Reads hidden column 6 of the current row as a string and parses it as a long; a cast or
         * parse failure propagates.
         */
        private AppOID getSelectedOID() {
            Object o = Value.toObject(oField.getValue((short)6));
            return new AppOID(Long.valueOf((String)o).longValue());
        }

        /**
         * Does nothing on an empty recordset. From the first record it tries a find on column 6's
         * data field, with criteria built from the oid's string form. If find throws, it steps
         * through records comparing field 5 with the oid. The grid moves only when a record was
         * found; a failed grid move is ignored.
         */
        public void moveToID(AppOID oid) {

            _JSColumn column = oField.getColumns().getItem(new Variant(6));
            Recordset rs = this.getAdoRecordset();

            if (rs.getRecordCount() > 0) {

                rs.moveFirst();

                try
                {
                    rs.find(column.getDataField() + " = " + oid);
                }
                catch (Exception e) {
                    while (!rs.getEOF() && (rs.getField(5).getLong() != oid.longValue()))
                        rs.moveNext(); // linear search when find fails
                }

                if (!rs.getEOF())
                    try {
                        oField.MoveToBookmark((Variant)rs.getBookmark());
                    }
                    catch (Throwable e) { /* ignore */ }
            }
        }

        private void modRow(Object source, Event event) {
            onModifyRow(event);
        }


        /**
         * Returns 0 before the grid field exists.
         */
        public int getEntityCount() {

            return oField != null ? oField.getItemCount() : 0;
        }

        /**
         * Filled lazily by fetchData on first use, then reused.
         */
        private static Class appIdClass;

        /**
         * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers need no
         * handler.
         */
        private static Class classForName(String className) {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }

        /**
         * Skipped when the grid is read-only, removal is disabled, no ids come back or nothing is
         * selected. One id asks with the row's entity text, several ask with their count; only rc
         * 6 deletes.
         */
        protected void onRemoveRow(Event e) {

            if (getReadonly()|| !getEnabledRemove())
                return;

            final AppOID [] selectedIDs = getSelectedIDs();
            if (selectedIDs == null)
                return;

            int rc = 0;


            switch (selectedIDs.length) {

            case 0:
                return; // nothing selected

            case 1:

                rc = AppUIManager.showMessageBox(
                    17L,
                    1000037L,
                    52,
                        getSelectedEntity().getText());
                break;
            default:
                rc = MessageBox.show(
                    AppMsg.translate(155020L, null, null, new Integer(selectedIDs.length)),
                    AppUIManager.getLabelText(1000037L),
                    52);
                break;
            }

            if (rc == 6) {

                // do the cycling in a separate transaction
                final AppARM arm = new AppARM("UIDeleteEntityFromGridView", "Delete entity ");

                try {
                    Cursor.WAIT.setCurrent();
                    // Counts removals in progress across all grids; enableButtons reads it.
                    depth ++;
                    arm.initTransaction();
                    arm.startTransaction();

                    bSetValue = false;

                    for (int i = 0; i < selectedIDs.length; i++) {

                        // Positions the grid on this id so the entity lookup and the grid Delete
                        // below act on this row.
                        moveToID(selectedIDs[i]);

                        // Opens the entity with only its primary key selected, just to check
                        // whether it may be deleted; if not, an error is shown, the row stays and
                        // the loop goes on.
                        AppAttributeSelection selection = new AppAttributeSelection();
                        selection.putValue(this.getSelectedEntity().getPrimaryKeyID());
                        IAppEntity entity = AppUIManager.getSession().getEntityHome(getSelectedEntity().getID()).open(selectedIDs[i],selection);
                        if (!entity.getProperties().deleteAllowed()) {
                            AppUIManager.showErrorBox(AppMsg.create(1011417089L,entity.getEntity()));
                            continue;
                        }

                        boolean rv = AppDataEntity.removeEntity(entity);

                        if (rv) {

                            // temporarily allow deletion to remove the row from the grid
                            boolean deleteFlagInit = oField.getAllowDelete();
                            oField.setAllowDelete(true);
                            oField.Delete();
                            oField.setAllowDelete(deleteFlagInit);
                        }
                    }

                    // Restored only when the loop finishes; any error is shown, and the finally
                    // block still stops the transaction and resets the cursor.
                    depth --;
                    bSetValue = true;
                    enableButtons();

                }
                catch (Throwable t) {
                    AppUIManager.showErrorBox(t);
                }
                finally {
                    arm.stopTransaction();
                    Cursor.DEFAULT.setCurrent();
                }
            }
        }

        /**
         * Retrieves the icon for this row from the row and sets the icon to the cell
         * @param sender
         * @param event
         */
        private void fetchIcon(Object sender,FetchIconEvent event) {

            ((AppGridPaneField)this).getAdoRecordset().setBookmark(event.RowBookmark);

            // Field 4 of the bookmarked row holds the entity type id, whose icon name is added to
            // the grid's image list; the returned index becomes the cell's icon.
            String iconName = AppObjectModel.getEntityInfo(new AppOID(((AppGridPaneField)this).getAdoRecordset().getField(4).getLong())).getIconName();

            // convert the index of the icon in the image list to something that
            // the index variant will accept
            event.IconIndex.setValue(((AppGridView)oField).addGridImage(iconName));
        }

        /**
         * Retrieves the value for this cell from the row and sets it formatted as an id
         * @param sender
         * @param event
         */
        private void fetchData(Object sender,FetchDataEvent event) {

            // set the position of the record
            Recordset rsDataView = this.getAdoRecordset();
            rsDataView.setBookmark(event.RowBookmark);
            // Grid columns are 1-based and fields 0-based, so column 2 reads field 1. A null field
            // becomes a null Double, which is passed to format as is.
            Double dVal =  rsDataView.getField(event.ColIndex - 1).isNull() ? null : new Double(rsDataView.getField(event.ColIndex - 1).getDouble());
            // The AppId data type formats the value for the current session; its Class is resolved
            // once and cached in appIdClass.
            event.Value.setValue(new Variant(AppDataTypes.get(appIdClass!=null?appIdClass:(appIdClass = classForName("com.hp.ifc.types.AppId"))).format(AppUIManager.getSession(), dVal)));

        }

        /**
         * With no current entity every action is disabled. Modify needs view permission, an entity
         * that is not detail-only, a type other than 102 and depth at most maxDepth. Remove also
         * needs the role's delete right, and the Delete key and multiple-update button follow
         * modify. E.g. depth 3 with maxDepth 2 disables both.
         */
        protected void enableButtons() {

            AppEntityInfo entity = this.getSelectedEntity();

            if (entity != null) {
                boolean enableView = AppUIManager.getSession().getEntityHome(entity.getID()).viewAllowed();
                int enable = ((enableView && !entity.isOnlyDetail()) &&
                        entity.getID().longValue() != 102L) ? 1 : 0;

                boolean modify = enable != 0 && depth <= maxDepth;
                this.setEnabledModify(modify);

                boolean remove = modify && AppUIManager.getSession().getRoleInfo().deleteAllowed(entity);
                this.setEnabledRemove(remove);
                ((AppGridView)oField).setDeleteOnKeyDelete(modify);
                bMultipleUpdate.setEnabled(modify);
            }
            else {
                this.setEnabledRemove(false);
                this.setEnabledModify(false);
                bMultipleUpdate.setEnabled(false);
            }

        }

        /**
         * Position i is 1-based; an absent column is ignored. A size of -1 only hides the column.
         * Otherwise its caption is set from the label with any ampersand removed, along with the
         * width.
         */
        private void formatColumn(int i, long caption, int size) {

            _JSColumn col = ((GridEX)oField).getColumns().ItemByPosition((short)i);

            if (col != null) {
                if (size == -1)
                    col.setVisible(false);
                else {
                    col.setCaption(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getLabelText(caption)));
                    col.setWidth(size);
                }
            }
        }
    }
}
