/*
 * Holds references to the progress bar and the label-value rows of a progress display: current
 * action, elapsed and finish time, object counts, error count, current user and memory use. It
 * creates none of them. Each field stays null until its setter receives a component built
 * elsewhere. Callers then fetch that same instance through the getter to update its text.
 */
package com.hp.ifc.install.ui;

public class AppDisplay
{

  private AppProgressBar progress;
  private AppLabelLabel currentAction;    
  private AppLabelLabel elapestTime;

  private AppLabelLabel currentObject;
  private AppLabelLabel totalObjects;
  
  private AppLabelLabel errorCount;
  private AppLabelLabel currentUser;
  private AppLabelLabel totalObjectstoLoad;

  private AppLabelLabel finishTime;
  private AppLabelLabel usedmemory ;
  private AppLabelLabel freememory ; 

  /** Version control revision keyword. */
	public static final String REVISION = "$Revision: 5 $";
  
  
	/**
	 * Setters only store the reference and do not add the component to any container, so placing
	 * it on screen is left to the caller.
	 */
	public void setFinishTime(AppLabelLabel finishTime) 
	{
		this.finishTime = finishTime;
	}
	
	public AppLabelLabel getCurrentUser()
	{
		return currentUser;
	}
	
  
	public void setCurrentUser(AppLabelLabel currentUser) 
	{
		this.currentUser = currentUser;
	}
	
	public AppLabelLabel getErrorCount()
	{
		return errorCount;
	}
	
	
	public AppLabelLabel getTotalObjectstoLoad() 
	{
		return totalObjectstoLoad;
	}
  
	public AppLabelLabel getUsedmemory() 
	{
		return usedmemory;
	}
  
	public void setErrorCount(AppLabelLabel errorCount) 
	{
		this.errorCount = errorCount;
	}
  
	public void setTotalObjectstoLoad(AppLabelLabel totalObjectstoLoad) 
	{
		this.totalObjectstoLoad = totalObjectstoLoad;
	}
  
	public void setUsedmemory(AppLabelLabel usedmemory) 
	{
		this.usedmemory = usedmemory;
	}
  
	public AppLabelLabel getElapestTime() 
	{
		return elapestTime;
	}
	
	
	public void setElapestTime(AppLabelLabel elapestTime) 
	{
	  this.elapestTime = elapestTime;
	}
	
	public AppLabelLabel getTotalObjects() 
	{
	  return totalObjects;
	}
	
	
	public void setTotalObjects(AppLabelLabel totalObjects) 
	{
	  this.totalObjects = totalObjects;
	}
	
	/**
	 * Returns null until setProgress has been called.
	 */
	public AppProgressBar getProgress() 
	{
		return progress;
	}
  
  
	public void setProgress(AppProgressBar progress) 
	{
		this.progress = progress;
	}
  
	public AppLabelLabel getCurrentAction() 
	{
	  return currentAction;
	}

  
	public AppLabelLabel getCurrentObject() 
	{
	  return currentObject;
	}
  
	public void setCurrentAction(AppLabelLabel currentAction) 
	{
		this.currentAction = currentAction;
	}
  
	public void setCurrentObject(AppLabelLabel currentObject) 
	{
		this.currentObject = currentObject;
	}
  
	public AppLabelLabel getFreememory() 
	{
		return freememory;
	}
    
	public void setFreememory(AppLabelLabel freememory) 
	{
		this.freememory = freememory;
	}
  
	public AppLabelLabel getFinishTime() 
	{
		return finishTime;
	}
    
  
}
