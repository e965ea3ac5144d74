/*
 * Holds one action template of a rule: its entity, name, description, enabled flag, host name,
 * application, parameters, sort order and type, plus optional email and update-data details. The
 * host name is kept two ways, as a plain string and as a parameter array. load reads any stream
 * version up to 5 and converts the host-name string of version 4 or older streams into the array
 * form. save always writes the version 5 layout, which persists only the array form. getParams
 * sorts the stored parameters and hands back a renumbered copy, and compareTo orders templates by
 * sort order alone.
 */
package com.hp.ifc.rep.rul;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.AppSmartLinkParameterInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.IAppComparable;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class AppActionTemplateInfo
	extends AppAbstractInfo
	implements Cloneable, IAppComparable
{
	private AppOID _iEntityID;
    private String _sName;
	private String _sDescription;
	private boolean _bEnabled;
	/**
	 * Filled with the local machine name by the no-argument constructor; it stays null if that
	 * lookup fails.
	 */
	private String _sHostName = null;
	private String _sApplication;
	private AppSmartLinkParameterInfo[]	_oParam;
	/**
	 * The host name as parameters; built lazily by getHostNameEx, converted from the string by
	 * old-format streams, or read directly from version 5 streams.
	 */
	private AppSmartLinkParameterInfo[] _oHostName;
	/**
	 * -1 means no sort order was set; version 1 streams also produce -1.
	 */
	private int _iSortOrder = -1;
	/**
	 * -1 means no type was set; streams older than version 3 also produce -1.
	 */
	private int _iActionTemplateType = -1;
	
	private AppEmailTemplateInfo _oEmailInfo;
	private AppUpdateDataTemplateInfo[] _aUpdateDataInfo;
	
	public AppActionTemplateInfo()
	{
	  super();
      _iEntityID = null;
      _sName = null;
	  _sDescription = null;
	  _bEnabled = true;
	  try
	  {
		_sHostName = InetAddress.getLocalHost().getHostName();
	  }
	  catch(UnknownHostException uhex)
	  {
	  }
	  _sApplication = null;
	  _oParam = null;
	  
	  _oEmailInfo = null;
	  _aUpdateDataInfo = null;
	}

    /**
     * Arrays are stored as passed, not copied. _oHostName is left null, so getHostNameEx builds it
     * from hostName on its first call.
     */
    public AppActionTemplateInfo(AppOID entityID, String name, String description,
    	boolean enabled, String hostName, String application,
    	AppSmartLinkParameterInfo[]	param, int sortOrder, 
    	int actionTemplateType, AppEmailTemplateInfo emailInfo,
    	AppUpdateDataTemplateInfo[] updateDataInfo)
	{
		super();
        _iEntityID = entityID;
        _sName = name;
        _sDescription = description;
        _bEnabled = enabled;
        _sHostName = hostName;
        _sApplication = application;
        _oParam = param;
        _iSortOrder = sortOrder;
        _iActionTemplateType = actionTemplateType;
        
        _oEmailInfo = emailInfo;
        _aUpdateDataInfo = updateDataInfo;
	}
	
	public void	load(IAppDataStream s)
	{
		super.load(s);
		
		// The version decides which fields follow, and their order must mirror save.
		int version = s.readInt();
		
		_iEntityID = AppStreamer.readOID(s);
		_sName = AppStreamer.readString(s);
		_sDescription = AppStreamer.readString(s);
		_bEnabled = s.readBoolean();
		// Reading below for backwards compatibility
		if(version <= 4)
		{
			_sHostName = AppStreamer.readString(s);
			_oHostName = new AppSmartLinkParameterInfo[1];
			_oHostName[0] = new AppSmartLinkParameterInfo(AppOIDFactory.create().longValue(),
									  0, _sHostName, null, null);
		}
		_sApplication = AppStreamer.readString(s);
		_oParam = (AppSmartLinkParameterInfo[]) AppStreamer.readValue(s);
		// For example, a version 2 stream reads only the sort order and leaves the type at -1,
		// while a version 1 stream reads neither.
		if(version == 1)
		{
			_iSortOrder = -1;
			_iActionTemplateType = -1;
		}
		if(version == 2)
		{
			_iSortOrder = s.readInt();
			_iActionTemplateType = -1;
		}
		if(version >=3)
		{
			_iSortOrder = s.readInt();
			_iActionTemplateType = s.readInt();
		}
		if(version >=4)
		{
			_oEmailInfo = (AppEmailTemplateInfo) AppStreamer.readValue(s);
			_aUpdateDataInfo = (AppUpdateDataTemplateInfo[]) AppStreamer.readValue(s);
		}
		if(version >=5)
		{
			_oHostName = (AppSmartLinkParameterInfo[])AppStreamer.readValue(s);
		}
	}

    public void save(IAppDataStream s)
    {
        super.save(s);
        
       	// Always the version 5 layout: no host-name string, with the host-name array written last,
       	// matching load's version >= 5 branch.
       	int version = 5;
		
		s.writeInt(version);
		
		AppStreamer.writeOID(s, _iEntityID);
		AppStreamer.writeString(s, _sName);
		AppStreamer.writeString(s, _sDescription);
		s.writeBoolean(_bEnabled);
		AppStreamer.writeString(s, _sApplication);
		AppStreamer.writeValue(s, _oParam);
		s.writeInt(_iSortOrder);
		s.writeInt(_iActionTemplateType);
		
		AppStreamer.writeValue(s, _oEmailInfo);
		AppStreamer.writeValue(s, _aUpdateDataInfo);
		AppStreamer.writeValue(s, _oHostName);
		
    }

	public AppOID getEntityID()
	{
		return _iEntityID;
	}

	public String getEntityInfo()
	{
		return AppObjectModel.getEntityInfo(_iEntityID).getName();
	}

	public String getName()
	{
		return _sName;
	}
	
	public String getDescription()
	{
		return _sDescription;
	}
	
	public boolean getEnabled()
	{
		return _bEnabled;
	}
	
	public String getHostName()
	{
		return _sHostName;
	}
	
	/**
	 * The array is built from _sHostName on the first call and then cached, so a later setHostName
	 * does not change what this returns once it exists.
	 */
	public AppSmartLinkParameterInfo[] getHostNameEx()
	{
		if(_oHostName == null)
		{
			_oHostName = new AppSmartLinkParameterInfo[1];
			_oHostName[0] = new AppSmartLinkParameterInfo(AppOIDFactory.create().longValue(),
										0, _sHostName, null, null); 
		}
		return _oHostName;
	}

	public String getApplication()
	{
		return _sApplication;
	}

	/**
	 * Sorts _oParam in place, which reorders the stored array too. It then fills a copy where slot
	 * i gets ordering i+1. Entries already numbered correctly are shared; the others are replaced
	 * by new objects with the same ID, texts and attribute. For example, orderings 2 and 5 come
	 * back as 1 and 2, both as new objects. Null gives null, and an empty array gives an empty
	 * array.
	 */
	public AppSmartLinkParameterInfo[] getParams()
	{
		AppSmartLinkParameterInfo[] copy = null;
		if(_oParam != null)
		{
			copy = new AppSmartLinkParameterInfo[_oParam.length];
	
			// Sort the parameters and renumber their ordering from 1
			if(_oParam != null && _oParam.length > 0)
			{
				AppArrays.sort(_oParam);
				for(int i = 0; i < _oParam.length; i++)
				{
					if(_oParam[i].getOrdering() != (i+1))
					{
						long id = _oParam[i].getID().toLong();
						copy[i] = new AppSmartLinkParameterInfo(id, i+1, _oParam[i].getPreText(), _oParam[i].getPostText(), _oParam[i].getAttribute());
					}
					else
					{
						copy[i] = _oParam[i];
					}
				}
			}
		}
		return copy;
	}

	public int getSortOrder()
	{
		return _iSortOrder;
	}
	
	public int getActionTemplateType()
	{
		return _iActionTemplateType;
	}
	
	// Return nothing
	public String getExtension()
	{
		return null;
	}
	
	public AppEmailTemplateInfo getEmailTemplateInfo()
	{
		return _oEmailInfo;
	}
	
	public AppUpdateDataTemplateInfo[] getUpdateDataTemplateInfos()
	{
		return _aUpdateDataInfo;
	}	
    
    public Object clone()
    	throws CloneNotSupportedException
    {
    	return super.clone();
    }
    
    public void setEntityID(AppOID entityID)
    {
    	_iEntityID = entityID;
    }
    
    public void setName(String name)
    {
    	_sName = name;
    }

	public void setDescription(String description)
	{
		_sDescription = description;
	}

	public void setEnabled(boolean enabled)
	{
		_bEnabled = enabled;
	}

	public void setHostName(String hostName)
	{
		_sHostName = hostName;
	}

	public void setHostNameEx(AppSmartLinkParameterInfo[] hostNameParams)
	{
		_oHostName = hostNameParams;
	}
	
	public void setApplication(String application)
	{
		_sApplication = application;
	}

	public void setParams(AppSmartLinkParameterInfo[] params)
	{
		_oParam = params;
	}

	public void setSortOrder(int sortOrder)
	{
		_iSortOrder = sortOrder;
	}
	
	public void setActionTemplateType(int actionTemplateType)
	{
		_iActionTemplateType = actionTemplateType;
	}	
	
	public void setEmailTemplateInfo(AppEmailTemplateInfo info)
	{
		_oEmailInfo = info;
	}
		
	public void setUpdateDataTemplateInfos(AppUpdateDataTemplateInfo[] infos)
	{
		_aUpdateDataInfo = infos;
	}	

	/**
	 * Only the sort order counts. For example, -1 against 3 gives -1, so templates with no order
	 * sort first. A non-template argument compares as equal (0).
	 */
	public int compareTo(Object otherInfo)
	{
		int compare = 0;
		if(otherInfo instanceof AppActionTemplateInfo)
		{
			int order = this.getSortOrder();
			int otherOrder = ((AppActionTemplateInfo)otherInfo).getSortOrder();

			if (order < otherOrder)
				compare = -1;
			else if (order > otherOrder)
				compare =  1;
			else
				compare =  0;
		}
		
		return compare;
	}

    public static final String REVISION = "$Revision: 6 $";
}
