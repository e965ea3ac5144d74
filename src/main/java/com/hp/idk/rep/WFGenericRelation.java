package com.hp.idk.rep;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.IAppEntity;

/**
 * A generic relation between two objects of any entity, of a relation type (633318787317844)
 * from one object (633318787317845) to another (633318787317846).
 */
public class WFGenericRelation extends Entity
{
	public static final String REVISION = "$Revision: 1 $";

	/** the relation type */
	private static final long TYPE = 633318787317844L;

	/**
	 * @return the relation type, or null
	 */
	public AppEntity getType()
	{
		IAppEntity type = getValueAsEntity(TYPE);
		return type instanceof AppEntity ? (AppEntity) type : null;
	}

	/**
	 * @return the entity of the objects the attribute (from or to) may refer to
	 */
	public AppEntityInfo getEntityInfo(long attribute)
	{
		AppAttributeInfo info = AppObjectModel.getAttributeInfo(attribute);
		return info != null ? info.getEntityToInfo() : null;
	}
}
