/*
 * Builds a control that shows the field mapping records of an ItemMapping in a list view, with a
 * read-only template field above the list and a Modify button below it, and lets the user edit one
 * record at a time in a FieldMappingInfoDialog. Double-clicking a row or pressing Modify runs
 * modifyFieldMapping. That method copies the selected row's cells into the selected* fields,
 * reuses or creates a dialog cached per hash-key cell, and shows it. updateRecord later reads that
 * same shared state (currentSelectedRecord, selectedHashKey, mappedEntity,
 * fieldMappingInfoDialog), so it must only run after modifyFieldMapping has handled a row. It
 * replaces the row through the mapped entity and stores the entity again under the item table's
 * selected id.
 */
package com.hp.ifc.ui.cpl.ext;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Panel;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The control is its own container: createDataPane sets gbControl to this and adds a group box
 * holding the template field, the table and the button panel.
 */
public class FieldMapping extends Control
{
   /**
    * Created at field initialisation, so it already exists when the constructor calls
    * createDataPane and updateControls.
    */
   private final Panel oButtonPanel = new Panel();

   // ===  private controls to this tab
   private Control gbControl;
   /**
    * Row cells are read by index through the *Col fields set in the constructor.
    */
   protected AppListView fieldMappingTable;
   private AppEditField oTempField;
   private AppButton fieldMappingModifyButton;

   private int width;

   /**
    * Set to true by updateRecord; callers read and reset it through getModifyingFieldMapping and
    * setModifyingFieldMapping.
    */
   protected boolean fieldMappingModified;

   /**
    * Set by modifyFieldMapping to the first selected row; updateRecord removes this row and passes
    * it again to addToList.
    */
   private ListItem currentSelectedRecord;

   private FieldMappingInfoDialog fieldMappingInfoDialog;
   
   protected AppMappedEntityDialog mappedEntity;

   /**
    * This and the selected* strings below hold cell values of currentSelectedRecord, copied by
    * modifyFieldMapping and later used by updateRecord.
    */
   private String selectedPropertyValue;

   private String selectedFilterInfoValue;

   private String selectedDefaultValue;

   private String selectedFieldValue;

   private String selectedkeyBinding;

   /**
    * Key into keepFieldMappingInfoDialogs, also handed to addToList so the replaced row keeps the
    * same key and reopens the same cached dialog.
    */
   private String selectedHashKey;

   private AppOID[] InternalIds;

   private ItemMapping itemMapping;

   /**
    * Refilled by IsReference on each call with combo box items for fillComboBox.
    */
   private Vector referenceItems;
   
   private int defaultCol;

   private int filterCol;

   private int fieldCol;

   private int searchCol;

   private int keyBindCol;

   private int idCol;

   private int hashCol;
   
   /**
    * One dialog per hash-key cell value, so editing a row again brings back the dialog and its
    * state from the earlier edit.
    */
   protected Hashtable keepFieldMappingInfoDialogs = new Hashtable();
   
   public static final String REVISION = "$Revision: 18 $";

   public ListItem getSelectedRecord()
   {
      return this.currentSelectedRecord; 
   }

   /**
    * When getItemMapping returns null, the mappedEntity left by an earlier call is used for the
    * removal.
    */
   protected void removeRecord(ListItem selectedRecord)
   {
      ((ListView)fieldMappingTable).removeItem(selectedRecord);
      ItemMapping itemMapping = getItemMapping();
      if (itemMapping != null)
      {
         mappedEntity = itemMapping.getMappedEntity();
      }
      if (mappedEntity != null)
      {
         mappedEntity.removeFromList(selectedRecord);
      }

   }

   /**
    * Only acts when the item mapping has no mapped entities; then every row is removed from the
    * list view and, where a mapped entity is found, from that entity's list too.
    */
   public void refreshFieldMappingTable()
   {    
      ItemMapping itemMapping = getItemMapping();
      if(itemMapping.getMappedEntities().size() < 1)
      {
         if (itemMapping != null)
         {
            mappedEntity = itemMapping.getMappedEntity();
         }
         ListItem[] itemArr = ((ListView)fieldMappingTable).getItems();
         for (int i = 0; i < itemArr.length; i++)
         {
            ((ListView)fieldMappingTable).removeItem(itemArr[i]);
            ItemMapping itemMappingObj = getItemMapping();
            if (itemMappingObj != null)
            {
               mappedEntity = itemMappingObj.getMappedEntity();
            }
            if (mappedEntity != null)
            {
               mappedEntity.removeFromList(itemArr[i]);
            }
         }
      }
   }

   /**
    * Runs on item activation and enables Modify only when the first selected row has a non-empty
    * field cell; nothing here disables the button again.
    */
   protected void enableModifyButton(Object source, Event e)
   {
      ListItem listItemArr[] = ((ListView)fieldMappingTable).getSelectedItems();
      if (listItemArr.length > 0)
      {
         ListItem itm = listItemArr[0];
         if (itm != null && !itm.getSubItem(fieldCol).equals(""))
         {
            ((Control)fieldMappingModifyButton).setEnabled(true);
         }
      }
   }
   
   protected FieldMappingInfoDialog getFieldMappingInfoDialog()
   {
      return fieldMappingInfoDialog;
   }

   /**
    * Does nothing when no row is selected; otherwise the dialog is filled from the row and shown.
    */
   private void modifyFieldMapping(Object scource, Event e)
   {
      AppOID[] idArr = null;
      ListItem listItemArr[] = ((ListView)fieldMappingTable).getSelectedItems();
      if (listItemArr.length > 0)
      {
         currentSelectedRecord = listItemArr[0];
         if (currentSelectedRecord != null)
         {

            selectedPropertyValue = currentSelectedRecord.getText();
            selectedDefaultValue = currentSelectedRecord.getSubItem(defaultCol);
            selectedFilterInfoValue = currentSelectedRecord.getSubItem(filterCol);
            selectedFieldValue = currentSelectedRecord.getSubItem(fieldCol);
            selectedkeyBinding = currentSelectedRecord.getSubItem(keyBindCol);
            selectedHashKey = currentSelectedRecord.getSubItem(hashCol);
            String idVal =  currentSelectedRecord.getSubItem(searchCol);
            // While the cache is non-empty, the lookup replaces any earlier dialog; a key with no
            // entry gives null, so a new dialog is made and cached below.
            if(!keepFieldMappingInfoDialogs.isEmpty())
            {
               fieldMappingInfoDialog = (FieldMappingInfoDialog)keepFieldMappingInfoDialogs.get(selectedHashKey);
               if(fieldMappingInfoDialog != null)
               {
                  ((Control)fieldMappingInfoDialog.valuesButton).setEnabled(false);
               }
            }  
            if(fieldMappingInfoDialog == null)
            {
               fieldMappingInfoDialog = new FieldMappingInfoDialog(this);      
               keepFieldMappingInfoDialogs.put(selectedHashKey, fieldMappingInfoDialog);
               fieldMappingInfoDialog.updateValuesButton();
            }
            fieldMappingInfoDialog.setText("FieldMapping - " + selectedFieldValue);
            ((Control)fieldMappingInfoDialog.externalPropertyValue).setText(selectedPropertyValue);
            fieldMappingInfoDialog.attributeName = selectedFieldValue;
            ((Control)fieldMappingInfoDialog.defaultValue).setText(selectedDefaultValue);

            // The key-binding checkbox is ticked only when the cell text equals this label text
            // exactly.
            String boolVal = AppUIManager.getLabelText(4848680963L);
            if(selectedkeyBinding.equals(boolVal))
            {
               fieldMappingInfoDialog.keyBindingCheck.setChecked(true);
            }
            else 
            {
               fieldMappingInfoDialog.keyBindingCheck.setChecked(false);
            }
            ItemMapping itemMappingObj = getItemMapping();
            if (itemMappingObj != null)
            {
               mappedEntity = itemMappingObj.getMappedEntity();
               // The last OID of the field's internal attribute decides whether the combo box is
               // filled; a non-empty search cell is parsed as the OID to preselect, and an empty
               // one passes null.
               idArr = (AppOID[])mappedEntity.FindInternalAttributeWithOid(selectedFieldValue).getValue();
               if(IsReference(idArr[idArr.length - 1]))
               {
                  AppOID oid = null;
                  if(!idVal.equals(""))
                  {
                     oid = new AppOID(idVal);
                  }
                  fieldMappingInfoDialog.fillComboBox(referenceItems, oid);
               }
               else
               {
                  ((Control)fieldMappingInfoDialog.tempComboBox).setEnabled(false);
               }
            }
         }
         // Shown for any selected row, including a cached dialog reused as it was.
         fieldMappingInfoDialog.showDialog();
      }
   }

   // Builds the pane and sets the column indices of the mapping records
   public FieldMapping(ItemMapping itemMapping, AppDataBinder dataBinder)
   {
      this.createDataPane(dataBinder);
      this.fieldMappingModified = false;
      this.itemMapping = itemMapping;
      referenceItems = new Vector(); 

      defaultCol = 1;
      filterCol = 5;
      fieldCol = 0;
      searchCol = 6;
      keyBindCol = 2;
      idCol = 4;
      hashCol = 7;
   }

   /**
    * Needs modifyFieldMapping to have run first, since currentSelectedRecord, mappedEntity and
    * fieldMappingInfoDialog come from it. hasMappings is true only when a value mapping dialog
    * exists and returns a non-null array.
    */
   protected void updateRecord(String filterInfo, String propertyName, AppOID fieldOid, String defaultValue, boolean keyBinding)
   {
      boolean hasMappings = false;
      ValueMapping valMapping[] = null;
      this.fieldMappingModified=true;
      AppValueMappingDialog volMap = fieldMappingInfoDialog.valueMappingDialog;
      if(volMap != null)   
         valMapping = volMap.getResultValueMappings();
      if(valMapping != null)
         hasMappings=true;
      removeRecord(currentSelectedRecord);
      // The row is removed first and then added back through the mapped entity with the new values
      // and the same hash key.
      mappedEntity.addToList(propertyName, fieldOid, defaultValue, filterInfo, keyBinding ,currentSelectedRecord, hasMappings, valMapping,selectedHashKey);
      ItemMappingTable itemMappingTable = itemMapping.getTable();
      Hashtable mappedEntities = itemMapping.getMappedEntities();
      AppOID itemId = itemMappingTable.getCurrentSelectedItemId();
      // The entity is removed and then put again under the current item's id, so the table's
      // selected item maps to this updated entity; with no item selected there is no id to keep
      // it under.
      if (itemId != null) {
         mappedEntities.remove(itemId);
         mappedEntities.put(itemId, mappedEntity);
      }
      ((ListView)fieldMappingTable).getItem(0).setSelected(true);
      ((ListView)fieldMappingTable).getItem(0).ensureVisible();
      fieldMappingModified = true;
      mappedEntity.setEntityChanged(true);
   }
   public ItemMapping getItemMapping()
   {
      return itemMapping;
   }

   /**
    * The field is set and then locked, so the template name is display-only.
    */
   protected void setTemplateName(String templateName)
   {
      ((AppAbstractDataField)oTempField).setValue(templateName);
      oTempField.setReadonly(true);
   }

   /**
    * Clears referenceItems, then branches on the attribute's system type. For the first type code,
    * a dependent attribute gives false; otherwise every attribute of its target entity that is
    * shown in the field selector is added, and the result is true even if none was added. For the
    * second code, only the first attribute of the referenced entity that has the first code and is
    * shown in the field selector is added, with true; if none matches, false. Any other type gives
    * false and an empty list.
    */
   private boolean IsReference(AppOID item)
   {
      AppAttributeInfo attribInfo =AppObjectModel.getAttributeInfo(item);
      long objectType = attribInfo.getSystemType();
      referenceItems.removeAllElements();
      if(objectType == 372965377L)
      {
         if(attribInfo.isDependent())
         {
            return false;
         }
         else
         {
            AppAttributeInfo[] attributes =(attribInfo.getEntityToInfo()).getAttributes();
            for(int i=0; i<attributes.length;i++)
            {

               AppAttributeInfo oneAttributeInfo = attributes[i];
               if(oneAttributeInfo.isShowInFieldSelector())
               {
                  String name = oneAttributeInfo.toString();
                  AppComboBoxField.ListItem listItem = new AppComboBoxField.ListItem(name,oneAttributeInfo.getID());
                  referenceItems.addElement(listItem);
               }
            }
            return true;
         }
      }
      else if(objectType == 372965378L)
      {
         AppAttributeInfo reference = attribInfo.getReferenceAttribute();
         AppAttributeInfo[] attributes = (reference.getEntityInfo()).getAttributes();
         for(int i = 0; i< attributes.length;i++)
         {
            AppAttributeInfo oneAttributeInfo = attributes[i];
            if(oneAttributeInfo.getSystemType() == 372965377L)
            {
               if(oneAttributeInfo.isShowInFieldSelector())
               {
                  String name = oneAttributeInfo.toString();
                  AppComboBoxField.ListItem listItem = new AppComboBoxField.ListItem(name,oneAttributeInfo.getID());
                  referenceItems.addElement(listItem);
                  return true;
               }
            }
         }
         return false;
      }
      else
         return false;
   }
   
   public boolean getModifyingFieldMapping() {
      return fieldMappingModified;
   }
   public void setModifyingFieldMapping(boolean modified) {
      fieldMappingModified=modified;
   }
   //   ================================================================================
   //    
   //                   method updateControls
   //     Places oButtonPanel, which contains fieldMappingModifyButton, below
   //     fieldMappingTable with the table's width, and limits the width of the button.
   //     
   //     ================================================================================
   protected final void updateControls()
   {
      // we must first test if the form has been realized
      if ( (oButtonPanel != null ) && (fieldMappingTable != null))
      {
         // Example: a table 413 wide puts the panel 413 wide and 4 pixels below the table, and the
         // button gets min(413, DEFAULT_LABEL_SIZE.x).
         Control otbl = fieldMappingTable;
         // ===========================================================================================
         //      position, size, anchor of the Modify button panel
         // ===========================================================================================
         oButtonPanel.setAnchor( 14 );
         oButtonPanel.setWidth(otbl.getSize().x);
         oButtonPanel.setLocation( otbl.getLeft(), otbl.getBottom ( ) + 4 );
         fieldMappingModifyButton.setWidth ( Math.min ( oButtonPanel.getWidth ( ), AppUIManager.DEFAULT_LABEL_SIZE.x ) );
      }
   }
   
   public Control getTableControl()
   {
      return gbControl;
   }

   private void sortColumn()
   {
   }

   //      ================================================================================
   //    
   //                      public resize method
   //       
   //       ================================================================================

   /**
    * Overrides the Control resize behaviour in order to act on the width/height.
    *
    * @param event com.ms.wfc.core.Event data accompanying this event.
 	*/
   protected void onResize ( Event event  )
   {
      // The base resize runs first, so the table's new bounds are in place when updateControls
      // reads them.
      super.onResize(event);
      // ===========================================================================================
      //            handle all Form controls position/size
      // ===========================================================================================
      //
      //      resize the controls according to the actual available space 
      this.updateControls ( );
   }

   /**
    * Called from the constructor before the column indices are set. Sizes chain from this
    * control's width: 448 gives a group box of 433, a table of 413, and three flexible columns of
    * (413 - 275 - 18) / 2 = 60 each.
    */
   public void createDataPane(AppDataBinder dataBoundPanel)   
   {
      // ===========================================================================================
      //                     create the group box, template field, table and Modify button
      // ===========================================================================================      
      gbControl = this;
      gbControl.setAnchor(15);
      gbControl.setTabStop(false); 
      gbControl.setSize(448, 400);

      GroupBox groupBox = new GroupBox();
      groupBox.setLocation(5,15);
      groupBox.setAnchor(15);
      groupBox.setSize(gbControl.getWidth() - 15,390);
      groupBox.setText(AppDictionary.getInstance().getLabelText(281479373651970L));
      groupBox.setDock(5);
      oTempField = new AppEditField();
      oTempField.setWidth( 372 );
      oTempField.setLocation(50, 20);
      oTempField.setRequired(true);
      oTempField.setEnabled(true);
      oTempField.setReadonly(true);


      fieldMappingTable = new AppListView();    
      fieldMappingTable.setAnchor( 15 );
      fieldMappingTable.setLocation(10,50);
      fieldMappingTable.setWidth(groupBox.getWidth() - 20);
      fieldMappingTable.setHeight(300);
      // The first three columns share the width left after the fixed-size columns,
      // keeping room for the scrollbar.
      width = (fieldMappingTable.getWidth() - 275 - 18 ) / 2;
      fieldMappingTable.setAllowColumnReorder(false);
      ((ListView)fieldMappingTable).setFullRowSelect(true);
      ((ListView)fieldMappingTable).setView(1);
      ((ListView)fieldMappingTable).setHeaderStyle(2);
      ((ListView)fieldMappingTable).setMultiSelect(false);
      ((ListView)fieldMappingTable).setHideSelection(true);
      ((Control)fieldMappingTable).addOnDoubleClick(new EventHandler(this, "modifyFieldMapping"));
      ((ListView)fieldMappingTable).addOnItemActivate(new EventHandler(this, "enableModifyButton"));
      ((ListView)fieldMappingTable).addColumn(AppUIManager.getLabelText(281479373651982L), width,  0);
      ((ListView)fieldMappingTable).addColumn(AppUIManager.getLabelText(2464153907L), width, 0);
      ((ListView)fieldMappingTable).addColumn(AppUIManager.getLabelText(281478447890526L), width,0 );      
      ((ListView)fieldMappingTable).addColumn(AppUIManager.getLabelText(281478508838919L), 75,0);
      ((ListView)fieldMappingTable).addColumn(AppUIManager.getLabelText(381337L), 100, 2);

      // The Modify button uses the same handler as double-clicking a row.
      fieldMappingModifyButton = AppUIManager.createAppButton(2245L,new EventHandler(this, "modifyFieldMapping") );
      oButtonPanel.add(fieldMappingModifyButton);
      fieldMappingModifyButton.setLocation ( 0, 0 );
      // Stays disabled until enableModifyButton sees an activated row with a non-empty field cell.
      fieldMappingModifyButton.setEnabled(false);
      oButtonPanel.setHeight(fieldMappingModifyButton.getHeight()); 
      oButtonPanel.setAnchor(14);
      fieldMappingModifyButton.setAnchor (6);

      // The group box takes the three controls and this control takes the group box;
      // updateControls then places the button panel under the table.
      groupBox.setNewControls ( new Control[] { oTempField, fieldMappingTable, oButtonPanel} );

      gbControl.setNewControls(new Control[]{groupBox});
      updateControls();
   }
   public AppListView getTable()
   {
      return fieldMappingTable;
   }
}
