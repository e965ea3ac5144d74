/*
 * Base class for commands that arrive by e-mail. Each subclass gives a record ID, and the
 * constructor loads that command's settings from the repository: the subject keyword, the reply
 * template, the access level, the target status, the history and attachment flags, and the caller
 * and assignee rules. The public execute gets a session for the requester through getSession,
 * which also sets currentPerson and currentOrganization. It then passes both to the subclass
 * execute and disconnects the session in a finally block. Subclasses use the protected helpers to
 * check the requester, set the status, add history lines and attachments, and reply with
 * confirmation or error mail.
 */
package com.hp.itsm.srv.email;

import com.hp.idk.rep.AttachedItem;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.net.smtp.AppMIMEInputStream;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppAttachment;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.common.cl.ITSMUtilities;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

abstract class AbstractEmailCommand implements IEmailCommand
{

	/**
	 * Returns the ID of this command's configuration record. It is called from the superclass
	 * constructor before any subclass field is set, so it should return a constant, as both shown
	 * subclasses do.
	 */
	abstract public long getID();

	private final String command;
	private final IEmailTemplate emailTemplate;
	private final long accessLevel;
	private final AppOID newStatus;
	private final boolean addHistoryline, insertAttachmentsAllowed, sendConfirmation;
	private final String subjectHistoryline;
	private final boolean sendAttachments;
	/**
	 * getSession sets these for each message and execute passes them on straight away. They are
	 * instance state, so those two calls must run in that order for a message before the next
	 * message resets them.
	 */
	private AppOID currentPerson = null;
	private AppOID currentOrganization = null;
	private final boolean mustBeCaller;
	private final boolean mustBeAssignee;
	private final boolean mustBeCallerOrAssignee;
	private final boolean mustNotBeCallerOrAssignee;
	/**
	 * Count left by the last getPersonWithUniqueEmailAddress call: 0 for none, 1 for exactly one,
	 * 2 for more than one. getSession switches on it.
	 */
	private int howManyPersonsWithEmailAddress;

	public AbstractEmailCommand()
	{
		AppRecordset rs;
		{
			AppEntityHome home = AppWorkflowManager.getSystemSession()
												   .getEntityHome(281484260934366L);
			AppAttributeSelection a = new AppAttributeSelection();
			a.putValue(281484296913210L);
			a.putValue(281484263424010L);
			a.putValue(281484285050885L);
			a.putValue(281484285050889L);
			a.putValue(281484296913213L);
			a.putValue(281484296913216L);
			a.putValue(281484302352387L);
			a.putValue(281484302222045L);
			a.putValue(281484302222048L);
			a.putValue(281484388073816L);
			a.putValue(281484388073819L);
			a.putValue(281484934775700L);
			a.putValue(281484934775703L);
			// Loads the one configuration row whose attribute 21 equals getID(). The field indexes
			// read below follow the order of the putValue calls above, so adding or reordering an
			// attribute shifts every index.
			rs = home.load(a, new AppWhere(21L, new AppOID(getID())));
		}
		// Trimmed so isThisCommand compares the subject against the bare keyword.
		this.command = rs.getField(0).getString().trim();
		this.emailTemplate =
			EmailSettings.getSingleton().getEmailTemplate(rs.getField(1).getLong());
		this.accessLevel = rs.getField(2).getLong();
		long v = rs.getField(3).getLong();
		// A stored 0 means no status change, so setNewStatus leaves the entity alone and returns
		// false.
		this.newStatus = (v == 0) ? null : new AppOID(v);
		this.addHistoryline = rs.getField(4).getBoolean();
		this.insertAttachmentsAllowed = rs.getField(5).getBoolean();
		this.sendConfirmation = rs.getField(6).getBoolean();
		this.subjectHistoryline = rs.getField(7).getString();
		this.sendAttachments = rs.getField(8).getBoolean();
		this.mustBeCaller = rs.getField(9).getBoolean();
		this.mustBeAssignee = rs.getField(10).getBoolean();
		this.mustBeCallerOrAssignee = rs.getField(11).getBoolean();
		this.mustNotBeCallerOrAssignee = rs.getField(12).getBoolean();
	}

	public boolean getAuthorizationUnrestricted()
	{
		// The four authorization getters test accessLevel against four different constants, so at
		// most one of them is true. getSession picks how to open a session from them.
		return this.accessLevel == 281484285706242L;
	}

	public boolean getAuthorizationExistingPerson()
	{
		return this.accessLevel == 281484285706244L;
	}

	public boolean getAuthorizationExistingAccount()
	{
		return this.accessLevel == 281484285706246L;
	}

	public boolean getAuthorizationUnavailable()
	{
		return this.accessLevel == 281484285706248L;
	}

	public AppOID getNewStatus()
	{
		return this.newStatus;
	}

	public final String getCommand()
	{
		return this.command;
	}

	public final boolean getAddHistoryline()
	{
		return this.addHistoryline;
	}

	public final boolean getInsertAttachmentsAllowed()
	{
		return this.insertAttachmentsAllowed;
	}

	public final boolean getMustBeCaller()
	{
		return this.mustBeCaller;
	}

	public final boolean getMustBeAssignee()
	{
		return this.mustBeAssignee;
	}

	public final boolean getMustBeCallerOrAssignee()
	{
		return this.mustBeCallerOrAssignee;
	}

	public final boolean getMustNotBeCallerOrAssignee()
	{
		return this.mustNotBeCallerOrAssignee;
	}

	public final IEmailTemplate getEmailTemplate()
	{
		return this.emailTemplate;
	}

	public boolean isThisCommand(String subjectline)
	{
		// Case-insensitive prefix test after trimming the subject. For example, the subject "  Add
		// 42" matches a command stored as "add". A null subject never matches.
		return subjectline != null &&
			   subjectline.toLowerCase()
						  .trim()
						  .startsWith(command.toLowerCase());
	}

	/**
	 * If there is an new status available,
	 * puts this status in the entity passed as argument.
	 *
	 * @param entity The entity in which the new status has to be set.
	 *
	 * @return <b>true</b> if new status is available, <b>false</b> if it is not available.
	 */
	protected boolean setNewStatus(IAppEntity entity)
	{
		// With no configured status the entity is not touched, and the false return lets callers
		// leave the status out of the reply text.
		if (entity != null &&
			getNewStatus() != null)
		{
			entity.setValue(662896684L, getNewStatus());
			return true;
		}
		return false;
	}

	protected boolean addHistoryline(IAppEntity servicecall, String sender, String msg)
	{
		// Nothing is written unless the command adds history lines and has a history subject; the
		// false return then keeps the history out of the confirmation text.
		if (servicecall != null &&
			this.getAddHistoryline() &&
			subjectHistoryline != null)
		{
			IAppEntitySet collection =
				servicecall.getValueAsSet(662896686L);
			if (collection != null)
			{
				IAppEntity item = collection.addNew(new AppAttributeSelection());
				AppAttributeInfo contextField =
					AppObjectModel.getAttributeInfo(new AppOID(571146243L));

				/*
				 * The history line may not be larger than the maximum length of the field in the
				 * database.
				 * If it is to long, it is saved as a txt file in the file repository. If it is saved as file
				 * a reference to the txt file is added to the history line.
				 */
				if (msg != null &&
					msg.length() > 0 &&
					msg.length() > contextField.getMaxLength())
				{
					// Add the email message as an attachment for future reference
					addAttachment(servicecall,
								  "history" +
								  collection.getEntityCount() +
								  ".txt",
								  msg);
					// The label goes after the cut text. For a field of maximum 100 and a
					// 20-character label, the first 79 characters are kept, then a space and the
					// label, making exactly 100.
					String text = AppDictionary.getInstance()
											   .getLabelText(281484388073813L);
					item.setValue(571146243L, msg.substring(0,
															contextField.getMaxLength() -
															text.length() -
															1) +
											  " " +
											  text);
				}
				else
				{
					// Short or null messages are stored as they are, with no attachment.
					item.setValue(571146243L, msg);
				}
				// history subject is limited to length in the database.
				String subject = subjectHistoryline + " ( " + sender + ")";
				AppAttributeInfo subjectField =
					AppObjectModel.getAttributeInfo(new AppOID(69338L));
				if (subject.length() > subjectField.getMaxLength())
				{
					subject = subject.substring(0, subjectField.getMaxLength());
				}
				item.setValue(69338L, subject);
				item.setValue(555155505L, Boolean.TRUE, false);
				item.transferChanges();
				return true;
			}
		}
		return false;
	}

	protected void sendNotFoundMail(String emailaddress, String recordID)
	{
		// A null or empty ID gets the plain not-found text. Otherwise the ID is appended to a
		// different label and also used as the reply reference.
		if (recordID == null ||
			recordID.length() == 0)
		{
			this.sendErrorMail(emailaddress,
							   AppDictionary.getInstance()
											.getLabelText(281484330532874L), recordID);
		}
		else
		{
			this.sendErrorMail(emailaddress,
							   AppDictionary.getInstance()
											.getLabelText(281484330532876L) +
							   " " +
							   recordID, recordID);
		}
	}

	protected void sendErrorMail(String emailaddress, String message, String ref)
	{
		// Each error is logged first, whether or not any mail is sent.
		AppLog.log("SMTPERROR", message);
		IEmailTemplate template =
			EmailSettings.getSingleton()
						 .getEmailTemplate(281484266110981L);
		String emailaddress_support =
			AppGeneralSettings.getValueAsString(281484306677765L);
		// The subject echoes the command and reference: command "add" with reference "42" gives
		// "RE: add 42".
		String subject = "RE: " + this.command + " " + ref;
		// With confirmations on, the error goes back to the requester and the support address is
		// passed along. With them off, it goes only to the support address, and nowhere if that
		// setting is empty.
		if (this.sendConfirmation)
		{
			template.sendMail(emailaddress,
							  emailaddress_support,
							  null,
							  message,
							  subject,
							  null);
		}
		else
		{
			if (emailaddress_support != null &&
				emailaddress_support.length() > 0)
			{
				template.sendMail(emailaddress_support,
								  null,
								  null,
								  message,
								  subject,
								  null);
			}
		}
	}

	protected void sendConfirmationMail(String recipient,
										IAppEntity entity,
										String message,
										String[] attachments)
	{
		if (AppGeneralSettings.getValueAsBoolean(281484364677123L))
		{
			AppLog.log("SMTP", "Send acknowledgement to: " + recipient);
		}
		// The support address comes from a different general setting than the one sendErrorMail
		// uses.
		String emailaddress_support =
			AppGeneralSettings.getValueAsString(281484306677768L);
		// Same routing as sendErrorMail, but through this command's own template, with the entity
		// and attachment files passed along.
		if (this.sendConfirmation)
		{
			this.getEmailTemplate()
				.sendMail(recipient,
						  emailaddress_support,
						  entity,
						  message,
						  null,
						  attachments);
		}
		else
		{
			if (emailaddress_support != null &&
				emailaddress_support.length() > 0)
			{
				this.getEmailTemplate()
					.sendMail(emailaddress_support,
							  null,
							  entity,
							  message,
							  null,
							  attachments);
			}
		}
		// The files are deleted after sending, even when no mail went out. Each failed deletion is
		// logged on its own, so the remaining files are still removed.
		if (attachments != null)
		{
			for (int idx = 0; idx < attachments.length; idx++)
			{
				try
				{
					AppFile.delete(attachments[idx]);
				}
				catch (Throwable ex)
				{
					AppLog.log("SMTP", ex);
				}
			}
		}
	}

	/**
	 * Try to execute this email command.
	 *
	 * @param recipients	email addresses of the receipients.
	 * @param subjectLine 	email subject line.
	 * @param messageContent	email message.
	 * @param attachments	all attachments.
	 */
	public void execute(Vector recipients,
						String subjectLine,
						String messageContent,
						Vector attachments,
						String from_receipt,
						String sender,
						String subject)
	{
		try
		{
			// A null session means the refusal was already mailed, so nothing else happens.
			final AppSession session = this.getSession(from_receipt, sender, subjectLine);
			if (session != null)
			{
				session.setFindExactSearchcode(true);
				try
				{
					this.execute(session,
								 currentPerson,
								 currentOrganization,
								 recipients,
								 subjectLine,
								 messageContent,
								 attachments,
								 from_receipt,
								 sender,
								 subject);
				}
				finally
				{
					session.disconnect();
				}
			}
		}
		catch (Throwable ex)
		{
			// One level of InvocationTargetException is unwrapped so that an AppException inside
			// it is still reported to the requester.
			Throwable ex2 = ex;
			if (ex2 instanceof InvocationTargetException)
			{
				ex2 = ((InvocationTargetException) ex2).getTargetException();
			}
			// Only an AppException is mailed back, with its message and the subject line as
			// reference. Any other failure, or a failure while sending that mail, is only logged.
			if (ex2 instanceof AppException)
			{
				try
				{
					this.sendErrorMail(from_receipt, ex2.getMessage(), subjectLine);
				}
				catch (Throwable ex3)
				{
					AppLog.log(ex3);
				}
			}
			else
			{
				AppLog.log(ex2);
			}
		}
	}

	/**
	 * At the unrestricted access level no lookup is made, so person and organization arrive null.
	 * Organization is also null when the matched person has none.
	 */
	public abstract void execute(AppSession session,
								 AppOID person,
								 AppOID organization,
								 Vector recipients,
								 String subjectLine,
								 String messageContent,
								 Vector attachments,
								 String from_receipt,
								 String sender,
								 String subject) throws IOException;

	protected AppSession getSession(String from_receipt, String sender, String messageid)
	{
		// Cleared first so the last message's requester is never carried over.
		currentPerson = null;
		currentOrganization = null;

		// Unrestricted commands run in the system session without any person lookup.
		if (this.getAuthorizationUnrestricted())
		{
			return AppWorkflowManager.getSystemSession();
		}

		// The sender address is tried first. If it does not match exactly one person (rs is null
		// for both none and several), the From address is tried, and its count decides the
		// outcome.
		AppRecordset rs = this.getPersonWithUniqueEmailAddress(sender);
		if (rs == null ||
			howManyPersonsWithEmailAddress == 0)
		{
			rs = this.getPersonWithUniqueEmailAddress(from_receipt);
		}

		switch (this.howManyPersonsWithEmailAddress)
		{
			case 0:
				if (this.getAuthorizationUnrestricted())
				{
					return AppWorkflowManager.getSystemSession();
				}
				// No person has the address, so the refusal names the sender and carries the
				// message reference.
				sendErrorMail(from_receipt,
							  AppDictionary.getInstance()
										   .getLabelText(281484330532880L) +
							  " " +
							  sender, messageid);
				return null;

			case 1:
				// From the lookup, field 0 is the person, 1 the login name, 2 the stored password
				// and 3 the organization (0 meaning none). Field 4 only goes into an error text.
				currentPerson = new AppOID(rs.getField(0)
											 .getLong());
				{
					long v = rs.getField(3).getLong();
					currentOrganization = (v == 0) ? null : new AppOID(v);
				}
				String username = rs.getField(1).getString();
				// At the existing-person level a match is enough: the work runs in the system
				// session with currentPerson set.
				if (this.getAuthorizationExistingPerson())
				{
					return AppWorkflowManager.getSystemSession();
				}
				else
				{
					// A person without a login name is refused at the existing-account level. At
					// any other level they are handled in the system session.
					if (username == null ||
						username.length() == 0)
					{
						if (this.getAuthorizationExistingAccount())
						{
							sendErrorMail(from_receipt,
										  AppDictionary.getInstance()
													   .getLabelText(281484330532878L) +
										  " " +
										  rs.getField(4)
											.getString(),
										  messageid);
							return null;
						}
						else
						{
							return AppWorkflowManager.getSystemSession();
						}
					}
					else
					{
						// The stored password is Base64-decoded, transformed by AppCryptor and
						// used to open a workflow session under the person's login name.
						String password =
							AppUtilities.toString(AppCryptor.transform("PASSWORD_KEY_PLACEHOLDER",
																	   AppBase64.decode(rs.getField(2)
																						  .getString())));
						return AppWorkflowManager.begin(username, password, false);
					}
				}

			case 2:
				// Several people share the address, so the requester is ambiguous and refused.
				// This reply carries no reference.
				sendErrorMail(from_receipt,
							  AppDictionary.getInstance()
										   .getLabelText(281484330532882L) +
							  " " +
							  sender, null);
				return null;

		}
		return null;
	}

	private AppRecordset getPersonWithUniqueEmailAddress(String emailaddress)
	{
		emailaddress = AppMIMEInputStream.toCanonical(emailaddress);

		int idx2 = emailaddress.lastIndexOf('>');
		int idx = emailaddress.lastIndexOf('<');
		if (idx != -1 &&
			idx < idx2)
		{
			emailaddress = emailaddress.substring(idx + 1, idx2);
		}
		emailaddress = emailaddress.toLowerCase();

		AppEntityHome home =
			AppWorkflowManager.getSystemSession()
							  .getEntityHome(new AppOID(555155484L));
		// The attribute order fixes the field indexes that getSession reads. Index 5 is the last
		// attribute, the one the where clause filters on.
		AppAttributeSelection attributes = new AppAttributeSelection();
		attributes.putValue(21L);
		attributes.putValue(642973697L, new AppAttributeSelection(2012L));
		attributes.putValue(642973697L, new AppAttributeSelection(2013L));
		attributes.putValue(787873913L);
		attributes.putValue(735969299L);
		attributes.putValue(3170369542L);

		AppWhere where = new AppWhere();
		AppCriterium criterium = new AppCriterium(3170369542L, emailaddress);
		criterium.setCriteriumOperator(0);
		where.putValue(1, criterium);

		final Vector saveEmailAddresses = new Vector(0);
		AppField[] saveFields = new AppField[7];
		Object[] saveValues = new Object[7];
		AppRecordset rs = home.load(attributes, where);
		// Each row is checked again with an exact, case-sensitive comparison against the
		// lower-cased address, so a stored address in mixed case is not counted. Rows whose value
		// cannot be read as a string are skipped.
		for (rs.moveFirst(); !rs.getEOF(); rs.moveNext())
		{
			String email1 = null;
			try
			{
				email1 = rs.getString(5);
			}
			catch (Exception ex)
			{
			}
			if (email1 != null &&
				email1.equals(emailaddress))
			{
				// Each match is counted, but only the values of the last matching row are kept.
				saveEmailAddresses.addElement(email1);
				saveFields = rs.getFields();
				for (int idx3 = 0; idx3 < saveValues.length; idx3++)
				{
					saveValues[idx3] = rs.getValue(idx3);
				}
			}
		}
		// For a single match the result is rebuilt as a new one-row recordset. For none or several
		// it is null, and only the count tells those cases apart.
		rs = new AppRecordset();
		if (saveEmailAddresses.size() > 1)
		{
			// meer dan 1 persoon
			this.howManyPersonsWithEmailAddress = 2;
			rs = null;
		}
		else
		{
			if (saveEmailAddresses.size() < 1)
			{
				// 0 personen
				this.howManyPersonsWithEmailAddress = 0;
				rs = null;
			}
			else
			{
				if (saveEmailAddresses.size() == 1)
				{
					// 1  persoon
					rs.setFields(saveFields);
					rs.open();
					rs.addNew();
					for (int idx4 = 0; idx4 < saveValues.length; idx4++)
					{
						rs.setValue(saveValues[idx4], idx4);
					}
					this.howManyPersonsWithEmailAddress = 1;
				}
			}
		}
		return rs;
	}

	protected String[] getAttachmentNames(IAppEntity email)
	{
		AppAttributeSelection proxy_properties = new AppAttributeSelection();
		proxy_properties.putValue(281479567769727L);
		proxy_properties.putValue(281479588020351L);
		proxy_properties.putValue(906297349L);
		proxy_properties.putValue(899743755L);

		// Files are collected only when the command sends attachments and the holder's flag is
		// set, the same flag addAttachment sets. Each attachment is fetched from the attachment
		// server, and sendConfirmationMail deletes the returned files after sending.
		if (sendAttachments)
		{
			IAppEntity holder = email.getValueAsEntity(68465L);
			if (holder != null &&
				holder.getValueAsBoolean(899743748L))
			{
				IAppEntitySet attachments =
					holder.getValueAsSet(906297345L);
				if (attachments != null)
				{
					AppOID[] attachmentIDS = attachments.getIdList();
					if (attachmentIDS.length > 0)
					{
						String[] attachmentsNames = new String[attachmentIDS.length];
						for (int idx = 0; idx < attachmentIDS.length; idx++)
						{
							attachmentsNames[idx] =
								((AttachedItem) attachments.open(attachmentIDS[idx],
																 proxy_properties)).getFileFromAttachmentServer();
						}
						return attachmentsNames;
					}
				}
			}
		}
		// Returns null rather than an empty array when there is nothing to send.
		return null;
	}

	protected boolean checkCallerAndAssignee(IAppEntity record,
											 AppSession session,
											 AppOID person,
											 String sender,
											 String from_receipt,
											 String messageId)
	{

		// 1. check if user is caller in case of mustBeCaller
		// 2. check if user is assignee in case of mustBeAssignee

		// If user is not assignee and not caller, mail is returned.
		if (this.getMustBeCallerOrAssignee())
		{
			// The caller check runs only when the assignee check fails.
			if (!this.checkAssignee(record, session, person, sender, from_receipt, messageId) &&
				!this.checkCaller(record, person, sender, from_receipt, messageId))
			{
				this.sendErrorMail(from_receipt,
								   AppDictionary.getInstance()
												.getLabelText(281484939297684L),
								   messageId);
				return false;
			}
		}
		else
		{
			if (this.getMustBeAssignee())
			{
				if (this.checkAssignee(record, session, person, sender, from_receipt, messageId))
				{
					return true;
				}
				else
				{
					this.sendErrorMail(from_receipt,
									   AppDictionary.getInstance()
													.getLabelText(281484399214606L),
									   messageId);
					return false;
				}
			}
			else
			{
				if (this.getMustBeCaller())
				{
					if (this.checkCaller(record, person, sender, from_receipt, messageId))
					{
						return true;
					}
					else
					{
						this.sendErrorMail(from_receipt,
										   AppDictionary.getInstance()
														.getLabelText(281484399214604L),
										   messageId);
						return false;
					}
				}
			}
		}
		return true;
	}

	private boolean checkCaller(IAppEntity record,
								AppOID person,
								String sender,
								String from_receipt,
								String messageid)
	{

		// check on caller id
		if (person != null)
		{
			AppOID caller = record.getSubOID(70376L);
			if (person.equals(caller))
			{
				return true;
			}
		}

		// check on sender of mail
		String emailaddress_callers = record.getValueAsString(738983997L);
		// Without a matching person, the record's caller address text must contain the sender or
		// the From address as a whole address.
		if (emailaddress_callers != null &&
			(containsAddress(emailaddress_callers, sender) ||
			 containsAddress(emailaddress_callers, from_receipt)))
		{
			return true;
		}
		return false;
	}

	/**
	 * True when the address stands in the text as a whole, not as a part of a longer address;
	 * case is ignored, and an empty address is in no text.
	 */
	private static boolean containsAddress(String text, String address)
	{
		if (address == null || address.trim().length() == 0)
		{
			return false;
		}
		String lowerText = text.toLowerCase();
		String lowerAddress = address.trim().toLowerCase();
		for (int idx = lowerText.indexOf(lowerAddress); idx >= 0;
			 idx = lowerText.indexOf(lowerAddress, idx + 1))
		{
			int end = idx + lowerAddress.length();
			if ((idx == 0 || !isAddressChar(lowerText.charAt(idx - 1))) &&
				(end == lowerText.length() || !isAddressChar(lowerText.charAt(end))))
			{
				return true;
			}
		}
		return false;
	}

	private static boolean isAddressChar(char c)
	{
		// Letters, digits and ._%+- count as part of an address, so a space, ';', ',', '<' or '>'
		// ends one.
		return Character.isLetterOrDigit(c) || "._%+-".indexOf(c) >= 0;
	}

	private boolean checkAssignee(IAppEntity record,
								  AppSession session,
								  AppOID person,
								  String sender,
								  String from_receipt,
								  String messageid)
	{
		// Without a known person, no assignee rule can be met.
		if (person == null)
		{
			return false;
		}
		// check on assignee
		if (person.equals(record.getSubOID(665649208L,
										   665649185L)))
		{
			return true;
		}
		// check on assignee's representative
		if (person.equals(record.getSubOID(665649208L,
										   1062338573L)))
		{
			return true;
		}
		else
		{
			// check on member of current assignment
			AppOID[] groups = ITSMUtilities.getCurrentWorkgroups(session, person);
			// Passes when any current workgroup of the person equals the record's workgroup value.
			// A null list fails the check.
			if (groups != null)
			{
				for (int idx = 0; idx < groups.length; idx++)
				{
					if (groups[idx].equals(record.getSubOID(665649208L,
															665649183L)))
					{
						return true;
					}
				}
			}
			else
			{
				return false;
			}
		}
		return false;
	}

	protected static void addAttachment(IAppEntity record, String filename, String message)
	{
		// Does nothing when the file name or record is null.
		if (filename != null &&
			record != null)
		{
			IAppEntity subObj =
				(IAppEntity) record.getValue(68465L);
			IAppEntitySet collection =
				(IAppEntitySet) subObj.getValue(906297345L);

			// The message is written to a temporary file, and the new attachment entity stores
			// that file's UNC path.
			String temporaryFileName = AttachedItem.getTemporaryFileName(filename);
			String uncAttachment =
				AppUtilities.pathToUNC(new AppAttachment(temporaryFileName, temporaryFileName, null).getTruePath());
			AppUtilities.writeToFile(temporaryFileName, new StringBuffer(message));
			IAppEntity attachment =
				collection.addNew(new AppAttributeSelection(899743755L));
			attachment.setValue(899743755L, uncAttachment);
			attachment.transferChanges();
			// Setting the holder's flag afterwards lets getAttachmentNames pick these attachments
			// up.
			subObj.beginEdit();
			subObj.setValue(899743748L, new Boolean(true));
			subObj.transferChanges();
		}
	}
}
