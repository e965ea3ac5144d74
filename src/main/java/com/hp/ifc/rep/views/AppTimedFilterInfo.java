package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppList;

/**
 * The filter of a rule: conditions on the objects of an entity, some of which may be timed.
 * The plain filter with the same conditions is at hand for queries and for the filter pane.
 * @hierarchy   AppAbstractInfo / AppTimedFilterInfo
 */
public class AppTimedFilterInfo extends AppAbstractInfo
{
	private AppOID entityID;
	private AppList conditions = new AppList();

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppTimedFilterInfo()
	{
	}

	/**
	 * An empty filter on the entity.
	 */
	public AppTimedFilterInfo(AppOID entityID)
	{
		// Every new filter gets a new id. This includes one copied from a plain filter, so it does
		// not take that filter's id.
		setNewID();
		this.entityID = entityID;
	}

	/**
	 * The filter with the conditions of a plain filter, none of them timed.
	 */
	public AppTimedFilterInfo(AppFilterInfo filter)
	{
		this(filter.getEntityID());
		AppConditionInfo[] list = filter.getConditionInfo();
		for (int i = 0; i < list.length; i++)
		{
			// Each plain condition is wrapped as an untimed condition.
			add(new AppTimedConditionInfo(list[i]));
		}
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		stream.readInt();
		entityID = AppStreamer.readOID(stream);
		Object[] list = (Object[]) AppStreamer.readValue(stream);
		// A stored null list gives an empty filter, so conditions is never null after load.
		conditions = (list == null) ? new AppList() : new AppList(list);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		AppStreamer.writeOID(stream, entityID);
		// The conditions are written as the array from getTimedConditionInfo. Load reads that
		// array back as Object[].
		AppStreamer.writeValue(stream, getTimedConditionInfo());
	}

	public AppOID getEntityID()
	{
		return entityID;
	}

	/**
	 * Adds a condition.
	 */
	public void add(AppTimedConditionInfo condition)
	{
		conditions.addItem(condition);
	}

	/**
	 * Removes a condition.
	 */
	public void remove(AppTimedConditionInfo condition)
	{
		conditions.removeItem(condition);
	}

	/**
	 * @return the conditions
	 */
	public AppTimedConditionInfo[] getTimedConditionInfo()
	{
		return (AppTimedConditionInfo[]) conditions.getAllItems(AppTimedConditionInfo.class);
	}

	/**
	 * @return the conditions
	 */
	public AppConditionInfo[] getConditionInfo()
	{
		return (AppConditionInfo[]) conditions.getAllItems(AppConditionInfo.class);
	}

	/**
	 * @return a plain filter with the conditions
	 */
	public AppFilterInfo getAppFilterInfo()
	{
		// The plain filter takes this filter's entity and id.
		AppFilterInfo filter = new AppFilterInfo(entityID, getID());
		AppTimedConditionInfo[] list = getTimedConditionInfo();
		for (int i = 0; i < list.length; i++)
		{
			filter.add(list[i]);
		}
		return filter;
	}
}
