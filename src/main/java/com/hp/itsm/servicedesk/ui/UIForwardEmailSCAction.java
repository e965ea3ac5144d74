/*
 * Forward flavour of the email action. Its subject prefix comes from a label. Attachments are
 * copied by pulling each source file into a new temp folder named after the current UTC time value
 * and adding a new attachment that points at the local copy.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.idk.rep.AttachedItem;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.io.IOException;

public class UIForwardEmailSCAction extends UIEmailSCAction
{
    /**
     * Each source attachment is fetched, copied into a fresh temp folder, and added to the
     * destination when the copy succeeds. The has-attachments flag is then set from the source count.
     */
    protected void copyOverAttachments( IAppEntity pSrcEmail, IAppEntity pDestEmail )
    {
        if( pSrcEmail != null && pDestEmail != null )
        {
            IAppEntitySet oldAttachmentsSet = pSrcEmail.getValueAsSet( 906297345L );
            IAppEntitySet newAttachmentsSet = pDestEmail.getValueAsSet( 906297345L );

            // If either email lacks an attachment set, nothing is copied and the has-attachments
            // flag is not touched.
            if( oldAttachmentsSet != null && newAttachmentsSet != null )
            {
                AppOID[] attachmentsOIDs = oldAttachmentsSet.getIdList();
                int attachmentsLength = (attachmentsOIDs == null ? 0 : attachmentsOIDs.length);

                // These attributes are loaded when each source attachment is opened and requested
                // for each new one; they include the name used for the copied file and the path
                // set later.
                AppAttributeSelection attSel = new AppAttributeSelection();
                attSel.putValue( 281479567769727L );
                attSel.putValue( 281479588020351L );
                attSel.putValue( 906297349L );
                attSel.putValue( 899743755L );
                attSel.putValue( 633318783189088L, new AppAttributeSelection(633318783189087L) );
                // Path to save local filename in

                String newLocalPath = new StringBuffer().append(AppFile.addSeparator(AppSystem.getTempFolder())).append(AppFile.addSeparator(new StringBuffer().append("").append(AppTimeZone.getCurrentUTC().toLong()).toString())).toString();
                try
                {
                    // A failure to create the folder is ignored here.
                    AppFile.createDirectories( newLocalPath );
                }
                catch( IOException e ){ //not handling exception
                }
                
                for( int i = 0; i < attachmentsLength; i++ )
                {
                    AttachedItem oldAttachedItem = (AttachedItem)oldAttachmentsSet.open( attachmentsOIDs[i], attSel );
                    String oldFilePath = oldAttachedItem.getFileFromAttachmentServer();
                    // Only the base name of the stored name is appended, so any directory or drive
                    // part in it is dropped.
                    String newFilePath = new StringBuffer().append(newLocalPath).append(baseFileName(oldAttachedItem.getValueAsString( 281479567769727L ))).toString();
                    try
                    {
                        AppFile.copyOver( oldFilePath, newFilePath );
                    }
                    catch( IOException e ){ //attachment that could not be copied is skipped
                        continue;
                    }
                    
                    AttachedItem newAttachedItem = (AttachedItem)newAttachmentsSet.addNew( attSel );
                    // The new attachment gets only the local file path; the other selected
                    // attributes are not copied from the source.
                    newAttachedItem.setValue(899743755L, newFilePath, false );
                }
                // The flag reflects the source count, so it is true even when some copies were
                // skipped.
                pDestEmail.setValue(899743748L, new Boolean(attachmentsLength > 0) );
            }
        }
    }

    protected String subjectPrefix()
    {
        return AppUIManager.getLabelText( 633318790660190L );
    }

    private static String baseFileName( String pName )
    {
        if( pName == null ) return null;
        // Cuts at the last '/', '\\' or ':'. "C:\\docs\\a.txt" gives "a.txt", "dir/.." gives "__",
        // and a name ending in a separator gives "".
        int sep = Math.max( pName.lastIndexOf('/'), Math.max( pName.lastIndexOf('\\'), pName.lastIndexOf(':') ) );
        String name = pName.substring( sep + 1 );
        if( name.equals(".") || name.equals("..") ) return name.replace('.', '_');
        return name;
    }
}
