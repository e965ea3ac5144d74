/*
 * Static helpers for the installer: word a millisecond duration, match file names against a
 * numbered repository or data SQL script pattern, insert text before the name part of a path, test
 * a string for punctuation, and show a byte count in megabytes. Working values live in static
 * fields shared by all calls, and each method that uses them sets them before reading.
 */
package com.hp.ifc.install.common;

import java.io.File;
import java.text.NumberFormat;

/**
 * A set of utility functions common to this application
 */
public abstract class AppUtil
{

	private static String sType = "";
	private static long division = 1;
	private static double roundBytes = 0;
	private static NumberFormat byteFormat = NumberFormat.getInstance();

	private static StringBuffer aBuffer = new StringBuffer();
	private static long seconds = 0;
	private static long minutes = 0;
	private static long hours = 0;
	private static char[] array = null;
	private static boolean success = true;
	private static String returnString = null;
	private static int tempint = 0;

	public static String getTimeFormat(long timeinmillis)
	{
		// Clears the shared buffer so text from an earlier call does not leak into this result.
		aBuffer.setLength(0);
		// Integer division drops leftovers; e.g. 3,725,000 ms gives 3725 s, 62 min and 1 h, then
		// the subtractions leave 5 s and 2 min, giving "1 hour 2 minutes and 5 seconds."
		seconds = timeinmillis / 1000;
		minutes = seconds / 60;
		hours = minutes / 60;
		seconds -= minutes * 60;
		minutes -= hours * 60;

		if (hours > 0)
		{
			if (hours == 1)
				aBuffer.append(hours + " hour ");
			else
				aBuffer.append(hours + " hours ");
		}

		if (minutes > 0)
		{
			if (minutes == 1)
				aBuffer.append(minutes + " minute ");
			else
				aBuffer.append(minutes + " minutes ");
		}

		// The joining word appears only when both minutes and seconds are present, so 1 h 0 min 5
		// s reads "1 hour 5 seconds."
		if ((minutes > 0) && (seconds > 0))
			aBuffer.append("and ");

		if (seconds > 0)
		{
			if (seconds == 1)
				aBuffer.append(seconds + " second.");
			else
				aBuffer.append(seconds + " seconds.");
		}

		// Under one second the raw count is used, e.g. 450 gives "450 milliseconds."
		if ((hours == 0) && (minutes == 0) && (seconds == 0))
			aBuffer.append(timeinmillis + " milliseconds.");

		return aBuffer.toString();
	}

	private AppUtil()
	{
	}

	public static boolean isRepoFile( final String aString )
	{
		// Indexes 3 and 4 are not checked, so "123ab456repo.sql" matches; a failed suffix test
		// short-circuits the digit checks.
		array = aString.toCharArray();
		success = true;
		try
		{
			success = success && aString.toLowerCase().endsWith( "repo.sql" );
			success = success && isNumber( array[0] );
			success = success && isNumber( array[1] );
			success = success && isNumber( array[2] );
			success = success && isNumber( array[5] );
			success = success && isNumber( array[6] );
			success = success && isNumber( array[7] );
		}
		catch (IndexOutOfBoundsException e)
		{
			// A name too short for the fixed indexes counts as no match.
			success = false;
		}
		return success;
	}

	public static boolean isDataFile( final String aString )
	{
		array = aString.toCharArray();
		success = true;
		try
		{
			// Same digit layout as isRepoFile, with the "ds.sql" suffix compared
			// case-insensitively.
			success = success && aString.toLowerCase().endsWith( "ds.sql" );
			success = success && isNumber( array[0] );
			success = success && isNumber( array[1] );
			success = success && isNumber( array[2] );
			success = success && isNumber( array[5] );
			success = success && isNumber( array[6] );
			success = success && isNumber( array[7] );
		}
		catch (IndexOutOfBoundsException e)
		{
			success = false;
		}
		return success;
	}

	public static boolean isNumber( final char aChar )
	{
		return ( ( aChar <= '9' ) && ( aChar >= '0' ) );
	}

	/**
	 * This method prepends the given text to the name part of a file path.
	 */
	public static String appendToFilename( final String fileName, final String toAppend )
	{
		// With '/' as separator, "dir/a.sql" and "x" give "dir/xa.sql"; with no separator, or one
		// only at index 0, the text goes before the whole string.
		final int separatorIndex = fileName.lastIndexOf( File.separatorChar );
		if ( separatorIndex > 0 )
		{
			returnString = fileName.substring( 0, separatorIndex + 1 ) + toAppend + fileName.substring( separatorIndex + 1 );
		}
		else
		{
			returnString = toAppend + fileName;
		}
		return returnString;
	}
    
    /**
     * Returns true if the given string contains none of the disallowed characters.
     */
    public static boolean containsIlligalCharacters( final String value )
    {
    	return ( ( value.indexOf( " " ) < 0 ) && 
				( value.indexOf( "." ) < 0 ) &&
				( value.indexOf( "/" ) < 0 ) &&
				( value.indexOf( "\\" ) < 0 ) &&
				( value.indexOf( "@" ) < 0 ) &&
				( value.indexOf( "#" ) < 0 ) &&
				( value.indexOf( "*" ) < 0 ) &&
				( value.indexOf( "%" ) < 0 ) &&
				( value.indexOf( "^" ) < 0 ) &&
				( value.indexOf( "+" ) < 0 ) &&
				( value.indexOf( "=" ) < 0 ) &&
				( value.indexOf( "[" ) < 0 ) &&
				( value.indexOf( "]" ) < 0 ) &&
				( value.indexOf( "{" ) < 0 ) &&
				( value.indexOf( "}" ) < 0 ) &&
				( value.indexOf( "&" ) < 0 ) &&
				( value.indexOf( "(" ) < 0 ) &&
				( value.indexOf( ")" ) < 0 ) );
    }

	public static String showBytes(long aNumberOfBytes)
	{
		sType = "";
		division = 1;
		roundBytes = 0.0;

		// sizes are always shown in megabytes
		division = 1000000;
		sType = "Mb";

		// e.g. 1,500,000 bytes becomes 1.5, and the format forces one decimal and two integer
		// digits, giving "01.5 Mb"; grouping and decimal mark follow the default locale.
		roundBytes = aNumberOfBytes;
		roundBytes /= division;
		byteFormat.setMaximumFractionDigits(1);
		byteFormat.setMinimumFractionDigits(1);
		byteFormat.setMinimumIntegerDigits(2);
		
		return  byteFormat.format(roundBytes)+ " " + sType;
	}

}
