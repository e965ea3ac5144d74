package com.hp.ifc.wf;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

/**
 * A free set whose objects belong to several entities: the objects of an abstract entity, or a
 * list of objects of any entities (as the objects found depending on an object), where a column
 * of the rows names the entity of each object.
 */
public class AppMultiEntitySet extends AppFreeEntitySet
{
	public static final String REVISION = "$Revision: 1 $";

	private final boolean fixedRows;

	/**
	 * The objects of the abstract entity of the home meeting where.
	 */
	AppMultiEntitySet(AppEntityHome home, AppAttributeSelection sel, AppWhere where, boolean checkAuthorizations, boolean useQueryRestriction)
	{
		super(home, sel, where, checkAuthorizations, useQueryRestriction);
		// These rows come from the home's query, as with any free set.
		fixedRows = false;
	}

	/**
	 * The objects listed in the rows: the ID in column primaryKeyColumn, the entity ID in column
	 * entityColumn.
	 */
	AppMultiEntitySet(AppEntityHome home, AppRecordset rows, int primaryKeyColumn, int entityColumn)
	{
		super(home, new AppAttributeSelection());
		// The rows are given, so query returns null for this set and nothing is read from the
		// home.
		fixedRows = true;
		setRecordset(rows, primaryKeyColumn, entityColumn);
	}

	protected AppRecordset query()
	{
		if (fixedRows)
			return null;
		return super.query();
	}

	/**
	 * Creates a new object of the given entity in the set; initializer, when not null, is the
	 * object the new one is created for (its values are copied into it).
	 */
	public IAppEntity addNew(AppOID template, Object initializer, AppAttributeSelection sel, AppOID entity, boolean useDefaultTemplate)
	{
		// The object is created, with its template, first. The initializer's values are then
		// copied over it. An initializer that is not an IAppEntity is ignored.
		IAppEntity e = addNew(template, sel, entity, useDefaultTemplate);
		if (initializer instanceof IAppEntity)
			e.copyAttributeValues((IAppEntity) initializer);
		return e;
	}
}
