package com.hp.itsm.srv.email;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;

import java.io.IOException;
import java.util.Vector;

/**
 * Class to return a list with open servicecalls to a sender
 *
 */
class EmailCommandList extends AbstractEmailCommand {

	/**
	 * Lazily created shared instance, replaced only through reset(); the check-then-create in
	 * getSingleton is not synchronized.
	 */
	private static IEmailCommand self = null;

	/**
	 * @return the singleton for this class
	 */
	public static IEmailCommand getSingleton() {
		if (self == null) {
			self = new EmailCommandList();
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
		return 281484302614533L;
	}

	/**
	 * Finds all open servicecalls of the given user and returns a mail with the list of
	 * found servicecalls
	 * 
	 * @throws IOException
	 * @see com.hp.itsm.srv.email.IEmailCommand#execute(AppSession, AppOID, AppOID, Vector, String,
	 *      String, Vector, String, String, String)
	 */
	public void execute(AppSession session, AppOID loggedInUser, AppOID assignee, Vector templateNames, String updateID, String description, Vector attachments, String sender, String senderName, String commandArgument)
	throws IOException {

		//this sends a confirmation mail to the sender to inform him about the found Servicecalls
		sendConfirmationMail(sender, null, getOpenServicecalls(session, loggedInUser), null);
	}


	/**
	 * Finds all open servicecalls where the currently logged in user is caller or assignee
	 * 
	 * @param session the logged in session
	 * @param currentUser the person currently logged in
	 * @return the formated List of servicecalls
	 */
	private static String getOpenServicecalls(AppSession session, AppOID currentUser) {

		StringBuffer openServicecalls = new StringBuffer();

		//first step: loading the open Servicecalls
		AppEntityHome servicecallEntityHome = session.getEntityHome(563019801L);
		AppAttributeSelection scSelect = new AppAttributeSelection();
		scSelect.putValue(749535233L);
		scSelect.putValue(556335107L);
		AppWhere where = new AppWhere();
		where.putValue(1, new AppCriterium(556335112L, null));

		AppWhere moreWhere = new AppWhere();
		moreWhere.putValue(1, new AppCriterium(new long[]{665649208L, 665649185L}, currentUser));
		moreWhere.putValue(2, new AppCriterium(70376L, currentUser));

		where.putValue(1, new AppCriterium(moreWhere));

		IAppEntitySet entitySet = servicecallEntityHome.find(scSelect, where);

		//second step: sorting the servicecalls
		entitySet.setSort(0);

		// The null check comes after setSort has already been called on the set, so a null result
		// fails there first.
		if (entitySet != null) {

			//third step: parse open servicecall list

			AppOID[] keys = entitySet.getIdList();

			for (int i = 0; i < keys.length; i++) {

				// Separator goes before every entry but the first, so the list has no trailing
				// line break and is empty when nothing is found.
				if (i > 0) {
					openServicecalls.append("\r\n");
				}
				Object title = entitySet.getAttributeValue(keys[i], 749535233L);
				Object id = entitySet.getAttributeValue(keys[i], 556335107L);
				// Each entry is the two selected attributes joined by two spaces; a null value for
				// either one throws here.
				openServicecalls.append(title.toString()).append("  ").append(id.toString());
			}

		}

		// Returned text is passed to the confirmation mail as its content; with no matching calls
		// it is an empty string.
		return openServicecalls.toString();
	}
}
