package com.hp.ifc.rep;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Access rights of a role (entity 202 of the repository): the rights on the entities, possibly
 * per folder (AppItemFolderAccess), the attributes denied on an entity, and the access to the
 * user interface (forms, views, templates, actions and options). The rights of an account are
 * those of a role made by merging the roles of the account (id 0).
 */
public class AppRoleInfo extends AppAbstractInfo
{
	/** the entity of the folders */
	private static final long FOLDER_ENTITY = 396748L;
	/** the entity of the roles */
	private static final long ROLE_ENTITY = 202L;
	/** the entity of the deletion entries that the audit keeps */
	private static final long AUDIT_ENTITY = 633318734364993L;
	/** the general setting that activates the access per folder */
	private static final long FOLDER_ACCESS_SETTING = 281480611561473L;
	/** the entity of the defaults chosen by an account */
	private static final long ACCOUNT_DEFAULTS_ENTITY = 281481151971329L;

	/**
	 * These are role ids as Long, kept once each, and they are looked up in the role table only at
	 * merge time.
	 */
	private Vector rolesToInclude = new Vector();
	/**
	 * Maps entity id to the rights on all objects of that entity (folderID null).
	 */
	private Hashtable entityAccess = new Hashtable();
	/**
	 * Maps entity id to a table of folder id to rights; an entity gets an entry only once it has a
	 * folder right.
	 */
	private Hashtable folderAccess = new Hashtable();
	private Hashtable attributeAccess = new Hashtable();
	/**
	 * Maps folder id to its parent folder id. Root folders are absent, so a walk up the tree ends
	 * at null.
	 */
	private Hashtable folderParents = new Hashtable();
	private UIAccess uiAccess = new UIAccess();

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppRoleInfo()
	{
	}

	public AppRoleInfo(AppOID id)
	{
		super(id);
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// The version int written by save is read and ignored; it must stay before the fields, as
		// in save.
		stream.readInt();
		loadFields(stream, AppRoleInfo.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		saveFields(stream, AppRoleInfo.class);
	}

	// ------------------------------------------------------------------ building

	/**
	 * @return the access to the user interface
	 */
	public UIAccess getUIAccess()
	{
		return uiAccess;
	}

	/**
	 * Adds a role whose rights this role gets by merge.
	 */
	public void addRoleToInclude(long roleID)
	{
		Long id = new Long(roleID);
		if (!rolesToInclude.contains(id))
		{
			rolesToInclude.addElement(id);
		}
	}

	/**
	 * Adds rights on an entity, for all its objects or for one folder.
	 */
	public void setItemFolderAccess(AppItemFolderAccess access)
	{
		// A second right for the same key is merged into the stored object rather than replacing
		// it, so the stored object is changed in place.
		if (access.folderID == null)
		{
			AppItemFolderAccess old = (AppItemFolderAccess) entityAccess.get(access.entityID);
			if (old == null)
			{
				entityAccess.put(access.entityID, access);
			}
			else
			{
				old.merge(access);
			}
		}
		else
		{
			Hashtable folders = (Hashtable) folderAccess.get(access.entityID);
			if (folders == null)
			{
				folders = new Hashtable();
				folderAccess.put(access.entityID, folders);
			}
			AppItemFolderAccess old = (AppItemFolderAccess) folders.get(access.folderID);
			if (old == null)
			{
				folders.put(access.folderID, access);
			}
			else
			{
				old.merge(access);
			}
		}
	}

	/**
	 * Sets the access to an attribute of an entity: 0 allowed, 1 denied.
	 */
	public void setAttributeAccess(AppOID entityID, AppOID attributeID, int access)
	{
		Hashtable attributes = (Hashtable) attributeAccess.get(entityID);
		if (attributes == null)
		{
			attributes = new Hashtable();
			attributeAccess.put(entityID, attributes);
		}
		// A later call overwrites an earlier one; only the value 1 counts as denied.
		attributes.put(attributeID, new Integer(access));
	}

	/**
	 * Gives this role the rights of the roles to include: a right given by one of them is given;
	 * an attribute is denied only when every included role denies it.
	 * @param session the session (not used for the merge itself)
	 * @param roles all roles by id
	 */
	public void merge(AppSession session, AppHashTable roles)
	{
		Vector merged = new Vector();
		// Ids with no role in the table are skipped silently.
		for (int i = 0; i < rolesToInclude.size(); i++)
		{
			AppRoleInfo role = (AppRoleInfo) roles.get(new AppOID(((Long) rolesToInclude.elementAt(i)).longValue()));
			if (role != null)
			{
				merged.addElement(role);
			}
		}
		for (int i = 0; i < merged.size(); i++)
		{
			AppRoleInfo role = (AppRoleInfo) merged.elementAt(i);
			for (Enumeration e = role.entityAccess.elements(); e.hasMoreElements();)
			{
				// Copies are stored because setItemFolderAccess keeps the object and later merges
				// into it; storing the included role's own object would alter that role.
				setItemFolderAccess(((AppItemFolderAccess) e.nextElement()).copy());
			}
			for (Enumeration e = role.folderAccess.elements(); e.hasMoreElements();)
			{
				for (Enumeration f = ((Hashtable) e.nextElement()).elements(); f.hasMoreElements();)
				{
					setItemFolderAccess(((AppItemFolderAccess) f.nextElement()).copy());
				}
			}
			uiAccess.merge(role.uiAccess);
		}
		// an attribute stays denied only if all included roles deny it
		for (int i = 0; i < merged.size(); i++)
		{
			AppRoleInfo role = (AppRoleInfo) merged.elementAt(i);
			for (Enumeration e = role.attributeAccess.keys(); e.hasMoreElements();)
			{
				AppOID entityID = (AppOID) e.nextElement();
				Hashtable attributes = (Hashtable) role.attributeAccess.get(entityID);
				for (Enumeration a = attributes.keys(); a.hasMoreElements();)
				{
					AppOID attributeID = (AppOID) a.nextElement();
					boolean deniedByAll = true;
					// The check stops at the first role that does not deny, and a role that does
					// not mention the attribute counts as allowing it. Example: A and B deny x, C
					// says nothing about x, so x is not set to denied.
					for (int j = 0; j < merged.size() && deniedByAll; j++)
					{
						deniedByAll = ((AppRoleInfo) merged.elementAt(j)).isAttributeDenied(entityID, attributeID);
					}
					if (deniedByAll)
					{
						// Only denials are written here, and this role's own entries that no
						// included role mentions keep their value.
						setAttributeAccess(entityID, attributeID, 1);
					}
				}
			}
		}
	}

	/**
	 * Reads the folder tree, so that the rights on a folder also hold for its subfolders.
	 * @param session the session
	 * @param folders the folders (id, parent id); null when folder access is not active
	 */
	public void initialize(AppSession session, AppRecordset folders)
	{
		// The tree is reset first, so even a null recordset drops the previous tree.
		folderParents = new Hashtable();
		if (folders == null)
		{
			return;
		}
		try
		{
			if (folders.getRecordCount() > 0)
			{
				// Field 0 is the folder id and field 1 its parent.
				AppField id = folders.getField(0);
				AppField parent = folders.getField(1);
				folders.moveFirst();
				while (!folders.getEOF())
				{
					// A parent of 0 or less marks a root folder, which is not stored.
					if (parent.getLong() > 0)
					{
						folderParents.put(new AppOID(id.getLong()), new AppOID(parent.getLong()));
					}
					folders.moveNext();
				}
			}
		}
		finally
		{
			// The recordset is released on every path, also when it is empty or reading fails.
			folders.release();
		}
	}

	// ------------------------------------------------------------------ roles of the system

	/**
	 * @return true in the kernel designer
	 */
	public static boolean isKernelDesigner()
	{
		return AppCompilerDirectives.KERNELDESIGNER;
	}

	/**
	 * @return true in the application designer (and the kernel designer)
	 */
	public static boolean isApplicationDesigner()
	{
		return AppCompilerDirectives.APPDESIGNER || AppCompilerDirectives.KERNELDESIGNER;
	}

	/**
	 * @return true if the role administers the system: it may change the roles
	 */
	public boolean isSystemAdministrator()
	{
		// Administration is defined here as the right to modify role objects.
		return modifyAllowed(AppObjectModel.getEntityInfo(ROLE_ENTITY));
	}

	/**
	 * @return true if the role audits the system: it may view the deletion entries of the audit
	 */
	public boolean isAuditor()
	{
		return viewAllowed(AppObjectModel.getEntityInfo(AUDIT_ENTITY));
	}

	// ------------------------------------------------------------------ rights on entities

	/**
	 * @return the rights of the role on all objects of the entity (or of the entity it
	 *         inherits from), or null
	 */
	private AppItemFolderAccess getAccess(AppEntityInfo entity)
	{
		// The nearest entity up the inheritance chain that has rights wins; its rights are not
		// combined with those of its ancestors.
		for (AppEntityInfo e = entity; e != null; e = e.getInheritedFromInfo())
		{
			AppItemFolderAccess access = (AppItemFolderAccess) entityAccess.get(e.getID());
			if (access != null)
			{
				return access;
			}
		}
		return null;
	}

	/**
	 * @return the rights of the role on the objects of the entity in the folder or its nearest
	 *         parent folder that has rights, or null
	 */
	private AppItemFolderAccess getFolderAccess(AppEntityInfo entity, AppOID folder)
	{
		for (AppEntityInfo e = entity; e != null; e = e.getInheritedFromInfo())
		{
			Hashtable folders = (Hashtable) folderAccess.get(e.getID());
			if (folders != null)
			{
				// For each entity level, the folder and then its ancestors are tried before moving
				// to the inherited entity. Example: the entity has rights on parent folder P and
				// its base entity has rights on folder F itself; P wins.
				for (AppOID f = folder; f != null; f = (AppOID) folderParents.get(f))
				{
					AppItemFolderAccess access = (AppItemFolderAccess) folders.get(f);
					if (access != null)
					{
						return access;
					}
				}
			}
		}
		return null;
	}

	/**
	 * @return the rights of the role on one object: those of its folder when folder access is
	 *         active and the object lies in a folder with rights, else those on the entity
	 */
	private AppItemFolderAccess getAccess(AppEntityInfo entity, IAppEntity object)
	{
		// The entity rights are used when folder access is off, the entity has no folder
		// reference, the object's folder value is not an AppOID, or no folder on its path has
		// rights.
		if (object != null && getFolderEntitlement())
		{
			AppOID folderAttribute = getFolderAttribute(entity);
			if (folderAttribute != null)
			{
				Object folder = object.getValue(folderAttribute.longValue());
				if (folder instanceof AppOID)
				{
					AppItemFolderAccess access = getFolderAccess(entity, (AppOID) folder);
					if (access != null)
					{
						return access;
					}
				}
			}
		}
		return getAccess(entity);
	}

	/**
	 * @return the reference of the entity to its folder, or null
	 */
	private static AppOID getFolderAttribute(AppEntityInfo entity)
	{
		// The first reference to the folder entity is used, and any others are ignored.
		AppAttributeInfo[] attributes = entity.getAttributes();
		for (int i = 0; i < attributes.length; i++)
		{
			AppEntityInfo to = attributes[i].getEntityToInfo();
			if (attributes[i].getSystemType() == AppEntityInfo.stReference && to != null
				&& to.getID().longValue() == FOLDER_ENTITY)
			{
				return attributes[i].getID();
			}
		}
		return null;
	}

	/**
	 * Tells whether some folder of the entity gives the right.
	 */
	private boolean anyFolder(AppEntityInfo entity, int right)
	{
		// While folder access is off, rights given per folder count for nothing here.
		if (!getFolderEntitlement())
		{
			return false;
		}
		for (AppEntityInfo e = entity; e != null; e = e.getInheritedFromInfo())
		{
			Hashtable folders = (Hashtable) folderAccess.get(e.getID());
			if (folders != null)
			{
				for (Enumeration en = folders.elements(); en.hasMoreElements();)
				{
					if (has((AppItemFolderAccess) en.nextElement(), right))
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * These are the right codes for has(); any value other than 0 to 3 is checked as the template
	 * right.
	 */
	private static final int VIEW = 0;
	private static final int MODIFY = 1;
	private static final int INSERT = 2;
	private static final int DELETE = 3;
	private static final int TEMPLATE = 4;

	private static boolean has(AppItemFolderAccess access, int right)
	{
		// Missing rights deny.
		if (access == null)
		{
			return false;
		}
		switch (right)
		{
			case VIEW:
				return access.viewAllowed();
			case MODIFY:
				return access.modifyAllowed();
			case INSERT:
				return access.insertAllowed();
			case DELETE:
				return access.deleteAllowed();
			default:
				return access.modifyTemplateAllowed();
		}
	}

	/**
	 * The role has a right on an entity when the rights on the entity or on one of its folders
	 * give it; on an abstract entity also when one of the entities inheriting from it has it.
	 */
	private boolean allowed(AppEntityInfo entity, int right)
	{
		if (entity == null)
		{
			return false;
		}
		// At entity level, a right in any folder is enough, whether or not that folder holds
		// objects.
		if (has(getAccess(entity), right) || anyFolder(entity, right))
		{
			return true;
		}
		// The children are searched recursively, so a tree of abstract entities is allowed if any
		// entity below it has the right.
		if (entity.isAbstract())
		{
			AppEntityInfo[] children = entity.getChildren();
			for (int i = 0; i < children.length; i++)
			{
				if (allowed(children[i], right))
				{
					return true;
				}
			}
		}
		return false;
	}

	private boolean isAttributeDenied(AppOID entityID, AppOID attributeID)
	{
		Hashtable attributes = (Hashtable) attributeAccess.get(entityID);
		if (attributes == null)
		{
			return false;
		}
		Integer access = (Integer) attributes.get(attributeID);
		// A missing entry or any value other than 1 allows.
		return access != null && access.intValue() == 1;
	}

	/**
	 * @return true if the attribute is denied on the entity or on an entity it inherits from
	 */
	private boolean isAttributeDenied(AppEntityInfo entity, AppAttributeInfo attribute)
	{
		// A null attribute is never denied, so the entity right alone decides.
		if (attribute == null)
		{
			return false;
		}
		for (AppEntityInfo e = entity; e != null; e = e.getInheritedFromInfo())
		{
			if (isAttributeDenied(e.getID(), attribute.getID()))
			{
				return true;
			}
		}
		return false;
	}

	public boolean viewAllowed(AppEntityInfo entity)
	{
		return allowed(entity, VIEW);
	}

	public boolean viewAllowed(AppEntityInfo entity, AppAttributeInfo attribute)
	{
		return viewAllowed(entity) && !isAttributeDenied(entity, attribute);
	}

	public boolean viewAllowed(AppEntityInfo entity, IAppEntity object)
	{
		// Object checks look neither at child entities nor at folders other than the object's own
		// path.
		return has(getAccess(entity, object), VIEW);
	}

	public boolean modifyAllowed(AppEntityInfo entity)
	{
		return allowed(entity, MODIFY);
	}

	public boolean modifyAllowed(AppEntityInfo entity, AppAttributeInfo attribute)
	{
		return modifyAllowed(entity) && !isAttributeDenied(entity, attribute);
	}

	public boolean modifyAllowed(AppEntityInfo entity, IAppEntity object)
	{
		return has(getAccess(entity, object), MODIFY);
	}

	public boolean insertAllowed(AppEntityInfo entity)
	{
		return allowed(entity, INSERT);
	}

	/**
	 * @return true if the role may add objects of the entity under the parent object (in the
	 *         parent's folder)
	 */
	public boolean insertAllowed(AppEntityInfo entity, IAppEntity parent)
	{
		if (parent == null)
		{
			return insertAllowed(entity);
		}
		// Besides the right to insert the entity, the role needs the right to modify the parent
		// object, judged by the parent's folder rights where these apply.
		return has(getAccess(parent.getEntityInfo(), parent), MODIFY) && insertAllowed(entity);
	}

	public boolean deleteAllowed(AppEntityInfo entity)
	{
		return allowed(entity, DELETE);
	}

	public boolean deleteAllowed(AppEntityInfo entity, IAppEntity object)
	{
		return has(getAccess(entity, object), DELETE);
	}

	public boolean modifyTemplateAllowed(AppEntityInfo entity)
	{
		return allowed(entity, TEMPLATE);
	}

	/**
	 * @return true if the role may add objects of the entity in the folder
	 */
	public boolean insertFolderAllowed(AppEntityInfo entity, AppOID folder)
	{
		if (!getFolderEntitlement() || folder == null)
		{
			return insertAllowed(entity);
		}
		AppItemFolderAccess access = getFolderAccess(entity, folder);
		// A folder with rights on its path decides alone. Otherwise only the entity's direct
		// rights count, not other folders or child entities.
		return (access != null) ? access.insertAllowed() : has(getAccess(entity), INSERT);
	}

	/**
	 * @return true if the role may add objects of the entity outside any folder
	 */
	public boolean insertRootAllowed(AppEntityInfo entity)
	{
		// Unlike insertAllowed(entity), folder rights and child entities are not considered.
		return has(getAccess(entity), INSERT);
	}

	/**
	 * @return true if the role may change objects of the entity outside any folder
	 */
	public boolean modifyRootAllowed(AppEntityInfo entity)
	{
		return has(getAccess(entity), MODIFY);
	}

	// ------------------------------------------------------------------ folders

	/**
	 * @return true if the rights of the role depend on the folders: folder access is active and
	 *         the role has rights per folder
	 */
	public boolean getFolderEntitlement()
	{
		// A role without folder rights ignores the setting, and the setting is read only when the
		// role has folder rights.
		return !folderAccess.isEmpty() && AppGeneralSettings.getValueAsBoolean(FOLDER_ACCESS_SETTING);
	}

	/**
	 * @return the folders in which the role may view objects of the entity
	 */
	public AppOID[] getViewFolders(AppEntityInfo entity)
	{
		Vector v = new Vector();
		for (AppEntityInfo e = entity; e != null; e = e.getInheritedFromInfo())
		{
			Hashtable folders = (Hashtable) folderAccess.get(e.getID());
			if (folders != null)
			{
				for (Enumeration en = folders.elements(); en.hasMoreElements();)
				{
					AppItemFolderAccess access = (AppItemFolderAccess) en.nextElement();
					// Folder rights of inherited entities are included as well, and each folder id
					// is added once.
					if (access.viewAllowed() && !v.contains(access.folderID))
					{
						v.addElement(access.folderID);
					}
				}
			}
		}
		// subfolders of a viewable folder are viewable unless they have rights of their own
		for (Enumeration en = folderParents.keys(); en.hasMoreElements();)
		{
			AppOID folder = (AppOID) en.nextElement();
			if (!v.contains(folder))
			{
				// Only folders with a parent are scanned here, as roots are not in folderParents.
				// The lookup walks up to the nearest folder with rights, so a subfolder whose own
				// rights deny viewing stays out.
				AppItemFolderAccess access = getFolderAccess(entity, folder);
				if (access != null && access.viewAllowed())
				{
					v.addElement(folder);
				}
			}
		}
		AppOID[] result = new AppOID[v.size()];
		v.copyInto(result);
		return result;
	}

	/**
	 * Restricts a query on the objects of the entity to the objects the role may view: those
	 * in a viewable folder and, when the role may view the entity itself, those outside any
	 * folder.
	 * @param object an object of the entity whose query is built
	 * @param where the where clause to add the restriction to
	 */
	public void getWhereFolder(IAppEntity object, AppWhere where)
	{
		if (!getFolderEntitlement())
		{
			return;
		}
		AppEntityInfo entity = object.getEntityInfo();
		AppOID folderAttribute = getFolderAttribute(entity);
		if (folderAttribute == null)
		{
			return;
		}
		AppWhere folders = new AppWhere();
		// The folders that may be viewed go under key 1 of a nested clause, and the whole clause
		// under key 1 of the caller's where.
		folders.putValue(1, new AppCriterium(new AppOID[] { folderAttribute }, getViewFolders(entity)));
		// Objects with no folder are added only for a view right on the entity itself, not for one
		// given by a folder.
		if (has(getAccess(entity), VIEW))
		{
			AppCriterium none = new AppCriterium(new AppOID[] { folderAttribute }, null);
			folders.putValue(2, none);
		}
		where.putValue(1, new AppCriterium(folders));
	}

	// ------------------------------------------------------------------ attributes and entities shown

	/**
	 * @return true if the attribute may be offered: it is no custom field, or an active one
	 */
	public boolean isLicensedForThisAttribute(AppAttributeInfo attribute)
	{
		if (attribute == null)
		{
			return false;
		}
		// An inactive custom field is refused, as is a reference to an inactive custom entity.
		if (attribute.isCustomField() && !attribute.isCustomFieldActivate())
		{
			return false;
		}
		AppEntityInfo to = attribute.getEntityToInfo();
		return to == null || !to.isCustomEntity() || to.isCustomEntityActivate();
	}

	/**
	 * @return true if the entity is shown in the console: the role may view it, and it is no
	 *         repository entity (except in the kernel designer)
	 */
	public boolean isShowInConsole(AppEntityInfo entity)
	{
		// Entities used in the designer are hidden except in the kernel designer.
		return viewAllowed(entity) && (!entity.isUsedInDesigner() || isKernelDesigner());
	}

	/**
	 * @return true if the entity is offered in the advanced find: it is shown in the console and
	 *         is no detail only
	 */
	public boolean isShowInAdvancedFind(AppEntityInfo entity)
	{
		return isShowInConsole(entity) && !entity.isOnlyDetail();
	}

	// ------------------------------------------------------------------ user interface

	public boolean changeOptionsAllowed()
	{
		return uiAccess.changeOptionsAllowed;
	}

	public boolean customizeToolbarAllowed()
	{
		return uiAccess.customizeToolbarAllowed;
	}

	public boolean defineShortcutGroupAllowed()
	{
		return uiAccess.defineShortcutGroupAllowed;
	}

	public boolean defineShortcutsAllowed()
	{
		return uiAccess.defineShortcutsAllowed;
	}

	public boolean defineViewsAllowed()
	{
		return uiAccess.defineViewsAllowed;
	}

	public boolean internetBrowserAllowed()
	{
		return uiAccess.internetBrowserAllowed;
	}

	public boolean updateAllAllowed()
	{
		return uiAccess.updateAllAllowed;
	}

	public boolean customizeSystemViewsAllowed()
	{
		return uiAccess.customizeSystemViewsAllowed;
	}

	/**
	 * @return true if the role may combine the conditions of a filter with OR and NOT: a role
	 *         that may define views may define their filters
	 */
	public boolean ORFilterAllowed()
	{
		return defineViewsAllowed();
	}

	/**
	 * @return true if the role may use the view
	 */
	public boolean accessToView(IAppViewInfo view)
	{
		return view != null && uiAccess.views.contains(view.getID());
	}

	/**
	 * @return true if the role may use the template
	 */
	public boolean accessToTemplate(AppTemplateInfo template)
	{
		return template != null && uiAccess.templates.contains(template.getID());
	}

	/**
	 * @return true if the role may use the form
	 */
	public boolean accessToForm(AppOID form)
	{
		// A null id gives false, since add never stores null.
		return uiAccess.forms.contains(form);
	}

	/**
	 * @return true if the role may use the action
	 */
	public boolean accessToAction(AppOID action)
	{
		return uiAccess.actions.contains(action);
	}

	/**
	 * @return the default form of the entity: the one chosen by the account, else the role's,
	 *         else the first form of the entity the role may use; null if there is none
	 */
	public AppFormInfo getDefaultForm(AppEntityInfo entity)
	{
		if (entity == null)
		{
			return null;
		}
		// The account's choice comes before the role's. An id whose form cannot be found falls
		// through to the first usable form.
		AppOID id = (AppOID) uiAccess.accountForms.get(entity.getID());
		if (id == null)
		{
			id = (AppOID) uiAccess.defaultForms.get(entity.getID());
		}
		AppFormInfo form = (id == null) ? null : AppForms.getFormInfo(id);
		if (form != null)
		{
			return form;
		}
		AppFormInfo[] forms = AppForms.getForms();
		// Forms are tried in the order AppForms returns them.
		for (int i = 0; i < forms.length; i++)
		{
			if (entity.getID().equals(forms[i].getEntityInfoID()) && accessToForm(forms[i].getID()))
			{
				return forms[i];
			}
		}
		return null;
	}

	/**
	 * @return the default template of the entity: the one chosen by the account, else the
	 *         role's; or null
	 */
	public AppOID getDefaultTemplate(AppEntityInfo entity)
	{
		if (entity == null)
		{
			return null;
		}
		AppOID id = (AppOID) uiAccess.accountTemplates.get(entity.getID());
		return (id != null) ? id : (AppOID) uiAccess.defaultTemplates.get(entity.getID());
	}

	/**
	 * @return the default view of the entity: the one chosen by the account, else the role's;
	 *         or null
	 */
	public AppOID getDefaultView(AppEntityInfo entity)
	{
		if (entity == null)
		{
			return null;
		}
		AppOID id = (AppOID) uiAccess.accountViews.get(entity.getID());
		if (id != null)
		{
			return id;
		}
		// Default views are not kept per entity, so the first one whose entity matches is taken.
		// Views that cannot be found, or that have no entity, are skipped.
		for (int i = 0; i < uiAccess.defaultViews.size(); i++)
		{
			IAppViewInfo view = com.hp.ifc.rep.views.AppViews.getView((AppOID) uiAccess.defaultViews.elementAt(i));
			if (view != null && view.getEntityInfo() != null && view.getEntityInfo().getID().equals(entity.getID()))
			{
				return view.getID();
			}
		}
		return null;
	}

	public String toStringEx()
	{
		return super.toStringEx() + ", roles=" + rolesToInclude + ", entities=" + entityAccess.size()
			+ ", folderEntities=" + folderAccess.size();
	}

	/**
	 * The access of a role to the user interface: the options it may use, the forms, views,
	 * templates and actions it may use, the defaults of the role per entity, and the defaults
	 * the account chose per entity.
	 */
	public static class UIAccess implements java.io.Serializable
	{
		/**
		 * These fields are package-private and are read directly by AppRoleInfo.
		 */
		boolean changeOptionsAllowed;
		boolean customizeToolbarAllowed;
		boolean defineShortcutGroupAllowed;
		boolean defineShortcutsAllowed;
		boolean defineViewsAllowed;
		boolean internetBrowserAllowed;
		boolean updateAllAllowed;
		boolean customizeSystemViewsAllowed;
		Vector forms = new Vector();
		Vector views = new Vector();
		Vector templates = new Vector();
		Vector actions = new Vector();
		Hashtable defaultForms = new Hashtable();
		Hashtable defaultTemplates = new Hashtable();
		Vector defaultViews = new Vector();
		Hashtable accountForms = new Hashtable();
		Hashtable accountTemplates = new Hashtable();
		Hashtable accountViews = new Hashtable();

		public void setChangeOptionsAllowed(boolean b)
		{
			changeOptionsAllowed = b;
		}

		public void setCustomizeToolbarAllowed(boolean b)
		{
			customizeToolbarAllowed = b;
		}

		public void setDefineShortcutGroupAllowed(boolean b)
		{
			defineShortcutGroupAllowed = b;
		}

		public void setDefineShortcutsAllowed(boolean b)
		{
			defineShortcutsAllowed = b;
		}

		public void setDefineViewsAllowed(boolean b)
		{
			defineViewsAllowed = b;
		}

		public void setInternetBrowserAllowed(boolean b)
		{
			internetBrowserAllowed = b;
		}

		public void setUpdateAllAllowed(boolean b)
		{
			updateAllAllowed = b;
		}

		public void setCustomizeSystemViewsAllowed(boolean b)
		{
			customizeSystemViewsAllowed = b;
		}

		/**
		 * Each id is kept once, and null is dropped.
		 */
		private static void add(Vector v, AppOID id)
		{
			if (id != null && !v.contains(id))
			{
				v.addElement(id);
			}
		}

		public void setFormAccess(AppOID form)
		{
			add(forms, form);
		}

		public void setViewAccess(AppOID view)
		{
			add(views, view);
		}

		public void setTemplateAccess(AppOID template)
		{
			add(templates, template);
		}

		public void setActionAccess(AppOID action)
		{
			add(actions, action);
		}

		/**
		 * Makes the form the role's default form of the entity.
		 */
		public void setDefaultForm(AppOID entityID, AppOID form)
		{
			// A later call replaces the earlier default of the entity.
			defaultForms.put(entityID, form);
		}

		/**
		 * Makes the template the role's default template of the entity.
		 */
		public void setDefaultTemplate(AppOID entityID, AppOID template)
		{
			defaultTemplates.put(entityID, template);
		}

		/**
		 * Makes the view a default view of the role (for the entity of the view).
		 */
		public void setDefaultView(AppOID view)
		{
			add(defaultViews, view);
		}

		/**
		 * Sets the form the account chose as default for the entity; null removes it.
		 */
		public void setDefaultFormAccount(AppOID entityID, AppOID form)
		{
			put(accountForms, entityID, form);
		}

		/**
		 * Sets the template the account chose as default for the entity; null removes it.
		 */
		public void setDefaultTemplateAccount(AppOID entityID, AppOID template)
		{
			put(accountTemplates, entityID, template);
		}

		/**
		 * Sets the view the account chose as default for the entity; null removes it.
		 */
		public void setDefaultViewAccount(AppOID entityID, AppOID view)
		{
			put(accountViews, entityID, view);
		}

		private static void put(Hashtable table, AppOID key, AppOID value)
		{
			// Hashtable rejects null values, so null is taken to mean removal.
			if (value == null)
			{
				table.remove(key);
			}
			else
			{
				table.put(key, value);
			}
		}

		/**
		 * Stores the form the account of the session chose as default for the entity (entity
		 * 281481151971329) and uses it.
		 */
		public void saveDefaultFormAccount(AppSession session, AppOID entityID, AppOID form)
		{
			// The default is stored before it is used in memory, so a failed save leaves the
			// in-memory default unchanged.
			saveAccountDefault(session, entityID, 281481151971340L, form);
			setDefaultFormAccount(entityID, form);
		}

		/**
		 * Stores the template the account of the session chose as default for the entity and
		 * uses it.
		 */
		public void saveDefaultTemplateAccount(AppSession session, AppOID entityID, AppOID template)
		{
			saveAccountDefault(session, entityID, 281481151971342L, template);
			setDefaultTemplateAccount(entityID, template);
		}

		/**
		 * Stores the view the account of the session chose as default for the entity and uses
		 * it.
		 */
		public void saveDefaultViewAccount(AppSession session, AppOID entityID, AppOID view)
		{
			saveAccountDefault(session, entityID, 281481151971344L, view);
			setDefaultViewAccount(entityID, view);
		}

		/**
		 * Sets one default (form, template or view attribute) in the account's defaults of the
		 * entity, creating that row when the account has none.
		 */
		private static void saveAccountDefault(AppSession session, AppOID entityID, long attribute, AppOID value)
		{
			AppEntityHome home = session.getEntityHome(new AppOID(ACCOUNT_DEFAULTS_ENTITY));
			AppAttributeSelection selection = new AppAttributeSelection();
			// rs.getFields()[0] below reads the first selected attribute as the row id, so 21L
			// must stay first.
			selection.putValue(21L);
			selection.putValue(attribute);
			AppWhere where = new AppWhere(281481151971346L, session.getAccountID());
			where.putValue(1, new AppCriterium(281481151971348L, entityID));
			AppRecordset rs = home.load(selection, where);
			IAppEntity entity;
			try
			{
				// Only the first matching row is used. When there is none, a new row is filled
				// with the account and the entity.
				if (rs.getRecordCount() > 0)
				{
					rs.moveFirst();
					entity = home.open(new AppOID(rs.getFields()[0].getLong()), selection);
				}
				else
				{
					entity = home.openNew(selection);
					entity.setValue(281481151971346L, session.getAccountID());
					entity.setValue(281481151971348L, entityID);
				}
			}
			finally
			{
				// The recordset is released before editing, also when opening the row fails.
				rs.release();
			}
			entity.beginEdit();
			entity.setValue(attribute, value);
			entity.saveEdit();
		}

		/**
		 * Adds the access of another role: an option given by either is given.
		 */
		void merge(UIAccess other)
		{
			// Each option is given if either role gives it.
			changeOptionsAllowed |= other.changeOptionsAllowed;
			customizeToolbarAllowed |= other.customizeToolbarAllowed;
			defineShortcutGroupAllowed |= other.defineShortcutGroupAllowed;
			defineShortcutsAllowed |= other.defineShortcutsAllowed;
			defineViewsAllowed |= other.defineViewsAllowed;
			internetBrowserAllowed |= other.internetBrowserAllowed;
			updateAllAllowed |= other.updateAllAllowed;
			customizeSystemViewsAllowed |= other.customizeSystemViewsAllowed;
			addAll(forms, other.forms);
			addAll(views, other.views);
			addAll(templates, other.templates);
			addAll(actions, other.actions);
			addAll(defaultViews, other.defaultViews);
			// The first merged role's defaults win, and later roles only fill entities not yet
			// set. Account defaults are not merged.
			putAbsent(defaultForms, other.defaultForms);
			putAbsent(defaultTemplates, other.defaultTemplates);
		}

		private static void addAll(Vector to, Vector from)
		{
			for (int i = 0; i < from.size(); i++)
			{
				add(to, (AppOID) from.elementAt(i));
			}
		}

		private static void putAbsent(Hashtable to, Hashtable from)
		{
			for (Enumeration e = from.keys(); e.hasMoreElements();)
			{
				Object key = e.nextElement();
				if (!to.containsKey(key))
				{
					to.put(key, from.get(key));
				}
			}
		}
	}
}
