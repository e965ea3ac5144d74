package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.actions.AppActions;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.actions.IAppActionSortSupport;
import com.hp.ifc.types.AppOID;

/**
 * A reference of a UI rule to a console action (overview, smart link or program action): the
 * action run, whether the user is asked first, and whether the reference is blocked.
 */
public class AppRuleActionRefInfo extends AppAbstractInfo implements IAppActionSortSupport
{
	public static final String REVISION = "$Revision: 1 $";

	private String name;
	private AppOID actionID;
	private int type;
	private boolean showWarning;
	private boolean blocked;
	private int sortOrder;

	public AppRuleActionRefInfo()
	{
	}

	/**
	 * @param type the type of the console action (AppRuleActionTypeEnum 1, 2 or 5)
	 * @param showWarning whether the user is asked before the action runs
	 */
	public AppRuleActionRefInfo(String name, AppOID actionID, int type, boolean showWarning, boolean blocked, int sortOrder)
	{
		this.name = name;
		this.actionID = actionID;
		this.type = type;
		this.showWarning = showWarning;
		this.blocked = blocked;
		this.sortOrder = sortOrder;
	}

	public String getName()
	{
		return name;
	}

	public AppOID getActionID()
	{
		return actionID;
	}

	/** the console action referred to, null when it no longer exists */
	public IAppActionInfo getActionInfo()
	{
		// Looked up by ID on every call; the reference keeps only the ID.
		return AppActions.getAction(actionID);
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Named like the field. There is no setter, so the value comes only from the constructor or
	 * from load.
	 */
	public boolean showWarning()
	{
		return showWarning;
	}

	public boolean getBlocked()
	{
		return blocked;
	}

	public void setBlocked(boolean blocked)
	{
		this.blocked = blocked;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public String toString()
	{
		// Without a name the ID is shown; the text is "null" only when both are null.
		return (name == null) ? String.valueOf(actionID) : name;
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// Same layout as save: superclass fields, then the fields of this class.
		loadFields(s, AppRuleActionRefInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleActionRefInfo.class);
	}
}
