package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;

/**
 * Base of the view metadata: the entity the view shows, its name or label, the role it is
 * checked against, its fields, filter, sort keys, groups and formats. A view class has a
 * nested class TypeInfo that names its viewer.
 * @hierarchy   AppAbstractInfo / AppAbstractViewInfo
 */
public abstract class AppAbstractViewInfo extends AppAbstractInfo implements IAppViewInfo
{
	/**
	 * The arrays start empty, and their setters turn null back into an empty array.
	 */
	private AppOID entityID;
	private String name;
	private AppOID labelID;
	private AppFieldInfo[] fields = new AppFieldInfo[0];
	private AppFilterInfo filterInfo;
	private AppOrderInfo[] sortKeys = new AppOrderInfo[0];
	private AppOrderInfo[] groups = new AppOrderInfo[0];
	private AppFormatInfo[] fmtConditions = new AppFormatInfo[0];
	private AppOID filteredAttributeID;
	private AppOID filteredAttributeValue;
	private boolean blocked;
	/**
	 * The transient fields are not written by save. After load the role is null and the view is
	 * unchecked.
	 */
	private transient AppRoleInfo roleInfo;
	private transient boolean checked;
	private transient boolean searchView;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppAbstractViewInfo()
	{
	}

	/**
	 * @param entityID the entity the view shows
	 * @param viewID the id of the view (for a view of the program also its label)
	 * @param roleInfo the role the view is checked against
	 */
	public AppAbstractViewInfo(AppOID entityID, AppOID viewID, AppRoleInfo roleInfo)
	{
		super(viewID);
		this.entityID = entityID;
		// The view id doubles as the label until setLabelID or setName changes it.
		this.labelID = viewID;
		this.roleInfo = roleInfo;
		// A new view gets its own empty filter on its entity. Only the reflection constructor
		// leaves it null.
		this.filterInfo = new AppFilterInfo(entityID);
	}

	/**
	 * Reads the view from a stream.
	 * <blockquote><pre>
	 * int              VERSION
	 * AppOID           entity
	 * String           name
	 * AppOID           label
	 * AppFieldInfo[]   fields
	 * AppFilterInfo    filter (or null)
	 * AppOrderInfo[]   sort keys
	 * AppOrderInfo[]   groups
	 * AppFormatInfo[]  formats
	 * AppOID           filtered attribute, AppOID filtered value
	 * boolean          blocked
	 * </pre></blockquote>
	 */
	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Block version, read and not used. The reads must keep the exact order and kinds that
		// save writes.
		stream.readInt();
		entityID = AppStreamer.readOID(stream);
		name = AppStreamer.readString(stream);
		labelID = AppStreamer.readOID(stream);
		fields = (AppFieldInfo[]) AppStreamer.readValue(stream);
		filterInfo = (AppFilterInfo) AppStreamer.readValue(stream);
		sortKeys = (AppOrderInfo[]) AppStreamer.readValue(stream);
		groups = (AppOrderInfo[]) AppStreamer.readValue(stream);
		fmtConditions = (AppFormatInfo[]) AppStreamer.readValue(stream);
		filteredAttributeID = AppStreamer.readOID(stream);
		filteredAttributeValue = AppStreamer.readOID(stream);
		blocked = stream.readBoolean();
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// The version load reads back. A new field has to go at the end of both save and load, in
		// the same order.
		stream.writeInt(1);
		AppStreamer.writeOID(stream, entityID);
		AppStreamer.writeString(stream, name);
		AppStreamer.writeOID(stream, labelID);
		AppStreamer.writeValue(stream, fields);
		AppStreamer.writeValue(stream, filterInfo);
		AppStreamer.writeValue(stream, sortKeys);
		AppStreamer.writeValue(stream, groups);
		AppStreamer.writeValue(stream, fmtConditions);
		AppStreamer.writeOID(stream, filteredAttributeID);
		AppStreamer.writeOID(stream, filteredAttributeValue);
		stream.writeBoolean(blocked);
	}

	/**
	 * @return the view type (AppViewTypeEnum)
	 */
	public abstract int getType();

	/**
	 * @return true if the view is valid for its role
	 */
	public abstract boolean validate();

	// ------------------------------------------------------------------ entity, role and name

	public AppOID getEntityID()
	{
		return entityID;
	}

	public AppEntityInfo getEntityInfo()
	{
		return AppObjectModel.getEntityInfo(entityID);
	}

	public AppRoleInfo getRoleInfo()
	{
		return roleInfo;
	}

	public void setRole(AppRoleInfo roleInfo)
	{
		this.roleInfo = roleInfo;
		// Another role makes the earlier check meaningless, so the view must be validated again.
		checked = false;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return the label naming the view, or null
	 */
	public AppOID getLabelID()
	{
		return labelID;
	}

	public void setLabelID(AppOID labelID)
	{
		this.labelID = labelID;
	}

	/**
	 * @return the name of the view; the text of its label when it has no name
	 */
	public String getText()
	{
		// An empty name falls back to the label text. With no label the result is null.
		if (name != null && name.length() > 0)
		{
			return name;
		}
		return (labelID == null) ? null : AppDictionary.getInstance().getLabelText(labelID);
	}

	public String toString()
	{
		// May return null when the view has neither a name nor a label.
		return getText();
	}

	public String toStringEx()
	{
		return getText();
	}

	/**
	 * @return true once the view has been checked against its role
	 */
	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	/**
	 * @return true if the role may view every attribute of the path (true without a role)
	 */
	protected boolean viewAllowed(AppOID[] path)
	{
		if (path == null)
		{
			// A null path is refused even when there is no role.
			return false;
		}
		if (roleInfo == null)
		{
			return true;
		}
		AppEntityInfo entity = getEntityInfo();
		// Each attribute is checked on the entity reached by the one before it. For a path
		// [customer, name], name is checked on the entity that customer refers to.
		for (int i = 0; i < path.length; i++)
		{
			AppAttributeInfo attribute = AppObjectModel.getAttributeInfo(path[i]);
			if (attribute == null || entity == null || !roleInfo.viewAllowed(entity, attribute))
			{
				return false;
			}
			// An attribute that refers to no entity gives null here, so any further step in the
			// path fails.
			entity = attribute.getEntityToInfo();
		}
		return true;
	}

	/**
	 * Checks the view against its role: valid when there is no role or the role may view the
	 * entity.
	 */
	protected boolean validateFields()
	{
		// Marked as checked even when the role is refused.
		checked = true;
		return roleInfo == null || roleInfo.viewAllowed(getEntityInfo());
	}

	// ------------------------------------------------------------------ fields

	public AppFieldInfo[] getFields()
	{
		return fields;
	}

	public void setFields(AppFieldInfo[] fields)
	{
		this.fields = (fields == null) ? new AppFieldInfo[0] : fields;
	}

	public boolean getFieldsEnabled()
	{
		return true;
	}

	public int getColumnIndexForAttribute(AppOID[] attribute)
	{
		for (int i = 0; fields != null && i < fields.length; i++)
		{
			if (AppUtilities.equals(fields[i].getAttribute(), attribute))
			{
				// The result is 1-based, so the first field gives 1. Without a matching field the
				// result is -1.
				return i + 1;
			}
		}
		return -1;
	}

	// ------------------------------------------------------------------ filter

	public AppFilterInfo getFilterInfo()
	{
		return filterInfo;
	}

	public void setFilterInfo(AppFilterInfo filterInfo)
	{
		this.filterInfo = filterInfo;
	}

	public void setFilter(AppOID attributeID, AppOID value)
	{
		filteredAttributeID = attributeID;
		filteredAttributeValue = value;
	}

	public AppOID getFilteredAttributeID()
	{
		return filteredAttributeID;
	}

	public AppOID getFilteredAttributeValue()
	{
		return filteredAttributeValue;
	}

	// ------------------------------------------------------------------ order, groups, formats

	public AppOrderInfo[] getSortKeys()
	{
		return sortKeys;
	}

	public void setSortKeys(AppOrderInfo[] sortKeys)
	{
		this.sortKeys = (sortKeys == null) ? new AppOrderInfo[0] : sortKeys;
	}

	public AppOrderInfo[] getGroups()
	{
		return groups;
	}

	public void setGroups(AppOrderInfo[] groups)
	{
		this.groups = (groups == null) ? new AppOrderInfo[0] : groups;
	}

	public AppFormatInfo[] getFmtConditions()
	{
		return fmtConditions;
	}

	public void setFmtConditions(AppFormatInfo[] fmtConditions)
	{
		this.fmtConditions = (fmtConditions == null) ? new AppFormatInfo[0] : fmtConditions;
	}

	// ------------------------------------------------------------------ state

	public boolean getBlocked()
	{
		return blocked;
	}

	public void setBlocked(boolean blocked)
	{
		this.blocked = blocked;
	}

	public void setSearchView()
	{
		searchView = true;
	}

	/**
	 * @return true for a view that shows the results of a search
	 */
	public boolean isSearchView()
	{
		return searchView;
	}

	/**
	 * A view that shows search results is not customized.
	 */
	public boolean isCustomizable()
	{
		return !searchView;
	}

	/**
	 * @return the view type of this view: a view is copied as a view of its own type
	 */
	public int[] getTargetViewTypes()
	{
		return new int[] { getType() };
	}

	/**
	 * @return the attributes of the fields, sort keys and groups of the view, and the object id
	 *         (the grid of a table view finds the selected object in its column)
	 */
	public AppAttributeSelection toAttributeSelection()
	{
		AppAttributeSelection selection = AppFieldInfo.toAttributeSelection(fields);
		addOrder(selection, sortKeys);
		addOrder(selection, groups);
		AppEntityInfo entity = getEntityInfo();
		if (entity != null && entity.getPrimaryKeyID() != null)
			selection.putValueIfNotExists(entity.getPrimaryKeyID());
		return selection;
	}

	private static void addOrder(AppAttributeSelection selection, AppOrderInfo[] order)
	{
		for (int i = 0; order != null && i < order.length; i++)
		{
			if (order[i] != null && order[i].getFieldInfo() != null)
			{
				selection.putValueIfNotExists(order[i].getFieldInfo().getAttribute());
			}
		}
	}

	/**
	 * @return the type info of the view: an instance of the nested class TypeInfo of the view's
	 *         class, or of the nearest superclass that has one
	 */
	public IAppViewTypeInfo getViewTypeInfo()
	{
		// Walks from the view's class up to Object. An abstract TypeInfo, such as the one in this
		// class, is passed over like a missing one.
		for (Class c = getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Class typeInfo = Class.forName(c.getName() + "$TypeInfo");
				if (!java.lang.reflect.Modifier.isAbstract(typeInfo.getModifiers()))
				{
					return (IAppViewTypeInfo) typeInfo.newInstance();
				}
			}
			catch (ClassNotFoundException e)
			{
				// look at the superclass
			}
			catch (InstantiationException e)
			{
				// A TypeInfo that exists but cannot be created ends the search. The superclasses
				// are not tried.
				return null;
			}
			catch (IllegalAccessException e)
			{
				return null;
			}
		}
		return null;
	}

	/**
	 * @return a copy with its own arrays of fields, sort keys, groups and formats, and its own
	 *         filter
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Fields and the filter are cloned object by object. Sort keys, groups and formats get new
		// arrays that still share their elements with this view.
		AppAbstractViewInfo copy = (AppAbstractViewInfo) super.clone();
		if (fields != null)
		{
			copy.fields = new AppFieldInfo[fields.length];
			for (int i = 0; i < fields.length; i++)
			{
				copy.fields[i] = (fields[i] == null) ? null : (AppFieldInfo) fields[i].clone();
			}
		}
		if (sortKeys != null)
		{
			copy.sortKeys = sortKeys.clone();
		}
		if (groups != null)
		{
			copy.groups = groups.clone();
		}
		if (fmtConditions != null)
		{
			copy.fmtConditions = fmtConditions.clone();
		}
		if (filterInfo != null)
		{
			copy.filterInfo = (AppFilterInfo) filterInfo.clone();
		}
		return copy;
	}

	/**
	 * @return a copy of this view for another entity (an entity inheriting from this view's
	 *         entity), with a new id
	 */
	public IAppViewInfo clone(AppEntityInfo entity) throws CloneNotSupportedException
	{
		AppAbstractViewInfo copy = (AppAbstractViewInfo) clone();
		// The copy gets a new id but keeps the old label id.
		copy.setNewID();
		copy.entityID = entity.getID();
		return copy;
	}

	/**
	 * @return the fields that the role may show in the view: the fields available on the view's
	 *         entity
	 */
	public AppFieldInfo[] getAvailableFields(AppRoleInfo roleInfo)
	{
		AppEntityInfo entity = getEntityInfo();
		return (entity == null) ? new AppFieldInfo[0] : AppFieldInfo.getAvailableFields(roleInfo, entity);
	}

	/**
	 * @return a new view of the type with the entity, fields, filter, sort keys, groups and
	 *         formats of this view (a copy of this view for its own type); null if no view of
	 *         that type can be made
	 */
	public IAppViewInfo toView(int type, AppRoleInfo roleInfo)
	{
		try
		{
			if (type == getType())
			{
				AppAbstractViewInfo copy = (AppAbstractViewInfo) clone();
				// setRole also clears the checked flag, so the copy is checked against the new
				// role.
				copy.setRole(roleInfo);
				return copy;
			}
			IAppViewInfo view = AppViews.create(type, getEntityInfo(), roleInfo);
			if (view == null)
			{
				return null;
			}
			// A clone, so the new view does not share the field array or the filter with this one.
			// The filtered attribute and value and the blocked flag are not carried over.
			AppAbstractViewInfo copy = (AppAbstractViewInfo) clone();
			view.setName(name);
			view.setFields(copy.fields);
			view.setFilterInfo(copy.filterInfo);
			view.setSortKeys(copy.sortKeys);
			view.setGroups(copy.groups);
			view.setFmtConditions(copy.fmtConditions);
			return view;
		}
		catch (CloneNotSupportedException e)
		{
			return null;
		}
	}

	/**
	 * Type information of a view class. Each view class has a nested class TypeInfo extending
	 * this one, which names its viewer.
	 */
	public abstract static class TypeInfo implements IAppViewTypeInfo
	{
		public abstract Class getViewerClass();

		/**
		 * @return true: views show one entity
		 */
		public boolean getEntityBound()
		{
			return true;
		}

		/**
		 * @return true: views need a base view
		 */
		public boolean getBase()
		{
			return true;
		}

		/**
		 * @return true: views need navigation specifications
		 */
		public boolean getNavigation()
		{
			return true;
		}
	}
}
