package com.hp.ifc.rep.exportConfig;

/**
 * Shows the progress of an export: the view groups, the views of a group and the objects of a
 * view.
 */
public interface IAppExtractionMonitor extends IAppAcesMonitor
{
	void setTotalGroups(int totalGroupCount);

	/**
	 * viewCount sums getViewCount over the group's infos.
	 */
	void setCurrentGroupInfo(String groupName, int viewCount);

	void incrementGroupCounter();

	/**
	 * The export worker passes the group name as objectType.
	 */
	void setCurrentViewInfo(String objectType, String viewName);

	void incrementViewCounter();

	/** the number of objects of the current view */
	void setCurrentViewInfoCount(int count);

	void incrementItemCounter();
}
