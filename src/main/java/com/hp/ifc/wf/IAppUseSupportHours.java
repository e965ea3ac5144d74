package com.hp.ifc.wf;

/**
 * An entity whose deadlines are counted in the support hours of its service.
 */
public interface IAppUseSupportHours
{
	/**
	 * Moves the date by the given number of days counted in support hours, forward when
	 * direction is true, backward otherwise.
	 *
	 * @param date the start date
	 * @param days the offset in days
	 * @param attributeID the attribute whose support hours apply, -1 for the default
	 * @param direction true to move forward
	 * @return the new date
	 */
	public Double calculateDate(Double date, Double days, long attributeID, boolean direction);
}
