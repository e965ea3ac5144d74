/*
 * Stacks the given components vertically between two blank, non-focusable text-area spacers. It
 * also aligns the labels of any AppDoubleField rows among them. Those rows are kept in a vector,
 * and after every paint their current label widths and heights are measured and every label is set
 * to the largest of each. Because the measurements come from laid-out sizes, the alignment takes
 * effect only after a paint.
 */
package com.hp.ifc.install.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComponent;

public class AppInputPanel extends AppPanel
{
  
  private Vector appDoubleFields = new Vector();

  // Gives every field label the size of the largest one so the inputs line up.
  private void makeSameSize()
  {
    
    int comp1Width              = 0;
    int comp1Height             = 0;
    Component longestComponent  = null;
    int totalWidth              = 0;
    int totalHeight             = 0;
 
		Enumeration en = appDoubleFields.elements();
  
		while(en.hasMoreElements())
		{
      AppDoubleField appCombo = (AppDoubleField)(en.nextElement());
			int comp1Width2    = appCombo.getLabelWidth();
		  int comp1Height2   = appCombo.getLabelHeigth();
			
			// Width and height maxima are taken separately. For example, labels of 80x20 and
			// 120x16 both become 120x20.
			if(totalWidth < comp1Width2)
      {
      	totalWidth = comp1Width2; 
      }
			
      if(totalHeight < comp1Height2)
      {
      	totalHeight = comp1Height2;
      }	

		} 
        
    Dimension newDim = new Dimension(totalWidth, totalHeight);
    
 		Enumeration en1 = appDoubleFields.elements();
  
		while(en1.hasMoreElements())
		{
      AppDoubleField appCombo = (AppDoubleField)(en1.nextElement());
      appCombo.setLabelSize(newDim);

		} 
  
}

/**
 * Components appear in array order between the spacers; an empty array yields only the two
 * spacers.
 */
public AppInputPanel(Component[] inComponents) 
  {

   this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	 
   JComponent topSpacer = new AppTextArea(100);
	
   JComponent bottomSpacer = new AppTextArea(100);
    
   topSpacer.setBackground(this.getBackground());
   bottomSpacer.setBackground(this.getBackground());

   this.add(topSpacer);
	
   for(int loop=0;loop<inComponents.length;loop++)
   {
		// Other component types are still added to the stack but are left out of size alignment.
		if(inComponents[loop] instanceof AppDoubleField)
		{
			appDoubleFields.addElement(inComponents[loop]); 
			}
			
			this.add(inComponents[loop]);
				
		}
		
	this.add(bottomSpacer);
	
}

  public void paint(Graphics g) 
  {
    super.paint(g);
    makeSameSize();
  }

}
