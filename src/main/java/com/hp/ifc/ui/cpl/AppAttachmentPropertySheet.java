/*
 * Shows a property sheet for attachment handling with three pages: server connection settings,
 * bulk removal of old attachment versions (only for system administrators), and a check for
 * attachments whose files are missing on the attachment server. Each page builds its controls
 * once, supplies a title and controls to the sheet, loads stored values in init and writes them
 * back in apply. The general and version pages keep their values in AppGeneralSettings under
 * paired keys that init reads and apply writes. Both long-running operations open a progress box
 * through prepareProgressBox and close it in a finally block.
 */
package com.hp.ifc.ui.cpl;

import com.hp.idk.rep.AttachedItem;
import com.hp.ifc.attachments.AttachmentServer;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppProgressBox;
import com.hp.ifc.ui.AppPropertyGroup;
import com.hp.ifc.ui.AppPropertySheet;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppPropertyPage;
import com.hp.ifc.ui.cpl.ald.AppViewListField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppPasswordField;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppIntList;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AttachedItemVersionController;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.GroupBox;

/**
 * UI class with off-the-shelf implementation of Maintenance operations
 */
public class AppAttachmentPropertySheet extends AppPropertySheet {
	public static final String REVISION = "$Revision: 15 $";
	
	public AppAttachmentPropertySheet() {
		super();
		// Settings are initialized before any page is built because the page constructors call
		// init, which reads from AppGeneralSettings.
		AppGeneralSettings.initialize(true);
		
		setText(AppDictionary.getInstance().getLabelText(281479345733635L));
		add(new AppAttachmentPropertySheet.GeneralPage());
		// Pages appear in the order added: general, then version removal only when the current
		// user is a system administrator, then maintenance.
		if (AppUIManager.isSystemAdministrator())
			add(new AppAttachmentPropertySheet.RemoveOldAtachmentVersionPage());
		add(new AppAttachmentPropertySheet.MaintenancePage());
		setHelpButton(true);
		setHelpContextID(43);
	}
	
	
	/**
	 * Edits the attachment server connection values and the background-save flag; each control is
	 * loaded from and saved to the same setting key, so the keys in init and apply must stay
	 * paired.
	 */
	final class GeneralPage implements IAppPropertyPage {
	
		AppPropertyGroup pgCheckAttachments;
		final GroupBox gbOriginal = new GroupBox();
		final AppEditField attachmentServerName = new AppEditField();
		final AppEditField attachmentServerUsername = new AppEditField();
		final AppPasswordField attachmentServerPassword = new AppPasswordField(false);
		final AppEditField attachmentServerTargetFolder = new AppEditField();
		final AppBooleanField usePassiveFTP = new AppBooleanField();
		final AppBooleanField saveAttachmentInBackground = new AppBooleanField();
        final AppButton testConnection = new AppButton();
		
		GeneralPage() {
			super();
	
			gbOriginal.setText(AppUIManager.getCaptionText(281479579369608L, false));
			gbOriginal.setAnchor(5);
			gbOriginal.setLocation(5, 5);
			gbOriginal.setSize(400,185);
			
			attachmentServerName.setText(20L);
			attachmentServerName.setAnchor(5);
			attachmentServerName.setLocation(5, 15);
			// Leaves a 15 pixel margin inside the 400 pixel group box, so the fields are 385 wide.
			attachmentServerName.setWidth(gbOriginal.getWidth() - 15);
			attachmentServerName.setMaxLength(255);
			gbOriginal.add(attachmentServerName);

			attachmentServerUsername.setText(1000024L); 
			attachmentServerUsername.setAnchor(5);
			// Each following field takes the left edge and width of the server name field and sits
			// 5 pixels below the previous one, so moving or resizing the first field moves the
			// whole column.
			attachmentServerUsername.setLocation(attachmentServerName.getLeft(), attachmentServerName.getBottom() + 5);
			attachmentServerUsername.setWidth(attachmentServerName.getWidth());
			attachmentServerUsername.setMaxLength(255);
			gbOriginal.add(attachmentServerUsername);
			
			attachmentServerPassword.setText(1010L);
			attachmentServerPassword.setAnchor(5);
			attachmentServerPassword.setLocation(attachmentServerName.getLeft(), attachmentServerUsername.getBottom() + 5);
			attachmentServerPassword.setWidth(attachmentServerName.getWidth());
			attachmentServerPassword.setMaxLength(255);
			gbOriginal.add(attachmentServerPassword);
			
			attachmentServerTargetFolder.setText(281479623344260L); 
			attachmentServerTargetFolder.setAnchor(5);
			attachmentServerTargetFolder.setLocation(attachmentServerName.getLeft(), attachmentServerPassword.getBottom() + 5);
			attachmentServerTargetFolder.setWidth(attachmentServerName.getWidth());
			attachmentServerTargetFolder.setMaxLength(255);
			gbOriginal.add(attachmentServerTargetFolder);
			
			usePassiveFTP.setText(281479567769745L);
			usePassiveFTP.setAnchor(5);
			usePassiveFTP.setLocation(attachmentServerName.getLeft(), attachmentServerTargetFolder.getBottom() + 10);
			usePassiveFTP.setWidth(attachmentServerName.getWidth());
			gbOriginal.add(usePassiveFTP);
			
			testConnection.setText(4814012428L, true);
			// Offsets the button by the default label width plus 5, which lines it up with the
			// input part of the fields above rather than their labels.
			testConnection.setLocation(attachmentServerName.getLeft() + AppUIManager.DEFAULT_LABEL_SIZE.x + 5, usePassiveFTP.getBottom() + 10);
			testConnection.setWidth(120);
			testConnection.addOnClick(new EventHandler(this, "testConnection"));
			gbOriginal.add(testConnection);
			
			saveAttachmentInBackground.setText(281479587496071L);
			saveAttachmentInBackground.setAnchor(5);
			// This checkbox is not added to the group box; it is placed 15 pixels below the box in
			// page coordinates (box top 5 plus height 185 gives y 205) and is returned separately
			// by getControls.
			saveAttachmentInBackground.setLocation(gbOriginal.getLeft() + 5, gbOriginal.getBottom() + 15);
			saveAttachmentInBackground.setWidth(gbOriginal.getWidth());
	
			// Runs last so that every control already exists when the stored values are loaded
			// into them.
			this.init();
		}
		
		public Control[] getControls() {
			return new Control[]{gbOriginal, saveAttachmentInBackground};
		}

        /**
         * Bound by name through the EventHandler created in the constructor, so the name and the
         * (Object, Event) signature must stay as they are. It tests the values currently typed
         * into the fields, not the saved settings, so unsaved edits can be checked; any Throwable
         * is reported in an error box titled with the button's caption.
         */
        private void testConnection(Object sender, Event e) {
            try {
                AttachedItem.testConnection(attachmentServerName.getValueAsString(), 
                                            attachmentServerUsername.getValueAsString(),
                                            attachmentServerPassword.getValueAsString(), 
                                            attachmentServerTargetFolder.getValueAsString(),
                                            usePassiveFTP.getValueAsBoolean(), false);
                AppUIManager.showMessageBox(4816699398L, AppUIManager.getCaptionText(4814012428L, false));
            }
            catch(Throwable t) {
                AppUIManager.showErrorBox(t, 4814012428L);  
            }
        }
		
		/**
		 * Writes the six values in the same order init reads them; if one save throws, the error
		 * is shown, false is returned, and the settings written before it are not undone here.
		 */
		public boolean apply() {
			try {
				AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281479567769732L, attachmentServerName.getValueAsString());
				AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281479567769736L, attachmentServerUsername.getValueAsString());
				AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281479567769740L, attachmentServerPassword.getValueAsString());
				AppGeneralSettings.saveStringSetting(AppUIManager.getSession(), 281479623344259L, attachmentServerTargetFolder.getValueAsString());
                AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479567769744L, usePassiveFTP.getValueAsBoolean());
				AppGeneralSettings.saveBooleanSetting(AppUIManager.getSession(), 281479587496070L, saveAttachmentInBackground.getValueAsBoolean());
				return true;
			} catch (Throwable t) {
				AppUIManager.showErrorBox(t);	
				return false;
			}
		}
		
		public void init() {
			attachmentServerName.setValue(AppGeneralSettings.getValueAsString(281479567769732L));
			attachmentServerUsername.setValue(AppGeneralSettings.getValueAsString(281479567769736L));
			attachmentServerPassword.setValue(AppGeneralSettings.getValueAsString(281479567769740L));
			attachmentServerTargetFolder.setValue(AppGeneralSettings.getValueAsString(281479623344259L));
            // The boolean fields take an object value, so the stored primitive is wrapped in a
            // Boolean.
            usePassiveFTP.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479567769744L)));
			saveAttachmentInBackground.setValue(new Boolean(AppGeneralSettings.getValueAsBoolean(281479587496070L)));
		}
		
		public String getText() {
			AppDictionary dictionary = AppDictionary.getInstance();
			return dictionary.getLabelText(244514824L);
		}
		
	}
	
	/**
	 * Lets an administrator choose an entity type that has a history line attribute, then a view
	 * of that type, and runs removeOldAttachmentVersion on every item the view's filter selects.
	 */
	final class RemoveOldAtachmentVersionPage implements IAppPropertyPage {
		final private AppComboBoxField itemTypeList = new AppComboBoxField();
		final private AppViewListField itemViewList = new AppViewListField();
		final private AppButton removeButton = new AppButton();
		final private AppStaticText text = new AppStaticText();
		
		/**
		 * True only while init restores a saved selection; it stops the type-change handler from
		 * forcing the view list back to its first entry, which would overwrite the saved view.
		 */
		private boolean initializing = false;
		
		/**
		 * Refills the view list with views of type 1 for the newly chosen entity and enables the
		 * remove button. Outside init the first view is selected, so the list never shows a stale
		 * view from the previous entity type.
		 */
		private void typeListOnValueChange(Object obj, Event evt) {
			AppEntityInfo selEntity = (AppEntityInfo)itemTypeList.getValue();
			
			if (AppCompilerDirectives.DEBUG) AppDebug.println("[AppAttachmentPropertySheet.RemoveOldAttachmentVersionPage] typeListOnValueChange - " + selEntity + " selected");
			
			removeButton.setEnabled(true);
			
			itemViewList.setEntityInfo(selEntity);
			itemViewList.setViewTypes(new AppIntList(new int[]{1}));
			itemViewList.fillList();
			if (!initializing)
				itemViewList.setSelectedIndex(0);
		}
	
		/**
		 * Creates a new group box on every call but re-adds the same field instances, and computes
		 * layout top to bottom so each control is positioned from the one above.
		 */
		public Control[] getControls() { 
			//Sizing, layout and init
			Control c = new GroupBox();
			
			c.setLocation(5,5);
			c.setWidth(400); // TBD autosize would be better to fit the parent sheet !!!
			
			text.setWidth(c.getWidth() - 15);
			text.setLocation(8, 20);
			text.setHeight(30);
			c.add((Control)text);
			itemTypeList.setLocation(5,text.getBottom() +5);
			itemTypeList.setWidth(text.getWidth());
			c.add((Control)itemTypeList);
			itemViewList.setLocation(5,itemTypeList.getBottom()+10);
			itemViewList.setWidth(text.getWidth());
			c.add((Control)itemViewList);
				
			// Right-aligns the button with the view list, 60 pixels below it; the box height is
			// then taken from the button's bottom plus 15.
			removeButton.setLocation(itemViewList.getRight() - removeButton.getWidth(), itemViewList.getBottom()+60);
			c.add((Control)removeButton);
				
			c.setHeight(removeButton.getBottom() + 15);
			return new Control[]{c};
		}
		
		//Ctor
		public RemoveOldAtachmentVersionPage() {
			//Creating Controls
			
			//type list
			text.setText(633318816154189L);
			
			itemTypeList.setText(281478679756801L);

			// fill the combo-box
			AppEntityInfo[] entities = AppObjectModel.getAllAuthorizableEntities();
			AppVector candidateEntitiesV = new AppVector(); 
			// Only entity types whose history line attribute is set are offered, so types without
			// one never reach the removal code.
			for (int i=0; i< entities.length; i++) {
				AppEntityInfo entityInfo = entities[i];
				if (entityInfo.getHistoryLineAttributeID()!=null) {
					candidateEntitiesV.putValue(new AppComboBoxField.ListItem(entityInfo.getText(), entityInfo));
				}				
			}
			AppComboBoxField.ListItem[] candidateEntities = (AppComboBoxField.ListItem[])candidateEntitiesV.getAllItems(AppComboBoxField.ListItem.class);
			itemTypeList.setListItems(candidateEntities);
			itemTypeList.fillList();
			//Add selected OnChange event to associate viewType
			((ComboBox)itemTypeList.getDelegate()).addOnSelectedIndexChanged(new EventHandler(this, "typeListOnValueChange")); 
				
			//ViewList
			itemViewList.setText(2244L);
			// Views are listed for selection only and cannot be edited from this page.
			itemViewList.setViewsReadonly(true);
							
			//Remove Button
			removeButton.setText(633318816154203L);
			removeButton.addOnClick(new EventHandler(this, "removeOldAttachmentVersion"));
			
			// Restores the previously saved type and view once all controls and handlers exist.
			init();
		}
		
		//Stores in AppGeneralSettings the item type and view the user selected
		public boolean apply() {
				
			
			AppSession s = AppUIManager.getSession();
			
			try {	
				if (AppCompilerDirectives.DEBUG) {
					AppDebug.println("[ROAVPage] apply - Item Type : " + itemTypeList.getSelectedItem());
					AppDebug.println("[ROAVPage] apply - View Type : " + itemViewList.getSelectedItem().getClass());
				}
				AppEntityInfo selectedItem = (AppEntityInfo)itemTypeList.getValue();
				
				// With no type selected nothing is saved and the page still reports success.
				if (selectedItem==null)
					return true;

				// Stores the type and view under the two keys init reads back, so reopening the
				// sheet restores this selection.
				AppGeneralSettings.saveAppOIDSetting(s, 633318816154195L, selectedItem.getID());
				AppGeneralSettings.saveAppOIDSetting(s, 633318816154199L, itemViewList.getValueAsOID());
				return true;
			} catch (Throwable t) {
				AppUIManager.showErrorBox(t);	
				return false;
			}
		}
		
		
		/**
		 * Bound by name from the constructor. It finds the items of the selected type, filtered by
		 * the chosen view's where clause when the view and its filter exist and by an empty
		 * AppWhere otherwise, then calls removeOldAttachmentVersion on each one. Exceptions are
		 * not caught here; only the progress box is closed in finally.
		 */
		private void removeOldAttachmentVersion(Object obj, Event ev) {
			AppOID viewToUse = itemViewList.getValueAsOID();			
							
			if (AppCompilerDirectives.DEBUG) {
				AppMessageBox.show ("Test Info", 0, "To remove old attachment versons on " + itemTypeList.getSelectedItem() + " based on view " + itemViewList.getSelectedItem());			
			}
				
			// prepare the progressBar
			AppProgressBox pBox = prepareProgressBox(AppUIManager.getCaptionText(633318816154192L, false), AppUIManager.getLabelText(633318816154192L));			
			
			try {				
				AppEntityHome home = AppUIManager.getEntityHome(((AppEntityInfo)itemTypeList.getValue()).getID());
				IAppViewInfo viewInfo = AppDataViewManager.getView(viewToUse);
				if (AppCompilerDirectives.DEBUG) AppDebug.println("[AppAttachmentPropertyPage] removeOldAttachmentVersions - viewInfo " + viewInfo);
			
				AppWhere selWhere = new AppWhere();
				if (viewInfo!=null && viewInfo.getFilterInfo()!=null)
					selWhere = viewInfo.getFilterInfo().getWhere(AppUIManager.getSession());
								
				IAppEntitySet eSet = home.find(new AppAttributeSelection(), selWhere);
							
				AppOID[] selectedItems = eSet.getIdList();
				
				if (AppCompilerDirectives.DEBUG) AppDebug.println("[AppAttachmentPropertySheet.RemoveOldAttachmentVersionPage] removeOldAttachmentVersion - selected " + selectedItems.length + " items");

				// The bar maximum is the item count and each step sets i+1, so after the last of,
				// say, 12 items the bar shows 12 of 12.
				pBox.setMaximum(selectedItems.length);
				
				for (int i=0; i<selectedItems.length; i++) {
					// Every entity opened from this set must be an AttachedItemVersionController,
					// otherwise the cast throws and the remaining items are skipped.
					AttachedItemVersionController currEntity = (AttachedItemVersionController) eSet.open(selectedItems[i]);

					if (AppCompilerDirectives.DEBUG) AppDebug.println("[AppAttachmentPropertySheet.RemoveOldAttachmentVersionPage] removeOldAttachmentVersion - perform On " + currEntity);

					currEntity.removeOldAttachmentVersion();

					pBox.setValue(i+1);
				}

				// Changes are saved once for the whole set after the loop, and only if something
				// changed.
				if (eSet.isChanged())
					eSet.saveChanges();
					
			} finally {
				pBox.close();
			}
		}
			
		//This function reads AppGeneralSettings and 'restore' what was already selected
		//In case the info in the Settings were not valid, then the page is initialized (sane situation)
		public void init() {
			// When the stored type key does not resolve to an entity, the page falls back to the
			// first type and view and disables the remove button until the user picks a type.
			AppOID erClassOID = AppGeneralSettings.getValueAsOID(633318816154195L);
			AppEntityInfo eInfo = AppObjectModel.getEntityInfo(erClassOID);

			if (AppCompilerDirectives.DEBUG) {
				AppDebug.println("[ROAVPage] init - Item Type : " + eInfo);
				AppDebug.println("[ROAVPage] init - View Type : " + AppGeneralSettings.getValueAsOID(633318816154199L));
			}
			
			// The flag brackets the programmatic selection below, so any type-change event it
			// raises leaves the restored view in place.
			initializing = true;
			if (eInfo==null) {				
				removeButton.setEnabled(false);
				itemTypeList.setSelectedIndex(0);
				itemViewList.setSelectedIndex(0);
			} else {
				removeButton.setEnabled(true);
				itemTypeList.setSelectedItem(eInfo);
				itemViewList.setSelectedItem(AppGeneralSettings.getValueAsOID(633318816154199L));
			}
			initializing=false;
		}
			
		public String getText() {
			return AppUIManager.getLabelText(633318816154192L);
		}
	}
	
	/**
	 * Holds one clickable property group; clicking it starts the attachment check, and the page
	 * has no settings to load or save.
	 */
	final class MaintenancePage implements IAppPropertyPage {

		AppPropertyGroup pgCheckAttachments;

		public Control[] getControls() {
			return new Control[]{pgCheckAttachments};
		} 

		MaintenancePage()  {
			super();
			
			// check attachments	
			pgCheckAttachments = new AppPropertyGroup(281479582122111L, AppUIManager.getIcon("SeverityWarning"), 281479579369599L, 281479579369605L);
			pgCheckAttachments.setLocation(5,0);
			pgCheckAttachments.setInfoTextHeight(70);
			pgCheckAttachments.addOnClick(new EventHandler(this, "checkAttachments"));
			pgCheckAttachments.setSize(400,80);
			
			init();
		}

		public boolean apply() {
			return true;
		}
		
		/**
		 * Runs checkAttachments twice at most on one progress box: first as a count-only pass, and
		 * only if that finds missing files and the user confirms the second prompt, again with
		 * removal. Errors from either pass are shown in an error box, and the box is closed in
		 * finally even if the summary step already closed it.
		 */
		private void checkAttachments(Object obj, Event e) {
			if (AppUIManager.showMessageBox(281479579369611L, AppUIManager.getCaptionText(281479579369608L, false), 1) == 1) {
				// prepare the progressBar
				AppProgressBox pBox = prepareProgressBox(AppUIManager.getCaptionText(281479582122111L, true), AppUIManager.getLabelText(281479582122111L));

				try {
					// check attachments
					try {
						if (checkAttachments(pBox, false) > 0) {
							if (AppUIManager.showMessageBox(281478412304467L, AppUIManager.getCaptionText(281479579369608L, false), 4) == 6) {
								// remove the dissociated attachments
								checkAttachments(pBox, true);
							}
						}
					} catch (Throwable t) {
						AppUIManager.showErrorBox(t);	
					}
				} catch (Throwable t) {
					AppUIManager.showErrorBox(t);	
				} finally {
					pBox.close();
				}
			}
		}

		/**
		 * Returns how many attached items in this pass have no file on the attachment server; in
		 * removal mode those items are also deleted. For example, if the first pass checks 50 and
		 * finds 3 missing it returns 3 and shows no summary box, so the caller can offer removal.
		 */
		private int checkAttachments(AppProgressBox pBox, boolean removeAttachments) {
			int checkedAttachmentCount = 0;      // number of attachments we looked at
			int checkedAttachmentCountPerEntity;	// see above, per entity type
			int dissociatedAttachmentCount = 0;  // number of attachments not pointed at from the attached box
			int dissociatedAttachmentCountPerEntity;
			
			// Open the attachment server; it is closed when we're done
			AttachmentServer as = AttachedItem.openAttachmentServer();

			try {
				AppEntityHome localHome;
	
				AppAttributeSelection aResultSelection = new AppAttributeSelection(21L);
				AppAttributeSelection aSelection = new AppAttributeSelection();
				aSelection.putValue(906297349L);
				aSelection.putValue(281479567769727L);
				aSelection.putValue(899743755L);
				aSelection.putValue(281479588020351L);
			
				AppWhere aWhere = new AppWhere();
				aWhere.putValue(1, new AppCriterium(new long[] {68465L, 899743748L }, Boolean.TRUE));
	
				// Walk through all entity types with an attached file attribute
				AppEntityInfo[] allEntityInfos = AppObjectModel.getAllEntities();
				for (int i = 0; i < allEntityInfos.length; i++) {
					// Takes non-abstract types that have an attachment attribute or inherit from
					// entity 555155499, and skips entity 899743750 itself because its records are
					// the ones being checked.
					if (allEntityInfos[i].getAttachmentAttributeID() != null  || allEntityInfos[i].isInheritedFrom(AppObjectModel.getEntityInfo(555155499L)))
						if(!allEntityInfos[i].isAbstract() && allEntityInfos[i].getID().longValue() != 899743750L) {
							try {
								checkedAttachmentCountPerEntity = 0;
								dissociatedAttachmentCountPerEntity = 0;
								localHome = AppUIManager.getEntityHome(allEntityInfos[i].getID());
								if (AppCompilerDirectives.DEBUG) AppDebug.println("[AttachmentMaintenance] checkAttachments - get home for " + localHome.getEntityInfo().getText());
								IAppEntitySet ens = localHome.find(aResultSelection, aWhere);
								AppOID[] entitiesWithAttachment = ens.getIdList();
								// Finds the records of entity 899743750 whose attribute 906297349
								// points at one of the entities found for this type.
								IAppEntitySet attachedBoxSet = AppUIManager.getEntityHome(899743750L).find(aSelection, new AppWhere(906297349L, entitiesWithAttachment));
								AppOID[] attachedBoxSetIDs = attachedBoxSet.getIdList();
								// The bar maximum is reset for each entity type, so the bar
								// restarts for every type instead of showing overall progress.
								pBox.setMaximum(attachedBoxSetIDs.length);
								for (int j = 0; j < attachedBoxSetIDs.length; j++) {
									AttachedItem ai = (AttachedItem) attachedBoxSet.open(attachedBoxSetIDs[j], aSelection);
									
									if (ai.fileExistsOnAttachmentServer(as) == false) {
										// Trigger the history event for the dissociated attachment
										if (removeAttachments == true) {
											AttachedItem.HistoryLineByMaintenance hl = new AttachedItem.HistoryLineByMaintenance(ai);
											hl.run();
											attachedBoxSet.delete(attachedBoxSetIDs[j]);
											AppLog.log("System", "Attachment " + ai.toString() + " removed");
										} else {
											AppLog.log("System", "Attachment " + ai.toString() + " is not on the attachment server");
										}
										dissociatedAttachmentCountPerEntity++;
										dissociatedAttachmentCount++;
									} 
		
									checkedAttachmentCount++;
									checkedAttachmentCountPerEntity++;
									pBox.setValue(j+1);
									if (removeAttachments == true) {
										// In removal mode the progress text is cleared; in count
										// mode it shows the type name, items checked so far, total
										// for the type and how many are missing.
										pBox.setProgressText("");
									} else {
										pBox.setProgressText(AppUIManager.getLabelText(281479984775310L, new String[]{allEntityInfos[i].getText(), Integer.toString(checkedAttachmentCountPerEntity), Integer.toString(attachedBoxSetIDs.length), Integer.toString(dissociatedAttachmentCountPerEntity)}));
									}
									pBox.update();
									// Lets pending window messages be processed so the progress
									// box repaints while the loop runs.
									Application.doEvents();
								}
								// Deletions are saved once per entity type, only in removal mode
								// and only when the set changed.
								if (removeAttachments == true && attachedBoxSet.isChanged()) {
									attachedBoxSet.saveChanges();
								}
							} catch (Exception e) {
								// An error in one entity type is logged and the walk continues
								// with the next type; counts already added stay in the totals.
								AppLog.log("System", "an error occurred while processing attachments : " + e.getMessage());
							}
						}
				}
				// The summary box with the log file is shown after a removal pass or when nothing
				// is missing; a count pass that found missing files only logs and updates the
				// text, leaving the follow-up prompt to the caller.
				if (removeAttachments == true || dissociatedAttachmentCount == 0) {
					AppLog.log("System", "Attachments check completed, " + checkedAttachmentCount + " attachments checked, " + dissociatedAttachmentCount + " attachments removed.");
					// Both count arguments are the overall checked total, so the summary reads as,
					// for example, 50 of 50 checked.
					pBox.setProgressText(AppUIManager.getLabelText(281479984775310L, new String[]{AppUIManager.getLabelText(281479347831277L), Integer.toString(checkedAttachmentCount), Integer.toString(checkedAttachmentCount), Integer.toString(dissociatedAttachmentCount)}));
					if (AppUIManager.showMessageBox(281479984775316L, pBox.getText(), 0, AppLog.getLogfile()) == 1) {
						pBox.close();
					}
				} else {
					AppLog.log("System", "Attachments check completed, " + checkedAttachmentCount + " attachments checked, " + dissociatedAttachmentCount + " attachments are not on Attachment.");
					pBox.setProgressText(AppUIManager.getLabelText(281479984775310L, new String[]{AppUIManager.getLabelText(281479347831277L), Integer.toString(checkedAttachmentCount), Integer.toString(checkedAttachmentCount), Integer.toString(dissociatedAttachmentCount)}));
				}
				return dissociatedAttachmentCount;
			} finally {
				// Close the attachment server
				try { as.close(); } catch (Throwable t) {}
			}
		}

		public void init() {
		}

		public String getText() {
			AppDictionary dictionary = AppDictionary.getInstance();
			return dictionary.getLabelText(281479579369602L);
		}
	}
	
	// prepare a progress box with one progress bar only
	AppProgressBox prepareProgressBox(String progressBoxTitle, String progressBarLabel) {
		// Opens a box with one progress bar placed 100 pixels right of and below the sheet's
		// top-left corner. It is shown and updated before returning so it is visible before the
		// work starts, and the caller must close it.
		AppProgressBox pBox = new AppProgressBox();
		pBox.setShowProgressBar(true);
		pBox.setText(progressBoxTitle);
		pBox.setProgressText(progressBarLabel);
		
		pBox.setStartPosition(0);
		pBox.setDesktopLocation(this.getDesktopLocation().x + 100, this.getDesktopBounds().y + 100);
		pBox.show();
		pBox.update();
		
		return pBox;
	}
	
	protected AppOID getAuditSetting() {
		return AppAudit.AttachmentSettingsSetting;
	}
}
