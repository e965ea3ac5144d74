package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * The entry to the objects of one entity within a session: opens, creates, finds, counts and
 * loads them. An entity may have its own home class, named after its class with "Home"
 * appended; the home decides the class of its objects and sets, the restriction every search
 * gets (getAddedWhere) and the attributes its forms always load (getInvisibleSelection).
 */
public class AppEntityHome implements IAppDataProvider
{
	public static final String REVISION = "$Revision: 1 $";

	/** entity of the states of codes */
	private static final long STATE_ENTITY = 281478818103408L;
	/** entity of the statuses */
	private static final long STATUS_ENTITY = 670760961L;

	private AppSession session;
	private AppEntityInfo entityInfo;
	private boolean insertAllowed = true;
	private Class entityClass;
	private Class setClass;
	private boolean classesResolved = false;
	private IAppEntity ghost;

	public AppEntityHome()
	{
	}

	/**
	 * Binds the home to its session and entity; called once by the session.
	 */
	final void init(AppSession aSession, AppEntityInfo info)
	{
		session = aSession;
		entityInfo = info;
		// Insert rights are taken from the role once, when the home is bound. Without a role
		// everything may be inserted, and setInsertAllowed can override the result later.
		insertAllowed = aSession.getRoleInfo() == null || aSession.getRoleInfo().insertAllowed(info);
		initialize();
	}

	/** called once the home is bound to its session and entity */
	protected void initialize()
	{
	}

	public AppSession getSession()
	{
		return session;
	}

	public AppEntityInfo getEntityInfo()
	{
		return entityInfo;
	}

	/** the ID of the entity */
	public AppOID getID()
	{
		return entityInfo.getID();
	}

	public boolean insertAllowed()
	{
		return insertAllowed;
	}

	public void setInsertAllowed(boolean allowed)
	{
		insertAllowed = allowed;
	}

	public boolean viewAllowed()
	{
		// Unlike insertAllowed, view rights are asked of the role on every call. Without a role
		// the entity may always be viewed.
		return session.getRoleInfo() == null || session.getRoleInfo().viewAllowed(entityInfo);
	}

	/*========================================================================
	 * what the subclasses adapt
	 *======================================================================*/

	/**
	 * The restriction every search of this home gets; the base restricts entities with a folder
	 * to the folders the role may view, when the role is entitled by folder.
	 */
	public AppWhere getAddedWhere()
	{
		AppWhere where = new AppWhere();
		AppOID folder = entityInfo.getFolderAttributeID();
		// The folder restriction applies only when the entity has a folder attribute and the role
		// is entitled by folder. A null list of view folders becomes an empty array, so the
		// criterium is always built with an array.
		if (folder != null && session.getRoleInfo() != null && session.getRoleInfo().getFolderEntitlement())
		{
			AppOID[] folders = session.getRoleInfo().getViewFolders(entityInfo);
			where.putValue(1, new AppCriterium(folder.longValue(), folders == null ? new AppOID[0] : folders));
		}
		return where;
	}

	/**
	 * The attributes the forms of the entity load though they do not show them.
	 */
	public AppAttributeSelection getInvisibleSelection()
	{
		AppAttributeSelection sel = new AppAttributeSelection();
		// The primary key is always loaded so that a form can identify its object, even when no
		// visible field shows the key.
		if (entityInfo.getPrimaryKeyID() != null)
			sel.putValue(entityInfo.getPrimaryKeyID());
		return sel;
	}

	/**
	 * The attributes loaded for the objects kept in the cache of the entity (codes).
	 */
	public AppAttributeSelection getCachedSelection()
	{
		AppAttributeSelection sel = new AppAttributeSelection();
		// putIfNotNull adds an attribute only if it is missing, so an attribute that fills two
		// roles (say, both the default show and the search attribute) is selected once.
		putIfNotNull(sel, entityInfo.getPrimaryKeyID());
		putIfNotNull(sel, entityInfo.getDefaultShowAttributeID());
		putIfNotNull(sel, entityInfo.getSearchAttributeID());
		putIfNotNull(sel, entityInfo.getOrderingAttributeID());
		putIfNotNull(sel, entityInfo.getParentAttributeID());
		return sel;
	}

	private static void putIfNotNull(AppAttributeSelection sel, AppOID attr)
	{
		if (attr != null)
			sel.putValueIfNotExists(attr);
	}

	/**
	 * Returns true when a template may give the attribute a value.
	 */
	public boolean isAttributeForTemplate(long attribute)
	{
		AppOID attr = AppOIDPool.getOID(attribute);
		// The key, lock, functional ID, template attribute and history line are never taken from a
		// template. An attribute the object model does not know is refused, and so are computed
		// and subtype attributes.
		if (attr.equals(entityInfo.getPrimaryKeyID()) || attr.equals(entityInfo.getLockseqID())
			|| attr.equals(entityInfo.getFunctionalIDAttributeID()) || attr.equals(entityInfo.getTemplateAttributeID())
			|| attr.equals(entityInfo.getHistoryLineAttributeID()))
			return false;
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
		return ai != null && !ai.isComputed() && ai.getSystemType() != AppEntity.SUBTYPE;
	}

	/**
	 * Returns true when the attribute may be made required (it is offered in the dialogs
	 * defining the required attributes).
	 */
	public boolean isAttributeForRequired(long attribute)
	{
		// This follows the template rule, but the template and history line attributes may be
		// required. Set attributes may not be required.
		AppOID attr = AppOIDPool.getOID(attribute);
		if (attr.equals(entityInfo.getPrimaryKeyID()) || attr.equals(entityInfo.getLockseqID())
			|| attr.equals(entityInfo.getFunctionalIDAttributeID()))
			return false;
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
		return ai != null && !ai.isComputed() && ai.getSystemType() != AppEntity.SUBTYPE && ai.getSystemType() != AppEntity.SET;
	}

	/**
	 * Returns true when the attribute can get a value from a rule but not from a template.
	 */
	public boolean isAttributeForRuleButNotForTemplate(long attribute)
	{
		return false;
	}

	/**
	 * Returns true when templates may be defined for the entity: it has a template attribute.
	 */
	public boolean createTemplatesAllowed()
	{
		return entityInfo.getTemplateAttributeID() != null;
	}

	/**
	 * The attribute holding the assignment (workgroup or person) of the objects, null when the
	 * entity has none; entities with an assignment give it in their home.
	 */
	public AppOID getAssignmentAttributeID()
	{
		return null;
	}

	/**
	 * Returns true for the entity relating service events to each other.
	 */
	public boolean isServiceEventRelationEntity()
	{
		return false;
	}

	/**
	 * The attribute of the service event relation entity holding the relations (0 for other
	 * entities).
	 */
	public long getServiceEventRelationsAttribute()
	{
		return 0;
	}

	/**
	 * The entity related through the service event relations (0 for other entities).
	 */
	public long getServiceEventRelatedEntity()
	{
		return 0;
	}

	/** the attribute referring to the state entity (of a code entity), null when none */
	public AppOID getStateAttribute()
	{
		return findAttributeTo(STATE_ENTITY);
	}

	/** the attribute referring to the status entity, null when none */
	public AppOID getStatusAttributeID()
	{
		return findAttributeTo(STATUS_ENTITY);
	}

	private AppOID findAttributeTo(long entity)
	{
		// A reference counts when it points to the target entity or to an entity inherited from
		// it. The first match in attribute order wins. The result is null when the object model
		// lacks the target entity.
		AppEntityInfo base = AppObjectModel.getEntityInfo(entity);
		AppAttributeInfo[] attrs = entityInfo.getAttributes();
		if (base == null || attrs == null)
			return null;
		for (int i = 0; i < attrs.length; i++)
		{
			AppEntityInfo to = attrs[i].getEntityToInfo();
			if (attrs[i].getSystemType() == AppEntity.REFERENCE && to != null
				&& (to.getID().equals(base.getID()) || to.isInheritedFrom(base)))
				return attrs[i].getID();
		}
		return null;
	}

	/**
	 * An object of the entity that is not stored, used for its rules (choice lists, checks).
	 */
	public IAppEntity getGhostEntity()
	{
		// The ghost is created lazily once per home and then kept. It has an empty selection, no
		// template and no owner.
		if (ghost == null)
			ghost = createObject(null, null, new AppAttributeSelection(), null, false, null, null);
		return ghost;
	}

	/*========================================================================
	 * classes
	 *======================================================================*/

	private void resolveClasses()
	{
		// Classes are resolved once per home. A missing class is remembered as null, so
		// Class.forName is not retried on every object.
		if (classesResolved)
			return;
		String name = entityInfo.getClassName();
		entityClass = loadClass(name, AppEntity.class);
		// The set class name is the class name plus "Set", so "a.b.Foo" gives "a.b.FooSet". An
		// entity without a class name gets neither class.
		setClass = loadClass(name == null ? null : name + "Set", AppEntitySet.class);
		classesResolved = true;
	}

	/**
	 * Loads the class when it exists and extends the base; null otherwise.
	 */
	static Class loadClass(String name, Class base)
	{
		if (name == null || name.length() == 0)
			return null;
		try
		{
			Class c = Class.forName(name);
			// A class that exists but does not extend the base is treated as absent, and the base
			// class is used.
			return base.isAssignableFrom(c) ? c : null;
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
		catch (LinkageError e)
		{
			// A class that is found but cannot be linked or initialized is logged, not thrown, so
			// the caller falls back to the base class.
			AppLog.log(e);
			return null;
		}
	}

	/** the set class of the entity, null for AppEntitySet */
	final Class getSetClass()
	{
		resolveClasses();
		return setClass;
	}

	/**
	 * Returns a bare object of the entity bound to its owner (not created nor read yet).
	 */
	final AppEntity newObject(Object parent, AppOID parentAttribute)
	{
		resolveClasses();
		AppEntity e = null;
		if (entityClass != null)
		{
			try
			{
				// Instantiation needs an accessible no-argument constructor. A failure is logged
				// and AppEntity is used instead, so an object is always returned.
				e = (AppEntity) entityClass.newInstance();
			}
			catch (Exception ex)
			{
				AppLog.log(ex);
			}
		}
		if (e == null)
			e = new AppEntity();
		// Both the subclass and the fallback object are bound to this home in the same way.
		e.init(this, entityInfo, parent, parentAttribute);
		return e;
	}

	/*========================================================================
	 * opening objects
	 *======================================================================*/

	public IAppEntity open(long id, AppAttributeSelection selection)
	{
		return open(new AppOID(id), selection);
	}

	public IAppEntity open(AppOID id, AppAttributeSelection selection)
	{
		return open(id, selection, true);
	}

	/**
	 * Opens the stored object with the ID; null when there is none.
	 */
	public IAppEntity open(AppOID id, AppAttributeSelection selection, boolean checkAuthorizations)
	{
		return openObject(id, selection, checkAuthorizations, null, null);
	}

	/**
	 * Reads the object with the ID and the selected attributes; an object of an abstract entity
	 * is opened by the home of its own entity.
	 */
	final AppEntity openObject(AppOID id, AppAttributeSelection selection, boolean checkAuthorizations, Object parent, AppOID parentAttribute)
	{
		if (id == null)
			return null;
		if (selection == null)
			selection = new AppAttributeSelection();
		// The query selection adds the key, lock and subtype columns the row needs. The caller's
		// own selection is kept for e.load below.
		AppAttributeSelection query = toQuerySelection(entityInfo, selection);
		AppOID pk = entityInfo.getPrimaryKeyID();
		// Reading by ID never adds the home's restriction. checkAuthorizations only goes into the
		// object's properties.
		AppRecordset rs = load(query, new AppWhere(pk.longValue(), id), false, false);
		if (rs == null || rs.getRecordCount() == 0)
		{
			if (rs != null)
				rs.release();
			return null;
		}
		rs.moveFirst();
		com.hp.ifc.util.marshal.AppAttributeValues row = AppQueryResultUtil.toAttributeValues(rs, query);
		// The row is copied into attribute values before the recordset is released.
		rs.release();
		AppEntityHome home = this;
		AppOID subtype = getSubtypeAttribute(entityInfo);
		// For an abstract entity the subtype column names the concrete entity. That entity's home
		// builds the object so that it gets that entity's class. When the column is missing or
		// names this entity, this home builds it.
		if (subtype != null && row.getValue(subtype) instanceof AppOID && !row.getValue(subtype).equals(getID()))
			home = session.getEntityHome((AppOID) row.getValue(subtype));
		AppEntity e = home.newObject(parent, parentAttribute);
		e.getProperties().setCheckAuthorizations(checkAuthorizations);
		// The object loads with the caller's selection, not the widened query selection.
		e.load(row, selection);
		return e;
	}

	/*========================================================================
	 * new objects
	 *======================================================================*/

	public IAppEntity openNew(AppAttributeSelection selection)
	{
		return openNew(selection, true);
	}

	/**
	 * Creates a new object; with useDefaultTemplate it gets the values of the role's default
	 * template of the entity.
	 */
	public IAppEntity openNew(AppAttributeSelection selection, boolean useDefaultTemplate)
	{
		return createObject(null, null, selection, null, useDefaultTemplate, null, null);
	}

	/**
	 * Creates a new object with the values of the template (the default template when null).
	 */
	public IAppEntity openNew(AppOID template, AppAttributeSelection selection)
	{
		// Without a template the role's default template is used. A given template replaces it.
		return createObject(null, null, selection, template, template == null, null, null);
	}

	/**
	 * Creates a new object with the values of the template, then gives the attribute the value.
	 */
	public IAppEntity openNew(AppOID template, AppAttributeSelection selection, Object value, AppOID attribute)
	{
		return createObject(null, null, selection, template, template == null, value, attribute);
	}

	final AppEntity createObject(Object parent, AppOID parentAttribute, AppAttributeSelection selection, AppOID template,
		boolean useDefaultTemplate, Object value)
	{
		return createObject(parent, parentAttribute, selection, template, useDefaultTemplate, value, null);
	}

	final AppEntity createObject(Object parent, AppOID parentAttribute, AppAttributeSelection selection, AppOID template,
		boolean useDefaultTemplate, Object value, AppOID attribute)
	{
		AppEntity e = newObject(parent, parentAttribute);
		e.create(selection == null ? new AppAttributeSelection() : selection);
		// An explicit template always wins. The default template is looked up only when it is
		// asked for and the session has a role.
		if (template == null && useDefaultTemplate && session.getRoleInfo() != null)
			template = session.getRoleInfo().getDefaultTemplate(entityInfo);
		AppOID templateAttr = entityInfo.getTemplateAttributeID();
		// A template is recorded only if the entity has a template attribute; otherwise the
		// template is ignored. The object is created first, so the template and then the value are
		// set on a created object, the value last.
		if (template != null && templateAttr != null)
			e.setValue(templateAttr, template, false);
		if (attribute != null)
			e.setValue(attribute, value, false);
		return e;
	}

	/**
	 * An object recording values to be set on several objects (IAppEntitySet.multiUpdate).
	 */
	final AppEntity createUpdater(AppAttributeSelection selection)
	{
		AppEntity e = newObject(null, null);
		e.initUpdater(selection);
		return e;
	}

	/*========================================================================
	 * searching
	 *======================================================================*/

	public IAppEntitySet find(AppAttributeSelection selection, AppWhere where)
	{
		return find(selection, where, true, true);
	}

	/**
	 * With checkAuthorizations false neither the restriction of the home nor the row limit of
	 * the entity apply.
	 */
	public IAppEntitySet find(AppAttributeSelection selection, AppWhere where, boolean checkAuthorizations)
	{
		// One flag drives both the home restriction and the row limit.
		return find(selection, where, checkAuthorizations, checkAuthorizations);
	}

	/**
	 * Returns the set of the objects meeting where; checkAuthorizations adds the restriction of
	 * the home, useQueryRestriction limits the number of rows as the entity defines.
	 */
	public IAppEntitySet find(AppAttributeSelection selection, AppWhere where, boolean checkAuthorizations, boolean useQueryRestriction)
	{
		if (selection == null)
			selection = new AppAttributeSelection();
		// An abstract entity's objects belong to several concrete entities, so they need a
		// multi-entity set.
		if (entityInfo.isAbstract())
			return new AppMultiEntitySet(this, selection, where, checkAuthorizations, useQueryRestriction);
		return new AppFreeEntitySet(this, selection, where, checkAuthorizations, useQueryRestriction);
	}

	public IAppEntitySet find(IAppDataConsumer consumer, AppAttributeSelection selection, AppWhere where)
	{
		return find(selection, where);
	}

	public AppWhere getListWhere(IAppDataConsumer consumer, AppWhere where)
	{
		return where == null ? new AppWhere() : where;
	}

	public AppRecordset load(AppAttributeSelection selection, AppWhere where)
	{
		return load(selection, where, true, false);
	}

	public AppRecordset load(AppAttributeSelection selection, AppWhere where, boolean checkAuthorizations)
	{
		return load(selection, where, checkAuthorizations, false);
	}

	/**
	 * Returns the rows of the objects meeting where, one column per selected attribute.
	 */
	public AppRecordset load(AppAttributeSelection selection, AppWhere where, boolean checkAuthorizations, boolean useQueryRestriction)
	{
		AppQuery q = new AppQuery();
		q.setUseQueryRestriction(useQueryRestriction);
		q.setLocale(session.getLocale());
		q.setSelectQuery(getID(), selection, restrict(where, checkAuthorizations));
		return session.find(q);
	}

	/**
	 * Returns the rows grouped on groupBy, with the aggregate functions (column number to
	 * function) applied.
	 */
	public AppRecordset load(AppAttributeSelection selection, AppWhere where, AppAttributeSelection groupBy, AppMap function,
		boolean checkAuthorizations)
	{
		AppQuery q = new AppQuery();
		q.setLocale(session.getLocale());
		if (function != null)
			q.setFunction(function);
		q.setSelectQuery(getID(), selection, restrict(where, checkAuthorizations));
		if (groupBy != null)
			q.setGroupBy(groupBy);
		return session.find(q);
	}

	private AppWhere restrict(AppWhere where, boolean checkAuthorizations)
	{
		// The where is cloned so that merging the home's restriction never changes the caller's
		// condition. A null where becomes an empty one.
		AppWhere w = where == null ? new AppWhere() : (AppWhere) where.clone();
		if (checkAuthorizations)
		{
			AppWhere added = getAddedWhere();
			// An empty restriction is not merged.
			if (added != null && !added.isEmpty())
				w.merge(added);
		}
		return w;
	}

	public int count(AppWhere where)
	{
		return count(where, true);
	}

	/**
	 * Returns the number of objects meeting where; checkAuthorizations adds the restriction of
	 * the home.
	 */
	public int count(AppWhere where, boolean checkAuthorizations)
	{
		AppQuery q = new AppQuery();
		q.setCountQuery(getID(), restrict(where, checkAuthorizations));
		AppRecordset rs = session.find(q);
		// No result row counts as zero objects.
		if (rs == null || rs.getRecordCount() == 0)
			return 0;
		rs.moveFirst();
		// The count query returns the count in the first field of its first row.
		int n = rs.getField(0).getInt();
		rs.release();
		return n;
	}

	public int count(IAppDataConsumer consumer, AppWhere where)
	{
		return count(where);
	}

	/*========================================================================
	 * selections
	 *======================================================================*/

	/**
	 * Returns the attribute holding the entity of each object of an abstract entity, null for
	 * other entities.
	 */
	static AppOID getSubtypeAttribute(AppEntityInfo info)
	{
		// Only abstract entities carry a subtype attribute, and the first SUBTYPE attribute is
		// used.
		if (info == null || !info.isAbstract())
			return null;
		AppAttributeInfo[] attrs = info.getAttributes();
		for (int i = 0; attrs != null && i < attrs.length; i++)
			if (attrs[i].getSystemType() == AppEntity.SUBTYPE)
				return attrs[i].getID();
		return null;
	}

	/**
	 * Returns the selection to query for the objects of the entity: the given one without set
	 * attributes (read on their own), with the primary key, the lock and, for an abstract
	 * entity, the entity of each object; references with a sub-selection also read the ID of
	 * the referenced object.
	 */
	static AppAttributeSelection toQuerySelection(AppEntityInfo info, AppAttributeSelection selection)
	{
		return toQuerySelection(info, selection, true);
	}

	/**
	 * The same, with subIDs false for the rows of a set: these read no IDs of referenced objects,
	 * so that their columns are the selected attributes in order (as the views show them), then
	 * the key, the lock and the entity.
	 */
	static AppAttributeSelection toQuerySelection(AppEntityInfo info, AppAttributeSelection selection, boolean subIDs)
	{
		// The stripped selection comes first, and the key, lock and subtype are appended only if
		// missing. The caller's attributes therefore keep their column numbers. For example,
		// (name, ref{code}) with subIDs false gives the columns name, code, key, lock.
		AppAttributeSelection q = strip(selection, subIDs);
		if (info.getPrimaryKeyID() != null)
			q.putValueIfNotExists(info.getPrimaryKeyID());
		if (info.getLockseqID() != null)
			q.putValueIfNotExists(info.getLockseqID());
		AppOID subtype = getSubtypeAttribute(info);
		if (subtype != null)
			q.putValueIfNotExists(subtype);
		return q;
	}

	private static AppAttributeSelection strip(AppAttributeSelection selection, boolean subIDs)
	{
		AppAttributeSelection q = new AppAttributeSelection();
		if (selection == null)
			return q;
		int size = selection.getSize();
		for (int i = 0; i < size; i++)
		{
			AppOID attr = selection.getAttributeId(i);
			AppAttributeSelection sub = selection.getSubSelection(i);
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			// Set attributes are dropped at every depth, because strip recurses into
			// sub-selections and sets are read on their own.
			if (ai != null && ai.getSystemType() == AppEntity.SET)
				continue;
			if (sub == null)
			{
				q.putValue(attr);
				continue;
			}
			AppAttributeSelection s = strip(sub, subIDs);
			AppEntityInfo to = ai == null ? null : ai.getEntityToInfo();
			// The referenced key is appended to the end of the sub-selection. This happens only
			// with subIDs, when the target has a key, and not for aggregations.
			if (subIDs && to != null && to.getPrimaryKeyID() != null && !AppEntity.isAggregation(ai))
				s.putValueIfNotExists(to.getPrimaryKeyID());
			q.putValue(attr, s);
		}
		return q;
	}
}
