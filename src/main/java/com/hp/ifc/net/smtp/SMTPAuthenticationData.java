package com.hp.ifc.net.smtp;

/**
 * What an SMTP client authenticates with: the user name and password, whether to
 * authenticate at all, and whether DIGEST-MD5 leaves the domain out of the user name (a name
 * "user@domain" or "domain\\user" then logs in as "user" in the realm "domain").
 */
public class SMTPAuthenticationData
{
	public static final String REVISION = "$Revision: 1 $";

	private final String userName;
	/**
	 * The caller's array is kept as given and getPassword returns that same array, so a change
	 * made to it on either side shows on the other.
	 */
	private final byte[] password;
	private final boolean useAuthentication;
	private final boolean excludeDomain;

	public SMTPAuthenticationData(String userName, byte[] password, boolean useAuthentication, boolean excludeDomain)
	{
		this.userName = userName;
		this.password = password;
		this.useAuthentication = useAuthentication;
		this.excludeDomain = excludeDomain;
	}

	public String getUserName()
	{
		return userName;
	}

	public byte[] getPassword()
	{
		return password;
	}

	public boolean getUseAuthentication()
	{
		return useAuthentication;
	}

	public boolean getExcludeDomain()
	{
		return excludeDomain;
	}
}
