package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * Window that lets the user choose one or more entities of one entity type (quick find,
 * advanced find, template chooser).
 */
public interface IAppChooser {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * The entity type the user chooses from.
     */
    public void setEntityInfo(AppEntityInfo entityInfo);

    public void setWhere(AppWhere where);

    public boolean getMultiSelect();

    /**
     * Whether more than one entity may be chosen at once.
     */
    public void setMultiSelect(boolean multiSelect);

    public AppOID getSelectedID();

    public void setSelectedID(AppOID id);

    /**
     * The chosen entities, by id.
     */
    public AppOID[] getSelectedItems();

    public void setSelectedItems(AppOID[] ids);

    /** The entities found. */
    public IAppEntitySet getResultSet();
}
