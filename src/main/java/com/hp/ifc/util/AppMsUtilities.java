/*
 * Converts between the application's own value types (points, fonts, colors, rectangles,
 * calendars, object ids) and the platform's UI, COM and time types, returning null for null input
 * in most converters. Other helpers copy persistable objects through an in-memory stream, write a
 * recordset as XML, run shell commands, open a URL in the registered browser and map drive paths
 * to network paths. saveRecordsetAsXML relies on the recordset's fields lining up by index with
 * the attribute selection. The only shared state is a lazily loaded Class cached for clone.
 */
package com.hp.ifc.util;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppFont;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppPoint;
import com.hp.ifc.types.AppRectangle;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.ms.com.Variant;
import com.ms.wfc.app.Locale;
import com.ms.wfc.app.Registry;
import com.ms.wfc.app.RegistryKey;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.app.Time;
import com.ms.wfc.core.IPersistable;
import com.ms.wfc.io.DataStream;
import com.ms.wfc.io.File;
import com.ms.wfc.io.MemoryStream;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.util.Value;
import com.ms.win32.Kernel32;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Utility class that provides several useful static methods
 */
public
class AppMsUtilities
{
  public static final String REVISION = "$Revision: 2 $";

  public static AppPoint toAppPoint(Point p)
  {
    if(p == null)
      return null;
    return new AppPoint(p.x, p.y);
  }

  public static AppFont toAppFont(Font f)
  {
    if(f == null)
      return null;
    AppFont result = new AppFont();
    result.setName(f.getName());
    result.setSize(f.getSize());
    result.setUnits(f.getUnits());
    result.setWeight(f.getWeight());
    result.setItalic(f.getItalic());
    result.setUnderline(f.getUnderline());
    result.setStrikeout(f.getStrikeout());
    result.setCharacterSet(f.getCharacterSet());
    result.setOrientation(f.getOrientation());
    return result;
  }

  /**
   * Copies an OCX state by serializing it into memory and building a new State from that stream;
   * the stream must be rewound to position 0 first, or the constructor would start reading at the
   * end and find nothing.
   */
  public static AxHost.State cloneOcxState(AxHost.State state)
    throws IOException
  {
    MemoryStream memStream = new MemoryStream();
    state.save(memStream);
    ((DataStream) memStream).flush();
    memStream.setPosition(0);
    return new AxHost.State(memStream);
  }

  /**
   * Unlike the other converters this is an instance method, and it does not handle a null value.
   */
  public final Variant
  toVariant(AppOID value)
  {
    // Transform the value to a Variant
    Variant v = Value.toVariant(value.longValue());
    // and then change the type to VT_DECIMAL
    v.changeType (14);
    return v;
  }


  public static Color toMsColor(AppColor color)
  {
    if(color == null)
      return null;
    return new Color(color.getValue());
  }

  /**
   * Save the records of a recordset in an xml-format file.
   */
  public static void saveRecordsetAsXML(AppEntityInfo entityInfo,
                                        AppAttributeSelection selection,
                                        AppRecordset recordset, String fileName)
    throws IOException
  {
    // A null or empty recordset returns before any file is opened, so no file is created or
    // overwritten.
    if( recordset == null || recordset.getRecordCount() == 0 )
      return;

    int primaryKeyIndex = -1;
    int lockseqIndex = -1;

    AppOID[] oids = selection.getAttributesArray();
    String[] names = new String[oids.length];

    // Finds which selected columns hold the primary key and the lock sequence, which are written
    // as OID and Version attributes instead of child elements; because of the else-if, a column
    // matching both counts only as the primary key.
    for(int l=0; l<oids.length; l++)
    {
      if (entityInfo.getPrimaryKeyID().equals(oids[l]))
        primaryKeyIndex = l;
      else if (entityInfo.getLockseqID().equals(oids[l]))
        lockseqIndex = l;
      names[l] = AppObjectModel.getAttributeInfo(oids[l]).getName();
    }

    AppField[] fields = recordset.getFields();

    int fieldCount = fields.length;

    // Fields are read by the same index as the selected attributes, so a count mismatch is
    // rejected before anything is written.
    if (fieldCount != names.length)
    {
      throw new IllegalArgumentException("The number of columns in the recordset " +
                                         "differs from the number of the " +
                                         "attributes in the attributeselection.");
    }

    AppUtilities.createDirectory(fileName);

    FileOutputStream fos = null;

    // The element text is escaped, but the entity and attribute names are written as they come
    // from the model.
    try
    {
      fos = new FileOutputStream (fileName);
      OutputStreamWriter osr = new OutputStreamWriter(new BufferedOutputStream(fos), "UTF8");

      osr.write("<?xml version='1.0' encoding='UTF-8'?>\n");
      osr.write("<ITSM>\n");
      recordset.moveFirst();
      while (recordset.getEOF() == false)
      {
        osr.write("  <");
        osr.write(entityInfo.getName());
        if ( primaryKeyIndex >= 0 )
        {
          osr.write(" OID=\"");
          osr.write(Long.toString(fields[primaryKeyIndex].getLong()));
          osr.write("\"");
        }
        if ( lockseqIndex >= 0 )
        {
          osr.write(" Version=\"");
          osr.write(Long.toString(fields[lockseqIndex].getLong()));
          osr.write("\"");
        }
        osr.write(">\n");

        for (int i = 0; i < fieldCount; i++)
        {
          // For a selection of key, lockseq and Name, each record gives one element with OID and
          // Version attributes and a single Name child.
          if ( i != primaryKeyIndex && i != lockseqIndex  )
          {
            osr.write("    <");
            osr.write(names[i]);
            osr.write(">");
            osr.write(escapeXml(Value.toString(fields[i].getValue())));
            osr.write("</");
            osr.write(names[i]);
            osr.write(">\n");
          }
        }

        osr.write("  </");
        osr.write(entityInfo.getName());
        osr.write(">\n");

        recordset.moveNext();
      }
      osr.write("</ITSM>\n\n");
      osr.flush();
      osr.close();
    }
    finally
    {
      // Closes the underlying stream as well, so it is released even when a write throws before
      // the writer is closed.
      if (fos != null)
        fos.close();
    }
   }

   /*
   * Escape the characters that would break the xml element text.
   */
   private static String escapeXml(String text)
   {
     // Only the three characters that can break element text are replaced, for example "a<b & c"
     // becomes "a&lt;b &amp; c"; quotes are left alone because the result is never used inside
     // attribute values.
     if(text == null)
       return null;
     StringBuffer sb = new StringBuffer(text.length());
     for(int i = 0; i < text.length(); i++)
     {
       char c = text.charAt(i);
       if(c == '&') sb.append("&amp;");
       else if(c == '<') sb.append("&lt;");
       else if(c == '>') sb.append("&gt;");
       else sb.append(c);
     }
     return sb.toString();
   }


   public static Time toMsTime(AppCalendar calendar)
   {
     if(calendar == null)
       return null;
     return new Time(calendar.toDouble());
   }

   public static void WinExec(String cmd)
   {
     // run the given win32command as a process
     Kernel32.WinExec( cmd, 10 );
   }

   public static Point toMsPoint(AppPoint p)
   {
     if(p == null)
       return null;
     return new Point(p.x, p.y);
   }

    public static Font toMsFont(AppFont f)
    {
      com.ms.wfc.ui.Font font = null;
      // A missing font or font name gives null, which the two-argument overload replaces with its
      // default.
      if( f == null || f.getName() == null)
        return null;
      // When double-byte support is on and the stored character set differs from the user's
      // locale, the default GUI face is used with the stored size and style, dropping the stored
      // name, character set and orientation.
      if(com.ms.wfc.app.SystemInformation.getDBCSEnabled() &&
         (f.getCharacterSet() != com.ms.wfc.app.Locale.getUserDefaultLocale().getCharacterSet()))
      {
        font = new Font(com.ms.wfc.ui.Font.DEFAULT_GUI, f.getSize(), f.getUnits(), f.getWeight(),
                        f.getItalic(), f.getUnderline(), f.getStrikeout() );
      }
      if(font == null)
      {
        font = new Font(f.getName(), f.getSize(), f.getUnits(), f.getWeight(),
                        f.getItalic(), f.getUnderline(), f.getStrikeout(), f.getCharacterSet(), f.getOrientation());
      }
      return font;
    }

    public static Font toMsFont(AppFont f, Font def)
    {
      Font result = toMsFont(f);
      if(result == null || result.getName() == null)
        result = def;
      return result;
    }

    public static AppColor toAppColor(Color color)
    {
      if(color == null)
        return null;
      return new AppColor(color.getValue());
    }

    public static AppRectangle toAppRectangle(Rectangle rect)
    {
      if(rect == null)
        return null;
      return new AppRectangle(rect.x, rect.y, rect.width, rect.height);
    }

    private static Class loadClass(String name)
    {
      try
        {
              return Class.forName (name);
            }
            catch (ClassNotFoundException e)
            {
            // Turns a missing class into an Error, which clone's Throwable handler still catches.
            throw new NoClassDefFoundError (e.getMessage());
            }
    }

    private static Class dataStreamClass;

    public static AppCalendar toAppCalendar(Time time)
    {
      if(time == null)
        return null;
      return new AppCalendar(time.toDouble(), com.hp.ifc.types.AppCalendar.TZ_UTC);
    }

    /**
     * Copies the object by saving it to memory, rewinding, and calling the class's constructor
     * that takes an IDataStream; the Class object is looked up once and cached in dataStreamClass.
     */
    public static Object clone(IPersistable ob)
    {
          try
            {
            MemoryStream memStream = new MemoryStream();
          ob.save(memStream);
          memStream.setPosition(0);
            return ob.getClass().getConstructor
                      (new Class[] {dataStreamClass != null ? dataStreamClass
                             : (dataStreamClass = loadClass("com.ms.wfc.io.IDataStream"))})
                      .newInstance(new Object[] {memStream});
              }
        catch (Throwable t)
              {
        // Any failure, including a class without that constructor, is logged and gives null
        // instead of a copy.
        AppDebug.println("Could not clone the given IPersistable object.");
            }
    return null;
    }




  /*
  * Start the browser registered for http at a certain location.
  */
  public static void startBrowserAt(String url)
  {  
    // Default command kept when the registry lookup throws, and also passed as the default for the
    // key's unnamed value.
    String system = "IExplore";
    RegistryKey r = null;
    try {  	
      // uses the system registry to find the browser registered for http.
      r = Registry.CLASSES_ROOT.getSubKey("http\\shell\\open\\ddeexec\\Application", true);
      system = (String)r.getValue(null, "IExplore");	
    } catch (Exception t) {
      // use the default value
    }
    // String.valueOf turns a null url into the text "null" before quoting.
    WinExec(system + " " + toCommandLineArgument(String.valueOf(url)));  
  }

  /*
  * Quote a url as a single command line argument.
  */
  private static String toCommandLineArgument(String url)
  {
    // Wraps the url in double quotes and percent-encodes control characters, space, double quote
    // and DEL so the url stays a single argument.
    StringBuffer sb = new StringBuffer(url.length() + 2);
    sb.append('"');
    for(int i = 0; i < url.length(); i++)
    {
      char c = url.charAt(i);
      // OR-ing with 0x100 forces three hex digits and dropping the first leaves a zero-padded
      // pair, so a space (0x20) becomes 0x120, "120", then "%20".
      if(c <= ' ' || c == '"' || c == 0x7f)
        sb.append('%').append(Integer.toHexString(c | 0x100).substring(1).toUpperCase());
      else
        sb.append(c);
    }
    // Each trailing backslash is doubled, so a url ending in "\" ends in "\\" before the closing
    // quote, keeping that quote from being read as an escaped literal.
    for(int i = url.length() - 1; i >= 0 && url.charAt(i) == '\\'; i--)
      sb.append('\\');
    sb.append('"');
    return sb.toString();
  }


	/**
	 * Looks up the drive letter of the path under the current user's Network registry key and, if
	 * a RemotePath is stored, swaps the drive root for it.
	 */
	public static String pathToUNC( String path  )
	{
		try
		{
            String s = File.getRoot( path );
			RegistryKey r = Registry.CURRENT_USER.getSubKey("Network\\" + s.charAt(0)); 
			String key = (String)r.getValue("RemotePath");
                    
			// For a root of "Z:\" (length 3), substring(2) keeps "\dir\file", so the result is the
			// remote path followed by "\dir\file".
			if( key != null )
				return key + path.substring( s.length() -1);
		}
		catch(Exception e)
        {
		}
		// Any exception during the lookup, or no RemotePath, returns the path unchanged.
		return path;
	}


	public static Rectangle toMsRectangle(AppRectangle rect)
	{
		if(rect == null)
			return null;
		return new Rectangle(rect.x, rect.y, rect.width, rect.height);
	}

}
