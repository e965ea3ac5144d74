package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;

/**
 * The action of a rule that runs a command line, made of the application and its parameters,
 * on a host (by the agent) named by the host parameters.
 */
public class AppRuleCmdExecInfo extends AppAbstractRuleActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private String application;
	private String description;
	private AppRuleParameterInfo[] cmdLineParameters;
	private AppRuleParameterInfo[] hostParameters;
	/** whether the action is made for a new entity (the host is then chosen by parameters) */
	private boolean newEntity;

	public AppRuleCmdExecInfo()
	{
	}

	public int getType()
	{
		return AppRuleActionTypeEnum.COMMAND;
	}

	/**
	 * Besides load, this is the only way to set newEntity; there is no setter.
	 */
	public AppRuleCmdExecInfo(boolean newEntity)
	{
		this.newEntity = newEntity;
	}

	public boolean isNewEntity()
	{
		return newEntity;
	}

	/** the application (program) run */
	public String getApplication()
	{
		return application;
	}

	public void setApplication(String application)
	{
		this.application = application;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public AppRuleParameterInfo[] getCmdLineParameters()
	{
		return cmdLineParameters;
	}

	public void setCmdLineParameters(AppRuleParameterInfo[] cmdLineParameters)
	{
		this.cmdLineParameters = cmdLineParameters;
	}

	/** the parameters that make the name of the host, null or empty for this host */
	public AppRuleParameterInfo[] getHostParameters()
	{
		return hostParameters;
	}

	public void setHostParameters(AppRuleParameterInfo[] hostParameters)
	{
		this.hostParameters = hostParameters;
	}

	public String toStringEx()
	{
		// Only the application is shown, not the parameters or the description.
		return super.toStringEx() + "[application=" + application + "]";
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// Superclass fields first, then the fields of this class, in the order save writes them.
		loadFields(s, AppRuleCmdExecInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleCmdExecInfo.class);
	}
}
