package com.hp.httpclient;

/**
 * An HTTP server answered with a status other than 2xx, or with no valid status line: the
 * message is the status ("404 Not Found") or the line.
 */
public class HttpException extends Exception
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The message is the only detail kept. There is no separate status code.
	 */
	public HttpException(String message)
	{
		super(message);
	}
}
