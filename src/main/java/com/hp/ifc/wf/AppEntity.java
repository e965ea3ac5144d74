package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplateEntitySetValueInfo;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplateValueInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppIdSet;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Client side object of an entity. Keeps the values of the selected attributes, the states of
 * the attributes, the listeners, and the specific getters and setters its subclass registers;
 * loads itself and its sets, and writes its changes (with the changes of its sets and
 * aggregated parts) to the database in one save through the session.
 *
 * Subclasses (one per entity, named by the entity's class name in the repository) add the
 * business rules in the hooks register, afterCreate, afterQuery, initialize, beforeInsert,
 * beforeUpdate, beforeDelete, afterInsert, afterUpdate, afterDelete and validateRecord.
 */
public class AppEntity implements IAppEntity, IAppEntityListener
{
	public static final String REVISION = "$Revision: 1 $";

	/** value that empties an attribute in a multiple update */
	public static final Object makeAttributeEmpty = new MakeEmpty();

	/** number of entity objects created in this program */
	public static int nrOfInstances = 0;

	/** system type of a reference attribute */
	static final long REFERENCE = 372965377L;
	/** system type of a set attribute */
	static final long SET = 372965378L;
	/** system type of the subtype attribute */
	static final long SUBTYPE = 157308L;

	/**
	 * Argument of a value change event (reason 1) sent when the value set equals the value the
	 * attribute already had.
	 */
	public static final class NoAttrChanged
	{
		private final Object value;

		public NoAttrChanged(Object value)
		{
			this.value = value;
		}

		public Object getValue()
		{
			return value;
		}

		public String toString()
		{
			return String.valueOf(value);
		}
	}

	private static final class MakeEmpty implements java.io.Serializable
	{
		public boolean equals(Object o)
		{
			return o instanceof MakeEmpty;
		}

		public int hashCode()
		{
			return 17;
		}

		public String toString()
		{
			return "";
		}
	}

	/** true once this object was inserted in the database by this program */
	protected boolean inserted = false;

	private AppEntityHome home;
	private AppEntityInfo entityInfo;
	private Object parent;
	private AppOID parentAttribute;
	private AppOID id;
	private int lockID;
	private int state = 0;
	private AppAttributeSelection selection = new AppAttributeSelection();

	/** current values by attribute */
	private AppAttributeValues values = new AppAttributeValues();
	/** values as read from the database */
	private AppAttributeValues originalValues = new AppAttributeValues();
	/** values at beginEdit, restored by cancelEdit */
	private AppAttributeValues backupValues;
	private Vector backupChanged;
	/** while the after hooks of a save run: the values and changes as they were before it */
	AppAttributeValues savedOriginalValues;
	Vector savedChanged;

	/** attributes changed and not yet written to the database */
	private Vector changed = new Vector();
	/** attributes set as defaults of a new object */
	private boolean modified = false;
	private boolean editing = false;
	private boolean transfered = false;
	private boolean usedAsUpdater = false;
	private AppOID fromEntity;

	private AppProperties properties;
	private final Vector listeners = new Vector();

	private final Hashtable specificSets = new Hashtable();
	private final Hashtable specificGets = new Hashtable();
	private final Hashtable specificGetWheres = new Hashtable();
	/** attribute to the ids its list is limited to by UI rules */
	private final Hashtable ruleListLimits = new Hashtable();
	private final Hashtable specificMessageHandlers = new Hashtable();

	/** sub-selections of set attributes, by attribute */
	private final Hashtable setSelections = new Hashtable();
	/** referenced objects opened on request, by attribute */
	private final Hashtable openedReferences = new Hashtable();

	public AppEntity()
	{
		nrOfInstances++;
	}

	/*========================================================================
	 * creation (used by the home and the sets)
	 *======================================================================*/

	/**
	 * Binds the object to its home, entity and owner; called once, right after construction.
	 */
	final void init(AppEntityHome aHome, AppEntityInfo info, Object aParent, AppOID aParentAttribute)
	{
		home = aHome;
		entityInfo = info;
		parent = aParent;
		parentAttribute = aParentAttribute;
		properties = new AppProperties(info, aHome.getSession().getRoleInfo());
		register();
	}

	/**
	 * Makes this a new object: gives it an ID, runs afterCreate and initialize.
	 */
	final void create(AppAttributeSelection sel)
	{
		state = 0;
		if (sel != null)
			selection = (AppAttributeSelection) sel.clone();
		AppOID pk = getPrimaryKeyAttr();
		if (pk != null)
		{
			id = AppOIDFactory.create();
			values.setValue(pk, id);
			if (!changed.contains(pk))
				changed.addElement(pk);
		}
		createAggregatedParts(selection);
		editing = true;
		afterCreate();
		initialize();
		// defaults set while creating are stored on insert but are no change of the user
		modified = false;
	}

	/**
	 * Makes this a stored object with the values of one row (as read by
	 * AppQueryResultUtil.toAttributeValues); runs afterQuery and initialize.
	 */
	final void load(AppAttributeValues row, AppAttributeSelection sel)
	{
		state = 1;
		selection = sel == null ? new AppAttributeSelection() : (AppAttributeSelection) sel.clone();
		takeValues(row, selection);
		afterQuery();
		initialize();
		modified = false;
		editing = false;
		backupValues = null;
		backupChanged = null;
	}

	/**
	 * Puts the values of a row into this object, creating the objects of nested selections.
	 */
	private void takeValues(AppAttributeValues row, AppAttributeSelection sel)
	{
		AppOID pk = getPrimaryKeyAttr();
		if (pk != null && row.containsKey(pk))
			id = (AppOID) row.getValue(pk);
		AppOID lock = entityInfo.getLockseqID();
		if (lock != null && row.containsKey(lock))
		{
			Object l = row.getValue(lock);
			lockID = l instanceof Number ? ((Number) l).intValue() : 0;
		}

		int size = sel.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = sel.getAttributeId(i);
			AppAttributeSelection sub = sel.getSubSelection(i);
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			if (sub == null)
			{
				if (ai != null && ai.getSystemType() == SET)
					continue;
				Object v = row.getValue(attr);
				if (!values.containsKey(attr) || !(values.getValue(attr) instanceof IAppEntity))
				{
					values.setValue(attr, v);
					originalValues.setValue(attr, v);
				}
			}
			else if (ai != null && ai.getSystemType() == SET)
			{
				setSelections.put(attr, sub);
			}
			else if (ai != null && ai.getEntityToInfo() != null)
			{
				Object nested = row.getValue(attr);
				AppEntity subEntity = null;
				if (nested instanceof AppAttributeValues)
				{
					AppAttributeValues nv = (AppAttributeValues) nested;
					AppEntityInfo toInfo = ai.getEntityToInfo();
					AppOID toPk = toInfo.getPrimaryKeyID();
					boolean aggregated = toPk == null || ai.isDependent();
					if (aggregated || nv.getValue(toPk) != null)
					{
						subEntity = getSession().getEntityHome(toInfo.getID()).newObject(this, attr);
						subEntity.state = state;
						subEntity.selection = (AppAttributeSelection) sub.clone();
						subEntity.takeValues(nv, sub);
						subEntity.afterQuery();
						subEntity.initialize();
					}
				}
				values.setValue(attr, subEntity);
				originalValues.setValue(attr, subEntity == null ? null : subEntity.getID());
			}
		}
		if (pk != null && id != null)
		{
			values.setValue(pk, id);
			originalValues.setValue(pk, id);
		}
	}

	/**
	 * Creates the aggregated parts (stored in the same row) named in the selection of a new
	 * object.
	 */
	private void createAggregatedParts(AppAttributeSelection sel)
	{
		int size = sel.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = sel.getAttributeId(i);
			AppAttributeSelection sub = sel.getSubSelection(i);
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			if (ai == null || sub == null)
				continue;
			if (ai.getSystemType() == SET)
			{
				setSelections.put(attr, sub);
			}
			else if (ai.getEntityToInfo() != null && isAggregation(ai))
			{
				AppEntity part = getSession().getEntityHome(ai.getEntityToInfo().getID()).newObject(this, attr);
				part.create(sub);
				values.setValue(attr, part);
			}
		}
	}

	/**
	 * Makes this an object used to update several objects (see
	 * IAppEntitySet.getMultiUpdateEntity): it only records the values set on it; the
	 * sub-selections get updaters of the referenced entities.
	 */
	final void initUpdater(AppAttributeSelection sel)
	{
		usedAsUpdater = true;
		state = 0;
		editing = true;
		selection = sel == null ? new AppAttributeSelection() : (AppAttributeSelection) sel.clone();
		int size = selection.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = selection.getAttributeId(i);
			AppAttributeSelection sub = selection.getSubSelection(i);
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			if (sub == null || ai == null || ai.getEntityToInfo() == null || ai.getSystemType() == SET)
				continue;
			values.setValue(attr, getSession().getEntityHome(ai.getEntityToInfo().getID()).createUpdater(sub));
			if (!changed.contains(attr))
				changed.addElement(attr);
		}
	}

	/**
	 * Adds the attributes of the selection to this object: set attributes get their selection,
	 * references with a sub-selection are read.
	 */
	final void extendSelection(AppAttributeSelection sel)
	{
		int size = sel.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = sel.getAttributeId(i);
			AppAttributeSelection sub = sel.getSubSelection(i);
			if (selection.indexOf(attr) > -1)
				continue;
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			if (ai == null)
				continue;
			if (ai.getSystemType() == SET)
			{
				setSelections.put(attr, sub == null ? new AppAttributeSelection() : sub);
				selection.putValueIfNotExists(attr, sub == null ? new AppAttributeSelection() : sub);
			}
			else if (sub != null && state == 1 && id != null && !isAggregated() && isOwnAttribute(ai))
			{
				if (!changed.contains(attr))
					loadAttribute(attr, sub);
			}
		}
	}

	/** the attributes changed and not yet saved */
	final Vector getChangedAttributes()
	{
		return changed;
	}

	static boolean isAggregation(AppAttributeInfo ai)
	{
		return ai.getEntityToInfo() != null && (ai.isDependent() || ai.getEntityToInfo().getPrimaryKeyID() == null);
	}

	/*========================================================================
	 * hooks
	 *======================================================================*/

	/**
	 * Registers the specific getters and setters; the base registers the setter of the
	 * template attribute.
	 */
	protected void register()
	{
		AppOID templateAttr = entityInfo == null ? null : entityInfo.getTemplateAttributeID();
		if (templateAttr != null)
		{
			registerSpecificSet(templateAttr.longValue(), new SpecificSet()
			{
				public void set(Object value)
				{
					setTemplate(value);
				}
			});
		}
	}

	/** called for a new object, after it got its ID, before initialize */
	protected void afterCreate()
	{
	}

	/** called after the values of a stored object were read, before initialize */
	protected void afterQuery()
	{
	}

	/** called once the object is created or read */
	public void initialize()
	{
	}

	protected void afterBeginEdit()
	{
	}

	protected void afterCancel()
	{
	}

	/** checks the values as a whole; throws an AppException when they are not valid */
	protected void validateRecord()
	{
	}

	protected void beforeInsert()
	{
	}

	protected void beforeUpdate()
	{
	}

	protected void beforeDelete()
	{
	}

	protected void afterInsert()
	{
	}

	protected void afterUpdate()
	{
	}

	protected void afterDelete()
	{
	}

	/**
	 * Throws message 1 naming the required attributes that have no value.
	 */
	protected void checkMandatoryFields()
	{
		AppAttributeInfo[] attrs = entityInfo.getAttributes();
		if (attrs == null)
			return;
		Vector missing = new Vector();
		AppOID pk = getPrimaryKeyAttr();
		for (int i = 0; i < attrs.length; i++)
		{
			AppAttributeInfo ai = attrs[i];
			AppOID attr = ai.getID();
			if (AppOID.equals(attr, pk) || AppOID.equals(attr, entityInfo.getLockseqID())
				|| ai.isComputed() || ai.getSystemType() == SET || ai.getSystemType() == SUBTYPE)
				continue;
			if (!properties.isRequired(attr))
				continue;
			if (state != 0 && !values.containsKey(attr))
				continue;
			Object v = getValue(attr);
			if (v == null || (v instanceof String && ((String) v).trim().length() == 0))
				missing.addElement(attr);
		}
		if (missing.size() > 0)
		{
			AppOID[] ids = new AppOID[missing.size()];
			missing.copyInto(ids);
			throw AppMsg.create(1L, getEntity(), ids);
		}
	}

	/*========================================================================
	 * identity
	 *======================================================================*/

	/** for a part under a dependent reference, the ID of its owner, whose row holds it */
	public AppOID getID()
	{
		return isDependentPart() ? ((AppEntity) parent).getID() : id;
	}

	public AppOID getEntity()
	{
		return entityInfo == null ? null : entityInfo.getID();
	}

	public AppEntityInfo getEntityInfo()
	{
		return entityInfo;
	}

	public AppEntityHome getHome()
	{
		return home;
	}

	public AppSession getSession()
	{
		return home == null ? null : home.getSession();
	}

	public Object getParent()
	{
		return parent;
	}

	final void setParent(Object aParent, AppOID aParentAttribute)
	{
		parent = aParent;
		parentAttribute = aParentAttribute;
	}

	public AppOID getParentAttribute()
	{
		return parentAttribute;
	}

	public AppAttributeSelection getSelection()
	{
		return selection;
	}

	public AppProperties getProperties()
	{
		return properties;
	}

	public int getEntityState()
	{
		return state;
	}

	public int getLockID()
	{
		return lockID;
	}

	/** the primary key attribute of the entity, null for an aggregated entity */
	public AppOID getPrimaryKeyAttr()
	{
		return entityInfo == null || isDependentPart() ? null : entityInfo.getPrimaryKeyID();
	}

	/** true for a part made under a dependent reference of its owner (stored in the owner's row) */
	private boolean isDependentPart()
	{
		if (!(parent instanceof AppEntity) || parentAttribute == null)
			return false;
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(parentAttribute);
		return ai != null && ai.getSystemType() != SET && ai.isDependent();
	}

	public boolean isNew()
	{
		return state == 0;
	}

	public boolean isAggregated()
	{
		return entityInfo != null && getPrimaryKeyAttr() == null;
	}

	public boolean isUsedAsUpdater()
	{
		return usedAsUpdater;
	}

	final void setUsedAsUpdater(boolean b)
	{
		usedAsUpdater = b;
	}

	public boolean isTransfered()
	{
		return transfered;
	}

	/**
	 * Returns true when the attribute has a value not yet written to the database.
	 */
	public boolean isChanged(AppOID attribute)
	{
		if (savedChanged != null)
			return savedChanged.contains(attribute) && AppEntityCheck.isChanged(savedOriginalValues.getValue(attribute), values.getValue(attribute));
		return changed.contains(attribute) && AppEntityCheck.isChanged(originalValues.getValue(attribute), values.getValue(attribute));
	}

	public boolean isChanged()
	{
		if (modified)
			return true;
		for (IAppIterator it = values.begin(); !it.atEnd(); it.advance())
		{
			Object v = it.value();
			if (v instanceof IAppEntitySet && ((IAppEntitySet) v).isChanged())
				return true;
			if (v instanceof AppEntity && ((AppEntity) v).getParent() == this && ((AppEntity) v).isAggregated()
				&& ((AppEntity) v).isChanged())
				return true;
		}
		return false;
	}

	/** true when there are changes not yet written to the database */
	boolean hasPendingChanges()
	{
		if (changed.size() > 0 || state == 0)
			return true;
		for (IAppIterator it = values.begin(); !it.atEnd(); it.advance())
		{
			Object v = it.value();
			if (v instanceof AppAbstractEntitySet && ((AppAbstractEntitySet) v).hasPendingChanges())
				return true;
			if (v instanceof AppEntity && ((AppEntity) v).getParent() == this && ((AppEntity) v).isAggregated()
				&& ((AppEntity) v).hasPendingChanges())
				return true;
		}
		return false;
	}

	public String getFunctionalId()
	{
		AppOID attr = entityInfo == null ? null : entityInfo.getFunctionalIDAttributeID();
		if (attr == null)
			return null;
		Object v = getValue(attr);
		return v == null ? null : v.toString();
	}

	/**
	 * Sets the entity the object is created from (when it is not created within an object of
	 * that entity).
	 */
	public void setFromEntity(AppOID entity)
	{
		fromEntity = entity;
	}

	/**
	 * Returns the entity ID (as long) the object is created from: the one set by setFromEntity,
	 * else the entity of the object owning this one, 0 when there is none.
	 */
	public long getFromEntity()
	{
		if (fromEntity != null)
			return fromEntity.longValue();
		Object p = parent;
		if (p instanceof IAppEntitySet)
			p = ((IAppEntitySet) p).getParent();
		if (p instanceof IAppEntity && ((IAppEntity) p).getEntity() != null)
			return ((IAppEntity) p).getEntity().longValue();
		return 0;
	}

	public String toString()
	{
		AppOID show = entityInfo == null ? null : entityInfo.getDefaultShowAttributeID();
		if (show != null && !AppOID.equals(show, getPrimaryKeyAttr()))
		{
			try
			{
				Object v = getValue(show);
				if (v != null)
					return v instanceof IAppEntity ? v.toString() : getValueAsString(show);
			}
			catch (RuntimeException e)
			{
				// no text to show: fall back on the entity and ID
			}
		}
		return (entityInfo == null ? "" : entityInfo.getText()) + " " + id;
	}

	/*========================================================================
	 * reading values
	 *======================================================================*/

	/**
	 * Returns the value as stored, without the specific getter; an attribute not yet read is
	 * read from the database.
	 */
	public Object getObject(long attribute)
	{
		return getObject(AppOIDPool.getOID(attribute));
	}

	public Object getObject(AppOID attribute)
	{
		if (!values.containsKey(attribute))
		{
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
			if (ai != null && ai.getSystemType() == SET)
				return getValueAsSet(attribute.longValue());
			if (state == 1 && id != null && !isAggregated() && ai != null && isOwnAttribute(ai))
				loadAttribute(attribute, null);
		}
		return values.getValue(attribute);
	}

	private boolean isOwnAttribute(AppAttributeInfo ai)
	{
		AppOID[] ids = entityInfo.getAttributeIds();
		if (ids == null)
			return false;
		for (int i = 0; i < ids.length; i++)
			if (ids[i].equals(ai.getID()))
				return !ai.isComputed();
		return false;
	}

	/**
	 * Reads one more attribute of a stored object and adds it to the selection.
	 */
	private void loadAttribute(AppOID attribute, AppAttributeSelection sub)
	{
		AppAttributeSelection sel = new AppAttributeSelection();
		if (sub == null)
			sel.putValue(attribute);
		else
			sel.putValue(attribute, sub);
		AppAttributeSelection query = AppEntityHome.toQuerySelection(entityInfo, sel);
		AppRecordset rs = getHome().load(query, new AppWhere(getPrimaryKeyAttr().longValue(), id), false);
		if (rs != null && rs.getRecordCount() > 0)
		{
			rs.moveFirst();
			takeValues(AppQueryResultUtil.toAttributeValues(rs, query), sel);
		}
		else
		{
			values.setValue(attribute, null);
		}
		if (rs != null)
			rs.release();
		if (sub == null)
			selection.putValueIfNotExists(attribute);
		else
			selection.putValueIfNotExists(attribute, sub);
	}

	public Object getValue(long attribute)
	{
		return getValue(AppOIDPool.getOID(attribute));
	}

	public Object getValue(AppOID attribute)
	{
		SpecificGet g = (SpecificGet) specificGets.get(attribute);
		if (g != null)
			return g.get();
		return getObject(attribute);
	}

	/**
	 * The value of the attribute; a set of objects is read with the given selection.
	 */
	protected Object getValue(AppOID attribute, AppAttributeSelection subs)
	{
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		if (subs != null && ai != null && ai.getEntityToInfo() != null && ai.getReferenceAttribute() != null)
			return getValueAsSet(attribute.longValue(), subs);
		return getValue(attribute);
	}

	public Object getValue(AppOID[] path)
	{
		if (path == null || path.length == 0)
			return null;
		Object v = getValue(path[0]);
		for (int i = 1; i < path.length; i++)
		{
			IAppEntity e = toEntity(path[i - 1], v);
			if (e == null)
				return null;
			v = e.getValue(path[i]);
		}
		return v;
	}

	/**
	 * Returns the value the attribute has in the database.
	 */
	public Object getOriginalValue(long attribute)
	{
		return getOriginalValue(AppOIDPool.getOID(attribute));
	}

	public Object getOriginalValue(AppOID attribute)
	{
		if (savedOriginalValues != null && savedOriginalValues.containsKey(attribute))
			return savedOriginalValues.getValue(attribute);
		if (!originalValues.containsKey(attribute) && state == 1)
			getObject(attribute);
		return originalValues.getValue(attribute);
	}

	public AppOID getOriginalValueAsOID(long attribute)
	{
		return toOID(getOriginalValue(attribute));
	}

	public boolean getValueAsBoolean(long attribute)
	{
		Object v = getValue(attribute);
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue();
		if (v instanceof Number)
			return ((Number) v).doubleValue() != 0;
		return false;
	}

	public Double getValueAsDouble(long attribute)
	{
		Object v = getValue(attribute);
		if (v instanceof Double)
			return (Double) v;
		if (v instanceof Number)
			return new Double(((Number) v).doubleValue());
		return null;
	}

	public int getValueAsInt(long attribute)
	{
		Object v = getValue(attribute);
		if (v instanceof Number)
			return ((Number) v).intValue();
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue() ? 1 : 0;
		return 0;
	}

	public String getValueAsString(long attribute)
	{
		return getValueAsString(AppOIDPool.getOID(attribute));
	}

	public String getValueAsString(AppOID attribute)
	{
		return valueToString(attribute, getValue(attribute));
	}

	public String getValueAsString(AppOID[] path)
	{
		if (path == null || path.length == 0)
			return null;
		if (path.length == 1)
			return getValueAsString(path[0]);
		Object v = getValue(path[0]);
		IAppEntity e = null;
		for (int i = 1; i < path.length; i++)
		{
			e = toEntity(path[i - 1], v);
			if (e == null)
				return null;
			if (i < path.length - 1)
				v = e.getValue(path[i]);
		}
		return e.getValueAsString(path[path.length - 1]);
	}

	String valueToString(AppOID attribute, Object v)
	{
		if (v == null)
			return null;
		if (v instanceof IAppEntity)
			return v.toString();
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		if (v instanceof AppOID && ai != null && ai.getEntityToInfo() != null)
		{
			IAppEntity e = getValueAsEntity(attribute.longValue());
			return e == null ? null : e.toString();
		}
		if (ai == null)
			return v.toString();
		return ai.valueToString(getSession(), v);
	}

	public IAppEntity getValueAsEntity(long attribute)
	{
		AppOID attr = AppOIDPool.getOID(attribute);
		return toEntity(attr, getValue(attr));
	}

	/**
	 * Turns the value of a reference attribute into the referenced object, opening it when only
	 * its ID is known.
	 */
	private IAppEntity toEntity(AppOID attribute, Object v)
	{
		if (v instanceof IAppEntity)
			return (IAppEntity) v;
		if (!(v instanceof AppOID))
			return null;
		IAppEntity opened = (IAppEntity) openedReferences.get(attribute);
		if (opened != null && v.equals(opened.getID()))
			return opened;
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		if (ai == null || ai.getEntityToInfo() == null)
			return null;
		AppAttributeSelection sub = null;
		int idx = selection.indexOf(attribute);
		if (idx > -1)
			sub = selection.getSubSelection(idx);
		if (sub == null)
			sub = new AppAttributeSelection();
		AppEntityHome toHome = getSession().getEntityHome(ai.getEntityToInfo().getID());
		opened = toHome.open((AppOID) v, sub, false);
		if (opened != null)
			openedReferences.put(attribute, opened);
		return opened;
	}

	/**
	 * Returns the set of the attribute: a set selected, or a set of this entity's own (read when
	 * used); null for another attribute.
	 */
	public IAppEntitySet getValueAsSet(long attribute)
	{
		AppOID attr = AppOIDPool.getOID(attribute);
		Object v = values.getValue(attr);
		if (v instanceof IAppEntitySet)
			return (IAppEntitySet) v;
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
		if (setSelections.containsKey(attr) || selection.indexOf(attr) > -1 || ai != null && ai.getSystemType() == SET && isOwnAttribute(ai))
			return createSet(attr, (AppAttributeSelection) setSelections.get(attr));
		return null;
	}

	/**
	 * Returns the set of the attribute; when it is not loaded yet it is loaded with the given
	 * selection (or the one the object was opened with).
	 */
	public IAppEntitySet getValueAsSet(long attribute, AppAttributeSelection sel)
	{
		AppOID attr = AppOIDPool.getOID(attribute);
		Object v = values.getValue(attr);
		if (v instanceof IAppEntitySet)
			return (IAppEntitySet) v;
		if (sel == null)
			sel = (AppAttributeSelection) setSelections.get(attr);
		return createSet(attr, sel);
	}

	/**
	 * Returns the set of the attribute; with load false only a set that was selected.
	 */
	public IAppEntitySet getValueAsSet(long attribute, boolean load)
	{
		if (load)
			return getValueAsSet(attribute, (AppAttributeSelection) null);
		return getValueAsSet(attribute);
	}

	private IAppEntitySet createSet(AppOID attr, AppAttributeSelection sel)
	{
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
		if (ai == null || ai.getEntityToInfo() == null)
			return null;
		if (sel == null)
			sel = new AppAttributeSelection();
		AppEntitySet set = AppEntitySet.create(getSession().getEntityHome(ai.getEntityToInfo().getID()), this, attr, sel);
		values.setValue(attr, set);
		setSelections.put(attr, sel);
		selection.putValueIfNotExists(attr, sel);
		return set;
	}

	/** the loaded sets of this object */
	public Vector getEntitySets()
	{
		Vector v = new Vector();
		for (IAppIterator it = values.begin(); !it.atEnd(); it.advance())
			if (it.value() instanceof AppEntitySet)
				v.addElement(it.value());
		return v;
	}

	/** the values of this object by attribute */
	public AppAttributeValues getValues()
	{
		return values;
	}

	public AppOID getSubOID(long attribute)
	{
		return toOID(getValue(attribute));
	}

	public AppOID getSubOID(long attribute, long subAttribute)
	{
		IAppEntity e = getValueAsEntity(attribute);
		return e == null ? null : e.getSubOID(subAttribute);
	}

	static AppOID toOID(Object v)
	{
		if (v instanceof IAppEntity)
			return ((IAppEntity) v).getID();
		if (v instanceof AppOID)
			return (AppOID) v;
		if (v instanceof Number)
			return new AppOID(((Number) v).longValue());
		return null;
	}

	/*========================================================================
	 * writing values
	 *======================================================================*/

	public void setValue(long attribute, Object value)
	{
		setValue(AppOIDPool.getOID(attribute), value, true);
	}

	public void setValue(long attribute, Object value, boolean checkReadOnly)
	{
		setValue(AppOIDPool.getOID(attribute), value, checkReadOnly);
	}

	public void setValue(AppOID attribute, Object value)
	{
		setValue(attribute, value, true);
	}

	/**
	 * Sets the value through the specific setter of the attribute, if any. With checkReadOnly a
	 * read-only attribute keeps its value.
	 */
	public void setValue(AppOID attribute, Object value, boolean checkReadOnly)
	{
		setValue(attribute, value, checkReadOnly, true);
	}

	/**
	 * As setValue; with useSpecificSet false the specific setter of the attribute is passed by.
	 */
	public void setValue(AppOID attribute, Object value, boolean checkReadOnly, boolean useSpecificSet)
	{
		if (!editing)
			beginEdit();
		if (checkReadOnly && properties.isReadOnly(attribute))
			return;
		if (makeAttributeEmpty.equals(value))
			value = null;
		checkListRestriction(attribute, value);
		SpecificSet s = useSpecificSet ? (SpecificSet) specificSets.get(attribute) : null;
		if (s != null)
			s.set(value);
		else
			standardSetValue(attribute, value, true);
	}

	public void setValue(AppOID[] path, Object value, boolean checkReadOnly)
	{
		if (path.length == 1)
		{
			setValue(path[0], value, checkReadOnly);
			return;
		}
		IAppEntity e = getValueAsEntity(path[0].longValue());
		if (e == null)
			return;
		AppOID[] rest = new AppOID[path.length - 1];
		System.arraycopy(path, 1, rest, 0, rest.length);
		e.beginEdit(false);
		e.setValue(rest, value, checkReadOnly);
		if (e instanceof AppEntity && ((AppEntity) e).getParent() == this)
			childChanged(path[0]);
	}

	/**
	 * Calls the message handler registered with the restriction of a reference attribute when
	 * the object set does not meet the restriction.
	 */
	private void checkListRestriction(AppOID attribute, Object value)
	{
		SpecificMessageHandler h = (SpecificMessageHandler) specificMessageHandlers.get(attribute);
		AppOID valueID = toOID(value);
		if (h == null || valueID == null)
			return;
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		if (ai == null || ai.getEntityToInfo() == null)
			return;
		AppWhere where = new AppWhere();
		getListWhere(attribute, where);
		AppEntityInfo toInfo = ai.getEntityToInfo();
		where.putValue(1, new AppCriterium(toInfo.getPrimaryKeyID().longValue(), valueID));
		if (getSession().getEntityHome(toInfo.getID()).count(where, false) == 0)
			h.createMessage();
	}

	public void standardSetValue(long attribute, Object value)
	{
		standardSetValue(AppOIDPool.getOID(attribute), value, true);
	}

	public void standardSetValue(AppOID attribute, Object value)
	{
		standardSetValue(attribute, value, true);
	}

	/**
	 * Stores the value; with notify the listeners get a value change event.
	 */
	public void standardSetValue(AppOID attribute, Object value, boolean notify)
	{
		Object old = values.containsKey(attribute) ? values.getValue(attribute) : getObject(attribute);
		if (!AppEntityCheck.isChanged(old, value) && values.containsKey(attribute))
		{
			if (notify)
				notifyListeners(new AppEntityEvent(1, attribute, new NoAttrChanged(value)));
			return;
		}
		store(attribute, value);
		modified = true;
		notifyParent();
		if (notify)
			notifyListeners(new AppEntityEvent(1, attribute, value));
	}

	/**
	 * Stores the value as it is: no specific setter, no event.
	 */
	public void setObject(long attribute, Object value)
	{
		store(AppOIDPool.getOID(attribute), value);
		modified = true;
		notifyParent();
	}

	/**
	 * Sets the initial value of an attribute of a new object; it does not count as a change.
	 */
	public void setDefault(long attribute, Object value)
	{
		setDefault(AppOIDPool.getOID(attribute), value);
	}

	public void setDefault(AppOID attribute, Object value)
	{
		store(attribute, value);
	}

	private void store(AppOID attribute, Object value)
	{
		if (value instanceof AppEntity && isAggregationAttribute(attribute))
			((AppEntity) value).setParent(this, attribute);
		values.setValue(attribute, value);
		openedReferences.remove(attribute);
		if (!changed.contains(attribute))
			changed.addElement(attribute);
		if (selection.indexOf(attribute) < 0)
			selection.putValueIfNotExists(attribute);
		if (attribute.equals(getPrimaryKeyAttr()))
		{
			AppOID newID = toOID(value);
			if (newID != null)
				id = newID;
			if (parent instanceof AppEntity && !isAggregated())
				((AppEntity) parent).referenceChanged(parentAttribute, this);
		}
	}

	private boolean isAggregationAttribute(AppOID attribute)
	{
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		return ai != null && isAggregation(ai);
	}

	/**
	 * Called by a referenced object held as value when its ID was changed: the reference now
	 * points to another object.
	 */
	final void referenceChanged(AppOID attribute, AppEntity ref)
	{
		if (attribute == null)
			return;
		if (!changed.contains(attribute))
			changed.addElement(attribute);
		modified = true;
		notifyListeners(new AppEntityEvent(1, attribute, ref));
	}

	/**
	 * Called when an owned part (aggregated object or set) of the attribute changed.
	 */
	final void childChanged(AppOID attribute)
	{
		if (!editing)
			beginEdit(properties.getCheckAuthorizations());
		modified = true;
		notifyParent();
		if (attribute != null)
			notifyListeners(new AppEntityEvent(1, attribute, values.getValue(attribute)));
	}

	private void notifyParent()
	{
		if (parent instanceof AppEntity && isAggregated())
			((AppEntity) parent).childChanged(parentAttribute);
	}

	public void setReadOnly(long attribute, boolean readOnly)
	{
		setReadOnly(AppOIDPool.getOID(attribute), readOnly);
	}

	public void setReadOnly(AppOID attribute, boolean readOnly)
	{
		properties.setReadOnly(attribute, readOnly);
		notifyListeners(new AppEntityEvent(readOnly ? 9 : 10, attribute, null));
	}

	public void setEnabled(long attribute, boolean enabled)
	{
		setEnabled(AppOIDPool.getOID(attribute), enabled);
	}

	public void setEnabled(AppOID attribute, boolean enabled)
	{
		properties.setEnabled(attribute, enabled);
		notifyListeners(new AppEntityEvent(enabled ? 5 : 6, attribute, null));
	}

	public void setRequired(long attribute, boolean required)
	{
		setRequired(AppOIDPool.getOID(attribute), required);
	}

	public void setRequired(AppOID attribute, boolean required)
	{
		properties.setRequired(attribute, required);
		notifyListeners(new AppEntityEvent(required ? 7 : 8, attribute, null));
	}

	/**
	 * Gives a new object as default value of the attribute one more than the highest value the
	 * stored objects have.
	 */
	public void setDefaultOrderingAttribute(long attribute)
	{
		if (state != 0)
			return;
		AppQuery q = new AppQuery();
		AppMap function = new AppMap();
		function.setValue(new Integer(0), new Integer(5));
		q.setFunction(function);
		q.setSelectQuery(getEntity(), new AppAttributeSelection(attribute), new AppWhere());
		AppRecordset rs = getSession().find(q);
		int max = 0;
		if (rs != null && rs.getRecordCount() > 0)
		{
			rs.moveFirst();
			if (!rs.getField(0).isNull())
				max = rs.getField(0).getInt();
		}
		setDefault(attribute, new Integer(max + 1));
	}

	/*========================================================================
	 * specific getters and setters
	 *======================================================================*/

	protected void registerSpecificSet(long attribute, SpecificSet s)
	{
		specificSets.put(AppOIDPool.getOID(attribute), s);
	}

	protected void registerSpecificGet(long attribute, SpecificGet g)
	{
		specificGets.put(AppOIDPool.getOID(attribute), g);
	}

	protected void registerSpecificGetWhere(long attribute, SpecificGetWhere g)
	{
		specificGetWheres.put(AppOIDPool.getOID(attribute), g);
	}

	protected void registerSpecificGetWhere(long attribute, SpecificGetWhere g, SpecificMessageHandler h)
	{
		registerSpecificGetWhere(attribute, g);
		specificMessageHandlers.put(AppOIDPool.getOID(attribute), h);
	}

	/**
	 * Returns the restriction registered for the reference attribute, null when there is none.
	 */
	public AppWhere getDynamicExtraWhere(AppOID attribute)
	{
		SpecificGetWhere g = (SpecificGetWhere) specificGetWheres.get(attribute);
		if (g == null)
			return null;
		AppWhere where = new AppWhere();
		g.get(where);
		return where;
	}

	public void getListWhere(AppOID attribute, AppWhere where)
	{
		SpecificGetWhere g = (SpecificGetWhere) specificGetWheres.get(attribute);
		if (g != null)
			g.get(where);
		AppOID[] limit = (AppOID[]) ruleListLimits.get(attribute);
		AppAttributeInfo ai = (limit == null) ? null : AppObjectModel.getAttributeInfo(attribute);
		if (ai != null && ai.getEntityToInfo() != null)
			where.putValue(1, AppCriterium.create(new AppOID[] {ai.getEntityToInfo().getPrimaryKeyID()},
				AppCriteriumOperatorEnum.IN, limit, null));
	}

	/**
	 * Limits the objects offered for the reference attribute to the given ones (a UI rule's
	 * action); null takes the limit away.
	 */
	public void setListLimit(AppOID attribute, AppOID[] ids)
	{
		if (ids == null)
			ruleListLimits.remove(attribute);
		else
			ruleListLimits.put(attribute, ids);
	}

	public IAppEntitySet getList(AppOID attribute, AppAttributeSelection sel, AppWhere where)
	{
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		if (ai == null || ai.getEntityToInfo() == null)
			return null;
		AppWhere w = where == null ? new AppWhere() : (AppWhere) where.clone();
		getListWhere(attribute, w);
		return getSession().getEntityHome(ai.getEntityToInfo().getID()).find(sel == null ? new AppAttributeSelection() : sel, w);
	}

	/**
	 * Restricts the list of the attribute to the objects not yet chosen by the other objects of
	 * the set this object is in.
	 */
	protected void makeWhereUniqueAttribute(AppWhere where, long attribute)
	{
		if (!(parent instanceof IAppEntitySet))
			return;
		IAppEntitySet set = (IAppEntitySet) parent;
		AppOID[] ids = set.getIdList();
		Vector used = new Vector();
		for (int i = 0; ids != null && i < ids.length; i++)
		{
			if (ids[i].equals(id))
				continue;
			AppOID v = toOID(set.getAttributeValue(ids[i], attribute));
			if (v != null && !used.contains(v))
				used.addElement(v);
		}
		if (used.size() == 0)
			return;
		AppOID[] usedIds = new AppOID[used.size()];
		used.copyInto(usedIds);
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(AppOIDPool.getOID(attribute));
		AppOID pk = ai != null && ai.getEntityToInfo() != null ? ai.getEntityToInfo().getPrimaryKeyID() : AppOIDPool.getOID(21L);
		AppCriterium c = new AppCriterium(pk.longValue(), usedIds);
		c.setNegator(true);
		where.putValue(1, c);
	}

	/**
	 * Restricts the list of the parent attribute of a hierarchical entity: this object and the
	 * objects below it can not become its parent.
	 */
	protected void getWhereParent(AppWhere where)
	{
		if (id == null || getPrimaryKeyAttr() == null)
			return;
		Vector excluded = new Vector();
		excluded.addElement(id);
		collectDescendants(id, excluded);
		AppOID[] ids = new AppOID[excluded.size()];
		excluded.copyInto(ids);
		AppCriterium c = new AppCriterium(getPrimaryKeyAttr().longValue(), ids);
		c.setNegator(true);
		where.putValue(1, c);
	}

	private void collectDescendants(AppOID of, Vector into)
	{
		Vector children = childrenOf(of);
		for (int i = 0; i < children.size(); i++)
		{
			AppOID child = (AppOID) children.elementAt(i);
			if (!into.contains(child))
			{
				into.addElement(child);
				collectDescendants(child, into);
			}
		}
	}

	private Vector childrenOf(AppOID of)
	{
		Vector v = new Vector();
		AppOID parentAttr = entityInfo.getParentAttributeID();
		if (parentAttr == null || of == null)
			return v;
		AppRecordset rs = getHome().load(new AppAttributeSelection(getPrimaryKeyAttr()), new AppWhere(parentAttr.longValue(), of), false);
		if (rs != null)
		{
			if (rs.getRecordCount() > 0)
			{
				rs.moveFirst();
				while (!rs.getEOF())
				{
					v.addElement(new AppOID(rs.getField(0).getLong()));
					rs.moveNext();
				}
			}
			rs.release();
		}
		return v;
	}

	public Vector getChildren()
	{
		return childrenOf(id);
	}

	public Vector getParents()
	{
		Vector v = new Vector();
		AppOID parentAttr = entityInfo.getParentAttributeID();
		if (parentAttr == null)
			return v;
		AppOID p = getSubOID(parentAttr.longValue());
		AppAttributeSelection sel = new AppAttributeSelection(parentAttr);
		while (p != null && !v.contains(p))
		{
			v.addElement(p);
			IAppEntity e = getHome().open(p, sel, false);
			p = e == null ? null : e.getSubOID(parentAttr.longValue());
		}
		return v;
	}

	/**
	 * Returns true when no other object of the entity has the value for the attribute.
	 */
	protected boolean checkUniqueValue(long attribute, Object value)
	{
		if (value == null)
			return true;
		AppWhere where = new AppWhere(attribute, value instanceof IAppEntity ? ((IAppEntity) value).getID() : value);
		if (id != null && getPrimaryKeyAttr() != null)
		{
			AppCriterium c = new AppCriterium(getPrimaryKeyAttr().longValue(), id);
			c.setNegator(true);
			where.putValue(1, c);
		}
		return getHome().count(where, false) == 0;
	}

	/**
	 * Throws the message when another object of the entity has the value for the attribute.
	 */
	protected void checkUniqueValue(long message, long attribute, Object value)
	{
		if (!checkUniqueValue(attribute, value))
			throw AppMsg.create(message, getEntity(), new AppOID[] { AppOIDPool.getOID(attribute) });
	}

	/**
	 * Throws the message when another object with the same value of the scope attribute (0:
	 * none) has the value for the attribute.
	 */
	protected void checkUniqueValue(long message, long attribute, Object value, long scopeAttribute)
	{
		if (scopeAttribute == 0)
		{
			checkUniqueValue(message, attribute, value);
			return;
		}
		if (value == null)
			return;
		AppWhere where = new AppWhere(attribute, value instanceof IAppEntity ? ((IAppEntity) value).getID() : value);
		Object scope = getValue(scopeAttribute);
		where.putValue(1, new AppCriterium(scopeAttribute, scope instanceof IAppEntity ? ((IAppEntity) scope).getID() : scope));
		if (id != null && getPrimaryKeyAttr() != null)
		{
			AppCriterium c = new AppCriterium(getPrimaryKeyAttr().longValue(), id);
			c.setNegator(true);
			where.putValue(1, c);
		}
		if (getHome().count(where, false) > 0)
			throw AppMsg.create(message, getEntity(), new AppOID[] { AppOIDPool.getOID(attribute) });
	}

	/*========================================================================
	 * templates
	 *======================================================================*/

	/**
	 * Setter of the template attribute: stores the template and applies its values.
	 */
	protected void setTemplate(Object value)
	{
		AppOID templateAttr = entityInfo.getTemplateAttributeID();
		standardSetValue(templateAttr, value, true);
		AppOID templateID = toOID(value);
		if (templateID != null)
			applyTemplate(templateID);
	}

	/**
	 * Sets the values of the template on this object.
	 */
	public void applyTemplate(AppOID templateID)
	{
		AppTemplateInfo info = AppTemplates.getTemplate(templateID);
		if (info == null)
			return;
		AppTemplateValueInfo[] tv = info.getValues();
		if (tv == null)
			return;
		for (int i = 0; i < tv.length; i++)
		{
			AppOID attr = tv[i].getAttributeID();
			if (attr == null || !getHome().isAttributeForTemplate(attr.longValue()))
				continue;
			IAppEntity target = this;
			AppOID outer = tv[i].getComputedAttributeID();
			if (outer != null)
			{
				target = getValueAsEntity(outer.longValue());
				if (target == null)
					continue;
				target.beginEdit(false);
			}
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			if (ai == null)
				continue;
			if (ai.getSystemType() == SET)
			{
				AppTemplateEntitySetValueInfo[] esv = tv[i].getEntitySetValues();
				IAppEntitySet set = target.getValueAsSet(attr.longValue(), (AppAttributeSelection) null);
				for (int j = 0; set != null && esv != null && j < esv.length; j++)
				{
					IAppEntity child = set.addNew(esv[j].getTemplate(), null);
					child.transferChanges();
				}
			}
			else if (tv[i].getValueID() != null)
			{
				target.setValue(attr, tv[i].getValueID(), false);
			}
			else if (tv[i].getValue() != null)
			{
				target.setValue(attr, ai.toObject(getSession(), tv[i].getValue()), false);
			}
			if (target != this)
				childChanged(outer);
		}
	}

	/*========================================================================
	 * listeners
	 *======================================================================*/

	public void addEntityListener(IAppEntityListener listener)
	{
		if (listener != null && !listeners.contains(listener))
			listeners.addElement(listener);
	}

	public void removeEntityListener(IAppEntityListener listener)
	{
		listeners.removeElement(listener);
	}

	public void notifyListeners(AppEntityEvent event)
	{
		notifyListeners(this, event);
	}

	public void notifyListeners(IAppEntity source, AppEntityEvent event)
	{
		Object[] l;
		synchronized (listeners)
		{
			l = new Object[listeners.size()];
			listeners.copyInto(l);
		}
		for (int i = 0; i < l.length; i++)
			((IAppEntityListener) l[i]).entityEvent(source, event);
	}

	/**
	 * Events of objects this one listens to; the base does nothing with them.
	 */
	public void entityEvent(IAppEntity entity, AppEntityEvent event)
	{
	}

	/*========================================================================
	 * editing
	 *======================================================================*/

	public void beginEdit()
	{
		beginEdit(true);
	}

	public void beginEdit(boolean checkAuthorizations)
	{
		properties.setCheckAuthorizations(checkAuthorizations);
		if (editing)
			return;
		editing = true;
		backupValues = copyValues(values);
		backupChanged = (Vector) changed.clone();
		afterBeginEdit();
	}

	private static AppAttributeValues copyValues(AppAttributeValues from)
	{
		AppAttributeValues to = new AppAttributeValues();
		for (IAppIterator it = from.begin(); !it.atEnd(); it.advance())
			to.setValue(it.key(), it.value());
		return to;
	}

	boolean isEditing()
	{
		return editing;
	}

	public void cancelEdit()
	{
		if (backupValues != null)
		{
			values = backupValues;
			changed = backupChanged;
		}
		backupValues = null;
		backupChanged = null;
		for (IAppIterator it = values.begin(); !it.atEnd(); it.advance())
		{
			Object v = it.value();
			if (v instanceof AppAbstractEntitySet)
				((AppAbstractEntitySet) v).cancelChanges();
			else if (v instanceof AppEntity && ((AppEntity) v).getParent() == this && ((AppEntity) v).isAggregated())
				((AppEntity) v).cancelEdit();
		}
		openedReferences.clear();
		modified = false;
		editing = false;
		afterCancel();
		if (state == 0 && parent instanceof AppAbstractEntitySet)
			((AppAbstractEntitySet) parent).cancelNew(this);
		notifyListeners(new AppEntityEvent(3, (AppOID) null, null));
	}

	/**
	 * Re-reads the stored values of the selection; changes not saved are lost.
	 */
	public void refreshEdit()
	{
		if (state != 1 || id == null || isAggregated())
			return;
		AppAttributeSelection sel = (AppAttributeSelection) selection.clone();
		AppAttributeSelection query = AppEntityHome.toQuerySelection(entityInfo, sel);
		AppRecordset rs = getHome().load(query, new AppWhere(getPrimaryKeyAttr().longValue(), id), false);
		if (rs == null || rs.getRecordCount() == 0)
			throw AppMsg.create(18L, getEntity(), getIdSet());
		rs.moveFirst();
		AppAttributeValues row = AppQueryResultUtil.toAttributeValues(rs, query);
		rs.release();
		values = new AppAttributeValues();
		originalValues = new AppAttributeValues();
		changed = new Vector();
		openedReferences.clear();
		takeValues(row, sel);
		modified = false;
		backupValues = editing ? copyValues(values) : null;
		backupChanged = editing ? new Vector() : null;
		notifyListeners(new AppEntityEvent(3, (AppOID) null, null));
	}

	public void transferChanges()
	{
		transfer(true, true, true);
	}

	public void transferWithoutValidation()
	{
		transfer(false, false, true);
	}

	/**
	 * Transfers the changes as transferChanges, with the checks to run chosen: validate runs
	 * validateRecord, checkMandatory checkMandatoryFields; notify sends the transfer events.
	 */
	public void transferChanges(int progress, boolean validate, boolean checkMandatory, boolean notify)
	{
		transfer(validate, checkMandatory, notify);
	}

	private void transfer(boolean validate, boolean checkMandatory, boolean notify)
	{
		if (notify)
			notifyListeners(new AppEntityEvent(2, (AppOID[]) null, null, 0));
		try
		{
			if (validate)
				validateRecord();
			if (checkMandatory)
				checkMandatoryFields();
			if (parent instanceof AppAbstractEntitySet)
				((AppAbstractEntitySet) parent).transferEntity(this);
			else if (parent instanceof AppEntity && parentAttribute != null)
				((AppEntity) parent).childChanged(parentAttribute);
			transfered = true;
			modified = false;
			editing = false;
			backupValues = null;
			backupChanged = null;
		}
		catch (RuntimeException e)
		{
			if (notify)
				notifyListeners(new AppEntityEvent(4, (AppOID[]) null, e, 0));
			throw e;
		}
		if (notify)
			notifyListeners(new AppEntityEvent(2, (AppOID[]) null, null, 100));
	}

	/**
	 * Writes this object, its aggregated parts and its changed sets to the database in one save.
	 */
	public void saveEdit()
	{
		if (state == 2)
			return;
		notifyListeners(new AppEntityEvent(2, (AppOID[]) null, null, 0));
		try
		{
			validateRecord();
			checkMandatoryFields();
			AppTransactionEx tx = new AppTransactionEx(getSession());
			Vector added = new Vector();
			Vector removed = new Vector();
			Vector updated = new Vector();
			saveEdit(tx, added, removed, updated);
			tx.execute(getEntity() == null ? 0 : getEntity().longValue());
			tx.committed(added, removed, updated);
		}
		catch (RuntimeException e)
		{
			notifyListeners(new AppEntityEvent(4, (AppOID[]) null, e, 0));
			throw e;
		}
		if (parent instanceof AppAbstractEntitySet)
			((AppAbstractEntitySet) parent).entitySaved(this);
		notifyListeners(new AppEntityEvent(2, (AppOID[]) null, null, 100));
	}

	/**
	 * Adds the queries writing this object (and what it owns) to the transaction and the objects
	 * inserted, deleted and updated to the vectors. Returns the values written; for an
	 * aggregated object they are stored as part of its owner.
	 */
	protected synchronized AppAttributeValues saveEdit(AppTransactionEx tx, Vector added, Vector removed, Vector updated)
	{
		if (state == 2 || !hasPendingChanges())
			return null;
		boolean isNewObject = state == 0;
		if (!isAggregated())
		{
			if (isNewObject)
				beforeInsert();
			else
				beforeUpdate();
		}
		AppOID pk = getPrimaryKeyAttr();
		if (isNewObject && pk != null && id == null)
			store(pk, AppOIDFactory.create());

		AppAttributeValues out = new AppAttributeValues();
		Vector attrs = new Vector();
		if (isNewObject)
		{
			for (IAppIterator it = values.begin(); !it.atEnd(); it.advance())
				attrs.addElement(it.key());
		}
		else
		{
			for (int i = 0; i < changed.size(); i++)
				attrs.addElement(changed.elementAt(i));
			for (IAppIterator it = values.begin(); !it.atEnd(); it.advance())
			{
				Object v = it.value();
				if (v instanceof AppEntity && ((AppEntity) v).getParent() == this && ((AppEntity) v).isAggregated()
					&& ((AppEntity) v).hasPendingChanges() && !attrs.contains(it.key()))
					attrs.addElement(it.key());
			}
		}
		AppOID lockAttr = entityInfo.getLockseqID();
		for (int i = 0; i < attrs.size(); i++)
		{
			AppOID attr = (AppOID) attrs.elementAt(i);
			if (attr.equals(lockAttr))
				continue;
			if (attr.equals(pk))
			{
				if (isNewObject && id != null)
					out.setValue(pk, id);
				continue;
			}
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			if (ai == null || ai.isComputed() || ai.getSystemType() == SET || ai.getSystemType() == SUBTYPE || !isOwnAttribute(ai))
				continue;
			Object v = values.getValue(attr);
			if (v instanceof IAppEntitySet)
				continue;
			if (v instanceof AppEntity && isAggregation(ai))
			{
				AppAttributeValues nested = ((AppEntity) v).saveEdit(tx, added, removed, updated);
				if (nested != null)
					out.setValue(attr, nested);
				continue;
			}
			// an aggregated part is saved with its owner, and a new owner of this set member is
			// inserted by this save already; a new object referred to is checked as its own save is
			if (v instanceof AppEntity && ((AppEntity) v).isNew() && ((AppEntity) v).hasPendingChanges() && !((AppEntity) v).isAggregated()
				&& !added.contains(v))
			{
				((AppEntity) v).checkMandatoryFields();
				((AppEntity) v).saveEdit(tx, added, removed, updated);
			}
			if (makeAttributeEmpty.equals(v))
				v = null;
			if (v instanceof IAppEntity)
				v = ((IAppEntity) v).getID();
			if (isNewObject && v == null)
				continue;
			out.setValue(attr, v);
		}

		if (!isAggregated())
		{
			if (isNewObject)
			{
				AppQuery q = new AppQuery();
				q.setInsertQuery(getEntity(), out);
				tx.addQuery(q);
				added.addElement(this);
			}
			else
			{
				if (out.getSize() > 0)
				{
					AppIdSet ids = new AppIdSet();
					ids.setValue(id, lockID);
					AppQuery q = new AppQuery();
					q.setUpdateQuery(getEntity(), out, ids);
					tx.addQuery(q);
				}
				updated.addElement(this);
			}
			tx.addSaved(this);
		}

		for (IAppIterator it = values.begin(); !it.atEnd(); it.advance())
		{
			Object v = it.value();
			if (v instanceof AppAbstractEntitySet)
				((AppAbstractEntitySet) v).saveChanges(tx, added, removed, updated);
		}
		return out;
	}

	/**
	 * Called once the save is in the database: the values are now the stored ones.
	 */
	void committed(boolean deleted)
	{
		if (deleted)
		{
			state = 2;
			return;
		}
		if (!isAggregated())
			AppAudit.auditChanges(this, changed, state == 0);
		if (state == 0)
			inserted = true;
		state = 1;
		if (!isAggregated())
		{
			savedOriginalValues = originalValues;
			savedChanged = changed;
		}
		originalValues = new AppAttributeValues();
		for (IAppIterator it = values.begin(); !it.atEnd(); it.advance())
		{
			Object v = it.value();
			originalValues.setValue(it.key(), v instanceof IAppEntity ? ((IAppEntity) v).getID() : v);
			if (v instanceof AppEntity && ((AppEntity) v).getParent() == this && ((AppEntity) v).isAggregated())
				((AppEntity) v).committed(false);
		}
		changed = new Vector();
		modified = false;
		editing = false;
		transfered = false;
		backupValues = null;
		backupChanged = null;
		refreshLockID();
	}

	private void refreshLockID()
	{
		AppOID lockAttr = entityInfo.getLockseqID();
		if (lockAttr == null || id == null || isAggregated())
			return;
		AppRecordset rs = getHome().load(new AppAttributeSelection(lockAttr), new AppWhere(getPrimaryKeyAttr().longValue(), id), false);
		if (rs != null)
		{
			if (rs.getRecordCount() > 0)
			{
				rs.moveFirst();
				lockID = rs.getField(0).getInt();
				values.setValue(lockAttr, new Integer(lockID));
				originalValues.setValue(lockAttr, new Integer(lockID));
			}
			rs.release();
		}
	}

	final void callAfterInsert()
	{
		afterInsert();
	}

	final void callAfterUpdate()
	{
		afterUpdate();
	}

	final void callAfterDelete()
	{
		afterDelete();
	}

	final void callBeforeDelete()
	{
		beforeDelete();
	}

	/** the ID and lock of this object, to delete or update it */
	AppIdSet getIdSet()
	{
		AppIdSet ids = new AppIdSet();
		ids.setValue(id, lockID);
		return ids;
	}

	public void destroy()
	{
		destroy(true);
	}

	/**
	 * Deletes the object from the database; with checkAuthorizations only when the role may.
	 */
	public void destroy(boolean checkAuthorizations)
	{
		if (state == 2)
			return;
		if (checkAuthorizations && !properties.deleteAllowed())
			throw AppMsg.create(1011417089L, getEntity());
		if (state == 0)
		{
			state = 2;
			if (parent instanceof AppAbstractEntitySet)
				((AppAbstractEntitySet) parent).entityDestroyed(this);
			return;
		}
		beforeDelete();
		AppTransactionEx tx = new AppTransactionEx(getSession());
		AppQuery q = new AppQuery();
		q.setDeleteQuery(getEntity(), getIdSet());
		tx.addQuery(q);
		tx.execute(getEntity().longValue());
		state = 2;
		editing = false;
		afterDelete();
		if (parent instanceof AppAbstractEntitySet)
			((AppAbstractEntitySet) parent).entityDestroyed(this);
	}

	/*========================================================================
	 * copies and relations
	 *======================================================================*/

	/**
	 * Returns a new object with the values of this one (ID, lock and functional ID aside); the
	 * sets are not copied.
	 */
	public IAppEntity copy()
	{
		AppAttributeSelection sel = new AppAttributeSelection();
		int size = selection.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = selection.getAttributeId(i);
			AppAttributeSelection sub = selection.getSubSelection(i);
			if (sub == null)
				sel.putValue(attr);
			else
				sel.putValue(attr, sub);
		}
		IAppEntity copy;
		if (parent instanceof IAppEntitySet)
			copy = ((IAppEntitySet) parent).addNew(sel);
		else
			copy = getHome().openNew(sel, false);
		copy.copyAttributeValues(this);
		return copy;
	}

	public void copyAttributeValues(IAppEntity source)
	{
		AppAttributeSelection sel = source.getSelection();
		AppOID pk = getPrimaryKeyAttr();
		AppOID lock = entityInfo.getLockseqID();
		AppOID functional = entityInfo.getFunctionalIDAttributeID();
		AppOID reverse = null;
		if (parentAttribute != null)
		{
			AppAttributeInfo pai = AppObjectModel.getAttributeInfo(parentAttribute);
			if (pai != null && pai.getReferenceAttribute() != null)
				reverse = pai.getReferenceAttribute().getID();
		}
		int size = sel.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = sel.getAttributeId(i);
			if (attr.equals(pk) || attr.equals(lock) || attr.equals(functional) || attr.equals(reverse))
				continue;
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			if (ai == null || ai.isComputed() || ai.getSystemType() == SET || ai.getSystemType() == SUBTYPE)
				continue;
			Object v = source.getValue(attr);
			if (v instanceof IAppEntity && isAggregation(ai))
			{
				IAppEntity part = getValueAsEntity(attr.longValue());
				if (part != null)
				{
					part.beginEdit(false);
					part.copyAttributeValues((IAppEntity) v);
					childChanged(attr);
				}
				continue;
			}
			if (v instanceof IAppEntity)
				v = ((IAppEntity) v).getID();
			setValue(attr, v, false);
		}
	}

	/**
	 * Copies the objects of the set attribute of this object into the same set of the target,
	 * with the objects of their set subSetAttribute (0: none).
	 */
	protected void copyEntitySetAttribute(IAppEntity target, long setAttribute, long subSetAttribute, AppAttributeSelection sel)
	{
		IAppEntitySet from = getValueAsSet(setAttribute, sel);
		IAppEntitySet to = target.getValueAsSet(setAttribute, sel);
		if (from == null || to == null)
			return;
		AppOID[] ids = from.getIdList();
		for (int i = 0; ids != null && i < ids.length; i++)
		{
			IAppEntity src = from.open(ids[i], sel);
			IAppEntity dst = to.addNew(sel);
			dst.copyAttributeValues(src);
			if (subSetAttribute != 0 && src instanceof AppEntity)
			{
				AppAttributeSelection subSel = null;
				int idx = sel == null ? -1 : sel.indexOf(AppOIDPool.getOID(subSetAttribute));
				if (idx > -1)
					subSel = sel.getSubSelection(idx);
				((AppEntity) src).copyEntitySetAttribute(dst, subSetAttribute, 0, subSel);
			}
			dst.transferChanges();
		}
	}

	/**
	 * Copies the objects of all selected sets of this object (and of their sets) into the
	 * target.
	 */
	protected void copyRecursive(IAppEntity target)
	{
		int size = selection.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = selection.getAttributeId(i);
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			if (ai == null || ai.getSystemType() != SET)
				continue;
			AppAttributeSelection sub = selection.getSubSelection(i);
			IAppEntitySet from = getValueAsSet(attr.longValue(), sub);
			IAppEntitySet to = target.getValueAsSet(attr.longValue(), sub);
			if (from == null || to == null)
				continue;
			AppOID[] ids = from.getIdList();
			for (int j = 0; ids != null && j < ids.length; j++)
			{
				IAppEntity src = from.open(ids[j], sub);
				IAppEntity dst = to.addNew(sub);
				dst.copyAttributeValues(src);
				if (src instanceof AppEntity)
					((AppEntity) src).copyRecursive(dst);
				dst.transferChanges();
			}
		}
	}

	public void clearEntitySet(long attribute)
	{
		clearEntitySet(attribute, true);
	}

	/**
	 * Removes all objects from the set of the attribute; with notify the change is announced.
	 */
	public void clearEntitySet(long attribute, boolean notify)
	{
		IAppEntitySet set = getValueAsSet(attribute, (AppAttributeSelection) null);
		if (set == null)
			return;
		AppOID[] ids = set.getIdList();
		for (int i = 0; ids != null && i < ids.length; i++)
			set.delete(ids[i]);
		if (notify)
			childChanged(AppOIDPool.getOID(attribute));
	}

	public IAppEntitySet getDependencies()
	{
		if (id == null)
			return null;
		return AppWfAssociationsCheck.getDependencies(getSession(), getEntity(), new AppOID[] { id });
	}

	public IAppEntitySet getAssociations()
	{
		if (id == null)
			return null;
		return AppWfAssociationsCheck.getAssociations(getSession(), getEntity(), new AppOID[] { id });
	}
}
