/*
 * Dialog in which the user builds an AppValueContainer in one of three ways, each behind a radio
 * button: a fixed value typed into an update-value field, an attribute path picked from a chooser,
 * or a value function picked from a combo box. A function's value and its one or two parameters
 * are each filled through a nested AppValueDialog. The constructor lays out the controls, then
 * init picks the first allowed mode, fills the attribute chooser and the function list, and clears
 * the function inputs. Every change of mode, function or input runs valueFilled, which sets the OK
 * button and, once the input is complete, builds a preview value through createValue(false) to
 * show the function description. Clicking OK runs createValue(true), callers read the result with
 * getValue, and the related-item-values check box switches the chooser between aei and rei.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.functions.AppValueContainer;
import com.hp.ifc.rep.functions.AppValueFunction;
import com.hp.ifc.rep.functions.AppValueFunctionEnum;
import com.hp.ifc.rep.functions.AppValueFunctionInfo;
import com.hp.ifc.rep.functions.AppValueFunctionParameter;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppChooseAttributeField;
import com.hp.ifc.ui.fld.AppDeltaDateTimeField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppNumberField;
import com.hp.ifc.ui.fld.AppTreeField;
import com.hp.ifc.ui.fld.AppUpdateValueField;
import com.hp.ifc.wf.AppSession;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.RadioButton;

import java.util.Vector;

/**
 * Specialized <code>Form</code> that allows the user to provide
 * a <code>AppValueContainer</code>.
 *
 */
public class AppValueDialog extends AppDialog {

	/**
	 * Result of the dialog. setValue sets it, and every createValue call rebuilds it, including
	 * the preview built while the user edits, so getValue returns the last value built.
	 */
	private AppValueContainer	vcValue = null;

	/**
	 * Functions offered in cbFunctions. Entry i here is combo item i + 1, because item 0 is the
	 * blank entry added by fillFunctionList.
	 */
	private AppValueFunction[]			vfi = null;
	/**
	 * Function picked in cbFunctions or loaded by setValue. Its parameters and valueNeeded decide
	 * which function rows are enabled.
	 */
	private AppValueFunction			selectedFunction = null;
	/**
	 * Parameters of selectedFunction. Lengths 0, 1 and 2 are handled by functionTypeChanged and
	 * setFunctionEnabled.
	 */
	private AppValueFunctionParameter[]	parameters = null;
	private AppEntityInfo		aei = null;
	private AppAttributeInfo	ai = null;
	/**
	 * Type code used for the fixed value field, the function list and attribute filtering. Codes
	 * 10 and 8 get special handling in the attribute checks, and codes 0 and 8 share the function
	 * list for 8.
	 */
	public int		iPrimitiveType = -1;
	/**
	 * Set as the chooser's entity info instead of aei while the related check box is checked, and
	 * handed on to nested dialogs in related mode.
	 */
	private AppEntityInfo		rei = null; //related entity info

	private AppDictionary dictionary = AppDictionary.getInstance();

	/**
	 * Allowed flags from the constructor. init checks the first allowed mode, and valueTypeChanged
	 * passes these flags as the can-be-chosen argument, so a disallowed radio button stays
	 * disabled.
	 */
	private boolean bFunctionAllowed = true;
	private boolean bFixedValueAllowed = true;
	private boolean bAttributeAllowed = true;

	private final Control lDescriptionPane;
	private Edit eDescriptionPane;

	/**
	 * Values chosen in the nested dialogs for the first parameter, the second parameter and the
	 * function value. Each is null until chosen and reset to null by enableParameters or
	 * enableFunctionValue, and a null one blocks OK while its button is enabled.
	 */
	private AppValueContainer vcParameter1 = null;
	private AppValueContainer vcParameter2 = null;
	private AppValueContainer vcFunctionValue = null;

    private RadioButton rbAttribute = AppUIManager.createRadioButton(2464153907L);
	private RadioButton rbFixedValue = AppUIManager.createRadioButton(474546207L);
	private RadioButton rbFunction = AppUIManager.createRadioButton(281484583371089L);
    private CheckBox cbRelatedItemValues = AppUIManager.createCheckBox(985726977L);

	/**
	 * Id put first in the attribute path when OK is clicked in related mode, and recognised as
	 * that prefix when createValue strips a path for the preview.
	 */
	private AppOID relatedAttributeId;

	private final AppUpdateValueField uvFixedValue;

	private final Control lChooseAttribute;
	private final AppChooseAttributeField bChooseAttribute = new AppChooseAttributeField(false);

	private final GroupBox gbFunction = new GroupBox();
	private final Control lFunctions; private final ComboBox cbFunctions;
	private final Control lFunctionValue; private final AppEditField efFunctionValue; private final AppButton btFunctionValue;
	private final Control lParameter1; private final AppEditField efParameter1; private final AppButton btParameter1Value;
	private final Control lParameter2; private final AppEditField efParameter2; private final AppButton btParameter2Value;
   
    /**
     * WFC handlers bound by method name, so each string must match the name of the private handler
     * method it targets.
     */
    private final EventHandler ehUseRelatesItemValues = new EventHandler(this, "useRelatesItemValues");
    private final EventHandler ehValueTypeChanged = new EventHandler(this, "valueTypeChanged");
    private final EventHandler ehOpenValueDialogParam1 = new EventHandler(this, "openValueDialogParam1");
    private final EventHandler ehOpenValueDialogParam2 = new EventHandler(this, "openValueDialogParam2");
    private final EventHandler ehOpenValueDialogValue = new EventHandler(this, "openValueDialogFunctionValue");
    private final EventHandler ehFunctionTypeChanged = new EventHandler(this, "functionTypeChanged");
    private final EventHandler ehValueFilled = new EventHandler(this, "valueFilled");
    private final EventHandler ehOkClicked = new EventHandler(this,"createValue");
    
	/**
	 * Deepest level at which getAttributesForChooser still descends into reference attributes.
	 * Starting at level 0, chooser paths hold at most three OIDs.
	 */
	private static final int MAX_MENU_DEPTH = 2;

	private final AppSession session;

	/**
	 * @return The defined Value.
	 */
	public AppValueContainer getValue() {
		return vcValue;
	}

	/**
	 * When true, the chooser filters attributes by the dialog's type code; when false, by
	 * isAttributeValid against ai. Nested dialogs always pass true.
	 */
	private final boolean bFillFieldSelectorByType;

	/**
	 * Current related mode. It starts from the constructor argument and then follows the check box
	 * through useRelatesItemValuesNotHandler.
	 */
	private boolean bRelated;

	/**
	 * Config the Dialog so that the fixed value is disabled.
	 *
	 * @param bEnabled False to disable the field
	 * @param bCanBeChoosen If the fixed value RadioButton can be chosen
	 */
	public void setFixedValueEnabled(boolean bEnabled, boolean bCanBeChoosen) {
		// Selectability of the radio button and editability of the field are set separately, so a
		// mode can stay choosable while its field is greyed out until its radio is checked.
		rbFixedValue.setEnabled(bCanBeChoosen);
		uvFixedValue.setEnabled(bEnabled);
	}

	/**
	 * Config the Dialog so that the function value is disabled.
	 *
	 * @param bEnabled False to disable the field
	 * @param bCanBeChoosen If the function RadioButton can be chosen
	 */
	public void setFunctionEnabled(boolean bEnabled, boolean bCanBeChoosen) {
		// Only rows the current function uses are switched on. Rows for unused parameters keep the
		// disabled state enableParameters gave them.
		this.rbFunction.setEnabled(bCanBeChoosen);
		lFunctions.setEnabled(bEnabled);
		cbFunctions.setEnabled(bEnabled);
		if ((this.parameters != null) && (this.parameters.length == 1)) {
			lParameter1.setEnabled(bEnabled);
			btParameter1Value.setEnabled(bEnabled);
			btParameter1Value.setReadonly(!bEnabled);
		}
		if ((this.parameters != null) && (this.parameters.length == 2)) {
			lParameter1.setEnabled(bEnabled);
			btParameter1Value.setEnabled(bEnabled);
			btParameter1Value.setReadonly(!bEnabled);
			lParameter2.setEnabled(bEnabled);
			btParameter2Value.setEnabled(bEnabled);
			btParameter2Value.setReadonly(!bEnabled);
		}
		// The function value row is touched only when the selected function needs a value.
		if ((this.selectedFunction != null) && (this.selectedFunction.valueNeeded())) {
			lFunctionValue.setEnabled(bEnabled);
			btFunctionValue.setEnabled(bEnabled);
			btFunctionValue.setReadonly(!bEnabled);
		}
        // Rechecks the OK button, because switching modes changes which inputs are required.
        this.valueFilled(null, null);
	}

    /**
     * Handler for the function combo box. Index 0 is the blank entry and clears the function value
     * and both parameters. Any other index maps to the vfi entry one lower, e.g. index 3 selects
     * vfi[2], and enables the value row and one parameter row per parameter.
     */
    private void functionTypeChanged(Object sender, Event args) {
        if (this.cbFunctions.getSelectedIndex() <= 0) {   
            this.enableFunctionValue(false);
            this.enableParameters(false, null, false, null);
        }
        else {
            if ((this.vfi != null) && (this.cbFunctions.getSelectedIndex() > 0)) {
                this.selectedFunction = this.vfi[this.cbFunctions.getSelectedIndex() - 1];
                this.parameters = this.selectedFunction.getParameters();
                this.enableFunctionValue(this.selectedFunction.valueNeeded());
                int iParamCount = 0;
                if (this.parameters != null)
                    iParamCount = this.parameters.length;
                // A count above two matches no case, so no parameter row is changed for it.
                switch (iParamCount) {
                    case 0 :
                        this.enableParameters(false, null, false, null);
                        break;
                    case 1 :
                        this.enableParameters(true, this.parameters[0].getLabelText(), false, null);
                        break;
                    case 2 :
                        this.enableParameters(true, this.parameters[0].getLabelText(), true, this.parameters[1].getLabelText());
                        break;
                }
            }
        }
        // Drops the previous function's description. valueFilled writes a new one only once the
        // input is complete.
        this.eDescriptionPane.setText("");
        this.valueFilled(sender, args);
    }

	/**
	 * Sets the value shown in the dialog.
	 *
	 * @param vcValue The value
	 */
	public void setValue(AppValueContainer vcValue) {
	    // Loads an existing value into the controls. The mode comes from the first of attribute,
	    // object value or function info that is set, checked in that order.
	    this.vcValue = vcValue;
	    if (vcValue != null) {
        	//init the Dialog
	        this.bURIVStateChangeByUser = false;
        	this.cbRelatedItemValues.setChecked(vcValue.getUseRelatedItemValues());
            this.bURIVStateChangeByUser = true;

        	if (vcValue.getAttribute() != null) {
        		rbAttribute.setChecked(true);
        		bChooseAttribute.setAttribute(vcValue.getAttribute());
        	}
        	else if (vcValue.getObjectValue() != null) {
        		rbFixedValue.setChecked(true);
                uvFixedValue.setValue(vcValue.getObjectValue());
        	}
        	else if (vcValue.getFunctionInfo() != null) {
                rbFunction.setChecked(true);
                AppValueFunctionInfo afi = vcValue.getFunctionInfo();
        		this.selectedFunction = afi.getFunction();
                Object[] itemsInfo = this.cbFunctions.getItems();
                // Starts at 1 to skip the blank entry. Items are matched by toString, and if none
                // matches the combo keeps its selection.
                for (int i = 1; i < itemsInfo.length; i++) {
                	if (itemsInfo[i].toString().equals(selectedFunction.toString()))
                		this.cbFunctions.setSelectedIndex(i);
                }
                this.parameters = this.selectedFunction.getParameters();
                // Read after the combo selection, because selecting an item runs
                // functionTypeChanged, which resets these three values to null.
                this.vcFunctionValue = afi.getValue();
                this.vcParameter1 = afi.getParameter1();
                this.vcParameter2 = afi.getParameter2();
                String labelplaceholder1 = "";
                String labelplaceholder2 = "";
                String labelplaceholder3 = "";

                // A missing parameter or value is shown as empty text in its read-only field.
                if (this.vcParameter1 == null)
                    labelplaceholder1 = "";
                else
                    labelplaceholder1 = this.vcParameter1.toString(this.session);
                if (this.vcParameter2 == null)
                    labelplaceholder2 = "";
                else
                    labelplaceholder2 = this.vcParameter2.toString(this.session);
                if (this.vcFunctionValue == null)
                    labelplaceholder3 = "";
                else
                    labelplaceholder3 = this.vcFunctionValue.toString(this.session);


                ((AppAbstractDataField)(this.efParameter1)).setValue(labelplaceholder1);
                ((AppAbstractDataField)(this.efParameter2)).setValue(labelplaceholder2);
                ((AppAbstractDataField)(this.efFunctionValue)).setValue(labelplaceholder3);
        	}
	    }
	    // Runs even for a null value, so the OK button matches whatever the controls now hold.
	    this.valueFilled(null, null);
	}

	/**
	 * Creates a new ValueDialog
	 * 
	 * @param aei          The dialog is executed in the context of this <code>AppEntityInfo</code>
	 * @param iPrimitiveType The type of the Value
	 * @param ai           The attribute refering to this value
	 * @param bFunctionAllowed Indicates if function will be enabled
	 * @param bFixedValueAllowed Indicates if fixed values will be enabled
	 * @param bAttributeAllowed Indicates if choosing an attribute will be enabled
	 * @param sTitle       Sets the title used in Dialog's caption
	 * @param filterAttribute the AppOID[] with attribute oids which will
	 * filter supported attributes fieldinfo[] for the Dialog chooser fld or null
	 * @param bFillFieldSelectorByType If true the selector only shows attributes with the type of the start parameter
	 * @param bRelated If true it offers the related point of view to the user
	 * @param attr the related attribute id, used only if bRelated is true, or null
	 * @param rei the related <code>EntityInfo</code>
	 */
	public AppValueDialog(AppEntityInfo aei, int iPrimitiveType, AppAttributeInfo ai,
						  boolean bFunctionAllowed, boolean bFixedValueAllowed,
						  boolean bAttributeAllowed,
						  String sTitle, AppOID[] filterAttribute,
						  boolean bFillFieldSelectorByType, boolean bRelated,
						  AppOID attr,
						  AppEntityInfo rei) {
		// Stores the context, then lays out each control relative to the one above it. The shared
		// session renders values as text.
		super();
      
        this.session = AppUIManager.getSession();

		this.ai = ai;
		this.aei = aei;
		this.rei = rei;
		this.iPrimitiveType = iPrimitiveType;
		this.bFunctionAllowed = bFunctionAllowed;
		this.bAttributeAllowed = bAttributeAllowed;
		this.bFixedValueAllowed = bFixedValueAllowed;
		this.filterAttribute = filterAttribute;
		this.bFillFieldSelectorByType = bFillFieldSelectorByType;
		this.bRelated = bRelated;
		this.relatedAttributeId = attr;

        setTitle(sTitle);
        setHelpContextID(21);
		this.setWidth(500);
		this.setHeight(510);

  		cbRelatedItemValues.setLocation(10,10);
  		cbRelatedItemValues.setWidth(400);
		cbRelatedItemValues.addOnCheckedChanged(this.ehUseRelatesItemValues);
		cbRelatedItemValues.setText(dictionary.getLabelText(281478313280295L));
		// With the flag cleared, the checked-changed handler, if it runs here, skips its
		// confirmation branch without reading cbFunctions, which is not created until later in
		// this constructor.
		this.bURIVStateChangeByUser = false;
        cbRelatedItemValues.setChecked(this.bRelated);
		this.bURIVStateChangeByUser = true;
        // Without related mode the check box stays disabled, so the user cannot switch it on in
        // this dialog.
        if (!this.bRelated)
		    cbRelatedItemValues.setEnabled(false);

		//Fixed value
		rbFixedValue.setLocation(cbRelatedItemValues.getLeft(), cbRelatedItemValues.getBottom() + 7);
  		rbFixedValue.setWidth(15);
        rbFixedValue.addOnCheckedChanged(this.ehValueTypeChanged);
        // The field is built from the dialog's type code and ai. Both value and text changes rerun
        // valueFilled, so OK follows typing.
        this.uvFixedValue = new AppUpdateValueField(this.iPrimitiveType, ai);
		this.uvFixedValue.setLocation(rbFixedValue.getRight() + 10, rbFixedValue.getTop() + 2);
  		this.uvFixedValue.setTabStop(true);
  		this.uvFixedValue.setFieldWidth(432);
  		this.uvFixedValue.addOnValueChanged(this.ehValueFilled);
        this.uvFixedValue.addOnTextChanged(this.ehValueFilled);
        this.uvFixedValue.setLabelText(dictionary.getLabelText(281478670254288L));
 		//Dialog attribute	
		rbAttribute.setLocation(rbFixedValue.getLeft(), rbFixedValue.getBottom() + 7);
  		rbAttribute.setWidth(rbFixedValue.getWidth());
		rbAttribute.addOnCheckedChanged(this.ehValueTypeChanged);

		lChooseAttribute = new Label();
		lChooseAttribute.setText(dictionary.getLabelText(104L));
		lChooseAttribute.setSize(150, 15);
		this.bChooseAttribute.setLabel(lChooseAttribute);
		this.bChooseAttribute.setLocation(rbAttribute.getRight() + 10, rbAttribute.getTop());
		this.bChooseAttribute.setTabStop(true);
		this.bChooseAttribute.setWidth(430);
		// The chooser starts enabled or disabled according to the allowed flag. valueTypeChanged
		// later ties it to the attribute radio.
		this.bChooseAttribute.setEnabled(bAttributeAllowed);
        this.bChooseAttribute.addOnValueChanged(this.ehValueFilled);
		
		//Dialog function
		rbFunction.setLocation(rbAttribute.getLeft(), rbAttribute.getBottom() + 10);
  		rbFunction.setWidth(rbAttribute.getWidth());
        rbFunction.addOnCheckedChanged(this.ehValueTypeChanged);
		rbFunction.setEnabled(bFunctionAllowed);

		gbFunction.setLocation(rbFunction.getRight() + 5, rbFunction.getTop());
		gbFunction.setTabStop(false);
		gbFunction.setSize(450, 130);
		
		lFunctions = new Label();
		lFunctions.setText(dictionary.getLabelText(281484583371089L));
		lFunctions.setLocation(10, 20);
		lFunctions.setSize(100, 15);
		lFunctions.setAnchor(5);

		cbFunctions = new ComboBox();
  		cbFunctions.setWidth(328);
		cbFunctions.setLocation(lFunctions.getRight(), lFunctions.getTop() - 3);
        cbFunctions.addOnSelectedIndexChanged(this.ehFunctionTypeChanged);
		cbFunctions.setStyle(2);
		
		lFunctionValue = new Label();
		lFunctionValue.setText(dictionary.getLabelText(474546207L));
		lFunctionValue.setLocation(lFunctions.getLeft(), lFunctions.getBottom() + 10);
		lFunctionValue.setSize(100, 15);
		lFunctionValue.setAnchor(5);

		// The function value and parameter fields are read-only. They are filled only from the
		// values chosen through their buttons' nested dialogs.
		efFunctionValue = new AppEditField();
		efFunctionValue.setLabel(null);
  		efFunctionValue.setLocation(lFunctionValue.getRight(), lFunctionValue.getTop());
  		efFunctionValue.setTabStop(true);
  		efFunctionValue.setWidth(303);
		efFunctionValue.setReadonly(true);

		btFunctionValue = new AppButton();
		btFunctionValue.setImage(AppUIManager.getIcon("Item",2,false));
		btFunctionValue.setHeight(efFunctionValue.getHeight());
		btFunctionValue.setLocation(efFunctionValue.getRight() + 5, efFunctionValue.getTop());
		btFunctionValue.setWidth(20);
		btFunctionValue.addOnClick(this.ehOpenValueDialogValue);
		
		lParameter1 = new Label();
		lParameter1.setText("");
		lParameter1.setLocation(lFunctionValue.getLeft(), lFunctionValue.getBottom() + 10);
		lParameter1.setSize(100, 15);
		lParameter1.setAnchor(5);

		efParameter1 = new AppEditField();
		efParameter1.setLabel(null);
  		efParameter1.setLocation(lParameter1.getRight(), lParameter1.getTop());
  		efParameter1.setSize(efFunctionValue.getWidth(), 20);
		efParameter1.setAnchor(5);
		efParameter1.setReadonly(true);

		btParameter1Value = new AppButton();
		btParameter1Value.setImage(AppUIManager.getIcon("Item",2,false));
		btParameter1Value.setHeight(efFunctionValue.getHeight());
		btParameter1Value.setLocation(efParameter1.getRight() + 5, efParameter1.getTop());
		btParameter1Value.setWidth(20);
		btParameter1Value.addOnClick(this.ehOpenValueDialogParam1);

		lParameter2 = new Label();
		lParameter2.setText("");
		lParameter2.setLocation(lParameter1.getLeft(), lParameter1.getBottom() + 10);
		lParameter2.setSize(100, 15);
		lParameter2.setAnchor(5);

		efParameter2 = new AppEditField();
		efParameter2.setLabel(null);
  		efParameter2.setLocation(lParameter2.getRight(), lParameter2.getTop());
  		efParameter2.setSize(efFunctionValue.getWidth(), 20);
		efParameter2.setAnchor(5);
		efParameter2.setReadonly(true);

		btParameter2Value = new AppButton();
		btParameter2Value.setImage(AppUIManager.getIcon("Item",2,false));
		btParameter2Value.setHeight(efFunctionValue.getHeight());
		btParameter2Value.setLocation(efParameter2.getRight() + 5, efParameter2.getTop());
		btParameter2Value.setWidth(20);
		btParameter2Value.addOnClick(this.ehOpenValueDialogParam2);

		// The function label, combo, value row and both parameter rows live inside the group box.
		gbFunction.setNewControls(new Control[]{
			lFunctions, cbFunctions, 
			lFunctionValue, efFunctionValue, btFunctionValue,
			lParameter1, efParameter1, btParameter1Value, 
			lParameter2, efParameter2, btParameter2Value});
		
		lDescriptionPane = new Label();
		lDescriptionPane.setText(dictionary.getLabelText(281478448481065L));
		lDescriptionPane.setLocation(10, gbFunction.getBottom() + 10);
		lDescriptionPane.setSize(100, 15);
		lDescriptionPane.setAnchor(5);

		eDescriptionPane = new Edit();
		eDescriptionPane.setMultiline(true);
		eDescriptionPane.setScrollBars(3);
		eDescriptionPane.setReadOnly(true);
		eDescriptionPane.setLocation(10, lDescriptionPane.getBottom() + 5);
		eDescriptionPane.setHeight(180);
		eDescriptionPane.setWidth(470);
		eDescriptionPane.setAnchor(5);
		eDescriptionPane.setParent(this);
		
		this.setNewControls(new Control[]{cbRelatedItemValues,
   	                                      rbFixedValue, uvFixedValue,
									      rbAttribute, bChooseAttribute, 
									      rbFunction, gbFunction,  
									      this.lDescriptionPane, this.eDescriptionPane
									      });
		// init runs only after every control exists, because it fills the chooser and combo and
		// resets the function rows. The OK handler is registered afterwards, and OK is disabled
		// last, so the dialog opens with OK off whatever init's events did.
		this.init();

		//register EventHandler for ok button
    	this.getButtonOK().addOnClick(this.ehOkClicked);
    	((Control)this.getButtonOK()).setEnabled(false);


     }//end ValueDialog constructor


    /**
     * Shared handler for the three radio buttons. Each section is enabled only while its radio is
     * checked, and each radio stays choosable only if its mode is allowed; setFunctionEnabled,
     * called last, reruns valueFilled.
     */
    private void valueTypeChanged(Object sender, Event args){
        this.setAttributeEnabled(this.rbAttribute.getChecked(), this.bAttributeAllowed);
        this.setFixedValueEnabled(this.rbFixedValue.getChecked(), this.bFixedValueAllowed);
        this.setFunctionEnabled(this.rbFunction.getChecked(), this.bFunctionAllowed);
    }

    /**
     * isOKEnabled starts true, and each mode clears it when its input is missing. The final
     * setEnabled applies it and overrides the earlier setEnabled(true) calls, and complete input
     * also refreshes the preview and description.
     */
    private void valueFilled(Object sender, Event args){
	    boolean isOKEnabled = true;

		// Attribute mode needs a chosen path. If neither radio is checked, OK stays enabled.
		if (rbAttribute.getChecked()) {
			if (bChooseAttribute.getAttribute() != null) {
                ((Control)this.getButtonOK()).setEnabled(true);
            }
			else
                isOKEnabled = false;
		}
		else if (rbFixedValue.getChecked()) {
            // For a number field on a text attribute, any value below 1 is raised to 1. This
            // runs on every edit, so typing 0 becomes 1 at once.
            if ((this.uvFixedValue.getDataField()) instanceof AppNumberField &&
                (this.ai.getPrimitiveType() == AppPrimitiveTypeEnum.ptText) ) {
            //the value is integer
                Object value = this.uvFixedValue.getValue();
                if (value != null) {
                    int valueInt = ((Integer)value).intValue();
                    if (valueInt < 1)
                        this.uvFixedValue.setValue(new Integer(1));
                    }
                }

		    String actValue = "";

            // When the delegate is a plain Edit, the check uses its text, so blank or
            // whitespace-only text keeps OK off. The delta date-time, tree and edit field kinds
            // are checked by getValue instead.
            IAppDataField updateValueFld = this.uvFixedValue.getDataField();
			if (this.uvFixedValue.getDelegate() instanceof com.ms.wfc.ui.Edit &&
				!(updateValueFld instanceof AppDeltaDateTimeField) &&
				!(updateValueFld instanceof AppTreeField) &&
				!(updateValueFld instanceof AppEditField) ){
				actValue = ((com.ms.wfc.ui.Edit)this.uvFixedValue.getDelegate()).getText();
				if(actValue != null && !actValue.trim().equals("")){
				    ((Control)this.getButtonOK()).setEnabled(true);
                }
				else {
                    isOKEnabled = false;
                }
    		}
			else if (this.uvFixedValue.getValue() != null) {
			    ((Control)this.getButtonOK()).setEnabled(true);
            }
			else {
			    isOKEnabled = false;
            }
		}
		else if (rbFunction.getChecked()) {
			// Index 0 is the blank entry, so no function is chosen yet.
			if (this.cbFunctions.getSelectedIndex() <= 0)
				isOKEnabled = false;
			else {
				// A missing parameter or value blocks OK only while its button is enabled, that
				// is, only when the selected function uses it.
				if ((this.vcParameter1 == null) && (btParameter1Value.getEnabled()))
				    isOKEnabled = false;
				if ((this.vcParameter2 == null) && (btParameter2Value.getEnabled()))
				    isOKEnabled = false;
				if ((this.vcFunctionValue == null) && (this.btFunctionValue.getEnabled()))
				    isOKEnabled = false;
			}
		}
        // The preview is built only from complete input, since createValue reads every control of
        // the checked mode.
        if (isOKEnabled)
            this.fillDescription(this.session);

        ((Control)this.getButtonOK()).setEnabled(isOKEnabled);      
   }

	/**
	 * Decides whether attribute ato may be offered when the dialog's attribute is afrom. The type
	 * match counts only when afrom is boolean, date, text or number; otherwise both need system
	 * type 372965377L and entity-to infos with equal ids, which accepts them without the type
	 * check.
	 */
	private boolean isAttributeValid(AppAttributeInfo afrom, AppAttributeInfo ato) {
		boolean bValidType = false;
		// Type 10 accepts any attribute, and type 8 also accepts number attributes.
		// Class names are compared by reference, and a mismatch is ignored for dates, texts and
		// booleans.
		if ((this.iPrimitiveType == 10) ||
			((((afrom.getPrimitiveType() == ato.getPrimitiveType()) || //primitive type match
			   (this.iPrimitiveType == 8 &&
			    ato.getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber)) &&
			  (afrom.getJavaType() == ato.getJavaType()) && //java type match
			  ((afrom.getTypeClassName() == ato.getTypeClassName()) || //type class name match
			   (afrom.getPrimitiveType() == AppPrimitiveTypeEnum.ptText) ||
			   (afrom.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate) ||
			   (afrom.getPrimitiveType() == AppPrimitiveTypeEnum.ptBoolean)))))
			bValidType = true;
		//check for entity info match
		if (afrom != null) {
			if (((afrom.getPrimitiveType() == AppPrimitiveTypeEnum.ptBoolean) ||
				 (afrom.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate) ||
				 (afrom.getPrimitiveType() == AppPrimitiveTypeEnum.ptText) ||
				 (afrom.getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber)) &&
				bValidType)
				return true;
			else if ((afrom.getSystemType() == 372965377L) &&
				 (ato.getSystemType() == 372965377L) &&
				 (afrom.getEntityToInfo() != null) &&
				 (ato.getEntityToInfo() != null))
				if (afrom.getEntityToInfo().getID().equals
					(ato.getEntityToInfo().getID())) 
					return true;
		}
		return false;
	}

	/**
	 * Lists ei's attributes, sorted, each as an OID path from the start entity: parent path [A]
	 * with attribute B gives [A, B]. Dependent attributes are left out, and null is returned when
	 * ei or ai is null.
	 */
	private AppFieldInfo[] getAttributesForChooser(AppEntityInfo ei, AppAttributeInfo ai, AppOID[] filterAttribute, AppOID[] parentAttribute, int iMenuDepth) {
		if (ei != null && ai != null) {
			Vector vvfi = new Vector();
			AppAttributeInfo[] attrInfo = ei.getAttributes();
			com.hp.ifc.util.AppArrays.sort(attrInfo);
			for (int j = 0; j < attrInfo.length; j++) {
				AppOID[] oid = new AppOID[]{attrInfo[j].getID()};
				// Copies the parent path and appends this attribute's id, so each entry names the
				// full route from the start entity.
				if (parentAttribute != null) {
					int length = parentAttribute.length;
					oid = new AppOID[length+1];
					for (int l=0;l<length;l++)
						oid[l] = parentAttribute[l];
					oid[length] = attrInfo[j].getID();
				}
				// Filtering by type code accepts any attribute for type 10, an exact type match,
				// or a number attribute when the type is 8.
				if (this.bFillFieldSelectorByType) {
					boolean bValidType = false;
					if (this.iPrimitiveType == 10 ||
						attrInfo[j].getPrimitiveType() == iPrimitiveType ||
						(iPrimitiveType == 8 && attrInfo[j].getPrimitiveType() == AppPrimitiveTypeEnum.ptNumber)){
						bValidType = true;
					}
					if (bValidType && (attrInfo[j].isDependent() == false)) {
						vvfi.addElement(new AppFieldInfo(oid));
					}
				}
				else if (this.isAttributeValid(ai, attrInfo[j]) &&
						 (attrInfo[j].isDependent() == false)) {
					vvfi.addElement(new AppFieldInfo(oid));
				}
				// Attributes of system type 372965377L are followed into their entity-to info one
				// level deeper, even when they were not listed themselves. Level 0 recurses to 1
				// and 1 recurses to 2, where recursion stops.
				if ((attrInfo[j].getSystemType() == 372965377L) &&
					(iMenuDepth < MAX_MENU_DEPTH)) {
					AppFieldInfo[] ifi = this.getAttributesForChooser(
												attrInfo[j].getEntityToInfo(), 
												ai,
												filterAttribute,
												oid,
												iMenuDepth + 1);
					// The recursive call returns null when the target entity info is null, in
					// which case nothing is added.
					if (ifi != null)
						for (int k = 0; k < ifi.length; k++)
							vvfi.addElement(ifi[k]);
				}
			}
			// Nothing matching gives an empty array, which fillAttributeChooser treats like null.
			AppFieldInfo[] ifi = new AppFieldInfo[vvfi.size()];
			vvfi.copyInto(ifi);
			return ifi;
		}
		return null;
	}

	/**
	 * Builds the preview value and shows a description only for a function value. For other values
	 * the pane keeps its current text.
	 */
	private void fillDescription(AppSession session) {
		this.createValue();
	    	if ((this.vcValue != null) && (this.vcValue.getFunctionInfo() != null)) {
	    	this.eDescriptionPane.setText(this.vcValue.getFunctionInfo().getDescriptionText(true, 0, session));
	    }
	}

	/**
	 * Always clears the stored function value and its field, so switching functions never carries
	 * a value over.
	 */
	private void enableFunctionValue(boolean bEnabled) {
		this.vcFunctionValue = null;
		lFunctionValue.setEnabled(bEnabled);
		this.btFunctionValue.setEnabled(bEnabled);
		this.btFunctionValue.setReadonly(!bEnabled);
		((AppAbstractDataField)(this.efFunctionValue)).setValue(null);
	}

    /**
     * OK handler. It passes true, so in related mode the chosen path gets its full prefix.
     */
    private void createValue(Object s, Event ev){
    	this.createValue(true);
    }

	/**
	 * Preview variant used by fillDescription. In related mode it strips the prefix instead of
	 * adding it.
	 */
	private void createValue(){
		this.createValue(false);
	}

	/**
	 * Builds vcValue from the checked mode. With no radio checked, vcValue keeps its previous
	 * content.
	 */
	private void createValue(boolean bCalledOnOK){
		if (rbAttribute.getChecked()) {
			AppOID[] oids = this.bChooseAttribute.getAttribute();
			if (this.bRelated && (this.relatedAttributeId != null)) { //if it is called related to
				if (bCalledOnOK) {
					// Example: filterAttribute of length 3 and oids of length 2 give 1 + 2 + 2 = 5
					// entries, [related id, f0, f1, o0, o1]. The last filter entry is not copied.
					int attributesCount = 1 + (this.filterAttribute.length - 1) + oids.length;
					AppOID[] newAttributes = new AppOID[attributesCount]; 
					newAttributes[0] = this.relatedAttributeId;
					System.arraycopy(this.filterAttribute, 0, newAttributes, 1, this.filterAttribute.length - 1);
					System.arraycopy(oids, 0, newAttributes, 1 + this.filterAttribute.length - 1, oids.length);
					this.vcValue = new AppValueContainer(newAttributes, this.ai.getID());
				}
				else {
					// The prefix added on OK is 1 + (length - 1), which equals
					// filterAttribute.length entries. A path of 5 with a filter of 3 keeps the 2
					// entries from index 3, and these are written back into the chooser.
					if (oids[0].equals(this.relatedAttributeId)) {
						AppOID[] newAttributes = new AppOID[oids.length - this.filterAttribute.length];
						System.arraycopy(oids, this.filterAttribute.length ,newAttributes, 0, newAttributes.length);
						this.vcValue = new AppValueContainer(newAttributes, this.ai.getID());
						this.bChooseAttribute.setAttribute(newAttributes);
					}
					else{
						this.vcValue = new AppValueContainer(oids, this.ai.getID());
					}
				}
			}
			else { //not related to
				this.vcValue = new AppValueContainer(oids, this.ai.getID());
			}
        }
		else if (rbFixedValue.getChecked()) {
			Object oValue = this.uvFixedValue.getValue();
			// The fixed value is stored together with the dialog's type code.
			this.vcValue = new AppValueContainer(oValue, this.ai.getID(), iPrimitiveType);
		}
		else if (rbFunction.getChecked()) {
			// Combines the selected function with the three values chosen in the nested dialogs.
			// Unused ones stay null.
			AppValueFunctionInfo afi = new AppValueFunctionInfo(this.vcFunctionValue, this.selectedFunction, this.vcParameter1, this.vcParameter2);
			this.vcValue = new AppValueContainer(afi, this.ai.getID());
		}
		// Copies the check box state into the new value, so the result records whether related
		// item values are used.
		this.vcValue.setUseRelatedItemValues(this.cbRelatedItemValues.getChecked());
        if (this.vcValue != null)
            ((Control)this.getButtonOK()).setEnabled(true);
	}
	
	/**
	 * Passes the title to AppUIManager.getLabelText with label id 281478433014084L and uses the
	 * result as the form text.
	 */
	private void setTitle(String str) {
		super.setText(AppUIManager.getLabelText(281478433014084L,str));
	}

	/**
	 * Applies the check box state to the current value and to bRelated, then refills the chooser,
	 * which clears any chosen attribute.
	 */
	private void useRelatesItemValuesNotHandler() {
		if (this.vcValue != null)
			this.vcValue.setUseRelatedItemValues(this.cbRelatedItemValues.getChecked());
		this.bRelated = this.cbRelatedItemValues.getChecked();
		this.reinit();
	}
	
    /**
     * Opens a nested dialog for the second parameter, typed and restricted by parameters[1]. Fixed
     * values are always allowed there, and the chooser is filtered by type.
     */
    private void openValueDialogParam2 (Object s, Event ev){
        AppValueDialog vd = null;
        String dialogText = this.selectedFunction.toString() + " (" + lParameter2.getText() + ")";
        // In related mode, the filter path, related attribute id and rei are handed on, so the
        // nested chooser builds paths the same way; otherwise nulls are passed.
        if (this.bRelated)
            vd = new AppValueDialog(
                        this.aei,
                        this.parameters[1].getDataType(),
                        this.ai,
                        this.parameters[1].functionAllowed(),
                        true,
                        this.parameters[1].attributeAllowed(),
                        dialogText,
                        this.filterAttribute,
                        true,
                        this.bRelated,
                        this.relatedAttributeId,
                        this.rei);
        else
            vd = new AppValueDialog(
                        this.aei,
                        this.parameters[1].getDataType(),
                        this.ai,
                        this.parameters[1].functionAllowed(),
                        true,
                        this.parameters[1].attributeAllowed(),
                        dialogText,
                        null,
                        true,
                        this.bRelated,
                        null,
                        null);

        // Prefills the nested dialog with the current parameter and disables its related check
        // box, so the nested dialog keeps the related mode passed to it.
        vd.setValue(this.vcParameter2);
        ((Control)vd.cbRelatedItemValues).setEnabled(false);
        // Only a dialog result of 1 replaces the stored value. Any other result keeps the previous
        // value, which is still shown and rechecked if it is not null.
        if (((com.ms.wfc.ui.Form)vd).showDialog() == 1)
            this.vcParameter2 = vd.getValue();
        if (this.vcParameter2 != null){
            ((AppAbstractDataField)(this.efParameter2)).setValue(this.vcParameter2.toString(this.session));
            this.valueFilled(s, ev);
        }
        ((AppAbstractForm)vd).dispose();
        vd = null;
    }

	
	/**
	 * Refills the chooser for the entity chosen by the related check box: rei when checked, aei
	 * otherwise. Layout is suspended during the refill and always resumed in the finally block.
	 */
	private void fillAttributeChooser(){
	    try{
            ((Control)this.bChooseAttribute).suspendLayout();

            // Clears the selection first, since the old path may not exist in the new list.
            this.bChooseAttribute.setAttribute(null);
            AppFieldInfo[] ifi = null;
            if (this.cbRelatedItemValues.getChecked()){
                ((AppAbstractEntityRefField)(this.bChooseAttribute)).setEntityInfo(this.rei);
                ifi = this.getAttributesForChooser(this.rei, this.ai, filterAttribute, null, 0);
            }
            else{
               ((AppAbstractEntityRefField)(this.bChooseAttribute)).setEntityInfo(this.aei);
               ifi = this.getAttributesForChooser(this.aei, this.ai, filterAttribute, null, 0);
            }

        	// With no entries, the attribute mode is locked off, and a checked attribute radio is
        	// moved to fixed value.
        	if (ifi == null || ifi.length < 1) {
        		this.bAttributeChooserIsEmpty = true;
        		this.setAttributeEnabled(false,false);
        		if (this.rbAttribute.getChecked())
        			this.rbFixedValue.setChecked(true);
        	}
        	else
        		this.bAttributeChooserIsEmpty = false;
        	this.bChooseAttribute.setFieldInfo(ifi);
    	}
    	finally{
			((Control)this.bChooseAttribute).resumeLayout();
    	}
	}
	

	/**
	 * The combo handler is detached while the list is rebuilt and reset to index 0, so those
	 * changes do not run functionTypeChanged. Callers reset the function rows themselves.
	 */
	private void fillFunctionList(){
	    this.cbFunctions.removeOnSelectedIndexChanged(this.ehFunctionTypeChanged);
	
	    // Type codes 0 and 8 both get the function list for 8.
	    if (this.isNumberFunction())
	        this.vfi = AppValueFunctionEnum.getValueFunctions(8);
	    else
	        this.vfi = AppValueFunctionEnum.getValueFunctions(this.iPrimitiveType);
	    this.cbFunctions.removeAll();
	    this.cbFunctions.beginUpdate();
	    // The blank first item means no function, which is why vfi is offset by one from the combo
	    // index.
	    this.cbFunctions.addItem("");
	    for (int i = 0; i < this.vfi.length; i++) {
	        this.cbFunctions.addItem(this.vfi[i]);
	    } 
	    this.cbFunctions.endUpdate();
	    this.cbFunctions.setSelectedIndex(0);
	    this.cbFunctions.addOnSelectedIndexChanged(this.ehFunctionTypeChanged);
	}
	
	/**
	 * False while code, not the user, sets the related check box. useRelatesItemValues then skips
	 * its prompt.
	 */
	private boolean bURIVStateChangeByUser = false;
	
	/**
	 * Path prefix from the constructor. In related mode it is copied into paths after the related
	 * attribute id, all but its last entry.
	 */
	private AppOID[] filterAttribute = null;
	
	/**
	 * Set by fillAttributeChooser. While true, setAttributeEnabled keeps the attribute radio and
	 * chooser disabled.
	 */
	private boolean bAttributeChooserIsEmpty = false;
	

	/**
	 * Handler for the related check box. A user change while a function is selected asks for
	 * confirmation, because switching resets the function selection.
	 */
	private void useRelatesItemValues(Object s, Event ev) {
	    if (this.bURIVStateChangeByUser && this.cbFunctions.getSelectedIndex() > 0){
		    if (AppMessageBox.show(dictionary.getLabelText(281478313280295L),
								   1,
								   dictionary.getMessageText(281485928235092L))){
				// Selecting index 0 runs functionTypeChanged, which clears the function value and
				// both parameters before related mode is applied.
				this.cbFunctions.setSelectedIndex(0);
		       this.useRelatesItemValuesNotHandler();
	    	}
	    	else{
	    		// Reverts the check box with the flag cleared, so the handler call the revert
	    		// triggers skips the prompt and just reapplies the restored state.
	    		this.bURIVStateChangeByUser = false;
			    this.cbRelatedItemValues.setChecked(!this.cbRelatedItemValues.getChecked());
		    	this.bURIVStateChangeByUser = true;
	    	}
	    }
	    else{
	    	this.useRelatesItemValuesNotHandler();
		}
	}

	
	/**
	 * Always clears both stored parameters and their fields. Null labels become empty text.
	 */
	private void enableParameters(boolean bEnabled1, String sLabel1, boolean bEnabled2, String sLabel2) {
	    if (sLabel1 == null)
	        sLabel1 = "";
	    if (sLabel2 == null)
	        sLabel2 = "";
		this.vcParameter1 = null;
		this.vcParameter2 = null;
		lParameter1.setEnabled(bEnabled1);
		lParameter1.setText(sLabel1);
		((AppAbstractDataField)(this.efParameter1)).setValue(null);
		this.btParameter1Value.setEnabled(bEnabled1);
		this.btParameter1Value.setReadonly(!bEnabled1);
		lParameter2.setEnabled(bEnabled2);
		lParameter2.setText(sLabel2);
		((AppAbstractDataField)(this.efParameter2)).setValue(null);
		this.btParameter2Value.setEnabled(bEnabled2);
		this.btParameter2Value.setReadonly(!bEnabled2);
	}//end enableParameters

	
	/**
	 * Called when related mode changes. Only the attribute chooser depends on it.
	 */
	private void reinit() {
		fillAttributeChooser();
	}

	
	/**
	 * Checks the first allowed mode in the order fixed value, attribute, function. If none is
	 * allowed, no radio is checked.
	 */
	private void init() {
	    if (this.bFixedValueAllowed)
	    	this.rbFixedValue.setChecked(true);
	    else if (this.bAttributeAllowed)
	    	this.rbAttribute.setChecked(true);
	    else if (this.bFunctionAllowed)
	        this.rbFunction.setChecked(true);
	
	   	// The chooser is filled after the radio choice, so an empty chooser can move a checked
	   	// attribute radio to fixed value.
	   	fillAttributeChooser();
	    fillFunctionList();
	    this.enableParameters(false, null, false, null);
	    this.enableFunctionValue(false);
	}

	/**
	 * Config the Dialog so that attribute is disabled.
	 *
	 * @param bEnabled False to disable the Chooser
	 * @param bCanBeChoosen If the attribute-chooser RadioButton can be chosen
	 */
	public void setAttributeEnabled(boolean bEnabled, boolean bCanBeChoosen) {
		// An empty chooser keeps both disabled, whatever the arguments say.
		if (!this.bAttributeChooserIsEmpty) {
			this.rbAttribute.setEnabled(bCanBeChoosen);
			this.bChooseAttribute.setEnabled(bEnabled);
		}
		else {
			this.rbAttribute.setEnabled(false);
			this.bChooseAttribute.setEnabled(false);
		}
	}
	
	
	 /**
	  * Creates a form in which the user chooses the function value.
	  */
	private void openValueDialogFunctionValue (Object s, Event ev){
	    // The nested dialog uses the function's iOriginatingDateType as its type code, allows all
	    // three modes, and takes the function name as its title.
	    AppValueDialog vd = null;
	    if (this.bRelated)
	        vd = new AppValueDialog(
	                    this.aei,
	                    this.selectedFunction.iOriginatingDateType,
	                    this.ai,
	                    true,
	                    true,
	                    true,
	                    this.selectedFunction.toString(),
	                    this.filterAttribute,
	                    true,
	                    this.bRelated,
	                    this.relatedAttributeId,
	                    this.rei);

	
	    else
	        vd = new AppValueDialog(
	                    this.aei,
	                    this.selectedFunction.iOriginatingDateType,
	                    this.ai,
	                    true,
	                    true,
	                    true,
	                    this.selectedFunction.toString(),
	                    null,
	                    true,
	                    this.bRelated,
	                    null,
	                    null);

	    // Prefills with the current function value. Only a result of 1 replaces it, and a non-null
	    // value is shown and the OK state is rechecked.
	    vd.setValue(this.vcFunctionValue);
	    ((Control)vd.cbRelatedItemValues).setEnabled(false);
	    if (((com.ms.wfc.ui.Form)vd).showDialog() == 1)
	        this.vcFunctionValue = vd.getValue();
	    if (this.vcFunctionValue != null){
	    	((AppAbstractDataField)(this.efFunctionValue)).setValue(this.vcFunctionValue.toString(this.session));
	        this.valueFilled(s, ev);
	    }
	    ((AppAbstractForm)vd).dispose();
	    vd = null;
}

	/**
	 * Same flow as openValueDialogParam2, for the first parameter, driven by parameters[0] and
	 * shown in efParameter1.
	 */
	private void openValueDialogParam1 (Object s, Event ev){
		AppValueDialog vd = null;
		String dialogText = this.selectedFunction.toString() + " (" + lParameter1.getText() + ")";
		if (this.bRelated)
			vd = new AppValueDialog(
						this.aei,
						this.parameters[0].getDataType(),
						this.ai,
						this.parameters[0].functionAllowed(),
						true,
						this.parameters[0].attributeAllowed(),
						dialogText,
						this.filterAttribute,
						true,
						this.bRelated,
						this.relatedAttributeId,
						this.rei);
		else
			vd = new AppValueDialog(
						this.aei,
						this.parameters[0].getDataType(),
						this.ai,
						this.parameters[0].functionAllowed(),
						true,
						this.parameters[0].attributeAllowed(),
						dialogText,
						null,
						true,
						this.bRelated,
						null,
						null);

		vd.setValue(this.vcParameter1);
		((Control)vd.cbRelatedItemValues).setEnabled(false);
		if (((com.ms.wfc.ui.Form)vd).showDialog() == 1)
			this.vcParameter1 = vd.getValue();
		if (this.vcParameter1 != null){
			((AppAbstractDataField)(this.efParameter1)).setValue(this.vcParameter1.toString(this.session));
			this.valueFilled(s, ev);
		}
		((AppAbstractForm)vd).dispose();
		vd = null;
	}


	/**
	 * True for type codes 0 and 8. fillFunctionList then loads the function list for 8.
	 */
	private boolean isNumberFunction(){
    	if (this.iPrimitiveType == 0 || this.iPrimitiveType == 8){
    		return true;
		}
		return false;
	}
}//end Class AppValueDialog
