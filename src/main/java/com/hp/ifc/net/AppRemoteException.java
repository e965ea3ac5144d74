package com.hp.ifc.net;

/**
 * A remote call failed in the transport: the connection broke or the request or answer could not
 * be passed. The cause, if any, is the detail.
 */
public class AppRemoteException extends RuntimeException
{
	public static final String REVISION = "$Revision: 1 $";

	private final Throwable detail;

	public AppRemoteException(String message)
	{
		this(message, null);
	}

	public AppRemoteException(String message, Throwable detail)
	{
		super(message);
		this.detail = detail;
		// initCause may be called only once, and only if no cause was given to the constructor;
		// super(message) leaves the cause unset.
		if (detail != null)
			initCause(detail);
	}

	/** The exception that caused this one, or null. */
	public Throwable getDetail()
	{
		return detail;
	}
}
