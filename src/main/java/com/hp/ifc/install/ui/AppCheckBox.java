/*
 * Wraps a Swing check box in a two-column grid bag panel. The box sits top-left at its natural
 * size, and an empty label in column 1 takes all extra width, so the box stays left-aligned.
 * Selection state, caption and item listeners all go straight to the inner check box.
 */
package com.hp.ifc.install.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public class AppCheckBox  extends AppPanel
{

  private JCheckBox checkbox = new JCheckBox();
  private JLabel fillLabel   = new JLabel();
  
	public AppCheckBox() 
	{
	  this(false);
	}

	public AppCheckBox(boolean initState)
	{
	  // The grid bag layout is set before adding, because the inherited flow layout would ignore
	  // the constraints passed to add.
	  this.setLayout(new GridBagLayout());
	  this.add(checkbox, getLabelConstraints());
 	  this.add(fillLabel, getFillConstraints());  
	  checkbox.setSelected(initState);	
	}
  
  public boolean isSelected()
  {
    return checkbox.isSelected();
  }

	private GridBagConstraints getLabelConstraints()
	{
		GridBagConstraints returnValue = new GridBagConstraints();
		returnValue.gridx = 0;
		returnValue.gridy = 0;
		returnValue.insets.right = 0;
		returnValue.fill = GridBagConstraints.NONE;
		returnValue.anchor = GridBagConstraints.NORTHWEST;
		
		return returnValue;
	}
	
	private GridBagConstraints getFillConstraints()
	{
		GridBagConstraints returnValue = new GridBagConstraints();
		returnValue.gridx = 1;
		returnValue.gridy = 0;
		returnValue.fill = GridBagConstraints.HORIZONTAL;
    // The weight of 1.0 sends every spare pixel to the filler column; column 0 has weight 0, so it
    // keeps its preferred width.
    returnValue.weightx = 1.0;
		returnValue.anchor = GridBagConstraints.NORTHWEST;
		
		return returnValue;
	}
 	
  public void addItemListener(ItemListener listener)
  {
    checkbox.addItemListener(listener);
  }
  
  public void setText(String label){
    checkbox.setText(label);
  }
}
