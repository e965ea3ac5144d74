package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.AppAbstractActionInfo;
import com.hp.ifc.types.AppOID;

/**
 * Base of the actions of the database and UI rules; the rule engines run them by their type
 * (AppRuleActionTypeEnum).
 */
public abstract class AppAbstractRuleActionInfo extends AppAbstractActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	protected AppAbstractRuleActionInfo()
	{
	}

	/** the type of the action (AppRuleActionTypeEnum) */
	public abstract int getType();

	/**
	 * An attribute path as the dotted names of its attributes, for example caller.name; "" for
	 * none.
	 */
	static String pathToString(AppOID[] path)
	{
		// An empty array also gives "".
		if (path == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < path.length; i++)
		{
			// An attribute unknown to the object model is shown by its ID, so the path keeps all
			// its steps; for example, caller and an unknown OID give "caller.<oid>".
			AppAttributeInfo info = AppObjectModel.getAttributeInfo(path[i]);
			if (i > 0)
				sb.append('.');
			sb.append(info == null ? String.valueOf(path[i]) : info.getName());
		}
		return sb.toString();
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
	}
}
