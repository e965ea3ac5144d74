/*
 * Builds a property page of application-wide settings: a hostname memo, six checkboxes, a group of
 * three radio buttons for planning calculation, and a group of notification options with a person
 * picker. The constructor lays the controls out top to bottom using a running vertical offset. It
 * ends by calling init, which reads each stored value from AppGeneralSettings into its control.
 * apply writes the same values back under matching setting keys through the current session and
 * shows any failure in an error box. The three notification checkboxes share one change handler,
 * which enables the person picker only while at least one of them is checked.
 */
package com.hp.itsm.common.ui;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.cpl.ald.AppViewListField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppMemoField;
import com.hp.ifc.ui.fld.AppRadioButtonField;
import com.hp.ifc.util.AppIntList;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Point;

public final class UIGeneralSettings
   implements IAppPropertyPage
{
   // attributes
   private final AppBooleanField oHierarchicalCallerSearch = new AppBooleanField();
   private final AppBooleanField oAutomaticServiceQuickFind = new AppBooleanField();
   private final AppBooleanField oTimeDependencies = new AppBooleanField();
   private final AppBooleanField oUniqueSearchCodeCI = new AppBooleanField();
   private final AppMemoField oSPServerHostname = new AppMemoField();
   private final AppRadioButtonField oUse24X7Calendar = new AppRadioButtonField();
   private final AppRadioButtonField oUseServiceLevel = new AppRadioButtonField();
   private final AppRadioButtonField oUseOpeningHours = new AppRadioButtonField();
   private final GroupBox oPlanningCalculation = new GroupBox();
   private final AppBooleanField oAcceptAssignmentAutomatically = new AppBooleanField();
   private final AppBooleanField oAllowUpdateCIFromWorkorder = new AppBooleanField();
   private final AppBooleanField oNotifyWhenOpened = new AppBooleanField();
   private final AppBooleanField oNotifyWhenEdited = new AppBooleanField();
   private final AppBooleanField oShowUsageStatusBar = new AppBooleanField();
   /**
    * Person picker whose list gets a blank first entry, so the stored setting can refer to no
    * person at all.
    */
   private final AppViewListField oPersonsDetails = new AppViewListField()
   {
      // The base fill runs first and the blank item is inserted afterwards at index 0, so it ends
      // up at the top of the filled list.
      protected void fillListBox()
      {
         super.fillListBox();
         // allow an empty selection
         ((ComboBox) getDelegate()).insertItem(0, "");
      }
   };
   private final GroupBox oUserNotification = new GroupBox();

   /**
    * Lists only the top-level controls. The three radio buttons and the four notification controls
    * are left out because they become children of the two group boxes through setNewControls.
    */
   public Control[] getControls()
   {
      return new Control[] {oSPServerHostname, oTimeDependencies, oAutomaticServiceQuickFind,
                            oHierarchicalCallerSearch, oUniqueSearchCodeCI, oPlanningCalculation,
                            oAcceptAssignmentAutomatically, oAllowUpdateCIFromWorkorder, oUserNotification};
   }

   /**
    * Positions every control with absolute coordinates. Controls inside a group box are placed
    * relative to that box, and each box's height is derived from the bottom of its last child.
    */
   public UIGeneralSettings(AppPropertySheet sheet)
   {
      final int TOP = 13;
      final int LEFT = 10;
      final int LABEL_HEIGHT = 23;
      final int RADIO_BUTTON_HEIGHT = 16;
      final int VSPACER = 5;
      final int MARGIN = 7;
      final int RADIO_BORDER = 15;
      // Shared size, 370 wide and 17 high, for each control in the notification group.
      final Point UAL_SIZE = new Point(370, 17);

      // iTop is the running y offset for top-level controls. Each section adds its height plus
      // spacing before the next section is placed.
      int iTop = TOP, iLeft = LEFT;

      // service provider hostname
      oSPServerHostname.setText(AppUIManager.getCaptionText(281484601720836L, false));
      oSPServerHostname.setLocation(iLeft, iTop);
      // With LEFT 10 and RADIO_BORDER 15, each full-width control is PAGESIZE.x - 25 wide, leaving
      // a right border.
      oSPServerHostname.setWidth(PAGESIZE.x - LEFT - RADIO_BORDER);
      oSPServerHostname.setAnchor(5);
      oSPServerHostname.setRequired(false);
      oSPServerHostname.setMaxLength(255);
      // The memo field gets a fixed 90 pixels, so the first checkbox lands at y = 13 + 90 = 103.
      iTop += 90;

      // hierarchical caller search
      oHierarchicalCallerSearch.setText(AppUIManager.getCaptionText(281478302007297L, false));
      oHierarchicalCallerSearch.setLocation(iLeft, iTop);
      oHierarchicalCallerSearch.setHeight(RADIO_BUTTON_HEIGHT);
      oHierarchicalCallerSearch.setWidth(PAGESIZE.x - LEFT - RADIO_BORDER);
      oHierarchicalCallerSearch.setAnchor(5);
      oHierarchicalCallerSearch.setRequired(true);
      sheet.setWhatsThisHelpID(oHierarchicalCallerSearch, 281478303907919L);
      // Each checkbox row advances by 16 + 5 = 21. The six rows sit at 103, 124, 145, 166, 187 and
      // 208, which leaves iTop at 229 for the planning group.
      iTop += RADIO_BUTTON_HEIGHT + VSPACER;

      // automatic Service Quick Find
      oAutomaticServiceQuickFind.setText(AppUIManager.getCaptionText(281478303907923L, false));
      oAutomaticServiceQuickFind.setLocation(iLeft, iTop);
      oAutomaticServiceQuickFind.setHeight(RADIO_BUTTON_HEIGHT);
      oAutomaticServiceQuickFind.setWidth(PAGESIZE.x - LEFT - RADIO_BORDER);
      oAutomaticServiceQuickFind.setAnchor(5);
      oAutomaticServiceQuickFind.setRequired(true);
      sheet.setWhatsThisHelpID(oAutomaticServiceQuickFind, 281478303907921L);
      iTop += RADIO_BUTTON_HEIGHT + VSPACER;

      // time dependencies
      oTimeDependencies.setText(AppUIManager.getCaptionText(281479366180867L, false));
      oTimeDependencies.setLocation(iLeft, iTop);
      oTimeDependencies.setHeight(RADIO_BUTTON_HEIGHT);
      oTimeDependencies.setWidth(PAGESIZE.x - LEFT - RADIO_BORDER);
      oTimeDependencies.setAnchor(5);
      oTimeDependencies.setRequired(true);
      sheet.setWhatsThisHelpID(oTimeDependencies, 281479539654657L);
      iTop += RADIO_BUTTON_HEIGHT + VSPACER;

      // unique search code for configuration items
      oUniqueSearchCodeCI.setText(AppUIManager.getCaptionText(281480808759301L, false));
      oUniqueSearchCodeCI.setLocation(iLeft, iTop);
      oUniqueSearchCodeCI.setHeight(RADIO_BUTTON_HEIGHT);
      oUniqueSearchCodeCI.setWidth(PAGESIZE.x - LEFT - RADIO_BORDER);
      oUniqueSearchCodeCI.setAnchor(5);
      oUniqueSearchCodeCI.setRequired(true);
      sheet.setWhatsThisHelpID(oUniqueSearchCodeCI, 281480823963837L);
      iTop += RADIO_BUTTON_HEIGHT + VSPACER;

      // allow updating of CIs from work order
      oAllowUpdateCIFromWorkorder.setText(AppUIManager.getCaptionText(281485924565317L, false));
      oAllowUpdateCIFromWorkorder.setLocation(iLeft, iTop);
      oAllowUpdateCIFromWorkorder.setHeight(RADIO_BUTTON_HEIGHT);
      oAllowUpdateCIFromWorkorder.setWidth(PAGESIZE.x - LEFT - RADIO_BORDER);
      oAllowUpdateCIFromWorkorder.setAnchor(5);
      oAllowUpdateCIFromWorkorder.setRequired(true);
      sheet.setWhatsThisHelpID(oAllowUpdateCIFromWorkorder, 281485924565319L);
      iTop += RADIO_BUTTON_HEIGHT + VSPACER;

      // Accept assignment automatically
      oAcceptAssignmentAutomatically.setText(AppUIManager.getCaptionText(281476945281102L, false));
      oAcceptAssignmentAutomatically.setLocation(iLeft, iTop);
      oAcceptAssignmentAutomatically.setHeight(RADIO_BUTTON_HEIGHT);
      oAcceptAssignmentAutomatically.setWidth(PAGESIZE.x - LEFT - RADIO_BORDER);
      oAcceptAssignmentAutomatically.setAnchor(5);
      oAcceptAssignmentAutomatically.setRequired(true);
      sheet.setWhatsThisHelpID(oAcceptAssignmentAutomatically, 281476945674317L);
      iTop += RADIO_BUTTON_HEIGHT + VSPACER;

      oPlanningCalculation.setText(AppUIManager.getCaptionText(281479324958841L, false));
      // The group box itself uses page coordinates at the current iTop. Its width must be set
      // here, before the radio buttons below read it.
      oPlanningCalculation.setLocation(LEFT, iTop);
      oPlanningCalculation.setWidth(PAGESIZE.x - LEFT - RADIO_BORDER);
      oPlanningCalculation.setAnchor(5);

      // Child coordinates start at 0 inside the group box. The first radio is placed LABEL_HEIGHT
      // (23) down to clear the box caption, and its x is 15 / 2 = 7 by integer division.
      int nTempTop = 0;
      oUse24X7Calendar.setText(AppUIManager.getCaptionText(281479316832379L, false));
      oUse24X7Calendar.setLocation(RADIO_BORDER / 2, nTempTop + LABEL_HEIGHT);
      // Each radio is 15 narrower than the box, matching the 7-pixel left inset plus a right
      // margin.
      oUse24X7Calendar.setWidth(oPlanningCalculation.getWidth() - RADIO_BORDER);
      oUse24X7Calendar.setAnchor(5);
      oUse24X7Calendar.setRequired(true);
      sheet.setWhatsThisHelpID(oUse24X7Calendar, 281479324958845L);

      oUseServiceLevel.setText(AppUIManager.getCaptionText(281479316832382L, false));
      // Each radio is placed 5 below the previous one's bottom, that is, its top plus its height.
      // Moving one row therefore shifts the rows after it.
      oUseServiceLevel.setLocation(RADIO_BORDER / 2, oUse24X7Calendar.getBottom() + VSPACER);
      oUseServiceLevel.setWidth(oPlanningCalculation.getWidth() - RADIO_BORDER);
      oUseServiceLevel.setAnchor(5);
      oUseServiceLevel.setRequired(true);
      sheet.setWhatsThisHelpID(oUseServiceLevel, 281479324958843L);

      oUseOpeningHours.setText(AppUIManager.getCaptionText(281479316832376L, false));
      oUseOpeningHours.setLocation(RADIO_BORDER / 2, oUseServiceLevel.getBottom() + VSPACER);
      oUseOpeningHours.setWidth(oPlanningCalculation.getWidth() - RADIO_BORDER);
      oUseOpeningHours.setAnchor(5);
      oUseOpeningHours.setRequired(true);
      sheet.setWhatsThisHelpID(oUseOpeningHours, 281479324958847L);

      // The box height wraps its children: the last radio's bottom plus 5. It is computed only
      // after all three radios are positioned.
      oPlanningCalculation.setHeight(oUseOpeningHours.getBottom() + VSPACER);
      oPlanningCalculation.setNewControls(new Control[] {oUse24X7Calendar, oUseServiceLevel, oUseOpeningHours});
      // The next group starts 10 pixels below the planning box.
      iTop += oPlanningCalculation.getHeight() + 10;

      // User notification grouping
      oUserNotification.setText(AppUIManager.getCaptionText(281478314066123L, false));
      oUserNotification.setLocation(LEFT, iTop);
      oUserNotification.setWidth(PAGESIZE.x - LEFT - RADIO_BORDER);
      oUserNotification.setAnchor(5);

      // Notify when being opened
      oNotifyWhenOpened.setText(AppUIManager.getCaptionText(633318816219686L, false));
      // Inside the notification box, the rows are 17 high with a 2-pixel gap. The first row spans
      // y 15 to 32, the second starts at 34, the third at 53, and the person picker at 72, so its
      // bottom is at 89.
      oNotifyWhenOpened.setLocation(MARGIN, RADIO_BORDER);
      oNotifyWhenOpened.setSize(UAL_SIZE);
      oNotifyWhenOpened.setAnchor(5);
      oNotifyWhenOpened.setRequired(true);
      // The same handler is attached to all three notification checkboxes. Changing any of them
      // re-evaluates whether the person picker is enabled.
      oNotifyWhenOpened.addOnValueChanged(new EventHandler(this, "notifyWhenOpenedChanged"));

      // Notify when being edited
      oNotifyWhenEdited.setText(AppUIManager.getCaptionText(633318801539599L, false));
      oNotifyWhenEdited.setLocation(MARGIN, oNotifyWhenOpened.getBottom() + 2);
      oNotifyWhenEdited.setSize(UAL_SIZE);
      oNotifyWhenEdited.setAnchor(5);
      oNotifyWhenEdited.setRequired(true);
      oNotifyWhenEdited.addOnValueChanged(new EventHandler(this, "notifyWhenOpenedChanged"));
      
      // Show usage status bar and notify
      oShowUsageStatusBar.setText(AppUIManager.getCaptionText(633318816219690L, false));
      oShowUsageStatusBar.setLocation(MARGIN, oNotifyWhenEdited.getBottom() + 2);
      oShowUsageStatusBar.setSize(UAL_SIZE);
      oShowUsageStatusBar.setAnchor(5);
      oShowUsageStatusBar.setRequired(true);
      oShowUsageStatusBar.addOnValueChanged(new EventHandler(this, "notifyWhenOpenedChanged"));

      // Selection of persons to be notified
      oPersonsDetails.setText(AppUIManager.getCaptionText(985726978L, false));
      oPersonsDetails.setLocation(MARGIN, oShowUsageStatusBar.getBottom() + 2);
      oPersonsDetails.setSize(UAL_SIZE);
      oPersonsDetails.setAnchor(5);
      oPersonsDetails.setRequired(false);
      oPersonsDetails.setViewsReadonly(true);
      oPersonsDetails.setSysMode(false);
      // The picker shows a single view type, and its views cannot be edited.
      oPersonsDetails.setViewTypes(new AppIntList(new int[] { 1 }));
      oPersonsDetails.setEntityInfo(AppObjectModel.getEntityInfo(555155484L));

      // The box height is the picker's bottom plus 4, which gives 93 with the row heights above.
      oUserNotification.setHeight(oPersonsDetails.getBottom() + 4);
      oUserNotification.setNewControls(new Control[] { oNotifyWhenOpened, oNotifyWhenEdited, oShowUsageStatusBar, oPersonsDetails });

      // Stored values are loaded only once every control exists, because init writes into all of
      // them and then computes the picker's enabled state.
      init();
   }

   /**
    * Enables the person picker when any of the three notification checkboxes is true. For example,
    * all false disables it, and only "edited" true enables it.
    */
   void notifyWhenOpenedChanged(Object sender, Event e)
   {
      oPersonsDetails.setEnabled(oNotifyWhenOpened.getValueAsBoolean() || oNotifyWhenEdited.getValueAsBoolean() || oShowUsageStatusBar.getValueAsBoolean());
   }

   /**
    * Saves each control's value in sequence under the same setting key that init reads it from,
    * passing the current session on every call.
    */
   public boolean apply()
   {
      try
      {
         // The hostname is saved as a string, the person as an object id, and every other control
         // as a boolean.
         AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281484601720835L,
                           oSPServerHostname.getValueAsString());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478303907926L,
                           oHierarchicalCallerSearch.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281478303907925L,
                           oAutomaticServiceQuickFind.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479366639617L,
                           oTimeDependencies.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281480808759306L,
                           oUniqueSearchCodeCI.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479316832378L, 
                           oUse24X7Calendar.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479316832378L, 
                           oUse24X7Calendar.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479316832381L,
                           oUseServiceLevel.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479316832375L,
                           oUseOpeningHours.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281485924565321L,
                           oAllowUpdateCIFromWorkorder.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281476945281101L,
                           oAcceptAssignmentAutomatically.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318816219685L,
                           oNotifyWhenOpened.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318801539598L,
                           oNotifyWhenEdited.getValueAsBoolean());
         AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318816219689L,
                           oShowUsageStatusBar.getValueAsBoolean());
         AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), 633318803309073L,
                           oPersonsDetails.getValueAsOID());

         // True means every save call returned without throwing.
         return true;
      }
      catch (Throwable x)
      {
         // Any Throwable from any save is shown to the user and reported as false. Settings
         // already saved by earlier calls in this method are not reverted here.
         AppUIManager.showErrorBox(x);
         return false;
      }
   }

   /**
    * Copies the stored settings into the controls. Boolean settings are wrapped in Boolean objects
    * for setValue. It is called from the constructor and can be called again to reload.
    */
   public void init()
   {
      oSPServerHostname.setValue(AppGeneralSettings.getValueAsString(281484601720835L));
      oTimeDependencies.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479366639617L)));
      oUniqueSearchCodeCI.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281480808759306L)));
      oUse24X7Calendar.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479316832378L)));
      oUseServiceLevel.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479316832381L)));
      oUseOpeningHours.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479316832375L)));
      oAutomaticServiceQuickFind.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478303907925L)));
      oHierarchicalCallerSearch.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281478303907926L)));
      oAcceptAssignmentAutomatically.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281476945281101L)));
      oAllowUpdateCIFromWorkorder.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281485924565321L)));
      oNotifyWhenOpened.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(633318816219685L)));
      oNotifyWhenEdited.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(633318801539598L)));
      oShowUsageStatusBar.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(633318816219689L)));
      oPersonsDetails.setValue(AppGeneralSettings.getValueAsOID(633318803309073L));

      // The picker's enabled state is set directly from the freshly loaded values instead of
      // relying on value-change events.
      notifyWhenOpenedChanged(this, Event.EMPTY);
   }

   /**
    * The page title comes from the dictionary label text.
    */
   public String getText()
   {
      return AppDictionary.getInstance().getLabelText(415964L);
   }
}
