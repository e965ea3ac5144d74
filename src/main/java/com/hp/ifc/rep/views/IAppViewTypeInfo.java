package com.hp.ifc.rep.views;

/**
 * Type information of a view class: the class of the viewer that shows such views and what a
 * view of the type needs.
 */
public interface IAppViewTypeInfo
{
	/**
	 * @return the class of the viewer
	 */
	public Class getViewerClass();

	/**
	 * @return true if views of the type show one entity
	 */
	public boolean getEntityBound();

	/**
	 * @return true if views of the type need a base view
	 */
	public boolean getBase();

	/**
	 * @return true if views of the type need navigation specifications
	 */
	public boolean getNavigation();
}
