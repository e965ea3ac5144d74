/*
 * Handles the add-history-line mail command. It finds the service call named in the subject and
 * checks the requester against the caller and assignee rules. Then, in one edit, it adds mailed
 * attachments, applies the configured status and appends the message as a history line. A summary
 * grows as each step succeeds; the record is saved and the summary sent as confirmation only if
 * something changed, otherwise the summary goes out as an error mail. reset() drops the cached
 * instance so the next getSingleton reloads the configuration.
 */
package com.hp.itsm.srv.email;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.io.IOException;
import java.util.Vector;

class EmailCommandAddHistoryline extends AbstractEmailCommand
{
	private static IEmailCommand self;

	public static IEmailCommand getSingleton()
	{
		if (self == null)
		{
			self = new EmailCommandAddHistoryline();
		}
		return self;
	}

	public static void reset()
	{
		self = null;
	}

	public EmailCommandAddHistoryline()
	{
	}

	public long getID()
	{
		return 281484302614531L;
	}

	public void execute(AppSession session,
						AppOID currentPerson,
						AppOID currentOrganization,
						Vector recipients,
						String subjectLine,
						String sourceMessage,
						Vector attachments,
						String from_receipt,
						String sender,
						String subject) throws IOException
	{
		// The whole subject line goes to the parser and is also the reference in every reply.
		IAppEntity record =
			EmailParser.getServicecall(session,
									   subjectLine);

		if (record == null)
		{
			sendNotFoundMail(from_receipt, subjectLine);
		}
		else
		{
			if (super.checkCallerAndAssignee(record, session, currentPerson, sender, from_receipt, subjectLine))
			{
				record.beginEdit();
				StringBuffer message = new StringBuffer();
				// Attachments are added only when the command allows it. More than one attachment
				// uses a plural label in the count text.
				if (getInsertAttachmentsAllowed() &&
					EmailCommandNew.parseAttachments(record, attachments))
				{
					if (message.length() > 0)
					{
						message.append("\r\n");
					}
					if (attachments.size() > 1)
					{
						message.append(attachments.size() +
									   " " +
									   AppDictionary.getInstance()
													.getLabelText(281484627870431L) +
									   " : " +
									   AppDictionary.getInstance()
													.getLabelText(281484627870429L));
					}
					else
					{
						message.append(attachments.size() +
									   " " +
									   AppDictionary.getInstance()
													.getLabelText(555155519L) +
									   " : " +
									   AppDictionary.getInstance()
													.getLabelText(281484627870429L));
					}
				}
				if (setNewStatus(record))
				{
					AppAttributeInfo field =
						AppObjectModel.getAttributeInfo(new AppOID(662896684L));
					String tag = field.getText();
					message.append(tag +
								   ": " +
								   record.getValueAsString(new AppOID(662896684L)));
				}
				if (addHistoryline(record,
								   sender,
								   sourceMessage))
				{
					if (message.length() > 0)
					{
						message.append("\r\n");
					}
					AppAttributeInfo field =
						AppObjectModel.getAttributeInfo(new AppOID(662896686L));
					String tag = field.getText();
					message.append(tag + ": " + sourceMessage);
				}
				// An unchanged record is not saved. The confirmation carries the record's
				// attachment files, which are deleted after sending.
				if (record.isChanged())
				{
					record.saveEdit();
					this.sendConfirmationMail(from_receipt,
											  record,
											  message.toString(),
											  this.getAttachmentNames(record));
				}
				else
				{
					sendErrorMail(from_receipt, message.toString(), subjectLine);
				}
			}
		}

	}
}
