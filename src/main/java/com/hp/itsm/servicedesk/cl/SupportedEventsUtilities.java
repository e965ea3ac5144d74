package com.hp.itsm.servicedesk.cl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * Helpers of the supported events (service calls, incidents): the default service level, and
 * the priority and maximum duration that the impact/priority settings of a service level give
 * for an impact. A row of those settings (the entity of the impact column 281478448218139) holds
 * the service level, the impact, the priority and the maximum duration; the columns other than
 * the impact are found by the entity they refer to, and the maximum duration as the number
 * column.
 */
public final class SupportedEventsUtilities
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long SERVICE_LEVEL_ENTITY = 281478448218157L;
	private static final long SERVICE_LEVEL_DEFAULT = 281478448218162L;
	private static final long SETTINGS_IMPACT = 281478448218139L;
	private static final long EVENT_SERVICE_LEVEL = 281478541738104L;
	private static final long EVENT_IMPACT = 281478611337217L;
	private static final long EVENT_PRIORITY = 281478616973395L;

	private SupportedEventsUtilities()
	{
	}

	/**
	 * @return the default service level, or null
	 */
	public static AppOID getDefaultServiceLevel(AppSession session)
	{
		// When several service levels are marked default, the first id of the set wins; with none,
		// the result is null.
		IAppEntitySet set = session.getEntityHome(SERVICE_LEVEL_ENTITY).find(new AppAttributeSelection(21L), new AppWhere(SERVICE_LEVEL_DEFAULT, Boolean.TRUE), false, false);
		AppOID[] ids = set.getIdList();
		return ids.length > 0 ? ids[0] : null;
	}

	/**
	 * @return the priority the settings of the event's service level give for its impact, or
	 *         null
	 */
	public static AppOID getPriorityFromServiceLevel(IAppEntity event)
	{
		// Without an impact there is nothing to look up, so the settings are not read at all.
		AppOID impact = event.getSubOID(EVENT_IMPACT);
		if (impact == null)
		{
			return null;
		}
		Settings settings = Settings.get(event);
		// Without a priority column no row could give an answer, so no query is run.
		if (settings == null || settings.priority == null)
		{
			return null;
		}
		AppWhere where = settings.where(event.getSubOID(EVENT_SERVICE_LEVEL));
		where.putValue(1, new AppCriterium(SETTINGS_IMPACT, impact));
		IAppEntitySet set = settings.find(event.getSession(), where);
		AppOID[] ids = set.getIdList();
		if (ids.length == 0)
		{
			return null;
		}
		// Only the first matching row counts. Its value may come as an entity or as an id, and
		// anything else gives null.
		return toOID(set.getAttributeValue(ids[0], settings.priority));
	}

	/**
	 * @return the maximum duration the settings of the event's service level give for the
	 *         priority, or null
	 */
	public static Double getMaxDurationFromPriority(IAppEntity event, AppOID priority)
	{
		if (priority == null)
		{
			return null;
		}
		Settings settings = Settings.get(event);
		if (settings == null || settings.priority == null || settings.maxDuration == null)
		{
			return null;
		}
		AppWhere where = settings.where(event.getSubOID(EVENT_SERVICE_LEVEL));
		where.putValue(1, new AppCriterium(settings.priority.longValue(), priority));
		IAppEntitySet set = settings.find(event.getSession(), where);
		AppOID[] ids = set.getIdList();
		// Rows are tried in turn until one holds a number; rows with an empty or non-numeric
		// duration are skipped. An integer 480 is returned as 480.0.
		for (int i = 0; i < ids.length; i++)
		{
			Object value = set.getAttributeValue(ids[i], settings.maxDuration);
			if (value instanceof Number)
			{
				return new Double(((Number) value).doubleValue());
			}
		}
		return null;
	}

	/**
	 * Reference values come either as the opened entity or as its id; both give the id, anything
	 * else null.
	 */
	private static AppOID toOID(Object value)
	{
		if (value instanceof IAppEntity)
		{
			return ((IAppEntity) value).getID();
		}
		return value instanceof AppOID ? (AppOID) value : null;
	}

	/**
	 * The columns of the impact/priority settings.
	 */
	private static final class Settings
	{
		AppEntityInfo entity;
		AppOID serviceLevel;
		AppOID priority;
		AppOID maxDuration;

		/**
		 * The columns are found by what they refer to, not by id: the first attribute referring to
		 * the service level entity, the first referring to the entity the event's priority refers
		 * to, and the first non-reference numeric attribute. When several attributes fit, the
		 * attribute order decides. Each attribute fills at most one column, the service level
		 * taking precedence.
		 */
		static Settings get(IAppEntity event)
		{
			AppAttributeInfo impact = AppObjectModel.getAttributeInfo(SETTINGS_IMPACT);
			AppAttributeInfo eventPriority = AppObjectModel.getAttributeInfo(EVENT_PRIORITY);
			// Without the impact column's entity the settings table is unknown, so there are no
			// settings.
			if (impact == null || impact.getEntityInfo() == null)
			{
				return null;
			}
			Settings s = new Settings();
			s.entity = impact.getEntityInfo();
			// When the event priority attribute is unknown this stays null, and then no attribute
			// matches it, leaving priority null.
			AppOID priorityEntity = eventPriority != null ? eventPriority.getEntityToID() : null;
			AppAttributeInfo[] attributes = s.entity.getAttributes();
			for (int i = 0; i < attributes.length; i++)
			{
				AppOID to = attributes[i].getEntityToID();
				if (to != null && to.longValue() == SERVICE_LEVEL_ENTITY && s.serviceLevel == null)
				{
					s.serviceLevel = attributes[i].getID();
				}
				else if (to != null && to.equals(priorityEntity) && s.priority == null)
				{
					s.priority = attributes[i].getID();
				}
				else if (to == null && s.maxDuration == null && attributes[i].getJavaType() != null
					&& Number.class.isAssignableFrom(attributes[i].getJavaType())
					&& !attributes[i].getID().equals(s.entity.getPrimaryKeyID())
					&& !attributes[i].getID().equals(s.entity.getLockseqID()))
				{
					s.maxDuration = attributes[i].getID();
				}
			}
			return s;
		}

		/**
		 * With no service level column found, the where stays empty and the rows are not
		 * restricted by service level.
		 */
		AppWhere where(AppOID level)
		{
			AppWhere where = new AppWhere();
			if (serviceLevel != null)
			{
				where.putValue(1, new AppCriterium(serviceLevel.longValue(), level));
			}
			return where;
		}

		IAppEntitySet find(AppSession session, AppWhere where)
		{
			// Only the columns found are selected; a missing one is left out rather than failing.
			AppAttributeSelection sel = new AppAttributeSelection();
			if (priority != null)
			{
				sel.putValue(priority);
			}
			if (maxDuration != null)
			{
				sel.putValue(maxDuration);
			}
			return session.getEntityHome(entity.getID()).find(sel, where, false, false);
		}
	}
}
