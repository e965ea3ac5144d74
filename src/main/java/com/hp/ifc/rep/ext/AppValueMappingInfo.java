package com.hp.ifc.rep.ext;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * A value mapping of an external attribute: the external text and the object it stands for.
 */
public class AppValueMappingInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private String text;
	private AppOID value;

	/**
	 * Text or value may be null; such a mapping is left out of the attribute's lookup.
	 */
	public AppValueMappingInfo(AppOID id, String text, AppOID value)
	{
		super(id);
		this.text = text;
		this.value = value;
	}

	/** the external text */
	public String getText()
	{
		return text;
	}

	/** the object the text is mapped to */
	public AppOID getValue()
	{
		return value;
	}
}
