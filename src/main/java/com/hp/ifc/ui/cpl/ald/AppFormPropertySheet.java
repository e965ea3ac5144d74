/*
 * A property sheet with a single general page for viewing a form's entity and editing its name and
 * subform flag. setFormInfo stores the form info in a field that the inner page reads in init and
 * writes in apply, then reinitialises every page. It must therefore be called with a non-null
 * value before the page is initialised or applied, because both dereference that field. apply
 * accepts only a non-empty name that no other form already uses and throws a message otherwise.
 * The name field and subform box are disabled for users who are not system administrators.
 */
package com.hp.ifc.ui.cpl.ald;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppEditField;
import com.ms.wfc.ui.Control;

public final class AppFormPropertySheet extends AppPropertySheet
{
	public static final String REVISION = "$Revision: 13 $";

	/**
	 * Reads from and writes to the enclosing sheet's oFormInfo rather than holding its own copy.
	 */
	class GeneralPage implements IAppPropertyPage
	{
		private final AppEditField eEntityName;
		private final AppEditField oFormName;
		private final AppBooleanField oSubformBox;

		public String getText()
		{
			return AppUIManager.getLabelText(244514824L);
		}

		public Control[] getControls()
		{
			// A new separator is built on each call and placed between the entity name at y 10 and
			// the form name at y 50.
			AppSeparator sep = new AppSeparator();
			sep.setLocation(7, 30);
			sep.setHeight(20);
			sep.setAnchor(13);
			sep.setWidth(WIDTH);
			return new Control[] { eEntityName, sep, oFormName, oSubformBox, };
		}

		public void init()
		{
			// The entity name is for display only, because the constructor makes that field
			// read-only.
			eEntityName.setValue(oFormInfo.getEntityInfo().getText());
			oFormName.setValue(oFormInfo.toString());
			oSubformBox.setValue(new Boolean(oFormInfo.isSubForm()));
		}

		public boolean apply()
		{
			String strForm = (String) oFormName.getValue();
			// A null or empty name falls through to the else branch and throws, so nothing is
			// written.
			if (strForm != null && strForm.length() != 0)
			{
				// check whether there is another form with the same name (i.e. form names are unique)
				if (!strForm.equals(oFormInfo.toString()) && AppForms.getFormInfo(strForm) != null)
				{
					// An unchanged name is skipped by the equals check, so the lookup does not
					// report the form being edited as a duplicate of itself.
					throw AppMsg.create(
							71368L,
							new AppOID(208L),
							new AppOID[] { new AppOID(281478530138218L) });
				}
				// The name and flag are written only after both checks have passed, so a rejected
				// apply leaves the form info unchanged.
				oFormInfo.setName(strForm);
				oFormInfo.setIsSubForm(oSubformBox.getValueAsBoolean());
			} else
			{
				throw AppMsg.create(
						1L,
						new AppOID(208L),
						new AppOID[] { new AppOID(281478465519712L) });
			}
			return true;
		}

		public GeneralPage()
		{
			eEntityName = new AppEditField();
			oFormName = new AppEditField();
			oSubformBox = new AppBooleanField();
			oFormName.setText(AppObjectModel.getAttributeInfo(new AppOID(281478465519712L)).getText());

			// Any failure while setting up the controls is shown in an error box and not rethrown,
			// so the page is still created.
			try
			{
				this.eEntityName.setText(AppUIManager.getLabelText(1000030L));
				this.eEntityName.setReadonly(true);
				this.eEntityName.setLocation(7, 10);
				this.eEntityName.setWidth(WIDTH);
				this.eEntityName.setAnchor(13);
				this.oFormName.setLocation(7, 50);
				this.oFormName.setRequired(true);
				this.oFormName.setWidth(WIDTH);
				this.oSubformBox.setText(AppUIManager.getLabelText(633318797803601L));
				this.oSubformBox.setLocation(7, 80);
				this.oSubformBox.setWidth(WIDTH);
				if (!AppUIManager.isSystemAdministrator())
				{
					this.oFormName.setEnabled(false);
					this.oSubformBox.setEnabled(false);
				}
			} catch (Throwable ex)
			{
				AppUIManager.showErrorBox(ex);
			}
		}
	}

	/**
	 * Package-visible so that GeneralPage can reach it; it is null until setFormInfo is called.
	 */
	AppFormInfo oFormInfo;

	public AppFormPropertySheet()
	{
		add(new GeneralPage());
		setText(AppUIManager.getLabelText(20950L) + " " + AppUIManager.getLabelText(1000085L));
		setHelpContextID(44);
	}

	/**
	 * Common width for every control on the page: the page width minus 236, so a page width of 500
	 * gives 264.
	 */
	static final int WIDTH = IAppPropertyPage.PAGESIZE.x - 236;

	public void setFormInfo(AppFormInfo aFormInfo)
	{
		oFormInfo = aFormInfo;
		// Passing null clears the reference but does not reinitialise the pages, so they keep the
		// values they last showed.
		if (oFormInfo != null)
		{
			IAppPropertyPage[] aoPages = getPages();
			for (int i = 0; i < aoPages.length; ++i)
			{
				aoPages[i].init();
			}
		}
	}

	public AppFormInfo getFormInfo()
	{
		return oFormInfo;
	}
}
