package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.rep.ext.extr.AppExtrClassSourceInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSources;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.Point;

/**
 * A column of the extractor's source tables, chosen through the menu of an arrow button as
 * AppFieldArrowButton does for attributes: the menu has a submenu per source table (named by its
 * alias, or its name when it has none) holding the table's columns, and an empty entry that
 * clears the choice. The text field shows the choice as "source.column".
 */
public class AppExtrFieldArrowButton extends Control
{
	public static final String REVISION = "$Revision: 1 $";

	private final AppArrowButton bFields;

	private final Edit eField;

	private AppExtrClassSources oSources;

	private AppExtrJDBC oJDBC;

	private ContextMenu oMenu;

	private final EventHandler ehColumnSelected = new EventHandler(this, "columnSelected");

	private final EventHandler ehClear = new EventHandler(this, "clearSelected");

	/**
	 * @param text the caption of the button
	 * @param width the width of button and text field together
	 */
	public AppExtrFieldArrowButton(String text, int width)
	{
		super();
		setWidth(width);
		// The button takes the default label width less 5, and the text field gets what is left
		// after a gap of 10.
		int buttonWidth = AppUIManager.DEFAULT_LABEL_SIZE.x - 5;

		bFields = new AppArrowButton(text, 1);
		bFields.setAnchor(5);
		bFields.setLocation(0, 0);
		bFields.setWidth(buttonWidth);
		// every click builds and shows the menu of the current sources
		bFields.setAutoClick(false);
		bFields.addOnClick(new EventHandler(this, "showColumns"));

		eField = new Edit();
		eField.setAnchor(5);
		eField.setLocation(buttonWidth + 10, 0);
		eField.setWidth(width - buttonWidth - 10);
		// the text is chosen through the menu only, so that it always names a source column
		eField.setReadOnly(true);
		// The text field looks disabled because it is read-only.
		eField.setBackColor(Color.CONTROL);

		setNewControls(new Control[] { bFields, eField });
	}

	/**
	 * The source tables whose columns are offered.
	 */
	public void setSources(AppExtrClassSources sources)
	{
		oSources = sources;
	}

	/**
	 * The connection the columns are read from.
	 */
	public void setJDBC(AppExtrJDBC jdbc)
	{
		oJDBC = jdbc;
	}

	public void addOnTextChanged(EventHandler handler)
	{
		eField.addOnTextChanged(handler);
	}

	public boolean isEditNotEmpty()
	{
		String text = eField.getText();
		return text != null && text.length() > 0;
	}

	public void clear()
	{
		eField.setText("");
	}

	public String getEditText()
	{
		String text = eField.getText();
		return (text == null) ? "" : text;
	}

	/**
	 * Shows the column of the source with the given ID.
	 */
	public void setEditText(AppOID tableID, String columnName)
	{
		AppExtrClassSourceInfo source = (oSources == null || tableID == null) ? null : oSources.getSourceInfo(tableID);
		if (source == null)
			eField.setText("");
		else
			eField.setText(getSourceName(source) + "." + columnName);
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		bFields.setEnabled(enabled);
		eField.setEnabled(enabled);
	}

	public void dispose()
	{
		if (oMenu != null)
			oMenu.dispose();
		super.dispose();
	}

	/**
	 * A source is named by its alias, or by its table when it has no alias.
	 */
	private static String getSourceName(AppExtrClassSourceInfo source)
	{
		String alias = source.getTableAlias();
		// A blank alias counts as none; a non-blank one is used trimmed, which matches how
		// showColumns names the submenus.
		return (alias == null || alias.trim().length() == 0) ? source.getTableName() : alias.trim();
	}

	private void showColumns(Object sender, Event e)
	{
		Cursor oldCursor = AppCursor.getCurrent();
		try
		{
			Cursor.WAIT.setCurrent();
			// Each click builds a new menu from the current sources, and the previous menu is
			// disposed first.
			if (oMenu != null)
				oMenu.dispose();
			oMenu = new ContextMenu();
			oMenu.add(new MenuItem("", ehClear));
			// Without sources or a connection, the menu holds only the empty entry that clears the
			// choice.
			if (oSources != null && oJDBC != null)
			{
				for (int i = 0; i < oSources.getLength(); i++)
				{
					AppExtrClassSourceInfo source = oSources.getSourceInfo(i);
					MenuItem sourceItem = new MenuItem(getSourceName(source));
					String[] columns = oJDBC.getColumnNames(source.getTableName());
					for (int j = 0; j < columns.length; j++)
						sourceItem.add(new MenuItem(columns[j], ehColumnSelected));
					oMenu.add(sourceItem);
				}
			}
		}
		catch (Throwable t)
		{
			AppUIManager.showErrorBox(t);
		}
		finally
		{
			// The earlier cursor comes back even when reading the columns fails.
			oldCursor.setCurrent();
		}
		// The menu is shown after a failure as well, with the entries built up to that point.
		oMenu.show(bFields, new Point(0, bFields.getHeight()));
	}

	private void columnSelected(Object sender, Event e)
	{
		MenuItem item = (MenuItem) sender;
		// The submenu's text is the source name, so the field reads "source.column", the form
		// toColumnInfo splits.
		eField.setText(((MenuItem) item.getMenu()).getText() + "." + item.getText());
	}

	private void clearSelected(Object sender, Event e)
	{
		clear();
	}
}
