/*
 * Labelled read-only row whose value is shown by an AppLabel in the second column. The value is
 * read and set through the field text methods.
 */
package com.hp.ifc.install.ui;

public class AppLabelLabel extends AppDoubleField
{
  private AppLabel editLabel = new AppLabel();

	public AppLabelLabel() 
	{
	  super.addSecondComponent(editLabel);
	}
  
	public String getFieldText()
	{
	  return editLabel.getText();
	}
	                         
	public void setFieldText(String fieldText)
	{
    editLabel.setText(fieldText);
    
  }

}
