package com.hp.ifc.rep;

import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.wf.AppSession;

/**
 * Boots and initializes the repository caches: boot loads the object model (attribute types,
 * data mapping, cartridges, entities and attributes) and the general settings; initialize then
 * loads the repository items that are read through a session (views, forms, templates and
 * rules).
 */
public final class AppInfoManager
{
	public static final String REVISION = "$Revision: 1 $";

	private AppInfoManager()
	{
	}

	/**
	 * Loads the object model and the general settings.
	 */
	public static synchronized void boot()
	{
		// Both methods lock the class, so a boot and an initialize never run at the same time, and
		// a second caller waits until the first has finished.
		AppObjectModel.refresh();
		AppDictionary.refresh();
		AppGeneralSettings.initialize(true);
	}

	/**
	 * Loads the repository items read through a session.
	 */
	public static synchronized void initialize(AppSession session)
	{
		// Each loader reads through this one session, one after another, under the class lock.
		AppViews.getSingleton().initialize(session);
		AppForms.getSingleton().initialize(session);
		AppTemplates.initialize(session);
		AppUIRules.getSingleton().initialize(session);
		AppDBRules.getSingleton().initialize(session);
	}
}
