package com.hp.ifc.rep.forms;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;

/**
 * An element of a form page (entity 212): the field of an attribute, or a layout element with
 * a title: a separator, the top or bottom of a group box, an insertion marker (where a subform
 * goes), a tab or a banner.
 * @hierarchy   AppAbstractInfo / AppPageAttributeInfo
 */
public class AppPageAttributeInfo extends AppAbstractInfo
{
	/** the field of an attribute */
	public static final int FIELD = 0;
	/** a separator with a title */
	public static final int SEPARATOR = 1;
	/** the top of a group box */
	public static final int GROUPBOX_TOP = 2;
	/** the bottom of a group box */
	public static final int GROUPBOX_BOTTOM = 3;
	/** an insertion marker */
	public static final int INSERTION_MARKER = 4;
	/** a tab */
	public static final int TAB = 5;
	/** a banner */
	public static final int BANNER = 6;

	private String title;
	private AppOID attribute;
	private int attributeType;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppPageAttributeInfo()
	{
	}

	/**
	 * @param id the id of the element
	 * @param title the title of the element
	 * @param attribute the attribute of a field, or null
	 * @param attributeType the kind of element (FIELD ... BANNER)
	 */
	public AppPageAttributeInfo(AppOID id, String title, AppOID attribute, int attributeType)
	{
		super(id);
		this.title = title;
		this.attribute = attribute;
		this.attributeType = attributeType;
	}

	/**
	 * An element as stored.
	 * @param id the id of the element
	 * @param title the title of the element
	 * @param attribute the attribute of a field, the kind of a layout element negated (as the
	 *        form's save stores it), or null
	 * @param separator true for an element without attribute that is no tab or banner
	 * @param tab true for a tab
	 * @param banner true for a banner
	 */
	public AppPageAttributeInfo(AppOID id, String title, AppOID attribute, boolean separator, boolean tab, boolean banner)
	{
		// Tab and banner flags win. Otherwise a negative attribute gives the layout kind and no
		// attribute, for example -4 an INSERTION_MARKER; a positive one is a SEPARATOR if
		// separator is true, else a FIELD.
		this(id, title, isLayout(attribute) ? null : attribute, tab ? TAB : banner ? BANNER
			: isLayout(attribute) ? (int) -attribute.longValue() : separator ? SEPARATOR : FIELD);
	}

	private static boolean isLayout(AppOID attribute)
	{
		// Zero is no layout kind.
		return attribute != null && attribute.longValue() < 0;
	}

	/**
	 * @return what the form's save stores as the element's attribute: the attribute of a field,
	 *         the kind of a layout element negated
	 */
	public AppOID getStoredAttribute()
	{
		// Kinds 1 to 4 are stored negated, for example GROUPBOX_TOP as -2, which the stored-form
		// constructor reads back. TAB and BANNER keep their attribute and are marked by their own
		// flags.
		return (attributeType > FIELD && attributeType < TAB) ? new AppOID(-attributeType) : attribute;
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		// Reads the int that save writes (1) and ignores it; the order must match save.
		stream.readInt();
		loadFields(stream, AppPageAttributeInfo.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		saveFields(stream, AppPageAttributeInfo.class);
	}

	/**
	 * @return the attribute of a field, or null
	 */
	public AppOID getAttribute()
	{
		return attribute;
	}

	/**
	 * @return the attribute of a field, or null
	 */
	public AppAttributeInfo getAttributeInfo()
	{
		// Only fields resolve, so a layout element gives null even with an attribute set.
		return (attributeType == FIELD && attribute != null) ? AppObjectModel.getAttributeInfo(attribute) : null;
	}

	/**
	 * @return the kind of element (FIELD ... BANNER)
	 */
	public int getAttributeType()
	{
		return attributeType;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public boolean isSeparator()
	{
		return attributeType == SEPARATOR;
	}

	public boolean isGroupBoxTop()
	{
		return attributeType == GROUPBOX_TOP;
	}

	public boolean isGroupBoxBottom()
	{
		return attributeType == GROUPBOX_BOTTOM;
	}

	public boolean isInsertionMarker()
	{
		return attributeType == INSERTION_MARKER;
	}

	public boolean isTab()
	{
		return attributeType == TAB;
	}

	public boolean isBanner()
	{
		return attributeType == BANNER;
	}

	/**
	 * @return the title; for a field without title the text of its attribute, for a layout
	 *         element without title no text (the designer's list and fields show it)
	 */
	public String toString()
	{
		// A layout element without a title gives "" rather than null.
		if (title == null && getAttributeInfo() != null)
		{
			return getAttributeInfo().getText();
		}
		return (title == null) ? "" : title;
	}
}
