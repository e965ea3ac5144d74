package com.hp.support.io;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * A text file written line by line (the file is made new, its folder too when missing). A
 * failure to write is reported on the error output.
 */
public class WriteFile
{
	public static final String REVISION = "$Revision: 1 $";

	private final File file;
	private BufferedWriter writer = null;

	public WriteFile(String folder, String name)
	{
		file = new File(folder, name);
		try
		{
			file.getParentFile().mkdirs();
			writer = new BufferedWriter(new FileWriter(file));
		}
		catch (IOException e)
		{
			System.err.println("Cannot write " + file.getPath() + ": " + e.getMessage());
		}
	}

	public void writeln(String line)
	{
		if (writer == null)
			return;
		try
		{
			writer.write(line);
			writer.newLine();
		}
		catch (IOException e)
		{
			System.err.println("Cannot write " + file.getPath() + ": " + e.getMessage());
		}
	}

	/** Writes each element (a String) as a line. */
	public void addLines(Vector lines)
	{
		for (int i = 0; i < lines.size(); i++)
			writeln(String.valueOf(lines.elementAt(i)));
	}

	public void close()
	{
		if (writer == null)
			return;
		try
		{
			writer.close();
		}
		catch (IOException e)
		{
			System.err.println("Cannot write " + file.getPath() + ": " + e.getMessage());
		}
		writer = null;
	}
}
