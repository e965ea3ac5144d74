package com.hp.ifc.rep.views;

/**
 * Metadata of a project view.
 */
public class AppProjectViewInfo extends AppAbstractViewInfo
{

	/**
	 * The predecessor relation of a project view.
	 */
	public static class PredecessorInfo
	{
	}
}
