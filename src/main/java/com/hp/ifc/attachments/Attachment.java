package com.hp.ifc.attachments;

import com.hp.ifc.types.AppOID;

/**
 * The attachments of one item (an entity instance) on an attachment server: the files kept for
 * it, each named by its ID.
 */
public interface Attachment
{
	/**
	 * Opens the file stored under the ID, the same ID that createAttachedItem stores it by.
	 */
	public AttachedItem openAttachedItem(AppOID query_id);

	/** Stores the local file as the item of the ID. */
	public AttachedItem createAttachedItem(String localfile, AppOID query_id);

	/**
	 * Moves the file of oldFileId of the item (queryKey, queryId) to this attachment, as the
	 * file of newFileId.
	 */
	public void renameAttachedItemFrom(String queryKey, AppOID queryId, AppOID oldFileId, AppOID newFileId);
}
