package com.hp.ifc.ui.cpl.extr;

import com.hp.ifc.rep.ext.extr.AppExtrClassColumnInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSortInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSourceInfo;
import com.hp.ifc.rep.ext.extr.AppExtrClassSources;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.util.HashTable;

import java.util.Vector;

/**
 * Dialog that edits one extractor class: its name, blocked state, source tables, columns, sort
 * order and the parent class it relates to. It works on the info given (a clone, so that a
 * cancel leaves the stored class unchanged) or on a new info; getExtrClassInfo returns the result
 * after OK. Joins and filters of the class are kept as they are.
 */
public class AppExtrClassWizard extends AppDialog
{
	public static final String REVISION = "$Revision: 1 $";

	private static final int MARGIN = 10;
	private static final int LABEL_WIDTH = 100;
	private static final int ROW = 27;

	private final AppExtrClassInfo _info;
	private final AppExtrJDBC _JDBC;
	/** All classes of the configuration, keyed by name. */
	private final HashTable _htClasses;

	private AppExtrClassSourceInfo[] _sources;
	private AppExtrClassSortInfo[] _orderings;
	/** The columns as listed, in order. */
	private final Vector _columns = new Vector();
	/** The other classes offered as parent, in the order of the parent combo (after the empty entry). */
	private final Vector _parents = new Vector();

	private final Edit eName = new Edit();
	private final CheckBox cbBlocked = new CheckBox();
	private final AppStaticText stSources = new AppStaticText();
	private final AppButton bTables = new AppButton();
	private final AppExtrFieldArrowButton bColumn;
	private final AppButton bAddColumn = new AppButton();
	private final AppButton bRemoveColumn = new AppButton();
	private final AppListView lvColumns = new AppListView();
	private final AppButton bSorts = new AppButton();
	private final ComboBox cbParent = new ComboBox();
	private final ComboBox cbParentColumn = new ComboBox();
	private final AppExtrFieldArrowButton bParentRelatedColumn;

	/**
	 * @param eci the class to edit, null for a new class
	 * @param JDBC the connection the tables and columns are read from
	 * @param htClasses all classes of the configuration, keyed by name
	 */
	public AppExtrClassWizard(AppExtrClassInfo eci, AppExtrJDBC JDBC, HashTable htClasses)
	{
		super();

		_JDBC = JDBC;
		_htClasses = htClasses;
		// A new class gets its own ID, so that isNameTaken and the parent list can tell it from
		// the other classes.
		if (eci == null)
		{
			eci = new AppExtrClassInfo();
			eci.setNewID();
			eci.setSortOrder(-1);
		}
		_info = eci;
		_sources = _info.getSources();
		_orderings = _info.getOrderings();

		setSize(560, 480);
		setText(AppUIManager.getCaptionText(281478323634177L, false));

		// A 540-wide client area gives a width of 520, fields starting at 110 and a field width of
		// 420.
		int width = getClientSize().x - 2 * MARGIN;
		int fieldLeft = MARGIN + LABEL_WIDTH;
		int fieldWidth = width - LABEL_WIDTH;
		int y = MARGIN;

		// name and blocked state
		AppStaticText lName = label(20L, y);
		eName.setLocation(fieldLeft, y);
		eName.setWidth(fieldWidth);
		eName.setText(_info.getName() == null ? "" : _info.getName());
		eName.addOnTextChanged(new EventHandler(this, "onNameChanged"));
		y += ROW;

		cbBlocked.setLocation(fieldLeft, y);
		cbBlocked.setWidth(fieldWidth);
		cbBlocked.setText(AppUIManager.getLabelText(281479617249281L));
		cbBlocked.setChecked(_info.isBlocked());
		y += ROW;

		// source tables
		AppStaticText lSources = label(281478327435282L, y);
		stSources.setLocation(fieldLeft, y);
		stSources.setSize(fieldWidth - 90, 20);
		bTables.setText("...");
		bTables.setSize(80, 22);
		bTables.setLocation(MARGIN + width - 80, y);
		bTables.addOnClick(new EventHandler(this, "onTablesClick"));
		y += ROW;

		// columns: a source column is chosen and added to the list
		bColumn = new AppExtrFieldArrowButton(AppUIManager.getLabelText(1000029L), width - 170);
		bColumn.setLocation(MARGIN, y);
		bColumn.setJDBC(_JDBC);
		bColumn.addOnTextChanged(new EventHandler(this, "onColumnChanged"));
		bAddColumn.setText(AppUIManager.getLabelText(1000036L));
		bAddColumn.setSize(75, 22);
		bAddColumn.setLocation(MARGIN + width - 160, y);
		bAddColumn.addOnClick(new EventHandler(this, "onAddColumnClick"));
		bRemoveColumn.setText(AppUIManager.getLabelText(1000037L));
		bRemoveColumn.setSize(75, 22);
		bRemoveColumn.setLocation(MARGIN + width - 75, y);
		bRemoveColumn.addOnClick(new EventHandler(this, "onRemoveColumnClick"));
		y += ROW;

		lvColumns.setLocation(MARGIN, y);
		lvColumns.setSize(width, 150);
		lvColumns.setView(1);
		lvColumns.setFullRowSelect(true);
		lvColumns.setMultiSelect(false);
		lvColumns.setHideSelection(false);
		lvColumns.setAllowColumnReorder(false);
		lvColumns.addColumn(AppUIManager.getLabelText(1000029L), width - 5, 0);
		lvColumns.addOnClick(new EventHandler(this, "onColumnSelected"));
		y += 150 + MARGIN;

		// sort order
		bSorts.setText(AppUIManager.getLabelText(1000049L));
		bSorts.setSize(80, 22);
		bSorts.setLocation(MARGIN, y);
		bSorts.addOnClick(new EventHandler(this, "onSortsClick"));
		y += ROW + 5;

		// parent class: the column of this class that refers to a column of the parent
		AppStaticText lParent = label(281478328287247L, y);
		cbParent.setLocation(fieldLeft, y);
		cbParent.setWidth(fieldWidth / 2 - 5);
		cbParent.setStyle(2);
		cbParentColumn.setLocation(fieldLeft + fieldWidth / 2, y);
		cbParentColumn.setWidth(fieldWidth / 2);
		cbParentColumn.setStyle(2);
		y += ROW;
		bParentRelatedColumn = new AppExtrFieldArrowButton(AppUIManager.getLabelText(1000029L), width);
		bParentRelatedColumn.setLocation(MARGIN, y);
		bParentRelatedColumn.setJDBC(_JDBC);

		setNewControls(new Control[] {
			lName, eName, cbBlocked, lSources, stSources, bTables,
			bColumn, bAddColumn, bRemoveColumn, lvColumns, bSorts,
			lParent, cbParent, cbParentColumn, bParentRelatedColumn });

		// fillFromInfo selects the parent before the handler is attached, so the parent columns
		// are filled once, by fillFromInfo itself.
		fillFromInfo();
		cbParent.addOnSelectedIndexChanged(new EventHandler(this, "onParentChanged"));
		checkButtons();
	}

	/**
	 * The edited class; valid after the dialog was closed with OK.
	 */
	public AppExtrClassInfo getExtrClassInfo()
	{
		return _info;
	}

	private AppStaticText label(long labelID, int y)
	{
		AppStaticText label = new AppStaticText();
		label.setText(AppUIManager.getLabelText(labelID) + ":");
		label.setLocation(MARGIN, y + 3);
		label.setSize(LABEL_WIDTH - 5, 20);
		return label;
	}

	private void fillFromInfo()
	{
		showSources();

		AppExtrClassColumnInfo[] columns = _info.getColumns();
		if (columns != null)
		{
			for (int i = 0; i < columns.length; i++)
				addColumn(columns[i]);
		}

		// the parent can be any other class
		cbParent.addItem("");
		Object[] classes = _htClasses == null ? new Object[0] : _htClasses.getValues();
		// Index 0 is the empty entry, meaning no parent; it stays selected when the stored parent
		// is not found.
		int selected = 0;
		for (int i = 0; i < classes.length; i++)
		{
			AppExtrClassInfo other = (AppExtrClassInfo) classes[i];
			// A class cannot be its own parent.
			if (other.getID() != null && other.getID().equals(_info.getID()))
				continue;
			_parents.addElement(other);
			cbParent.addItem(other.getName());
			if (other.getID() != null && other.getID().equals(_info.getParentID()))
				selected = _parents.size();
		}
		cbParent.setSelectedIndex(selected);
		fillParentColumns();

		AppExtrClassColumnInfo related = _info.getParentRelatedColumnInfo();
		if (related != null)
			bParentRelatedColumn.setEditText(related.getTableID(), related.getColumnName());
	}

	/**
	 * Shows the sources and hands them to the column choosers.
	 */
	private void showSources()
	{
		AppExtrClassSources sources = getSources();
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < sources.getLength(); i++)
		{
			if (i > 0)
				text.append(", ");
			text.append(sources.getSourceInfo(i).getAliasOrTableString());
		}
		stSources.setText(text.toString());
		bColumn.setSources(sources);
		bParentRelatedColumn.setSources(sources);
	}

	private AppExtrClassSources getSources()
	{
		return new AppExtrClassSources(_sources == null ? new AppExtrClassSourceInfo[0] : _sources);
	}

	private AppExtrClassInfo getSelectedParent()
	{
		int index = cbParent.getSelectedIndex();
		// getSelectedParent undoes that offset of one.
		return index > 0 ? (AppExtrClassInfo) _parents.elementAt(index - 1) : null;
	}

	/**
	 * Offers the columns of the chosen parent; the one the class refers to is selected.
	 */
	private void fillParentColumns()
	{
		cbParentColumn.removeAll();
		AppExtrClassInfo parent = getSelectedParent();
		AppExtrClassColumnInfo[] columns = parent == null ? null : parent.getColumns();
		if (columns == null)
			return;
		for (int i = 0; i < columns.length; i++)
		{
			cbParentColumn.addItem(columns[i].toSQLAlias(parent));
			// Combo items follow parent.getColumns() in order, which onOKClick relies on when it
			// turns the index back into a column.
			if (columns[i].getID() != null && columns[i].getID().equals(_info.getParentAttributeID()))
				cbParentColumn.setSelectedIndex(i);
		}
	}

	private void addColumn(AppExtrClassColumnInfo column)
	{
		_columns.addElement(column);
		lvColumns.addItem(new ListItem(getColumnText(column)));
	}

	private String getColumnText(AppExtrClassColumnInfo column)
	{
		// A column without a known source, such as free text, is shown by its name alone.
		AppExtrClassSourceInfo source = getSources().getSourceInfo(column.getTableID());
		String name = column.getColumnName() == null ? column.getFreeText() : column.getColumnName();
		return source == null ? name : source.getAliasOrTableString() + "." + name;
	}

	/**
	 * A column "source.column" of the chooser as column info, null when nothing is chosen.
	 */
	private AppExtrClassColumnInfo toColumnInfo(AppExtrFieldArrowButton chooser)
	{
		String text = chooser.getEditText();
		// The text is split at its first dot: "T1.NAME" gives source "T1" and column "NAME", and
		// "a.b.c" gives source "a" and column "b.c".
		int dot = text.indexOf('.');
		if (dot < 0)
			return null;
		AppExtrClassColumnInfo column = new AppExtrClassColumnInfo();
		column.setNewID();
		column.setColumnName(text.substring(dot + 1));
		column.setTableID(getSources().getSourceID(text.substring(0, dot)));
		return column;
	}

	private void checkButtons()
	{
		String name = eName.getText();
		// OK needs a name that is not blank after trimming and is not used by another class.
		getButtonOK().setEnabled(name != null && name.trim().length() > 0 && !isNameTaken(name.trim()));
		bAddColumn.setEnabled(bColumn.isEditNotEmpty());
		bRemoveColumn.setEnabled(lvColumns.getSelectedItems().length == 1);
		bSorts.setEnabled(_sources != null && _sources.length > 0);
	}

	/**
	 * Classes are kept by name, so a name may be used by one class only.
	 */
	private boolean isNameTaken(String name)
	{
		if (_htClasses == null || !_htClasses.containsKey(name))
			return false;
		AppExtrClassInfo other = (AppExtrClassInfo) _htClasses.getValue(name);
		// A class of the same name with no ID is always counted as another class.
		return other.getID() == null || !other.getID().equals(_info.getID());
	}

	private void onNameChanged(Object sender, Event e)
	{
		checkButtons();
	}

	private void onColumnChanged(Object sender, Event e)
	{
		checkButtons();
	}

	private void onColumnSelected(Object sender, Event e)
	{
		checkButtons();
	}

	private void onParentChanged(Object sender, Event e)
	{
		fillParentColumns();
	}

	private void onTablesClick(Object sender, Event e)
	{
		AppExtTablesDialog dialog = new AppExtTablesDialog(_JDBC, getSources());
		try
		{
			if (dialog.showDialog() == 1)
			{
				AppExtrClassSources sources = dialog.getTableInfos();
				_sources = new AppExtrClassSourceInfo[sources.getLength()];
				for (int i = 0; i < _sources.length; i++)
					_sources[i] = sources.getSourceInfo(i);
				showSources();
				// columns of sources that are gone are dropped
				for (int i = _columns.size() - 1; i >= 0; i--)
				{
					AppExtrClassColumnInfo column = (AppExtrClassColumnInfo) _columns.elementAt(i);
					// Columns with no table ID are always kept, as are those whose source remains.
					if (column.getTableID() != null && sources.getSourceInfo(column.getTableID()) == null)
					{
						_columns.removeElementAt(i);
						lvColumns.removeItem(i);
					}
					else
					{
						// Kept columns are relabeled in case their source's alias changed.
						lvColumns.getItem(i).setText(getColumnText(column));
					}
				}
			}
		}
		finally
		{
			dialog.dispose();
		}
		checkButtons();
	}

	private void onAddColumnClick(Object sender, Event e)
	{
		AppExtrClassColumnInfo column = toColumnInfo(bColumn);
		if (column != null)
		{
			try
			{
				// On any failure, including a source that is not found, the column is still added,
				// without its metadata.
				_JDBC.getColumnMetaData(getSources().getSourceInfo(column.getTableID()).getTableName(), column);
			}
			catch (Throwable t)
			{
				AppLog.log(t);
			}
			addColumn(column);
			bColumn.clear();
		}
		checkButtons();
	}

	private void onRemoveColumnClick(Object sender, Event e)
	{
		ListItem[] selected = lvColumns.getSelectedItems();
		if (selected.length == 1)
		{
			// The list and _columns are kept in the same order, so the item's index is also the
			// column's index.
			int index = selected[0].getIndex();
			_columns.removeElementAt(index);
			lvColumns.removeItem(index);
		}
		checkButtons();
	}

	private void onSortsClick(Object sender, Event e)
	{
		AppExtSortsDialog dialog = new AppExtSortsDialog(_JDBC, getSources(), _orderings);
		try
		{
			if (dialog.showDialog() == 1)
				_orderings = dialog.getSortInfos();
		}
		finally
		{
			dialog.dispose();
		}
	}

	/**
	 * Stores the dialog's values in the class info before the dialog closes.
	 */
	protected void onOKClick(Event e)
	{
		_info.setName(eName.getText().trim());
		_info.setBlocked(cbBlocked.getChecked());
		// A class without sources is stored with an empty array, not null.
		_info.setSources(_sources == null ? new AppExtrClassSourceInfo[0] : _sources);
		AppExtrClassColumnInfo[] columns = new AppExtrClassColumnInfo[_columns.size()];
		_columns.copyInto(columns);
		_info.setColumns(columns);
		_info.setOrderings(_orderings);

		AppExtrClassInfo parent = getSelectedParent();
		if (parent == null)
		{
			_info.setParentID(null);
			_info.setParentAttributeID(null);
			_info.setParentRelatedColumnInfo(null);
		}
		else
		{
			_info.setParentID(parent.getID());
			int index = cbParentColumn.getSelectedIndex();
			AppExtrClassColumnInfo[] parentColumns = parent.getColumns();
			// With no parent column selected, the parent attribute is cleared.
			_info.setParentAttributeID(index < 0 || parentColumns == null ? null : parentColumns[index].getID());
			_info.setParentRelatedColumnInfo(toColumnInfo(bParentRelatedColumn));
		}
		super.onOKClick(e);
	}
}
