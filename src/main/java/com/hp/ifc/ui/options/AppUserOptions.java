/*
 * Collects, as string constants, the setting keys for the user's console, command bar,
 * notification, find, cache and network options, mostly in a dotted Group.Name form.
 * getUpgradeKeys pairs older flat key names with these keys, so a caller can carry over values
 * stored under an old name to the current one. The class holds only these constants and that
 * method, and its private constructor stops other classes from creating instances.
 */
package com.hp.ifc.ui.options;

public final class AppUserOptions {

	public static final String ConsoleDesktopBounds = "Console.DesktopBounds";
	public static final String ConsoleWindowState = "Console.WindowState";
	public static final String ConsoleShowStatusBar = "Console.ShowStatusBar";
	public static final String ConsoleShowMonitorPane = "Console.ShowMonitorPane";

	public static final String ConsolePollingRate = "Console.PollingRate";

	public static final String CommandBarPersonalizedMenus = "CommandBar.PersonalizedMenus";
	public static final String CommandBarMenuAnimations = "CommandBar.MenuAnimations";
	public static final String CommandBarLargeIcons = "CommandBar.LargeIcons";
	public static final String CommandBarShowToolTips = "CommandBar.ShowToolTips";
	public static final String CommandBarShortcutsInToolTips = "CommandBar.ShortcutsInToolTips";

	/**
	 * Unlike most keys here, this one has no group prefix; OutputFolder is the same.
	 */
	public static final String LocalTimeZone 					= "LocalTimeZone";
	public static final String RequiredFieldFont				= "RequiredField.Font";
	public static final String RequiredFieldColor				= "RequiredField.Color";
										
	public static final String RequiredFieldEnabled				= "RequiredField.Enabled";

	public static final String ShowPicturesInForms		= "ShowPictures.Forms";
	public static final String ShowPicturesInViews		= "ShowPictures.Views";

	public static final String FormCache		= "Cache.Forms";
	public static final String ViewCache		= "Cache.Views";

	public static final String NotificationFlashTrayIcon4Group = "Notification.FlashTrayIcon4Group";

	public static final String NotificationEmail4Group = "Notification.Email4Group";

	public static final String NotificationFlashTrayIcon  = "Notification.FlashTrayIcon";

	public static final String NotificationEmail  = "Notification.Email";

	public static final String EmailApproval  = "Notification.EmailApproval";

	public static final String NotificationSoundFeedback  = "Notification.SoundFeedback";

	

	public static final String AdvancedFindNrOfMRUFilesShown = "AdvancedFind.NrOfMRUFilesShown";

	public static final String AdvancedFindMRUFile = "AdvancedFind.MRUFile$";

	public static final String FilterPaneMatchCase = "FilterPane.MatchCase";

	public static final String QueryRestrictionShowDialogWhenExceeded = "QueryRestriction.ShowDialogWhenExceeded";
	public static final String QueryRestrictionStartAdvancedFind = "QueryRestriction.StartAdvancedFind";

	public static final String QueryShowMessageClearCriteria = "Query.ShowMessageClearCriteria";

	public static final String CachingPurgeOnExit = "Caching.PurgeOnExit";

	/**
	* This stores the port on which the local computer should listen to incoming network requests from a
	* remote computer.
	*/
		public static final String NetworkCallbackPort = "Network.CallbackPort";

	public static final String OutputFolder = "OutputFolder";

	public static final String ApplyConsecutiveStyle = "FieldSelectionPopupMenu.ApplyConsecutiveStyle";
	
	public static final String FieldSelectionPopupMenuItemLimit = "FieldSelectionPopupMenu.MenuItemLimit";
								
	/**
	 * Builds a new array on each call, so a caller may change it freely. Each of the 23 rows is
	 * {old key, new key}; for example, "LargeIcons" maps to "CommandBar.LargeIcons". The part
	 * after the prefix does not always match the old name: "ShowShortcutsInToolTips" becomes
	 * "CommandBar.ShortcutsInToolTips" and "AllowEmail" becomes "Notification.Email". Keys such as
	 * RequiredField.Font or OutputFolder have no entry here.
	 */
	public static String[][] getUpgradeKeys() {
		return new String[][]
			{{"DesktopBounds", ConsoleDesktopBounds},
			{"WindowState", ConsoleWindowState},
			{"ShowStatusBar", ConsoleShowStatusBar},
			{"ShowMonitorPane", ConsoleShowMonitorPane},
			{"ConsolePollingRate", ConsolePollingRate},
			{"PersonalizedMenus", CommandBarPersonalizedMenus},
			{"MenuAnimations", CommandBarMenuAnimations},
			{"LargeIcons", CommandBarLargeIcons},
			{"ShowToolTips", CommandBarShowToolTips},
			{"ShowShortcutsInToolTips", CommandBarShortcutsInToolTips},
			{"ShowPicturesInForms", ShowPicturesInForms},
			{"FormCache", FormCache},
			{"ViewCache", ViewCache},
			{"ShowPicturesInViews", ShowPicturesInViews},
			{"AllowInAssigment4Group",NotificationFlashTrayIcon4Group},
			{"AllowEmail4Group",NotificationEmail4Group},
			{"AllowInAssigment",NotificationFlashTrayIcon},
			{"AllowEmail",NotificationEmail},
			{"EmailApproval",EmailApproval},
			{"ProvideSoundFeedback",NotificationSoundFeedback},
			{"PurgeCacheOnExit",CachingPurgeOnExit},
			{"CallbackPort",NetworkCallbackPort},
			{"UserTimeZone",LocalTimeZone},};
	}

	/**
	 * Private, so other classes cannot create instances.
	 */
	private AppUserOptions() {}
}
