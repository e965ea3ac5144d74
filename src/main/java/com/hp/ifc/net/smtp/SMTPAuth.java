package com.hp.ifc.net.smtp;

import com.hp.ifc.util.AppBase64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.sasl.RealmCallback;
import javax.security.sasl.RealmChoiceCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;

/**
 * An SMTP authentication mechanism (RFC 4954): the AUTH dialogue of an SMTP client on a
 * connection where the server has answered EHLO. The mechanisms are worked by the Java
 * platform's SASL clients; a subclass names its mechanism.
 */
public abstract class SMTPAuth
{
	public static final String REVISION = "$Revision: 1 $";

	/** The mechanism's name in the AUTH command, such as "PLAIN". */
	public abstract String getMechanism();

	/**
	 * The first of the available mechanisms that the server offers in its EHLO reply (its
	 * "AUTH" or "AUTH=" lines), or null.
	 */
	public static SMTPAuth select(SMTPAuth[] available, String ehloReply)
	{
		Hashtable offered = new Hashtable();
		StringTokenizer lines = new StringTokenizer(ehloReply, "\r\n");
		while (lines.hasMoreTokens())
		{
			String line = lines.nextToken();
			if (line.length() < 4)
				continue;
			// Drops the code and separator: "250-AUTH PLAIN LOGIN" gives "AUTH PLAIN LOGIN".
			String text = line.substring(4).trim().toUpperCase();
			if (text.startsWith("AUTH ") || text.startsWith("AUTH="))
			{
				// Blank and "=" both separate, so "AUTH=LOGIN" and "AUTH LOGIN PLAIN" both work.
				StringTokenizer t = new StringTokenizer(text.substring(5), " =");
				while (t.hasMoreTokens())
					offered.put(t.nextToken(), Boolean.TRUE);
			}
		}
		// The caller's order decides the choice, not the server's.
		for (int i = 0; i < available.length; i++)
		{
			if (offered.get(available[i].getMechanism()) != null)
				return available[i];
		}
		return null;
	}

	/**
	 * Authenticates on the connection to the SMTP server host; returns true when the server
	 * accepted (235), false when it refused.
	 */
	public boolean authenticate(String host, InputStream in, OutputStream out, SMTPAuthenticationData data) throws IOException
	{
		Hashtable props = new Hashtable();
		// Authentication only: no integrity or privacy layer is negotiated, so the connection is
		// used as before afterwards.
		props.put(Sasl.QOP, "auth");
		SaslClient client = Sasl.createSaslClient(new String[] { getMechanism() }, null, "smtp", host, props, new Credentials(getUserName(data), getRealm(data), data.getPassword()));
		// Sasl.createSaslClient returns null when no installed provider offers the mechanism.
		if (client == null)
			throw new IOException("No SASL client for " + getMechanism());
		try
		{
			String command = "AUTH " + getMechanism();
			// Mechanisms with an initial response send it on the AUTH line (RFC 4954), saving one
			// round trip.
			if (client.hasInitialResponse())
				command = command + " " + AppBase64.encode(client.evaluateChallenge(new byte[0]));
			writeLine(out, command);
			while (true)
			{
				String reply = readReply(in);
				int code = getReplyCode(reply);
				if (code == 235)
					return true;
				// Any other code, including -1 for an unreadable reply, counts as a refusal.
				if (code != 334)
					return false;
				String text = reply.length() > 4 ? reply.substring(4).trim() : "";
				byte[] response = null;
				// Once the client is complete, a further 334 is answered with an empty line.
				if (!client.isComplete())
					response = client.evaluateChallenge(AppBase64.decode(text));
				writeLine(out, response == null ? "" : AppBase64.encode(response));
			}
		}
		finally
		{
			client.dispose();
		}
	}

	/** The user name to log in with. */
	protected String getUserName(SMTPAuthenticationData data)
	{
		return data.getUserName();
	}

	/** The realm to log in to, or null for the server's. */
	protected String getRealm(SMTPAuthenticationData data)
	{
		return null;
	}

	/** Writes a command line. */
	protected static void writeLine(OutputStream out, String line) throws IOException
	{
		out.write((line + "\r\n").getBytes("ISO-8859-1"));
		out.flush();
	}

	/**
	 * Reads a whole reply of the server (the lines of a multi-line reply joined by "\r\n").
	 */
	public static String readReply(InputStream in) throws IOException
	{
		StringBuffer reply = new StringBuffer();
		while (true)
		{
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			int c;
			while ((c = in.read()) != -1 && c != '\n')
			{
				if (c != '\r')
					b.write(c);
			}
			if (c == -1 && b.size() == 0)
				throw new IOException("Connection closed by the SMTP server");
			String line = b.toString("ISO-8859-1");
			if (reply.length() > 0)
				reply.append("\r\n");
			reply.append(line);
			// A "-" after the three-digit code marks a continuation line; a line shorter than four
			// characters ends the reply.
			if (line.length() < 4 || line.charAt(3) != '-')
				return reply.toString();
		}
	}

	/** The code of the reply's last line. */
	public static int getReplyCode(String reply)
	{
		// last is 0 for a single-line reply.
		int last = reply.lastIndexOf('\n') + 1;
		try
		{
			return Integer.parseInt(reply.substring(last, last + 3));
		}
		catch (RuntimeException e)
		{
			// A code line too short or not numeric gives -1.
			return -1;
		}
	}

	public String toString()
	{
		return getMechanism();
	}

	/** Answers the SASL client's questions. */
	private static final class Credentials implements CallbackHandler
	{
		private final String name;
		private final String realm;
		private final byte[] password;

		Credentials(String name, String realm, byte[] password)
		{
			this.name = name;
			this.realm = realm;
			this.password = password;
		}

		public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException
		{
			for (int i = 0; i < callbacks.length; i++)
			{
				Callback c = callbacks[i];
				if (c instanceof NameCallback)
					((NameCallback) c).setName(name);
				else if (c instanceof PasswordCallback)
					((PasswordCallback) c).setPassword(password == null ? new char[0] : new String(password).toCharArray());
				else if (c instanceof RealmCallback)
				{
					RealmCallback rc = (RealmCallback) c;
					rc.setText(realm != null ? realm : rc.getDefaultText());
				}
				else if (c instanceof RealmChoiceCallback)
				{
					RealmChoiceCallback rc = (RealmChoiceCallback) c;
					String[] choices = rc.getChoices();
					int selected = rc.getDefaultChoice();
					for (int j = 0; j < choices.length; j++)
					{
						// equalsIgnoreCase(null) is false, so without a realm the default choice
						// stays.
						if (choices[j].equalsIgnoreCase(realm))
							selected = j;
					}
					rc.setSelectedIndex(selected);
				}
				else
					throw new UnsupportedCallbackException(c);
			}
		}
	}
}
