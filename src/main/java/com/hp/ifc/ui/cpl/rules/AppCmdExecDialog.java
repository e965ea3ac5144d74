package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.rules.actions.AppRuleCmdExecInfo;
import com.hp.ifc.rep.rules.actions.AppRuleParameterInfo;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppMemoField;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.GroupBox;

/**
 * Provides the user interface for managing the information in the {@link AppRuleCmdExecInfo}.
 *
 */
public class AppCmdExecDialog extends AppDialog {
    
    private AppRuleCmdExecInfo _actionInfo;
    private AppEntityInfo _entityInfo;
    /**
     * The name and command-line fields are required; checkOKButton enables OK only when both hold
     * non-blank text.
     */
    private final AppEditField nameEditField,  hostEditField, commandlineEditField;
    private final AppMemoField descriptionEditField;
    private final AppBooleanField actionDisabledField;
    private final RuleActionParamsField cmdLineParameters;
    
    private final int _width;
    /**
     * Records which text field last gained focus so insertText knows where to put the selected
     * push/pull text; it stays 0 until some listed field gains focus, and then insertText does
     * nothing.
     */
    private int iFocusedField;
    private static final int FOCUS_NAME = 1;
    private static final int FOCUS_DESCRIPTION = 2;
    private static final int FOCUS_HOST = 3;
    private static final int FOCUS_COMMANDLINE = 4;
    private static final int FOCUS_PARAMETERS = 5;

    
    public static final String REVISION = "$Revision: 3 $";
    
    
    /**
     * Return the topic id (for the help) of this dialog.
     * @return
     * @see com.hp.ifc.ui.AppDialog#getHelpContextID()
     */
    public int getHelpContextID() {
        return 21;
    }
    
    /**
     *  Method called when the OK button is clicked on the 
     * dialog. Stores the changes in the 
     * info object 
     * @param event
     */
    protected void onOKClick(Event event) {
        saveChanges(); // Save the changes to the info so that they can be saved.
        super.onOKClick(event);
    }
    
    protected void onCancelClick(CancelEvent event) {
     checkChanged();
       
     super.onCancelClick(event);
    }

		
    /**
     *
     * <code>AppCmdExecDialog</code> constructor. Creates the dialog
     * for the given action info.
     * @param info The AppRuleCmdExecInfo to be edited in the dialog
     * @param entityInfo The entity info of the item
     * @param showParams If true, the user will be presented with the ability to select specific push/pull data to put on the 
     * command line
     * @param newEntity Passed to a newly created info; also controls whether the host fields are shown
     */
    public AppCmdExecDialog(AppRuleCmdExecInfo info, AppEntityInfo entityInfo, boolean showParams, boolean newEntity) {

        super();
        _entityInfo = entityInfo;
        // If we're provided an info to work with then use it.  If not, create a new one.
        if (info == null) {
            _actionInfo = new AppRuleCmdExecInfo(newEntity);
            this._actionInfo.setNewID();
        } else
            _actionInfo = info;

        // Set the overall dialog size
        this.setWidth(400);
        // Derived from the client width after setWidth(400), leaving a 10 pixel margin on each
        // side; every full-width field uses it.
        _width = this.getClientSize().x - 20;

        // Set the title for the dialog
        this.setText(AppUIManager.getLabelText(281479176192020L));

        // Create the edit field that represents the rule name
        nameEditField = new AppEditField();
        nameEditField.setText(AppUIManager.getLabelText(20L) + ":");
        nameEditField.setLocation(10, 10);
        nameEditField.setWidth(_width);
        nameEditField.getDelegate().addOnGotFocus(new EventHandler(this, "focusChanged"));    
        nameEditField.addOnLeave(new EventHandler(this, "nameChanged"));
         ((Edit)nameEditField.getDelegate()).addOnTextChanged(new EventHandler(this, "requiredFieldsEdited"));
       
        // Create the edit field that represents the rule description
        descriptionEditField = new AppMemoField();
        descriptionEditField.setText(AppUIManager.getLabelText(20220L) + ":");
        descriptionEditField.setOrientation(1);
        descriptionEditField.setLocation(10, nameEditField.getBottom() + 10);
        descriptionEditField.setWidth(_width);
        descriptionEditField.setHeight(140);
        descriptionEditField.getDelegate().addOnGotFocus(new EventHandler(this, "focusChanged"));    
        descriptionEditField.addOnLeave(new EventHandler(this, "descriptionChanged"));

        
        // Add the edit box for the rule host name
        int groupBoxHeight;
        // A zero-height, hidden group box keeps the following controls laid out from its bottom
        // without reserving space when the host fields are not shown.
        if (newEntity)
            groupBoxHeight = 70;
        else
            groupBoxHeight = 0;
        GroupBox hostGroupBox = new GroupBox();
        hostGroupBox.setSize(_width, groupBoxHeight);
        hostGroupBox.setLocation(10, descriptionEditField.getBottom()+10);
        hostGroupBox.setText(AppUIManager.getLabelText(4025024525L));
        
         AppStaticText hostEditLabel = new AppStaticText();
         hostEditLabel.setText(AppUIManager.getLabelText(281479617249287L)+ ":");
         hostEditLabel.setLocation(5, 18);
         hostEditLabel.setWidth(_width-20);
         hostGroupBox.add(hostEditLabel);
    
        hostEditField = new AppEditField();
        hostEditField.setLocation(5, hostEditLabel.getBottom());
        hostEditField.setWidth(_width-20);
        hostEditField.getDelegate().addOnGotFocus(new EventHandler(this, "focusChanged"));    
        hostEditField.addOnLeave(new EventHandler(this, "hostChanged"));
        ((Edit)hostEditField.getDelegate()).addOnTextChanged(new EventHandler(this, "requiredFieldsEdited"));
        hostGroupBox.add(hostEditField);
        hostGroupBox.setVisible(newEntity);
        
        // Create the checkbox that represents the disabled state of the rule
        actionDisabledField = new AppBooleanField();
        actionDisabledField.setText(AppUIManager.getLabelText((281479617249281L)));
        actionDisabledField.setLocation (10, hostGroupBox.getBottom() + 10);
        // Marked required, so the checkbox always holds a Boolean value; init sets it even when
        // there is no info.
        actionDisabledField.setRequired(true);
        actionDisabledField.getDelegate().addOnGotFocus(new EventHandler(this, "focusChanged"));    
        ((CheckBox)actionDisabledField.getDelegate()).addOnCheckStateChanged(new EventHandler(this, "disabledChanged"));

        // Create the edit field that represents the command line.
        commandlineEditField = new AppEditField();
        commandlineEditField.setText(AppUIManager.getLabelText(415970L) + ":");
        commandlineEditField.setLocation(10, actionDisabledField.getBottom() + 10);
        commandlineEditField.setWidth(_width);
        commandlineEditField.getDelegate().addOnGotFocus(new EventHandler(this, "focusChanged"));    
        commandlineEditField.addOnLeave(new EventHandler(this, "commandChanged"));
        ((Edit)commandlineEditField.getDelegate()).addOnTextChanged(new EventHandler(this, "requiredFieldsEdited"));
        
        // Create the panel for insertion of data from push/pull views if necessary
        cmdLineParameters = new RuleActionParamsField();
        cmdLineParameters.setLocation(10, commandlineEditField.getBottom() + 10);
        cmdLineParameters.setWidth(_width);
        cmdLineParameters.setHeight(150);
        
        // Add the push/pull text selector
        if (showParams) {
            cmdLineParameters.setEntityInfo(_entityInfo);
            cmdLineParameters.setInsertLabelText(AppUIManager.getLabelText(281479176192023L) + ":",125);
            cmdLineParameters.bFields.addOnTextChanged(new EventHandler(this, "insertText"));
            cmdLineParameters.getDelegate().addOnGotFocus(new EventHandler(this, "focusChanged")); 
        }
        // The insert button follows showParams, but only when showParams is true are the entity
        // info and the insertText handler wired up.
        cmdLineParameters.setButtonVisible(showParams);
                
        // Set the height of the dialog appropriately
        this.setHeight(cmdLineParameters.getBottom() + 90);

        // Add the controls to the dialog.
        this.setNewControls(new Control[]{nameEditField, descriptionEditField, hostGroupBox, actionDisabledField, 
                                                    commandlineEditField, cmdLineParameters});
        // OK starts disabled; it is enabled only through checkOKButton, which runs on text changes
        // and on leaving the name or command-line field.
        cmdLineParameters.setButtonEnabled(false);
        this.getButtonOK().setEnabled(false);
        // Initialize the dialog from the info.
        init();

    }
    
    private void checkChanged() {       

    }
    
    // Called when the edit in the name edit field changes.  Note that we wait
    // for the leave event on the edit field to take action.  This prevents
    // issuing commands while a user may still be typing the name.
    private void nameChanged(Object sender, Event event) {
        
          // Runs on leave rather than on each keystroke, so the info sees the name only once the
          // user moves away from the field.
          _actionInfo.setName((String)nameEditField.getValue());
          checkOKButton();
    }
    
    // Called when the edit in the description edit field changes.  Note that we wait
    // for the leave event on the edit field to take action.  This prevents
    // issuing commands while a user may still be typing the description.
    private void descriptionChanged(Object sender, Event event) {
        
        _actionInfo.setDescription((String)descriptionEditField.getValue());

    }
    
    // Called when the content of the rule host name edit box changes
    private void hostChanged(Object sender, Event event) {
        
        // Store the changed parameters
        constructHostNameParameters();
        
    }
    
    /**
     * Runs on every keystroke in the name, host and command-line fields, so the OK button tracks
     * the required fields while the user types.
     */
    private void requiredFieldsEdited(Object sender, Event event) {
        
          checkOKButton();
    }
    
    // Called when the users hits the OK button.
    private void saveChanges() {
        
          // The parameter panel is copied into the info only here and in getRuleCmdExecInfo; other
          // fields are stored as they are left.
          _actionInfo.setCmdLineParameters(cmdLineParameters.getActionParameters());        
      
    }
    
    
    // Called when the focus changes
     private void focusChanged(Object sender, Event event) {
     
         // Determine who gained focus
         if (nameEditField.getDelegate().getFocused()) {
             iFocusedField = FOCUS_NAME;    
            // Disable the button when not ready to receive data directly.
             cmdLineParameters.setButtonEnabled(false);

         } else if (descriptionEditField.getDelegate().getFocused()) {
             iFocusedField = FOCUS_DESCRIPTION;
              // Disable the button when not ready to receive data directly.
             cmdLineParameters.setButtonEnabled(false);
         } else if (hostEditField.getDelegate().getFocused()) {
             iFocusedField = FOCUS_HOST;
             // Enable the button when about to receive data directly.
             cmdLineParameters.setButtonEnabled(true);
         } else if (commandlineEditField.getDelegate().getFocused()) {
             iFocusedField = FOCUS_COMMANDLINE;
             // Disable the button when not ready to receive data directly.
             cmdLineParameters.setButtonEnabled(false);
         } else if (cmdLineParameters.getDelegate().getFocused()) {
             iFocusedField = FOCUS_PARAMETERS;
             // Enable the button when about to receive data directly.
             cmdLineParameters.setButtonEnabled(true);
         } else {
             // Focus on any other control, such as the disabled checkbox, leaves iFocusedField
             // unchanged but disables the insert button.
             cmdLineParameters.setButtonEnabled(false);
         }
     }

    
    // This method stores the command line associated with the action
    private void commandChanged(Object sender, Event event) {
        
        _actionInfo.setApplication((String)commandlineEditField.getValue());
        checkOKButton();
    }

    
    // This method is called to get the host push/pull parameters from the rule and convert them to their text equivalent for display on the dialog
    private void extractHostNameParameters() {
        
        // Get the list of paired push/pull parameters which correspond to each block of text for the host name
        AppRuleParameterInfo[] hostParams = _actionInfo.getHostParameters();
        
        // Construct and populate block of text which will represent the host information for the account of the rule
        StringBuffer fillBuffer = new StringBuffer();
        // Each parameter yields its pre-text followed by its attribute in brackets; for example,
        // pre-text "srv-" and attribute "Name" give "srv-[Name]". Null or empty parts add nothing.
        if (hostParams != null && hostParams.length > 0) {
            for (int i = 0; i < hostParams.length; i ++) {
                String preText = hostParams[i].getPreText();
                String thisParamAttribute = hostParams[i].getParamAttributeToString();
                fillBuffer.append((preText == null || preText.equals("") ? "" : preText));
                fillBuffer.append((thisParamAttribute.equals("") ? "" : "[" + thisParamAttribute + "]"));
            }
        }
        
        hostEditField.setValue(fillBuffer.toString());
        
    }
    
    // Called when the insertion box text changes.  This method adds the data to the appropriate data field or creates a new one if necessary.
    private void insertText(Object sender, Event event) {
        
        String addText = cmdLineParameters.bFields.getEditText();
        // An empty selection is ignored; this also absorbs the change event raised when the box is
        // reset to "" below.
        if (addText.equals("")) 
            return;
        
        // Each branch inserts "[text]" at the caret, then moves the caret past it: for "Host" at
        // offset 3 the caret goes to 3 + 4 + 2 = 9, with 2 for the brackets. The insert box is
        // then cleared.
        if (this.iFocusedField == FOCUS_NAME) {
            Edit textEdit = (Edit)nameEditField.getDelegate(); 
            int offset = textEdit.getSelectionStart();
            String textBefore = textEdit.getText().substring(0, offset);
            String textAfter = textEdit.getText().substring(offset);
            textEdit.setText(textBefore + "[" + addText + "]"  + textAfter);
            textEdit.setSelectionStart(offset + addText.length() + 2);
            cmdLineParameters.bFields.setEditText("");
        } else if (this.iFocusedField == FOCUS_DESCRIPTION) {
            Edit textEdit = (Edit)descriptionEditField.getDelegate(); 
            int offset = textEdit.getSelectionStart();
            String textBefore = textEdit.getText().substring(0, offset);
            String textAfter = textEdit.getText().substring(offset);
            textEdit.setText(textBefore + "[" + addText + "]"  + textAfter);
            textEdit.setSelectionStart(offset + addText.length() + 2);
            cmdLineParameters.bFields.setEditText("");
        } else if (this.iFocusedField == FOCUS_HOST) {
            Edit textEdit = (Edit)hostEditField.getDelegate(); 
            int offset = textEdit.getSelectionStart();
            String textBefore = textEdit.getText().substring(0, offset);
            String textAfter = textEdit.getText().substring(offset);
            textEdit.setText(textBefore + "[" + addText + "]"  + textAfter);
            textEdit.setSelectionStart(offset + addText.length() + 2);
            cmdLineParameters.bFields.setEditText("");
        } else if (this.iFocusedField == FOCUS_COMMANDLINE) {
            Edit textEdit = (Edit)commandlineEditField.getDelegate(); 
            int offset = textEdit.getSelectionStart();
            String textBefore = textEdit.getText().substring(0, offset);
            String textAfter = textEdit.getText().substring(offset);
            textEdit.setText(textBefore + "[" + addText + "]"  + textAfter);
            textEdit.setSelectionStart(offset + addText.length() + 2);
            cmdLineParameters.bFields.setEditText("");
        } else if (this.iFocusedField == FOCUS_PARAMETERS) {
            // For the parameter panel the insertion is delegated to the panel itself.
            cmdLineParameters.insertText(sender, event);
            cmdLineParameters.bFields.setEditText("");
        }
    }

    private void checkOKButton () {
        // Null and whitespace-only text both count as empty, so a name of "   " keeps OK disabled.
        if (nameEditField.getDelegate().getText() == null ||
              commandlineEditField.getDelegate().getText() == null ||
              nameEditField.getDelegate().getText().trim().length() == 0
              || commandlineEditField.getDelegate().getText().trim().length() == 0)
        this.getButtonOK().setEnabled(false);
        else
        this.getButtonOK().setEnabled(true);
    }
    /** 
     * Initializes this form with new data.
    **/
    public void init () {
        // Initialize from the underlying info
        if (_actionInfo != null) {
            ((AppAbstractDataField) nameEditField).setValue(_actionInfo.getName());
            ((AppAbstractDataField) descriptionEditField).setValue(_actionInfo.getDescription());
            // Rebuilds the host text from the stored parameters in bracket form, the inverse of
            // constructHostNameParameters.
            extractHostNameParameters();
            actionDisabledField.setValue(new Boolean(_actionInfo.getBlocked()));
            commandlineEditField.setValue(_actionInfo.getApplication());
            // Fill the push/pull parameters
            cmdLineParameters.fillActionParamsField(_actionInfo.getCmdLineParameters());
            
        } else {
            // Only reached when _actionInfo is null; the constructor always sets it, so this path
            // needs an external null.
            this.actionDisabledField.setValue(new Boolean(false));
          }
    }
    
    /** 
     * Called when the disable check box has been changed
    **/
    private void disabledChanged(Object sender, Event event) {
        _actionInfo.setDisabled((Boolean)actionDisabledField.getValue());
    }
    
    private void constructHostNameParameters() {
        
        String hostName = ((String)hostEditField.getValue());
        // An empty host is replaced by "localhost", and the field is updated so the user sees the
        // value that will be stored.
        if (hostName == null || hostName.equals("")) {
            hostName = "localhost";
            hostEditField.setValue(hostName);
        }
        // The host text is parsed back into parameters through the panel, using the dialog's
        // entity info.
        AppRuleParameterInfo[] hostParams = cmdLineParameters.stringToParams(hostName, _entityInfo);
        _actionInfo.setHostParameters(hostParams);        
    }
    
    /**
     * The info is owned by the dialog and returned as is, after the parameter panel contents are
     * copied into it.
     */
    public AppRuleCmdExecInfo getRuleCmdExecInfo () {
        // Make sure it is cleaned up before saving.
        _actionInfo.setCmdLineParameters(cmdLineParameters.getActionParameters());

        return _actionInfo;
    }
    


}
