/*
 * Answers the help mail command by sending this command's template with no record, message or
 * attachments. As in sendConfirmationMail, the confirmation setting decides whether the requester
 * or only the support address receives it.
 */
package com.hp.itsm.srv.email;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;

import java.io.IOException;
import java.util.Vector;

class EmailCommandHelp extends AbstractEmailCommand
{
	private static IEmailCommand self;

	public static IEmailCommand getSingleton()
	{
		if (self == null)
		{
			self = new EmailCommandHelp();
		}
		return self;
	}

	public static void reset()
	{
		self = null;
	}

	public EmailCommandHelp()
	{
	}

	public long getID()
	{
		return 281484302614538L;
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

		this.sendConfirmationMail(from_receipt,
								  null,
								  null,
								  null);
	}
}
