package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the managers that hold one kind of repository items (views, rules, scheduled tasks
 * ...) in memory. The items are stored serialized in the records of one entity (attribute
 * 2898919518, the record id being the item id) and are loaded by
 * AppSrvRepository.loadInfos, which also hands them to the server's manager. Each manager is a
 * singleton with a static getSingleton().
 */
public abstract class AppAbstractInfoManager
{
	/**
	 * The attribute holding the serialized item.
	 */
	protected static final long INFO_ATTRIBUTE = 2898919518L;

	/**
	 * infos (id to item) and order (items in the order added) always hold the same items; both are
	 * null until loaded and after setInfos(null).
	 */
	private Hashtable infos;
	private Vector order;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * @return the entity whose records hold the items
	 */
	public abstract AppOID getEntityID();

	/**
	 * @return the class of the items
	 */
	protected abstract String getInfoClassName();

	/**
	 * @return the name under which the loaded items are kept
	 */
	protected String getCacheFile()
	{
		return getEntityID().longValue() + ".rep";
	}

	/**
	 * Loads the items unless they are loaded and still fresh.
	 */
	public synchronized void initialize(AppSession session)
	{
		// Loaded on first use, and again whenever the cache manager reports the entity's data as
		// no longer fresh.
		if (infos == null || !AppCacheManager.isFresh(getEntityID().longValue()))
		{
			refreshData(session);
		}
	}

	/**
	 * Loads the items again.
	 */
	public synchronized void refreshData(AppSession session)
	{
		setInfos(load(session));
	}

	/**
	 * Loads the items from the repository.
	 */
	protected IAppInfo[] load(AppSession session)
	{
		// Without a session the dictionary's default locale is used.
		int locale = (session == null) ? AppDictionary.getDefaultLocale() : session.getLocale();
		return (IAppInfo[]) AppRepository.refresh(
			getEntityID().longValue(), getCacheFile(),
			"com.hp.ifc.bus.AppSrvRepository", "loadInfos",
			new Object[] {
				new Integer((int) getEntityID().longValue()), new Integer(locale), getEntityID(),
				getInfoClassName(), getClass().getName() });
	}

	/**
	 * Replaces the items held; null empties the manager, so that the items are loaded again on
	 * the next initialize.
	 */
	public synchronized void setInfos(IAppInfo[] newInfos)
	{
		if (newInfos == null)
		{
			infos = null;
			order = null;
			return;
		}
		// Filled through addInfo, so items without an id are dropped and a later item with the
		// same id replaces an earlier one in its place.
		infos = new Hashtable();
		order = new Vector();
		for (int i = 0; i < newInfos.length; i++)
		{
			addInfo(newInfos[i]);
		}
	}

	/**
	 * @return true if items are held
	 */
	public synchronized boolean isInitialized()
	{
		return infos != null;
	}

	/**
	 * @return the items held, in the order they were added; an empty array if none are loaded
	 */
	public synchronized IAppInfo[] getInfos()
	{
		IAppInfo[] result = new IAppInfo[(order == null) ? 0 : order.size()];
		if (order != null)
		{
			order.copyInto(result);
		}
		return result;
	}

	/**
	 * @return the item with that id, or null
	 */
	public synchronized IAppInfo getInfo(AppOID id)
	{
		// A null id gives null, since Hashtable throws on a null key.
		return (infos == null || id == null) ? null : (IAppInfo) infos.get(id);
	}

	/**
	 * Adds an item to those held, replacing one with the same id.
	 */
	public synchronized void addInfo(IAppInfo info)
	{
		if (info == null || info.getID() == null)
		{
			return;
		}
		if (infos == null)
		{
			infos = new Hashtable();
			order = new Vector();
		}
		IAppInfo old = (IAppInfo) infos.put(info.getID(), info);
		if (old != null)
		{
			// The new item takes the old one's place, so the order of getInfos does not change.
			order.setElementAt(info, order.indexOf(old));
		}
		else
		{
			order.addElement(info);
		}
	}

	/**
	 * Removes an item from those held (not from the database).
	 */
	public synchronized void removeInfo(IAppInfo info)
	{
		if (infos == null || info == null || info.getID() == null)
		{
			return;
		}
		IAppInfo old = (IAppInfo) infos.remove(info.getID());
		if (old != null)
		{
			order.removeElement(old);
		}
	}

	/**
	 * Stores an item in the database, a new item in a new record whose id it takes, and holds
	 * it.
	 */
	public void saveInfo(AppSession session, IAppInfo info)
	{
		AppEntityHome home = session.getEntityHome(getEntityID());
		AppAttributeSelection selection = new AppAttributeSelection();
		selection.putValue(INFO_ATTRIBUTE);
		IAppEntity entity;
		// Updated only while its record still exists; an item without an id, or whose record is
		// gone, gets a new record and takes that record's id.
		if (info.getID() != null && home.count(new AppWhere(21L, info.getID()), false) > 0)
		{
			entity = home.open(info.getID(), selection);
		}
		else
		{
			entity = home.openNew(selection);
			info.setID(entity.getID());
		}
		entity.beginEdit();
		// Serialized after setID, so the stored copy carries the record's id.
		entity.setValue(INFO_ATTRIBUTE, AppUtilities.objectToSerializedString(info));
		entity.saveEdit();
		addInfo(info);
	}

	/**
	 * Deletes an item from the database and no longer holds it.
	 */
	public void removeInfo(AppSession session, IAppInfo info)
	{
		AppEntityHome home = session.getEntityHome(getEntityID());
		AppAttributeSelection selection = new AppAttributeSelection();
		selection.putValue(21L);
		home.open(info.getID(), selection).destroy();
		removeInfo(info);
	}

	/**
	 * @return the items held that are of the given class
	 */
	protected synchronized Vector getInfosOfClass(Class c)
	{
		Vector v = new Vector();
		if (order != null)
		{
			for (Enumeration e = order.elements(); e.hasMoreElements();)
			{
				Object o = e.nextElement();
				if (c.isInstance(o))
				{
					v.addElement(o);
				}
			}
		}
		return v;
	}
}
