package com.hp.ifc.win32;

import com.ms.com.ComError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * A shell link (a ".lnk" shortcut file), read from its file (the Shell Link binary format): its
 * target path, arguments, working folder, description, hot key and show command. A file that
 * cannot be read as a shell link gives ComError.
 */
public class AppShellLink
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * These are LinkFlags bits, read at header offset 20. The optional structures follow the
	 * header in the order of these bits.
	 */
	private static final int HAS_LINK_TARGET_ID_LIST = 0x1;
	private static final int HAS_LINK_INFO = 0x2;
	private static final int HAS_NAME = 0x4;
	private static final int HAS_RELATIVE_PATH = 0x8;
	private static final int HAS_WORKING_DIR = 0x10;
	private static final int HAS_ARGUMENTS = 0x20;
	private static final int HAS_ICON_LOCATION = 0x40;
	/**
	 * When this bit is set, StringData is UTF-16LE and its count is in characters. Otherwise it is
	 * windows-1252 bytes.
	 */
	private static final int IS_UNICODE = 0x80;

	private final String fileName;
	/**
	 * A part the file lacks stays an empty string, never null.
	 */
	private String path = "";
	private String arguments = "";
	private String workingDirectory = "";
	private String description = "";
	private int hotKey;
	private int showCmd;

	public AppShellLink(String fileName)
	{
		this.fileName = fileName;
		byte[] b;
		try
		{
			File f = new File(fileName);
			b = new byte[(int) f.length()];
			InputStream in = new FileInputStream(f);
			try
			{
				int off = 0;
				// One read may return fewer bytes than asked, so the loop reads until the buffer
				// is full or the stream ends.
				while (off < b.length)
				{
					int n = in.read(b, off, b.length - off);
					if (n < 0)
						break;
					off += n;
				}
			}
			finally
			{
				in.close();
			}
			parse(b);
		}
		catch (IOException e)
		{
			throw new ComError("Cannot read the shell link " + fileName + ": " + e.getMessage());
		}
		catch (RuntimeException e)
		{
			// Malformed data, such as an offset beyond the buffer, ends up here and is reported as
			// not a shell link.
			throw new ComError("Not a shell link: " + fileName);
		}
	}

	private void parse(byte[] b) throws UnsupportedEncodingException
	{
		// 76 is the size of ShellLinkHeader, and its first field (HeaderSize) must hold 0x4C,
		// which is 76.
		if (b.length < 76 || int32(b, 0) != 0x4C)
			throw new IllegalArgumentException();
		int flags = int32(b, 20);
		// ShowCommand is the four bytes at offset 60, and HotKey is the two bytes at offset 64.
		showCmd = int32(b, 60);
		hotKey = int16(b, 64);
		int pos = 76;
		// The IDList is skipped: a two-byte size, then that many bytes.
		if ((flags & HAS_LINK_TARGET_ID_LIST) != 0)
			pos += 2 + int16(b, pos);
		String relativePath = "";
		if ((flags & HAS_LINK_INFO) != 0)
		{
			path = linkInfoPath(b, pos);
			// LinkInfoSize is LinkInfo's first field, so adding it steps over the whole structure.
			pos += int32(b, pos);
		}
		boolean unicode = (flags & IS_UNICODE) != 0;
		// This is a one-element array so that stringData can move the position forward for its
		// caller.
		int[] p = new int[] { pos };
		if ((flags & HAS_NAME) != 0)
			description = stringData(b, p, unicode);
		if ((flags & HAS_RELATIVE_PATH) != 0)
			relativePath = stringData(b, p, unicode);
		if ((flags & HAS_WORKING_DIR) != 0)
			workingDirectory = stringData(b, p, unicode);
		if ((flags & HAS_ARGUMENTS) != 0)
			arguments = stringData(b, p, unicode);
		if ((flags & HAS_ICON_LOCATION) != 0)
			stringData(b, p, unicode);
		// With no LinkInfo path, the relative path is resolved against the folder of the .lnk file
		// itself.
		if (path.length() == 0 && relativePath.length() > 0)
			path = new File(new File(fileName).getParentFile(), relativePath).getPath();
	}

	/** The target path of the LinkInfo structure at pos: local base path or network share, and suffix. */
	private static String linkInfoPath(byte[] b, int pos) throws UnsupportedEncodingException
	{
		// Offsets inside LinkInfo count from its start, pos.
		int headerSize = int32(b, pos + 4);
		int infoFlags = int32(b, pos + 8);
		String suffix = cString(b, pos + int32(b, pos + 24));
		if ((infoFlags & 0x1) != 0)
		{
			// A header of 0x24 bytes or more carries the Unicode base path and suffix offsets at
			// 28 and 32. They are used when the first one is non-zero.
			if (headerSize >= 0x24 && int32(b, pos + 28) != 0)
				return uString(b, pos + int32(b, pos + 28)) + uString(b, pos + int32(b, pos + 32));
			// Otherwise the path is the ANSI LocalBasePath (offset 16) plus the ANSI suffix.
			return cString(b, pos + int32(b, pos + 16)) + suffix;
		}
		if ((infoFlags & 0x2) != 0)
		{
			// The network structure is found through offset 20, and its share name offset is at 8
			// within it.
			int net = pos + int32(b, pos + 20);
			String share = cString(b, net + int32(b, net + 8));
			// The backslash is added only when there is a suffix.
			return suffix.length() > 0 ? share + "\\" + suffix : share;
		}
		return "";
	}

	private static String stringData(byte[] b, int[] pos, boolean unicode) throws UnsupportedEncodingException
	{
		// The count is in characters. In Unicode each takes two bytes, so a count of 5 covers 10
		// bytes.
		int count = int16(b, pos[0]);
		int start = pos[0] + 2;
		int len = unicode ? count * 2 : count;
		pos[0] = start + len;
		return unicode ? new String(b, start, len, "UTF-16LE") : new String(b, start, len, "windows-1252");
	}

	/**
	 * This scans to a zero byte. With no terminator it runs past b and throws, which is reported
	 * as not a shell link.
	 */
	private static String cString(byte[] b, int pos) throws UnsupportedEncodingException
	{
		int end = pos;
		while (b[end] != 0)
			end++;
		return new String(b, pos, end - pos, "windows-1252");
	}

	private static String uString(byte[] b, int pos) throws UnsupportedEncodingException
	{
		int end = pos;
		// The scan steps two bytes at a time, so the zero pair is checked on character boundaries.
		while (b[end] != 0 || b[end + 1] != 0)
			end += 2;
		return new String(b, pos, end - pos, "UTF-16LE");
	}

	private static int int16(byte[] b, int pos)
	{
		// The value is little-endian. The & 0xff stops sign extension, so bytes 0x4C 0x00 give 76.
		return (b[pos] & 0xff) | ((b[pos + 1] & 0xff) << 8);
	}

	private static int int32(byte[] b, int pos)
	{
		// The low half comes first. The result is negative when the top bit is set.
		return int16(b, pos) | (int16(b, pos + 2) << 16);
	}

	public String getPath()
	{
		return path;
	}

	public String getArguments()
	{
		return arguments;
	}

	public String getWorkingDirectory()
	{
		return workingDirectory;
	}

	public String getDescription()
	{
		return description;
	}

	/** The hot key: the virtual key code in the low byte, the modifiers in the high byte. */
	public int getHotKey()
	{
		return hotKey;
	}

	/** How the target's window is shown (SW_SHOWNORMAL 1, SW_SHOWMAXIMIZED 3, SW_SHOWMINNOACTIVE 7). */
	public int getShowCmd()
	{
		return showCmd;
	}

	public String toString()
	{
		return fileName;
	}
}
