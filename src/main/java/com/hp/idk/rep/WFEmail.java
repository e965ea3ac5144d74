/*
 * Workflow entity for an e-mail record: it normalizes address and other values as they are set,
 * fills defaults for a new record, and sends the message through the default mail account when the
 * record is inserted. Setters registered in register() send four address attributes through
 * setAddress and two further attributes through standardSetValueLength, which decodes base64
 * encoded words and cuts the value to what the column can hold. initialize() supplies the
 * defaults, beforeInsert() performs the send, and the two save flags stop checkMandatoryFields and
 * saveEdit from doing their work more than once per instance. afterDelete() removes attached
 * items, and the static getEmailSet finds the e-mail set of a context entity.
 */
package com.hp.idk.rep;

import com.hp.ifc.net.smtp.AppSmtpCharacterEncoding;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMailAccount;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppTransactionEx;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificSet;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public class WFEmail extends Entity {
  /**
   * Set by checkMandatoryFields before it calls saveEdit() and cleared only when that call throws
   * AppException, so once a save has gone through, later checks do nothing.
   */
  protected boolean alreadyInSave = false;
  /**
   * Set by the first saveEdit(tx, ...) call and never cleared, so each instance reaches the
   * superclass save at most once.
   */
  private boolean saveEdited = false;
  /**
   * Shared by all instances; standardSetValueLength uses it to turn the charset name of an encoded
   * word into a Java charset name.
   */
  private static AppSmtpCharacterEncoding charEncoding = new AppSmtpCharacterEncoding();


    /**
     * Values written to the four address attributes are normalized by setAddress, and values for
     * two further attributes go straight to decoding and length limiting; setAddress itself ends
     * in standardSetValueLength, so all six share that step.
     */
    protected void register() {
        super.register();

        registerSpecificSet(633318790267019L, new SpecificSet() {
            public void set(Object pValue) {
                setAddress(633318790267019L, pValue);
            }
        });
        
        registerSpecificSet(633318790267015L, new SpecificSet() {
            public void set(Object pValue) {
                setAddress(633318790267015L, pValue);
            }
        });
        
        registerSpecificSet(633318790267011L, new SpecificSet() {
            public void set(Object pValue) {
                setAddress(633318790267011L, pValue);
            }
        });
        
        registerSpecificSet(633318790267023L, new SpecificSet() {
            public void set(Object pValue) {
                setAddress(633318790267023L, pValue);
            }
        });

        registerSpecificSet(633318790267007L, new SpecificSet() {
            public void set(Object pValue) {
                standardSetValueLength(633318790267007L, pValue);
            }
        });
        
        registerSpecificSet(633318790267027L, new SpecificSet() {
            public void set(Object pValue) {
                standardSetValueLength(633318790267027L, pValue);
            }
        });

    }

	/**
	 * Defaults are written only for a new record, but the read-only flags and the ban on
	 * modification at the end apply to every e-mail, new or loaded.
	 */
	public void initialize() {
		super.initialize();
		if (isNew()) {
			setValue (633318790266985L, new Boolean (false));  // sent
			
			// Marks the record as made by hand; beforeInsert sends mail only for this source or
			// emEmailByAction.
			setValue (633318790267002L, EmailSourceEnum.emEmailByHand); 
			
			if (null == getValue (633318790266997L)) {
				setValue (633318790266997L, new Integer (0));  // Priority
			}
			if (null == getValue (633318790267019L)) {
				// The sender comes from the default mail account: a non-blank display name is
				// trimmed, wrapped in double quotes and followed by a space, so a name of ' Desk '
				// gives "Desk" plus a space before the standardized account address; a null or
				// blank name leaves just the address.
				setValue (633318790267019L, (null == AppMailAccount.getDefaultMailAccount ().getDisplayName() || 0 == AppMailAccount.getDefaultMailAccount ().getDisplayName().trim().length() ? "" : "\"" + AppMailAccount.getDefaultMailAccount ().getDisplayName().trim() + "\" ") + AppMailAccount.toStandardMailAddress(AppMailAccount.getDefaultMailAccount ().getEmailAddress())); // from
			}
			// Context-Entity
			IAppEntity et = getContext ();
			// Copies the value of the owning entity's folder attribute, when its type defines one,
			// unless this e-mail already has a value there.
			if (null != et && null != et.getEntityInfo ().getFolderAttributeID () && null == getSubOID (281478306660430L)) {
				setValue (281478306660430L, et.getSubOID (et.getEntityInfo ().getFolderAttributeID ().longValue ()));
			}

      // Zeitpunkt
      setValue(633318790266993L, new Double(AppTimeZone.getCurrentUTC().toDouble()));

		}
		// Locks the sent flag, the timestamp, the source, the sender and attribute 633318790267006
		// against editing; setModifyAllowed(false) then applies to the record as a whole.
		setReadOnly (633318790267006L, true);
		setReadOnly (633318790266985L, true);
		setReadOnly (633318790266993L, true);
		setReadOnly (633318790267002L, true);
		setReadOnly (633318790267019L, true);
		getProperties ().setModifyAllowed (false);
	}

	/**
	 * Sends the e-mail before the record is written, but only for messages made by hand or by an
	 * action; records from other sources are stored without sending. The listener notification at
	 * the end runs in every case.
	 */
	protected void beforeInsert() {
		super.beforeInsert();
		// Calls the superclass check directly, which skips this class's override that triggers
		// saveEdit.
		super.checkMandatoryFields();	  

    AppOID sourceOID = getSubOID(633318790267002L);
    if (EmailSourceEnum.emEmailByHand.equals(sourceOID) 
        || EmailSourceEnum.emEmailByAction.equals(sourceOID)) {
    
  		// Without an attachment container, oids is empty, attachs stays null and sendMailEx gets
  		// no attachments.
  		IAppEntity attachmentEntity = (IAppEntity)getValue (633318790267004L);
  		IAppEntitySet attachments = (null == attachmentEntity ? null : attachmentEntity.getValueAsSet (906297345L));  // Attachments
      AppOID oids [] = (null == attachments ? new AppOID [0] : attachments.getIdList ());
      int lenAtt = oids.length;
      AttachedItem attachs [] = (0 == lenAtt ? null : new AttachedItem [lenAtt]);

      if (0 < lenAtt) {
        // Close the attachment server connection
        AttachedItem.openAttachmentServer ().close ();
      }
      
      // Each id is opened from the set and cast to AttachedItem, so the set must hold only
      // AttachedItem entities.
      for (int i = 0; i < lenAtt; i++) {
        attachs [i] = (AttachedItem) attachments.open (oids [i]);
      }
      int prio = getValueAsInt (633318790266997L);
  		// Sender address, display name and reply address come from the default account, not from
  		// the sender attribute filled in initialize. noNull turns missing values into empty
  		// strings, while the values of 633318790267011 and 633318790267023 are passed as they are
  		// and may be null.
  		AppMailAccount.getDefaultMailAccount ().sendMailEx (noNull (AppMailAccount.toStandardMailAddress(AppMailAccount.getDefaultMailAccount ().getEmailAddress())),
                                                          noNull (AppMailAccount.getDefaultMailAccount ().getDisplayName()),
                                                          noNull (AppMailAccount.getDefaultMailAccount ().getReplyEmailAddress()),
                                                          noNull (this.getValueAsString (633318790267015L)),
                                                          this.getValueAsString (633318790267011L),
                                                          this.getValueAsString (633318790267023L),
                                                          noNull (this.getValueAsString (633318790267007L)),
                                                          noNull (this.getValueAsString (633318790267027L)),
                                                          attachs, prio);
      
  		// Replaces the timestamp set in initialize with the time the mail was sent.
  		setValue (633318790266993L, new Double(AppTimeZone.getCurrentUTC().toDouble()), false);  // Send Date
    }
    
    // notify the listeners once for every attribute
    AppOID attributeIDs[] = getEntityInfo().getAttributeIds();
    // A null id list means no events are sent.
    int len = (attributeIDs == null ? 0 : attributeIDs.length);
    for (int i = 0; i < len; i++) {
      // One event of type 9 per attribute id, with a null third argument.
      notifyListeners(this, new AppEntityEvent(9, attributeIDs[i], 
          null));              
    }
	}
	
	
	/**
	 * Deletes the attached items only when the container's serial flag is Boolean true; any other
	 * value leaves them in place. Each deletion is saved at once, inside the loop.
	 */
	protected void afterDelete() {
		super.afterDelete ();
		Object attV = getValue (633318790267004L);  // Attachments
		if (attV instanceof IAppEntity) {
			IAppEntity att = (IAppEntity) attV;
			Object ser = att.getValue (899743748L);  // IsSerial
			if (ser instanceof Boolean && ((Boolean)ser).booleanValue ()) {
				Object sV = att.getValue (906297345L);  // Attached Items
				if (sV instanceof IAppEntitySet) {
					IAppEntitySet s = (IAppEntitySet) sV;
					AppOID items [] = s.getIdList ();
					for (int i = 0; i < items.length; i++) {
						s.delete (items [i]);
						s.saveChanges ();
					}
				}
			}
		}
	}



  /**
   * Returns the set held by the context's first attribute whose target entity type inherits from
   * type 633318790266980, or null when general setting 633318790332496 is off, the context or its
   * metadata is missing, or no attribute matches.
   */
  public static IAppEntitySet getEmailSet(IAppEntity context){
    IAppEntitySet smtpMails           = null;
    
    if (AppGeneralSettings.getValueAsBoolean(633318790332496L)
        && context != null && context.getEntityInfo() != null
        && context.getEntityInfo().getAttributes() != null
        && context.getEntityInfo().getAttributes() != null) {
    
      AppAttributeInfo smtpMailsAttribute = null;
      
      AppAttributeInfo attI[] = context.getEntityInfo().getAttributes();
      // The loop stops at the first match, so attribute order decides which set is used when
      // several qualify.
      for (int i=0;i<attI.length && null==smtpMailsAttribute;i++) {
        if (    attI[i].getEntityToInfo() != null
             && attI[i].getEntityToInfo().getInheritedFromInfo() !=  null
             && attI[i].getEntityToInfo().getInheritedFromInfo().getID() != null
             && attI[i].getEntityToInfo().getInheritedFromInfo().getID().longValue() == 633318790266980L) {
          smtpMailsAttribute=attI[i];
        }
      }
      // If reading the set throws, the error is logged and the read is tried once more inside an
      // edit that is then cancelled; an error on that second read propagates to the caller.
      try {
        smtpMails = (smtpMailsAttribute==null ? null : context.getValueAsSet(smtpMailsAttribute.getID().longValue()));
      }
      catch (Throwable uncheckedException) {
        AppLog.log("SMTPERROR",uncheckedException);
        context.beginEdit(false);
        smtpMails = (smtpMailsAttribute==null ? null : context.getValueAsSet(smtpMailsAttribute.getID().longValue()));
        context.cancelEdit();
      }      
    }
    return smtpMails;
  }



	/**
	 * Replaces the mandatory-field check with a single saveEdit() call guarded by alreadyInSave,
	 * so a save cycle that comes back here does nothing. An AppException clears the flag before it
	 * is rethrown, so a later attempt runs again.
	 */
	protected void checkMandatoryFields() {
		// If the save cycle is repeated than, just ignore it.
		if (!alreadyInSave) {
			alreadyInSave = true;
			try {
				saveEdit ();
			}
			catch (AppException ex) {
				alreadyInSave = false;
				throw ex;
			}
		}
	}

  
	/**
	 * Synchronized on the instance. The flag is set before the superclass runs and is never reset,
	 * so every call after the first returns null without saving.
	 */
	protected synchronized AppAttributeValues saveEdit(AppTransactionEx tx, Vector added, Vector removed, Vector modified) {
		// Ensure that "saveEdit" is just processed once.
		if (saveEdited) {
			return null;
		}

		saveEdited = true;
		return super.saveEdit (tx, added, removed, modified);
	}


  /**
   * Normalizes an address list: semicolons become commas, the list is split, and each entry is
   * rewritten into name plus angle-bracket form. An entry is skipped when its address already
   * occurs, ignoring case, as a substring of the list built so far. Non-String values are ignored
   * and leave the attribute unchanged.
   */
  private void setAddress(long attrID, Object value) { 
    if (null == value || value instanceof String) {   
      String addresses [] = AppMailAccount.tokenizeAddress(AppUtilities.replace((String)value, ";", ",", false), ",", false);
      int len = (null == addresses ? 0 : addresses.length);
      String newAddresses = "";
      for (int i = 0; i < len; i++) {
        String test = addresses[i].trim();
        if (null != test) {
          if (i > 0
              && !newAddresses.trim().endsWith(",")) {
            newAddresses += ",";
          }
          int openingBracketIndex = test.indexOf('<');
          int closingBracketIndex = test.indexOf('>');
          // Already in '<addr>' form, so it is kept as is.
          if (openingBracketIndex == 0 && closingBracketIndex == test.length() - 1) {  // fully bracketed
            if (-1 == newAddresses.toUpperCase().indexOf(test.toUpperCase())) {
              newAddresses += test;
            }
          }
          else if (openingBracketIndex == -1 
                   && closingBracketIndex == test.length() - 1) {     // opening bracket missing
            newAddresses += "";
            String name;
            String namePart;
            // The last word gets the opening bracket, so 'Ann addr>' becomes 'Ann <addr>'; with no
            // space the whole entry is bracketed.
            if (-1 != test.lastIndexOf(" ")) {
              namePart = "<" + test.substring(test.lastIndexOf(" ") + 1);
              name = test.substring(0, test.lastIndexOf(" ") + 1) + namePart;
            }
            else {
              namePart = "<" + test;
              name = namePart;
            }
            if (-1 == newAddresses.toUpperCase().indexOf(namePart.toUpperCase())) {
              newAddresses += name;
            }
          }
          else if (openingBracketIndex >= 0 && closingBracketIndex == -1) { // closing bracket missing
            // 'Ann <addr' becomes 'Ann <addr>'; the duplicate check looks only at the part from
            // the opening bracket on.
            String closingBracketAddress = test + ">";
            if (-1 == newAddresses.toUpperCase().indexOf(closingBracketAddress.substring(openingBracketIndex).toUpperCase())) {
              newAddresses += closingBracketAddress;
            }
          }
          else if (openingBracketIndex == -1 && closingBracketIndex == -1) { // both missing
            newAddresses += "";
            // Appends '>' first, then brackets the last word as above: 'Ann addr' becomes 'Ann
            // <addr>' and 'addr' becomes '<addr>'.
            String closingBracketAddress = test + ">";
            String name;
            String namePart;
            if (-1 != closingBracketAddress.lastIndexOf(" ")) {
              namePart = "<" + closingBracketAddress.substring(closingBracketAddress.lastIndexOf(" ") + 1);
              name = closingBracketAddress.substring(0, closingBracketAddress.lastIndexOf(" ") + 1) + namePart;
            }
            else {
              namePart = "<" + closingBracketAddress;
              name = namePart;
            }
            if (-1 == newAddresses.toUpperCase().indexOf(namePart.toUpperCase())) {
              newAddresses += name;
            }
          }
          else if ((closingBracketIndex <= -1 || closingBracketIndex >= test.length() - 1)          // name followed by bracketed address
                   && (openingBracketIndex <= 0 || closingBracketIndex <= 0 || closingBracketIndex >= openingBracketIndex)) {
            // 'Ann  <addr>' becomes 'Ann <addr>': name and bracketed part are trimmed and joined
            // by one space, and only the bracketed part is checked for duplicates. Entries that
            // match none of these branches are not added.
            String namePart = test.substring(0, openingBracketIndex).trim();
            String addressPart = test.substring(openingBracketIndex, closingBracketIndex + 1).trim();
            String name = (namePart  + " " + addressPart).trim();
            if (-1 == newAddresses.toUpperCase().indexOf(addressPart.toUpperCase())) {
              newAddresses += name;
            }
          }
        }
      }
      newAddresses = newAddresses.trim();
      // Removes a trailing separator, which is left behind when the last entries were skipped as
      // duplicates.
      if (newAddresses.endsWith(",")) {
        newAddresses = newAddresses.substring(0, newAddresses.length() - 1);
      }
      // The normalized list still goes through decoding and length limiting.
      standardSetValueLength(attrID, newAddresses);  
    }
  }


  /**
   * Decodes base64 encoded words in a String value, then cuts it to what the attribute's column
   * can hold before storing it. Any non-String value, null included, is stored as null; a string
   * whose attribute info can't be found is stored unchanged.
   */
  private void standardSetValueLength(long attributeID, Object value) { 
    String string = (value instanceof String ? (String) value : null);
    if (null != string) {
      AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo (attributeID);
      if (null != attrInfo) {
        /************************** MIME decoding **************************/
        // decode MIME encoded RFC 2047 words
        // see: http://www.faqs.org/rfcs/rfc2047.html
        int index = 0;
        // find start of encoding: "=?"
        while (-1!=string.indexOf("=?",index)) {
          // set index to this position
          index = string.indexOf("=?",index) + 2;
          // next mark should be "?B?"  -> base64 encoding
          if (-1!=string.indexOf("?B?", index)) {
            // Trace for 'a =?cs?B?xyz?= b': index is 4 after '=?', start is 9 after '?B?', end is
            // 14 after '?=', charset is 'cs' and 'xyz' is decoded. Characters 2 to 13 are replaced
            // by the decoded text, and index moves to just past it.
            int start = string.indexOf("?B?",index) + 3;
            if (-1!=string.indexOf("?=",start)) {
              int end = string.indexOf("?=",start) + 2;                
              String charset = string.substring(index, start - 3);                
              byte[] encodedPart = AppBase64.decode(string.substring(start, end - 2));
              String decoded = "";
              try { 
                decoded = new String(encodedPart, charEncoding.getJavaCharacterSet(charset));
                string = string.substring(0,index - 2) + decoded + string.substring(end);
                index += decoded.length() - 2;  // continue behind the decoded text
              } catch (UnsupportedEncodingException e){
                // An unknown charset leaves the encoded word in place, and the search resumes
                // after it.
                index = end;
              } 
            }
          }         
        }
        /************************** MIME decoding **************************/
        
        
        /************************** handle maximum length **************************/
        int maxLength = attrInfo.getMaxLength();
        boolean varchar4KToClob = getSession().getApplAccount().isVarchar4KToClob();
	
        // Byte-based limits apply only to lengths between 1000 and 10000, both excluded, and only
        // when the account does not map 4K varchars to CLOBs; every other string is cut by
        // character count alone.
        if(maxLength > 1000 && maxLength < 10000 && !varchar4KToClob){
          int characterset = getSession().getApplAccount().getCharacterSetTypeDatabase();
          // Type 3 is treated as UTF-8, where one character can take several bytes, so the longest
          // prefix that fits is searched by its byte size.
          if (characterset == 3) {
            // UTF8: search the longest prefix whose byte size fits
            int minLength = string.length();
            int maxLengthSearch = string.length();
            
            // halve until the prefix fits
            while (maxLength < AppUtilities.getByteSizeUTF8(string.substring(0,minLength))) {
              maxLengthSearch = minLength;
              minLength = minLength / 2;
            }
              
            // Bisection narrows the gap to one character; a midpoint whose byte size equals the
            // limit moves both bounds to it.
            while ((maxLengthSearch - minLength) > 1) {
              int byteSize = AppUtilities.getByteSizeUTF8(string.substring(0,(maxLengthSearch + minLength) / 2));
              if (byteSize >= maxLength) {
                maxLengthSearch = (maxLengthSearch + minLength) / 2;
              }
              if (byteSize <= maxLength) {
                minLength = (maxLengthSearch + minLength) / 2;
              }
            }
            
            // Last check: steps back one character at a time until the prefix fits the byte limit.
            while (maxLength < AppUtilities.getByteSizeUTF8(string.substring(0,minLength))) {
              minLength--;
            }
            string = string.substring(0,minLength);              
          } else { // no UTF8
            // Other types divide the limit by a fixed bytes-per-character factor: 2 for type 2, 4
            // for type 4, 1 otherwise. A limit of 4000 with type 2 keeps at most 2000 characters.
            int reductionfactor = 1;
            switch(characterset) {
              case 2:
                reductionfactor = 2;
                break;
              case 4:
                reductionfactor=4;
                break;
            }
            // maximum byte lengh for a character is determined by the database setting
            string = string.substring(0, Math.min(string.length(), maxLength / reductionfactor)); 
          } 
        }
        // cut the length if it is a normal varchar/char attribute or if it is a VARCHAR4K
        string = string.substring(0, Math.min(string.length(), maxLength));
        /*****************************************************************************/
      }
    }
    
    standardSetValue(attributeID, string);  
   
  
  }


  /**
   * Used for the sendMailEx arguments so that missing values become empty strings.
   */
  protected String noNull(String string) {
    return (null == string ? "" : string);
  }


  /**
   * Returns the entity owning the set this e-mail belongs to, or null.
   */
  protected IAppEntity getContext() {
    IAppEntity context = null;
    if (getParent () instanceof IAppEntitySet 
        && ((IAppEntitySet)getParent ()).getParent () instanceof IAppEntity) {
      context = ((IAppEntitySet)getParent ()).getParent ();
    }
    return context;
  }
  
  /***************** EmailSource Enumeration begin *****************/
  public static class EmailSourceEnum 
  {
  /**
   * Fixed ids for the e-mail source attribute: initialize stores emEmailByHand on new records, and
   * beforeInsert sends only for emEmailByHand and emEmailByAction.
   */
  public static final AppOID emEmailByAction = new AppOID (633318790398048L);
  public static final AppOID emEmailByAssignment = new AppOID (633318790398051L);
  public static final AppOID emEmailByApproval = new AppOID (633318790398054L);
  public static final AppOID emEmailByDBrule = new AppOID (633318790398057L);
  public static final AppOID emEmailBySmartlink = new AppOID (633318790398060L);
  public static final AppOID emEmailForLogging = new AppOID (633318790398063L);
  public static final AppOID emEmailByError = new AppOID (633318790398066L);
  public static final AppOID emEmailByHand = new AppOID (633318790398069L);
  public static final AppOID emEmailFromOutside = new AppOID (633318792036430L);
  public static final AppOID emEmailByResponse = new AppOID (633318792036429L);
  }
  /***************** EmailSource Enumeration end   *****************/
}
