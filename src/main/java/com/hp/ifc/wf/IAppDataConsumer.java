package com.hp.ifc.wf;

import com.hp.ifc.rep.AppEntityInfo;

/**
 * A field that lists entities and gets them from an {@link IAppDataProvider}.
 */
public interface IAppDataConsumer
{
	public void setEntityInfo(AppEntityInfo entityInfo);

	/**
	 * The provider supplies the restriction, count and set of what this field lists.
	 */
	public void setDataProvider(IAppDataProvider provider);
}
