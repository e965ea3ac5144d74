package com.hp.itsm.srv;

import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.srv.ps.IScheduleSLAReport;
import com.hp.itsm.srv.slm.SrvSLAReportAvailability;
import com.hp.itsm.srv.slm.SrvSLAReportMetric;

import java.util.Vector;

/**
 * Server side of IScheduleSLAReport: a changed trouble ticket (a service call or an incident)
 * schedules the SLA report of its SLA. The SLAs are queued, each once, and a background thread
 * of the server calculates the availability metrics of each (SrvSLAReportAvailability) over the
 * time from the first registered ticket of the SLA up to the run, with all the SLA's service
 * calls and incidents; every run stores new results.
 */
public class ScheduleSLAReport implements IScheduleSLAReport
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long SERVICECALL = 563019801L;
	private static final long INCIDENT = 743309320L;
	/** the SLA of a service call or incident */
	private static final long TICKET_SLA = 281478535249929L;
	private static final long METRIC = 281478983975472L;
	private static final long METRIC_SLA = 281478990135399L;
	private static final long METRIC_TYPE = 281478983975473L;
	/** the metric type whose figures the availability report calculates */
	private static final long AVAILABILITY_TYPE = 281479011631208L;
	private static final long REGISTRATION = 555679750L;
	private static final long REGISTRATION_CREATED = 555024388L;
	private static final long END_DATE = 556335112L;
	private static final long CALLER_ORGANIZATION = 70378L;
	private static final long IMPACT = 281478611337217L;
	private static final long IMPACT_ORDERING = 2918711390L;

	/** SLAs (AppOID) waiting for their report */
	private static final Vector pending = new Vector();
	private static Thread worker;

	/**
	 * Queues the SLA of the trouble ticket for its report; a ticket without SLA schedules
	 * nothing. The three values are not used.
	 */
	public void scheduleSLAReport(AppOID ttOID, Double fictiveValue, Double fictiveValue0, Double fictiveValue1)
	{
		if (ttOID == null)
		{
			return;
		}
		AppSession session = AppWorkflowManager.getSystemSession();
		AppOID sla = getSLA(session, SERVICECALL, ttOID);
		if (sla == null)
		{
			sla = getSLA(session, INCIDENT, ttOID);
		}
		if (sla != null)
		{
			schedule(sla);
		}
	}

	private static AppOID getSLA(AppSession session, long entity, AppOID ticket)
	{
		IAppEntitySet set = session.getEntityHome(entity).find(new AppAttributeSelection(TICKET_SLA), new AppWhere(21L, ticket), false, false);
		AppOID[] ids = (set == null) ? new AppOID[0] : set.getIdList();
		Object sla = (ids.length == 0) ? null : set.getAttributeValue(ids[0], TICKET_SLA);
		return (sla instanceof AppOID) ? (AppOID) sla : null;
	}

	private static synchronized void schedule(AppOID sla)
	{
		synchronized (pending)
		{
			if (!pending.contains(sla))
			{
				pending.addElement(sla);
			}
			pending.notifyAll();
		}
		if (worker == null || !worker.isAlive())
		{
			worker = new Thread(new Runnable()
				{
					public void run()
					{
						runPending();
					}
				}, "SLA reports");
			worker.setDaemon(true);
			worker.start();
		}
	}

	/**
	 * Calculates the queued SLAs one after the other; the thread ends when none is left.
	 */
	private static void runPending()
	{
		while (true)
		{
			AppOID sla;
			synchronized (pending)
			{
				if (pending.isEmpty())
				{
					return;
				}
				sla = (AppOID) pending.elementAt(0);
				pending.removeElementAt(0);
			}
			try
			{
				calculate(sla);
			}
			catch (Throwable t)
			{
				AppLog.log("SLA report", t);
			}
		}
	}

	/**
	 * Runs the availability report of every availability metric of the SLA.
	 */
	private static void calculate(AppOID sla)
	{
		AppSession session = AppWorkflowManager.getSystemSession();
		AppAttributeSelection metricSelection = new AppAttributeSelection(METRIC_TYPE);
		IAppEntitySet metrics = session.getEntityHome(METRIC).find(metricSelection, new AppWhere(METRIC_SLA, sla), false, false);
		AppOID[] metricIDs = (metrics == null) ? new AppOID[0] : metrics.getIdList();
		Vector availability = new Vector();
		for (int i = 0; i < metricIDs.length; i++)
		{
			Object type = metrics.getAttributeValue(metricIDs[i], METRIC_TYPE);
			if (type instanceof AppOID && ((AppOID) type).longValue() == AVAILABILITY_TYPE)
			{
				availability.addElement(metricIDs[i]);
			}
		}
		if (availability.isEmpty())
		{
			return;
		}

		IAppEntitySet servicecalls = findTickets(session, SERVICECALL, sla, true);
		IAppEntitySet incidents = findTickets(session, INCIDENT, sla, false);
		double end = AppTimeZone.getCurrentUTC().toDouble();
		double start = Math.min(firstRegistration(servicecalls, end), firstRegistration(incidents, end));
		if (start >= end)
		{
			// no ticket registered before now: no period to report on
			return;
		}

		for (int i = 0; i < availability.size(); i++)
		{
			try
			{
				SrvSLAReportMetric metric = new SrvSLAReportMetric((AppOID) availability.elementAt(i));
				new SrvSLAReportAvailability().calculate(metric, start, end, servicecalls, incidents);
			}
			catch (Throwable t)
			{
				AppLog.log("SLA report", t);
			}
		}
	}

	/**
	 * @return the service calls or incidents of the SLA with what the report reads of them
	 */
	private static IAppEntitySet findTickets(AppSession session, long entity, AppOID sla, boolean withCaller)
	{
		AppAttributeSelection selection = new AppAttributeSelection();
		selection.putValue(REGISTRATION, new AppAttributeSelection(REGISTRATION_CREATED));
		selection.putValue(END_DATE);
		selection.putValue(IMPACT, new AppAttributeSelection(IMPACT_ORDERING));
		if (withCaller)
		{
			selection.putValue(CALLER_ORGANIZATION);
		}
		return session.getEntityHome(entity).find(selection, new AppWhere(TICKET_SLA, sla), false, false);
	}

	/**
	 * @return the earliest registration of the tickets, or the given time if there is none
	 *         earlier
	 */
	private static double firstRegistration(IAppEntitySet tickets, double latest)
	{
		double first = latest;
		AppOID[] ids = (tickets == null) ? new AppOID[0] : tickets.getIdList();
		AppOID[] path = new AppOID[] {new AppOID(REGISTRATION), new AppOID(REGISTRATION_CREATED)};
		for (int i = 0; i < ids.length; i++)
		{
			Object created = tickets.getAttributeValue(ids[i], path);
			if (created instanceof Number && ((Number) created).doubleValue() < first)
			{
				first = ((Number) created).doubleValue();
			}
		}
		return first;
	}
}
