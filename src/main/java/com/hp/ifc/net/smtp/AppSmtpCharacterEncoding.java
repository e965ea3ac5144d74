package com.hp.ifc.net.smtp;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Maps the character set names of mail (MIME charset parameters and encoded words, such as
 * "iso-8859-1" or "utf-8") to the names of Java's character sets.
 */
public class AppSmtpCharacterEncoding
{
	public static final String REVISION = "$Revision: 1 $";

	public AppSmtpCharacterEncoding()
	{
	}

	/**
	 * The Java name of the mail character set; a null or empty name is US-ASCII.
	 * @throws UnsupportedEncodingException when Java has no such character set
	 */
	public String getJavaCharacterSet(String mimeCharset) throws UnsupportedEncodingException
	{
		if (mimeCharset == null || mimeCharset.trim().length() == 0)
			return "US-ASCII";
		String name = mimeCharset.trim();
		// RFC 2231 language suffix: "utf-8*en"
		if (name.indexOf('*') > 0)
			name = name.substring(0, name.indexOf('*'));
		if (name.startsWith("\"") && name.endsWith("\"") && name.length() > 1)
			name = name.substring(1, name.length() - 1);
		try
		{
			// Returns Java's canonical name, so "utf-8" gives "UTF-8"; an illegal name throws
			// IllegalArgumentException, caught below.
			if (Charset.isSupported(name))
				return Charset.forName(name).name();
		}
		catch (IllegalArgumentException e)
		{
		}
		// The exception carries the name as given, with suffix and quotes.
		throw new UnsupportedEncodingException(mimeCharset);
	}
}
