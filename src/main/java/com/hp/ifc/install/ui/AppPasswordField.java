/*
 * Labelled password input with a password field in the second column.
 */
package com.hp.ifc.install.ui;

import javax.swing.JPasswordField;

public class AppPasswordField extends AppDoubleField
{
  private JPasswordField passField = new JPasswordField();

	public AppPasswordField() 
	{
	  super.addSecondComponent(passField);
	}
  
	public String getFieldText()
	{
	  // The password characters are copied into a new String both here and in the emptiness check.
	  return new String(passField.getPassword());
	}
	                         
	public void requestFocus()
	{
    passField.requestFocus();
  }

	public boolean isEmpty()
	{
	  return new String(passField.getPassword()).equals("");
	}
      
	public void setFieldText(String fieldText)
	{
    passField.setText(fieldText);
    
  }

}
