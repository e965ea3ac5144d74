package com.hp.ifc.wf;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * The set of the objects of a set attribute of an owning object: the objects whose reference
 * attribute (the reverse of the set attribute) points to the owner. Changes of the set are
 * changes of the owner and are saved with it, or on their own by saveChanges.
 *
 * An entity may have its own set class, named after its class with "Set" appended.
 */
public class AppEntitySet extends AppAbstractEntitySet
{
	public static final String REVISION = "$Revision: 1 $";

	private AppEntity owner;
	private AppOID ownerAttribute;
	/** a condition the related objects must meet as well, null for none */
	private AppWhere filter;

	/**
	 * Creates and reads the set of the attribute of the owner.
	 */
	static AppEntitySet create(AppEntityHome home, AppEntity owner, AppOID attribute, AppAttributeSelection sel)
	{
		AppEntitySet set = null;
		// Like the entity class, the home's set class falls back to AppEntitySet when it is
		// missing or cannot be instantiated.
		Class c = home.getSetClass();
		if (c != null)
		{
			try
			{
				set = (AppEntitySet) c.newInstance();
			}
			catch (Exception e)
			{
				AppLog.log(e);
			}
		}
		if (set == null)
			set = new AppEntitySet();
		// The owner and attribute must be set before initSet and query, because query reads them
		// to build its condition.
		set.owner = owner;
		set.ownerAttribute = attribute;
		set.initSet(home, sel);
		set.setRecordset(set.query());
		return set;
	}

	public IAppEntity getParent()
	{
		return owner;
	}

	public AppOID getParentAttribute()
	{
		return ownerAttribute;
	}

	protected AppRecordset query()
	{
		AppOID reverse = getReverseAttribute(ownerAttribute);
		AppOID ownerID = owner == null ? null : owner.getID();
		// Without a reverse attribute the condition is on the primary key instead. When the
		// reverse attribute or the owner's ID is missing, the ID compared is -1.
		AppWhere where = new AppWhere(reverse == null ? getEntityInfo().getPrimaryKeyID().longValue() : reverse.longValue(),
			ownerID == null || reverse == null ? new AppOID(-1L) : ownerID);
		where.merge(filter);
		// Related objects are read without the home's restriction and without a row limit.
		return getHome().load(getAttributeSelection(), where, false, false);
	}

	/**
	 * Takes a condition the related objects must meet as well (a filter of a view).
	 */
	void setQueryWhere(AppWhere where)
	{
		filter = where;
	}

	void setChanged()
	{
		super.setChanged();
		// A change of the set is reported to the owner as a change of its set attribute.
		if (owner != null)
			owner.childChanged(ownerAttribute);
	}

	void linkToParent(AppEntity e)
	{
		AppOID reverse = getReverseAttribute(ownerAttribute);
		if (reverse == null || owner == null)
			return;
		// Editing is started when needed, so the reverse reference can be set on an object that
		// was only read.
		if (!e.isEditing())
			e.beginEdit(false);
		e.standardSetValue(reverse, owner, false);
	}

	void unlinkFromParent(AppEntity e)
	{
		AppOID reverse = getReverseAttribute(ownerAttribute);
		if (reverse == null)
			return;
		if (!e.isEditing())
			e.beginEdit(false);
		e.standardSetValue(reverse, null, false);
	}
}
