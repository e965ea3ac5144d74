/*
 * Provides a dialog for building a named, optionally disabled set of rule data updates, each of
 * which assigns a value to one field. The field arrow button, the value dialog and, when enabled,
 * the related-entity combo fill the shared _pendingUpdate. addToList then clones it into the list
 * view, and htUpdates maps each list item back to its info object. Removing an item loads it back
 * into the editors for changes, and the updateIsRemoved flag keeps its ID when it is added again.
 * OK stores the listed updates, in list order, into the AppRuleDataUpdatesInfo that
 * getDataUpdateInfo returns.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.functions.AppValueContainer;
import com.hp.ifc.rep.rules.actions.AppRuleDataUpdatesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleUpdateDataInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCartridgeManager;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppFieldArrowButton;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppValueDialog;
import com.hp.ifc.ui.IAppCartridge;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.ms.lang.Delegate;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.util.HashTable;

/**
 * A dialog for creating and editing AppRuleUpdates. 
 */
public class AppDataUpdateDialog extends AppDialog
{

    /**
     * Current dictionary object is held for translation
     */
    private AppDictionary dictionary = AppDictionary.getInstance();

    /**
     * Instance fields.
     */
    private AppRuleDataUpdatesInfo _dataUpdateInfo;
  
    /**
     * Entity whose fields are offered when no related entity is chosen; it is also passed to the
     * value dialog.
     */
    private AppEntityInfo _entityInfo;
    /**
     * Info of the last attribute in the selected field path, set by fieldTextChanged and cleared
     * by clear(); openValueDialog reads it to choose the value type.
     */
    private AppAttributeInfo _oAttribInfo;
    /**
     * Attribute path last read from the field selector; fieldTextChanged uses its final element.
     */
    private AppOID[] _attribute;
    /**
     * The update being composed; addToList adds a clone, so this object keeps its attribute and
     * related settings after an add, while removeFromList swaps in the removed item's own info
     * object.
     */
    private AppRuleUpdateDataInfo _pendingUpdate = new AppRuleUpdateDataInfo();
    /**
     * Value chosen for the pending update; a non-null value is what enables the Add button and
     * counts toward isUpdatePending.
     */
    private AppValueContainer vcUpdateDataValue = null;
    private IAppCartridge _cartridge = null;
       
    /**
     * Fixed by the constructor; when false, the related-entity panel gets zero size and the combo
     * is never filled.
     */
    private boolean  _bRelatedEntitiesEnabled = false;  
    /**
     * Maps each related-entity combo string to its HashTableEntry, so the selection handler can
     * resolve the selected text back to entities and an attribute ID.
     */
    private HashTable htEntities = new HashTable();
    
    /**
     * Maps each ListItem in lvUpdates to its AppRuleUpdateDataInfo; getUpdateDataInfos reads infos
     * back through this map in list order.
     */
    private HashTable htUpdates = new HashTable();
    private final AppEditField nameEditField;
  
    private final AppStaticText stAddCriteria;
    private final AppListView lvUpdates = new AppListView();        
    private final AppBooleanField bUseRelatedEntity = new AppBooleanField();
    /**
     * Attribute ID of the selected related entry, or null; it is passed through to the value
     * dialog.
     */
    private AppOID relatedAttributeId;
    private final ComboBox cbRelatedEntity = new ComboBox();
    private final AppFieldArrowButton bFields;
        
    private final Label lSetTo;
    private final AppEditField efValue;
    private final AppButton btValue;
    private final AppStaticText lValue;
    /**
     * Both handlers are bound by method name, so renaming the addToList(Object, Event) or
     * removeFromList(Object, Event) overloads would unhook these buttons.
     */
    private final AppButton bAddToList = AppUIManager.createAppButton(1000056L, new EventHandler(this, "addToList"));
    private final AppButton bRemove = AppUIManager.createAppButton(1000037L, new EventHandler(this, "removeFromList"));
    
    private final AppBooleanField actionDisabledField;
      
    /**
     * Bound by name to openValueDialog and attached to the value button in the constructor.
     */
    private final EventHandler ehOpenValueDialog  = new EventHandler(this, "openValueDialog");

    /**
     * Events.
     */  
    private static final Object EVENT_UPDATE_CHANGED  = new Object();
     
    /**
     * Set to true after an item is taken out of the list, so the next addToList keeps that item's
     * existing ID instead of assigning a new one; addToList and onUpdateChanged reset it.
     */
    private boolean updateIsRemoved = false;
    private ContextMenu oFieldContextMenu = null;
    private final int _width;
    private final String THIS_ITEM = "This item";

    /**
     * RCS marker
     */
     public final static String REVISION = "$Revision: 16 $";

//
// ACCESSORS
//

    /**
     * Enables or disables the Remove button depending if there is an item selected.
     */
    private void updateRemove()   
    {
        // With multi-select turned off in the constructor, the selection holds either zero or one
        // item.
        bRemove.setEnabled(lvUpdates.getSelectedItems().length > 0); 
    }
    
     /**
     * Provides field context menu to the opening dialog box.
     * @param menu ContextMenu - menu containing a list of fields to replace the default ones. 
     */
    protected void setFieldContextMenu(ContextMenu menu){
        // Passes the menu on to the field arrow button, which builds the field list shown to the
        // user.
        bFields.setFieldContextMenu(menu);
    }

    /**
     * Retrieves help resource bundle ID
     * @return int - resource bundle ID
     */
    public int getHelpContextID()
    {
        return 21;
    }
//
// EVENT HANDLERS
//
    
    /**
     * Event handler: Opens value dialog
     */
    private void openValueDialog(Object sender, Event evt)
    {
        // Reads _oAttribInfo, so it relies on fieldTextChanged having resolved a field first,
        // which is also what enables the value button.
        int type;
        boolean bAllowNullValues = true;
        boolean bShowEntityLookup = true;
                    
        // The type code comes from the primitive type and is then overridden by the type class and
        // by the related entity. For example, a number attribute whose class is AppCurrency starts
        // at 0 and ends at 8.
        AppOID[] attribute = bFields.getAttribute();
        
        // Determine the type of the value
        switch (_oAttribInfo.getPrimitiveType())
        {
            case AppPrimitiveTypeEnum.ptNumber:
                type = 0;
                break;
            case AppPrimitiveTypeEnum.ptDate:
                type = 1;
                break;
            case AppPrimitiveTypeEnum.ptText:
                type = 10;
                break;
            case AppPrimitiveTypeEnum.ptBoolean:
                type = 3;
                break;           
            default :
                type = 5;
                break;
        }             
        
        if (_oAttribInfo.getTypeClassName().equals("com.hp.ifc.types.AppDuration"))
            type =  6;    
        else if (_oAttribInfo.getTypeClassName().equals("com.hp.ifc.types.AppCurrency"))
            type = 8;
        else if (_oAttribInfo.getTypeClassName().equals("com.hp.ifc.types.AppDouble"))
            type = 8;
                 
        AppEntityInfo entity = _oAttribInfo.getEntityInfo();   
        AppEntityInfo related = _oAttribInfo.getEntityToInfo();
        
        if(related != null){             
            // When the attribute points to an entity whose ID is one of these two values, type 9
            // replaces any code chosen above.
            if(related.getID().longValue() == 555155484L || related.getID().longValue() == 201L)
                type = 9;
        }
        
        boolean isRelatedEntity = bUseRelatedEntity.getValueAsBoolean();
                
        String sTextFieldName = bFields.getEditText();
        String setTo =     lSetTo.getText();       
        // Title is the "set to" label followed by the chosen field text.
        String sTitle = setTo + " " + sTextFieldName;
                       
        AppValueDialog valueDialog = new AppValueDialog(_entityInfo, type, _oAttribInfo, bAllowNullValues, true,  bShowEntityLookup, sTitle, attribute, false, isRelatedEntity, relatedAttributeId ,entity); 
        valueDialog.setValue(vcUpdateDataValue);
        // Only a dialog result of 1 stores the value. The pending update, the read-only edit field
        // and the Add button state all follow the new value, while any other result leaves them
        // untouched.
        if ( valueDialog.showDialog() == 1 )
        {
            vcUpdateDataValue = valueDialog.getValue();
            efValue.setValue(vcUpdateDataValue.toString(AppUIManager.getSession()));  
            _pendingUpdate.setValueFromField( vcUpdateDataValue);
            updateAddToList();
        }    
        // The dialog is disposed whether or not a value was accepted.
        valueDialog.dispose();
        valueDialog = null;   
    }
  
   
    /**
     * When a field and value are still waiting to be added, the user is asked first. Answer code 6
     * adds the pending update to the list. With code 7 and an empty list, closing is disallowed.
     * The listed updates are saved into _dataUpdateInfo in both cases before the base handler
     * runs.
     */
    protected void onOKClick(Event e) 
    {      
        int response;
        
        if(isUpdatePending())
        {
            response = AppUIManager.showMessageBox(4911071233L, (this).getText(), 52);
            switch (response) {   
                case 6:
                    addToList();
                    break;
                
                case 7 :
                    if(lvUpdates.getItemCount() == 0)
                        setAllowClosing(false);
                    break;
            }                               
        }    
        saveChanges();
        super.onOKClick(e);
    }
    
    protected void onCancelClick(CancelEvent e)
    {
        super.onCancelClick(e);
    }
       
    /**
     * Activating an item refreshes the Remove button for the current selection.
     */
    private void updateItemActivate(Object sender, Event e)
    {
        // enable the remove button for the selection        
       updateRemove(); 
    }
    
    /**
     * Runs when the name field loses focus, so the typed name reaches _dataUpdateInfo only on
     * leave; the OK button check runs on each text change instead.
     */
    private void nameChanged(Object sender, Event e)
    {
        _dataUpdateInfo.setName((String) nameEditField.getValue());
    }
    
    /**
     * Event Handler: onUseRelatedChanged, is called when the check box Use records related to is checked
     */    
    private void onUseRelatedChanged(Object sender, Event e)   
    {
        // Unchecking clears the combo selection, which resets the field selector back to the
        // dialog's own entity through onRelatedEntitySelectedIndexChanged.
        boolean isRelatedEntity = ((Boolean) bUseRelatedEntity.getValue()).booleanValue();
        if (!isRelatedEntity)          
        {
            cbRelatedEntity.setSelectedIndex(-1);          
        }         
        setRelatedEnabled(isRelatedEntity);       
    }  
        
    /**
     * True only when the field text is non-blank after trimming and a value has been chosen; a
     * field without a value does not count as pending.
     */
    private boolean isUpdatePending()
    {  
        String sTextFieldName = bFields.getEditText( );
        if( sTextFieldName != null && sTextFieldName.trim().length() != 0 && getValue() != null)
            return true;
        return false;
    }
    
    private void setValueLabelText(long label)
    {
        lValue.setText(label);
    }
    
    /**
     * Stores the updates of the list in the data update info.
     */
    private void saveChanges()
    {                  
        // Replaces the stored updates with the list contents in display order.
        _dataUpdateInfo.setUpdateDataInfos(getUpdateDataInfos());
    }

    /**
     * A sort order of -1 marks an info without a position, which then gets the current item count.
     * For example, with three items listed it becomes 3, the last index after adding. Any
     * exception is logged and the item may then be only partly added.
     */
    private void addActionToList(AppRuleUpdateDataInfo info)
    {        
        try{
            if(info.getSortOrder() == -1)             
                info.setSortOrder(lvUpdates.getItemCount());
            ListItem item = new com.ms.wfc.ui.ListItem(info.toString(AppUIManager.getSession()));
            lvUpdates.addItem(item);
            htUpdates.setValue(item, info);  
            // The placeholder text sits over the list view and is hidden as soon as the first item
            // appears.
            if(stAddCriteria.getVisible())     
               stAddCriteria.setVisible(false);
        }
        catch (Exception ex)
        {
            AppLog.log("AppDataUpdateDialog", ex);
        }
    }
    
   
    
    
    /**
     * Removes an action from the list and places it back into the dialog.
     */
    private void removeFromList(Object sender, Event e)
    {        
        // Each selected item is loaded back into the editors and then removed from the list and
        // from htUpdates.
        ListItem[] items = lvUpdates.getSelectedItems();
        for( int i = 0 ; i < items.length ; i++)
        {
            _pendingUpdate = (AppRuleUpdateDataInfo) htUpdates.getValue(items[i]);  
            // Restoring the check box and combo is only attempted when related entities are
            // enabled. The combo is matched by caption, using the related attribute's caption when
            // one is stored and otherwise the related entity's caption.
            if(_bRelatedEntitiesEnabled)
            {
                if(_pendingUpdate.getRelatedEntityID() != null)  
                {
                    bUseRelatedEntity.setValue(new Boolean(true));
                                     
                    String relatedCaption;
                    if(_pendingUpdate.getRelatedAttribute() != null)
                    {    
                        relatedCaption =  AppObjectModel.getAttributeInfo(_pendingUpdate.getRelatedAttribute()).toString();
                        relatedCaption = AppUtilities.toCaptionWithoutAmpersand(relatedCaption);                       
                    }
                        
                    else
                    { 
                        relatedCaption =  AppUtilities.toCaptionWithoutAmpersand(_pendingUpdate.getRelatedEntityInfo().toString());
                    }
                    // Selecting the combo entry runs onRelatedEntitySelectedIndexChanged, which
                    // calls clear(), so the field text and value are restored only after this
                    // step.
                    selectRelatedEntity(relatedCaption); 
                }                                
                else
                    bUseRelatedEntity.setValue(new Boolean(false));
            }
            bFields.setEditText(_pendingUpdate.getAttributeAsString());                       
            AppValueContainer v = _pendingUpdate.getValueFromField();   
            efValue.setValue(v.toString(AppUIManager.getSession()));  
            vcUpdateDataValue = _pendingUpdate.getValueFromField();
            lvUpdates.removeItem(items[i]);
            htUpdates.removeValue(items[i]);
        }    
        
        // Rebuilds the list from the remaining infos so their sort orders are renumbered to run
        // from 0 without gaps.
        fillUpdateListView( getUpdateDataInfos()); 
        stAddCriteria.setVisible(htUpdates.getEmpty());  
 		// Marks the loaded update as a re-add so that adding it back keeps its ID.
 		setUpdateIsRemoved(true);
        updateRemove();
        updateAddToList();
    }
    
  
    /**
     * Clears the update value and its edit field.
     */
    private void clearUpdateDataValue()
    {
        // Resets both the stored value and its display. Because vcUpdateDataValue becomes null,
        // the update is no longer pending.
        vcUpdateDataValue = null;   
        efValue.setValue(null);  
    }
    
    /** 
     * Enables/disables the related entity combo box, depending upon the state of the check box
     * @param enable <code>boolean</code>
     */    
    private void setRelatedEnabled(boolean enable)
    {
        // A disabled combo is given the control background colour so that it looks inactive.
        cbRelatedEntity.setEnabled (enable);
        cbRelatedEntity.setBackColor (enable ? Color.WINDOW : Color.CONTROL);
        
    }
    
    public final void setUpdateIsRemoved(boolean removed)
    {
        updateIsRemoved = removed;
    }
    
    /**
     * The result follows the list's display order, with one entry per list item, and is an empty
     * array when the list is empty.
     */
    public AppRuleUpdateDataInfo[] getUpdateDataInfos()
    {
        ListItem[] items = lvUpdates.getItems();
        AppRuleUpdateDataInfo[] infos = new AppRuleUpdateDataInfo[items.length];        
        for( int i = 0 ; i < items.length ; i++)
            infos[i] = (AppRuleUpdateDataInfo) htUpdates.getValue(items[i]);        
        return infos;
    }

    /**
     * The clone is what goes into the list, so later edits to _pendingUpdate do not change listed
     * items. A fresh ID is assigned unless the update came back from removeFromList. Afterwards
     * the editors are cleared, the related check box is unchecked and Add is disabled until a new
     * value is chosen.
     */
    private boolean addToList()
    {
        boolean result = true;
        try
        {
            AppRuleUpdateDataInfo action  =(AppRuleUpdateDataInfo) _pendingUpdate.clone();
            boolean reAdded = updateIsRemoved;
            setUpdateIsRemoved(false);
            if(!reAdded)
                action.setNewID();            
            // The clone takes the current dialog value, which overrides any value already copied
            // from _pendingUpdate.
            action.setValueFromField(getValue()); 
            lvUpdates.beginUpdate();
            addActionToList(action);        
            lvUpdates.endUpdate(); 
        }
        catch (Exception ex)
        {
            AppLog.log("AppDataUpdateDialog", ex);
        }             
        clear();    
        bUseRelatedEntity.setValue(new Boolean(false));      
        bAddToList.setEnabled(false);
        checkOKButton();
        return result;
    }
    
    private void addToList(Object sender, Event e)
    {
          addToList();      
    }
        
    /**
     * Sets the sort order of each item from startIndex onward to its list index and leaves
     * matching orders unchanged; for example, stored orders 0, 2, 5 become 0, 1, 2.
     */
    private void reorderUpdates(int startIndex)
    {
        lvUpdates.beginUpdate();
        ListItem item = null;
        AppRuleUpdateDataInfo oInfo = null;
        for (int i = startIndex; i <lvUpdates.getItemCount(); i++)
        {
            item = lvUpdates.getItem(i);
            oInfo  = (AppRuleUpdateDataInfo) htUpdates.getValue(item);
            if( oInfo.getSortOrder() != i )
            {
                oInfo.setSortOrder(i);
            }
        }
        lvUpdates.endUpdate(); 
    }

    
    /**
     * The check box means "disabled", so its checked state is stored directly as the disabled
     * flag.
     */
    private void disabledChanged(Object sender, Event e)
    {
        _dataUpdateInfo.setDisabled(((Boolean)actionDisabledField.getValue()).booleanValue());
    }
     
    /**
     * Raises the update changed event
     */
    protected void onUpdateChanged(Event e)
    {
        // Clears the re-add flag and then notifies any handler registered under the
        // EVENT_UPDATE_CHANGED key.
        setUpdateIsRemoved(false);
        Delegate eventListener = getEventHandler(EVENT_UPDATE_CHANGED);
        if (eventListener != null) {
            ((EventHandler)eventListener).invoke(this, e);
        }
    }
    
    
    /**
     * Sorts the given infos, rebuilds the list in that order and renumbers sort orders when any of
     * them differs from its position. A null array leaves the list as it is, while an empty array
     * clears it.
     */
    private void fillUpdateListView(AppRuleUpdateDataInfo[] us)
    {
        boolean updateListOrder = false;
        if (us != null)
        {
            AppArrays.sort(us);
            lvUpdates.beginUpdate();
            lvUpdates.removeAllItems();
            for (int i = 0; i < us.length; i++)
            {
                if(us[i].getSortOrder() != i)
                    updateListOrder = true; 
                addActionToList(us[i]);
            }
            lvUpdates.endUpdate();
            if(updateListOrder == true)
                reorderUpdates(0);           
        }    
    }

     /**
     * Returns the value with the update action.  
     * @return AppValueContainer
     */
      protected AppValueContainer getValue()
    {
        return vcUpdateDataValue;
    }

 
    
  /**
     * Event Handler: Field changed, is called when the field selection changes
     */
    private void fieldTextChanged(Object sender, Event e)
    {
        // Resolves the selected field path into attribute info for the pending update and enables
        // the value button. An empty or missing path goes through the NoSuchFieldException branch,
        // which disables the button and clears the attribute instead.
        AppAttributeInfo oldAttribInfo;
        
        try
        {
            _attribute = bFields.getAttribute();
            
            // throw an exception if there is no attribute to use
            if ((_attribute == null) || (_attribute.length == 0))
            {
                throw new NoSuchFieldException();
            }
           
            // save old attribute information
            oldAttribInfo = _oAttribInfo;
            
            // get the attribute information, last attribute in the list
            _oAttribInfo = AppObjectModel.getAttributeInfo(_attribute[_attribute.length - 1]);
           
            // The value is reset when the primitive type differs from the previous field, or when
            // the new field has one of the listed system types, so a value entered for one kind of
            // field is not kept for another.
            _pendingUpdate.setAttribute(_attribute);
            
            // if the type changed or the new field has one of these system types reset the action edit value
            if (((oldAttribInfo != null) && (_oAttribInfo.getPrimitiveType() != oldAttribInfo.getPrimitiveType())) 
                || (_oAttribInfo.getSystemType() == 372965377L) 
                || (_oAttribInfo.getSystemType() == 372965378L) 
                || (_oAttribInfo.getSystemType() == 372965382L)                         
                || (_oAttribInfo.getSystemType() == 372965381L)
                || (_oAttribInfo.getSystemType() == 372965383L))
            {
                clearUpdateDataValue();
               
            }       
            // enable/disable the value button
            setValueEnabled(true);
        }
        catch (NoSuchFieldException ex)
        {
            // With no field, the attribute info and the pending update's attribute are both reset
            // to null.
            setValueEnabled(false); 
            _oAttribInfo = null;
            _pendingUpdate.setAttribute(null);
        }
        // Runs in both branches so the Add and OK buttons reflect the new field state.
        updateAddToList();    
    }
    
    /**
     * Opens the dialog without the related-entity controls.
     */
    public AppDataUpdateDialog(AppRuleDataUpdatesInfo dataUpdateInfo, AppEntityInfo entityInfo) 
    {
       this(dataUpdateInfo, entityInfo, false);      
    }
    
    /**
     * Creates the dialog, optionally with the selection of related entities
     */
    public AppDataUpdateDialog(AppRuleDataUpdatesInfo dataUpdateInfo, AppEntityInfo entityInfo, boolean bEnableRelated) 
    {       
        // A null dataUpdateInfo is replaced by a new info with a fresh ID. Its name is then null,
        // so init treats it as a new set.
        _entityInfo = entityInfo;
        
        _bRelatedEntitiesEnabled = bEnableRelated;
            
        htUpdates = new HashTable();
        
        if(dataUpdateInfo == null)
        {
            _dataUpdateInfo = new AppRuleDataUpdatesInfo();
            _dataUpdateInfo.setNewID();
        }
        else
            _dataUpdateInfo = dataUpdateInfo;
        
        this.setWidth(500);
  
        // Layout width is the client width less a fixed margin, and most control widths and
        // positions below are derived from it.
        _width = this.getClientSize().x - 13;
        // Set the title of the dialog
        this.setText(AppUIManager.getLabelText(281479176192022L));
    
        int iLabelLength = _width  - 5;
        
        nameEditField = new AppEditField();
        nameEditField.setText(new StringBuffer().append(AppUIManager.getLabelText(20L)).append(":").toString());
        nameEditField.setLocation(10,10);
        nameEditField.setWidth(iLabelLength);
        nameEditField.addOnLeave(new EventHandler(this, "nameChanged"));
        ((Edit)nameEditField.getDelegate()).addOnTextChanged(new EventHandler(this, "requiredFieldsEdited"));
        
        actionDisabledField = new AppBooleanField(); 
        actionDisabledField.setText(AppUIManager.getLabelText(281479617249281L));
        // Controls are stacked by placing each one a fixed gap below the bottom of the one above.
        actionDisabledField.setLocation(10, nameEditField.getBottom() + 10);  
        actionDisabledField.setRequired(true);
        ((CheckBox)actionDisabledField.getDelegate()).addOnCheckStateChanged(new EventHandler(this, "disabledChanged"));
  
        // Placeholder text shown while the list is empty
        stAddCriteria = new AppStaticText();
        stAddCriteria.setText("<" + AppUIManager.getLabelText(281479618822148L) + ">");

        AppStaticText stUpdates = new AppStaticText();
        stUpdates.setText(new StringBuffer().append(AppUIManager.getLabelText(281479618822146L)).append(":").toString());
        stUpdates.setLocation(10,actionDisabledField.getBottom() + 10);
        stUpdates.setWidth(_width - 4);
        stUpdates.setHeight(15);
      
        lvUpdates.setAllowColumnReorder(false);
        lvUpdates.setFullRowSelect(true);
        lvUpdates.setView(1);
        lvUpdates.setHeaderStyle(0);
        lvUpdates.setMultiSelect(false);
        lvUpdates.setHideSelection(true);
    
        // The list view sits 2 pixels below the "updates" heading.
        lvUpdates.setLocation(10, 2 + stUpdates.getLocation().y + stUpdates.getHeight());
        lvUpdates.setHeight(80);
        lvUpdates.setWidth(_width - 4);
        lvUpdates.setAnchor(13);

        lvUpdates.addOnItemActivate(new EventHandler(this, "updateItemActivate"));
        lvUpdates.addOnDoubleClick(new EventHandler(this, "updateDoubleClick"));
        // Add columns
        lvUpdates.addColumn("Assignment", _width - 28, 0);          
       
        // add the static text into the list view
        stAddCriteria.setLocation(stUpdates.getLocation().x + 2, lvUpdates.getLocation().y + 3);
        // The placeholder is placed inside the list view's area with the same background, so it
        // reads as list content while the list is empty.
        stAddCriteria.setWidth(stUpdates.getWidth() - 4);
        stAddCriteria.setBackColor(lvUpdates.getBackColor());
        stAddCriteria.setEnabled(false);
      
        // add the button to remove from the list
        bRemove.setLocation(_width - bRemove.getWidth() + 5, lvUpdates.getBottom() + 15);
        // Remove sits flush with the right edge of the layout under the list; Add is later aligned
        // to its left edge.
        bRemove.setAnchor(9);
        bRemove.setEnabled(false);
     
        
        AppSeparator separator = new AppSeparator(281479618822147L);
        separator.setLocation(10, bRemove.getBottom());
        separator.setWidth(_width - 5);
        separator.setAnchor(13);
    
        // iPosition tracks the vertical cursor for the lower section, and the panel height is
        // added to it so the field controls follow the related-entity row.
        int iPosition = separator.getBottom();      
        
        Control panel = new Control();
        panel.setLocation(10, iPosition);
        
        if( _bRelatedEntitiesEnabled )            
        {
            // The cartridge is only looked up when related entities are enabled.
            _cartridge = AppCartridgeManager.getCartridge(_entityInfo);           
        
            panel.setSize(_width, 30);
        
            // set up the check box for the field options
            bUseRelatedEntity.setText(AppUIManager.getLabelText(281484156469552L)); 
            bUseRelatedEntity.setLocation(0,  0);
            bUseRelatedEntity.setWidth(200);
            bUseRelatedEntity.setRequired(true);
            ((CheckBox)bUseRelatedEntity.getDelegate()).addOnCheckStateChanged(new EventHandler(this, "onUseRelatedChanged"));

            cbRelatedEntity.setStyle(2);
            cbRelatedEntity.setSorted(false);
            cbRelatedEntity.setWidth(247);            
        
            cbRelatedEntity.setLocation(bUseRelatedEntity.getWidth() + 30,  0);
            cbRelatedEntity.setAnchor(5);
            cbRelatedEntity.addOnSelectedIndexChanged(new EventHandler(this, "onRelatedEntitySelectedIndexChanged"));

            // The combo starts disabled and is enabled only when the check box is checked.
            setRelatedEnabled(false);
            panel.setNewControls(
                new Control[] 
                { 
                    bUseRelatedEntity, 
                    cbRelatedEntity
                });
        } else {
            // A zero-size panel takes up no height, so the field controls move up into its place.
            panel.setSize(0, 0);
        }

        iPosition += panel.getHeight();

        // set up the value options buttons and edit fields
        bFields = new AppFieldArrowButton(AppUIManager.getLabelText(1000029L), 160, 1);
        bFields.setLocation(10, iPosition);
        bFields.setSize(160, 50);
        bFields.setButtonWidth(75);
        bFields.setRequired(false);
        bFields.setShow64KField(true);
        // The field selector is limited to modifiable fields, since the chosen field is the target
        // of an assignment.
        bFields.setOnlyModifyable(true);
        bFields.setEntityInfo(_entityInfo);
        bFields.addOnTextChanged(new EventHandler(this, "fieldTextChanged"));
        bFields.setTabStop ( false );
        
        lSetTo = new Label();
       
        lSetTo.setText(dictionary.getLabelText (281479176192038L));
        lSetTo.setSize(50,15);
        lSetTo.setAnchor(5);
        // The "set to" label is placed to the right of the field button, near its bottom edge.
        lSetTo.setLocation(bFields.getRight() + 20, bFields.getBottom() - 18); 
        
        lValue = AppUIManager.createLabel(474546207L);
        lValue.setLocation(240, bFields.getTop() + 10);   
        lValue.setSize(this.getWidth() - 115, 15);
        lValue.setAnchor(13);
        
        efValue = new AppEditField();
        efValue.setLabel(null);
        efValue.setLocation(lValue.getLeft(), lValue.getBottom() + 5);
        efValue.setWidth(this.getWidth() - 278);
        // The value is read-only here and can only be set through the value dialog opened by
        // btValue.
        efValue.setRequired(true);
        efValue.setReadonly(true);
        
        btValue = new AppButton();
        btValue.setImage(AppUIManager.getIcon("Item", 2, false));
        btValue.setHeight(efValue.getHeight());
        btValue.setLocation(efValue.getRight() + 5, lValue.getBottom() + 5);
        btValue.setWidth(20);
               
        btValue.addOnClick(ehOpenValueDialog);
        
        // The dialog height is taken from the bottom of the Add button, the last control in the
        // layout.
        bAddToList.setLocation(bRemove.getLeft(), efValue.getBottom() + 10);
        bAddToList.setAnchor(9);
        bAddToList.setEnabled(false);
        
        this.setHeight(bAddToList.getBottom() + 90);
          
        // Add controls
        this.setNewControls(
            new Control[] 
            { 
                nameEditField, 
                actionDisabledField,      
                stUpdates, 
                stAddCriteria, 
                lvUpdates, 
                bRemove,
                separator,
                panel,
                bFields, 
                lSetTo,            
                lValue,           
                efValue,
                btValue,
                bAddToList
            });
        //Initialize the dialog
        init();
    }
    /**
     * Called on each text change in the name field so the OK button follows the name.
     */
    private void requiredFieldsEdited(Object sender, Event e)
    {        
        checkOKButton();             
    }
  
    /**
     * Only enables Add, and never disables it; disabling happens in addToList.
     */
    private void updateAddToList()
    {
    	 if(vcUpdateDataValue != null)
    	 {
    	 	bAddToList.setEnabled(true);
    	 }
    	
        checkOKButton();
    }
    
    /**
     * A selection switches the field selector to the related entity and records the relation on
     * the pending update. No selection switches back to the dialog's own entity and resets those
     * settings. In both cases clear() discards the field and value chosen before.
     */
    private void onRelatedEntitySelectedIndexChanged(Object sender, Event e)
    {      
        if(cbRelatedEntity.getSelectedIndex() != -1)
        {
            // get the selected entity
            String strEntityText = (String) cbRelatedEntity.getSelectedItem();
                   
            // The combo text is the key into htEntities, so each combo string must have been
            // stored there by fillRelatedEntityComboBox.
            HashTableEntry entry = (HashTableEntry) htEntities.getValue(strEntityText);
            
            AppEntityInfo relatedEntity = entry.getRelationEntityInfo();
            
            bFields.setEntityInfo(relatedEntity);
            
            AppAttributeInfo relationParentAttribInfo = null;
            
            // For entries built from a service event relation this ID is null, so no parent
            // relation attribute is set.
            relatedAttributeId = entry.getRelationAttributeID();
            if( entry.getRelationAttributeID() != null)
            {
                AppAttributeInfo aAI = AppObjectModel.getAttributeInfo(entry.getRelationAttributeID());
                
                if( aAI != null)
                    relationParentAttribInfo = AppObjectModel.getAttributeInfo(aAI.getRelationToParent());
            }
            
            bFields.setRelationToParentAttributeInfo(relationParentAttribInfo);
            // The menu depth is 2 for a related entity and 3 for the dialog's own entity.
            bFields.setMenuDepth(2);
                                                             
            // clear the previous entries
            clear();
        
            _pendingUpdate.setRelatedEntityID(((HashTableEntry)(htEntities.getValue(strEntityText))).getRelationEntityInfo().getID());
            _pendingUpdate.setRelatedAttribute(((HashTableEntry)(htEntities.getValue(strEntityText))).getRelationAttributeID());
            
            // The reverse relation pairs the related entity's service event relation attribute
            // with the dialog entity's service event related entity.
            long lRelationID = AppUIManager.getEntityHome(entry.getRelationEntityInfo().getID()).getServiceEventRelationsAttribute();
            long relatedEntity2 = AppUIManager.getEntityHome(_entityInfo.getID()).getServiceEventRelatedEntity();
            _pendingUpdate.setReverseServiceEventRelationEntityID(relatedEntity2);
            _pendingUpdate.setReverseServiceEventRelationAttribute(lRelationID);
           
        }
        else
        {
            // Zero values mark the reverse service event relation as unset.
            relatedAttributeId = null;
            bFields.setEntityInfo(_entityInfo);
            bFields.setMenuDepth(3);
            // clear the old settings
            clear();
        
            _pendingUpdate.setRelatedEntityID(null);
            _pendingUpdate.setRelatedAttribute(null);
            _pendingUpdate.setReverseServiceEventRelationEntityID(0);
            _pendingUpdate.setReverseServiceEventRelationAttribute(0);
           
        }
        
       
      }
   
    
    /**
     * Lists each visible field-selector attribute of the dialog's entity that has this system type
     * and does not point to a history line. When the target entity is a service event relation,
     * the combo gets one entry for each of its attributes with the other system type that points
     * to a different master entity. Otherwise the attribute's own caption is added, keyed to the
     * target entity and the attribute ID.
     */
    private void fillRelatedEntityComboBox()
    {        
        AppAttributeInfo[] aAI = _entityInfo.getAttributes();
               
        cbRelatedEntity.beginUpdate();
     
        for (int i = 0; i < aAI.length; i++)
        {           
            AppAttributeInfo ai = aAI[i];
            if (ai != null) 
            {                
                AppEntityInfo oEI = ai.getEntityToInfo();
                // oEI is read before this check and is first used for isHistoryLine only after the
                // attribute passes it.
                if ((ai.getSystemType() == 372965378L)&& ai.getVisible() == true && ai.isShowInFieldSelector() == true)
                {
                    if(!oEI.isHistoryLine())
                    {
                        if(isServiceEventRelation(oEI))
                        {
                            // get the attributes of the entity
                            AppAttributeInfo[] attInfos = oEI.getAttributes();
                            
                            // loop through each attribute to find the ones related to another entity
                            for (int j = 0; j < attInfos.length; j++)
                            {
                                AppAttributeInfo attInfo = attInfos[j];
                                
                                // get the entity to which this attribute is related
                                AppEntityInfo relatedEntityInfo = attInfo.getEntityToInfo();
                               
                                // add to combo if the related entity is a master entity other than this one
                                if(attInfo.getSystemType() == 372965377L && relatedEntityInfo != null && relatedEntityInfo.isMaster() && !relatedEntityInfo.getID().equals(_entityInfo.getID()))
                                {
                                    // create the display string
                                    String strrelatedEntity =  AppUIManager.getLabelText(281484156469554L, AppUtilities.toCaptionWithoutAmpersand(relatedEntityInfo.toString()));                              
                                   
                                    cbRelatedEntity.addItem(strrelatedEntity);    
                                    // These entries store the master entity and the relation
                                    // entity but no attribute ID.
                                    htEntities.setValue(strrelatedEntity, new HashTableEntry(relatedEntityInfo, oEI, null));                                      
                                }   
                            }
                            // Skips to the next attribute once the service event relation entity
                            // has been expanded.
                            continue;    
                        }
                        else
                        {
                            // get the string for the combo box
                            String strRelatedEntity = AppUtilities.toCaptionWithoutAmpersand(ai.toString());
                           
                            // The combo text and the map key are the same string, which is what
                            // allows the selection handler to look it up.
                            cbRelatedEntity.addItem(strRelatedEntity);  
                            // add the entity into the hash table
                            htEntities.setValue(strRelatedEntity, new HashTableEntry(oEI, null, ai.getID()));   
                       }                                               
                    }
                }
            }                   
        }
        cbRelatedEntity.endUpdate();
        
     }    
  	
  	
  	

    /**
     * Enables the OK button when a name is given and there is at least one update.
     */
    private void checkOKButton()
    {
    	// The text is read from the edit control itself so that the check reflects what has been
    	// typed before the field loses focus.
    	String nameText = ((Edit)nameEditField.getDelegate()).getText();
        // OK needs a non-blank name and either at least one listed update or a pending one. For
        // example, with a name, an empty list and a chosen field and value, OK is enabled.
        if(nameText == null || nameText.trim().length() == 0 || (lvUpdates.getItemCount() <= 0 && !isUpdatePending()))
        {    	
    		getButtonOK().setEnabled(false);
    	}
    	else
    	{     	
            getButtonOK().setEnabled(true);     
    	}
    }
    
    /**
     * Selects the entity based on the passed name.
     */
    private void selectRelatedEntity(String strName)
    {      
        // The first combo entry that contains strName anywhere in its text is selected. If no
        // entry matches, the current selection is kept.
        Object o = null;
        String strEntity = null;
        int i;
        // see if the entity is already in the list, if so select it
        for (i = 0; i < cbRelatedEntity.getItemCount(); i++)
        {
            o = cbRelatedEntity.getItem(i);
            strEntity = (String) o;
            if(strEntity.indexOf(strName) > -1 )
            {
                cbRelatedEntity.setSelectedIndex(i);
                break;
            }
        }   
    }
    
    /**
     * Clears the dialog.
     */
    public void clear()
    {
        // Resets the field, the value and the attribute info but leaves the pending update's
        // attribute and related settings and the list alone.
        _oAttribInfo = null;
        vcUpdateDataValue = null;
        bFields.setEditText(null);
        efValue.setValue(null);
    }    

    /**
     * A double-click does the same as Remove: the selected update is moved back into the editors.
     */
    private void updateDoubleClick(Object sender, Event e)
    {
        lvUpdates.getSelectedItems();
        removeFromList(sender ,e);
    }
    
    /**
     * Initializes the dialog
     */
    public void init()
    {
        // The value button stays disabled until a field is chosen.
        setValueEnabled(false);
        // A missing name marks a new set: the disabled flag defaults to unchecked and OK stays off
        // until checkOKButton allows it.
        if (_dataUpdateInfo == null || _dataUpdateInfo.getName() == null )
        {
            actionDisabledField.setValue(new Boolean(false));
            getButtonOK().setEnabled(false);
            if( _bRelatedEntitiesEnabled )
                fillRelatedEntityComboBox();
            return;
        }
        nameEditField.setValue(_dataUpdateInfo.getName());
        // The check box shows "disabled", which is the inverse of the stored enabled flag.
        actionDisabledField.setValue(new Boolean(!_dataUpdateInfo.isEnabled()));
     
        AppRuleUpdateDataInfo[] updateDataInfos = _dataUpdateInfo.getUpdateDataInfos();
        // The stored updates are listed in sorted order and renumbered if their orders have gaps.
        fillUpdateListView(updateDataInfos);
        if( _bRelatedEntitiesEnabled )
            fillRelatedEntityComboBox();
        // An existing set already has a name and updates, so OK starts enabled.
        getButtonOK().setEnabled(true);                
    }
    
    /**
     * Sets the value button and the corresponding label enabled.
     * @param enabled boolean
     */
    private void setValueEnabled(boolean enabled)
    {
        // btValue is both disabled and set read-only, while lValue is only disabled.
        lValue.setEnabled(enabled);
        btValue.setEnabled(enabled);
        btValue.setReadonly(!enabled);
    }
    
    public AppRuleDataUpdatesInfo getDataUpdateInfo()
    {
        return _dataUpdateInfo;
    }
    
    
    /**
     * Asks the entity's home whether the entity is a service event relation entity;
     * fillRelatedEntityComboBox uses this to decide whether to expand it.
     */
    private boolean isServiceEventRelation(AppEntityInfo relatedEntity)
    {
        return AppUIManager.getEntityHome(relatedEntity.getID()).isServiceEventRelationEntity();
    }

    /**
     * Local HashTable class to handle association between attribute and related entity
     */
    private class HashTableEntry
    {
        /**
         * Entity used as the field selector's entity when this combo entry is chosen.
         */
        private AppEntityInfo _relationEntityInfo;
        private AppEntityInfo _serviceEventRelationEntityInfo;
        /**
         * Null for entries expanded from a service event relation, and otherwise the ID of the
         * attribute that leads to the related entity.
         */
        private AppOID _attributeID;
        
        /**
         * Stores the three values as given; any of them may be null.
         */
        public HashTableEntry(AppEntityInfo relationEntityInfo, AppEntityInfo serviceEventRelationEntityInfo, AppOID attributeID)
        {
            _relationEntityInfo = relationEntityInfo;
            _serviceEventRelationEntityInfo = serviceEventRelationEntityInfo;
            _attributeID = attributeID;
        }
        
        public AppOID getRelationAttributeID()
        {
            return _attributeID;
        }
        
        public AppEntityInfo getRelationEntityInfo()
        {
            return _relationEntityInfo;    
        }
     }
}
