/*
 * Keeps UI data fields in step with the attributes of one bound entity. Each attribute ID maps to
 * a DataBinding that holds one or more fields, and a reverse table maps a field back to its
 * attribute. Values go from entity to field through updateBinding, which runs on setEntity, on
 * entity events, and on handle creation and painting of set-listener fields. Values go from field
 * to entity through writeChanges when a field fires value-changed. Entity events also switch
 * enabled, required and read-only states, run UI rules, open a quick-find chooser and are passed
 * on to handlers added with addOnEntityEvent.
 */
package com.hp.ifc.ui;

import com.hp.ifc.ev.uir.AppUIRuleManager;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppChooserField;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.IAppDataConsumer;
import com.hp.ifc.wf.IAppDataProvider;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntityListener;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.lang.Delegate;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Component;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.PaintEventHandler;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.List;

/** A binder between the working form and the IFC.
 * The Data Binder is responsible for pushing data from the IFC into UI
 * fields and pulling data from the UI fields and pushing that data into
 * the IFC.
 */
public final class AppDataBinder
        extends Component
        implements IAppDataProvider, IAppEntityListener {
    /**
     * Reverse lookup from field to attribute ID, which getBinding(IAppDataField) follows into
     * htBindings. addBinding records only the last field of each binding it is given.
     */
    private final HashTable/*<IAppDataField, AppOID>*/ htFields;
    /**
     * Holds at most one binding per attribute ID; a later addBinding for the same attribute adds
     * its field to the existing binding.
     */
    private final HashTable/*<AppOID, DataBinding>*/ htBindings;
    /**
     * Added to every field in DataBinding.addField, so a user edit reaches writeChanges.
     */
    final EventHandler ehFieldValueChanged =
            new EventHandler(this, "fieldValueChanged");
    /**
     * Hooked only onto set-listener fields when their binding is built, and removed after it first
     * fires.
     */
    final EventHandler/*<Object, Event>*/ ehFieldCreateHandle =
            new EventHandler(this, "fieldCreateHandle");
    /**
     * Added once a set-listener field has a handle, so that field is refreshed on each paint.
     */
    private final PaintEventHandler ehFieldPaint = new PaintEventHandler(this, "fieldPaint");
    /**
     * The bound entity; while it is null, updates, state changes and list queries return early.
     */
    private IAppEntity eEntity;
    /**
     * ORed into every read-only setting, so a form-wide read-only flag cannot be overridden per
     * attribute.
     */
    private boolean bReadonly;
    /**
     * Per-binding snapshot of fields taken by startDataPaneUpdate and detached by
     * endDataPaneUpdate.
     */
    private HashTable/*<DataBinding, IAppDataField[]>*/ fieldsToRemoveAfterDataPaneUpdate;
    /**
     * Private key under which entity-event subscribers are stored in the Component handler table.
     */
    private static final Object EVENT_ENTITY_EVENT = new Object();
    /**
     * Handed to the UI rule manager when attribute changes are checked for rules.
     */
    private AppDataForm dataForm;

    // entity and attribute used by quick find
    private IAppEntity _entity = null;
    /**
     * Set by startQuickFind and read when the chooser closes with OK, to know where the chosen ID
     * goes.
     */
    private AppOID _attribute = null;

    public static final String REVISION = "$Revision: 89 $";

    public void setDataForm(AppDataForm dataForm) {
        this.dataForm = dataForm;
    }

    /**
     * Detaches each field in the snapshot from its binding, which also removes its value-changed
     * handler. Fields added after startDataPaneUpdate are not in the snapshot and stay bound.
     */
    public void endDataPaneUpdate() {
        IEnumerator ie = fieldsToRemoveAfterDataPaneUpdate.getKeyEnumerator();
        while (ie.hasMoreItems()) {
            DataBinding db = (DataBinding) ie.nextItem();
            IAppDataField[] fields = (IAppDataField[]) fieldsToRemoveAfterDataPaneUpdate.getValue(db);
            for (int i = 0; i < fields.length; i++) {
                db.removeField(fields[i]);
            }
        }
        // Starts the next update cycle with an empty snapshot table, sized to the previous one.
        fieldsToRemoveAfterDataPaneUpdate = new HashTable(fieldsToRemoveAfterDataPaneUpdate.getSize());
    }

    private final CancelEventHandler ehClosingQuickFind = new CancelEventHandler(this, "closingQuickFind");
    /**
     * Unhooks itself from the chooser first, so it runs once per window. Only an OK result writes
     * the selected ID into the entity and attribute saved by startQuickFind, then clears that
     * saved state.
     */
    private void closingQuickFind(Object sender, CancelEvent e) {
        // set the value here as you are done with List
        if (sender instanceof IAppChooser) {
            final IAppChooser qf = (IAppChooser) sender;
            ((IAppWindow)qf).removeOnClosing(ehClosingQuickFind);
            if (((IAppWindow)qf).getDialogResult() == DialogResult.OK) {
                _entity.setValue(_attribute, qf.getSelectedID(), false);
                _entity = null;
                _attribute = null;
            }
        }
    }
    /**
     * Bindings are refreshed on every repaint; updateBinding returns at once when the binding or
     * entity is null.
     */
    private void fieldPaint(Object sender, PaintEvent e) {
        updateBinding(getBinding((IAppDataField)sender));
    }
    /**
     * Attribute IDs without a binding are skipped; every field of a bound attribute gets the same
     * flag.
     */
    private void setRequired(AppOID[] setFieldList, boolean setValue) {
        if (eEntity == null || setFieldList == null)
            return;
        for (int i = 0; i < setFieldList.length; i++) {
            DataBinding db = getBinding(setFieldList[i]);
            if (db != null) {
                IAppDataField[] fields = db.getFields();
                for (int j = 0; j < fields.length; j++) {
                    fields[j].setRequired(setValue);
                }
            }
        }
    }
    /**
     * The effective value is setValue OR bReadonly: with setValue false and bReadonly true the
     * fields still end up read-only.
     */
    private void setReadonly(AppOID[] setFieldList, boolean setValue) {
        if (eEntity == null || setFieldList == null)
            return;
        boolean value = setValue;
        for (int i = 0; i < setFieldList.length; i++) {
            DataBinding db = getBinding(setFieldList[i]);
            if (db != null) {
                IAppDataField[] fields = db.getFields();
                for (int j = 0; j < fields.length; j++) {
                    fields[j].setReadonly(value || bReadonly);
                }
            }
        }
    }
    /**
     * Reapplies enabled, read-only and required from the entity's properties to every field.
     * setValue true forces read-only whatever the property says. Example: property read-only
     * false, setValue false, bReadonly false gives an editable field.
     */
    public void setFieldsReadonly(boolean setValue) {
        DataBinding[] dba = getAllBindings();
        if (eEntity == null || dba == null)
            return;
        boolean enabled;
        boolean value;
        for (int i = 0; i < dba.length; i++) {
            DataBinding db = dba[i];
            AppOID attrID = db.getAttribute();
            IAppDataField[] fields = db.getFields();
            for (int j = 0; j < fields.length; j++) {
                enabled = eEntity.getProperties().isEnabled(attrID);
                fields[j].setEnabled(enabled);
                value = (setValue) ? true : (eEntity.getProperties().isReadOnly(attrID) ? true : false);
                fields[j].setReadonly(value || bReadonly);
                fields[j].setRequired(eEntity.getProperties().isRequired(attrID));
            }
        }
    }
    /**
     * Pushes the current entity values into every field of every binding.
     */
    public void updateAllBindings() {
        DataBinding[] dba = getAllBindings();
        if (eEntity == null || dba == null)
            return;
        for (int i = 0; i < dba.length; i++)
            updateBinding(dba[i]);
    }
    /**
     * Acts on the event's reason code, then always forwards the event to subscribers, including
     * codes not handled here.
     */
    public void entityEvent(IAppEntity eEntity, AppEntityEvent e) {
        switch (e.reason) {
        case 3:
            updateAllBindings();
            break;
        case 1:
            // Changed attributes are pushed to their fields before rules run, so rules see the
            // fields already updated.
            updateFields(e.attribute);
            // check for rules
            IAppEntity chkEntity = eEntity;
            // An event from an entity of a different type than the bound one is checked for rules
            // against its parent entity, when that parent is an entity.
            if (eEntity != null && eEntity.getParent() instanceof IAppEntity
                    && this.eEntity != null && this.eEntity.getEntityInfo() != null
                    && !this.eEntity.getEntityInfo().getID().equals(eEntity.getEntityInfo().getID()))
                chkEntity = (IAppEntity)eEntity.getParent();
            // Rules run only for a change to exactly one attribute, when the argument is not a
            // NoAttrChanged marker, the checked entity is not used as an updater and the attribute
            // ID is not 25.
            if (!chkEntity.isUsedAsUpdater()
                && !(e.argument instanceof AppEntity.NoAttrChanged)
                && e.attribute.length == 1 && e.attribute[0].longValue() != 25L )
                AppUIRuleManager.checkForRules(chkEntity, 0, e.attribute, e.argument, dataForm);
            break;
        case 5:
            this.setEnabled(e.attribute, true);
            break;
        case 6:
            this.setEnabled(e.attribute, false);
            break;
        case 7:
            this.setRequired(e.attribute, true);
            break;
        case 8:
            this.setRequired(e.attribute, false);
            break;
        case 9:
            this.setReadonly(e.attribute, true);
            break;
        case 10:
            // Clearing read-only falls back to the form-wide flag rather than to false.
            this.setReadonly(e.attribute, bReadonly);
            break;
        case 11:
            AppDebug.println("List Available for Entity: " + eEntity.getEntityInfo().getText());
            this.startQuickFind(eEntity, e);
            break;
        case 14:
            // Uses the last attribute of the path; getFields needs a binding for it. Only
            // entity-reference fields among its fields have their list activated.
            IAppDataField[] atFields = getFields(e.attribute[e.attribute.length-1]);
            for (int i=0;i<atFields.length;i++)
                if (atFields[i] instanceof IAppEntityRefField)
                    ((IAppEntityRefField)atFields[i]).activateList();
            break;
        }
        // notify subscribers
        onEntityEvent(e);
    }
    void removeOnEntityEvent(EntityEventHandler value) {
        super.removeEventHandler(EVENT_ENTITY_EVENT, value);
    }

    /**
     * Copies the caller's where clause before the entity adds its list conditions, so the caller's
     * object is left unchanged; a null where starts from an empty clause. Returns null for
     * consumers that are not data fields or when no entity is bound.
     */
    public AppWhere getListWhere(IAppDataConsumer consumer, AppWhere where) {
        if (!(consumer instanceof IAppDataField) || eEntity == null)
            return null;
        DataBinding db = getBinding((IAppDataField)consumer);
        AppWhere listWhere;
        if (where == null) {
            listWhere = new AppWhere();
        } else {
            listWhere = (AppWhere)where.clone();
        }
        eEntity.getListWhere(db.getAttribute(), listWhere);
        return listWhere;
    }
    /**
     * IDs without a binding reach updateBinding as null and are ignored there.
     */
    private void updateFields(AppOID[] updateFieldList) {
        if (eEntity == null || updateFieldList == null)
            return;
        for (int i = 0; i < updateFieldList.length; i++)
            updateBinding(getBinding(updateFieldList[i]));
    }
    public IAppEntity getEntity() {
        return eEntity;
    }
    /**
     * Moves listener registration from the old entity to the new one, then hands the new entity to
     * each binding and refreshes its fields. With null, the listener is removed but bindings keep
     * their previous entity and fields keep their values.
     */
    public void setEntity(IAppEntity value, boolean readonly) {
        // Stored before anything else but only applied by later read-only updates; current field
        // states are not recomputed here.
        bReadonly = readonly;
        if (eEntity != null)
            eEntity.removeEntityListener(this);
        eEntity = value;
        if (eEntity != null) {
            eEntity.addEntityListener(this);
            IEnumerator ie = htBindings.getValueEnumerator();
            while (ie.hasMoreItems()) {
                DataBinding db = (DataBinding)ie.nextItem();
                db.setEntity(eEntity);
                updateBinding(db);
            }
        }
    }
    private void fieldValueChanged(Object sender, Event e) {
        writeChanges((IAppDataField) sender);
    }
    /**
     * Detaches old bindings before the tables are cleared, so their fields stop writing into any
     * entity.
     */
    private void setBindings(DataBinding[] bindings) {
        IEnumerator ie = htBindings.getValueEnumerator();

        while (ie.hasMoreItems()) {
        	DataBinding db = (DataBinding) ie.nextItem();
        	db.setEnabled(false);
        	db.setEntity(null);
        }

        htBindings.removeAllValues();
        htFields.removeAllValues();

        if (bindings != null)
            for (int i = 0; i < bindings.length; i++)
                addBinding(bindings[i]);
    }
    public void addBinding(AppOID attrID, IAppDataField field) {
        addBinding(new DataBinding(attrID, field));
    }
    /**
     * Starts with no entity and no bindings; the tables get a default capacity of 50.
     */
    public AppDataBinder() {
        this(null, null);
    }
    private AppDataBinder(IAppEntity eEntity, DataBinding[] bindings) {
        super();
        int size = (bindings == null) ? 50 : bindings.length;
        htBindings = new HashTable(size);
        htFields = new HashTable(size);

        // defaults
        fieldsToRemoveAfterDataPaneUpdate = new HashTable(size);
        this.eEntity = eEntity;

        // initialization
        setBindings(bindings);
    }

    /**
     * When the attribute is already bound, only the first field of the new binding is added and
     * the new binding object is dropped. Otherwise the binding is attached to the current entity
     * and stored.
     */
    private void addBinding(DataBinding db) {
        AppOID attrID = db.getAttribute();
        IAppDataField[] fields = db.getFields();

        DataBinding db2 = (DataBinding) htBindings.getValue(attrID);

        if (db2 != null) {
            db2.addField(fields[0]);
        } else {
            db.setEntity(eEntity);
            htBindings.setValue(attrID, db);
        }

        // A DataBinding built by its constructor holds one field, so first and last field are the
        // same here.
        htFields.setValue(fields[fields.length - 1], attrID);
    }

    public void updateBinding(DataBinding db) {
        updateBinding(db, false);
    }

    public AppEntityInfo getEntityInfo() {

        if (eEntity == null)
            return null;

        return eEntity.getEntityInfo();
    }

    /**
     * Fills each field from the entity under a wait cursor, and restores the previous cursor in
     * finally even if a field throws. Set-listener fields receive an entity set; all other fields
     * receive the raw attribute value.
     */
    public void updateBinding(DataBinding db, boolean force) {
        if (db == null || eEntity == null) {
            return;
        }
        IAppDataField[] fields = db.getFields();
        AppAttributeSelection sel;
        Cursor oldCursor = AppCursor.getCurrent();
        try {
            Cursor.WAIT.setCurrent();
            for (int i = 0; i < fields.length; i++) {
                IAppDataField field = fields[i];
                if (field instanceof IAppEntitySetListener) {
                    // An inactive set field is cleared unless force is true, so hidden lists are
                    // loaded only when needed.
                    if (field.isActive() || force) {
                        Object o = field.getValue();
                        // An empty field gets its set fetched; a sub-selection is requested only
                        // when the entity is new.
                        if (o == null) {
                            sel = null;
                            if (eEntity.isNew())
                                sel = field.getSubSelection(db.getAttributeInfo());
                            IAppEntitySet eSet = eEntity.getValueAsSet(db.getAttribute().longValue(), sel);
                            // Assigns only if the field is still empty after the fetch.
                            if (field.getValue() == null) {
                                field.setValue(eSet);
                            }
                        } else {
                            if (field.getValue() instanceof IAppEntitySet) {
                                IAppEntitySet oldSet = (IAppEntitySet)field.getValue();
                                Object oNew = eEntity.getValue(db.getAttribute());
                                if (oNew == null) {
                                    sel = field.getSubSelection(db.getAttributeInfo());
                                    oNew = eEntity.getValueAsSet(db.getAttribute().longValue(), sel);
                                }
                                // Compares object identity, so the field is reset only when the
                                // entity returns a different set object.
                                if (oldSet != oNew) {
                                    field.setValue(oNew);
                                }
                            }
                        }
                    } else {
                        field.setValue(null);
                    }
                } else {
                    // Debug path: logs the label (falling back to the attribute text) and the
                    // class and value being pushed, then assigns the same value as the normal
                    // path.
                    if (AppCompilerDirectives.FIELDDEBUG) {
                        Object obj = eEntity.getValue(db.getAttribute());
                        String value =
                            (obj == null) ? ("null")
                            : ((obj.getClass() != null) ? (obj.getClass().getName() + ":" + obj.toString()) : obj.toString());
                        String label = field.getText();
                        if (label == null || label.length() == 0)
                            if (field.getAttributeInfo() != null)
                                label = field.getAttributeInfo().getText();
                        AppDebug.println("  WF -> UI: " + label + ".setValue(" + value + ")");
                        field.setValue(obj);
                    } else {
                        field.setValue(eEntity.getValue(db.getAttribute()));
                    }
                }
            }
        } finally {
            AppCursor.setCurrent(oldCursor);
        }
    }

    /**
     * Subscribers receive the bound entity, not the entity that raised the event.
     */
    protected void onEntityEvent(AppEntityEvent obj) {
        Delegate delegate = super.getEventHandler(EVENT_ENTITY_EVENT);
        if (delegate != null)
            ((EntityEventHandler)delegate).invoke(eEntity, obj);
    }

    /**
     * Requires a binding for the attribute; the lookup result is dereferenced directly.
     */
    public final IAppDataField[] getFields(AppOID attrID) {
        return getBinding(attrID).getFields();
    }
    public DataBinding getBinding(AppOID attrID) {
        return (DataBinding) htBindings.getValue(attrID);
    }
    /**
     * Two lookups: field to attribute ID in htFields, then attribute ID to binding in htBindings.
     */
    public DataBinding getBinding(IAppDataField field) {
        AppOID attrID = (AppOID) htFields.getValue(field);

        return getBinding(attrID);
    }
    /**
     * Fills the field once its handle exists, then swaps the one-time create-handle hook for the
     * paint hook.
     */
    private void fieldCreateHandle(Object sender, Event e) {
        updateBinding(getBinding((IAppDataField)sender));
        Control field = (Control)sender;
        field.removeOnCreateHandle(ehFieldCreateHandle);
        field.addOnPaint(ehFieldPaint);
    }
    public void dispose() {
        clear();
        super.dispose();
    }
    /**
     * setEntity(null) runs first to unhook the entity listener; the bindings are then detached and
     * both tables emptied. bReadonly is kept.
     */
    public void clear() {
        setEntity(null, bReadonly);
        IEnumerator ie = htBindings.getValueEnumerator();
        while (ie.hasMoreItems())
        {
            DataBinding db = (DataBinding) ie.nextItem();
            db.setEnabled(false);
        	db.setEntity(null);
        }
        htFields.removeAllValues();
        htBindings.removeAllValues();
    }
    /**
     * Writes a field's value back to the entity only for non-set fields, attributes that are not
     * read-only, and entities whose state is not 2. Unbound fields are ignored.
     */
    private void writeChanges(IAppDataField field) {
        Cursor oldCursor = Cursor.DEFAULT;
        try {
            Cursor.WAIT.setCurrent();
            DataBinding db = getBinding(field);

            if (db == null) {
                return;
            }

            if ((eEntity!=null) && !(field instanceof IAppEntitySetListener))
            {
                Object value = field.getValue();
                if (!eEntity.getProperties().isReadOnly(db.getAttribute())
                    && eEntity.getEntityState() != 2) {
                    if (AppCompilerDirectives.FIELDDEBUG) {
                        String obValue =
                            (value == null)
                                ? ("null")
                                : (value.getClass() != null)
                                ? (value.getClass().getName() + ":" + value.toString())
                                : value.toString();

                        String label = field.getText();
                        if (label == null || label.length() == 0)
                            if (field.getAttributeInfo() != null)
                                label = field.getAttributeInfo().getText();
                        AppDebug.println("  UI -> WF: " + eEntity.getEntityInfo().toString() + ".setValue(" + label + "," + obValue + ")");
                    }
                    eEntity.setValue(db.getAttribute(), value);
                }
            }
        } finally {
            oldCursor.setCurrent();
        }
    }
    /**
     * Builds the where clause through getListWhere and counts at the home of the attribute's
     * target entity type; returns 0 for non-field consumers or without an entity.
     */
    public int count(IAppDataConsumer consumer, AppWhere where) {
        if (consumer instanceof IAppDataField && eEntity != null) {
            DataBinding db = getBinding((IAppDataField)consumer);
            where = getListWhere(consumer, where);
            return eEntity.getSession().getEntityHome(db.getAttributeInfo().getEntityToInfo().getID()).count(where);
        } else {
            return 0;
        }
    }
    /**
     * Passes the caller's where unchanged to the entity's list query for the field's attribute.
     */
    public IAppEntitySet find(IAppDataConsumer consumer, AppAttributeSelection selection, AppWhere where) {
        if (consumer instanceof IAppDataField && eEntity != null) {
            DataBinding db = getBinding((IAppDataField) consumer);
            return eEntity.getList(db.getAttribute(), selection, where);
        } else {
            return null;
        }
    }
    /**
     * Empties the field-to-attribute table at once, so getBinding on a field finds nothing until
     * fields are added again. Bindings stay in place and their current fields are snapshotted for
     * endDataPaneUpdate.
     */
    public void startDataPaneUpdate() {
        htFields.removeAllValues();
        IEnumerator ie = htBindings.getValueEnumerator();
        while (ie.hasMoreItems()) {
            DataBinding db = (DataBinding) ie.nextItem();
            fieldsToRemoveAfterDataPaneUpdate.setValue(db, db.getFields());
        }
    }
    /**
     * Attribute IDs without a binding are skipped; every field of a bound attribute is switched
     * the same way.
     */
    private void setEnabled(AppOID[] setFieldList, boolean setValue) {
        if (eEntity == null || setFieldList == null)
            return;
        for (int i = 0; i < setFieldList.length; i++) {
            DataBinding db = getBinding(setFieldList[i]);
            if (db != null) {
                IAppDataField[] fields = db.getFields();
                for (int j = 0; j < fields.length; j++) {
                    fields[j].setEnabled(setValue);
                }
            }
        }
    }
    void addOnEntityEvent(EntityEventHandler value) {
        super.addEventHandler(EVENT_ENTITY_EVENT, value);
    }

    /**
     * Opens a single-select chooser for the first attribute in the event path, and only when that
     * attribute has a binding here and refers to an entity type. The event argument gives the
     * where clause, a list of IDs matched on the target's primary key, or none.
     */
    private void startQuickFind(IAppEntity entity, AppEntityEvent e) {
        // e points to the attribute that needs the listBox
        AppWhere where = null;
        // Set even when no chooser opens, in which case the closing handler never reads it.
        _attribute = e.attribute[0]; // pick the base attribute only

        // check if this attribute has a DataField binding
        AppAttributeInfo aai = AppObjectModel.getAttributeInfo(_attribute);
        if (aai != null && aai.getEntityToInfo() != null && getBinding(aai.getID())!=null) {
            // data binding for this attribute is bound at this level
            AppEntityInfo entToInfo = aai.getEntityToInfo();

            if (e.argument instanceof AppWhere) {
                where = (AppWhere)e.argument;
            } else if (e.argument instanceof AppOID[]) {
                // just an array of values, build the correct Where clause
                where = new AppWhere(entToInfo.getPrimaryKeyID().longValue() , e.argument);
            } else {
                where = new AppWhere();
            }

            // Leverage current translation service
            AppDictionary languageDict = AppDictionary.getInstance(AppDictionary.getDefaultLocale());

            // Extend title information with field label
            // this is going to be : Party of Sales Opportunity
            String labelText;
            // A second path element, when present, gives the label; otherwise the first
            // attribute's text is used.
            if (2 <= e.attribute.length && e.attribute[1] != null) {
                labelText = languageDict.getLabelText(e.attribute[1]);
            } else {
                labelText = languageDict.getAttributeText(e.attribute[0]);
            }

            String mainText = AppChooserField.getParentRep(entity);
            // An empty parent text gives a title ending in a space, e.g. "Party ", instead of the
            // " of " form.
            String parentRepresentation = (mainText.trim().length() == 0) ?
                " " : " of " + mainText;
            labelText = labelText + parentRepresentation;

            AppQuickFind qf = new AppQuickFind(labelText);
            // Saved right before the window opens, for closingQuickFind to write into.
            _entity = entity;

            ((IAppChooser)qf).setEntityInfo(entToInfo);
            ((IAppChooser)qf).setWhere(where);
            ((IAppChooser)qf).setMultiSelect(false);
            ((IAppWindow)qf).addOnClosing(ehClosingQuickFind);
            ((IAppWindow)qf).show(Application.getActiveForm());
        }
    }
    /**
     * Returns the bindings as a typed array built from the table's values.
     */
    public DataBinding[] getAllBindings() {
        return (DataBinding[]) htBindings.getValues(DataBinding.class);
    }

    /**
     * One attribute and the fields that show it. Adding or removing a field also adds or removes
     * the binder's value-changed handler.
     */
    protected final class DataBinding {
        private final List fields;
        private final AppOID attribute;
        /**
         * Set through setEntity and read back by getEntity.
         */
        private IAppEntity entity;

        void addField(IAppDataField field) {
            fields.addItem(field);
            field.addOnValueChanged(ehFieldValueChanged);
        }

        AppOID getAttribute() {
            return attribute;
        }

        /**
         * Configures the field from the attribute's metadata (type, display format, help ID, text)
         * and makes the binder its data provider. Set-listener fields also get the create-handle
         * hook and an initial set event with code 8 before being added.
         */
        DataBinding(AppOID attrID, IAppDataField field) {
            super();
            fields = new List();

            attribute = attrID;
            AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(attrID);
            if (field != null && attrInfo != null) {
                field.setDataType(attrInfo);
                field.setDisplayFormat(attrInfo.getDisplayFormat(AppUIManager.getSession()));
                field.setWhatsThisHelpID(attrInfo.getWhatsThisHelpID());
                field.setText(attrInfo.getText());
            }
            if (field instanceof IAppDataConsumer) {
                if (attrInfo != null) {
                    ((IAppDataConsumer)field).setEntityInfo(attrInfo.getEntityToInfo());
                }
                ((IAppDataConsumer)field).setDataProvider(AppDataBinder.this);
            }
            if (field instanceof IAppEntitySetListener) {
                ((Control)field).addOnCreateHandle(ehFieldCreateHandle);
                ((IAppEntitySetListener)field).entitySetEvent(null, 8, attrInfo);
            }
            addField(field);
        }
        public IAppDataField[] getFields() {
            return (IAppDataField[]) fields.getAllItems(IAppDataField.class);
        }
        public AppAttributeInfo getAttributeInfo() {
            return AppObjectModel.getAttributeInfo(attribute);
        }

        /**
         * Sends each listener field an event with reason 3, the same code the binder's entityEvent
         * handles by refreshing all bindings.
         */
        void setEntity(IAppEntity entity) {
            this.entity = entity;
            IEnumerator ie = fields.getItemEnumerator();
            while (ie.hasMoreItems()) {
                Object obj = ie.nextItem();
                if (obj instanceof IAppEntityListener) {
                    AppEntityEvent aee = new AppEntityEvent(3, attribute, null);
                    ((IAppEntityListener)obj).entityEvent(this.entity, aee);
                }
            }
        }

        IAppEntity getEntity() {
            return entity;
        }
        /**
         * Only attaches or detaches the value-changed handler; it does not change the controls'
         * enabled state.
         */
        void setEnabled(boolean enable) {
            IEnumerator ie = fields.getItemEnumerator();
            while (ie.hasMoreItems()) {
                    IAppDataField field = (IAppDataField) ie.nextItem();
                    if (enable) {
                        field.addOnValueChanged(ehFieldValueChanged);
                    } else {
                        field.removeOnValueChanged(ehFieldValueChanged);
                    }
            }
        }
        /**
         * Removes the field and its value-changed handler together, undoing addField.
         */
        void removeField(IAppDataField field) {
            fields.removeItem(field);
            field.removeOnValueChanged(ehFieldValueChanged);
        }
    }
}
