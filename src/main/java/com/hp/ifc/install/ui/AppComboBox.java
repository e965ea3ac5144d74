/*
 * A combo box whose paint override only does the inherited painting.
 */
package com.hp.ifc.install.ui;

import java.awt.Graphics;

import javax.swing.JComboBox;

public class AppComboBox extends JComboBox
{

	public void paint(Graphics g) 
	{
		super.paint(g);
	}

}
