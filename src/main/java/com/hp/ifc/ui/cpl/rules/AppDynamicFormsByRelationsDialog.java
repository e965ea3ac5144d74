/*
 * Edits a dynamic-forms-by-relations rule action: besides the inherited list of relation paths and
 * the path panel, it offers a sorted combo box of insertion markers taken from forms of the same
 * entity type, leaving out markers already used by other such actions on rules found for that
 * entity. The chosen marker is written to the info on OK and in storeChangesInInfo, and read back
 * in initializeFromInfo. Before OK goes on, a path still sitting complete in the panel can be
 * added to the list.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.actions.AppAbstractRuleActionInfo;
import com.hp.ifc.rep.rules.actions.AppDynamicFormsByRelationsInfo;
import com.hp.ifc.rep.rules.actions.AppRuleActionTypeEnum;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;

/**
 * Provides the user interface for editing the information in the {@link AppDynamicFormsByRelationsInfo}.
 *
 */
public class AppDynamicFormsByRelationsDialog extends AppGenericRelationsActionDialog {

	private final AppComboBoxField cbInsertionMarker;

	protected void onOKClick(Event event) {
		// A complete path left in the panel triggers a prompt: reply 6 adds it to the list, reply
		// 7 drops it and keeps the dialog open only when the list is still empty, and any other
		// reply throws.
		if (super.pathPanel.isAllRequiredFieldsFilled(new AppOID(208L))) {
			int returnCode =
				AppUIManager.showMessageBox(
					4911071233L,
					this.getText(),
					52);
			switch (returnCode) {
				case 6 :
					addFromPanelToList();
					break;
				case 7 :
					if (pathsList.getItemCount() == 0)
						this.setAllowClosing(false);
					break;
				default :
					throw new RuntimeException("Unexpected response code from dialog.");
			}
		}
		((AppDynamicFormsByRelationsInfo) ruleActionInfo).setInsertionMarker(
			(String) cbInsertionMarker.getSelectedItem());
		super.onOKClick(event);
	}
	/**
	 * Returns true only when some dynamic-forms-by-relations action on a rule found for this
	 * entity's ID already holds the marker. Null and the marker this action already holds count as
	 * free, so the current choice stays selectable. Rules that come back null are skipped.
	 */
	private boolean insertionMarkerAlreadyUsed(String im) {
		if (im == null)
			return false;
		if (im.equals(
			((AppDynamicFormsByRelationsInfo) getInfo()).getInsertionMarker()))
			return false;
		AppOID[] runbooksWithThisAppEntityAsFirstRelation;
		AppAbstractRuleInfo rule;
		IAppActionInfo[] actions;
		runbooksWithThisAppEntityAsFirstRelation =
			AppUIRules.getRuleIDsFromAppEntity(entityInfo.getID());
		for (int i = 0;
			i < runbooksWithThisAppEntityAsFirstRelation.length;
			i++) {
			rule =
				AppUIRules.getRule(runbooksWithThisAppEntityAsFirstRelation[i]);
			if (rule == null)
				continue;
			actions = rule.getActions();
			for (int j = 0; j < actions.length; j++) {
				if (actions[j].getType() == AppRuleActionTypeEnum.DYNAMIC_FORMS_BY_RELATIONS) {
					if (im.equals(
						((AppDynamicFormsByRelationsInfo) actions[j])
							.getInsertionMarker()))
						return true;
				}
			}
		}
		return false;
	}

	public AppDynamicFormsByRelationsDialog(
		AppDynamicFormsByRelationsInfo ruleActionInfo,
		AppEntityInfo entityInfo,
		long flags) {

		super(ruleActionInfo, entityInfo, flags);
		// The panel's required-field handler drives the add button; the panel must exist before it
		// is placed in the control array below.
		pathPanel =
			new AppRelationsPathPanel(
				entityInfo,
				new EventHandler(this, "onPathRequiredFieldsChanged"),
				1);

		cbInsertionMarker = new AppComboBoxField();
		cbInsertionMarker.setText(633318797738498L);
		cbInsertionMarker.setLocation(
			10,
			actionDisabledField.getBottom() + 5);
		cbInsertionMarker.setWidth(85);
		cbInsertionMarker.setAnchor(5);
		fillInsertionMarkers();

		setNewControls(
			new Control[] {
				cbInsertionMarker,
				pathsLabel,
				pathsList,
				upButton,
				downButton,
				removeButton,
				pathPanel,
				addButton });
	}
	/**
	 * @see com.hp.ifc.ui.cpl.rules.AppGenericRelationsActionDialog#storeChangesInInfo()
	 */
	protected void storeChangesInInfo() {
		super.storeChangesInInfo();
		if (getInfo() instanceof AppDynamicFormsByRelationsInfo) {
			((AppDynamicFormsByRelationsInfo) getInfo()).setInsertionMarker(
				(String) cbInsertionMarker.getSelectedItem());
		}
	}
	
	/**
	 * @see com.hp.ifc.ui.cpl.rules.AppGenericRelationsActionDialog#areRequiredFieldsComplete()
	 */
	protected boolean areRequiredFieldsComplete() {
		// Complete needs the superclass checks, a selected marker, and either at least one listed
		// path or a fully filled panel. For example, an empty list with a half-filled panel gives
		// false.
		boolean complete = super.areRequiredFieldsComplete();
		
		// If the path list is empty and then the path panel doesn't have all required fields filled, fail this test.
		if (pathsList.getItemCount() == 0 && !pathPanel.isAllRequiredFieldsFilled(new AppOID(208L)))
			complete = false;
		if (cbInsertionMarker.getSelectedIndex() == -1)
			complete = false;
		return complete;
	}
	/**
	 * Responds to a change of required fields in the path panel.
	 */
	protected void onPathRequiredFieldsChanged(Object sender, Event event) {
		// The add button is enabled exactly when the panel path is complete, and the dialog's
		// required-field state is then rechecked.
		boolean enable =
			pathPanel.isAllRequiredFieldsFilled(new AppOID(208L));
		addButton.setEnabled(enable);
		requiredFieldsEdited();
	}
	protected void doLayout() {
		super.doLayout();
		// Stacks the marker combo under the header and the paths label under the combo before
		// laying out the path list.
		layoutWide(
			cbInsertionMarker,
			getHeaderBottom() + 10);
		layoutWide(pathsLabel, cbInsertionMarker.getBottom() + 10);
		pathsLabel.setHeight(17);
		doLayoutPathList();
	}
	private void fillInsertionMarkers() {
		ComboBox cb = (ComboBox) cbInsertionMarker.getDelegate();
		cb.beginUpdate();
		cb.removeAll();
		cb.setSorted(true);
		AppFormInfo[] forms = AppForms.getForms();
		AppFormInfo form;
		String[] ims;
		for (int i = 0; i < forms.length; i++) {
			form = forms[i];
			// Only forms of this dialog's entity type contribute markers.
			if (!form.getEntityInfo().getID().equals(entityInfo.getID()))
				continue; // form isn't for our entity type
			ims = form.getUniqueInsertionMarkers();
			for (int j = 0; j < ims.length; j++)
				if(!insertionMarkerAlreadyUsed(ims[j]))
					cb.addItem(ims[j]);
		}
		// When no free marker exists the user is warned and the combo stays empty, so its selected
		// index is -1 and areRequiredFieldsComplete returns false.
		if(cb.getItems().length == 0)
			AppMessageBox.show("Insertion Markers", 1, "There are no insertion markers which are not in use");
		cb.endUpdate();
	}
	/**
	 * @see com.hp.ifc.ui.cpl.rules.AppGenericRelationsActionDialog#initializeFromInfo()
	 */
	protected void initializeFromInfo() {
		super.initializeFromInfo();
		// The stored marker can be selected because insertionMarkerAlreadyUsed treats it as free,
		// as long as a form for this entity still offers it.
		cbInsertionMarker.setSelectedItem(
			((AppDynamicFormsByRelationsInfo) getInfo()).getInsertionMarker());
	}
	/**
	 * @see com.hp.ifc.ui.cpl.rules.AppGenericRelationsActionDialog#createNewRuleActionInfo()
	 */
	protected AppAbstractRuleActionInfo createNewRuleActionInfo() {
		// Supplies a blank info of this dialog's action type.
		return new AppDynamicFormsByRelationsInfo();
	}
}
