package com.hp.ifc.ev.rules;

import com.hp.ifc.ev.ag.AppAgentManager;
import com.hp.ifc.rep.rules.actions.AppRuleCmdExecInfo;
import com.hp.ifc.rep.rules.actions.AppRuleParameterInfo;

/**
 * Runs the command line action of a rule: the command line (the application and its
 * parameters with the values of the entity put in) is sent to the agent on the host the host
 * parameters name, or on this host when they name none.
 */
public final class AppExecuteCmdLine
{
	public static final String REVISION = "$Revision: 1 $";

	private AppExecuteCmdLine()
	{
	}

	/**
	 * @param log whether to log the action
	 */
	public static void execute(boolean log, AppRuleCmdExecInfo info, String ruleName)
	{
		if (info == null)
			throw new IllegalArgumentException("info is required");
		AppAgentManager.appAgentActionDispatch(log, info, ruleName);
	}

	/**
	 * The host the command runs on, "localhost" when the parameters name none.
	 */
	public static String getHostString(AppRuleCmdExecInfo info)
	{
		if (info == null)
			return "localhost";
		// Blank host parameters run the command on this host.
		String host = AppRuleParameterInfo.toString(info.getHostParameters(), info.getParamEntity()).trim();
		return (host.length() == 0) ? "localhost" : host;
	}

	/**
	 * The command line: the application followed by its parameters.
	 */
	public static String getCommandLine(AppRuleCmdExecInfo info)
	{
		if (info == null)
			return "";
		// The space goes between the two only when both are present. Application "run" with no
		// parameters gives "run".
		String app = (info.getApplication() == null) ? "" : info.getApplication().trim();
		String params = AppRuleParameterInfo.toString(info.getCmdLineParameters(), info.getParamEntity());
		if (params.length() == 0)
			return app;
		return (app.length() == 0) ? params : app + " " + params;
	}
}
