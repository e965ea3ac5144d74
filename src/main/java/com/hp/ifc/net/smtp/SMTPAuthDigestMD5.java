package com.hp.ifc.net.smtp;

/**
 * The SMTP authentication mechanism DIGEST-MD5. When the authentication data exclude the
 * domain, a user name "user@domain" or "domain\\user" logs in as "user" in the realm "domain".
 */
public class SMTPAuthDigestMD5 extends SMTPAuth
{
	public static final String REVISION = "$Revision: 1 $";

	private static final SMTPAuthDigestMD5 instance = new SMTPAuthDigestMD5();

	private SMTPAuthDigestMD5()
	{
	}

	public static SMTPAuthDigestMD5 getInstance()
	{
		return instance;
	}

	public String getMechanism()
	{
		return "DIGEST-MD5";
	}

	protected String getUserName(SMTPAuthenticationData data)
	{
		String name = data.getUserName();
		if (!data.getExcludeDomain() || name == null)
			return name;
		// "@" is checked before the backslash: "a@b" gives user "a", realm "b"; "b\a" gives user
		// "a", realm "b".
		int at = name.indexOf('@');
		if (at >= 0)
			return name.substring(0, at);
		int bs = name.indexOf('\\');
		if (bs >= 0)
			return name.substring(bs + 1);
		return name;
	}

	/**
	 * Must split the name the same way as getUserName so the two halves match.
	 */
	protected String getRealm(SMTPAuthenticationData data)
	{
		String name = data.getUserName();
		if (!data.getExcludeDomain() || name == null)
			return null;
		int at = name.indexOf('@');
		if (at >= 0)
			return name.substring(at + 1);
		int bs = name.indexOf('\\');
		if (bs >= 0)
			return name.substring(0, bs);
		// No separator: realm null, so the RealmCallback default is used.
		return null;
	}
}
