package com.hp.ifc.util;

import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.AppSettingsGroup;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppVersionInfo;

/**
 * This class provides some basic ARM functionality.<br>
 * <p>
 * This class can be used to add ARM (Application Response Measurement)
 * tracking for an entire application and its transactions.
 * </p>
 * 
 * <code>
 * AppMsARM.setARM(true);
 * <p> </p>
 * AppMsARM.initApplication();
 * 
 * ...
 * 
 * AppMsARM.endApplication();
 * </code> 
 */
 
public final class AppMsARM
	implements com.hp.ifc.util.IAppARM
{

	/**
	 * Used for formatting the output, so subtransactions are 
	 * placed below transactions.<br>
	 */
	private static int level = 0;

	/**
	 * The log context.<br> 
	 */
	private static final String logContext = "ARM";

	/**
	 * The method was successful.<br> 
	 */
	public final static int ARM_GOOD = 0;

	/**
	 * The method was aborted.<br> 
	 */
	public final static int ARM_ABORT = 1;

	/**
	 * The method has failed.<br>
	 *  
	 */
	public final static int ARM_FAILED = 2;
	
	/**
	 * The acronym of the application, prefixed to the transaction names.<br> 
	 */
	private static String applicationAcronym;

	/**
	 * The name of the ARM-client.<br>
	 */
	private static String applicationName; 
	
	/**
	 * The name of the user.<br>
	 */
	private static String applicationUser;

	/**
	 * The ARM application identifier.<br>
	 */
	private static int applicationId;
	
	/**
	 * Specifies whether the application is armed.<br>
	 */
	private static boolean applicationIsArmed;
	
	
	public void initTransaction()
	{
		// Without an armed application the transaction keeps its id of -1 and stays unarmed, and
		// start and stop only do the time debugging.
		if(isApplicationArmed())
		{
			// get an ID for the transaction
			transactionId = arm_getid(applicationId, transactionName, transactionDetail, 0,0,0);
			// A negative id from the native registration means the transaction cannot be measured.
			// Start and stop then skip the native calls for this instance.
			if(transactionId < 0) 
			{
				if(AppCompilerDirectives.DEBUGARM) AppLog.log(logContext, "Warning: transaction " + transactionName +" could not be armed");
				transactionIsArmed = false;
			}
			else
			{
				if(AppCompilerDirectives.DEBUGARM) AppLog.log(logContext, "Transaction " + transactionName +" is armed");
				transactionIsArmed = true;
			}
		}
	}

  /**
  * Updates an ARM transaction.
  */

  private static native int arm_update( int applicationId, int transactionId,
                                               int something, int somethingelse );

	/**
	 * Is the transaction armed? Returns a Boolean value that indicates whether current transaction is armed. 
	 * Could be used to test whether transaction detail string should/ could be set or not.<br>
	 * 
	 */
	public boolean isTransactionArmed()
	{
		return transactionIsArmed;
	}

  /**
  * Registers an ARM transaction and returns its ID. 
  */

  private static native int arm_getid( int applicationId, String transactionName,
                                              String detailstring, int callerId, int somethingElse, int padding );

  /**
	 * Sets the transaction detail.<br>
	 * 
	 */
	public void setTransactionDetail(String transactionDetail)
	{
		this.transactionDetail = transactionDetail;
	}

	/**
	 * The name of the transaction.<br>
	 * 
	 */
	private String transactionName; 
	
	/**
	 * The detail string of the transaction.<br>
	 * 
	 */
	private String transactionDetail;
	   
	/**
	 * The id of the transaction.<br>
	 * 
	 */
	private int transactionId;
	
	/**
	 * The transaction identifier.<br>
	 * 
	 */
	private int transactionHandle;
	   
	/**
	 * The result of the transaction.<br>
	 * Can be either ARM_GOOD, ARM_ABORT or ARM_FAILED.
	 * 
	 */
	private int transactionResult;
	
	/**
	 * Specifies whether the transaction will be armed.<br>
	 *  
	 */
	private boolean transactionIsArmed;

	/**
	 * Specifies whether the 'marked started unsuccesfully' warning has already been logged.<br>
	 *  
	 */
  private static boolean msgAlreadyGiven = false;
	
  
	/**
	 * The start time of the transaction, used for the 
	 * time monitoring only.<br> 
	 */
	private long startTime; // for time debug only

	/**
	 * Gets the details of the ARM transaction strings.<br>
	 * 
	 */
	public String getTransactionDetail()
	{
		return transactionDetail;
	}
  
  /**
  * Starts an ARM transaction.
  */

  private static native int arm_start( int applicationId, int transactionId,
                                              int somthing, int somethingEsle);

	/**
	 * Gets the user who started the ARM transaction.<br>
	 * 
	 */
	public String getApplicationUser()
	{
		return applicationUser;
	}

	/**
	 * Sets the user who started the ARM transaction.<br>
	 * 
	 */
	public static void setApplicationUser(String applicationUser)
	{
		AppMsARM.applicationUser = applicationUser;
	}

	/**
	 * Allow this transaction to be traced.<br> 
	 * 
	 */
	public void armTransaction() 
	{
		transactionIsArmed = true;
	}   	
	
	/**
	 * Main function for testing. 
	 */
	public static void main(String[] args)
	{
		if(AppCompilerDirectives.DEBUGARM)
		{
			double count = 100.0;
			initApplication();
			AppMsARM arm = new AppMsARM("InitializeUserInterface");
			arm.initTransaction();
			AppMsARM arm1 = new AppMsARM("StartServiceCallScreen", "Detail of start SC screen");
			arm1.initTransaction();
			AppMsARM arm2 = new AppMsARM();
			arm2.setTransactionName("SearchCaller");
			arm2.initTransaction();
			AppMsARM arm3 = new AppMsARM("SearchConfigurationItem");
			arm3.setTransactionDetail("Detail of search CI");
			arm3.initTransaction();
			AppMsARM arm4 = new AppMsARM("SaveServiceCall");
			arm4.initTransaction();
			AppMsARM arm5 = new AppMsARM("SaveConfigurationItem");
			arm5.initTransaction();

			System.out.print(0 + " ");
			System.out.print(arm.getTransactionName());
			arm.startTransaction();
			arm.performTransaction(800,100);
			arm.stopTransaction();

			for(int i=1;i<count;i++)
			{
				System.out.print(i + " ");
				// Rounding random()*4 yields 0 to 4, with 0 and 4 only half as likely as 1, 2 or
				// 3.
				switch((int)Math.round(Math.random()*4.0))
				{
					case 0:
						arm1.startTransaction();
						arm1.performTransaction(100,10);
						arm1.stopTransaction();
						break;
					case 1:
						arm2.startTransaction();
						arm2.performTransaction(250,30);
						arm2.stopTransaction();
						break;
					case 2:
						arm3.startTransaction();
						arm3.performTransaction(400,40);
						if(Math.random() < 0.1) arm3.setTransactionResult(ARM_ABORT);
						else arm3.setTransactionResult(ARM_GOOD);
						arm3.stopTransaction();
						break;
					case 3:
						arm4.startTransaction();
						arm4.performTransaction(550,50);
						arm4.stopTransaction();
						break;
					case 4:
						arm5.startTransaction();
						arm5.performTransaction(600,80);
						if(Math.random() < 0.05) arm5.setTransactionResult(ARM_FAILED);
						else arm5.setTransactionResult(ARM_GOOD);
						arm5.stopTransaction();
						break;
					default:
						break;
				}
			}
			endApplication();
			System.exit(0);
		}
	}


  /**
  * Ends the ARM session of an application.
  */

  private static native int arm_end( int applicationId, int something,int something2, int something3);

  
	/**
	 * Get the name of the ARM application.<br>
	 * 
	 */
	public String getApplicationName()
	{
		return applicationName;
	}

	/**
	 * Set the name of the ARM application.<br>
	 * 
	 */
	public static void setApplicationName(String applicationName)
	{
		AppMsARM.applicationName = applicationName;
	}

	/**
	 * Mark the start of a transaction.<br> 
	 * 
	 */
	public void startTransaction()
	{
		// Both the application and this transaction must be armed, otherwise no handle is
		// requested and the previous handle stays as it is.
		if(isApplicationArmed() && transactionIsArmed)
		{
			// get a handle for this transaction
			transactionHandle = arm_start(transactionId,0,0,0);
			if(transactionHandle < 0)
			{
				if(AppCompilerDirectives.DEBUGARM) AppLog.log(logContext, "Failed to create transaction instance");
			}
			else if ((transactionHandle == 2) && (msgAlreadyGiven == false)) 
			{
				AppLog.log(logContext, "Warning: transaction " + transactionName +" is marked started unsuccesfully");
				msgAlreadyGiven = true;
			}
		}
		// The time debug output does not depend on arming. level is static, so nested transactions
		// on a 3-tier client are indented one step deeper each, and stopTransaction must undo the
		// increment.
		if(AppCompilerDirectives.TIMEDEBUG)
		{
			startTime = System.currentTimeMillis();
			if(AppSystem.is3TierClient()) level++;
			System.out.println(getTransactionText() + " : started");
		}
	}

	/**
	 * Mark the end of a transaction.<br> 
	 * 
	 */
	public void stopTransaction()
	{
		// The result passed here is the last value given to setTransactionResult, or ARM_GOOD by
		// default. It is not reset after a stop, so a reused instance reports the same result
		// again.
		if(isApplicationArmed() && transactionIsArmed)
		{
			// stop the armed transaction
		int result = arm_stop(transactionHandle,transactionResult,0,0,0);
			if(AppCompilerDirectives.DEBUGARM && result < 0) AppLog.log(logContext, "Warning: transaction " + transactionName +" is marked ended unsuccesfully");
		}

		if(AppCompilerDirectives.TIMEDEBUG)
		{
			long stopTime = System.currentTimeMillis();
			AppTimeStats.addTime(transactionName, startTime, stopTime);
			System.out.println(getTransactionText() + " : " + (stopTime-startTime) + " ms");
			// This undoes the increment in startTransaction. A stop without a matching start would
			// make level negative, and negative indentation simply prints none.
			if(AppSystem.is3TierClient()) level--;
		}
	}
  
	/**
	 * Disarm the application.<br>
	 * 
	 */
	public void disArmApplication()
	{
		applicationIsArmed = false;
	}

	/**
	 * Initializes the ARM application and finds an application ID.<br> 
	 * 
	 */
	public static void initApplication()
	{
		// Registering only while not yet armed makes repeated calls harmless. The user setting
		// "ARM" must be true before the native library is touched at all.
		if(!applicationIsArmed && getARM())
		{
			// initialize the new application
		   try 
			{ 
				applicationId = arm_init(applicationName, applicationUser, 0,0,0);
			 	applicationIsArmed = true;
				AppLog.log(logContext, "Application " + applicationName +" is ready to be armed");
			} 
			catch(Throwable t)
			{
				// Any Throwable, including a missing native library, leaves the application
				// unarmed with id -1. It also turns the "ARM" user setting off and saves it, so
				// later starts skip the native call until it is enabled again.
				applicationIsArmed = false;
				applicationId = -1;
				setARM(false);
				AppLog.log(logContext, "Failed to initialize: " + t.getLocalizedMessage() );
			}
		}
	}

	
	/**
	*	This just creates some time
	*	The parameters are just for simulation of varying work
	*/
	public void performTransaction(int prepared,int maxAdditional)
	{
		if(AppCompilerDirectives.DEBUGARM)
		{
			// The delay in ms is prepared plus a random value from 0 to maxAdditional. For example
			// 400 and 40 give a delay between 400 and 440 ms.
			double delay = prepared + (Math.round(Math.random()*maxAdditional));
			try{Thread.sleep((long)delay);} 
			catch(InterruptedException e)
			{
				AppLog.log(logContext, "Warning: transaction interrupted");
			}
		}
	}

	/**
	 * Instantiate an ARM transaction. Only the name is still expected.<br> 
	 * 
	 */
	public AppMsARM()
	{
		// This constructor sets the fields directly and leaves the name empty, without the
		// acronym. A later setTransactionName adds the prefix.
		transactionName = "";
		transactionDetail = "";
		transactionId = -1;
		transactionHandle = -1;
		transactionResult = AppMsARM.ARM_GOOD;
		transactionIsArmed = false;
	}
	
	/**
	 * Instantiate an ARM transction. All members are filled. The transaction is ready to be armed.<br> 
	 * 
	 */
	public AppMsARM(String transactionName)
	{
		setTransactionName(transactionName);
		this.transactionDetail = "";
		this.transactionId = -1;
		this.transactionHandle = -1;
		this.transactionResult = AppMsARM.ARM_GOOD;
		this.transactionIsArmed = false;
	}
	
	/**
	 * Instantiate an ARM transaction. All members are filled. The transaction is ready to be armed.<br> 
	 * 
	 */
	public AppMsARM(String transactionName,String transactionDetail)
	{
		this(transactionName);
		setTransactionDetail(transactionDetail);
	}
	
	
	/**
	 * Is the application armed? Returns a Boolean value that indicates whether current application is armed. 
	 * Could be used to test whether settings should/could be set or not.<br>
	 * 
	 */
	public static boolean isApplicationArmed()
	{
    // On a server the application is never reported as armed, even after a successful init, so no
    // native ARM call is made there.
    return  (applicationIsArmed && !AppSystem.isServer());
	}

  /**
   * Indicates the beginning of an ARM session.
   */
  private static native int arm_init( String pstrApplicationName,
                            String pstrApplicationUser, 
                            int dwRegistrationServerProcessId,
                            int unknown1,
                            int unknown2 );
  
	/**
	 * Set the end result of a transaction.<br> 
	 * <p> 
	 * Legitimate values are ARM_GOOD, ARM_ABORT or ARM_FAILED
	 * </p>
	 */
	public void setTransactionResult(int transactionResult)
	{
		// Values outside the three constants are replaced by ARM_GOOD only when DEBUGARM is set.
		// Otherwise any int is stored and passed to the native stop call unchanged.
		if( AppCompilerDirectives.DEBUGARM && 
				transactionResult != AppMsARM.ARM_GOOD && 
				transactionResult != AppMsARM.ARM_ABORT &&
				transactionResult != AppMsARM.ARM_FAILED) 
		{
		  AppLog.log(logContext, "Warning: undefined transaction result " + transactionResult);
		  this.transactionResult = AppMsARM.ARM_GOOD; // replace with default result
		  return;
	  }
	  this.transactionResult = transactionResult;
	}

	/**
	* Ends an ARM transaction.
	*/

  private static native int arm_stop( int applicationId, int transactionId, int somthing, int somethingEsle, int finish);

	/**
	 * Set the name of the transaction, prefixed with the application acronym.<br> 
	 * 
	 */
	public void setTransactionName(String transactionName)
	{
		// The static acronym is always prefixed, so a name of "Save" with acronym "X" becomes
		// "XSave". An empty name gives just the acronym.
		this.transactionName = applicationAcronym + transactionName;
	}
	
	/**
	 * Get the name of the transaction.<br> 
	 * 
	 */
	public String getTransactionName()
	{
		return transactionName;
	}

	/**
	 * 
	 * @return returns the indented transaction name for the time debug output.
	 * 
	 */
	private String getTransactionText()
	{
		StringBuffer sb = new StringBuffer();
		for(int i=0;i<level;i++) sb.append("   ");
		return sb.toString() + transactionName; 
	}
  
	/**
	 * Whether ARM tracing is enabled in the user settings.
	 * 
	 */
	public static boolean getARM()
	{
		return AppSettings.USER_SETTINGS.getPropertyAsBoolean("ARM", false);
	}
	  
	/**
	 * Arm the application.<br>
	 * 
	 */
	public void armApplication()
	{
		applicationIsArmed = true;
	}	
	  
	/**
	 * Set whether the ARM-sessions are to be traced.<br>
	 * 
	 */
	public static void setARM(boolean val)
	{
		AppSettingsGroup ag = AppSettings.USER_SETTINGS;
		if (ag != null)
		{
			// Saving right away keeps the setting across restarts. This is also what stops
			// initApplication from retrying after a failed init.
			ag.setProperty("ARM", new Boolean(val) );
			ag.save();
		}
	}

	/**
	 * Ends the ARM session<br> 
	 * 
	 */
	public static void endApplication()
	{
		// The application becomes unarmed only when the native end call succeeds. After a failure
		// it stays armed, so this method can be called again.
		if(isApplicationArmed())
		{
		  // unarm the current application
			if(arm_end(applicationId,0,0,0) < 0 )
			{
				AppLog.log(logContext, "Warning: application " + applicationName +" could not be unarmed");
			}
			else
			{
				AppLog.log(logContext, "Application " + applicationName +" is unarmed");
				applicationIsArmed = false;
			}
		}
	}

	/**
	 * Stop this transaction from being traced.<br> 
	 * 
	 */
	public void disArmTransaction() 
	{
		transactionIsArmed = false;
	}  

	
	/**
	 * Runs when the class is first used, so the application is registered with ARM before any
	 * transaction can be created. The acronym must be assigned before any transaction name is
	 * built, because setTransactionName prefixes it. initApplication must come last, after the
	 * name, the user and the reset of the id and armed flag.
	 */
	static
	{
		AppLogWriter.logContext(logContext);
		applicationAcronym = AppVersionInfo.getApplAcronym();
		applicationName = AppSettings.SERVER_SETTINGS.getProperty("ProductName", applicationAcronym) + " " + AppVersionInfo.getApplicationVersion().toLongVersionString();
		applicationUser = "*";
		applicationId = -1;
		applicationIsArmed = false;
		initApplication();
	}

  public static final String REVISION = "$Revision: 18 $";  

}
