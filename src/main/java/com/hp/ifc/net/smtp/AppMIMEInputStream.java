package com.hp.ifc.net.smtp;

import com.hp.ifc.util.AppBase64;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * Reads a mail message (RFC 822 with MIME): its header lines and its body, which it takes apart
 * into the message text and the attached parts, decoding Base64 and quoted-printable contents
 * and RFC 2047 encoded words.
 */
public class AppMIMEInputStream extends FilterInputStream
{
	public static final String REVISION = "$Revision: 1 $";

	private static final AppSmtpCharacterEncoding charEncoding = new AppSmtpCharacterEncoding();

	private StringBuffer text = null;
	private Vector parts = null;
	/**
	 * Whether the chosen text is text/plain: a later text/plain part may still replace an HTML
	 * text, never the reverse.
	 */
	private boolean textIsPlain = false;

	public AppMIMEInputStream(InputStream in)
	{
		super(in);
	}

	/**
	 * An address (or address list) in canonical form: encoded words decoded, comments in
	 * parentheses left out, runs of white space made one blank, trimmed. Null stays null.
	 */
	public static String toCanonical(String address)
	{
		if (address == null)
			return null;
		String s = decodeWords(address);
		StringBuffer sb = new StringBuffer();
		int depth = 0;
		boolean quoted = false;
		boolean space = false;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Inside quotes a backslash and the next character are copied as a pair, so an escaped
			// quote does not end the quoted string.
			if (c == '\\' && quoted && i + 1 < s.length())
			{
				sb.append(c).append(s.charAt(++i));
				space = false;
				continue;
			}
			if (!quoted && c == '(')
			{
				depth++;
				continue;
			}
			if (!quoted && c == ')' && depth > 0)
			{
				depth--;
				continue;
			}
			if (depth > 0)
				continue;
			if (c == '"')
				quoted = !quoted;
			if (Character.isWhitespace(c))
			{
				if (!space)
					sb.append(' ');
				space = true;
				continue;
			}
			space = false;
			sb.append(c);
		}
		// Example: "  A  (x) <a@b> " becomes "A <a@b>".
		return sb.toString().trim();
	}

	/**
	 * Decodes the RFC 2047 encoded words (=?charset?B?...?= and =?charset?Q?...?=) in a header
	 * value; the white space between two encoded words is dropped. A word that cannot be
	 * decoded stays as it is.
	 */
	public static String decodeWords(String s)
	{
		if (s == null || s.indexOf("=?") < 0)
			return s;
		StringBuffer sb = new StringBuffer();
		int pos = 0;
		boolean lastWasWord = false;
		while (pos < s.length())
		{
			int start = s.indexOf("=?", pos);
			if (start < 0)
			{
				sb.append(s.substring(pos));
				break;
			}
			// For "=?utf-8?Q?a_b?=" the markers are start 0, q1 7, q2 9 and end 13, so the data is
			// "a_b".
			int q1 = s.indexOf('?', start + 2);
			int q2 = q1 < 0 ? -1 : s.indexOf('?', q1 + 1);
			int end = q2 < 0 ? -1 : s.indexOf("?=", q2 + 1);
			String decoded = null;
			if (end > 0)
			{
				try
				{
					String charset = charEncoding.getJavaCharacterSet(s.substring(start + 2, q1));
					String enc = s.substring(q1 + 1, q2).toUpperCase();
					String data = s.substring(q2 + 1, end);
					if (enc.equals("B"))
						decoded = new String(AppBase64.decode(data), charset);
					else if (enc.equals("Q"))
						decoded = new String(decodeQuotedPrintable(data.getBytes("ISO-8859-1"), true), charset);
				}
				catch (UnsupportedEncodingException e)
				{
				}
				catch (IllegalArgumentException e)
				{
				}
			}
			// Copy through the "=?" and search again after it, so the loop always advances and an
			// undecodable word stays as written.
			if (decoded == null)
			{
				sb.append(s.substring(pos, start + 2));
				pos = start + 2;
				lastWasWord = false;
				continue;
			}
			String between = s.substring(pos, start);
			// White space between two decoded words is dropped, as RFC 2047 asks; any other text
			// between them is kept.
			if (!(lastWasWord && between.trim().length() == 0))
				sb.append(between);
			sb.append(decoded);
			pos = end + 2;
			lastWasWord = true;
		}
		return sb.toString();
	}

	/** Decodes quoted-printable data; in encoded words ("Q") an underscore is a blank. */
	public static byte[] decodeQuotedPrintable(byte[] data, boolean word)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		for (int i = 0; i < data.length; i++)
		{
			int c = data[i] & 0xff;
			if (c == '_' && word)
				out.write(' ');
			else if (c == '=')
			{
				// An "=" with two hex digits is one byte: "=3D" gives 3 * 16 + 13 = 61.
				if (i + 2 < data.length && Character.digit((char) data[i + 1], 16) >= 0 && Character.digit((char) data[i + 2], 16) >= 0)
				{
					out.write(Character.digit((char) data[i + 1], 16) * 16 + Character.digit((char) data[i + 2], 16));
					i += 2;
				}
				else
				{
					// soft line break: "=" at the end of a line
					int j = i + 1;
					while (j < data.length && (data[j] == ' ' || data[j] == '\t'))
						j++;
					if (j < data.length && data[j] == '\r')
						j++;
					if (j < data.length && data[j] == '\n')
						i = j;
					else if (j >= data.length)
						i = j;
					else
						out.write(c);
				}
			}
			else
				out.write(c);
		}
		return out.toByteArray();
	}

	/** The next line's bytes without its line end, or null at the end of the stream. */
	public byte[] readLineBytes() throws IOException
	{
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = read()) != -1)
		{
			if (c == '\n')
				break;
			b.write(c);
		}
		// A last line without "\n" is still returned; null only when no bytes are left.
		if (c == -1 && b.size() == 0)
			return null;
		byte[] line = b.toByteArray();
		if (line.length > 0 && line[line.length - 1] == '\r')
		{
			byte[] l = new byte[line.length - 1];
			System.arraycopy(line, 0, l, 0, l.length);
			line = l;
		}
		return line;
	}

	private String readLine() throws IOException
	{
		byte[] b = readLineBytes();
		return b == null ? null : new String(b, "ISO-8859-1");
	}

	/**
	 * Reads header lines up to the blank line that ends them; folded lines are joined. Each
	 * element is a line "Name: value".
	 */
	public Vector readHeader() throws IOException
	{
		Vector header = new Vector();
		String line;
		// Stops at the blank line, leaving the stream at the start of the body, or at the end of
		// the stream.
		while ((line = readLine()) != null && line.length() > 0)
		{
			if ((line.charAt(0) == ' ' || line.charAt(0) == '\t') && header.size() > 0)
				header.setElementAt(header.lastElement() + " " + line.trim(), header.size() - 1);
			else
				header.addElement(line);
		}
		return header;
	}

	/** The value of the first header line of the name (trimmed), or null. */
	public static String getHeader(Vector header, String name)
	{
		for (int i = 0; i < header.size(); i++)
		{
			String line = (String) header.elementAt(i);
			int colon = line.indexOf(':');
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name))
				return line.substring(colon + 1).trim();
		}
		return null;
	}

	/** A parameter of a header value such as 'text/plain; charset="utf-8"', or null. */
	public static String getParameter(String value, String name)
	{
		if (value == null)
			return null;
		int pos = value.indexOf(';');
		while (pos >= 0)
		{
			// Semicolons inside quotes do not split parameters: name="a;b" stays one parameter.
			int next = nextSemicolon(value, pos + 1);
			String p = value.substring(pos + 1, next < 0 ? value.length() : next).trim();
			int eq = p.indexOf('=');
			if (eq > 0)
			{
				String key = p.substring(0, eq).trim();
				// An RFC 2231 "name*" key also matches; its value is returned as written.
				if (key.equalsIgnoreCase(name) || key.equalsIgnoreCase(name + "*"))
				{
					String v = p.substring(eq + 1).trim();
					if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\""))
						v = v.substring(1, v.length() - 1);
					return v;
				}
			}
			pos = next;
		}
		return null;
	}

	private static int nextSemicolon(String s, int from)
	{
		boolean quoted = false;
		for (int i = from; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '"')
				quoted = !quoted;
			else if (c == ';' && !quoted)
				return i;
		}
		return -1;
	}

	/**
	 * Reads the body of the message whose header was read: the first inline text part (plain
	 * text preferred) becomes the text, every part with a file name (and every other non-text
	 * part) an attached part.
	 */
	public void readBody(Vector header) throws IOException
	{
		text = null;
		textIsPlain = false;
		parts = new Vector();
		readEntity(header, null);
	}

	/** The message text ("" when it has none). */
	public String getText()
	{
		return text == null ? "" : text.toString();
	}

	/** The attached parts: each an Object[] { String file name, byte[] content }. */
	public Vector getParts()
	{
		return parts;
	}

	/** 1: the line is "--boundary", 2: "--boundary--", else 0. */
	private static int boundaryType(String line, String boundary)
	{
		// Only white space or "--" may follow the delimiter: "--abcX" does not match boundary
		// "abc".
		if (boundary == null || !line.startsWith("--" + boundary))
			return 0;
		String rest = line.substring(boundary.length() + 2).trim();
		if (rest.length() == 0)
			return 1;
		if (rest.equals("--"))
			return 2;
		return 0;
	}

	/**
	 * Reads an entity up to the boundary of the enclosing multipart; returns how it ended (the
	 * boundaryType of the enclosing boundary, or 0 at the end of the stream).
	 */
	private int readEntity(Vector header, String outer) throws IOException
	{
		String contentType = getHeader(header, "Content-Type");
		if (contentType == null)
			contentType = "text/plain";
		String type = contentType.toLowerCase();
		int semi = type.indexOf(';');
		if (semi >= 0)
			type = type.substring(0, semi).trim();
		String line;

		if (type.startsWith("multipart/") && getParameter(contentType, "boundary") != null)
		{
			String boundary = getParameter(contentType, "boundary");
			int r = 0;
			// Skips the preamble; an enclosing boundary met there ends this entity too.
			while ((line = readLine()) != null)
			{
				r = boundaryType(line, boundary);
				if (r != 0)
					break;
				int o = boundaryType(line, outer);
				if (o != 0)
					return o;
			}
			// Each part reads up to its own next delimiter; the loop ends on the closing delimiter
			// (2) or the end of the stream (0).
			while (r == 1)
				r = readEntity(readHeader(), boundary);
			if (r == 0)
				return 0;
			while ((line = readLine()) != null)
			{
				int o = boundaryType(line, outer);
				if (o != 0)
					return o;
			}
			return 0;
		}

		ByteArrayOutputStream body = new ByteArrayOutputStream();
		int r = 0;
		boolean first = true;
		byte[] b;
		while ((b = readLineBytes()) != null)
		{
			// Only lines starting with "--" can be delimiters, so no String is built for the
			// others.
			if (outer != null && b.length > 1 && b[0] == '-' && b[1] == '-')
			{
				r = boundaryType(new String(b, "ISO-8859-1"), outer);
				if (r != 0)
					break;
			}
			// Lines are joined with CRLF but none follows the last: the line end before a
			// delimiter belongs to it (RFC 2046).
			if (!first)
				body.write('\r');
			if (!first)
				body.write('\n');
			body.write(b);
			first = false;
		}
		byte[] content = decodeContent(body.toByteArray(), getHeader(header, "Content-Transfer-Encoding"));

		String disposition = getHeader(header, "Content-Disposition");
		String fileName = getParameter(disposition, "filename");
		if (fileName == null)
			fileName = getParameter(contentType, "name");
		boolean attachment = fileName != null || (disposition != null && disposition.toLowerCase().startsWith("attachment"));
		// The first inline text part becomes the text; only a text/plain part replaces it, and
		// only a text that was not plain.
		if (!attachment && type.startsWith("text/") && (text == null || (!textIsPlain && type.equals("text/plain"))))
		{
			String charset;
			try
			{
				// A missing charset gives US-ASCII; an unknown one falls back to ISO-8859-1.
				charset = charEncoding.getJavaCharacterSet(getParameter(contentType, "charset"));
			}
			catch (UnsupportedEncodingException e)
			{
				charset = "ISO-8859-1";
			}
			text = new StringBuffer(new String(content, charset));
			textIsPlain = type.equals("text/plain");
		}
		else if (attachment || !type.startsWith("text/"))
		{
			if (fileName == null)
				fileName = "attachment" + (parts.size() + 1);
			parts.addElement(new Object[] { decodeWords(fileName), content });
		}
		return r;
	}

	private static byte[] decodeContent(byte[] data, String transferEncoding)
	{
		// Without the header, and for 7bit, 8bit or unknown encodings, the data are returned as
		// is.
		if (transferEncoding == null)
			return data;
		String e = transferEncoding.trim().toLowerCase();
		try
		{
			if (e.equals("base64"))
				return AppBase64.decode(new String(data, "ISO-8859-1"));
		}
		catch (UnsupportedEncodingException x)
		{
		}
		catch (IllegalArgumentException x)
		{
			return data;
		}
		if (e.equals("quoted-printable"))
			return decodeQuotedPrintable(data, false);
		return data;
	}
}
