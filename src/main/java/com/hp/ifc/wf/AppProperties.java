package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;

import java.util.Hashtable;

/**
 * The states of the attributes of one entity object: read-only, enabled and required, as set by
 * the entity's own logic on top of the rights of the session's role, and whether the object may
 * be modified or deleted.
 */
public class AppProperties
{
	public static final String REVISION = "$Revision: 1 $";

	private final AppEntityInfo entityInfo;
	private final AppRoleInfo roleInfo;

	/** AppOID -> Boolean, set explicitly */
	private final Hashtable readOnly = new Hashtable();
	private final Hashtable enabled = new Hashtable();
	private final Hashtable required = new Hashtable();

	private boolean modifyAllowed;
	private boolean deleteAllowed;

	/** true when the attribute rights of the role are applied (set by beginEdit) */
	private boolean checkAuthorizations = true;

	public AppProperties(AppEntityInfo entityInfo, AppRoleInfo roleInfo)
	{
		this.entityInfo = entityInfo;
		this.roleInfo = roleInfo;
		// Without a role or entity info, modify and delete are allowed. Both are decided once
		// here, and the setters can override them.
		modifyAllowed = roleInfo == null || entityInfo == null || roleInfo.modifyAllowed(entityInfo);
		deleteAllowed = roleInfo == null || entityInfo == null || roleInfo.deleteAllowed(entityInfo);
	}

	void setCheckAuthorizations(boolean check)
	{
		checkAuthorizations = check;
	}

	boolean getCheckAuthorizations()
	{
		return checkAuthorizations;
	}

	public boolean isReadOnly(AppOID attribute)
	{
		Boolean b = (Boolean) readOnly.get(attribute);
		// An explicit read-only true always wins. An explicit false does not lift the role's
		// restriction; it falls through to the check below.
		if (b != null && b.booleanValue())
			return true;
		// The role's attribute rights apply only while checkAuthorizations is on. An attribute
		// unknown to the object model is never read-only by role.
		if (checkAuthorizations && roleInfo != null && entityInfo != null)
		{
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
			if (ai != null && !roleInfo.modifyAllowed(entityInfo, ai))
				return true;
		}
		return false;
	}

	public void setReadOnly(AppOID attribute, boolean value)
	{
		readOnly.put(attribute, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isEnabled(AppOID attribute)
	{
		Boolean b = (Boolean) enabled.get(attribute);
		// Attributes are enabled by default. Only an explicit false disables one.
		return b == null || b.booleanValue();
	}

	public void setEnabled(AppOID attribute, boolean value)
	{
		enabled.put(attribute, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isRequired(AppOID attribute)
	{
		Boolean b = (Boolean) required.get(attribute);
		// An explicit setting, true or false, overrides the model. Otherwise an attribute is
		// required when it is always required or in the entity's required list.
		if (b != null)
			return b.booleanValue();
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		if (ai == null)
			return false;
		return ai.isAllwaysRequired() || (entityInfo != null && entityInfo.isRequired(ai));
	}

	public void setRequired(AppOID attribute, boolean value)
	{
		required.put(attribute, value ? Boolean.TRUE : Boolean.FALSE);
	}

	public boolean isViewable(AppOID attribute)
	{
		// Without a role or entity info, and for attributes unknown to the model, everything is
		// viewable.
		if (roleInfo == null || entityInfo == null)
			return true;
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		return ai == null || roleInfo.viewAllowed(entityInfo, ai);
	}

	public boolean modifyAllowed()
	{
		return modifyAllowed;
	}

	public void setModifyAllowed(boolean value)
	{
		modifyAllowed = value;
	}

	public boolean deleteAllowed()
	{
		return deleteAllowed;
	}

	public void setDeleteAllowed(boolean value)
	{
		deleteAllowed = value;
	}
}
