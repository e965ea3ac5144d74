package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;

/**
 * Metadata of a view: the entity it shows, its name, its fields, filter, sort order, groups
 * and formats, and the viewer that shows it (its type info).
 */
public interface IAppViewInfo extends IAppInfo
{
	/**
	 * Redeclared public because Object.clone is protected, so a view can be copied through the
	 * interface.
	 */
	public Object clone() throws CloneNotSupportedException;

	/**
	 * @return the view type (AppViewTypeEnum)
	 */
	public int getType();

	/**
	 * @return the type info of the view's class
	 */
	public IAppViewTypeInfo getViewTypeInfo();

	/**
	 * @return the view types a copy of this view may have
	 */
	public int[] getTargetViewTypes();

	/**
	 * @return true if the view is valid for its role
	 */
	public boolean validate();

	/**
	 * May return null; AppViews.getEntityViewIDs skips views whose entity is null.
	 */
	public AppEntityInfo getEntityInfo();

	public AppRoleInfo getRoleInfo();

	public void setRole(AppRoleInfo roleInfo);

	public String getName();

	public void setName(String name);

	public AppOID getLabelID();

	public String getText();

	public String toStringEx();

	public AppFieldInfo[] getFields();

	public void setFields(AppFieldInfo[] fields);

	/**
	 * @return true if the fields of the view may be chosen
	 */
	public boolean getFieldsEnabled();

	/**
	 * @return the grid column (1-based) of the field showing the attribute path; -1 if none does
	 */
	public int getColumnIndexForAttribute(AppOID[] attribute);

	public AppFilterInfo getFilterInfo();

	public void setFilterInfo(AppFilterInfo filterInfo);

	/**
	 * Restricts the view to the objects whose attribute has the value.
	 */
	public void setFilter(AppOID attributeID, AppOID value);

	public AppOID getFilteredAttributeID();

	public AppOID getFilteredAttributeValue();

	/**
	 * Sort keys and groups both use AppOrderInfo, whose position places a key within its own list.
	 */
	public AppOrderInfo[] getSortKeys();

	public void setSortKeys(AppOrderInfo[] sortKeys);

	public AppOrderInfo[] getGroups();

	public void setGroups(AppOrderInfo[] groups);

	public AppFormatInfo[] getFmtConditions();

	public void setFmtConditions(AppFormatInfo[] fmtConditions);

	public boolean getBlocked();

	public void setBlocked(boolean blocked);

	/**
	 * Marks the view as one that shows the results of a search.
	 */
	public void setSearchView();

	/**
	 * @return true if the user may customize the view
	 */
	public boolean isCustomizable();

	/**
	 * @return the attributes the view needs
	 */
	public AppAttributeSelection toAttributeSelection();

	/**
	 * @return the fields that the role may show in the view
	 */
	public AppFieldInfo[] getAvailableFields(AppRoleInfo roleInfo);

	/**
	 * @return a new view of the type (AppViewTypeEnum) with the entity, fields, filter, sort
	 *         keys, groups and formats of this view; null if no view of that type can be made
	 */
	public IAppViewInfo toView(int type, AppRoleInfo roleInfo);
}
