package com.hp.itsm.srv.email;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppSearchcode;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.io.IOException;
import java.util.Vector;

/**
 * Class to update existing servicecalls with new servicecall values from email
 * 
 */
class EmailCommandUpdate extends AbstractEmailCommand {
	
	private static IEmailCommand self = null;
	/**
	 * @return the singleton for this class
	 */
	public static IEmailCommand getSingleton() {
		if (self == null) {
			self = new EmailCommandUpdate();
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
		return 281484302614539L;
	}
	
	/**
	 * Updates an existing servicecall via email command
	 * 
	 * @throws IOException 
	 */
	public void execute(AppSession session, AppOID loggedInUser,
						AppOID assignee, Vector attachments, String ident,
						String message, Vector additionalAttachments, 
						String sender, String senderName, String prioName) throws IOException {
		
		//step 1: find the call that needs to be updated
		IAppEntity existingCall = EmailParser.getServicecall(session, ident);
		
		//case 1: servicecall was not found
		if (existingCall == null) {
			sendNotFoundMail(sender, ident);	
		} 
		
		//Case 2: servicecall found and user is authorized
		else if (checkCallerAndAssignee(existingCall, session, loggedInUser, senderName, sender, ident)) {
			
			//enable the editing mode of the relevant servicecall object
			existingCall.beginEdit();
			
			//collection of any arising errors
			StringBuffer errors = new StringBuffer();
				
			//split the message into lines
			String [] lines = AppUtilities.tokenize(message, "\n", false);
			
			//counters for the processing feedback
			int successOps = 0;
			int failOps = 0;
			
			//step 2: parse the contents of the 'message' string
			
			//iterate through content lines
			for ( int x = 0; x < lines.length; x++ ) {
				
				String line = lines[x];
				
				// The setting is read again for every line; "default" or an empty setting selects
				// ':' / '=' parsing.
				String nastyIdent = AppSettings.getServerSettings().getSubGroup("smtp").getProperty("IDENTIFIER");
				
				if (nastyIdent == null || nastyIdent.equalsIgnoreCase("default") || nastyIdent.trim().length() == 0) {
					
					//lines without ':' or '=' after the first character are skipped
					if (line == null || (line.indexOf(":") <= 0 && line.indexOf("=") <= 0)) {
						continue;
					}
					
					if (x > 0) {
						errors.append("\r\n");
					}
					
					char [] c = line.toCharArray();
					
					int identLength = c.length;
					int begin = 0;
					int end = identLength;
					int controlSign = identLength;
		
						
					// Stops at the first ':' or '=', so later separators stay part of the value.
					for (int p = 0; (controlSign == identLength) && (p < identLength); p++ ) {
						switch (c[p]) {
							//if ':' or '=' were found, these mark the end of the rule name
							case ':':
							case '=':
								controlSign = p;
								break;
						}
					}
					
					
					// In "name:=value" the '=' after ':' is skipped too; a separator as the last
					// character leaves the value empty.
					if (controlSign < identLength - 1) {
						//next we determine the beginning of the rule's value. handles case where both characters were used
						end = controlSign + 1; 
						if (c[end] == '=' && end < identLength - 1) {
							end++;
						}
					}
						
					String ruleName = line.substring(begin, controlSign).trim();
					String ruleValue = line.substring(end, identLength).trim();
						
					String tempRuleName = ruleName;
					
					//text fields are handled differently because they may span several lines, possible blank
					if ( isTextField(ruleName)
						&& x + 1 < lines.length 
						&& (lines[x+1].indexOf(':')) == -1
							&& lines[x+1].indexOf('=') == -1) { 
						
						int y = 0;
						// The scan starts at y = 0, so the current line is checked again; because
						// it contains a separator it only resets tempRuleName.
						while (x + y < lines.length) {
							
							int eq = lines[x+y].indexOf("=");
							int p = lines[x+y].indexOf(":");
							if (p != -1 && (eq == -1 || p < eq)) {
								tempRuleName = lines[x+y].substring(0, p).trim();
							} else if (eq != -1) {
								tempRuleName = lines[x+y].substring(0, eq).trim();
							} else if (tempRuleName.equals(ruleName)) {
								ruleValue = ruleValue + "\r\n" + lines[x+y].trim();
							}
							y ++;
						}
						
					}
						
					if (processArgument(existingCall, ruleName, ruleValue, errors)) {
						successOps ++;
					} else {
						failOps ++;
					}
					
				} else {
					
					//lines without the configured identifier after the first character are skipped
					String lineIdent = nastyIdent.toLowerCase().trim();
					// Only the first five characters of the configured identifier are matched.
					if (lineIdent.length() > 5) {
						lineIdent = lineIdent.substring(0, 5);
					}
					// The identifier must come after at least one character, so the rule name is
					// never empty.
					if (line == null || (line.toLowerCase().indexOf(lineIdent) <= 0 )) {
						continue;
					}
					
					if (x > 0) {
						errors.append("\r\n");
					}
					
					char [] c = line.toCharArray();
					
					int identLength = c.length;
					int begin = 0;
					int end = identLength;
					int controlSign = identLength;
		
						
					int p = line.toLowerCase().indexOf(lineIdent);
					if (p < identLength - 1) {
						controlSign = p + lineIdent.length();
					}
					
					String ruleName = line.substring(begin, p).trim();
					String ruleValue = line.substring(controlSign, identLength).trim();
						
					String tempRuleName = ruleName;
					
					//text fields are handled differently because they may span several lines, possible blank
					if ( isTextField(ruleName)
						&& x + 1 < lines.length 
						&& (lines[x+1].toLowerCase().indexOf(lineIdent) == -1)) { 
						
						int y = 0;
						while (x + y < lines.length) {
							
							// A line without the identifier is added while the last rule name seen
							// is still this text field's name.
							if (lines[x+y].toLowerCase().indexOf(lineIdent) == -1 
								&& tempRuleName.equals(ruleName)) {
								ruleValue = ruleValue + "\r\n" + lines[x+y].trim();
							} else {
							
								p = lines[x+y].toLowerCase().indexOf(lineIdent);
								if (p > 0) {
									tempRuleName = lines[x+y].substring(0, p).trim();
								}
							}
							y ++;
						}
						
					}
					
					if (processArgument(existingCall, ruleName, ruleValue, errors)) {
						successOps ++;
					} else {
						failOps ++;
					}
				}
			}

			// An attachment upload counts as one successful operation even if no field was
			// changed.
			if ( getInsertAttachmentsAllowed() 
					&& EmailCommandNew.parseAttachments(existingCall, additionalAttachments) ) {
						
				if (errors.length() > 0) {
					errors.append("\r\n");
				}
			
				if (additionalAttachments.size() > 1) {
				
					errors.append(new StringBuffer().append(additionalAttachments.size()).append(" ").append(AppDictionary.getInstance().getLabelText(281484627870431L)).append(" : ").append(AppDictionary.getInstance().getLabelText(281484627870429L)).toString());
					
				} else {
				
					errors.append(new StringBuffer().append(additionalAttachments.size()).append(" ").append(AppDictionary.getInstance().getLabelText(555155519L)).append(" : ").append(AppDictionary.getInstance().getLabelText(281484627870429L)).toString());
					
				}
				
				successOps ++;
			}
			
			// Status, history and save happen only if at least one operation succeeded and none
			// failed; a single bad line rejects the whole update.
			if (successOps > 0 && failOps == 0) {
				
				setNewStatus(existingCall);
				
				//adding the message to the historyline
			    addHistoryline(existingCall, senderName, message);
			    
			    // Nothing is written when no value actually changed.
			    if (existingCall.isChanged()) {
					//this saves the changes to the database
					existingCall.saveEdit();
				}

			    
			    //send confirmation mail
				sendConfirmationMail(sender, existingCall, errors.toString(), getAttachmentNames(existingCall));
			} else {

				//send error mail
				sendErrorMail(sender, errors.toString(), ident);	
			}
		}
	}
	
	/**
	 * Checks whether an attribute has a "large" data type and therefore needs special treatment
	 * 
	 * @param attrName name of the attribute to check
	 * @return true if the datatype of the attribute is "large"
	 */
	private boolean isTextField(String attrName) {

		boolean textField = false;

		// The name is looked up on the servicecall entity; an unknown name is not a text field.
		AppOID[] attrDef = AppObjectModel.getEntityInfo(new AppOID(563019801L)).getAttribute(attrName);

		if ( attrDef != null ) {

			// For a path through a linked entity, the last element is the attribute whose type
			// decides.
			AppAttributeInfo attr = AppObjectModel.getAttributeInfo(attrDef[attrDef.length - 1]);

			if ( attr.getTypeClassName().equals("com.hp.ifc.types.AppLongText") 
					|| attr.getTypeClassName().equals("com.hp.ifc.types.AppText") 
					|| attr.getTypeClassName().equals("com.hp.ifc.types.AppMemoText") 
					|| attr.getTypeClassName().equals("com.hp.ifc.types.AppDescription") ) {

				textField = true;
			}
		}

		return textField;
	}
	 
	
	/**
	 * This method is used for all attributes.
	 * The given value is converted for the attribute and set to the entity (or to its linked entity).
	 * In every case a line "[attribute] = [value] : [result]" is appended to the outputstring.
	 * 
	 * @param entity the servicecall to update
	 * @param inputName the attribute name
	 * @param inputValue the attribute value
	 * @param outputString the buffer receiving the result lines
	 * @return success
	 */
	private boolean processArgument(IAppEntity entity, String inputName, String inputValue, StringBuffer outputString) {
		
		AppOID[] attrDef = AppObjectModel.getEntityInfo(new AppOID(563019801L)).getAttribute(inputName);
		if (attrDef != null) {

			AppAttributeInfo attr = AppObjectModel.getAttributeInfo(attrDef[attrDef.length - 1]);

			try {
				
				// references searched by a searchcode attribute need an uppercase value
				if (attr.getSystemType() == 372965377L && attr.getEntityToInfo() != null && attr.getEntityToInfo().getSearchAttributeID() != null) {

					if (inputValue != null) {

						AppAttributeInfo referenceID = AppObjectModel.getAttributeInfo(attr.getEntityToInfo().getSearchAttributeID());

						if (referenceID != null) {
							if (referenceID.getTypeClass() == AppSearchcode.class) {

								//reference IDs are always uppercase.
								inputValue = inputValue.toUpperCase();

							}
						}
					}
				}

				// Conversion errors are caught below and turned into a failure line rather than
				// stopping the update.
				Object input = attr.toObject(entity.getSession(), inputValue);

				if ( attrDef.length == 1 ) {

					entity.setValue(attrDef[0], input);

				} else if ( attrDef.length == 2 ) {

					// Two-element paths set the value on the linked entity; if that link is null
					// the value is dropped but still reported as success.
					IAppEntity linkedEntity = (IAppEntity) entity.getValue(attrDef[0]);

					if ( linkedEntity != null ) {
						linkedEntity.setValue(attrDef[1], input);
					}
				}
				outputString.append(new StringBuffer().append(inputName).append(" = ").append(inputValue).append(" : ").append(AppDictionary.getInstance().getLabelText(281484627870429L)).toString());

				return true;

			} catch (Throwable e) {

				// Errors that are not AppException get an empty reason in the result line.
				String toStr = "";
				if (e instanceof AppException) {
					toStr = ((AppException)e).getMessage(entity.getSession().getDictionary());
				}
				
				outputString.append(new StringBuffer().append(inputName).append(" = ").append(inputValue).append(" : ").append(toStr).toString());
			}
		}else{

			// An unknown attribute name reports a failure line and returns false.
			outputString.append(new StringBuffer().append(inputName).append(" = ").append(inputValue).append(" : ").append(AppDictionary.getInstance().getLabelText(281481078964227L)).toString());

		}

		return false;
	}

}
