package com.hp.ifc.ui.cmd;

import com.hp.idk.rep.WFEmail;
import com.hp.ifc.rep.actions.AppSmartLinkActionInfo;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppActionsCommand;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.MessageBox;
import com.ms.win32.SHELLEXECUTEINFO;
import com.ms.win32.Shell32;

import java.util.StringTokenizer;

/**
 * This command handles the smart link action under the dialog or command frame object.
 * It finds the application that the action has to open with
 * parameters, and executes the application using the Shell32.ShellExecuteEx method.
 *
 *
 */
public class ActionsSmartLink extends AppActionsCommand
{
     //The following strings represent the parts of an URL
     private static final String MAILTO = "mailto:";
     private static final String SUBJECT = "subject=";
     private static final String CC = "cc=";
     private static final String BCC = "bcc=";
     private static final String BODY = "body=";

    public static final String REVISION = "$Revision: 14 $";

 /*Executes the given action based on information pack in the action info object,
 * including application id, command to execute, parameters and working directory.
 * @param actInfo object of IAppActionInfo that has all the information that is needed
 * to execute an action */
    public void execute(IAppActionInfo actInfo)
    {
      Cursor.WAIT.setCurrent();
      try
      {
        //Check if the action is a smart link action
        if ((actInfo != null) && (actInfo instanceof AppSmartLinkActionInfo))
        {
            //Load the command and working directory of the application stored in actionInfo
            AppSmartLinkActionInfo li = (AppSmartLinkActionInfo)actInfo;
            // The two attribute ids selected here are read back in the same order as field 0, the
            // command, and field 1, the working directory.
            AppAttributeSelection where = new AppAttributeSelection();
            where.putValue(415969L);
            where.putValue(415980L);
            AppWhere pk = new AppWhere(21L,li.getApplicationID());

            AppRecordset rs = AppUIManager.getEntityHome(new AppOID(415961L)).load(where,pk);

            if (rs != null)
            {
              if (rs.getRecordCount() > 0)
              {
                rs.moveFirst();
                String command = rs.getField(0).getString();
                String workDir = rs.getField(1).getString();

                Object objCommand;
                Object objWorkDir;

                // resource overrides for command and working directory
                objCommand = AppSmartLinkActionInfo.getResourcesApplications().getProperty(
                                                  li.getApplicationID() + "F"
                                                   + 415969L) ;
                objWorkDir = AppSmartLinkActionInfo.getResourcesApplications().getProperty(
                                                  li.getApplicationID() + "F"
                                                  + 415980L);

                if ((objCommand != null) && (objCommand instanceof String) &&
                        ((String)objCommand).length() > 0)
                  command = (String)objCommand;


                if ((objWorkDir != null) && (objWorkDir instanceof String) &&
                        ((String)objWorkDir).length() > 0)
                  workDir = (String)objWorkDir;

                SHELLEXECUTEINFO shellInfo = new SHELLEXECUTEINFO();

                // show the program relative to the command frame
                if (actInfo.getParamParentControl() != null)
                   shellInfo.hwnd = ((Control)actInfo.getParamParentControl()).getHandle();

                shellInfo.lpFile = command;
                String cmd = li.getParameterString();

                // special handling for sd_dataform
                if (command.indexOf("sd_dataform.bat") != -1)
                {
                    // replace the crlf with something that will pass
                    // as a command line parameter
                    cmd = AppUtilities.replace(cmd, "\r\n", "{CRLF}", true);
                }
                shellInfo.lpParameters = cmd;

                shellInfo.lpDirectory = workDir;
                // SW_SHOWDEFAULT
                shellInfo.nShow = 10;

                if (AppConsole.getDebug())
                    MessageBox.show("Action: '" + li + "', command: '"+
                             command + "', params: '" + cmd +
                             "', work directory: '" + workDir +"'",
                             "Debug info");
                Shell32.ShellExecuteEx(shellInfo);

                // Create a new email object if the actioninfo has email part in the parameter String
                if (li.getParameterString() != null && li.getParamEntity() != null)
                {
                  // After launching, a mailto link is also recorded as a new email entity; the
                  // prefix check ignores case.
                  if (li.getParameterString().toLowerCase().startsWith(MAILTO))
                  {
                      IAppEntitySet emailSet = WFEmail.getEmailSet(li.getParamEntity());
                      if (emailSet != null)
                      {
                          String recipientAndQuery = li.getParameterString().substring(MAILTO.length());
                          // A record is created only when a query follows a non-empty recipient; a
                          // link without "?" creates no email.
                          if (recipientAndQuery.indexOf("?") > 0)
                          {
                              String emailTo = recipientAndQuery.substring(0,recipientAndQuery.indexOf("?"));
                              String emailCC = "";
                              String emailBCC = "";
                              String emailSubject = "";
                              String emailBody = "";
                              StringTokenizer tokenizer =
                                    new StringTokenizer(recipientAndQuery.substring(recipientAndQuery.indexOf("?")+1), "&");
                              while (tokenizer.hasMoreTokens())
                              {
                                  String tok = tokenizer.nextToken();
                                  if (tok != null)
                                  {
                                      // Repeated cc and bcc entries are joined with commas, while
                                      // repeated subject or body parts are joined with nothing
                                      // between them.
                                      if (tok.toLowerCase().startsWith(CC))
                                            emailCC += ((emailCC.length() > 0 ) ? "," : "") +
                                                        tok.substring(CC.length());
                                      else if (tok.toLowerCase().startsWith(BCC))
                                          emailBCC += ((emailBCC.length() > 0 ) ? "," : "") +
                                                        tok.substring(BCC.length());
                                      else if (tok.toLowerCase().startsWith(SUBJECT))
                                          emailSubject += tok.substring(SUBJECT.length());
                                      else if (tok.toLowerCase().startsWith(BODY))
                                          emailBody += tok.substring(BODY.length());
                                  }
                              }
                              // Add the newly created Email object to the set
                              IAppEntity newEmail = emailSet.addNew(new AppAttributeSelection(),false);
                              newEmail.beginEdit();
                              newEmail.setValue(633318790267015L,emailTo);
                              newEmail.setValue(633318790267011L,emailCC);
                              newEmail.setValue(633318790267023L,emailBCC);
                              newEmail.setValue(633318790267007L,emailSubject,false);
                              newEmail.setValue(633318790267027L,emailBody,false);
                              //Set the default attributes
                              newEmail.setValue(633318790267002L,
                                                WFEmail.EmailSourceEnum.emEmailBySmartlink, false);
                              newEmail.setValue(633318790266997L,
                                                new Integer (0), false);
                              newEmail.setValue(633318790266993L,
                                                new Double (AppTimeZone.getCurrentUTC().toDouble()), false);
                              newEmail.setValue(633318790266985L,new Boolean(false), false);
                              newEmail.transferChanges();
                          }
                      }
                  }
                }

              }
            }

        }
      } catch (Throwable e) {
        // If actInfo is null this throws a NullPointerException of its own, but a null actInfo
        // never gets this far, because nothing above can throw for it.
        AppUIManager.showErrorBox(e,actInfo.toString());
      } finally {
        Cursor.DEFAULT.setCurrent();
      }
    }
}
