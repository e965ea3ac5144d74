package com.hp.ifc.install.common;

/**
 * This exception is to indicate that a field is going to longer than a
 * restriction on a parameter, eg. a database field.
 */
public class FieldToLargeException extends Exception
{

	/**
	 * Use this constructor for the exception
	 */
	public FieldToLargeException( final int actualSize, final int maxSize )
	{
		// Builds the message from the two sizes, e.g. 300 and 255 give "The field length is 300
		// but the maximum is 255 please reduce the size of the field."
		this( "The field length is " + actualSize + " but the maximum is " + maxSize +" please reduce the size of the field." );
	}

	/**
	 * There is no point in calling this so the constructor is private.
	 */
	private FieldToLargeException()
	{
		super();
	}

	/**
	 * Creates the exception with the given message.
	 */
	private FieldToLargeException( final String aMessage )
	{
		super( aMessage );
	}

}
