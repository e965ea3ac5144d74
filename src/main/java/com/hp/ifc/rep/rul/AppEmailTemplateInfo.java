/*
 * Holds the details of an email action: recipient, subject and body, each as a parameter array,
 * plus a priority. The object's own superclass ID serves as its entity ID. save writes a version 1
 * stream; load reads the version number but does not act on it.
 */
package com.hp.ifc.rep.rul;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.actions.AppSmartLinkParameterInfo;
import com.hp.ifc.types.AppOID;

public class AppEmailTemplateInfo
	extends AppAbstractInfo
	implements Cloneable
{
	private AppSmartLinkParameterInfo[] _aToParams;
	private AppSmartLinkParameterInfo[] _aSubjectParams;
	private AppSmartLinkParameterInfo[] _aBodyParams;
	/**
	 * Defaults to 0 when no priority is given.
	 */
	private int							_iPriority = 0;
	
	
	public AppEmailTemplateInfo()
	{
	  super();

      // Each template made with this constructor gets a fresh ID of its own.
      setNewID();
	  _aToParams = null;
	  _aSubjectParams = null;
	  _aBodyParams = null;
	  
	}

    public AppEmailTemplateInfo(AppOID oid, AppSmartLinkParameterInfo[] toParams,
    	AppSmartLinkParameterInfo[] subjectParams, AppSmartLinkParameterInfo[] bodyParams,
    	int priority)
	{
		super();
        // A null oid gets a fresh ID; otherwise the given one is kept.
        if(oid == null)
        {
        	setNewID();
        }
        else
        {
        	setID(oid);
        }
        _aToParams = toParams;
        _aSubjectParams = subjectParams;
        _aBodyParams = bodyParams;
        _iPriority = priority;
	}
	
	public void	load(IAppDataStream s)
	{
		super.load(s);
		
		// class version
		s.readInt();
		
		_aToParams = (AppSmartLinkParameterInfo[]) AppStreamer.readValue(s);
		_aSubjectParams = (AppSmartLinkParameterInfo[]) AppStreamer.readValue(s);
		_aBodyParams = (AppSmartLinkParameterInfo[]) AppStreamer.readValue(s);
		_iPriority = s.readInt();
	}

    public void save(IAppDataStream s)
    {
        super.save(s);
       	int version = 1;
		
		s.writeInt(version);
    	
		AppStreamer.writeValue(s, _aToParams);
		AppStreamer.writeValue(s, _aSubjectParams);
		AppStreamer.writeValue(s, _aBodyParams);
		s.writeInt(_iPriority);
		
    }

	/**
	 * Unlike AppActionTemplateInfo, there is no separate entity field; the object's own ID is
	 * returned.
	 */
	public AppOID getEntityID()
	{
		return getID();
	}

	public AppSmartLinkParameterInfo[] getToParams()
	{
		return _aToParams;
	}
	
	public AppSmartLinkParameterInfo[] getSubjectParams()
	{
		return _aSubjectParams;
	}
	
	public AppSmartLinkParameterInfo[] getBodyParams()
	{
		return _aBodyParams;
	}
	
	public int getPriority()
	{
		return _iPriority;
	}
	    
    public Object clone()
    	throws CloneNotSupportedException
    {
    	return super.clone();
    }
    
    /**
     * Replaces the object's own ID, as getEntityID reads it back from there.
     */
    public void setEntityID(AppOID entityID)
    {
    	setID(entityID);
    }
    
	public void setToParams(AppSmartLinkParameterInfo[] toParams)
	{
		_aToParams = toParams;
	}
	
	public void setSubjectParams(AppSmartLinkParameterInfo[] subjectParams)
	{
		_aSubjectParams = subjectParams;
	}
	
	public void setBodyParams(AppSmartLinkParameterInfo[] bodyParams)
	{
		_aBodyParams = bodyParams;
	}
	
	public void setPriority(int priority)
	{
		_iPriority = priority;
	}

	public static final String REVISION = "$Revision: 5 $";
}
