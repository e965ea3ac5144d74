package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Common part of the entity sets: the rows of the set in a recordset, the objects opened from
 * it, the changes made to it (new, added, changed, deleted and removed objects) until they are
 * saved, and the listeners of the set.
 */
public abstract class AppAbstractEntitySet implements IAppEntitySet, IAppEntityListener, IAppVisitable
{
	public static final String REVISION = "$Revision: 1 $";

	private AppEntityHome home;
	private AppEntityInfo entityInfo;
	/** the columns of the recordset */
	private AppAttributeSelection selection;
	/** the selection objects are opened with */
	private AppAttributeSelection openSelection;
	private AppRecordset recordset;
	private int pkColumn = -1;
	private int entityColumn = -1;

	/** objects opened from the set, by ID */
	private final Hashtable opened = new Hashtable();
	/** new objects added by addNew whose changes were not transferred yet */
	private final Vector pendingNew = new Vector();
	/** new objects of the set, not yet saved */
	private final Vector newEntities = new Vector();
	/** stored objects added to the set, not yet saved */
	private final Vector addedEntities = new Vector();
	/** stored objects of the set changed, not yet saved */
	private final Vector updatedEntities = new Vector();
	/** stored objects deleted, not yet saved */
	private final Vector deletedEntities = new Vector();
	/** stored objects taken out of the set, not yet saved */
	private final Vector removedEntities = new Vector();

	private final Vector listeners = new Vector();
	private boolean changed = false;

	/*========================================================================
	 * set up
	 *======================================================================*/

	/**
	 * Binds the set to its home and selection; called once, before the rows are read.
	 */
	final void initSet(AppEntityHome aHome, AppAttributeSelection sel)
	{
		home = aHome;
		entityInfo = aHome.getEntityInfo();
		// A clone of the caller's selection is kept; null gives an empty selection.
		openSelection = sel == null ? new AppAttributeSelection() : (AppAttributeSelection) sel.clone();
		// The columns of this query selection decide pkColumn and entityColumn in setRecordset.
		selection = AppEntityHome.toQuerySelection(entityInfo, openSelection, false);
	}

	/**
	 * Takes the rows of the set.
	 */
	final void setRecordset(AppRecordset rs)
	{
		recordset = rs;
		// These are reset first, so a selection without the key or subtype attribute leaves -1.
		// That turns off row lookup (moveTo, getIdList) or the subtype read.
		pkColumn = -1;
		entityColumn = -1;
		AppOID pk = entityInfo.getPrimaryKeyID();
		if (pk != null)
			pkColumn = AppQueryResultUtil.getColumnIndex(selection, new AppOID[] { pk });
		AppOID subtype = AppEntityHome.getSubtypeAttribute(entityInfo);
		if (subtype != null)
			entityColumn = AppQueryResultUtil.getColumnIndex(selection, new AppOID[] { subtype });
	}

	/**
	 * Takes a recordset whose columns are given by number (used for results not read through a
	 * selection).
	 */
	final void setRecordset(AppRecordset rs, int primaryKeyColumn, int entityTypeColumn)
	{
		recordset = rs;
		// The columns are taken as given; -1 turns off the lookups that need them.
		pkColumn = primaryKeyColumn;
		entityColumn = entityTypeColumn;
	}

	/**
	 * Reads the rows of the set; null when the set has no stored rows to read.
	 */
	protected abstract AppRecordset query();

	/*========================================================================
	 * hooks of the subclasses
	 *======================================================================*/

	/** called before a new object is created by addNew */
	protected void beforeAddNew()
	{
	}

	/** called after a new object was created by addNew */
	protected void afterAddNew(IAppEntity entity)
	{
	}

	/** called before an object is added by addEntity */
	protected void beforeAddEntity(IAppEntity entity)
	{
	}

	/*========================================================================
	 * identity
	 *======================================================================*/

	public AppEntityHome getHome()
	{
		return home;
	}

	public AppEntityInfo getEntityInfo()
	{
		return entityInfo;
	}

	public AppOID getEntity()
	{
		return entityInfo.getID();
	}

	/**
	 * The entity of the object with the id; the set's entity for no id (a new object).
	 */
	public AppOID getEntity(AppOID id)
	{
		// An opened object answers before the row does.
		AppEntity e = (id == null) ? null : (AppEntity) opened.get(id);
		if (e != null)
			return e.getEntity();
		// moveTo moves the recordset cursor; any caller relying on the current row loses it.
		if (entityColumn >= 0 && moveTo(id))
		{
			AppField f = recordset.getField(entityColumn);
			if (!f.isNull())
				return AppOIDPool.getOID(f.getLong());
		}
		// With no subtype column, no row or a null subtype, the set's own entity is returned.
		return getEntity();
	}

	public IAppEntity getParent()
	{
		return null;
	}

	public AppOID getParentAttribute()
	{
		return null;
	}

	public AppRecordset getRecordset()
	{
		return recordset;
	}

	public AppAttributeSelection getAttributeSelection()
	{
		return selection;
	}

	/** the selection the objects of the set are opened with */
	public AppAttributeSelection getOpenSelection()
	{
		return openSelection;
	}

	public int getPrimaryKeyColumnNr()
	{
		return pkColumn;
	}

	public void setSort(int column)
	{
		if (recordset != null)
			recordset.setSort(new int[] { column });
	}

	AppSession getSession()
	{
		return home.getSession();
	}

	/*========================================================================
	 * rows
	 *======================================================================*/

	/**
	 * Moves the recordset to the row of the object; false when the set has no such row.
	 */
	final boolean moveTo(AppOID id)
	{
		// This is a linear scan from the first row. The cursor is left on the match, or at EOF
		// when there is none.
		if (recordset == null || id == null || pkColumn < 0 || recordset.getRecordCount() == 0)
			return false;
		long key = id.longValue();
		AppField f = recordset.getField(pkColumn);
		recordset.moveFirst();
		while (!recordset.getEOF())
		{
			// Rows with a null key never match.
			if (!f.isNull() && f.getLong() == key)
				return true;
			recordset.moveNext();
		}
		return false;
	}

	/**
	 * Writes the values of the object into its row, adding the row when the set has none.
	 */
	private void writeRow(AppEntity e)
	{
		if (recordset == null)
			return;
		// When moveTo finds no row, a new row is appended and then written.
		if (!moveTo(e.getID()))
			recordset.addNew();
		AppQueryResultUtil.writeRow(recordset, selection, e);
		// The subtype is stored as a Long of the entity's ID, the form getEntity(id) reads back
		// with getLong.
		if (entityColumn >= 0 && e.getEntity() != null)
			recordset.getField(entityColumn).setValue(new Long(e.getEntity().longValue()));
	}

	private void removeRow(AppOID id)
	{
		// Nothing happens when the row is absent.
		if (moveTo(id))
			recordset.delete();
	}

	public AppOID[] getIdList()
	{
		// Without a key column no IDs are listed, even when rows exist.
		if (recordset == null || pkColumn < 0 || recordset.getRecordCount() == 0)
			return new AppOID[0];
		Vector v = new Vector();
		AppField f = recordset.getField(pkColumn);
		recordset.moveFirst();
		while (!recordset.getEOF())
		{
			// Rows with a null key are left out, so the list can be shorter than getEntityCount.
			if (!f.isNull())
				v.addElement(AppOIDPool.getOID(f.getLong()));
			recordset.moveNext();
		}
		AppOID[] ids = new AppOID[v.size()];
		v.copyInto(ids);
		return ids;
	}

	public int getEntityCount()
	{
		// This counts rows, including rows that addNew added before the object was transferred.
		return recordset == null ? 0 : recordset.getRecordCount();
	}

	public boolean containsOID(AppOID id)
	{
		return moveTo(id);
	}

	public Object getAttributeValue(AppOID id, long attribute)
	{
		return getAttributeValue(id, new AppOID[] { AppOIDPool.getOID(attribute) });
	}

	public Object getAttributeValue(AppOID id, AppOID attribute)
	{
		return getAttributeValue(id, new AppOID[] { attribute });
	}

	/**
	 * Returns the value from the opened object, or from the row when the column is selected,
	 * otherwise from the object opened for it.
	 */
	public Object getAttributeValue(AppOID id, AppOID[] path)
	{
		// The value comes from the opened object first, then the selected column of the row, then
		// the object opened for it. That last step stores the object in opened, so later calls
		// take the first path.
		AppEntity e = (AppEntity) opened.get(id);
		if (e != null)
			return e.getValue(path);
		int col = AppQueryResultUtil.getColumnIndex(selection, path);
		if (col >= 0 && moveTo(id))
			return AppQueryResultUtil.toValue(AppObjectModel.getAttributeInfo(path[path.length - 1]), recordset.getField(col));
		// The object is opened without authorization checks and with an empty selection.
		IAppEntity o = open(id, new AppAttributeSelection(), false);
		return o == null ? null : o.getValue(path);
	}

	public AppProperties getProperties(AppOID id)
	{
		AppEntity e = (AppEntity) opened.get(id);
		if (e != null)
			return e.getProperties();
		// For an object not opened, the properties are built from its entity (the row's subtype
		// when present) and the session's role.
		return new AppProperties(AppObjectModel.getEntityInfo(getEntity(id)), getSession().getRoleInfo());
	}

	/*========================================================================
	 * opening and adding
	 *======================================================================*/

	public IAppEntity open(AppOID id)
	{
		return open(id, null, true);
	}

	public IAppEntity open(AppOID id, boolean checkAuthorizations)
	{
		return open(id, null, checkAuthorizations);
	}

	public IAppEntity open(AppOID id, AppAttributeSelection sel)
	{
		return open(id, sel, true);
	}

	/**
	 * Returns the object of the set with the ID; an object opened before is returned again
	 * (with the attributes of the selection added to it).
	 */
	public IAppEntity open(AppOID id, AppAttributeSelection sel, boolean checkAuthorizations)
	{
		if (id == null)
			return null;
		AppEntity e = (AppEntity) opened.get(id);
		if (e != null)
		{
			// An object opened before is returned even when checkAuthorizations is now true; the
			// check is not repeated.
			if (sel != null)
				e.extendSelection(sel);
			return e;
		}
		AppOID ent = getEntity(id);
		// An object of a subtype is opened through that subtype's home.
		AppEntityHome h = ent == null || ent.equals(getEntity()) ? home : getSession().getEntityHome(ent);
		e = h.openObject(id, sel == null ? openSelection : sel, checkAuthorizations, this, getParentAttribute());
		if (e != null)
		{
			// The object is cached by ID and listened to, so its edits reach the row through
			// entityEvent.
			opened.put(id, e);
			e.addEntityListener(this);
		}
		return e;
	}

	public IAppEntity addNew(AppAttributeSelection sel)
	{
		return addNew(null, sel, null, true);
	}

	public IAppEntity addNew(AppAttributeSelection sel, boolean useDefaultTemplate)
	{
		return addNew(null, sel, null, useDefaultTemplate);
	}

	public IAppEntity addNew(AppOID template, AppAttributeSelection sel)
	{
		// The default template is used only when no template is given.
		return addNew(template, sel, null, template == null);
	}

	public IAppEntity addNew(AppOID template, AppAttributeSelection sel, AppOID entity)
	{
		return addNew(template, sel, entity, template == null);
	}

	/**
	 * Creates a new object of the entity (the set's when null) in the set; it counts in the set
	 * at once and is kept once its changes are transferred.
	 */
	IAppEntity addNew(AppOID template, AppAttributeSelection sel, AppOID entity, boolean useDefaultTemplate)
	{
		// beforeAddNew runs before the home is chosen or the object created.
		beforeAddNew();
		AppEntityHome h = entity == null || entity.equals(getEntity()) ? home : getSession().getEntityHome(entity);
		AppEntity e = h.createObject(this, getParentAttribute(), sel == null ? openSelection : sel, template, useDefaultTemplate, null);
		linkToParent(e);
		// The object is in opened, pendingNew and a row at once, but not yet in newEntities.
		// transferEntity moves it there, and cancelNew drops it while it is still pending.
		opened.put(e.getID(), e);
		pendingNew.addElement(e);
		writeRow(e);
		e.addEntityListener(this);
		afterAddNew(e);
		return e;
	}

	/**
	 * Sets the reference of the object to the owner of the set.
	 */
	void linkToParent(AppEntity e)
	{
	}

	/**
	 * Clears the reference of the object to the owner of the set.
	 */
	void unlinkFromParent(AppEntity e)
	{
	}

	public void addEntity(IAppEntity entity)
	{
		beforeAddEntity(entity);
		AppEntity e = (AppEntity) entity;
		e.setParent(this, getParentAttribute());
		linkToParent(e);
		opened.put(e.getID(), e);
		// Adding back an object taken out earlier cancels its pending removal.
		removedEntities.removeElement(e);
		// New objects go to newEntities and stored ones to addedEntities; neither list takes a
		// duplicate.
		if (e.isNew())
		{
			if (!newEntities.contains(e))
				newEntities.addElement(e);
		}
		else if (!addedEntities.contains(e))
		{
			addedEntities.addElement(e);
		}
		writeRow(e);
		e.addEntityListener(this);
		setChanged();
		// Event 1 means an object joined the set, here and on the first transfer of an addNew
		// object.
		fireEvent(1, e.getID());
	}

	public IAppEntity addEntity(AppOID id, AppAttributeSelection sel)
	{
		AppEntity e = home.openObject(id, sel == null ? openSelection : sel, true, this, getParentAttribute());
		if (e != null)
		{
			e.beginEdit(false);
			addEntity(e);
		}
		return e;
	}

	public IAppEntity addNewEntity(IAppEntity source, boolean copyValues, AppAttributeSelection sel)
	{
		// The copy goes through addNew, so it stays pending until it is transferred.
		IAppEntity e = addNew(sel);
		if (copyValues && source != null)
			e.copyAttributeValues(source);
		return e;
	}

	/**
	 * Returns the ID of the first object whose attribute has the value, null when none has.
	 */
	public AppOID getRecordID(AppOID attribute, Object value)
	{
		// isChanged false counts as equal. An ID whose attribute is not a selected column is
		// opened to get the value, one object after another.
		AppOID[] ids = getIdList();
		for (int i = 0; i < ids.length; i++)
			if (!AppEntityCheck.isChanged(getAttributeValue(ids[i], attribute), value))
				return ids[i];
		return null;
	}

	public IAppEntity copy(AppOID id, AppAttributeSelection sel)
	{
		IAppEntity source = open(id, sel);
		// null is returned when the object cannot be opened or is not an AppEntity.
		if (!(source instanceof AppEntity))
			return null;
		return ((AppEntity) source).copy();
	}

	/*========================================================================
	 * changes coming from the objects
	 *======================================================================*/

	/**
	 * Called when an object of the set transfers its changes.
	 */
	void transferEntity(AppEntity e)
	{
		// first is true only on the first transfer of an addNew object. It chooses event 1
		// (joined) over 4 (changed).
		boolean first = pendingNew.removeElement(e);
		writeRow(e);
		opened.put(e.getID(), e);
		if (e.isNew())
		{
			if (!newEntities.contains(e))
				newEntities.addElement(e);
		}
		else if (!addedEntities.contains(e) && !updatedEntities.contains(e))
		{
			// An object already listed as added is not listed as updated as well.
			updatedEntities.addElement(e);
		}
		setChanged();
		fireEvent(first ? 1 : 4, e.getID());
	}

	/**
	 * Called when an object of the set was saved on its own.
	 */
	void entitySaved(AppEntity e)
	{
		// The object leaves every pending list except deletedEntities and removedEntities, and its
		// row gets the saved values.
		pendingNew.removeElement(e);
		newEntities.removeElement(e);
		addedEntities.removeElement(e);
		updatedEntities.removeElement(e);
		writeRow(e);
		fireEvent(4, e.getID());
	}

	/**
	 * Called when an object of the set was deleted on its own.
	 */
	void entityDestroyed(AppEntity e)
	{
		pendingNew.removeElement(e);
		newEntities.removeElement(e);
		addedEntities.removeElement(e);
		updatedEntities.removeElement(e);
		opened.remove(e.getID());
		removeRow(e.getID());
		e.removeEntityListener(this);
		fireEvent(2, e.getID());
	}

	/**
	 * Called when the edit of a new object was cancelled before it was ever transferred: it
	 * leaves the set.
	 */
	void cancelNew(AppEntity e)
	{
		// Only a pending object leaves the set; after its first transfer, cancelling keeps it.
		if (pendingNew.removeElement(e))
		{
			opened.remove(e.getID());
			removeRow(e.getID());
			e.removeEntityListener(this);
			fireEvent(2, e.getID());
		}
	}

	/**
	 * Keeps the row of an opened object up to date while it is edited.
	 */
	public void entityEvent(IAppEntity entity, AppEntityEvent event)
	{
		// Only events with reason 1 are handled.
		if (event.reason != 1 || entity == null || !(entity instanceof AppEntity))
			return;
		// This only runs for an object still owned by this set, the same instance held in opened,
		// and already in a row. No row is added here.
		if (entity.getParent() == this && opened.get(entity.getID()) == entity && moveTo(entity.getID()))
		{
			writeRow((AppEntity) entity);
			fireEvent(4, entity.getID());
		}
	}

	/*========================================================================
	 * deleting
	 *======================================================================*/

	public void delete(AppOID id)
	{
		delete(id, true);
	}

	/**
	 * Deletes the object; a stored object is deleted from the database when the changes of the
	 * set are saved.
	 */
	public void delete(AppOID id, boolean notify)
	{
		AppEntity e = (AppEntity) opened.get(id);
		if (e == null)
			e = (AppEntity) open(id, new AppAttributeSelection(), false);
		removeRow(id);
		opened.remove(id);
		if (e != null)
		{
			e.removeEntityListener(this);
			// The non-short-circuit | clears both lists even when the first one held the object.
			boolean wasNew = pendingNew.removeElement(e) | newEntities.removeElement(e);
			addedEntities.removeElement(e);
			updatedEntities.removeElement(e);
			// A new object is only dropped; only a stored one gets a delete query.
			if (!wasNew && !e.isNew() && !deletedEntities.contains(e))
				deletedEntities.addElement(e);
		}
		setChanged();
		if (notify)
			fireEvent(2, id);
	}

	/**
	 * Takes the object out of the set; a stored object keeps existing without the reference to
	 * the owner of the set.
	 */
	public void deleteEntity(AppOID id)
	{
		AppEntity e = (AppEntity) opened.get(id);
		if (e == null)
			e = (AppEntity) open(id, new AppAttributeSelection(), false);
		removeRow(id);
		opened.remove(id);
		if (e != null)
		{
			e.removeEntityListener(this);
			// The non-short-circuit | clears both lists, as in delete.
			boolean wasNew = pendingNew.removeElement(e) | newEntities.removeElement(e);
			boolean wasAdded = addedEntities.removeElement(e);
			updatedEntities.removeElement(e);
			// An added object that leaves again only drops its pending add. Only an object stored
			// in the set before is unlinked and queued.
			if (!wasNew && !wasAdded && !e.isNew() && !removedEntities.contains(e))
			{
				unlinkFromParent(e);
				removedEntities.addElement(e);
			}
		}
		setChanged();
		// Event 128 means the object was taken out (2 means deleted), and unlike delete it is
		// always fired.
		fireEvent(128, id);
	}

	/*========================================================================
	 * changes of the set
	 *======================================================================*/

	/**
	 * Marks the set changed; an owned set tells its owner.
	 */
	void setChanged()
	{
		changed = true;
	}

	public boolean isChanged()
	{
		return changed;
	}

	/** true when there are changes not yet written to the database */
	boolean hasPendingChanges()
	{
		// Updated objects count only while they still hold unsaved changes themselves.
		if (newEntities.size() > 0 || addedEntities.size() > 0 || deletedEntities.size() > 0 || removedEntities.size() > 0)
			return true;
		for (int i = 0; i < updatedEntities.size(); i++)
			if (((AppEntity) updatedEntities.elementAt(i)).hasPendingChanges())
				return true;
		return false;
	}

	private static AppOID[] ids(Vector entities)
	{
		AppOID[] ids = new AppOID[entities.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = ((AppEntity) entities.elementAt(i)).getID();
		return ids;
	}

	public AppOID[] getAddedRecords()
	{
		return ids(addedEntities);
	}

	public AppOID[] getUpdatedRecords()
	{
		return ids(updatedEntities);
	}

	public AppOID[] getNewRecords()
	{
		// Pending objects come after the new ones, without duplicates.
		Vector v = new Vector();
		for (int i = 0; i < newEntities.size(); i++)
			v.addElement(newEntities.elementAt(i));
		for (int i = 0; i < pendingNew.size(); i++)
			if (!v.contains(pendingNew.elementAt(i)))
				v.addElement(pendingNew.elementAt(i));
		return ids(v);
	}

	/** the new and added objects not yet saved */
	public Enumeration getAddedRecordsEntities()
	{
		Vector v = new Vector();
		for (int i = 0; i < newEntities.size(); i++)
			v.addElement(newEntities.elementAt(i));
		for (int i = 0; i < addedEntities.size(); i++)
			v.addElement(addedEntities.elementAt(i));
		return v.elements();
	}

	/** the deleted objects not yet saved */
	public Enumeration getDeletedRecordsEntities()
	{
		// A clone is enumerated, so later deletes do not change what the caller walks over.
		return ((Vector) deletedEntities.clone()).elements();
	}

	/**
	 * Writes the changes of the set to the database.
	 */
	public void saveChanges()
	{
		IAppEntity owner = getParent();
		// Under a new owner, the owner's saveEdit is called and nothing else is done here.
		if (owner != null && owner.isNew())
		{
			owner.saveEdit();
			return;
		}
		AppTransactionEx tx = new AppTransactionEx(getSession());
		Vector added = new Vector();
		Vector removed = new Vector();
		Vector updated = new Vector();
		saveChanges(tx, added, removed, updated);
		// The transaction runs under the set's entity. committed follows only when execute returns
		// normally.
		tx.execute(getEntity().longValue());
		tx.committed(added, removed, updated);
		fireEvent(4, null);
	}

	/**
	 * Adds the queries writing the changes of the set to the transaction.
	 */
	void saveChanges(AppTransactionEx tx, Vector added, Vector removed, Vector updated)
	{
		// The order is deletes first, then objects taken out, then new, added and updated objects.
		for (int i = 0; i < deletedEntities.size(); i++)
		{
			AppEntity e = (AppEntity) deletedEntities.elementAt(i);
			// Objects whose state is not 1 get no delete query.
			if (e.getEntityState() != 1)
				continue;
			// The before-delete call runs before the query is built.
			e.callBeforeDelete();
			AppQuery q = new AppQuery();
			q.setDeleteQuery(e.getEntity(), e.getIdSet());
			tx.addQuery(q);
			tx.addDeleted(e);
			removed.addElement(e);
		}
		for (int i = 0; i < removedEntities.size(); i++)
			((AppEntity) removedEntities.elementAt(i)).saveEdit(tx, added, removed, updated);
		Vector all = new Vector();
		for (int i = 0; i < newEntities.size(); i++)
			all.addElement(newEntities.elementAt(i));
		for (int i = 0; i < addedEntities.size(); i++)
			all.addElement(addedEntities.elementAt(i));
		for (int i = 0; i < updatedEntities.size(); i++)
			all.addElement(updatedEntities.elementAt(i));
		for (int i = 0; i < all.size(); i++)
		{
			AppEntity e = (AppEntity) all.elementAt(i);
			// The reference to the owner is set again just before each object is saved.
			linkToParent(e);
			e.saveEdit(tx, added, removed, updated);
		}
		tx.addSavedSet(this);
	}

	/**
	 * Called once the changes are in the database.
	 */
	void committedChanges()
	{
		// pendingNew is kept, so addNew objects not yet transferred stay pending.
		newEntities.removeAllElements();
		addedEntities.removeAllElements();
		updatedEntities.removeAllElements();
		deletedEntities.removeAllElements();
		removedEntities.removeAllElements();
		changed = false;
	}

	/**
	 * Drops the changes not saved (the owner cancelled its edit).
	 */
	void cancelChanges()
	{
		// The rows are read again only when something changed or a new object is pending.
		if (changed || pendingNew.size() > 0)
			refresh();
	}

	/**
	 * Reads the rows again and forgets the opened objects and the changes.
	 */
	public void refresh()
	{
		// Listeners are removed from every opened object before the cache is dropped, so those
		// objects no longer write rows.
		Enumeration e = opened.elements();
		while (e.hasMoreElements())
			((AppEntity) e.nextElement()).removeEntityListener(this);
		opened.clear();
		pendingNew.removeAllElements();
		committedChanges();
		AppRecordset rs = query();
		// A null result keeps the old recordset and columns.
		if (rs != null)
			setRecordset(rs);
		fireEvent(64, null);
	}

	/**
	 * Reads the set again with another selection and condition.
	 */
	public void refresh(AppAttributeSelection sel, AppWhere where)
	{
		// The selection is reset before the condition is set and the rows are read.
		initSet(home, sel);
		setQueryWhere(where);
		refresh();
	}

	/**
	 * Takes the condition the set is read with; sets whose condition is their relation keep it.
	 */
	void setQueryWhere(AppWhere where)
	{
	}

	/*========================================================================
	 * multiple update
	 *======================================================================*/

	public IAppEntity getMultiUpdateEntity(AppAttributeSelection sel)
	{
		return home.createUpdater(sel);
	}

	/**
	 * Sets the values set on updaters[i] on the object ids[i] and saves it; the rows of the
	 * objects saved are updated. Returns null when all were saved, else the set of the objects
	 * whose save was refused, each row with the message of its refusal in a last field, Message.
	 */
	public IAppEntitySet multiUpdate(AppOID[] ids, IAppEntity[] updaters)
	{
		Vector refused = new Vector();
		Vector messages = new Vector();
		// ids and updaters are paired by index, and entries past the shorter array are ignored.
		// Non-AppEntity updaters and IDs that cannot be opened are skipped and not reported as
		// refused.
		for (int i = 0; i < ids.length && i < updaters.length; i++)
		{
			if (!(updaters[i] instanceof AppEntity))
				continue;
			AppEntity updater = (AppEntity) updaters[i];
			IAppEntity target = open(ids[i], updater.getSelection(), true);
			if (target == null)
				continue;
			target.beginEdit();
			try
			{
				// Only an AppException is caught; any other exception ends the loop with earlier
				// objects already saved.
				apply(target, updater);
				target.saveEdit();
			}
			catch (AppException e)
			{
				target.cancelEdit();
				refused.addElement(ids[i]);
				messages.addElement(e.getMessage(getSession().getDictionary()));
			}
		}
		return refused.isEmpty() ? null : refused(refused, messages);
	}

	/**
	 * A set of the objects of this set with these IDs, each row with its message in a last field
	 * named Message.
	 */
	private IAppEntitySet refused(Vector ids, Vector messages)
	{
		// The refused set copies the type, name and size of each column.
		AppField[] fields = recordset.getFields();
		AppField[] refusedFields = new AppField[fields.length + 1];
		for (int i = 0; i < fields.length; i++)
			refusedFields[i] = new AppField(fields[i].getType(), fields[i].getName(), fields[i].getDefinedSize());
		// Message comes last, at index fields.length, so the key and subtype column indices stay
		// valid.
		refusedFields[fields.length] = new AppField(8, "Message", 255);
		AppRecordset rows = new AppRecordset();
		rows.setFields(refusedFields);
		rows.open();
		for (int i = 0; i < ids.size(); i++)
		{
			// A refused object with no row here is left out, so the result can hold fewer rows
			// than refusals.
			if (!moveTo((AppOID) ids.elementAt(i)))
				continue;
			rows.addNew();
			for (int c = 0; c < fields.length; c++)
				rows.setValue(recordset.getValue(c), c);
			rows.setString((String) messages.elementAt(i), fields.length);
		}
		AppFreeEntitySet set = new AppFreeEntitySet(home, openSelection);
		set.setRecordset(rows, pkColumn, entityColumn);
		return set;
	}

	/**
	 * Sets the values set on the updater on each of the objects ids and saves them.
	 */
	public IAppEntitySet multiUpdate(AppOID[] ids, IAppEntity updater)
	{
		IAppEntity[] updaters = new IAppEntity[ids.length];
		// Every entry shares the one updater.
		for (int i = 0; i < ids.length; i++)
			updaters[i] = updater;
		return multiUpdate(ids, updaters);
	}

	private static void apply(IAppEntity target, AppEntity updater)
	{
		Vector attrs = updater.getChangedAttributes();
		for (int i = 0; i < attrs.size(); i++)
		{
			AppOID attr = (AppOID) attrs.elementAt(i);
			Object v = updater.getValues().getValue(attr);
			// A nested updater edits the object the attribute refers to. An aggregated one is
			// reported to its owner; any other is saved on its own.
			if (v instanceof AppEntity && ((AppEntity) v).isUsedAsUpdater())
			{
				IAppEntity sub = target.getValueAsEntity(attr.longValue());
				// With no referenced object, the nested changes are skipped.
				if (sub == null)
					continue;
				sub.beginEdit(false);
				apply(sub, (AppEntity) v);
				if (sub.isAggregated() && target instanceof AppEntity)
					((AppEntity) target).childChanged(attr);
				else if (sub.isChanged())
					sub.saveEdit();
			}
			else
			{
				// The makeAttributeEmpty marker becomes null, which clears the attribute.
				target.setValue(attr, AppEntity.makeAttributeEmpty.equals(v) ? null : v, false);
			}
		}
	}

	/*========================================================================
	 * listeners and dependencies
	 *======================================================================*/

	public void addEntitySetListener(IAppEntitySetListener listener)
	{
		// null and duplicate listeners are ignored.
		if (listener != null && !listeners.contains(listener))
			listeners.addElement(listener);
	}

	public void removeEntitySetListener(IAppEntitySetListener listener)
	{
		listeners.removeElement(listener);
	}

	/**
	 * Tells the listeners what happened to the set.
	 */
	protected void fireEvent(int type, Object hint)
	{
		Object[] l;
		// The listeners are copied under the Vector's own lock, so a listener may add or remove
		// listeners during the event.
		synchronized (listeners)
		{
			l = new Object[listeners.size()];
			listeners.copyInto(l);
		}
		for (int i = 0; i < l.length; i++)
			((IAppEntitySetListener) l[i]).entitySetEvent(this, type, hint);
	}

	public IAppEntitySet getDependencies(AppOID id)
	{
		return AppWfAssociationsCheck.getDependencies(getSession(), getEntity(id), new AppOID[] { id });
	}

	/** the attribute of the objects that refers to the owner of the set */
	static AppOID getReverseAttribute(AppOID setAttribute)
	{
		// null is returned for no attribute, an unknown one, or one with no reference attribute.
		if (setAttribute == null)
			return null;
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(setAttribute);
		if (ai == null || ai.getReferenceAttribute() == null)
			return null;
		return ai.getReferenceAttribute().getID();
	}

	/**
	 * Lets the visitor (an IAppVisitor) walk over this set.
	 */
	public void accept(Object visitor)
	{
		((IAppVisitor) visitor).visitEntitySet(this);
	}
}
