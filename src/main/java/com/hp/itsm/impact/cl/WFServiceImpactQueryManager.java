package com.hp.itsm.impact.cl;

import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppFieldFactory;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Finds the services a service event impacts: the service of the event and the services using
 * its configuration item, and, level by level, the services that use an impacted service. The
 * result is a recordset with a row per service, SLA and receiving organization (level, steps,
 * service, SLA, service level, support hours, deadline, receiving organization, then the IDs of
 * service, SLA, service level, support hours and organization) and the tree of the services.
 */
public class WFServiceImpactQueryManager
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long SERVICE = 281478419251378L;
	private static final long SERVICE_NAME = 281478419251383L;
	private static final long EVENT_SERVICE = 281478535249927L;
	private static final long EVENT_CI = 884867074L;
	private static final long EVENT_SLA = 281478535249929L;
	private static final long EVENT_DEADLINE = 556335111L;
	private static final long CI_USED_BY_PATH_1 = 281478419251391L;
	private static final long CI_USED_BY_PATH_2 = 281478419251387L;
	private static final long SERVICE_RELATION = 281484155814189L;
	private static final long RELATION_USING = 281484155814206L;
	private static final long RELATION_USED = 281484155814192L;
	private static final long SLA = 281478453133419L;
	private static final long SLA_SERVICE = 281478510018672L;
	private static final long SLA_SERVICE_LEVEL = 281478453133424L;
	private static final long SLA_RECEIVER = 281478574440477L;
	private static final long RECEIVER_SLA = 281478574440482L;
	private static final long RECEIVER_ORGANIZATION = 281478574440484L;

	/**
	 * The texts of the view: the column headers and the template of the support hours, in which
	 * %1 stands for the service level.
	 */
	public static class LocalizedStrings
	{
		public String sImpactedServicesViewColumnLevelHeader;
		public String sImpactedServicesViewColumnStepsHeader;
		public String sImpactedServicesViewColumnServiceNameHeader;
		public String sImpactedServicesViewColumnSLANameHeader;
		public String sImpactedServicesViewColumnServiceLevelHeader;
		public String sImpactedServicesViewColumnSupportHoursHeader;
		public String sImpactedServicesViewColumnDeadlineHeader;
		public String sImpactedServicesViewColumnReceivingOrganizationHeader;
		public String sImpactedServicesViewSupportHoursTemplate;
	}

	private final IAppEntity event;
	private final LocalizedStrings strings;
	private final AppSession session;
	private WFImpactedService[] servicesTree = new WFImpactedService[0];

	public WFServiceImpactQueryManager(IAppEntity event, LocalizedStrings strings)
	{
		this.event = event;
		this.strings = strings;
		this.session = event.getSession();
	}

	/**
	 * @return the tree of the services found by the last query
	 */
	public WFImpactedService[] getServicesTree()
	{
		return servicesTree;
	}

	/**
	 * Finds the impacted services.
	 *
	 * @return a row per service, SLA and receiving organization
	 */
	public AppRecordset executeImpactedServicesQuery()
	{
		AppRecordset rs = new AppRecordset();
		String[] names = {
			strings.sImpactedServicesViewColumnLevelHeader, strings.sImpactedServicesViewColumnStepsHeader,
			strings.sImpactedServicesViewColumnServiceNameHeader, strings.sImpactedServicesViewColumnSLANameHeader,
			strings.sImpactedServicesViewColumnServiceLevelHeader, strings.sImpactedServicesViewColumnSupportHoursHeader,
			strings.sImpactedServicesViewColumnDeadlineHeader, strings.sImpactedServicesViewColumnReceivingOrganizationHeader,
			"ServiceID", "SLAID", "ServiceLevelID", "SupportHoursID", "OrganizationID"};
		AppField[] fields = new AppField[names.length];
		for (int i = 0; i < names.length; i++)
		{
			// A header left null is replaced by the column's index, for example "3" for the SLA
			// column, so every field still has a name.
			fields[i] = AppFieldFactory.getInstance().createField(8, names[i] != null ? names[i] : String.valueOf(i), 255);
		}
		rs.setFields(fields);
		// The recordset is opened after its fields are set and before addRows writes to it.
		rs.open();

		Vector roots = new Vector();
		// Every service enters the tree at most once. A service reached by two paths sits only
		// under the first parent found, and a loop in the using relation still ends.
		Vector seen = new Vector();
		AppOID direct = event.getSubOID(EVENT_SERVICE);
		if (direct != null)
		{
			roots.addElement(direct);
		}
		AppOID ci = event.getSubOID(EVENT_CI);
		if (ci != null)
		{
			AppWhere where = new AppWhere();
			AppCriterium crit = new AppCriterium();
			// The criterion follows the two-attribute path from a service to the event's
			// configuration item.
			crit.putValue(new AppOID[] {new AppOID(CI_USED_BY_PATH_1), new AppOID(CI_USED_BY_PATH_2)}, ci);
			where.putValue(1, crit);
			AppOID[] ids = session.getEntityHome(SERVICE).find(new AppAttributeSelection(21L), where, false, false).getIdList();
			for (int i = 0; i < ids.length; i++)
			{
				// A service that is both the event's own service and a user of its configuration
				// item becomes a root only once.
				if (!roots.contains(ids[i]))
				{
					roots.addElement(ids[i]);
				}
			}
		}
		Vector tree = new Vector();
		// the steps of each service: the path from the impacted service to it
		Hashtable steps = new Hashtable();
		for (int i = 0; i < roots.size(); i++)
		{
			AppOID id = (AppOID) roots.elementAt(i);
			// Roots are marked seen before the level loop runs, so a root that uses another root
			// stays a root and never becomes its child.
			seen.addElement(id);
			String name = getServiceName(id);
			WFImpactedService node = new WFImpactedService(id, name, true);
			tree.addElement(node);
			// The steps of a root are just its own name.
			steps.put(id, name);
			addRows(rs, node, 0, name);
		}
		// the services using an impacted service, level by level
		Vector level = (Vector) tree.clone();
		int depth = 1;
		// Breadth first: level holds the nodes found at depth minus one. Roots have depth 0 and
		// direct users have 1. The loop ends once a level adds no unseen service, and that must
		// happen because every service is seen only once.
		while (!level.isEmpty())
		{
			Vector next = new Vector();
			for (int i = 0; i < level.size(); i++)
			{
				WFImpactedService parent = (WFImpactedService) level.elementAt(i);
				AppOID[] users = getUsingServices(parent.getServiceID());
				for (int j = 0; j < users.length; j++)
				{
					if (seen.contains(users[j]))
					{
						continue;
					}
					seen.addElement(users[j]);
					String name = getServiceName(users[j]);
					WFImpactedService child = new WFImpactedService(users[j], name, false);
					parent.addChildService(child);
					next.addElement(child);
					// The parent's path is always in steps because the parent was placed one level
					// earlier; for example "Network" used by "Mail" gives "Network > Mail".
					String path = steps.get(parent.getServiceID()) + " > " + name;
					steps.put(users[j], path);
					addRows(rs, child, depth, path);
				}
			}
			level = next;
			depth++;
		}
		// The tree keeps only the roots; deeper services are reached through getChildServices. It
		// is replaced only after the whole query has run.
		servicesTree = new WFImpactedService[tree.size()];
		tree.copyInto(servicesTree);
		// Moves to the first row only when there is one.
		if (rs.getRecordCount() > 0)
		{
			rs.moveFirst();
		}
		return rs;
	}

	/**
	 * Adds a row per SLA and receiving organization of the service (one row if it has none).
	 */
	private void addRows(AppRecordset rs, WFImpactedService service, int depth, String steps)
	{
		AppAttributeSelection sel = new AppAttributeSelection(SLA_SERVICE_LEVEL, new AppAttributeSelection());
		AppOID slaShown = session.getEntityHome(SLA).getEntityInfo().getDefaultShowAttributeID();
		if (slaShown != null)
		{
			sel.putValue(slaShown);
		}
		IAppEntitySet slas = session.getEntityHome(SLA).find(sel, new AppWhere(SLA_SERVICE, service.getServiceID()), false, false);
		AppOID[] ids = slas.getIdList();
		// A service without an SLA still gets one row, with empty SLA, level, deadline and
		// organization columns.
		if (ids.length == 0)
		{
			addRow(rs, depth, steps, service, null, null, null, null, null);
			return;
		}
		// The deadline is filled only on the rows of the SLA the event names; the rows of every
		// other SLA leave it empty.
		AppOID eventSLA = event.getSubOID(EVENT_SLA);
		for (int i = 0; i < ids.length; i++)
		{
			// Without a shown attribute for SLAs, the SLA name is the text of its ID.
			String slaName = slaShown != null ? toString(slas.getAttributeValue(ids[i], slaShown)) : ids[i].toString();
			Object level = slas.getAttributeValue(ids[i], SLA_SERVICE_LEVEL);
			// The service level may arrive as an entity or as an ID; anything else counts as no
			// level.
			AppOID levelID = level instanceof IAppEntity ? ((IAppEntity) level).getID() : (level instanceof AppOID ? (AppOID) level : null);
			String deadline = null;
			if (ids[i].equals(eventSLA))
			{
				Object d = event.getValue(EVENT_DEADLINE);
				// A deadline that is not a number leaves the column empty.
				deadline = d instanceof Number ? new AppCalendar(((Number) d).doubleValue()).toString() : null;
			}
			IAppEntitySet receivers = session.getEntityHome(SLA_RECEIVER).find(new AppAttributeSelection(RECEIVER_ORGANIZATION, new AppAttributeSelection()), new AppWhere(RECEIVER_SLA, ids[i]), false, false);
			AppOID[] rids = receivers.getIdList();
			// An SLA without receiving organizations still gets one row, with an empty
			// organization.
			if (rids.length == 0)
			{
				addRow(rs, depth, steps, service, ids[i], slaName, levelID, deadline, null);
			}
			for (int j = 0; j < rids.length; j++)
			{
				Object org = receivers.getAttributeValue(rids[j], RECEIVER_ORGANIZATION);
				addRow(rs, depth, steps, service, ids[i], slaName, levelID, deadline, org instanceof IAppEntity ? ((IAppEntity) org).getID() : (AppOID) org);
			}
		}
	}

	private void addRow(AppRecordset rs, int depth, String steps, WFImpactedService service, AppOID sla, String slaName, AppOID level, String deadline, AppOID org)
	{
		// Empty text when there is no service level.
		String levelName = shown(281478448218157L, level);
		rs.addNew();
		rs.getField(0).setString(String.valueOf(depth));
		rs.getField(1).setString(steps);
		rs.getField(2).setString(service.getName());
		rs.getField(3).setString(slaName != null ? slaName : "");
		rs.getField(4).setString(levelName);
		// %1 in the template becomes the level name; for example "Support for %1" with level
		// "Gold" gives "Support for Gold". Without a level or template, the column holds the level
		// name alone.
		rs.getField(5).setString(level != null && strings.sImpactedServicesViewSupportHoursTemplate != null
			? AppUtilities.replace(strings.sImpactedServicesViewSupportHoursTemplate, "%1", levelName, true) : levelName);
		rs.getField(6).setString(deadline != null ? deadline : "");
		rs.getField(7).setString(shown(555155488L, org));
		// ID columns hold the ID's long value as decimal text, and empty text when the ID is
		// missing.
		rs.getField(8).setString(String.valueOf(service.getServiceID().longValue()));
		rs.getField(9).setString(sla != null ? String.valueOf(sla.longValue()) : "");
		// Columns 10 and 11 both take the service level's ID.
		rs.getField(10).setString(level != null ? String.valueOf(level.longValue()) : "");
		rs.getField(11).setString(level != null ? String.valueOf(level.longValue()) : "");
		rs.getField(12).setString(org != null ? String.valueOf(org.longValue()) : "");
	}

	/**
	 * @return the services that use the service
	 */
	private AppOID[] getUsingServices(AppOID service)
	{
		IAppEntitySet set = session.getEntityHome(SERVICE_RELATION).find(new AppAttributeSelection(RELATION_USING), new AppWhere(RELATION_USED, service), false, false);
		AppOID[] ids = set.getIdList();
		Vector users = new Vector();
		for (int i = 0; i < ids.length; i++)
		{
			Object value = set.getAttributeValue(ids[i], RELATION_USING);
			AppOID user = value instanceof IAppEntity ? ((IAppEntity) value).getID() : (AppOID) value;
			// Several relations may name the same using service; duplicates and empty ends are
			// dropped.
			if (user != null && !users.contains(user))
			{
				users.addElement(user);
			}
		}
		AppOID[] result = new AppOID[users.size()];
		users.copyInto(result);
		return result;
	}

	private String getServiceName(AppOID service)
	{
		IAppEntity entity = session.getEntityHome(SERVICE).open(service, new AppAttributeSelection(SERVICE_NAME), false);
		String name = entity != null ? entity.getValueAsString(SERVICE_NAME) : null;
		// Falls back to the ID's text when the service cannot be opened or has no name.
		return name != null ? name : service.toString();
	}

	/**
	 * @return the value shown for the object of the entity, or an empty text
	 */
	private String shown(long entity, AppOID id)
	{
		if (id == null)
		{
			return "";
		}
		AppOID attribute = session.getEntityHome(entity).getEntityInfo().getDefaultShowAttributeID();
		// An entity without a shown attribute shows the ID's text.
		if (attribute == null)
		{
			return id.toString();
		}
		IAppEntity e = session.getEntityHome(entity).open(id, new AppAttributeSelection(attribute), false);
		String value = e != null ? e.getValueAsString(attribute) : null;
		return value != null ? value : id.toString();
	}

	private static String toString(Object value)
	{
		return value != null ? value.toString() : "";
	}
}
