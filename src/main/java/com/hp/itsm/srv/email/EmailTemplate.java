/*
 * Builds an outgoing mail from a fixed subject and body, then sends it through the default mail
 * account. sendMail first runs the body and subject through parseParameters. That method applies
 * AppUtilities.replaceVariables and then replaces each bracketed token with the value from
 * getValue: the callback text for [?], otherwise the named attribute of the given entity, or an
 * empty string.
 */
package com.hp.itsm.srv.email;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppMailAccount;
import com.hp.ifc.rep.actions.AppSmartLinkActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.IAppEntity;

/**
 * An email template with name, subject and body.
 */
class EmailTemplate extends AppAbstractInfo implements IEmailTemplate
{
    private final String name;
    private final String subject;
    private final String body;

    public EmailTemplate(AppOID id, String name, String subject, String body)
    {
        super.setID(id);
        this.name = name;
        this.subject = subject;
        this.body = body;
    }

    private String getName()
    {
        return name;
    }

    private String getSubject()
    {
        return subject;
    }

    private String getBody()
    {
        return body;
    }

    /**
     * Sends the template to the recipient; the template subject overrides the given one when set.
     */
    public void sendMail(String recipient, String cc, IAppEntity entity, String callback, String subject_, String[] attachments)
    {
        String text = parseParameters(entity, getBody(), callback);
        String subject = getSubject();
        // The caller's subject is only a fallback, used when the template's subject is null or
        // blank; the chosen subject then gets the same parameter substitution as the body.
        if( subject == null || subject.trim().length() == 0 )
            subject = subject_;
        subject = parseParameters(entity, subject, callback);
        AppMailAccount.getDefaultMailAccount().sendMail(recipient, cc, subject, text, 0, attachments);
    }

    private static String parseParameters(IAppEntity entity, String text, String callback)
    {
        text = AppUtilities.replaceVariables(text, entity == null ? null : entity.getEntityInfo(), entity == null ? null : entity.getSession());

        // parse all parameters
        int bindex = 0;
        int eindex = 0;

        // Text with no closing bracket is returned after variable replacement alone, without
        // allocating a buffer.
        int neweindex = text.indexOf("]", eindex);
        if( neweindex == -1 )
        {
            return text;
        }
        StringBuffer buffer = new StringBuffer(text.length());
        // Trace for "Call [?] ok" with callback "cb": the "]" is at 7 and the "[" at 5, so "Call "
        // plus "cb" is appended, and eindex and bindex become 8; no further "]" exists, so the
        // loop ends and " ok" is appended, giving "Call cb ok".
        while( neweindex > -1 )
        {
            int nextbindex = text.indexOf("[", bindex);
            // A "]" with no "[" between the previous token and itself stays in the output, and the
            // search moves to the next "]".
            if( nextbindex == -1 || nextbindex > neweindex )
            {
                // unmatched closing bracket, keep it as plain text
                neweindex = text.indexOf("]", neweindex + 1);
                continue;
            }
            String str = text.substring(nextbindex + 1, neweindex);
            String value = getValue(entity, str, callback);

            buffer.append(text.substring(eindex, nextbindex) + value);
            eindex = neweindex + "]".length();
            bindex = eindex;

            neweindex = text.indexOf("]", bindex + 1);
        }

        // When nothing was replaced, bindex is still zero, so the whole text is kept.
        buffer.append(text.substring(bindex));

        return buffer.toString();
    }

    /**
     * Resolves a bracketed parameter: "?" is the callback, otherwise an attribute of the entity.
     */
    private static String getValue(IAppEntity sc, String id, String callback)
    {
        // does it belong to the service call
        if( id != null )
        {
            if( id.equals("?") )
            {
                // is it the callback ?
                return callback;
            }
            // Without an entity, or when the name resolves to no attribute or a null value, the
            // token becomes an empty string.
            if( sc != null )
            {
                AppOID oid[] = sc.getEntityInfo().getAttribute(id);
                if( oid != null )
                {
                    String val = AppSmartLinkActionInfo.getValueAsString(sc, oid);
                    if( val != null )
                        return val;
                }
            }
        }
        // else return empty string
        return "";
    }
}
