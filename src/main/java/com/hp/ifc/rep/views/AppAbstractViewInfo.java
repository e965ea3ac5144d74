package com.hp.ifc.rep.views;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * Base of the view metadata.
 */
public abstract class AppAbstractViewInfo extends AppAbstractInfo implements IAppViewInfo
{

	/**
	 * Type information of a view class.
	 */
	public static class TypeInfo implements IAppViewTypeInfo
	{
	}
}
