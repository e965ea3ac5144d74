package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;

/**
 * A sort key or group of a view: the field, the sort order and the position of the key.
 * @hierarchy   AppAbstractInfo / AppOrderInfo
 */
public class AppOrderInfo extends AppAbstractInfo
{
	private AppFieldInfo fieldInfo;
	private int sortOrder;
	private int position;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppOrderInfo()
	{
	}

	/**
	 * @param fieldInfo the field sorted or grouped by
	 * @param sortOrder the sort order of the grid (1 ascending)
	 * @param position the place of the key among the keys of the view
	 */
	public AppOrderInfo(AppFieldInfo fieldInfo, int sortOrder, int position)
	{
		this.fieldInfo = fieldInfo;
		this.sortOrder = sortOrder;
		this.position = position;
	}

	/**
	 * Reads the fields in the order save writes them. The leading int is read only to keep the
	 * stream in step, and its value is not checked.
	 */
	public void load(IAppDataStream stream)
	{
		super.load(stream);
		stream.readInt();
		fieldInfo = (AppFieldInfo) AppStreamer.readValue(stream);
		sortOrder = stream.readInt();
		position = stream.readInt();
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		// Load reads this back and drops it, so it must stay before the field.
		stream.writeInt(1);
		AppStreamer.writeValue(stream, fieldInfo);
		stream.writeInt(sortOrder);
		stream.writeInt(position);
	}

	public AppFieldInfo getFieldInfo()
	{
		return fieldInfo;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public int getPosition()
	{
		return position;
	}

	public String toString()
	{
		// Returns null when no field is set, so callers showing the key must allow a null text.
		return (fieldInfo == null) ? null : fieldInfo.toString();
	}
}
