package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;

import java.util.Vector;

/**
 * Access to the codes (the objects of code entities, such as classifications or statuses) an
 * attribute refers to: their ID, text and ordering.
 */
public final class AppCodes
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * One code: its ID, its text (the value of the code entity's show attribute) and its
	 * ordering (0 when the code entity has none).
	 */
	public static final class Code
	{
		private final AppOID id;
		private final String text;
		private final int ordering;

		public Code(AppOID id, String text, int ordering)
		{
			this.id = id;
			this.text = text;
			this.ordering = ordering;
		}

		public AppOID getID()
		{
			return id;
		}

		public String getText()
		{
			return text;
		}

		public int getOrdering()
		{
			return ordering;
		}

		public String toString()
		{
			// A code without text shows its ID.
			return text == null ? String.valueOf(id) : text;
		}
	}

	private AppCodes()
	{
	}

	/**
	 * Returns the code with the ID of the code entity the attribute refers to; null when there
	 * is none.
	 */
	public static Code getCode(AppSession session, AppAttributeInfo attribute, AppOID id)
	{
		if (id == null || attribute == null || attribute.getEntityToInfo() == null)
			return null;
		AppEntityInfo info = attribute.getEntityToInfo();
		// The selection is on the primary key, so only the first row is used.
		Code[] codes = load(session, info, new AppWhere(info.getPrimaryKeyID().longValue(), id));
		return codes.length == 0 ? null : codes[0];
	}

	/**
	 * Returns the codes of the code entity the attribute refers to whose text is the given text.
	 */
	public static Code[] getCode(AppSession session, AppAttributeInfo attribute, String text)
	{
		if (attribute == null || attribute.getEntityToInfo() == null)
			return new Code[0];
		AppEntityInfo info = attribute.getEntityToInfo();
		AppOID show = info.getDefaultShowAttributeID();
		if (show == null)
			return new Code[0];
		// Several codes may share a text, so all matches are returned. An entity without a show
		// attribute gives none.
		return load(session, info, new AppWhere(show.longValue(), text));
	}

	/**
	 * Returns all codes of the code entity the attribute refers to.
	 */
	public static Code[] getCodes(AppSession session, AppAttributeInfo attribute)
	{
		if (attribute == null || attribute.getEntityToInfo() == null)
			return new Code[0];
		// An empty where reads every code of the entity.
		return load(session, attribute.getEntityToInfo(), new AppWhere());
	}

	private static Code[] load(AppSession session, AppEntityInfo info, AppWhere where)
	{
		AppAttributeSelection sel = new AppAttributeSelection();
		// Fields come back in the order they are put here: the key at 0, the show attribute at 1
		// when there is one, then the ordering. The field indexes in the loop below depend on this
		// order.
		sel.putValue(info.getPrimaryKeyID());
		AppOID show = info.getDefaultShowAttributeID();
		AppOID ordering = info.getOrderingAttributeID();
		if (show != null)
			sel.putValue(show);
		if (ordering != null)
			sel.putValue(ordering);
		AppRecordset rs = session.getEntityHome(info.getID()).load(sel, where);
		Vector v = new Vector();
		if (rs != null)
		{
			if (rs.getRecordCount() > 0)
			{
				AppField[] f = rs.getFields();
				rs.moveFirst();
				while (!rs.getEOF())
				{
					AppOID id = new AppOID(f[0].getLong());
					String text = show == null || f[1].isNull() ? null : f[1].getString();
					// The ordering is field 1 without a show attribute and field 2 with one; a
					// null ordering gives 0.
					int order = ordering == null || f[show == null ? 1 : 2].isNull() ? 0 : f[show == null ? 1 : 2].getInt();
					v.addElement(new Code(id, text, order));
					rs.moveNext();
				}
			}
			// Released whether or not it had rows.
			rs.release();
		}
		Code[] codes = new Code[v.size()];
		v.copyInto(codes);
		return codes;
	}

	/**
	 * Returns true when the attribute refers to a code entity with an ordering.
	 */
	public static boolean isOrderedCode(AppAttributeInfo attribute)
	{
		if (attribute == null)
			return false;
		AppEntityInfo to = attribute.getEntityToInfo();
		return to != null && to.isCode() && to.getOrderingAttributeID() != null;
	}

	/**
	 * Returns true when the path ends with a reference to a code entity followed by the show
	 * attribute (the text) of that code entity.
	 */
	public static boolean isCodeText(AppOID[] path)
	{
		if (path == null || path.length < 2)
			return false;
		// The element before the last must be the reference to the code entity.
		AppAttributeInfo ref = AppObjectModel.getAttributeInfo(path[path.length - 2]);
		if (ref == null || ref.getEntityToInfo() == null || !ref.getEntityToInfo().isCode())
			return false;
		AppOID show = ref.getEntityToInfo().getDefaultShowAttributeID();
		return show != null && show.equals(path[path.length - 1]);
	}

	/**
	 * Returns true when the path is the text of a code with an ordering.
	 */
	public static boolean isOrderedCodeText(AppOID[] path)
	{
		// isCodeText ensures the path has at least two elements before path[path.length - 2] is
		// read.
		return isCodeText(path) && isOrderedCode(AppObjectModel.getAttributeInfo(path[path.length - 2]));
	}

	public static boolean isOrderedCodeText(AppFieldInfo field)
	{
		return field != null && isOrderedCodeText(field.getAttribute());
	}
}
