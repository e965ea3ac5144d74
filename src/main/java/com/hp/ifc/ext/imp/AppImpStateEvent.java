package com.hp.ifc.ext.imp;

/**
 * A step of an import told to an IAppImpStateListener: the kind of step (XML start 1, stop 2;
 * chunk start 3, stop 4; parse start 5, stop 7; instances start 8, progress 9; relations
 * progress 12; warning 14, error 15; reconciliation sort start 16, progress 17, stop 18;
 * reconciliation delta start 19, progress 20, stop 21).
 */
public class AppImpStateEvent
{
	public static final String REVISION = "$Revision: 1 $";

	/** the kind of step */
	public int event;

	/**
	 * The number is not checked. AppImporter sends only 1, 2, 8, 9, 14 and 15.
	 */
	public AppImpStateEvent(int event)
	{
		this.event = event;
	}
}
