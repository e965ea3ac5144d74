/*
 * Stores and fetches attachment files on an FTP server through one FtpClient connection held by
 * AttachmentServerFTP. openAttachmentServer builds that server, and openAttachment returns an
 * AttachmentFTP. Its directory path is the root directory, a query key and hex fragments of the
 * query OID's UUID form. AttachedItemFTP names one file in that directory by the item OID's UUID
 * string and sends get, delete, list, move and modification-time requests through the shared
 * client. Directory walks change the connection's working directory, so calls must not overlap.
 */
package com.hp.ifc.attachments.ftp;

import com.hp.ftpclient.FtpClient;
import com.hp.ftpclient.FtpException;
import com.hp.ftpclient.FtpMsgHandler;
import com.hp.ifc.attachments.AttachedItem;
import com.hp.ifc.attachments.Attachment;
import com.hp.ifc.attachments.AttachmentServer;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

/**
 * Attachment server access over the ftp protocol. Note: this
 * attachment server uses a single ftp connection and does not support
 * concurrent operations.
 */
 
public class FTP {
    /**
     * Open an AttachmentServer backed by an ftp server
     */
    public static AttachmentServer openAttachmentServer(String hostname, String rootdir, String username, String password, String passiveMode, String binaryMode, String useDebug) {
        // Each flag is true only for the exact string "true"; null, "TRUE" or "yes" give false.
        return new AttachmentServerFTP(hostname, rootdir, username, password, "true".equals(passiveMode), "true".equals(binaryMode), "true".equals(useDebug));
    }

    //
    // static ftp util methods
    //
   
    private static class UUIDUtil {
	    static int UUID_SIZE = 16;
	    
	    /**
	     * Builds 16 bytes: the first eight are zero and the last eight hold the oid big-endian.
	     * Example: oid 258 ends with bytes 0x01, 0x02, and every byte before them is zero.
	     */
	    static byte[] makeUUID(long oid) {
	    	byte[] bUUID = new byte[UUID_SIZE];
	    	long mostSigBits	= 0L;
	    	long leastSigBits	= oid;
	    	int index			= 0;
	    	
	    	for (index=0; index<8; index++){
	    		bUUID[index] = (byte)( (mostSigBits >>> (7-index)*8) & 0xff);
	    	}
	    	
	    	for (index=8; index<16; index++) {
	    		bUUID[index] = (byte)( (leastSigBits >>> (15-index)*8) & 0xff);
	    	}
	    	
	    	return bUUID;
	    }
	    

	    /**
	     * Writes two lowercase hex digits per byte and a hyphen after bytes 3, 5, 7 and 9, giving
	     * the 8-4-4-4-12 layout; oid 255 yields 00000000-0000-0000-0000-0000000000ff. Only the
	     * first 16 bytes are read.
	     */
	    static String UUIDtoString(byte[] uuid) {
	    	StringBuffer sb = new StringBuffer("");
	    	int size 		= UUID_SIZE;
	    	byte b			= 0;
	    	
	    	if (uuid == null){
	    		return null;
	    	}
	    	
   	    	
	    	for (int index=0; index<size; index++){
	    		b = uuid[index];
	    		sb.append(Character.forDigit((b>>4)&0x0f, 16));
	    		sb.append(Character.forDigit((b)&0x0f, 16));
	    		
	    		if ((index == 3) || (index == 5) || (index == 7) || (index == 9)){
	    			sb.append("-");
	    		}
	    	}
	
	    	return sb.toString();
	    }

	    static String oidToUUIDAsString(AppOID oid){

            String uuid = null;

            if ( oid != null ){

                uuid = UUIDtoString(makeUUID( oid.longValue() ));

            }

            return uuid;

	    }

	    /**
	     * Joins the 16 bytes into 32 hex digits and cuts them into pieces of groupSize; with 3
	     * that gives ten groups of three and a last group of two, eleven in all. A null array
	     * gives an empty array.
	     */
	    static String[] UUIDtoHexArray(byte[] uuid, int groupSize ){
	    	String hexString = "";
	    	String[] retStrings = null;
	    	
            	    	
	    	if (uuid == null) {
	    		retStrings = new String[0];
	    		
	    		return retStrings;
	    	}
	    	
            int size = UUID_SIZE;

	    	for (int index=0; index<size; index++) {
	    		byte b = uuid[index];
	    		hexString = hexString + Character.forDigit((b>>4)&0x0f, 16);
	    		hexString = hexString + Character.forDigit(b&0x0f, 16);
	    	}
	    	
	    	// divide hexstring in groups of groupsize
	    	Vector result = new Vector();
	    	
	    	while (hexString.length() > 0){
	    			
	    		// Shrinks the group to what is left, so the final piece may be shorter.
	    		groupSize = (groupSize > hexString.length() ? 
	    					 hexString.length() :
	    					 groupSize);
	    		
	    		// copy group
	    		String str = hexString.substring(0, groupSize);
	    		hexString = hexString.substring(groupSize, hexString.length());
	    		
	    		result.addElement(str);
	    	}
	    	
	    	retStrings = new String[result.size()];
	    	
	    	for (int i=0; i < result.size(); i++){
	    		retStrings[i] = (String)result.elementAt(i);
	    	}
	    
	    	return retStrings;
	    }
    }
    
    //
    // AttachedItemFTP
    //

    private static class AttachedItemFTP implements AttachedItem {

        private AttachmentServerFTP svr;
        private String fileName; // filename on server

        /**
         * The server name is the parent path joined with '/', followed by the UUID string of
         * fileid.
         */
        AttachedItemFTP(AttachmentServerFTP svr, String[] item_path, AppOID fileid) {
        	this.svr = svr;
        	

        	setFileName(item_path, UUIDUtil.oidToUUIDAsString(fileid));
        }
        
        /**
         * Example: path {"att", "doc", "000", ...} and a file UUID give att/doc/000/.../uuid with
         * no slash added in front, so the name resolves against the connection's current working
         * directory.
         */
        private void setFileName(String[] item_path, String file){
        	StringBuffer sb = new StringBuffer();
        	
        	for (int i=0; i < item_path.length; i++){
        		sb.append(item_path[i]);
        		sb.append("/");
        	}
        	
        	sb.append(file);
        	fileName = sb.toString();
        }
        
        public void getCopy(String localfile) {
            try {
                svr.get_ftp_client().get(fileName, localfile);
            } catch (FtpException e) {
                throw new AppException(e.getMessage());
            } catch (IOException e) {
            	throw new AppException(e.getMessage());
	        }
        }

        public void delete() {
            try {
                svr.get_ftp_client().unlink(fileName);
            } catch (FtpException e) {
                throw new AppException(e.getMessage());
            } catch (IOException e) {
                throw new AppException(e.getMessage());
	        }
        }

        /**
         * Any FTP or I/O failure of the listing counts as a missing file, so a connection error
         * also yields false.
         */
        public boolean exists() {
            try {
                svr.get_ftp_client().ls(fileName);

                return true;
            } catch (FtpException e) {
                return false;
            } catch (IOException e) {
                return false;
	        }
        }
    
        /**
         * path goes to the server unchanged as the move target.
         */
        public void moveTo(String path) {
			try {
                svr.get_ftp_client().move(this.fileName, path);
            } catch (FtpException e) {
                throw new AppException(e.getMessage());
            } catch (IOException e) {
                throw new AppException(e.getMessage());
	        }
		}
		
		/**
		*
		* Returns the time the file was last modified.
		*/
		public String getLastModified() {
			try {
                return svr.get_ftp_client().modtime(fileName);
            } catch (FtpException e) {
                throw new AppException(e.getMessage());
            } catch (IOException e) {
                throw new AppException(e.getMessage());
	        }
		}
    }

    private static class AttachmentFTP implements Attachment {
    	//
        // Constants
        //
    	private static int FRAGSIZE = 3;	//3 Hex characters in a path element.
       	private static final char FTP_SEP = '/';
       	
        //
        // Instance variables
        //

        private final AttachmentServerFTP svr;
        private final String[] item_path;
        private final String rootdir;

        
        
        //
        // Constructors
        //

        AttachmentFTP(AttachmentServerFTP svr, String rootdir, String query_key, AppOID query_id ) {
            this.svr = svr;
            this.rootdir = rootdir;
            this.item_path = buildItemPath(rootdir, query_key, query_id);
            if (AppCompilerDirectives.DEBUG)
            	AppDebug.println("[AttachmentFTP] attachment opened : " + AppUtilities.toString(item_path));
            
        }
        
        /**
         * Build file Path.
         * 
         * @param rootDir	The root directory on the server.
         * 
         * @param query_key	The name of the directory below the root directory.
         * 
         * @param query_id	The OID whose UUID gives the remaining directories.
         */
        private String[] buildItemPath(String rootDir, String query_key, AppOID query_id){
        	String[] pathUUID = null;
        	
        	// Without an id, or with one that has no long value, the path holds only the root
        	// directory and the query key.
        	if (query_id != null && query_id.toLong() != null){
        		pathUUID = UUIDUtil.UUIDtoHexArray(UUIDUtil.makeUUID( query_id.longValue() ), FRAGSIZE );
        	}
        	else{
        		pathUUID = new String[0];
        	}
        	// Two leading slots for root and key; with an id, eleven hex fragments follow,
        	// thirteen elements in all.
        	String[] index_path = new String[pathUUID.length + 2];
        	
        	index_path[0] = rootDir;
        	index_path[1] = query_key;
        	
        	for (int i=0; i<pathUUID.length; i++){
        		index_path[i+2] = pathUUID[i];
        	}
        	
        	return index_path;
        }
           
        //
        // Attachment interface methods
        //

        public AttachedItem openAttachedItem(AppOID query_id) {
            // Only builds the file name and makes no server call; exists tells whether the file is
            // there.
            return new AttachedItemFTP(svr, item_path, query_id);
        }

        public AttachedItem createAttachedItem(String localfile, AppOID query_id) {
            try
			{
            	// Walks down one element at a time with relative chdir, creating each missing
            	// directory. The connection's working directory ends at the item directory, which
            	// the relative put below relies on. The walk starts from the server root.
            	try{
            		// Starts from the server root so the relative chdir calls below follow
            		// item_path from the top.
            		svr.get_ftp_client().chdir(FTP_SEP+"");
            	}
            	catch(FtpException e){
            		throw new AppException( "Error when put file " + localfile + " to attachment server: " + e);
            	}
            	for ( int i=0; i<item_path.length; i++ )
            	{
            		try{
            			svr.get_ftp_client().chdir(item_path[i]);
            		}
            		catch(FtpException e){
	           			// A failed chdir is taken to mean the directory is missing, so it is
	           			// created and entered; a second failure aborts the upload.
	           			try{
	           			   svr.get_ftp_client().mkdir(item_path[i]);
	           			   svr.get_ftp_client().chdir(item_path[i]);
	           			 }
	           			catch (FtpException e1){
	           				throw new AppException( "Error when put file " + localfile + " to attachment server: " + e1);
	           			}
            		}
            	}
            	   
 		        try
	            {
             		// The name is relative, so the file lands in the directory where the walk
             		// ended; the walk must finish before this put.
             		svr.get_ftp_client().put(localfile,UUIDUtil.oidToUUIDAsString( query_id ));
             		// Returns to the root so that later relative names and walks start from there.
             		svr.get_ftp_client().chdir(FTP_SEP+"");
             		
             	}
             	catch (FtpException e){
             			throw new AppException( "Error when put file " + localfile + " to attachment server: " + e);
             	}
            }
            catch( IOException e ){
 					// Turns I/O failures from the walk or the upload into AppException; FTP errors
 					// are wrapped at each step.
 					throw new AppException( "Error when put file " + localfile + " to attachment server: " + e);
    		}
            return new AttachedItemFTP(svr, item_path, query_id);
        }

        public void renameAttachedItemFrom (String queryKey, AppOID queryId, AppOID oldFileId, AppOID newFileId)
        {
        	// The old path comes from the given key and id, while the new file goes under this
        	// attachment's own item_path, so a file can move between attachments.
        	String[] old_file_path = buildItemPath( rootdir, queryKey, queryId );

            String oldFileName = buildPath(old_file_path, oldFileId);

            try
			{
        		try
        		{
        			svr.get_ftp_client().chdir(FTP_SEP+"");
        		}
        		catch( FtpException e )
        		{
        			throw new AppException( "Error when create path" + e );
        		}
        		// create needed dirs
	           	for ( int i=0; i<item_path.length; i++ )
    	       	{
        	       	try
        	       	{
        	       		svr.get_ftp_client().chdir(item_path[i]);
        	       	}
               		catch(FtpException e)
               		{
           				try
           				{
               				svr.get_ftp_client().mkdir( item_path[i] );
                       		svr.get_ftp_client().chdir( item_path[i] );
                   		}
           				catch( FtpException e1 )
           				{
           					throw new AppException( "Error when create path" + e1 );
           				}
            		}
                }
	            String newFileName = buildPath(item_path, newFileId);

				try
	           	{
					if ( AppCompilerDirectives.DEBUG )
						AppDebug.println("[FTP] renameAttachedItemFrom - from <" + oldFileName + "> to <" + newFileName + ">" );
					// Both full paths are relative, so the working directory is reset to the root
					// before the move.
					svr.get_ftp_client().chdir(FTP_SEP+"");
               		svr.get_ftp_client().move(oldFileName, newFileName);
                }
           		catch( FtpException e )
           		{
           			throw new AppException( "Error when rename file from path " + oldFileName + " on attachment server: " + e);
           		}
            }
            catch( IOException e )
            {
            	throw new AppException( "Error when rename file from path " + oldFileName + " on attachment server: " + e);
    		}
        }

        /**
         * Example: path {"att", "doc"} and a file id give att/doc/<uuid>, the same form that
         * AttachedItemFTP builds.
         */
        private String buildPath( String[] path, AppOID fileName)
        {
        	StringBuffer filenamebuffer = new StringBuffer();
           	for (int i=0; i<path.length; i++)
           	{
           		filenamebuffer.append(path[i]).append(FTP_SEP);
           	}
           	filenamebuffer.append(UUIDUtil.oidToUUIDAsString(fileName));
           	if ( AppCompilerDirectives.DEBUG )
           		AppDebug.println("[FTP] filepath on attachment server is " + filenamebuffer.toString());
        	return filenamebuffer.toString();
        }
    }

    private static class AttachmentServerFTP extends AttachmentServer {
        //
        // Instance variables
        //

        private FtpClient ftp_client;
        private String rootdir;        
        
        //
        // Constructor
        //
   
        public AttachmentServerFTP(String hostname, String rootdir, String username, String password, boolean passiveMode, boolean binaryMode, boolean useDebug) {
            // Server replies reach the debug log only when the DEBUG directive is on.
            FtpMsgHandler handler = new FtpMsgHandler() {
                public void response_msg(String msg) {
                    if ( AppCompilerDirectives.DEBUG )
                    	AppLog.debug(msg);
                }
            };
            this.rootdir = rootdir;

            try {
            	// The connection opens here, so a failed login or an unreachable host makes
            	// construction throw an AppException.
            	this.ftp_client = new FtpClient(hostname, username, password, handler, passiveMode, binaryMode, useDebug, true);
	        }
	        catch (IOException e) {
            	throw new AppException( e.getMessage() );
	        }
	        catch (FtpException e) {
	            throw new AppException( e.getMessage() );
	        }
        }

        FtpClient get_ftp_client() {
            return ftp_client;
        }

        public Attachment openAttachment( String queryKey, AppOID query_id ) {
            return new AttachmentFTP(this, rootdir, queryKey, query_id);
        }
        
        public void testConnection()
        {
        	// The random suffix, which may be negative as in test-42, makes a clash with an
        	// existing directory unlikely; creating and removing it checks write access under
        	// rootdir, where the working directory stays.
        	String tmpDirName = "test" + new Random().nextInt();
        	try
        	{
        		get_ftp_client().chdir(rootdir);
        		get_ftp_client().mkdir(tmpDirName);
        		get_ftp_client().rmdir(tmpDirName);
        		get_ftp_client().ls();
        	}
        	catch(IOException e)
        	{
        		throw new AppException(e.getMessage());
        	}
        	catch(FtpException e)
        	{
        		throw new AppException(e.getMessage());
        	}
        }

        public void close(){
            // A second close finds no client and returns at once.
            if ( this.ftp_client == null){
            	return;
            }
            
            
            try {
                this.ftp_client.close();
            } catch (IOException e) {
            	throw new AppException(e.getMessage());
      		} catch (FtpException e) {
      			throw new AppException(e.getMessage());
			}finally {
		        // Cleared even when closing fails, so later calls to get_ftp_client return null.
		        this.ftp_client = null;
    		}
        }
    }
}
