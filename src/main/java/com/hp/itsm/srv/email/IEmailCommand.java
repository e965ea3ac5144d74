package com.hp.itsm.srv.email;

import com.hp.ifc.types.AppOID;

import java.util.Vector;

/**
 * The IEmailCommand interface defines the behavior of an email command.
 * 
 * Email commands are commands received via email. The Email command specifies who is authorized to
 * send commands to the service desk and what the commands do.
 */
public interface IEmailCommand
{
    /**
     * Decides whether a subject selects this command. EmailParser runs only the first command that
     * accepts it.
     */
    public boolean isThisCommand(String subject);
    public String getCommand();
    public IEmailTemplate getEmailTemplate();
    public void execute(Vector localparts, String param /* command */, String description, Vector attachments, String recipient, String from, String importance);

    public long getID();
    
    // Authorization aspects
    public boolean getAuthorizationUnrestricted();
    public boolean getAuthorizationExistingPerson();
    public boolean getAuthorizationExistingAccount();
    public boolean getAuthorizationUnavailable();

    // Service call aspects
    public boolean getMustBeCaller();
    public boolean getMustBeAssignee();
    public AppOID getNewStatus();
    public boolean getAddHistoryline();
    public boolean getInsertAttachmentsAllowed();
}
