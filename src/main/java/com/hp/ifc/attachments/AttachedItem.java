package com.hp.ifc.attachments;

/**
 * A file kept on an attachment server. Failures are thrown as AppException.
 */
public interface AttachedItem
{
	/** Copies the file to the local file. */
	public void getCopy(String localfile);

	/**
	 * Removes the file from the server. As with the other calls, a failure is thrown as
	 * AppException.
	 */
	public void delete();

	public boolean exists();

	/** Moves the file to the path on the server. */
	public void moveTo(String path);

	/** When the file was last changed, as the server gives it ("yyyyMMddHHmmss"). */
	public String getLastModified();
}
