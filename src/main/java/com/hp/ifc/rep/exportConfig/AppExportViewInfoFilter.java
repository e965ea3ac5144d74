package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.types.AppOID;

/**
 * The view of an export holding the objects of an entity (the first label of the tree item),
 * or the one object the second label names.
 */
public class AppExportViewInfoFilter extends AppAbstractExportViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	protected AppOID[] valueOID;

	public AppExportViewInfoFilter(AppOID id, boolean show, AppOID[] valueOID)
	{
		super(id, show);
		this.valueOID = valueOID;
	}

	/**
	 * Leaves valueOID null until loaded.
	 */
	public AppExportViewInfoFilter()
	{
	}

	public AppAbstractExtractionVisitor getExtractionVisitor()
	{
		// valueOID must hold at least the entity. A second label limits the view to that one
		// object; otherwise null ids stand for the whole entity.
		AppOID[] ids = (valueOID.length > 1 && valueOID[1] != null) ? new AppOID[] {valueOID[1]} : null;
		return new AppExtractionVisitorObjects(valueOID[0], ids);
	}

	public void load(com.hp.ifc.io.IAppDataStream s)
	{
		super.load(s);
		loadFields(s, AppExportViewInfoFilter.class);
	}

	public void save(com.hp.ifc.io.IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppExportViewInfoFilter.class);
	}
}
