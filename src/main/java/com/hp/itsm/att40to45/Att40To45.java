/*
 * Migrates attachments from an older release: it first rewrites attachment records in the
 * database, then copies each attachment file from a local folder tree to an FTP server. The
 * constructor joins the client runtime, opens a workflow session, runs the database pass, reads
 * the folder and server settings and connects the FTP client, in that order. uploadAllAttachments
 * then walks each non-abstract subtype of one entity type, each entity of that type passing a
 * boolean criterion, and each attachment record owned by that entity, creating one remote folder
 * per type and per entity. close shuts the FTP connection and ends the session.
 */
package com.hp.itsm.att40to45;

import com.hp.ftpclient.FtpClient;
import com.hp.ftpclient.FtpException;
import com.hp.ftpclient.FtpMsgHandler;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppPureJavaClient;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppQueryResultUtil;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.io.IOException;

/**
 * Every field is assigned only in the constructor; afterwards the one thing the upload methods
 * change is the FTP client's current folder, which each of them sets with a full path before use.
 */
public class Att40To45
{
	private AppApplAccount my_account;
	private AppSession wf_session;
	private FtpClient ftp_client;
	private String old_attachments_directory;
	private String attachmentServerName;
	private String attachmentServerUserName;
	private String attachmentServerPassword;
	private String attachmentServerTargetFolder;
	private boolean usePassiveFTP;

	//------------------------------------------------------------------------------
	public void close()
		throws IOException, FtpException
	{
		// Needs a fully constructed object, since both fields are set only in the constructor.
		ftp_client.close();
		wf_session.end();
	}
	//------------------------------------------------------------------------------
	public void uploadAllAttachments()
		throws IOException, FtpException
	{
		// The client is moved back to the target folder for every type, because the upload of the
		// previous type leaves it deeper in the tree; a failed mkdir is ignored, so a folder left
		// by an earlier run does not stop the walk.
		AppEntityInfo[] infos = AppObjectModel.getEntityInfo( 555155543L ).getChildrenRecursive( false );
		for (int i=0; i<infos.length; i++)
		{
			if (infos[i].isAbstract()) continue;
			String entityTypeKW = infos[i].getName();
			ftp_client.chdir( attachmentServerTargetFolder );
			try { ftp_client.mkdir( entityTypeKW ); } catch(FtpException e) {}
			uploadAttachmentsOfEntityType( infos[i], entityTypeKW );
		
		}
	}
	//------------------------------------------------------------------------------
	public Att40To45( String[] args )
		throws IOException, FtpException
	{
		FtpMsgHandler hdl = new FtpMsgHandler()
		{
			// Server replies are echoed only in debug builds.
			public void response_msg( String msg )
			{
				if (AppCompilerDirectives.DEBUG)
				{
					System.out.println( msg );
				}
			}
		};
		
		AppPureJavaClient.initialize();
		AppSystem.runAsClient( args );
		my_account = AppApplAccount.getDefaultApplAccount();
		wf_session = AppWorkflowManager.begin( true, my_account, 0 );

		// do some database-conversion from 4.0 to 4.5, i.e. fill the attachment name/attrid generic attribute
		db_conversion40to45( wf_session );

		// The database pass above must come first, because it fills attribute 281479567769727L,
		// which uploadAttachments reads as the file name in each local source path.
		old_attachments_directory = AppGeneralSettings.getValueAsString( 281479346126854L );
		attachmentServerName = AppGeneralSettings.getValueAsString( 281479567769732L );
		attachmentServerUserName = AppGeneralSettings.getValueAsString( 281479567769736L );
		attachmentServerPassword = AppGeneralSettings.getValueAsString( 281479567769740L );
		attachmentServerTargetFolder = AppGeneralSettings.getValueAsString( 281479623344259L );
		// Each chdir below names the whole path, so a relative folder is taken from the server
		// root, as the attachments' own walk takes it, and does not nest in the previous one.
		if (attachmentServerTargetFolder != null && !attachmentServerTargetFolder.startsWith( "/" ))
			attachmentServerTargetFolder = "/" + attachmentServerTargetFolder;
		usePassiveFTP = AppGeneralSettings.getValueAsBoolean( 281479567769744L );
		
		System.err.println( "------------------------------------------------------------------" );
		System.err.println( "old_attachments_directory    = " + old_attachments_directory );
		System.err.println( "attachmentServerName         = " + attachmentServerName );
		System.err.println( "attachmentServerUserName     = " + attachmentServerUserName );
		// Only whether a password is set is printed, never its value.
		System.err.println( "attachmentServerPassword     = " + (( attachmentServerPassword == null ) ? "*null*" : "*not null*" )); 
		System.err.println( "attachmentServerTargetFolder = " + attachmentServerTargetFolder );
		System.err.println( "usePassiveFTP                = " + usePassiveFTP ); 
		System.err.println( "------------------------------------------------------------------" );
		ftp_client = new FtpClient( attachmentServerName, attachmentServerUserName, attachmentServerPassword, hdl, usePassiveFTP, true );
	}
	//------------------------------------------------------------------------------
	private void uploadAttachmentsOfEntityType( AppEntityInfo indx_ei, String entityTypeKW )
		throws IOException, FtpException
	{
		AppEntityHome home = wf_session.getEntityHome( indx_ei.getID() );
		AppOID displayID = indx_ei.getFunctionalIDAttributeID();
		
		// The nested selection reads three attributes of the object reached through 68465L; the
		// criterion below filters on one of them, 899743748L, so only entities whose linked value
		// is true come back.
		AppAttributeSelection lc_object_as = new AppAttributeSelection();
		lc_object_as.putValueIfNotExists( 21L );
		lc_object_as.putValueIfNotExists( 28L );
		lc_object_as.putValueIfNotExists( 899743748L );

		AppAttributeSelection attr_sel = new AppAttributeSelection();
		attr_sel.putValueIfNotExists( 21L );
		attr_sel.putValueIfNotExists( displayID );
		attr_sel.putValueIfNotExists( 28L );
		
		attr_sel.putValueIfNotExists( 68465L, lc_object_as );

		AppCriterium criterium = new AppCriterium();
		criterium.putValue( new long[] { 68465L, 899743748L }, new Boolean( true ) );
		AppWhere where = new AppWhere();
		where.putValue( 1, criterium );

		IAppEntitySet entity_set = home.find( attr_sel, where, false, false );

		AppRecordset rs = entity_set.getRecordset();

		// An empty result skips the walk; otherwise rows are read from the first until EOF.
		if (rs.getRecordCount() > 0)
		{
			rs.moveFirst();
			while (!rs.getEOF())
			{
				AppAttributeValues av = AppQueryResultUtil.toAttributeValues( rs, entity_set.getAttributeSelection() );
				
				Object rfc_attachements = av.getValue( 68465L );
				// Rows whose linked value did not come back as nested values are skipped, and no
				// folder is made for them.
				if (rfc_attachements instanceof AppAttributeValues)
				{
					AppAttributeValues av_attachment = (AppAttributeValues )rfc_attachements;
					Object o1 = av.getValue( 21L );
					Object o2 = displayID != null ? av.getValue( displayID ) : null;
					// One folder per entity under the type folder, named by the string form of its
					// OID; mkdir errors are ignored as for the type folders.
					ftp_client.chdir( attachmentServerTargetFolder + "/" + entityTypeKW );
					try { ftp_client.mkdir( o1.toString() ); } catch(FtpException e) {}
					// The OID names the remote folder and is the local folder fallback when the
					// display ID is empty.
					uploadAttachments( av, av_attachment, entityTypeKW, displayID, o2, o1 );
				}

				rs.moveNext();
			}
		}
	}
	//------------------------------------------------------------------------------
	private void uploadAttachments( AppAttributeValues rfc, AppAttributeValues lc, String entityTypeKW, AppOID displayID, Object dispValue, Object objectID )
		throws IOException, FtpException
	{
		// Searches the attachment entity type, the same ID that db_conversion40to45 excludes as an
		// owner type.
		AppEntityHome home = wf_session.getEntityHome( 899743750L );

		AppAttributeSelection attch_as = new AppAttributeSelection();
		attch_as.putValueIfNotExists( 281479567769727L );
		attch_as.putValueIfNotExists( 899743755L );
		attch_as.putValueIfNotExists( 906297349L );
		
		// Attachment records are owned by the entity itself, so its OID is the key for finding
		// attachment records.
		AppOID lc_object = (AppOID )rfc.getValue( 21L );

		// A missing OID prints a message and ends the whole process with status 1.
		if (lc_object == null)
		{
			System.err.println( "PANIC: attachment=null" );
			System.exit(1);
		}

		AppCriterium attch_criterium = new AppCriterium();
		attch_criterium.putValue( 906297349L, lc_object );

		AppWhere attch_where = new AppWhere();
		attch_where.putValue( 1, attch_criterium );

		IAppEntitySet attch_entity_set = home.find( attch_as, attch_where, false, false );

		AppRecordset attch_rs = attch_entity_set.getRecordset();

		if (attch_rs.getRecordCount() > 0)
		{
			// The remote folder is entered once for all of this entity's attachments, and only
			// when at least one exists.
			ftp_client.chdir( attachmentServerTargetFolder + "/" + entityTypeKW + "/" + objectID );
			attch_rs.moveFirst();
			while (!attch_rs.getEOF())
			{
				AppAttributeValues attch_av = AppQueryResultUtil.toAttributeValues( attch_rs, attch_entity_set.getAttributeSelection() );
				Object contendId = attch_av.getValue( 21L );
				String filename = (String )attch_av.getValue( 281479567769727L );
				String filenamecontent = (String )attch_av.getValue( 899743755L );
	
				String dirsep = "\\";
				// The local path joins the old directory, type keyword, display ID (or the OID
				// when there is none) and file name with backslashes, e.g. "D:\att", "RFC", "42",
				// "a.doc" give "D:\att\RFC\42\a.doc"; the remote file is named by the attachment
				// record's own OID, not by the file name.
				String displayIDString = dispValue != null ? dispValue.toString() : objectID.toString();
				String sourcePath = old_attachments_directory + dirsep + entityTypeKW + dirsep + displayIDString + dirsep + filename;
			
				// A failed upload is logged and reported as FAILED, and the loop goes on with the
				// next attachment.
				try
				{
					ftp_client.put( sourcePath, contendId.toString() );
					System.out.print( "OK  ");
				}
				catch( IOException e )
				{
					AppLog.log( e );
					System.out.print( "FAILED  ");
				}
				catch( FtpException e )
				{
					AppLog.log( e );
					System.out.print( "FAILED  ");
				}
				// The printed target is built from the settings and path parts; it is not read
				// back from the server.
				System.out.println( "`" + sourcePath + "'" + "  --->  " + "`" + "ftp://" + attachmentServerName + attachmentServerTargetFolder + "/" + entityTypeKW + "/" + objectID + "/" + contendId  + "'" );
	
				attch_rs.moveNext();
			}
		}
	}
	//------------------------------------------------------------------------------
	public static void main( String[] args )
	{
		// Any failure is printed as a stack trace, and the process then exits with status 0 in
		// every case except the status 1 exit inside uploadAttachments.
		try
		{
			Att40To45 att = new Att40To45( args );
			att.uploadAllAttachments();
			att.close();
		}
		catch( Throwable t )
		{
			t.printStackTrace();
		}
		System.exit(0);
	}
	//------------------------------------------------------------------------------
	private static void db_conversion40to45( AppSession session )
	{
		// For each non-abstract type that has an attachment attribute, other than the attachment
		// type itself, finds the IDs of its entities passing the same boolean criterion as the
		// upload, then the attachment records whose 906297349L points to any of them.
		try
		{
			AppAttributeSelection as_entity = new AppAttributeSelection( 21L );
			AppAttributeSelection as_attch = new AppAttributeSelection();
			as_attch.putValue( 906297349L );
			as_attch.putValue( 281479567769727L );
			as_attch.putValue( 899743755L );
			as_attch.putValue( 281479588020351L );
			
			AppWhere where_lc_objects = new AppWhere();
			where_lc_objects.putValue( 1, new AppCriterium( new long[] { 68465L, 899743748L }, Boolean.TRUE ));
			
			AppEntityInfo[] infos = AppObjectModel.getAllEntities();
			for (int i=0; i<infos.length; i++)
			{
				if (infos[i].getAttachmentAttributeID() == null || infos[i].isAbstract() || infos[i].getID().longValue() == 899743750L) continue;
						
				AppEntityHome home = session.getEntityHome( infos[i].getID() );
				AppOID[] oids = home.find( as_entity, where_lc_objects, false ).getIdList();
				
				AppEntityHome att_home = session.getEntityHome( 899743750L );
				AppWhere att_where = new AppWhere( 906297349L, oids );
				IAppEntitySet set = att_home.find( as_attch, att_where );
				AppOID[] att_oids = set.getIdList();
				for (int att_idx=0; att_idx<att_oids.length; att_idx++)
				{
					// Each record is opened with the four selected attributes; 281479567769727L is
					// set to the file name part of the 899743755L value and 281479588020351L to
					// the owner type's ID.
					IAppEntity e = set.open( att_oids[att_idx], as_attch );
					e.beginEdit();
					e.setValue( 281479567769727L, AppFile.getName( e.getValueAsString( 899743755L )));
					e.setValue( 281479588020351L, infos[i].getID() );
					// Saving only when isChanged is true skips records whose edit set nothing new.
					if (e.isChanged()) e.saveEdit();
				}
			}
		}
		catch( Throwable t )
		{
			// Any failure stops the whole pass and is only logged; the constructor then goes on to
			// read settings and upload.
			AppLog.log( t );
		}
	}
	//------------------------------------------------------------------------------
}
