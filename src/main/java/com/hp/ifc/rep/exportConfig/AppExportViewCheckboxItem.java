package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;

/**
 * An item offered in a checkbox view of an export: its id, text and icon.
 */
public class AppExportViewCheckboxItem implements java.io.Serializable
{
	public static final String REVISION = "$Revision: 1 $";

	private AppOID id;
	private String text;
	private String iconName;

	public AppExportViewCheckboxItem(AppOID id, String text, String iconName)
	{
		this.id = id;
		this.text = text;
		this.iconName = iconName;
	}

	public AppOID getID()
	{
		return id;
	}

	public String getIconName()
	{
		return iconName;
	}

	public String toString()
	{
		// Without text the id is shown, so an item with no show value still has a label.
		return (text == null) ? String.valueOf(id) : text;
	}
}
