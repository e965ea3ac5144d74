package com.hp.idk.rep;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Custom attributes shown per category (entity 68424): a row enables a custom attribute (68433)
 * for a category (68431). A custom attribute enabled for all categories needs no rows.
 */
public class WFAttributesPerCategory extends Entity
{
	public static final String REVISION = "$Revision: 1 $";

	private static final long ENTITY = 68424L;
	private static final long ATTRIBUTE = 68433L;
	private static final long CATEGORY = 68431L;

	/** the categories of each attribute (AppOID to Vector of AppOID) */
	private static Hashtable defs;

	/**
	 * A category and whether the attribute is enabled for it; shown by the category's name.
	 */
	public static class AttributePerCategory
	{
		public AppOID oid;
		public boolean enabled;
		private final String text;

		public AttributePerCategory(AppOID oid, boolean enabled, String text)
		{
			this.oid = oid;
			this.enabled = enabled;
			this.text = text;
		}

		public String toString()
		{
			return text;
		}
	}

	/**
	 * @param reload true to read the rows again
	 * @return the categories of each attribute (AppOID to Vector of AppOID)
	 */
	public static synchronized Hashtable getDefs(boolean reload)
	{
		// Loaded on first use. A reload replaces the map for every caller.
		if (defs == null || reload)
		{
			defs = PerValueDefs.load(ENTITY, ATTRIBUTE, CATEGORY);
		}
		return defs;
	}

	/**
	 * @return true if the attribute is shown for the category (an AppOID or the category object)
	 */
	public static boolean isEnabled(AppOID attributeID, Object category)
	{
		AppAttributeInfo attribute = AppObjectModel.getAttributeInfo(attributeID);
		// An unknown attribute, one that is not a custom field, or one enabled for all categories
		// is shown everywhere without reading the rows.
		if (attribute == null || !attribute.isCustomField() || attribute.isEnabledCustomFieldForAllCategories())
		{
			return true;
		}
		// Only an entity or an AppOID names a category. Anything else, null included, makes a
		// custom attribute not shown.
		AppOID categoryID = category instanceof IAppEntity ? ((IAppEntity) category).getID() : (category instanceof AppOID ? (AppOID) category : null);
		Vector categories = (Vector) getDefs(false).get(attributeID);
		// An attribute without rows is not shown for any category.
		return categoryID != null && categories != null && categories.contains(categoryID);
	}

	/**
	 * @return the categories of the entity, each marked enabled if the attribute is enabled for
	 *         it; null if the entity has no category
	 */
	public static AttributePerCategory[] getCategories(AppSession session, AppEntityInfo entityInfo, AppOID attributeID)
	{
		AppAttributeInfo category = AppObjectModel.getAttributeInfo(CATEGORY);
		// The categories are the entity's first non-dependent reference to the category
		// attribute's target entity, or to an entity inheriting from it.
		AppEntityInfo categories = PerValueDefs.findReferenced(entityInfo, category != null ? category.getEntityToInfo() : null);
		if (categories == null)
		{
			return null;
		}
		// Reads the rows again, so the list shows the stored state, and the shared map is
		// refreshed for isEnabled.
		Vector enabled = (Vector) getDefs(true).get(attributeID);
		Object[][] values = PerValueDefs.list(session, categories);
		AttributePerCategory[] result = new AttributePerCategory[values.length];
		for (int i = 0; i < values.length; i++)
		{
			AppOID id = (AppOID) values[i][0];
			// Matched with AppOID equals.
			result[i] = new AttributePerCategory(id, enabled != null && enabled.contains(id), (String) values[i][1]);
		}
		return result;
	}

	/**
	 * Reading of the per-value rows shared with WFRequiredAttrPerStatus.
	 */
	static final class PerValueDefs
	{
		/**
		 * @return the values of each attribute (AppOID to Vector of AppOID) in the rows of the
		 *         entity
		 */
		static Hashtable load(long entity, long attribute, long value)
		{
			Hashtable result = new Hashtable();
			AppAttributeSelection sel = new AppAttributeSelection(attribute);
			sel.putValue(value);
			// Reads every row of the entity through the system session, with no condition.
			IAppEntitySet set = AppWorkflowManager.getSystemSession().getEntityHome(entity).find(sel, new AppWhere(), false, false);
			AppOID[] ids = set.getIdList();
			for (int i = 0; i < ids.length; i++)
			{
				AppOID a = toOID(set.getAttributeValue(ids[i], attribute));
				AppOID v = toOID(set.getAttributeValue(ids[i], value));
				// Rows missing the attribute or the value are skipped.
				if (a == null || v == null)
				{
					continue;
				}
				Vector values = (Vector) result.get(a);
				if (values == null)
				{
					values = new Vector();
					result.put(a, values);
				}
				// Duplicate rows add the same value twice. This does not affect contains().
				values.addElement(v);
			}
			return result;
		}

		/**
		 * @return the entity an attribute of the entity refers to that is (or inherits from) the
		 *         wanted entity, or null
		 */
		static AppEntityInfo findReferenced(AppEntityInfo entity, AppEntityInfo wanted)
		{
			if (entity == null || wanted == null)
			{
				return null;
			}
			AppAttributeInfo[] attributes = entity.getAttributes();
			for (int i = 0; i < attributes.length; i++)
			{
				AppEntityInfo to = attributes[i].getEntityToInfo();
				// Dependent attributes are skipped. The first match, in attribute order, wins.
				if (to != null && !attributes[i].isDependent() && (to.getID().equals(wanted.getID()) || to.isInheritedFrom(wanted)))
				{
					return to;
				}
			}
			return null;
		}

		/**
		 * @return the objects of the entity: their IDs [i][0] and the values shown for them [i][1]
		 */
		static Object[][] list(AppSession session, AppEntityInfo entity)
		{
			AppOID shown = entity.getDefaultShowAttributeID();
			IAppEntitySet set = session.getEntityHome(entity.getID()).find(shown != null ? new AppAttributeSelection(shown) : new AppAttributeSelection(), new AppWhere(), false, false);
			AppOID[] ids = set.getIdList();
			Object[][] result = new Object[ids.length][2];
			for (int i = 0; i < ids.length; i++)
			{
				Object text = shown != null ? set.getAttributeValue(ids[i], shown) : null;
				result[i][0] = ids[i];
				// Without a show attribute, or with no value in it, the object's ID stands as its
				// text.
				result[i][1] = text != null ? text.toString() : ids[i].toString();
			}
			return result;
		}

		static AppOID toOID(Object value)
		{
			if (value instanceof IAppEntity)
			{
				// A value may come back as an entity or as its AppOID. Any other kind gives null.
				return ((IAppEntity) value).getID();
			}
			return value instanceof AppOID ? (AppOID) value : null;
		}
	}
}
