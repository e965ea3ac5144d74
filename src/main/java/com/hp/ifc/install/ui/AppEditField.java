/*
 * Labelled single-line text input that installs a text field as the row's second component. Text,
 * focus and emptiness checks are forwarded to it.
 */
package com.hp.ifc.install.ui;

import javax.swing.JTextField;

public class AppEditField extends AppDoubleField
{
  private JTextField textField = new JTextField();

	public AppEditField() 
	{
	  super.addSecondComponent(textField);
	}
  
	public String getFieldText()
	{
	  return textField.getText();
	}
	                         
	public void requestFocus()
	{
    textField.requestFocus();
  }

	/**
	 * Empty means zero characters; whitespace counts as content.
	 */
	public boolean isEmpty()
	{
	  return textField.getText().equals("");
	}
      
	public void setFieldText(String fieldText)
	{
    textField.setText(fieldText);
    
  }

}
