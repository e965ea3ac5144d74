/*
 * Workflow callbacks that react to a processed query. checkForApproval mails the approvers when an
 * approval status becomes the active status. checkForNewAssignment notifies the accounts behind an
 * assigned person or workgroup. Both read the query's attribute values and take record IDs either
 * from the query's ID set or from key 0x15, then load the rest through the system session or
 * select queries. Approval mail is sent on the calling thread through sendEmailsToApprovers and
 * sendApproverMail. Assignment work is queued on the global task manager, where getAccounts finds
 * recipients and sendOnlineMessage and sendMail deliver through the message queue and the default
 * mail account.
 */
package com.hp.itsm.srv;

import com.hp.ifc.bus.AppServerEntity;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.net.AppURL;
import com.hp.ifc.net.mq.AppEntityMessage;
import com.hp.ifc.net.mq.AppMessageQueue;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMailAccount;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.IAppIterator;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.util.taskman.AppTaskManager;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.common.cl.WFApprovalStatus;

import java.io.IOException;

/**
 * Contains callback methods referred to in workflow (workflow methods).
 */
public class SrvWorkFlow extends AppServerEntity {
  /**
   * OIDs of the assignment attribute and its person and workgroup members; checkForNewAssignment
   * reads the two members from the assignment values, actionAssign selects the stored workgroup,
   * and sendMail selects the assignment with nested fields.
   */
  private final static AppOID assignmentAttrOID  = new AppOID (0x27AD0038L);
  private final static AppOID assigneePersonOID  = new AppOID (0x27AD0021L);
  private final static AppOID assigneeWorkgroupOID  = new AppOID (0x27AD001FL);

  public static final String REVISION = "$Revision: 44 $";

  /**
   * Sends mail about a new approval to all approvers when the
   * approval status in the query becomes the active status.
   * @param q the query being processed.
   */
  public static void checkForApproval(AppQuery q) {
    // Null means the query carried no attribute values, so no status can have changed.
    AppAttributeValues wfvals =
      q.getAttributeValues ();
    if (wfvals == null) {
      return;
    }

    // The status sits in the nested values under attribute 281478248988673; if the query did not
    // touch that group, there is nothing to check.
    AppAttributeValues info =
       (AppAttributeValues)wfvals.getValue (
       new AppOID(281478248988673L));
    if (info==null) {
      return;
    }

    // Status is compared by OID; a null status means the query did not set it, and the method
    // returns without mailing.
    AppOID status=(AppOID)
       info.getValue ( 281478244990977L );
    if (status!=null) {
      AppSession session = AppWorkflowManager.getSystemSession();
      
      // The active status is looked up on every call through the system session, not cached.
      AppOID activeStatus = WFApprovalStatus.getActiveStatus(session);

      if (status.equals(activeStatus)) {
        // When an ID set exists only its first ID is used, so approvers are mailed for one record
        // per call.
        AppOID objID = null;
        // If the query modified more than one record use ID from the ID Set,
        // otherwise the ID will be in attribute values.
        if (q.getIdSet() != null)
          objID = q.getIdSet().getFirstID();
        else
          objID = (AppOID)wfvals.getValue (0x0000000000000015l);

        // The query's entity ID decides which entity home sendEmailsToApprovers opens the record
        // from.
        sendEmailsToApprovers (
          q.getEntityID().longValue(), objID
        );
      }
      else return;
    }
    else return;

  }

  /**
   * Opens the record with its info header and approver plan, then mails each approver that has no
   * value in 281478244990993 and whose person has the notify flag set. It returns without sending
   * when the SMTP server is null or empty, when the record cannot be opened, or when it has no
   * info.
   */
  public static void sendEmailsToApprovers (long entityID, AppOID objID) {
    // An empty or missing SMTP server disables mail; checking first avoids opening the record at
    // all.
    if ( AppMailAccount.getDefaultMailAccount ().getSMTPServer () == null ||
         AppMailAccount.getDefaultMailAccount ().getSMTPServer ().length () == 0 ) {
      return;
    }

    AppSession session = AppWorkflowManager.getSystemSession();

    // Three nested selections: asel3 describes one approver, asel2 the info header with the
    // approver set under it, and asel1 the root record with asel2 under the info attribute.
    AppAttributeSelection asel1 = new AppAttributeSelection ();
    AppAttributeSelection asel2 = new AppAttributeSelection ();
    AppAttributeSelection asel3 = new AppAttributeSelection ();

    {
    // approver selection
    asel3.putValue (281478244990991L, new AppAttributeSelection ());
    asel3.putValue (281478244990993L);
    }
    {
    // approval header selection
    asel2.putValue (281478244794385L, asel3);
    asel2.putValue (281478244990987L);
    asel2.putValue (281484174426866L);
    }
    {
    // root selection
    asel1.putValue (281478248988673L, asel2);
    // These two root attributes are later passed to sendApproverMail as the request ID and the
    // linked description.
    asel1.putValue (749535233L);
    asel1.putValue (738983997L);
    }


    // get the appropriate attributes
    IAppEntity approval = session.
      getEntityHome
      (entityID).open (objID, asel1);
    // info stays null only when the record could not be opened, and then nothing is sent.
    IAppEntity info = null;
    if (approval != null)
      info = approval.getValueAsEntity (
        281478248988673L
      );
    else
      return;

    IAppEntitySet apvPlan = null;
    if (info != null)
      apvPlan = info.getValueAsSet (
        281478244794385L
      );
    else
      return;

    // iterate through the set and send email to every approver
    // who has not decided yet
    AppOID approversIds [] = apvPlan.getIdList ();
    // Each approver is opened from the plan by its ID, so the loop touches only approvers listed
    // in the set.
    for (int recps = 0; recps < approversIds.length;
      recps++) {

    // The person selection is rebuilt on each pass; it asks only for the e-mail and the
    // notification flag.
    AppAttributeSelection asel8 = new AppAttributeSelection ();
    AppAttributeSelection asel = new AppAttributeSelection ();
    {
    // approver person selection: e-mail and notification flag
    asel.putValue (757989457L);
    asel.putValue (281484590120962L);
    asel8.putValue (281478244990991L, asel);
    }

      IAppEntity approver =
        apvPlan.open (approversIds [recps], asel8);

      // A null value in 281478244990993 marks an approver still to decide; approvers with any
      // value are skipped.
      if (approver.getValue (281478244990993L) ==null)
      {
        IAppEntity person = approver.getValueAsEntity
          (281478244990991L);
        String email = person.getValueAsString (757989457L);
        boolean notify = person.getValueAsBoolean
          (281484590120962L);
        // Arguments map in order: 749535233 becomes reqID, the record's own ID becomes entityID
        // for the link, and the two info strings become type and status.
        if (notify==true)
          sendApproverMail (
          email, approval.getEntityInfo (),
          approval.getValue (749535233L).toString(),
          approval.getID ().toString(),
          info.getValueAsString (
          281484174426866L),
          info.getValueAsString (
          281478244990987L),
          approval.getValueAsString (
          281478256590859L),
          approval.getValueAsString (
          738983997L)
          );
      }
    }
  }

  /**
   * Builds one approval mail. The subject is label 281484601655298 filled with the entity text and
   * reqID. The body lists type, status and short description under their captions, then the linked
   * description, an optional link block and the common footer. A null value prints as empty, so a
   * null approvalType leaves its caption line ending in ": ".
   */
  public static void sendApproverMail (
    String recipient, AppEntityInfo entityInfo, String reqID,
    String entityID,
    String approvalType,
    String approvalStatus,
    String approvalShortDescription,
    String linkedRequestDescription
  )
  {
    String srvName = entityInfo.getText ();

    // build subject
    String[] subjParams = {srvName, reqID };
    String subject =
      AppDictionary.getInstance ().getLabelText (
      281484601655298L,
      subjParams
    );

    StringBuffer msg = new StringBuffer ();
    // Captions are looked up in the object model by the same OIDs whose values are passed in, so
    // each label matches the value printed after it.
    String approval =
      AppObjectModel.getEntityInfo (
      new AppOID(281478244794382L)
      ).getText ();
    String tstr1 =
      AppObjectModel.getAttributeInfo (
      new AppOID(281484174426866L))
      .getText ();
    String tstr2 =
      AppObjectModel.getAttributeInfo (
      new AppOID(281478244990987L))
      .getText ();

    String tstr3 =
      AppObjectModel.getAttributeInfo (
      new AppOID(281478256590859L)).getText ();
    String tstr4 =
      AppObjectModel.getAttributeInfo (
      new AppOID(738983997L)).getText ();

    // Lines here are separated by CRLF, while the footer and the assignment mail use bare line
    // feeds.
    msg.append (approval+" "+tstr1+": "+
    (approvalType==null?"":approvalType));
    msg.append ("\r\n"+approval+" "+tstr2+": "+
    (approvalStatus==null?"":approvalStatus));
    msg.append ("\r\n"+tstr3+": "+
    (approvalShortDescription==null?"":approvalShortDescription));
    msg.append ("\r\n\r\n"+entityInfo.getText ()+" "+
        tstr4+": ");
    msg.append ("\r\n"+
      (linkedRequestDescription==null?"":
      linkedRequestDescription ));

    // Add link
    String link =
      AppGeneralSettings.getValueAsString (
        281484601720835L
      );
    // The link block is added only when general setting 281484601720835 is non-empty; label
    // 281484601655302 is filled with the setting, the entity name and the record ID, in that
    // order.
    if (link != null && link.length() > 0) {
      msg.append ("\r\n\r\n");
      msg.append (AppDictionary.getInstance().getLabelText (
        281484601655300L));
      msg.append ("\r\n\r\n  ");
      String[] pars = new String[] {
        link, entityInfo.getName(), entityID
      };
      msg.append (AppDictionary.getInstance().getLabelText (
        281484601655302L, pars));
    }
    // append mail footer
    msg.append ("\r\n");
    msg.append (getMailFooter ());

    // Sent on the calling thread, so a slow mail server delays the workflow call, unlike
    // assignment notifications.
    AppMailAccount.getDefaultMailAccount ().
      sendMail (recipient, subject, msg.toString (), 0);
  }

  /**
   * Called on assignment attribute change.
   * Used to send e-mail about new assignment
   * to assignment-matched Accounts.
   * @param q the query being processed.
   */
  public static void checkForNewAssignment (AppQuery q) {
    // The values are read as a map here; the assignment group inside them is cast to
    // AppAttributeValues.
    AppMap wfvals = q.getAttributeValues ();
    if (wfvals == null) {
      return;
    }

    //==> get assignment value and fetch/generate corresponding
    //==> assignment parameters
    AppAttributeValues assignment = (AppAttributeValues)
      wfvals.getValue(assignmentAttrOID);
    if (assignment == null) {
      return;
    }

    // Presence of a key is kept apart from its value: present with null means cleared, absent
    // means untouched. actionAssign needs this to tell a cleared person from an unchanged one.
    boolean personInValues = assignment.containsKey(assigneePersonOID);
    boolean workgroupInValues = assignment.containsKey(assigneeWorkgroupOID);

    AppOID entityID = q.getEntityID ();
    // This record ID is used only when the query has no ID set.
    AppOID requestID = (AppOID)q.getAttributeValues ()
      .getValue(new AppOID(0x15L));
    AppOID to_person = (AppOID)
      assignment.getValue (assigneePersonOID);
    AppOID to_workgroup = (AppOID)
      assignment.getValue (assigneeWorkgroupOID);


    // If both person and workgroup are cleared return
    if (to_person == null && to_workgroup == null &&
      workgroupInValues == true)
      return;

    // If the query modified more than one record notify
    // all of them - otherwise notify by ID in attribute values.
    AppMap idSet = q.getIdSet();
    // IDs are the keys of the set map, and one background task is scheduled per record; a bulk
    // update of three records schedules three tasks with the same person and workgroup.
    if (idSet != null) {
      IAppIterator it = idSet.begin();
      while (!it.atEnd()) {
        actionAssign(entityID, (AppOID)it.key(),
          to_person, to_workgroup, personInValues, workgroupInValues);
        it.advance();
      }
    } else {
      actionAssign(entityID, requestID,
          to_person, to_workgroup, personInValues, workgroupInValues);
    }
  }

  /**
   * Queues the notification on the global task manager so the workflow call does not wait on
   * queries, sockets or mail. The captured parameters are only read inside the task.
   */
  private static void actionAssign(AppOID entityID, AppOID requestID,
    AppOID to_person, AppOID to_workgroup, boolean personInValues, boolean workgroupInValues) {
    AppTaskManager.global().schedule(new Runnable() {
      public void run() {
        try {
          // A local copy, because the captured parameter cannot be reassigned inside the anonymous
          // class.
          AppOID to_workgr = to_workgroup;

          // If the person was cleared and no workgroup was given,
          // get the workgroup from the stored instance
          if (personInValues && (to_person == null && to_workgroup == null)
            && workgroupInValues == false) {
            AppDebug.println("get workgroup");
            // Reached when the person was cleared and the workgroup key was absent, e.g. values
            // {person: null}; {person: null, workgroup: null} already returned in
            // checkForNewAssignment. The stored workgroup is read so that the workgroup is
            // notified instead.
            AppQuery q = new AppQuery();
            AppAttributeSelection asel = new AppAttributeSelection(
              assigneeWorkgroupOID);
            AppWhere where = new AppWhere(0x15L, requestID);
            q.setSelectQuery(entityID, asel, where);
            AppRecordset rec = AppQueryManager.execute(q);
            // Only a single row with a positive ID replaces the workgroup. Otherwise to_workgr
            // stays null, getAccounts returns null and nothing is sent.
            if (rec.getRecordCount() == 1) {
              long workGroupID = rec.getField(0).getLong();
              if (workGroupID > 0)
                to_workgr = new AppOID(workGroupID);
            }
          }

          Account[] accounts = getAccounts(to_person, to_workgr);
          if (accounts != null) {
            // Online message errors are caught here so that mail still goes out; a mail error
            // reaches the outer catch and is only logged.
            try {
              sendOnlineMessage(accounts, entityID, requestID);
            }
            catch (Throwable e) {
              AppDebug.error(e);
            }
            sendMail(accounts, entityID, requestID);
          }
        } catch (Throwable e) {
          // The task runs detached from the caller, so logging is the only report of a failure.
          AppLog.log(e);
        }
      }
    });
  }


  /**
   * Returns Account[] or null if no accounts match the request conditions
   */
  private static Account[] getAccounts(AppOID to_person, AppOID to_workgroup) {
    // With neither target there is no criterion to build, so null is returned, the same as an
    // empty result.
    if (to_person == null && to_workgroup == null)
      return null;

    AppQuery q = new AppQuery();
    AppAttributeSelection asel = new AppAttributeSelection();
    // Column order fixes the field order read below: account ID, e-mail, mail flag, online flag.
    asel.putValue(642973697L);
    asel.putValue(757989457L);
    asel.putValue(3599630340L);
    asel.putValue(3599630341L);

    AppWhere where;
    AppCriterium criterium = new AppCriterium();
    where = new AppWhere();
    // A workgroup target matches on the OID array 797442116, 787874299, and a person target
    // matches on key 0x15; when both are given only the person is used.
    if (to_person == null) {
      criterium.putValue(new AppOID[] {
          new AppOID(797442116L), new AppOID(787874299L)
        },
        to_workgroup);
    } else {
      criterium.putValue(new AppOID[] {
          new AppOID(0x15L)
        },
        to_person);
    }
    where.putValue(1, criterium);
    q.setSelectQuery(
      new AppOID(555155484L),
      asel,
      where);

    // The recordset is released on both the empty and the filled path.
    AppRecordset r = AppQueryManager.execute(q);
    int recordCount = r.getRecordCount();
    if (recordCount == 0) {
      r.release();
      return null;
    }

    // Read the result of the query to Account[]
    AppField[] fields = r.getFields();

    AppField fAccID = fields[0];
    AppField fEmail = fields[1];
    AppField fAllowMail = fields[2];
    AppField fAllowChat = fields[3];

    // The array is sized from getRecordCount, and the cursor is moved once per slot.
    Account[] result = new Account[recordCount];
    r.moveFirst();
    for (int i = 0; i < recordCount; i++) {
      result[i] = new Account(
        fAccID.getLong(), fEmail.getString(),
        fAllowMail.getBoolean(), fAllowChat.getBoolean()
      );
      r.moveNext();
    }
    r.release();
    return result;
  }

  /**
   * Resolves a class by name at run time and turns a missing class into the unchecked
   * NoClassDefFoundError.
   */
  private static Class loadClass(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }



  /**
   * AppOID class filled on first use in sendOnlineMessage and reused afterwards.
   */
  static Class appOidClass;
  /**
   * Actually sends on-line request notification message
   */
  private static void sendOnlineMessage(
      Account[] accounts, AppOID entityID, AppOID requestID
  )
  throws IOException
  {
    //
    // Create Vector on Accounts that should be notified I.e.
    // filter Accounts by Allow On-line message property.
    //
    AppVector vec = new AppVector();
    // Only accounts with allowInTray set are kept; two accounts flagged true and false leave one
    // ID.
    for(int i = 0; i < accounts.length; i++) {
      if (accounts[i].allowInTray)
        vec.putValue(accounts[i].ID);
    }

    // return if empty list after the filtering
    if (vec.getSize() == 0)
      return;

    //
    // Select IP address/port information
    // for each Account
    //
    AppQuery q = new AppQuery();
    AppAttributeSelection asel = new AppAttributeSelection();

    // Result fields 0 and 1 are read below as the address string and the port number.
    asel.putValue(4046520335L);
    asel.putValue(4046520342L);

    // AccountID IN [...]
    AppWhere where = new AppWhere();
    // getAllItems gets the element class so that it returns a typed AppOID array for the account
    // ID criterion.
    AppOID[] array = ((AppOID[])vec.getAllItems(
      (appOidClass == null)?
        appOidClass = loadClass("com.hp.ifc.types.AppOID")
      :
        appOidClass
    ));
    where.putValue(1, new AppCriterium(
        4046520325L, //accountID
        array
      )
    );
    q.setSelectQuery(
        new AppOID(4046520321L),
        asel,
        where
      );

    AppRecordset rset = AppQueryManager.execute(q);
    int recordCount = rset.getRecordCount();
    // No stored address means no online message; only debug builds try the per-person fallback
    // below.
    if(recordCount == 0) {
      if (AppCompilerDirectives.DEBUG) {
        // Debug only: fall back to the address stored in the
        // person's custom text field
        for(int i = 0; i < accounts.length; i++) {
          AppRecordset r1 = AppQueryManager.executeQuery(
              "select pec_persontext1 from itsm_per_custom_fields," +
              " itsm_persons" +
              " where pec_per_oid = per_oid and per_acc_oid = " + accounts[i].ID.longValue(),
              11
            );

          if (r1.getRecordCount() == 1) {
            String addr = r1.getField(0).getString();
            if (addr != null && !addr.trim().equals("")) {
              AppMessageQueue.send(
                new AppURL(
                  "ITP",  addr,  40999
                ),
                false,
                  new AppEntityMessage(
                     3453550597L,
                     "assignment", null /*no IDs */,
                     2,
                     entityID, requestID
                  )
              );
            }
          }
          // Each per-account recordset is released inside the loop, whether or not a message was
          // sent.
          r1.release();
        }
      }
      rset.release();
      return;
    }

    //
    // Send notification message for each Account's IP/port
    // or silently skip.
    //
    AppField[] fields   = rset.getFields();
    AppField   fAddress = fields[0];
    AppField   fPort    = fields[1];
    // One message object is built once and sent to every address found.
    AppEntityMessage notifyMessage = new AppEntityMessage(
           3453550597L,
           "assignment", null /*no IDs */,
           2,
           entityID, requestID
          );

    rset.moveFirst();
    for(int i = 0; i < recordCount; i++) {
      // Each send is guarded on its own, so an unreachable address does not stop the others, and
      // the cursor still advances.
      try {
        AppMessageQueue.send(
          fAddress.getString(),
          fPort.getInt(),
          false,
          notifyMessage
        );
      }
      catch (Throwable e) {
        // Silently skip in case of a communication error...
      }
      rset.moveNext();
    }
    rset.release();
  }


    /**
     * Send e-mail about assignment.
     */
    private static void sendMail(Account[] accounts, AppOID eid, AppOID rid)
      throws IOException
    {
        // Without an SMTP server there is nowhere to send, so no query is run.
        if ( AppMailAccount.getDefaultMailAccount ().getSMTPServer () == null ||
             AppMailAccount.getDefaultMailAccount ().getSMTPServer ().length () == 0 ) {
          return;
        }

        //
        // Format To
        //
        String to = null;
        // Recipients are joined with ", " into one To line, skipping accounts without mail
        // permission or with a blank address; a@x and b@x give "a@x, b@x".
        for(int i = 0; i < accounts.length; i++) {
            if (accounts[i].allowEmail && accounts[i].emailAddress != null &&
                !accounts[i].emailAddress.trim().equals("")) {
                if (to == null)
                    to = accounts[i].emailAddress; // first e-mail
                else
                    to = to + ", " + accounts[i].emailAddress;
            }
        }
        if (to == null || to.trim().equals(""))
            return;

        if (AppCompilerDirectives.DEBUG)
            AppDebug.println("Send e-mail about " +
                AppObjectModel.getEntityInfo(eid).getText() +
                "[" + rid + "] to " + to);
        //
        // Fetch data for E-Mail text
        //
        AppQuery q = new AppQuery();
        AppAttributeSelection asel = new AppAttributeSelection();
        // Nine fields are read by position below, so the order in which attributes are added here
        // and to the assignment selection must match those reads.
        asel.putValue(749535233L);
        asel.putValue(556335107L);
        asel.putValue(556335111L);
        asel.putValue(738983997L);

        // assignment selection
        AppAttributeSelection assignmentSel = new AppAttributeSelection();
        AppAttributeSelection pasel = new AppAttributeSelection();
        pasel.putValue(281478465519712L);
        assignmentSel.putValue(665649177L, pasel);

        assignmentSel.putValue(77132L);

        pasel = new AppAttributeSelection();
        pasel.putValue(735969299L);
        assignmentSel.putValue(2747334662L, pasel);

        pasel = new AppAttributeSelection();
        pasel.putValue(694878211L);
        assignmentSel.putValue(2747334667L, pasel);

        assignmentSel.putValue(281479330922530L);
        asel.putValue(assignmentAttrOID, assignmentSel);

        AppWhere where = new AppWhere();
        AppCriterium criterium = new AppCriterium();

        // The record is matched on the entity's primary key, so rid must hold that key's value.
        AppEntityInfo ei = AppObjectModel.getEntityInfo(eid);
        AppOID primaryKeyID = ei.getPrimaryKeyID();

        criterium.putValue(
            new AppOID[]{ primaryKeyID },
            rid
        );
        where.putValue(1, criterium);
        q.setSelectQuery(eid, asel, where);
        AppRecordset rset = AppQueryManager.execute(q);

        // Exactly one row is required; zero or several rows send nothing.
        if (rset.getRecordCount() != 1) {
          rset.release();
          return;
        }
        //
        // Format E-Mail
        //
        // No records in the recordset
        rset.moveFirst();
        if (rset.getEOF()) {
          rset.release();
          return;
        }
        AppField[] fields = rset.getFields();
        long request_id = fields[0].getLong();
        String request = fields[1].getString();
        AppCalendar due_date_time = null;
        if (fields[2].getDate() != null)
          due_date_time = new AppCalendar(fields[2].getDate());
        String description = fields[3].getString();
        String requester = fields[4].getString();
        String note = fields[5].getString();
        String service = fields[6].getString();
        String workgroup = fields[7].getString();
        String impactcode = fields[8].getString();

        AppDictionary dict = AppDictionary.getInstance();
        // Captions for the same selection, used with the same index as fields, so titles[1] labels
        // request and titles[3] labels description.
        String titles[] = dict.translateAttributeSelection(asel);

        // Make the subject: %1 is the entity name, %2 the ID
        String subject =
          dict.getLabelText(3453550597L);
        String idText = new String(""+request_id);
        subject = AppUtilities.replace(subject,"%1",ei.getText(), true);
        subject = AppUtilities.replace(subject,"%2",idText, true);

        StringBuffer text = new StringBuffer();
        text.append(titles[1].trim()).append(": ");
        text.append(request);

        text.append("\n").append(titles[2].trim()).append(": ");
        // The due date line keeps its caption even with no date; a set date is followed by the
        // current time zone ID.
        if (due_date_time != null) text.append(due_date_time).
            append(" ").append(AppTimeZone.getCurrentID());

        text.append("\n").append(titles[4].trim()).append(": ");
        text.append(requester==null?"":requester);
        text.append("\n").append(titles[6].trim()).append(": ");
        text.append(service==null?"":service);
        text.append("\n").append(titles[7].trim()).append(": ");
        text.append(workgroup==null?"":workgroup);
        text.append("\n").append(titles[8].trim()).append(": ");
        text.append(impactcode==null?"":impactcode);
        // The note line appears only when the note is not null, while the other lines print empty
        // values.
        if (note != null) {
          text.append("\n").append(titles[5].trim()).
        append(": ").append(note);
        }
        text.append("\n\n").append(titles[3].trim()).append(":\n");
        text.append(description==null?"":description);
        // append mail footer
        text.append(getMailFooter ());
        rset.release();
        AppMailAccount.getDefaultMailAccount ().sendMail (to, subject, text.toString (), 0);
    }

    /**
     * Footer shared by both kinds of mail: label 3453550603 with a line feed on each side.
     */
    public static String getMailFooter ()
    {
    	return "\n" + AppDictionary.getInstance().getLabelText(3453550603L)+"\n";
    }

    // ==== Helper class ====
    static class Account {
        /**
         * Account ID kept as an OID so it can go straight into the account ID criterion in
         * sendOnlineMessage.
         */
        public AppOID ID;
        public String emailAddress;
        public boolean allowEmail, allowInTray;
        public String ipAddress;
        public int ipPort;

        public Account(long id, String emailAddr, boolean allowEmail,
            boolean allowInTray)
        {
            // The raw long from the query is wrapped once here; the flags decide which channels
            // sendOnlineMessage and sendMail use for this account.
            this.ID = new AppOID(id);
            this.emailAddress = emailAddr;
            this.allowEmail = allowEmail;
            this.allowInTray = allowInTray;
        }
    }
}
