package com.hp.ifc.rep.exportConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * The log file of an export or import job; lines above the job's log level are left out.
 */
public class AppAcesLog
{
	public static final String REVISION = "$Revision: 1 $";

	private PrintWriter out;
	private int level;

	/**
	 * Opens the log; without a file nothing is written.
	 */
	public AppAcesLog(File file, int level) throws IOException
	{
		this.level = level;
		// Autoflush is on, so each line reaches the file even if the job dies before close.
		if (file != null)
			out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"), true);
	}

	/** writes an informational line */
	public void writeln(String line)
	{
		writeln(AppLogLevel.INFO, line);
	}

	/** writes a line of the level (AppLogLevel) */
	public synchronized void writeln(int lineLevel, String line)
	{
		// A line is kept when its level is at most the job's level.
		if (out != null && lineLevel <= level)
			out.println(line);
	}

	public synchronized void close()
	{
		if (out != null)
			out.close();
		// Later writes are dropped, and a second close does nothing.
		out = null;
	}
}
