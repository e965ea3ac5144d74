package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppClassVersionException;

/**
 * AppExplorerViewLeaf contains the information about
 * one leaf of the table view in the explorer view.</br>
 *</br>
 * <blockquote><pre>
 *Attributes: oLeafAttributeId	OID of the link attribute      </br>
 *            oTableViewId		Destination: table view to display</br>
 *            iOrdering		optional ordering number          </br>
 *</pre></blockquote>
 * @version   $Revision: 11 $
 * @see       AppExplorerViewInfo
 * @hierarchy AppAbstractInfo / AppExplorerViewLeaf
 */
public class AppExplorerViewLeaf extends AppAbstractInfo
{

  // instance members
  private AppOID oLeafAttributeId;   // link attribute for navigation
  private AppOID oTableViewId;		 // destination table view for navigation
  private int iOrdering;

  public static final String REVISION = "$Revision: 11 $";

	/**
	 * Constructor for ExplorerViewLeaf.
	 * @param  oLeafAttributeId
	 * @param  oTableViewId
	 */
	public AppExplorerViewLeaf(AppOID oLeafAttributeId, AppOID oTableViewId)
	{
		this.oLeafAttributeId = oLeafAttributeId;
		this.oTableViewId = oTableViewId;
	}
	

	/**
	 * Default constructor for reflection.
	 */
	public AppExplorerViewLeaf()
		{
      // nothing to do
		}


	/**
	 * Loads this instance from a binary stream. 
	 * @stream contains the binary data                           
	 */
	public void load(IAppDataStream stream)
	{
		// Only version 1 is accepted; any other version throws instead of reading fields in a
		// wrong order.
		int iVersion = stream.readInt();
		if (iVersion != 1)
		{
			throw new AppClassVersionException();
		}
		oLeafAttributeId = AppStreamer.readOID(stream);
		oTableViewId	 = AppStreamer.readOID(stream);
		// The ordering is read last, matching save(); it stays 0 for leaves built with the
		// two-argument constructor.
		iOrdering		 = stream.readInt();
	}

	/**
	 * Stores this instance to a binary stream. 
	 * @stream contains the binary data                           
	 */
	public void save(IAppDataStream stream)
	{
		// Version and field order here must match load() exactly.
		stream.writeInt(1);
		AppStreamer.writeOID(stream, oLeafAttributeId);
		AppStreamer.writeOID(stream, oTableViewId);
		stream.writeInt(iOrdering);
	}

	/**
	 * @return extension identifying this type
	 */
	public String getExtension()
	{
		return null;
	}
	
	/**
	 * Returns the Attribute as stored at this level inside the 
	 * model repository							 
	 */
	
	public AppAttributeInfo getAttributeInfo()
	{
		// Guards the lookup so a leaf with no link attribute yields null.
		return oLeafAttributeId == null ? null : AppObjectModel.getAttributeInfo(oLeafAttributeId);
	}


	/**
	 * Get the oid which is the display leaf table view to navigate
	 * to for this implication chain.
	 * @return the oid.
	 */
	public AppOID getTableViewID()
	{
		return oTableViewId;
	}

	/* Sets the index ordering of a leaf relative to 
	   other metadata item of same type 
	 */
	public void setOrdering(int i)
	{
		iOrdering = i;
	}


	/* Returns the index ordering of this leaf relative to 
	 * other metadata item of same type 
	 */
	public int getOrdering()
	{
		return iOrdering;
	}
}
