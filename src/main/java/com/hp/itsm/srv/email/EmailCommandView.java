package com.hp.itsm.srv.email;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.io.IOException;
import java.util.Vector;

/**
 * Class to support viewing a servicecall via email.
 * Adds a line to the historyline and sends the servicecall to the sender.
 */
class EmailCommandView extends AbstractEmailCommand {

	private static IEmailCommand self = null;

	/**
	 * @return the singleton for this class
	 */
	public static IEmailCommand getSingleton() {
		if (self == null) {
			self = new EmailCommandView();
		}
		return self;
	}

	/**
	 * resets the singleton instance
	 */
	public static void reset() {
		self = null;
	}

	/**
	 * retrieves the ID of the command
	 * 
	 * @see com.hp.itsm.srv.email.IEmailCommand#getID()
	 */
	public long getID() {
		return 281484302614532L;
	}

	/**
	 * Views an existing servicecall via email command.
	 * 
	 * @throws IOException 
	 * @see com.hp.itsm.srv.email.IEmailCommand#execute(AppSession, AppOID, AppOID, Vector, String, String, Vector, String, String, String)
	 */
	public void execute(AppSession session, AppOID loggedInUser, AppOID assignee, Vector templateNames, String servicecallID, String message, Vector attachments, String from, String senderName, String other) throws IOException {

		//step 1: get the call
		IAppEntity existingCall = EmailParser.getServicecall(session, servicecallID);


		//case 1: servicecall not found. send notFound mail
		if (existingCall == null) {
			sendNotFoundMail(from, servicecallID);
		} 
		
		//case 2: found servicecall. check for authorisation & send confirmation mail
		else if (checkCallerAndAssignee(existingCall, session, loggedInUser, senderName, from, servicecallID)) {

			// beginEdit(false) is used here instead of beginEdit() because only a history line is
			// added.
			existingCall.beginEdit(false);

			addHistoryline(existingCall, senderName, message);

			// The call is saved only if the history line actually changed it.
			if (existingCall.isChanged()) {
				//this saves the changes to the database
				existingCall.saveEdit();
			}

			//send confirmation mail
			sendConfirmationMail(from, existingCall, null, getAttachmentNames(existingCall));

		} 
	}
	
}
