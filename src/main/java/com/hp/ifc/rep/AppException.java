package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;

/**
 * The application exception. It either carries a plain text or names a repository message by
 * its id; the text of such a message is taken from the dictionary, with the parameters put in
 * for %1, %2 ... An exception may also name the entity and attributes it concerns.
 */
public class AppException extends RuntimeException
{
	/**
	 * The record the exception concerns (the id of the object), if any.
	 */
	public AppOID appOID;

	/**
	 * The first attribute the exception concerns, if any.
	 */
	public AppOID atrID;

	private long id;
	private AppOID entityContext;
	private AppOID[] attributeContext;
	private Object[] parameters;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * An exception with a plain text and no message id.
	 */
	public AppException(String text)
	{
		super(text);
	}

	/**
	 * An exception naming the repository message id.
	 */
	public AppException(long id)
	{
		this(id, null, null, null);
	}

	/**
	 * An exception naming the repository message id, with its parameters.
	 */
	public AppException(long id, Object[] parameters)
	{
		this(id, null, null, parameters);
	}

	/**
	 * An exception naming the repository message id, the entity it concerns and one parameter.
	 */
	public AppException(long id, AppOID entityContext, Object parameter)
	{
		// A null parameter gives no parameter array, not an array holding null.
		this(id, entityContext, null, (parameter == null) ? null : new Object[] { parameter });
	}

	/**
	 * An exception naming the repository message id, the entity and attributes it concerns and
	 * the message parameters.
	 */
	public AppException(long id, AppOID entityContext, AppOID[] attributeContext, Object[] parameters)
	{
		// The id as text is the base message; it shows only when the id is 0, which then reads as
		// "0".
		super(String.valueOf(id));
		this.id = id;
		this.entityContext = entityContext;
		this.attributeContext = attributeContext;
		this.parameters = parameters;
		if (attributeContext != null && attributeContext.length > 0)
		{
			// atrID stays null unless a non-empty attribute list is given.
			atrID = attributeContext[0];
		}
	}

	/**
	 * @return the repository message id; 0 for an exception with a plain text
	 */
	public long getId()
	{
		return id;
	}

	/**
	 * @return the id of the entity the exception concerns, or null
	 */
	public AppOID getEntityContext()
	{
		return entityContext;
	}

	/**
	 * @return the attributes the exception concerns, or null
	 */
	public AppOID[] getAttributeContext()
	{
		return attributeContext;
	}

	/**
	 * @return the message parameter at the index, or null
	 */
	public Object getParameter(int index)
	{
		// No parameters, or a negative or out-of-range index, reads as null instead of throwing.
		if (parameters == null || index < 0 || index >= parameters.length)
		{
			return null;
		}
		return parameters[index];
	}

	/**
	 * @return the first message parameter, or null
	 */
	public Object getParam1()
	{
		return getParameter(0);
	}

	/**
	 * @return all message parameters, or null
	 */
	public Object[] getParameters()
	{
		return parameters;
	}

	/**
	 * @return the text of the exception in the default language
	 */
	public String getMessage()
	{
		if (id == 0)
		{
			return super.getMessage();
		}
		// Any failure reading the dictionary falls back to AppDictionary.formatMissing.
		try
		{
			return getMessage(AppDictionary.getInstance());
		}
		catch (Throwable t)
		{
			// the dictionary could not be read: the message shows its number
			return getMessage(null);
		}
	}

	/**
	 * @param dictionary the dictionary of the language to show the message in
	 * @return the text of the exception, its parameters put in
	 */
	public String getMessage(AppDictionary dictionary)
	{
		if (id == 0)
		{
			return super.getMessage();
		}
		String[] params = null;
		if (parameters != null)
		{
			params = new String[parameters.length];
			for (int i = 0; i < parameters.length; i++)
			{
				// A null parameter is passed on as empty text.
				params[i] = (parameters[i] == null) ? "" : parameters[i].toString();
			}
		}
		if (dictionary == null)
		{
			return AppDictionary.formatMissing(id, params);
		}
		return dictionary.getMessageText(id, params);
	}

	/**
	 * Throwable.toString and printStackTrace use this, so they show the dictionary text, not the
	 * bare id.
	 */
	public String getLocalizedMessage()
	{
		return getMessage();
	}

	/**
	 * Throws this exception again.
	 */
	public void rethrow()
	{
		// Throws this same instance, so the stack trace still points where it was created.
		throw this;
	}
}
