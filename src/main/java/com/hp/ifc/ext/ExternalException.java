package com.hp.ifc.ext;

/**
 * An error of the external access that stops the external program's step instead of being
 * reported as a message.
 */
public class ExternalException extends RuntimeException
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Unchecked, so callers of the access methods need not declare it.
	 */
	public ExternalException(String message)
	{
		super(message);
	}
}
