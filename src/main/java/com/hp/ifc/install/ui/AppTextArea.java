/*
 * Read-only, transparent, borderless, word-wrapping text area that does not keep focus. It reports
 * itself as not focus traversable and passes focus on whenever it gains it, so it serves as inert
 * text or spacing.
 */
package com.hp.ifc.install.ui;

import java.awt.Graphics;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

public class AppTextArea  extends JTextArea
{
	FocusAdapter focusAdapter = 
		new FocusAdapter()
		{
			public void focusGained(FocusEvent e ) 
			{
				transferFocus();
			}
		};

  /** Version control revision keyword. */
	public static final String REVISION = "$Revision: 1 $";

	public AppTextArea() 
	{
	  this(1);
	}

	public AppTextArea(int rows) 
	{
		setRows(rows);
		this.setOpaque(false);
		this.addFocusListener(focusAdapter);
	}
  
  
	public void paint(Graphics g) 
	{
		super.paint(g);
     // These properties are reapplied after every paint, so any later change by a caller is undone
     // by the next paint.
     this.setOpaque(false);
		 this.setEditable(false);
		 this.setBorder(null);
     this.setWrapStyleWord(true);
		this.setLineWrap(true);
		}
    
	public boolean isFocusTraversable() 
	{
		return false;
	}
	
	
}
