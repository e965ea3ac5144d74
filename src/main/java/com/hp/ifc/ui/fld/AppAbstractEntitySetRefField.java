package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.ms.wfc.ui.Control;

/**
 * Data field whose value is a set of entities (the entities related to the entity of the form).
 * The field listens to the set it shows.
 */
public abstract class AppAbstractEntitySetRefField extends AppAbstractDataField implements IAppEntitySetListener {

    private AppEntityInfo entityInfo;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * A set shows in a grid, so the field has a grid's size (the values field's grid is its height
     * less 12).
     */
    public AppAbstractEntitySetRefField() {
        super();
        // Only this constructor sets the grid size; with given controls the field keeps theirs.
        setClientSize(AppUIManager.DEFAULT_GRID_SIZE);
    }

    public AppAbstractEntitySetRefField(Control field, Control label) {
        super(field, label);
    }

    /**
     * The entity type of the set: the one set explicitly, else that of the set shown.
     */
    public AppEntityInfo getEntityInfo() {
        // An explicit entity type wins; otherwise it is read from the current value on each call,
        // so it is null while the value is no set.
        if (entityInfo == null && getValue() instanceof IAppEntitySet)
            return ((IAppEntitySet)getValue()).getEntityInfo();
        return entityInfo;
    }

    public void setEntityInfo(AppEntityInfo entityInfo) {
        this.entityInfo = entityInfo;
    }

    /**
     * The set the field shows; null when its value is no set.
     */
    public IAppEntitySet getEntitySet() {
        Object value = getValue();
        return (value instanceof IAppEntitySet) ? (IAppEntitySet)value : null;
    }

    /**
     * The attributes the form reads of the set: those of the view the set is shown in (the
     * default view of its entity), so that the rows hold the view's columns.
     */
    public AppAttributeSelection getSubSelection(AppAttributeInfo attrInfo) {
        // Null when the attribute has no target entity or that entity has no default view.
        AppEntityInfo to = (attrInfo == null) ? null : attrInfo.getEntityToInfo();
        IAppViewInfo view = (to == null) ? null : AppDataViewManager.getDefaultView(to);
        return (view == null) ? null : view.toAttributeSelection();
    }

    /**
     * Keeps the changed state of the field in step with the set it shows.
     */
    public void entitySetEvent(IAppEntitySet source, int eventType, Object arg) {
        // Identity check: events of any set other than the current value are ignored.
        if (source != null && source == getValue())
            setChanged(source.isChanged());
    }
}
