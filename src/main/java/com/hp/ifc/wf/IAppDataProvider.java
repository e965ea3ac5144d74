package com.hp.ifc.wf;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;

/**
 * Supplies the entities a consumer may list: the restriction on them, their count and the set.
 */
public interface IAppDataProvider
{
	public AppEntityInfo getEntityInfo();

	/**
	 * Returns the restriction for the consumer's list, given the where passed in; count and find
	 * take such a where.
	 */
	public AppWhere getListWhere(IAppDataConsumer consumer, AppWhere where);

	public int count(IAppDataConsumer consumer, AppWhere where);

	public IAppEntitySet find(IAppDataConsumer consumer, AppAttributeSelection selection, AppWhere where);
}
