package com.hp.ifc.ev.ag;

/**
 * The result of an agent action: 0 for success, else an error code, and a text for the log.
 */
public class AppAgentActionResult implements java.io.Serializable
{
	public static final String REVISION = "$Revision: 1 $";

	private int result;
	private String text;

	/**
	 * result is 0 for success; text is what toString() returns.
	 */
	public AppAgentActionResult(int result, String text)
	{
		this.result = result;
		this.text = text;
	}

	/** 0 for success, else an error code */
	public int result()
	{
		return result;
	}

	public String toString()
	{
		return text;
	}
}
