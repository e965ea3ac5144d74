package com.hp.ifc.rep.functions;

import com.hp.ifc.wf.AppSession;

/**
 * A value function applied: the function, the value it starts from and its parameters (each a
 * value container, so a fixed value, an attribute or another function).
 */
public class AppValueFunctionInfo implements java.io.Serializable
{
	private final AppValueContainer value;
	private final AppValueFunction function;
	private final AppValueContainer parameter1;
	private final AppValueContainer parameter2;

	public static final String REVISION = "$Revision: 1 $";

	public AppValueFunctionInfo(AppValueContainer value, AppValueFunction function, AppValueContainer parameter1,
		AppValueContainer parameter2)
	{
		this.value = value;
		this.function = function;
		this.parameter1 = parameter1;
		this.parameter2 = parameter2;
	}

	public AppValueFunction getFunction()
	{
		return function;
	}

	/**
	 * @return the value the function starts from, or null
	 */
	public AppValueContainer getValue()
	{
		return value;
	}

	public AppValueContainer getParameter1()
	{
		return parameter1;
	}

	public AppValueContainer getParameter2()
	{
		return parameter2;
	}

	/**
	 * Describes the function with its value and parameters: "function(value, parameter1,
	 * parameter2)".
	 * @param multiLine true to put the value and each parameter on a line of its own, indented
	 * @param level the nesting level (the indentation of the lines)
	 */
	public String getDescriptionText(boolean multiLine, int level, AppSession session)
	{
		StringBuffer s = new StringBuffer();
		// Without a function only the brackets are written, e.g. "(v, p)".
		s.append(function == null ? "" : function.toString()).append('(');
		// The parts are written in the order value, parameter1, parameter2. A null part is left
		// out with no separator.
		AppValueContainer[] parts = { value, parameter1, parameter2 };
		boolean first = true;
		for (int i = 0; i < parts.length; i++)
		{
			if (parts[i] == null)
			{
				continue;
			}
			// On one line the separator is ", ". In multi-line form only "," ends the line, since
			// a line break follows.
			if (!first)
			{
				s.append(',');
				if (!multiLine)
				{
					s.append(' ');
				}
			}
			first = false;
			if (multiLine)
			{
				s.append("\r\n");
				indent(s, level + 1);
			}
			// A nested function is described here with multiLine and level + 1. The container's
			// toString(session) would give it on one line at level 0.
			AppValueFunctionInfo inner = parts[i].getFunctionInfo();
			s.append(inner != null ? inner.getDescriptionText(multiLine, level + 1, session) : parts[i].toString(session));
		}
		// With at least one part, the closing bracket gets its own line at the caller's level.
		// With multiLine at level 0 and parts v and p the text is "f(\r\n    v,\r\n    p\r\n)".
		// Without any part it is "f()".
		if (multiLine && !first)
		{
			s.append("\r\n");
			indent(s, level);
		}
		s.append(')');
		return s.toString();
	}

	private static void indent(StringBuffer s, int level)
	{
		for (int i = 0; i < level; i++)
		{
			s.append("    ");
		}
	}

	public String toString()
	{
		return getDescriptionText(false, 0, null);
	}
}
