package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.rules.actions.AppAbstractRuleActionInfo;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppEditField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Point;

/**
 * This class is base class for action description dialogs.
 * <p>
 * Summary of implementation requirements:<br>
 * Implementor of this class provides constructor and
 * the <code>createNewRuleActionInfo</code> method.
    
    Here are some special points
   <ul>
   <li>onCreateControl
   		calls doLayout, initializeFromInfo and checkOKButton
   <li>requiredFieldsEdited
   		calls checkOKButton and may be overridden to implement other logic behind
   <li>onOKClick
   		calls storeChangesInInfo (this method should store data as in basic as in subclassed dialog
   		and then update ruleActionInfo that may be later retrieved from the dialog instance with getRuleActionInfo call
   <li>doLayout
   		provided common fields layout logic
   	<li>initializeFromInfo
   			This method must set values of all displayed fields to those specified in ruleActionInfo
   	</ul>
 */
public abstract class AppAbstractRuleActionDialog extends AppDialog {
	/**************************************************************************************
	 * Common for all action dialogs controls
	**************************************************************************************/
	protected AppEditField nameEditField;
	protected AppBooleanField actionDisabledField;
	/**************************************************************************************
	 * Common for all action dialogs constants
	**************************************************************************************/
	protected static final int topPadding=10;
	protected static final int leftPadding=10;
	protected static final int rightPadding=10;
	protected static final int verticalSpacing=10;
	/**************************************************************************************
	 * Common for all action dialogs variables
	**************************************************************************************/
	protected int clientWidth;
	protected AppAbstractRuleActionInfo ruleActionInfo;
	protected AppEntityInfo entityInfo;//may be given in constructor

	protected EventHandler requiredFieldsEdited = new EventHandler(this, "onRequiredFieldsEdited");
protected final int getHeaderBottom() {
	return actionDisabledField.getBottom();
}
/**
 * Place control at the right side of the dialog controls. Nevertheless, this location also relative to the
 * position of the controls layout by doLayout.
 */
protected void layoutRight(Control cntl, int yTop) {
	// Anchor 9 keeps the control against the right edge when the dialog resizes.
	cntl.setAnchor(9);
	cntl.setLocation( clientWidth - rightPadding - cntl.getWidth(), yTop);
}
protected void onCreateControl() {
	// Layout runs only after the base creates the controls, since sizes and bottoms are unknown
	// before that.
	super.onCreateControl();
	//after the form controls is created, we could lay them out
	doLayout();

	// Fields are filled before checkOKButton so the OK state matches the initial values.
	initializeFromInfo();
	checkOKButton();
}
protected void onCancelClick(com.ms.wfc.core.CancelEvent ev) {
	checkChanged();
	super.onCancelClick(ev);
}
protected void onOKClick(com.ms.wfc.core.Event ev) {
	// The info is updated before the base OK handling closes the dialog, so getRuleActionInfo
	// returns the edited values afterwards.
	storeChangesInInfo();
	super.onOKClick(ev);
}
/**
 * 	Creates the dialog for the given info. If no info is given,
 * 	a new one is created with createNewRuleActionInfo and gets a new ID.
 * 	The initial state of the dialog is based on values in info.
 */
public AppAbstractRuleActionDialog(AppAbstractRuleActionInfo ruleActionInfo, AppEntityInfo entityInfo, long labelId) {
	this.entityInfo = entityInfo;
	if (ruleActionInfo == null){
		// Only a newly created info gets a new ID; a passed-in info keeps its own.
		this.ruleActionInfo = createNewRuleActionInfo();
		this.ruleActionInfo.setNewID();
	}else{
		this.ruleActionInfo= ruleActionInfo;
	}

	setText(AppUIManager.getLabelText(labelId));
	setHelpContextID(21);

	nameEditField = new AppEditField();
	nameEditField.setText(AppUIManager.getLabelText(20L) + ":");
	((Edit)nameEditField.getDelegate()).addOnTextChanged(requiredFieldsEdited);
	actionDisabledField = new AppBooleanField();
	actionDisabledField.setText(AppUIManager.getLabelText(281479617249281L));
	setNewControls(new Control[]{nameEditField,actionDisabledField });
}
/**Place control across the whole width of the dialog. Nevertheless, this location
 * also relative to the position of the controls layout by doLayout.*/
protected void layoutWide(Control cntl, int yTop) {
	cntl.setAnchor(13);
	cntl.setLocation( rightPadding, yTop);
	// Spans from the left padding to the right padding; for a 300 wide client this gives a 280
	// wide control at x 10. The left position uses rightPadding, which matters only if the two
	// paddings ever differ.
	cntl.setWidth(clientWidth - rightPadding - leftPadding);
}
/**
 * You may override this method in order to catch any change in required fields and
 * in your turn you sould eventually call checkOKButton.
 * But remember that all AppAbstractRuleActionDialog controls must be already created. 
 */
public void requiredFieldsEdited() {
	checkOKButton();
}
private void checkChanged() {
}
/**
 * This method correctly stores result from controls which don't belong to any intelligent and have no delayed
 * initialization to the info. The correspondent controls are processed
 * in this method automatically.
 */
protected void storeChangesInInfo() {
	ruleActionInfo.setName( (String)nameEditField.getValue());
	// The field shows "disabled" while the info offers isEnabled, so initializeFromInfo inverts
	// that value when filling the field.
	ruleActionInfo.setDisabled( (Boolean)actionDisabledField.getValue());
}
/**Place control at the left side of the dialog controls. Nevertheless, this location
 * also relative to the position of the controls layout by doLayout.*/
protected void layoutLeft(Control cntl, int yTop) {
	// Anchor 5 keeps the control at the left edge when the dialog resizes.
	cntl.setAnchor(5);
	cntl.setLocation( leftPadding, yTop);
}
/**
 * Returns whether the required fields are filled; the OK button is enabled accordingly.
 * You may override this method to check further required fields.
 */
protected boolean areRequiredFieldsComplete() {
	String nameText = nameEditField.getDelegate().getText();
	// A name that is only whitespace counts as missing, so OK stays disabled.
	return !(nameText == null || nameText.trim().length() == 0);
}
public AppAbstractRuleActionInfo getRuleActionInfo() {
	return ruleActionInfo;
}
/**
 * 		General service.
 * 		checkOKButton is called from various places, so we encapsulate it inside.
 * 		Just this call is final, but required fields check is not and may
 * 		be changed in subclass.
 */
private final void checkOKButton() {
	// Private and final so every caller uses the same rule, while subclasses change the outcome
	// only by overriding areRequiredFieldsComplete.
	getButtonOK().setEnabled(areRequiredFieldsComplete());
}
protected void doLayout() {
	Point sz = getClientSize();
	clientWidth = sz.x;

	layoutWide(nameEditField, topPadding);
	// The disabled checkbox is placed below the name field; getHeaderBottom returns its bottom so
	// subclasses can lay their controls out under it.
	layoutLeft(actionDisabledField, nameEditField.getBottom() + verticalSpacing);
}
protected void onRequiredFieldsEdited(Object sender, Event ev) {
	requiredFieldsEdited();
}
/**
 * This method correctly initializes controls which don't belong to any intelligent and have no delayed
 * initialization from the info.
 */
protected void initializeFromInfo() {
	nameEditField.setValue(ruleActionInfo.getName());
	actionDisabledField.setValue(new Boolean(!ruleActionInfo.isEnabled()));
}
/**
 * Creates a new info with initial values for a new action.
 * The constructor assigns it a new ID.
 */
protected abstract AppAbstractRuleActionInfo createNewRuleActionInfo();
}
