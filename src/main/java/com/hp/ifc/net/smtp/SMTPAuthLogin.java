package com.hp.ifc.net.smtp;

import com.hp.ifc.util.AppBase64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The SMTP authentication mechanism LOGIN (no SASL standard): the server asks for the user name
 * and then the password, each sent in Base64.
 */
public class SMTPAuthLogin extends SMTPAuth
{
	public static final String REVISION = "$Revision: 1 $";

	private static final SMTPAuthLogin instance = new SMTPAuthLogin();

	private SMTPAuthLogin()
	{
	}

	public static SMTPAuthLogin getInstance()
	{
		return instance;
	}

	public String getMechanism()
	{
		return "LOGIN";
	}

	public boolean authenticate(String host, InputStream in, OutputStream out, SMTPAuthenticationData data) throws IOException
	{
		writeLine(out, "AUTH LOGIN");
		// The user name is sent as UTF-8; the password bytes are sent as stored.
		String[] answers = new String[] {
			AppBase64.encode(data.getUserName() == null ? new byte[0] : data.getUserName().getBytes("UTF-8")),
			AppBase64.encode(data.getPassword() == null ? new byte[0] : data.getPassword())
		};
		// Answers go by order only: the first 334 gets the name, the second the password, a third
		// ends with false.
		for (int i = 0; ; i++)
		{
			int code = getReplyCode(readReply(in));
			if (code == 235)
				return true;
			if (code != 334 || i >= answers.length)
				return false;
			writeLine(out, answers[i]);
		}
	}
}
