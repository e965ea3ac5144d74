package com.hp.ifc.rep.rules;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;

/**
 * A category the database and UI rules are grouped in: its name (localized), order,
 * description and whether it is enabled.
 */
public class AppRuleCategoryInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/** entity of the rule categories */
	static final long ENTITY = 281484043091970L;

	private String name;
	private int order;
	private String description;
	/**
	 * Enabled until set otherwise, so an empty category made for reflection is not blocked before
	 * load reads the flag.
	 */
	private boolean enabled = true;

	public AppRuleCategoryInfo()
	{
	}

	public AppRuleCategoryInfo(AppOID id, String name, int order, String description, boolean enabled)
	{
		super(id);
		this.name = name;
		this.order = order;
		this.description = description;
		this.enabled = enabled;
	}

	/** the name of the category */
	public String getText()
	{
		return name;
	}

	public int getOrder()
	{
		return order;
	}

	public String getDescription()
	{
		return description;
	}

	public boolean getBlocked()
	{
		// Blocked is always the inverse of enabled.
		return !enabled;
	}

	/** the icon of the category entity */
	public String getIconName()
	{
		AppEntityInfo info = AppObjectModel.getEntityInfo(ENTITY);
		// Null when the category entity is not in the object model.
		return info == null ? null : info.getIconName();
	}

	public String toString()
	{
		return name;
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// Reads past the version; the fields follow in the order save writes them.
		s.readInt();
		name = AppStreamer.readString(s);
		order = s.readInt();
		description = AppStreamer.readString(s);
		enabled = s.readBoolean();
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		// Version 1 goes first, and the fields follow in the order load reads them.
		s.writeInt(1);
		AppStreamer.writeString(s, name);
		s.writeInt(order);
		AppStreamer.writeString(s, description);
		s.writeBoolean(enabled);
	}
}
