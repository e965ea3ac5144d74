/*
 * Shows information, confirmation and error messages as Swing dialogs, or on standard output once
 * console mode is on. setconsole sets the mode directly, and AppDBLog.setconsole sets it as well.
 * Dialog titles come from AppDictionary label lookups.
 */
package com.hp.ifc.install.common;

import com.hp.ifc.rep.AppDictionary;

import javax.swing.JOptionPane;

/**
 * This class is used for displaying messages to the user
 */
public class AppMessage {

	private static boolean console = false;

	private static String oldString = "";

	public static int YES = JOptionPane.YES_OPTION;

	public static int NO = JOptionPane.NO_OPTION;

	public static int YESNO = JOptionPane.YES_NO_OPTION;

	private static int OK = JOptionPane.OK_OPTION;

	/**
	 * 
	 * @param text
	 *            java.lang.String
	 */
	static public void showMessage(String text) {
		if (console == false)
			JOptionPane.showMessageDialog(null, text, AppDictionary.getInstance().getLabelText(281480244035720L), JOptionPane.INFORMATION_MESSAGE);
		else
			System.out.println(text);
	}

	/**
	 * 
	 * @param text
	 *            java.lang.String
	 * @param type
	 *            int
	 */
	static public int showMessage(String text, int type) {
		if (console == false)
			return JOptionPane.showConfirmDialog(null, text, AppDictionary.getInstance().getLabelText(281480244035720L), type, JOptionPane.QUESTION_MESSAGE);
		else
			return -1;
	}

	/**
	 * @param on
	 *            boolean
	 */
	static public void setconsole(boolean on) {
		console = on;
	}

	/**
	 * 
	 * @param ex
	 *            java.lang.Throwable
	 */
	static public void showError(Throwable ex) {
		// toString gives the class name followed by the message.
		showError(ex.toString());
	}

	/**
	 * 
	 * @param text
	 *            java.lang.String
	 */
	static public void showError(String text) {
		if (console == false) {
			JOptionPane.showMessageDialog(null, text, AppDictionary.getInstance().getLabelText(281480244035721L), JOptionPane.ERROR_MESSAGE);
		} else
			System.out.println(text);
	}
}
