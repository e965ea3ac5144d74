package com.hp.ifc.rep;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;

/**
 * The application account of a user (entity 201): its login name, password and server as the
 * client keeps them in the user settings, and, as read by the server at login, its language,
 * time zone, date, time and number formats and the date its password was last changed.
 */
public class AppApplAccount extends AppAbstractInfo
{
	/** general settings of the password validity of the accounts */
	private static final long PW_RESTRICT_VALIDITY = 281483750408222L;
	private static final long PW_VALIDITY_PERIOD = 281483750408223L;
	private static final long PW_WARNING_PERIOD = 281483750408224L;

	private String applAccountName;
	private String applPassword;
	private String applServer;
	private String displayName;
	private String shortDateStyle;
	private String mediumDateStyle;
	private String longDateStyle;
	private String shortTimeStyle;
	private String mediumTimeStyle;
	private String longTimeStyle;
	private String currencyDecimalSymbol;
	private String currencyGroupingSymbol;
	private String currencyPositivePrefix;
	private String currencyPositiveSuffix;
	private String currencyNegativePrefix;
	private String currencyNegativeSuffix;
	private String numberDecimalSymbol;
	private String numberGroupingSymbol;
	private String numberPositivePrefix;
	private String numberPositiveSuffix;
	private String numberNegativePrefix;
	private String numberNegativeSuffix;
	/**
	 * Every field here, being neither static nor transient, is written by saveFields in name
	 * order, passwords included; adding, removing or renaming one changes the stored layout that
	 * loadFields reads.
	 */
	private int lockseq;
	private int dateFormat;
	private int dateTimeFormat;
	private int timeFormat;
	private int currencyNoOfDigitsAfterDecimal;
	private int currencyNoOfDigitsInGroup;
	private int numberNoOfDigitsAfterDecimal;
	private int numberNoOfDigitsInGroup;
	private int characterSetTypeDatabase;
	private boolean concurrent;
	private boolean integration;
	private boolean currencyDisplayLeadingZero;
	private boolean numberDisplayLeadingZero;
	private boolean varchar4KToClob;
	private boolean allow64kFind;
	private AppOID language;
	private AppOID timeZone;
	/**
	 * An object, not a primitive, so a missing date reads back as null and
	 * getDaysUntilPasswordExpires gives -1.
	 */
	private Double passwordModificationDate;

	public static final String REVISION = "$Revision: 1 $";

	public AppApplAccount()
	{
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// This class's own version, written as 1 by save and read without a check.
		stream.readInt();
		// Only the fields declared in this class; the id has been read by super.load.
		loadFields(stream, AppApplAccount.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		saveFields(stream, AppApplAccount.class);
	}

	public String getApplAccountName()
	{
		return applAccountName;
	}

	public void setApplAccountName(String value)
	{
		applAccountName = value;
	}

	public String getApplPassword()
	{
		return applPassword;
	}

	public void setApplPassword(String value)
	{
		applPassword = value;
	}

	public String getApplServer()
	{
		return applServer;
	}

	public void setApplServer(String value)
	{
		applServer = value;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String value)
	{
		displayName = value;
	}

	public String getShortDateStyle()
	{
		return shortDateStyle;
	}

	public void setShortDateStyle(String value)
	{
		shortDateStyle = value;
	}

	public String getMediumDateStyle()
	{
		return mediumDateStyle;
	}

	public void setMediumDateStyle(String value)
	{
		mediumDateStyle = value;
	}

	public String getLongDateStyle()
	{
		return longDateStyle;
	}

	public void setLongDateStyle(String value)
	{
		longDateStyle = value;
	}

	public String getShortTimeStyle()
	{
		return shortTimeStyle;
	}

	public void setShortTimeStyle(String value)
	{
		shortTimeStyle = value;
	}

	public String getMediumTimeStyle()
	{
		return mediumTimeStyle;
	}

	public void setMediumTimeStyle(String value)
	{
		mediumTimeStyle = value;
	}

	public String getLongTimeStyle()
	{
		return longTimeStyle;
	}

	public void setLongTimeStyle(String value)
	{
		longTimeStyle = value;
	}

	public String getCurrencyDecimalSymbol()
	{
		return currencyDecimalSymbol;
	}

	public void setCurrencyDecimalSymbol(String value)
	{
		currencyDecimalSymbol = value;
	}

	public String getCurrencyGroupingSymbol()
	{
		return currencyGroupingSymbol;
	}

	public void setCurrencyGroupingSymbol(String value)
	{
		currencyGroupingSymbol = value;
	}

	public String getCurrencyPositivePrefix()
	{
		return currencyPositivePrefix;
	}

	public void setCurrencyPositivePrefix(String value)
	{
		currencyPositivePrefix = value;
	}

	public String getCurrencyPositiveSuffix()
	{
		return currencyPositiveSuffix;
	}

	public void setCurrencyPositiveSuffix(String value)
	{
		currencyPositiveSuffix = value;
	}

	public String getCurrencyNegativePrefix()
	{
		return currencyNegativePrefix;
	}

	public void setCurrencyNegativePrefix(String value)
	{
		currencyNegativePrefix = value;
	}

	public String getCurrencyNegativeSuffix()
	{
		return currencyNegativeSuffix;
	}

	public void setCurrencyNegativeSuffix(String value)
	{
		currencyNegativeSuffix = value;
	}

	public String getNumberDecimalSymbol()
	{
		return numberDecimalSymbol;
	}

	public void setNumberDecimalSymbol(String value)
	{
		numberDecimalSymbol = value;
	}

	public String getNumberGroupingSymbol()
	{
		return numberGroupingSymbol;
	}

	public void setNumberGroupingSymbol(String value)
	{
		numberGroupingSymbol = value;
	}

	public String getNumberPositivePrefix()
	{
		return numberPositivePrefix;
	}

	public void setNumberPositivePrefix(String value)
	{
		numberPositivePrefix = value;
	}

	public String getNumberPositiveSuffix()
	{
		return numberPositiveSuffix;
	}

	public void setNumberPositiveSuffix(String value)
	{
		numberPositiveSuffix = value;
	}

	public String getNumberNegativePrefix()
	{
		return numberNegativePrefix;
	}

	public void setNumberNegativePrefix(String value)
	{
		numberNegativePrefix = value;
	}

	public String getNumberNegativeSuffix()
	{
		return numberNegativeSuffix;
	}

	public void setNumberNegativeSuffix(String value)
	{
		numberNegativeSuffix = value;
	}

	public int getLockseq()
	{
		return lockseq;
	}

	public void setLockseq(int value)
	{
		lockseq = value;
	}

	public int getDateFormat()
	{
		return dateFormat;
	}

	public void setDateFormat(int value)
	{
		dateFormat = value;
	}

	public int getDateTimeFormat()
	{
		return dateTimeFormat;
	}

	public void setDateTimeFormat(int value)
	{
		dateTimeFormat = value;
	}

	public int getTimeFormat()
	{
		return timeFormat;
	}

	public void setTimeFormat(int value)
	{
		timeFormat = value;
	}

	public int getCurrencyNoOfDigitsAfterDecimal()
	{
		return currencyNoOfDigitsAfterDecimal;
	}

	public void setCurrencyNoOfDigitsAfterDecimal(int value)
	{
		currencyNoOfDigitsAfterDecimal = value;
	}

	public int getCurrencyNoOfDigitsInGroup()
	{
		return currencyNoOfDigitsInGroup;
	}

	public void setCurrencyNoOfDigitsInGroup(int value)
	{
		currencyNoOfDigitsInGroup = value;
	}

	public int getNumberNoOfDigitsAfterDecimal()
	{
		return numberNoOfDigitsAfterDecimal;
	}

	public void setNumberNoOfDigitsAfterDecimal(int value)
	{
		numberNoOfDigitsAfterDecimal = value;
	}

	public int getNumberNoOfDigitsInGroup()
	{
		return numberNoOfDigitsInGroup;
	}

	public void setNumberNoOfDigitsInGroup(int value)
	{
		numberNoOfDigitsInGroup = value;
	}

	public int getCharacterSetTypeDatabase()
	{
		return characterSetTypeDatabase;
	}

	public void setCharacterSetTypeDatabase(int value)
	{
		characterSetTypeDatabase = value;
	}

	public boolean getConcurrent()
	{
		return concurrent;
	}

	public void setConcurrent(boolean value)
	{
		concurrent = value;
	}

	public boolean getIntegration()
	{
		return integration;
	}

	public void setIntegration(boolean value)
	{
		integration = value;
	}

	public boolean getCurrencyDisplayLeadingZero()
	{
		return currencyDisplayLeadingZero;
	}

	public void setCurrencyDisplayLeadingZero(boolean value)
	{
		currencyDisplayLeadingZero = value;
	}

	public boolean getNumberDisplayLeadingZero()
	{
		return numberDisplayLeadingZero;
	}

	public void setNumberDisplayLeadingZero(boolean value)
	{
		numberDisplayLeadingZero = value;
	}

	public boolean isVarchar4KToClob()
	{
		return varchar4KToClob;
	}

	public void setVarchar4KToClob(boolean value)
	{
		varchar4KToClob = value;
	}

	public boolean isAllow64kFind()
	{
		return allow64kFind;
	}

	public void setAllow64kFind(boolean value)
	{
		allow64kFind = value;
	}

	public AppOID getLanguage()
	{
		return language;
	}

	public void setLanguage(AppOID value)
	{
		language = value;
	}

	public AppOID getTimeZone()
	{
		return timeZone;
	}

	public void setTimeZone(AppOID value)
	{
		timeZone = value;
	}

	public Double getPasswordModificationDate()
	{
		return passwordModificationDate;
	}

	public void setPasswordModificationDate(Double value)
	{
		passwordModificationDate = value;
	}

	/**
	 * @return true if the stored password is empty: no password was ever saved
	 */
	public static boolean isPasswordEmpty(String password)
	{
		return password == null || password.length() == 0;
	}

	/**
	 * @param systemAdministrator true if the account's role administers the system; such an
	 *        account is not warned
	 * @return the days until the password expires, when that lies within the warning period of
	 *         the password settings; -1 when no warning is due
	 */
	public int getDaysUntilPasswordExpires(boolean systemAdministrator)
	{
		// No warning for administrators, integration accounts, accounts without a password date,
		// the account with id 1, or when password validity is not restricted.
		if (systemAdministrator || integration || passwordModificationDate == null
			|| (getID() != null && getID().longValue() == 1L)
			|| !AppGeneralSettings.getValueAsBoolean(PW_RESTRICT_VALIDITY))
		{
			return -1;
		}
		// Expiry is the change date plus the validity period. Example: changed on day 100, period
		// 90, today day 185: it expires on day 190, 5 days on.
		AppCalendar expires = new AppCalendar(passwordModificationDate.doubleValue());
		expires.addDays(AppGeneralSettings.getValueAsInt(PW_VALIDITY_PERIOD));
		double days = expires.toDouble() - AppTimeZone.getCurrentUTC().toDouble();
		// A password already expired (negative days) also gives -1; with a warning period of 7 the
		// example returns 5, with 3 it returns -1.
		if (days < 0 || days > AppGeneralSettings.getValueAsInt(PW_WARNING_PERIOD))
		{
			return -1;
		}
		// Fractions are cut off: 4.8 days left gives 4, less than one day gives 0.
		return (int) days;
	}

	/**
	 * @return the default account of the user, as kept in the user settings; null if there is
	 *         none
	 */
	public static AppApplAccount getDefaultApplAccount()
	{
		AppSettingsGroup accounts = AppSettings.getCUAccounts();
		String key = accounts.getProperty("default");
		// No default key, or a key whose group no longer exists, gives null.
		AppSettingsGroup setting = (key == null) ? null : accounts.getSubGroup(key, false);
		if (setting == null)
		{
			return null;
		}
		AppApplAccount account = new AppApplAccount();
		account.setApplAccountName(setting.getProperty("Account Name"));
		account.setApplPassword(setting.getProperty("Password"));
		account.setApplServer(setting.getProperty("SD Server"));
		// Without a stored display name the account name is shown.
		account.setDisplayName(setting.getProperty("Display Name", account.getApplAccountName()));
		return account;
	}

	/**
	 * Keeps the account in the user settings as the default account: the account with the same
	 * name on the same server is updated, else a new one added.
	 */
	public void save()
	{
		AppSettingsGroup accounts = AppSettings.getCUAccounts();
		String[] keys = accounts.getSubGroupNames();
		String key = null;
		// The first group with the same account name and server, both compared so that null
		// matches only null.
		for (int i = 0; keys != null && i < keys.length && key == null; i++)
		{
			AppSettingsGroup setting = accounts.getSubGroup(keys[i], false);
			if (equal(setting.getProperty("Account Name"), applAccountName)
				&& equal(setting.getProperty("SD Server"), applServer))
			{
				key = keys[i];
			}
		}
		if (key == null)
		{
			// A new key is numbered on from the count of groups, skipping names in use: with
			// Account1 and Account3 present, n starts at 2, Account3 is taken, so Account4 is
			// used.
			int n = (keys == null) ? 0 : keys.length;
			do
			{
				key = "Account" + (++n);
			}
			while (accounts.getSubGroup(key, false) != null);
		}
		AppSettingsGroup setting = accounts.getSubGroup(key, true);
		setting.setProperty("Account Name", applAccountName);
		setting.setProperty("Password", applPassword);
		setting.setProperty("SD Server", applServer);
		setting.setProperty("Display Name", displayName);
		setting.setProperty("Account Type", "1");
		// The saved account becomes the default account.
		accounts.setProperty("default", key);
		// Written out once, after all properties and the default key are set.
		accounts.save();
	}

	private static boolean equal(String a, String b)
	{
		return (a == null) ? b == null : a.equals(b);
	}

	public String toString()
	{
		return (displayName != null) ? displayName : applAccountName;
	}
}
