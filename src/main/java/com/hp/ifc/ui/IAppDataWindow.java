/*
 * Contract for a window that shows and edits one entity through a form of data fields. The open
 * overloads load an existing entity from an entity-set control, an entity ID or an entity object,
 * and the openNew overloads start a new one, each returning whether it succeeded. Callers map
 * attribute IDs to fields with getDataField and fields back to attributes with getAttributeInfo,
 * read the entity, its type info and its form, and register form-event handlers in add/remove
 * pairs. FormUtils.toXML combines getEntityInfo, getFormInfo, getDataField and getEntity to export
 * the window's contents.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Icon;

public interface IAppDataWindow extends IAppWindow
{
  public static final String REVISION = "$Revision: 21 $";

  /**
   * FormUtils treats a null result as an attribute with no field to render.
   */
  abstract IAppDataField getDataField(AppOID oidAttributeID);

  abstract void refreshAttributeSelection();

  abstract boolean open(IAppEntitySetControl entitySetControl,boolean addNew);

  abstract boolean open(AppOID oidEntityID,boolean addNew);

  abstract boolean open(IAppEntity entity,boolean addNew);

  abstract boolean open(IAppEntitySetControl entitySetControl,boolean bAddNew,AppOID oidAttributeID);

  abstract boolean open(IAppEntitySetControl entitySetControl,boolean bAddNew,AppOID oidAttributeID,boolean fireAppEvent);

  abstract IAppEntitySet getEntitySet();

  abstract boolean copyItem(IAppEntitySetControl entitySetControl,AppOID oidEntityID);

  abstract AppEntityInfo getEntityInfo();

  abstract AppFormInfo getFormInfo();

  abstract Control getDataPane();

  abstract boolean isSaved();

  abstract void removeOnFormEvent(FormEventHandler feh);

  abstract boolean openNew();

  abstract boolean openNew(IAppEntity entity);

  abstract boolean openNew(Object insertInfo, AppOID oidSysTypeID, boolean fireBeforeNewEvent);

  abstract boolean openNew(Object insertInfo, AppOID oidSysTypeID);

  abstract boolean openNew(IAppEntitySetControl entitySetControl);

  abstract AppAttributeInfo getAttributeInfo(IAppDataField dataField);

  abstract boolean openNew(IAppEntitySetControl entitySetControl, AppOID oidSysTypeID );

  abstract boolean openNew(IAppEntitySetControl entitySetControl, AppOID oidSysTypeID, Object openInfo, AppOID oidEntityTypeID, Object insertInfo);

  abstract void setOnlyTransferChangesWhenSave(boolean newOnlyTransferChanges);

  abstract void setTitle(String newTitle);

  /**
   * Callers can use the boolean result to tell whether pending changes were applied.
   */
  abstract boolean updatePendingChanges();

  abstract AppAttributeSelection getAttributeSelection();

  abstract void setTitleImage(Icon ico);

  abstract IAppEntity getEntity();

  abstract void addOnFormEvent(FormEventHandler feh);

  abstract void setTitleBarVisible(boolean b);
}
