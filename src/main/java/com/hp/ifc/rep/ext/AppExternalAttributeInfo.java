package com.hp.ifc.rep.ext;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An attribute of an external entity: its name, the path of internal attributes it is mapped
 * to, whether it is part of the key, the attribute a referenced object is searched by and the
 * mapping of external texts to objects.
 */
public class AppExternalAttributeInfo extends AppAbstractInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private String name;
	private AppOID[] attributeIDs;
	private boolean key;
	private AppOID searchAttribute;
	private Vector valueMappings = new Vector();
	/** text to value, built by setRedundantFields */
	private Hashtable mappedValues = new Hashtable();

	public AppExternalAttributeInfo(AppOID id, String name, AppOID[] attributeIDs, boolean key, AppOID searchAttribute)
	{
		super(id);
		this.name = name;
		this.attributeIDs = attributeIDs;
		this.key = key;
		this.searchAttribute = searchAttribute;
	}

	public String getName()
	{
		return name;
	}

	/** the path of internal attributes; the last one holds the value */
	public AppOID[] getAttributeIDs()
	{
		// The array is returned as is; changes to it change this info.
		return attributeIDs;
	}

	public boolean isKey()
	{
		return key;
	}

	/** the attribute a referenced object is searched by, null for none */
	public AppOID getSearchAttribute()
	{
		return searchAttribute;
	}

	public boolean hasSearchAttribute()
	{
		return searchAttribute != null;
	}

	public void addValueMapping(AppValueMappingInfo mapping)
	{
		valueMappings.addElement(mapping);
	}

	public boolean hasValueMapping()
	{
		return !valueMappings.isEmpty();
	}

	/**
	 * The object the external text is mapped to, null when the text has no mapping.
	 */
	public AppOID getMappedValue(String text)
	{
		// A null text never maps; mappings count only after setRedundantFields has run.
		return (text == null) ? null : (AppOID) mappedValues.get(text);
	}

	/**
	 * Builds the lookup of the value mappings once all of them are added.
	 */
	public void setRedundantFields()
	{
		// Cleared first, so it can be called again after more mappings are added.
		mappedValues.clear();
		for (int i = 0; i < valueMappings.size(); i++)
		{
			AppValueMappingInfo m = (AppValueMappingInfo) valueMappings.elementAt(i);
			// Mappings with a null text or value are left out; for a duplicate text the first
			// mapping added is kept.
			if (m.getText() != null && m.getValue() != null && !mappedValues.containsKey(m.getText()))
				mappedValues.put(m.getText(), m.getValue());
		}
	}

	public String toString()
	{
		return name;
	}
}
