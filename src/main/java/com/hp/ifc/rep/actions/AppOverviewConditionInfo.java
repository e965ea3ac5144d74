package com.hp.ifc.rep.actions;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * A condition of an overview action: the objects shown are those whose attribute (path "to")
 * compares by the operator (AppCriteriumOperatorEnum) with the value of the attribute (path
 * "from") of the entity the action is started on.
 */
public class AppOverviewConditionInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private AppOID[] fromAttribute;
	private AppOID[] toAttribute;
	/**
	 * A value of AppCriteriumOperatorEnum, handed unchanged to AppCriterium.create.
	 */
	private int operator;

	public AppOverviewConditionInfo()
	{
	}

	public AppOverviewConditionInfo(long id, AppOID[] fromAttribute, AppOID[] toAttribute, int operator)
	{
		// The plain id is wrapped as an AppOID for the base info.
		super(new AppOID(id));
		this.fromAttribute = fromAttribute;
		this.toAttribute = toAttribute;
		this.operator = operator;
	}

	/** the attribute path of the entity the action is started on */
	public AppOID[] getFromAttribute()
	{
		return fromAttribute;
	}

	/** the attribute path of the objects shown */
	public AppOID[] getToAttribute()
	{
		return toAttribute;
	}

	public int getOperator()
	{
		return operator;
	}

	public void load(com.hp.ifc.io.IAppDataStream s)
	{
		// The base fields come first. load and save must read and write in the same order, or the
		// stream falls out of step.
		super.load(s);
		loadFields(s, AppOverviewConditionInfo.class);
	}

	public void save(com.hp.ifc.io.IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppOverviewConditionInfo.class);
	}
}
