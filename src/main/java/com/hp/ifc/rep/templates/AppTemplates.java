package com.hp.ifc.rep.templates;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppRepository;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.IAppComparator;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the templates (entity 81687) by id. The application server and a program reading the
 * database itself load all of them with AppSrvRepository.loadTemplates(); a three-tier client
 * loads those of its account with AppSrvRepository.loadTemplates(account). The Template entity
 * keeps the table up to date when templates are added, changed or removed.
 */
public final class AppTemplates
{
	/**
	 * Entity whose objects are the templates. Other entities and attributes have their ids as
	 * well, and the same number also serves as the cache key passed to AppRepository.refresh.
	 */
	private static final long ENTITY = 81687L;
	/** the values of a template */
	private static final long VALUES = 81795L;
	private static final long VALUE_ATTRIBUTE = 81771L;
	private static final long VALUE_TEXT = 81776L;

	/**
	 * Null until the first load. It is only ever replaced as a whole and never cleared, and it is
	 * read and written under the class lock.
	 */
	private static Hashtable templates;

	public static final String REVISION = "$Revision: 1 $";

	private AppTemplates()
	{
	}

	/**
	 * Loads the templates (those of the session's account on a three-tier client).
	 */
	public static synchronized void initialize(AppSession session)
	{
		// On a three-tier client with a session only that account's templates come back. Without a
		// session, as table() calls it, all of them are loaded.
		Object loaded;
		if (AppSystem.is3TierClient() && session != null)
		{
			loaded = AppRepository.refresh(ENTITY, "templates.rep", "com.hp.ifc.bus.AppSrvRepository",
				"loadTemplates", new Object[] { session.getAccountID() });
		}
		else
		{
			loaded = AppRepository.refresh(ENTITY, "templates.rep", "com.hp.ifc.bus.AppSrvRepository",
				"loadTemplates", null);
		}
		// The table is filled on the side and swapped in at the end, so readers never see a
		// half-built one. A result that is not a Hashtable leaves the table empty, not null.
		Hashtable t = new Hashtable();
		if (loaded instanceof Hashtable)
		{
			Hashtable h = (Hashtable) loaded;
			for (Enumeration e = h.elements(); e.hasMoreElements();)
			{
				Object o = e.nextElement();
				// Other entries are dropped. The rows are keyed again by their own id, so with two
				// equal ids the last one wins.
				if (o instanceof AppTemplateInfo)
				{
					t.put(((AppTemplateInfo) o).getID(), o);
				}
			}
		}
		templates = t;
	}

	/**
	 * Loads on first use without an account filter. A later initialize(session) replaces the whole
	 * table.
	 */
	private static synchronized Hashtable table()
	{
		if (templates == null)
		{
			initialize(null);
		}
		return templates;
	}

	/**
	 * @return the template, or null
	 */
	public static AppTemplateInfo getTemplate(AppOID id)
	{
		// Only table() takes the lock; the lookup itself relies on Hashtable's own locking.
		return (id == null) ? null : (AppTemplateInfo) table().get(id);
	}

	/**
	 * @return all templates
	 */
	public static synchronized AppTemplateInfo[] getTemplates()
	{
		// The lock keeps addTemplate and removeTemplate, which take the same class lock, from
		// changing the count between sizing the array and filling it.
		Hashtable t = table();
		AppTemplateInfo[] result = new AppTemplateInfo[t.size()];
		int i = 0;
		for (Enumeration e = t.elements(); e.hasMoreElements();)
		{
			result[i++] = (AppTemplateInfo) e.nextElement();
		}
		sort(result);
		return result;
	}

	/**
	 * @return the templates of the entity that the role may use (all of them for no role),
	 *         sorted by name
	 */
	public static AppTemplateInfo[] getTemplates(AppOID entityID, AppRoleInfo role)
	{
		// Filtering a sorted array keeps the name order in the result.
		AppTemplateInfo[] all = getTemplates();
		Vector v = new Vector();
		for (int i = 0; i < all.length; i++)
		{
			// A template without an entity never matches, and a null entityID matches nothing.
			if (all[i].getEntityID() != null && all[i].getEntityID().equals(entityID)
				&& (role == null || role.accessToTemplate(all[i])))
			{
				v.addElement(all[i]);
			}
		}
		AppTemplateInfo[] result = new AppTemplateInfo[v.size()];
		v.copyInto(result);
		return result;
	}

	private static void sort(AppTemplateInfo[] a)
	{
		AppArrays.sort(a, new IAppComparator()
		{
			public int compare(Object x, Object y)
			{
				// Orders by toString, ignoring case.
				return x.toString().compareToIgnoreCase(y.toString());
			}
		});
	}

	/**
	 * Adds a template that was stored.
	 */
	public static synchronized void addTemplate(AppTemplateInfo template)
	{
		if (template != null && template.getID() != null)
		{
			table().put(template.getID(), template);
		}
	}

	/**
	 * Removes a template that was deleted.
	 */
	public static synchronized void removeTemplate(AppOID id)
	{
		if (id != null)
		{
			table().remove(id);
		}
	}

	/**
	 * @return true if a template has that name
	 */
	public static boolean exists(String name)
	{
		AppTemplateInfo[] all = getTemplates();
		// A null name finds nothing and returns false.
		for (int i = 0; name != null && i < all.length; i++)
		{
			// The match is exact and case-sensitive, unlike the sort order.
			if (name.equals(all[i].getName()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true if a template may give the attribute of the home's entity a value
	 */
	public static boolean isTemplatable(AppAttributeInfo attribute, AppEntityHome home)
	{
		return attribute != null && home != null && attribute.getID() != null
			&& home.isAttributeForTemplate(attribute.getID().longValue());
	}

	/**
	 * @return true if the template gives a value to every attribute that is required on its
	 *         entity and that a template may fill
	 */
	public static boolean getAllRequiredFieldsFilled(AppSession session, AppOID templateID)
	{
		AppTemplateInfo template = getTemplate(templateID);
		if (template == null)
		{
			// An unknown or null id counts as not filled.
			return false;
		}
		AppEntityInfo entityInfo = template.getEntityInfo();
		if (entityInfo == null)
		{
			// Without entity info there is nothing required, so the template counts as filled.
			return true;
		}
		// The session must not be null here. A null home makes isTemplatable false for every
		// attribute, so the result is true.
		AppEntityHome home = session.getEntityHome(entityInfo.getID());
		AppAttributeInfo[] attributes = entityInfo.getAttributes();
		AppTemplateValueInfo[] values = template.getValues();
		for (int i = 0; attributes != null && i < attributes.length; i++)
		{
			if (!entityInfo.isRequired(attributes[i]) || !isTemplatable(attributes[i], home))
			{
				continue;
			}
			boolean filled = false;
			// A computed value never counts. Otherwise a value counts when it has an id, a
			// non-empty text or at least one entity set value. isTemplatable has already ensured
			// the attribute id is not null.
			for (int j = 0; j < values.length && !filled; j++)
			{
				filled = attributes[i].getID().equals(values[j].getAttributeID())
					&& values[j].getComputedAttributeID() == null
					&& (values[j].getValueID() != null
						|| (values[j].getValue() != null && values[j].getValue().length() > 0)
						|| values[j].getEntitySetValues().length > 0);
			}
			if (!filled)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Stores the values of an object as the values of a template of its entity: every
	 * attribute a template may fill that has a value (entity sets and the objects the entity
	 * owns aside).
	 */
	public static void copyToTemplate(IAppEntity source, IAppEntity template)
	{
		AppSession session = source.getSession();
		AppEntityHome home = source.getHome();
		AppAttributeInfo[] attributes = source.getEntityInfo().getAttributes();
		// One selection serves every new value row, with the attribute and text columns only.
		AppAttributeSelection selection = new AppAttributeSelection(VALUE_ATTRIBUTE);
		selection.putValue(VALUE_TEXT);
		// The edit opened here always ends below, in saveEdit or cancelEdit.
		template.beginEdit();
		IAppEntitySet values = template.getValueAsSet(VALUES);
		for (int i = 0; attributes != null && i < attributes.length; i++)
		{
			AppAttributeInfo ai = attributes[i];
			// && binds before ||, so references are skipped only when they are aggregations.
			// Dependent attributes are always skipped.
			if (!isTemplatable(ai, home) || ai.isDependent() || ai.getEntityToInfo() != null && ai.isAggregation())
			{
				continue;
			}
			Object value = source.getValue(ai.getID());
			// Nothing is stored for an empty value or for an entity set.
			if (value == null || value instanceof IAppEntitySet)
			{
				continue;
			}
			AppOID valueID = null;
			if (value instanceof IAppEntity)
			{
				valueID = ((IAppEntity) value).getID();
			}
			else if (value instanceof AppOID)
			{
				valueID = (AppOID) value;
			}
			IAppEntity row = values.addNew(selection);
			row.setValue(VALUE_ATTRIBUTE, ai.getID());
			// a reference's value is its id as text (281478711672833 names a template of the
			// object referred to, which the values field chooses)
			if (valueID != null)
			{
				row.setValue(VALUE_TEXT, valueID.toString());
			}
			else
			{
				row.setValue(VALUE_TEXT, ai.format(session, value));
			}
			// Each row is handed over to the value set before the next row is added.
			row.transferChanges();
		}
		// Saves only when a row was added, so a source with no values leaves the template
		// untouched.
		if (template.isChanged())
		{
			template.saveEdit();
		}
		else
		{
			template.cancelEdit();
		}
	}
}
