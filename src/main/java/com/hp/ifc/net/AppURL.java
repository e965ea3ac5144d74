package com.hp.ifc.net;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The address of a service of the program: a protocol (such as "ITP"), a host and a port. The
 * host is resolved when the URL is made; a host given as "host:port" (as the server lists hold
 * them) is taken without its port suffix, the port argument being the port.
 */
public final class AppURL implements Serializable
{
	public static final String REVISION = "$Revision: 1 $";

	private final String protocol;
	private final String host;
	private final int port;
	private final InetAddress address;

	public AppURL(String protocol, String host, int port) throws UnknownHostException
	{
		// Only a colon after the first character cuts the host: "server:30999" becomes "server".
		if (host != null && host.indexOf(':') > 0)
			host = host.substring(0, host.indexOf(':'));
		this.protocol = protocol;
		this.host = host;
		this.port = port;
		// The host is resolved now, so an unknown host fails here, and two names of one machine
		// give equal URLs.
		this.address = InetAddress.getByName(host);
	}

	public String getProtocol()
	{
		return protocol;
	}

	public String getHost()
	{
		return host;
	}

	public int getPort()
	{
		return port;
	}

	public InetAddress getAddress()
	{
		return address;
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof AppURL))
			return false;
		AppURL u = (AppURL)o;
		// The host text is not compared, only the resolved address; the protocol is compared
		// ignoring case.
		return port == u.port && address.equals(u.address)
			&& (protocol == null ? u.protocol == null : protocol.equalsIgnoreCase(u.protocol));
	}

	public int hashCode()
	{
		// This uses only fields that equals compares, so equal URLs have equal hashes.
		return address.hashCode() ^ port;
	}

	/** For example "ITP://host:30999". */
	public String toString()
	{
		return protocol + "://" + host + ":" + port;
	}
}
