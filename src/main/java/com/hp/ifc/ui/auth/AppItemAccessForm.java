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
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;

/**
 * Dialog to edit item, form, view, template and action access.
 **/
public class AppItemAccessForm extends AppDataDialog {

	private TabControl tc;
	private TabPage pItems;
	private TabPage pFormAccess;
	private TabPage pActionAccess;	
	public static final String REVISION = "$Revision: 31 $";

	/**
	 * Handle the closing Event and update the Item before closing the windows.
	 */
	protected void onClosing(CancelEvent oEvent) {
		// Pending edits are saved on close; a failed save keeps the window open.
		if (updatePendingChanges())
			this.setAllowClosing(save());
		super.onClosing(oEvent);
	}	
	/**
	 * Creates a new AppItemAccessForm.
	 **/
	public AppItemAccessForm() {
		super(
			AppObjectModel.getEntityInfo(new AppOID(224L)),
			new AppAttributeSelection(),
			AppUIManager.getLabelText(281484917605146L));
		getDataPane().setSize(
			((Control)this).getWidth() - 10,
			((Control)this).getHeight() - 5);
		((Control)this).setSize(450, 500);

		// The handler is bound by method name, so renaming formEvent breaks it without a compile
		// error.
		addOnFormEvent(new FormEventHandler(this, "formEvent"));
	}

	private void formEvent(Object oSender, FormEvent oFormEvent) {
		// Only form event type 7 is handled; every other type is ignored.
		if (oFormEvent.type != 7)
			return;
		AppOID iForm = getEntity().getSubOID(2242L);
		// When the selected form has OID 3, the items, form and action tabs are hidden and the
		// first remaining tab is selected so the selection never rests on a removed page.
		if (iForm != null && iForm.longValue() == 3L) {
			tc.remove(pItems);
			tc.remove(pFormAccess);
			tc.remove(pActionAccess);
			tc.setSelectedIndex(0);
		}
	}
	
	/**
	 * Start the form application.
	 * Runs only when AppCompilerDirectives.DEBUG is set.
	 */
	public static void main(String[] args) {
		// Does nothing unless the DEBUG directive is set.
		if (AppCompilerDirectives.DEBUG) {
			AppUIManager.init(true);
			IAppDataWindow oWindow =
				AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(202L)));
			oWindow.open(new AppOID(281478103171215L), false);
			((Form)oWindow).setTopMost(true);
			((Form)oWindow).setTopMost(false);
			Application.run();
		}
	}

	/**
	 * Creates the OK button only.
	 * We will just omit the Cancel button by not creating it.
	 */
	protected void createDefaultButtons() {
		// Only an OK button exists; closing relies on onClosing to save pending changes.
		createOKButton().setText(AppUIManager.getCaptionText(222877L, false));
	}
	
	/**
	 * Create the data pane and populate it with the access tabs.
	 */
	protected Control createDataPane(AppDataBinder oBinder) {
		setOrientation(0);
		AppDataPane adp = new AppDataPane();
		adp.setSize(365, 430);
		adp.setAnchor(15);

		// add the type field to the Data Pane
		addToPane(7, adp, 2243L, oBinder);

		tc = AppUIManager.createTabControl();
		// The tab control is 10 pixels narrower and 100 pixels shorter than the pane; with the 365
		// by 430 pane that gives 355 by 330.
		tc.setSize(adp.getWidth() - 10, adp.getHeight() - 100);
		tc.setAnchor(15);
		tc.setLocation(7, 35);	
		adp.add(tc);

		// Add items access field
		pItems = new TabPage();
		pItems.setText(AppUIManager.getLabelText(1000029L));
		tc.add(pItems);

		addToPane(0, pItems, 281478402539614L, oBinder);
		
		// Add Form Access Field
		pFormAccess = new TabPage();
		pFormAccess.setText(
			AppUIManager.getLabelText(102160L));
		tc.add(pFormAccess);

		AppFormAccessField ofaf = new AppFormAccessField();
		// The binding OID must match the access list attribute set in the field's constructor and
		// the audit labels in AppRoleForm.
		oBinder.addBinding(
			new AppOID(2845376638L),
			ofaf);
		ofaf.setLocation(7, 0);
		// The field is 14 pixels narrower than its page, leaving 7 pixels on each side to match
		// its x position of 7.
		ofaf.setWidth(pFormAccess.getWidth() - 14);
		pFormAccess.add(ofaf);

		// Add the view access field
		TabPage tpMenuItemAccess = new TabPage();
		tpMenuItemAccess.setText(
			AppUIManager.getLabelText(1000052L));
		tc.add(tpMenuItemAccess);

		AppViewAccessField oViewAccessField = new AppViewAccessField();
		oBinder.addBinding(
			new AppOID(2848784405L),
			oViewAccessField);
		oViewAccessField.setLocation(7, 0);
		oViewAccessField.setWidth(tpMenuItemAccess.getWidth() - 14);
		tpMenuItemAccess.add(oViewAccessField);

		// Add the Categories and Folders item access field
		TabPage tpCategoryAccess = new TabPage();
		tpCategoryAccess.setText(
			AppUIManager.getLabelText(81705L));
		tc.add(tpCategoryAccess);

		AppTemplateAccessField oCategoryFolderAccessField =
			new AppTemplateAccessField();
		oBinder.addBinding(
			new AppOID(2858156070L),
			oCategoryFolderAccessField);
		oCategoryFolderAccessField.setLocation(7, 0);
		oCategoryFolderAccessField.setWidth(tpCategoryAccess.getWidth() - 14);
		tpCategoryAccess.add(oCategoryFolderAccessField);

		// Add the Action Access field
		pActionAccess = new TabPage();
		pActionAccess.setText(
			AppUIManager.getLabelText(2671706115L));
		tc.add(pActionAccess);

		AppActionAccessField oActionAccessField =
			new AppActionAccessField();
		oBinder.addBinding(
			new AppOID(2858090501L),
			oActionAccessField);
		oActionAccessField.setLocation(7, 0);
		oActionAccessField.setWidth(pActionAccess.getWidth() - 14);
		pActionAccess.add(oActionAccessField);

		adp.setResizable(true);

		// Runs after all bindings are added so the base selection covers every bound attribute.
		AppDataForm.createBaseSelection(getAttributeSelection(), getEntityInfo());

		return adp;		
	}
}
