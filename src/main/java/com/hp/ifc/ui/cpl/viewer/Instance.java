package com.hp.ifc.ui.cpl.viewer;

import java.util.Vector;

/**
 * One instance read from an XML document: its class name, its properties (name and value, in
 * document order) and the reference property it may hold (name, class name, key binding and key
 * value).
 */
public class Instance
{
	/**
	 * Every field starts as "" rather than null, and clear restores that.
	 */
	private String className = "";
	/**
	 * Names and values are parallel. Index i of one belongs to index i of the other, and duplicate
	 * names are kept.
	 */
	private final Vector propertyNames = new Vector();
	private final Vector propertyValues = new Vector();
	private String propertyReferenceName = "";
	private String propertyReferenceClassName = "";
	private String propertyReferenceKeyBinding = "";
	private String propertyReferenceKeyValue = "";

	/**
	 * Forgets everything read for the previous instance.
	 */
	public void clear()
	{
		// One object is reused for all instances, so every field must be reset here.
		className = "";
		propertyNames.removeAllElements();
		propertyValues.removeAllElements();
		propertyReferenceName = "";
		propertyReferenceClassName = "";
		propertyReferenceKeyBinding = "";
		propertyReferenceKeyValue = "";
	}

	public void setClassName(String className)
	{
		this.className = className;
	}

	public void addProperty(String name, String value)
	{
		propertyNames.addElement(name);
		propertyValues.addElement(value);
	}

	public void setPropertyReferenceName(String name)
	{
		propertyReferenceName = name;
	}

	public void setPropertyReferenceClassName(String className)
	{
		propertyReferenceClassName = className;
	}

	public void setPropertyReferenceKeyBinding(String keyBinding)
	{
		propertyReferenceKeyBinding = keyBinding;
	}

	public void setPropertyReferenceKeyValue(String keyValue)
	{
		propertyReferenceKeyValue = keyValue;
	}

	public String getClassName()
	{
		return className;
	}

	public int getPropertyCount()
	{
		return propertyNames.size();
	}

	public String getPropertyName(int index)
	{
		// index runs from 0 to getPropertyCount() - 1. Outside that range Vector throws.
		return (String) propertyNames.elementAt(index);
	}

	public String getPropertyValue(int index)
	{
		return (String) propertyValues.elementAt(index);
	}

	public String getPropertyReferenceName()
	{
		return propertyReferenceName;
	}

	public String getPropertyReferenceClassName()
	{
		return propertyReferenceClassName;
	}

	public String getPropertyReferenceKeyBinding()
	{
		return propertyReferenceKeyBinding;
	}

	public String getPropertyReferenceKeyValue()
	{
		return propertyReferenceKeyValue;
	}
}
