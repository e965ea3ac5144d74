package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;

/**
 * Metadata of a Gantt view: the objects of the entity shown as bars from their start to their end date.
 * @hierarchy   AppAbstractInfo / AppAbstractViewInfo / AppGanttViewInfo
 */
public class AppGanttViewInfo extends AppAbstractViewInfo
{
	private AppFieldInfo startDate;
	private AppFieldInfo endDate;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppGanttViewInfo()
	{
	}

	/**
	 * @param entityID the entity the view shows
	 * @param viewID the id of the view
	 * @param roleInfo the role the view is checked against
	 */
	public AppGanttViewInfo(AppOID entityID, AppOID viewID, AppRoleInfo roleInfo)
	{
		super(entityID, viewID, roleInfo);
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Format number written by save. The dates follow the data of the base view.
		stream.readInt();
		startDate = (AppFieldInfo) AppStreamer.readValue(stream);
		endDate = (AppFieldInfo) AppStreamer.readValue(stream);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Format number that load skips before the two dates.
		stream.writeInt(1);
		AppStreamer.writeValue(stream, startDate);
		AppStreamer.writeValue(stream, endDate);
	}

	/**
	 * @return the view type
	 */
	public int getType()
	{
		return 5;
	}

	/**
	 * @return true if the role may view the entity
	 */
	public boolean validate()
	{
		return validateFields();
	}

	public AppFieldInfo getStartDate()
	{
		return startDate;
	}

	public void setStartDate(AppFieldInfo startDate)
	{
		this.startDate = startDate;
	}

	public AppFieldInfo getEndDate()
	{
		return endDate;
	}

	public void setEndDate(AppFieldInfo endDate)
	{
		this.endDate = endDate;
	}

	/**
	 * @return the object id, start and end dates, shown value and number, then the attributes of the view
	 */
	public AppAttributeSelection toAttributeSelection()
	{
		// the object id, start, end, shown value and number come first, as the Gantt view reads
		// them
		AppAttributeSelection selection = new AppAttributeSelection();
		AppEntityInfo entity = getEntityInfo();
		if (entity != null && entity.getPrimaryKeyID() != null)
		{
			// putValue rather than putValueIfNotExists, so the object id is always the first
			// column.
			selection.putValue(entity.getPrimaryKeyID());
		}
		if (startDate != null)
		{
			// IfNotExists keeps one column when, for example, the start date is also the default
			// shown attribute.
			selection.putValueIfNotExists(startDate.getAttribute());
		}
		if (endDate != null)
		{
			selection.putValueIfNotExists(endDate.getAttribute());
		}
		if (entity != null && entity.getDefaultShowAttributeID() != null)
		{
			selection.putValueIfNotExists(entity.getDefaultShowAttributeID());
		}
		if (entity != null && entity.getFunctionalIDAttributeID() != null)
		{
			selection.putValueIfNotExists(entity.getFunctionalIDAttributeID());
		}
		// The view's own attributes come after the fixed columns. Duplicates are handled by merge.
		return selection.merge(super.toAttributeSelection());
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
				// The viewer is loaded by name, so this metadata class needs no UI class to
				// compile. The result is null when the viewer is not on the class path.
				return Class.forName("com.hp.ifc.ui.AppGanttView");
			}
			catch (ClassNotFoundException e)
			{
				return null;
			}
		}
	}
}
