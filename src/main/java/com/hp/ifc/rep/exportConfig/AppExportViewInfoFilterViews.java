package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;

/**
 * The view of an export holding all the objects of the entity the tree item names.
 */
public class AppExportViewInfoFilterViews extends AppAbstractExportViewInfo
{
	/**
	 * Revision tag only; nothing reads it here.
	 */
	public static final String REVISION = "$Revision: 1 $";

	protected AppOID entityID;

	public AppExportViewInfoFilterViews(AppOID id, boolean show, AppOID entityID)
	{
		super(id, show);
		this.entityID = entityID;
	}

	/**
	 * Leaves entityID null.
	 */
	public AppExportViewInfoFilterViews()
	{
	}

	public AppAbstractExtractionVisitor getExtractionVisitor()
	{
		// Null ids make the visitor extract every object of the entity.
		return new AppExtractionVisitorObjects(entityID, null);
	}

	public void load(com.hp.ifc.io.IAppDataStream s)
	{
		// The superclass fields come first; save writes in the same order so the stream reads
		// back.
		super.load(s);
		loadFields(s, AppExportViewInfoFilterViews.class);
	}

	public void save(com.hp.ifc.io.IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppExportViewInfoFilterViews.class);
	}
}
