package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppEntityRefField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.IAppDataConsumer;
import com.hp.ifc.wf.IAppDataProvider;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntityListener;
import com.ms.wfc.ui.Control;

/**
 * Data field whose value refers to one entity of a given entity type: the value is the ID of
 * that entity or the entity itself. The field gets its choices from a data provider (normally
 * the data binder of its form), restricted by its where clause. The field listens to entities:
 * its data binding tells it of a new form entity (reason 3), and subclasses listen to the
 * entity they show.
 */
public abstract class AppAbstractEntityRefField extends AppAbstractDataField implements IAppEntityRefField, IAppDataConsumer, IAppEntityListener {

    private AppEntityInfo entityInfo;
    private AppWhere where;
    private IAppDataProvider dataProvider;

    public static final String REVISION = "$Revision: 1 $";

    public AppAbstractEntityRefField() {
        super();
    }

    public AppAbstractEntityRefField(Control field, Control label) {
        super(field, label);
    }

    /**
     * The entity type the field refers to.
     */
    public AppEntityInfo getEntityInfo() {
        return entityInfo;
    }

    public void setEntityInfo(AppEntityInfo entityInfo) {
        this.entityInfo = entityInfo;
    }

    /**
     * The restriction of the entities offered (null for none).
     */
    public AppWhere getWhere() {
        return where;
    }

    public void setWhere(AppWhere where) {
        this.where = where;
    }

    /**
     * The provider the field gets its choices from; a field not bound to a form (in a dialog of
     * its own) gets them from the home of its entity.
     */
    public IAppDataProvider getDataProvider() {
        // The session's entity home is used only while no provider is set. It is not stored, so
        // every call asks the session again; null without an entity type or session.
        if (dataProvider == null && entityInfo != null && AppUIManager.getSession() != null)
            return AppUIManager.getSession().getEntityHome(entityInfo.getID());
        return dataProvider;
    }

    public void setDataProvider(IAppDataProvider provider) {
        this.dataProvider = provider;
    }

    /**
     * The entity the field belongs to: the entity of the data binder that provides the field;
     * null when the field is not bound.
     */
    public IAppEntity getEntity() {
        // Reads the field, not getDataProvider: only a data binder has an entity, so the home
        // fallback gives null.
        if (dataProvider instanceof AppDataBinder)
            return ((AppDataBinder)dataProvider).getEntity();
        return null;
    }

    /**
     * The ID of the entity the value refers to; null when the value is none, or several.
     */
    public AppOID getValueAsOID() {
        // The value may be an ID or an entity; null or anything else gives null.
        Object value = getValue();
        if (value instanceof AppOID)
            return (AppOID)value;
        if (value instanceof IAppEntity)
            return ((IAppEntity)value).getID();
        return null;
    }

    /**
     * A dependent reference (a part kept in its owner's row) is read with the part's own
     * attributes (sets aside), so that the value of the field is the part itself; another
     * reference needs no sub-selection.
     */
    public AppAttributeSelection getSubSelection(AppAttributeInfo info) {
        // A null or non-dependent attribute, or one without a target entity, needs no
        // sub-selection.
        AppEntityInfo part = (info == null || !info.isDependent()) ? null : info.getEntityToInfo();
        if (part == null)
            return null;
        AppAttributeSelection sel = new AppAttributeSelection();
        AppAttributeInfo[] attributes = part.getAttributes();
        // A part without attributes gives an empty, non-null selection.
        for (int i = 0; attributes != null && i < attributes.length; i++) {
            // Only attributes whose entity info is the part itself, and not of system type
            // 372965378L, are read.
            if (attributes[i].getEntityInfo() == part && attributes[i].getSystemType() != 372965378L)
                sel.putValue(attributes[i].getID());
        }
        return sel;
    }

    /**
     * An event of an entity the field listens to. The base field keeps no state of the entity;
     * subclasses react to the reasons that concern them and call this first.
     */
    public void entityEvent(IAppEntity entity, AppEntityEvent event) {
    }
}
