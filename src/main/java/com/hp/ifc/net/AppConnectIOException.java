package com.hp.ifc.net;

/**
 * No connection could be made to the remote service because the host did not answer at all
 * (timed out, no route): the machine is off or cannot be reached.
 */
public class AppConnectIOException extends AppConnectException
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * This is a subclass, so code that catches AppConnectException also gets hosts that do not
	 * answer.
	 */
	public AppConnectIOException(String message, Throwable detail)
	{
		super(message, detail);
	}
}
