package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppAbstractInfoManager;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;

import java.lang.reflect.Constructor;
import java.util.Vector;

/**
 * Holds the views: those stored in the repository (loaded through AppSrvRepository.loadInfos)
 * and the system views the program adds. The views are stored in the entity the view access of
 * the roles refers to.
 */
public final class AppViews extends AppAbstractInfoManager
{
	/** the reference of a view access of a role to its view */
	private static final long VIEW_ACCESS_VIEW = 2848784393L;

	/**
	 * Created when the class loads. The views themselves are loaded on first use.
	 */
	private static final AppViews singleton = new AppViews();

	public static final String REVISION = "$Revision: 1 $";

	private AppViews()
	{
	}

	public static AppViews getSingleton()
	{
		return singleton;
	}

	/**
	 * @return the entity the views are stored in
	 */
	public AppOID getEntityID()
	{
		// Null when the attribute is not in the object model or has no target entity.
		AppAttributeInfo access = AppObjectModel.getAttributeInfo(VIEW_ACCESS_VIEW);
		return (access == null || access.getEntityToInfo() == null) ? null : access.getEntityToInfo().getID();
	}

	protected String getInfoClassName()
	{
		return IAppViewInfo.class.getName();
	}

	private static IAppInfo[] infos()
	{
		// Initializes lazily on first access, passing null.
		if (!singleton.isInitialized())
		{
			singleton.initialize(null);
		}
		return singleton.getInfos();
	}

	/**
	 * @return the view, or null
	 */
	public static IAppViewInfo getView(AppOID id)
	{
		if (!singleton.isInitialized())
		{
			singleton.initialize(null);
		}
		return (IAppViewInfo) singleton.getInfo(id);
	}

	/**
	 * @return all views
	 */
	public static IAppViewInfo[] getViews()
	{
		IAppInfo[] all = infos();
		IAppViewInfo[] views = new IAppViewInfo[all.length];
		// Copies into an IAppViewInfo[] so callers get that array type. An info that is not an
		// IAppViewInfo makes arraycopy throw ArrayStoreException.
		System.arraycopy(all, 0, views, 0, all.length);
		return views;
	}

	/**
	 * Adds a view of the program (not stored).
	 */
	public static void addView(IAppViewInfo view)
	{
		if (!singleton.isInitialized())
		{
			singleton.initialize(null);
		}
		singleton.addInfo(view);
	}

	/**
	 * @return the ids of the views of the entity that have one of the types
	 */
	public static AppOID[] getEntityViewIDs(AppOID entityID, int[] types)
	{
		IAppInfo[] all = infos();
		Vector ids = new Vector();
		for (int i = 0; i < all.length; i++)
		{
			IAppViewInfo view = (IAppViewInfo) all[i];
			// Views without an entity are skipped. A null types array matches no view and gives an
			// empty result.
			if (view.getEntityInfo() != null && view.getEntityInfo().getID().equals(entityID) && contains(types, view.getType()))
			{
				ids.addElement(view.getID());
			}
		}
		AppOID[] result = new AppOID[ids.size()];
		ids.copyInto(result);
		return result;
	}

	private static boolean contains(int[] types, int type)
	{
		for (int i = 0; types != null && i < types.length; i++)
		{
			if (types[i] == type)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Makes a new view of a type on an entity, with a new id.
	 * @return the view; null for a type of which no views are made this way
	 */
	public static IAppViewInfo create(int type, AppEntityInfo entity, AppRoleInfo roleInfo)
	{
		Class c = AppViewTypeEnum.getViewInfoClass(type);
		// HTML views are never made here, even though getViewInfoClass has their class.
		if (c == null || entity == null || c == AppHTMLViewInfo.class)
		{
			return null;
		}
		try
		{
			// Each view class needs a public constructor taking (entity id, view id, role). Any
			// reflection failure gives null.
			Constructor constructor = c.getConstructor(new Class[] { AppOID.class, AppOID.class, AppRoleInfo.class });
			return (IAppViewInfo) constructor.newInstance(new Object[] { entity.getID(), AppOIDFactory.create(), roleInfo });
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * @return the type info of the views of a type, or null
	 */
	public static IAppViewTypeInfo getViewTypeInfo(int type)
	{
		Class c = AppViewTypeEnum.getViewInfoClass(type);
		if (c == null)
		{
			return null;
		}
		try
		{
			// "$TypeInfo" is the binary name of the nested TypeInfo class. That class needs a
			// public no-argument constructor, or the result is null.
			return (IAppViewTypeInfo) Class.forName(c.getName() + "$TypeInfo").newInstance();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * @return the types of the views that may be made on the entity: a tree needs a reference to
	 *         the parent, a Gantt view two dates, a project view a set of objects with two dates
	 */
	public static int[] getAllowedViewTypes(AppEntityInfo entity)
	{
		int[] all = AppViewTypeEnum.getAllTypes();
		Vector allowed = new Vector();
		for (int i = 0; i < all.length; i++)
		{
			boolean ok;
			// The result keeps the order of AppViewTypeEnum.getAllTypes.
			switch (all[i])
			{
				case AppViewTypeEnum.vtTree:
					ok = entity.getParentAttributeID() != null;
					break;
				case AppViewTypeEnum.vtGantt:
					ok = countDates(entity) >= 2;
					break;
				case AppViewTypeEnum.vtProject:
					ok = hasSetWithDates(entity);
					break;
				default:
					ok = true;
			}
			if (ok)
			{
				allowed.addElement(new Integer(all[i]));
			}
		}
		int[] result = new int[allowed.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = ((Integer) allowed.elementAt(i)).intValue();
		}
		return result;
	}

	private static int countDates(AppEntityInfo entity)
	{
		int n = 0;
		AppAttributeInfo[] attributes = entity.getAttributes();
		for (int i = 0; i < attributes.length; i++)
		{
			// Only the entity's own attributes count; dates reached through references do not.
			if (attributes[i].getPrimitiveType() == AppPrimitiveTypeEnum.ptDate)
			{
				n++;
			}
		}
		return n;
	}

	private static boolean hasSetWithDates(AppEntityInfo entity)
	{
		AppAttributeInfo[] attributes = entity.getAttributes();
		for (int i = 0; i < attributes.length; i++)
		{
			// An attribute of this system type whose target entity has at least two date
			// attributes, enough for a start and an end date.
			if (attributes[i].getSystemType() == 372965378L && attributes[i].getEntityToInfo() != null
				&& countDates(attributes[i].getEntityToInfo()) >= 2)
			{
				return true;
			}
		}
		return false;
	}
}
