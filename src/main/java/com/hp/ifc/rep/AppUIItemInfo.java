package com.hp.ifc.rep;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;

/**
 * Metadata of a user interface item (entity 210): the class of the control that shows the
 * values of an attribute.
 */
public class AppUIItemInfo extends AppAbstractInfo
{
	private String className;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppUIItemInfo()
	{
	}

	public AppUIItemInfo(AppOID id, String className)
	{
		super(id);
		this.className = className;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		stream.readInt();
		className = AppStreamer.readString(stream);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		AppStreamer.writeString(stream, className);
	}

	/**
	 * @return the name of the control class
	 */
	public String getClassName()
	{
		return className;
	}
}
