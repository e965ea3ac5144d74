package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.IAppDataConsumer;
import com.hp.ifc.wf.IAppDataProvider;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.ItemCheckEvent;
import com.ms.wfc.ui.ItemCheckEventHandler;

/**
 * Data field with a list of check boxes. For an entity set attribute (a link entity between the
 * form's entity and the checked entities) the list offers all entities of the check attribute
 * of the link entity, and checking or clearing an item adds or removes the link in the set that
 * is the value of the field. The list can also be given its items directly.
 */
public class AppCheckedListBoxField extends AppAbstractDataField implements IAppDataConsumer, IAppEntitySetListener {

    private final CheckedListBox clb = new CheckedListBox();
    private AppEntityInfo entityInfo;
    private IAppDataProvider dataProvider;
    /** The set the field listens to (its value, when that is an entity set). */
    private IAppEntitySet listenedSet;
    /** Set while the checks are set from the value, so no change is stored. */
    private boolean formatting = false;
    /**
     * Whether the list holds its items. setEntityInfo clears it so the next format reloads for the
     * new type; setItems sets it so onFormat keeps the given items.
     */
    private boolean filled = false;

    public static final String REVISION = "$Revision: 1 $";

    public AppCheckedListBoxField() {
        super();
        clb.addOnItemCheck(new ItemCheckEventHandler(this, "itemCheck"));
        setDelegate(clb);
        setLabel(new AppStaticText());
    }

    // ----------------------------------------------------------------- IAppDataConsumer

    public AppEntityInfo getEntityInfo() {
        return entityInfo;
    }

    public void setEntityInfo(AppEntityInfo entityInfo) {
        this.entityInfo = entityInfo;
        filled = false;
    }

    public IAppDataProvider getDataProvider() {
        return dataProvider;
    }

    public void setDataProvider(IAppDataProvider provider) {
        this.dataProvider = provider;
    }

    // ----------------------------------------------------------------- the list

    public int[] getCheckedIndexes() {
        return clb.getCheckedIndices();
    }

    public Object getItem(int index) {
        return clb.getItem(index);
    }

    public Object[] getItems() {
        return clb.getItems();
    }

    public void setItems(Object[] items) {
        clb.setItems(items);
        filled = true;
    }

    public void setItemCheck(int index, boolean checked) {
        clb.setItemCheck(index, checked);
    }

    // ----------------------------------------------------------------- value

    public void setValue(Object value) {
        // The listener moves from the old set to the new one before the value changes, so only the
        // shown set is heard; a value that is no set leaves none listened to.
        if (listenedSet != null)
            listenedSet.removeEntitySetListener(this);
        listenedSet = (value instanceof IAppEntitySet) ? (IAppEntitySet)value : null;
        if (listenedSet != null)
            listenedSet.addEntitySetListener(this);
        super.setValue(value);
    }

    protected void onFormat(Event e) {
        // Only entity set values are formatted; for other values the items and checks stay as they
        // are.
        if (!(getValue() instanceof IAppEntitySet))
            return;
        // Held through filling and checking, so the item check events these raise store no links.
        formatting = true;
        try {
            // Loaded once per entity type, not on every format.
            if (!filled) {
                fillCheckedListBox();
                filled = true;
            }
            setCurrentChecked();
        } catch (Throwable t) {
            // A failure is shown to the user and does not leave the format handler.
            AppUIManager.showErrorBox(t, getText());
        } finally {
            formatting = false;
        }
    }

    /**
     * Fills the list with all entities of the check attribute's entity type.
     */
    protected void fillCheckedListBox() {
        long checkAttribute = getCheckAttribute(getAttributeInfo());
        AppAttributeInfo ai = (checkAttribute != 0) ? AppObjectModel.getAttributeInfo(new AppOID(checkAttribute)) : null;
        // Without a check attribute the list shows the entity type given with setEntityInfo.
        AppEntityInfo ei = (ai != null) ? ai.getEntityToInfo() : entityInfo;
        clb.beginUpdate();
        try {
            clb.removeAll();
            // Returns inside the try, so endUpdate still runs and the list stays empty.
            if (ei == null)
                return;
            AppAttributeSelection sel = new AppAttributeSelection();
            // Order matters: the loop reads fields[0] as the ID and fields[1] as the text.
            sel.putValue(ei.getPrimaryKeyID());
            sel.putValue(ei.getDefaultShowAttributeID());
            AppRecordset rs = AppUIManager.getEntityHome(ei.getID()).load(sel, new AppWhere());
            if (rs == null)
                return;
            AppField[] fields = rs.getFields();
            for (int i = 0; i < rs.getRecordCount(); i++) {
                String text = fields[1].getString();
                // A null text is shown as a single blank.
                clb.addItem(new AppComboBoxField.ListItem(text == null ? " " : text, new AppOID(fields[0].getLong())));
                rs.moveNext();
            }
            rs.release();
        } finally {
            clb.endUpdate();
        }
    }

    /**
     * Checks the items the value set links to, and clears the others.
     */
    protected void setCurrentChecked() {
        IAppEntitySet es = (IAppEntitySet)getValue();
        AppAttributeInfo ai = getAttributeInfo();
        long checkAttribute = getCheckAttribute(ai);
        AppOID[] ids = (es == null) ? null : es.getIdList();
        // One entry per link in the set: the ID its check attribute refers to. No set or an empty
        // one clears every item.
        AppOID[] linked = new AppOID[(ids == null) ? 0 : ids.length];
        for (int i = 0; i < linked.length; i++)
            linked[i] = es.open(ids[i], getSubSelection(ai)).getSubOID(checkAttribute);
        Object[] items = clb.getItems();
        for (int j = 0; j < items.length; j++) {
            Object v = (items[j] instanceof AppComboBoxField.ListItem) ? ((AppComboBoxField.ListItem)items[j]).getValue() : null;
            boolean checked = false;
            // An item is checked when any link refers to its ID; an item that is no ListItem
            // compares with null and stays cleared.
            for (int i = 0; i < linked.length && !checked; i++)
                checked = linked[i] != null && linked[i].equals(v);
            clb.setItemCheck(j, checked);
        }
    }

    /**
     * The attribute of the link entity of a set attribute that refers to the checked entity: its
     * own reference attribute other than the relation back to the parent (not one that all
     * entities inherit). 0 when there is none.
     */
    protected long getCheckAttribute(AppAttributeInfo setAttribute) {
        // 0 for a null attribute or one without a target entity.
        if (setAttribute == null || setAttribute.getEntityToInfo() == null)
            return 0;
        AppEntityInfo link = setAttribute.getEntityToInfo();
        AppAttributeInfo[] attrs = link.getAttributes();
        AppOID toParent = setAttribute.getRelationToParent();
        for (int i = 0; attrs != null && i < attrs.length; i++) {
            // The first matching attribute in the order of getAttributes wins.
            if (attrs[i] != null && attrs[i].getEntityToInfo() != null && attrs[i].getEntityInfo() == link
                    && !attrs[i].getID().equals(toParent))
                return attrs[i].getID().longValue();
        }
        return 0;
    }

    /**
     * Adds a link to the entity to the value set, or removes the links to it.
     */
    protected void saveToEntitySet(AppOID id, boolean checked) {
        if (!(getValue() instanceof IAppEntitySet) || id == null)
            return;
        IAppEntitySet es = (IAppEntitySet)getValue();
        AppAttributeInfo ai = getAttributeInfo();
        long checkAttribute = getCheckAttribute(ai);
        if (checked) {
            // Checking adds a new link without looking for one that already refers to id.
            IAppEntity link = es.addNew(getSubSelection(ai));
            link.setValue(checkAttribute, id);
            link.transferChanges();
        } else {
            // Clearing deletes every link that refers to id, not only the first.
            AppOID[] ids = es.getIdList();
            for (int i = 0; ids != null && i < ids.length; i++) {
                if (id.equals(es.open(ids[i], getSubSelection(ai)).getSubOID(checkAttribute)))
                    es.delete(ids[i]);
            }
        }
    }

    /**
     * Called when the user checks or clears an item: for an entity set value the link is stored
     * at once.
     */
    protected void onItemCheck(ItemCheckEvent e) {
        // Checks raised while formatting, and events without an item, store nothing.
        if (formatting || e.index < 0)
            return;
        if (getReadonly()) {
            // Read-only: the old state is put back, so the click leaves the check as it was.
            e.newValue = e.currentValue;
            return;
        }
        Object item = clb.getItem(e.index);
        // Items without an ID value, such as those given with setItems, only mark the field
        // changed.
        if (item instanceof AppComboBoxField.ListItem && ((AppComboBoxField.ListItem)item).getValue() instanceof AppOID) {
            try {
                // A new value of 1 counts as checked; any other state as cleared.
                saveToEntitySet((AppOID)((AppComboBoxField.ListItem)item).getValue(), e.newValue == 1);
            } catch (Throwable t) {
                AppUIManager.showErrorBox(t, getText());
            }
        }
        setChanged(true);
    }

    public void entitySetEvent(IAppEntitySet set, int eventType, Object hint) {
        // Identity check: events of sets other than the current value are ignored.
        if (set != null && set == getValue())
            setChanged(set.isChanged());
    }

    public void setReadonly(boolean readonly) {
        super.setReadonly(readonly);
        // Besides the guard in onItemCheck, a read-only list cannot be clicked at all.
        clb.setEnabled(!readonly);
    }

    private void itemCheck(Object sender, ItemCheckEvent e) {
        onItemCheck(e);
    }

    public void dispose() {
        // Stops listening, so the set sends no more events to the disposed field.
        if (listenedSet != null)
            listenedSet.removeEntitySetListener(this);
        listenedSet = null;
        super.dispose();
    }
}
