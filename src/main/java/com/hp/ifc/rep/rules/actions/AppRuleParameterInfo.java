package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.actions.AppSmartLinkActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

/**
 * A parameter of a rule action's text (mail address, subject, body, command line): a literal
 * text followed by the value of an attribute path of the entity the rule runs on.
 */
public class AppRuleParameterInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private int ordering;
	private String preText;
	private AppOID[] attribute;

	public AppRuleParameterInfo()
	{
	}

	public AppRuleParameterInfo(AppOID id, int ordering, String preText, AppOID[] attribute)
	{
		super(id);
		this.ordering = ordering;
		this.preText = preText;
		this.attribute = attribute;
	}

	public int getOrdering()
	{
		return ordering;
	}

	/** the literal text, "" for none */
	public String getPreText()
	{
		return (preText == null) ? "" : preText;
	}

	/** the attribute path, null for none */
	public AppOID[] getAttribute()
	{
		return attribute;
	}

	/** the attribute path as dotted attribute names, "" for none */
	public String getParamAttributeToString()
	{
		return AppAbstractRuleActionInfo.pathToString(attribute);
	}

	/**
	 * The text of the parameters with the values of the entity put in, in their order.
	 */
	public static String toString(AppRuleParameterInfo[] parameters, IAppEntity entity)
	{
		if (parameters == null)
			return "";
		StringBuffer sb = new StringBuffer();
		// Parameters are joined in array order; ordering is not read here. Null entries are
		// skipped.
		for (int i = 0; i < parameters.length; i++)
		{
			if (parameters[i] == null)
				continue;
			sb.append(parameters[i].getPreText());
			// An empty path counts as none, and a null value adds nothing, so the literal text is
			// then all that is added.
			if (parameters[i].attribute != null && parameters[i].attribute.length > 0)
			{
				String value = AppSmartLinkActionInfo.getValueAsString(entity, parameters[i].attribute);
				if (value != null)
					sb.append(value);
			}
		}
		return sb.toString();
	}

	public String toString()
	{
		String a = getParamAttributeToString();
		// Shows the path in brackets after the literal text: "To: " with path a.b gives "To:
		// [a.b]", and without a path just "To: ".
		return getPreText() + (a.length() == 0 ? "" : "[" + a + "]");
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		loadFields(s, AppRuleParameterInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleParameterInfo.class);
	}
}
