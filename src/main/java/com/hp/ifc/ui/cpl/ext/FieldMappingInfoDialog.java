/*
 * A dialog for editing one field mapping record: an external property name, an optional item
 * reference picked from a combo box, a read-only default value and a key-binding flag. The combo
 * selection handler stores the chosen AppOID in oidItemSelected, and the checkbox handler stores
 * the checkbox state in keyBinding. OK sends all these values to the owning FieldMapping through
 * updateRecord and closes; Cancel closes without writing anything. The Values buttons build an
 * AppValueMappingDialog once, from the FieldMapping's selected record, and embed its pane by
 * enlarging the form or shrink the form back. updateValuesButton decides whether value mapping is
 * offered for the selected attribute.
 */
package com.hp.ifc.ui.cpl.ext;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppAdvancedFind;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.ms.wfc.core.Container;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RichEdit;

import java.util.Hashtable;
import java.util.Vector;

public class FieldMappingInfoDialog extends AppAbstractForm {

  /**
   * Holds no controls here; kept only so that dispose can release it along with the form.
   */
  Container components = new Container();
  GroupBox fieldContents = new GroupBox();
  Label externalPropertyLabel = new Label();
  Label itemReferenceLabel = new Label();
  AppButton okButton = new AppButton();
  AppButton cancelButton = new AppButton();
  AppButton valuesButton = new AppButton();
  AppButton hideValuesButton = new AppButton();
  Edit externalPropertyValue = new Edit();
  RichEdit defaultValue = new RichEdit();
  Label defaultLabel = new Label();
  CheckBox keyBindingCheck = new CheckBox();
  /**
   * Item reference picker. Its first entry is a blank placeholder, and blank text at OK time
   * clears the stored selection.
   */
  ComboBox tempComboBox = new ComboBox();
  /**
   * Passed unchanged to updateRecord when OK is pressed.
   */
  String attributeName = ""; // NOI18N
  FieldMapping fieldMapping = null;
  AppAdvancedFind advancedFind = null;
  /**
   * Set by the combo selection handler and read by OK. It keeps its last value when the selection
   * becomes null.
   */
  AppOID oidItemSelected = null;
  /**
   * Created at most once and then reused by later Values clicks. It stays null when creation
   * fails.
   */
  AppValueMappingDialog valueMappingDialog = null;
  protected Hashtable keepValueMappings = new Hashtable();
  /**
   * Mirrors the checkbox. It is refreshed on every checkbox change and on every form activation.
   */
  boolean keyBinding = false;
  /**
   * Resolved by name on first use in updateValuesButton and cached afterwards, together with the
   * next field.
   */
  private static java.lang.Class appGenderClass;
  private static java.lang.Class appEntityRefClass;

  /**
   * Lays out all controls and wires their handlers. The constructor calls it once.
   */
  private void createDialog() {
    setAutoScale(false);
    setAutoScaleBaseSize(new Point(5, 13));
    setClientSize(new Point(411, 195));
    // Reuses the checkbox handler, so keyBinding matches the checkbox whenever the form is
    // activated, not only after a user click.
    addOnActivate(new com.ms.wfc.core.EventHandler(this, "keyBindingCheckChanged")); // NOI18N

    fieldContents.setLocation(new Point(8, 8));
    fieldContents.setSize(new Point(400, 88));
    fieldContents.setTabIndex(0);
    fieldContents.setTabStop(false);
    fieldContents.setText("Field Contents"); // NOI18N

    externalPropertyLabel.setLocation(new Point(16, 19));
    externalPropertyLabel.setSize(new Point(100, 23));
    externalPropertyLabel.setText(AppUIManager.getLabelText(281485267698448L));
    externalPropertyValue.setLocation(new Point(144, 18));
    externalPropertyValue.setSize(new Point(152, 20));
    externalPropertyValue.setTabIndex(2);
    externalPropertyValue.setText("");

    itemReferenceLabel.setLocation(new Point(16, 50));
    itemReferenceLabel.setSize(new Point(120, 23));
    itemReferenceLabel.setText(AppUIManager.getLabelText(281485267698446L));

    defaultLabel.setLocation(new Point(8, 112));
    defaultLabel.setSize(new Point(56, 23));
    defaultLabel.setTabIndex(1);
    defaultLabel.setTabStop(false);
    defaultLabel.setText("Default"); // NOI18N

    defaultValue.setFont(Font.DEFAULT_GUI);
    defaultValue.setForeColor(Color.WINDOWTEXT);
    defaultValue.setLocation(new Point(64, 112));
    defaultValue.setSize(new Point(216, 30));
    defaultValue.setTabIndex(2);
    defaultValue.setText("");
    defaultValue.setReadOnly(true);
    // Gives the box a read-only look: a control-colored background and no tab stop.
    defaultValue.setBackColor(true ? Color.CONTROL : Color.WINDOW);
    defaultValue.setTabStop(!true);
    defaultValue.setReadOnly(true);

    okButton.setLocation(new Point(330, 112));
    okButton.setSize(new Point(75, 23));
    okButton.setTabIndex(5);
    okButton.setText("OK");
    okButton.addOnClick(new com.ms.wfc.core.EventHandler(this, "oKButtonActivated")); // NOI18N

    cancelButton.setLocation(new Point(330, 138));
    cancelButton.setSize(new Point(75, 23));
    cancelButton.setTabIndex(4);
    cancelButton.setText("Cancel");
    cancelButton.addOnClick(new com.ms.wfc.core.EventHandler(this, "cancelButtonActivated")); // NOI18N

    // Initially visible
    valuesButton.setLocation(new Point(330, 164));
    valuesButton.setSize(new Point(75, 23));
    valuesButton.setTabIndex(3);
    valuesButton.setText("Values >>");
    valuesButton.addOnClick(new com.ms.wfc.core.EventHandler(this, "valuesButtonActivated")); // NOI18N

    // Initially hidden
    hideValuesButton.setLocation(new Point(330, 164));
    hideValuesButton.setSize(new Point(75, 23));
    hideValuesButton.setTabIndex(3);
    hideValuesButton.setText("Values <<");
    hideValuesButton.addOnClick(new com.ms.wfc.core.EventHandler(this, "hideValuesButtonActivated")); // NOI18N
    hideValuesButton.hide();

    keyBindingCheck.setLocation(new Point(8, 152));
    keyBindingCheck.setSize(new Point(176, 23));
    keyBindingCheck.setTabIndex(6);
    keyBindingCheck.setText(AppUIManager.getLabelText(281485267698450L));
    keyBindingCheck.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "keyBindingCheckChanged")); // NOI18N

    tempComboBox.setLocation(new Point(144, 48));
    tempComboBox.setSize(new Point(121, 21));
    tempComboBox.setTabIndex(4);
    tempComboBox.setText("");
    tempComboBox.addOnSelectedIndexChanged(new com.ms.wfc.core.EventHandler(this, "comboBoxSelectedIndexChanged")); // NOI18N

    // The group box owns the four field-content controls. The remaining controls sit directly on
    // the form.
    setNewControls(new Control[] {
        keyBindingCheck, valuesButton, hideValuesButton, cancelButton, okButton, defaultValue,
        defaultLabel, fieldContents });
    fieldContents.setNewControls(new Control[] {
        tempComboBox, itemReferenceLabel, externalPropertyValue, externalPropertyLabel });
  }

  private void keyBindingCheckChanged(Object source, com.ms.wfc.core.Event e) {
    keyBinding = keyBindingCheck.getChecked();
  }

  @SuppressWarnings("unchecked")
  protected void fillComboBox(Vector contents, AppOID id) {
    tempComboBox.removeAll();
    AppComboBoxField.ListItem item = null;
    tempComboBox.beginUpdate();

    // Placeholder with a null value. Selecting it sets oidItemSelected to null.
    tempComboBox.addItem(new AppComboBoxField.ListItem(" ", null));
    for (int i = 0; i < contents.size(); i++) {
      AppComboBoxField.ListItem current = (AppComboBoxField.ListItem) contents.elementAt(i);
      // Insert the value into the listbox.
      tempComboBox.addItem(current);
      String id1 = ((AppOID) current.getValue()).toString();
      if ((id != null) && (id1.equals(id.toString()))) {
        item = current;
      }
    }
    if (item != null) {
      tempComboBox.setSelectedItem(item);
    }
    // Sorting is enabled only after all items are added, and the selection set above is kept.
    tempComboBox.setSorted(true);
    tempComboBox.endUpdate();
  }

  /**
   * Stores the FieldMapping that OK and the value-mapping setup depend on, then builds the
   * controls.
   */
  public FieldMappingInfoDialog(FieldMapping fieldM) {
    super();
    this.fieldMapping = fieldM;
    createDialog();

    setBorderStyle(3);

  }

  /**
   * ok확인버튼
   */
  private void oKButtonActivated(java.lang.Object source, com.ms.wfc.core.Event e) {
    String externalFieldValue = externalPropertyValue.getText();
    String defaultFieldValue = defaultValue.getText();
    // Blank combo text means there is no item reference, whatever was selected earlier.
    if (tempComboBox.getText().trim().equals("")) { // NOI18N
      oidItemSelected = null;
    }

    fieldMapping.updateRecord(
        externalFieldValue,
        defaultFieldValue,
        oidItemSelected,
        attributeName,
        keyBinding);
    this.close();
  }

  /**
   * cancel버튼
   */
  private void cancelButtonActivated(java.lang.Object source, com.ms.wfc.core.Event e) {
    this.close();
  }

  private void comboBoxSelectedIndexChanged(java.lang.Object source, com.ms.wfc.core.Event e) {
    AppComboBoxField.ListItem item = null;
    item = (AppComboBoxField.ListItem) tempComboBox.getSelectedItem();
    if (item != null) {
      oidItemSelected = (AppOID) item.getValue();
      String text = item.getText();
    }
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the inline
   * lazy lookups in updateValuesButton need no try block.
   */
  private static java.lang.Class classForName(String classNameString) {
    try {
      return java.lang.Class.forName(classNameString);
    } catch (ClassNotFoundException localClassNotFoundException) {
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * Clean up any resources being used.
   */
  public void dispose() {
    super.dispose();
    components.dispose();
  }

  /**
   * Create AppValueMappingDialog object for mapping selected attribute with items
   */
  protected void createValueMappingDialog() {
    long selectedAttributeMappingOID = 0;
    AppOID attrLinkOID = null;
    // check the mapping attribute has existing link mapping
    ListItem item = fieldMapping.getSelectedRecord();
    String attOid = item.getSubItem(0);
    String attNam = item.getText();
    AppMappedEntityDialog mappedEntity = fieldMapping.getItemMapping().getMappedEntity();
    AppComboBoxField.ListItem attribute = mappedEntity.FindInternalAttributeWithOid(attOid);
    String attributeMappingOID = item.getSubItem(4);
    // Example: the text " 4521 " trims to 4521 and becomes attrLinkOID; an empty string leaves the
    // value at 0, so attrLinkOID stays null. Non-blank text must parse as a long, because this
    // parse lies outside the try block below.
    if (!(attributeMappingOID.equals(""))) {
      selectedAttributeMappingOID = Long.parseLong(attributeMappingOID.trim());
    }
    if (attribute != null) {
      if (selectedAttributeMappingOID != 0) {
        attrLinkOID = new AppOID(selectedAttributeMappingOID);

      }
      String attributeName = attribute.toString();
      AppOID[] val = (AppOID[]) attribute.getValue();
      AppOID attrOID = val[val.length - 1];

      // Saves the current cursor so that the finally block restores it after the wait cursor, even
      // on failure.
      Cursor oldCursor = AppCursor.getCurrent();

      try {
        Cursor.WAIT.setCurrent();
        if (valueMappingDialog == null) {
          valueMappingDialog = new AppValueMappingDialog(attributeName,
              attrOID,
              attNam.trim(),
              attrLinkOID,
              mappedEntity.getCurrentValueMappings());
        }
      } catch (Throwable e) {
        AppUIManager.showErrorBox(e, getText());
      } finally {
        AppCursor.setCurrent(oldCursor);
      }
    }
  }

  /**
   * Open value mapping dialog
   */
  private void valuesButtonActivated(java.lang.Object source, com.ms.wfc.core.Event e) {
    if (valueMappingDialog == null) {
      createValueMappingDialog();
    }

    if (valueMappingDialog != null) {
      Control panel = valueMappingDialog.pane;
      setClientSize(new Point(411, 480));
      panel.setLocation(6, valuesButton.getBottom() - 10);
      this.add(panel);
      valuesButton.hide();
      hideValuesButton.show();
    } else {
      valuesButton.setEnabled(false);
    }
  }

  /**
   * Changing the valueMappingDialog to small size dialog
   */
  private void hideValuesButtonActivated(java.lang.Object source, com.ms.wfc.core.Event e) {
    setClientSize(new Point(386, 195));
    valuesButton.show();
    hideValuesButton.hide();
  }

  /**
   * If the selected attribute is enabled for value mapping.
   */
  protected void updateValuesButton() {
    ListItem item = fieldMapping.getSelectedRecord();
    String attOid = item.getSubItem(0);
    AppMappedEntityDialog mappedEntity = fieldMapping.getItemMapping().getMappedEntity();
    AppComboBoxField.ListItem attribute = mappedEntity.FindInternalAttributeWithOid(attOid);
    boolean enableButton = false;
    if (attribute != null) {
      if (attribute.getValue() != null) {
        AppOID[] val = (AppOID[]) attribute.getValue();
        AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(val[val.length - 1]);
        enableButton =
            (appGenderClass != null ? appGenderClass
                : (appGenderClass = classForName("com.hp.ifc.types.AppGender"))) // NOI18N
                    .isAssignableFrom(attrInfo.getTypeClass())
                || (appEntityRefClass != null ? appEntityRefClass
                    : (appEntityRefClass = classForName("com.hp.ifc.types.AppEntityRef"))) // NOI18N
                        .isAssignableFrom(attrInfo.getTypeClass())
                || (attrInfo.getEntityToInfo() != null ? attrInfo.getEntityToInfo().isCode()
                    : false);

      }
    }
    valuesButton.setEnabled(enableButton);
  }
}
