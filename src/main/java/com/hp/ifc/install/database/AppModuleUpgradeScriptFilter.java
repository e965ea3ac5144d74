package com.hp.ifc.install.database;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets only the module upgrade files pass. They are named janus&lt;from&gt;to&lt;to&gt;.dsd for the
 * data part and janus&lt;from&gt;to&lt;to&gt;.rsd for the repository part, for example janus3to4.dsd.
 */
public class AppModuleUpgradeScriptFilter implements FileFilter {

	public boolean accept(File file) {
		String name = file.getName();
		if (file.isDirectory() || !name.startsWith("janus")) {
			return false;
		}
		if (!name.endsWith(AppDatabaseLib.versionfiledataend) && !name.endsWith(AppDatabaseLib.versionfilerepoend)) {
			return false;
		}
		// the version the file upgrades from stands between the prefix and "to"
		int to = name.indexOf("to", 5);
		// A result of -1 means no "to" follows the prefix, and 5 means no version stands before
		// it; both are refused.
		if (to <= 5) {
			return false;
		}
		// Only the from version must be digits; the text after "to" is not checked here.
		for (int i = 5; i < to; i++) {
			if (!Character.isDigit(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
