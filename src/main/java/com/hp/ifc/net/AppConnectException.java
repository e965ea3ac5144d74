package com.hp.ifc.net;

/**
 * No connection could be made to the remote service: the host refused it (no service runs on
 * the port). The detail is the socket's exception.
 */
public class AppConnectException extends AppRemoteException
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Through AppRemoteException, the detail also becomes the standard cause.
	 */
	public AppConnectException(String message, Throwable detail)
	{
		super(message, detail);
	}
}
