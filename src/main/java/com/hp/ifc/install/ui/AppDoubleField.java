/*
 * Base for a labelled row: a text label in grid cell 0, and in cell 1 a component that a subclass
 * supplies through addSecondComponent. The second component absorbs extra width. The label's size
 * can be forced so that several rows line up, and enabling or disabling affects both parts.
 */
package com.hp.ifc.install.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

public class AppDoubleField  extends AppPanel
{
  AppLabel textLabel                           = new AppLabel();
  Component secondComponent                    = null;

	private GridBagConstraints getEditConstraints()
	{
		GridBagConstraints returnValue = new GridBagConstraints();
		returnValue.gridx = 1;
		returnValue.gridy = 0;
		returnValue.fill = GridBagConstraints.HORIZONTAL;
    returnValue.weightx = 1.0;
		returnValue.anchor = GridBagConstraints.NORTHWEST;
		return returnValue;
	}
  
  /**
   * Must be called before setEnabled, which dereferences secondComponent. Calling it again adds
   * another component to the same grid cell without removing the first.
   */
  public void addSecondComponent(Component secondComponent)
  {
    this.secondComponent = secondComponent;
    
    this.add(this.secondComponent , this.getEditConstraints());
  }
  
  /**
   * Returns the laid-out height, which is 0 until the panel has been laid out.
   */
  public int getLabelHeigth()
  {
    return textLabel.getHeight();
  }

	public AppDoubleField() 
	{
	  this.setLayout(new GridBagLayout());
	  this.add(textLabel, getLabelConstraints());
	}
  
	public void setLabelText(String text)
	{
	  textLabel.setText(text);
	}
  
  public String getLabelText()
	{
	  return textLabel.getText();
	}
  
  /**
   * All four sizes are set so the layout manager treats the label as exactly this size; setSize
   * alone would be overridden at the next layout.
   */
  public void setLabelSize(Dimension size)
	{
	  textLabel.setSize(size);
	textLabel.setMaximumSize(size);
    textLabel.setPreferredSize(size);
    textLabel.setMinimumSize(size);
    
    
	}
  
  public int getLabelWidth()
	{
	  return textLabel.getWidth();
	}
  
	private GridBagConstraints getLabelConstraints()
	{
		GridBagConstraints returnValue = new GridBagConstraints();
		returnValue.gridx = 0;
		returnValue.gridy = 0;
		// The 5-pixel right inset keeps a gap between the label and the second component.
		returnValue.insets.right = 5;
		returnValue.fill = GridBagConstraints.NONE;
		returnValue.anchor = GridBagConstraints.NORTHWEST;
		
		return returnValue;
	}
	
  public void setEnabled(boolean val)
  {
    textLabel.setEnabled(val);
    secondComponent.setEnabled(val);
  }
 	
}
