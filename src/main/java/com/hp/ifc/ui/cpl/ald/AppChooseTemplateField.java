/*
 * A chooser field that stores a template's OID, shows that template's text in its edit box, and
 * opens a template selection dialog to pick another one. onFormat turns the stored OID into
 * display text. onChoose gets a new dialog from getChooser, preloads it with the field's entity
 * info and current OID, and on confirmation either refuses the pick with a message box or stores
 * it, marks the field changed and validates. The filledTemplateRequired flag, which the
 * constructor sets to true, decides whether incompletely filled templates are refused.
 */
package com.hp.ifc.ui.cpl.ald;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppChooseTemplateDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.ui.fld.AppChooserField;
import com.ms.wfc.core.Event;

public final class AppChooseTemplateField extends AppChooserField
{
	public static final String REVISION = "$Revision: 8 $";

	private boolean filledTemplateRequired;

	/**
	 * Passing false lets onChoose accept templates whose required fields are not all filled.
	 */
	public void setFilledTemplateRequired(boolean flag)
	{
		filledTemplateRequired = flag;
	}

	protected void onFormat(Event e)
	{
		AppOID id = getValueAsOID();
		if (id == null)
		{
			getEdit().setText(null);
		} else
		{
			AppTemplateInfo template = AppTemplates.getTemplate(id);
			// If no template is found for the OID, the edit text is left as it was rather than
			// cleared.
			if (template != null)
			{
				getEdit().setText(template.toString());
			}
		}
	}

	protected void onChoose(Event e)
	{
		AppEntityInfo oEntityInfo = getEntityInfo();
		if (oEntityInfo != null)
		{
			IAppChooser oChooser = getChooser();
			oChooser.setEntityInfo(oEntityInfo);
			Object oFieldValue = getValue();
			// A non-OID value, including null, is not passed on, so the dialog opens with no
			// preselection.
			if (oFieldValue instanceof AppOID)
				oChooser.setSelectedID((AppOID) oFieldValue);
			// Only a dialog result of 1 counts as a confirmed choice; any other result leaves the
			// value untouched, but the dialog is still disposed.
			if (((IAppWindow)oChooser).showDialog() == 1)
			{
				AppOID oOID = oChooser.getSelectedID();
				// Only templates with all required fields filled may be assigned
				if (filledTemplateRequired
						&& !AppTemplates.getAllRequiredFieldsFilled(
								AppUIManager.getSession(), oOID))
				{
					// The rejected OID is not stored, so the field keeps its previous value.
					AppUIManager
							.showMessageBox(
									281479746093217L,
									81690L,
									0);
				} else
				{
					setValue(oOID);
					setChanged(true);
					// Focus moves on only when validation passes; otherwise the field stays marked
					// as changed.
					if (validate())
					{
						focusNext();
					} else
					{
						setChanged(true);
					}
				}
			}
			((IAppWindow)oChooser).dispose();
			oChooser = null;
		}
	}

	protected String getParentRep()
	{
		return " of " + AppObjectModel.getEntityInfo(81687L).toString();
	}

	public AppChooseTemplateField()
	{
		setText(AppUIManager.getLabelText(81690L));
		filledTemplateRequired = true;
		setIcon("Template");
	}

	/**
	 * Each call builds a new dialog, which onChoose disposes after use.
	 */
	protected IAppChooser getChooser()
	{
		return new AppChooseTemplateDialog();
	}
}
