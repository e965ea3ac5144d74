package com.hp.ifc.net.smtp;

/**
 * The SMTP authentication mechanism PLAIN.
 */
public class SMTPAuthPlain extends SMTPAuth
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The one instance; the private constructor keeps others from being made, so getInstance
	 * always returns this object.
	 */
	private static final SMTPAuthPlain instance = new SMTPAuthPlain();

	private SMTPAuthPlain()
	{
	}

	public static SMTPAuthPlain getInstance()
	{
		return instance;
	}

	public String getMechanism()
	{
		return "PLAIN";
	}
}
