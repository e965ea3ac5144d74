package com.hp.ifc.rep.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntity;

/**
 * An overview action: shows, in a view, the objects related to the entity the action is
 * started on by the action's conditions. The view of an overview action is the view with the
 * action's id.
 */
public class AppOverviewActionInfo extends AppAbstractActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private boolean readOnly;
	private AppOverviewConditionInfo[] conditions;

	public AppOverviewActionInfo()
	{
	}

	/**
	 * @param entity the entity the action is offered for
	 * @param readOnly whether the objects are shown read-only
	 */
	public AppOverviewActionInfo(long id, boolean enabled, long entity, String name, long sortOrder, boolean readOnly,
		AppOverviewConditionInfo[] conditions)
	{
		// The base constructor gets the negation of enabled as its second argument. The cast to
		// int cuts off a sort order outside the int range.
		super(id, !enabled, entity, name, (int) sortOrder);
		this.readOnly = readOnly;
		this.conditions = conditions;
	}

	public int getType()
	{
		return AppActionTypeEnum.OVERVIEW;
	}

	public AppOverviewConditionInfo[] getConditions()
	{
		return conditions;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	/** the view the objects are shown in */
	public AppOID getViewID()
	{
		// The view is found by the action's own id, so changing the id changes the view shown.
		return getID();
	}

	/**
	 * The selection of the objects shown: each condition with the value the entity the action
	 * is started on has for its "from" attribute.
	 */
	public AppWhere getWhere()
	{
		AppWhere where = new AppWhere();
		IAppEntity entity = getParamEntity();
		// Null conditions give an empty selection, which shows no restriction.
		for (int i = 0; conditions != null && i < conditions.length; i++)
		{
			AppOverviewConditionInfo c = conditions[i];
			// A condition missing either path is left out, not compared with null.
			if (c == null || c.getToAttribute() == null || c.getFromAttribute() == null)
				continue;
			// With no parameter entity, every condition compares with null.
			Object value = (entity == null) ? null : entity.getValue(c.getFromAttribute());
			// A referenced entity is compared by its id, since a criterion holds plain values.
			if (value instanceof IAppEntity)
				value = ((IAppEntity) value).getID();
			where.putValue(1, AppCriterium.create(c.getToAttribute(), c.getOperator(), value, null));
		}
		return where;
	}

	public IAppCommand getCommand()
	{
		return getCommand("com.hp.ifc.ui.cmd.ActionsOverview");
	}

	public String getIconName()
	{
		AppEntityInfo info = AppObjectModel.getEntityInfo(new AppOID(AppActionTypeEnum.OVERVIEW_ENTITY));
		// Never null: an empty name when the entity or its icon is unknown.
		return (info == null || info.getIconName() == null) ? "" : info.getIconName();
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		loadFields(s, AppOverviewActionInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppOverviewActionInfo.class);
	}
}
