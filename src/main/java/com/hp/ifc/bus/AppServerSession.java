package com.hp.ifc.bus;

import com.hp.ifc.bus.common.AppLoginArguments;
import com.hp.ifc.bus.common.AppLoginResult;
import com.hp.ifc.bus.ps.IAppServerSession;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.ev.AppEventQueue;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.net.tcp.AppTcpThread;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppMsgSD2;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.sys.AppLicenseInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.sys.AppVersionInfo;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.comp.OVList;
import com.hp.ifc.ui.comp.OVListItem;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppKey;
import com.hp.ifc.util.AppLicense;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 *    Class on the server that implements method for the server's front-end.
 */
public final class AppServerSession implements IAppServerSession {

	public static final String REVISION = "$Revision: 135 $";

	/** Demo annotation */
	public static final String demoAnnotation = "60 days demonstration trial version";

	/**
	 *    Constructor which acts as a link to the server.
	 */
	public AppServerSession() {
		if (AppSystem.isServer()) {
			AppBusinessManager.Ping();
		}
	}

	/**
	 *    Method used by clients to check the connection to a server;
	 *    the calling client is written to the debug output.
	 */
	public void ping() {
		String clientHost;
		// This must run on an AppTcpThread; the cast fails on any other thread.
		clientHost = ((AppTcpThread)Thread.currentThread()).getTcpConnection().getRemoteURL();

		AppDebug.println(clientHost + " pinged us");
	}

	/**
	 *    Method that returns the list of servers.
	 *    The method is only called by 3-tier clients.
	 *    The members hostname and port are returned, sorted on the
	 *    relation between a server's load (field svi_count)
	 *    and its power (field svi_weight). Servers that do not join multiple
	 *    servers are not involved in the list. If this server doesn't join
	 *    multiple servers and accepts the caller, only this server is returned.
	 *    @param  fromClient	true if the request comes from a client
	 *    @return A list of servers.
	 */
	public String[] getServers(boolean fromClient) {
		AppRecordset allServers = null;
		String[] returnServers = null;
		Vector servers = new Vector(); // will contain Strings
		Vector byLoad = new Vector(); // will contain Strings
		String newAllServers[];

		if (AppCompilerDirectives.DEBUG) {
			// This should not happen in a PS server...
			if (!AppSystem.is3TierServer()) {
				throw new Error("This method should only be called by 3-tier clients.");
			}
		}

		/*
		 *	If a 2-tier server or a PS clients, then return the current server only.
		 *	If 3-tier with multiple servers, continue.
		 */
		if (!AppBusinessManager.joinMultipleServers() &&
		!(AppBusinessManager.acceptConsoleClients() == false && fromClient == true)) {
			String s_server = AppSystem.getLocalHostname() + ":" + AppSystem.getServerPort();
			returnServers = new String[1];
			returnServers[0] = s_server;
			// The stored list of all servers is cleared in this case.
			AppBusinessManager.setServers(new String[0]);
			return returnServers;
		}

		try {
			allServers = AppQueryManager.executeQuery("select svi_hostname," +
			"svi_ipport, svi_weight, svi_acceptConsoleClients, svi_joinmultipleservers, svi_count " +
			"from rep_servers", 1);

			int count = allServers.getRecordCount();

			/*
			 *	If there is only one server (the current server) and if we are connecting
			 *  to the (3-tier) server or a 2-tier server, then simply return the server name;
			 *  else we are 3-tier server trying to connect to a 3-tier server that has
			 *	multiple servers but is not a multiple server itself;
			 *  in that case we shouldn't return only the current server.
			 */
			if (count <= 1 && (AppBusinessManager.acceptConsoleClients() || (fromClient == false))) {
				String s_server = AppSystem.getLocalHostname() + ":" + AppSystem.getServerPort();
				returnServers = new String[1];
				returnServers[0] = s_server;
				// The stored list of all servers is cleared in this case.
				AppBusinessManager.setServers(new String[0]);
				return returnServers;
			}

			AppField fld[] = allServers.getFields();
			AppField hostName = fld[0];
			AppField ipPort = fld[1];
			AppField weight = fld[2];
			AppField acceptConsoleClients = fld[3];
			AppField joinMultipleServers = fld[4];
			AppField clients = fld[5];

			OVList ols = new OVList();
			for (int i=0; i<count; i++) {
				/*
				 *	Create a list of *all* servers.
				 */
				String s = hostName.getString() + ":" + ipPort.getInt();
				servers.addElement(s);

				/*
				 *	The list of servers for this session should not contain servers that
				 *	do not join multiple servers and not contain servers that will not
				 *	accept PS clients if we don't connect directly but use the
				 *	3-tier connection.
				 */
				if (joinMultipleServers.getBoolean() && (fromClient == false || (fromClient == true &&
				acceptConsoleClients.getBoolean()))) {
					float load = clients.getFloat();
					// A server without a positive weight counts with weight 1.
					float power = weight.getFloat() > 0 ? weight.getFloat() : 1.0F;
					String msg;
					// The fixed-width, zero-padded format makes the text sort at 177 match numeric
					// order of load per weight. For example, 5 clients at weight 2 gives
					// 0000000002.500000, and 30 clients at weight 20 gives 0000000001.500000,
					// which sorts first.
					msg = "The load is " + new DecimalFormat("0000000000.000000").format(load / power) + " for server " + s;
					OVListItem item = new OVListItem(msg);
					ols.getListModel().addItem(item);
				}
				// The AppField objects read the current row, so both reads above must happen
				// before moving on.
				allServers.moveNext();

			}
			ols.getListModel().sort(new OVListItem.TextSorter());

			OVListItem itms[] = ols.getListModel().getItems();
			String currString = "";
			for (int j=0; j<itms.length; j++) {
				currString = itms[j].text;
				int indexval = currString.indexOf("for server");
				int length = currString.length();
				// "for server" is 10 characters plus the following space, so skipping 11 leaves
				// exactly the "host:port" text built above.
				byLoad.addElement(currString.substring(indexval + 11, length));
			}

			returnServers = new String[byLoad.size()];
			byLoad.copyInto(returnServers);

		} catch (Throwable t) {

			// On any failure only the local server is returned. The full list stored at 211 then
			// holds whatever rows were read before the failure.
			String s_server = AppSystem.getLocalHostname() + ":" + AppSystem.getServerPort();
			returnServers = new String[1];
			returnServers[0] = s_server;

			AppLog.log(t);

		} finally {

			// The recordset is released on every path, including the early return at 139.
			if (allServers != null) {
				allServers.release();
			}
		}

		/*
		 *	Store the list of all servers in AppBusinessManager.
		 */
		newAllServers = new String[servers.size()];
		servers.copyInto(newAllServers);
		AppBusinessManager.setServers(newAllServers);

		return returnServers;
	}

	/**
	 *	It returns a list of all servers in the repository.
	 *  Only used for server to server communication.
	 *	@return		A list of all servers and their ports
	 */
	public String[] getAllServers() {
		String[] returnServers = null;
		AppRecordset allServers = null;
		Vector servers = new Vector(); // will contain Strings

		if (AppCompilerDirectives.DEBUG) {
			// This should not happen in a PS server...
			if (!AppSystem.is3TierServer()) {
				throw new Error("This method should only be called by 3-tier clients.");
			}
		}

		try {

			allServers = AppQueryManager.executeQuery("select svi_hostname, svi_ipport " +
			"from rep_servers", 1);

			int count = allServers.getRecordCount();

			AppField fld[] = allServers.getFields();
			AppField hostName = fld[0];
			AppField ipPort = fld[1];

			for (int i=0; i<count; i++) {
				/*
				 *	Create a list of *all* servers.
				 */
				String s = hostName.getString() + ":" + ipPort.getInt();
				servers.addElement(s);

				allServers.moveNext();
			}

		} catch (Throwable t) {

			// Unlike getServers, a failure here has no local fallback. The caller gets the rows
			// read so far, possibly none.
			AppLog.log(t);

		} finally {

			if (allServers != null) {
				allServers.release();
			}
		}

		returnServers = new String[servers.size()];
		servers.copyInto(returnServers);

		return returnServers;
	}

	/**
	 *    Method in charge of the login procedure to the repository.
	 *
	 *    If the application account's integration field is set to true, the login
	 *    is only allowed when it is not interactive. In all other cases (interactive is true), the application
	 *    account's integration field should be set to false.
	 *    @param lArg	the login arguments
	 * @return 		An <code>AppLoginResult</code> object
	 *    @see		AppLoginArguments
	 *    @see		AppLoginResult
	 */
	public AppLoginResult login(AppLoginArguments lArg) {
		AppLoginResult result = new AppLoginResult();
		AppSession sesCloneCurr = null;
		AppApplAccount applAccount = null;
		String sysauditId = lArg.applAccountName;
		boolean loggedIn = false;

		try {

			/*
			 *  If the version we send during login is different from the one of the
			 *  server then indicate that we need to go download software.
			 */
			if (lArg.versionClient == null ||
				!lArg.versionClient.equals(AppVersionInfo.getApplicationVersion().toLongVersionString())) {

				// A null client version skips this branch and is handled as an upgrade case below.
				if (lArg.versionClient != null && !AppVersionInfo.getApplicationVersion().isVersionOlder(lArg.versionClient)) {
					// The client's software is too new to connect to this server...
					AppLog.info("User " + lArg.applAccountName +
					" needs to downgrade its software in order to connect to the server.");
					throw AppMsg.create(281478198657026L, AppVersionInfo.getApplicationVersion().toLongVersionString());

				} else {

					// The client's software is too old to connect to this server with...
					AppLog.info("User " + lArg.applAccountName +
					" needs to upgrade its software.");

					String logErrorMsg;
					// A missing version string is reported through AppStreamer.Version40Error
					// wrapping a plain RuntimeException, not through an AppMsg.
					if (lArg.versionClient == null) {

						logErrorMsg =
						"You need to upgrade your software. " +
						"Use the link below to go to the web page containing the latest version and patches." + '\r' + '\n' + '\r' + '\n';
						logErrorMsg += AppGeneralSettings.getValueAsString(4878827529L);

						throw new AppStreamer.Version40Error(new RuntimeException(logErrorMsg));

					} else if (lArg.versionClient.charAt(0) == '2') {
						throw AppMsgSD2.create(3533635588L, AppGeneralSettings.getValueAsString(4878827529L));
					} else {
						throw AppMsg.create(3533635588L, AppGeneralSettings.getValueAsString(4878827529L));
					}
				}
			}

			boolean licenseKeyReceived = false;
			String licKeyArgs = lArg.licenseKey;
			String licAnnArgs = lArg.licenseAnnotation;

			if (licKeyArgs != null) {
				if (licAnnArgs == null) {
					// decodeKey receives an empty annotation rather than null when only a key was
					// sent.
					licAnnArgs = new String("");
				}

				AppKey key = AppLicense.decodeKey(licKeyArgs, licAnnArgs);
				// A key is accepted only when it carries one of the two product ids and grants at
				// least one user. A null key is rejected before its getters are called.
				if (key == null ||
				    ((key.getProductId() != 1314 || key.getNumberOfUsers() <= 0) &&
				    (key.getProductId() != 1318 || key.getNumberOfUsers() <= 0))) {

					throw AppMsg.create(2963537924L);
				} else {
					licenseKeyReceived = true;
				}
			}

			AppLicenseInfo licInfo;

			AppSession sesTimeCheck = AppWorkflowManager.getSystemSession();

			// Check the validity of the current license.
			if (sesTimeCheck != null) {
				licInfo = new AppLicenseInfo(sesTimeCheck);

			} else {
				// Repository is empty.
				AppRecordset rst = AppQueryManager.executeQuery(
						"select "
						+ "lic_licensekey, "
						+ "lic_licenseannotation, "
						+ "lic_oid "
						+ "from rep_licenses", 1);

				licInfo = new AppLicenseInfo(rst);
			}

			// A key supplied with this login overrides an invalid or expired stored license. The
			// key is saved at 445 once the session exists.
			if (licInfo.isInvalid() && !licenseKeyReceived) {
				throw AppMsg.create(2963537924L);
			}

			if (licInfo.isExpired() && !licenseKeyReceived) {
				throw AppMsg.create(2963537925L);
			}

			try {
				// AppException is rethrown unchanged so the caller sees the specific login
				// failure. Any other exception becomes the generic message 69765.
				applAccount = AppSrvRepository.getApplAccountFromDB(
												lArg.applAccountName,
												lArg.applPassword,
												lArg.interactive,
												lArg.applicationAccountOnly);

			} catch (AppException ex) {
				/*
				 *	If an application login failed, pass on the exception
				 *	so the 3-tier clients knows that...
				 */
				throw ex;

			} catch (Exception ex) {
				throw AppMsg.create(69765L);
			}

			// If the user is an integration user, workflow-login is only allowed
			// for the admin-application via the administration window.
			if (applAccount.getIntegration() && lArg.interactive) {
				throw AppMsg.create(281484615221981L);
			}

			// Only 3-tier servers hand out the OID range and class table versions.
			if (AppSystem.is3TierServer()) {
				/*
				 *	Get and return the next high OID.
				 *	The client will use this as the maximum OID value
				 *	in transactions.
				 */
				result.highForOID = AppSequencer.getNextHighForOID();

				/*
				 *	Return the latest version for all class tables in the database.
				 */
				result.serverVersions = AppSequencer.getLatestVersions();
			}

			// Get the permissions.
			AppRoleInfo mpRoleInfo = AppBusinessManager.getRoleInfo(applAccount.getID());

			sesCloneCurr = AppWorkflowManager.newSession(checkLCID(lArg.lcid), applAccount, mpRoleInfo,
			                                             lArg.hostName, lArg.ipPort);

			// Link the sesCloneCurr with its current person.
			sesCloneCurr.defineCurrentPerson();

			// sesTimeCheck is null when the repository held no system session at 350.
			licInfo.setTime(sesTimeCheck);

			if (licInfo.isDemoKey() && !licenseKeyReceived) {
				// Check if client is reasonably close to servers time.
				AppCalendar clientDate = new AppCalendar(lArg.clientTime);
				AppCalendar serverDate = new AppCalendar();
				long clientLong = clientDate.toLong(true);
				long serverLong = serverDate.toLong(true);

				// Integer division truncates toward zero, so a skew of 5.9 days still yields 5 and
				// passes. Only a difference of six whole days or more, either way, is refused.
				long demoKeyDays = (serverLong - clientLong) / 864000000000L;
				if (demoKeyDays > 5 || demoKeyDays < -5) {
					throw AppMsg.create(2963537925L);
				}
			}

			result.session = sesCloneCurr;

			/*
			 *  Store current license key
			 */
			if (licenseKeyReceived) {

				AppEntityHome  licenseHome = sesCloneCurr.getEntityHome(281480198029313L);
				AppAttributeSelection  fieldSelector;

				// Create the view for the attributes that we want to insert.
				fieldSelector = new AppAttributeSelection();
				fieldSelector.putValue(281480198029314L);
				fieldSelector.putValue(281480198029315L);

				IAppEntity lic = licenseHome.openNew(fieldSelector, false);
				lic.setValue(281480198029314L, licKeyArgs);
				lic.setValue(281480198029315L, licAnnArgs);

				lic.saveEdit();

			} else {
				boolean adminAccount = false;
				// Account id 1 is exempt from all the user and session limits below.
				if (applAccount.getID().longValue() == 1L) {
					adminAccount = true;
				}

				AppEntityHome emptyHome = sesCloneCurr.getEntityHome(281481481158663L);

				if (!adminAccount) {
					int numOfUsers = 0;
					int maxNumOfPeople;
					int maxConcurrentUsers;

					// How many valid users exists? (every non-system application account should be counted).
					final long tempInt1 = 21;
					final long tempInt2 = 1;
					final long tempInt4 = 150875L;
					final long tempInt5 = 281483499077634L;

					// The negated criterion on attribute 21 leaves out the record with OID 1, the
					// same id exempted above.
					AppWhere wWhere = new AppWhere(tempInt5, Boolean.TRUE);
					AppCriterium wCritr = new AppCriterium(tempInt1, new AppOID(tempInt2));
					wCritr.setNegator(true);
					wWhere.putValue(1, wCritr);
					wWhere.putValue(1, new AppCriterium(tempInt4, Boolean.FALSE));

					numOfUsers = emptyHome.count(wWhere, false);

					maxNumOfPeople = licInfo.getNumberOfNamedUsers();
					maxConcurrentUsers = licInfo.getNumberOfConcurrentUsers();

					// Concurrent accounts are checked against the concurrent-user limit, and other
					// accounts against the named-user limit. Integration accounts skip both.
					if (applAccount.getConcurrent()) {
						if (!applAccount.getIntegration()) {
							// count the counters.
							AppQuery q = new AppQuery();
							q.setCountQuery(new AppOID(4046520321L), new AppWhere(
								281483938431711L, Boolean.TRUE));

							AppRecordset r = AppQueryManager.execute(q);
							int numOfCounters = r.getField(0).getInt();

							// The comparison is strict, so access is refused only once the count
							// goes above the licensed number.
							if (numOfCounters > maxConcurrentUsers) {
								AppLog.log("System", "Access denied : maximum number of concurrent users reached");
								throw AppMsg.create(281478221791316L, "" + maxConcurrentUsers);
							}
						}

					} else {
						if (!applAccount.getIntegration()) {
							if (numOfUsers > maxNumOfPeople) {
								AppLog.log("System", "Access denied : too many accounts");
								throw AppMsg.create(3043688539L, "" + maxNumOfPeople);
							}
						}
					}

					/*
					 *  Limit the number of possible user sessions to 10. This is independent
					 *  of the number of users applied by the license key!
					 *  Don't take integration or user allowed multiple logins in account.
					 */
					int numberOfSessions = 0;
					AppQuery q = new AppQuery(); q.setCountQuery(new AppOID(4046520321L),
					                                             new AppWhere(4046520325L, applAccount.getID()));
					AppRecordset r = AppQueryManager.execute(q);
					numberOfSessions = r.getField(0).getInt();

					// The limit is per account, since the count at 521 filters on this account's
					// OID. Integration and concurrent accounts are not limited.
					if (numberOfSessions >= 10 && !applAccount.getIntegration() && !applAccount.getConcurrent()) {
						throw AppMsg.create(281478227034194L);
					}
				}
			}

			// This runs after a newly received key was stored above.
			licInfo.removeExpiredKeys(sesCloneCurr);

			// svi_count is the load figure getServers reads to rank servers.
			updateSessionCount();

			loggedIn = true;

			return result;

		}
		finally
		{
			// Any exception thrown after the session was opened at 417 lands here with loggedIn
			// still false, and the half-built session is logged out. That is why the license and
			// limit checks can run after the session exists. The login event is only queued for a
			// successful 3-tier login.
			if (loggedIn) {
				if (AppSystem.is3TierServer()) {
					AppEventQueue.put(new AppLoginEvent(sysauditId, sesCloneCurr));
					}
			} else {
				if (sesCloneCurr != null) {
					logout(sesCloneCurr.getID());
				}
			}
		}

	}

	/**
	 *    Method used to log in from a client which is local to this server.
	 *    @param lArg	the login arguments
	 * @return 		An <code>AppLoginResult</code> object
	 *    @see		AppLoginArguments
	 *    @see		AppLoginResult
	 */
	public AppLoginResult localLogin(AppLoginArguments lArg) {
		AppLoginResult result = new AppLoginResult();
		AppSession sesCloneCurr = null;
		AppApplAccount applAccount = null;
		String sysauditId = lArg.applAccountName;
		boolean loggedIn = false;

		try {

			AppSession sesTimeCheck = AppWorkflowManager.getSystemSession();
			AppLicenseInfo licInfo;
			// Check the validity of the current license.
			if (sesTimeCheck != null) {
				licInfo = new AppLicenseInfo(sesTimeCheck);

			} else {
				// Repository is empty.
				AppRecordset rst = AppQueryManager.executeQuery(
				    "select "
				  + "lic_licensekey, "
				  + "lic_licenseannotation, "
				  + "lic_oid "
				  + "from rep_licenses"
				  , 1
				  );

				licInfo = new AppLicenseInfo(rst);
			}

			// Unlike login(AppLoginArguments), this method runs no version check and accepts no
			// key from the arguments. An invalid or expired stored license always refuses.
			if (licInfo.isInvalid()) {
				throw AppMsg.create(2963537924L);
			}
			if (licInfo.isExpired()) {
				throw AppMsg.create(2963537925L);
			}

			try {
				applAccount = AppSrvRepository.getApplAccountFromDB(
				                                                    lArg.applAccountName,
				                                                    lArg.applPassword,
				                                                    lArg.interactive,
				                                                    false);

			} catch (AppException ex) {
				/*
				 *	If an application login failed, pass on the exception
				 *	so the 3-tier clients knows that...
				 */
				throw ex;

			} catch (Exception ex) {
				throw AppMsg.create(69765L);
			}

			// Integration users are not allowed to log in locally.
			if (applAccount.getIntegration()) {
				throw AppMsg.create(281484615221981L);
			}

			// Get the permissions.
			AppRoleInfo mpRoleInfo = AppBusinessManager.getRoleInfo(applAccount.getID());

			sesCloneCurr = AppWorkflowManager.newSession(checkLCID(lArg.lcid), applAccount,
			                                             mpRoleInfo, lArg.hostName, lArg.ipPort);

			// Link the sesCloneCurr with its current person.
			sesCloneCurr.defineCurrentPerson();

			result.session = sesCloneCurr;

			// Only the concurrent-user limit applies to a local login. There is no named-user or
			// per-account session limit.
			if (applAccount.getID().longValue() != 1L && applAccount.getConcurrent()) {

				// Count the concurrent users.
				AppQuery q = new AppQuery();
				q.setCountQuery(new AppOID(4046520321L),
				                        new AppWhere(281483938431711L, Boolean.TRUE));

				AppRecordset r = AppQueryManager.execute(q);
				int numOfCounters = r.getField(0).getInt();

				int maxConcurrentUsers = licInfo.getNumberOfConcurrentUsers();

				if (numOfCounters > maxConcurrentUsers) {
					// The limit is passed as an Integer here, but as a String in
					// login(AppLoginArguments).
					throw AppMsg.create(281478221791316L, new Integer(maxConcurrentUsers));
				}
			}

			updateSessionCount();

			loggedIn = true;

			return result;

		}
		finally
		{
			if (loggedIn) {
				if (AppSystem.is3TierServer()) {
					AppEventQueue.put(new AppLoginEvent(sysauditId, sesCloneCurr));
				}
			} else {
				if (sesCloneCurr != null) {
					logout(sesCloneCurr.getID());
				}
			}
		}

	}
	/**
	 *    Method which opens a new session for the given application account
	 *    by means of a local login.
	 *    @param applAccountName    	the user name related to the application
	 *    @param applPassword    	the user password related to it
	 *    @return the new session
	 */
	public AppSession openSession(String applAccountName, String applPassword) {
		AppApplAccount appAccFromClient = new AppApplAccount();
		appAccFromClient.setApplAccountName(applAccountName);
		appAccFromClient.setApplPassword(applPassword);
		appAccFromClient.
			setCharacterSetTypeDatabase(AppBusinessManager.getCharacterSetTypeDatabase());

		AppLoginArguments lArg = new AppLoginArguments();
		lArg.applAccountName = appAccFromClient.getApplAccountName();
		lArg.applPassword = appAccFromClient.getApplPassword();
		// Interactive is false, so the integration check in localLogin is the only one that
		// applies. An lcid of 0 falls back to the repository default unless 0 is installed.
		lArg.interactive = false;
		lArg.lcid = 0;
		lArg.clientTime = new AppCalendar().toDouble();
		lArg.versionClient = AppVersionInfo.getApplicationVersion().toLongVersionString();

		AppLoginResult lResult = localLogin(lArg);

		return lResult.session;
	}

	/**
	 *    Method in charge of the login procedure to the repository.
	 *    It returns the session ID if the login succeeds.
	 *    @param applAccountName    	the user name      related to the application
	 *    @param applPassword    	the user password
	 *    @return an int the value of the user session OID.
	 */
	public int login(String applAccountName, String applPassword) {
		// This path goes straight to AppWorkflowManager.begin, without the license and user-limit
		// checks of the other login methods.
		AppSession session = AppWorkflowManager.begin(applAccountName, applPassword);
		return session.getID();
	}

	/**
	 *    Method in charge of log out a session.
	 *    One session has a unique ID so we use it to log out the session.
	 *    @param sessionId this is the unique session ID
	 */
	public void logout(int sessionId) {

		// If logout throws, the session count in rep_servers is not updated.
		try {
			AppWorkflowManager.logout(sessionId);

			updateSessionCount();

		} catch (Throwable t) {
			// Failures during logout are ignored.
		}
	}

	/**
	 *    Method called to shutdown the server.
	 *           Unless the request comes from the local host with blank
	 *           credentials, the user must be authenticated to shutdown the server.
	 *    @param  admin	The login of an administrator
	 *    @param  pwd		The password for the above administerator
	 */
	public void stopServer(String admin, String pwd) {

		AppLog.log("System", "Received shutdown request by external application.");

		/*
		 *  Validate if this request can be fulfilled.
		 *  Special admin accounts (the ones blank) are used, to be able to
		 *  shutdown the server from localhost only.
		 */
		Thread currentThread = Thread.currentThread();
		// Credentials are checked only for calls arriving on an AppTcpThread. In-process calls go
		// straight to shutdown.
		if (currentThread instanceof AppTcpThread) {
			InetAddress clientAddress = ((AppTcpThread)currentThread).
				getTcpConnection().getInetAddress();
			String clientHost = clientAddress.getHostName();

			// Blank means null or empty for both values. Blank credentials are accepted only from
			// an address that belongs to this host.
			if ((admin == null || admin.length() == 0)
			&&  (pwd == null || pwd.length() == 0)
			&&  isLocalAddress(clientAddress)) {
				AppLog.log("System", "Shutdown initiated.");

			} else {
				try {
					// The returned account is not used. Passing the lookup without an exception is
					// what authorizes the shutdown.
					AppSrvRepository.getApplAccountFromDB(admin, pwd, true, true);
				} catch (AppException ex) {
					/*
					 *	If an application login failed, pass on the exception
					 *	so the 3-tier clients knows that...
					 */
					throw ex;

				} catch (Exception ex) {
					throw AppMsg.create(69765L);
				}
				AppLog.log("System", "Shutdown initiated from " + clientHost + ".");
			}
		}

		try {
			if (AppSystem.is3TierServer()) {
				// The 10 second wait applies to 3-tier servers only.
				AppServer.getInstance(null).shutdown();
				/*
				 *	sleep for 10 secs before terminating.
				 */
				Thread.sleep(10000);
			}

		} catch (IOException ioex) {
			AppLog.log("System", "Unable to shutdown by ITP request");
		} catch (Throwable t) {
			// Do nothing
		}
		// Termination always follows, even when the shutdown above failed.
		AppServer.terminate(0);
	}

	/**
	 *    Returns whether the given address belongs to this host.
	 */
	private static boolean isLocalAddress(InetAddress address) {
		if (address == null) {
			return false;
		}
		if (address.isLoopbackAddress() || address.isAnyLocalAddress()) {
			return true;
		}
		try {
			// A non-null interface means the address is bound to this host. A lookup failure
			// counts as non-local.
			return NetworkInterface.getByInetAddress(address) != null;
		} catch (SocketException ex) {
			return false;
		}
	}

	/**
	 *    Static method used for logging out a session.
	 *    This method takes a session ID as an input, which may be null;
	 *    in that case the session ID -1 is used.
	 *    @see #logout(int )
	 */
	public static void logoutStatic(Integer session) {
		// The constructor pings AppBusinessManager when running on a server.
		AppServerSession remServer = new AppServerSession();

		int sessionID = -1;
		if (session != null) {
			sessionID = session.intValue();
		}

		remServer.logout(sessionID);
	}

	/**
	 *    Method returning whether an explicit login is needed,
	 *    as configured in the general settings.
	 *    @return true if an explicit login is needed.
	 */
	public boolean explicitLoginNeeded() {
		return AppGeneralSettings.getValueAsBoolean(281479956201473L);
	}

	/**
	 *    Method used to check if the LCID received from the client is installed on the server.
	 *    If the LCID isn't installed, the default locale of the repository is taken.
	 *
	 *    @param lcidToCheck	LCID of the login
	 *    @return 			the valid LCID.
	 */
	private int checkLCID(int lcidToCheck) {
		// The default locale is accepted without a query. An LCID not found among the installed
		// rows also ends in the default.
		if (lcidToCheck != AppDictionary.getDefaultLocale()) {

			// Query to check the LCID.
			AppQuery query = new AppQuery();
			AppAttributeSelection selector = new AppAttributeSelection();
			selector.putValue(2044L);
			query.setSelectQuery(new AppOID(204L), selector, null);

			// Run the query and store the result.
			AppRecordset rsLCID = AppQueryManager.execute(query);
			AppField fldLCID = rsLCID.getFields()[0];

			rsLCID.moveFirst();
			while (!rsLCID.getEOF()) {
				// Test if the LCID received from the client is installed on our system.
				if (fldLCID.getInt() == lcidToCheck) {
					// The recordset is released on both the match and the end-of-data path.
					rsLCID.release();
					return lcidToCheck;
					}
				rsLCID.moveNext();
				}
			rsLCID.release();
			}

		// LCID not valid. Take default locale of the repository.
		return AppDictionary.getDefaultLocale();
		}

	public void removeSession(Integer sesOID) {

		/*
		 *  Remove session record from table rep_sessions.
		 */
		StringBuffer sbQuery = new StringBuffer(64);
		sbQuery.append("delete from rep_sessions where");
		sbQuery.append(' ').append("ses_oid");
		// sesOID must not be null. The id goes into the statement as an integer literal.
		sbQuery.append(" = ").append(sesOID.intValue());

		AppQueryManager.executeDMLQuery(sbQuery.toString(), 1);

	}

	public void insertSession(Integer sesOID, AppOID applAccOID, String hostname, Integer port, boolean integration) {

		/*
		 *  This code is in the server, so insert a session record in table rep_sessions.
		 */
		AppQuery query = new AppQuery();
		AppAttributeValues values = new AppAttributeValues();
		values.setValue(21L, new AppOID(sesOID.intValue()));
		values.setValue(4046520324L, new Double(AppTimeZone.getCurrentUTC().toDouble()));
		// The per-account session limit in login counts rows by this account OID.
		values.setValue(4046520325L, applAccOID);
		values.setValue(4046520328L, AppSystem.getLocalHostname());
		values.setValue(281483322392579L, new Integer(AppSystem.getServerPort()));
		values.setValue(4046520335L, hostname);
		values.setValue(4046520342L, port);
		values.setValue(281481371713537L, Thread.currentThread().getName());
		values.setValue(281483596660740L, new Integer(0));
		// This is the flag the concurrent-user counts in login and localLogin filter on with TRUE.
		values.setValue(281483938431711L, new Boolean(integration));
		values.setValue(281479488669846L, new AppOID(AppBusinessManager.getServerID()));

		query.setInsertQuery(new AppOID(4046520321L), values);
		AppQueryManager.execute(query);
	}

	private void updateSessionCount() {
		int n = AppWorkflowManager.getNrOfSessions();

		/*
		 *  Store the current number of sessions of this server in rep_servers.
		 */
		AppQueryManager.executeDMLQuery(
			"update rep_servers set svi_count = " + n + " where svi_oid = " + AppBusinessManager.getServerID(), 1);
	}

	/**
	 *    Method used to set if the server log must log the DML.
	 *	@param sesOID The ID of our server session.
	 *  @param sw    True : DML logging is set on, false : logging should be set off.
	 */
	public void setDMLLogging(Integer sesOID, boolean sw) {
		AppSession s = AppWorkflowManager.getSession(sesOID);
		s.setDMLLogging(sw);
	}

	/**
	 *    Method used for returning the time on the server.
	 *    @return The time on the server.
	 */
	public long getServerTime() {
		return AppTimeZone.getCurrentUTC().toLong(false);
	}
}
