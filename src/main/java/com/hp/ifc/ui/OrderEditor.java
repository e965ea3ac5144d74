/*
 * Builds a composite control for choosing one sort field and its direction: a separator that
 * carries the control's text, a sorted field combo box, ascending and descending radio buttons,
 * and a show-field check box. Each change of combo selection calls refresh, which enables the
 * direction and show-field options only when the selected item is not a String. Sort order is
 * exchanged as an int (1 ascending, -1 or 0 descending). Enabling or disabling the editor is
 * pushed down to every child control.
 */
package com.hp.ifc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.RadioButton;

class OrderEditor extends Control {
   private final AppSeparator sep;
   private final ComboBox oFields;
   final RadioButton rbAsc;
   private final RadioButton rbDesc;
   final CheckBox cbShowField;
   /**
    * Resolved lazily on the first invalid setSortOrder value, then reused as the enum class
    * reported by the thrown exception.
    */
   private static Class sortOrderConstantsClass;

   public boolean getShowField() {
      return cbShowField.getChecked();
   }

   public void setShowField(boolean newVal) {
      cbShowField.setChecked(newVal);
   }

   private void fieldsSelectedIndexChanged(Object sender, Event evt) {
      refresh();
   }

   public OrderEditor(long resId) {
      setClientSize(370, 60);
      setTabStop(false);

      sep = new AppSeparator(resId);
      sep.setDock(1);

      oFields = new ComboBox();
      oFields.setStyle(2);
      oFields.setLocation(0, 20);
      oFields.setWidth(280);
      oFields.setSorted(true);
      oFields.addOnSelectedIndexChanged(new EventHandler(this, "fieldsSelectedIndexChanged"));

      rbAsc = AppUIManager.createRadioButton(1000098L);
      rbAsc.setLocation(290, 20);
      // Ascending starts checked, so getSortOrder returns 1 until the user or setSortOrder changes
      // it.
      rbAsc.setChecked(true);

      rbDesc = AppUIManager.createRadioButton(1000099L);
      rbDesc.setLocation(290, 40);

      cbShowField = AppUIManager.createCheckBox(1000095L);
      cbShowField.setLocation(0, 40);
      cbShowField.setChecked(false);

      setNewControls(new Control[]{sep, oFields, cbShowField, rbAsc, rbDesc});
   }

   /**
    * Both buttons are cleared first so exactly one ends up checked on valid input; 1 selects
    * ascending, 0 and -1 both select descending, and any other value throws after the clearing,
    * leaving neither checked.
    */
   public void setSortOrder(int value) {
      rbAsc.setChecked(false);
      rbDesc.setChecked(false);

      switch (value) {
         case 1:
            rbAsc.setChecked(true);
            break;
         case -1:
         case 0:
            rbDesc.setChecked(true);
            break;
         default:
            throw new WFCInvalidEnumException("value",
                                              value,
                                              sortOrderConstantsClass != null
                                              ? sortOrderConstantsClass
                                              : (sortOrderConstantsClass = classForName("com.hp.ifc.ui.grid.jgexSortOrderConstants")));
      }
   }

   public int getSortOrder() {
      // Only 1 or -1 is returned, so a 0 passed to setSortOrder reads back as -1.
      return rbAsc.getChecked() ? 1 : -1;
   }

   private static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException cnfe) {
         // The checked lookup failure is rethrown as an unchecked error carrying the same message.
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }

   // Ordering options are only available for non-String field items
   public void refresh() {
      // A null selection is not an instance of String either, so it also enables the options.
      boolean isClass = !(oFields.getSelectedItem() instanceof String);

      rbAsc.setEnabled(isClass);
      rbDesc.setEnabled(isClass);
      cbShowField.setEnabled(isClass);
      if (!isClass) cbShowField.setChecked(false);
   }

   public void setEnabled(boolean newVal) {
      // An unchanged state returns early without touching any child control.
      if (getEnabled() == newVal) return;

      super.setEnabled(newVal);

      Control[] ctls = getControls();
      for (int i = 0; i < ctls.length; i++) {
         ctls[i].setEnabled(newVal);
      }

      // Disabling also unchecks show-field, and enabling again does not restore it.
      if (!newVal) cbShowField.setChecked(false);
   }

   public ComboBox getComboBox() {
      return oFields;
   }

   public void setText(String txt) {
      sep.setText(txt);
   }

   public String getText() {
      return sep.getText();
   }
}
