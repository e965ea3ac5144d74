package com.hp.ifc.install.database;

/**
 * The storage settings written into the STORAGE clause of created tables and indexes:
 * initial extent, next extent, minimum and maximum number of extents and the percentage
 * by which each next extent grows.
 */
public class AppExtends {

	public String initextent = null;

	public String nextextent = null;

	public String minextent = null;

	public String maxextent = null;

	public String pctincrease = null;

	/**
	 * The values are kept as text and are not checked, so each one is written into the STORAGE
	 * clause exactly as given.
	 */
	public AppExtends(String initextent, String nextextent, String minextent,
			String maxextent, String pctincrease) {
		this.initextent = initextent;
		this.nextextent = nextextent;
		this.minextent = minextent;
		this.maxextent = maxextent;
		this.pctincrease = pctincrease;
	}
}
