package com.hp.itsm.srv.email;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.types.AppAttachment;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppDescription;
import com.hp.ifc.types.AppLongText;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class to create new servicecalls
 *
 */
class EmailCommandNew extends AbstractEmailCommand {

	private static IEmailCommand self = null;

	/**
	 * @return the singleton for this class
	 */
	public static IEmailCommand getSingleton() {
		if (self == null) {
			self = new EmailCommandNew();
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
		return 281484302614530L;
	}

	/**
	 * Creates a new servicecall via email
	 * 
	 * @throws IOException
	 */
	public void execute(AppSession session, AppOID loggedInUser, AppOID assignee, Vector templateNames, String subject, String description, Vector attachments, String sender, String senderName, String commandArgument)
	throws IOException {

		//step 1: get the template oid
		boolean foundTemplate = false;
		AppOID id = null;
		// Template names are tried in order and the first one known to the settings wins; later
		// names are ignored.
		for (int i = 0, l = templateNames.size(); i < l; i++) {

			id = EmailSettings.getSingleton().getServicecallTemplate(templateNames.elementAt(i).toString());
			if (id != null) {
				foundTemplate = true;
				break;
			}
		}

		//if no template ID was found, the process fails
		if (!foundTemplate) {
			// Lists every name tried, so the sender can see which templates were not recognised.
			sendErrorMail(sender, AppDictionary.getInstance().getLabelText(281484330532884l) + " " + templateNames.toString(), subject);
			return;
		}

		//step 2: create the new call
		AppEntityHome serviceCallEntityHome = session.getEntityHome(new AppOID(563019801L));

		// The template id chosen above is used to prefill the new call.
		IAppEntity newCall = serviceCallEntityHome.openNew(id, EmailParser.getAttributeSelection());

		//the title is only set if a subject was given
		if (subject != null) {
			int maxLength = AppDataTypes.get(AppDescription.class).getMaxLength();

			// Subject is cut to the description type's maximum before trimming, so the trimmed
			// title can be shorter than the limit but never longer.
			if (subject.length() > maxLength) {
				subject = subject.substring(0, maxLength);
			}

			String saveTitle = subject.trim();

			// A subject made only of whitespace leaves the template's title unchanged.
			if (saveTitle.length() > 0) {
				newCall.setValue(556335107L, saveTitle);
			}
		}


		//Priority mapping
		AppOID priorityOID = mapToPriority(session, commandArgument);
		// An OID of zero is treated like no match, so the template priority stays.
		if (priorityOID != null && priorityOID.longValue() != 0l) {
			newCall.setValue(281478616973395L, priorityOID);
		}

		//Caller/Assignee
		if (loggedInUser != null) {
			// Clearing this field first means a logged-in sender without an explicit assignee
			// leaves it empty rather than keeping the template value.
			newCall.setValue(70378L, null);
			newCall.setValue(70376L, loggedInUser);
		}
		
		if (assignee != null) {
			newCall.setValue(70378L, assignee);
		}
		
		// Unknown senders get a "From:" header, so description is never null past this point in
		// that case.
		if (loggedInUser == null) {
			//in case the logged in user cannot be identified, we add the "From:" statement to the description so that we know who sent the mail

			description = "From: " + senderName + "\r\n\r\n" + (description != null ? description.trim() : "");
		}
		
		
		//the actual description is set here. If description is too long, an attachment is created for it
		if (description != null) {

			int maxLength = AppDataTypes.get(AppLongText.class).getMaxLength();

			// The full text is stored as an attachment before being shortened, so nothing is lost
			// when it is cut.
			if (description.length() > maxLength) {

				//create file and attachment
				addAttachment(newCall, "information.txt", description);
				
				String addition = AppDictionary.getInstance().getLabelText(281484388073813l); 
				
				// Keeps the result within maxLength: the cut text plus one space plus the label.
				// For example, with a maximum of 100 and a 20-character label, 79 characters are
				// kept, and 79 + 1 + 20 = 100.
				description = description.substring(0, maxLength - addition.length() - 1) + " " + addition;
			}
			if (description.length() > 0) {
				newCall.setValue(738983997L, description);
			}
		}



		//Attachments
		if ( getInsertAttachmentsAllowed() ) {
			// Runs before saveEdit so the attachment records are saved together with the call.
			parseAttachments(newCall, attachments);
		}



		//Historyline 
        addHistoryline(newCall, senderName, description);
        
        
		//this saves the new servicecall to the database
		newCall.saveEdit();
		

		//this sends a confirmation mail to the sender.
		sendConfirmationMail(sender, newCall, null, getAttachmentNames(newCall));
	}
	
	


	/**
	 * Maps the priority string to the correct priority
	 * 
	 * @param session The session object used for loading the attribute selection
	 * @param prioName the name of the priority (e.g. 'high'), may be null
	 * @return the priority oid or null if priority was not found
	 */
	private static AppOID mapToPriority(AppSession session, String prioName) {

		if (prioName != null) {

			AppEntityHome prioEntityHome = session.getEntityHome(new AppOID(80123L));

			// Matches the trimmed, lower-cased name without regard to case.
			AppWhere where = new AppWhere(80131L, prioName.trim().toLowerCase());
			where.setMatchCase(false);
			AppAttributeSelection select = new AppAttributeSelection(80129L);
			AppRecordset records = prioEntityHome.load(select, where);

			// Only an unambiguous match counts; zero or several records give null and the priority
			// is left unset.
			return (records.getRecordCount() == 1 ? new AppOID(records.getField(0).getLong()) : null);
		}
		return null;
	}

	/**
	 * parses the collection of attachments that are passed with email and adds 
	 * them to the attachments of the given entity
	 * 
	 * @param mainEntity the entity receiving the attachments
	 * @param attachments the attachments of the email
	 * @return true if attachments were added
	 */
	protected static boolean parseAttachments(IAppEntity mainEntity, Vector attachments) {

		// Does nothing and returns false for an empty list or a null entity; a null list throws.
		if (attachments.size() > 0 && mainEntity != null) {

			
			IAppEntity attchentity = (IAppEntity) mainEntity.getValue(68465L); //ATTACHMENTS
			
			IAppEntitySet set = (IAppEntitySet) attchentity.getValue(906297345L); //ATTACHMENTITEMS
			Enumeration attEnum = attachments.elements();
			while (attEnum.hasMoreElements()) {
				AppAttachment a = (AppAttachment) attEnum.nextElement();
				String path = a.getTruePath();

				//path has to be converted to UNC, otherwise there is no file associated with the attachment
				path = AppUtilities.pathToUNC(path);

				IAppEntity e = set.addNew(new AppAttributeSelection(899743755L));
				e.setValue(899743755L, path);
				e.transferChanges();

			}
			// The flag is set only after all items are added, so it is set once per call.
			attchentity.beginEdit();
			attchentity.setValue(899743748L, new Boolean(true));
			attchentity.transferChanges();
			
			return true;
		}
		return false;
	}
}
