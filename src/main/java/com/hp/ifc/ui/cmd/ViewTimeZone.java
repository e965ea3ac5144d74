/*
 * Adds a time-zone picker to a command bar. The first drop-down event lazily builds a popup menu
 * with one entry per selectable time zone, then shows it at the click point. Clicking an entry
 * checks it and switches the application time zone. Clicking the main tool shows an image and text
 * for the current zone. The static loaded flag makes the menu build only once per process, and
 * checkedTimeZone tracks the one entry currently shown as checked.
 */
package com.hp.ifc.ui.cmd;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppTimeZoneInfo;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommand;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppImageBox;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.toolbar.ISSTool;
import com.hp.ifc.ui.toolbar.ISSToolsCollection;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.ToolDropDownEvent;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.util.Utils;

public final class ViewTimeZone extends AppCommand {

	/**
	 * Static, so it is shared by every instance; it is set in a finally block, so the menu is
	 * never rebuilt, even after a failed first build.
	 */
	private static boolean loaded = false;
	// icon for function menu item checked state
	private static Icon icon = AppUIManager.getIcon("Check", 2); //$NON-NLS-1$

	/** Static string 
	 */	String sName = "ViewTimeZone";
	/** Version number
	 */	public final static String REVISION = "$Revision: 22 $"; //$NON-NLS-1$

	/**
	 * The entry that markTimeZone last checked; it is reset to unchecked before another entry is
	 * checked, so only one entry at a time shows as checked.
	 */
	ISSTool checkedTimeZone;

	/**
	 * Fills the shared "ViewTimeZoneMenu" popup with one button per kept time zone, under command
	 * ids of the form sName$shortName. A failure on one zone is logged and that zone is skipped,
	 * while the loop carries on with the next.
	 */
	private void createDropDownMenu(CommandBarEvent e) {
		AppCommandBar commandBar = e.commandBar;
		ISSToolsCollection tools = ((SSActiveToolBars)commandBar).getTools();
		Variant category = new Variant(7);
		// The current redraw setting is saved so the finally block can restore it, because
		// painting is switched off during the build.
		boolean redraw = ((SSActiveToolBars)commandBar).getRedraw();
		try {
			((SSActiveToolBars)commandBar).setRedraw(false);
	
			String idMenu = "ViewTimeZoneMenu"; //$NON-NLS-1$
			ISSTool toolMenu = commandBar.getTool(idMenu);
			// The menu tool is reused if the bar already has it; only its entries are added here.
			if (toolMenu == null)
				toolMenu = tools.Add(idMenu, category, null);			
			int menuIndex = 0;
	
			AppTimeZoneInfo[] timeZones = AppTimeZoneInfo.getAllTimeZones();
			Variant buttonCategory = new Variant(1);
			AppAbstractInfo defaultTimeZone = AppTimeZoneInfo.getPrimaryTimeZone();
	
			for (int i = 0; i < timeZones.length; i++) {
				try {
					AppTimeZoneInfo objTimeZoneInfo = timeZones[i];
				    // An entry is kept when its add flag is set, or when its ID equals the primary
				    // zone's ID. With the add flag false and a different ID it is skipped; with
				    // the add flag true it is kept whatever the ID.
				    if ((objTimeZoneInfo.getID() != defaultTimeZone.getID() || objTimeZoneInfo.getAdd()) &&
		    			!objTimeZoneInfo.getAdd()) {
		    			continue;
		    		}
				    String shortName = objTimeZoneInfo.getShortName();
					String longName = buildTextTimeZone(objTimeZoneInfo);

					// For example, a short name of "ECT" gives "ViewTimeZone$ECT"; onExecute later
					// takes the text after the "$" to get the zone back.
					String cmdName = new StringBuffer(sName).append(
							"$").append(shortName).toString(); //$NON-NLS-1$
					// Any tool already holding this id is removed first, so each entry is added
					// fresh.
					if (commandBar.getTool(cmdName) != null) {
						tools.Remove(new Variant(cmdName));
					}
					ISSTool tool;
					// insert command
					tool = tools.Add(cmdName, buttonCategory,
							null);
					// The same id is added both to the bar's tool set and to the popup menu's own
					// tool list, so it appears in the menu.
					toolMenu.getMenu().getTools().Add(cmdName, buttonCategory, null);
					tool.setCustomizable(false);
					// The short name is stored as the tag; markTimeZone copies it into the main
					// tool's caption.
					tool.setTagVariant(new Variant(shortName));
					tool.ChangeAll(4,
							new Variant(longName));
					tool.setGroupAllowAllUp(true);
					tool.setCategory(AppUIManager.getCaptionText(2648113158L, false));
					tool.setState(0);
					menuIndex++;
	
					// The entry for the zone that is active now starts out checked.
					if (Utils.equals(AppTimeZone.getCurrentID(), objTimeZoneInfo.getShortName())) {
						markTimeZone(e, tool);
					}
				} catch (Exception ex) {
					AppDebug.error("Error accessing time zone",ex); //$NON-NLS-1$
				}
			}
		} catch (Exception ex) {
			AppDebug.error("Error accessing time zone menu",ex); //$NON-NLS-1$
		} finally {
			((SSActiveToolBars)commandBar).setRedraw(redraw);
			loaded = true;
		}
	}

	/**
	 * Clears the previously checked entry, checks the given tool, gives it the check icon, and
	 * shows its short name on the main tool. Redraw is turned on at the end whatever its earlier
	 * state, which includes calls made during the menu build.
	 */
	private void markTimeZone(CommandBarEvent e, ISSTool tool) 
	{
		AppCommandBar commandBar = e.commandBar;
		((SSActiveToolBars)commandBar).setRedraw(false);
		// uncheck the current checked timezone
		if (checkedTimeZone != null)
		{
			checkedTimeZone.setState(0);
		}
		tool.setDisplayStyle(3);
		tool.setState(1);
		ISSTool toolD = commandBar.getTool(tool.getID());
		try
		{
			// A failure while setting the icon is only logged, so the check state and the caption
			// still change.
			AppCommandBar.setIconDown(toolD, icon);
		}
		catch (Throwable t)
		{
			AppLog.log("GUI", t); //$NON-NLS-1$
		}
		// Copies the tag, which is the zone's short name, onto the main sName tool.
		e.commandBar.getTool(sName).ChangeAll(
			4,
			tool.getTagVariant());

		checkedTimeZone = tool;

		((SSActiveToolBars)commandBar).setRedraw(true);
	}
	
	/**
	 * Case 5 handles clicks on the main tool or on a menu entry, and case 8 opens the drop-down
	 * menu. Any throwable is logged, and the base class handler runs afterwards in every case.
	 */
	protected void onExecute(CommandBarEvent e) {
		try {
			switch (e.eventType) {
				case 5: {
					e.handled = true;
					String commandId = e.tool.getID();
					// The main tool itself has the id sName; menu entries carry a "$" suffix.
					if (commandId.compareTo(sName) == 0) {
						// show the image of the current time zone
						try {
							String currentTimeZoneID = AppTimeZone.getCurrentID();
							AppTimeZoneInfo tzInfo = AppTimeZoneInfo.getTimeZoneInfo(
									AppTimeZoneInfo.getTimeZoneID(currentTimeZoneID));
							// For example, a current ID of "ECT" gives the image name "TZECT.bmp";
							// any failure here is swallowed silently.
							String imageName  = "TZ".concat(currentTimeZoneID).concat(".bmp"); //$NON-NLS-1$ //$NON-NLS-2$
							AppImageBox.show(buildTextTimeZone(tzInfo), imageName);
						} catch (Exception ex) {
							/* ex not used */
						}
					} else {
						markTimeZone(e, e.tool);
						try {
							// "ViewTimeZone$ECT" yields "ECT". With no "$" present, indexOf
							// returns -1, so the start is 0 and the whole id is used.
							String sTimeZone = commandId.substring(commandId.indexOf("$") + 1, commandId.length()); //$NON-NLS-1$
							if (sTimeZone != null) {
								// A short name of "don" is switched to the ID "Europe/London"
								// rather than used as it is.
								if (sTimeZone.equals("don")) { //$NON-NLS-1$
									setTimeZone("Europe/London"); //$NON-NLS-1$
									// This break leaves the switch, not just the if;
									// super.onExecute still runs.
									break;
								}

								setTimeZone(sTimeZone);
							}
						} catch (Throwable t) {
							AppLog.log(t);
						}
					}
					} break;
	
				case 8: {			
					// The menu is built only on the first drop-down.
					if (!loaded) {
						createDropDownMenu(e);
					}

					e.handled = true;
					// The drop-down screen coordinates come from the event's extended info, so the
					// menu pops up where the user clicked.
					ToolDropDownEvent ddEvent = (ToolDropDownEvent) ((Event) (Object) e)
							.extendedInfo;
					if (e.commandBar != null) {
						((SSActiveToolBars) e.commandBar).PopupMenu(
								new Variant("ViewTimeZoneMenu"), new Variant( //$NON-NLS-1$
										0),
								new Variant(ddEvent.ScreenX),
								new Variant(ddEvent.ScreenY));
					}
					} break;
	
				default:
					break;

			}// switch
		} catch (Throwable t) {
			AppLog.log(t);
		}
		super.onExecute(e);
	}


	/**
	 * Build the menu text of a time zone
	 * text format is " (UTC[offset][ DST]) - [long name] [short name]"
	 * @param tzInfo the time zone info
	 */
	private String buildTextTimeZone(AppTimeZoneInfo tzInfo) {
		// Stays empty if anything below throws, so a failed zone gives a blank menu caption.
		String text = ""; //$NON-NLS-1$
		try {
			try {
				StringBuffer textMenu = new StringBuffer();

				textMenu.append(" (UTC").append(tzInfo.getOffsetAsString()); //$NON-NLS-1$

				// Daylight saving is looked up by short name, while the raw offset below is looked
				// up by ID.
				if ((AppTimeZone.getTimeZone(tzInfo.getShortName()).useDaylightTime())) {
					textMenu.append(" DST)"); //$NON-NLS-1$
				} else {
					textMenu.append(")"); //$NON-NLS-1$
					int widthDSTChar = AppUIManager.getTextSize("DST").x;  //$NON-NLS-1$
					// Pads zones without DST so their text lines up with zones that show " DST".
					// For example, a text width of 20 gives 20/2 - 3 = 7 spaces; a width under 8
					// gives no padding.
					int numSpace = widthDSTChar/2 - 3; // 3 is for char (,space) + 1 more space
					for(int i=0;i<numSpace;i++) {
						textMenu.append(" "); //$NON-NLS-1$
					}
				}

				// One more space is added when the raw hour offset is below zero.
				if (AppTimeZone.getHoursRawOffset(tzInfo.getID()) < 0) {
					textMenu.append(" "); //$NON-NLS-1$
				}

				textMenu.append(" - ").append(tzInfo.getLongName()).append(" ").append(tzInfo.getShortName()); //$NON-NLS-1$ //$NON-NLS-2$
				text = textMenu.toString();
			} catch (Exception ex) {
				/* ex not used */
			}
		} catch (Throwable t) {
			/* t not used */
		}
		return text;
	}
	
	/**
	 * Sets the application time zone to another tzId including changing the user profile as well
	 * @param tzId
	 */
	public static void setTimeZone(String tzId) {
		
		//support old definitions:
		//CET is always set as ECT
		if (tzId.equals("CET")) {	
			// A requested "CET" is always applied as "ECT".
			tzId = "ECT";
		}
		
		AppTimeZone.setTimeZone(tzId);
		
		// The OID is looked up from the ID that AppTimeZone reports after the change, not from
		// tzId itself.
		AppOID timeZoneOID = AppTimeZoneInfo.getTimeZoneID(AppTimeZone.getCurrentID());
		// When no OID is found, only the in-memory time zone changes and nothing is saved; a save
		// happens only when the OID differs from the account's.
		if (timeZoneOID != null) {
			//check if the timeZone to change, isn't the same as the account (NO REASON TO CHANGE THE DB...)
			if (!timeZoneOID.equals(AppUIManager.getSession().getApplAccount()
					.getTimeZone())) {
				AppUIManager.getSession().saveTimeZone(timeZoneOID);
			}
		}
	}
}
