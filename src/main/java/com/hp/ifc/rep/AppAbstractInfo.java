package com.hp.ifc.rep;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;

/**
 * Base of the repository metadata items: an object id and its persistence in a data stream.
 * Subclasses call super.load/super.save first and then read or write their own fields.
 */
public abstract class AppAbstractInfo implements IAppInfo, IAppPersistable, Cloneable, java.io.Serializable
{
	private AppOID oID;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Creates an item without id.
	 */
	public AppAbstractInfo()
	{
	}

	/**
	 * Creates an item with the given id.
	 */
	public AppAbstractInfo(AppOID oID)
	{
		this.oID = oID;
	}

	/**
	 * @return the object id of this item
	 */
	public AppOID getID()
	{
		return oID;
	}

	/**
	 * Sets the object id of this item.
	 */
	public void setID(AppOID oID)
	{
		this.oID = oID;
	}

	/**
	 * Gives this item a newly created object id.
	 */
	public void setNewID()
	{
		oID = AppOIDFactory.create();
	}

	/**
	 * Reads the id of this item from a stream.
	 * <blockquote><pre>
	 * int      VERSION
	 * AppOID   id
	 * </pre></blockquote>
	 */
	public void load(IAppDataStream stream)
	{
		stream.readInt();
		oID = AppStreamer.readOID(stream);
	}

	/**
	 * Writes the id of this item to a stream.
	 */
	public void save(IAppDataStream stream)
	{
		stream.writeInt(1);
		AppStreamer.writeOID(stream, oID);
	}

	/**
	 * @return a shallow copy of this item
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	 * @return a description of this item for tracing
	 */
	public String toStringEx()
	{
		return getClass().getName() + ": id=" + oID;
	}
}
