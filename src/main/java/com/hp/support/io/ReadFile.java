package com.hp.support.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

/**
 * A text file to read lines from. A file that cannot be read is reported on the error output
 * and reads as empty.
 */
public class ReadFile
{
	public static final String REVISION = "$Revision: 1 $";

	private final String path;

	public ReadFile(String path)
	{
		this.path = path;
	}

	/** The last count lines of the file (all of them when it has fewer), in order. */
	public Vector getLast(int count)
	{
		Vector lines = new Vector();
		try
		{
			BufferedReader r = new BufferedReader(new FileReader(path));
			try
			{
				String line;
				while ((line = r.readLine()) != null)
				{
					lines.addElement(line);
					if (lines.size() > count)
						lines.removeElementAt(0);
				}
			}
			finally
			{
				r.close();
			}
		}
		catch (IOException e)
		{
			System.err.println("Cannot read " + path + ": " + e.getMessage());
		}
		return lines;
	}
}
