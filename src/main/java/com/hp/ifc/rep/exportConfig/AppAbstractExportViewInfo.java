package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

/**
 * Base of the views of an export: a part of the repository or data chosen in the export
 * configuration (an item of the tree of exportable items); its visitor extracts it.
 */
public abstract class AppAbstractExportViewInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/** whether the view is shown in the configuration */
	protected boolean show;

	/**
	 * Leaves the id unset and show false.
	 */
	protected AppAbstractExportViewInfo()
	{
	}

	protected AppAbstractExportViewInfo(AppOID id, boolean show)
	{
		super(id);
		this.show = show;
	}

	/** the number of steps the extraction of the view takes */
	public int getViewCount()
	{
		// One step by default; a subclass whose extraction takes more steps overrides this.
		return 1;
	}

	/** the visitor extracting the view */
	public abstract AppAbstractExtractionVisitor getExtractionVisitor();
}
