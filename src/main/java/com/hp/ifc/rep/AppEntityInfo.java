package com.hp.ifc.rep;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.db.AppMapEntityInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.IAppComparable;
import com.hp.ifc.util.marshal.AppAttributeSelection;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Metadata of an application entity (entity 102 of the repository): its names, its place in the
 * inheritance tree, its flags, its attributes and the fields of its quick view and standard
 * search. AppSrvRepository.loadEntities creates the entities with their own attributes;
 * setRedundantInfo then links the entities and attributes together and derives the special
 * attributes (primary key, lock sequence ...) from the system types of the attributes.
 * @hierarchy   AppAbstractInfo / AppEntityInfo
 */
public class AppEntityInfo extends AppAbstractInfo implements IAppComparable, Comparable
{
	/** system type of a reference to one object */
	static final long stReference = 372965377L;
	/** system type of a set of objects */
	static final long stSet = 372965378L;
	/** system type of the lock sequence */
	static final long stLockseq = 372965379L;
	/** system type of the object id */
	static final long stObjectID = 372965381L;
	/** system type of the functional id */
	static final long stFunctionalID = 372965382L;
	/** system type of the icon name */
	static final long stIcon = 372965385L;

	/** the entity of the languages */
	private static final long LANGUAGE_ENTITY = 204L;
	/** the entity of the templates */
	private static final long TEMPLATE_ENTITY = 81687L;
	/** the entity of the folders */
	private static final long FOLDER_ENTITY = 396748L;
	/** the entity of the attachment containers (their attached items and the flag) */
	private static final long ATTACHMENT_ENTITY = 899743745L;

	private String name;
	private AppOID inheritedFromID;
	private boolean code;
	private int queryRestriction;
	private AppOID moduleID;
	private String tableName;
	private String tableAlias;
	private String className;
	private AppOID nameLabel;
	private AppOID cartridgeID;
	private String entityText;
	private boolean isAbstract;
	private AppOID historyLineEntityID;
	private AppOID searchAttributeID;
	private boolean showInCodeScreen;
	private boolean customEntity;
	private boolean customEntityActivate;
	private AppOID findTableViewID;
	private boolean authorizable;
	private String iconName;
	private Vector requiredFields;
	private Vector showRelatedDataInLookup;
	private boolean usedByAPI;

	private AppOID defaultShowAttributeID;
	private AppOID orderingAttributeID;
	/**
	 * Never null: setAttributes turns null into an empty array, and setRedundantInfo iterates it
	 * without a check.
	 */
	private AppAttributeInfo[] ownAttributes = new AppAttributeInfo[0];
	private AppFieldInfo[] quickView;
	private AppFieldInfo[] standardSearch;

	// set by setRedundantInfo (usedInDesigner only where the data mapping is at hand)
	private transient AppEntityInfo inheritedFromInfo;
	private transient AppEntityInfo[] children = new AppEntityInfo[0];
	private transient AppAttributeInfo[] attributes = new AppAttributeInfo[0];
	private transient AppAttributeInfo[] referencedBy = new AppAttributeInfo[0];
	private transient Hashtable attributesByName = new Hashtable();
	private transient AppOID primaryKeyID;
	private transient AppOID lockseqID;
	private transient AppOID functionalIDAttributeID;
	private transient AppOID iconAttributeID;
	private transient AppOID parentAttributeID;
	private transient AppOID historyLineAttributeID;
	private transient AppOID attachmentAttributeID;
	private transient AppOID templateAttributeID;
	private transient AppOID localizedDataAttributeID;
	private transient boolean onlyDetail;
	private transient boolean historyLine;
	private boolean usedInDesigner;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppEntityInfo()
	{
	}

	/**
	 * Creates an entity as read from the repository.
	 * @param id the entity id
	 * @param name the name (the key of its label)
	 * @param inheritedFromID the entity it inherits from
	 * @param code true for a code entity
	 * @param queryRestriction the query restriction
	 * @param moduleID the module the entity belongs to
	 * @param tableName the name of its table
	 * @param tableAlias the alias of its table
	 * @param className the class of its objects
	 * @param nameLabel the label of its name
	 * @param cartridgeID the cartridge of the entity
	 * @param entityText a further text of the entity
	 * @param isAbstract true for an abstract entity
	 * @param historyLineEntityID the entity of its history lines
	 * @param searchAttributeID the attribute searched by lookups
	 * @param showInCodeScreen true if shown among the codes
	 * @param customEntity true for an entity added by the customer
	 * @param customEntityActivate true if the custom entity is active
	 * @param findTableViewID the view used by find
	 * @param authorizable true if access rights are given on the entity
	 * @param iconName the icon of the entity
	 * @param requiredFields ids of the attributes which are required
	 * @param showRelatedDataInLookup ids of the attributes whose lookups show related data
	 * @param usedByAPI true if the entity is offered to the external access
	 */
	public AppEntityInfo(AppOID id, String name, AppOID inheritedFromID, boolean code,
		int queryRestriction, AppOID moduleID, String tableName, String tableAlias, String className,
		AppOID nameLabel, AppOID cartridgeID, String entityText, boolean isAbstract,
		AppOID historyLineEntityID, AppOID searchAttributeID, boolean showInCodeScreen,
		boolean customEntity, boolean customEntityActivate, AppOID findTableViewID,
		boolean authorizable, String iconName, Vector requiredFields,
		Vector showRelatedDataInLookup, boolean usedByAPI)
	{
		super(id);
		this.name = name;
		this.inheritedFromID = validID(inheritedFromID);
		this.code = code;
		this.queryRestriction = queryRestriction;
		this.moduleID = moduleID;
		this.tableName = tableName;
		this.tableAlias = tableAlias;
		this.className = className;
		this.nameLabel = nameLabel;
		this.cartridgeID = validID(cartridgeID);
		this.entityText = entityText;
		this.isAbstract = isAbstract;
		this.historyLineEntityID = validID(historyLineEntityID);
		this.searchAttributeID = validID(searchAttributeID);
		this.showInCodeScreen = showInCodeScreen;
		this.customEntity = customEntity;
		this.customEntityActivate = customEntityActivate;
		this.findTableViewID = validID(findTableViewID);
		this.authorizable = authorizable;
		this.iconName = iconName;
		this.requiredFields = requiredFields;
		this.showRelatedDataInLookup = showRelatedDataInLookup;
		this.usedByAPI = usedByAPI;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// The version number written by save is dropped.
		stream.readInt();
		loadFields(stream, AppEntityInfo.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Format version; load skips it.
		stream.writeInt(1);
		saveFields(stream, AppEntityInfo.class);
	}

	/**
	 * An id of 0 or below, as a missing reference is read, stands for no id.
	 */
	private static AppOID validID(AppOID id)
	{
		// For example, 0 and -1 both become null.
		return (id == null || id.longValue() <= 0) ? null : id;
	}

	// ------------------------------------------------------------------ names and texts

	/**
	 * @return the name of the entity (the key of its label)
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @return the label of the entity's name
	 */
	public AppOID getNameLabel()
	{
		return nameLabel;
	}

	/**
	 * @return the text of the entity in the default language
	 */
	public String getText()
	{
		return AppDictionary.getInstance().getLabelText(nameLabel);
	}

	public String toString()
	{
		return getText();
	}

	/**
	 * @return the help topic of the entity's data views
	 */
	public String getDataViewsContextTopicString()
	{
		return "IDH_DVW_" + name;
	}

	/**
	 * @return the help topic of the entity's data forms
	 */
	public String getFormsContextTopicString()
	{
		return "IDH_FRM_" + name;
	}

	/**
	 * @return the module of the entity
	 */
	public AppOID getModule()
	{
		return moduleID;
	}

	/**
	 * @return the cartridge of the entity, or null
	 */
	public AppOID getCartridgeID()
	{
		return cartridgeID;
	}

	/**
	 * @return the name of the entity's table
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * @return the alias of the entity's table
	 */
	public String getTableAlias()
	{
		return tableAlias;
	}

	/**
	 * @return the name of the class of the entity's objects
	 */
	public String getEntityClassName()
	{
		return className;
	}

	/**
	 * @return the name of the class of the entity's objects
	 */
	public String getClassName()
	{
		return className;
	}

	/**
	 * @return the class of the entity's objects; null if none is set or it cannot be loaded
	 */
	public Class getEntityClass()
	{
		if (className == null || className.length() == 0)
		{
			return null;
		}
		try
		{
			// Only ClassNotFoundException gives null. Errors while linking or initializing the
			// class propagate.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	/**
	 * @return the name of the entity's icon
	 */
	public String getIconName()
	{
		return iconName;
	}

	public void setIconName(String iconName)
	{
		this.iconName = iconName;
	}

	// ------------------------------------------------------------------ flags

	public boolean isAbstract()
	{
		return isAbstract;
	}

	/**
	 * @return true for a code entity
	 */
	public boolean isCode()
	{
		return code;
	}

	/**
	 * @return true if the objects of the entity are cached by the clients: the codes
	 */
	public boolean isCached()
	{
		// Caching follows the code flag alone, and trackVersion follows caching.
		return code;
	}

	/**
	 * @return true if changes of the entity's objects raise the version of the entity, so that
	 *         the caches of the clients are refreshed
	 */
	public boolean trackVersion()
	{
		return isCached();
	}

	public boolean isShowInCodeScreen()
	{
		return showInCodeScreen;
	}

	public boolean isCustomEntity()
	{
		return customEntity;
	}

	public boolean isCustomEntityActivate()
	{
		return customEntityActivate;
	}

	/**
	 * @return true for a code added by the customer
	 */
	public boolean isCustomCode()
	{
		return customEntity && code;
	}

	public boolean isAuthorizable()
	{
		return authorizable;
	}

	public boolean getUsedByAPI()
	{
		return usedByAPI;
	}

	/**
	 * @return true for an entity whose objects only exist as details of another object
	 */
	public boolean isOnlyDetail()
	{
		return onlyDetail;
	}

	/**
	 * @return true for an entity that stands on its own: authorizable, no code and no detail
	 */
	public boolean isMaster()
	{
		// onlyDetail is set by setRedundantInfo, so before linking every authorizable non-code
		// entity counts as a master.
		return authorizable && !code && !onlyDetail;
	}

	/**
	 * @return true for the entity of the history lines of another entity
	 */
	public boolean isHistoryLine()
	{
		return historyLine;
	}

	/**
	 * @return true if the objects of the entity are ordered by an ordering attribute
	 */
	public boolean isOrdered()
	{
		return orderingAttributeID != null;
	}

	/**
	 * @return true if the entity has localized data
	 */
	public boolean isLocalized()
	{
		return localizedDataAttributeID != null;
	}

	/**
	 * @return true if the entity is stored in the repository tables that the designer uses
	 */
	public boolean isUsedInDesigner()
	{
		return usedInDesigner;
	}

	public int getQueryRestriction()
	{
		return queryRestriction;
	}

	public void setQueryRestriction(int queryRestriction)
	{
		this.queryRestriction = queryRestriction;
	}

	// ------------------------------------------------------------------ inheritance

	/**
	 * @return the entity this entity inherits from, or null
	 */
	public AppEntityInfo getInheritedFromInfo()
	{
		return inheritedFromInfo;
	}

	/**
	 * @return the id of the entity this entity inherits from, or null
	 */
	public AppOID getInheritedFromID()
	{
		return inheritedFromID;
	}

	/**
	 * @return true if this entity is the given entity or inherits from it
	 */
	public boolean isInheritedFrom(AppEntityInfo info)
	{
		return info != null && isInheritedFrom(info.getID());
	}

	/**
	 * @return true if this entity is the entity with the given id or inherits from it
	 */
	public boolean isInheritedFrom(AppOID entityID)
	{
		// Also true for the entity itself. The walk relies on the inheritance chain ending at an
		// entity without a linked parent.
		if (entityID == null)
		{
			return false;
		}
		for (AppEntityInfo e = this; e != null; e = e.inheritedFromInfo)
		{
			if (entityID.equals(e.getID()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the entities that inherit directly from this entity
	 */
	public AppEntityInfo[] getChildren()
	{
		return children;
	}

	/**
	 * @return all entities that inherit from this entity, at any depth
	 */
	public AppEntityInfo[] getChildrenRecursive()
	{
		return getChildrenRecursive(false);
	}

	/**
	 * @param includeThis true to put this entity first
	 * @return all entities that inherit from this entity, at any depth, parents before their
	 *         children
	 */
	public AppEntityInfo[] getChildrenRecursive(boolean includeThis)
	{
		Vector v = new Vector();
		if (includeThis)
		{
			v.addElement(this);
		}
		addChildren(v);
		AppEntityInfo[] result = new AppEntityInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * Depth first, each child before its own children. With children B and C of this entity and D
	 * under B, the order is B, D, C.
	 */
	private void addChildren(Vector v)
	{
		for (int i = 0; i < children.length; i++)
		{
			v.addElement(children[i]);
			children[i].addChildren(v);
		}
	}

	// ------------------------------------------------------------------ attributes

	/**
	 * @return all attributes of the entity, the inherited ones first
	 */
	public AppAttributeInfo[] getAttributes()
	{
		// Until setRedundantInfo runs, these are only the own attributes.
		return attributes;
	}

	/**
	 * @return the attributes defined on this entity itself
	 */
	public AppAttributeInfo[] getOwnAttributes()
	{
		return ownAttributes;
	}

	/**
	 * Sets the attributes defined on this entity itself.
	 */
	public void setAttributes(AppAttributeInfo[] ownAttributes)
	{
		this.ownAttributes = (ownAttributes == null) ? new AppAttributeInfo[0] : ownAttributes;
		// The inherited attributes are added by setRedundantInfo.
		this.attributes = this.ownAttributes;
	}

	/**
	 * @return the ids of all attributes of the entity
	 */
	public AppOID[] getAttributeIds()
	{
		AppOID[] ids = new AppOID[attributes.length];
		for (int i = 0; i < attributes.length; i++)
		{
			ids[i] = attributes[i].getID();
		}
		return ids;
	}

	/**
	 * @return the attribute of the entity with that name, or null
	 */
	public AppAttributeInfo getAttributeByName(String attributeName)
	{
		// The table is filled by collectAttributes and is empty before linking.
		return (attributeName == null) ? null : (AppAttributeInfo) attributesByName.get(attributeName);
	}

	/**
	 * Resolves an attribute path given by the texts (or names) of its attributes, separated by
	 * ';' (as the field menus build it) or else by '.', from this entity on. Texts are compared
	 * without '&amp;' and case.
	 * @return the path of attribute ids, or null if a part names no attribute
	 */
	public AppOID[] getAttribute(String attributePath)
	{
		if (attributePath == null || attributePath.trim().length() == 0)
		{
			return null;
		}
		// The whole string is tried as one attribute first, so a text that contains '.' or ';'
		// still resolves.
		AppAttributeInfo single = findAttribute(this, attributePath);
		if (single != null)
		{
			return new AppOID[] { single.getID() };
		}
		// Any ';' makes ';' the only separator. "Caller;Org. Unit" then splits into "Caller" and
		// "Org. Unit".
		String separator = (attributePath.indexOf(';') >= 0) ? ";" : ".";
		// StringTokenizer skips empty parts, so "a..b" is read as a and b.
		java.util.StringTokenizer parts = new java.util.StringTokenizer(attributePath, separator);
		Vector path = new Vector();
		AppEntityInfo entity = this;
		while (parts.hasMoreTokens())
		{
			// Each part is looked up on the target of the part before. A part after an attribute
			// without a target entity makes the whole path null.
			AppAttributeInfo attribute = (entity == null) ? null : findAttribute(entity, parts.nextToken());
			if (attribute == null)
			{
				return null;
			}
			path.addElement(attribute.getID());
			entity = attribute.getEntityToInfo();
		}
		AppOID[] oids = new AppOID[path.size()];
		path.copyInto(oids);
		return oids;
	}

	private static AppAttributeInfo findAttribute(AppEntityInfo entity, String text)
	{
		// An exact name match comes first. Then texts and names are compared ignoring case, in
		// attribute order with inherited attributes first.
		String wanted = withoutAmpersand(text).trim();
		AppAttributeInfo byName = entity.getAttributeByName(wanted);
		if (byName != null)
		{
			return byName;
		}
		AppAttributeInfo[] all = entity.getAttributes();
		for (int i = 0; i < all.length; i++)
		{
			String attributeText = AppDictionary.getInstance().getAttributeText(all[i].getID());
			if ((attributeText != null && withoutAmpersand(attributeText).trim().equalsIgnoreCase(wanted))
				|| (all[i].getName() != null && all[i].getName().equalsIgnoreCase(wanted)))
			{
				return all[i];
			}
		}
		return null;
	}

	private static String withoutAmpersand(String text)
	{
		// "&Name" gives "Name" and "A&&B" gives "A&B". A trailing '&' is dropped.
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c != '&')
			{
				s.append(c);
			}
			else if (i + 1 < text.length() && text.charAt(i + 1) == '&')
			{
				s.append('&');
				i++;
			}
		}
		return s.toString();
	}

	/**
	 * Resolves a dotted path of attribute names, for example caller.organization.name, from this
	 * entity on, else a path of their texts as the field menus join them with ';' (getAttribute).
	 * @return the attribute paths the name stands for (one path); an empty array if a name of the
	 *         path is unknown
	 */
	public AppOID[][] getAttribsSetFromAttributeName(String attributeName)
	{
		Vector path = new Vector();
		AppEntityInfo entity = this;
		int start = 0;
		// The test is <= so that a trailing dot yields an empty last part. That part finds no
		// attribute and the text lookup takes over. An empty name ends up as an empty array the
		// same way.
		while (attributeName != null && start <= attributeName.length())
		{
			int end = attributeName.indexOf('.', start);
			String part = (end < 0) ? attributeName.substring(start) : attributeName.substring(start, end);
			AppAttributeInfo attribute = (entity == null) ? null : entity.getAttributeByName(part.trim());
			if (attribute == null)
			{
				// the field menus give the path by the texts of the attributes, separated by ';'
				AppOID[] byText = getAttribute(attributeName);
				// The text lookup starts again from this entity with the whole string, not from
				// the part where the names stopped.
				return (byText == null) ? new AppOID[0][] : new AppOID[][] { byText };
			}
			path.addElement(attribute.getID());
			if (end < 0)
			{
				break;
			}
			entity = attribute.getEntityToInfo();
			start = end + 1;
		}
		// Reached only for a null name.
		if (path.isEmpty())
		{
			return new AppOID[0][];
		}
		AppOID[] oids = new AppOID[path.size()];
		path.copyInto(oids);
		return new AppOID[][] { oids };
	}

	/**
	 * @return the custom fields of the entity
	 */
	public AppAttributeInfo[] getCustomFieldAttributes()
	{
		Vector v = new Vector();
		for (int i = 0; i < attributes.length; i++)
		{
			if (attributes[i].isCustomField())
			{
				v.addElement(attributes[i]);
			}
		}
		AppAttributeInfo[] result = new AppAttributeInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * @return the attributes of other entities that refer to this entity
	 */
	public AppAttributeInfo[] getReferencedAttributeBy()
	{
		return referencedBy;
	}

	/**
	 * @return the entities whose attributes refer to this entity
	 */
	public AppEntityInfo[] getUsedBy()
	{
		Vector v = new Vector();
		for (int i = 0; i < referencedBy.length; i++)
		{
			AppEntityInfo e = referencedBy[i].getEntityInfo();
			if (e != null && !v.contains(e))
			{
				v.addElement(e);
			}
		}
		AppEntityInfo[] result = new AppEntityInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * A relating entity relates objects of other entities: it has at least two references that
	 * are the back references of sets of other entities.
	 * @return those references; null if the entity is no relating entity
	 */
	public AppAttributeInfo[] isRelatingEntity()
	{
		Vector v = new Vector();
		for (int i = 0; i < attributes.length; i++)
		{
			// A reference counts when setRedundantInfo recorded a set that relates to it.
			if (attributes[i].getSystemType() == stReference && attributes[i].getParentOfRelation() != null)
			{
				v.addElement(attributes[i]);
			}
		}
		// With fewer than two such references the result is null, not an empty array.
		if (v.size() < 2)
		{
			return null;
		}
		AppAttributeInfo[] result = new AppAttributeInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	public AppOID getPrimaryKeyID()
	{
		return primaryKeyID;
	}

	public AppOID getLockseqID()
	{
		return lockseqID;
	}

	public AppOID getFunctionalIDAttributeID()
	{
		return functionalIDAttributeID;
	}

	public AppOID getIconAttributeID()
	{
		return iconAttributeID;
	}

	/**
	 * @return the reference to the parent object of the same entity, for a hierarchy; or null
	 */
	public AppOID getParentAttributeID()
	{
		return parentAttributeID;
	}

	/**
	 * @return the set of the history lines of the entity, or null
	 */
	public AppOID getHistoryLineAttributeID()
	{
		return historyLineAttributeID;
	}

	/**
	 * @return the reference to the attachment container of the entity, or null
	 */
	public AppOID getAttachmentAttributeID()
	{
		return attachmentAttributeID;
	}

	/**
	 * @return the reference of the entity to the folder (entity 396748) its objects are kept
	 *         in, or null
	 */
	public AppOID getFolderAttributeID()
	{
		for (int i = 0; i < attributes.length; i++)
		{
			AppEntityInfo to = attributes[i].getEntityToInfo();
			// The first reference to a folder, in attribute order, wins.
			if (attributes[i].getSystemType() == stReference && to != null && to.getID().longValue() == FOLDER_ENTITY)
			{
				return attributes[i].getID();
			}
		}
		return null;
	}

	/**
	 * @return the reference to the template an object was made from, or null
	 */
	public AppOID getTemplateAttributeID()
	{
		return templateAttributeID;
	}

	/**
	 * @return the set of the localized data of the entity, or null
	 */
	public AppOID getAttributeIDLocalizedData()
	{
		return localizedDataAttributeID;
	}

	public AppOID getDefaultShowAttributeID()
	{
		return defaultShowAttributeID;
	}

	public void setDefaultShowAttributeID(AppOID id)
	{
		defaultShowAttributeID = id;
	}

	public AppOID getOrderingAttributeID()
	{
		return orderingAttributeID;
	}

	public void setOrderingAttributeID(AppOID id)
	{
		orderingAttributeID = id;
	}

	public AppOID getSearchAttributeID()
	{
		return searchAttributeID;
	}

	public void setSearchAttributeID(AppOID id)
	{
		searchAttributeID = id;
	}

	public AppOID getFindTableViewID()
	{
		return findTableViewID;
	}

	public void setFindTableViewID(AppOID id)
	{
		findTableViewID = id;
	}

	// ------------------------------------------------------------------ required fields

	/**
	 * @return true if the attribute is required on this entity: always required, or made
	 *         required for the entity
	 */
	public boolean isRequired(AppAttributeInfo attribute)
	{
		if (attribute == null)
		{
			return false;
		}
		return attribute.isAllwaysRequired()
			|| (requiredFields != null && requiredFields.contains(attribute.getID()));
	}

	/**
	 * Makes an attribute required on this entity or not.
	 */
	public void setRequired(AppOID attributeID, boolean required)
	{
		// The vector given to the constructor or setRequiredFields is kept, not copied, so changes
		// here also show in the caller's vector.
		if (requiredFields == null)
		{
			requiredFields = new Vector();
		}
		if (required)
		{
			if (!requiredFields.contains(attributeID))
			{
				requiredFields.addElement(attributeID);
			}
		}
		else
		{
			requiredFields.removeElement(attributeID);
		}
	}

	/**
	 * Sets the ids of the attributes which are required on this entity.
	 */
	public void setRequiredFields(Vector requiredFields)
	{
		this.requiredFields = requiredFields;
	}

	/**
	 * @return true if the lookup of the attribute shows related data
	 */
	public boolean getShowRelatedDataInLookup(AppAttributeInfo attribute)
	{
		return attribute != null && showRelatedDataInLookup != null
			&& showRelatedDataInLookup.contains(attribute.getID());
	}

	/**
	 * Sets the ids of the attributes whose lookups show related data.
	 */
	public void setShowRelatedDataInLookup(Vector showRelatedDataInLookup)
	{
		this.showRelatedDataInLookup = showRelatedDataInLookup;
	}

	// ------------------------------------------------------------------ quick view and search

	public AppFieldInfo[] getQuickView()
	{
		return quickView;
	}

	public void setQuickView(AppFieldInfo[] quickView)
	{
		this.quickView = quickView;
	}

	/**
	 * @return the attributes of the quick view; null if the entity has none
	 */
	public AppAttributeSelection getQuickViewSelection()
	{
		return (quickView == null) ? null : AppFieldInfo.toAttributeSelection(quickView);
	}

	/**
	 * Sets the fields of the quick view.
	 */
	public void setQuickViewSelection(AppFieldInfo[] fields)
	{
		quickView = fields;
	}

	public AppFieldInfo[] getStandardSearch()
	{
		return standardSearch;
	}

	public void setStandardSearch(AppFieldInfo[] standardSearch)
	{
		this.standardSearch = standardSearch;
	}

	/**
	 * @return the attributes of the standard search
	 */
	public AppAttributeSelection getStandardSearchSelection()
	{
		// Unlike getQuickViewSelection, a null standard search is passed on as it is.
		return AppFieldInfo.toAttributeSelection(standardSearch);
	}

	/**
	 * Sets the fields of the standard search.
	 */
	public void setStandardSearchSelection(AppFieldInfo[] fields)
	{
		standardSearch = fields;
	}

	// ------------------------------------------------------------------ ordering

	/**
	 * Entities are ordered by name.
	 */
	public int compareTo(Object other)
	{
		// Anything that is not an entity compares as equal. A null name sorts before any name.
		if (!(other instanceof AppEntityInfo))
		{
			return 0;
		}
		String otherName = ((AppEntityInfo) other).name;
		if (name == null)
		{
			return (otherName == null) ? 0 : -1;
		}
		return (otherName == null) ? 1 : name.compareTo(otherName);
	}

	public String toStringEx()
	{
		return super.toStringEx() + ", name=" + name + ", inheritedFrom=" + inheritedFromID
			+ ", abstract=" + isAbstract + ", code=" + code + ", attributes=" + attributes.length;
	}

	// ------------------------------------------------------------------ linking

	/**
	 * Links the loaded entities and their attributes together: the inheritance tree, the
	 * inherited attributes, the targets and back references of the attributes, and the special
	 * attributes of each entity. Fills the tables of all attributes and of all associations
	 * (references and sets), by id.
	 */
	public static void setRedundantInfo(AppEntityInfo[] entities, AppHashTable attributeList,
		AppHashTable associationList)
	{
		// All entities are indexed first, so links resolve whatever the order of the array.
		Hashtable byID = new Hashtable();
		for (int i = 0; i < entities.length; i++)
		{
			if (entities[i] != null)
			{
				byID.put(entities[i].getID(), entities[i]);
			}
		}

		// inheritance tree
		Hashtable childLists = new Hashtable();
		for (int i = 0; i < entities.length; i++)
		{
			AppEntityInfo e = entities[i];
			if (e == null)
			{
				continue;
			}
			// A parent that is not in the array leaves the entity without a parent, as a root.
			e.inheritedFromInfo = (e.inheritedFromID == null) ? null : (AppEntityInfo) byID.get(e.inheritedFromID);
			if (e.inheritedFromInfo != null)
			{
				Vector v = (Vector) childLists.get(e.inheritedFromInfo.getID());
				if (v == null)
				{
					v = new Vector();
					childLists.put(e.inheritedFromInfo.getID(), v);
				}
				v.addElement(e);
			}
		}
		for (int i = 0; i < entities.length; i++)
		{
			AppEntityInfo e = entities[i];
			if (e == null)
			{
				continue;
			}
			Vector v = (Vector) childLists.get(e.getID());
			e.children = new AppEntityInfo[(v == null) ? 0 : v.size()];
			if (v != null)
			{
				v.copyInto(e.children);
			}
		}

		// attributes: own attributes know their entity and their target entity
		Hashtable allAttributes = new Hashtable();
		for (int i = 0; i < entities.length; i++)
		{
			AppEntityInfo e = entities[i];
			if (e == null)
			{
				continue;
			}
			// The own attribute objects are changed in place: their entity and target are set
			// here.
			for (int j = 0; j < e.ownAttributes.length; j++)
			{
				AppAttributeInfo a = e.ownAttributes[j];
				a.setEntityInfo(e);
				a.setEntityToInfo((a.getEntityToID() == null) ? null : (AppEntityInfo) byID.get(a.getEntityToID()));
				allAttributes.put(a.getID(), a);
				// The caller's tables only gain entries. Entries with the same id are replaced,
				// and none are removed.
				attributeList.put(a.getID(), a);
				if (a.getSystemType() == stReference || a.getSystemType() == stSet)
				{
					associationList.put(a.getID(), a);
				}
			}
		}

		// back references: the reference that a set relates to knows its set
		Hashtable referencedBy = new Hashtable();
		for (Enumeration en = allAttributes.elements(); en.hasMoreElements();)
		{
			AppAttributeInfo a = (AppAttributeInfo) en.nextElement();
			// Cleared first, so a repeated run keeps no back reference from an earlier one.
			a.setParentOfRelation(null);
		}
		for (Enumeration en = allAttributes.elements(); en.hasMoreElements();)
		{
			AppAttributeInfo a = (AppAttributeInfo) en.nextElement();
			if (a.getRelationToParent() != null)
			{
				AppAttributeInfo back = (AppAttributeInfo) allAttributes.get(a.getRelationToParent());
				if (back != null)
				{
					// The reference named by the set's relationToParent gets the set's id as its
					// parentOfRelation.
					back.setParentOfRelation(a.getID());
				}
			}
			if (a.getSystemType() == stReference && a.getEntityToInfo() != null)
			{
				Vector v = (Vector) referencedBy.get(a.getEntityToInfo().getID());
				if (v == null)
				{
					v = new Vector();
					referencedBy.put(a.getEntityToInfo().getID(), v);
				}
				v.addElement(a);
			}
		}

		// inherited attributes and the special attributes, parents first
		for (int i = 0; i < entities.length; i++)
		{
			if (entities[i] != null)
			{
				// A null attribute list marks an entity as not yet collected for
				// collectAttributes. The flags are reset because below they are only ever set to
				// true.
				entities[i].attributes = null;
				entities[i].onlyDetail = false;
				entities[i].historyLine = false;
			}
		}
		for (int i = 0; i < entities.length; i++)
		{
			if (entities[i] != null)
			{
				// collectAttributes handles the parent first on its own, so the order of the array
				// does not matter.
				entities[i].collectAttributes();
			}
		}
		for (int i = 0; i < entities.length; i++)
		{
			AppEntityInfo e = entities[i];
			if (e == null)
			{
				continue;
			}
			Vector v = (Vector) referencedBy.get(e.getID());
			e.referencedBy = new AppAttributeInfo[(v == null) ? 0 : v.size()];
			if (v != null)
			{
				v.copyInto(e.referencedBy);
			}
			AppEntityInfo history = (e.historyLineEntityID == null) ? null : (AppEntityInfo) byID.get(e.historyLineEntityID);
			if (history != null)
			{
				history.historyLine = true;
			}
			for (int j = 0; j < e.ownAttributes.length; j++)
			{
				AppAttributeInfo a = e.ownAttributes[j];
				// A dependent attribute makes its target entity detail-only. A reference of an
				// entity to itself does not.
				if (a.isDependent() && a.getEntityToInfo() != null && a.getEntityToInfo() != e)
				{
					a.getEntityToInfo().onlyDetail = true;
				}
			}
			// Without an initialized data mapping, or without an entry for the entity,
			// usedInDesigner keeps its value.
			AppMapEntityInfo map = AppDataMappingModel.isInitialized() ? AppDataMappingModel.getMapEntityInfo(e.getID()) : null;
			if (map != null)
			{
				e.usedInDesigner = map.isUsedInDesigner();
			}
		}
		// This runs last because setSpecialAttributes needs the full attribute lists of all
		// entities, including the targets used by refersTo.
		for (int i = 0; i < entities.length; i++)
		{
			if (entities[i] != null)
			{
				entities[i].setSpecialAttributes();
				entities[i].inheritDefaultShow();
			}
		}
	}

	/**
	 * An entity without a default show attribute of its own shows the one of the entity it
	 * inherits from, as it has that entity's attributes.
	 */
	private AppOID inheritDefaultShow()
	{
		// An entity named as its own parent is not followed. The parent's default show attribute
		// is filled in by the same call.
		if (defaultShowAttributeID == null && inheritedFromInfo != null && inheritedFromInfo != this)
		{
			defaultShowAttributeID = inheritedFromInfo.inheritDefaultShow();
		}
		return defaultShowAttributeID;
	}

	/**
	 * Puts the inherited attributes before the own attributes (parents first).
	 */
	private void collectAttributes()
	{
		if (attributes != null)
		{
			return;
		}
		attributesByName = new Hashtable();
		// An entity that names itself as its parent is treated as a root.
		if (inheritedFromInfo == null || inheritedFromInfo == this)
		{
			attributes = ownAttributes;
		}
		else
		{
			inheritedFromInfo.collectAttributes();
			AppAttributeInfo[] inherited = inheritedFromInfo.attributes;
			attributes = new AppAttributeInfo[inherited.length + ownAttributes.length];
			System.arraycopy(inherited, 0, attributes, 0, inherited.length);
			System.arraycopy(ownAttributes, 0, attributes, inherited.length, ownAttributes.length);
		}
		for (int i = 0; i < attributes.length; i++)
		{
			if (attributes[i].getName() != null)
			{
				// Own attributes come after the inherited ones, so an own attribute hides an
				// inherited attribute of the same name.
				attributesByName.put(attributes[i].getName(), attributes[i]);
			}
		}
	}

	/**
	 * Finds the attributes of this entity that have a special meaning, by their system type and
	 * their target entity; the first attribute that fits wins.
	 */
	private void setSpecialAttributes()
	{
		primaryKeyID = null;
		lockseqID = null;
		functionalIDAttributeID = null;
		iconAttributeID = null;
		parentAttributeID = null;
		historyLineAttributeID = null;
		attachmentAttributeID = null;
		templateAttributeID = null;
		localizedDataAttributeID = null;
		for (int i = 0; i < attributes.length; i++)
		{
			AppAttributeInfo a = attributes[i];
			long systemType = a.getSystemType();
			AppEntityInfo to = a.getEntityToInfo();
			// The else-if chain gives an attribute at most one of the first four roles. A
			// reference, though, can be parent, template and attachment at once.
			if (systemType == stObjectID && primaryKeyID == null)
			{
				primaryKeyID = a.getID();
			}
			else if (systemType == stLockseq && lockseqID == null)
			{
				lockseqID = a.getID();
			}
			else if (systemType == stFunctionalID && functionalIDAttributeID == null)
			{
				functionalIDAttributeID = a.getID();
			}
			else if (systemType == stIcon && iconAttributeID == null)
			{
				iconAttributeID = a.getID();
			}
			else if (systemType == stReference && to != null)
			{
				// The parent reference points at this entity or one it inherits from.
				if (parentAttributeID == null && isInheritedFrom(to))
				{
					parentAttributeID = a.getID();
				}
				if (templateAttributeID == null && to.getID().longValue() == TEMPLATE_ENTITY)
				{
					templateAttributeID = a.getID();
				}
				if (attachmentAttributeID == null && to.isInheritedFrom(AppOIDPool.getOID(ATTACHMENT_ENTITY)))
				{
					attachmentAttributeID = a.getID();
				}
			}
			else if (systemType == stSet && to != null)
			{
				if (historyLineAttributeID == null && historyLineEntityID != null && to.isInheritedFrom(historyLineEntityID))
				{
					historyLineAttributeID = a.getID();
				}
				// A set counts as localized data when its target entity has a reference to the
				// language entity.
				if (localizedDataAttributeID == null && to.refersTo(LANGUAGE_ENTITY))
				{
					localizedDataAttributeID = a.getID();
				}
			}
		}
	}

	/**
	 * @return true if the entity has a reference to the entity with that id
	 */
	private boolean refersTo(long entityID)
	{
		for (int i = 0; i < attributes.length; i++)
		{
			AppEntityInfo to = attributes[i].getEntityToInfo();
			if (attributes[i].getSystemType() == stReference && to != null && to.getID().longValue() == entityID)
			{
				return true;
			}
		}
		return false;
	}
}
