package com.hp.ifc.ev;

import com.hp.ifc.ev.dbrules.AppDBRuleManager;
import com.hp.ifc.sys.IAppService;

/**
 * The event service of the server: starts the readers of the event queue and the database rule
 * manager that handles the entity changes, and stops them again.
 */
public class AppEventManager implements IAppService
{
	public static final String REVISION = "$Revision: 1 $";

	public AppEventManager()
	{
	}

	public void startup()
	{
		AppDBRuleManager.startup();
		AppEventQueueReader.startup();
	}

	public void shutdown()
	{
		// Stops in the reverse order of startup, so the rule manager runs for as long as the
		// readers do.
		AppEventQueueReader.shutdown();
		AppDBRuleManager.shutdown();
	}
}
