/*
 * Builds and runs a dialog that edits an external-update rule action: a name, a blocked flag, a
 * URL, a timeout in an output group and an input group. The constructor lays out the fields, loads
 * them from the given action info and wires text and value changes to checkOKbutton. If no info is
 * given, it first creates a new one with a fresh ID. checkOKbutton enables OK only when the name
 * and URL are non-blank and at least one of input attributes, output attributes or parameter text
 * is present. onOKClick writes the field values back into that same info object, which
 * getActionInfo returns to the caller.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.rules.actions.AppRuleExternalUpdateInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppMultipleUpdateDataDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.AppAttributeSelectionField1;
import com.hp.ifc.ui.cpl.AppParameterField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppMemoField;
import com.hp.ifc.ui.fld.AppNumberField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.GroupBox;

import java.util.Vector;

public class AppExternalUpdateDialog extends AppDialog {
    /**
     * The object edited in place; the constructor guarantees it is non-null, and onOKClick
     * overwrites its fields only when OK is pressed.
     */
    private AppRuleExternalUpdateInfo actionInfo;

    private final AppEditField nameField;
    private final AppBooleanField blockedField;
    private final AppMemoField urlField;
    private final AppNumberField timeoutField;
    private final AppParameterField parametersField;
    /**
     * Both attribute selectors are placed inside group boxes, so their locations are relative to
     * the box, not the dialog.
     */
    private final AppAttributeSelectionField1 outputAttributesField;
    private final AppAttributeSelectionField1 inputAttributesField;

    public static final String REVISION = "$Revision: 3 $";

    /**
     * Causes the OK button to be disabled until all prerequisite
     * information has been entered. 
     *
     * @param sender Object the event source.
     * @param e Event action event attached to the source Control.
     */
    private void checkOKbutton(Object sender, Event e) {
        // Reads the raw delegate text rather than committed values, so the check matches what is
        // on screen at each keystroke.
        String name = nameField.getDelegate().getText();
        String url = urlField.getDelegate().getText();
        String parameters = parametersField.getDelegate().getText();
        AppOID[][] inputs = inputAttributesField.getValueAsArray();
        AppOID[][] outputs = outputAttributesField.getValueAsArray();
        // True only when all three sources are empty; for example, parameter text "a=1" with no
        // attributes makes it false, so OK can still be enabled.
        boolean noAttributes =
                (inputs == null
                || inputs.length == 0)
                && (outputs == null
                || outputs.length == 0)
                && (parameters == null
                || parameters.trim().length() == 0) ;

        // Trimming makes a whitespace-only name or URL count as empty, so " " keeps OK disabled.
        getButtonOK().setEnabled( name != null
                && name.trim().length() != 0
                && url != null && url.trim().length() > 0
                && ! noAttributes ) ;
    }

    /**
     * Copies every field back into actionInfo before the base class finishes the OK handling.
     */
    protected void onOKClick(Event e) {
        actionInfo.setName(nameField.getValueAsString());
        actionInfo.setDisabled(blockedField.getValueAsBoolean()) ;
        actionInfo.setUrl(urlField.getValueAsString()) ;
        int timeout = timeoutField.getValueAsInt() ;
        // Negative timeouts are stored as zero, matching the field's minimum of 0.
        if (timeout < 0) timeout = 0 ;
        actionInfo.setTimeout(timeout) ;
        // Parameters are taken from the delegate's raw text, the same source checkOKbutton tests.
        actionInfo.setOutputParameters(parametersField.getDelegate().getText());
        actionInfo.setOutputFields(outputAttributesField.getValueAsArray()) ;

        actionInfo.setInputFields(inputAttributesField.getValueAsArray()) ;

        // Called last so the info is complete before the base class acts on OK.
        super.onOKClick(e);
    }

    /**
     * Creates an instance of the dialog.
     *
     * @param aInfo The action info. The values are brought on screen.
     * @param info The entity info.
     */
    public AppExternalUpdateDialog(AppRuleExternalUpdateInfo aInfo, AppEntityInfo info) {
        actionInfo = aInfo;
        // With no info given, a new one with a fresh ID is edited instead, so getActionInfo never
        // returns null.
        if (actionInfo == null) {
            actionInfo = new AppRuleExternalUpdateInfo();
            actionInfo.setNewID();
        }

        this.setWidth(450);
        // Fields start at x=10, so subtracting 20 leaves a 10-pixel margin on each side; a client
        // width of 440 gives fields 420 wide.
        int fldWidth = this.getClientSize().x - 20;

        this.setText(AppUIManager.getLabelText(
                281478294864193L));
        this.setIcon("import.ico");
        this.setHelpContextID(21);

        nameField = new AppEditField();
        nameField.setText(
            20L);
        nameField.setLocation(10, 10);
        nameField.setWidth(fldWidth);
        nameField.setRequired(true);
        // Handlers are bound by the method name string, so renaming checkOKbutton requires
        // updating every such string.
        nameField.addOnLeave(new EventHandler(this, "checkOKbutton"));
        ((Edit) nameField.getDelegate()).addOnTextChanged(
            new EventHandler(this, "checkOKbutton"));

        blockedField = new AppBooleanField() ;
        blockedField.setText(AppUIManager.getLabelText(
                281479617249281L)) ;
        // Each control is placed 10 pixels below the previous one's bottom, so creation order
        // fixes the vertical layout.
        blockedField.setLocation(10, nameField.getBottom() + 10);
        blockedField.setRequired(true) ;

        urlField = new AppMemoField();
        urlField.setText(476381288L);
        // The class is resolved once and cached in the static field; later dialogs reuse the
        // cached value.
        urlField.setDataType(AppDataTypes.get(appDescriptionClass != null ?
                appDescriptionClass :
                (appDescriptionClass = classForName("com.hp.ifc.types.AppDescription"))));
        urlField.setLocation(10, blockedField.getBottom() + 10);
        urlField.setWidth(fldWidth);
        urlField.setRequired(true);
        ((Edit) urlField.getDelegate()).addOnTextChanged(
                new EventHandler(this, "checkOKbutton"));

        timeoutField = new AppNumberField();
        timeoutField.setText(281478350766162L);
        timeoutField.setLocation(10, urlField.getBottom() + 10);
        timeoutField.setWidth(fldWidth);
        timeoutField.setRequired(true);
        timeoutField.setMinValue(0);
        timeoutField.setSuffixText(
                AppUIManager.getLabelText(281478350766168L));

        GroupBox groupBox = new GroupBox();
        groupBox.setText(AppUIManager.getLabelText(281478350766164L));
        groupBox.setLocation(10, timeoutField.getBottom() + 10);
        groupBox.setWidth(fldWidth);
        groupBox.setHeight(190);

        // Inside the group box, x=10 and a width reduced by 20 keep the selector within the box's
        // borders.
        outputAttributesField = new AppAttributeSelectionField1();
        outputAttributesField.setLocation(10, 20);
        outputAttributesField.setText(1000029L);
        outputAttributesField.setWidth(fldWidth-20);
        outputAttributesField.setRequired(false);
        // The output selector allows a menu depth of 3, while the input selector is limited to 2.
        outputAttributesField.setMenuDepth(3);
        outputAttributesField.setShow64KField(false);
        outputAttributesField.setEntityInfo(info) ;
        outputAttributesField.addOnValueChanged(
                new EventHandler(this, "checkOKbutton"));
        groupBox.add(outputAttributesField) ;

        parametersField = new AppParameterField();
        parametersField.setLocation(10, outputAttributesField.getBottom() + 10);
        parametersField.setText(416496L);
        parametersField.setWidth(fldWidth-20);
        parametersField.setHeight(100);
        parametersField.setEntityInfo(info) ;
        // Parameter text is capped at 1024 characters.
        parametersField.setMaxLength(1024) ;
        ((Edit) parametersField.getDelegate()).addOnTextChanged(
                new EventHandler(this, "checkOKbutton"));
        groupBox.add(parametersField) ;

        GroupBox groupBox2 = new GroupBox();
        groupBox2.setText(AppUIManager.getLabelText(281478350766166L));
        groupBox2.setLocation(10, groupBox.getBottom() + 10);
        groupBox2.setWidth(fldWidth);
        groupBox2.setHeight(80);

        inputAttributesField = new AppAttributeSelectionField1();
        inputAttributesField.setLocation(10, 20);
        inputAttributesField.setText(1000029L);
        inputAttributesField.setWidth(fldWidth-20);
        inputAttributesField.setRequired(false);
        // Input attributes are restricted to modifiable, non-abstract, non-computed fields, though
        // aggregated fields are allowed.
        inputAttributesField.setOnlyModifyable(true) ;
        inputAttributesField.setAbstractAllowed(false) ;
        inputAttributesField.setShow64KField(false);
        inputAttributesField.setComputedFieldsAllowed(false);
        inputAttributesField.setAggregatedFieldAllowed(true);
        inputAttributesField.setMenuDepth(2);
        inputAttributesField.setEntityInfo(info) ;
        inputAttributesField.addOnValueChanged(
                new EventHandler(this, "checkOKbutton"));
        groupBox2.add(inputAttributesField) ;

//		Recalc height so button is always visible:
        this.setHeight(groupBox2.getBottom() + 70);
        // Only these six controls are registered; the two selectors and the parameter field join
        // the dialog through their group boxes.
        this.setNewControls(new Control[] {
            nameField, blockedField, urlField, timeoutField, groupBox, groupBox2
        });

        // Initialize fields with values from actionInfo
        nameField.setValue(actionInfo.getName()) ;
        // The flag is loaded with getBlocked but saved with setDisabled in onOKClick.
        blockedField.setValue(new Boolean(actionInfo.getBlocked())) ;
        urlField.setValue(actionInfo.getUrl()) ;
        timeoutField.setValue(new Integer(actionInfo.getTimeout())) ;
        parametersField.setValue(actionInfo.getOutputParameters()) ;
        outputAttributesField.setValue(actionInfo.getOutputFields()) ;

        inputAttributesField.setValue(actionInfo.getInputFields()) ;

        // Run once after loading, so OK starts in the right state; the method ignores both
        // arguments, so nulls are acceptable.
        checkOKbutton(null, null) ; // set initial OK button state
    }


    /**
     * Get the list of fields of the entity, including attributes of
     * dependent relations, that qualify for a multiple update.
     *
     * @param info The entity info.
     * @return      The field list.
     */
    private static AppFieldInfo[] getAvailableFields(AppEntityInfo info) {
        // Builds one-element paths for ordinary qualifying attributes and two-element paths for
        // dependent relations of the given system type. For example, a dependent relation A to an
        // entity with qualifying attributes B and C yields [A,B] and [A,C], but not [A] itself.
        Vector v = new Vector();
        AppAttributeInfo[] attr = info.getAttributes();
        for (int i = 0; i < attr.length; i++) {
            AppAttributeInfo sourceAttr = attr[i];
            if (AppMultipleUpdateDataDialog.isAttributeForMultipleUpdate(info, sourceAttr)) {
                if (sourceAttr.getSystemType() == 372965377L
                        && sourceAttr.isDependent()) {
                    // relationship info - add all rel. attrs
                    AppAttributeInfo[] relAttrs = sourceAttr.getEntityToInfo().getAttributes();
                    for (int j = 0; j < relAttrs.length; j++) {
                        AppAttributeInfo relAttr = relAttrs[j];
                        // Skipping nested dependent relations stops the expansion after one level.
                        if (AppMultipleUpdateDataDialog.isAttributeForMultipleUpdate(sourceAttr.getEntityToInfo(), relAttr)
                            && (relAttr.getSystemType() != 372965377L
                                || !relAttr.isDependent()) ) {   // exclude dependent again...
                            AppOID[] path = new AppOID[] {
                                    sourceAttr.getID(), relAttr.getID()};
                            v.addElement(new AppFieldInfo(path));
                        }
                    }
                }
                else {
                    AppOID[] path = new AppOID[] {sourceAttr.getID()};
                    v.addElement(new AppFieldInfo(path));
                }
            }
        }

        // Copies the untyped Vector into a typed array for the return value.
        AppFieldInfo[] ret = new AppFieldInfo[v.size()];
        v.copyInto(ret);
        return ret;
    }

    // ----------------------------------------------------------------------
    // internal helper(s)
    // ----------------------------------------------------------------------

    private static Class appDescriptionClass;
    /**
     * Converts a missing class into NoClassDefFoundError, an unchecked error, so the lookup can be
     * used inside an expression.
     */
    private static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * Returns the action info.
	 * @return The action info
	 */
	public AppRuleExternalUpdateInfo getActionInfo() {
        // Returns the same object the dialog edited, including one created when the constructor
        // received null.
        return actionInfo;
	}



}
