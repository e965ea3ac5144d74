package com.hp.ifc.attachments;

import com.hp.ifc.attachments.ftp.FTP;
import com.hp.ifc.types.AppOID;

/**
 * A server that keeps the files attached to items, opened by its type. Failures are thrown as
 * AppException.
 */
public abstract class AttachmentServer
{
	public static final String REVISION = "$Revision: 1 $";

	/** The type of an FTP attachment server. */
	public static final int FTP_SERVER = 666;

	/**
	 * Opens an attachment server of the type. For FTP_SERVER the arguments are host, root
	 * folder, user, password and the flags "true"/"false" for passive mode, binary mode and
	 * debug output.
	 */
	public static AttachmentServer openAttachmentServer(int type, String[] args)
	{
		// The seven FTP arguments are read by position. An array with fewer elements throws
		// ArrayIndexOutOfBoundsException.
		if (type == FTP_SERVER)
			return FTP.openAttachmentServer(args[0], args[1], args[2], args[3], args[4], args[5], args[6]);
		// Any other type is rejected with IllegalArgumentException, not AppException.
		throw new IllegalArgumentException("Unknown attachment server type " + type);
	}

	/** The attachments of the item: queryKey names its kind (entity), query_id the item. */
	public abstract Attachment openAttachment(String queryKey, AppOID query_id);

	/** Checks that the server can be used; throws AppException when not. */
	public abstract void testConnection();

	public abstract void close();
}
