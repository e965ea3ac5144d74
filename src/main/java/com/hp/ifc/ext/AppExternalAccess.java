package com.hp.ifc.ext;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.ext.AppExternalAttributeInfo;
import com.hp.ifc.rep.ext.AppExternalEntityInfo;
import com.hp.ifc.rep.ext.AppExternalLoadSetting;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * The access of an external program (import, integration) to the data: its session, the load
 * setting that maps external entity and attribute names to the internal ones, searches built
 * from those names, and the messages of the errors the external entities run into.
 */
public class AppExternalAccess
{
	public static final String REVISION = "$Revision: 1 $";

	private AppSession session;
	private AppExternalLoadSetting loadSetting;
	private boolean migrationSession;

	/**
	 * An access through the session, mapping names by the load setting; a migration session
	 * keeps the object ids it is given.
	 */
	public AppExternalAccess(AppSession session, AppExternalLoadSetting loadSetting, boolean migrationSession)
	{
		// getMessage allows a null session; find and createSearchCondition use the session
		// directly.
		this.session = session;
		this.loadSetting = loadSetting;
		this.migrationSession = migrationSession;
	}

	public AppSession getSession()
	{
		return session;
	}

	public boolean isMigrationSession()
	{
		return migrationSession;
	}

	/**
	 * The external entity of the given name in the load setting, null if none.
	 */
	public AppExternalEntityInfo getExternalEntityInfo(String name)
	{
		// Without a load setting every external name is unknown.
		return (loadSetting == null) ? null : loadSetting.getExternalEntityInfo(name);
	}

	/**
	 * The message of an error (in the session's language for messages of the repository); it
	 * is written to the log.
	 */
	public String getMessage(Exception e)
	{
		String text;
		// Repository errors are put into words with the session's dictionary. Other errors fall
		// back to toString when they have no message, so some text is always logged.
		if (e instanceof AppException && session != null)
			text = ((AppException) e).getMessage(session.getDictionary());
		else
			text = (e.getMessage() == null) ? e.toString() : e.getMessage();
		AppExternalUtilities.writeLog(text);
		return text;
	}

	/**
	 * A condition "attribute equals value", joined to the conditions before it by the where
	 * operator (1 AND, 2 OR).
	 */
	public AppCriterium createEqualSearchCondition(int whereOperator, AppOID attribute, Object value)
	{
		// The attribute becomes a path of a single id.
		return join(whereOperator, new AppCriterium(new AppOID[] {attribute}, value));
	}

	/**
	 * A condition "external attribute of the external entity equals value".
	 */
	public AppCriterium createEqualSearchCondition(int whereOperator, String entityName, String attributeName, Object value)
	{
		return join(whereOperator, new AppCriterium(getPath(entityName, attributeName), value));
	}

	/**
	 * A condition with an operator of AppCriteriumOperatorEnum on an external attribute of the
	 * external entity; negate turns it round.
	 */
	public AppCriterium createSearchCondition(int whereOperator, int operator, String entityName, String attributeName,
		Object fromValue, Object toValue, boolean negate)
	{
		// negate turns round whatever negator the criterium was created with, rather than setting
		// it.
		AppCriterium c = AppCriterium.create(getPath(entityName, attributeName), operator, fromValue, toValue, session);
		if (negate)
			c.setNegator(!c.getNegator());
		return join(whereOperator, c);
	}

	/**
	 * The ids of the objects of the entity meeting all the conditions.
	 */
	public AppOID[] find(AppOID entity, AppAttributeSelection selection, AppCriterium[] criteria)
	{
		AppWhere where = new AppWhere();
		// Null entries are skipped. Each criterium is joined by the operator that join recorded on
		// it.
		for (int i = 0; criteria != null && i < criteria.length; i++)
		{
			if (criteria[i] != null)
				where.putValue(criteria[i].getWhereOperator(), criteria[i]);
		}
		// A null selection is replaced by an empty one.
		IAppEntitySet set = session.getEntityHome(entity).find(selection == null ? new AppAttributeSelection() : selection, where);
		AppOID[] ids = (set == null) ? null : set.getIdList();
		// Never null: no result gives an empty array.
		return (ids == null) ? new AppOID[0] : ids;
	}

	/**
	 * The ids of the objects of the internal entity an external entity is mapped to, meeting
	 * the conditions.
	 */
	public AppOID[] listMappedEntities(String entityName, AppCriterium[] criteria)
	{
		AppExternalEntityInfo info = getExternalEntityInfo(entityName);
		if (info == null)
			throw new ExternalException("Unknown external entity " + entityName);
		return find(info.getEntityID(), new AppAttributeSelection(), criteria);
	}

	private AppOID[] getPath(String entityName, String attributeName)
	{
		AppExternalEntityInfo info = getExternalEntityInfo(entityName);
		// A missing entity and a missing attribute both give the same exception.
		AppExternalAttributeInfo attr = (info == null) ? null : info.getExternalAttributeInfo(attributeName);
		if (attr == null)
			throw new ExternalException("Unknown external attribute " + entityName + "." + attributeName);
		return attr.getAttributeIDs();
	}

	/**
	 * The AppWhere made here is dropped. find reads the operator back with getWhereOperator and
	 * puts the criterium into its own where.
	 */
	private static AppCriterium join(int whereOperator, AppCriterium c)
	{
		// the where sets the operator the criterium is joined by
		new AppWhere().putValue(whereOperator, c);
		return c;
	}
}
