package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.core.EventHandler;

/**
 * Control that shows a set of entities with a current one and opens them in data windows. It
 * listens to its entity set.
 */
public interface IAppEntitySetControl extends IAppEntitySetListener {

    public static final String REVISION = "$Revision: 1 $";

    public IAppEntitySet getEntitySet();

    public AppEntityInfo getEntityInfo();

    public AppOID getSelectedID();

    /**
     * These give the ids of the first and last entity, and of the ones next to and before the
     * current entity.
     */
    public AppOID getFirstID();

    public AppOID getLastID();

    public AppOID getNextID();

    public AppOID getPreviousID();

    /** The selected items; the argument says how many to fetch per call or which to take. */
    public AppOID[] getItems(int mode);

    /** Opens the selected items in data windows. */
    public void openItems(int mode);

    /** The data window of an entity of the set; with create a new one is made when needed. */
    public IAppDataWindow getDataWindow(AppOID id, boolean create);

    /** The selected entities as clipboard data. */
    public DataObject getSelectedDataObject();

    public void moveFirst();

    public void moveNext();

    public void moveTo(String text);

    /**
     * Makes the entity with this id the current one.
     */
    public void moveToID(AppOID id);

    public void refresh();

    public boolean getReadOnly();

    /**
     * Whether the shown entities may be changed.
     */
    public void setReadOnly(boolean readOnly);

    /** Shows only the entities whose attribute has the value. */
    public void setFilter(AppOID attributeID, Object value);

    /**
     * The attribute and value of the last setFilter call.
     */
    public AppOID getFilteredAttributeID();

    public Object getFilteredAttributeValue();

    /**
     * Whether a save passes on only the values that changed.
     */
    public boolean getOnlyTransferChangesWhenSave();

    /**
     * The window handle of the control.
     */
    public int getHandle();

    public void execute(Object sender, CommandBarEvent e);

    /**
     * The handler runs when the current entity changes.
     */
    public void addOnSelectedIdChanged(EventHandler handler);
}
