/*
 * Builds a two-page settings sheet for reporting. The first page shows all report entities in a
 * grid, holds one boolean setting, and offers three actions. These are a server-side recalculation
 * of aggregated data, a server-side rebuild of reporting views, and a local preview of an
 * object-model report. The second page stacks six ItemSettings controls, each bound to three
 * general settings that init loads and save writes. Both pages read AppGeneralSettings while they
 * are being built, so the sheet's constructor reinitializes those settings before it adds either
 * page.
 */
package com.hp.itsm.common.ui;

import com.hp.ifc.da.ps.IAppCreateReportingViews;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppTimeZoneInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppExtenderInfo;
import com.hp.ifc.ui.AppProgressBox;
import com.hp.ifc.ui.AppPropertyGroup;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppAbstractEntitySetRefField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppDateTimeField;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.ui.fld.AppRadioButtonField;
import com.hp.ifc.ui.print.AppAbstractReport;
import com.hp.ifc.ui.print.AppObjectModelReport;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.srv.reports.ps.IReportingManager;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;

/**
 * Hosts GeneralPage and Settings as its two pages and disables auditing through shouldAudit.
 */
public class UIReportSettingsPropertySheet extends AppPropertySheet
{
  /**
   * Static nested page, so it receives the owning sheet explicitly and uses it for help IDs,
   * repainting and saving during the refresh action.
   */
  static class GeneralPage implements IAppPropertyPage
  {  
    private final AppGridPaneField oReports;
    private final AppBooleanField bEnableOnSave;
    private final AppButton bGenerateReportingViews;
    private final AppButton bGenerateDataDictionary;
    private final AppButton bRefreshAggregatedData;
    
    /**
     * Set by init and shown in the grid; apply writes it back only when it reports changes, and
     * init replaces it after a refresh.
     */
    private IAppEntitySet esReports;
    final UIReportSettingsPropertySheet propertySheet;
    
    public void init()
    {
      // Depends on the grid's entity info, which the constructor sets before calling init; calling
      // init before that assignment would have no entity type to query.
      IAppViewInfo aviAllEntities = AppDataViewManager.getDefaultView(((AppAbstractEntitySetRefField)oReports).getEntityInfo());
      esReports = AppUIManager.getEntityHome(((AppAbstractEntitySetRefField)oReports).getEntityInfo().getID())
                                                        .find(aviAllEntities.toAttributeSelection(), new AppWhere());
      oReports.setValue(esReports);      
      // The same setting ID is written back by apply, so this checkbox round-trips a single
      // boolean setting.
      bEnableOnSave.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281483589451778L)));
    }
    
    public Control[] getControls()
    {
      return new Control[] { oReports, bEnableOnSave, bGenerateReportingViews, bGenerateDataDictionary, bRefreshAggregatedData };
    }
    
    public String getText()
    {
      return AppUIManager.getLabelText(244514824L);
    }
    
    /**
     * Builds and lays out the controls and then loads data. Click handlers are bound by method
     * name through EventHandler(this, "..."), so renaming refreshAggregatedData,
     * generateReportingViews or generateDataDictionary requires changing these strings too.
     */
    GeneralPage(UIReportSettingsPropertySheet propsheet)
    {
      propertySheet = propsheet;
      
      oReports = new AppGridPaneField();
      bEnableOnSave = new AppBooleanField();
      bGenerateReportingViews = new AppButton();
      bGenerateDataDictionary = new AppButton();
      bRefreshAggregatedData = new AppButton();
      
      // oReports
      oReports.setText(AppUIManager.getCaptionText(281483244011585L, false));
      oReports.setLocation(5, 5);
      // The grid is 40 pixels narrower than the sheet and 320 high, ending at y=325; the checkbox
      // below it starts at y=340.
      oReports.setSize(propsheet.getWidth() - 40, 320);
      oReports.setAnchor(5);
      AppEntityInfo eii = AppObjectModel.getEntityInfo(new AppOID(281482598023170L));
      ((AppAbstractEntitySetRefField)oReports).setEntityInfo(eii);
      // Of the seven button flags, only the third is turned on for this grid.
      oReports.setButtonsVisible(false, false, true, false, false, false, false);
      propertySheet.setWhatsThisHelpID(oReports, 281483625562120L);

      // enable on save
      bEnableOnSave.setText(AppUIManager.getCaptionText(281483589451779L, false));
      bEnableOnSave.setLocation(5, 340);
      bEnableOnSave.setWidth(oReports.getWidth());
      bEnableOnSave.setAnchor(5);
      bEnableOnSave.setRequired(true);
      propertySheet.setWhatsThisHelpID(bEnableOnSave, 281483625562119L);

      // bRefreshAggregatedData    
      bRefreshAggregatedData.setText(AppUIManager.getLabelText(281483244011584L) + "...");
      bRefreshAggregatedData.setWidth(250);
      // Buttons form a column that starts at y=370; each following button is placed 5 pixels below
      // the previous button's bottom.
      bRefreshAggregatedData.setLocation(5, 370);
      bRefreshAggregatedData.addOnClick(new EventHandler(this, "refreshAggregatedData"));
      propertySheet.setWhatsThisHelpID(bRefreshAggregatedData, 281483625562121L);
  
      // bGenerateReportingViews
      bGenerateReportingViews.setText(AppUIManager.getLabelText(281481458417671L) + "...");
      bGenerateReportingViews.setWidth(250);
      bGenerateReportingViews.setLocation(5, bRefreshAggregatedData.getBottom() + 5);
      bGenerateReportingViews.addOnClick(new EventHandler(this, "generateReportingViews"));
      propertySheet.setWhatsThisHelpID(bGenerateReportingViews, 281481458417668L);
      
      // bGenerateDataDictionary    
      bGenerateDataDictionary.setText(AppUIManager.getLabelText(281481806282901L));
      bGenerateDataDictionary.setWidth(250);
      bGenerateDataDictionary.setLocation(5, bGenerateReportingViews.getBottom() + 5);
      bGenerateDataDictionary.addOnClick(new EventHandler(this, "generateDataDictionary"));
      propertySheet.setWhatsThisHelpID(bGenerateDataDictionary, 281481806282905L);
      
      // Runs last, after the grid's entity info has been assigned.
      init();      
    }

    /**
     * Saves the checkbox setting unconditionally, then the report entity set only if it changed;
     * always returns true.
     */
    public boolean apply()
    {
       AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281483589451778L, ((Boolean)bEnableOnSave.getValueAsBoolean()).booleanValue());
       if (esReports.isChanged())
         esReports.saveChanges();

       return true;
    }
    
    /**
     * Cached on first use by the conditional expression in refreshAggregatedData; because it is
     * static, all pages share it.
     */
    private static Class reportingManagerClass;
    
    /**
     * Runs only when the date dialog returns 1. It shows a progress box and a wait cursor, saves
     * the sheet, and then asks the reporting manager to recalculate. It then reloads the general
     * settings and this page. Errors go to an error box, and the finally block always closes the
     * progress box and restores the cursor.
     */
    private void refreshAggregatedData(Object sender, Event e)
    {
      ConfirmAnalyzedDataDialog dlgConfirmParams = new ConfirmAnalyzedDataDialog(this);
      if (dlgConfirmParams.showDialog() == 1)
      {
            Cursor crsrOld = AppCursor.getCurrent();
            AppProgressBox boxProgress = new AppProgressBox("FILECOPY.AVI");        
            try
            {
              ((Control)propertySheet).update();
              Cursor.WAIT.setCurrent();
              
              boxProgress.setLocation(7, 50);        
              boxProgress.setShowProgressBar(false);      
              boxProgress.setProgressText(AppUIManager.getLabelText(281483244011584L));
              boxProgress.show();
              // Pumps pending messages so the progress box is drawn before the blocking server
              // call.
              Application.doEvents();
            
              // Loads the interface class by name only once and caches it; proxyOf's result is
              // cast to that interface.
              IReportingManager rmReportingManager = (IReportingManager)AppORB.proxyOf(reportingManagerClass != null ? reportingManagerClass : (reportingManagerClass = classForName("com.hp.itsm.srv.reports.ps.IReportingManager")));           
                
              propertySheet.save();         
              // Sets the wait cursor again after the sheet is saved, so it is in place for the
              // recalculation call.
              Cursor.WAIT.setCurrent();
               
              // getDate returns null when the all-data option is chosen, so calculateReports
              // receives null in that case.
              rmReportingManager.calculateReports(dlgConfirmParams.getDate());
              // Reinitializing the settings first lets init read the values the recalculation may
              // have changed, for both the grid and the checkbox.
              AppGeneralSettings.initialize(true);
              init();
            }
            catch (Throwable t)
            {
              AppUIManager.showErrorBox(t);
            }      
            finally
            {
              boxProgress.close();
              crsrOld.setCurrent();
            }
      }
      
      // Disposed whether the dialog was confirmed or cancelled.
      dlgConfirmParams.dispose();  
      dlgConfirmParams = null;
    }
    
    
    /**
     * Two radio options and a date field. Both radio buttons share one change handler that enables
     * the date field only while the modified-after option is selected; that option starts
     * selected.
     */
    private static class ConfirmAnalyzedDataDialog extends AppDialog
    {
        final GeneralPage page;
        private final AppRadioButtonField allData;
        private final AppRadioButtonField modifiedInsertAfter;
        private final AppDateTimeField oLastRefreshAnalyzedData;
        
        
        public ConfirmAnalyzedDataDialog(GeneralPage parent)
        {
           page = parent;
           
           allData = new AppRadioButtonField();
           modifiedInsertAfter = new AppRadioButtonField();
           oLastRefreshAnalyzedData = new AppDateTimeField();
           
           setHelpContextID(51);
           setResizable(false);
           setSize(400, 150);
           
           allData.setText(281483300896770L);
           allData.setWidth(180);
           allData.setLocation(10, 20);
           allData.setValue(Boolean.FALSE);
           add(allData);
           
           modifiedInsertAfter.setText(281483300896771L);
           modifiedInsertAfter.setWidth(allData.getWidth());
           // The second radio sits 15 pixels below the first; the date field is placed 10 pixels
           // to its right, aligned to its top.
           modifiedInsertAfter.setLocation(10, allData.getBottom() + 15);
           modifiedInsertAfter.setValue(Boolean.TRUE);
           add(modifiedInsertAfter);
           
           modifiedInsertAfter.addOnValueChanged(new EventHandler(this, "modifiedInsertChanged"));
           allData.addOnValueChanged(new EventHandler(this, "modifiedInsertChanged"));
           
           oLastRefreshAnalyzedData.setLabel(null);
           oLastRefreshAnalyzedData.setLocation(modifiedInsertAfter.getRight() + 10, modifiedInsertAfter.getTop());
           oLastRefreshAnalyzedData.setWidth(180);
           oLastRefreshAnalyzedData.setRequired(true);
           add(oLastRefreshAnalyzedData);
           
           
           // The stored setting is read as a double. Any value of zero or below leaves the field
           // empty, for example 0 becomes null, while a positive value is shown as is.
           double dblLastRefreshAnalyzedData = AppGeneralSettings.getValueAsDouble(281483292377090L);
           Double dlgValue = dblLastRefreshAnalyzedData > 0 ? new Double(dblLastRefreshAnalyzedData) : null;
           oLastRefreshAnalyzedData.setValue(dlgValue);
           
           setIcon("ReportSettings");
           setText(AppUIManager.getSession().getDictionary().getMessageText(281483300896778L));
        }
        
        private void modifiedInsertChanged(Object sender, Event e)
        {
           // Keeps the date field's enabled state in step with the modified-after radio on every
           // change to either button.
           oLastRefreshAnalyzedData.setEnabled(modifiedInsertAfter.getValueAsBoolean());           
        }
        
        public Double getDate()
        {
           // Returns the field's Double only when modified-after is selected, otherwise null. For
           // example, if modified-after is true and the field holds 2.5, the result is 2.5; if it
           // is false, the result is null whatever the field holds.
           return ((Boolean)modifiedInsertAfter.getValue()).booleanValue() ? (Double)oLastRefreshAnalyzedData.getValue() : null;
        }        
    }
    
    private static Class createReportingViewsClass;
    
    /**
     * Two gates must pass: the dialog must return 1 and the message box must return 6. The remote
     * service is then called with the session locale, the chosen time zone and three naming flags.
     * Errors are shown in an error box, and the cursor and progress box are restored in finally.
     */
    private void generateReportingViews(Object sender, Event e)
    {
        TimeZoneDialog dlgTimeZone = new TimeZoneDialog(this);
        if (dlgTimeZone.showDialog() == 1)
        {
          if (AppUIManager.showMessageBox(281481458417665L, 281479655129090L, 4) == 6)
          {
            Cursor crsrOld = AppCursor.getCurrent();
            AppProgressBox boxProgress = new AppProgressBox("FILECOPY.AVI");
            
            try
            {
              ((Control)propertySheet).update();
              Cursor.WAIT.setCurrent();
              
              boxProgress.setLocation(7, 50);        
              boxProgress.setShowProgressBar(false);      
              boxProgress.setProgressText(AppUIManager.getLabelText(281481458417671L));      
              boxProgress.show();
              Application.doEvents();
                
              IAppCreateReportingViews cssViews = (IAppCreateReportingViews)AppORB.proxyOf(createReportingViewsClass != null ? createReportingViewsClass : (createReportingViewsClass = classForName("com.hp.ifc.da.ps.IAppCreateReportingViews")));
                      
              // Java evaluates arguments left to right, so the three getters save their flag
              // settings in that order before the remote call runs. The flags therefore persist
              // even if the call throws, but they are not saved if either gate is declined.
              cssViews.createReportingViews(AppUIManager.getSession().getLocale(), dlgTimeZone.getTimezone(), dlgTimeZone.getUseLanguageIdInViewName(), dlgTimeZone.getUseLocalizedViewName(), dlgTimeZone.getUseLocalizedColumnName());
              
            }
            catch (Throwable t)
            {
                AppUIManager.showErrorBox(t);
            }
            finally
            {
              boxProgress.close();
              crsrOld.setCurrent();
            }
          }
        }
                
        dlgTimeZone.dispose();  
        dlgTimeZone = null;
    }
    
    /**
     * Collects the time zone and three view-naming flags for generateReportingViews. Each flag is
     * preloaded from a general setting, and its getter writes that same setting back.
     */
    private static class TimeZoneDialog extends AppDialog
    {
      final GeneralPage page;
      
      private AppComboBoxField timezones;
      
      private AppBooleanField oUseLanguageIdInViewName;
      private AppBooleanField oUseLocalizedViewName;
      private AppBooleanField oUseLocalizedColumnName;
      
      
      
      public TimeZoneDialog(GeneralPage parent)
      {
        page = parent;        
        setHelpContextID(51);
        
        setSize(300, 240);
        
        AppStaticText title = new AppStaticText(281484050760415L);
        title.setAnchor(13);
        title.setLocation(10, 10);
        // The title spans the dialog width minus 20, so 300 becomes 280; the fields below copy
        // that width and are stacked 5 or 10 pixels apart.
        title.setSize(this.getWidth() - 20, 50);
        add(title);
        
        timezones = new AppComboBoxField();
        timezones.setLocation(title.getLeft(), title.getBottom() + 5);
        timezones.setLabel(null);
        timezones.setWidth(title.getWidth());
        timezones.setAnchor(13);
        ((AppAbstractEntityRefField)timezones).setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(2690908176L)));
        // Preselects the time zone entity that matches the current time zone ID.
        timezones.setValue(AppTimeZoneInfo.getTimeZoneID(AppTimeZone.getCurrentID()));  
        timezones.setText(281480856141827L);
        timezones.setRequired(true);
        add(timezones);
        
        oUseLanguageIdInViewName = new AppBooleanField();
        oUseLanguageIdInViewName.setLocation(timezones.getLeft(), timezones.getBottom() + 10);
        oUseLanguageIdInViewName.setWidth(timezones.getWidth());
        oUseLanguageIdInViewName.setAnchor(13);
        oUseLanguageIdInViewName.setText(281478668681293L);
        oUseLanguageIdInViewName.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478668681292L)));
        add(oUseLanguageIdInViewName);

        oUseLocalizedViewName = new AppBooleanField();
        oUseLocalizedViewName.setLocation(oUseLanguageIdInViewName.getLeft(), oUseLanguageIdInViewName.getBottom() + 10);
        oUseLocalizedViewName.setWidth(oUseLanguageIdInViewName.getWidth());
        oUseLocalizedViewName.setAnchor(13);
        oUseLocalizedViewName.setText(281478668747195L);
        oUseLocalizedViewName.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478668747194L)));
        add(oUseLocalizedViewName);        
        
        oUseLocalizedColumnName = new AppBooleanField();
        oUseLocalizedColumnName.setLocation(oUseLocalizedViewName.getLeft(), oUseLocalizedViewName.getBottom() + 10);
        oUseLocalizedColumnName.setWidth(oUseLocalizedViewName.getWidth());
        oUseLocalizedColumnName.setAnchor(13);
        oUseLocalizedColumnName.setText(281478668747199L);
        oUseLocalizedColumnName.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478668747198L)));
        add(oUseLocalizedColumnName);
        
        
        setIcon("ReportSettings");
        setBorderStyle(4);        
        setText(AppUIManager.getCaptionText(281481458417671L, false));
      }
      
      
      /**
       * The getter has a side effect: it saves the checkbox into its setting before returning it,
       * so any call persists the value.
       */
      public boolean  getUseLanguageIdInViewName()
      {
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478668681292L, ((Boolean)oUseLanguageIdInViewName.getValueAsBoolean()).booleanValue());
        
        return oUseLanguageIdInViewName.getValueAsBoolean();
      }
      
      public boolean  getUseLocalizedViewName()
      {
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478668747194L, ((Boolean)oUseLocalizedViewName.getValueAsBoolean()).booleanValue());
        
        return oUseLocalizedViewName.getValueAsBoolean();
      }
      
      
      public AppOID  getTimezone()
      {
        // Returns whatever the combo holds, cast to AppOID.
        return (AppOID)timezones.getValue();
      }
      
      
      public boolean  getUseLocalizedColumnName()
      {
        AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478668747198L, ((Boolean)oUseLocalizedColumnName.getValueAsBoolean()).booleanValue());
        
        return oUseLocalizedColumnName.getValueAsBoolean();
      }
    }
    
    
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError. Callers can then use
     * it inside a conditional expression, and their catch (Throwable) blocks still report it.
     */
    private static Class classForName(String className)
    {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
    }
    
    
    
    /**
     * Runs without a confirmation step or progress box. It shows a wait cursor, builds an
     * object-model report titled from the dictionary and previews it, reporting any error and
     * always restoring the cursor.
     */
    private void generateDataDictionary(Object sender, Event e)
    {
      Cursor crsrOld = AppCursor.getCurrent();
      
      try
      {
        Cursor.WAIT.setCurrent();
        
        AppAbstractReport report = new AppObjectModelReport();
        report.setTitle(AppDictionary.getInstance().getLabelText(281484647400160L));      
        report.preview();      
      }
      catch (Throwable t)
      {
        AppUIManager.showErrorBox(t);
      }
      finally
      {
        crsrOld.setCurrent();
      }
    }   
  }
  
  /**
   * Inner class, so it uses the enclosing sheet's width and setWhatsThisHelpID. Its six item
   * groups are stacked top to bottom, each starting at the previous one's bottom, and they share
   * one help ID.
   */
  class Settings implements IAppPropertyPage
  {     
    private ItemSettings itemSettingsServicecall;
    private ItemSettings itemSettingsProblem;
    private ItemSettings itemSettingsChange;
    private ItemSettings itemSettingsIncident;
    private ItemSettings itemSettingsWorkorder;
    private ItemSettings itemSettingsProject;
    
    public Control[] getControls()
    {
      return new Control[] { itemSettingsServicecall, itemSettingsProblem, itemSettingsChange, itemSettingsIncident, itemSettingsWorkorder, itemSettingsProject };
    }
    
    public String getText()
    {
      return AppUIManager.getLabelText(281483625562136L);
    }
      
    Settings()
    {
      // Arguments are the item class ID and status class ID, then the enable, accepted-status and
      // solved-status setting IDs.
      itemSettingsServicecall = new ItemSettings(563019801L, 606535725L, 281483242307586L, 281483244011522L, 281483244011527L);
      itemSettingsServicecall.setLocation(0, 0);
      // Every group is 30 pixels narrower than the sheet; the others copy this width.
      itemSettingsServicecall.setWidth(UIReportSettingsPropertySheet.this.getWidth() - 30);
      setWhatsThisHelpID(itemSettingsServicecall, 281483625562122L);
      
      itemSettingsProblem = new ItemSettings(717488173L, 717488236L, 281483242307591L, 281483244011532L, 281483244011537L);
      itemSettingsProblem.setLocation(itemSettingsServicecall.getLeft(), itemSettingsServicecall.getBottom());
      itemSettingsProblem.setWidth(itemSettingsServicecall.getWidth());
      setWhatsThisHelpID(itemSettingsProblem, 281483625562122L);
      
      itemSettingsChange = new ItemSettings(724041768L, 724041777L, 281483242307596L, 281483244011542L, 281483244011547L);
      itemSettingsChange.setLocation(itemSettingsServicecall.getLeft(), itemSettingsProblem.getBottom());
      itemSettingsChange.setWidth(itemSettingsServicecall.getWidth());
      setWhatsThisHelpID(itemSettingsChange, 281483625562122L);
      
      itemSettingsIncident = new ItemSettings(743309320L, 743309330L, 281483242307601L, 281483244011552L, 281483244011557L);
      itemSettingsIncident.setLocation(itemSettingsServicecall.getLeft(), itemSettingsChange.getBottom());
      itemSettingsIncident.setWidth(itemSettingsServicecall.getWidth());
      setWhatsThisHelpID(itemSettingsIncident, 281483625562122L);
      
      itemSettingsWorkorder = new ItemSettings(556859410L, 854589446L, 281483242307606L, 281483244011562L, 281483244011567L);
      itemSettingsWorkorder.setLocation(itemSettingsServicecall.getLeft(), itemSettingsIncident.getBottom());
      itemSettingsWorkorder.setWidth(itemSettingsServicecall.getWidth());
      setWhatsThisHelpID(itemSettingsWorkorder, 281483625562122L);    
      
      itemSettingsProject = new ItemSettings(281478598230022L, 281478598230027L, 281483242307611L, 281483244011572L, 281483244011577L);
      itemSettingsProject.setLocation(itemSettingsServicecall.getLeft(), itemSettingsWorkorder.getBottom());
      itemSettingsProject.setWidth(itemSettingsServicecall.getWidth());
      setWhatsThisHelpID(itemSettingsProject, 281483625562122L);    
      init();
    }
    
    /**
     * Writes all six groups unconditionally, with no change check, and always returns true.
     */
    public boolean apply()
    {
      itemSettingsServicecall.save();
      itemSettingsProblem.save();
      itemSettingsChange.save();
      itemSettingsIncident.save();
      itemSettingsWorkorder.save();
      itemSettingsProject.save();
      return true;
    }
        
    /**
     * Reloads all six groups from the general settings; the constructor calls this once the groups
     * exist.
     */
    public void init()
    {
      itemSettingsServicecall.init();
      itemSettingsProblem.init();
      itemSettingsChange.init();
      itemSettingsIncident.init();
      itemSettingsWorkorder.init();
      itemSettingsProject.init();
    }
  }
  
  /**
   * A control whose property-group checkbox holds the enable flag and whose two combos hold status
   * references. All three are tied to the setting IDs given to the constructor.
   */
  protected static class ItemSettings extends Control
  {
    private final AppPropertyGroup pgItemSettings;
  
    private final AppComboBoxField oStatusAccepted;
    private final AppComboBoxField oStatusSolved;
    
    /**
     * Fixed per instance; init reads these IDs and save writes the same ones.
     */
    private final long ENABLE_REPORT_SETTING;
    private final long ACCEPTED_STATUS_SETTING;
    private final long SOLVED_STATUS_SETTING;
    
    /**
     * Values last loaded by init; save writes the current control values and does not read these
     * fields.
     */
    private boolean m_bOrgValueChecked;
    private AppOID  m_oidOrgValueAccepted;
    private AppOID  m_oidOrgValueSolved;
    
    public ItemSettings(long ITEMCLASSID, long STATUSCLASSID, long ENABLERSETTING, long ACCEPTEDSTATUSSETTING, long SOLVEDSTATUSSETTING)
    {
      ENABLE_REPORT_SETTING = ENABLERSETTING;
      ACCEPTED_STATUS_SETTING = ACCEPTEDSTATUSSETTING;
      SOLVED_STATUS_SETTING = SOLVEDSTATUSSETTING;
      
      // Get the class icon and name to use for the group      
      AppEntityInfo entityInfo = AppObjectModel.getEntityInfo(new AppOID(ITEMCLASSID));
      
      pgItemSettings = new AppPropertyGroup(entityInfo.getText(),
                                                              AppUIManager.getIcon(entityInfo.getIconName()),
                                                              0L, 0L);
      pgItemSettings.setLocation(0, 0);
      pgItemSettings.setShowCheckBox(true);
      pgItemSettings.setHeight(75);
      // Takes the control's width at construction, before the caller calls setWidth; the combo's
      // getWidth()/4 is computed at that same point.
      pgItemSettings.setWidth(getWidth());
      pgItemSettings.setAnchor(13);
      add(pgItemSettings);
      
      oStatusAccepted = new AppComboBoxField();
      oStatusAccepted.setText(AppUIManager.getCaptionText(281483244011582L, false));
      ((AppAbstractEntityRefField)oStatusAccepted).setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(STATUSCLASSID)));
      oStatusAccepted.setLocation(0, 0);
      oStatusAccepted.setWidth(getWidth()/4);
      oStatusAccepted.setAnchor(13);
      pgItemSettings.add(oStatusAccepted);
          
      oStatusSolved = new AppComboBoxField();
      oStatusSolved.setText(AppUIManager.getCaptionText(281483244011583L, false));
      ((AppAbstractEntityRefField)oStatusSolved).setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(STATUSCLASSID)));
      oStatusSolved.setLocation(oStatusAccepted.getLeft(), oStatusAccepted.getBottom() + 5);
      oStatusSolved.setWidth(oStatusAccepted.getWidth());
      pgItemSettings.add(oStatusSolved);
      
      // Matches the group's 75-pixel height, so Settings' getBottom-based stacking places each
      // group directly below the previous one.
      setHeight(75);
      
    }  
    
    public void save()
    {
       // Saves the group's checked state and the OIDs currently held by both combos, whatever they
       // are.
       AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), ENABLE_REPORT_SETTING, pgItemSettings.getChecked());
       AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), ACCEPTED_STATUS_SETTING, ((AppAbstractEntityRefField)oStatusAccepted).getValueAsOID());
       AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), SOLVED_STATUS_SETTING, ((AppAbstractEntityRefField)oStatusSolved).getValueAsOID());
    }
    
    
    public void init()
    {
      m_bOrgValueChecked = AppGeneralSettings.getValueAsBoolean(ENABLE_REPORT_SETTING);
      pgItemSettings.setChecked(m_bOrgValueChecked);
      
      m_oidOrgValueAccepted = AppGeneralSettings.getValueAsOID(ACCEPTED_STATUS_SETTING);
      ((AppAbstractDataField)oStatusAccepted).setValue(m_oidOrgValueAccepted);
      
      m_oidOrgValueSolved = AppGeneralSettings.getValueAsOID(SOLVED_STATUS_SETTING);
      ((AppAbstractDataField)oStatusSolved).setValue(m_oidOrgValueSolved);
    }
    
  }
  
  /**
   * Settings are reinitialized before either page is created, because both page constructors call
   * init, which reads AppGeneralSettings. The client area grows by 70 pixels, and the pages are
   * added General first, then Settings.
   */
  public UIReportSettingsPropertySheet()
  {
    AppGeneralSettings.initialize( true );
    
    setText(AppUIManager.getLabelText(281479487553541L));
    
    setClientSize(getClientSize().x, getClientSize().y + 70);
    
    this.setHelpButton(true);
    add(new GeneralPage(this));
    add(new Settings());
    
    setHelpContextID(51);
  }
  
  /**
   * Applies the pages by triggering the Apply button handler.
   */
  public void apply()
  {
	  // Routes through the base Apply button handler with an empty event rather than calling the
	  // pages directly.
	  onApplyClick( Event.EMPTY );
  }
  

  /**
   * Auditing is turned off for this sheet, although getAuditSetting still names a setting.
   */
  @Override
  protected boolean shouldAudit()
  {
    return false;
  }
  
  @Override
  protected AppOID getAuditSetting()
  {
    return AppAudit.ReportSettingsSetting;
  }

  /**
   * Describes this sheet for extender registration. The description and getLabelID use the same
   * label ID, and the icon name matches the dialogs' icon.
   */
  public static class ExtenderInfo extends AppExtenderInfo
  {
  	private static Class propertySheetClass;
    public String getDescription()
    {
      return AppUIManager.getLabelText(281479487553541L);
    }
    
    public long getLabelID()
    {
      return 281479487553541L;
    }
  
    public String getIconName()
    {
      return "ReportSettings";
    }
  
    public Class getExtenderClass()
    {
    	// Loads the sheet class by name on first call and returns the cached static value
    	// afterwards.
    	if (propertySheetClass != null)
	    return propertySheetClass;
    	else
    	{
	    	String uiReportSettingsPropertySheet = "com.hp.itsm.common.ui.UIReportSettingsPropertySheet";
	    	propertySheetClass = classForName( uiReportSettingsPropertySheet );
	    	return propertySheetClass;
    	}
    }
    
    /**
     * ExtenderInfo's own copy, which behaves the same as GeneralPage's: a missing class becomes
     * NoClassDefFoundError.
     */
    private static Class classForName(String className)
    {
      try
      {
        return Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
        throw new NoClassDefFoundError(cnfe.getMessage());
      }
    }
  }
  
}
