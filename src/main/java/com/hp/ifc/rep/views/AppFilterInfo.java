package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppFilterPageEnum;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;

import java.util.Enumeration;

/**
 * Contains the metadata describing the filter
 * which was applied to a TableView model (AppTableModel).<br>
 * The filter has several conditions and
 * has meta information which pages were used for which condition.
 * @version		$Revision: 23 $
 * @see 		AppTableModel
 * @see 		AppConditionInfo
 * @see 		AppWhere
 * @hierarchy   AppAbstractInfo / AppFilterInfo
 */
public class AppFilterInfo extends AppAbstractInfo
{
	/**
	 * Convenience container for displaying a selectable list of attributes
	 */
	public static class AttributeItem
	{
		private String text;
		private AppOID attr[];
		private int imageIndex = -1;
		/**
		 * Creates a new AttributeItem instance.
		 */
		public AttributeItem(String t, AppOID attr[])
		{
			this.text = t;
			this.attr = attr;
		}
		/**
		 * @return the attribute text
		 */
		public String toString()
		{
			return text;
		}
		/**
		 * @return the attribute info
		 */
		public AppOID[] getAttribute()
		{
			return attr;
		}
		/**
		 * @return the attribute text
		 */
		public String getText()
		{
			return text;
		}
	}
	/**
	 * Package-visible fields; load() replaces them wholesale.
	 */
	AppOID entityID;
	AppList conditionInfo;
	AppHashTable htPages;
	boolean matchCase = true;
	AppRuleConditionCompound compound;

	public static final String REVISION = "$Revision: 23 $";

	/**
	 * * developer constructor
	 * @param oEntityID
	 */
	public AppFilterInfo(AppOID oEntityID)
	{
		this(oEntityID, null);
	}
	
	/**
	 * Default constructor for reflection.
	 */
	public AppFilterInfo()
	{
		//do nothing
	}

	
	/**
	 * @param oID
	 */
	public AppFilterInfo(AppOID oEntityID, AppOID oID)
	{
		if (oID != null)
		{
			super.setID(oID);
		}

		entityID = oEntityID;
		conditionInfo = new AppList();
		htPages = new AppHashTable();
		compound = new AppRuleConditionCompound();
	}

	
	/**
	 * Loads the filter metadata from a binary stream
	 * @param stream the binary data
	 */
	public void load(IAppDataStream stream)
	{
		super.load(stream);

		int iVersion = stream.readInt();
		entityID = AppStreamer.readOID(stream);
		
		AppHashTable ht = null;
		Object[] oI = null;
		// Version 1 stores conditions as a typed array, later versions as a generic value.
		if (iVersion == 1){
			oI = AppStreamer.readArray(stream,
				(appConditionInfoClass == null) ? (appConditionInfoClass = classForName("com.hp.ifc.rep.views.AppConditionInfo")) : appConditionInfoClass);
		}else{
			oI = (Object[])AppStreamer.readValue(stream);
		}
		conditionInfo = new AppList(oI);

		// Page indices exist from version 3; older data gets an empty table so htPages is never
		// null after load.
		if (iVersion >= 3)
		{
			ht = new AppHashTable(); ht.load(stream);
		}
		else
		{
			ht = new AppHashTable();
		}
		htPages = ht;

		if (iVersion >= 4)
		{							
			// Before version 4 the match-case flag keeps its field default of true.
			matchCase = stream.readBoolean();
		}
		
		if (iVersion >= 5)
		{
			// An instance made by the reflection constructor has no compound yet, so one is
			// created before loading.
			if (null == compound)
			{
				compound = new AppRuleConditionCompound();
			}
			
			compound.load(stream);
		} 

		// Versions 3 and 4 carry no compound; it is rebuilt from the loaded conditions. Version 1
		// and 2 data keeps whatever compound was already set, or gets an empty one if none was.
		if (iVersion < 5 && iVersion >= 3)
		{	// convert from previous version
			compound = AppFilterUtil.convert(conditionInfo, this);
		}
		else if (iVersion < 3 && null == compound)
		{
			compound = new AppRuleConditionCompound();
		}
	}

	/**
	 * Saves the filter mataData to a binary stream
	 * @param stream the binary data
	 */
	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Always writes version 5, so every save includes the page table, match case and compound;
		// all three must be set or save throws.
		stream.writeInt(5);		
		AppStreamer.writeOID(stream, entityID);
 		AppStreamer.writeValue(stream, getConditionInfo());
		htPages.save(stream);
		stream.writeBoolean(matchCase);		
		compound.save(stream);
	}

	
	/**
	 * @return the OID of the filtered entity
	 */
	public AppOID getEntityID()
	{
		return entityID;
	}


	/**
	 * @return the entity info of the filtered entity
	 */
	public AppEntityInfo getEntityInfo()
	{
		return AppObjectModel.getEntityInfo(entityID);
	}


	/**
	 * This method checks if all conditions are valid. It means that the
	 * columns exists for every conditions.
	 * 
	 * @param session
	 *            the session
	 * @return the array of invalid condition
	 */
	public AppConditionInfo[] getInvalidConditionInfo(AppSession session)
	{
		AppList invalidAttributeConditions = new AppList();

		AppConditionInfo array[] = getConditionInfo();
		
		for (int i = 0; i < array.length; i++)
		{
			if (!array[i].isValid(session))
			{
				invalidAttributeConditions.addItem(array[i]);
			}
		}
		return (AppConditionInfo[]) invalidAttributeConditions
			.getAllItems( (appConditionInfoClass == null) ? (appConditionInfoClass = classForName("com.hp.ifc.rep.views.AppConditionInfo")) : appConditionInfoClass);
	}


	/**
	 * @return the ConditionInfos defined for this filter
	 */
	public AppConditionInfo[] getConditionInfo()
	{
		return (AppConditionInfo[]) conditionInfo.getAllItems(
		(appConditionInfoClass == null) ? (appConditionInfoClass = classForName("com.hp.ifc.rep.views.AppConditionInfo")) : appConditionInfoClass);
	}

	/**
	 * Sets the ConditionInfos array
	 */
	public void setConditionInfo(AppConditionInfo[] array)
	{
		conditionInfo.setAllItems(array);
	}

	/**
	 * Retrieves the pageIndex matching an AppConditionInfo in the filter
	 * If AppConditionInfo is not found -1 is return
	 * @param condInf
	 * @return the page index or -1
	 */
	public int getPageIndex(AppConditionInfo condInf) 
	{
		int pageIndex = -1; // not indexed yet
		
		// Conditions with no recorded page, and null input, return -1.
		if (condInf != null && htPages.get(condInf.getID()) != null)
		{
			// Retrieve the index
			pageIndex = ((Integer) htPages.get(condInf.getID())).intValue();
		}

		return pageIndex;
	}
	
	/**
	 * sets the page index for a specific condition
	 * @param condInf
	 * @param pageIndex
	 */
	private void setPageIndex(AppConditionInfo condInf, int pageIndex)
	{
		// add a new page to this filter
		if (AppFilterPageEnum.valid(pageIndex) && condInf != null)
		{
			// Pages rejected by AppFilterPageEnum are dropped without notice, and the condition
			// stays unpaged.
			htPages.put(condInf.getID(), new Integer(pageIndex));
		}
	}

	/**
	 * Removes all conditions from the filter meta data
	 */
	public void removeAll()
	{
		// Page indices and the compound are left as they were; only the condition list is cleared.
		conditionInfo.removeAllItems();
	}

	/**
	 * * Adds a condition meta info
	 * @param ci the condition meta info
	 */
	public void add(AppConditionInfo ci)
	{
		conditionInfo.addItem(ci);
	}
	
	/**
	 * adds the condition meta information and positions the condition on the 
	 *         give table view page (metainformation only)
	 * @param ci meta information describing a condition
	 * @see AppFilterPageEnum
	 */
	public void add(AppConditionInfo ci, int pageIndex)
	{
		add(ci);
		// The condition is added even when the page index is rejected.
		setPageIndex(ci, pageIndex);
	}
	
	
	/**
	 * * Removes a condition meta info
	 * @param ci the condition meta info
	 */
	public void remove(AppConditionInfo ci)
	{
		// Leaves any page index stored for this condition in htPages.
		conditionInfo.removeItem(ci);
	}
	
	
	/**
	 * @return the selection criteria built from the condition meta information
	 */
	public AppWhere getWhere(AppSession session)
	{
		AppWhere where = new AppWhere();

		for (Enumeration enumt = conditionInfo.getItemEnumerator(); enumt.hasMoreElements();)
		{
			AppConditionInfo ci = (AppConditionInfo) enumt.nextElement();
			// Each simple condition becomes one criterion under key 1.
			AppCriterium matchITem = ci.toCriterium(getEntityInfo(), session);
			where.putValue(1, matchITem);
		}
		
		//take items from conditional groupings
		AppWhere condsWhere = compound.getWhere(getEntityInfo(), session);
		// The grouped conditions are added as one nested criterion and only when they produce
		// something.
		if (condsWhere != null && !condsWhere.isEmpty())
		{
			where.putValue(1, new AppCriterium(condsWhere));
		}
		
		where.setMatchCase(getMatchCase());
		return where;
	}

	public void setMatchCase(boolean sensitive)
	{
		matchCase = sensitive;
	}

	public boolean getMatchCase()
	{							
		return matchCase;
	}								
	
	public void setConditionCompound(AppRuleConditionCompound compound)
	{
		this.compound = compound;
	}
	
	public AppRuleConditionCompound getConditionCompound()
	{
		return this.compound;
	}

	//--------------------------------------------------------------------------------
	// Returns the OID -1, used as a special condition value.
	static public final AppOID getSpecialConditionValue()
	{
		// OID -1 is reserved as the special condition value.
		return AppOIDPool.getOID(-1L);
	}
	
	public String toStringEx()
	{
		StringBuffer sb = new StringBuffer();
		
		sb.append(super.toStringEx());
		sb.append(", matchCase="+matchCase);
		// Pages and compound are printed only when there are conditions.
		if (conditionInfo != null && conditionInfo.getSize() != 0)
		{
			sb.append(", conditionInfo=");
			sb.append(conditionInfo.toString());
			sb.append(", htPages=");
			sb.append(htPages.toString());
			sb.append(", compound=");
			sb.append(compound.toString());
		}
		return sb.toString();
	}

	/*
	 * Resolve a classname (implementation specific).
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class appConditionInfoClass;


}
