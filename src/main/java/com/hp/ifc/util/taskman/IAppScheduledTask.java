/*
 * Defines a runnable, persistable scheduled task: when it fires, the server (host:port) that owns
 * it, its task-manager identifier, and the primary key, entity and rule used to find duplicates.
 */
package com.hp.ifc.util.taskman;

import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.types.AppOID;

public interface IAppScheduledTask extends Runnable, IAppInfo
	{
	public long getWhen();	
	public String getURL();	
	public void setTaskIdentifier (int task);
	public int getTaskIdentifier ();
	public String getDescription();
	public void setDescription (String description);
	public String getType();	
	public AppOID getPrimaryKeyIDValue ();
	
	public AppOID getEntityID();
	public void setEntityID(AppOID entityID);
	
	public void setRuleID(AppOID ruleID);
	
	public void setUrl (String url);
	
	public AppOID getRuleID();
	
	public void run ();
	
	}
