package com.hp.ifc.wf;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * A set of objects of one entity (or of the entities below an abstract entity): the result of
 * a search, or the objects of a set attribute of an owning object. The selected attributes of
 * the objects are kept in a recordset (one row per object, one column per selected attribute);
 * objects are opened from it, added, changed and deleted, and the changes saved together.
 */
public interface IAppEntitySet
{
	/** the IDs of the objects in the set */
	public AppOID[] getIdList();

	public int getEntityCount();

	public boolean containsOID(AppOID id);

	public IAppEntity open(AppOID id);

	public IAppEntity open(AppOID id, boolean checkAuthorizations);

	public IAppEntity open(AppOID id, AppAttributeSelection selection);

	public IAppEntity open(AppOID id, AppAttributeSelection selection, boolean checkAuthorizations);

	/** a new object added to the set (part of it once its changes are transferred) */
	public IAppEntity addNew(AppAttributeSelection selection);

	public IAppEntity addNew(AppAttributeSelection selection, boolean useDefaultTemplate);

	public IAppEntity addNew(AppOID template, AppAttributeSelection selection);

	/** a new object of the given entity (for a set of an abstract entity) */
	public IAppEntity addNew(AppOID template, AppAttributeSelection selection, AppOID entity);

	/**
	 * A new object of the set (with the selection), with the values of the source object when
	 * copyValues is true.
	 */
	public IAppEntity addNewEntity(IAppEntity source, boolean copyValues, AppAttributeSelection selection);

	/** adds the object to the set */
	public void addEntity(IAppEntity entity);

	/** adds the stored object with the ID to the set */
	public IAppEntity addEntity(AppOID id, AppAttributeSelection selection);

	/** deletes the object (from the database when the changes are saved) */
	public void delete(AppOID id);

	public void delete(AppOID id, boolean notify);

	/** takes the object out of the set without deleting it */
	public void deleteEntity(AppOID id);

	/** a new object of the set with the values of the object with the ID */
	public IAppEntity copy(AppOID id, AppAttributeSelection selection);

	/** the rows of the set, one column per selected attribute */
	public AppRecordset getRecordset();

	/** the attributes of the columns of the recordset */
	public AppAttributeSelection getAttributeSelection();

	/** the column of the primary key in the recordset */
	public int getPrimaryKeyColumnNr();

	/** sorts the rows on the column */
	public void setSort(int column);

	/**
	 * The value is read from the object's row of the recordset, so only selected attributes are
	 * there.
	 */
	public Object getAttributeValue(AppOID id, long attribute);

	public Object getAttributeValue(AppOID id, AppOID attribute);

	public Object getAttributeValue(AppOID id, AppOID[] attributePath);

	/** the entity of the set */
	public AppOID getEntity();

	/** the entity of the object with the ID */
	public AppOID getEntity(AppOID id);

	public AppEntityInfo getEntityInfo();

	/**
	 * ITSMArchive opens the objects of a search result through the home, with a wider selection
	 * than the search used.
	 */
	public AppEntityHome getHome();

	/** the object owning the set, null for a search result */
	public IAppEntity getParent();

	/** the set attribute of the owning object */
	public AppOID getParentAttribute();

	public AppProperties getProperties(AppOID id);

	/**
	 * This stays true until saveChanges. A refresh drops these changes.
	 */
	public boolean isChanged();

	/**
	 * This writes the added, new, changed and deleted objects of the set together.
	 */
	public void saveChanges();

	/** reads the set again; changes not saved are lost */
	public void refresh();

	/** reads the set again with another selection and condition */
	public void refresh(AppAttributeSelection selection, AppWhere where);

	/**
	 * A listener receives the event codes listed in IAppEntitySetListener.
	 */
	public void addEntitySetListener(IAppEntitySetListener listener);

	public void removeEntitySetListener(IAppEntitySetListener listener);

	/** the objects depending on the object with the ID */
	public IAppEntitySet getDependencies(AppOID id);

	/** IDs of the stored objects added to the set and not saved yet */
	public AppOID[] getAddedRecords();

	/** IDs of the changed objects not saved yet */
	public AppOID[] getUpdatedRecords();

	/** IDs of the new objects not saved yet */
	public AppOID[] getNewRecords();

	/** an object whose values are to be set on several objects of the set by multiUpdate */
	public IAppEntity getMultiUpdateEntity(AppAttributeSelection selection);

	/** sets the values of updaters[i] on the object ids[i] and saves each */
	public IAppEntitySet multiUpdate(AppOID[] ids, IAppEntity[] updaters);

	/** sets the values set on the updater on each of the objects */
	public IAppEntitySet multiUpdate(AppOID[] ids, IAppEntity updater);
}
