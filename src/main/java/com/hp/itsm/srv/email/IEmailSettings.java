package com.hp.itsm.srv.email;

import com.hp.ifc.types.AppOID;

/**
 * The settings of the e-mail commands: the commands, their templates, the sender filters and
 * the inbound addresses.
 */
public interface IEmailSettings
{
	/**
	 * @return the template with that ID, or null
	 */
	IEmailTemplate getEmailTemplate(long id);

	/**
	 * @return all e-mail commands
	 */
	IEmailCommand[] getCommands();

	/**
	 * @return the command with that ID, or null
	 */
	IEmailCommand getCommand(long id);

	/**
	 * @return the filters of the senders that are allowed (the others are denied), or an empty
	 *         array
	 */
	String[] getFilterAccessAllowed();

	/**
	 * @return the filters of the senders that are denied, or an empty array
	 */
	String[] getFilterAccessDenied();

	/**
	 * @return the addresses the commands are received on
	 */
	String[] getInboundEmailAddresses();

	/**
	 * @return the service call template with that name, or null
	 */
	AppOID getServicecallTemplate(String name);
}
