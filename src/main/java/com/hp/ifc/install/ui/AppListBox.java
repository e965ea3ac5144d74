/*
 * Scrollable list that fills its panel through a border layout centre. Items are replaced as a
 * whole from a string array.
 */
package com.hp.ifc.install.ui;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class AppListBox  extends  AppPanel
{

	JList elements  = new JList();
		
	JScrollPane scrollpane = new JScrollPane(elements);
	
	public void removeAll() 
	{
		elements.removeAll();
	}
	
	
	public void requestFocus()
	{
	  elements.requestFocus();
	}

	public AppListBox() 
	{
		// Single selection means getSelectedItem can describe the whole selection with one value;
		// it is null when nothing is selected.
		elements.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
   this.setLayout(new BorderLayout());
   this.add(scrollpane, BorderLayout.CENTER);
  
	}
  
	public Object getSelectedItem()
	{
	  return elements.getSelectedValue();
	}
  
	public void setItems(String [] listData)
	{
    elements.setListData(listData);
  }
  
	public void setSelectedIndex(int index)
	{
	  elements.setSelectedIndex(index);
	}


}
