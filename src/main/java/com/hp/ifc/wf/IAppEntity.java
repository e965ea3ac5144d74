package com.hp.ifc.wf;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;

import java.util.Vector;

/**
 * One object (instance) of an entity of the repository, with the values of the attributes that
 * were selected when it was opened. Attributes are named by their ids; a value is a primitive
 * value, a referenced entity (or its ID) or, for a set attribute, an entity set.
 *
 * An entity is edited between beginEdit and saveEdit (writes it to the database),
 * transferChanges (hands the changes to the set or entity owning it) or cancelEdit.
 */
public interface IAppEntity
{
	/** the ID (primary key) of the object */
	public AppOID getID();

	/** the ID of the entity (type) of the object */
	public AppOID getEntity();

	/**
	 * ITSMArchive writes the ID of this info into the entity attribute of each archived item.
	 */
	public AppEntityInfo getEntityInfo();

	public AppEntityHome getHome();

	/**
	 * This may be null; WFApproval.isInitiator checks it before asking for the account.
	 */
	public AppSession getSession();

	/** the entity set or entity owning this object, null for an object opened on its own */
	public Object getParent();

	/** the attribute of the owning entity through which this object is reached */
	public AppOID getParentAttribute();

	/** the attributes loaded in this object */
	public AppAttributeSelection getSelection();

	/** the per object states (read-only, enabled, required ...) of the attributes */
	public AppProperties getProperties();

	/** 0 new (not in the database), 1 stored, 2 deleted */
	public int getEntityState();

	/**
	 * WFApproval counts a new object as started by the current account, with no further check.
	 */
	public boolean isNew();

	public boolean isChanged();

	/** whether the value of the attribute has been changed */
	public boolean isChanged(AppOID attribute);

	/** true for an object that is part of its owner (stored with it) */
	public boolean isAggregated();

	/** true for an object used to update several objects at once */
	public boolean isUsedAsUpdater();

	/** the functional (human) ID of the object, null when the entity has none */
	public String getFunctionalId();

	/**
	 * This starts an edit. saveEdit, transferChanges or cancelEdit ends it.
	 */
	public void beginEdit();

	public void beginEdit(boolean checkAuthorizations);

	public void cancelEdit();

	/**
	 * This writes the changes to the database and ends the edit.
	 */
	public void saveEdit();

	public void refreshEdit();

	/**
	 * This hands the changes to the owning set or entity rather than to the database. They are
	 * stored when the owner saves its changes together.
	 */
	public void transferChanges();

	public void transferWithoutValidation();

	/**
	 * ITSMArchive calls this only after an item's XML file has been written and checked without
	 * error.
	 */
	public void destroy();

	public void destroy(boolean checkAuthorizations);

	/**
	 * For a set attribute the value is an entity set. For a reference attribute it is the entity
	 * or its ID.
	 */
	public Object getValue(long attribute);

	public Object getValue(AppOID attribute);

	public Object getValue(AppOID[] attributePath);

	public Object getOriginalValue(long attribute);

	public Object getOriginalValue(AppOID attribute);

	public boolean getValueAsBoolean(long attribute);

	public Double getValueAsDouble(long attribute);

	public int getValueAsInt(long attribute);

	/**
	 * This may return null. ITSMArchive leaves such attributes out of its XML file.
	 */
	public String getValueAsString(long attribute);

	public String getValueAsString(AppOID attribute);

	public String getValueAsString(AppOID[] attributePath);

	/**
	 * This may return null. WFApproval.isActiveOrReady treats that as neither active nor closed.
	 */
	public IAppEntity getValueAsEntity(long attribute);

	public IAppEntitySet getValueAsSet(long attribute);

	public IAppEntitySet getValueAsSet(long attribute, AppAttributeSelection selection);

	/** the ID of the object referenced by the attribute */
	public AppOID getSubOID(long attribute);

	/** the ID of the object referenced by subAttribute of the object referenced by attribute */
	public AppOID getSubOID(long attribute, long subAttribute);

	public void setValue(long attribute, Object value);

	public void setValue(long attribute, Object value, boolean checkReadOnly);

	public void setValue(AppOID attribute, Object value);

	public void setValue(AppOID attribute, Object value, boolean checkReadOnly);

	public void setValue(AppOID[] attributePath, Object value, boolean checkReadOnly);

	/** stores the value without the specific setter of the attribute */
	public void standardSetValue(AppOID attribute, Object value, boolean notify);

	public void standardSetValue(long attribute, Object value);

	/** sets the initial value of an attribute of a new object */
	public void setDefault(long attribute, Object value);

	public void setDefault(AppOID attribute, Object value);

	public void setReadOnly(AppOID attribute, boolean readOnly);

	public void setEnabled(AppOID attribute, boolean enabled);

	/** sends the event to the listeners of this object */
	public void notifyListeners(IAppEntity source, AppEntityEvent event);

	public void addEntityListener(IAppEntityListener listener);

	public void removeEntityListener(IAppEntityListener listener);

	/** removes all objects from the set of the attribute */
	public void clearEntitySet(long attribute);

	/** copies the values of the other object (of the same entity) into this one */
	public void copyAttributeValues(IAppEntity source);

	/** the objects that depend on this one and are removed with it */
	public IAppEntitySet getDependencies();

	/** the objects that refer to this one */
	public IAppEntitySet getAssociations();

	/** the IDs of the objects below this one in the hierarchy of the entity */
	public Vector getChildren();

	/** the IDs of the objects above this one in the hierarchy of the entity */
	public Vector getParents();

	/** the objects that may be chosen as value of the reference attribute */
	public IAppEntitySet getList(AppOID attribute, AppAttributeSelection selection, AppWhere where);

	/** adds to where the restriction on the objects that may be chosen for the attribute */
	public void getListWhere(AppOID attribute, AppWhere where);
}
