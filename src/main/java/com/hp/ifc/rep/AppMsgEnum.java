package com.hp.ifc.rep;

/**
 * The message ids of the repository by name, one static long field a message. The fields are
 * written by com.hp.util.GenerateEnum (generateMessageEnum) from the messages in the repository
 * database; until it has run the class names no message.
 */
public final class AppMsgEnum
{
	/**
	 * The class only holds constants and is never instantiated.
	 */
	private AppMsgEnum()
	{
	}
}
