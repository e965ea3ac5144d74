/*
 * Wizard page that gathers the inputs for an XML import: a list of XML files, a log file path, a
 * log level, a pause condition and an update-if-exists flag. The constructor lays the widgets out
 * in nested container controls and routes button clicks, text edits and combo selection changes to
 * private handlers. Those handlers end by calling setNextButtonState, which enables the mediator's
 * Next button only while every required input is present. initPage should run before the page is
 * shown to reset the log name and checkbox, and the public getters hand the choices to the rest of
 * the wizard.
 */
package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.ifc.rep.exportConfig.AppLogLevel;
import com.hp.ifc.rep.exportConfig.AppPauseCondition;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.ms.wfc.core.Component;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.CommonDialog;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.FileDialog;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.OpenFileDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final class AppACES_ImportXmlFilesPage
	extends AppACES_WizardPage
{
	private final AppListView	selectedXmlFiles = new AppListView();
	private final AppButton		bAdd = new AppButton();
	private final AppButton		bRemove = new AppButton();
	private final AppButton	    logFileBrowseButton = new AppButton();
	private final AppBooleanField oUpdateIfExists = new AppBooleanField();
	private final AppEditField	logFileField = new AppEditField();
	private final AppComboBoxField   cbLogLevel = new AppComboBoxField();
	private final AppComboBoxField   cbPauseCondition = new AppComboBoxField();
	/**
	 * Created once with the page, so getTime in setDefaultLogFile returns the construction instant
	 * and every initPage call produces the same default log name.
	 */
	private final Calendar 		calendar = new GregorianCalendar();

	// file to export list label
	private final Control	label1 = new Label();
	private final Control	logFileLbl = new Label();

	// various control containers
	private final Control	exportFilesControl = new Control();
	private final Control	buttonControl = new Control();
	private final Control	logFileControl = new Control();
	private final Control	logLevelControl = new Control();
	private final Control	pauseControl = new Control();

	final private int 		controlTop = 10;
	final private int 		offsetFromTop = 22;
	final private int 		columnWidth = 120;
	final private int 		xPosition = 130;
	final private int 		yPosition = 465;

	/**
	 * Folders the XML and log file dialogs open in; filled from the default folders at the end of
	 * the constructor and then updated as the user picks files.
	 */
	private String lastXmlFolder = null;
	private String lastLogFolder = null;

	protected	void
	setNextButtonState()
	{
		// Next is allowed only with at least one XML file, a non-blank log file name and a
		// selected entry in both combos, since getSelectedIndex is -1 when nothing is chosen.
		if((selectedXmlFiles.getItems().length > 0) &&
			(fieldContainsText(logFileField)) &&
			(getSelectedLogLevel() > -1) &&
			(getSelectedPauseConditon() > -1))
		{
			aMediator.bNext.setEnabled(true);
		}
		else
			aMediator.bNext.setEnabled(false);
	}

	/**
	 * Refills a combo from scratch inside beginUpdate/endUpdate; a null array leaves the combo
	 * empty.
	 */
	private void
	fillComboBox(ComboBox oComboBox, String[] sValues)
	{
		// Make clear box.
		oComboBox.beginUpdate();
		oComboBox.removeAll();

		// Fill box.
		if(sValues != null)
		{
			for(int nI = 0; nI < sValues.length; nI++)
				oComboBox.addItem(sValues[nI]);
		}
		oComboBox.endUpdate();
	}

	public AppACES_ImportXmlFilesPage(AppACES_ImportPageMediator page)
	{
		super(page);

		// set outer wizard label
		setText(AppUIManager.getLabelText(281479347831389L));

		// With yPosition 465 the list is 105 high; the container adds 30 so the list, placed 22
		// below the container top, still fits (22 + 105 = 127 of 135).
		int xmlFilesHeight = yPosition - 360;
		// file to export list label
		label1.setSize(310, 25);
		label1.setText(AppUIManager.getLabelText(281479347831407L));

		// xml export list control
		exportFilesControl.setTabStop(true);
		exportFilesControl.setClientSize(columnWidth * 2, xmlFilesHeight + 30);
		exportFilesControl.setLocation(0, controlTop);

		// selected xml export files listview
		selectedXmlFiles.setLocation(0, offsetFromTop);
		selectedXmlFiles.setWidth(exportFilesControl.getWidth());
		selectedXmlFiles.setHeight(xmlFilesHeight);
		selectedXmlFiles.setAnchor(13);
		selectedXmlFiles.setAllowColumnReorder(false);
		selectedXmlFiles.setFullRowSelect(true);
		selectedXmlFiles.setView(1);
		selectedXmlFiles.setHeaderStyle(0);
		selectedXmlFiles.setMultiSelect(true);
		selectedXmlFiles.setHideSelection(false);

		// One full-width column shows the file name, while addExportFile stores the full path in
		// sub item 0, which getSelectedXmlFiles reads back.
		selectedXmlFiles.addColumn("selectedXmlFiles", selectedXmlFiles.getWidth(),
								0);

		// add list to xml export list control
		exportFilesControl.setNewControls(new Control[]{
			selectedXmlFiles });

		// list manipulation buttons
		bAdd.setTextFormat(1);
		bAdd.setLocation(0, 0);
		bAdd.setSize(65, 21);
		bAdd.setText(AppUIManager.getLabelText(1000036L));
		bAdd.addOnClick(new EventHandler(this, "addExportFile"));
		bAdd.setEnabled(true);

		bRemove.setTextFormat(1);
		bRemove.setLocation(0, 30);
		bRemove.setSize(65, 21);
		bRemove.setText(AppUIManager.getLabelText(1000037L));
		bRemove.addOnClick(new EventHandler(this, "removeExportFile"));
		bRemove.setEnabled(true);

		// add buttons to list manipulation button control
		buttonControl.setTabStop(false);
		buttonControl.setClientSize(70, 100);
		// Places the Add/Remove column 5 pixels to the right of the 240-wide list container.
		buttonControl.setLocation(exportFilesControl.getRight() + 5, 27);
		buttonControl.setNewControls(new Control[]{
			bAdd, bRemove });

		// Update if exists checkbox
		oUpdateIfExists.setLocation(0, exportFilesControl.getBottom() + 5);
		oUpdateIfExists.setText(AppUIManager.getLabelText(281479548108957L));

		// field controls
		logFileControl.setTabStop(false);
		// 120 * 2.625 = 315, wide enough for the 240-wide field, a 5-pixel gap and the 65-wide
		// Browse button (310).
		logFileControl.setClientSize((int)(columnWidth * 2.625), 25);
		logFileControl.setLocation(exportFilesControl.getLeft(), exportFilesControl.getBottom() + 30);

		logFileField.setWidth(columnWidth * 2);
		logFileField.setMaxLength(1024);
		logFileField.setText(AppUIManager.getLabelText(281479347831326L));
		logFileField.setRequired(true);
		logFileField.setEnabled(true);
		// Text edits are hooked to fieldChanged so Next is re-evaluated on every keystroke.
		logFileField.setLocation(0, 0);
		((Edit)logFileField.getDelegate()).addOnTextChanged(new EventHandler(this, "fieldChanged"));


		logFileBrowseButton.setText(AppUIManager.getLabelText(1000007L));
		logFileBrowseButton.setSize(65, 21);
		logFileBrowseButton.setLocation(logFileField.getWidth() + 5, 0);
		logFileBrowseButton.addOnClick(new EventHandler(this, "browseLogFile"));

		logFileControl.setNewControls(new Control[]{logFileField, logFileBrowseButton});

		// run level combobox
		logLevelControl.setTabStop(false);
		logLevelControl.setClientSize((int)(columnWidth * 2.625), 25);
		logLevelControl.setLocation(logFileControl.getLeft(), logFileControl.getBottom() + 5);

		cbLogLevel.setWidth(columnWidth * 2);
		cbLogLevel.setLocation(0, 0);
		cbLogLevel.setRequired(true);
		cbLogLevel.setText(AppUIManager.getLabelText(281478301679700L));
		ComboBox oComboBox = (ComboBox) cbLogLevel.getDelegate();
		oComboBox.setStyle(2);
		oComboBox.setSorted(false);
		fillComboBox(oComboBox, AppLogLevel.getLogLevelNames());
		oComboBox.addOnSelectedIndexChanged(new EventHandler(this, "fieldChanged"));
		cbLogLevel.fillList();
		// Starting on the first entry means the log level check in setNextButtonState passes
		// without user action whenever the list has entries.
		cbLogLevel.setSelectedIndex(0);

		logLevelControl.setNewControls(new Control[]{cbLogLevel});

		// pause condition combobox
		pauseControl.setTabStop(false);
		pauseControl.setClientSize((int)(columnWidth * 2.625), 25);
		pauseControl.setLocation(logLevelControl.getLeft(), logLevelControl.getBottom());

		cbPauseCondition.setWidth(columnWidth * 2);
		cbPauseCondition.setLocation(0, 0);
		cbPauseCondition.setRequired(true);
		cbPauseCondition.setText(AppUIManager.getLabelText(281478301876361L));
		oComboBox = (ComboBox) cbPauseCondition.getDelegate();
		oComboBox.setStyle(2);
		oComboBox.setSorted(false);
		fillComboBox(oComboBox, AppPauseCondition.getPauseConditionNames());
		oComboBox.addOnSelectedIndexChanged(new EventHandler(this, "fieldChanged"));
		cbPauseCondition.fillList();
		cbPauseCondition.setSelectedIndex(0);

		pauseControl.setNewControls(new Control[]{cbPauseCondition});

		//Page main control
		this.setNewControls(new Control[]{
			label1, exportFilesControl, buttonControl, logFileControl, oUpdateIfExists,logLevelControl, pauseControl });

		// retrieve default folder paths
		lastXmlFolder = this.getDefaultFolder(281479476020609L);
		// getLogFile and browseLogFile use this same key, so relative log names resolve against
		// the folder the browse dialog starts in.
		lastLogFolder = this.getDefaultFolder(281479476020617L);
        }

    // Handle events
    private void removeExportFile(Object sender, Event ev)
    {
    	// Removes every selected row and re-checks Next after each removal, so emptying the list
    	// disables Next.
    	ListItem[] items = selectedXmlFiles.getSelectedItems();

    	if (items != null)
    	{
	    	for (int i = 0; i < items.length; i++)
	    	{
	        	selectedXmlFiles.removeItem(items[i]);
    			setNextButtonState();
	    	}
    	}
    }

	public File[] getSelectedXmlFiles()
	{
		ListItem[] items = selectedXmlFiles.getItems();
		int numFiles = items.length;

		// Array order follows the list order; an empty list yields an empty array.
		File[] exportFiles = new File[numFiles];

		for (int i = 0; i < numFiles; i++)
		{
			// Uses the full path from sub item 0, not the displayed file name.
			exportFiles[i] = new File(items[i].getSubItem(0));
		}

	    return exportFiles;
	}


	public void
	initPage()
	{
		// Resets the log name to the timestamped default and clears the update-if-exists flag.
		setDefaultLogFile();
		oUpdateIfExists.setValue(Boolean.FALSE);
	}

	public	int	getSelectedPauseConditon()
	{
		return cbPauseCondition.getSelectedIndex();
	}

	public	boolean	shouldPause(int aLevel)
	{
		// Levels at or below the chosen pause index pause: with index 2 selected, level 1 pauses
		// and level 3 does not; with no selection (-1) no non-negative level pauses.
		if(aLevel <= getSelectedPauseConditon())
			return true;
		else
			return false;
	}

	public void activate()
	{
		setNextButtonState();
	}

	private boolean	fieldContainsText(AppEditField oField)
	{
		String sText = ((Edit)oField.getDelegate()).getText();
		// Null, empty and whitespace-only text all count as missing.
		if (sText != null
			&& !sText.trim().equals(""))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private void addExportFile(Object sender, Event ev)
	{
		// create a filter for xml that includes the given extension
		String sXmlFilter = "Xml files|*" + ".xml";

		OpenFileDialog dialog = new OpenFileDialog();
    	dialog.setCheckFileExists(true);
		dialog.setInitialDir(lastXmlFolder);
		dialog.setMultiselect(true);
		dialog.setFilter(sXmlFilter);

		// Files are added only when showDialog returns 1; any other result leaves the list and
		// lastXmlFolder untouched.
		if (dialog.showDialog() == 1)
		{
			String[] fileNames = dialog.getFileNames();
			File f;
			// Duplicates are not filtered, so picking the same file twice lists it twice;
			// lastXmlFolder ends as the parent folder of the last file chosen.
			for (int i = 0; i < fileNames.length; i++)
			{
			    f = new File(fileNames[i]);
			    ListItem item = new ListItem(f.getName());
			    item.setSubItem(0, fileNames[i]);
			    selectedXmlFiles.addItem(item);
			    lastXmlFolder = f.getParent();
			}
			setNextButtonState();
		}
		dialog.dispose();
		dialog = null;
	}

	private void	setDefaultLogFile()
	{
		Date 		date = calendar.getTime();
		// Produces a name like ACES_Import_ followed by year-month-day, an underscore and
		// hour-minute-second, then .log.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String 		sDate = sdf.format(date);
		logFileField.setValue("ACES_Import_" + sDate + ".log");
	}

	public  File	getLogFile()
	{
		String aName = logFileField.getValue().toString();
		File aFile = new File(aName);
		// Absolute names are kept as typed; a bare name such as run.log is placed in the default
		// log folder, not in lastLogFolder.
		if (!aFile.isAbsolute())
		{
			aFile = new File(getDefaultFolder(281479476020617L), aName );
		}
		return aFile;
	}

	public	boolean	updateEntityIfAlreadyExists()
	{
		return oUpdateIfExists.getValueAsBoolean();
	}

	private void
	fieldChanged(Object sender, Event ev)
	{
		setNextButtonState();
	}

	public	int	getSelectedLogLevel()
	{
		return cbLogLevel.getSelectedIndex();
	}

	private void
	browseLogFile(Object sender, Event ev)
	{
		// create a filter for log that includes the given extension
		String sLogFilter = "Log files|*" + ".log";

		// browseFile writes the chosen path into logFileField and returns the folder to remember
		// for the next browse.
		lastLogFolder = browseFile(sLogFilter, lastLogFolder, logFileField, getDefaultFolder(281479476020617L));

		// update the next button
		setNextButtonState();

	}
}
