/*
 * Builds Instance objects from SAX events. The start of VALUE.OBJECT clears the one shared
 * Instance. Attributes on INSTANCE, PROPERTY and the reference tags fill it, and the end of
 * VALUE.OBJECT passes it to the InstanceHandler. setInstanceHandler must be called before the
 * first VALUE.OBJECT closes. The same Instance object is reused for every object.
 */
package com.hp.ifc.ui.cpl.viewer;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

/**
 *The XmlDocumentHandler handles the callbacks from the parser when it encounters
 *a particular element.
 */
public class XmlDocumentHandler extends HandlerBase
{
	private static final int KEYVALUE	= 1;
	private static final int VALUE		= 2;
	private InstanceHandler instHandler	= null;
	private Instance instance			= new Instance();
	/**
	 * Holds the most recent VALUE or KEYVALUE start tag. It is not reset at end tags, so later
	 * text is still routed by it.
	 */
	private int currentElement			= 0;
	private String propertyName			= "";
	private String propertyValue		= "";
	private String keyValue				= "";
	/**
	 * Name of the open tag that has no attributes. While it is empty, characters ignores text.
	 */
	private	String currentAttr			= "";
	private StringBuffer textBuffer		= new StringBuffer();

	public void startElement(String tag, AttributeList a)
	{
		if(tag.equalsIgnoreCase("VALUE"))
		{
			currentElement = VALUE;
		}
		else if(tag.equalsIgnoreCase("KEYVALUE"))
		{
			currentElement = KEYVALUE;
		}
		else if( tag.equalsIgnoreCase("VALUE.OBJECT"))
		{
			instance.clear();
		}
		else if( tag.equalsIgnoreCase("INSTANCE"))
		{
			instance.setClassName(a.getValue("CLASSNAME"));
		}
		else if( tag.equalsIgnoreCase("PROPERTY"))
		{
			propertyName = a.getValue("NAME");
			propertyValue = "";
		}
		else if( tag.equalsIgnoreCase("PROPERTY.REFERENCE"))
		{
			instance.setPropertyReferenceName(a.getValue("NAME"));
		}
		else if(tag.equalsIgnoreCase("INSTANCENAME"))
		{
			instance.setPropertyReferenceClassName(a.getValue("CLASSNAME"));
		}
		else if(tag.equalsIgnoreCase("KEYBINDING"))
		{
			instance.setPropertyReferenceKeyBinding(a.getValue("NAME"));
		}
		// A tag with no attributes, other than "Document", turns on text capture in characters.
		if( a.getLength() == 0 && !(tag.equals("Document")))
		{
			currentAttr = tag;
		}
		textBuffer.setLength(0);
	}

	public void endElement(String tag) throws SAXException
	{
		// Clearing this at every end tag drops any whitespace or text between elements.
		currentAttr = "";
		if(tag.equalsIgnoreCase("PROPERTY"))
		{
			instance.addProperty(propertyName,propertyValue);
		}
		else if(tag.equalsIgnoreCase("KEYVALUE"))
		{
			instance.setPropertyReferenceKeyValue(keyValue);
		}
		else if(tag.equalsIgnoreCase("VALUE.OBJECT"))
		{
			instHandler.handleInstance(instance);
		}
	}

	public void setInstanceHandler( InstanceHandler handler )
	{
		instHandler = handler;
	}

	public void characters( char[] ch, int start, int length )
	{
		// Text after an attribute-less start tag is captured until the next end tag; each start tag
		// begins the text anew.
		if(!currentAttr.equals(""))
		{
			// The parser may deliver text in several chunks. Each chunk is appended, and the
			// trimmed total is recomputed, so the stored value grows until the end tag.
			textBuffer.append(ch,start,length);
			String attrName = textBuffer.toString().trim();
			switch(currentElement)
			{
				case VALUE:
					propertyValue = attrName;
				case KEYVALUE:
					keyValue = attrName;
					break;
			}
		}
	}
}
