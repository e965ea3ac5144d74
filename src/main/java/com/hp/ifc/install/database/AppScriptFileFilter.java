package com.hp.ifc.install.database;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets only the SQL scripts (*.sql) pass.
 * Folders pass as well, so that a file chooser can move through them.
 */
public class AppScriptFileFilter extends FileFilter implements java.io.FileFilter {

	public boolean accept(File file) {
		// The extension is compared in lower case, so names ending in .SQL pass as well.
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".sql");
	}

	public String getDescription() {
		return "SQL scripts (*.sql)";
	}
}
