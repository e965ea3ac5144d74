package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.util.marshal.AppWhere;

/**
 * Data field whose value refers to an entity of one entity type.
 */
public interface IAppEntityRefField extends IAppDataField {

    /**
     * The value is handled through IAppDataField; the methods below set what the field can refer
     * to.
     */
    public static final String REVISION = "$Revision: 1 $";

    /** Sets the entity type the field refers to. */
    public void setEntityInfo(AppEntityInfo entityInfo);

    /** Restricts the entities the field offers (null for all). */
    public void setWhere(AppWhere where);

    /** Fills the list of the field so that it shows its choices. */
    public void activateList();
}
