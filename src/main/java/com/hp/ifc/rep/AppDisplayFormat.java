package com.hp.ifc.rep;

import com.hp.ifc.wf.AppSession;

/**
 * A display format of a data type: its index (see AppDisplayFormatEnums) and the text that shows
 * it in a list of formats.
 */
public class AppDisplayFormat
{
	private int index;
	private String text;

	public static final String REVISION = "$Revision: 1 $";

	public AppDisplayFormat(int index, String text)
	{
		this.index = index;
		this.text = text;
	}

	/**
	 * @return the display format index
	 */
	public int getIndex()
	{
		return index;
	}

	public String toString()
	{
		return text;
	}

	/**
	 * @return the text of the format for the session
	 */
	public String toString(AppSession session)
	{
		// The session is not used, so every session gets the same text as toString().
		return text;
	}
}
