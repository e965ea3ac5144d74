/*
 * Shows text in a grid bag panel. The text label is pinned top-left in column 0, and an empty
 * filler label in column 1 takes all extra width, keeping the text left-aligned.
 */
package com.hp.ifc.install.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;

public class AppLabel  extends AppPanel
{

  private JLabel label = new JLabel();
  private JLabel fill  = new JLabel();
  
	public AppLabel() 
	{
	  this.setLayout(new GridBagLayout());
	  this.add(label, getLabelConstraints());
	  this.add(fill, getFillConstraints());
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
    // A weight of 1.0 on the filler and 0 on the text column sends every spare pixel to the
    // filler.
    returnValue.weightx = 1.0;
		returnValue.anchor = GridBagConstraints.NORTHWEST;
		
		return returnValue;
	}

  	/**
  	 * Only the inner text label is enabled or disabled, because super.setEnabled is never called.
  	 */
  	public void setEnabled(boolean newEnabled)
  {
     label.setEnabled(newEnabled);
  
  }

	public String getText() 
	{
		return label.getText();
	}
    
	public void setText(String text) 
	{
    label.setText(text);
		
	}

}
