/*
 * JPanel subclass that uses a flow layout unless another layout manager is passed in, and paints
 * exactly as JPanel does.
 */
package com.hp.ifc.install.ui;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class AppPanel extends JPanel 
{
	public AppPanel() 
	{
		this(new FlowLayout());
	}

	public AppPanel(LayoutManager layoutManager) 
	{
		super(layoutManager);
	}
	
	public void paint(Graphics g) 
	{
		super.paint(g);
	}
  
}
