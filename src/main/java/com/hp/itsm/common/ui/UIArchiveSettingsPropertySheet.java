/*
 * Builds a two-page property sheet for archive settings, with a button that runs an archive on
 * demand. Each page fills its fields from AppGeneralSettings when it is constructed, lays out its
 * controls only when getControls is called, and writes the values back in apply. The view page's
 * controls and saved keys depend on whether the session user is a system administrator, an
 * auditor, or both. Archive now asks for confirmation and calls apply. It then runs ITSMArchive
 * with this sheet registered as the progress listener, so progress calls fill the shared progress
 * box. The location page shows an archive number from 1 to 999 and stores it as the previous
 * number, reloading it after each run.
 */
package com.hp.itsm.common.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.IAppLoaderProgressListener;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppExtenderInfo;
import com.hp.ifc.ui.AppProgressBox;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.cpl.ald.AppViewListField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppNumberField;
import com.hp.ifc.ui.fld.AppRadioButtonField;
import com.hp.ifc.util.AppIntList;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.win32.AppWin32;
import com.hp.itsm.common.cl.ITSMArchive;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.OpenFileDialog;

/**
 * Hosts the view and location pages plus two extra buttons. As the loader progress listener it
 * receives progress calls from the archive run started in startArchiving and mirrors them in pb.
 */
public class UIArchiveSettingsPropertySheet extends AppPropertySheet implements IAppLoaderProgressListener{
	/**
	 * One progress box is shared: startArchiving shows and hides it, and progress fills it.
	 */
	final AppProgressBox pb = new AppProgressBox("FILECOPY.AVI");
	/**
	 * viewPage and locationPage are declared at the end of the class, but as instance initializers
	 * they run before this body. Both pages therefore already exist and have run init when they
	 * are added here.
	 */
	public UIArchiveSettingsPropertySheet() {
		// Prepares the general settings store that both pages read from and write to.
		AppGeneralSettings.initialize(true);
		
		setText(AppUIManager.getLabelText(281479227769330L));
		// Grows the inherited client area by 30 pixels in width and 80 in height. For example, a
		// 400 by 300 area becomes 430 by 380.
		setClientSize(getClientSize().x +  30, getClientSize().y +  80);
		
		setHelpContextID(56);
		setHelpButton(true);
		
		// Pages are added in this order, so the view page comes before the location page.
		add(viewPage);
		add(locationPage);

		// The click handler is looked up by the method-name string, so showLogFiles must keep that
		// name and its (Object, Event) signature.
		AppButton showLogButton = new AppButton();
		showLogButton.setWidth(90);
		showLogButton.addOnClick(new EventHandler(this, "showLogFiles"));
		showLogButton.setText(4490985481L, true);
		addButton(showLogButton);

		// Wider than the log button. Clicking it runs startArchiving, which is also bound by
		// method name.
		final AppButton archiveNowButton = new AppButton();
		archiveNowButton.setWidth(115);
		archiveNowButton.addOnClick(new EventHandler(this, "startArchiving"));
		archiveNowButton.setText(281479227769327L, true);
		setWhatsThisHelpID(archiveNowButton, 281479465076199L);
		addButton(archiveNowButton);
		
		// The progress bar is enabled and positioned once here. The box stays hidden until
		// startArchiving shows it.
		pb.setShowProgressBar(true);
		pb.setLocation(7,50);	
	}

	/**
	 * Nothing happens unless the confirmation box returns 1. A failure while saving the form is
	 * only printed, and the run still goes ahead. Errors from the archive itself go to an error
	 * box. After either outcome the archive number is reloaded and the progress box hidden.
	 */
	private void startArchiving(Object src, Event evt){
		int result = AppUIManager.showMessageBox(281479382434278L, 281479227769327L, 49);
		if(result==1){
			// Persists the current page values before the archive object is created.
			try{
				apply();
			}catch(Throwable t){
				t.printStackTrace();
			}
			// Shown before the run, so progress callbacks have a visible box to update.
			pb.show();
			try{
				ITSMArchive ca = new ITSMArchive(AppUIManager.getSession());
				// Registering this sheet routes the monitor's progress calls to progress below,
				// which writes them into pb.
				ca.getProgressMonitor().addProgressListener(this);
				ca.startArchiving(null);
				// Processes pending window messages once startArchiving returns.
				Application.doEvents();
			}catch(Exception e){
				AppUIManager.showErrorBox(e);
			}
			// Reloads the number field from the stored setting, so a value stored during the run
			// shows up. This also runs after a failed run, because the catch block doesn't return.
			locationPage.setArchiveNumber();
			pb.hide();
		}
	}
	/**
	 * Lets the user pick log files in the archive folder and hands the chosen file name to the
	 * shell with this sheet's window handle. The dialog is disposed however it was closed.
	 */
	private void showLogFiles(Object src, Event evt){
		OpenFileDialog ofd = new OpenFileDialog();
		ofd.setCheckFileExists(true);
		ofd.setDefaultExt("*.log");
		// Only files ending in .log are listed, and the dialog requires the picked file to exist.
		ofd.setFilter("Log files|*.log");
		// The archive folder lies below the user folder
		ofd.setInitialDir(AppSystem.getUserFolder() + "Archive");
		ofd.setMultiselect(true);
		// Only a dialog result of 1 opens a file. Any other result falls through to dispose.
		if(ofd.showDialog() == 1){
			String filename = ofd.getFileName();
			AppWin32.shellExecute(getHandle(), filename);
		}
		ofd.dispose();
		ofd = null;
	}
	
	/**
	 * Public entry that runs the inherited apply-click handler with an empty event. startArchiving
	 * uses it to save without a real button click.
	 */
	public void apply() {
		onApplyClick(Event.EMPTY);
	}

	/**
	 * Page for where archive files go and how their names are built. The value-changed handlers
	 * keep each dependent field enabled only while its controlling option is on.
	 */
	class LocationPage implements IAppPropertyPage{
	
		/**
		 * Read-only display of the archive path. init sets it to the user folder plus Archive, the
		 * same folder the log dialog opens in.
		 */
		final AppEditField eArchiveLocation = new AppEditField();
		final AppBooleanField cbUseSubFolder = new AppBooleanField();
		final AppBooleanField cbIncludePrefix = new AppBooleanField();
		/**
		 * Filename prefix text, limited to three characters in getControls. It is enabled only
		 * while cbIncludePrefix is checked.
		 */
		final AppEditField ePrefix = new AppEditField();
		final AppBooleanField cbIncludeItemName = new AppBooleanField();
		/**
		 * rbIncludeArchiveNumber and rbIncludeDate are radio fields in the same group, below one
		 * static text. Each one enables its own dependent field when it changes.
		 */
		final AppRadioButtonField rbIncludeArchiveNumber = new AppRadioButtonField();
		/**
		 * The next archive number shown to the user, in the range 1 to 999. The stored setting
		 * holds this value minus one.
		 */
		final AppNumberField eArchiveNumber = new AppNumberField();
		final AppRadioButtonField rbIncludeDate= new AppRadioButtonField();
		final AppBooleanField cbIncludeTime = new AppBooleanField();
		
		/**
		 * Loads stored values straight away, so the fields already hold settings before
		 * getControls places them.
		 */
		LocationPage(){
			init();
		}
		
		/**
		 * Builds two group boxes: location, holding the path and the subfolder option, and
		 * filename, holding the naming options. Each control is positioned from the bottom of the
		 * one above it, so adding or moving a control means updating that reference in the next
		 * one.
		 */
		public Control[] getControls() {
			Control pLocation = new GroupBox();
			pLocation.setText(AppUIManager.getLabelText(281479227769383L));
			pLocation.setLocation(5, 10);
			pLocation.setWidth(430);
	
			eArchiveLocation.setText(281479227769383L);
			eArchiveLocation.setWidth(pLocation.getWidth() - 15);
			eArchiveLocation.setLocation(10,20);
			eArchiveLocation.setReadonly(true);	
			
			pLocation.add(eArchiveLocation);
	
			cbUseSubFolder.setText(281479227769387L);
			cbUseSubFolder.setWhatsThisHelpID(281479465076171L);
			cbUseSubFolder.setLocation(eArchiveLocation.getLeft(), eArchiveLocation.getBottom() + 5);
			cbUseSubFolder.setWidth(eArchiveLocation.getWidth());
			cbUseSubFolder.addOnValueChanged(new EventHandler(this, "useSubFolderValueChanged"));
			pLocation.add(cbUseSubFolder);
			// Group height follows its last control: the checkbox bottom plus 15 pixels.
			pLocation.setHeight(cbUseSubFolder.getBottom() + 15);
	
			Control pFilename = new GroupBox();
			pFilename.setText(AppUIManager.getLabelText(281479227769321L));
			// The filename group starts 15 pixels below the location group and reuses its width of
			// 430.
			pFilename.setLocation(pLocation.getLeft(), pLocation.getBottom() + 15);
			pFilename.setWidth(pLocation.getWidth());
			
			cbIncludePrefix.setText(281479227769391L);
			cbIncludePrefix.setWhatsThisHelpID(281479465076175L);
			// Positions are relative to the enclosing group box, so the left edge of 10 matches
			// eArchiveLocation.
			cbIncludePrefix.setLocation(eArchiveLocation.getLeft(), 25);
			cbIncludePrefix.setWidth(200);
			cbIncludePrefix.addOnValueChanged(new EventHandler(this, "includePrefixValueChanged"));
			pFilename.add(cbIncludePrefix);
	
	
			ePrefix.setLabel(null);
			ePrefix.setWhatsThisHelpID(281479465076178L);
			// Placed at x 370 on the same row as its checkbox. With a width of 50 it ends at 420,
			// inside the 430-wide group.
			ePrefix.setLocation(370, cbIncludePrefix.getTop());
			ePrefix.setWidth(50);
			ePrefix.setMaxLength(3);
			pFilename.add(ePrefix);
			
			cbIncludeItemName.setText(281479227769399L);
			cbIncludeItemName.setWhatsThisHelpID(281479465076184L);
			cbIncludeItemName.setLocation(eArchiveLocation.getLeft(), cbIncludePrefix.getBottom() + 10);
			cbIncludeItemName.setWidth(eArchiveLocation.getWidth());
			pFilename.add(cbIncludeItemName);
			
			
			// Static text placed between the item-name option and the two radio options.
			Control pAndOr = new AppStaticText(281479227769324L);
			pAndOr.setLocation(8,cbIncludeItemName.getBottom() + 15);
			pAndOr.setWidth(pLocation.getWidth() - 15);
			pAndOr.setHeight(15);
			pFilename.add(pAndOr);
			
			rbIncludeArchiveNumber.setText(281479227769403L);
			rbIncludeArchiveNumber.setWhatsThisHelpID(281479465076187L);
			rbIncludeArchiveNumber.setLocation(eArchiveLocation.getLeft(), pAndOr.getBottom() + 10);
			rbIncludeArchiveNumber.setWidth(300);
			rbIncludeArchiveNumber.addOnValueChanged(new EventHandler(this, "includeArchiveNumberValueChanged"));
			pFilename.add(rbIncludeArchiveNumber);
	
			eArchiveNumber.setLabel(null);
			eArchiveNumber.setWhatsThisHelpID(281479465076190L);
			// Shares the row of rbIncludeArchiveNumber, at the same x of 370 as the prefix field.
			eArchiveNumber.setLocation(370, pAndOr.getBottom() + 10);
			eArchiveNumber.setWidth(50);
			// The range 1 to 999 is the same one setArchiveNumber wraps within.
			eArchiveNumber.setMinValue(1);
			eArchiveNumber.setMaxValue(999);
			pFilename.add(eArchiveNumber);
			
			rbIncludeDate.setText(281479227769407L);
			rbIncludeDate.setWhatsThisHelpID(281479465076193L);
			rbIncludeDate.setLocation(eArchiveLocation.getLeft(), rbIncludeArchiveNumber.getBottom() + 10);
			rbIncludeDate.setWidth(eArchiveLocation.getWidth());
			rbIncludeDate.addOnValueChanged(new EventHandler(this, "includeDateValueChanged"));
			
			pFilename.add(rbIncludeDate);
	
			cbIncludeTime.setText(281479227769411L);
			cbIncludeTime.setWhatsThisHelpID(281479465076196L);
			// Indented 20 pixels further than the other options, under the date option that
			// enables it.
			cbIncludeTime.setLocation(eArchiveLocation.getLeft()+20, rbIncludeDate.getBottom() + 10);
			cbIncludeTime.setWidth(200);
			pFilename.add(cbIncludeTime);
	
			pFilename.setHeight(cbIncludeTime.getBottom() + 15);
			
			return new Control[]{pLocation, pFilename};
		}
		/**
		 * Any change to the subfolder option recomputes the item-name option.
		 */
		private void useSubFolderValueChanged(Object src, Event evt) {
			setCbIncludeItemName();
		}
		private void includeArchiveNumberValueChanged(Object src, Event evt) {
			eArchiveNumber.setEnabled(rbIncludeArchiveNumber.getValueAsBoolean());
		}
		private void includeDateValueChanged(Object src, Event evt) {
			cbIncludeTime.setEnabled(rbIncludeDate.getValueAsBoolean());
		}
		/**
		 * Ties the item-name option to the subfolder option. With subfolders off, it is forced on
		 * and disabled, so it can't be cleared. With subfolders on, it is enabled and keeps its
		 * current value. init calls this last, so the rule also holds on load.
		 */
		private void setCbIncludeItemName(){
			boolean useSubFolder = cbUseSubFolder.getValueAsBoolean();
			if(!useSubFolder){
				cbIncludeItemName.setValue(Boolean.TRUE);
			}
			cbIncludeItemName.setEnabled(useSubFolder);
		}
		private void includePrefixValueChanged(Object src, Event evt) {
			ePrefix.setEnabled(cbIncludePrefix.getValueAsBoolean());
		}
		/**
		 * Writes each option under its own key for the session, then the archive number. The keys
		 * match those read in init, so changing a key means changing both places. Always returns
		 * true.
		 */
		public boolean apply() {
			AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769386L, cbUseSubFolder.getValueAsBoolean());
			AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769390L, cbIncludePrefix.getValueAsBoolean());
			AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281479227769394L, ePrefix.getValueAsString());
			AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769398L, cbIncludeItemName.getValueAsBoolean());
			AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769402L, rbIncludeArchiveNumber.getValueAsBoolean());
			AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769406L, rbIncludeDate.getValueAsBoolean());
			AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769410L, cbIncludeTime.getValueAsBoolean());
	
			// Stores the displayed number minus one.
			saveArchiveNumber();
			return true;
		}
		/**
		 * Called from init and again after each run in startArchiving. For example, stored 41
		 * shows 42, and stored 999 gives 1000, which shows as 1.
		 */
		protected void setArchiveNumber(){
			// The stored value is the last used number; the next one wraps after 999
			int aNum = AppGeneralSettings.getValueAsInt(281479240090084L) + 1;
			if(aNum > 999){
				aNum = 1;
			}
			eArchiveNumber.setValue(Integer.valueOf(aNum));
		}
		/**
		 * Inverse of setArchiveNumber. For example, shown 42 stores 41, which reloads as 42. Shown
		 * 1 gives 0, which is stored as 999 and reloads as 1.
		 */
		private void saveArchiveNumber(){
			int aNum = eArchiveNumber.getValueAsInt() - 1;
			if(aNum == 0){
				aNum = 999;
			}
			AppGeneralSettings.saveIntSetting(AppUIManager.getSession(), 281479240090084L, aNum);
		}
		
		public String getText() {
			return AppUIManager.getLabelText(281479241335156L);
		}
		/**
		 * Fills every field from the store, then applies the same enable rules as the change
		 * handlers, so the dependent fields start out matching their options.
		 */
		public void init() {
			eArchiveLocation.setValue(AppSystem.getUserFolder() + "Archive");
			cbUseSubFolder.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769386L)));
			cbIncludePrefix.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769390L)));
			ePrefix.setValue(AppGeneralSettings.getValueAsString(281479227769394L));
			cbIncludeItemName.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769398L)));
			rbIncludeArchiveNumber.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769402L)));
			rbIncludeDate.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769406L)));
			cbIncludeTime.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769410L)));
			setArchiveNumber();
			ePrefix.setEnabled(cbIncludePrefix.getValueAsBoolean());
			cbIncludeTime.setEnabled(rbIncludeDate.getValueAsBoolean());
			setCbIncludeItemName();
		}
	}
	/**
	 * Page choosing which entity types are archived and through which view. Administrators get six
	 * entity rows and a format group, and auditors get an audit row. init, getControls and apply
	 * each check the roles again, so each role's fields are the same ones that are loaded, shown
	 * and saved.
	 */
	class ViewPage implements IAppPropertyPage{
	
		/**
		 * One checkbox per entity type. Its matching view list is enabled only while the box is
		 * checked.
		 */
		final AppBooleanField cbWorkOrder = new AppBooleanField();
		final AppBooleanField cbChange = new AppBooleanField();
		final AppBooleanField cbProject = new AppBooleanField();
		final AppBooleanField cbProblem = new AppBooleanField();
		final AppBooleanField cbServicecall = new AppBooleanField();
		final AppBooleanField cbIncident = new AppBooleanField();
		final AppBooleanField cbAudit = new AppBooleanField();
	
		/**
		 * View pickers. In getControls each one is bound to the same entity info as its checkbox,
		 * and its views are made read-only.
		 */
		final AppViewListField vWorkOrder = new AppViewListField();
		final AppViewListField vChange = new AppViewListField();
		final AppViewListField vProject = new AppViewListField();
		final AppViewListField vProblem = new AppViewListField();
		final AppViewListField vServicecall = new AppViewListField();
		final AppViewListField vIncident = new AppViewListField();
		final AppViewListField vAudit = new AppViewListField();
		
		/**
		 * Output options, shown, loaded and saved only for system administrators.
		 */
		final AppBooleanField cbAbstractFormat = new AppBooleanField();
		final AppBooleanField cbGenerateDTD = new AppBooleanField();
		final AppBooleanField cbArchiveRelations = new AppBooleanField();
		final AppBooleanField cbArchiveHistoryLines = new AppBooleanField();
		final AppBooleanField cbArchiveAttachments  = new AppBooleanField();
		
		ViewPage(){
			init();
		}
		/**
		 * Builds the entities group and, for administrators, a format group below it. Each row's
		 * top is the previous checkbox's bottom plus 10, and the group height follows whichever
		 * row was added last.
		 */
		public Control[] getControls() {
			Control pEntities = new GroupBox();
			pEntities.setText(AppUIManager.getLabelText(281479227769315L));
			pEntities.setLocation(5, 10);
			pEntities.setWidth(430);
			
			Control pAdapter = new AppStaticText(281479227769318L);
			pAdapter.setWidth(pEntities.getWidth() - 15);
			pAdapter.setLocation(8, 20);
			pAdapter.setHeight(30);
			pEntities.add(pAdapter);
			
			// The six administrator rows follow one pattern: look up the entity info by OID, label
			// the checkbox with its text, and bind the view list at x 110 on that row to the same
			// info.
			if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator()){
				AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(556859410L));
				cbWorkOrder.setText(ei.getText());
				cbWorkOrder.setWhatsThisHelpID(281479465076155L);
				cbWorkOrder.setLocation(pAdapter.getLeft() - 3, pAdapter.getBottom() + 5);
				cbWorkOrder.setWidth(100);
				cbWorkOrder.addOnValueChanged(new EventHandler(this, "checkBoxValueChangedWorkorder"));
				pEntities.add(cbWorkOrder);
	
				vWorkOrder.setLabel(null);
				vWorkOrder.setWhatsThisHelpID(281479465076158L);
				vWorkOrder.setLocation(110, cbWorkOrder.getTop());
				vWorkOrder.setWidth(280);
				vWorkOrder.setEntityInfo(ei);
				vWorkOrder.setViewsReadonly(true);
				// Restricts the picker to the single view type in this list.
				vWorkOrder.setViewTypes(new AppIntList(new int[]{1}));
				pEntities.add(vWorkOrder);
		
				ei = AppObjectModel.getEntityInfo(new AppOID(724041768L));
				cbChange.setWhatsThisHelpID(281479465076155L);
				cbChange.setText(ei.getText());
				cbChange.setLocation(cbWorkOrder.getLeft(), cbWorkOrder.getBottom() + 10);
				cbChange.setWidth(cbWorkOrder.getWidth());
				cbChange.addOnValueChanged(new EventHandler(this, "checkBoxValueChangedChange"));
				pEntities.add(cbChange);
	
				vChange.setLabel(null);
				vChange.setWhatsThisHelpID(281479465076158L);
				vChange.setLocation(vWorkOrder.getLeft(), cbChange.getTop());
				vChange.setWidth(vWorkOrder.getWidth());
				vChange.setEntityInfo(ei);
				vChange.setViewsReadonly(true);
				vChange.setViewTypes(new AppIntList(new int[]{1}));
				pEntities.add(vChange);
			
				ei = AppObjectModel.getEntityInfo(new AppOID(281478598230022L));
				cbProject.setText(ei.getText());
				cbProject.setWhatsThisHelpID(281479465076155L);
				cbProject.setLocation(cbWorkOrder.getLeft(), cbChange.getBottom() + 10);
				cbProject.setWidth(cbWorkOrder.getWidth());
				cbProject.addOnValueChanged(new EventHandler(this, "checkBoxValueChangedProject"));
				pEntities.add(cbProject);
				
				vProject.setLabel(null);
				vProject.setWhatsThisHelpID(281479465076158L);
				vProject.setLocation(vWorkOrder.getLeft(), cbProject.getTop());
				vProject.setWidth(vWorkOrder.getWidth());
				vProject.setEntityInfo(ei);
				vProject.setViewsReadonly(true);
				vProject.setViewTypes(new AppIntList(new int[]{1}));
				pEntities.add(vProject);
				
				ei = AppObjectModel.getEntityInfo(new AppOID(717488173L));
				cbProblem.setText(ei.getText());
				cbProblem.setWhatsThisHelpID(281479465076155L);
				cbProblem.setLocation(cbWorkOrder.getLeft(), cbProject.getBottom() + 10);
				cbProblem.setWidth(cbWorkOrder.getWidth());
				cbProblem.addOnValueChanged(new EventHandler(this, "checkBoxValueChangedProblem"));
				pEntities.add(cbProblem);
				
				vProblem.setLabel(null);
				vProblem.setWhatsThisHelpID(281479465076158L);
				vProblem.setLocation(vWorkOrder.getLeft(), cbProblem.getTop());
				vProblem.setWidth(vWorkOrder.getWidth());
				vProblem.setEntityInfo(ei);
				vProblem.setViewsReadonly(true);
				vProblem.setViewTypes(new AppIntList(new int[]{1}));
				pEntities.add(vProblem);
				
				ei = AppObjectModel.getEntityInfo(new AppOID(563019801L));
				cbServicecall.setText(ei.getText());
				cbServicecall.setWhatsThisHelpID(281479465076155L);
				cbServicecall.setLocation(cbWorkOrder.getLeft(), cbProblem.getBottom() + 10);
				cbServicecall.setWidth(cbWorkOrder.getWidth());
				cbServicecall.addOnValueChanged(new EventHandler(this, "checkBoxValueChangedServicecall"));
				pEntities.add(cbServicecall);
				
				vServicecall.setLabel(null);
				vServicecall.setWhatsThisHelpID(281479465076158L);
				vServicecall.setLocation(vWorkOrder.getLeft(), cbServicecall.getTop());
				vServicecall.setWidth(vWorkOrder.getWidth());
				vServicecall.setEntityInfo(ei);
				vServicecall.setViewsReadonly(true);
				vServicecall.setViewTypes(new AppIntList(new int[]{1}));
				pEntities.add(vServicecall);
		
				ei = AppObjectModel.getEntityInfo(new AppOID(743309320L));
				cbIncident.setText(ei.getText());
				cbIncident.setWhatsThisHelpID(281479465076155L);
				cbIncident.setLocation(cbWorkOrder.getLeft(), cbServicecall.getBottom() + 10);
				cbIncident.setWidth(cbWorkOrder.getWidth());
				cbIncident.addOnValueChanged(new EventHandler(this, "checkBoxValueChangedIncident"));
				pEntities.add(cbIncident);
		
				vIncident.setLabel(null);
				vIncident.setWhatsThisHelpID(281479465076158L);
				vIncident.setLocation(vWorkOrder.getLeft(), cbIncident.getTop());
				vIncident.setWidth(vWorkOrder.getWidth());
				vIncident.setEntityInfo(ei);
				vIncident.setViewsReadonly(true);
				vIncident.setViewTypes(new AppIntList(new int[]{1}));
				pEntities.add(vIncident);
				// Height is taken from the last administrator row. The audit block below resets it
				// when it adds its own row.
				pEntities.setHeight(cbIncident.getBottom() + 15);
			}
			// Audit row. With the administrator rows present it goes below cbIncident. Otherwise
			// it takes the first-row position, with the view list at x 110 and width 280, matching
			// cbWorkOrder's row.
			if (AppUIManager.getSession().getRoleInfo().isAuditor()){
				AppEntityInfo ei = AppObjectModel.getEntityInfo(new AppOID(633318734364993L));
				cbAudit.setText(ei.getText());
				cbAudit.setWhatsThisHelpID(633318734365008L);
				
				if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator()){
					cbAudit.setLocation(cbWorkOrder.getLeft(), cbIncident.getBottom() + 10);
					cbAudit.setWidth(cbWorkOrder.getWidth());
				} else {
					cbAudit.setLocation(pAdapter.getLeft() - 3, pAdapter.getBottom() + 5);
					cbAudit.setWidth(100);
				}
				cbAudit.addOnValueChanged(new EventHandler(this, "checkBoxValueChangedAudit"));
				pEntities.add(cbAudit);
			
				vAudit.setLabel(null);
				vAudit.setWhatsThisHelpID(633318734365008L);
				if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator()){
					vAudit.setLocation(vWorkOrder.getLeft(), cbAudit.getTop());
					vAudit.setWidth(vWorkOrder.getWidth());
				} else {
					vAudit.setLocation(110, cbAudit.getTop());
					vAudit.setWidth(280);
				}
				vAudit.setEntityInfo(ei);
				vAudit.setViewsReadonly(true);
				vAudit.setViewTypes(new AppIntList(new int[]{1}));
				pEntities.add(vAudit);
				pEntities.setHeight(cbAudit.getBottom() + 15);
			}
			// The format group uses cbWorkOrder's left edge, which is set only in the
			// administrator block above. Both blocks test the same role, so it is set by the time
			// it is read here.
			if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator()){
				Control pFormat = new GroupBox();
				pFormat.setWidth(pEntities.getWidth());
				// Placed 5 pixels below the entities group, whose height was already fixed above.
				pFormat.setLocation(pEntities.getLeft(), pEntities.getBottom() + 5);
				
				cbAbstractFormat.setText(281479227769419L);
				cbAbstractFormat.setWhatsThisHelpID(281479465076161L);
				cbAbstractFormat.setLocation(cbWorkOrder.getLeft(), 20);
				cbAbstractFormat.setWidth(pFormat.getWidth() - 15);
				pFormat.add(cbAbstractFormat);
	
				cbGenerateDTD.setText(281479227769415L);
				cbGenerateDTD.setWhatsThisHelpID(281479465076164L);
				cbGenerateDTD.setLocation(cbWorkOrder.getLeft(), cbAbstractFormat.getBottom() + 10);
				cbGenerateDTD.setWidth(cbAbstractFormat.getWidth());
				pFormat.add(cbGenerateDTD);
	
				cbArchiveRelations.setText(281479583498753L);
				cbArchiveRelations.setWhatsThisHelpID(281479655784584L);
				cbArchiveRelations.setLocation(cbWorkOrder.getLeft(), cbGenerateDTD.getBottom() + 10);
				cbArchiveRelations.setWidth(cbAbstractFormat.getWidth());
				pFormat.add(cbArchiveRelations);
	
				cbArchiveHistoryLines.setText(281479583498749L);
				cbArchiveHistoryLines.setWhatsThisHelpID(281479655784581L);
				cbArchiveHistoryLines.setLocation(cbWorkOrder.getLeft(), cbArchiveRelations.getBottom() + 10);
				cbArchiveHistoryLines.setWidth(cbAbstractFormat.getWidth());
				pFormat.add(cbArchiveHistoryLines);
				
				cbArchiveAttachments.setText(281479227769423L);
				cbArchiveAttachments.setWhatsThisHelpID(281479465076167L);
				cbArchiveAttachments.setLocation(cbWorkOrder.getLeft(), cbArchiveHistoryLines.getBottom() + 10);
				cbArchiveAttachments.setWidth(cbAbstractFormat.getWidth());
				pFormat.add(cbArchiveAttachments);
				pFormat.setHeight(cbArchiveAttachments.getBottom() + 15);
				
				return new Control[]{pEntities, pFormat};
			} else {
				return new Control[]{pEntities};
			}
		}
		/**
		 * Each handler enables one view list from its checkbox. getControls binds them by method
		 * name, so renaming one breaks its binding.
		 */
		private void checkBoxValueChangedAudit(Object src, Event evt) {
			vAudit.setEnabled(cbAudit.getValueAsBoolean());
		}
		private void checkBoxValueChangedIncident(Object src, Event evt) {
			vIncident.setEnabled(cbIncident.getValueAsBoolean());
		}
		private void checkBoxValueChangedWorkorder(Object src, Event evt) {
			vWorkOrder.setEnabled(cbWorkOrder.getValueAsBoolean());
		}
		private void checkBoxValueChangedServicecall(Object src, Event evt) {
			vServicecall.setEnabled(cbServicecall.getValueAsBoolean());
		}
		private void checkBoxValueChangedChange(Object src, Event evt) {
			vChange.setEnabled(cbChange.getValueAsBoolean());
		}
		private void checkBoxValueChangedProblem(Object src, Event evt) {
			vProblem.setEnabled(cbProblem.getValueAsBoolean());
		}
		private void checkBoxValueChangedProject(Object src, Event evt) {
			vProject.setEnabled(cbProject.getValueAsBoolean());
		}
		/**
		 * Saves only what the current roles can see, under keys matching those read in init.
		 * Administrators save checkbox states, chosen view OIDs and format options, and auditors
		 * save the audit pair. Always returns true.
		 */
		public boolean apply() {
			if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator()){
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769333L, cbWorkOrder.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769337L, cbChange.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769342L, cbProject.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769346L, cbProblem.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769350L, cbServicecall.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769354L, cbIncident.getValueAsBoolean());
				AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), 281479227769358L, vWorkOrder.getValueAsOID());
				AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), 281479227769362L, vChange.getValueAsOID());
				AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), 281479227769366L, vProject.getValueAsOID());
				AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), 281479227769370L, vProblem.getValueAsOID());
				AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), 281479227769374L, vServicecall.getValueAsOID());
				AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), 281479227769378L, vIncident.getValueAsOID());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769418L, cbAbstractFormat.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769414L, cbGenerateDTD.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479583498752L, cbArchiveRelations.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479583498748L, cbArchiveHistoryLines.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479227769422L, cbArchiveAttachments.getValueAsBoolean());
			};
			
			if (AppUIManager.getSession().getRoleInfo().isAuditor()){
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 633318770672107L, cbAudit.getValueAsBoolean());
				AppGeneralSettings.saveAppOIDSetting(AppUIManager.getSession(), 633318770672112L, vAudit.getValueAsOID());
			}
			return true;
		}
		/**
		 * Loads values only for the session's roles, then enables each view list from its
		 * checkbox. Fields for a role the user lacks keep their defaults and are never shown or
		 * saved.
		 */
		public void init() {
			if (AppUIManager.getSession().getRoleInfo().isSystemAdministrator()){
				cbWorkOrder.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769333L)));
				cbChange.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769337L)));
				cbProject.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769342L)));
				cbProblem.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769346L)));
				cbServicecall.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769350L)));
				cbIncident.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769354L)));
				
				vWorkOrder.setValue(AppGeneralSettings.getValueAsOID(281479227769358L));
				vChange.setValue(AppGeneralSettings.getValueAsOID(281479227769362L));
				vProject.setValue(AppGeneralSettings.getValueAsOID(281479227769366L));
				vProblem.setValue(AppGeneralSettings.getValueAsOID(281479227769370L));
				vServicecall.setValue(AppGeneralSettings.getValueAsOID(281479227769374L));
				vIncident.setValue(AppGeneralSettings.getValueAsOID(281479227769378L));
				
				cbAbstractFormat.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769418L)));
				cbGenerateDTD.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769414L)));
				cbArchiveRelations.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479583498752L)));
				cbArchiveHistoryLines.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479583498748L)));
				cbArchiveAttachments.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479227769422L)));
				
				vWorkOrder.setEnabled(cbWorkOrder.getValueAsBoolean());
				vChange.setEnabled(cbChange.getValueAsBoolean());
				vProject.setEnabled(cbProject.getValueAsBoolean());
				vProblem.setEnabled(cbProblem.getValueAsBoolean());
				vServicecall.setEnabled(cbServicecall.getValueAsBoolean());
				vIncident.setEnabled(cbIncident.getValueAsBoolean());
			}
			
			if (AppUIManager.getSession().getRoleInfo().isAuditor()){
				cbAudit.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(633318770672107L)));
				vAudit.setValue(AppGeneralSettings.getValueAsOID(633318770672112L));
				vAudit.setEnabled(cbAudit.getValueAsBoolean());
			}
		}
		public String getText() {
			return AppUIManager.getLabelText(281479241335158L);
		}
	}

	public void batchProgress(int val, int max) {
	}

	/**
	 * Resets the maximum on every call, so the total may change from one call to the next. For
	 * example, 3 of 12 shows the status text and a bar one quarter full.
	 */
	public void progress(String status, int numCompleted, int totalOperations) {
		pb.setProgressText(status);
		pb.setMaximum(totalOperations);
		pb.setValue(numCompleted);
	}
	/**
	 * Also used by startArchiving, which reloads the archive number after a run.
	 */
	LocationPage locationPage = new LocationPage();
	ViewPage viewPage = new ViewPage();
	/**
	 * Describes the sheet to its host. The label and description use the same label ID as the
	 * sheet title in the constructor, alongside an icon name and the class to load.
	 */
	public static class ExtenderInfo extends AppExtenderInfo {
		private static Class m_clExtenderClass;

		public long getLabelID() {
			return 281479227769330L;
		};

		public String getDescription() {
			return AppUIManager.getLabelText(281479227769330L);
		};

		public String getIconName() {
			return "Archiving";
		};

		/**
		 * Turns a missing class into NoClassDefFoundError, so callers don't need to handle the
		 * checked exception.
		 */
		private static Class loadClass(String name) {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		/**
		 * Loads the sheet class by its full name on the first call and caches it in the static
		 * field, and later calls return the cache. The string must match this class's package and
		 * name.
		 */
		public Class getExtenderClass() {
			if (m_clExtenderClass != null)
				return m_clExtenderClass;
			m_clExtenderClass = loadClass("com.hp.itsm.common.ui.UIArchiveSettingsPropertySheet");
			return m_clExtenderClass;
		}
	} // ExtenderInfo

	/**
	 * Returns the audit setting OID tied to archive settings.
	 */
	protected AppOID getAuditSetting(){
		return AppAudit.ArchiveSettingsSetting;
	}
}
