package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rules.actions.AppRelationPathInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppLookupField;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.LayoutEventHandler;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;

import java.util.Vector;

/**
 * Panel for building one relation path: a source attribute followed by a chain of relation type
 * lookups, each one enabled only once the field before it has a value.
 */
public class AppRelationsPathPanel
    extends Panel
{

    protected AppSeparator sep;

    protected AppChooseAttributeControl sourceControl;
    
    protected AppLookupField[] relTypeFields;
    
    protected AppEntityInfo entityInfo;
    
    protected EventHandler onRequiredFieldsChanged;
    
    protected AppEntityHome relationTypeHome;

    protected int clientWidth;
    /**
     * Replaced by the constructor argument; it sets both the array size and the loop bounds used
     * everywhere.
     */
    protected int relTypesCount = 4; // number of relation type fields in the path
    
    protected static final int verticalSpacing = 10;
    
    
    /**
     * Creates and returns a lookup control set up to retrieve relation types the
     * user can select.
     */
    protected AppLookupField createLookupField(String label)
    {
        AppLookupField field = new AppLookupField();
        // Keeps the where filter set by the cascading logic when the user types in the field.
        field.setClearWhereOnTextChange(false);
        field.setText(label);
        field.setEntityInfo(relationTypeHome.getEntityInfo());
        // Starts disabled; onSourceChanged or onRelTypeChanged enables each field once its
        // predecessor is set.
        field.setEnabled(false);
        return field;
    }
    
    
    protected void onSourceChanged(Object source, Event e)
    {
        // A blank source disables the first relation type; the value reset below then runs either
        // way.
        boolean enabled = sourceControl.getText().trim().length() != 0;
        relTypeFields[0].setEnabled(enabled);
        if (enabled) {
            // The first relation type is filtered to those whose source entity type is the entity
            // type of the chosen attribute.
            AppOID targetEntityTypeOID = getAttributeEntityOID(getSourceName());
            AppWhere where =
                new AppWhere(633318787187190L, targetEntityTypeOID);
            ((AppAbstractEntityRefField)relTypeFields[0]).setWhere(where);
        }
        // Clearing the first field fires its value-changed handlers, which cascade down and reset
        // and disable later fields.
        updateValue(relTypeFields[0], null);
    }
    
    
    public AppRelationsPathPanel(AppEntityInfo entityInfo,
                                 EventHandler onRequiredFieldsChanged,
                                 int relTypesCount)
    {
        this.relTypesCount = relTypesCount;
        
        this.entityInfo = entityInfo;
        this.onRequiredFieldsChanged = onRequiredFieldsChanged;
     
        relationTypeHome =
            AppUIManager.getSession().getEntityHome(633318787187182L);
        
        createPathControls();

        addOnLayout(new LayoutEventHandler(this, "onLayout"));
    }



    /**
     * Event fired whenever the user changes a relation type
     */
    protected void onRelTypeChanged(Object source, Event ev)
    {
        // Only fields before the last are wired to this handler, so getNext never returns null
        // here.
        AppLookupField changedField = (AppLookupField)source;
        AppLookupField nextField = getNext(changedField);
        boolean enabled = changedField.getValue() != null;
        nextField.setEnabled(enabled);
        if (enabled) {
            AppAttributeSelection sel = new AppAttributeSelection();
            sel.putValue(633318787187186L);
            sel.putValue(633318787514448L);
            // Opens the chosen relation type, fetching only its target type and target subtype, to
            // filter the next field.
            IAppEntity relType = relationTypeHome.open(((AppAbstractEntityRefField)changedField).getValueAsOID(),
                                                       sel);
            AppOID targetType = relType.getSubOID(633318787187186L);
            AppOID targetSubtype =
                relType.getSubOID(633318787514448L);
            AppWhere where =
                new AppWhere(633318787187190L, targetType);
            // The subtype criterion is added only when the relation type names one; otherwise the
            // filter is by type alone.
            if (targetSubtype != null)
                where.putValue(1,
                               new AppCriterium(633318787514452L,
                                                targetSubtype));
            ((AppAbstractEntityRefField)nextField).setWhere(where);
        }
        // The next field is always cleared, so a chain never keeps entries that no longer follow
        // from the earlier fields.
        clear(nextField);
    }

    
    /**
     * Given a lookup field in this panel, returns the next field.
     */
    protected AppLookupField getNext(AppLookupField field)
    {
        // Stops one before the end: the last field has no next and yields null.
        for (int i = 0; i < relTypeFields.length - 1; ++i)
            if (field == relTypeFields[i]) return relTypeFields[i + 1];
        return null;
    }




    /**
     * Returns source name string as entered by user
     */
    public String getSourceName()
    {
        return sourceControl.getText().trim();
    }



    /**
     * Returns the OID of the last non-null relation type field. If no relation type field is
     * specified, null is returned.
     */
    public AppOID findLastRelType()
    {
        AppOID result = null;
        for (int i = 0; i < relTypesCount; ++i) {
            AppOID fl =
                ((AppAbstractEntityRefField)relTypeFields[i]).getValueAsOID();
            // The first empty field ends the chain, so a value after a gap is ignored.
            if (fl == null) break;
            result = fl;
        }
        return result;
    }


    
    protected void onLayout(Object sender, LayoutEvent levent)
    {
        Point rec = getClientSize();
        clientWidth = rec.x;
        
        int y = 0;
        layoutControl(sep, y);
        
        y = sep.getBottom() + verticalSpacing;
        layoutControl(sourceControl, y);

        y = sourceControl.getBottom();
        // Skips fields that have not been created yet, because layout can fire before
        // createPathControls finishes.
        for (int i = 0; i < relTypesCount && relTypeFields[i] != null; ++i) {
            y += verticalSpacing;
            layoutControl(relTypeFields[i], y);
            y = relTypeFields[i].getBottom();
        }
        // The panel height grows to fit its controls, so the owning dialog can lay out beneath it.
        rec.y = y;
        setClientSize(rec);
    }



    /**
     * Changes <code>field</code>'s value. If new value is equal to old value, no
     * action is taken. If new value is not equal to old value, then the field is marked
     * dirty. <b>Note</b>: <code>setValue</code> is only called on the data field that
     * this method calls, others are not called. Thus, if the field accesses a
     * cascading lookup field via a shared storage, the other fields do not get
     * updated although they should.
     */
    protected void updateValue(AppLookupField field, Object val)
    {
        if (!AppUtilities.equals(field.getValue(), val)) {
            field.setValue(val);
            field.setChanged(true);
            field.validate();
        }
    }


    /**
     * Returns true if all required fields are filled, else returns false.
     */
    public boolean isAllRequiredFieldsFilled(String targetStr)
    {
        // Maps the target attribute name to the entity type it refers to; an unknown name is not
        // guarded here.
        AppOID targetOID = getAttributeEntityOID(targetStr);
        return isAllRequiredFieldsFilled(targetOID);
    }
    
    
    /**
     * Returns true if all required fields are filled, else returns false.
     * Note: if TARGETOID is the null reference, this method returns false.
     */
    public boolean isAllRequiredFieldsFilled(AppOID targetOID)
    {
        AppOID pathTarget = getTargetItem();
        // An empty chain never matches, even when targetOID is null as well.
        if (pathTarget == null) return false;
        return pathTarget.equals(targetOID);
    }


    /**
     * Returns the data specified by the user in this panel as an info object
     */
    public AppRelationPathInfo getPath()
    {
        AppRelationPathInfo info = new AppRelationPathInfo();
        
        AppOID[][] sourceAttr = entityInfo.getAttribsSetFromAttributeName(getSourceName());
        if (sourceAttr != null && sourceAttr.length > 0)
            info.setSourceAttribute(sourceAttr[0]);
        
        Vector v = new Vector();
        for (int i = 0; i < relTypesCount; ++i) {
            AppOID relType =
                ((AppAbstractEntityRefField)relTypeFields[i]).getValueAsOID();
            // As in findLastRelType, stored relation types end at the first empty field.
            if (relType == null) break;
            v.addElement(relType);
        }
        AppOID[] rels = new AppOID[v.size()];
        v.copyInto(rels);
        info.setRelationTypes(rels);

        return info;
    }


    /**
     * Sets the contents of this panel to show the relation path defined by PATH
     */
    public void setPath(AppRelationPathInfo path)
    {
        sourceControl.setText(path.getSourceAttributeAsString());

        AppOID[] relTypes = path.getRelationTypes();

        int i = 0;
        if (relTypes != null)
            try {
                // Assigns fields in order; a path with more relation types than fields runs past
                // the array.
                for (i = 0; i < relTypes.length; ++i) {
                    updateValue(relTypeFields[i], relTypes[i]);
                }
            } catch (AppException e) {
                // For this one error id the user sees a message naming the relation type and that
                // field is cleared; other errors propagate.
                if (e.getId() == 4474929155L) {
                    AppUIManager.showErrorBox(AppMsg.create(633318793413121L,
                                                            relTypes[i].toString()));
                    updateValue(relTypeFields[i], null);
                } else throw e;
            }
    }
    
    
    /**
     * Resets FIELD's value to null.
     */
    protected void clear(AppLookupField field)
    {
        updateValue(field, null);
    }

    
    protected void layoutControl(Control control, int y)
    {
        // Anchors the control to the panel edges so it stretches with the panel width.
        control.setAnchor(13);
        control.setLocation(0, y);
        control.setWidth(clientWidth);
    }


    /**
     * Clears the source attribute text
     */
    public void clear()
    {
        // Resets the source text only; the relation type fields are cleared through
        // onSourceChanged.
        sourceControl.setText(null);
    }
    

    private AppOID getAttributeEntityOID(String attrName)
    {
        AppOID[] attr = entityInfo.getAttribute(attrName);
        // The entity type that the last attribute in the resolved chain points to, e.g. the
        // referenced type at the end of a two-step attribute path.
        return AppObjectModel.getAttributeInfo(attr[attr.length - 1]).getEntityToInfo().getID();
    }
    

    /**
     * Returns the target type entity this path defines, if any.
     */
    public AppOID getTargetItem()
    {
        AppOID targetType = findLastRelType();
        if (targetType == null) return null;
        
        // Opens the last relation type of the chain and reads only its target type.
        AppAttributeSelection sel = new AppAttributeSelection(633318787187186L);
        IAppEntity relType = relationTypeHome.open(targetType, sel);
        AppOID targetOID = relType.getSubOID(633318787187186L);
        
        return targetOID;
    }




    protected void createPathControls()
    {
        sep = new AppSeparator(633318789152848L);

        AbstractContextMenuBuilder menubuilder =
            new RelatableAttributesContextMenuBuilder();
        menubuilder.setEntityInfo(entityInfo);
        menubuilder.setMaxDepth(2);
        
        sourceControl = new AppChooseAttributeControl(633318789152851L,
                                                            menubuilder);
        sourceControl.addOnTextChanged(new EventHandler(this, "onSourceChanged"));
        // onSourceChanged is registered before the outside handler, so field enabling is updated
        // before required fields are checked.
        sourceControl.addOnTextChanged(onRequiredFieldsChanged);
        setNewControls(new Control[] { sep, sourceControl });
        
        relTypeFields = new AppLookupField[relTypesCount];
        for (int i = 0; i < relTypesCount; ++i) {
            // Labels are numbered from 1 for the user, e.g. field index 0 shows "1".
            String num = (i + 1) + "";
            String label = AppUIManager.getLabelText(633318789152854L, num);
            relTypeFields[i] = createLookupField(label);
            // The last field has no successor to cascade into, so it only notifies the owner.
            if (i < relTypesCount - 1)
                relTypeFields[i].addOnValueChanged(new EventHandler(this, "onRelTypeChanged"));
            relTypeFields[i].addOnValueChanged(onRequiredFieldsChanged);
            setNewControls(new Control[] { relTypeFields[i] });
        }
    }
    
}
