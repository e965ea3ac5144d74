package com.hp.ftpclient;

/**
 * An FTP server refused a command (or answered what the client did not expect): the message is
 * the server's reply, such as "550 No such file or directory".
 */
public class FtpException extends Exception
{
	public static final String REVISION = "$Revision: 1 $";

	private final int code;

	public FtpException(String reply)
	{
		super(reply);
		int c = -1;
		try
		{
			// Takes the first three characters. A shorter, non-numeric or null reply throws here
			// and leaves the code at -1.
			c = Integer.parseInt(reply.substring(0, 3));
		}
		catch (RuntimeException e)
		{
		}
		code = c;
	}

	/** The reply code, or -1 when the reply has none. */
	public int getCode()
	{
		return code;
	}
}
