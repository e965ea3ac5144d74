/*
 * A dialog that edits a notification rule action: its name, blocked flag, severity and message
 * text. The constructor uses a new action with a fresh ID when none is given, stacks the four
 * fields 10 pixels apart, loads them from the action and sets the OK button's state. The OK button
 * stays enabled only while the name and the message both hold non-blank text. onOKClick writes the
 * fields back into the action before the base handling, so getActionInfo returns the edited
 * instance.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.AppParameterField;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;

public class AppUserNotificationMessageDialog extends AppDialog
{

  /**
   * $Revision: 3 $
   */
  public static final String REVISION = "$Revision: 3 $";

  private AppRuleNotificationActionInfo actionInfo;
  private AppEntityInfo entityInfo;
  private final AppEditField nameField;
  private final AppBooleanField blockedField;
  private final AppComboBoxField severityField;
  private final AppParameterField messageTextField;

  protected void onOKClick(Event e)
  {
    // Copied before super.onOKClick, so the action holds the edits by the time the dialog closes.
    this.actionInfo.setName(nameField.getValueAsString());
    this.actionInfo.setDisabled(blockedField.getValueAsBoolean());
    // The selected severity OID is narrowed to an int.
    this.actionInfo.setSeverity((int)severityField.getValueAsOID().longValue());
    this.actionInfo.setMessageText(messageTextField.getDelegate().getText());

    super.onOKClick(e);
  }

  public AppUserNotificationMessageDialog(AppRuleNotificationActionInfo actInf, AppEntityInfo entInf)
  {
    this.entityInfo = entInf;
    this.actionInfo = actInf;
    // A null action gives a new one with its own ID.
    if (actionInfo == null)
    {
      actionInfo = new AppRuleNotificationActionInfo();
      actionInfo.setNewID();
    }
    this.setWidth(400);
    // Fields sit at x = 10 and are 20 pixels narrower than the client area, which leaves a
    // 10-pixel margin on each side.
    int fw = this.getClientSize().x - 20;
    this.setText(AppUIManager.getLabelText(281478314066123L));
    this.setIcon("Message");

    this.setHelpContextID(21);

    // Init label field (name)
    nameField = new AppEditField();
    nameField.setText(20L);
    nameField.setLocation(10, 10);
    nameField.setWidth(fw);
    nameField.setRequired(true);
    // Both leaving the field and each keystroke recheck the OK button.
    nameField.addOnLeave(new EventHandler(this, "fieldValueChanged"));
    ((Edit)nameField.getDelegate()).addOnTextChanged(new EventHandler(this, "fieldValueChanged"));

    // Init blocked
    blockedField = new AppBooleanField();
    blockedField.setText(AppUIManager.getLabelText(281479617249281L));
    blockedField.setLocation(10, nameField.getBottom() + 10);
    blockedField.setRequired(true);

    // Init severity
    severityField = new AppComboBoxField();
    severityField.setText(372675L);
    severityField.setLocation(10, blockedField.getBottom() + 10);
    // The severity choices are entries of entity 372675L's owner entity 372672L.
    severityField.setEntityInfo(AppObjectModel.getEntityInfo(372672L));
    severityField.setWidth(fw);
    severityField.setRequired(true);

    messageTextField = new AppParameterField();
    messageTextField.setLocation(10, severityField.getBottom() + 10);

    messageTextField.setText(281478314066128L);
    messageTextField.setWidth(fw);
    messageTextField.setHeight(150);
    // The message is limited to 255 characters.
    messageTextField.setMaxLength(255);
    messageTextField.setEntityInfo(this.entityInfo);
    messageTextField.setRequired(true);
    ((Edit)messageTextField.getDelegate()).addOnTextChanged(new EventHandler(this, "fieldValueChanged"));

    // The dialog ends 90 pixels below the message field, leaving room for the buttons.
    this.setHeight(messageTextField.getBottom() + 90);

    this.setNewControls(new Control[]
    {
      nameField, blockedField, severityField, messageTextField
    });

    // Values load after the controls are registered, and the OK state is checked once afterwards.
    nameField.setValue(actionInfo.getName());
    blockedField.setValue(new Boolean(actionInfo.getBlocked()));
    severityField.setValue(new AppOID(actionInfo.getSeverity()));
    messageTextField.setValue(actionInfo.getMessageText());

    this.checkOKButton();
  }

  private void checkOKButton()
  {
    // The blocked and severity fields do not affect the OK button.
    String name =  nameField.getDelegate().getText();
    String message = messageTextField.getDelegate().getText();
    if (name == null || message == null
    || name.trim().length() == 0
    || message.trim().length() == 0)
    {
      getButtonOK().setEnabled(false);
    }
    else
    {
      getButtonOK().setEnabled(true);
    }
  }

  private void fieldValueChanged(Object source, Event e)
  {
    checkOKButton();
  }

  /**
   * @return Returns the actionInfo.
   */
  public AppRuleNotificationActionInfo getActionInfo()
  {
    return actionInfo;
  }
}
