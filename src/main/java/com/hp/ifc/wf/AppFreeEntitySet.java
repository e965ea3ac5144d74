package com.hp.ifc.wf;

import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * A set of objects owned by no object: the result of a search on an entity home. Its objects
 * are saved on their own (saveChanges saves all objects changed in the set).
 */
public class AppFreeEntitySet extends AppAbstractEntitySet
{
	public static final String REVISION = "$Revision: 1 $";

	private AppWhere where;
	private boolean checkAuthorizations;
	private boolean useQueryRestriction;

	/**
	 * Creates and reads the set of the objects meeting where.
	 */
	AppFreeEntitySet(AppEntityHome home, AppAttributeSelection sel, AppWhere where, boolean checkAuthorizations, boolean useQueryRestriction)
	{
		// The where is cloned so that later changes by the caller do not alter the set. A null
		// where becomes an empty one.
		this.where = where == null ? new AppWhere() : (AppWhere) where.clone();
		this.checkAuthorizations = checkAuthorizations;
		this.useQueryRestriction = useQueryRestriction;
		initSet(home, sel);
		setRecordset(query());
	}

	/**
	 * Creates a set on given rows; used by subclasses that bring their own rows.
	 */
	AppFreeEntitySet(AppEntityHome home, AppAttributeSelection sel)
	{
		// This constructor leaves where null, so query returns null; the subclass supplies the
		// rows itself.
		initSet(home, sel);
	}

	/** the condition the objects of the set meet */
	public AppWhere getWhere()
	{
		return where;
	}

	void setQueryWhere(AppWhere where)
	{
		// Replacing the condition does not reread the set.
		this.where = where == null ? new AppWhere() : (AppWhere) where.clone();
	}

	protected AppRecordset query()
	{
		if (where == null)
			return null;
		return getHome().load(getAttributeSelection(), where, checkAuthorizations, useQueryRestriction);
	}
}
