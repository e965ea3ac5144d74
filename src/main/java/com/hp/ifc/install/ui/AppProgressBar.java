package com.hp.ifc.install.ui;

import javax.swing.JProgressBar;

/**
 * Progress bar of the database wizard. Besides the JProgressBar methods it can advance by one
 * step and go back to its start.
 */
public class AppProgressBar extends JProgressBar
{

	public AppProgressBar()
	{
		super();
		// Shows the value as percentage text on the bar.
		setStringPainted(true);
	}

	/**
	 * Advances the bar by one.
	 */
	public void step()
	{
		// No bound check here; the JProgressBar model keeps the value within its minimum and
		// maximum.
		setValue(getValue() + 1);
	}

	/**
	 * Sets the bar back to its minimum.
	 */
	public void reset()
	{
		setValue(getMinimum());
	}
}
