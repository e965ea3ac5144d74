/*
 * Edits an access role in a dialog with a name field and tabs for details, children, list view
 * settings and customization. createDataPane builds the tabs and extends the dialog's attribute
 * selection with the nested selections of the form, template, action and view access fields.
 * handleFormEvent later removes the children and customization tabs, so those pages are kept in
 * fields. onOKClick puts audit field names into the shared AppAudit.FIELD map just for the call to
 * super.onOKClick, then removes them again.
 */
package com.hp.ifc.ui.auth;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.FormEvent;
import com.hp.ifc.ui.FormEventHandler;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;

/**
 * Form to edit an access role <p>
 **/
public class AppRoleForm extends AppDataDialog {

	/**
	 * Kept as fields because handleFormEvent removes these tabs after createDataPane has built
	 * them.
	 */
	private TabControl tc;
	private TabPage pChildren;
	private TabPage pCustomization;
	public static final String REVISION = "$Revision: 10 $";

	/**
	 * sName is the text of one entity info and opens each compound audit name built below.
	 */
	protected void onOKClick(Event oEvent) {
		// set the audit info for child objects
		String sName =
			AppObjectModel
				.getEntityInfo(new AppOID(555155499L))
				.getText();
		// Each of the first six names joins four parts with spaces; here that is sName, label 2245
		// and label 281481282256897.
		AppAudit.FIELD.put(
			new AppOID(281481166520340L),
			sName
				+ " "
				+ AppUIManager.getLabelText(2245L)
				+ " "
				+ AppUIManager.getLabelText(281481282256897L));
		// The third part comes from AppAudit.getFieldName for the same OID, which is evaluated
		// before this put runs.
		AppAudit.FIELD.put(
				new AppOID(281481166520396L),
			sName
				+ " "
				+ AppUIManager.getLabelText(2245L)
				+ " "
				+ AppAudit.getFieldName(
					null,
						new AppOID(281481166520396L)));
		AppAudit.FIELD.put(
				new AppOID(281481166520403L),
			sName
				+ " "
				+ AppUIManager.getLabelText(2245L)
				+ " "
				+ AppAudit.getFieldName(
					null,
						new AppOID(281481166520403L)));
		AppAudit.FIELD.put(
			new AppOID(281481166520347L),
			sName
				+ " "
				+ AppUIManager.getLabelText(1000037L)
				+ " "
				+ AppUIManager.getLabelText(281481282256897L));
		AppAudit.FIELD.put(
				new AppOID(281481166520382L),
			sName
				+ " "
				+ AppUIManager.getLabelText(1000037L)
				+ " "
				+ AppAudit.getFieldName(
					null,
						new AppOID(281481166520382L)));
		AppAudit.FIELD.put(
				new AppOID(281481166520389L),
			sName
				+ " "
				+ AppUIManager.getLabelText(1000037L)
				+ " "
				+ AppAudit.getFieldName(
					null,
						new AppOID(281481166520389L)));	
		// These five keys are the OIDs that AppItemAccessForm binds its access tabs to, each given
		// the same label as that tab.
		AppAudit.FIELD.put(
			new AppOID(281478402539614L),
			AppUIManager.getLabelText(1000029L));
		AppAudit.FIELD.put(
			new AppOID(2858090501L),
			AppUIManager.getLabelText(2671706115L));
		AppAudit.FIELD.put(
			new AppOID(2845376638L),
			AppUIManager.getLabelText(102160L));
		AppAudit.FIELD.put(
			new AppOID(2858156070L),
			AppUIManager.getLabelText(81705L));
		AppAudit.FIELD.put(
			new AppOID(2848784405L),
			AppUIManager.getLabelText(1000052L));
		// The entries are present only during super.onOKClick; if it throws, the removals below do
		// not run.
		super.onOKClick(oEvent);
		// Removes each of the eleven keys put above, one for one.
		AppAudit.FIELD.remove(
			new AppOID(281481166520340L));
		AppAudit.FIELD.remove(
				new AppOID(281481166520396L));
		AppAudit.FIELD.remove(
				new AppOID(281481166520403L));
		AppAudit.FIELD.remove(
			new AppOID(281481166520347L));
		AppAudit.FIELD.remove(
				new AppOID(281481166520382L));
		AppAudit.FIELD.remove(
				new AppOID(281481166520389L));
		AppAudit.FIELD.remove(
			new AppOID(281478402539614L));
		AppAudit.FIELD.remove(
			new AppOID(2858090501L));
		AppAudit.FIELD.remove(new AppOID(2845376638L));
		AppAudit.FIELD.remove(
			new AppOID(2858156070L));
		AppAudit.FIELD.remove(
			new AppOID(2848784405L));
	}

	/**
	 * Creates a new AppRoleForm.
	 **/
	public AppRoleForm() {
		// The data pane size is taken from the dialog size before setSize(400, 500) changes it.
		super(
			AppObjectModel.getEntityInfo(new AppOID(202L)),
			new AppAttributeSelection(),
			AppObjectModel.getEntityInfo(new AppOID(202L)).getText());
		getDataPane().setSize(
			((Control)this).getWidth() - 10,
			((Control)this).getHeight() - 5);
		((Control)this).setSize(400, 500);
		addOnFormEvent(new FormEventHandler(this, "handleFormEvent"));
		addOnFormEvent(new FormEventHandler(this, "handleFormEvent"));
	}

	/**
	 * Acts only on events of type 7, and only when an entity is loaded and its ID is 3; it then
	 * removes two tabs and selects the first tab left.
	 */
	private void handleFormEvent(Object oSender, FormEvent e) {
		if (e.type != 7)
			return;
		if (getEntity() != null && 
			getEntity().getID().longValue() == 3L) {
			tc.remove(pChildren);
			tc.remove(pCustomization);
			tc.setSelectedIndex(0);
		}
	}

	/**
	 * Create the data pane and populate it with ADF values.
	 */
	protected Control createDataPane(AppDataBinder oBinder) {
		setOrientation(0);
		AppDataPane adp = new AppDataPane();
		adp.setSize(365, 430);
		adp.setAnchor(15);

		// add the name to the data pane
		addToPane(7, adp, 2022L, oBinder);

		// With the 365x430 pane, the tab control is 355x330 at (7, 35), below the name field
		// placed at offset 7.
		tc = AppUIManager.createTabControl();
		tc.setSize(adp.getWidth() - 10, adp.getHeight() - 100);
		tc.setAnchor(15);
		tc.setLocation(7, 35);	
		adp.add(tc);
		
		{
			// Add the first tab page
			TabPage tpContactDetails = new TabPage();
			tpContactDetails.setText(
				AppUIManager.getLabelText(70821L));
			tc.add(tpContactDetails);
			addToPane(
				(0),
				tpContactDetails,
				2024L,
				oBinder);
		}

		{
			// Add the children tab page
			pChildren = new TabPage();
			pChildren.setText(AppObjectModel.getAttributeInfo(new AppOID(2025L)).getText());
			tc.add(pChildren);
			// The children field is created here, not by addToPane, so its height can be set to
			// the tab page height minus 5 first.
			Control oControl =
				AppUIManager.createDataField(2025L, oBinder);
			oControl.setHeight(pChildren.getHeight() - 5);
			addToPane(0, pChildren, oControl, 2025L);
		}

		{
			// Add the list view settings tab page
			TabPage tpListViewSettings = new TabPage();
			tpListViewSettings.setText(AppUIManager.getCaptionText(988610562L, false));
			tc.add(tpListViewSettings);
			Control oControl =
				AppUIManager.createDataField(70544L, oBinder);
			oControl.setHeight(pChildren.getHeight() - 5);
			addToPane(0, tpListViewSettings, oControl, 70544L);
		}

		// Create custom authorization paths
		AppDataForm.createBaseSelection(getAttributeSelection(), getEntityInfo());
		getAttributeSelection().putValue(2845376638L, AppFormAccessField.getAttributeSelection());
		getAttributeSelection().putValue(2858156070L, AppTemplateAccessField.getAttributeSelection());
		getAttributeSelection().putValue(2858090501L, AppActionAccessField.getAttributeSelection());
		getAttributeSelection().putValue(2848784405L, AppViewAccessField.getAttributeSelection());

		// Add customization page
		{
			TabPage tpCustomization = new TabPage();
			pCustomization = tpCustomization;
			tpCustomization.setText(AppUIManager.getCaptionText(281480598978561L, false));
			tc.add(pCustomization);
			// each field is placed below the one before it
			long[] aCustomizationAttributes = {
				281480598061257L,
				281480598061249L,
				281480598061253L,
				281480598061245L,
				281485031506263L,
				281480598061261L,
				281480598061265L,
				281480975155201L,
				633318797083133L,
				633318795772415L};
			// addToPane returns the offset after the field it placed, so each field goes 5 below
			// the last; the first is at 8.
			int offset = 3;
			for (int i = 0; i < aCustomizationAttributes.length; i++) {
				offset = addToPane(offset + 5, tpCustomization, aCustomizationAttributes[i], oBinder);
			}
		}

		adp.setResizable(true);

		return adp;		
	}
}
