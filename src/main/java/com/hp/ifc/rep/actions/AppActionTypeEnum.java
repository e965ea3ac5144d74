package com.hp.ifc.rep.actions;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;

/**
 * The kinds of console actions: overview actions (1), smart link actions (2) and the actions of
 * the program itself (5). A kind is named by the entity its actions are kept in.
 */
public class AppActionTypeEnum
{
	public static final String REVISION = "$Revision: 1 $";

	public static final int OVERVIEW = 1;
	public static final int SMARTLINK = 2;
	public static final int PROGRAM = 5;

	/** entity of the overview actions */
	static final long OVERVIEW_ENTITY = 2720202755L;
	/** entity of the smart link actions */
	static final long SMARTLINK_ENTITY = 416361L;
	/** entity of the actions */
	static final long ACTION_ENTITY = 2873688069L;

	private AppActionTypeEnum()
	{
	}

	/**
	 * The entity the actions of a kind are kept in.
	 */
	static long getEntity(int type)
	{
		// Every other type, PROGRAM included, maps to the actions entity.
		switch (type)
		{
			case OVERVIEW: return OVERVIEW_ENTITY;
			case SMARTLINK: return SMARTLINK_ENTITY;
			default: return ACTION_ENTITY;
		}
	}

	/**
	 * The name of a kind of action: the text of its entity, or its number when that is not
	 * loaded.
	 */
	public static String toString(int type)
	{
		AppEntityInfo info = AppObjectModel.getEntityInfo(new AppOID(getEntity(type)));
		// Falls back to the number, such as "5", when the entity is not loaded.
		return (info == null) ? String.valueOf(type) : info.getText();
	}
}
