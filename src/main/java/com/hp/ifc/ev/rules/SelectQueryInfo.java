package com.hp.ifc.ev.rules;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;

/**
 * The parts of a select: the entity, the attributes selected and the condition.
 */
public class SelectQueryInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * All three fields are public and unchecked; any of them may be null until the caller sets it.
	 */
	public AppOID entityId;
	public AppAttributeSelection selection;
	public AppWhere where;
}
