package com.hp.itsm.srv;

import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMailAccount;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.srv.ps.ISrvSPAccount;

import java.security.SecureRandom;
import java.util.Hashtable;

/**
 * Server-side implementation of SP Account methods. It provides an
 * API to create a service portal account.
 *
 */
public class SrvSPAccount implements ISrvSPAccount{

	// Source versioning information.
	public final static String REVISION="$Revision: 17 $";
	
		
	/**
	 * Standard check if the string parameter is empty or "".
	 * 
	 * @param sValue   the string value submitted for check
	 * @return true if the string is null or "".
	 */
	private boolean isEmpty(String sValue) {
		// Only null and "" count as empty. A whitespace-only string is passed on as a criterion.
		if ((sValue == null) || (sValue.equals(""))) return true;
		return false;
	}

	
	/**
	 * Method to search person at import time, for import purposes
	 * 
	 * @return null if no result, a Long if more then one person is 
	 *         found (Long(-1)), a Long if one person is found 
	 *         (the ID of the entity).
	 */
	public Long searchPerson(String firstName, String lastName, String loginName, String email) {
		
		// ping the server session
		((IAppServerSession) AppORB
				.proxyOf(
		serverSessionClass == null ? (serverSessionClass = loadClass("com.hp.ifc.bus.ps.IAppServerSession")) : serverSessionClass)).ping();		
		
		// The lookup runs in the system session, not the caller's session.
		AppEntityHome ehome   = AppWorkflowManager.getSystemSession().getEntityHome(555155484L);
		AppWhere      awhere  = new AppWhere();
		
		// case-insensitive search when first name or login name is given
		if (!isEmpty(firstName)) {
			AppCriterium acrit = new AppCriterium();
			acrit.putValue(757989457L, firstName);
			// Match-case is switched off on the whole where clause, not on the criterion. It
			// therefore also governs the last-name and e-mail criteria once a first or login name
			// is given.
			awhere.setMatchCase(false);
			// All given criteria share group 1, unlike the separate groups 1 and 2 used for the
			// hostname flag below.
			awhere.putValue(1, acrit);
		}

		if (!isEmpty(lastName)) {
			AppCriterium acrit = new AppCriterium();
			acrit.putValue(281481087614977L, lastName);
			awhere.putValue(1, acrit);
		}	
		
		if (!isEmpty(loginName)) {
			AppCriterium acrit = new AppCriterium();
			// The login name is matched through the path 71227 → 71215, not on the person
			// directly.
			acrit.putValue(new long[] { 
							71227L, 71215L }, loginName);
			awhere.setMatchCase(false);
			awhere.putValue(1, acrit);
		}
		
		// search e-mail address
		if (!isEmpty(email)) {
			AppCriterium acrit = new AppCriterium();
			acrit.putValue(281479255949331L, email);
			awhere.putValue(1, acrit);
		}
		
		// If every parameter is empty, the where clause has no criteria.
		IAppEntitySet eset = ehome.find(new AppAttributeSelection(), awhere, false);
		int nFound = eset.getEntityCount();
		// A count of 1 returns the ID, more than one returns -1 to signal ambiguity, and none
		// returns null.
		if (nFound == 1)  return new Long(eset.getIdList()[0].longValue());
		else if (nFound > 1) return new Long(-1L);
		else return null; // no found
	}
	

	/**
	 * Create a new SP account for the user with the specified person id. If any error happens
	 * and the process is not successful then it will abort operation and generate an exception
	 * with the appropriate message.
	 * @param personId id of the person that will own the new SP account
	 */
	public void createSPAccount(Long personId) {
		// Actual implementation is done in the createSPAccount(Long,boolean) method,
		// we just pass the sendMail parameter as true. Also, we must remember the returned
		// Hashtable to be able to review the result from the call and take the appropriate action
		Hashtable _createAccountResult = createSPAccount(personId,true);
		// Only statuses 0, 2 and 4 count as success. Statuses 1, 3, 5 and 6 fall through to the
		// exception below. The comparison goes through toString, so the stored numeric type does
		// not matter.
		if (_createAccountResult!=null) {
			// get the call status result
			Object o = _createAccountResult.get((new Long(10060L)));
			// review the status of the operation, if it was one of the valid ones
			// then just return and end the execution, otherwise raise an exception
			if ((o.toString().equals((new Integer(0)).toString())) ||
				(o.toString().equals((new Integer(2)).toString())) ||
				(o.toString().equals((new Integer(4)).toString())))
			{
				// operation finished successfully
				return;
			}
		}
		
        // Raise an exception to abort this operation informing the user of the error
        throw AppMsg.create(281483289166077L,
                new String[] { _createAccountResult.get((new Long(10050L))).toString() });
	}

	/**
	 * Verify if the SP Account for the user with the specified person id will be created or not
	 * (Behave like a preview or QC button), but the SP account WILL NOT be created and no mail will be sent.
	 * @param personId id of the person that will be the owner of the SP account
	 * @return the return code object as an Hashtable.
	 */
	public Hashtable verifySPAccount(Long personId) {
		// This gives the same status codes as a full run, but no account is created and no mail is
		// sent. With no existing account, the status stays at the default 0.
		return createSPAccount(personId,false);
	}

	/**
	 * Create the SP Account for the specified person Id. It will first check that the person e-mail
	 * belongs to an accepted SP hostname, then check if the person has already an account, or create
	 * a new account and add it to the person, and send an e-mail with the login name and clear
	 * password of the account.
	 * @param personId the person Id for the user that will owe the SP account
	 * @param fullProcess If true, the method will do all the required operations. If false, it will do nothing (preview)
	 * @return the return codes for the callee to operate its own actions
	 */
	private Hashtable createSPAccount(Long personId, boolean fullProcess) {
		// The method returns null when personId is null or no person record is found.
		Hashtable returnCode = null;
		// search the given id
		if (personId != null){
			IAppEntity personEntity = getPersonData(personId);
			AppDictionary dictionary = AppDictionary.getInstance();
			if (personEntity != null) {
				returnCode = new Hashtable();
				// we attach the labels to the hashtable, in order for the client side to do 
				// synchronization using their own labels if they need to.
				returnCode.put((new Long(10005L)),dictionary.getLabelText(281484859867869L));
				Object o = personEntity.getValue(735969299L);
				returnCode.put(new Long(10010L),((o!=null)?o.toString():""));
				Object email = personEntity.getValue(3170369542L);
				returnCode.put(new Long(10020L),((email!=null)?email.toString():""));
				o = personEntity.getValue(new AppOID [] {new AppOID(787873913L), new AppOID(735969281L)});
				returnCode.put(new Long(10030L),((o!=null)?o.toString():""));
				o = personEntity.getValue(new AppOID [] {new AppOID(79314L), new AppOID(797442062L)});
				returnCode.put(new Long(10040L),((o!=null)?o.toString():""));
				// This default message has the e-mail substituted for %1. Each branch below
				// overwrites it, except a preview with no account.
				returnCode.put(new Long(10050L),
						AppUtilities.replace(dictionary.getMessageText(281483289166078L),"%1",((email!=null)?email.toString():""),false));
				// put default return code						
				returnCode.put(new Long(10060L),new Integer(0));
				returnCode.put((new Long(10000L)),new Long(personEntity.getID().longValue()));
				// Retrieve the SP Account for this user
				Object spAccount = personEntity.getValue(642973697L);
				// The primary flag is read from attribute 150875 of the linked account, not from
				// the person.
				Object primaryFlag = personEntity.getValue(new AppOID [] {new AppOID(642973697L), new AppOID(150875L)});
				// Retrieve other SP Account information for the creation process.
				Object noAutomaticCreation = personEntity.getValue(385023L);
				// check if the e-mail has an accepted SP hostname or not, to be able
				// to continue full processing or to exit if not
				if (hasValidSPHostname(email)) {
					// first, check the account type linked to the person
					if ((spAccount instanceof IAppEntity) && (hasAccount((IAppEntity)spAccount,true))) { 
						// Only a Boolean true counts as primary. Null or any other type takes the
						// else branch.
						if ((primaryFlag != null) && (primaryFlag instanceof Boolean) && ((Boolean)primaryFlag).booleanValue()) {
							// Account already primary, nothing to do
							returnCode.put(new Long(10050L),dictionary.getMessageText(281483289166082L));
							returnCode.put(new Long(10060L),new Integer(3));
						}
						else {
							// Here email is a non-null String, because hasValidSPHostname returned
							// true only for that case.
							String s = AppUtilities.replace(dictionary.getMessageText(281483289166081L),"%1",email.toString(),false);
							returnCode.put(new Long(10050L),s);
							returnCode.put(new Long(10060L),new Integer(2));
							if (fullProcess) {
								sendEmail(personEntity,returnCode);
							}
						}
					}
					else if ((spAccount instanceof IAppEntity) && (hasAccount((IAppEntity)spAccount,false))) {
						if ((primaryFlag != null) && (primaryFlag instanceof Boolean) && ((Boolean)primaryFlag).booleanValue()) {
							// Account already primary, nothing to do
							returnCode.put(new Long(10050L),dictionary.getMessageText(281483289166084L));
							returnCode.put(new Long(10060L),new Integer(5));														
						}
						else {
							String s = AppUtilities.replace(dictionary.getMessageText(281483289166083L),"%1",email.toString(),false);
							returnCode.put(new Long(10050L),s);
							returnCode.put(new Long(10060L),new Integer(4));							
							if (fullProcess) {
								sendEmail(personEntity,returnCode);
							}
						}
					}
					else {
						// SP Account doesn't exists, first, check if we must create automatic 
						// or manual account in the server side. If automatic, create account, 
						// if manual, show information dialog for the client
						if (fullProcess) {
							// Automatic creation is skipped only when the flag is a Boolean true.
							// Null means the account is created automatically.
							if (!((noAutomaticCreation != null) && (noAutomaticCreation instanceof Boolean) && ((Boolean)noAutomaticCreation).booleanValue())) {
								if (createAccount(personEntity)) {
									sendEmail(personEntity,returnCode);
								}
								else {
									// At this point 10050 still holds the default message set
									// above.
									throw AppMsg.create(281483289166077L,
											new String[] { returnCode.get((new Long(10050L))).toString() });
								}
							}
							else {
								returnCode.put(new Long(10050L),dictionary.getMessageText(281478298402894L));
								returnCode.put(new Long(10060L),new Integer(6));							
							}
						}
					}
				}
				else {
					// notify that we don't have a valid SP Hostname configured
					returnCode.put(new Long(10050L),dictionary.getMessageText(281483289166080L));							
					returnCode.put(new Long(10060L),new Integer(1));
				}
			}
		}	
		return returnCode;
	}
	
	/**
	 * Obtain all the fields that will be required in the process to create or verify the SP 
	 * account for the given user.
	 * @param personId Id of the person whom owns the information
	 * @return instance of the IAppEntity with the requested information for the process
	 */
	private IAppEntity getPersonData(Long personId){
		AppEntityHome home = AppWorkflowManager.getSystemSession().getEntityHome(new AppOID(555155484L));
		AppAttributeSelection rootSelection = new AppAttributeSelection();
		AppAttributeSelection accountSelection = new AppAttributeSelection();
		AppAttributeSelection listItemSelection = new AppAttributeSelection();
		AppAttributeSelection accessGroupSelection = new AppAttributeSelection();
		AppAttributeSelection secondaryAccSelection = new AppAttributeSelection();			
		rootSelection.putValue(3170369542L);
		rootSelection.putValue(735969299L);
		rootSelection.putValue(757989495L);
		rootSelection.putValue(642973697L);
		rootSelection.putValue(281480856141836L);
		accountSelection.putValue(71210L);
		accountSelection.putValue(71215L);
		accountSelection.putValue(71212L);
		accountSelection.putValue(71218L);
		accountSelection.putValue(71207L);			
		rootSelection.putValue(71227L, accountSelection);
		accessGroupSelection.putValue(797442062L);
		rootSelection.putValue(79314L, accessGroupSelection);
		listItemSelection.putValue(735969281L);
		rootSelection.putValue(787873913L, listItemSelection);
		secondaryAccSelection.putValue(28L);
		secondaryAccSelection.putValue(150875L);
		secondaryAccSelection.putValue(2012L);
		secondaryAccSelection.putValue(2013L);
		rootSelection.putValue(642973697L, secondaryAccSelection);
		// The person is looked up by attribute 21 equal to personId, and the first match is
		// opened.
		IAppEntitySet eset = home.find(rootSelection, new AppWhere(21L, personId));
		if (eset != null) {
			return eset.open(eset.getIdList()[0], rootSelection);
		}
		return null;
	}
		
	/**
	 * Check if the Person has a valid SP Hostname for verification
	 * @param organizationHostnameObj e-mail address whose hostname part is checked 
	 * @return true if the hostname is configured and to a valid format
	 */
	private boolean hasValidSPHostname(Object organizationHostnameObj) {
		if (organizationHostnameObj != null) {
			String hostname = null;
			if (organizationHostnameObj instanceof String) {
				// The whole address is trimmed and lower-cased, not just its host part.
				hostname =((String)organizationHostnameObj).trim().toLowerCase();
				String [] sphostnames = getAcceptedHostnameList();
				if (sphostnames!=null) {
					for (int i=0;i<sphostnames.length;i++) {
						// check if the address ends with the accepted hostname
						if (hostname.endsWith("@" + sphostnames[i].trim())) {
							return true;
						}
					}
					return false;
				}
				// With no configured hostnames, every address fails the check.
				return false;
			}
			else return false;
		}
		// we don't have data (null), so we can assume that we don't have
		// valid value, the check is negative
		return false;
	}


	/**
	 * Method to obtain the list of currently configured SP hostnames. This list is
	 * obtained from a system entity that stores this information.
	 * @return A String array with each element being an SP Hostname. Return null if
	 *         no element were found.
	 */
	private String [] getAcceptedHostnameList() {
		// Obtain the list of configured SP Hostnames that we have allowed as valid
		AppEntityHome home = AppWorkflowManager.getSystemSession().getEntityHome(new AppOID(281481769713671L));
		// build the selection (what we want to retrieve, in this case, only the hostname field)
		AppAttributeSelection portalHostnameSelection = new AppAttributeSelection();
		portalHostnameSelection.putValue(281481769713672L);
		// conditions: the flag attribute is either null or false
		AppCriterium criteriumNull = new AppCriterium(281482140581895L, (String) null);
		AppCriterium criteriumFalse = new AppCriterium(281482140581895L, Boolean.FALSE);
		AppWhere appWhere = new AppWhere();
		appWhere.putValue(1, criteriumNull);
		appWhere.putValue(2, criteriumFalse);		
		// The query returns hostname records whose flag attribute is null or false.
		IAppEntitySet eset = home.find(portalHostnameSelection, appWhere);
		String[] hostnameList = null;
		if (eset != null){
			AppOID[] eList = eset.getIdList();
			if (eList != null){
				hostnameList = new String[eList.length];
				IAppEntity entity = null;
				Object obj = null;
				for (int i=0; i<eList.length; i++) {
					// convert it to lower case for comparing it later
					AppOID sphostnameOID = eList[i];
					entity = eset.open(sphostnameOID);
					obj = entity.getValue(281481769713672L);
					if (obj instanceof String) {
						hostnameList[i] = ((String)obj).toLowerCase();
					}
					else {
						// Non-String values are compared through their toString form.
						hostnameList[i] = obj.toString().toLowerCase();
					}
				}
				return hostnameList;
			}
			return null;
		}
		return null;
	}
	
	
	/**
	 * Check if the account entity passed as parameter is a primary or secondary account
	 * @param entity account entity linked to the person
	 * @param primary If true, we check for a primary account, if false, we check for a secondary account
	 * @return true if the account is of the checked type
	 */
	private boolean hasAccount(IAppEntity entity,boolean primary) {
		Object accTypeOID = entity.getValue(28L);
		// Only an AppOID type is checked. Any other value or type returns false, and the caller
		// then treats the person as having no account.
		if ((accTypeOID != null) && (accTypeOID instanceof AppOID)) {
			if (primary)
				return ((AppOID)accTypeOID).longValue() == 281481481158664L;
			else return ((AppOID)accTypeOID).longValue() == 281481481158663L;
		}
		return false;
	}

	
	/**
	 * Create an account when the person entity doesn't have an account yet, and link
	 * it to the person.
	 * @param entity PersonEntity to create the SP account and update.
	 * @return true if the account was created, false if the person has no value to build the login name
	 */
	private boolean createAccount(IAppEntity entity){
		AppEntityHome home = AppWorkflowManager.getSystemSession().getEntityHome(new AppOID(281481481158664L));
		AppAttributeSelection objectSelection = new AppAttributeSelection();
		objectSelection.putValue(71343L);
		objectSelection.putValue(71344L);
		objectSelection.putValue(2012L);
		objectSelection.putValue(2013L);
		objectSelection.putValue(281483615010818L);
		objectSelection.putValue(2014L,new AppAttributeSelection());
		objectSelection.putValue(281483296244209L);
		objectSelection.putValue(281483296244214L);
				
		// Create first a login name, in the case that the name 
		// is not already in the DB, if exists, add the iteration number at the end.
		Object o = entity.getValue(757989495L);
		// The login is built from attribute 757989495. Without a non-empty String there, no
		// account is created and the caller throws.
		if ((o == null) || (!(o instanceof String)) || (isEmpty((String)o))) return false;
		String lastName = ((String)o).toLowerCase();
		// first check against db to see if the login already exists:
		int i = 0;
		// The counter is appended to the original lower-cased value each time, not to the previous
		// attempt, giving name, name1, name2 and so on until no record carries it.
		while (!isUniqueLoginName(lastName)) {
			i = i + 1;
			lastName = (((String)o).toLowerCase()) + i;
		}		
		// generate a random number of at most 4 digits
		SecureRandom random = new SecureRandom();
		// The random number ranges from 0 to 9999 with no leading zeros, so it adds 1 to 4 digits.
		Integer randomIdentifier = new Integer(random.nextInt(10000));
		// capitalized login name followed by the random number
		String trueLogin = AppUtilities.capitalizeAllWords(lastName) + randomIdentifier;
		// extend with further random digits up to the maximum length
		StringBuffer randomDigits = new StringBuffer(trueLogin);
		while (randomDigits.length() < 25) randomDigits.append(random.nextInt(10));
		trueLogin = randomDigits.toString();
		// force minimum length
		int minLength = AppGeneralSettings.getValueAsInt(281483625365506L);
		// Zero padding applies only when the configured minimum exceeds the current length. For
		// example, a minimum of 30 against 25 characters appends five "0".
		if (trueLogin.length() < minLength) {
			StringBuffer padding = new StringBuffer();
			for (int j=0;j<minLength-(trueLogin.length());j++) {
				padding.append("0");
			}
			trueLogin = trueLogin + padding.toString();
		}
		// String is too long? then truncate
		if (trueLogin.length()>26) trueLogin = trueLogin.substring(0,25);			

		// Then, create a new SPAccount entity
		IAppEntity SPAccountEntity = home.openNew(objectSelection);
		// Assign values from the Person entity to the new SPAccount Entity
		SPAccountEntity.setValue(71343L,entity.getValue(735969299L));
		SPAccountEntity.setValue(71344L,entity.getValue(3170369542L));
		// The login name (2012) is the uniqueness-checked lower-cased name, not the generated
		// value.
		SPAccountEntity.setValue(2012L,lastName);			
		// use the generated value as the initial password.
		SPAccountEntity.setValue(2013L,trueLogin);
		// assign UTC date			
		SPAccountEntity.setValue(281483615010818L, new Double(AppTimeZone.getCurrentUTC().toDouble()));
		// Get the accesses by default configured
		AppOID spGroup = AppGeneralSettings.getValueAsOID(366265L);
		Object organizationValue = entity.getValue(281480856141836L);
		AppOID organization;
		if ((organizationValue != null) && (organizationValue instanceof AppOID)) {
			organization = (AppOID) organizationValue;
		}
		else {
			// The general-setting organization is used when the person has none, or when the value
			// is not an AppOID.
			organization = AppGeneralSettings.getValueAsOID(2735931395L);
		}
		SPAccountEntity.setValue(281483296244209L,spGroup);
		SPAccountEntity.setValue(281483296244214L, organization); 
		// Save
		SPAccountEntity.saveEdit();
		// re-open as writing:
		entity.beginEdit();
		// The account was saved first, so its ID exists before the person is linked to it in a
		// second edit.
		entity.setValue(642973697L,SPAccountEntity.getID());
		entity.saveEdit(); // force saving to database
		// and return true
		return true;
	}

	
	/**
	 * Check if the login name is unique, to avoid using same login names
	 * @param loginName proposed login name
	 * @return true if the loginName given is unique or doesn't exists
	 */
	private boolean isUniqueLoginName(String loginName) {
		// Uniqueness is counted on entity 201 by attribute 2012, the attribute the new account's
		// login name is written to.
		int count = AppWorkflowManager.getSystemSession().getEntityHome(new AppOID(201L)).count(new AppWhere(2012L, loginName), false);
		// return the statement as unique login name or not
		if (count == 0) return true;
		return false;
	}
	
	
	/**
	 * Send an e-mail to the person informing the login name and clear password of the
	 * SP account, via SMTP.
	 * @param entity person entity
	 * @param returnCode return codes holding the status of the operation
	 */
	private void sendEmail(IAppEntity entity, Hashtable returnCode) {
		// If no SMTP port is configured, don't send it
		if (AppMailAccount.getDefaultMailAccount().getSMTPPort()<=0) return;
		// send e-mail
		Object o = entity.getValue(3170369542L);
		// A non-String e-mail value is treated as missing, and no mail is sent.
		String emailTo = (o instanceof String)?(String)o:null;
		if ((emailTo==null)||(emailTo.trim().equals(""))) return;
		if (AppCompilerDirectives.DEBUG) {
			AppDebug.println("Send e-mail about SP Account creation to " + emailTo);
		}
		// retrieve the values from the linked account
		Object username = entity.getValue(new AppOID [] {new AppOID(642973697L), new AppOID(2012L)});
		Object password = entity.getValue(new AppOID [] {new AppOID(642973697L), new AppOID(2013L)});
		// decrypt the password value, if any, to send it to the user.
		String cleanPassword = null;
		if (password!=null) {				
			// The stored password is Base64-decoded and passed through AppCryptor.transform, so
			// the mail carries the readable value.
			cleanPassword = AppUtilities.toString(AppCryptor.transform("CRYPT_KEY_PLACEHOLDER", AppBase64.decode(password.toString())));
		}
		if ((username==null)||(cleanPassword==null)) return;
		// The status is parsed through toString, so it works whatever numeric type was stored.
		int STATUS = new Integer(returnCode.get(new Long(10060L)).toString()).intValue();
		AppDictionary dictionary = AppDictionary.getInstance();
		String[] sArgList = null;
		String mailAlert = null;
		StringBuffer mailMessage = new StringBuffer("\n");
		mailMessage.append(getMailHeader(entity));
		// check the case of user: we need to send different messages about
		// creation of the account or an existing account
		switch (STATUS) {
			// Only statuses 0, 2 and 4 send mail. Each one pairs its own subject label with a
			// message that takes the login name and password as arguments.
			case 0: {
				mailAlert = dictionary.getLabelText(281483289166062L);
				sArgList = new String[] { username.toString(), cleanPassword.toString()};
				mailMessage.append(dictionary.getMessageText(281483289166074L,sArgList));
				break;
			}
			case 2: {
				mailAlert = dictionary.getLabelText(281483289166063L);
				sArgList = new String[] { username.toString(), cleanPassword.toString()};
				mailMessage.append(dictionary.getMessageText(281483289166075L,sArgList));
				break;
			}
			case 4: {
				mailAlert = dictionary.getLabelText(281483289166064L);
				sArgList = new String[] { username.toString(), cleanPassword.toString()};
				mailMessage.append(dictionary.getMessageText(281483289166076L,sArgList));
				break;
			}
			// Any other status returns without sending anything.
			default: return; // Never ever happen.
		}
		// Send mail for all cases
		mailMessage.append(getMailFooter());
		AppMailAccount.getDefaultMailAccount().sendMail(emailTo, mailAlert, mailMessage.toString(), 0);
	}
	
	
	/**
	 * Get the footer for the mail that is sent to the person.
     * @return String with mail footer
     */
    private static String getMailFooter() {
    	// get the footer from the dictionary
        StringBuffer footer = new StringBuffer();
        footer.append("\n").append(AppDictionary.getInstance().getLabelText(3453550603L)).append("\n");
        return footer.toString();
    }
  	
	
	/**
     * Get the header for the mail that is sent to the person.
     * @param userEntity user entity that could be null
     * @return String with mail header
     */
    private String getMailHeader(IAppEntity userEntity) {
        AppDictionary dictionary = AppDictionary.getInstance();
        String sArgList = null;
        // put static text in first place
        String lineSeparator = System.getProperty("line.separator");
        StringBuffer header = new StringBuffer();        
        // if no user, leave out the greeting
        if (userEntity != null) {
            Object userName = userEntity.getValue(new AppOID[] {
                    new AppOID(71227L), new AppOID(71215L) });
            if (userName != null && !((String) userName).equals("")) {
                Object prefix = userEntity.getValue(new AppOID[] {new AppOID(71227L), new AppOID(71207L) });
                Object firstName = userEntity.getValue(new AppOID[] {new AppOID(71227L), new AppOID(71210L) });
                Object middleName = userEntity.getValue(new AppOID[] {new AppOID(71227L), new AppOID(71212L) });
				Object lastNameSuffix = userEntity.getValue(new AppOID[] {new AppOID(71227L), new AppOID(71218L) });
				StringBuffer fullName = new StringBuffer();
				// Each present String part is trimmed and followed by one space, and missing or
				// non-String parts are skipped. The final trim removes the trailing space, so
				// "Dr", null, null, "X", "" yields "Dr X".
				fullName.append( (prefix != null) && (prefix instanceof String) ? ((String) prefix).trim() + " ": "");
				fullName.append( (firstName != null) && (firstName instanceof String) ? ((String) firstName).trim() + " " : "");
				fullName.append( (middleName != null) &&	(middleName instanceof String) ? ((String) middleName).trim()+ " ": "");
				fullName.append( (userName != null) && (userName instanceof String) ? ((String) userName).trim() + " ": "");
				fullName.append((lastNameSuffix != null) &&	(lastNameSuffix instanceof String) ? ((String) lastNameSuffix).trim(): "");
                sArgList = fullName.toString().trim();
                header.append(dictionary.getMessageText(281480097038337L, sArgList));
            }
            else {
                // Without a login name, the greeting falls back to attribute 735969299, or to an
                // empty name.
                Object name = userEntity.getValue(735969299L);
                header.append(dictionary.getMessageText(281480097038337L,(name instanceof String) ? (String) name : ""));
            }
            // The header uses the system line separator, while the mail body start and footer use
            // "\n".
            header.append(lineSeparator);
        }
        
        // This line is always added, even when no user entity is given.
        header.append(dictionary.getMessageText(281480153006143L) + " " + dictionary.getLabelText(281481355985084L) + ".");
        header.append(lineSeparator);
        header.append(lineSeparator);
        
        return header.toString();
    }

	
	/**
	 * The class is cached on first use. Two threads may both load it at first, and each gets the
	 * class from Class.forName.
	 */
	static Class serverSessionClass;

	static Class loadClass(String s){
		try{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception){
			// The checked exception is rethrown as an Error, so callers carry no throws clause.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
