package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.rep.exportConfig.AppLogLevel;
import com.hp.ifc.rep.exportConfig.AppPauseCondition;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.ToolTip;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Wizard page where the user picks the view groups to export and sets the export file, log file,
 * log level and pause condition.
 */
final class AppACES_ExportViewSetsPage extends AppACES_WizardPage {
	
	private final AppListView availableViewGroupNames = new AppListView();
	private final AppListView selectedViewGroupNames = new AppListView();
	
	private final AppButton bAdd = new AppButton();
	private final AppButton bRemove = new AppButton();
	
	private final AppButton expFileBrowseButton = new AppButton();
	private final AppButton logFileBrowseButton = new AppButton();

	private final AppEditField logFileField = new AppEditField();
	private final AppEditField expFileField = new AppEditField();
	
	private final AppComboBoxField cbLogLevel = new AppComboBoxField();
	private final AppComboBoxField cbPauseCondition = new AppComboBoxField();
	
	private final Control	label1 = new Label();
	// control containing the list with available view groups
	private final Control listLeft = new Control();
	// control containing the Add/Remove buttons
	private final Control cButtonsMiddle = new Control();
	// control containing the list with selected view groups
	private final Control listRight = new Control();
	private final Control exportFileControl = new Control();
	private final Control logFileControl = new Control();
	private final Control logLevelControl = new Control();
	private final Control pauseControl = new Control();
	
	// used for setting default exp/log file name.
	private final Calendar calendar = new GregorianCalendar();
	
	// prefix to be used for setting default exp/log file name. 
	private static final String filePrefix = "ACES_Export_";
	
	private final int labelHeight = 25;
	private final int columnWidth = 135;
	/**
	 * Two list columns plus 40 for the middle button panel: 2*135+40 = 310.
	 */
	private final int pageWidth = (2*columnWidth)+40;
	private final int listViewHeight = 120;
	
	private String lastXmlFolder = null;
	private String lastLogFolder = null;
	
	AppACES_ExportViewSetsPage(AppACES_ExportPageMediator aMediator) 
	{
		super(aMediator);
		this.setText(AppUIManager.getLabelText(281478924141008L));
	
		label1.setSize(pageWidth, labelHeight);
		label1.setText(AppUIManager.getLabelText(281479347831377L));

		// small panel for the list of available view groups
		listLeft.setTabStop(false);
		listLeft.setClientSize(columnWidth, listViewHeight);
		listLeft.setLocation(0, labelHeight);
		
		availableViewGroupNames.setLocation(0,0);
		availableViewGroupNames.setWidth(columnWidth);
		availableViewGroupNames.setHeight(listViewHeight);
		availableViewGroupNames.setAnchor(13);
		availableViewGroupNames.setAllowColumnReorder(false);
		availableViewGroupNames.setFullRowSelect(true);
		availableViewGroupNames.setView(1);
		availableViewGroupNames.setHeaderStyle(0);	
		availableViewGroupNames.setMultiSelect(true);
		availableViewGroupNames.setHideSelection(false);
		// Column is 5 narrower than the list so that no horizontal scroll bar appears for a
		// full-width column.
		availableViewGroupNames.addColumn("avaiViewGroups",availableViewGroupNames.getWidth()-5,0);
		fillAvailableViewGroupNames();
		
		availableViewGroupNames.addOnDoubleClick(new EventHandler(this,"viewGroupSelectAdd"));
		// add the MouseEventHandler for displaying tooltips for truncated columns
		availableViewGroupNames.addOnMouseMove(new MouseEventHandler(this, "mouseMove"));
		
		// The list is placed inside its own panel so that its anchor (13) sizes it relative to
		// that panel rather than the whole page.
		listLeft.setNewControls(new Control[] {availableViewGroupNames});
		// tooltip for display of view group names (could be truncated)
		availableTt = new ToolTip();
		
		// small panel for the Add/Remove buttons
		cButtonsMiddle.setTabStop(false);
		// Panel width of 40 holds a button 34 or 35 wide placed at x=3.
		cButtonsMiddle.setClientSize(30+5+5,listViewHeight);
		cButtonsMiddle.setLocation(listLeft.getRight(),listLeft.getTop());

		bAdd.setTextFormat(1);
		bAdd.setLocation(3, 0);
		bAdd.setSize(34, 25);
		bAdd.setText(">>");
		bAdd.addOnClick(new EventHandler(this,"viewGroupSelectAdd"));
		bAdd.setEnabled(true);

		bRemove.setTextFormat(1);
		bRemove.setLocation(3, bAdd.getBottom() + 5);
		bRemove.setSize(35, 25);
		bRemove.setText("<<");
		bRemove.addOnClick(new EventHandler(this,"viewGroupSelectRemove"));
		bRemove.setEnabled(true);
		
		cButtonsMiddle.setNewControls(new Control[] {bAdd, bRemove});
		
		// small panel for the list of selected view groups
		listRight.setTabStop(false);
		listRight.setClientSize(columnWidth, listViewHeight);
		listRight.setLocation(cButtonsMiddle.getRight(), listLeft.getTop());
		selectedViewGroupNames.setLocation(0,0);
		selectedViewGroupNames.setWidth(columnWidth);
		selectedViewGroupNames.setHeight(listViewHeight);
		selectedViewGroupNames.setAnchor(13);
		selectedViewGroupNames.setAllowColumnReorder(false);
		selectedViewGroupNames.setFullRowSelect(true);
		selectedViewGroupNames.setView(1);
		selectedViewGroupNames.setHeaderStyle(0);	
		selectedViewGroupNames.setMultiSelect(true);
		selectedViewGroupNames.setHideSelection(false);
		selectedViewGroupNames.addColumn("selViewGroups",selectedViewGroupNames.getWidth()-5,0);
		
		selectedViewGroupNames.addOnDoubleClick(new EventHandler(this,"viewGroupSelectRemove"));
		// add the MouseEventHandler for displaying tooltips for truncated columns
		selectedViewGroupNames.addOnMouseMove(new MouseEventHandler(this, "mouseMove"));
		
		listRight.setNewControls(new Control[] {selectedViewGroupNames});
		// tooltip for display of view group names (could be truncated)
		selectedTt = new ToolTip();
		
		// control containing the text field and the file browse button for the export file
		exportFileControl.setTabStop(false);
		exportFileControl.setClientSize(pageWidth, labelHeight);
		// File, log and combo rows are stacked one under another, each labelHeight (25) tall,
		// starting 10 below the lists.
		exportFileControl.setLocation(listLeft.getLeft(), listLeft.getBottom()+10);
		
		// Field width 135+105 = 240; the browse button sits 5 to its right and is 65 wide, ending
		// at 310, the page width.
		expFileField.setWidth(columnWidth+105);
		expFileField.setMaxLength(1024);
		expFileField.setText(AppUIManager.getLabelText(281479347831380L));
		expFileField.setRequired(true);
		expFileField.setEnabled(true);
		((Edit)expFileField.getDelegate()).addOnTextChanged(new EventHandler(this, "fieldChanged"));
		
		expFileBrowseButton.setText(AppUIManager.getLabelText(1000007L));
		expFileBrowseButton.setSize(65,21);
		expFileBrowseButton.setLocation(expFileField.getRight()+5, 0);
		expFileBrowseButton.addOnClick(new EventHandler(this, "browseExportFile"));
		exportFileControl.setNewControls(new Control[] {expFileField, expFileBrowseButton});
		
		// control containing the text field and the file browse button for the log file
		logFileControl.setTabStop(false);
		logFileControl.setClientSize(pageWidth, labelHeight);
		logFileControl.setLocation(exportFileControl.getLeft(), exportFileControl.getBottom());
		
		logFileField.setWidth(columnWidth+105);
		logFileField.setMaxLength(1024);
		logFileField.setText(AppUIManager.getLabelText(281479347831326L));
		logFileField.setRequired(true);
		logFileField.setEnabled(true);
		((Edit)logFileField.getDelegate()).addOnTextChanged(new EventHandler(this, "fieldChanged"));
		
		logFileBrowseButton.setText(AppUIManager.getLabelText(1000007L));
		logFileBrowseButton.setSize(65,21);
		logFileBrowseButton.setLocation(logFileField.getRight()+5, 0);
		logFileBrowseButton.addOnClick(new EventHandler(this, "browseLogFile"));
		logFileControl.setNewControls(new Control[] {logFileField, logFileBrowseButton});
		
		// control containing the combo box for the log level
		logLevelControl.setTabStop(false);
		logLevelControl.setClientSize(pageWidth, labelHeight);
		logLevelControl.setLocation(logFileControl.getLeft(), logFileControl.getBottom());
		
		cbLogLevel.setWidth(columnWidth+105);
		cbLogLevel.setLocation(0,0);
		cbLogLevel.setRequired(true);
		cbLogLevel.setText(AppUIManager.getLabelText(281478301679700L));
		
		ComboBox delegate = (ComboBox)cbLogLevel.getDelegate();
		// Style 2 makes this a drop-down list, so the user can only pick one of the listed names
		// and never type free text.
		delegate.setStyle(2);
		// Left unsorted so that the selected index matches the order returned by getLogLevelNames,
		// which getSelectedLogLevel passes on as the level.
		delegate.setSorted(false);
		fillComboBox(delegate, AppLogLevel.getLogLevelNames());
		delegate.addOnSelectedIndexChanged(new EventHandler(this, "fieldChanged"));
		cbLogLevel.fillList();
		// Index 0 is preselected so the log-level check in setNextButtonState passes without any
		// user choice.
		cbLogLevel.setSelectedIndex(0);
		
		
		logLevelControl.setNewControls(new Control[] {cbLogLevel});
				
		// control containing the combo box for the pause condition
		pauseControl.setTabStop(false);
		pauseControl.setClientSize(pageWidth, labelHeight);
		pauseControl.setLocation(logLevelControl.getLeft(), logLevelControl.getBottom());
		
		cbPauseCondition.setWidth(columnWidth+105);
		cbPauseCondition.setLocation(0,0);
		cbPauseCondition.setRequired(true);
		cbPauseCondition.setText(AppUIManager.getLabelText(281478301876361L));
		
		ComboBox delegate2 = (ComboBox)cbPauseCondition.getDelegate();
		delegate2.setStyle(2);
		// Left unsorted for the same reason: shouldPause compares the request code against this
		// index, so the list order must stay as given.
		delegate2.setSorted(false);
		fillComboBox(delegate2, AppPauseCondition.getPauseConditionNames());
		delegate2.addOnSelectedIndexChanged(new EventHandler(this, "fieldChanged"));
		cbPauseCondition.fillList();
		cbPauseCondition.setSelectedIndex(0);
		
		
		pauseControl.setNewControls(new Control[] {cbPauseCondition});
		
		setNewControls(new Control[] {label1, listLeft, cButtonsMiddle, listRight, exportFileControl, logFileControl, logLevelControl, pauseControl});
		
		// Starting folders for the browse dialogs; each browse call replaces them with the folder
		// it returns.
		lastXmlFolder = getDefaultFolder(281479476020605L);
		lastLogFolder = getDefaultFolder(281479476020613L);
	}

	private void fillAvailableViewGroupNames(){
		
		// Reads every view group with only its name attribute; the empty where clause places no
		// filter on the query.
		AppEntityHome aViewGroupHome = AppUIManager.getSession().getEntityHome(281478807028206L);
		//	create selection dataobject 
		AppAttributeSelection selection = new AppAttributeSelection();
		selection.putValue(281478807028211L);					// request the view group name attribute
		
		AppWhere where = new AppWhere();									// create a new where dataobject
		IAppEntitySet aViewGroupSet = aViewGroupHome.find(selection, where);
		
		AppOID[] idList = aViewGroupSet.getIdList();

		for(int i=0; i<idList.length; i++){
			String viewGroupName = (String)aViewGroupSet.getAttributeValue(
					idList[i], 
					281478807028211L);
			ListItem newItem = new ListItem(viewGroupName);
			// Sub-item 0 holds the OID string, which getSelectedViewGroupIds turns back into an
			// AppOID.
			newItem.setSubItem(0, idList[i].toString());
			availableViewGroupNames.addItem(newItem);
		}
		
	}
	
	// these ToolTips are only necessary for displaying the tooltip
	// when the column content was truncated
	private int oldX = -1;
	private int oldY = -1;
	private String oldToolTip = null;
	private ToolTip availableTt;
	private ToolTip selectedTt;
	
	/**
	 * Is called by the framework when the mouse moves inside one of the ListViews<br>
	 * This event handler displays a tooltip on the ListView,
	 * when the cursor hovers over one of its items. The tooltip
	 * for the item shows the full item text (in case of truncation).
	 * 
	 * @param theSender the calling component
	 * @param theEvent contains the mouse position
	 */
	private void mouseMove(Object theSender, MouseEvent theEvent) {
		// Mouse-move events can repeat at the same position; skipping them avoids looking up the
		// item under the cursor again.
		if (theEvent.x == oldX && theEvent.y == oldY)
			return;
		
		oldX = theEvent.x;
		oldY = theEvent.y;
		
		ListView aListView = null;
		ToolTip aTooltip = null;
		
		// select the correct tooltip
		if (selectedViewGroupNames.equals(theSender)) {
			aListView = selectedViewGroupNames;
			aTooltip = selectedTt;
		}
		else if (availableViewGroupNames.equals(theSender)) {
			aListView = availableViewGroupNames;
			aTooltip = availableTt;
		}
		
		if (aListView != null) {
			ListItem aItem = aListView.getItemAt(theEvent.x, theEvent.y);
			if (aItem != null) {
				String toolTip = aItem.getText();
				
				if (toolTip != null) {
					// The tooltip is reset only when the text changes. oldToolTip is shared by
					// both lists, so moving between two items with the same text in different
					// lists does not reset it.
					if (!toolTip.equals(oldToolTip)) {
						oldToolTip = toolTip;
						aTooltip.setToolTip(aListView, toolTip);
					}
				}
			}
		}
	}
	
	/**
	 * Called from the constructor to fill combo boxes
	 * 
	 * @param comboBox the combo box to fill
	 * @param itemList the items to add, may be null
	 */
	private void fillComboBox(ComboBox comboBox, String[] itemList) {
		// The update is bracketed by beginUpdate and endUpdate so the control redraws once.
		// Entries already in the box are removed first, so calling this twice does not list items
		// twice.
		comboBox.beginUpdate();
		comboBox.removeAll();
		
		if (itemList != null) {
			// fill combo box only if itemList is not null
			for (int i = 0; i < itemList.length; i++) {
				comboBox.addItem(itemList[i]);
			}
		}
		comboBox.endUpdate();
	}
	
	public int getSelectedLogLevel() {
		int ret = cbLogLevel.getSelectedIndex();
	
		return ret;
	}
	
	public int getSelectedPauseConditon(){
		int ret = cbPauseCondition.getSelectedIndex();
		
		return ret;
	}
	
	public boolean shouldPause(int requestCode) {
		// pause for every request code up to the selected pause condition
		if(requestCode > getSelectedPauseConditon()){
			return false;
		} else return true;
	}
	
	public File getExportFile(){
		String inFileName = expFileField.getValue().toString();
		File ret = new File (inFileName);
		// A relative name is resolved against the configured default export folder, not the
		// working directory.
		if (!ret.isAbsolute()) 
			ret = new File(getDefaultFolder(281479476020605L), inFileName);
		return ret;
	}
	
    public File getLogFile(){
        String inFileName = logFileField.getValue().toString();
        File ret = new File (inFileName);
        // A relative log file name is likewise resolved against the default log folder.
        if (!ret.isAbsolute()) 
        	ret = new File(getDefaultFolder(281479476020613L), inFileName);
       
        return ret;
    }

	 /**
	 * Builds an {@link AppOID IAppOID}Array of the selected ViewGroups in the right ListView.<br>
	 * The {@link AppOID IAppOID}s are fetched from the first column of every {@link ListItem ListItem} in the ListView.
	 * 
	 * @return The {@link AppOID IAppOID}Array representing the selected ViewGroups in the right ListView.
	 */
	public AppOID[] getSelectedViewGroupIds() {
		ListItem[] itemList = selectedViewGroupNames.getItems();
		// The result has one entry per item in the right list, not per highlighted item; an empty
		// list gives an empty array.
		AppOID[] ret = new AppOID[itemList.length];
		
		for (int i=0; i<itemList.length; i++)
			ret[i] = new AppOID(itemList[i].getSubItem(0));
		
		return ret;
	}
	
	/*
	 * 
	 * The following methods are the results of events from the GUI
	 * 
	 */

	/**
	 * Called when the "Browse..." button for the xml export file is clicked<br>
	 * If the user selects a valid file for the export file, the name of this file
	 * is reflected in the edit box to the left of the browse button when this method returns.
	 * 
	 * @param theSender the calling component
	 * @param theEvent contains additional event data (not used here)
	 */
	private void browseExportFile(Object theSender, Event theEvent) {
		// The filter string is in the form display name|pattern, here "Xml files|*.xml".
		lastXmlFolder = browseFile(
				new StringBuffer().append("Xml files|*").append(".xml").toString(), 
		        lastXmlFolder, expFileField, this.getDefaultFolder(281479476020605L));
		// The browse dialog may set the field's text, so the Next button state is checked again
		// afterwards.
		setNextButtonState();
	}
	
	/**
	 * Called when the "Browse..." button for the log file is clicked<br>
	 * If the user selects a valid file for the log file, the name of this file
	 * is reflected in the edit box to the left of the browse button when this method returns.
	 * 
	 * @param theSender the calling component
	 * @param theEvent contains additional event data (not used here)
	 */
	private void browseLogFile(Object theSender, Event theEvent) {
		lastLogFolder = browseFile(
				new StringBuffer().append("Log files|*").append(".log").toString(), 
		        lastLogFolder, logFileField, getDefaultFolder(281479476020613L));
		setNextButtonState();
	}
		
	/**
	 * Called when the content of the text field for the xml export file or the text field
	 * for the log file changes or the selection in the "Log Level" or "Pause" combo box changes<br>
	 * Enables the "Next" button as soon as the user has selected at least one view group,
	 * edited a name for the xml export file, a name for the log file and selected a log level
	 * and a pause condition.
	 * 
	 * @param theSender the calling component
	 * @param theEvent contains additional event data (not used here)
	 */
	private void fieldChanged(Object theSender, Event theEvent) {
		setNextButtonState();
	}
	
	/**
	 * Called to update the enabled state of the "Next" button of the wizard.
	 */
	private void setNextButtonState() {
		boolean isEnabled = false;
		
		// enable "Next" button if the following statement evaluates to true
		if (selectedViewGroupNames.getItems().length > 0 && fieldContainsText(expFileField) &&
			fieldContainsText(logFileField) && (getSelectedLogLevel() > -1) && (getSelectedPauseConditon() > -1)) {
			isEnabled = true;
		}
		((AppWizard)aMediator).bNext.setEnabled(isEnabled);
	}
	
	/**
	 * Returns whether the edit box of the given {@link AppEditField AppEditField} contains any text.
	 * 
	 * @param aAppEditField the {@link AppEditField AppEditField} to check
	 * @return true, if the given {@link AppEditField AppEditField} contains any text, false otherwise
	 */
	private boolean fieldContainsText(AppEditField aAppEditField) {
		
		// Reads the edit control's own text so that what is checked is exactly what is typed in
		// the box.
		String textFieldValue = ((Edit)aAppEditField.getDelegate()).getText();
		
		if (textFieldValue == null || textFieldValue.trim().equals(""))
			return false;
		
		return true;
	}
	
	/**
	 * Called when the page gets activated<br>
	 * Calls <code>{@link #setNextButtonState()}</code> to set the enabled state of the "Next" button 
	 * of the wizard.
	 */	
	public void activate() {
		setNextButtonState();
	}
	
	
	/**
	 * Called when the "&gt;&gt;" button is clicked or when one item from the left list of available view groups
	 * is double clicked<br>
	 * Moves the selected view groups from the left list of available view groups to the right list of 
	 * selected view groups. Calls <code>{@link #setNextButtonState()}</code> to set the enabled state of the "Next" button 
	 * of the wizard.
	 * 
	 * @param theSender the calling component
	 * @param theEvent contains additional event data (not used here)
	 */
	private void viewGroupSelectAdd(Object theSender, Event theEvent) {
		ListItem[] selectedItems = availableViewGroupNames.getSelectedItems();
		
		if (selectedItems == null || selectedItems.length == 0)
			return;
		
		for (int i=0; i<selectedItems.length; i++){
			// Items are moved, not copied, so a view group is never in both lists at once.
			availableViewGroupNames.removeItem(selectedItems[i]);
			selectedViewGroupNames.addItem(selectedItems[i]);
		}
		
		setNextButtonState();
	}
	
	/**
	 * Called when the "&lt;&lt;" button is clicked or when one item from the right list of selected view groups 
	 * is double clicked<br>
	 * Moves the selected view groups from the right list of selected view groups to the left list of 
	 * available view groups. Calls <code>{@link #setNextButtonState()}</code> to set the enabled state of the "Next" button 
	 * of the wizard.
	 * 
	 * @param theSender the calling component
	 * @param theEvent contains additional event data (not used here)
	 */
	private void viewGroupSelectRemove(Object theSender, Event theEvent) {
		ListItem[] selectedItems = selectedViewGroupNames.getSelectedItems();
		
		if (selectedItems == null || selectedItems.length == 0)
			return;
		
		for (int i=0; i<selectedItems.length; i++){
			// Moving items back returns them to the end of the available list, not to their first
			// position.
			selectedViewGroupNames.removeItem(selectedItems[i]);
			availableViewGroupNames.addItem(selectedItems[i]);
		}
		
		setNextButtonState();
	}
	
	public void initPage() {
		setDefaultXmlAndLogFile();
	}
	
	/**
	 * Generates default names for the xml export file and the log file and
	 * sets the generated names in the corresponding text fields.
	 * Used names: <br>
	 *     <code>ACES_Export_<i>date+time</i>.xml</code><br>
	 *     <code>ACES_Export_<i>date+time</i>.log</code>
	 * <br>
	 * <i>date+time</i> has the form <code>yyyyMMdd_HHmmss</code>
	 */
	private void setDefaultXmlAndLogFile() {
		// The calendar is created with the page and is never updated, so this is the page's
		// creation time, not the moment initPage runs. Every later call gives the same names.
		Date now = calendar.getTime();
		// Example: 2:05:09 pm on the 3rd of March of a year written yyyy gives yyyy0303_140509, so
		// the file becomes ACES_Export_yyyy0303_140509.xml.
		SimpleDateFormat simpleDate =  new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timestring = simpleDate.format(now);
		
		expFileField.setValue(new StringBuffer().append(filePrefix).append(timestring).append(".xml").toString());
		logFileField.setValue(new StringBuffer().append(filePrefix).append(timestring).append(".log").toString());
	}
}
