package com.hp.ifc.net.mq;

/**
 * A message about something that happened in another program: a message number and a piece of
 * information that tells the receiver what it is about.
 */
public class AppRemoteMessage implements IAppMessage
{
	public static final String REVISION = "$Revision: 1 $";

	private final long messageID;
	private final String information;

	/**
	 * Both values are stored as given; neither is checked, so information may be null.
	 */
	public AppRemoteMessage(long messageID, String information)
	{
		this.messageID = messageID;
		this.information = information;
	}

	/** The number of the message's text. */
	public long getMessageID()
	{
		return messageID;
	}

	public String getInformation()
	{
		return information;
	}
}
