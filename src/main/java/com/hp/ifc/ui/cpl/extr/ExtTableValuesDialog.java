package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.MessageBox;

/**
 * Shows a table of the source database: in describe mode its columns with type, size and whether
 * they may be empty, otherwise its first rows.
 */
public class ExtTableValuesDialog extends AppDialog
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * The number of rows shown of a table.
	 */
	private static final int MAX_ROWS = 100;

	private final AppListView lvValues = new AppListView();

	/**
	 * @param jdbc the connection to the source
	 * @param tableName the table to show
	 * @param describe true for the columns of the table, false for its rows
	 */
	public ExtTableValuesDialog(AppExtrJDBC jdbc, String tableName, boolean describe)
	{
		super();
		// The list is laid out from the client size this gives, so the size must be set before it.
		setSize(600, 400);
		setText(tableName);
		setOnlyCloseButton();

		lvValues.setLocation(10, 10);
		// This leaves 10 pixels at the left, right and top, and 50 below the list.
		lvValues.setSize(getClientSize().x - 20, getClientSize().y - 60);
		lvValues.setAnchor(15);
		lvValues.setView(1);
		lvValues.setFullRowSelect(true);
		lvValues.setHideSelection(false);
		lvValues.setMultiSelect(false);
		setNewControls(new Control[] { lvValues });

		try
		{
			// A failure shows its message, but the dialog still opens with an empty list.
			String[][] rows = describe ? jdbc.describeTable(tableName) : jdbc.getTableValues(tableName, MAX_ROWS);
			fill(rows);
		}
		catch (Throwable t)
		{
			MessageBox.show(t.getMessage(), AppUIManager.getCaptionText(281478323634177L, false), 16);
		}
	}

	/**
	 * The first row gives the column headers, the others the items.
	 */
	private void fill(String[][] rows)
	{
		// With no header row there are no columns, so nothing is shown.
		if (rows.length == 0)
			return;
		lvValues.beginUpdate();
		try
		{
			String[] header = rows[0];
			for (int i = 0; i < header.length; i++)
				lvValues.addColumn(header[i], 120, 0);
			for (int r = 1; r < rows.length; r++)
			{
				String[] row = rows[r];
				// The first value becomes the item text and the rest become subitems. A row of 3
				// values gives 2 subitems. null values show as "".
				String[] sub = new String[Math.max(row.length - 1, 0)];
				for (int i = 1; i < row.length; i++)
					sub[i - 1] = (row[i] == null) ? "" : row[i];
				lvValues.addItem(new ListItem((row.length == 0 || row[0] == null) ? "" : row[0], -1, sub));
			}
		}
		finally
		{
			lvValues.endUpdate();
		}
	}
}
