package com.hp.ifc.rep.actions;

/**
 * An action with a place in the order in which the actions of a rule run.
 */
public interface IAppActionSortSupport
{
	/**
	 * Overview and smart link actions get this as a long cast to int.
	 */
	int getSortOrder();

	void setSortOrder(int sortOrder);
}
