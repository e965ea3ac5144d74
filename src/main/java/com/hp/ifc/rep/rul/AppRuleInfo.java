/*
 * Holds one rule: its name, description, event type, entity, filter, action templates, enabled
 * flag, sort order, and a flag that tracks conversion. The filter is kept in two linked forms, a
 * timed filter and the plain filter taken from it; the constructor, load, setFilterInfo and
 * setTimedFilterInfo all set both. load accepts versions 1 to 4, wrapping the plain filter found
 * in pre-3 streams. save always writes CLASSVERSION and persists only the timed filter. compareTo
 * orders rules by sort order alone.
 */
package com.hp.ifc.rep.rul;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppTimedFilterInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.IAppComparable;

public class AppRuleInfo
	extends AppAbstractInfo
	implements Cloneable, IAppComparable
{
	private String sName;
	private String sDescription;
	private int iEventType;
	private AppOID iEntityID;
	private AppFilterInfo oFilter;
	private AppTimedFilterInfo oTimedFilter;
	private AppActionTemplateInfo[] oActions;
	private boolean bEnabled;
	private int iSortOrder = -1;
	/**
	 * True by default and for streams older than version 4. setConvertedToAppDBRuleInfo stores the
	 * inverse of its argument.
	 */
	private boolean bNotConvertedToDBRuleInfo = true;

	/**
	 * The version that save writes. A change to the layout needs this raised and a matching branch
	 * added in load.
	 */
	private static final int CLASSVERSION = 4;
	
	public AppRuleInfo()
	{
		super();
		
		// Every new rule gets a fresh ID.
		setNewID();
		
		sName = null;
		sDescription = null;
		iEntityID = null;
		oFilter = null;
		oTimedFilter = null;
		oActions = null;
		bEnabled = true;
	}
	
	/**
	 * filter must not be null, because its plain filter is taken from it straight away.
	 */
	public AppRuleInfo(String name,
    	String description,
    	int eventType,
    	AppOID entityID,
    	AppTimedFilterInfo filter,
    	AppActionTemplateInfo[] actions,
    	boolean enabled, int sortOrder)
	{
		super();
		setNewID();
		
		this.sName = name;
		this.sDescription = description;
		this.iEventType = eventType;
		this.iEntityID = entityID;
		oTimedFilter = filter;
		this.oFilter = filter.getAppFilterInfo();

		oActions = actions;
		bEnabled = enabled;
		iSortOrder = sortOrder;
	}
	
	public void	load(IAppDataStream s)
	{		
		super.load(s);
		
		/* read object */
		int iClassVer = s.readInt();
		// Versions 1 and 2 stored a plain filter; version 3 onward store a timed filter.
		boolean bOldFormat = (iClassVer < 3);
				
		sName = AppStreamer.readString(s);
		sDescription = AppStreamer.readString(s);
		iEventType = s.readInt();
		iEntityID = AppStreamer.readOID(s);
		if (bOldFormat == false) {
			oTimedFilter = new AppTimedFilterInfo();
			oTimedFilter.load(s);
			this.oFilter = oTimedFilter.getAppFilterInfo();
		} else {
			oFilter = new AppFilterInfo();
			oFilter.load(s);
			// If wrapping fails, the error is only logged and oTimedFilter keeps its earlier
			// value, which is null for a new object.
			try
			{
				oTimedFilter = new AppTimedFilterInfo(oFilter);
			}
			catch (Throwable e)
			{
				AppLog.log(e);
			}
		}
		oActions = (AppActionTemplateInfo[])AppStreamer.readValue(s);
		bEnabled = s.readBoolean();
		// Version 1 has no sort order, so -1 is used; version 2 onward read it.
		if(iClassVer == 1)
		{
			iSortOrder = -1;
		}
		if (iClassVer >= 2) {
			iSortOrder = s.readInt();
		}

		// Streams older than version 4 leave the flag at its current value, which is true for a
		// new object.
		if (iClassVer >= 4) {
			bNotConvertedToDBRuleInfo = s.readBoolean();
		}
	}
	
	// Save the current version of the instance to the stream
	public void	save(IAppDataStream s)
	{		
		super.save(s);
		
		/* write object */
		s.writeInt(CLASSVERSION); // version MUST BE at the first
		
		AppStreamer.writeString(s, sName);
		AppStreamer.writeString(s, sDescription);
		s.writeInt(iEventType);
		AppStreamer.writeOID(s, iEntityID);
		// Only the timed filter is written; load rebuilds oFilter from it.
		oTimedFilter.save(s);
		AppStreamer.writeValue(s, oActions);
		s.writeBoolean(bEnabled);
		s.writeInt(iSortOrder);
		s.writeBoolean(bNotConvertedToDBRuleInfo);

	}
	
	public boolean isNotConvertedToAppDBRuleInfo() {
		return bNotConvertedToDBRuleInfo;
	}
	
	/**
	 * The value is stored inverted: passing true makes isNotConvertedToAppDBRuleInfo return false.
	 */
	public void setConvertedToAppDBRuleInfo(boolean b) {
		bNotConvertedToDBRuleInfo = !b;
	}
	
	public String getName()
	{
    	return sName;
	}
	
	public String getDescription()
	{
    	return sDescription;
	}
	
	public int getEventType()
	{
    	return iEventType;
	}
	
	public String getEventInfo()
	{
    	return AppRuleActionEnum.toString(iEventType);
	}
    
	public AppOID getEntityID()
	{
    	return iEntityID;
	}
	
	public String getEntityInfo()
	{
		return AppObjectModel.getEntityInfo(iEntityID).getName();
	}
    
	public AppFilterInfo getFilterInfo()
	{
    	return oFilter;
	}
	
	public AppTimedFilterInfo getTimedFilterInfo()
	{
    	return oTimedFilter;
	}

    public AppActionTemplateInfo[] getActions()
	{
    	return oActions;
	}
	
	public boolean isEnabled()
	{
    	return bEnabled;
	}
	
	public int getSortOrder()
	{
    	return iSortOrder;
	}

	// Return nothing
	public String getExtension()
	{
		return null;
	}


	public Object clone() 
		throws CloneNotSupportedException
	{
		return super.clone();
	}
	
	public void setName(String s) { sName = s; }
	public void setDescription(String s) { sDescription = s; }
	public void setEventType(int i) { iEventType = i; }
	public void setEntityID(AppOID o) { iEntityID = o; }
	/**
	 * The new timed filter wraps the filter itself; if wrapping fails, it is built from the entity
	 * ID only.
	 */
	public void setFilterInfo(AppFilterInfo info) {
		oFilter = info;
		try
		{
			this.oTimedFilter = new AppTimedFilterInfo(info);
		}
		catch (Throwable e)
		{
			AppLog.log(e);
			this.oTimedFilter = new AppTimedFilterInfo(info.getEntityID());
		}
	}
	/**
	 * filter must not be null; the plain filter is taken from it so the two stay linked.
	 */
	public void setTimedFilterInfo(AppTimedFilterInfo filter) {
		this.oTimedFilter = filter;
		oFilter = filter.getAppFilterInfo();
	}
	public void setActions(AppActionTemplateInfo[] o) { oActions = o; }
	public void setEnabled(boolean b) { bEnabled = b; }
	public void setSortOrder(int i) { iSortOrder = i; }

	/**
	 * As in AppActionTemplateInfo, only the sort order is compared. A non-rule argument gives 0.
	 */
	public int compareTo(Object otherInfo)
	{
		int compare = 0;
		if(otherInfo instanceof AppRuleInfo)
		{
			int order = this.getSortOrder();
			int otherOrder = ((AppRuleInfo)otherInfo).getSortOrder();
			if(order < otherOrder)
			{
				compare = -1;
			}
			else if(order > otherOrder)
			{
				compare = 1;
			}
			else
			{
				compare = 0;
			}
		}
		return compare;
	}

    public static final String REVISION = "$Revision: 8 $";

}
