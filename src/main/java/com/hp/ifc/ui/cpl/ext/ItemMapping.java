/*
 * A form that builds a container control holding a group box, which in turn holds the
 * ItemMappingTable for the import mapping dialog. Its getters read the table's live fields (the
 * selection flag, the cached mapped-entity dialogs, the current mapped entity and the add/modify
 * flags) at each call rather than copying them. getTableControl hands the outer container to the
 * caller for anchoring.
 */
package com.hp.ifc.ui.cpl.ext;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;

import java.util.Hashtable;

public class ItemMapping extends Form {
  protected ItemMappingTable itemMappingTable;
  protected AppComboBoxField.ListItem itemMappedTo;
  private GroupBox itemMappingGroupBox;
  private AppMappedEntityDialog mappedEntity = null;
  private AppImportMappingDialog importMapping;
  private Control gbControl;
  private AppButton itemMappingModifyButton;

  public static final String REVISION = "$Revision: 13 $";//$NON-NLS-1$

  protected boolean getRecordSelect() {
    return itemMappingTable.recordSelect;
  }

  protected AppComboBoxField.ListItem getItemMappedTo() {
    return itemMappingTable.itemMappedTo;
  }

  // To facilitate proper ItemMapping propagation upon selection of ItemMapping Table Row
  protected boolean getModifyingItemMapping() {
    return itemMappingTable.modifyingItem;
  }

  /**
   * Constructor to create an ItemMapping object which holds the item mapping table
   * 
   * @param importMapping
   */
  protected ItemMapping(AppImportMappingDialog importMapping) {
    // importMapping must be assigned before createDataPane runs, because the table is constructed
    // with it.
    super();
    this.importMapping = importMapping;
    createDataPane();
  }

  protected Hashtable getMappedEntities() {
    return itemMappingTable.mappedEntities;
  }

  protected boolean getAddingNewItemMapping() {
    return itemMappingTable.addingNewItem;
  }

  // returns the control which should undergo anchoring
  public Control getTableControl() {
    return gbControl;
  }

  protected AppMappedEntityDialog getMappedEntity() {
    return itemMappingTable.mappedEntity;
  }

  /**
   * Method to create and set up the Mapping Pane
   */
  public void createDataPane() {
    gbControl = new Control();
    gbControl.setAnchor(0);
    gbControl.setTabStop(false);
    gbControl.setSize(300, 410);
    itemMappingGroupBox = new GroupBox();
    itemMappingGroupBox.setLocation(5, 5);
    itemMappingGroupBox.setAnchor(15);
    itemMappingGroupBox.setSize(gbControl.getWidth() - 15, 390);
    itemMappingGroupBox.setText(AppDictionary.getInstance()
        .getLabelText(281479373651974L));
    itemMappingGroupBox.setDock(0);
    itemMappingGroupBox.setDock(5);

    // Set up all the controls for itemMappingGroupBox
    itemMappingTable = new ItemMappingTable(importMapping);
    itemMappingTable.setDock(0);
    itemMappingTable.setLocation(10, 15);
    itemMappingTable.setSize(itemMappingGroupBox.getWidth() - 20, 363);
    itemMappingTable.setOrientation(0);

    itemMappingGroupBox.setNewControls(new Control[] { itemMappingTable });
    gbControl.setNewControls(new Control[] { itemMappingGroupBox });

  }

  protected ItemMappingTable getTable() {
    return itemMappingTable;
  }

}
