package com.hp.ifc.rep;

import com.hp.idk.rep.AttachedItem;
import com.hp.ifc.net.smtp.SMTPAuth;
import com.hp.ifc.net.smtp.SMTPAuthCramMD5;
import com.hp.ifc.net.smtp.SMTPAuthDigestMD5;
import com.hp.ifc.net.smtp.SMTPAuthLogin;
import com.hp.ifc.net.smtp.SMTPAuthPlain;
import com.hp.ifc.net.smtp.SMTPAuthenticationData;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppDebug;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * The mail account the program sends its mails with: the outgoing SMTP server, the sender's
 * address, alias and reply address and the SMTP authentication, all from the general settings
 * (the mail property sheet stores them). Mails go out over SMTP (RFC 5321) as MIME messages,
 * the attachments base64 encoded.
 */
public class AppMailAccount
{
	/**
	 * Ids of the general settings read here. The account fields are read once, when the account is
	 * made; the log address, debug, charset and encoding settings are read again for every mail.
	 */
	private static final long SMTP_SERVER = 281484364677132L;
	private static final long SMTP_PORT = 281484364677129L;
	private static final long FROM_ADDRESS = 281484364677135L;
	private static final long FROM_ALIAS = 281484364677138L;
	private static final long REPLY_TO = 281484364677141L;
	private static final long LOG_MAILS_ADDRESS = 281484306677768L;
	private static final long MAIL_DEBUG = 281484364677123L;
	private static final long USE_BASE64 = 281479627014279L;
	private static final long USE_HEADER_ENCODING = 281478537019476L;
	private static final long CHARACTER_SET = 281479627014275L;
	private static final long USE_AUTHENTICATION = 633318810190363L;
	private static final long AUTH_USER = 633318810255440L;
	private static final long AUTH_PASSWORD = 633318810255444L;
	private static final long NO_PLAIN = 633318812942421L;
	private static final long NO_LOGIN = 633318812942417L;
	private static final long NO_CRAM_MD5 = 633318812942425L;
	private static final long NO_DIGEST_MD5 = 633318812942429L;
	private static final long EXCLUDE_DOMAIN = 281476944822653L;
	/** the attribute holding the file name of an attached item */
	private static final long ATTACHMENT_NAME = 281479567769727L;

	/**
	 * Used when the port setting is 0 or below.
	 */
	private static final int DEFAULT_PORT = 25;
	/**
	 * Socket read timeout in milliseconds (60 s) for each server reply.
	 */
	private static final int TIMEOUT = 60000;

	private final String smtpServer;
	private final int smtpPort;
	private final String emailAddress;
	private final String displayName;
	private final String replyEmailAddress;
	private final SMTPAuthenticationData authData;
	private final SMTPAuth[] authTypes;

	public static final String REVISION = "$Revision: 1 $";

	private AppMailAccount(String smtpServer, int smtpPort, String emailAddress, String displayName,
		String replyEmailAddress, SMTPAuthenticationData authData, SMTPAuth[] authTypes)
	{
		this.smtpServer = smtpServer;
		this.smtpPort = smtpPort;
		this.emailAddress = emailAddress;
		this.displayName = displayName;
		this.replyEmailAddress = replyEmailAddress;
		this.authData = authData;
		this.authTypes = authTypes;
	}

	/**
	 * @return the account of the general settings as they are now
	 */
	public static AppMailAccount getDefaultMailAccount()
	{
		// A null password stays null; otherwise its bytes are taken in the platform default
		// charset.
		String password = AppGeneralSettings.getValueAsString(AUTH_PASSWORD);
		SMTPAuthenticationData auth = new SMTPAuthenticationData(
			AppGeneralSettings.getValueAsString(AUTH_USER),
			(password == null) ? null : password.getBytes(),
			AppGeneralSettings.getValueAsBoolean(USE_AUTHENTICATION),
			AppGeneralSettings.getValueAsBoolean(EXCLUDE_DOMAIN));
		// Every mechanism whose NO_ setting is false is added, in this order; with all four set,
		// the array is empty.
		Vector types = new Vector();
		if (!AppGeneralSettings.getValueAsBoolean(NO_PLAIN))
			types.addElement(SMTPAuthPlain.getInstance());
		if (!AppGeneralSettings.getValueAsBoolean(NO_LOGIN))
			types.addElement(SMTPAuthLogin.getInstance());
		if (!AppGeneralSettings.getValueAsBoolean(NO_CRAM_MD5))
			types.addElement(SMTPAuthCramMD5.getInstance());
		if (!AppGeneralSettings.getValueAsBoolean(NO_DIGEST_MD5))
			types.addElement(SMTPAuthDigestMD5.getInstance());
		SMTPAuth[] authTypes = new SMTPAuth[types.size()];
		types.copyInto(authTypes);
		return new AppMailAccount(AppGeneralSettings.getValueAsString(SMTP_SERVER),
			AppGeneralSettings.getValueAsInt(SMTP_PORT),
			AppGeneralSettings.getValueAsString(FROM_ADDRESS),
			AppGeneralSettings.getValueAsString(FROM_ALIAS),
			AppGeneralSettings.getValueAsString(REPLY_TO), auth, authTypes);
	}

	public String getSMTPServer()
	{
		return smtpServer;
	}

	public int getSMTPPort()
	{
		return smtpPort;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getReplyEmailAddress()
	{
		return replyEmailAddress;
	}

	/**
	 * Sends a text mail from this account.
	 * @param to the recipients, separated by ',' or ';'
	 * @param priority the X-Priority of the mail (1 highest .. 5 lowest); 0 leaves it out
	 */
	public void sendMail(String to, String subject, String text, int priority)
	{
		sendMail(to, null, subject, text, priority, null);
	}

	/**
	 * Sends a mail from this account with files attached.
	 * @param attachments the names of the files to attach, or null
	 */
	public void sendMail(String to, String cc, String subject, String text, int priority, String[] attachments)
	{
		// Null attachments give an empty list and a single-part message.
		int n = (attachments == null) ? 0 : attachments.length;
		String[] names = new String[n];
		String[] files = new String[n];
		for (int i = 0; i < n; i++)
		{
			files[i] = attachments[i];
			// The attachment is named after the last part of its path.
			names[i] = new java.io.File(attachments[i]).getName();
		}
		// The account's sender is put in angle brackets; this form sends no Bcc.
		send(smtpServer, smtpPort, authData, authTypes, toStandardMailAddress(emailAddress), displayName,
			replyEmailAddress, to, cc, null, subject, text, names, files, priority);
	}

	/**
	 * Sends a mail over this account's server with the given sender and attached items.
	 */
	public void sendMailEx(String from, String fromAlias, String replyTo, String to, String cc, String bcc,
		String subject, String text, AttachedItem[] attachments, int priority)
	{
		sendMailEx(smtpServer, smtpPort, authData, authTypes, from, fromAlias, replyTo, to, cc, bcc, subject,
			text, attachments, priority);
	}

	/**
	 * Sends a mail over the given server with the given authentication (the mail property sheet
	 * tests its settings this way before they are saved).
	 */
	public void sendMailEx(String server, int port, SMTPAuthenticationData auth, SMTPAuth[] types, String from,
		String fromAlias, String replyTo, String to, String cc, String bcc, String subject, String text,
		AttachedItem[] attachments, int priority)
	{
		int n = (attachments == null) ? 0 : attachments.length;
		String[] names = new String[n];
		String[] files = new String[n];
		for (int i = 0; i < n; i++)
		{
			// A null name is replaced by the file's own name when the message is built.
			names[i] = attachments[i].getValueAsString(ATTACHMENT_NAME);
			files[i] = attachments[i].getFileFromAttachmentServer();
		}
		send(server, port, auth, types, from, fromAlias, replyTo, to, cc, bcc, subject, text, names, files,
			priority);
	}

	/**
	 * @return the address in angle brackets ("a@b" gives "&lt;a@b&gt;"); an address already in
	 * brackets (possibly after a name) as it is; null for null
	 */
	public static String toStandardMailAddress(String address)
	{
		if (address == null)
			return null;
		String s = address.trim();
		// An empty address stays empty, and any '<' means the brackets are already there, as in
		// Name <a@b>.
		if (s.length() == 0 || s.indexOf('<') >= 0)
			return s;
		return "<" + s + ">";
	}

	/**
	 * Splits a list of addresses at the delimiters, except inside double quotes or angle
	 * brackets (a name "Doe, John" stays whole).
	 * @param returnDelims true to return the delimiters as tokens too
	 * @return the addresses (trimmed, empty ones left out), or null for null
	 */
	public static String[] tokenizeAddress(String addresses, String delimiters, boolean returnDelims)
	{
		if (addresses == null)
			return null;
		Vector v = new Vector();
		StringBuffer current = new StringBuffer();
		// A quote toggles quoting. Outside quotes, '<' and '>' count the bracket depth, and a '>'
		// with no open bracket is ignored. An unclosed quote keeps the rest of the list in one
		// token.
		boolean quoted = false;
		int brackets = 0;
		for (int i = 0; i < addresses.length(); i++)
		{
			char c = addresses.charAt(i);
			if (c == '"')
				quoted = !quoted;
			else if (!quoted && c == '<')
				brackets++;
			else if (!quoted && c == '>' && brackets > 0)
				brackets--;
			// Example: with ",;" the list "Doe, John" <j@x>; a@b gives two tokens, the quoted name
			// with its address, then a@b.
			if (!quoted && brackets == 0 && delimiters.indexOf(c) >= 0)
			{
				addToken(v, current.toString());
				current.setLength(0);
				if (returnDelims)
					v.addElement(String.valueOf(c));
			}
			else
			{
				current.append(c);
			}
		}
		addToken(v, current.toString());
		String[] result = new String[v.size()];
		v.copyInto(result);
		return result;
	}

	private static void addToken(Vector v, String token)
	{
		token = token.trim();
		if (token.length() > 0)
			v.addElement(token);
	}

	/**
	 * @return the bare address of "Name &lt;a@b&gt;", "&lt;a@b&gt;" or "a@b"
	 */
	private static String getAddress(String mailbox)
	{
		String s = mailbox.trim();
		// The last '<' counts; without a '>' after it, the whole trimmed text is taken as the
		// address.
		int open = s.lastIndexOf('<');
		int close = s.lastIndexOf('>');
		if (open >= 0 && close > open)
			return s.substring(open + 1, close).trim();
		return s;
	}

	private static void addRecipients(Vector v, String list)
	{
		String[] a = tokenizeAddress(list, ",;", false);
		for (int i = 0; a != null && i < a.length; i++)
		{
			String address = getAddress(a[i]);
			if (address.length() > 0)
				v.addElement(address);
		}
	}

	private static boolean isEmpty(String s)
	{
		return s == null || s.trim().length() == 0;
	}

	private void send(String server, int port, SMTPAuthenticationData auth, SMTPAuth[] types, String from,
		String fromAlias, String replyTo, String to, String cc, String bcc, String subject, String text,
		String[] names, String[] files, int priority)
	{
		if (isEmpty(server))
			throw new AppException("No SMTP server");
		if (isEmpty(from))
			throw new AppException("No sender address");
		// Recipients are checked before connecting. The log address gets a copy of every mail
		// through RCPT only, and Bcc addresses never reach the headers.
		Vector recipients = new Vector();
		addRecipients(recipients, to);
		addRecipients(recipients, cc);
		addRecipients(recipients, bcc);
		String logAddress = AppGeneralSettings.getValueAsString(LOG_MAILS_ADDRESS);
		if (!isEmpty(logAddress))
			addRecipients(recipients, logAddress);
		if (recipients.size() == 0)
			throw new AppException("No recipient");
		boolean debug = AppGeneralSettings.getValueAsBoolean(MAIL_DEBUG);
		try
		{
			// The message is built before connecting, so an unreadable attachment or an unknown
			// charset fails without any SMTP exchange.
			byte[] message = buildMessage(from, fromAlias, replyTo, to, cc, subject, text, names, files, priority);
			Socket socket = new Socket(server.trim(), (port <= 0) ? DEFAULT_PORT : port);
			try
			{
				socket.setSoTimeout(TIMEOUT);
				InputStream in = socket.getInputStream();
				OutputStream out = socket.getOutputStream();
				expect(in, 220, debug);
				String reply = command(in, out, "EHLO " + getLocalHost(), debug);
				// Without a 250 to EHLO the reply is cleared, so select gets no extension list
				// from the HELO answer.
				if (SMTPAuth.getReplyCode(reply) != 250)
				{
					reply = "";
					check(command(in, out, "HELO " + getLocalHost(), debug), 250);
				}
				if (auth != null && auth.getUseAuthentication())
				{
					// A null mechanism list is passed on as an empty one.
					SMTPAuth mechanism = SMTPAuth.select(types == null ? new SMTPAuth[0] : types, reply);
					if (mechanism == null)
						throw new AppException("The SMTP server offers none of the authentication mechanisms");
					if (!mechanism.authenticate(server.trim(), in, out, auth))
						throw new AppException("SMTP authentication failed (" + mechanism.getMechanism() + ")");
				}
				check(command(in, out, "MAIL FROM:<" + getAddress(from) + ">", debug), 250);
				for (int i = 0; i < recipients.size(); i++)
				{
					String r = command(in, out, "RCPT TO:<" + recipients.elementAt(i) + ">", debug);
					int code = SMTPAuth.getReplyCode(r);
					// 251 (user not local, will forward) is accepted too; any other code rejects
					// the whole mail.
					if (code != 250 && code != 251)
						throw new AppException(r);
				}
				check(command(in, out, "DATA", debug), 354);
				out.write(message);
				// The message always ends in CRLF, so this dot stands on its own line and ends the
				// data.
				out.write(".\r\n".getBytes("ISO-8859-1"));
				out.flush();
				expect(in, 250, debug);
				// The QUIT reply is not checked; the server has already accepted the mail.
				command(in, out, "QUIT", debug);
			}
			finally
			{
				// Closed on every path, also after an AppException from a reply check.
				socket.close();
			}
		}
		catch (IOException e)
		{
			if (debug)
				AppDebug.printStackTrace(e);
			// I/O failures, timeouts included, reach the caller as AppException; the stack trace
			// is printed only in debug mode.
			throw new AppException(e.toString());
		}
	}

	private static String getLocalHost()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (IOException e)
		{
			// UnknownHostException is an IOException; the greeting then names localhost.
			return "localhost";
		}
	}

	private static String command(InputStream in, OutputStream out, String line, boolean debug) throws IOException
	{
		if (debug)
			AppDebug.println("SMTP> " + (line.startsWith("AUTH") ? "AUTH ..." : line));
		// Commands go out as ISO-8859-1 bytes, one byte per character.
		out.write((line + "\r\n").getBytes("ISO-8859-1"));
		out.flush();
		String reply = SMTPAuth.readReply(in);
		if (debug)
			AppDebug.println("SMTP< " + reply);
		return reply;
	}

	private static void expect(InputStream in, int code, boolean debug) throws IOException
	{
		String reply = SMTPAuth.readReply(in);
		if (debug)
			AppDebug.println("SMTP< " + reply);
		check(reply, code);
	}

	private static void check(String reply, int code)
	{
		if (SMTPAuth.getReplyCode(reply) != code)
			throw new AppException(reply);
	}

	/**
	 * The message as it goes after DATA: headers, the text and the attachments, lines ending
	 * in CRLF and leading dots doubled.
	 */
	private static byte[] buildMessage(String from, String fromAlias, String replyTo, String to, String cc,
		String subject, String text, String[] names, String[] files, int priority) throws IOException
	{
		String charset = AppGeneralSettings.getValueAsString(CHARACTER_SET);
		if (isEmpty(charset))
			charset = "UTF-8";
		charset = charset.trim();
		boolean base64 = AppGeneralSettings.getValueAsBoolean(USE_BASE64);
		// Header encoding applies only when base64 is on too.
		boolean encodeHeaders = base64 && AppGeneralSettings.getValueAsBoolean(USE_HEADER_ENCODING);
		StringBuffer h = new StringBuffer();
		// Locale.US keeps the weekday and month names in English, whatever the default locale.
		h.append("Date: ").append(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).format(new Date())).append("\r\n");
		String sender = "<" + getAddress(from) + ">";
		// The alias is quoted before encoding, so an unencoded alias with a comma stays one name.
		if (!isEmpty(fromAlias))
			sender = encodeWord("\"" + fromAlias.trim() + "\"", charset, encodeHeaders) + " " + sender;
		h.append("From: ").append(sender).append("\r\n");
		if (!isEmpty(replyTo))
			h.append("Reply-To: ").append(replyTo.trim()).append("\r\n");
		if (!isEmpty(to))
			h.append("To: ").append(encodeAddressList(to.trim(), charset, encodeHeaders)).append("\r\n");
		if (!isEmpty(cc))
			h.append("Cc: ").append(encodeAddressList(cc.trim(), charset, encodeHeaders)).append("\r\n");
		h.append("Subject: ").append(encodeWord(subject == null ? "" : subject, charset, encodeHeaders)).append("\r\n");
		if (priority > 0)
			h.append("X-Priority: ").append(priority).append("\r\n");
		h.append("MIME-Version: 1.0\r\n");

		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// The boundary changes with the time and the headers, which makes a clash with the body
		// text unlikely.
		String boundary = "----=_Part_" + Long.toHexString(System.currentTimeMillis()) + "_" + Integer.toHexString(h.toString().hashCode());
		// Only attachments make a multipart message; without them, the text part headers follow
		// the main headers directly.
		boolean multipart = names.length > 0;
		if (multipart)
		{
			h.append("Content-Type: multipart/mixed; boundary=\"").append(boundary).append("\"\r\n\r\n");
			h.append("This is a multi-part message in MIME format.\r\n\r\n--").append(boundary).append("\r\n");
		}
		b.write(h.toString().getBytes("ISO-8859-1"));
		writeText(b, text == null ? "" : text, charset, base64);
		for (int i = 0; i < names.length; i++)
		{
			String name = (names[i] == null) ? new java.io.File(files[i]).getName() : names[i];
			StringBuffer p = new StringBuffer();
			p.append("\r\n--").append(boundary).append("\r\n");
			// Names are always encoded when they are not ASCII, whatever the header encoding
			// setting.
			p.append("Content-Type: application/octet-stream; name=\"").append(encodeWord(name, charset, true)).append("\"\r\n");
			p.append("Content-Transfer-Encoding: base64\r\n");
			p.append("Content-Disposition: attachment; filename=\"").append(encodeWord(name, charset, true)).append("\"\r\n\r\n");
			b.write(p.toString().getBytes("ISO-8859-1"));
			writeBase64(b, readFile(files[i]));
		}
		if (multipart)
			b.write(("\r\n--" + boundary + "--\r\n").getBytes("ISO-8859-1"));
		return b.toByteArray();
	}

	private static void writeText(ByteArrayOutputStream b, String text, String charset, boolean base64) throws IOException
	{
		StringBuffer p = new StringBuffer();
		p.append("Content-Type: text/plain; charset=").append(charset).append("\r\n");
		p.append("Content-Transfer-Encoding: ").append(base64 ? "base64" : "8bit").append("\r\n\r\n");
		b.write(p.toString().getBytes("ISO-8859-1"));
		// Line ends become CRLF before the text is turned into bytes; an unknown charset throws
		// here.
		byte[] data = toCRLF(text).getBytes(charset);
		// Base64 output holds no '.', so only the 8bit form needs dot-stuffing.
		if (base64)
		{
			writeBase64(b, data);
			return;
		}
		// dot-stuffing: a line starting with '.' gets a second one
		boolean lineStart = true;
		for (int i = 0; i < data.length; i++)
		{
			if (lineStart && data[i] == '.')
				b.write('.');
			b.write(data[i]);
			// Only the byte after an LF starts a line.
			lineStart = (data[i] == '\n');
		}
		// The part always ends with a line break; a text that already ends in one gets an empty
		// line.
		b.write("\r\n".getBytes("ISO-8859-1"));
	}

	private static void writeBase64(ByteArrayOutputStream b, byte[] data) throws IOException
	{
		String s = AppBase64.encode(data);
		StringBuffer lines = new StringBuffer();
		int column = 0;
		// Line breaks from the encoder are dropped and the output is rewrapped at 76 characters,
		// the MIME limit. Example: 100 bytes give 136 characters, a line of 76 and one of 60.
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\r' || c == '\n')
				continue;
			lines.append(c);
			if (++column == 76)
			{
				lines.append("\r\n");
				column = 0;
			}
		}
		// An empty input writes nothing.
		if (column > 0)
			lines.append("\r\n");
		b.write(lines.toString().getBytes("ISO-8859-1"));
	}

	private static String toCRLF(String text)
	{
		// CRLF and LF both become CRLF, and a lone CR is dropped: a CRLF b CR c gives a CRLF b c.
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\r')
				continue;
			if (c == '\n')
				s.append('\r');
			s.append(c);
		}
		return s.toString();
	}

	/**
	 * A header text as an RFC 2047 encoded word when it holds other than ASCII characters and
	 * encoding is on.
	 */
	private static String encodeWord(String text, String charset, boolean encode) throws UnsupportedEncodingException
	{
		boolean ascii = true;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Printable ASCII and tab count as plain; anything else makes the text need encoding.
			if (c > 126 || (c < 32 && c != '\t'))
				ascii = false;
		}
		if (ascii || !encode)
			return ascii ? text : new String(text.getBytes(charset), "ISO-8859-1");
		// Form: =?charset?B?base64 of the text?=
		return "=?" + charset + "?B?" + AppBase64.encode(text.getBytes(charset)) + "?=";
	}

	/**
	 * A list of addresses with only the display names as encoded words when encoding is on.
	 */
	private static String encodeAddressList(String list, String charset, boolean encode) throws UnsupportedEncodingException
	{
		if (!encode)
			return encodeWord(list, charset, false);
		// Delimiters come back as tokens, so they are kept between the addresses.
		String[] a = tokenizeAddress(list, ",;", true);
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < a.length; i++)
		{
			int open = a[i].lastIndexOf('<');
			// Only a name before '<' is encoded; the bracketed address and bare addresses stay
			// plain. Größe <g@x>, a@b gives an encoded word, then <g@x>, then ", a@b".
			if (a[i].length() == 1 && ",;".indexOf(a[i].charAt(0)) >= 0)
				s.append(a[i]).append(' ');
			else if (open > 0)
				s.append(encodeWord(a[i].substring(0, open).trim(), charset, true)).append(' ')
					.append(encodeWord(a[i].substring(open), charset, false));
			else
				s.append(encodeWord(a[i], charset, false));
		}
		// Trims the space left after a final delimiter.
		return s.toString().trim();
	}

	private static byte[] readFile(String name) throws IOException
	{
		FileInputStream in = new FileInputStream(name);
		try
		{
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			// Reads until the end of the file; the stream is closed in finally.
			while ((n = in.read(buffer)) > 0)
				b.write(buffer, 0, n);
			return b.toByteArray();
		}
		finally
		{
			in.close();
		}
	}
}
