package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

/**
 * An application message named by its repository message id, as thrown by the business rules:
 * <code>throw AppMsg.create(69765L);</code>. Its text comes from the dictionary.
 */
public class AppMsg extends AppException
{
	public static final String REVISION = "$Revision: 1 $";

	protected AppMsg(long id, AppOID entityContext, AppOID[] attributeContext, Object[] parameters)
	{
		super(id, entityContext, attributeContext, parameters);
	}

	/**
	 * A message without parameters.
	 */
	public static AppMsg create(long id)
	{
		return new AppMsg(id, null, null, null);
	}

	/**
	 * A message concerning an entity.
	 */
	public static AppMsg create(long id, AppOID entityContext)
	{
		return new AppMsg(id, entityContext, null, null);
	}

	/**
	 * A message with one parameter.
	 */
	public static AppMsg create(long id, Object parameter)
	{
		// A null parameter still yields a one-element array, unlike the four-argument create,
		// which drops null.
		return new AppMsg(id, null, null, new Object[] { parameter });
	}

	/**
	 * A message with parameters %1, %2 ...
	 */
	public static AppMsg create(long id, Object[] parameters)
	{
		return new AppMsg(id, null, null, parameters);
	}

	/**
	 * A message with two parameters.
	 */
	public static AppMsg create(long id, Object parameter1, Object parameter2)
	{
		return new AppMsg(id, null, null, new Object[] { parameter1, parameter2 });
	}

	/**
	 * A message concerning an entity, with one parameter.
	 */
	public static AppMsg create(long id, AppOID entityContext, Object parameter)
	{
		return new AppMsg(id, entityContext, null, new Object[] { parameter });
	}

	/**
	 * A message concerning attributes of an entity.
	 */
	public static AppMsg create(long id, AppOID entityContext, AppOID[] attributeContext)
	{
		return new AppMsg(id, entityContext, attributeContext, null);
	}

	/**
	 * A message concerning attributes of an object: the message knows the entity of the object
	 * and the object's id.
	 */
	public static AppMsg create(long id, IAppEntity entity, AppOID[] attributeContext)
	{
		// This goes through the Object-context overload so that the object's id is kept; the
		// overloads taking an AppOID never set it.
		return create(id, entity, attributeContext, null);
	}

	/**
	 * A message concerning attributes of an entity or of an object, with one parameter (an
	 * array gives the parameters %1, %2 ...).
	 */
	public static AppMsg create(long id, Object context, AppOID[] attributeContext, Object parameter)
	{
		AppOID entityContext = null;
		AppOID objectID = null;
		// An entity object supplies both its entity (through its entity info) and its own id. An
		// AppOID is taken as the entity alone. Any other context, null included, leaves both null.
		if (context instanceof IAppEntity)
		{
			IAppEntity entity = (IAppEntity) context;
			entityContext = entity.getEntityInfo().getID();
			objectID = entity.getID();
		}
		else if (context instanceof AppOID)
		{
			entityContext = (AppOID) context;
		}
		Object[] parameters = null;
		// An Object[] is used as the parameter list itself, not wrapped, so its elements become
		// %1, %2 ... A null parameter means no parameters at all.
		if (parameter instanceof Object[])
		{
			parameters = (Object[]) parameter;
		}
		else if (parameter != null)
		{
			parameters = new Object[] { parameter };
		}
		AppMsg msg = new AppMsg(id, entityContext, attributeContext, parameters);
		// appOID is set after construction, and only this factory sets it.
		msg.appOID = objectID;
		return msg;
	}

	/**
	 * @return the text of a message in the default language
	 */
	public static String translate(long id, Object context, AppOID[] attributeContext, Object parameter)
	{
		// A message is built only to read its text and is never thrown.
		return create(id, context, attributeContext, parameter).getMessage();
	}
}
