package com.hp.ifc.ui;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * What the views put on the clipboard and into drag operations (under the format
 * "WFCPersistentObject"): the entity set and the IDs of the entities taken from it, and any other
 * object, such as dragged text or the node of a tree.
 */
public class AppDataObject {

    private final IAppEntitySet entitySet;
    private final AppOID[] ids;
    private Object data;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * Data that carries entities of a set.
     */
    public AppDataObject(IAppEntitySet entitySet, AppOID[] ids) {
        this.entitySet = entitySet;
        // The array is kept as passed, so the caller's later changes to it show through.
        this.ids = ids;
    }

    /**
     * Data that carries no entities, only an object (for example text).
     */
    public AppDataObject(Object data) {
        // Entity set and IDs stay null; getEntitySet returning null is how a reader tells that the
        // data carries no entities.
        this(null, null);
        this.data = data;
    }

    /** The set the entities come from; null when the data carries no entities. */
    public IAppEntitySet getEntitySet() {
        return entitySet;
    }

    /** The IDs of the entities; null when the data carries no entities. */
    public AppOID[] getIDs() {
        return ids;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
