package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;

/**
 * The action of a rule that updates attributes of the entity the rule runs on (or of related
 * entities), one AppRuleUpdateDataInfo an attribute.
 */
public class AppRuleDataUpdatesInfo extends AppAbstractRuleActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppRuleUpdateDataInfo[] updateDataInfos;

	public AppRuleDataUpdatesInfo()
	{
	}

	public int getType()
	{
		return AppRuleActionTypeEnum.DATA_UPDATE;
	}

	public AppRuleUpdateDataInfo[] getUpdateDataInfos()
	{
		return updateDataInfos;
	}

	public void setUpdateDataInfos(AppRuleUpdateDataInfo[] updateDataInfos)
	{
		this.updateDataInfos = updateDataInfos;
	}

	/**
	 * A deep copy: the updates are copied too.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone copies only the array reference. A new array of cloned updates keeps edits
		// of the copy from reaching the original. Null entries stay null.
		AppRuleDataUpdatesInfo c = (AppRuleDataUpdatesInfo) super.clone();
		if (updateDataInfos != null)
		{
			c.updateDataInfos = new AppRuleUpdateDataInfo[updateDataInfos.length];
			for (int i = 0; i < updateDataInfos.length; i++)
				c.updateDataInfos[i] = (updateDataInfos[i] == null) ? null : (AppRuleUpdateDataInfo) updateDataInfos[i].clone();
		}
		return c;
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		loadFields(s, AppRuleDataUpdatesInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleDataUpdatesInfo.class);
	}
}
