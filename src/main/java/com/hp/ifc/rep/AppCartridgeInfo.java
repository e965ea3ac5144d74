package com.hp.ifc.rep;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;

/**
 * Metadata of an application cartridge (entity 756350981): its id, its parent cartridge and its
 * name.
 */
public class AppCartridgeInfo extends AppAbstractInfo
{
	private AppOID parentID;
	private String name;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppCartridgeInfo()
	{
	}

	public AppCartridgeInfo(AppOID id, AppOID parentID, String name)
	{
		super(id);
		this.parentID = parentID;
		this.name = name;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// The version number that save writes is read and dropped. The fields after it must be
		// read in the same order as save writes them.
		stream.readInt();
		parentID = AppStreamer.readOID(stream);
		name = AppStreamer.readString(stream);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Format version of the fields below. Load skips it, so it does not change how the fields
		// are read.
		stream.writeInt(1);
		AppStreamer.writeOID(stream, parentID);
		AppStreamer.writeString(stream, name);
	}

	/**
	 * @return the id of the parent cartridge
	 */
	public AppOID getParentID()
	{
		return parentID;
	}

	/**
	 * @return the name of the cartridge
	 */
	public String getName()
	{
		return name;
	}

	public String toString()
	{
		return name;
	}
}
