package com.hp.idk.rep;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * A generic relation between two objects of any entity, of a relation type (633318787317844)
 * from one object (633318787317845) to another (633318787317846).
 */
public class WFGenericRelation extends Entity
{
	public static final String REVISION = "$Revision: 1 $";

	/** the relation type */
	private static final long TYPE = 633318787317844L;

	/** the objects the relation goes from and to */
	private static final long FROM = 633318787317845L;
	private static final long TO = 633318787317846L;

	/** the relation type's entities of the objects it goes from and to */
	private static final long FROM_ENTITY = 633318787187190L;
	private static final long TO_ENTITY = 633318787187186L;

	/**
	 * @return the relation type, or null
	 */
	public AppEntity getType()
	{
		IAppEntity type = getValueAsEntity(TYPE);
		// A type that is not an AppEntity is treated as no type.
		return type instanceof AppEntity ? (AppEntity) type : null;
	}

	/**
	 * @return the entity of the objects the attribute (from or to) may refer to: the from or to
	 * entity of the relation type, or null without a type
	 */
	public AppEntityInfo getEntityInfo(long attribute)
	{
		AppEntity type = getType();
		// Any attribute other than FROM takes the type's to entity.
		AppOID entity = (type == null) ? null : type.getSubOID(attribute == FROM ? FROM_ENTITY : TO_ENTITY);
		return (entity == null) ? null : AppObjectModel.getEntityInfo(entity);
	}

	/**
	 * The objects from and to may refer to are those of the relation type's from or to entity
	 * (the form's From and To lookups find them here).
	 */
	public IAppEntitySet getList(AppOID attribute, AppAttributeSelection sel, AppWhere where)
	{
		long a = attribute.longValue();
		// Only FROM and TO are redirected, and only when the type names an entity. Every other
		// case uses the default list.
		AppEntityInfo info = (a == FROM || a == TO) ? getEntityInfo(a) : null;
		if (info == null)
			return super.getList(attribute, sel, where);
		// A null selection or condition becomes an empty one.
		return getSession().getEntityHome(info.getID()).find(sel == null ? new AppAttributeSelection() : sel, where == null ? new AppWhere() : where);
	}
}
