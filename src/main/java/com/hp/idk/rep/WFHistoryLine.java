package com.hp.idk.rep;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

/**
 * A history line: one entry of the history of an object. Its subject (69338) holds the line's
 * title, cut to the length of the field, and its description (633318754550082) the full text;
 * the changed attribute, the task, the node and the short title are kept in the fields of the
 * history line entity that carry those names, when the entity has them.
 */
public class WFHistoryLine extends Entity
{
	public static final String REVISION = "$Revision: 1 $";

	/** the title of the line */
	public static final long SUBJECT = 69338L;

	/** the full text of the line */
	public static final long DESCRIPTION = 633318754550082L;

	/** longest subject */
	private static final int SUBJECT_LENGTH = 255;

	/**
	 * Fills the line.
	 *
	 * @param title the title (the subject, cut to its length)
	 * @param shortTitle the short title, or null
	 * @param attributeID the attribute whose change the line records, or null
	 * @param taskID the task of the line, or null
	 * @param node the object the line is about, or null
	 * @param comment the full text
	 */
	public void setValues(String title, String shortTitle, AppOID attributeID, AppOID taskID, IAppEntity node, String comment)
	{
		String subject = title;
		// The subject is cut to 255 characters. A 300-character title keeps its first 255, and the
		// description still holds the whole text.
		if (subject != null && subject.length() > SUBJECT_LENGTH)
		{
			subject = subject.substring(0, SUBJECT_LENGTH);
		}
		setValue(SUBJECT, subject, false);
		// Without a comment, the title, uncut, becomes the description.
		setValue(DESCRIPTION, comment != null ? comment : title, false);
		// Each named field is set only when the line's entity has an attribute of that name. A
		// null value is skipped, so it never clears the field.
		setNamedValue("ShortTitle", shortTitle);
		setNamedValue("Attribute", attributeID);
		setNamedValue("Task", taskID);
		// The node is stored by its ID.
		setNamedValue("Node", node != null ? node.getID() : null);
	}

	/**
	 * Sets the field with that attribute name, if the entity has one and the value is given.
	 */
	private void setNamedValue(String attributeName, Object value)
	{
		if (value == null)
		{
			return;
		}
		AppAttributeInfo attribute = getNamedAttribute(getEntityInfo(), attributeName);
		if (attribute != null)
		{
			setValue(attribute.getID(), value, false);
		}
	}

	/**
	 * @return the attribute of the history line entity with that name, or null
	 */
	static AppAttributeInfo getNamedAttribute(AppEntityInfo historyLineEntity, String attributeName)
	{
		return historyLineEntity != null ? historyLineEntity.getAttributeByName(attributeName) : null;
	}
}
