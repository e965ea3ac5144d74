/*
 * Shows, in a grid, the relation records between the edited item and items of four entity kinds,
 * and lets the user open, remove and create them. The nested RelationView reads each row from an
 * ADO recordset by bookmark. From which reference columns are filled, it works out which of the
 * four entity ids (717488173, 724041768, 563019801, 743309320) a row points to, and it fills the
 * type, target, id, description and status cells on demand. The outer field holds the entity set
 * behind the view. Double-click and Enter open the related item through onModifyRow, Delete goes
 * to onUnrelateRow, and a drop of accepted items asks for a relation type and adds one relation
 * per dropped OID. getSubSelection defines the attributes loaded for each relation, including the
 * four reference attributes that the open and drop paths read.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.ViewUtils;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.ui.grid.GridEX.FetchDataEvent;
import com.hp.ifc.ui.grid.GridEX.FetchDataHandler;
import com.hp.ifc.ui.grid.GridEX.FetchIconEvent;
import com.hp.ifc.ui.grid.GridEX.FetchIconHandler;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid.GridEX.KeyDownEvent;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.DragEventHandler;
import com.ms.wfc.ui.Font;
import com.ms.wfc.util.Value;

import java.math.BigDecimal;

public class UIServiceEventRelation extends AppGridPaneField {

    public static final String REVISION = "$Revision: 13 $";

    /**
     * Constructor used for displaying the field
     */
    public UIServiceEventRelation() {
        // The casts below treat oField as this RelationView, so the view must be passed to the
        // base constructor before any of the settings that follow.
        super(new RelationView());

        // Double-click is routed to modify, and the view's own Enter, Delete and context-menu
        // handling is switched off below, so opening and removing go only through this field's
        // handlers.
        setTextRemove(281478889996752L, true);
        ((GridEX) oField).addOnDblClick(new EventHandler(this, "modify"));

        ((AppGridView) oField).setOpenOnKeyEnter(false);
        ((AppGridView) oField).setDeleteOnKeyDelete(false);

        ((AppGridView) oField).setShowContextMenu(false);

        setButtonsVisible(false, true, true, true, true, false, false);
        // Dropping is enabled here; fieldDragOver decides for each drag whether it is accepted,
        // and fieldDragDrop creates the relations.
        oField.setAllowDrop(true);
        oField.addOnDragDrop(new DragEventHandler(this,
                "fieldDragDrop"));
        oField.addOnDragOver(new DragEventHandler(this,
                "fieldDragOver"));
    }

    /**
     * Recordset layout this view relies on: columns 0 and 1 hold two type texts, chosen by getType
     * according to direction, and column 2 holds the from-entity id. Then come four groups of four
     * columns (3–6, 7–10, 11–14, 15–18), one per target entity id, each a presence column followed
     * by id, description and status. Column 19 holds the OID.
     */
    private static class RelationView extends AppTableView {
        /**
         * These columns are assigned in gridCreateHandle, so they stay null until the grid handle
         * exists.
         */
        private _JSColumn cType;
        private _JSColumn cToEntity;
        private _JSColumn cId;
        private _JSColumn cDescription;
        private _JSColumn cStatus;
        private _JSColumn cOID;

        RelationView() {
            setDoubleClick(false);

            // Columns and images are built when the grid handle is created, not here; icons are
            // fetched only when pictures in views are enabled.
            addOnCreateHandle(new EventHandler(this, "gridCreateHandle"));
            if (ViewUtils.getShowPicturesInViews()) {
                addOnFetchIcon(new FetchIconHandler(this, "gridFetchIcon"));
            }
            addOnFetchData(new FetchDataHandler(this, "gridFetchData"));
        }

        private void gridCreateHandle(java.lang.Object source, Event e) {
            // gridFetchIcon returns indexes 1 to 4 for the four target entity ids and 0 for
            // anything else.
            addGridImage("Problem");
            addGridImage("Change");
            addGridImage("Servicecall");
            addGridImage("Incident");

            _JSColumns columns = getColumns();
            // The column set is rebuilt from empty each time the handle is created.
            columns.Clear();

            // Every column is unbound and is filled through gridFetchData by its position 1–6,
            // which must match the switch cases there. Captions come from the session dictionary
            // with ampersands stripped.
            cType = columns.Add("Type", 0, 0, "Type");
            cType.setColPosition((short) 1);
            cType.setFetchData(true);
            cType.setWidth(1800);
            cType.setCaption(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getSession().getDictionary().getLabelText(20740L)));

            cToEntity = columns.Add("ToEntity", 2, 0, "ToEntity");
            cToEntity.setColPosition((short) 2);
            cToEntity.setFetchData(true);
            cToEntity.setFetchIcon(true);
            cToEntity.setWidth(1200);
            cToEntity.setCaption(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getSession().getDictionary().getLabelText(1000111L)));

            cId = columns.Add("Id", 0, 0, "Id");
            cId.setColPosition((short) 3);
            cId.setFetchData(true);
            cId.setWidth(1000);

            cId.setCaption(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getSession().getDictionary().getLabelText(739246081L)));

            cDescription = columns.Add("Description", 0, 0, "Description");
            cDescription.setColPosition((short) 4);
            cDescription.setFetchData(true);
            cDescription.setWidth(8000);
            cDescription.setCaption(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getSession().getDictionary().getLabelText(20220L)));

            cStatus = columns.Add("Status", 0, 0, "Status");
            cStatus.setColPosition((short) 5);
            cStatus.setFetchData(true);
            cStatus.setWidth(1000);
            cStatus.setCaption(AppUtilities.toCaptionWithoutAmpersand(AppUIManager.getSession().getDictionary().getLabelText(217L)));

            // This hidden column carries the row OID from recordset column 19.
            cOID = columns.Add("Oid", 0, 0, "OID");
            cOID.setColPosition((short) 6);
            cOID.setFetchData(true);
            cOID.setVisible(false);

            // Grid column 6 and recordset column 19 are the same pair that gridFetchData uses for
            // the OID cell, so a layout change must update both places together.
            nGridOIDColumnIndex = 6;
            nRecordsetOIDColumnIndex = 19;

            _JSFmtConditions fmtConditions = getFmtConditions();
            fmtConditions.Clear();
            // One format condition, keyed "key0", is set on column 4 (Description), and its
            // style's font charset is taken from the default GUI font.
            fmtConditions.Add(
                    (short) 4, // col
                    1,
                    new Variant(new Boolean(true)),
                    ViewUtils.toVariant(cDescription, null),
                    "key0").getFormatStyle().setFontCharset(
                    (short) Font.DEFAULT_GUI.getCharacterSet());
        }

        private void gridFetchData(java.lang.Object sender,
                FetchDataEvent e) {
            // Each cell is served by row bookmark. Every read moves the recordset's position
            // through getValue, and column indexes outside 1–6 leave the value untouched.
            switch (e.ColIndex) {
            case 1:
                e.Value.setValue(new Variant(getType(e.RowBookmark)));
                break;
            case 2:
                e.Value.setValue(new Variant(getToEntity(e.RowBookmark)));
                break;
            case 3:
                e.Value.setValue(new Variant(getId(e.RowBookmark)));
                break;
            case 4:
                e.Value.setValue(new Variant(getDescription(e.RowBookmark)));
                break;
            case 5:
                e.Value.setValue(new Variant(getStatus(e.RowBookmark)));
                break;
            case 6:
                e.Value.setValue(new Variant(getValue(19, e.RowBookmark)));
                break;
            }
        }

        private void gridFetchIcon(java.lang.Object sender, FetchIconEvent e) {
            // Icon 0 is kept for any computed id that matches none of the four, including zero or
            // negative results of getToEntityId.
            int icon = 0;
            long id = getToEntityId(e.RowBookmark);
            if (id == 717488173L) {
                icon = 1;
            } else if (id == 724041768L) {
                icon = 2;
            } else if (id == 563019801L) {
                icon = 3;
            } else if (id == 743309320L) {
                icon = 4;
            }
            e.IconIndex.setValue((short) icon);
        }

        private long getParentEntity() {
            return this.getEntitySet().getParent().getEntityInfo().getID().longValue();
        }

        /**
         * The ParentEntityID is always the same. So... What is searched is the
         * other ID: the sum of the entity ids whose reference columns are
         * filled, minus the parent entity id.
         */
        private long getToEntityId(Variant id) {
            long rowToEntity = 0;
            Object v;

            // Example: with parent 563019801 and only columns 11 and 3 non-null, the sum is
            // 563019801 + 717488173 − 563019801 = 717488173.
            long parentEntity = getParentEntity();

            // A null from getValue counts as not filled, and that includes a failed read.
            v = getValue(11, id);
            rowToEntity += v != null ? 563019801L : 0;

            v = getValue(3, id);
            rowToEntity += v != null ? 717488173L : 0;

            v = getValue(7, id);
            rowToEntity += v != null ? 724041768L : 0;

            v = getValue(15, id);
            rowToEntity += v != null ? 743309320L : 0;

            // With one group filled or none, the result is that sum minus the parent, which can be
            // zero or negative. getToEntity then reports it as not found, and the other getters
            // fall through to their defaults.
            rowToEntity -= parentEntity;

            return rowToEntity;
        }

        private String getType(Variant id) {
            Object v = null;

            // Column 0 is read when the row's from-entity equals the parent entity, column 1
            // otherwise; a value that is not a String yields "".
            v = getValue(
                    getParentEntity() == getFromEntity(id) ? 0 : 1, id);

            if (v instanceof String) {
                return (String) v;
            }
            return "";
        }

        private String getToEntity(Variant id) {
            String rowToEntity = "";
            long toEntityId = getToEntityId(id);

            // Only a positive id is looked up in the object model; anything else produces a text
            // that includes the number.
            if (toEntityId > 0) {
                rowToEntity = AppObjectModel.getEntityInfo(
                        new AppOID(toEntityId)).getText();
            } else {
                rowToEntity = "entity id " + toEntityId + " not found";
            }
            return rowToEntity;
        }

        private Object getId(Variant id) {
            Object value = null;
            long rowToEntity = getToEntityId(id);

            // The id is the second column of each group (4, 8, 12, 16); an unmatched target leaves
            // the value null.
            if (rowToEntity == 717488173L) {
                value = getValue(4, id);
            } else if (rowToEntity == 724041768L) {
                value = getValue(8, id);
            } else if (rowToEntity == 563019801L) {
                value = getValue(12, id);
            } else if (rowToEntity == 743309320L) {
                value = getValue(16, id);
            }

            // Any Number, for example a BigDecimal from the recordset, becomes a Long, so a
            // fraction is dropped.
            if (value instanceof Number) { 
                value = new Long(((Number) value).longValue());
            }

            return value;
        }

        /**
         * The description is the third column of each group (5, 9, 13, 17), with "" for an
         * unmatched target.
         */
        private Object getDescription(Variant id) {
            Object value = null;
            long rowToEntity = getToEntityId(id);

            if (rowToEntity == 717488173L) {
                value = getValue(5, id);
            } else if (rowToEntity == 724041768L) {
                value = getValue(9, id);
            } else if (rowToEntity == 563019801L) {
                value = getValue(13, id);
            } else if (rowToEntity == 743309320L) {
                value = getValue(17, id);
            } else {
                value = "";
            }
            return value;
        }

        /**
         * The status is the fourth column of each group (6, 10, 14, 18), with "" for an unmatched
         * target.
         */
        private Object getStatus(Variant id) {
            Object value = null;
            long rowToEntity = getToEntityId(id);
            if (rowToEntity == 717488173L) {
                value = getValue(6, id);
            } else if (rowToEntity == 724041768L) {
                value = getValue(10, id);
            } else if (rowToEntity == 563019801L) {
                value = getValue(14, id);
            } else if (rowToEntity == 743309320L) {
                value = getValue(18, id);
            } else {
                value = "";
            }
            return value;
        }

        private long getFromEntity(Variant id) {
            // A BigDecimal or Double from column 2 is converted. Null, a failed read or any other
            // type falls back to the parent entity, which makes getType read column 0.
            Object i = getValue(2, id);
            if (i instanceof BigDecimal)
                return ((BigDecimal) i).longValue();
            else if (i instanceof Double)
                return ((Double) i).longValue();
            else
                return getParentEntity();
        }

        /**
         * The bookmark is set first because getField reads the current row. Any exception gives
         * null, which callers treat as an empty column.
         */
        private Object getValue(int column, Variant id) {
            try {
                ((Recordset) oAdoRs).setBookmark(id);
                return Value.toObject(((Recordset) oAdoRs).getField(column).getValue());
            } catch (java.lang.Exception e) {
                return null;
            }
        }

        /**
         * Returning null leaves the view without a context menu, in line with the field disabling
         * it in its constructor.
         */
        @Override
        protected AppCommandBar createContextMenu() {
            return null;
        }
    }

    /**
     * Implements a simple dialog to select the type of a relation.
     */
    private static class ChooseRelationTypeDialog extends AppDialog {
        private AppComboBoxField relationTypes;

        public ChooseRelationTypeDialog() {
            setSize(300, 100);

            relationTypes = new AppComboBoxField();

            relationTypes.setLocation(10, 5);
            relationTypes.setText(923336714L);
            relationTypes.setWidth(getWidth() - 20);
            relationTypes.setAnchor(13);

            relationTypes.setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(
                    77401L)));
            relationTypes.setRequired(true);

            // The combo lists items of entity 77401 filtered to criterion 77346 = false, and a
            // choice is required before the dialog can be accepted.
            AppWhere where = relationTypes.getWhere();
            where.putValue(1, new AppCriterium(77346L,
                    new Boolean(false)));
            relationTypes.setWhere(where);

            add(relationTypes);

            setIcon("Relation");
            setBorderStyle(4);

            setText(281478889996755L);

            // get default template
            AppOID id = AppUIManager.getSession().getRoleInfo().getDefaultTemplate(
                    AppObjectModel.getEntityInfo(new AppOID(
                            923336728L)));
            // If the role has a default template for entity 923336728, its value for attribute
            // 923336769 is preselected; that is the attribute onFieldDragDrop writes with the
            // chosen type. Without a template, nothing is preselected.
            if (id != null) {
                Object v = AppTemplates.getTemplate(id).getValue(
                        923336769L);
                relationTypes.setValue(v);
            }
        }

        /**
         * Callers read this only after showDialog returned 1.
         */
        public AppOID getRelationType() {
            return relationTypes.getValueAsOID();
        }

    }

    /**
     * Double-click handler registered in the constructor.
     */
    private void modify(java.lang.Object sender, Event e) {
        onModifyRow(e);
    }

    /**
     * Enter opens the selected relation, Delete removes it.
     */
    protected final void keyDown(KeyDownEvent e) {
        // Key codes 13 (Enter) and 46 (Delete). Enter is ignored on a group row, so only a data
        // row opens.
        switch (e.KeyCode[0]) {
        case 13:
            if (!((GridEX) oField).IsGroupItem(((GridEX) oField).getRow())) {
                onModifyRow(e);
            }
            break;
        case 46:
            onUnrelateRow(e);
            break;
        }
    }

    /**
     * onRelateRow is called when a new relation has to added.
     */
    protected void onRelateRow(Event e) {
        onAddRow(e);
    }

    /**
     * onUnrelateRow is called when a relation must be deleted
     */
    protected void onUnrelateRow(Event e) {
        // When read-only, nothing is removed, but updateControls still runs.
        if (!getReadonly()) {
            AppOID oids[] = ((RelationView) this.oField).getItems(2);
            if (oids != null) {
                try {
                    com.ms.wfc.ui.Cursor.WAIT.setCurrent();

                    // Each removal has its own try, so one failure shows an error box and the
                    // remaining OIDs are still processed; the finally block always restores the
                    // default cursor.
                    for (int ii = 0; ii < oids.length; ii++) {
                        try {
                            AppDataForm.removeEntity(((RelationView) this.oField).getEntitySet(), oids[ii]);
                        } catch (java.lang.Throwable t) {
                            AppUIManager.showErrorBox(t, null);
                        }
                    }
                } finally {
                    Cursor.DEFAULT.setCurrent();
                }
            }
        }
        updateControls();
    }

    /**
     * Handles the remove through the base class modify handling.
     */
    protected void onRemoveRow(Event e) {
        super.onModifyRow(e);
    }

    /**
     * onModifyRow is called when a relation must be opened.
     */
    protected void onModifyRow(Event e) {
        // Nothing happens without a selected row.
        AppOID oldEntityOid = ((RelationView) this.oField).getSelectedID();
        if (oldEntityOid != null) {
            try {
                com.ms.wfc.ui.Cursor.WAIT.setCurrent();
                // Only the four reference attributes are loaded, because they are all this method
                // compares.
                AppAttributeSelection selection = new AppAttributeSelection();
                selection.putValue(936837135L);
                selection.putValue(166265L);
                selection.putValue(936837133L);
                selection.putValue(936837137L);
                IAppEntity entity = oEntitySet.open(oldEntityOid, selection);
                // The parent's id is compared with each reference, so the reference pointing back
                // to the edited item is skipped. The first other one found opens, checked in the
                // order 936837135, 166265, 936837137, 936837133. Example: if problemID equals the
                // parent id, changeID is tried next. Errors are shown with this field's text.
                long entityId = oEntitySet.getParent().getID().longValue();
                AppOID problemID = entity.getSubOID(936837135L);
                AppOID changeID = entity.getSubOID(166265L);
                AppOID incidentID = entity.getSubOID(936837133L);
                AppOID serviceCallID = entity.getSubOID(936837137L);
                IAppEntity relEntity1 = entity.getValueAsEntity(936837135L);
                IAppEntity relEntity2 = entity.getValueAsEntity(166265L);
                IAppEntity relEntity3 = entity.getValueAsEntity(936837133L);
                IAppEntity relEntity4 = entity.getValueAsEntity(936837137L);
                if (problemID != null && entityId != problemID.longValue()) {
                    showForm(717488173L, problemID, relEntity1);
                } else if (changeID != null && entityId != changeID.longValue()) {
                    showForm(724041768L, changeID, relEntity2);
                } else if (serviceCallID != null
                        && entityId != serviceCallID.longValue()) {
                    showForm(743309320L, serviceCallID, relEntity4);
                } else if (incidentID != null && entityId != incidentID.longValue()) {
                    showForm(563019801L, incidentID, relEntity3);
                }
            } catch (java.lang.Throwable t) {
                AppUIManager.showErrorBox(t, getText());
            } finally {
                Cursor.DEFAULT.setCurrent();
            }
        }
    }

    /**
     * Nothing opens if no data window exists for the entity type. A related entity that is still
     * new is opened as the object, with only transferring changes on save; otherwise it is opened
     * by OID. Both paths pass on this field's read-only state.
     */
    private void showForm(long entityToShowID, AppOID entityToShowOID,
            IAppEntity relEntityToShow) {
        IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(
                entityToShowID)));
        if (dw != null) {
            if (relEntityToShow != null && relEntityToShow.isNew()) {
                dw.setOnlyTransferChangesWhenSave(true);
                dw.open(relEntityToShow, getReadonly());
            } else {
                dw.open(entityToShowOID, getReadonly());
            }
        }
    }

    private void fieldDragDrop(java.lang.Object sender,
            DragEvent e) {
        onFieldDragDrop(e);
    }

    protected void onFieldDragDrop(DragEvent e) {
        // The cursor found on entry is saved and restored in finally, rather than being reset to
        // the default.
        Cursor cur = AppCursor.getCurrent();
        try {
            Cursor.WAIT.setCurrent();
            AppDataObject entity = checkForDrag(e);
            if (entity != null && entity.getEntitySet() != null) {
                // checkForDrag admits only the four entity ids handled by getRelationToAttribute,
                // so -1 is not reached here.
                long entityFieldID = UIServiceEventRelation.getRelationToAttribute(entity.getEntitySet().getEntityInfo().getID());
                AppOID[] oids = entity.getIDs();
                IAppEntity relEntity = null;
                // bring up dialog to choose the relationtype
                AppAttributeSelection selection = new AppAttributeSelection();
                ChooseRelationTypeDialog dlg = new ChooseRelationTypeDialog();
                // Only a dialog result of 1 proceeds; any other result leaves the set unchanged.
                if (dlg.showDialog() == 1) {
                    AppOID relationTypeID = dlg.getRelationType();
                    // One new relation is added per dropped OID. Each gets the same chosen type
                    // and the reference attribute for the dropped kind, and its changes are
                    // transferred row by row before the grid re-sorts once.
                    for (int ii = 0; ii < oids.length; ii++) {
                        relEntity = getEntitySet().addNew(selection);
                        relEntity.beginEdit();
                        relEntity.setValue(
                                923336769L,
                                relationTypeID);
                        relEntity.setValue(entityFieldID, oids[ii]);
                        relEntity.transferChanges();
                    }
                    ((GridEX) oField).RefreshSort();
                }
            }
        } catch(Throwable t) {
            AppUIManager.showErrorBox(t);
        } finally {
            cur.setCurrent();
        }
    }

    /**
     * Check if the data corresponds to the correct entities
     */
    protected AppDataObject checkForDrag(DragEvent e) {
        // Only data in the "WFCPersistentObject" format is considered. It is accepted when the
        // field is editable, the dropped set's entity id differs from the parent's entity, and
        // that id is one of the four supported kinds.
        Object data = e.data.getData("WFCPersistentObject");
        if (data instanceof AppDataObject) {
            AppDataObject entity = (AppDataObject) data;
            IAppEntitySet entitySet = entity.getEntitySet();
            if (entitySet == null) {
                return null;
            }
            if ((!this.getReadonly())
                    && (entitySet.getEntityInfo().getID().longValue() != this.getEntitySet().getParent().getEntity().longValue())
                    && ((entitySet.getEntityInfo().getID().longValue() == 563019801L)
                            || (entitySet.getEntityInfo().getID().longValue() == 717488173L)
                            || (entitySet.getEntityInfo().getID().longValue() == 724041768L) 
                            || (entitySet.getEntityInfo().getID().longValue() == 743309320L))) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Maps a target entity id to the relation attribute that references it, the same pairs used in
     * onModifyRow and getSubSelection; any other id gives -1.
     */
    private static long getRelationToAttribute(AppOID toEntity) {
        if (toEntity.longValue() == 563019801L)
            return 936837133L;
        else if (toEntity.longValue() == 743309320L)
            return 936837137L;
        else if (toEntity.longValue() == 724041768L)
            return 166265L;
        else if (toEntity.longValue() == 717488173L)
            return 936837135L;
        else
            return -1;
    }

    public void setValue(java.lang.Object obj) {
        // Assigning null detaches an existing set from the grid.
        if ((obj == null) && (oField != null)
                && (((AppGridView) oField).getEntitySet() != null)) {
            ((AppGridView) oField).setPreAutoFormat(false);
            ((AppGridView) oField).setEntitySet(null);
        }
        // When the field sits less than 10 units from the top, its caption is cleared.
        if (getTop() < 10) {
            this.setText(null);
        }
        if (obj instanceof IAppEntitySet) {
            ((AppGridView) oField).setPreAutoFormat(false);
            oEntitySet = ((IAppEntitySet) obj);
            ((AppGridView) oField).setEntitySet(oEntitySet);
            // An empty set triggers updatePreview, since no rows will arrive through the grid.
            if (((IAppEntitySet) obj).getEntityCount() == 0) {
                updatePreview();
            }
        } else {
            // Anything that is not an entity set goes to the base handling.
            super.setValue(obj);
        }
        // Buttons are refreshed after every assignment.
        enableButtons();
    }

    public java.lang.Object getValue() {
        // This returns the grid's set, which is null after setValue(null) even though oEntitySet
        // is left unchanged.
        return ((AppGridView) oField).getEntitySet();
    }

    private void fieldDragOver(java.lang.Object sender,
            DragEvent e) {
        onFieldDragOver(e);
    }

    protected void onFieldDragOver(DragEvent e) {
        // Effect 2 is offered only when checkForDrag would accept the drop, and 0 otherwise, so
        // drag-over and drop share one rule.
        e.effect = checkForDrag(e) != null ? 2 : 0;
    }
    
    public AppAttributeSelection getSubSelection(AppAttributeInfo attribInfo) {        

        AppAttributeSelection attrSel = new AppAttributeSelection();
        AppAttributeSelection attributeSelectionForRel, attributeSelectionForProblem;

        // The type attribute 923336769 and attribute 78187 are loaded with nested selection
        // 281478465519712, together with 78191 and, at the end, 21.
        attrSel.putValue(923336769L, new AppAttributeSelection(281478465519712L));
        attrSel.putValue(78187L, new AppAttributeSelection(281478465519712L));
        attrSel.putValue(78191L);


        // The base holds attributes 21, 749535233 and 556335107. Each of the four reference
        // attributes gets its own clone of it plus one extra nested attribute.
        attributeSelectionForProblem = new AppAttributeSelection();
        attributeSelectionForProblem.putValue(21L);
        attributeSelectionForProblem.putValue(749535233L);
        attributeSelectionForProblem.putValue(556335107L);

        attributeSelectionForRel = (AppAttributeSelection) attributeSelectionForProblem.clone();
        attributeSelectionForRel.putValue(717488241L, new AppAttributeSelection(281478465519712L));
        attrSel.putValue(936837135L, attributeSelectionForRel);

        attributeSelectionForRel = (AppAttributeSelection) attributeSelectionForProblem.clone();
        attributeSelectionForRel.putValue(724041782L, new AppAttributeSelection(281478465519712L));
        attrSel.putValue(166265L, attributeSelectionForRel);

        attributeSelectionForRel = (AppAttributeSelection) attributeSelectionForProblem.clone();
        attributeSelectionForRel.putValue(662896684L, new AppAttributeSelection(281478465519712L));
        attrSel.putValue(936837133L, attributeSelectionForRel);

        attributeSelectionForRel = (AppAttributeSelection) attributeSelectionForProblem.clone();
        attributeSelectionForRel.putValue(743309345L, new AppAttributeSelection(281478465519712L));
        attrSel.putValue(936837137L, attributeSelectionForRel);

        attrSel.putValue(21L);

        return attrSel;
    }


}
