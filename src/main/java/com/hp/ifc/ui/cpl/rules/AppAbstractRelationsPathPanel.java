/*
 * Edits a relation path made of a source attribute typed in sourceControl, followed by up to
 * relTypesCount (4) relation-type lookups, each filtered by the choice before it. The subclass's
 * createPathControls fills sep, sourceControl and relTypeFields, and may leave trailing slots
 * null. Changing the source enables and filters the first lookup. Choosing a relation type enables
 * and filters the next one from that type's toAtt/toGrpAtt values. getPath and setPath convert to
 * and from AppRelationPathInfo, and getTargetItem gives the entity the filled chain ends on.
 * doLayout stacks the controls vertically and sets the panel's height.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAttributeInfo;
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
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;

import java.util.Vector;

public abstract class AppAbstractRelationsPathPanel extends Panel {
	/************************************************************
	Fields
	************************************************************/

	protected AppSeparator sep;
	protected AppChooseAttributeControl sourceControl;
	protected AppLookupField[] relTypeFields;
	protected AppEntityInfo entityInfo;
	protected EventHandler onRequiredFieldsChanged;
	
	protected int clientWidth;

	protected static final int relTypesCount= 4;
	protected static final int verticalSpacing= 10;
	
	protected static final long toAtt = 633318787187186L;
	protected static final long toGrpAtt = 633318787514448L;
	protected static final long fromAtt = 633318787187190L;
	protected static final long fromGrpAtt = 633318787514452L;

	protected AppEntityHome relationTypeHome;

/************************************************************
	Methods
************************************************************/


protected AppLookupField createLookupField(String name) {
	AppLookupField lf= new AppLookupField();
	// Starts disabled; onSourceChanged or onRelTypeChanged enables it once the field before it has
	// a value.
	lf.setClearWhereOnTextChange(false);
	lf.setText(name);
	lf.setEntityInfo(relationTypeHome.getEntityInfo());
	lf.setEnabled(false);

	return lf;
}
	protected void onSourceChanged(Object sender, Event event) {
		// A blank or whitespace-only source disables the first lookup. Otherwise that lookup only
		// offers relation types whose fromAtt is the entity the attribute points to.
		boolean changed = sourceControl.getText().trim().length() != 0;
		relTypeFields[0].setEnabled(changed);
		if (changed) {
			AppOID attOwnerEntityOID= getAttributeEntityOID(getSourceName());
			AppWhere whe= new AppWhere(fromAtt, attOwnerEntityOID);
			((AppAbstractEntityRefField) relTypeFields[0]).setWhere(whe);
		}
		// Reset on every source change, so a relation type picked under the old filter cannot
		// remain.
		updateValue(relTypeFields[0], null);
	}
/**
 * Accessor for used attribute.
 * The method can return null if path is broken.
 */
public AppOID getTargetItem() {
	AppOID lastRt= findLastRelType();
	if (lastRt == null)
		return null;

	// Reads only toAtt of the last filled relation type, which is the entity the path ends on.
	return relationTypeHome.open(lastRt,new AppAttributeSelection(toAtt)).getSubOID(toAtt);
}
public AppAbstractRelationsPathPanel(AppEntityInfo entityInfo, EventHandler onRequiredFieldsChanged) {
	super();

	this.entityInfo= entityInfo;
	this.onRequiredFieldsChanged= onRequiredFieldsChanged;

	// relationTypeHome must be set before createPathControls, because createLookupField reads its
	// entity info.
	relationTypeHome= AppUIManager.getSession().getEntityHome( 633318787187182L);

	createPathControls();
	doLayout();
	// Layout is repeated on every later layout event, for example when the panel is resized.
	addOnLayout(new com.ms.wfc.ui.LayoutEventHandler(this, "onLayout"));
}
	protected void onRelTypeChanged(Object sender, Event event) {
		AppLookupField lf= (AppLookupField) sender;
		AppLookupField nextLf= getNext(lf);
		boolean hasVal = lf.getValue() != null;
		nextLf.setEnabled(hasVal);
		if (hasVal) {
			//this filter make sure that only relation types using attribute of type source
			//can be chosen
			//Get to and toGroup subtypes, create OR-like where clause on them
			AppAttributeSelection selection= new AppAttributeSelection();
			selection.putValue(toAtt);
			selection.putValue(toGrpAtt);
			IAppEntity rt= relationTypeHome.open(((AppAbstractEntityRefField) lf).getValueAsOID(), selection);
			AppOID to= rt.getSubOID(toAtt);
			AppOID toGrp= rt.getSubOID(toGrpAtt);
			
			// Starts from fromAtt equal to the previous type's toAtt; a second criterion on
			// fromGrpAtt is added only when that type has a group.
			AppWhere whe= new AppWhere(fromAtt, to);
			if (toGrp != null)
				whe.putValue(1, new AppCriterium(fromGrpAtt, toGrp));
			((AppAbstractEntityRefField) nextLf).setWhere(whe);
		}
		// The next field is cleared so its old value cannot outlive the new filter.
		clear(nextLf);
	}
	protected AppLookupField getNext(AppLookupField lf) {
		// The last field has no successor, so it yields null.
		for (int i= 0; i<relTypeFields.length-1; i++) 
			if (lf == relTypeFields[i]) 
				return relTypeFields[i+1];
		return null;
	}
/**
 * Accessor for used attribute.
 * The method can return empty String if path is broken.
 */
public String getSourceName() {
	return sourceControl.getText().trim();
}
/**
 * Find last valid and filled relation type in path
 */
public AppOID findLastRelType() {
	AppOID last= null;
	int i = 0;
	// Stops at the first missing field or empty value, so values after a gap are ignored. For
	// example, values A, B, empty, D give B.
	do {
		if (relTypeFields[i] == null)
			break;
		AppOID rt= ((AppAbstractEntityRefField) relTypeFields[i]).getValueAsOID();
		if (rt == null)
			break;
		else
			last= rt;

	} while (++i < relTypesCount);
	return last;
}
	protected void onLayout(Object sender, com.ms.wfc.ui.LayoutEvent ev) {
		doLayout();
	}
protected void updateValue(AppLookupField lf, Object value) {
	// Acts only when the value really changes, so writing the same value does not mark the field
	// changed or revalidate it.
	if (!AppUtilities.equals( lf.getValue(), value)) {
		lf.setValue(value);
		lf.setChanged(true);
		lf.validate();
	}
}
/**
 * Check whether all required fields are filled 
 * in order dialog creator can enable OK button. 
 */
public boolean isAllRequiredFieldsFilled(String sElement) {
	return isAllRequiredFieldsFilled(getAttributeEntityOID(sElement));
}
/**
 * Check whether all required fields are filled 
 * in order dialog creator can enable OK button. 
 */
public boolean isAllRequiredFieldsFilled(AppOID targetItem) {
	AppOID lastItem= getTargetItem();
	if (lastItem == null)
		return false;
	
	// False when no relation type is filled or the chain ends on a different entity.
	return lastItem.equals(targetItem);//path is opened when no chain stands broken
}
/**
 * Method can return empty attribute in case of broken path.
 */
public AppRelationPathInfo getPath() {
	AppRelationPathInfo path= new AppRelationPathInfo();

	AppOID[][] attPathes= entityInfo.getAttribsSetFromAttributeName(getSourceName());
	// Only the first matching attribute path is stored.
	if (attPathes != null && attPathes.length > 0) {
		//in theor. there may be several pathes for one attrib. name
		path.setSourceAttribute( attPathes[0] );
	}
	
	Vector rts= new Vector();
	int i = 0;
	// Uses the same stopping rule as findLastRelType, so the stored relation types run without
	// gaps from the first field.
	do {
		if (relTypeFields[i] == null)
			break;
		AppOID rt= ((AppAbstractEntityRefField) relTypeFields[i]).getValueAsOID();
		if (rt == null)
			break;
		else
			rts.addElement(rt);

	} while (++i < relTypesCount);
	
	AppOID[] aRts= new AppOID[rts.size()];
	rts.copyInto(aRts);
	path.setRelationTypes(aRts);

	return path;
}
public void setPath(AppRelationPathInfo path) {
	sourceControl.setText( path.getSourceAttributeAsString() );

	AppOID[] oRts= path.getRelationTypes();
	
	int i = 0;
	if (oRts != null){
		try {
			// i is declared outside the loop so the catch knows which entry failed; entries after
			// it are not applied.
			for (; i < oRts.length; i++)
				updateValue(relTypeFields[i], oRts[i]);
		} catch (AppException e) {
			// only this error is reported to the user, the field is then cleared
			if (e.getId() != 4474929155L)
				throw e;
				
			AppMsg msg= AppMsg.create(633318793413121L, oRts[i].toString());
			AppUIManager.showErrorBox(msg);
			updateValue(relTypeFields[i], null);
		}
	}
}


protected void clear(AppLookupField lf) {
	updateValue(lf, null);
}
protected void layoutControl(Control ctrl, int top) {
	ctrl.setAnchor(13);
	ctrl.setLocation(0, top);
	ctrl.setWidth( clientWidth);
}
public void clear() {
	sourceControl.setText( null);
}
private AppOID getAttributeEntityOID(String sElement) {
	AppOID[] attPath= entityInfo.getAttribute(sElement);
	// The attribute's type is taken from the last element of its resolved path.
	AppAttributeInfo att= AppObjectModel.getAttributeInfo( attPath[attPath.length-1]);
	return (att.getEntityToInfo()).getID();
}

protected abstract void createPathControls();

protected void doLayout() {
	System.out.println("Layout of AbstractPathPanel");
	// Example: if sep ends at 20, the source control goes at 30; if the source ends at 50, the
	// first lookup starts at 60. The panel's height becomes the bottom of the last control placed.
	Point sz = getClientSize();
	clientWidth = sz.x;

	int top = 0;

	layoutControl(sep, top);	
	top = sep.getBottom();
	top += verticalSpacing;

	layoutControl(sourceControl, top);
	top = sourceControl.getBottom();

	for (int i = 0; i < relTypesCount; i++) {
		if (this.relTypeFields[i] == null)
			break;
		layoutControl(this.relTypeFields[i], top + verticalSpacing);
		top = relTypeFields[i].getBottom();
	}
	sz.y = top;

	setClientSize(sz);
}
}
