package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * Writes the objects an export extracts to its XML file: each object with its entity, id and
 * import action, its attribute values, and the sets of objects it holds.
 */
public class AppExtractionConsumer
{
	public static final String REVISION = "$Revision: 1 $";

	private PrintWriter out;
	/**
	 * Starts at 1, one level inside export; each level is two spaces.
	 */
	private int indent = 1;

	public AppExtractionConsumer(File file) throws IOException
	{
		// Written as UTF-8 to match the encoding the header declares.
		out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		out.println("<export>");
	}

	/**
	 * Starts an object.
	 * @param action the import action of the object (2 insert or update)
	 */
	public void startEntity(IAppEntity entity, int action)
	{
		line("<entity id=\"" + entity.getEntityInfo().getID() + "\" name=\"" + escape(entity.getEntityInfo().getName())
			+ "\" key=\"" + entity.getID() + "\" action=\"" + action + "\">");
		// Each startEntity needs a matching endEntity, and each startSet an endSet, or tags and
		// indentation go out of step.
		indent++;
	}

	public void endEntity()
	{
		indent--;
		line("</entity>");
	}

	/** starts the set of objects an attribute holds */
	public void startSet(AppOID attribute)
	{
		line("<set id=\"" + attribute + "\" name=\"" + escape(name(attribute)) + "\">");
		indent++;
	}

	public void endSet()
	{
		indent--;
		line("</set>");
	}

	/**
	 * Writes a value as the attribute stores it and reads it back (AppAttributeInfo.toString),
	 * so that an import takes it; an object is written by its id.
	 */
	public void attribute(AppOID attribute, Object value)
	{
		if (value instanceof IAppEntity)
			value = ((IAppEntity) value).getID();
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		// A null value gives an empty element; without attribute info the value's own toString is
		// used.
		String text = (value == null) ? null : (ai == null) ? String.valueOf(value) : ai.toString(value);
		if (text == null)
			line("<attribute id=\"" + attribute + "\" name=\"" + escape(name(attribute)) + "\"/>");
		else
			line("<attribute id=\"" + attribute + "\" name=\"" + escape(name(attribute)) + "\">" + escape(text)
				+ "</attribute>");
	}

	public void close()
	{
		// A second close does nothing.
		if (out == null)
			return;
		out.println("</export>");
		out.close();
		out = null;
	}

	private static String name(AppOID attribute)
	{
		AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attribute);
		// An attribute unknown to the object model is named by its id.
		return (ai == null) ? String.valueOf(attribute) : ai.getName();
	}

	private void line(String s)
	{
		for (int i = 0; i < indent; i++)
			out.print("  ");
		out.println(s);
	}

	private static String escape(String s)
	{
		// A null text is written as empty.
		if (s == null)
			return "";
		// Escapes &, <, > and double quotes so the text fits element content and double-quoted
		// attribute values.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
