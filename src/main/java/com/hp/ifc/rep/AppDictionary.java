package com.hp.ifc.rep;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;

import java.util.Hashtable;

/**
 * Gives the texts of messages, labels, entities and attributes in one language (locale id).
 * The texts are read from the repository database (messages of entity 206, labels of entity
 * 205) when first asked for; a message or label whose text is not loaded shows its number.
 * Parameters are put into a text for %1, %2 ...
 */
public class AppDictionary
{
	/**
	 * The setting holding the default language of the repository.
	 */
	private static final long DEFAULT_LANGUAGE_SETTING = 366265L;

	/**
	 * The language of the repository's base texts, used while no default language is set.
	 */
	private static final int BASE_LOCALE = 1033;

	/**
	 * One dictionary per locale id, keyed by Integer, created on first request.
	 */
	private static final Hashtable instances = new Hashtable();
	/**
	 * -1 means not read yet, and BASE_LOCALE is returned meanwhile. If the setting is missing or
	 * unreadable it stays -1, so the next call tries again.
	 */
	private static int defaultLocale = -1;
	private static boolean readingDefaultLocale = false;

	private final int locale;
	private AppHashTable messages;
	private AppHashTable labels;

	public static final String REVISION = "$Revision: 1 $";

	private AppDictionary(int locale)
	{
		this.locale = locale;
	}

	/**
	 * @return the dictionary of the default language
	 */
	public static AppDictionary getInstance()
	{
		return getInstance(getDefaultLocale());
	}

	/**
	 * @param locale the locale id of the language
	 * @return the dictionary of the language
	 */
	public static AppDictionary getInstance(int locale)
	{
		synchronized (instances)
		{
			Integer key = new Integer(locale);
			AppDictionary dictionary = (AppDictionary) instances.get(key);
			if (dictionary == null)
			{
				dictionary = new AppDictionary(locale);
				instances.put(key, dictionary);
			}
			return dictionary;
		}
	}

	/**
	 * Drops the loaded texts of all languages; they are read again when next asked for.
	 */
	public static void refresh()
	{
		synchronized (instances)
		{
			// Dictionaries already handed out keep their loaded texts. Only later getInstance
			// calls get new ones.
			instances.clear();
		}
	}

	/**
	 * @return the locale id of the repository's default language (general setting 366265)
	 */
	public static synchronized int getDefaultLocale()
	{
		if (defaultLocale < 0 && !readingDefaultLocale)
		{
			// reading the setting queries the database, which asks for the default locale again
			readingDefaultLocale = true;
			try
			{
				AppOID language = AppGeneralSettings.getValueAsOID(DEFAULT_LANGUAGE_SETTING);
				if (language != null)
				{
					// The id of the language object is taken as the locale id.
					defaultLocale = (int) language.longValue();
				}
			}
			catch (Throwable t)
			{
				// settings not readable yet: the base language is used for now
			}
			finally
			{
				readingDefaultLocale = false;
			}
		}
		return (defaultLocale < 0) ? BASE_LOCALE : defaultLocale;
	}

	/**
	 * Sets the repository's default language.
	 */
	public static synchronized void setDefaultLocale(int locale)
	{
		defaultLocale = locale;
	}

	/**
	 * @return the locale id of this dictionary
	 */
	public int getLocale()
	{
		return locale;
	}

	private synchronized AppHashTable getMessages()
	{
		if (messages == null)
		{
			messages = (AppHashTable) AppRepository.refresh(
				206L, "messages" + locale + ".rep",
				"com.hp.ifc.bus.AppSrvRepository", "loadMessages",
				new Object[] { new Integer(locale) });
			// An empty table stands in for a failed load, so the load is not retried on every
			// call. Messages then show their numbers until refresh.
			if (messages == null)
			{
				messages = new AppHashTable();
			}
		}
		return messages;
	}

	private synchronized AppHashTable getLabels()
	{
		if (labels == null)
		{
			labels = (AppHashTable) AppRepository.refresh(
				205L, "labels" + locale + ".rep",
				"com.hp.ifc.bus.AppSrvRepository", "loadLabels",
				new Object[] { new Integer(locale) });
			if (labels == null)
			{
				// As with messages, an empty table stops repeated loads until refresh.
				labels = new AppHashTable();
			}
		}
		return labels;
	}

	/**
	 * @return the loaded message of that id, or null
	 */
	public AppMessage getMessage(long id)
	{
		return (AppMessage) getMessages().get(AppOIDPool.getOID(id));
	}

	/**
	 * @return the text of the message; its number when no text is loaded
	 */
	public String getMessageText(long id)
	{
		return getMessageText(id, (String[]) null);
	}

	/**
	 * @return the text of the message with %1 replaced
	 */
	public String getMessageText(long id, String param)
	{
		// A null parameter puts "" in place of %1.
		return getMessageText(id, new String[] { param });
	}

	/**
	 * @return the text of the message with %1, %2 ... replaced by the parameters
	 */
	public String getMessageText(long id, String[] params)
	{
		AppMessage message = getMessage(id);
		if (message == null || message.getMessage() == null)
		{
			return formatMissing(id, params);
		}
		return replaceParameters(message.getMessage(), params);
	}

	/**
	 * The severity of a message: 0 information, 1 warning, 2 error. It is the message code of
	 * the message; an unknown message is an error.
	 */
	public int getMessageSeverity(long id)
	{
		AppMessage message = getMessage(id);
		// Any message code is returned as it is. Only a message that is not loaded counts as an
		// error.
		return (message == null) ? 2 : message.getMessageCode();
	}

	/**
	 * @return true if the message is documented in the help
	 */
	public boolean showHelpForMessage(long id)
	{
		AppMessage message = getMessage(id);
		return message != null && message.isInHelp();
	}

	/**
	 * @return the text of the label; its number when no text is loaded
	 */
	public String getLabelText(long id)
	{
		return getLabelText(AppOIDPool.getOID(id));
	}

	/**
	 * @return the text of the label; its number when no text is loaded
	 */
	public String getLabelText(int id)
	{
		return getLabelText((long) id);
	}

	/**
	 * @return the text of the label; its number when no text is loaded, null for a null id
	 */
	public String getLabelText(AppOID id)
	{
		if (id == null)
		{
			return null;
		}
		String text = (String) getLabels().get(id);
		// a label row whose text is null in the database is read as ""
		return (text == null || text.length() == 0) ? String.valueOf(id.longValue()) : text;
	}

	/**
	 * @return the text of the label with %1, %2 ... replaced by the parameters
	 */
	public String getLabelText(long id, String[] params)
	{
		String text = (String) getLabels().get(AppOIDPool.getOID(id));
		if (text == null || text.length() == 0)
		{
			return formatMissing(id, params);
		}
		return replaceParameters(text, params);
	}

	/**
	 * @return true if a text is loaded for the label
	 */
	public boolean hasLabel(AppOID id)
	{
		// True also for a label loaded with an empty text, which getLabelText shows as its number.
		return id != null && getLabels().get(id) != null;
	}

	/**
	 * @return the text of the attribute in this language; its label number when no text is
	 *         loaded, null for an unknown attribute
	 */
	public String getAttributeText(AppOID attributeID)
	{
		AppAttributeInfo info = AppObjectModel.getAttributeInfo(attributeID);
		if (info == null)
		{
			return null;
		}
		return getLabelText(info.getNameLabel());
	}

	/**
	 * The text of an attribute path, such as Caller, Organization, Name: the texts of the
	 * attributes joined by dots.
	 * @param path the attributes from the entity to the attribute shown
	 * @param withEntity true to put the text of the path's entity first
	 */
	public String getAttributeText(AppOID[] path, boolean withEntity)
	{
		if (path == null || path.length == 0)
		{
			return null;
		}
		StringBuffer text = new StringBuffer();
		if (withEntity)
		{
			AppAttributeInfo first = AppObjectModel.getAttributeInfo(path[0]);
			if (first != null && first.getEntityInfo() != null)
			{
				text.append(getLabelText(first.getEntityInfo().getNameLabel()));
				text.append('.');
			}
		}
		for (int i = 0; i < path.length; i++)
		{
			if (i > 0)
			{
				text.append('.');
			}
			String part = getAttributeText(path[i]);
			// An unknown attribute shows its id.
			text.append((part == null) ? String.valueOf(path[i]) : part);
		}
		return text.toString();
	}

	/**
	 * The text of an attribute path, whole or short.
	 * @param path the attributes from the entity to the attribute shown
	 * @param wholePath true for the texts of all attributes of the path joined by dots, false
	 *        for the text of the last attribute only
	 * @param withEntity true to put the text of the path's entity first
	 */
	public String getAttributeText(AppOID[] path, boolean wholePath, boolean withEntity)
	{
		if (path == null || path.length == 0)
		{
			return null;
		}
		if (wholePath)
		{
			return getAttributeText(path, withEntity);
		}
		String last = getAttributeText(path[path.length - 1]);
		if (last == null)
		{
			last = String.valueOf(path[path.length - 1]);
		}
		if (withEntity)
		{
			AppAttributeInfo first = AppObjectModel.getAttributeInfo(path[0]);
			if (first != null && first.getEntityInfo() != null)
			{
				return getLabelText(first.getEntityInfo().getNameLabel()) + "." + last;
			}
		}
		return last;
	}

	/**
	 * @return the texts of the attribute paths of the selection, in its order
	 */
	public String[] translateAttributeSelection(AppAttributeSelection selection)
	{
		AppOID[][] paths = selection.getAttribsSet();
		String[] texts = new String[paths.length];
		for (int i = 0; i < paths.length; i++)
		{
			// The whole path of each selection is given, without the entity text.
			texts[i] = getAttributeText(paths[i], false);
		}
		return texts;
	}

	/**
	 * Puts the parameters into the text for %1, %2 ...
	 */
	static String replaceParameters(String text, String[] params)
	{
		if (params == null)
		{
			return text;
		}
		// from the last to the first, so that %1 does not take the start of %10
		for (int i = params.length; i > 0; i--)
		{
			// For example, "%1 of %2" with {"a", "b"} gives "a of b". A null parameter becomes "".
			text = AppUtilities.replace(text, "%" + i, (params[i - 1] == null) ? "" : params[i - 1], true);
		}
		return text;
	}

	/**
	 * The text shown for a message or label whose text is not loaded: its number, followed by
	 * the parameters.
	 */
	static String formatMissing(long id, String[] params)
	{
		StringBuffer text = new StringBuffer(String.valueOf(id));
		if (params != null)
		{
			for (int i = 0; i < params.length; i++)
			{
				// For example, id 42 with {"x", "y"} gives "42: x, y". A null parameter appends
				// "null".
				text.append(i == 0 ? ": " : ", ");
				text.append(params[i]);
			}
		}
		return text.toString();
	}
}
