package com.hp.ifc.rep;

/**
 * A repository message text as loaded by the repository server (entity 206): the text, whether
 * the message is documented in the help (attribute 2066) and its message code, which gives the
 * severity of the message.
 */
public class AppMessage implements java.io.Serializable
{
	private String message;
	private boolean inHelp;
	private int messageCode;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The values are stored as given, with no checks, so a null message makes toString return null
	 * as well.
	 */
	public AppMessage(String message, boolean inHelp, int messageCode)
	{
		this.message = message;
		this.inHelp = inHelp;
		this.messageCode = messageCode;
	}

	/**
	 * @return the message text
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * @return true if the message is documented in the help
	 */
	public boolean isInHelp()
	{
		return inHelp;
	}

	/**
	 * @return the message code
	 */
	public int getMessageCode()
	{
		return messageCode;
	}

	/**
	 * Only the text is returned, without the help flag or the message code.
	 */
	public String toString()
	{
		return message;
	}
}
