package com.hp.ifc.net.smtp;

/**
 * The SMTP authentication mechanism CRAM-MD5.
 */
public class SMTPAuthCramMD5 extends SMTPAuth
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * One instance is shared; the class has no fields to differ between uses.
	 */
	private static final SMTPAuthCramMD5 instance = new SMTPAuthCramMD5();

	private SMTPAuthCramMD5()
	{
	}

	public static SMTPAuthCramMD5 getInstance()
	{
		return instance;
	}

	public String getMechanism()
	{
		return "CRAM-MD5";
	}
}
