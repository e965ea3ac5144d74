package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.util.AppList;
import com.hp.ifc.wf.AppSession;

/**
 * Extracts the required fields of the chosen entities: the attribute properties of each entity
 * and the attributes required per status.
 */
public class AppExtractionVisitorRequiredFields extends AppAbstractExtractionVisitor
{
	public static final String REVISION = "$Revision: 1 $";

	private final AppList selectedIDs;

	/**
	 * @param selectedIDs the ids of the chosen entities
	 */
	public AppExtractionVisitorRequiredFields(AppList selectedIDs)
	{
		this.selectedIDs = selectedIDs;
	}

	public void start(AppSession session)
	{
		// The work is done by the inner visitor of a view info built just for this, which gets
		// this visitor's worker, log, monitor and consumer.
		AppExportViewInfoCheckboxRequiredFields view = new AppExportViewInfoCheckboxRequiredFields();
		view.selectedIDs = selectedIDs;
		AppExportViewInfoCheckboxRequiredFields.AppRequiredFieldsExtractionVisitor v = view.new AppRequiredFieldsExtractionVisitor();
		v.init(getWorker(), log, monitor, consumer);
		v.start(session);
	}
}
