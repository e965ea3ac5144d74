/*
 * Shows data views of one entity as rows of an access list. The constructor sets the attribute ids
 * held in fields inherited from AppAccessField, fillNotSelectedItems gathers candidate view ids,
 * and addItem keeps only views of iEntityID. Rows are read back by column: sub item 3 holds the
 * view id and sub item 5 the default marker. addRow and modifyRow open the view customizer modally
 * under a wait cursor and put the previous cursor back in finally.
 */
package com.hp.ifc.ui.auth;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppViewTypeEnum;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataViewCustomizer;
import com.hp.ifc.ui.AppDefineViewsDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;

class AppViewAccessField
  extends AppAccessField
{
  protected void modifyRow(Object sender, Event event)
  {
    // The current cursor is saved first so the finally block restores it even on the early returns
    // below or when a dialog throws.
    Cursor cursor = AppCursor.getCurrent();
    try
    {
      Cursor.WAIT.setCurrent();
      ListItem[] selectedItems = ((ListView)oField).getSelectedItems();
      // Only a single selected row can be edited; no selection or several selected rows end the
      // method without a message.
      if (selectedItems == null || selectedItems.length != 1)
        return;
      // sub item 3 holds the view id
      String viewId = selectedItems[0].getSubItem(3);
      if (viewId == null || viewId.length() <= 0)
        return;
      // The view is looked up again by id, and the customizer is disposed only after its modal
      // dialog has closed.
      IAppViewInfo viewInfo = AppViews.getView(new AppOID(viewId));
      AppDataViewCustomizer customizer = new AppDataViewCustomizer(true);
      customizer.setViewInfo(viewInfo);
      ((Form)customizer).showDialog();
      customizer.dispose();
      customizer = null;
    }
    catch (Throwable throwable)
    {
      // Any error from the lookup or the dialog is shown in an error box rather than leaving the
      // event handler.
      AppUIManager.showErrorBox(throwable);
    }
    finally
    {
      cursor.setCurrent();
    }
  }

  public AppViewAccessField()
  {
    // These values fill attribute-id fields inherited from AppAccessField; getAttributeSelection
    // repeats four of them, all but lItemAccessAttribute.
    this.lObjectIDAttribute = 21L;
    this.lItemAttribute = 2848784393L;
    this.lRoleAttribute = 2848784391L;
    this.lItemAccessAttribute = 2848784405L;
    this.lDefaultAttribute = 281478444154994L;
  }

  protected void fillNotSelectedItems()
  {
    IAppViewInfo views[] = AppViews.getViews();
    // A view is a candidate only if it is non-null, its entity id equals iEntityID, and its
    // SP-table status matches the role: an SP role gets only vtSPTable views, any other role every
    // other type.
    for (int i = 0; i < views.length; i++)
      if (views[i] != null && views[i].getEntityInfo() != null && views[i].getEntityInfo().getID().equals(iEntityID) && isSProle() == (views[i].getType() == AppViewTypeEnum.vtSPTable))
        vNotSelectedItems.addElement(views[i].getID());

  }

  protected void addColumns()
  {
    ((ListView)oField).addColumn(AppUIManager.getCaptionText(20L, false), 200, 0);
    ((ListView)oField).addColumn(AppUIManager.getCaptionText(20740L, false), 100, 0);
    ((ListView)oField).addColumn(AppUIManager.getCaptionText(281478447890526L, false), 100, 0);
  }

  protected void addRow(Object sender, Event event)
  {
    Cursor cursor = AppCursor.getCurrent();
    try
    {
      Cursor.WAIT.setCurrent();
      com.hp.ifc.ui.AppDefineViewsDialog.NewViewDialog newViewDialog = new com.hp.ifc.ui.AppDefineViewsDialog.NewViewDialog(true);
      // An SP role may create only vtSPTable views. Any other role may create every view type.
      if (isSProle())
        newViewDialog.setViewTypes(new int[] {
          AppViewTypeEnum.vtSPTable
        });
      else
        newViewDialog.setViewTypes(AppViewTypeEnum.getAllTypes());
      if (((Form)newViewDialog).showDialog() == DialogResult.OK)
      {
        // The wait cursor is set again once the modal type dialog returns, before the view is
        // created for this entity and the session's role.
        Cursor.WAIT.setCurrent();
        IAppViewInfo viewInfo = AppViews.create(newViewDialog.getViewType(), AppObjectModel.getEntityInfo(iEntityID), AppUIManager.getSession().getRoleInfo());
        // A null result from AppViews.create skips naming, customizing and adding.
        if (viewInfo != null)
        {
          viewInfo.setName(newViewDialog.getViewName());
          AppDataViewCustomizer customizer = new AppDataViewCustomizer(true);
          customizer.setViewInfo(viewInfo);
          ((Form)customizer).showDialog();
          // The new view's id is added to the list once the customizer closes, however it was
          // closed.
          addItem(viewInfo.getID());
          customizer.dispose();
          customizer = null;
        }
      }
      ((AppAbstractForm)newViewDialog).dispose();
      newViewDialog = null;
    }
    catch (Throwable throwable)
    {
      AppUIManager.showErrorBox(throwable);
    }
    finally
    {
      cursor.setCurrent();
    }
  }

  protected void addItem(AppOID objectId, AppOID viewId, boolean defaultFlag, String text, String subText)
  {
    IAppViewInfo viewInfo = AppViews.getView(viewId);
    // Rows whose view is unknown or belongs to another entity are dropped without notice; kept
    // rows get the icon of the view's entity.
    if (viewInfo != null && viewInfo.getEntityInfo().getID().equals(iEntityID))
      addItem(objectId, viewId, defaultFlag, AppUIManager.getCustomIconIndex(viewInfo.getEntityInfo().getIconName()), text, subText);
  }

  /**
   * Enabled only for one selected row that is not already the default and whose view is a vtTable view.
   */
  protected boolean enableSetAsDefault()
  {
    // Sub item 5 is compared with the literal DEFAULT, and the view id is read from sub item 3,
    // the same column modifyRow uses.
    return ((ListView)oField).getSelectedItems() != null && ((ListView)oField).getSelectedItems().length == 1 && !((ListView)oField).getSelectedItems()[0].getSubItem(5).equals("DEFAULT") && AppViews.getView(new AppOID(((ListView)oField).getSelectedItems()[0].getSubItem(3))).getType() == AppViewTypeEnum.vtTable;
  }

  protected String getName(AppOID viewId)
  {
    return AppViews.getView(viewId).toString();
  }

  protected String getType(AppOID viewId)
  {
    return AppViewTypeEnum.toString(AppViews.getView(viewId).getType());
  }

  public static AppAttributeSelection getAttributeSelection()
  {
    AppAttributeSelection selection = new AppAttributeSelection();
    selection.putValue(21L);
    selection.putValue(2848784393L);
    selection.putValue(2848784391L);
    selection.putValue(281478444154994L);
    return selection;
  }
}
