/*
 * Builds a new email from the one selected in a grid. It opens a new record in the grid's linked
 * data window and copies the source marker, parent id, addresses and a prefixed subject. It then
 * writes a body that quotes the original's headers and lines with "> ", passes attachment copying
 * to a hook and notifies listeners. Subclasses must supply subjectPrefix and may override the
 * address and attachment hooks. By default those hooks give empty addresses and copy nothing. The
 * action info must be a UIEmailSCActionInfo, which locates the grid and the selected row.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.idk.rep.WFEmail;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppActionsCommand;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.Cursor;

import java.util.StringTokenizer;

abstract public class UIEmailSCAction extends AppActionsCommand
{
    /**
     * Text placed before the original subject with one space between them; the joined subject is
     * trimmed afterwards.
     */
    abstract protected String subjectPrefix();

    /**
     * Maps null to "" so that concatenation, trim and the body tokenizer never see null.
     */
    protected String noNull( String pString )
    {
        if( pString == null ) return "";
        return pString;
    }
    protected String getToAddress( IAppEntity pEntity )
    {
        return "";
    }
    protected String getCCAddress( IAppEntity pEntity )
    {
        return "";
    }
    /**
     * Default hook copies nothing, so the new email starts without attachments unless a subclass
     * overrides it.
     */
    protected void copyOverAttachments( IAppEntity pSrcEmail, IAppEntity pDestEmail )
    {
    }

    public void execute( IAppActionInfo pActionInfo )
    {
        // The wait cursor is reset to the default at the end of execute, whether or not an email
        // was built.
        Cursor.WAIT.setCurrent();
        if( pActionInfo instanceof UIEmailSCActionInfo && pActionInfo.isEnabled() )
        {
            UIEmailSCActionInfo emailInfo = ((UIEmailSCActionInfo) pActionInfo);
            IAppDataWindow pWin = emailInfo.getEmailContainer().getDataWindow( null, true ); // Linked data window
            if( pWin != null )
            {		
                AppRoleInfo pRoleInfo = AppUIManager.getSession().getRoleInfo();

                // With no role info the new record opens without a template; otherwise the role's
                // default template for the email entity is used.
                pWin.openNew( emailInfo.getEmailContainer(), pRoleInfo == null ? null : pRoleInfo.getDefaultTemplate( AppObjectModel.getEntityInfo(633318790267031L)) );
                IAppEntity newEntity = pWin.getEntity();
                IAppEntity oldEmail = pActionInfo.getParamEntity().getValueAsSet( 633318790267038L ).open(emailInfo.getSelectedEmail());

                // Nothing is copied when either the new record or the original email could not be
                // obtained.
                if( newEntity != null && oldEmail != null )
                {
                    newEntity.setValue(633318790267002L, WFEmail.EmailSourceEnum.emEmailByAction, false); // Email source
                    newEntity.setValue(633318790267036L, oldEmail.getValue(633318790267036L), false); // Parent Entity Id
                    newEntity.setValue(633318790267015L, getToAddress(oldEmail), false); // To Address
                    newEntity.setValue(633318790267011L, getCCAddress(oldEmail), false); // CC

                    // Example: prefix "Fw:" and subject "Printer down" give "Fw: Printer down"; a
                    // null subject becomes "" and the trim leaves just "Fw:".
                    newEntity.setValue(633318790267007L, new StringBuffer().append(subjectPrefix()).append(" ").append(noNull(oldEmail.getValueAsString(633318790267007L))).toString().trim(), false); // Subject


                    // Three blank lines come before the separator, leaving room for the user's own
                    // text above the quote.
                    String outMessage = "\r\n\r\n\r\n> -----Original Message-----\r\n";


                    // Header attributes quoted from the original email
                    long[] lstHeader = new long[] { 633318790267019L, 633318790266993L, 633318790267015L, 633318790267011L, 633318790267007L, 633318790267036L };
                    for( int i = 0; i < lstHeader.length; i++ ){

                        // Each header with a non-null value becomes "> <attribute label>:
                        // <value>"; headers whose value is null are left out.
                        String headValue = oldEmail.getValueAsString(lstHeader[i]);

                        if(headValue != null)
                            outMessage += new StringBuffer().append("> ").append(AppObjectModel.getAttributeInfo(lstHeader[i]).getText()).append(": ").append(headValue).append("\r\n").toString();
                    }
                    outMessage += "> \r\n";

                    String oldBody = noNull(oldEmail.getValueAsString(633318790267027L));
                    // "\r" and "\n" are separate delimiters, so empty lines vanish: "a\r\n\r\nb"
                    // yields only the tokens "a" and "b".
                    StringTokenizer stringTokenizer = new StringTokenizer(oldBody, "\r\n");
                    if( !stringTokenizer.hasMoreTokens() && oldBody.trim().length() > 0 )
                    {
                        outMessage += "> " + oldBody + "\r\n";
                    }
                    while( stringTokenizer.hasMoreTokens() )
                    {
                        outMessage += "> " + stringTokenizer.nextToken() + "\r\n";
                    }

                    newEntity.setValue(633318790267027L, noNull(outMessage), false); // Body
                    
                    // Both emails hold the attachment container under the same attribute; the hook
                    // receives these entities, not the emails themselves.
                    copyOverAttachments( (IAppEntity) oldEmail.getValue(633318790267004L), (IAppEntity) newEntity.getValue(633318790267004L) );
                    
                    // Listeners are told that the attachment attribute changed (event code 1), so
                    // views bound to it can pick up copied attachments.
                    newEntity.notifyListeners( (IAppEntity) newEntity.getValue(633318790267004L), 
                            new AppEntityEvent( 1, new AppOID(633318790267004L), null ) );
                }
            }       
        }
        
        Cursor.DEFAULT.setCurrent();        
    }    
}
