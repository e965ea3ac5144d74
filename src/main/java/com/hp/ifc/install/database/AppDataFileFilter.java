package com.hp.ifc.install.database;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets only the binary statement files of the data part (*.dsd) pass.
 * Folders pass as well, so that a file chooser can move through them.
 */
public class AppDataFileFilter extends FileFilter implements java.io.FileFilter {

	/**
	 * Serves both the Swing file chooser and File.listFiles. The ending is compared in lower case,
	 * so .DSD passes too.
	 */
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".dsd");
	}

	public String getDescription() {
		return "Data statement files (*.dsd)";
	}
}
