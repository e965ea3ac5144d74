package com.hp.ifc.ui.local;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppUIManager;

/**
 * Form of a localized view text (entity 281478530138211), shown as a dialog with the role's
 * default layout for that entity. AppDataFormManager registers it as the custom
 * window of the entity and creates it without arguments.
 */
public class AppViewTextForm extends AppDataDialog
{
	public static final String REVISION = "$Revision: 1 $";

	public AppViewTextForm()
	{
		// Needs an open session: the role's default form for the entity is looked up each time
		// this form is created.
		super(AppUIManager.getSession().getRoleInfo().getDefaultForm(
			AppObjectModel.getEntityInfo(new AppOID(281478530138211L))));
	}
}
