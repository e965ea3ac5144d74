/*
 * A mail body text field with 64K text enabled. On each format, it picks its entity info from an
 * object id that is read from the hosting form's entity, and falls back to a fixed entity info
 * when none can be resolved.
 */
package com.hp.itsm.common.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.cpl.AppParameterField;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;

/**
 * This class offers a text field for mail body. It also has an
 * onformat event handler to put the entity referenced by the form's
 * entity as entity info of the text field
 */
public class UIMailBodyField extends  AppParameterField
{
  public static final String REVISION = "$Revision: 1 $";
  
  /**
   * Class objects are cached in these static fields and loaded lazily on the first format call.
   */
  private static Class iAppDataWindowClass;
  private static Class longClass;
  
  /**
   * Starts with no entity info. It resolves one only when the form is an IAppDataWindow with a
   * non-null entity whose attribute value is a Long, which is then used as an object id.
   */
  protected void onFormat(Event event)
  {
    super.onFormat(event);
    AppEntityInfo entityInfo = null;
    if (iAppDataWindowClass == null)
    {
      iAppDataWindowClass = iAppDataWindowClass = classForName("com.hp.ifc.ui.IAppDataWindow");
    }
    if (iAppDataWindowClass.isInstance(getForm()))
    {
      IAppEntity entity = ((IAppDataWindow)getForm()).getEntity();
      if (entity != null)
      {
        Object value = entity.getValue(633318802391120L);
        if (longClass == null)
        {
          longClass = classForName("java.lang.Long");
        }
        // A null or non-Long value fails isInstance, so the fallback entity info is used.
        if (longClass.isInstance(value))
        {
          Long l = (Long)value; 
          AppOID oid = new AppOID(l.longValue());
          entityInfo = AppObjectModel.getEntityInfo(oid);
        } 
      }
    }
    // The fallback also applies when the object model returns null for the looked-up id.
    if (entityInfo != null)
    {
      setEntityInfo(entityInfo);
    }
    else
    {
      setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(563019801L)));
    }
  }
  
  public UIMailBodyField()
  {
    super();
    setShow64KField(true);
  }
  
  /**
   * Converts a missing class into a NoClassDefFoundError so callers need no checked-exception
   * handling.
   */
  private static Class classForName(String clazz)
  {
      try
      {
        return Class.forName(clazz);
      }
      catch (ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
  }
  
}
