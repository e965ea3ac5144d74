package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;

/**
 * The action of a rule that asks an external system (by a URL) for data: the attributes sent
 * as input, the parameters and attributes of the output, and the time to wait.
 */
public class AppRuleExternalUpdateInfo extends AppAbstractRuleActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private String url;
	/** seconds to wait for the answer */
	private int timeout;
	private String outputParameters;
	/**
	 * Each inner array is one attribute path, for example {caller, name}.
	 */
	private AppOID[][] inputFields;
	private AppOID[][] outputFields;

	public AppRuleExternalUpdateInfo()
	{
	}

	public int getType()
	{
		return AppRuleActionTypeEnum.EXTERNAL_UPDATE;
	}

	public String getUrl()
	{
		return url;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public int getTimeout()
	{
		return timeout;
	}

	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	/** the names of the output parameters of the answer */
	public String getOutputParameters()
	{
		return outputParameters;
	}

	public void setOutputParameters(String outputParameters)
	{
		this.outputParameters = outputParameters;
	}

	/** the attribute paths whose values are sent */
	public AppOID[][] getInputFields()
	{
		return inputFields;
	}

	public void setInputFields(AppOID[][] inputFields)
	{
		// Stored as given. Output fields must stay in step with the output parameters by index.
		this.inputFields = inputFields;
	}

	/** the attribute paths the output parameters are stored in, parallel to them */
	public AppOID[][] getOutputFields()
	{
		return outputFields;
	}

	public void setOutputFields(AppOID[][] outputFields)
	{
		this.outputFields = outputFields;
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// Superclass fields first, then the fields of this class, matching save.
		loadFields(s, AppRuleExternalUpdateInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleExternalUpdateInfo.class);
	}
}
