package com.hp.ifc.install.database;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets only the binary statement files of the repository part (*.rsd) pass.
 * Folders pass as well, so that a file chooser can move through them.
 */
public class AppRepoFileFilter extends FileFilter implements java.io.FileFilter {

	public boolean accept(File file) {
		// The extension is compared in lower case, so names ending in .RSD or .Rsd pass as well.
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".rsd");
	}

	public String getDescription() {
		return "Repository statement files (*.rsd)";
	}
}
