package com.hp.ifc.wf;

/**
 * An entity that numbers the versions of the attached items below it.
 */
public interface AttachedItemVersionController
{
	/**
	 * Returns the version the next attached item with the given document name gets.
	 */
	public int getNextVersion(String attachmentDocName);

	/**
	 * Removes the attached items that are older versions of another attached item.
	 */
	public void removeOldAttachmentVersion();
}
