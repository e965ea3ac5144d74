package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppFont;
import com.hp.ifc.types.AppOID;

/**
 * Metadata of a table view: the fields are the columns; the view also keeps the look of the grid.
 * @hierarchy   AppAbstractInfo / AppAbstractViewInfo / AppTableViewInfo
 */
public class AppTableViewInfo extends AppAbstractViewInfo
{
	/**
	 * These defaults hold only for views built by a constructor, because load overwrites every one
	 * of them.
	 */
	private boolean allowAddNew = true;
	private boolean allowDelete = true;
	private boolean allowEdit = true;
	private boolean columnAutoResize;
	private int defaultGroupMode;
	private AppColor evenRowColor = AppColor.WINDOW;
	private AppColor oddRowColor = AppColor.WINDOW;
	private boolean useOddEvenColor;
	private int gridLines = 1;
	private int gridLineStyle;
	private AppColor gridLinesColor = AppColor.CONTROL;
	private AppFont headerFont = new AppFont();
	private AppFont rowFont = new AppFont();
	private AppColor shadingColor = AppColor.WINDOW;
	private boolean showGroupByBox;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppTableViewInfo()
	{
	}

	/**
	 * @param entityID the entity the view shows
	 * @param viewID the id of the view
	 * @param roleInfo the role the view is checked against
	 */
	public AppTableViewInfo(AppOID entityID, AppOID viewID, AppRoleInfo roleInfo)
	{
		super(entityID, viewID, roleInfo);
	}

	/**
	 * Reads in exactly the order save writes. A new setting must go at the same place in both. The
	 * leading int is read and ignored.
	 */
	public void load(IAppDataStream stream)
	{
		super.load(stream);
		stream.readInt();
		allowAddNew = stream.readBoolean();
		allowDelete = stream.readBoolean();
		allowEdit = stream.readBoolean();
		columnAutoResize = stream.readBoolean();
		defaultGroupMode = stream.readInt();
		evenRowColor = (AppColor) AppStreamer.readValue(stream);
		oddRowColor = (AppColor) AppStreamer.readValue(stream);
		useOddEvenColor = stream.readBoolean();
		gridLines = stream.readInt();
		gridLineStyle = stream.readInt();
		gridLinesColor = (AppColor) AppStreamer.readValue(stream);
		headerFont = (AppFont) AppStreamer.readValue(stream);
		rowFont = (AppFont) AppStreamer.readValue(stream);
		shadingColor = (AppColor) AppStreamer.readValue(stream);
		showGroupByBox = stream.readBoolean();
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Load reads this back and drops it.
		stream.writeInt(1);
		stream.writeBoolean(allowAddNew);
		stream.writeBoolean(allowDelete);
		stream.writeBoolean(allowEdit);
		stream.writeBoolean(columnAutoResize);
		stream.writeInt(defaultGroupMode);
		AppStreamer.writeValue(stream, evenRowColor);
		AppStreamer.writeValue(stream, oddRowColor);
		stream.writeBoolean(useOddEvenColor);
		stream.writeInt(gridLines);
		stream.writeInt(gridLineStyle);
		AppStreamer.writeValue(stream, gridLinesColor);
		AppStreamer.writeValue(stream, headerFont);
		AppStreamer.writeValue(stream, rowFont);
		AppStreamer.writeValue(stream, shadingColor);
		stream.writeBoolean(showGroupByBox);
	}

	/**
	 * @return the view type
	 */
	public int getType()
	{
		// Equal to AppViewTypeEnum.vtTable.
		return 1;
	}

	/**
	 * @return true if the role may view the entity and the attributes of the fields
	 */
	public boolean validate()
	{
		return validateFields();
	}

	public boolean getAllowAddNew()
	{
		return allowAddNew;
	}

	public void setAllowAddNew(boolean allowAddNew)
	{
		this.allowAddNew = allowAddNew;
	}

	public boolean getAllowDelete()
	{
		return allowDelete;
	}

	public void setAllowDelete(boolean allowDelete)
	{
		this.allowDelete = allowDelete;
	}

	public boolean getAllowEdit()
	{
		return allowEdit;
	}

	public void setAllowEdit(boolean allowEdit)
	{
		this.allowEdit = allowEdit;
	}

	public boolean getColumnAutoResize()
	{
		return columnAutoResize;
	}

	public void setColumnAutoResize(boolean columnAutoResize)
	{
		this.columnAutoResize = columnAutoResize;
	}

	public int getDefaultGroupMode()
	{
		return defaultGroupMode;
	}

	public void setDefaultGroupMode(int defaultGroupMode)
	{
		this.defaultGroupMode = defaultGroupMode;
	}

	public AppColor getEvenRowColor()
	{
		return evenRowColor;
	}

	public void setEvenRowColor(AppColor evenRowColor)
	{
		this.evenRowColor = evenRowColor;
	}

	public AppColor getOddRowColor()
	{
		return oddRowColor;
	}

	public void setOddRowColor(AppColor oddRowColor)
	{
		this.oddRowColor = oddRowColor;
	}

	public boolean getUseOddEvenColor()
	{
		return useOddEvenColor;
	}

	public void setUseOddEvenColor(boolean useOddEvenColor)
	{
		this.useOddEvenColor = useOddEvenColor;
	}

	public int getGridLines()
	{
		return gridLines;
	}

	public void setGridLines(int gridLines)
	{
		this.gridLines = gridLines;
	}

	public int getGridLineStyle()
	{
		return gridLineStyle;
	}

	public void setGridLineStyle(int gridLineStyle)
	{
		this.gridLineStyle = gridLineStyle;
	}

	public AppColor getGridLinesColor()
	{
		return gridLinesColor;
	}

	public void setGridLinesColor(AppColor gridLinesColor)
	{
		this.gridLinesColor = gridLinesColor;
	}

	public AppFont getHeaderFont()
	{
		return headerFont;
	}

	public void setHeaderFont(AppFont headerFont)
	{
		this.headerFont = headerFont;
	}

	public AppFont getRowFont()
	{
		return rowFont;
	}

	public void setRowFont(AppFont rowFont)
	{
		this.rowFont = rowFont;
	}

	public AppColor getShadingColor()
	{
		return shadingColor;
	}

	public void setShadingColor(AppColor shadingColor)
	{
		this.shadingColor = shadingColor;
	}

	public boolean getShowGroupByBox()
	{
		return showGroupByBox;
	}

	public void setShowGroupByBox(boolean showGroupByBox)
	{
		this.showGroupByBox = showGroupByBox;
	}

	/**
	 * Sets the default group mode.
	 */
	public void setDefaultGroupMode(Integer mode)
	{
		// A null mode gives 0, the same as the field's default. A plain int argument picks the int
		// overload instead.
		defaultGroupMode = (mode == null) ? 0 : mode.intValue();
	}

	/**
	 * Type information of the view class.
	 */
	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		/**
		 * @return the viewer class; null if it cannot be loaded
		 */
		public Class getViewerClass()
		{
			try
			{
				// Loaded by name, and null when the class is not on the class path.
				return Class.forName("com.hp.ifc.ui.AppTableView");
			}
			catch (ClassNotFoundException e)
			{
				return null;
			}
		}
	}
}
