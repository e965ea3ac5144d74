package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.util.List;

/**
 * Dialog box to use when the user needs to add, remove, or reorder fields as well as set format
 * information. If the application requires that the users define format information for the fields, 
 * make sure to <code>setShowFormatButton(true)</code>.
 *
 * @see com.hp.ifc.rep.views.AppFieldInfo
 *
 * @revision $Revision: 01 $
 */
public class AppFieldsChooser extends AppDialog {
	
	private final AppFieldArrowButton bAvailableFields;
	private final Control lAvailableFields;
	private final AppButton bRemove;
	private ListBox lbShownFields;
	private AppButton bMoveUp;
	private AppButton bMoveDown;
    private AppButton bFormats;
    /**
     * -1 means there is no limit; see onClosingDialog.
     */
    private int maxFields = -1;

   //entity info
    private AppEntityInfo oEntityInfo;
    
  // array of all the fields in the view
    private AppFieldInfo[] oFields;
    
  // The ViewInfo whose fields are to be chosen
    private IAppViewInfo oViewInfo;

  /** The current revision of this class. */
    public static final String REVISION = "$Revision: 01 $";

  /**
   * Constructor
   */
    public AppFieldsChooser() {
      // Calling this() from the other constructor runs this body first; createDefaultButtons must
      // already have created bFormats before setShowFormatButton uses it.
      super(1);

      setHelpContextID(27);

      addOnClosing(new CancelEventHandler(this, "onClosingDialog"));
      //this
      setClientSize(590, 245);
      setText(AppUIManager.getLabelText(1000029L));

     // 'Available Fields' control
      lAvailableFields = AppUIManager.createLabel(1000034L, ":");
      lAvailableFields.setLocation(60, 54);
      lAvailableFields.setWidth(200);

     // The compound filed
      bAvailableFields = new AppFieldArrowButton(AppUIManager.getLabelText(2464153907L));
      bAvailableFields.setLocation(60, 69);
      bAvailableFields.setHeight(26);
      bAvailableFields.setWidth(100);
      bAvailableFields.setEditReadOnly(false);
      bAvailableFields.setRequired(true);
      bAvailableFields.setButtonWidth(75);
      bAvailableFields.addOnTextChanged(new EventHandler(this, "fieldTextChanged"));

     // 'Remove' button
      bRemove = AppUIManager.createAppButton(1000037L, new EventHandler(this, "removeField"));
      bRemove.setText(bRemove.getText());
      bRemove.setLocation(60, 153);
      bRemove.setEnabled(false);

     // Shown Fields
      Control shownFields = createShownFieldsPane(new Rectangle(195, 7, 300, 230));
      //this
      setNewControls(new Control[] {
          lAvailableFields,
          bAvailableFields,
          bRemove,
          shownFields});
    }

  /**
   * Constructor.
   *
   * @param oEntity the entity that the fields sets to be defined on
   * @param fields the fields information
   * @param bAllowForDisp switch to indicate whether the formats dialog button is enabled or not.
   */
    public AppFieldsChooser(AppOID oEntity, AppFieldInfo[] fields, boolean bAllowForDisp) {
      this();
      oEntityInfo = AppObjectModel.getEntityInfo(oEntity);
      // Fields are kept sorted by column position; see updateFields.
      oFields = ViewUtils.sortFields(fields);
      setShowFormatButton(bAllowForDisp);
		
		// The list is filled when the window handle is created, not here, because lbShownFields
		// must exist first.
		addOnCreateHandle(new EventHandler(this, "onActivate"));
    }

  /**
   * Indicates whether accessing an EQAggregatedField is allowed.
   */
    public final void setAggregatedFieldAllowed(boolean t) {
      bAvailableFields.setAggregatedFieldsAllowed(t);
    }

  /**
   * Indicates whether accessing a computed field is allowed.
   */
    public final void setComputedFieldsAllowed(boolean t) {
      bAvailableFields.setComputedFieldsAllowed(t);
    }

  /**
   * Indicates whether to show 64K fields.
   */
     public final void setShow64KField(boolean flag) {
         bAvailableFields.setShow64KField(flag);
     }
  
  /**
   * Indicates whether to display abstract attributes of abstract entities.
   */
    public final void setAbstractAllowed(boolean t) {
      bAvailableFields.setAbstractAllowed(t);
    }

  /**
   * Indicates whether to make the 'Access' button required field or not.
   */
    public final void setRequired(boolean t) {
      bAvailableFields.setRequired(t);
    }

  /**
   * Indicates whether only modifable attributes are displayed.
   */
    public final void setOnlyModifyable(boolean t) {
      bAvailableFields.setOnlyModifyable(t);
    }

  /**
   * Sets the maximum number of menu levels that are displayed in the 'Access field' menu.
   */
    public final void setMenuDepth(int t) {
      bAvailableFields.setMenuDepth(t);
    }

  /**
   * Sets the <CODE>SelectionMode</CODE> for the list of shown fields. Default is multi with extended
   * selection capabilities.
   * @param m the selection mode of the list box
   */
    public final void setSelectionMode(int m) {
      if (lbShownFields != null) {
        lbShownFields.setSelectionMode(m);
      }
    }

 /**
   * Specify the maximum number of fields that this component will allow to be configured in the current
   * ViewInfo. A value of -1 means no limit.
   * 
   * @param maxFields the new max number of fields that are allowed to be configured in the current ViewInfo
   */
    public final void setMaxFields(int maxFields) {
      this.maxFields = maxFields;
    }

  /**
   * Returns the max number of fields that this component will allow to be configured in the current
   * ViewInfo.
   * 
   * @return the max number of fields that this component will allow to be configured
   * in the current ViewInfo.
   */
    public final int getMaxFields() {
      return maxFields;
    }

    protected final void setAvailableFieldsText(String v) {
      lAvailableFields.setText(v);
    }
    
    private void init() {
      bAvailableFields.setEntityInfo(oEntityInfo);

      // Without fields nothing is added, but endUpdate is still called below. This needs
      // lbShownFields to be non-null.
      if (oFields != null && lbShownFields != null) {
        lbShownFields.beginUpdate();

        lbShownFields.removeAll();
        for (int i = 0; i < oFields.length; i++) {
          AppFieldInfo field = oFields[i];
          if (field != null) {
            
            AppAttributeInfo attributeInfo = AppObjectModel.getAttributeInfo(field.getAttribute()[0]);
            if (attributeInfo != null) {
               long systemType = attributeInfo.getSystemType();
               // Hidden fields and fields with this system type are left out of the list. They are
               // also dropped from oFields the next time it is rebuilt from the list.
               if (field.getVisible(AppUIManager.getSession().getRoleInfo(), oEntityInfo) && 
                  (systemType != 372965381L)) {
              lbShownFields.addItem(field);
            }
          }
        }
      }

      lbShownFields.endUpdate();

      if (lbShownFields.getItemCount() > 0) {
        lbShownFields.setSelectedIndex(0);
      }
    }
    }

  /**
   * Keeps the dialog open when OK was chosen with more fields than allowed.
   */
    protected void onClosingDialog(Object sender, CancelEvent e) {
      // Only the OK result (1) is checked. The check counts oFields, which onOKClick has already
      // refreshed from the list.
      if (getDialogResult() == 1 && getMaxFields() > -1 && oFields != null
          && oFields.length > getMaxFields()) {
        e.cancel = true;
        AppUIManager.showErrorBox(new AppException(3512991748L, null, "" + getMaxFields()), getText());
      }
    }

    protected void onActivate(Object sender, Event e) {
      init();
    }

    /**
     * Moves a contiguous selection one step by moving the single neighbour to the other end of the
     * block. For example, with items 2..4 selected and direction -1, item 1 is removed and
     * reinserted at index 4, so the block now covers 1..3. This relies on updateButtons enabling
     * the move buttons only for contiguous selections that are not at the edge.
     */
    private void swap(int direction) {
      int[] selectedIndices = lbShownFields.getSelectedIndices();
      Object selected = lbShownFields.getSelectedItem();
      int neighborIndex = -1;
      if (direction < 0) {
        neighborIndex = selectedIndices[0] + direction;
      } else {
        neighborIndex = selectedIndices[selectedIndices.length - 1] + direction;
      }
      Object neighbor = lbShownFields.getItem(neighborIndex);
      lbShownFields.removeItem(neighbor); 
      int neighborNewIndex = -1;
      if (direction < 0) {
        neighborNewIndex = selectedIndices[selectedIndices.length - 1];
      } else {
        neighborNewIndex = selectedIndices[0];
      }
      lbShownFields.insertItem(neighborNewIndex, neighbor);
      // Only the first selected item is reselected, so a multi-selection shrinks to one item after
      // a move.
      lbShownFields.setSelectedItem(selected);
    }

  /**
   * Sets the view info whose fields are to be chosen. A copy of it is edited where possible.
   * @param viewinfo the view info
   */
    public void setViewInfo(IAppViewInfo viewinfo) {
		try {
			oViewInfo = (IAppViewInfo)viewinfo.clone();
		}
		catch (Exception ex) {
			oViewInfo = viewinfo;
			getButtonCancel().setEnabled(false);
		}
      
		if (oViewInfo != null) {
			// Reads from the argument, not the clone. This matters when the clone differs from
			// what was passed in.
			oEntityInfo = viewinfo.getEntityInfo() ;
			oFields = ViewUtils.sortFields(viewinfo.getFields());
        
        	init();
      }
    }

    public IAppViewInfo getViewInfo() {
      // Writes the current field array into the view info before returning it.
      oViewInfo.setFields(getFields());
      return oViewInfo;
    }

  /**
   * Returns an array of the fields added to the field's set.
   * @return the field set
   */
    public AppFieldInfo[] getFields() {
      return oFields;
    }

    /* Button handlers */

  /**
   *  Protected to allow subclasses to modify the button bar / create buttons when they need to.
   */
    protected void createDefaultButtons() {
      super.createDefaultButtons();
      addSeparator();
      bFormats = addButton(1000035L);
      bFormats.setText(bFormats.getText() + "...");
      bFormats.addOnClick(new EventHandler(this,  "formatsClick"));
      bFormats.setEnabled(false);
    }

  /**
   * Define whether the customizer includes format related button(s).
   * @param bShow <CODE>TRUE</CODE> if the button is presented;  <CODE>FALSE</CODE> otherwise.
   */
    public void setShowFormatButton(boolean bShow) {
      bFormats.setVisible(bShow);
    }

  /**
   * Returns whether the customizer includes format related button(s).
   * @return true or false
   */
    public boolean getShowFormatButton() {
      return bFormats.getVisible();
    }

    protected final AppButton getRemoveButton() {
      return bRemove;
    }

  /**
   * Removes from the field's set the fields that are selected in the list box of the shown fields.
   * @param e EventArgs
   */
    protected void onRemoveClick(Event e) {
      //get selected items
      int[] indices = lbShownFields.getSelectedIndices();
      int selIndex = lbShownFields.getSelectedIndex();
      // The selected index is captured first, so the selection can stay near the same position
      // after removal.
      if (indices == null) {
        return;
      }

      //remove them!
      for (int i = indices.length -1; i >= 0; i--) {
        lbShownFields.removeItem(indices[i]);
      }

      // Clamped to the new last item, or to -1 when the list is now empty.
      if (selIndex >= lbShownFields.getItemCount()) {
        selIndex = lbShownFields.getItemCount() - 1;
      }
      lbShownFields.setSelectedIndex(selIndex);

      // oFields is rebuilt from what the list now shows, so removed fields are dropped.
      oFields = (AppFieldInfo[])(new List(lbShownFields.getItems()))
          .getAllItems(AppFieldInfo.class);
      updateButtons();
    }

    protected void onOKClick(Event e){
        updateFields();
        super.onOKClick(e);
    }

    private void updateFields(){
      if (lbShownFields != null) {
        Object[] items = lbShownFields.getItems();
        AppFieldInfo[] list = new AppFieldInfo[items.length];
        for (int i = 0; i < items.length; i++) {
          list[i] = (AppFieldInfo)items[i];
          // Column positions are 1-based and follow the list order, so sorting by position keeps
          // that order.
          list[i].setColPosition((short)(i + 1));
        }
        //sort the fields to ensure they are sorted according to their position
        oFields = ViewUtils.sortFields(list);
        if (oViewInfo != null) {
          oViewInfo.setFields(oFields);
        }
      }
    }

    protected void updateButtons(){
      if (lbShownFields != null) {
        int index = lbShownFields.getSelectedIndex();
        //enabled if an item is selected
        bRemove.setEnabled(index > -1);

       // Enable/disable move up/down and format
        boolean isSequential = true;
        int[] indices = lbShownFields.getSelectedIndices();
        int minIndex = index;
        // With nothing selected, minIndex stays at -1 and maxIndex equals the item count, so
        // format, move up and move down are all disabled.
        int maxIndex = lbShownFields.getItemCount();
        if (indices.length > 0) {
          int currentIndex = indices[0];
          for (int i = 1; i < indices.length; i++) {
            if (currentIndex + 1 != indices[i]) {
              isSequential = false;
              break;
            }
            currentIndex = indices[i];
          }
          minIndex = indices[0];
          // This is exclusive: the block ends at index maxIndex-1, so moving down requires a
          // following item.
          maxIndex = indices[indices.length - 1] + 1;
        }
        bFormats.setEnabled(minIndex >= 0);
        bMoveUp.setEnabled(minIndex > 0 && isSequential);
        bMoveDown.setEnabled(maxIndex < lbShownFields.getItemCount() && isSequential);
      }
    }

  /**
   *  Responds to a <code>TextChanged</code> event sent by the field button of the available fields.
   *  Appends the chosen field to the list of shown fields and selects it.
   * @param e an empty event argument.
   */
    protected void onfieldTextChanged(Event e) {
      AppOID[] fieldAttrs = bAvailableFields.getAttribute();
      if ((fieldAttrs != null) && (fieldAttrs.length > 0)) {
        int nIndex = lbShownFields.getItemCount();
        AppFieldInfo fieldInfo = new AppFieldInfo(fieldAttrs);
        // The selection is cleared before the new item is selected, so in the multi-select list
        // only the newly added field is left selected.
        lbShownFields.setSelectedIndex(-1);
        lbShownFields.insertItem(nIndex, fieldInfo);
        lbShownFields.setSelectedIndex(nIndex);
      }
    }

  /**
   * Adds the specified list of fields to the field's set based on the new contents of the available fields.
   * @param sender sender
   * @param e EventArgs
   */
    private void fieldTextChanged(Object sender, Event e) {
      onfieldTextChanged(e);
    }

  /**
   * Handles the selection changes in the list box of shown fields.
   * @param sender sender
   * @param e EventArgs
   */
    private void shownFieldsSelectedIndexChanged(Object sender, Event e) {
      updateButtons();
    }

  /**
   * Moves the selected fields in the list box of the shown fields up.
   * @param sender sender
   * @param e EventArgs
   */
    private void moveUp(Object sender, Event e) {
      swap(-1);
    }

  /**
   * Moves the selected fields in the list box of the shown fields down.
   * @param sender sender
   * @param e EventArgs
   */
    private void moveDown(Object sender, Event e) {
      swap(1);
    }

  /**
   * Removes the selected fields in the lsit box of the shown fields.
   * @param sender sender
   * @param e EventArgs
   */
    private void removeField(Object sender, Event e) {
      onRemoveClick(e);
    }

    private void formatsClick(Object sender, Event e) {
      // display the customizer
      AppFieldFormatCustomizer customizer = new AppFieldFormatCustomizer();
      // The current list order is stored first, so the format dialog sees the shown fields and
      // their positions.
      updateFields();
      if (oViewInfo == null) {
        customizer.dispose();
        return;
      }
      oViewInfo.setFields(oFields);
      customizer.setViewInfo(oViewInfo);
      int res = customizer.showDialog();

      if (res == 1) {
        // take over the customized formats
        setViewInfo(customizer.getViewInfo());        
      }
      customizer.dispose();
      customizer = null;
    }

   /**
   * Create Shown fields list box and associated controls (Move up, move down buttons).
   * @param bounds the rectangle specifying the bounds in which the Shown Fields pane is to be
   * created
   */
    protected Control createShownFieldsPane(Rectangle bounds) {
      Control pShownFields = new Control();
      pShownFields.setTabStop(false);
      pShownFields.setLocation(bounds.x, bounds.y);
      pShownFields.setSize(bounds.width, bounds.height);

        // Control "Shown Fields"
      Control lShownFields = AppUIManager.createLabel(1000031L, ":");
      lShownFields.setLocation(0, 0);
      lShownFields.setWidth(bounds.width);

       // ListBox Shown Fields
      lbShownFields = new ListBox();
      lbShownFields.setLocation(0, 15);
      lbShownFields.setSize(bounds.width, 167);
      lbShownFields.setSorted(false);
      // 3 is the default multi-extended mode noted in setSelectionMode. The format customizer uses
      // single selection (1).
      lbShownFields.setSelectionMode(3);
      lbShownFields.addOnSelectedIndexChanged(new EventHandler(this, "shownFieldsSelectedIndexChanged"));
      // Double-clicking a field removes every selected field.
      lbShownFields.addOnDoubleClick(new EventHandler(this, "removeField"));

       // 'Move up' button
      bMoveUp = AppUIManager.createAppButton(1000032L, new EventHandler(this, "moveUp"));
      bMoveUp.setLocation(0, 180);
      bMoveUp.setEnabled(false);

       // 'Move down' button
      bMoveDown = AppUIManager.createAppButton(1000033L, new EventHandler(this, "moveDown"));
      bMoveDown.setLocation(85, 180);
      bMoveDown.setEnabled(false);

      pShownFields.setNewControls(new Control[] {
          lShownFields,
          lbShownFields,
          bMoveUp,
          bMoveDown});
      return pShownFields;
    }
}
