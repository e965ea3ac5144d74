package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;

/**
 *  This utility class handles the efficient creation or retrieval of AppDataForm's
 *  <br/>
 *  Windows are cached per form layout.  A cached window showing the requested entity key is reused first,
 *  otherwise a cached window that is not visible is reused.  If neither exists, a new window is created and
 *  registered in the cache.
 *  <br/>
 */
public final class AppDataFormManager
{
  protected static int maxOpenForms = 6;

  private final static FormPropertyHandler fpHandler = new FormPropertyHandler();

  private final static HashTable htForms = new HashTable(10);

  // Map between entity id and custom forms!
  private final static HashTable htCustForms = new HashTable(10);

  private final static int CACHE_SIZE_MASTER = AppConsole.getFormCache() ? 2 : 0;
  private final static int CACHE_SIZE_NOT_MASTER = AppConsole.getFormCache() ? 2 : 0;

  public static final String REVISION = "$Revision: 47 $";

  private static Class iAppDataWindowClass;

  private static Class formDesignerClass;
  private static Class appRoleFormClass;
  private static Class appItemAccessFormClass;
  private static Class appApplicationTextFormClass;
  private static Class appMessageTextFormClass;
  private static Class appLabelTextFormClass;
  private static Class appWhatsThisHelpTextFormClass;
  private static Class appFormTextFormClass;
  private static Class appFormPageTextFormClass;
  private static Class appPageAttributeTextFormClass;
  private static Class appActionTextFormClass;
  private static Class appViewTextFormClass;
  private static Class appLanguageFormClass;
  private static Class appDataExchangeTaskDialogClass;
  private static Class appDataExchangeBatchDialogClass;
  private static Class appExportViewSetDialogClass;
  private static Class appTemplateValuesFormClass;
  private static Class appImportMappingDialogClass;
  private static Class appRecurrenceDialogClass;
  private static Class appGenericRelationFormClass;
  private static Class uiServiceEventRelationFormClass;
  
  static
  {
    // Each class field is still null when the static block runs, so every line loads its class
    // once and stores it. A missing class raises NoClassDefFoundError, which fails class
    // initialization of this manager.
    registerDataWindow(208L, formDesignerClass != null? formDesignerClass: (formDesignerClass = loadClass("com.hp.ifc.ui.cpl.ald.FormDesigner")));
    registerDataWindow(202L, appRoleFormClass != null? appRoleFormClass: (appRoleFormClass = loadClass("com.hp.ifc.ui.auth.AppRoleForm")));
    registerDataWindow(224L, appItemAccessFormClass != null? appItemAccessFormClass: (appItemAccessFormClass = loadClass("com.hp.ifc.ui.auth.AppItemAccessForm")));

    registerDataWindow(281478465716315L, appApplicationTextFormClass != null? appApplicationTextFormClass: (appApplicationTextFormClass = loadClass("com.hp.ifc.ui.local.AppApplicationTextForm")));
    registerDataWindow(73876L, appMessageTextFormClass != null? appMessageTextFormClass: (appMessageTextFormClass = loadClass("com.hp.ifc.ui.local.AppMessageTextForm")));
    registerDataWindow(73949L, appLabelTextFormClass != null? appLabelTextFormClass: (appLabelTextFormClass = loadClass("com.hp.ifc.ui.local.AppLabelTextForm")));
    registerDataWindow(73996L, appWhatsThisHelpTextFormClass != null? appWhatsThisHelpTextFormClass: (appWhatsThisHelpTextFormClass = loadClass("com.hp.ifc.ui.local.AppWhatsThisHelpTextForm")));
    registerDataWindow(281478506086515L, appFormTextFormClass != null? appFormTextFormClass: (appFormTextFormClass = loadClass("com.hp.ifc.ui.local.AppFormTextForm")));
    registerDataWindow(281478507003995L, appFormPageTextFormClass != null? appFormPageTextFormClass: (appFormPageTextFormClass = loadClass("com.hp.ifc.ui.local.AppFormPageTextForm")));
    registerDataWindow(281478972309966L, appPageAttributeTextFormClass != null? appPageAttributeTextFormClass: (appPageAttributeTextFormClass = loadClass("com.hp.ifc.ui.local.AppPageAttributeTextForm")));
    registerDataWindow(281478499795042L, appActionTextFormClass != null? appActionTextFormClass: (appActionTextFormClass = loadClass("com.hp.ifc.ui.local.AppActionTextForm")));
    registerDataWindow(281478530138211L, appViewTextFormClass != null? appViewTextFormClass: (appViewTextFormClass = loadClass("com.hp.ifc.ui.local.AppViewTextForm")));
    registerDataWindow(204L, appLanguageFormClass != null? appLanguageFormClass: (appLanguageFormClass = loadClass("com.hp.ifc.ui.local.AppLanguageForm")));
    registerDataWindow(281478739984466L, appDataExchangeTaskDialogClass != null? appDataExchangeTaskDialogClass: (appDataExchangeTaskDialogClass = loadClass("com.hp.ifc.ui.cpl.AppDataExchangeTaskDialog")));
    registerDataWindow(281484122915549L, appDataExchangeBatchDialogClass != null? appDataExchangeBatchDialogClass: (appDataExchangeBatchDialogClass = loadClass("com.hp.ifc.ui.cpl.ext.AppDataExchangeBatchDialog")));
    registerDataWindow(281478807028206L, appExportViewSetDialogClass != null? appExportViewSetDialogClass: (appExportViewSetDialogClass = loadClass("com.hp.ifc.ui.cpl.exportConfig.AppExportViewSetDialog")));
    registerDataWindow(81764L, appTemplateValuesFormClass != null? appTemplateValuesFormClass: (appTemplateValuesFormClass = loadClass("com.hp.ifc.ui.cpl.ald.AppTemplateValuesForm")));
    registerDataWindow(381184L, appImportMappingDialogClass != null? appImportMappingDialogClass: (appImportMappingDialogClass = loadClass("com.hp.ifc.ui.cpl.ext.AppImportMappingDialog")));
    registerDataWindow(281478980108753L, appRecurrenceDialogClass != null? appRecurrenceDialogClass: (appRecurrenceDialogClass = loadClass("com.hp.ifc.ui.cpl.AppRecurrenceDialog")));
    registerDataWindow(633318787317840L, appGenericRelationFormClass != null? appGenericRelationFormClass: (appGenericRelationFormClass = loadClass("com.hp.ifc.ui.genrel.AppGenericRelationForm")));
    registerDataWindow(923336728L, uiServiceEventRelationFormClass != null? uiServiceEventRelationFormClass: (uiServiceEventRelationFormClass = loadClass("com.hp.itsm.common.ui.UIServiceEventRelationForm")));
  }

  /**
   *  Returns the custom form for the given entity type.  Used to override the AppFormInfo returned for the entity
   *  type, and use a seperate window class.  If no custom form is registered for the entity type, the entity type
   *  it inherits from is searched.
   *
   *  @param e the entity type
   *  @return Returns a new instance of the registered form or null if no form found or the instance could not
   *          be created.
   *
   */
  public static final IAppDataWindow getCustomForm(AppEntityInfo e)
  {
    // The lookup is by exact entity ID. When nothing is registered, the chain of inherited entity
    // types is walked up recursively until a class is found or the chain ends.
    Class cForm = getCustomFormClass(e);

    if (cForm != null)
    {
      try
      {
        // Any failure to create or cast the instance is swallowed, and null is returned. Parent
        // types are not searched in that case.
        Object o = cForm.newInstance();

        if (o instanceof IAppDataWindow)
          return (IAppDataWindow)o;
      }
      catch (Throwable e1)
      { }
    }
    else if (e.getInheritedFromInfo() != null)
    {
      return getCustomForm(e.getInheritedFromInfo());
    }

    return null;
  }

  public static Class getCustomFormClass(AppEntityInfo e)
  {
    return (Class)htCustForms.getValue(e.getID());
  }

  /**
   * Main access method for all AppDataForm's.
   *
   * Returns the custom form of the entity type if one is registered,
   * otherwise a window for the default form of the user role.
   *
   * @param e     The entity type for which to find a matching window.
   * @param key   The specific instance handled by the retrieved window.
   * @return      A valid window for the specified entity and instance type.
   * @exception   AppMsg thrown if no appropriate form layout is available for the user role.
   */
  public static final IAppDataWindow get(AppEntityInfo e, AppOID key)
  {
    IAppDataWindow customForm = getCustomForm(e);

    if (customForm != null)
      return customForm;

    // Without a custom form, the default form of the current user role decides the layout. If
    // there is none, AppMsg is thrown with the entity ID.
    AppFormInfo form = AppUIManager.getSession().getRoleInfo().getDefaultForm(e);

    if (form != null)
      return get(form, key);

    throw AppMsg.create(347144193L, e.getID());
  }

  /**
   * Returns a cached or new window for the given form layout.
   * @param form The form layout.
   * @param key The unique window key instance of an object of the type for which the form has been optimized.
   * @return  The form in which to place the data.
   */
  public static final IAppDataWindow get(AppFormInfo form, AppOID key)
  {
    // Throw an exception if the amount of open forms is larger than the maximum allowed
    if (form.getEntityInfo().isMaster() && !AppConsole.getFormCache() &&
        fpHandler.getOpenForms() >= maxOpenForms)
    {
      throw AppMsg.create(281480094416897L, form.getEntityInfoID(), maxOpenForms + "");
    }

    IAppDataWindow window = null;

    if (htForms.containsKey(form.getHashID()))
    {
      List l = (List)htForms.getValue(form.getHashID());

      // Look for cached equals entity keys
      if (key != null)
      {
        for (IEnumerator en = l.getItemEnumerator(); en.hasMoreItems(); )
        {
          IAppDataWindow frm = (IAppDataWindow)en.nextItem();
          // The first pass returns a window already showing the requested key, whether visible or
          // not, so the same instance is never opened twice. Windows with no entity compare
          // against null and never match a non-null key.
          if (Utils.equals(key, frm.getEntity() != null? frm.getEntity().getID(): null))
          {
            // This early return skips the dialog check below, so here a reused dialog also gets
            // false.
            frm.setOnlyTransferChangesWhenSave(false);

            if (AppCompilerDirectives.CACHEDEBUG)
              AppDebug.println("======" + form.getEntityInfo().getText() + ": cached equals id");

            window = frm;
            return window;
          }
        }
      }

      // Look for normal cached
      for (IEnumerator en = l.getItemEnumerator(); en.hasMoreItems(); )
      {
        IAppDataWindow frm = (IAppDataWindow)en.nextItem();

        // The second pass reuses only hidden windows, so a visible window is never given another
        // instance's data.
        if (!((IAppWindow)frm).getVisible())
        {
          if (AppCompilerDirectives.CACHEDEBUG)
            AppDebug.println("======" + form.getEntityInfo().getText() + ": normal cached");

          window = frm;
          break;
        }
      }
    }

    if (window != null)
    {
      // Dialogs transfer only their changes on save, forms transfer everything. The same rule is
      // repeated for new windows below.
      if(window instanceof AppDataDialog)
        window.setOnlyTransferChangesWhenSave(true);
      else
        window.setOnlyTransferChangesWhenSave(false);
      return window;
    }

    // Create a new one
    if (!form.getEntityInfo().isOnlyDetail())
    {
      window = new AppDataForm(form);

      if (AppCompilerDirectives.CACHEDEBUG)
        AppDebug.println("======" + form.getEntityInfo().getText() + ": new");
    }
    else
    {
      if (AppCompilerDirectives.CACHEDEBUG)
        AppDebug.println("==DLG==" + form.getEntityInfo().getText() + ": new");

      window = new AppDataDialog(form);
    }

    if(window instanceof AppDataDialog)
      window.setOnlyTransferChangesWhenSave(true);
    else
      window.setOnlyTransferChangesWhenSave(false);

    // Every new window joins the cached list for its layout. It is removed only through
    // unregister, unregisterDirect or clearCache.
    register(window);

    return window;
  }

  /**
   * Returns the opened forms cached by the framework.
   *
   * @return The opened forms cached by the framework.
   */
  public static final IAppDataWindow[] getOpenedForms()
  {
    List l = new List(htForms.getSize());
    // Only visible windows are returned. Hidden windows that stay cached for reuse are left out.
    for (IEnumerator en = htForms.getValueEnumerator(); en.hasMoreItems(); )
    {
      List l1 = (List)en.nextItem();
      for (IEnumerator en1 = l1.getItemEnumerator(); en1.hasMoreItems(); )
      {
        IAppDataWindow w = (IAppDataWindow)en1.nextItem();

        if (((IAppWindow)w).getVisible())
          l.enqueueItem(w);
      }
    }

    // The typed array needs the interface Class object. It is loaded lazily on the first call and
    // then kept.
    return (IAppDataWindow[])l.getAllItems(iAppDataWindowClass != null? iAppDataWindowClass: (iAppDataWindowClass = loadClass("com.hp.ifc.ui.IAppDataWindow")));
  }

  /**
   * Unregister the form from the manager.
   *
   * @return True if the form stays in the cache.
   */
  static final boolean unregister(IAppDataWindow w)
  {
    // A window without a form layout never entered the cache, so it cannot stay in it.
    if (w.getFormInfo() == null)
      return false;

    // The result is inverted because _unregister returns true when the window left the cache,
    // while callers of this method need to know whether it stays cached.
    return !_unregister(w);
  }

  private static final boolean _unregister(IAppDataWindow w)
  {
    AppFormInfo form = w.getFormInfo();
    if (form != null)
    {
      // The property listener is detached and the master open count lowered only when the window
      // leaves the cached list, so a cached window keeps counting its visibility changes.
      if (htForms.containsKey(form.getHashID()))
      {
        List l = (List)htForms.getValue(form.getHashID());
        // Windows stay cached only while the list for this layout is at or below the limit. With
        // the form cache off, both limits are 0, so any non-empty list drops the window. With it
        // on, the limit is 2: a list of three windows drops the closing one, and a list of two
        // keeps both.
        int cSize = (w.getEntityInfo().isMaster())? CACHE_SIZE_MASTER: CACHE_SIZE_NOT_MASTER;

        if (l.getSize() > cSize)
          l.removeItem(w);
        else
          return false;
      }

      fpHandler.unregister(w);
    }

    return true;
  }

  /**
   * Close all cached opened forms.
   * @return True if all forms could be closed.
   */
  public static final boolean closeAll()
  {
    IAppDataWindow[] windows = getOpenedForms();

    // Closing stops at the first window that is still visible after close, for example because the
    // user cancelled it. Windows after it stay open.
    for (int i = 0; i < windows.length; i++)
    {
      ((IAppWindow)windows[i]).close();

      if (((IAppWindow)windows[i]).getVisible())
        return false;
    }

    return true;
  }

  /**
   * Unregisters the form directly from the Manager.
   *
   * @param w The form to unregister.
   * @return True if form has been unregistered.
   */
  public static final boolean unregisterDirect(IAppDataWindow w)
  {
    AppFormInfo form = w.getFormInfo();
    if (form != null)
    {
      fpHandler.unregister(w);

      if (htForms.containsKey(form.getHashID()))
        ((List)htForms.getValue(form.getHashID())).removeItem(w);
    }

    return true;
  }

  public static final void clearCache()
  {
    // Cached windows are dropped without detaching their listeners or changing the open count.
    htForms.removeAllValues();
  }

  private static final void register(IAppDataWindow w)
  {
    if (w != null)
    {
      AppFormInfo form = w.getFormInfo();
      if (form != null)
      {
        fpHandler.register(w);

        if (htForms.containsKey(form.getHashID()))
          ((List)htForms.getValue(form.getHashID())).addItem(w);
        else
        {
          List l = new List(5);
          l.addItem(w);
          htForms.setValue(form.getHashID(), l);
        }
      }
    }
  }

  private static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   *  Register a custom form for an entity.
   *
   *  @param entID The entities ID.
   *  @param c     The class of the custom form.
   *
   */
  public static final void registerDataWindow(long entID, Class c)
  {
    registerDataWindow(new AppOID(entID), c);
  }

  /**
   *  Register custom form for an entity.
   *
   *  @param entID The entities ID.
   *  @param c     The class of the custom form.
   *
   */
  public static final void registerDataWindow(AppOID entID, Class c)
  {
    // A second registration for the same ID replaces the earlier class.
    htCustForms.setValue(entID, c);
  }

  /**
   * Handles property changes on AppDataForms and updates command bar states.
   */
  static class FormPropertyHandler
  {
    private final PropertyChangeEventHandler pch = new PropertyChangeEventHandler(this, "formPropertyChanged");
    private int openedForms = 0;

    /**
     * Tool 17 is enabled only while at least one master form is open.
     */
    private synchronized void updateCommandBar()
    {
      AppConsole console = AppConsole.getInstance();

      if (console != null)
        console.getCommandBar().getTool(17).setEnabled(openedForms > 0);
    }

    private void formPropertyChanged(Object src, PropertyChangeEvent pce)
    {
      // visibility property
      if (pce.getProperty() == 1)
      {
        IAppDataWindow w = (IAppDataWindow)src;

        if (w.getEntityInfo().isMaster())
        {
          if (((IAppWindow)w).getVisible())
            openedForms++;
          else
            openedForms--;

          updateCommandBar();
        }
      }
    }

    int getOpenForms()
    {
      return openedForms;
    }

    void unregister(IAppDataWindow w)
    {
      ((IAppWindow)w).removeOnPropertyChanged(pch);
      // A master unregistering lowers the count only while still visible, since no hide event has done so yet.
      if (w.getEntityInfo().isMaster() && ((IAppWindow)w).getVisible())
        openedForms--;

      updateCommandBar();
    }

    void register(IAppDataWindow w)
    {
      ((IAppWindow)w).addOnPropertyChanged(pch);
    }
  }
}
