package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppFont;
import com.hp.ifc.types.AppOID;

/**
 * Metadata of a card view: one card an object, the fields its rows.
 * @hierarchy   AppAbstractInfo / AppAbstractViewInfo / AppCardViewInfo
 */
public class AppCardViewInfo extends AppAbstractViewInfo
{
	/**
	 * These defaults hold for a new view. load overwrites every one of them.
	 */
	private boolean allowAddNew = true;
	private boolean allowDelete = true;
	private boolean allowEdit = true;
	private int cardWidth = 200;
	private AppFont headerFont = new AppFont();
	private AppFont rowFont = new AppFont();
	private int minRowsInCardView = 1;
	private boolean showEmptyFields = true;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppCardViewInfo()
	{
	}

	/**
	 * @param entityID the entity the view shows
	 * @param viewID the id of the view
	 * @param roleInfo the role the view is checked against
	 */
	public AppCardViewInfo(AppOID entityID, AppOID viewID, AppRoleInfo roleInfo)
	{
		super(entityID, viewID, roleInfo);
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Version of this class's own block, which follows the superclass block. It is read and
		// not used.
		stream.readInt();
		// The reads must keep the order and kinds that save writes, field for field.
		allowAddNew = stream.readBoolean();
		allowDelete = stream.readBoolean();
		allowEdit = stream.readBoolean();
		cardWidth = stream.readInt();
		headerFont = (AppFont) AppStreamer.readValue(stream);
		rowFont = (AppFont) AppStreamer.readValue(stream);
		minRowsInCardView = stream.readInt();
		showEmptyFields = stream.readBoolean();
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Written after the superclass block. New fields go at the end, in the same order in load.
		stream.writeInt(1);
		stream.writeBoolean(allowAddNew);
		stream.writeBoolean(allowDelete);
		stream.writeBoolean(allowEdit);
		stream.writeInt(cardWidth);
		AppStreamer.writeValue(stream, headerFont);
		AppStreamer.writeValue(stream, rowFont);
		stream.writeInt(minRowsInCardView);
		stream.writeBoolean(showEmptyFields);
	}

	/**
	 * @return the view type
	 */
	public int getType()
	{
		// The type toView compares with to decide whether to copy this view or create a view of
		// another type.
		return 2;
	}

	/**
	 * @return true if the role may view the entity and the attributes of the fields
	 */
	public boolean validate()
	{
		// validateFields checks only the role's access to the entity, and marks the view as
		// checked.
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

	public int getCardWidth()
	{
		return cardWidth;
	}

	public void setCardWidth(int cardWidth)
	{
		this.cardWidth = cardWidth;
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

	public int getMinRowsInCardView()
	{
		return minRowsInCardView;
	}

	public void setMinRowsInCardView(int minRowsInCardView)
	{
		this.minRowsInCardView = minRowsInCardView;
	}

	public boolean getShowEmptyFields()
	{
		return showEmptyFields;
	}

	public void setShowEmptyFields(boolean showEmptyFields)
	{
		this.showEmptyFields = showEmptyFields;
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
				// Resolved by name at call time. The method returns null when the viewer class
				// cannot be found.
				return Class.forName("com.hp.ifc.ui.AppCardView");
			}
			catch (ClassNotFoundException e)
			{
				return null;
			}
		}
	}
}
