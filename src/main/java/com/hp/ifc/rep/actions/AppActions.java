package com.hp.ifc.rep.actions;

import com.hp.ifc.bus.AppSrvRepository;
import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.IAppComparator;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The console actions (overview and smart link actions) of the repository, loaded once from
 * the server, with the program's own actions, and the actions offered for an entity to a role.
 */
public class AppActions
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * A single instance made eagerly; its table is filled on first use by getTable().
	 */
	private static final AppActions self = new AppActions();

	/** action id to action info */
	private AppHashTable actions;

	/** the classes of the program's own actions (AppActionTypeEnum.PROGRAM) */
	private static final String[] PROGRAM_ACTIONS = {
		"com.hp.itsm.servicedesk.ui.UICreateServiceCallActionInfo",
		"com.hp.itsm.servicedesk.ui.UICreateWorkorderActionInfo",
		"com.hp.itsm.servicedesk.ui.UIForwardEmailSCActionInfo",
		"com.hp.itsm.servicedesk.ui.UIImpactedServicesActionInfo",
		"com.hp.itsm.servicedesk.ui.checklist.UIChecklistActionInfo"
	};

	private AppActions()
	{
	}

	public static AppActions getSingleton()
	{
		return self;
	}

	/** the entity the actions are kept in */
	public AppOID getEntityID()
	{
		return new AppOID(AppActionTypeEnum.ACTION_ENTITY);
	}

	private static synchronized AppHashTable getTable()
	{
		// The table is loaded once per process, so the locale of the session at that first call
		// sets the language of the names for all later callers; without a session, locale 0 is
		// used.
		if (self.actions == null)
		{
			AppSession session = AppWorkflowManager.getCurrentSession();
			Integer locale = new Integer(session == null ? 0 : session.getLocale());
			Object loaded;
			// The server is called remotely only by a 3-tier client with a server address;
			// otherwise the actions are loaded in this process.
			if (AppSystem.is3TierClient() && AppORB.getDefaultServerAddress() != null)
			{
				IAppSrvDispatch dispatch = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class);
				loaded = dispatch.invokeStatic(AppSrvRepository.class.getName(), "loadActions", new Object[] {locale});
			}
			else
			{
				loaded = AppSrvRepository.loadActions(locale.intValue());
			}
			// A null or unexpected result gives an empty table, so lookups still work.
			self.actions = (loaded instanceof AppHashTable) ? (AppHashTable) loaded : new AppHashTable();
			// the program's own actions, by their classes
			for (int i = 0; i < PROGRAM_ACTIONS.length; i++)
			{
				try
				{
					// Each class needs a no-argument constructor and must implement
					// IAppActionInfo. A failing class is logged and skipped while the others still
					// load, and an id equal to a loaded action replaces that action.
					IAppActionInfo action = (IAppActionInfo) Class.forName(PROGRAM_ACTIONS[i]).newInstance();
					self.actions.put(action.getID(), action);
				}
				catch (Throwable t)
				{
					AppLog.log(t);
				}
			}
		}
		return self.actions;
	}

	/**
	 * All actions, by their type and sort order.
	 */
	public static IAppActionInfo[] getActions()
	{
		Vector v = new Vector();
		for (Enumeration e = getTable().elements(); e.hasMoreElements();)
			v.addElement(e.nextElement());
		return sort(v);
	}

	public static IAppActionInfo getAction(AppOID id)
	{
		return (id == null) ? null : (IAppActionInfo) getTable().get(id);
	}

	/**
	 * The action with the given command id (the id of its tool), null if none.
	 */
	public static IAppActionInfo getAction(String commandID)
	{
		if (commandID == null)
			return null;
		for (Enumeration e = getTable().elements(); e.hasMoreElements();)
		{
			IAppActionInfo a = (IAppActionInfo) e.nextElement();
			if (commandID.equals(a.getCommandID()))
				return a;
		}
		return null;
	}

	/**
	 * The enabled actions offered for the entity (or an entity it inherits from) that the role
	 * may use and that can be carried out on the object, by their type and sort order; each is
	 * given the object and the control it is started from.
	 */
	public static IAppActionInfo[] getEntityActions(AppRoleInfo role, Object control, IAppEntity entity, AppOID entityID)
	{
		AppEntityInfo info = (entityID == null) ? null : AppObjectModel.getEntityInfo(entityID);
		Vector v = new Vector();
		for (Enumeration e = getTable().elements(); e.hasMoreElements();)
		{
			IAppActionInfo a = (IAppActionInfo) e.nextElement();
			// Skips disabled actions, actions without an entity, and every action when no entity
			// id is given.
			if (!a.isEnabled() || a.getEntityID() == null || entityID == null)
				continue;
			if (!a.getEntityID().equals(entityID))
			{
				AppEntityInfo actionEntity = a.getEntityInfo();
				// For another entity, the action is kept only when the asked entity inherits from
				// the action's entity.
				if (info == null || actionEntity == null || !info.isInheritedFrom(actionEntity))
					continue;
			}
			// A null role means no role check.
			if (role != null && !role.accessToAction(a.getID()))
				continue;
			// These are set before the isEnabled(entity) check so subclasses can use them; they
			// are set on the shared instances even for actions that are then dropped.
			a.setParamEntity(entity);
			a.setParamParentControl(control);
			if (a instanceof AppAbstractActionInfo && !((AppAbstractActionInfo) a).isEnabled(entity))
				continue;
			v.addElement(a);
		}
		return sort(v);
	}

	private static IAppActionInfo[] sort(Vector v)
	{
		IAppActionInfo[] a = new IAppActionInfo[v.size()];
		v.copyInto(a);
		AppArrays.sort(a, new IAppComparator()
		{
			public int compare(Object x, Object y)
			{
				return AppActions.compare((IAppActionInfo) x, (IAppActionInfo) y);
			}
		});
		return a;
	}

	private static int compare(IAppActionInfo a, IAppActionInfo b)
	{
		// Sorts by type first (overview 1, smart link 2, program 5), then by ascending sort order.
		if (a.getType() != b.getType())
			return a.getType() - b.getType();
		return a.getSortOrder() - b.getSortOrder();
	}
}
