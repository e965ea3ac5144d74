package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;

/**
 * Meta information describing an explorer view.
 * @version		$Revision: 31 $
 * @see 		AppExplorerView
 * @see 		AppAbstractViewInfo
 * @hierarchy   AppAbstractInfo / AppAbstractViewInfo / AppExplorerViewInfo
 */
public class AppExplorerViewInfo extends AppAbstractViewInfo
{
	private AppOID oBaseView;
	private AppOID oNavigationAttribute[];
	private AppOID oNavigationView;
	private boolean bTree;
	private AppExplorerViewLeaf sLeafs[];

	public static final String REVISION = "$Revision: 31 $";


	
	/**
	 * developer constructor for Explorer view.
	 */
	public AppExplorerViewInfo(AppOID oViewId, AppOID oEntityId, AppRoleInfo info)
	{
		super(oViewId, oEntityId, info);
		bTree = true;
	}

	/**
	 * Default constructor for reflection.
	 */
	public AppExplorerViewInfo()
	{
		//do nothing.
	}

	
	/**
	 * Loads the explorer view from a stream
	 * @param stream binary stream input
	 */
	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// The version is written right after the superclass data, so every field below is read in
		// the order save() writes it.
		int iVersion = stream.readInt();
		bTree = stream.readBoolean();
		oBaseView = AppStreamer.readOID(stream);
		// Streams before version 3 hold one navigation attribute OID; it is wrapped in a
		// one-element array so callers always see an array.
		if (iVersion < 3) 
		{
			// read as a single OID
			oNavigationAttribute = new AppOID[1];
			oNavigationAttribute[0] = AppStreamer.readOID(stream);
		}
		else
		{
			// read as an array of OIDs
			oNavigationAttribute = (AppOID[])AppStreamer.readValue(stream);
		}
		oNavigationView = AppStreamer.readOID(stream);

		// Version 1 wrote the leafs as a typed array; later versions write them as a generic
		// value, so the two need different readers.
		if (iVersion == 1)
			sLeafs = (AppExplorerViewLeaf[])AppStreamer.readArray(stream,
					(appExplorerViewLeafClass == null) ? (appExplorerViewLeafClass = classForName("com.hp.ifc.rep.views.AppExplorerViewLeaf")) : appExplorerViewLeafClass);
		else
			sLeafs = (AppExplorerViewLeaf[])AppStreamer.readValue(stream);
	}

	
	/**
	 * Saves the explorer view to a stream
	 * @param stream binary stream output
	 */
	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Always writes version 3, so load() must keep accepting 1 and 2 while every save upgrades
		// the data to 3.
		stream.writeInt(3);
		stream.writeBoolean(bTree);
		AppStreamer.writeOID(stream, oBaseView);
		AppStreamer.writeValue(stream, oNavigationAttribute);
		AppStreamer.writeOID(stream, oNavigationView);
		AppStreamer.writeValue(stream, sLeafs);
	}

	
	/**
	 * @return the explorer view type
	 */
	public int getType()
	{
		// Fixed type code for explorer views.
		return 4;
	}

	
	/**
	 * @return OID of the table view on the left side
	 */
	public AppOID getBaseViewID()
	{
		return oBaseView;
	}

	
	/**
	 * @return OID of the defined navigation view
	 * for example an attribute OID, not specific Entity type.  
	 */
	public AppOID getNavigationViewID()
	{
		return oNavigationView;
	}

	
	/**
	 * Return a chain of navigation attribute IDs from the begin 
	 * attribs to the relation attribute used in explorer view
	 * @return list of all attributes IDs in the Implication Chain
	 * primitive attribute, last element in array
	 */
	public AppOID[] getNavigationAttribute(){
		// Returns null rather than the chain when the inherited view check rejects it, so callers
		// must handle null even when a chain is set.
		if (viewAllowed(oNavigationAttribute)) {
			return oNavigationAttribute;
			
		}else 
			return null;
		
	}

	/**
	 * Returns a link attributeInfo from the END of the Implication Chain
	 * as parsed by method getNavigationEntityInfo()
	 * @return AppAttributeInfo
	 */
	public AppAttributeInfo getNavigationAttributeInfo(){
		AppAttributeInfo retVal = null;
		// An empty or absent chain yields null instead of an index error; the last OID is the link
		// attribute.
		if (oNavigationAttribute != null &&
			oNavigationAttribute.length > 0){
			//get reference to last in OID array
			retVal = AppObjectModel.getAttributeInfo(
				oNavigationAttribute[oNavigationAttribute.length - 1]);
		}
		return retVal;
	}


	/**
	 * This method finds the link AppAttributeInfo at the end of the Implication
	 * Chain in the array getNavigationAttribute() and then returns the 
	 * Entity 'pointed' to by the link AppAttributeInfo.
	 * @return AppEntityInfo
	 */
public AppEntityInfo getNavigationEntityInfo(){
	AppEntityInfo retVal = null;
	AppAttributeInfo naInfo = getNavigationAttributeInfo();
	if (naInfo != null){
		// Falls back to this view's own entity when the link has no target entity.
		if (naInfo.getEntityToInfo() != null){
			retVal = naInfo.getEntityToInfo();
		}
		else{
			/*
			 * If Entity in question is a self-referencing hierarchy - our 
			 * end of chain Attribute may not have getEntityToInfo set.
			 */
			retVal = getEntityInfo();
		}
			
	}
	return retVal;
}


	/**
	 * @return true for a TreeView view
	 */
	public boolean isTree()
	{
		return bTree;
	}

	
	/**
	 * @return the leafs of the table view on the right
	 */
	public AppExplorerViewLeaf[] getLeafs()
	{
		return sLeafs;
	}

	
	/**
	 * set the leafs of the table view on the right
	 */
	public void setLeafs(AppExplorerViewLeaf sLeafs[])
	{
		this.sLeafs = sLeafs;
	}

	
	
	
	/**
	 * set the left side table
	 */
	public void setBaseViewInfo(AppOID oViewId)
	{
		oBaseView = oViewId;
	}


	public void setNavigationAttribute(AppOID[] oAttribute)
	{
		// Changing the chain clears the checked flag so the new attributes get validated again.
		setChecked(false);
		oNavigationAttribute = oAttribute;
	}
	
	
	/**
	 * set the navigation view
	 */
	public void setNavigationView(AppOID oViewId)
	{
		oNavigationView = oViewId;
	}
	
	
	/**
	 * set if the displayed navigation view is a tree
	 */
	public void setTree(boolean bTree)
	{
		this.bTree = bTree;
	}


	/**
	 * This method checks to be sure the navigation
	 * attribute info is valid.  That is, it leads to
	 * an entity which the role, if any, may view.
	 * @return true if navigation attribute info is valid
	 */
	public boolean validate(){
		boolean retVal = true;
		//first be sure have a valid last AppAttributeInfo end of
		//Implication Chain
		AppEntityInfo entInfo = 
			getNavigationEntityInfo();
			 
		// A missing navigation entity always fails validation, whether or not a role is set.
		if (entInfo == null){
			retVal = false;
		}
		else{
			if (getRoleInfo() != null){ 
				//the role must be allowed to view the navigation entity
				retVal = 
						getRoleInfo().viewAllowed(entInfo);
			}else{
				// Without a role every reachable navigation entity is accepted.
				retVal = true;
			}
		}
		return retVal;
	}

	
	/**
	 * Inner typeInformation class.
	 */
	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		/**
		 * @return AppExplorerView Class object
		 */
		public Class getViewerClass()
    {
      Class cls = null;
			try
			{
				// Returns null instead of throwing when the viewer class is not on the classpath,
				// so callers must check for null.
				cls = Class.forName("com.hp.ifc.ui.AppExplorerView");
			}
			catch(ClassNotFoundException e)
			{
				/*ignore*/
			}
			return cls;
		}

		/**
		 * @return false explorer views don't need a base view.
		 */
		public boolean getBase()
		{
			return false;
		}

		/**
		 * @return false explorer views don't need navigation specifications
		 */
		public boolean getNavigation()
		{
			return false;
		}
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

	static Class appExplorerViewLeafClass;
}
