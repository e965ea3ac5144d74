package com.hp.itsm.integration.servicenavigator;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * Calculates the status of a service for the service navigator: the status of the object with
 * the entity name in the service panorama, as one of the service navigator status codes (the
 * codes of the status field, named by the value shown for them). The calculation runs on its own
 * thread; until it is ready the service shows the code Retrieving. No service navigator server is
 * linked to this program, so a calculation ends with the code Undefined.
 */
public class AppServiceNavigatorStatusCalculator
{
	public static final String REVISION = "$Revision: 1 $";

	private final String entityName;
	private final String servicePanoramaName;
	/**
	 * Both fields are volatile so that the polling thread sees the worker's writes.
	 * calculatedValue is written before ready, so once isReady returns true the value is visible.
	 */
	private volatile boolean ready = false;
	private volatile Object calculatedValue;

	/**
	 * @param entityName the name of the object in the service navigator
	 * @param servicePanoramaName the service panorama holding it
	 */
	public AppServiceNavigatorStatusCalculator(String entityName, String servicePanoramaName)
	{
		this.entityName = entityName;
		this.servicePanoramaName = servicePanoramaName;
	}

	/**
	 * Starts the calculation of the status of the service for its status field.
	 */
	public void startCalculation(final IAppEntity service, final AppOID statusAttribute)
	{
		final AppSession session = service.getSession();
		Thread thread = new Thread("ServiceNavigatorStatus " + servicePanoramaName + "/" + entityName)
		{
			public void run()
			{
				try
				{
					// The result is the code named "Undefined", or null when no such code is
					// found.
					calculatedValue = getSnCode(session, statusAttribute, "Undefined");
				}
				catch (Throwable t)
				{
					AppLog.log(t);
				}
				finally
				{
					// Set in finally, so a failed calculation still ends the waiting; the value
					// then stays null.
					ready = true;
				}
			}
		};
		// Daemon, so a calculation still running does not keep the JVM alive.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * @return true once the status has been calculated
	 */
	public boolean isReady()
	{
		return ready;
	}

	/**
	 * @return the calculated status code
	 */
	public Object getCalculatedValue()
	{
		return calculatedValue;
	}

	/**
	 * @return the service navigator status code with that name, or null
	 */
	public static Object getSnCode(AppSession session, String name)
	{
		return getSnCode(session, new AppOID(STATUS), name);
	}

	/** the service navigator status of a service */
	private static final long STATUS = 281479481721343L;

	private static Object getSnCode(AppSession session, AppOID statusAttribute, String name)
	{
		AppAttributeInfo attribute = AppObjectModel.getAttributeInfo(statusAttribute);
		AppEntityInfo codes = attribute != null ? attribute.getEntityToInfo() : null;
		// Null when the attribute is unknown, refers to no entity, or its code entity has no shown
		// attribute, because codes are looked up by that shown value.
		if (codes == null || codes.getDefaultShowAttributeID() == null)
		{
			return null;
		}
		AppOID shown = codes.getDefaultShowAttributeID();
		IAppEntitySet set = session.getEntityHome(codes.getID()).find(new AppAttributeSelection(shown), new AppWhere(shown.longValue(), name), false, false);
		AppOID[] ids = set.getIdList();
		// When several codes share the name, the first found is returned.
		return ids.length > 0 ? ids[0] : null;
	}
}
