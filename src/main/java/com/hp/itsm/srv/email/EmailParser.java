package com.hp.itsm.srv.email;

import com.hp.ifc.net.smtp.AppMIMEInputStream;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Use the EmailParser to process an incoming email. The subject is matched against the
 * configured email commands and the matching command is executed.
 */
public class EmailParser
{
	// prefix for reply subjects
	public static final String RE = "RE: ";

    // the singleton instance
    private static EmailParser self;

    // the IFC attribute selection model
    private static AppAttributeSelection sel;

    /**
     * Constructor - initiate the singleton of the EmailParser
     *
     */
    public EmailParser()
    {
        // Each new instance replaces the shared singleton, so getSingleton returns whichever
        // instance was constructed last.
        self = this;
    }

    /**
     * Get the singleton of the EmailParser
     * @return the singleton
     */
    public static EmailParser getSingleton()
    {
        // The instance is created lazily on the first call when none exists yet.
        if(self == null)self = new EmailParser();
        return self;
    }

    /**
     * Parse the email request from the mail server
     * @param returnpath
     * @param header
     * @param text
     * @param attachments
     */
    public void parse(String returnpath, Vector header, String text, Vector attachments) throws IOException
    {
    	// init the values
    	String from = null;
    	String replyto = null;
        String subject = "";
        String importance = null;
        Vector localparts = new Vector();
        // Without a usable X-Priority header this default of 3 maps to "normal" importance.
        int x_Priority = 3;

        // Header lines are "Name: value". Names are compared without case, and each substring
        // offset is the name length plus the colon, so "from:" (5) keeps the leading space of the
        // value.
        Enumeration en = header.elements();
        while(en.hasMoreElements())
        {
            String s = (String)en.nextElement();
            int p = s.indexOf(":");
            if (p > -1)
            {
                String token = s.substring(0, p);
                if (token.equalsIgnoreCase("from" ))
                    from = s.substring(5);
                else if (token.equalsIgnoreCase("reply-to" ))
                    replyto = s.substring(9);
                else if (token.equalsIgnoreCase("to" ))
                    localparts = getLocalParts(s);
                else if (token.equalsIgnoreCase("subject" ))
                    subject = s.substring(8);
                else if (token.equalsIgnoreCase("importance" ))
                    importance = s.substring(11).trim();
                else if (token.equalsIgnoreCase("X-Priority" ))
				{
					try
					{
						// "X-Priority:" is 11 characters. Only the first word is parsed, e.g. "1
						// (Highest)" gives 1. An unparseable value leaves the default 3.
						String x = s.substring(11).trim();
						int blank = x.indexOf(' ');
						if ( blank > 0) x = x.substring(0,blank).trim();
						x_Priority = new Integer(x).intValue();
					}
					catch(Throwable e)
					{
					}
				}
            }
        }
		// An explicit Importance header wins. Otherwise X-Priority 1-2 gives "high", 3 gives
		// "normal", and 4 and above give "low".
		if (importance == null) importance = (x_Priority > 3 ? "low" : (x_Priority > 2 ? "normal" : "high"));

		// restrict the plaintext to the part between the *BEGIN and *END markers
		int begintextindex= -1, endtextindex = -1;
        if(text != null){
	        begintextindex = text.indexOf("*BEGIN");
	        endtextindex = text.indexOf("*END");
        }
        if (begintextindex != -1 && endtextindex != -1)
			{
				// The +8 skips "*BEGIN" plus two following characters, and -2 drops the two
				// characters before "*END". For "*BEGIN\r\nabc\r\n*END" that is substring(8, 11) =
				// "abc". If the range is empty the text stays whole.
				if (begintextindex + 8 < endtextindex - 2) text = text.substring(begintextindex + 8, endtextindex - 2);
			}
		else if (begintextindex != -1)
			{
				if (begintextindex + 8 < text.length()) text = text.substring(begintextindex + 8, text.length());
			}
		else if (endtextindex > 0)
			text = text.substring(0, endtextindex - 2);



        // Full details of the incoming mail are logged only when this general setting is enabled.
        if( AppGeneralSettings.getValueAsBoolean(281484364677123L) )
        {
            AppLog.log("SMTP", "Header     : " + header.toString());
            AppLog.log("SMTP", "Subject    : " + subject);
            AppLog.log("SMTP", "To         : " + localparts.toString());
            AppLog.log("SMTP", "Plaintext  : " + text);
            AppLog.log("SMTP", "Attachments: " + attachments.toString());
            AppLog.log("SMTP", "Reply-To   : " + replyto);
            AppLog.log("SMTP", "Reply-To   : " + AppMIMEInputStream.toCanonical(replyto));
            AppLog.log("SMTP", "Mail from  : " + from);
            AppLog.log("SMTP", "ReturnPath : " + returnpath);
            AppLog.log("SMTP", "Importance : " + importance);
        }


        // take the reply-to address as the OK recipient
        // if no reply-to address is given, take the from address as OK recipient
		// if no from address is given, take the return path address as OK recipient
		// the reply-to address has priority to the from address
		// the from address has priority to the return path address.
		if (replyto == null)
		{
			replyto = from;
			if (replyto == null) replyto = returnpath;
		}
		if (from == null) from = returnpath;

		// Access is decided on the from address, falling back to the return path. The rejection
		// reply goes to the reply-to chain instead.
		if (!checkFromAddress(from.toLowerCase()) )
		{
			// notify the sender that access is denied
			getEmailSettings().getEmailTemplate(281484266110981L).sendMail(replyto, null, null, "You are not allowed to use the Service Desk E-mail commands" ,
								 RE+subject, null);
			return;
		}

		// Commands are tried in array order, and the first whose isThisCommand accepts the subject
		// runs.
		IEmailCommand[] cmds = getEmailSettings().getCommands();

		boolean found = false;
		if(cmds != null){
			for(int i=0;i<cmds.length;i++){
				found = cmds[i].isThisCommand(subject);
				if(found){
					// The parameter is the trimmed subject after the command word and one
					// separator character. "UPDATE 1234 note" with command "UPDATE" gives "1234
					// note". A subject no longer than the command gives "".
					String ctxt = (subject.trim().length() > cmds[i].getCommand().length())?subject.trim().substring(cmds[i].getCommand().length() + 1).trim():"";
					cmds[i].execute(localparts, ctxt, text, attachments, replyto, from, importance);
					break;
				}
			}
		}

		if (!found)
		{
			// no command matched the subject
			IEmailCommand ecd = getEmailSettings().getCommand(281484302614530L);
			// The fallback command gets the whole subject, and runs only when it exists and the
			// setting is enabled. Otherwise the sender gets a template reply.
			if(ecd != null && AppGeneralSettings.getValueAsBoolean(281484378636290L)){
				ecd.execute(localparts, subject, text, attachments, replyto, from, importance);
			}else{
				getEmailSettings().getEmailTemplate(281484266110990L).sendMail(replyto, null, null, null ,
								 RE+subject, null);
			}
			return;
		}
    }

	/**
	 * The selection is built once from the entity model and cached. Callers receive a clone, so
	 * changes they make never reach the cache.
	 */
	protected static AppAttributeSelection getAttributeSelection()
	{
		if(sel == null){
			// build the selection once
			sel = new AppAttributeSelection();

			// all attributes of the service call entity
			AppAttributeInfo[] attribs = AppObjectModel.getEntityInfo(new AppOID(563019801L)).getAttributes();

			for (int i=0;i<attribs.length;i++)
			{
				if (attribs[i].getSystemType() == 372965377L)
				{
					// For dependent references every attribute of the target entity is selected.
					// Otherwise only its default display attribute is.
					if (attribs[i].isDependent())
					{
						// All attributes of the table will be added
						AppAttributeSelection asub = new AppAttributeSelection();

						AppAttributeInfo[] subattribs = attribs[i].getEntityToInfo().getAttributes();

						for (int j=0;j<subattribs.length;j++)
							asub.putValueIfNotExists(subattribs[j].getID());

						sel.putValueIfNotExists(attribs[i].getID(), asub);
					}
					else
					{
						// only the display name
						sel.putValueIfNotExists(attribs[i].getID(), new AppAttributeSelection(attribs[i].getEntityToInfo().getDefaultShowAttributeID()));
					}
				}
				else if (attribs[i].getSystemType() == 372965378L)
				{
                    // Both the display attribute and the functional ID attribute are selected,
                    // each only when the target defines it.
                    AppAttributeSelection asub = new AppAttributeSelection();

                    // take the display row as default
                    if (attribs[i].getEntityToInfo().getDefaultShowAttributeID() != null)
                        asub.putValue(attribs[i].getEntityToInfo().getDefaultShowAttributeID());

                    // and the id row as default as well
                    if (attribs[i].getEntityToInfo().getFunctionalIDAttributeID() != null)
                        asub.putValue(attribs[i].getEntityToInfo().getFunctionalIDAttributeID());

                    sel.putValueIfNotExists(attribs[i].getID(), asub);
				}
				else
				{
					// no necessary to store, just put it
					sel.putValueIfNotExists(attribs[i].getID());
				}
			}
		}
		return (AppAttributeSelection)sel.clone();
	}

	public static IAppEntity getServicecall(AppSession session, String smartserviceid)
	{
		try{
			// A null, non-numeric or non-positive id yields null. Any failure while opening also
			// yields null instead of an exception.
			if(smartserviceid != null && new Long(smartserviceid).longValue() > 0){
				long locid = new Long(smartserviceid).longValue();
				return session.getEntityHome(new AppOID(563019801L)).open(locid, getAttributeSelection());
			}else{
				return null;
			}
		}catch(Throwable t){
			return null;
		}
	}

	public static IAppEntity getServicecall(AppSession session, AppOID scoid)
	{		
		// Unlike the string overload, failures here propagate to the caller.
		return session.getEntityHome(new AppOID(563019801L)).open(scoid, getAttributeSelection());
	}


	/**
      * Returns the email settings singleton.
	 */
	public static IEmailSettings getEmailSettings(){
		return EmailSettings.getSingleton();
	}
	
	/**
	 * The address is taken from the last "<...>" pair if present and lowercased. When allow
	 * filters exist the deny filters are ignored entirely.
	 */
	private static boolean checkFromAddress(String frm)
	{
		frm = AppMIMEInputStream.toCanonical(frm); 
		// remove everything else from the string
		int max = frm.lastIndexOf('>');
		int min = frm.lastIndexOf('<');
		if ( min != -1 && min < max )
			frm = frm.substring(min+1,max);
			
		frm = frm.toLowerCase();
		
		// check the filter conditions
		String[] okfilters = getEmailSettings().getFilterAccessAllowed();
		String[] nokfilters = getEmailSettings().getFilterAccessDenied();

		if (okfilters != null && okfilters.length > 0)
		{
			// Deny all except defined filter for acceptance
			for (int i=0; i<okfilters.length; i++)
			{
				if (testFilter(frm,okfilters[i])) return true;
			}
			return false;
		}
		else if (nokfilters != null && nokfilters.length > 0)
		{
			// Accept all except defined filter as denied
			for (int i=0; i<nokfilters.length; i++)
			{
				if (testFilter(frm,nokfilters[i])) return false;
			}
			return true;
		}
		else
		{
			// Just accept when no filters set
			return true;
		}
	}

	private static boolean testFilter(String frm,String filter)
	{
		// A leading "*" matches by suffix and a trailing "*" by prefix, so "*" alone matches any
		// address. Filters are not lowercased, so a filter containing uppercase letters can only
		// match in its wildcard part.
		if (filter == null || filter.length() <= 0 || frm == null) return false;
		if (filter.charAt(0) == '*')
		{
			// wildcard at the beginning
			return frm.endsWith(filter.substring(1));
		}
		else if (filter.charAt(filter.length() - 1) == '*')
		{
			// wildcard at the end
			return frm.startsWith(filter.substring(0,filter.length() - 1));
		}
		else
		{
			return frm.equals(filter);
		}
 	}
	
	public static String[] getInboundEmailAddresses(){
		return getEmailSettings().getInboundEmailAddresses();
	}

	/** Helper method to extract the local parts of the TO line.
	  * @param to The TO line.
	  */
	private Vector getLocalParts(String to)
	{
		Vector ret = new Vector();
		to = to.substring(3).trim();
		int len = to.length();
		String name = "";

		for (int i=0;i<len;i++)
		{
			if (to.charAt(i) == '@')
			{
				int j = i;
				while (j >= 0)
				{
					if (to.charAt(j)=='<' || to.charAt(j)==',' || to.charAt(j)==' ' || to.charAt(j)=='\'' || to.charAt(j)==':' || to.charAt(j)=='"' || to.charAt(j)==';')
					{
						name = to.substring(j+1,i);
						if (name.length() > 0)
						{
							ret.add(name);
						}
						break;
					}
					else if (j == 0)
					{
						// No delimiter before the "@", so the local part starts at the beginning
						// of the line.
						name = to.substring(j,i);
						if (name.length() > 0)
						{
							ret.add(name);
						}
					}
					j--;
				}
			}
		}
		return ret;
	}

}
