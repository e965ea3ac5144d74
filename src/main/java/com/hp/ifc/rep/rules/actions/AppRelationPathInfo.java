package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * A relation path of a rule action: the attribute (path) of the entity the rule runs on that
 * leads to an object, and the types of the relations followed from there.
 */
public class AppRelationPathInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppOID[] sourceAttribute;
	private AppOID[] relationTypes;

	public AppRelationPathInfo()
	{
	}

	public AppOID[] getSourceAttribute()
	{
		return sourceAttribute;
	}

	public void setSourceAttribute(AppOID[] sourceAttribute)
	{
		this.sourceAttribute = sourceAttribute;
	}

	/** the source attribute as dotted attribute names */
	public String getSourceAttributeAsString()
	{
		return AppAbstractRuleActionInfo.pathToString(sourceAttribute);
	}

	public AppOID[] getRelationTypes()
	{
		return relationTypes;
	}

	public void setRelationTypes(AppOID[] relationTypes)
	{
		this.relationTypes = relationTypes;
	}

	public String toString()
	{
		return toString(null);
	}

	/**
	 * The path for the log: the source attribute and the relation types.
	 */
	public String toString(com.hp.ifc.wf.AppSession session)
	{
		// A source caller.name with two relation types gives "caller.name / t1, t2", each type
		// printed as its ID. Without types this is the source path alone. Without a source the
		// text starts with " / ".
		StringBuffer sb = new StringBuffer(getSourceAttributeAsString());
		for (int i = 0; relationTypes != null && i < relationTypes.length; i++)
			sb.append(i == 0 ? " / " : ", ").append(relationTypes[i]);
		return sb.toString();
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// Subclasses call super.load first and then loadFields for their own class, so the stream
		// follows the class chain from the top down.
		loadFields(s, AppRelationPathInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRelationPathInfo.class);
	}
}
