package com.hp.ifc.rep.ext.extr;

/**
 * The data source of an extraction configuration: its DSN, user, password and schema.
 */
public class AppExtrODBCInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * All four fields start null, and no setter checks or trims its value.
	 */
	private String dsn;
	private String user;
	private String password;
	private String scheme;

	public String getDSN()
	{
		return dsn;
	}

	public void setDSN(String dsn)
	{
		this.dsn = dsn;
	}

	public String getUser()
	{
		return user;
	}

	public void setUser(String user)
	{
		this.user = user;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public String getScheme()
	{
		return scheme;
	}

	public void setScheme(String scheme)
	{
		this.scheme = scheme;
	}
}
