/*
 * Shows a modal list of check-box items and returns the ones the user checked. open sorts the
 * incoming items case-insensitively by text, loads them into the list inside a begin/end update
 * pair, shows the dialog, and on OK builds a new array from the checked indices; any other result
 * returns null. The OK button starts disabled and checkSelected re-enables it once something is
 * checked.
 */
package com.hp.ifc.ui.auth;

import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.IAppComparator;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.DialogResult;

import java.util.Vector;

class AddDialog extends AppDialog {
  private final CheckedListBox clBox;

  public AppComboBoxField.ListItem[] open(AppComboBoxField.ListItem[] items) {
    clBox.beginUpdate();
    // Null or single-item arrays skip sorting; e.g. "beta" and "Alpha" compare as "BETA" and
    // "ALPHA", so Alpha sorts first, and null text counts as empty.
    if (items != null && items.length > 1) {
      AppArrays.sort(items,new IAppComparator() {
        public int compare(Object obj1, Object obj2) {
          if (obj1 instanceof AppComboBoxField.ListItem &&
              obj2 instanceof AppComboBoxField.ListItem) {

            String str1 = ((AppComboBoxField.ListItem)obj1).getText();
            String str2 = ((AppComboBoxField.ListItem)obj2).getText();

            str1 = str1 != null ? str1.toUpperCase() : "";
            str2 = str2 != null ? str2.toUpperCase() : "";

            return str1.compareTo(str2);
          }
          // Pairs that are not both ListItem compare as equal.
          return 0;
        }
      });
    }
    clBox.setItems(items);
    clBox.endUpdate();

    if (showDialog() == DialogResult.OK) {
      Vector ii = new Vector();
      int[] indices = clBox.getCheckedIndices();
      // Items are collected in list order, which after sorting is their case-insensitive text
      // order.
      for (int i=0; i < indices.length; i++)
        ii.addElement(clBox.getItem(indices[i]));

      items = new AppComboBoxField.ListItem[ii.size()];
      ii.copyInto(items);

      return items;
    }
    else
      return null;
  }

  public AddDialog() {
    clBox = new CheckedListBox();

    setOrientation(1);
    setHelpButton(false);

    clBox.setSize(250,250);
    clBox.setLocation(7,7);
    clBox.addOnSelectedIndexChanged(new EventHandler(this,"checkSelected"));
    clBox.setCheckOnClick(true);

    add(clBox);

    // With the 250 by 250 list this gives 360 wide (250 + 110) and 285 high (250 + 30 + 5).
    setSize(clBox.getWidth() + 2*55, clBox.getHeight() + 3*10 + 5);
    getButtonOK().setEnabled(false);
  }

  private void checkSelected(Object sender, Event evt) {
    // OK is enabled when at least one item is checked, or regardless of checks when the list box
    // itself is disabled.
    getButtonOK().setEnabled(!clBox.getEnabled() || clBox.getCheckedIndices().length > 0);
  }
}
