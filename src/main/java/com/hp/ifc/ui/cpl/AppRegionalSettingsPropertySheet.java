/*
 * Builds a three-page property sheet for regional settings: languages, time zones and currency.
 * Each page loads its current values in its constructor through init and writes them back in
 * apply, mostly through AppGeneralSettings or through entity homes taken from the UI session. The
 * time-zone page makes one TimeZone object per time-zone record. It adds that same object to two
 * combo boxes and a checked list, all filled in the same offset order, so a selection index in one
 * control addresses the same zone in the others. Its stored and current fields separate what was
 * loaded from what is selected, so saving writes only the settings that differ and then asks the
 * server to reload its time-zone data.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppCalendarEnum;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppDouble;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataFormManager;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppProgressBox;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppRemoveErrorDialog;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.ui.fld.AppNumberField;
import com.hp.ifc.ui.fld.AppRadioButtonField;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ItemCheckEvent;
import com.ms.wfc.ui.ItemCheckEventHandler;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.util.Utils;
import com.ms.wfc.util.Value;

/*
 * The property sheet for the regional settings defined settings of the
 * product <br>
 * Currently supported : <br>
 * 1- Language settings
 * 2- Time-zone settings
 * 3- Currency setting
 */

public class AppRegionalSettingsPropertySheet extends AppPropertySheet
{
	public static final String REVISION = "$Revision: 15 $";

	public AppRegionalSettingsPropertySheet()
	{	
		// Settings are initialized before any page is built because each page constructor calls
		// init, which reads values through AppGeneralSettings; the three pages are then added in
		// this order.
		AppGeneralSettings.initialize(true); 

		setText(AppDictionary.getInstance().getLabelText(1000117));

		setHelpButton(true);
		setHelpContextID(9);
		
		LanguagePage languagePage = new LanguagePage();
		TimeZonesPage timeZonesPage = new TimeZonesPage();
		CurrencyPage currencyPage = new CurrencyPage(this);
		//locale page
		add(languagePage);
		add(timeZonesPage);
		add(currencyPage);
	}

	/**
	 * The UI manager must be initialized before the sheet is constructed, since the constructor
	 * already reads dictionary labels and settings.
	 */
	public static void main(String[] args)
	{
		AppUIManager.init(true);
		Application.run(new AppRegionalSettingsPropertySheet());
	}

	protected AppOID getAuditSetting()
	{
		return AppAudit.RegionalSettingsSetting;
	}

	/**
	 * Edits the set of language records and the default language. The grid is bound to an entity
	 * set loaded in init. apply saves that set, writes one audit line describing how the language
	 * list changed, stores the default language setting and switches the dictionary locale.
	 */
	final class LanguagePage implements IAppPropertyPage
	{
		private final AppComboBoxField oDefaultLanguage = new AppComboBoxField();
		private final AppGridPaneField oLanguages = new AppGridPaneField();

		public Control[] getControls()
		{
			return new Control[] { oDefaultLanguage, oLanguages };
		}

		/**
		 * Entity set of all language records found in init; the grid edits it directly, so apply
		 * can ask it whether anything changed.
		 */
		private IAppEntitySet esLanguages;
		/**
		 * Comma-separated list of attribute 2042 values as loaded in init, compared by apply to
		 * word the audit line; it is built only in init, so every apply compares against the list
		 * as first loaded.
		 */
		private String initLanguages = "";

		/**
		 * Both controls are bound to the same entity info, the combo box as a required picker and
		 * the grid as the list; init runs last because it needs the grid's entity info to find the
		 * default view.
		 */
		LanguagePage()
		{
			oDefaultLanguage.setText(AppUIManager.getCaptionText(366263, false)); // Default
																																							// Language
																																							// :
			oDefaultLanguage.setLocation(10, 10);
			oDefaultLanguage.setWidth(PAGESIZE.x - 25);
			oDefaultLanguage.setAnchor(5);
			oDefaultLanguage.setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(204L)));
			oDefaultLanguage.setRequired(true);

			oLanguages.setText(AppUIManager.getCaptionText(422498, false));
			oLanguages.setLocation(10, oDefaultLanguage.getBottom() + 10);
			oLanguages.setWidth(PAGESIZE.x - 25);
			oLanguages.setAnchor(5);

			AppEntityInfo einfo = AppObjectModel.getEntityInfo(new AppOID(204L));
			oLanguages.setEntityInfo(einfo);

			oLanguages.setButtonsVisible(true, false, false, true, false, false, false);
			init();
		}

		/**
		 * Saving happens in two stages: the language set only when it reports changes, then the
		 * default language every time. Any failure closes the progress box if it is still open,
		 * shows the error and returns false; whatever was saved before the failure stays saved.
		 */
		public boolean apply()
		{
			AppProgressBox pb = null;
			try
			{
				if (esLanguages.isChanged())
				{
					pb = new AppProgressBox("FILECOPY.AVI");

					pb.setLocation(7, 50);
					pb.setShowProgressBar(false); // only show animation
					// The progress text depends on whether the set holds new records, so adding
					// languages and other edits show different label texts.
					pb.setProgressText(AppUIManager.getLabelText(esLanguages.getNewRecords() != null
							&& esLanguages.getNewRecords().length > 0 ? 281478547767297L : 281479806652815L));
					pb.show();
					Application.doEvents();

					// Individual audit lines from saveChanges are suppressed so the single summary
					// line built below is the only audit entry; the finally block turns normal
					// auditing back on even if saving throws.
					AppAudit.setIgnoreFollowingAuditLines(true);
					try
					{
						esLanguages.saveChanges();
					} finally
					{
						AppAudit.setIgnoreFollowingAuditLines(false);
					}
					String lang = "Field '" + oLanguages.getText() + "' of "
							+ AppAudit.PROPERTYSHEET_CONTEXT;
					String newLangs = "";
					IAppEntitySet languages = (IAppEntitySet) oLanguages
							.getValue();
					// The list is rebuilt from the grid's value after saving, in the same "a, b"
					// form as initLanguages, so the two strings compare character for character.
					AppOID[] ids = languages.getIdList();

					for (int l = 0; l < ids.length; l++)
					{
						newLangs += languages.getAttributeValue(ids[l],
								2042L)
								+ ", ";
					}

					// Drops the trailing ", " left by the loop; an empty list stays empty. For
					// values A and B the loop builds "A, B, " and the cut leaves "A, B".
					if (newLangs.length() > 0)
						newLangs = newLangs.substring(0, newLangs.length() - 2);

					// At most one of three cases produces an audit line: the list went from empty
					// to non-empty, from non-empty to empty, or from one non-empty text to a
					// different one; equal or both-empty lists are not audited. Example:
					// initLanguages "A" and newLangs "A, B" append " changed from 'A' to 'A, B'.".
					boolean doAudit = false;

					if ((initLanguages == null || initLanguages.length() == 0)
							&& newLangs != null && newLangs.length() > 0)
					{
						lang += " set to '" + newLangs + "'.";
						doAudit = true;
					} else if ((initLanguages != null && initLanguages.length() > 0)
							&& (newLangs == null || newLangs.length() == 0))
					{
						lang += " cleared from '" + initLanguages + "'.";
						doAudit = true;
					} else if ((initLanguages != null && initLanguages.length() > 0)
							&& (newLangs != null && newLangs.length() > 0)
							&& !initLanguages.equals(newLangs))
					{
						lang += " changed from '" + initLanguages + "' to '"
								+ newLangs + "'.";
						doAudit = true;
					}

					if (doAudit)
						AppAudit.audit(AppUIManager.getSession(), new AppOID(
								155814L),
								AppAudit.EMPTYID, 633318752190542L,
								lang);

					// pb is set to null after closing so the catch block does not close it a
					// second time.
					pb.close();
					pb = null;
				}

				// save current locale
				AppOID localeOID = oDefaultLanguage.getValueAsOID();
				// The chosen OID is stored as a setting, and its long value narrowed to int
				// becomes the dictionary's default locale before the console is notified through
				// onLanguageUpdated; a null value would make toLong fail and send control to the
				// catch block.
				AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), 366265, localeOID);

				AppUIManager.getSession().getDictionary();
				AppDictionary.setDefaultLocale(localeOID.toLong().intValue());
				AppAdministratorConsole.onLanguageUpdated();
				return true;
			} catch (Throwable e)
			{
				if (pb != null)
					pb.close();
				AppUIManager.showErrorBox(e);
				return false;
			}
		}

		/**
		 * Loads every record of the language entity with the attributes of its default view, using
		 * a new, empty AppWhere, binds the set to the grid and records the comma list used for
		 * auditing.
		 */
		public void init()
		{
			oDefaultLanguage.setValue(AppGeneralSettings.getValueAsOID(366265)); // Default
																																						// Language
																																						// :
			AppEntityHome entityHome;

			IAppViewInfo view = AppDataViewManager.getDefaultView(oLanguages
					.getEntityInfo());

			entityHome = AppUIManager.getEntityHome(oLanguages.getEntityInfo()
					.getID());

			AppWhere where = new AppWhere();

			AppAttributeSelection viewAttrs = view.toAttributeSelection();

			esLanguages = entityHome.find(viewAttrs, where);
			oLanguages.setValue(esLanguages);

			AppOID[] ids = esLanguages.getIdList();
			for (int l = 0; l < ids.length; l++)
				initLanguages += esLanguages.getAttributeValue(ids[l],
						2042L)
						+ ", ";

			// Same trailing ", " cut as in apply, so both strings share one format.
			if (initLanguages.length() > 0)
				initLanguages = initLanguages.substring(0,
						initLanguages.length() - 2);

		}

		public String getText()
		{
			return AppDictionary.getInstance().getLabelText(422498);
		}
	}

	/**
	 * Edits the primary time zone, an optional custom server time zone, which zones are marked as
	 * additional zones, and whether additional zones are shown at all. Edits to a zone record
	 * itself go through data windows opened by addRow and modifyRow, whose closing handlers reload
	 * or patch the lists.
	 */
	final class TimeZonesPage implements IAppPropertyPage
	{
		private final CheckBox cbUseAsServerTimeZone = new CheckBox();
		private final AppComboBoxField fItems;
		private final AppComboBoxField fItemsUsedAsServerTimeZone;
		private final CheckedListBox clBox = new CheckedListBox();
		private final CheckBox cbAddTimeZones = new CheckBox();

		private GroupBox gbPrimary;
		private GroupBox gbServer;
		private GroupBox gbAdditional;

		protected AppButton bAdd = new AppButton(), bModify = new AppButton(),
				bRemove = new AppButton();

		/**
		 * The handlers are kept in fields so the same instances can be detached when their window
		 * closes; dwClose serves modify windows and dwClose4NewForm serves windows for new
		 * records.
		 */
		private final CancelEventHandler dwClose = new CancelEventHandler(this, "dataWindowClose");
		private final CancelEventHandler dwClose4NewForm = new CancelEventHandler(this,"dataWindowClose4NewForm");

		/**
		 * The TimeZone selected as primary in fItems, one of the objects held by the lists, or
		 * null before any selection.
		 */
		private Object currPrimaryTimeZone = null;
		private int currPrimaryTimeZoneIndex;
		/**
		 * Primary zone OID as last read from or written to the settings; saveChanges writes only
		 * when the selected primary's id differs from it.
		 */
		private AppOID storedPrimaryTimeZone = null;
		/**
		 * State of the show-additional-zones checkbox as last loaded or saved, used by saveChanges
		 * to detect a change.
		 */
		private boolean currShowAdditionalTimeZones;
		/**
		 * While false, primaryTimeZoneChanged ignores selection events; it starts false, and
		 * fillTimeZones clears it around its own selection so that setting the selection
		 * programmatically does not run the handler.
		 */
		private boolean updateAdditionalTimeZones = false;

		private Object currServerTimeZone = null;
		private int currServerTimeZoneIndex;
		/**
		 * Custom server zone OID as stored in the settings, or null when none is set.
		 */
		private AppOID storedCustomServerTimeZoneOID = null;
		/**
		 * Snapshot of the stored custom server zone's values. It must be a separate object because
		 * list items are edited in place, and dataWindowClose compares the edited item against
		 * this snapshot to notice changes.
		 */
		private TimeZone storedCustomServerTimeZone = null;
		/**
		 * Checkbox state as last loaded or saved; saveChanges compares the checkbox against it,
		 * and the two are updated together.
		 */
		private boolean currUseCustomServerTimeZone;
		private boolean updateServerTimeZones = false;

		/**
		 * Deleting a record removes its entry from the checked list only when its id is greater
		 * than this constant.
		 */
		private final long UTC_TMZ_OID = 281485037142932L;

		/**
		 * The list and combo boxes are added to their group boxes here rather than in the
		 * constructor, and this happens on every call.
		 */
		public Control[] getControls()
		{
			gbPrimary.add(fItems);
			gbAdditional.add(clBox);
			gbServer.add(fItemsUsedAsServerTimeZone);
			return new Control[] { cbAddTimeZones, cbUseAsServerTimeZone,
					gbPrimary, gbAdditional, gbServer, bAdd, bModify, bRemove };
		}

		/**
		 * Lays out three group boxes stacked vertically, primary at 10, server at 65 and
		 * additional at 120, with each checkbox at the top of its group box and the three buttons
		 * below. Handlers are attached before init runs, so selection and check events raised
		 * while init fills the lists already reach them; the update flags guard the primary
		 * handler against this.
		 */
		TimeZonesPage()
		{
			
	    gbPrimary = new GroupBox();
	    gbPrimary.setAnchor(5);
	    gbPrimary.setLocation(10,10);
	    gbPrimary.setSize(390,50);
	    gbPrimary.setText(AppUIManager.getLabelText(2649620484L));
			
			fItems = new AppComboBoxField();
	    fItems.setLabel(null);  // don't show label here
	    fItems.setDock(0);
	    fItems.setAnchor(5);
	    fItems.setLocation(9,20); 
			fItems.setImageList(AppUIManager.getImageList(2));
	    fItems.setShowImages(true);
	    // The combo spans the group box width minus 18 pixels, 390 - 18 = 372, which leaves a
	    // 9-pixel margin on each side given its left at 9.
	    fItems.setWidth(gbPrimary.getWidth()-18);

	    ((ComboBox)fItems.getDelegate()).addOnSelectedIndexChanged(new EventHandler(this,"primaryTimeZoneChanged")); 
	    
	    
	    gbAdditional = new GroupBox();
	    gbAdditional.setAnchor(5);
	    gbAdditional.setLocation(10,120);
	    gbAdditional.setSize(390,223);
	    
			cbAddTimeZones.setLocation(20, 120);
			cbAddTimeZones.setSize(155, 16);
			cbAddTimeZones.setText(AppUIManager.getLabelText(2648113160L));
			// This default is overwritten from the settings in init.
			cbAddTimeZones.setChecked(true);
			cbAddTimeZones.addOnCheckStateChanged(new EventHandler(this,
					"auditTimeZones"));

			clBox.setLocation(9, 20);
			clBox.setIntegralHeight(false);
			clBox.setWidth(gbAdditional.getWidth() - 18);
			clBox.setHeight(gbAdditional.getHeight() - 30);
			clBox.setCheckOnClick(true);
			clBox.addOnItemCheck(new ItemCheckEventHandler(this, "boxItemCheck"));

	    gbServer = new GroupBox();
	    gbServer.setAnchor(5);
	    gbServer.setLocation(10,65);
	    gbServer.setSize(390,50);
	    
			cbUseAsServerTimeZone.setLocation(20, 65);
			cbUseAsServerTimeZone.setSize(155, 16);
			cbUseAsServerTimeZone.setText(AppUIManager
					.getLabelText(281476946395245L));
			cbUseAsServerTimeZone.setChecked(false);
			cbUseAsServerTimeZone.addOnCheckStateChanged(new EventHandler(this,
					"auditServerTimeZone"));

			fItemsUsedAsServerTimeZone = new AppComboBoxField();
			fItemsUsedAsServerTimeZone.setLabel(null);  // don't show label here
			fItemsUsedAsServerTimeZone.setDock(0);
			fItemsUsedAsServerTimeZone.setAnchor(5);
			fItemsUsedAsServerTimeZone.setLocation(9,20); 
			fItemsUsedAsServerTimeZone.setImageList(AppUIManager.getImageList(2));
			fItemsUsedAsServerTimeZone.setShowImages(true);
			fItemsUsedAsServerTimeZone.setWidth(gbServer.getWidth()-18);

			((ComboBox)fItemsUsedAsServerTimeZone.getDelegate()).addOnSelectedIndexChanged(new EventHandler(this,"serverTimeZoneChanged")); 

			
			
			// Modify and Remove start disabled; boxItemCheck enables them once the list has a
			// selected entry.
			bModify = AppUIManager.createAppButton(2245, "...");
			bModify.addOnClick(new EventHandler(this, "modifyRow"));
			bModify.setEnabled(false);
			bModify.setLocation(90, 350);

			bAdd = AppUIManager.createAppButton(1000036L, "...");
			bAdd.addOnClick(new EventHandler(this, "addRow"));
			bAdd.setEnabled(true);
			bAdd.setLocation(10, 350);

			bRemove = AppUIManager.createAppButton(1000037L,
					"...");
			bRemove.addOnClick(new EventHandler(this, "removeRow"));
			bRemove.setEnabled(false);
			bRemove.setLocation(170, 350);

			init();
		}

		/**
		 * Reloads all zone records, sorts them by offset and adds each object to the primary
		 * combo, the server combo and the checked list in the same order, so their indexes agree.
		 * The zones whose ids match the stored primary and stored custom server OIDs become the
		 * selections, and the primary's list entry is unchecked.
		 */
		private void fillTimeZones()
		{
			ComboBox cItems = (ComboBox) fItems.getDelegate();
			ComboBox cServerTimeZone = (ComboBox) fItemsUsedAsServerTimeZone.getDelegate();

			cItems.beginUpdate();
			cServerTimeZone.beginUpdate();
			clBox.beginUpdate();
			clBox.removeAll();
			TimeZone[] arTM = reloadAllTimeZones();
			if (arTM != null && arTM.length > 0)
			{
				sortTZArray(arTM);
				for (int i = 0; i < arTM.length; i++)
				{
					TimeZone tm = arTM[i];
					cItems.addItem(tm);		    
					cServerTimeZone.addItem(tm);
					// Each entry's check mark starts from the record's add flag, which saveChanges
					// later compares against.
					clBox.addItem(tm, tm.add);
					
					if ((storedPrimaryTimeZone != null) && (storedPrimaryTimeZone.longValue() == tm.id))
					{
						updateAdditionalTimeZones = false;
						cItems.setSelectedItem(tm);
						fItems.setValue(tm);
						currPrimaryTimeZone = tm;
						// The combo index is used as the list index, which holds only because all
						// three controls receive the same items in the same order.
						currPrimaryTimeZoneIndex = cItems.getSelectedIndex();
						clBox.setItemCheck(currPrimaryTimeZoneIndex, false);
						updateAdditionalTimeZones = true;
					}
					
					if ((storedCustomServerTimeZoneOID != null) && (storedCustomServerTimeZoneOID.longValue() == tm.id))
					{
						updateServerTimeZones = false;
						cServerTimeZone.setSelectedItem(tm);
						fItemsUsedAsServerTimeZone.setValue(tm);
						currServerTimeZone = tm;
						currServerTimeZoneIndex = cServerTimeZone.getSelectedIndex();
						// A copy, not the list object, so later in-place edits of tm leave the
						// snapshot unchanged.
						storedCustomServerTimeZone = new TimeZone(tm);
						updateServerTimeZones = true;
					}
				}
			}

			cItems.endUpdate();
			cServerTimeZone.endUpdate();
			clBox.endUpdate();
			// The sheet is marked clean after filling so that loading alone does not leave it
			// dirty.
			AppRegionalSettingsPropertySheet.this.setDirty(false);	
		} // End fillTimeZones

		/**
		 * Runs when a modify window closes. The handler detaches itself, and if the window was
		 * saved it reads the record's attributes and copies them onto the TimeZone selected in the
		 * checked list. That object is also the one held by the combo boxes, so all three controls
		 * show the edit without a reload.
		 */
		private void dataWindowClose(Object sender, CancelEvent e)
		{
			if (sender instanceof IAppDataWindow)
			{
				IAppDataWindow win = (IAppDataWindow) sender;
				win.removeOnClosing(dwClose);
				if (win.isSaved() && win.getEntity() != null)
				{
					IAppEntity ent = win.getEntity();

					String name = (String) ent
							.getValue(2690908180L);
					String searchCode = (String) ent
							.getValue(2690908179L);
					Double offset = (Double) ent
							.getValue(2690908184L);
					Boolean add = (Boolean) ent
							.getValue(2730885129L);
					Boolean dstUsable = (Boolean) ent
							.getValue(281476946395249L);
					Integer dstStartMonth = null;
					AppOID dstStartMonthOID = ent
							.getSubOID(281476946395250L);
					// A missing sub-OID is stored as -1, so the later "== null ? 0" guards never
					// apply to the month and weekday values set here; the plain integer attributes
					// fall back to 0 when they are null.
					if (dstStartMonthOID == null)
						dstStartMonth = new Integer(-1);
					else
						dstStartMonth = new Integer(
								AppCalendarEnum.MonthEnum
										.getMonth(dstStartMonthOID.longValue()));

					Integer dstStartWeekOfMonth = (Integer) ent
							.getValue(281476946395251L);
					Boolean dstStartWeekOfMonthReverse = (Boolean) ent
							.getValue(281476946395252L);

					Integer dstStartDayOfWeek = null;
					AppOID dstStartDayOfWeekOID = ent
							.getSubOID(281476946395253L);
					if (dstStartDayOfWeekOID == null)
						dstStartDayOfWeek = new Integer(-1);
					else
						dstStartDayOfWeek = new Integer(
								AppCalendarEnum.WeekDayEnum
										.getWeekDay(dstStartDayOfWeekOID.longValue()));

					Integer dstStartHour = (Integer) ent
							.getValue(281476946395254L);
					Integer dstStartMinute = (Integer) ent
							.getValue(281476946395255L);

					Integer dstEndMonth = null;
					AppOID dstEndMonthOID = ent
							.getSubOID(281476946395256L);
					if (dstEndMonthOID == null)
						dstEndMonth = new Integer(-1);
					else
						dstEndMonth = new Integer(
								AppCalendarEnum.MonthEnum
										.getMonth(dstEndMonthOID.longValue()));

					Integer dstEndWeekOfMonth = (Integer) ent
							.getValue(281476946395257L);
					Boolean dstEndWeekOfMonthReverse = (Boolean) ent
							.getValue(281476946395258L);

					Integer dstEndDayOfWeek = null;
					AppOID dstEndDayOfWeekOID = ent
							.getSubOID(281476946395259L);
					if (dstEndDayOfWeekOID == null)
						dstEndDayOfWeek = new Integer(-1);
					else
						dstEndDayOfWeek = new Integer(
								AppCalendarEnum.WeekDayEnum
										.getWeekDay(dstEndDayOfWeekOID.longValue()));

					Integer dstEndHour = (Integer) ent
							.getValue(281476946395260L);
					Integer dstEndMinute = (Integer) ent
							.getValue(281476946395261L);

					try
					{
						clBox.beginUpdate();
						Object o = clBox.getSelectedItem();
						if (o instanceof TimeZone)
						{
							((TimeZone) o).name = name;
							((TimeZone) o).searchcode = searchCode;
							((TimeZone) o).offset = offset.doubleValue();
							((TimeZone) o).add = add.booleanValue();
							// The list's check mark is set to the record's add flag so the two
							// stay in step.
							clBox.setItemCheck(clBox.getSelectedIndex(),
									add.booleanValue());

							((TimeZone) o).dstUsable = dstUsable.booleanValue();

							((TimeZone) o).dstStartMonth = (dstStartMonth == null) ? 0
									: dstStartMonth.intValue();
							((TimeZone) o).dstStartWeekOfMonth = (dstStartWeekOfMonth == null) ? 0
									: dstStartWeekOfMonth.intValue();
							((TimeZone) o).dstStartWeekOfMonthReverse = dstStartWeekOfMonthReverse.booleanValue();
							((TimeZone) o).dstStartDayOfWeek = (dstStartDayOfWeek == null) ? 0
									: dstStartDayOfWeek.intValue();
							((TimeZone) o).dstStartHour = (dstStartHour == null) ? 0
									: dstStartHour.intValue();
							((TimeZone) o).dstStartMinute = (dstStartMinute == null) ? 0
									: dstStartMinute.intValue();

							((TimeZone) o).dstEndMonth = (dstEndMonth == null) ? 0
									: dstEndMonth.intValue();
							((TimeZone) o).dstEndWeekOfMonth = (dstEndWeekOfMonth == null) ? 0
									: dstEndWeekOfMonth.intValue();
							((TimeZone) o).dstEndWeekOfMonthReverse = dstEndWeekOfMonthReverse.booleanValue();
							((TimeZone) o).dstEndDayOfWeek = (dstEndDayOfWeek == null) ? 0 : dstEndDayOfWeek.intValue();
							((TimeZone) o).dstEndHour = (dstEndHour == null) ? 0
									: dstEndHour.intValue();
							((TimeZone) o).dstEndMinute = (dstEndMinute == null) ? 0
											: dstEndMinute.intValue();

							// When the custom server zone is in use and the edited item is that
							// zone, it is compared with the snapshot; only a real difference
							// refreshes the snapshot and calls initialize on the server-side
							// time-zone info class.
							if (	(cbUseAsServerTimeZone.getChecked()) &&							 	    
									 (((TimeZone) o).id == storedCustomServerTimeZone.id) &&
									 (!((TimeZone) o).equals(storedCustomServerTimeZone)))
							{
								// currently selected custom server time zone has changed: Sync with server!
								storedCustomServerTimeZoneOID = new AppOID(storedCustomServerTimeZone.id);
								storedCustomServerTimeZone = new TimeZone((TimeZone) o);
								IAppSrvDispatch srvdisp = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class);
								srvdisp.invokeStatic("com.hp.ifc.rep.AppTimeZoneInfo","initialize",new Object[0]);
							}
						}
						clBox.endUpdate();
					} catch (Throwable t)
					{
						AppUIManager.showErrorBox(t);
					}
				}
			}
		} // end dataWindowClose

		/**
		 * Opens the form identified by formID for a new record and attaches dwClose4NewForm to its
		 * closing. A form that cannot be found raises an error that is shown to the user; the
		 * method then returns null, as it also does when the form manager supplies no window.
		 */
		public IAppDataWindow openNewForm(AppOID formID)
		{
			IAppDataWindow dw = null;
			try
			{
				AppFormInfo formInfo = AppForms.getFormInfo(formID);
				if (formInfo == null)
					throw AppMsg.create(281479793344520L, "Time Zones");

				dw = AppDataFormManager.get(formInfo, null);
				if (dw != null)
				{
					dw.openNew();
					dw.moveToFront();
					dw.addOnClosing(dwClose4NewForm);
				}
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}
			return dw;
		}

		/**
		 * After a new record is saved, rebuilds all three lists from the database and reapplies
		 * the stored primary and server selections the way fillTimeZones does, then calls
		 * refreshByClient on the server-side time-zone info class. The lists are cleared only when
		 * the reload returns records, so an empty reload keeps the old entries.
		 */
		private void dataWindowClose4NewForm(Object sender, CancelEvent e)
		{
			if (sender instanceof IAppDataWindow)
			{
				IAppDataWindow win = (IAppDataWindow) sender;
				win.removeOnClosing(dwClose4NewForm);
				if (win.isSaved() && win.getEntity() != null)
				{
					try
					{
						ComboBox cItems = (ComboBox) fItems.getDelegate();
						ComboBox cServerTimeZone = (ComboBox) fItemsUsedAsServerTimeZone.getDelegate();
						
						cItems.beginUpdate();
						cServerTimeZone.beginUpdate();
						clBox.beginUpdate();
						TimeZone[] arTM = reloadAllTimeZones();
						if (arTM != null && arTM.length > 0)
						{
							cItems.removeAll();
							cServerTimeZone.removeAll();
							clBox.removeAll();
							sortTZArray(arTM);
							for (int i = 0; i < arTM.length; i++)
							{
								TimeZone tm = arTM[i];
								cItems.addItem(tm);
								cServerTimeZone.addItem(tm);
								clBox.addItem(tm, tm.add);

								if ((storedPrimaryTimeZone != null)	&& (storedPrimaryTimeZone.longValue() == tm.id))
								{
									updateAdditionalTimeZones = false;
									cItems.setSelectedItem(tm);
									fItems.setValue(tm);
									currPrimaryTimeZone = tm;
									currPrimaryTimeZoneIndex = cItems.getSelectedIndex();
									clBox.setItemCheck(currPrimaryTimeZoneIndex,	false);
									updateAdditionalTimeZones = true;
								}
								
								if ((storedCustomServerTimeZoneOID != null) && (storedCustomServerTimeZoneOID.longValue() == tm.id))
								{
									updateServerTimeZones = false;
									cServerTimeZone.setSelectedItem(tm);
									fItemsUsedAsServerTimeZone.setValue(tm);
									currServerTimeZone = tm;
									currServerTimeZoneIndex = cServerTimeZone.getSelectedIndex();
									updateServerTimeZones = true;
								}
							}
						}

						cItems.endUpdate();
						cServerTimeZone.endUpdate();
						clBox.endUpdate();
						IAppSrvDispatch srvdisp = (IAppSrvDispatch) AppORB
								.proxyOf(IAppSrvDispatch.class);
						srvdisp.invokeStatic(	"com.hp.ifc.rep.AppTimeZoneInfo",
																	"refreshByClient", new Object[0]);
					} catch (Throwable t)
					{
						AppUIManager.showErrorBox(t);
					}
				}
			}
		}

		/**
		 * Destroys the entity under a wait cursor and reports whether it is gone. An AppException
		 * with id 14 and a message is treated as a dependency case: with dependencies, the
		 * remove-error dialog is shown and a result of 6 destroys again; without them, the
		 * exception's first parameter is shown if it is a string. Other AppExceptions get an error
		 * box, any other failure just leaves the result false, and the previous cursor is restored
		 * every time.
		 */
		private boolean removeEntity(IAppEntity entity)
		{
			boolean deleted = false;

			final Cursor cur = AppCursor.getCurrent();
			try
			{
				Cursor.WAIT.setCurrent();
				entity.destroy();
				deleted = true;
			} catch (Throwable t)
			{
				if (t instanceof AppException)
				{
					AppException ae = (AppException) t;

					String s = ae.getMessage();
					if (s != null && ae.getId() == 14L)
					{
						// dependencies
						IAppEntitySet dependencies = entity.getDependencies();
						if (dependencies != null)
						{
							AppRemoveErrorDialog dialog = new AppRemoveErrorDialog(
																						dependencies, s, 
																						entity.getEntityInfo().getText());
							if (dialog.showDialog() == 6)
							{
								entity.destroy();
								deleted = true;
							}
							dialog.dispose();
							dialog = null;
						} else
						{
							if (ae.getParameter(0) instanceof String)
								MessageBox.show(((String) ae.getParameter(0)),AppUIManager.getCaptionText(1000037L, false));
						}
					} else
					{
						AppUIManager.showErrorBox(ae, 1000037L);
					}
				}
			} finally
			{
				AppCursor.setCurrent(cur);
			}
			return deleted;
		}

		/**
		 * Deletes the selected zone's record through removeItems, which asks for confirmation. The
		 * entry leaves the checked list only when deletion succeeded and its id is above
		 * UTC_TMZ_OID.
		 */
		private void removeRow(Object source, Event e)
		{
			try {
				Cursor.WAIT.setCurrent();

				Object o = clBox.getSelectedItem();
				if (!(o instanceof TimeZone))
					return;

				// Both checks use TimeZone.equals, which compares every field, against the same
				// objects the combos hold.
				if (	(o.equals(currPrimaryTimeZone)) || // do not allow removing the primary time zone!
							((cbUseAsServerTimeZone.getChecked()) &&							 	    
							 (o.equals(currServerTimeZone))))   // do not allow removing a custom server time zone!
				{ 
					AppUIManager.showMessageBox(281476947771472L, 1000037L, 16);
					return;
				} else
				{
					if (removeItems(true))
					{
						if (((TimeZone) o).id > UTC_TMZ_OID)
						{
							clBox.beginUpdate();
							clBox.removeItem(o);
							clBox.endUpdate();
						}
					}
				}
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t, getText());
			} finally
			{
				Cursor.DEFAULT.setCurrent();
			}

		}// End removeRow

		/**
		 * Opens a data window for the time-zone entity on the selected entry's id and attaches
		 * dwClose, which copies the saved values back into that entry; nothing opens when no
		 * TimeZone is selected.
		 */
		private void modifyRow(Object source, Event e)
		{
			try
			{
				Cursor.WAIT.setCurrent();
				IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(2690908176L)));
				if (dw != null)
				{
					dw.setOnlyTransferChangesWhenSave(false);
					Object o = clBox.getSelectedItem();
					if (o instanceof TimeZone)
					{
						dw.open(new AppOID(((TimeZone) o).id), false);
						dw.addOnClosing(dwClose);
					}
				}
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t, getText());
			} finally
			{
				Cursor.DEFAULT.setCurrent();
			}
		}

		/**
		 * Keeps the current server selection and index in step with the combo; saveChanges reads
		 * them.
		 */
		private void serverTimeZoneChanged(Object source, Event e)
    {
			currServerTimeZone = fItemsUsedAsServerTimeZone.getSelectedItem();
			currServerTimeZoneIndex = fItemsUsedAsServerTimeZone.getSelectedIndex();

    } // End serverTimeZoneChanged
		
		/**
		 * Enables the server combo only while the checkbox is checked. Checking it with no stored
		 * custom zone preselects whatever the primary combo shows; checking it with a stored zone
		 * reselects that zone by id; unchecking clears the selection and sets the current fields
		 * to null and -1.
		 */
		private void auditServerTimeZone(Object source, Event e)
		{
			fItemsUsedAsServerTimeZone.setEnabled(cbUseAsServerTimeZone.getChecked());
			ComboBox cServerTimeZone = (ComboBox) fItemsUsedAsServerTimeZone.getDelegate();
			if ((cbUseAsServerTimeZone.getChecked()) &&
					  (storedCustomServerTimeZoneOID == null))
			{				
				cServerTimeZone.setSelectedItem(((ComboBox) fItems.getDelegate()).getSelectedItem());
			}	
			else if (	(cbUseAsServerTimeZone.getChecked()) && (storedCustomServerTimeZoneOID != null))
			{
				for (int i=0; i<cServerTimeZone.getItemCount();i++) 
				{
					if (storedCustomServerTimeZoneOID.longValue() == ((TimeZone) cServerTimeZone.getItem(i)).id)
					{
						cServerTimeZone.setSelectedIndex(i);
					}					
				}
			}
			else if (!cbUseAsServerTimeZone.getChecked())
			{
				currServerTimeZone = null;
				currServerTimeZoneIndex = -1;
				cServerTimeZone.setSelectedIndex(-1);
			}
    } // End auditServerTimeZone
		
		/**
		 * Saves in three independent blocks, each with its own error box and cursor reset, so a
		 * failure in one does not stop the next: the primary and server zone settings, the add
		 * flag of each list entry, and the show-additional-zones flag. Each setting is written by
		 * opening a record of entity 155814 by the setting's OID and storing the value as text in
		 * attribute 155826.
		 */
		private void saveChanges()
		{
			boolean saved = false;
			try {
				Cursor.WAIT.setCurrent();				
				// save primary time zone
				if (currPrimaryTimeZone != null && currPrimaryTimeZone instanceof TimeZone
						&& (storedPrimaryTimeZone == null || storedPrimaryTimeZone
								.longValue() != ((TimeZone) currPrimaryTimeZone).id)) {
					
					// Written only when a TimeZone is selected and its id differs from the stored
					// OID; afterwards the stored OID matches, so a second save writes nothing.
					AppEntityHome entityHome = AppUIManager.getSession().getEntityHome(new AppOID(155814L));

					AppAttributeSelection propertyAttrs2 = new AppAttributeSelection();

					propertyAttrs2.putValue(155826L);

					IAppEntity entity = entityHome.open(new AppOID(2735931395L), propertyAttrs2);

					entity.beginEdit();
					entity.setValue(			155826L,
													new Long(((TimeZone) currPrimaryTimeZone).id).toString(),
													false);

					entity.saveEdit();

					saved = true;
					storedPrimaryTimeZone = new AppOID(((TimeZone) currPrimaryTimeZone).id);
					AppRegionalSettingsPropertySheet.this.setDirty(false);
					
				}

				// if we should use our own server time zone
				boolean useServerTimeZone = cbUseAsServerTimeZone.getChecked();
				if (	(useServerTimeZone != currUseCustomServerTimeZone))
				{
					// has checkbox been changed?
					// currUseCustomServerTimeZone and cbUseAsServerTimeZone.setChecked()
					// have to be kept as a pair.
					
					AppEntityHome entityHome = AppUIManager.getSession().getEntityHome(new AppOID(155814L));

					AppAttributeSelection propertyAttrs = new AppAttributeSelection();

					propertyAttrs.putValue(155826L);

					IAppEntity entity = entityHome.open(new AppOID(281476946395248L), propertyAttrs);

					entity.beginEdit();
					// The checkbox state is stored as the text of its integer check state.
					entity.setValue(			155826L,
													new Integer(cbUseAsServerTimeZone.getCheckState()).toString(),
													false);

					entity.saveEdit();

					saved = true;
					AppRegionalSettingsPropertySheet.this.setDirty(false);
					
					// If we are saving NOT to use a custom server time zone, reset
					// the custom server time zone on the server
					if (!useServerTimeZone)
					{
						// an empty string resets the custom server time zone
					  IAppSrvDispatch appSrvDispatch = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class);
					  appSrvDispatch.invokeStatic("com.hp.ifc.sys.AppTimeZone","setCurrentCustomServerTimeZone",new String[] {""});
					}
					else
					{
						if (	(storedCustomServerTimeZoneOID == null) ||
								(storedCustomServerTimeZoneOID.longValue() != ((TimeZone) currServerTimeZone).id))
						{
							// if currently selected custom server time zone has not been saved
							// to the database, do it now!
							AppEntityHome entityHome2 = AppUIManager.getSession().getEntityHome(new AppOID(155814L));

							AppAttributeSelection propertyAttrs2 = new AppAttributeSelection();

							propertyAttrs2.putValue(155826L);

							IAppEntity entity2 = entityHome2.open(new AppOID(281476946395247L), propertyAttrs2);

							entity2.beginEdit();
							entity2.setValue(			155826L,
															new Long(((TimeZone) currServerTimeZone).id).toString(),
															false);

							entity2.saveEdit();
							saved = true;
							AppRegionalSettingsPropertySheet.this.setDirty(false);
							storedCustomServerTimeZoneOID = new AppOID(((TimeZone) currServerTimeZone).id);
							storedCustomServerTimeZone = new TimeZone(((TimeZone) currServerTimeZone));
						}
						// Use the custom server time zone selected by the admin
						// everywhere on the system!
						// Set currently selected custom server time zone as preset time zone			
					  IAppSrvDispatch srvdisp = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class);
					  // initialize runs whether or not the server zone setting was just written,
					  // so turning the option on always refreshes the server's time-zone info.
					  srvdisp.invokeStatic("com.hp.ifc.rep.AppTimeZoneInfo","initialize",new Object[0]);			
					}
					// The baseline is updated only after all server steps; if one throws, it keeps
					// the old value and the next save tries again.
					currUseCustomServerTimeZone = useServerTimeZone;
				}
				else
				{
					// user did not check "use this time zone as server time zone" checkbox
					// he just changed the custom server time zone combo box content
					if (	(useServerTimeZone == currUseCustomServerTimeZone) && (useServerTimeZone))
					{
						// Reached only when the option was on and stays on; the setting is
						// rewritten and the server refreshed only if the selected zone differs
						// from the stored one.
						if (storedCustomServerTimeZoneOID.longValue() != ((TimeZone) currServerTimeZone).id)
						{
							AppEntityHome entityHome2 = AppUIManager.getSession().getEntityHome(new AppOID(155814L));

							AppAttributeSelection propertyAttrs2 = new AppAttributeSelection();

							propertyAttrs2.putValue(155826L);

							IAppEntity entity2 = entityHome2.open(new AppOID(281476946395247L), propertyAttrs2);

							entity2.beginEdit();
							entity2.setValue(			155826L,
															new Long(((TimeZone) currServerTimeZone).id).toString(),
															false);

							entity2.saveEdit();
							saved = true;
							AppRegionalSettingsPropertySheet.this.setDirty(false);
							
							storedCustomServerTimeZoneOID = new AppOID(((TimeZone) currServerTimeZone).id);
							storedCustomServerTimeZone = new TimeZone(((TimeZone) currServerTimeZone));
							// Use the custom server time zone selected by the admin						
							
							// set currently selected custom server time zone as preset time zone			
						  IAppSrvDispatch srvdisp = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class);
						  srvdisp.invokeStatic("com.hp.ifc.rep.AppTimeZoneInfo","initialize",new Object[0]);
						}
					}					
				}
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			} finally
			{
				Cursor.DEFAULT.setCurrent();
			}

			// save additional time zones
			try
			{
				Cursor.WAIT.setCurrent();
		  	AppEntityHome entityHome = AppUIManager.getSession().getEntityHome(
		  																								new AppOID(2690908176L));

				AppAttributeSelection ats = new AppAttributeSelection();

				// All time-zone records are found once so each changed entry can be opened from
				// this set by id.
				IAppEntitySet eSet = entityHome.find(ats, new AppWhere());

				for (int i = 0; i < clBox.getItemCount(); i++)
				{
					IAppEntity entity = null;

					boolean value = false;
					// A check state of 1 counts as checked and any other state as unchecked.
					// Example: an entry shown checked whose add flag is false gives value true,
					// which differs, so true is written and the flag updated.
					value = (clBox.getItemCheck(i) == 1) ? true : false;

					TimeZone tmz = (TimeZone) clBox.getItem(i);

					// tmz.add is updated after saving, so a later save in the same session
					// compares against the values last written.
					if (tmz.add != value)
					{
						entity = eSet.open(new AppOID(tmz.id), ats);

						entity.beginEdit();
						entity.setValue(			2730885129L,
														new Boolean(value), false);

						entity.saveEdit();
						saved = true;
						tmz.add = value;

					}
				}

			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			} finally
			{
				Cursor.DEFAULT.setCurrent();
			}

			// save the show additional time zones setting
			try
			{
				Cursor.WAIT.setCurrent();

				// Saved only when the checkbox differs from the loaded value; as with the server
				// option, the stored text is the integer check state.
				boolean value = cbAddTimeZones.getChecked();

				// check if something has been changed
				if (!(value == currShowAdditionalTimeZones))
				{
					AppEntityHome entityHome = AppUIManager.getSession().getEntityHome(new AppOID(155814L));

					AppAttributeSelection ats = new AppAttributeSelection();
					ats.putValue(155826L);

					IAppEntity entity = null;
					entity = entityHome.open(new AppOID(2836463706L), ats);

					entity.beginEdit();
					entity.setValue(			155826L,
													(new Integer(cbAddTimeZones.getCheckState()).toString()), false);

					entity.saveEdit();
					saved = true;

					currShowAdditionalTimeZones = value;
				}

			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			} finally
			{
				Cursor.DEFAULT.setCurrent();
			}

		}

		/**
		 * When updateAdditionalTimeZones allows it, records the new primary and unchecks its entry
		 * in the list, using the combo index as the list index; the former primary's entry keeps
		 * whatever check state it had.
		 */
		private void primaryTimeZoneChanged(Object source, Event e)
    {
			if (updateAdditionalTimeZones)
			{
				clBox.beginUpdate();
				currPrimaryTimeZone = fItems.getSelectedItem();
				currPrimaryTimeZoneIndex = fItems.getSelectedIndex();
				if (currPrimaryTimeZoneIndex > -1)
					clBox.setItemCheck(currPrimaryTimeZoneIndex,false);
				clBox.endUpdate();
			}
    } // End primaryTimeZoneChanged
    

		private void addRow(Object source, Event e)
		{
			try
			{
				Cursor.WAIT.setCurrent();
				// the new form reloads the time zones when it is closed
				openNewForm(new AppOID(2701393924L));
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t, getText());
			} finally
			{
				Cursor.DEFAULT.setCurrent();
			}
		}// End addRow

		/**
		 * On failure the error is shown and the field keeps its previous value, which is null on
		 * first load.
		 */
		private void getPrimaryTimeZone()
		{
			try
			{
				storedPrimaryTimeZone = AppGeneralSettings
						.getValueAsOID(2735931395L);
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}
		}//End getPrimaryTimeZone
		
		/**
		 * On failure the error is shown and the field keeps its previous value, so a null means no
		 * custom server zone is known.
		 */
		private void getCustomServerTimeZoneOID()
		{
			try
			{
				storedCustomServerTimeZoneOID = AppGeneralSettings
						.getValueAsOID(281476946395247L);
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}
		}//End getCustomServerTimeZoneOID
		
		/*Sorts the array of timezones by offset*/
		private void sortTZArray(TimeZone[] arrTZ)
		{
			// Exchange sort in place, ascending by offset: for each position i every later element
			// with a strictly smaller offset is swapped in, so after pass i position i holds the
			// smallest remaining offset. Example: offsets [2, -5, 0] become [-5, 2, 0] in the
			// first pass and [-5, 0, 2] in the second.
			if (arrTZ != null && arrTZ.length > 0)
			{
				TimeZone tmp = null;
				for (int i = 0; i < arrTZ.length; i++)
				{
					for (int j = i + 1; j < arrTZ.length; j++)
					{
						if (arrTZ[j].offset < arrTZ[i].offset)
						{
							tmp = arrTZ[i];
							arrTZ[i] = arrTZ[j];
							arrTZ[j] = tmp;
						}
					}
				}

			}
		}// End sortTZArray

		/**
		 * Deletes the record of the selected list entry. With showConfirmation the user is asked
		 * first and only a result of 6 proceeds; without it mRes keeps its preset 6. The delete
		 * runs inside an ARM transaction stopped in finally, refuses records whose properties
		 * disallow deletion, delegates to removeEntity and marks the entity's cache unfresh after
		 * that call. Returns true only when removeEntity reported success.
		 */
		private boolean removeItems(boolean showConfirmation)
		{
			boolean deleted = false;

			AppOID removedEntityOID = null;

			final Cursor cur = AppCursor.getCurrent();
			try
			{
				try {
					Cursor.WAIT.setCurrent();
					removedEntityOID = new AppOID(((TimeZone)clBox.getSelectedItem()).id);
					
					if (removedEntityOID != null)
					{
						int mRes = 6;

						if (showConfirmation)
							mRes = AppUIManager.showMessageBox(17L, 
																								 1000037L, 
																								 52, 
																								 "Time Zone");

						if (mRes == 6)
						{
							AppARM arm = new AppARM("UIDeleteEntityFromGridViewTimeZone",
																			"Delete entity Time Zone");

							try
							{
								Cursor.WAIT.setCurrent();

								arm.initTransaction();
								arm.startTransaction();

								try
								{
									IAppEntity entity = AppUIManager.getEntityHome(2690908176L).open(   removedEntityOID, new AppAttributeSelection());

									// deleted stays false unless removeEntity reports that the
									// entity was destroyed.
									deleted = false;

									if (	(!entity.getProperties().deleteAllowed()))
										throw AppMsg.create(1011417089L, entity.getEntityInfo().getID());

									deleted = removeEntity(entity);

									if (entity.getEntityInfo() != null && entity.getEntityInfo().getID() != null)
									{
										AppCacheManager.setAsUnFresh(entity.getEntityInfo().getID());
									}

								} catch (Throwable t)
								{
									AppUIManager.showErrorBox(t, null);
								}
							} finally
							{
								arm.stopTransaction();
								AppCursor.setCurrent(cur);
							}
						} else
						{
							deleted = false;
						}
					}
				} catch (Throwable t)
				{
					AppUIManager.showErrorBox(t, "Time Zone");
				}
			} catch (Throwable t)
			{
			}
			// Restores the cursor saved on entry once more, after the nested blocks have finished.
			AppCursor.setCurrent(cur);
			return deleted;
		} // End removeItems
		
		/**
		 * The stored OIDs must be read before fillTimeZones, which selects the matching zones. The
		 * two checkbox baselines are read from the settings and copied into the checkboxes, so
		 * saveChanges sees no difference until the user edits.
		 */
		public void init()
		{

			getPrimaryTimeZone();
			getCustomServerTimeZoneOID();
			
			fillTimeZones();
			
			currShowAdditionalTimeZones = AppGeneralSettings.getValueAsBoolean(2836463706L);
			cbAddTimeZones.setChecked(currShowAdditionalTimeZones);
			
			currUseCustomServerTimeZone = AppGeneralSettings.getValueAsBoolean(281476946395248L);
			cbUseAsServerTimeZone.setChecked(currUseCustomServerTimeZone);
			fItemsUsedAsServerTimeZone.setEnabled(currUseCustomServerTimeZone);
			
		}

		/**
		 * The list of additional zones accepts input only while its checkbox is checked; the
		 * entries' add flags are kept either way.
		 */
		private void auditTimeZones(Object source, Event e)
		{
			clBox.setEnabled(cbAddTimeZones.getChecked());
		}// End auditTimeZones

		/**
		 * True when the selected list entry has the same id as the current primary zone; false
		 * when either is not a TimeZone, including when nothing is selected.
		 */
		private boolean primaryTimeZoneChecked()
		{
			if ((clBox.getSelectedItem() instanceof TimeZone)
					&& (currPrimaryTimeZone instanceof TimeZone))
				return Utils.equals(new AppOID(
						((TimeZone) clBox.getSelectedItem()).id), new AppOID(
						((TimeZone) currPrimaryTimeZone).id));
			else
				return false;
		}// End primaryTimeZoneChecked
		
		/**
		 * Loads every time-zone record with 18 attributes and turns each row into a TimeZone.
		 * Recordset fields are read by position, so field i matches the i-th putValue call;
		 * reordering or inserting a putValue shifts every later index. Month and weekday fields
		 * are converted from reference OIDs with AppCalendarEnum. Returns null when no records are
		 * loaded.
		 */
		private TimeZone[] reloadAllTimeZones()
		{
			TimeZone[] arrTM = null;
			AppEntityHome entityHome = AppUIManager.getEntityHome(
																								new AppOID(2690908176L));
			AppAttributeSelection ats = new AppAttributeSelection();
			ats.putValue(21L);
			ats.putValue(2690908180L);
			ats.putValue(2690908179L);
			ats.putValue(2730885129L);
			ats.putValue(2690908184L);

			ats.putValue(281476946395249L);
			ats.putValue(281476946395250L);
			ats.putValue(281476946395251L);
			ats.putValue(281476946395252L);
			ats.putValue(281476946395253L);
			ats.putValue(281476946395254L);
			ats.putValue(281476946395255L);
			ats.putValue(281476946395256L);
			ats.putValue(281476946395257L);
			ats.putValue(281476946395258L);
			ats.putValue(281476946395259L);
			ats.putValue(281476946395260L);
			ats.putValue(281476946395261L);
			

			AppRecordset rs = entityHome.load(ats, null);
			if (rs != null && rs.getRecordCount() > 0)
			{
				rs.moveFirst();
				// Field 0 is attribute 21, used as the record id; fields 1 and 2 supply the
				// constructor's name and search-code arguments.
				AppField fTimeZoneOIDl = rs.getFields()[0];
				AppField fSearchCode = rs.getFields()[1];
				AppField fSearchcode = rs.getFields()[2];
				AppField fAdd = rs.getFields()[3];
				AppField fOffset = rs.getFields()[4];

				AppField fCustomServerTimeZoneDSTUsable = rs.getFields()[5];
				AppField fCustomServerTimeZoneDSTStartMonth = rs.getFields()[6];
				AppField fCustomServerTimeZoneDSTStartWeekOfMonth = rs.getFields()[7];
				AppField fCustomServerTimeZoneDSTStartWeekOfMonthReverse = rs.getFields()[8];
				AppField fCustomServerTimeZoneDSTStartDayOfWeek = rs.getFields()[9];
				AppField fCustomServerTimeZoneDSTStartHour = rs.getFields()[10];
				AppField fCustomServerTimeZoneDSTStartMinute = rs.getFields()[11];
				AppField fCustomServerTimeZoneDSTEndMonth = rs.getFields()[12];
				AppField fCustomServerTimeZoneDSTEndWeekOfMonth = rs.getFields()[13];
				AppField fCustomServerTimeZoneDSTEndWeekOfMonthReverse = rs.getFields()[14];
				AppField fCustomServerTimeZoneDSTEndDayOfWeek = rs.getFields()[15];
				AppField fCustomServerTimeZoneDSTEndHour = rs.getFields()[16];
				AppField fCustomServerTimeZoneDSTEndMinute = rs.getFields()[17];

				int i = 0;
				// The array is sized from the record count before iterating, and i advances once
				// per row until EOF.
				arrTM = new TimeZone[rs.getRecordCount()];
				while (!rs.getEOF())
				{
					arrTM[i] = new TimeZone(			fTimeZoneOIDl.getLong(),
																		fSearchCode.getString(), 
																		fSearchcode.getString(),  
																		fAdd.getBoolean(), 
																		fOffset.getDouble(),
																		
																		fCustomServerTimeZoneDSTUsable.getBoolean(),
																		AppCalendarEnum.MonthEnum.getMonth(fCustomServerTimeZoneDSTStartMonth.getLong()),
																		fCustomServerTimeZoneDSTStartWeekOfMonth.getInt(),
																		fCustomServerTimeZoneDSTStartWeekOfMonthReverse.getBoolean(),
																		AppCalendarEnum.WeekDayEnum.getWeekDay(fCustomServerTimeZoneDSTStartDayOfWeek.getLong()),
																		fCustomServerTimeZoneDSTStartHour.getInt(),
																		fCustomServerTimeZoneDSTStartMinute.getInt(),
																		AppCalendarEnum.MonthEnum.getMonth(fCustomServerTimeZoneDSTEndMonth.getLong()),
																		fCustomServerTimeZoneDSTEndWeekOfMonth.getInt(),
																		fCustomServerTimeZoneDSTEndWeekOfMonthReverse.getBoolean(),
																		AppCalendarEnum.WeekDayEnum.getWeekDay(fCustomServerTimeZoneDSTEndDayOfWeek.getLong()),
																		fCustomServerTimeZoneDSTEndHour.getInt(),
																		fCustomServerTimeZoneDSTEndMinute.getInt()
																);
					rs.moveNext(); i++;
				}
			}
			return arrTM;
		}

		/**
		 * The 13-pixel bound is measured in list coordinates from the current mouse position; for
		 * example, a click at x = 40 on an entry's text keeps its old check state. Modify and
		 * Remove are enabled whenever an entry is selected.
		 */
		private void boxItemCheck(Object source, ItemCheckEvent e)
		{
			// Only a click in the check box area changes the state, and the primary time zone's state never changes
			if ((clBox.pointToClient(Control.getMousePosition()).x < 13) &&
				 (!primaryTimeZoneChecked()))
			{
				// The user clicked the check box in the leftmost region of the list: keep the new value
			}
			else
			{
				// we never change the value at all!
				e.newValue = e.currentValue;
			}

			bModify.setEnabled(clBox.getSelectedItem() != null); 
			bRemove.setEnabled(clBox.getSelectedItem() != null); 
		} // End boxItemCheck


		/**
		 * saveChanges shows errors for each of its blocks itself; this catch covers anything that
		 * escapes them.
		 */
		public boolean apply()
		{
			try
			{
				saveChanges();
				return true;
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
				return false;
			}
		}
		public String getText()
		{
			return AppDictionary.getInstance().getLabelText(2648113158L);
		}
		/**
		 * One time-zone record as shown in the lists: id, name, search code, UTC offset in hours,
		 * the add flag behind the list's check mark, and daylight-saving start and end rules.
		 * Month and weekday come from AppCalendarEnum, or are -1 when dataWindowClose finds no
		 * reference.
		 */
		class TimeZone
		{
			double offset;
			String name;
			String searchcode;
			long id;
			boolean add;
			boolean dstUsable;           // is it sensible to use DayLightSaving Settings?
			int dstStartMonth;
			int dstStartWeekOfMonth;
			boolean dstStartWeekOfMonthReverse;
			int dstStartDayOfWeek;
	    int dstStartHour;
      int dstStartMinute;

			int dstEndMonth;
			int dstEndWeekOfMonth;
			boolean dstEndWeekOfMonthReverse;
			int dstEndDayOfWeek;
	    int dstEndHour;
      int dstEndMinute;
			
			public String toString()
			{
				// Builds "(UTC", a signed hour-and-minute offset, " DST)" or ")" plus padding,
				// then the name and search code separated by three spaces. Whole hours are rounded
				// toward zero and the rest becomes minutes: offset -3.5 gives ceil -3, fraction
				// 0.5 and 30 minutes, so the text starts "(UTC-03:30".
				Double wholeHours = new Double((offset > 0)?Math.floor(offset):Math.ceil(offset));
				double fraction = Math.abs(offset - wholeHours.doubleValue());
				int iHours = 0, iMinutes = 0;
				Double hours, minutes;

				hours = wholeHours;
				minutes = new Double(60 * new Double(fraction).doubleValue());

				iHours = hours.intValue();
				iMinutes = minutes.intValue();

				String sHours = Value.format(iHours, "+0#;-0#");
				String sMinutes = Value.format(iMinutes, "00");

				
				StringBuffer gmtBuf = new StringBuffer(sHours);
				gmtBuf.append(":");
				gmtBuf.append(sMinutes);
								
				String gmt = gmtBuf.toString();
				
				StringBuffer spacesBuf = new StringBuffer("");

				if (dstUsable)
					spacesBuf.append(" DST)");
				else
				{
					// Without DST, ")" is followed by about half the pixel width of "DST" minus 3
					// in spaces, so entries with and without DST line up; the count comes from
					// pixels, not characters. A text width of 24 adds 24/2 - 3 = 9 spaces.
					int l = AppUIManager.getTextSize("DST").x;
					l = (l/2) - 3; // for the char ')'
					spacesBuf.append(")");
					for (int i=0; i<l; i++)
						spacesBuf.append("" + "\u0020");
				}
				
				if (offset < 0)
					// this allows a better alignment
					spacesBuf.append("" + "\u0020");;

				String spaces = spacesBuf.toString();
				
				StringBuffer textBuf = new StringBuffer("(UTC");
				textBuf.append(gmt);
				textBuf.append(spaces);
				textBuf.append("\u0020\u0020\u0020");
				textBuf.append(name);
				textBuf.append("\u0020\u0020\u0020");
				textBuf.append(searchcode);
				return textBuf.toString();
			}

			TimeZone(	long id, String name, String searchcode, boolean add, 
								double offset,
								
								boolean dstUsable,
								int dstStartMonth,
								int dstStartWeekOfMonth,
								boolean dstStartWeekOfMonthReverse,
								int dstStartDayOfWeek,
								int dstStartHour,
								int dstStartMinute,
								int dstEndMonth,
								int dstEndWeekOfMonth,
								boolean dstEndWeekOfMonthReverse,
								int dstEndDayOfWeek,
								int dstEndHour,
								int dstEndMinute
					)
			{
				this.name = name;
				this.id = id;
				this.offset = offset;
				this.searchcode = searchcode;
				this.add = add;
				
				this.dstUsable = dstUsable;
				this.dstStartMonth = dstStartMonth;
				this.dstStartWeekOfMonth = dstStartWeekOfMonth;
				this.dstStartWeekOfMonthReverse = dstStartWeekOfMonthReverse;
				this.dstStartDayOfWeek = dstStartDayOfWeek;
				this.dstStartHour = dstStartHour;
				this.dstStartMinute = dstStartMinute;
				
				this.dstEndMonth = dstEndMonth;
				this.dstEndWeekOfMonth = dstEndWeekOfMonth;
				this.dstEndWeekOfMonthReverse = dstEndWeekOfMonthReverse;
				this.dstEndDayOfWeek = dstEndDayOfWeek;
				this.dstEndHour = dstEndHour;
				this.dstEndMinute = dstEndMinute;
			}
			
			/**
			 * Copies every field; used for snapshots of the stored server zone that later in-place
			 * edits cannot change.
			 */
			TimeZone(TimeZone tz)
			{
		    this(tz.id,
			       tz.name,
			       tz.searchcode,
			       tz.add,
			       tz.offset,
			       tz.dstUsable,
			       tz.dstStartMonth,
			       tz.dstStartWeekOfMonth,
			       tz.dstStartWeekOfMonthReverse,
			       tz.dstStartDayOfWeek,
			       tz.dstStartHour,
			       tz.dstStartMinute,
			       tz.dstEndMonth,
			       tz.dstEndWeekOfMonth,
			       tz.dstEndWeekOfMonthReverse,
			       tz.dstEndDayOfWeek,
			       tz.dstEndHour,
			       tz.dstEndMinute
					);
			}
			
	    /**
	     * Two zones are equal only if every field matches, including the add flag and all DST
	     * values, so dataWindowClose can detect any edit of the server zone and removeRow can
	     * match the primary and server selections.
	     */
	    public boolean equals(Object o)
	    {
	    	if (o == null)
	    		return false;
	    	else if (!(o instanceof TimeZone))
	    		return false;
	    	else
	    		return	((this.id == ((TimeZone) o).id) &&
	    						 (this.searchcode.equals(((TimeZone) o).searchcode)) &&
	    						 (this.name.equals(((TimeZone) o).name)) &&
	    						 (this.add == ((TimeZone) o).add) &&
	    						 (this.offset == ((TimeZone) o).offset) &&
	    						 
	    						 (this.dstUsable == ((TimeZone) o).dstUsable) &&
	    						 (this.dstStartMonth == ((TimeZone) o).dstStartMonth) &&
	    						 (this.dstStartWeekOfMonth == ((TimeZone) o).dstStartWeekOfMonth) &&
	    						 (this.dstStartWeekOfMonthReverse == ((TimeZone) o).dstStartWeekOfMonthReverse) &&
	    						 (this.dstStartDayOfWeek == ((TimeZone) o).dstStartDayOfWeek) &&
	    						 (this.dstStartHour == ((TimeZone) o).dstStartHour) &&
	    						 (this.dstStartMinute == ((TimeZone) o).dstStartMinute) &&

	    						 (this.dstEndMonth == ((TimeZone) o).dstEndMonth) &&
	    						 (this.dstEndWeekOfMonth == ((TimeZone) o).dstEndWeekOfMonth) &&
	    						 (this.dstEndWeekOfMonthReverse == ((TimeZone) o).dstEndWeekOfMonthReverse) &&
	    						 (this.dstEndDayOfWeek == ((TimeZone) o).dstEndDayOfWeek) &&
	    						 (this.dstEndHour == ((TimeZone) o).dstEndHour) &&
	    						 (this.dstEndMinute == ((TimeZone) o).dstEndMinute) 
	    					 );
	    }
		}

		/**
		 * Holds a text, an entity OID and a key; toString returns the text.
		 */
		class CheckBoxItem
		{
			String text;
			AppOID entOID;
			int hashkey;

			public String toString()
			{
				return this.text;
			}

			CheckBoxItem(String text, AppOID entOID, int hashkey)
			{
				this.text = text;
				this.entOID = entOID;
				this.hashkey = hashkey;

			}

		}
		/**
		 * Combo box list item whose icon index is looked up from the entity's icon name; changed
		 * starts false.
		 */
		class ListItem extends AppComboBoxField.ListItem
		{
			ListItem(String text, AppEntityInfo entInfo)
			{
				super(text, entInfo, AppUIManager.getCustomIconIndex(entInfo.getIconName()));
			}

			boolean changed = false;

		}
		
	}
	
	/**
	 * Edits the primary and secondary currency sign names and how amounts convert between them,
	 * either directly with one Factor or by triangulation through two. Being static, it keeps the
	 * owning sheet in a field to register help IDs. apply writes nine settings and init reads the
	 * same nine keys.
	 */
	final static class CurrencyPage implements IAppPropertyPage
	{
		final AppRegionalSettingsPropertySheet sheet;
		private final AppSeparator sPrimaryCurrency = new AppSeparator(281484014256131L);
		private final AppEditField ePCSignName = new AppEditField();
		private final AppSeparator sSecundaryCurrency = new AppSeparator(281484014256133L);
		private final AppEditField eSCSignName = new AppEditField();
		private final AppSeparator sConversionFromPrim = new AppSeparator(281484014256134L);
		private final AppRadioButtonField rbDirect = new AppRadioButtonField();
		private final AppRadioButtonField rbTriangulation = new AppRadioButtonField();
		private final Factor fDirect = new Factor();
		private final AppStaticText sConvertPrimCurrency = new AppStaticText(281484014256137L);
		private final AppStaticText sConvertEuroToSecundary = new AppStaticText(281484014256138L);
		private final Factor fTriangulation1 = new Factor();
		private final Factor fTriangulation2 = new Factor();
		private final AppSeparator sUpdateAllPrices = new AppSeparator(281484014256141L);
		private final AppButton bUpdate = new AppButton();

		public Control[] getControls()
		{
			return new Control[] { sPrimaryCurrency, ePCSignName, sSecundaryCurrency, eSCSignName, sConversionFromPrim, rbDirect, fDirect,
					rbTriangulation, sConvertPrimCurrency, sConvertEuroToSecundary, fTriangulation1, fTriangulation2, sUpdateAllPrices, bUpdate };
		}

		/**
		 * Controls are laid out top to bottom, each placed from the bottom of the one above, so
		 * moving or resizing an earlier control shifts all later ones; the two triangulation
		 * factors sit side by side under their labels.
		 */
		CurrencyPage(AppRegionalSettingsPropertySheet sheet)
		{
			this.sheet = sheet;
			
			sPrimaryCurrency.setLocation(10, 10);
			sPrimaryCurrency.setSize(PAGESIZE.x - 25, 15);
			sPrimaryCurrency.setAnchor(5);
			sheet.setWhatsThisHelpID(sPrimaryCurrency, 281484022055645L);

			ePCSignName.setLocation(sPrimaryCurrency.getLeft(), sPrimaryCurrency.getBottom() + 5);
			ePCSignName.setText(281484014256132L);
			ePCSignName.setWidth(250);
			ePCSignName.setAnchor(5);
			sheet.setWhatsThisHelpID(ePCSignName, 281484022186718L);

			sSecundaryCurrency.setLocation(sPrimaryCurrency.getLeft(), ePCSignName.getBottom() + 5);
			sSecundaryCurrency.setSize(sPrimaryCurrency.getWidth(), sPrimaryCurrency.getHeight());
			sSecundaryCurrency.setAnchor(5);
			sheet.setWhatsThisHelpID(sSecundaryCurrency, 281484022186717L);

			eSCSignName.setLocation(sPrimaryCurrency.getLeft(), sSecundaryCurrency.getBottom() + 5);
			eSCSignName.setText(281484014256132L);
			eSCSignName.setWidth(ePCSignName.getWidth());
			eSCSignName.setAnchor(5);
			sheet.setWhatsThisHelpID(eSCSignName, 281484022186718L);

			sConversionFromPrim.setLocation(sPrimaryCurrency.getLeft(), eSCSignName.getBottom() + 20);
			sConversionFromPrim.setWidth(sPrimaryCurrency.getWidth());
			sConversionFromPrim.setAnchor(5);
			
			rbDirect.setLocation(sPrimaryCurrency.getLeft(), sConversionFromPrim.getBottom() + 5);
			rbDirect.setText(281484014256135L);
			rbDirect.setWidth(sPrimaryCurrency.getWidth());
			rbDirect.setAnchor(5);
			rbDirect.addOnValueChanged(new EventHandler(this, "conversionMethodChanged"));
			sheet.setWhatsThisHelpID(rbDirect, 281484022186719L);

			fDirect.setLocation(sPrimaryCurrency.getLeft(), rbDirect.getBottom() + 5);
			fDirect.setWidth(sPrimaryCurrency.getWidth());
			// setSize after setWidth sets the width to 170, and the triangulation factors copy
			// this size.
			fDirect.setSize(170, 50);
			sheet.setWhatsThisHelpID(fDirect, 281484022186719L);

			rbTriangulation.setLocation(sPrimaryCurrency.getLeft(), fDirect.getBottom() + 5);
			rbTriangulation.setText(281484014256136L);
			rbTriangulation.setWidth(sPrimaryCurrency.getWidth());
			rbTriangulation.setAnchor(5);
			rbTriangulation.addOnValueChanged(new EventHandler(this, "conversionMethodChanged"));
			sheet.setWhatsThisHelpID(rbTriangulation, 281484022186720L);
			
			sConvertPrimCurrency.setLocation(sPrimaryCurrency.getLeft(), rbTriangulation.getBottom() + 5);
			sConvertPrimCurrency.setSize(fDirect.getWidth(), 30);
			sConvertPrimCurrency.setAnchor(5);
			sheet.setWhatsThisHelpID(sConvertPrimCurrency, 281484022186720L);

			sConvertEuroToSecundary.setLocation(sConvertPrimCurrency.getRight() + 50, rbTriangulation.getBottom() + 5);
			sConvertEuroToSecundary.setSize(fDirect.getWidth(), sConvertPrimCurrency.getHeight());
			sConvertEuroToSecundary.setAnchor(5);
			sheet.setWhatsThisHelpID(sConvertEuroToSecundary, 281484022186720L);

			fTriangulation1.setLocation(sPrimaryCurrency.getLeft(), sConvertPrimCurrency.getBottom());
			fTriangulation1.setSize(fDirect.getWidth(), fDirect.getHeight());
			sheet.setWhatsThisHelpID(fTriangulation1, 281484022186720L);
			
			fTriangulation2.setLocation(sConvertEuroToSecundary.getLeft(), sConvertPrimCurrency.getBottom());
			fTriangulation2.setSize(fDirect.getWidth(), fDirect.getHeight());
			sheet.setWhatsThisHelpID(fTriangulation2, 281484022186720L);
			
			// The update-all-prices controls are laid out only when the dialog class can be loaded
			// by name; any failure to load counts as absent and hides them.
			boolean javaUITest;
			try
			{
				Class cl = Class.forName("com.hp.itsm.common.ui.UIUpdateAllPricesDialog");
				javaUITest = cl != null;
			} catch (Throwable t)
			{
				javaUITest = false;
			}

			if (javaUITest)
			{
				sUpdateAllPrices.setLocation(sPrimaryCurrency.getLeft(), fTriangulation1.getBottom() + 20);
				sUpdateAllPrices.setSize(sPrimaryCurrency.getWidth(), sPrimaryCurrency.getHeight());
				sUpdateAllPrices.setAnchor(5);
				sheet.setWhatsThisHelpID(sUpdateAllPrices, 281484022186721L);

				bUpdate.setLocation(sPrimaryCurrency.getLeft(), sUpdateAllPrices.getBottom() + 5);
				bUpdate.setWidth(100);
				bUpdate.setAnchor(5);
				bUpdate.setText(281484074025693L, true);
				bUpdate.addOnClick(new EventHandler(this, "updateAllPrices"));
				sheet.setWhatsThisHelpID(bUpdate, 281484022186721L);
			} else
			{
				sUpdateAllPrices.setVisible(false);
				bUpdate.setVisible(false);
			}

			init();
		}

		/**
		 * Both radio buttons call this; the direct factor is enabled only while direct is
		 * selected, and the triangulation controls only otherwise.
		 */
		private void conversionMethodChanged(Object sender, Event e)
		{
			boolean direct = rbDirect.getValueAsBoolean();
			fDirect.setEnabled(direct);
			sConvertPrimCurrency.setEnabled(!direct);
			sConvertEuroToSecundary.setEnabled(!direct);
			fTriangulation1.setEnabled(!direct);
			fTriangulation2.setEnabled(!direct);
		}

		/**
		 * Writes the nine settings in a fixed order; if one fails the error is shown, the rest are
		 * skipped, earlier writes remain, and false is returned. Each factor's function is saved
		 * as the long value of its list item's OID.
		 */
		public boolean apply()
		{
			try
			{
				AppGeneralSettings.saveStringSetting(AppUIManager.getSession(),
						244321L, ePCSignName.getValueAsString());
				AppGeneralSettings.saveStringSetting(AppUIManager.getSession(),
						281484022448861L, eSCSignName.getValueAsString());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(),
						281484022448880L, rbDirect.getValueAsBoolean());
				AppGeneralSettings.saveLongSetting(AppUIManager.getSession(),
						281484022448862L, fDirect.getFunction());
				AppGeneralSettings.saveDoubleSetting(AppUIManager.getSession(),
						281484022448865L, fDirect.getFactor());
				AppGeneralSettings.saveLongSetting(AppUIManager.getSession(),
						281484022448868L, fTriangulation1.getFunction());
				AppGeneralSettings.saveDoubleSetting(AppUIManager.getSession(),
						281484022448871L, fTriangulation1.getFactor());
				AppGeneralSettings.saveLongSetting(AppUIManager.getSession(),
						281484022448874L, fTriangulation2.getFunction());
				AppGeneralSettings.saveDoubleSetting(AppUIManager.getSession(),
						281484022448877L, fTriangulation2.getFactor());
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
				return false;
			}
			return true;
		}

		/**
		 * Loads the dialog class by name, shows it as a dialog and disposes it; any failure,
		 * including a missing class, is shown as an error.
		 */
		private void updateAllPrices(Object sender, Event e)
		{

			try
			{
				Class cl = Class.forName("com.hp.itsm.common.ui.UIUpdateAllPricesDialog");
				Form upd = (Form) cl.newInstance();
				upd.showDialog();
				upd.dispose();
				upd = null;
			} catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}
		}

		/**
		 * Reads the keys apply writes; the two radio buttons get opposite values from one boolean,
		 * so exactly one of them is set.
		 */
		public void init()
		{
			// get saved values
			String pcSignName = AppGeneralSettings.getValueAsString(244321L);
			ePCSignName.setValue(pcSignName);

			String scSignName = AppGeneralSettings.getValueAsString(281484022448861L);
			eSCSignName.setValue(scSignName);

			boolean direct = AppGeneralSettings.getValueAsBoolean(281484022448880L);
			rbDirect.setValue(new Boolean(direct));
			rbTriangulation.setValue(new Boolean(!direct));

			fDirect.setFunction(AppGeneralSettings.getValueAsLong(281484022448862L));
			fDirect.setFactor(AppGeneralSettings.getValueAsDouble(281484022448865L));

			fTriangulation1.setFunction(AppGeneralSettings.getValueAsLong(281484022448868L));
			fTriangulation1.setFactor(AppGeneralSettings.getValueAsDouble(281484022448871L));

			fTriangulation2.setFunction(AppGeneralSettings.getValueAsLong(281484022448874L));
			fTriangulation2.setFactor(AppGeneralSettings.getValueAsDouble(281484022448877L));
		}

		public String getText()
		{
			return AppDictionary.getInstance().getLabelText(244322L);
		}

		/**
		 * Compound control pairing a function list with a number field for the factor; the item
		 * named multiply carries OID 2 and divide carries OID 1, and getFunction returns that
		 * OID's long value.
		 */
		private static class Factor extends Control
		{
			private final AppComboBoxField cbFunction = new AppComboBoxField();
			private final AppNumberField cbValue = new AppNumberField();

			public Factor()
			{
				cbFunction.setLocation(0, 0);
				cbFunction.setAnchor(5);
				cbFunction.setWidth(170);
				cbFunction.setLabel(null);
				add(cbFunction);

				cbValue.setLocation(0, cbFunction.getBottom() + 5);
				cbValue.setAnchor(5);
				cbValue.setWidth(cbFunction.getWidth());
				cbValue.setDataType(AppDataTypes.get(AppDouble.class));
				cbValue.setLabel(null);
				add(cbValue);

				setAnchor(5);

				AppComboBoxField.ListItem multiply = new AppComboBoxField.ListItem(AppUIManager
						.getLabelText(281484014256140L), new AppOID(2L));
				AppComboBoxField.ListItem divide = new AppComboBoxField.ListItem(AppUIManager
						.getLabelText(281484014256139L), new AppOID(1L));
				cbFunction.setListItems(new AppComboBoxField.ListItem[] { multiply, divide });

				// The first item, multiply, is selected so getFunction has a value before any
				// setting is loaded.
				cbFunction.selectFirstItem();
			}

			public void setFactor(double factor)
			{
				cbValue.setValue(new Double(factor));
			}

			/**
			 * An empty number field reads as 0.
			 */
			public double getFactor()
			{
				Double f = cbValue.getValueAsDouble();
				if (f == null)
					return 0;
				return f.doubleValue();
			}

			public void setFunction(long functionID)
			{
				cbFunction.setValue(new AppOID(functionID));
			}

			public long getFunction()
			{
				return cbFunction.getValueAsOID().longValue();
			}

			/**
			 * Passes the enabled state to both inner fields.
			 */
			public void setEnabled(boolean enabeld)
			{
				cbFunction.setEnabled(enabeld);
				cbValue.setEnabled(enabeld);
			}
		}

	}
	
}
