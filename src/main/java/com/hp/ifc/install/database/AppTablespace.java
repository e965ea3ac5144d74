package com.hp.ifc.install.database;

/**
 * The settings of one tablespace (on SQL Server: one database file) for a database user: its
 * name, its data file, the initial size and the size of each extension. A data file of null
 * means the tablespace exists already and is not created.
 */
public class AppTablespace {

	public String name = null;

	public String datafile = null;

	/**
	 * Size and extend are plain text; this class checks neither their form nor their unit.
	 */
	public String size = null;

	public String extend = null;

	public AppTablespace() {
	}
}
