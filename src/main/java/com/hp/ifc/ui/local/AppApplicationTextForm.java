package com.hp.ifc.ui.local;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppUIManager;

/**
 * Form of an application text (entity 281478465716315, the text entity the other localized
 * texts inherit from), shown as a dialog with the role's default layout for that entity.
 * AppDataFormManager registers it as the custom window of the entity and creates it without
 * arguments; it also serves the text entities below it that have no form of their own.
 */
public class AppApplicationTextForm extends AppDataDialog
{
	public static final String REVISION = "$Revision: 1 $";

	public AppApplicationTextForm()
	{
		// Needs an open session: the role's default form for this base text entity is looked up
		// each time this form is created.
		super(AppUIManager.getSession().getRoleInfo().getDefaultForm(
			AppObjectModel.getEntityInfo(new AppOID(281478465716315L))));
	}
}
