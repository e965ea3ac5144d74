package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.SaveFileDialog;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

/**
 * The extractor configuration files of the data exchange folder (data_exchange/config under the
 * root folder), with a New button that names a new file and a Modify button (or a double click)
 * that opens the selected one. Both raise their event; the handler reads the file through
 * getFileName.
 */
public class AppExtDBConfigField extends Control
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String FILTER = "Configuration files|*.ini|All files|*.*";

	/**
	 * The configuration files: name, date of the last change; the full path is in sub item 2.
	 */
	protected final AppListView lvFiles = new AppListView();

	private final AppStaticText lFiles = new AppStaticText();

	private final AppButton bNew = AppUIManager.createAppButton(1000036L, "...");

	private final AppButton bModify = AppUIManager.createAppButton(2245L, "...");

	private EventHandler onNewClick;

	private EventHandler onModifyClick;

	/**
	 * The file chosen last.
	 */
	private String fileName;

	public AppExtDBConfigField()
	{
		super();
		setSize(500, 195);

		lFiles.setText(AppUIManager.getLabelText(281478323634177L) + ":");
		lFiles.setLocation(0, 0);
		lFiles.setSize(300, 18);

		lvFiles.setLocation(0, 20);
		lvFiles.setSize(getWidth() - 90, getHeight() - 20);
		lvFiles.setAnchor(15);
		lvFiles.setView(1);
		lvFiles.setFullRowSelect(true);
		lvFiles.setMultiSelect(false);
		lvFiles.setHideSelection(false);
		lvFiles.addColumn(AppUIManager.getLabelText(20L), 250, 0);
		lvFiles.addColumn("", 150, 0);
		// The zero-width third column keeps the full path out of sight.
		lvFiles.addColumn("", 0, 0);
		lvFiles.addOnItemActivate(new EventHandler(this, "filesItemActivate"));
		lvFiles.addOnDoubleClick(new EventHandler(this, "modifyClick"));

		bNew.setLocation(getWidth() - 80, 20);
		bNew.setAnchor(9);
		bNew.addOnClick(new EventHandler(this, "newClick"));

		bModify.setLocation(getWidth() - 80, bNew.getBottom() + 5);
		bModify.setAnchor(9);
		bModify.addOnClick(new EventHandler(this, "modifyClick"));
		bModify.setEnabled(false);

		setNewControls(new Control[] { lFiles, lvFiles, bNew, bModify });
		fillFiles();
	}

	/**
	 * The folder of the configuration files.
	 */
	private static File getConfigFolder()
	{
		return new File(new File(AppSystem.getRootFolder(), "data_exchange"), "config");
	}

	/**
	 * Lists the configuration files of the folder.
	 */
	private void fillFiles()
	{
		lvFiles.beginUpdate();
		try
		{
			lvFiles.removeAllItems();
			File[] files = getConfigFolder().listFiles();
			DateFormat format = DateFormat.getDateTimeInstance();
			// listFiles gives null when the folder is missing or is not a folder, and the list is
			// then left empty.
			for (int i = 0; files != null && i < files.length; i++)
			{
				// Only plain files ending in ".ini" are listed, in any letter case.
				if (!files[i].isFile() || !files[i].getName().toLowerCase().endsWith(".ini"))
					continue;
				lvFiles.addItem(new ListItem(files[i].getName(), -1, new String[] {
					format.format(new Date(files[i].lastModified())), files[i].getPath() }));
			}
		}
		finally
		{
			lvFiles.endUpdate();
		}
		// Refilling drops the selection, so Modify is disabled until a single item is selected
		// again.
		bModify.setEnabled(false);
	}

	/**
	 * The path of the file to create or to open.
	 */
	public String getFileName()
	{
		return fileName;
	}

	public void addOnNewClick(EventHandler handler)
	{
		onNewClick = (EventHandler) EventHandler.combine(onNewClick, handler);
	}

	public void addOnModifyClick(EventHandler handler)
	{
		onModifyClick = (EventHandler) EventHandler.combine(onModifyClick, handler);
	}

	private void filesItemActivate(Object sender, Event e)
	{
		// Modify needs exactly one selected file.
		bModify.setEnabled(lvFiles.getSelectedItems().length == 1);
	}

	/**
	 * Asks for the name of a new file in the folder, creates the file, selects it and raises
	 * NewClick.
	 */
	private void newClick(Object sender, Event e)
	{
		SaveFileDialog dialog = new SaveFileDialog();
		try
		{
			File folder = getConfigFolder();
			// The folder is created so that the dialog can open in it on first use.
			folder.mkdirs();
			dialog.setInitialDir(folder.getPath());
			dialog.setDefaultExt("ini");
			dialog.setFilter(FILTER);
			dialog.setOverwritePrompt(true);
			// On cancel nothing changes, and NewClick is not raised.
			if (dialog.showDialog() != 1)
				return;
			File file = new File(dialog.getFileName());
			// An existing file the user agreed to overwrite is kept as it is; only an absent one
			// is created empty.
			if (!file.exists())
				file.createNewFile();
			fileName = file.getPath();
		}
		catch (IOException ex)
		{
			AppLog.log(ex);
			AppUIManager.showErrorBox(ex);
			return;
		}
		finally
		{
			dialog.dispose();
		}
		// The list is refilled so that the new file shows up; a file saved outside the folder is
		// not listed, so nothing is selected.
		fillFiles();
		selectFile(fileName);
		if (onNewClick != null)
			onNewClick.invoke(this, Event.EMPTY);
	}

	/**
	 * Raises ModifyClick for the selected file.
	 */
	private void modifyClick(Object sender, Event e)
	{
		ListItem[] items = lvFiles.getSelectedItems();
		if (items == null || items.length != 1)
			return;
		// The path is read from the same sub item that selectFile compares.
		fileName = items[0].getSubItem(1);
		if (onModifyClick != null)
			onModifyClick.invoke(this, Event.EMPTY);
	}

	private void selectFile(String path)
	{
		ListItem[] items = lvFiles.getItems();
		for (int i = 0; i < items.length; i++)
		{
			if (items[i].getSubItem(1).equals(path))
			{
				items[i].setSelected(true);
				bModify.setEnabled(true);
				break;
			}
		}
	}
}
