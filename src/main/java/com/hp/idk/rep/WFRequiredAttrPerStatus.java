package com.hp.idk.rep;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Attributes required per status (entity 231626): a row makes an attribute (231633) required in
 * a status (231631) of its entity.
 */
public class WFRequiredAttrPerStatus extends Entity
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The IDs of the rows' entity and of its attribute and status columns, as passed to
	 * PerValueDefs.load.
	 */
	private static final long ENTITY = 231626L;
	private static final long ATTRIBUTE = 231633L;
	private static final long STATUS = 231631L;

	/** the statuses of each attribute (AppOID to Vector of AppOID) */
	private static Hashtable defs;

	/**
	 * A status and whether the attribute is required in it; shown by the status's name.
	 */
	public static class RequiredFieldPerStatus
	{
		public AppOID oid;
		public boolean required;
		private final String text;

		public RequiredFieldPerStatus(AppOID oid, boolean required, String text)
		{
			this.oid = oid;
			this.required = required;
			this.text = text;
		}

		public String toString()
		{
			return text;
		}
	}

	/**
	 * @param reload true to read the rows again
	 * @return the statuses of each attribute (AppOID to Vector of AppOID)
	 */
	public static synchronized Hashtable getDefs(boolean reload)
	{
		// The rows are loaded on first use and shared until a reload. The method is synchronized,
		// so concurrent callers do not load them twice.
		if (defs == null || reload)
		{
			defs = WFAttributesPerCategory.PerValueDefs.load(ENTITY, ATTRIBUTE, STATUS);
		}
		return defs;
	}

	/**
	 * @return the statuses of the entity, each marked required if the attribute is required in
	 *         it; null if the entity has no status
	 */
	public static RequiredFieldPerStatus[] getStatusses(AppSession session, AppEntityInfo entityInfo, AppOID attributeID)
	{
		AppOID statusAttribute = session.getEntityHome(entityInfo.getID()).getStatusAttributeID();
		// An entity without a status attribute has no statuses, and the method returns null.
		AppEntityInfo statuses = statusAttribute != null ? AppObjectModel.getAttributeInfo(statusAttribute).getEntityToInfo() : null;
		if (statuses == null)
		{
			return null;
		}
		// The rows are read again on every call. An attribute without rows gets null here, and
		// every status is then marked not required.
		Vector required = (Vector) getDefs(true).get(attributeID);
		Object[][] values = WFAttributesPerCategory.PerValueDefs.list(session, statuses);
		RequiredFieldPerStatus[] result = new RequiredFieldPerStatus[values.length];
		for (int i = 0; i < values.length; i++)
		{
			// Each listed row holds the status ID at [0] and its text at [1].
			AppOID id = (AppOID) values[i][0];
			result[i] = new RequiredFieldPerStatus(id, required != null && required.contains(id), (String) values[i][1]);
		}
		return result;
	}
}
