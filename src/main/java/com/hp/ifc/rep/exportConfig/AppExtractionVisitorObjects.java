package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppVisitable;

/**
 * Extracts objects of an entity, all of them or those with the given ids, with all their
 * attributes that are no sets.
 */
class AppExtractionVisitorObjects extends AppAbstractExtractionVisitor
{
	public static final String REVISION = "$Revision: 1 $";

	private final AppOID entityID;
	private final AppOID[] ids;

	/**
	 * @param ids the objects extracted, null for all of them
	 */
	AppExtractionVisitorObjects(AppOID entityID, AppOID[] ids)
	{
		this.entityID = entityID;
		this.ids = ids;
	}

	public void start(AppSession session)
	{
		AppEntityInfo info = AppObjectModel.getEntityInfo(entityID);
		// An unknown entity or an empty id list extracts nothing; only null ids mean all objects.
		if (info == null || (ids != null && ids.length == 0))
		{
			log.writeln("        Number queried objects   : Nothing marked to extract");
			return;
		}
		AppWhere where = new AppWhere();
		// One primary key criterion per id; with null ids the where stays empty and the query is
		// unfiltered.
		for (int i = 0; ids != null && i < ids.length; i++)
			where.putValue(2, new AppCriterium(new AppOID[] {info.getPrimaryKeyID()}, ids[i]));
		// Only the primary key is selected here; the iterators select the other attributes per
		// entity.
		IAppEntitySet set = session.getEntityHome(entityID).find(new AppAttributeSelection(info.getPrimaryKeyID()), where);
		log.writeln("        Quering                  : " + info.getName());
		log.writeln("        Number queried objects   : " + set.getEntityCount());
		// The monitor may be null.
		if (monitor != null)
			monitor.setCurrentViewInfoCount(set.getEntityCount());
		((IAppVisitable) set).accept(this);
	}

	public IAppIterator getAttributeIterator(IAppEntity entityOb)
	{
		return new AppAttributeIterator(entityOb, selection(entityOb.getEntityInfo()));
	}

	public IAppIterator getEntityIterator(IAppEntitySet entitySet)
	{
		return new AppEntityIterator(entitySet, selection(entitySet.getEntityInfo()));
	}

	/** the attributes of the entity that hold single values */
	private static AppAttributeSelection selection(AppEntityInfo info)
	{
		AppAttributeSelection sel = new AppAttributeSelection();
		com.hp.ifc.rep.AppAttributeInfo[] attributes = (info == null) ? null : info.getAttributes();
		for (int i = 0; attributes != null && i < attributes.length; i++)
			if (!attributes[i].isComputed())
				sel.putValue(attributes[i].getID());
		return sel.getAppAttributeSelectionExcludingEntitySet();
	}
}
