package com.hp.ifc.bus;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.ev.dbrules.AppScheduledRuleActionsInfo;
import com.hp.ifc.io.AppStreamException;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAbstractInfoManager;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppAttributeTypeInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppCartridgeInfo;
import com.hp.ifc.rep.AppDBConnectionEnum;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppItemFolderAccess;
import com.hp.ifc.rep.AppMessage;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.AppTimeZoneInfo;
import com.hp.ifc.rep.AppUIItemInfo;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.rep.actions.AppAbstractActionInfo;
import com.hp.ifc.rep.actions.AppOverviewActionInfo;
import com.hp.ifc.rep.actions.AppOverviewConditionInfo;
import com.hp.ifc.rep.actions.AppSmartLinkActionInfo;
import com.hp.ifc.rep.actions.AppSmartLinkParameterInfo;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.rep.ext.AppExternalAttributeInfo;
import com.hp.ifc.rep.ext.AppExternalEntityInfo;
import com.hp.ifc.rep.ext.AppExternalLoadSetting;
import com.hp.ifc.rep.ext.AppValueMappingInfo;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppPageAttributeInfo;
import com.hp.ifc.rep.forms.AppPageInfo;
import com.hp.ifc.rep.rules.AppAbstractRuleInfo;
import com.hp.ifc.rep.rules.AppRuleCategoryInfo;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.templates.AppTemplateEntitySetValueInfo;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplateValueInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppPoint;
import com.hp.ifc.types.IAppDataType;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppLongList;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWorkflowManager;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class AppSrvRepository
{
  /**
   * Shared instance for the two instance methods, loadInfos and loadExternalMapping; every other
   * method is static. The class declares no constructor, so the implicit public one exists as
   * well, and the class holds no other mutable state, so results live only in what each method
   * returns or updates.
   */
  public final static AppSrvRepository self = new AppSrvRepository();

  public final static String REVISION = "$Revision: 74 $";

  /**
   * Load the messages.
   * If the current locale is not the default locale, the texts of the default locale
   * will be fetched first. Then the texts of the current locale will be fetched.
   * For the entries where a text of the current locale exists, this text will replace
   * the text of the default locale.
   *
   * @param locale int
   * @return hashtable containing AppOID and AppMessage objects
   */
  public static AppHashTable loadMessages(int locale)
  {
    // Result table mapping text id to AppMessage. When a fallback is needed it is filled in two
    // passes, default locale first and requested locale second, so the order of the two passes
    // decides which text survives for a given id.
    AppHashTable hashtable = new AppHashTable();
    AppQuery query = new AppQuery();
    AppRecordset rsGH;

    query.setLocale(locale);
    // The four ids put here fix the positional fields read in both passes: 0 text id, 1 message
    // text, 2 has-parameter flag, 3 message code.
    AppAttributeSelection attrsel = new AppAttributeSelection(3);

    attrsel.putValue(21L);
    attrsel.putValue(281478465519712L);
    attrsel.putValue(2066L);
    attrsel.putValue(372716L);

    query.setSelectQuery(new AppOID(206L), attrsel, null);
    // Executed while the query still carries the requested locale; the same AppQuery object is
    // re-pointed at the default locale below, so this call must come first for rsGH to hold the
    // requested texts.
    rsGH = AppQueryManager.execute(query);

    // If language is not the default language, first fetch the texts of the default
    // languages then the given language, so the resulting hash table will contain
    // the texts of the given language, and where this text is missing, the default
    // texts.
    if(locale != AppDictionary.getDefaultLocale())
    {
      // Example: requested locale 2, default 1; text 5 exists in both and text 7 only in locale 1.
      // The default pass stores 5 and 7, the requested pass puts 5 again, so 5 ends with the
      // locale-2 text and 7 keeps the locale-1 text. When the requested locale is the default,
      // this block is skipped and only one query runs.
      query.setLocale(AppDictionary.getDefaultLocale());
      AppRecordset tmpRsGH = AppQueryManager.execute(query);
      // An empty default result skips the copy loop but still reaches the release below.
      int size = tmpRsGH.getRecordCount();

      if(size > 0)
      {
        AppField fTextID       = tmpRsGH.getField(0);
        AppField fMessage      = tmpRsGH.getField(1);
        AppField fHasParam     = tmpRsGH.getField(2);
        AppField fMessageCode  = tmpRsGH.getField(3);

        // AppField objects read the recordset's current row, so the cursor is placed on the first
        // row and moved exactly once per iteration; getRecordCount bounds the loop.
        tmpRsGH.moveFirst();
        for(int j = 0; j < size; j++)
        {
          AppOID textID       = new AppOID(fTextID.getLong());
          String message      = fMessage.getString();
          boolean hasParam    = fHasParam.getBoolean();
          int messageCode     = fMessageCode.getInt();

          hashtable.put(textID, new AppMessage(message, hasParam, messageCode));

          tmpRsGH.moveNext();
        }
      }

      // Only the temporary default-locale recordset is released here; rsGH is released after its
      // own pass.
      tmpRsGH.release();
    }

    // Requested-locale pass; with no rows the table keeps only the default texts from the
    // fallback, or stays empty when no fallback ran.
    int size = rsGH.getRecordCount();
    if(size > 0)
    {
      AppField fTextID        = rsGH.getField(0);
      AppField fMessage       = rsGH.getField(1);
      AppField fHasParam      = rsGH.getField(2);
      AppField fMessageCode   = rsGH.getField(3);

      rsGH.moveFirst();
      for(int j = 0; j < size; j++)
      {
        AppOID textID       = new AppOID(fTextID.getLong());
        String message      = fMessage.getString();
        boolean hasParam    = fHasParam.getBoolean();
        int messageCode     = fMessageCode.getInt();

        // Overwrites existing messages, if the languages are the same.
        hashtable.put(textID, new AppMessage(message, hasParam, messageCode));

        rsGH.moveNext();
      }
    }

    // Released once its rows are copied; the returned table holds only AppOID keys and AppMessage
    // objects built from row values.
    rsGH.release();

    return hashtable;
  }

  /**
   * Load the Labels.
   * If the current locale is not the default locale, the texts of the default locale
   * will be fetched first. Then the texts of the current locale will be fetched.
   * For the entries where a text of the current locale exists, this text will replace
   * the text of the default locale.
   *
   * @param locale int
   * @return hashtable containing AppOID keys and label strings
   */
  public static AppHashTable loadLabels(int locale)
  {
    // Text id to label string, filled with the same two-pass fallback as loadMessages, but from a
    // different entity and with only two columns.
    AppHashTable hashtable = new AppHashTable();
    AppQuery query = new AppQuery();
    AppRecordset rsADLS;

    query.setLocale(locale);
    AppAttributeSelection attrsel = new AppAttributeSelection(3);

    attrsel.putValue(21L);
    // Two columns: field 0 is the text id and field 1 the label text.
    attrsel.putValue(281478465519712L);

    query.setSelectQuery(new AppOID(205L), attrsel, null);
    // Run before the locale switch below, so this recordset carries the requested-locale labels.
    rsADLS = AppQueryManager.execute(query);

    // If language is not the default language, first fetch the texts of the default
    // languages then the given language, so the resulting hash table will contain
    // the texts of the given language, and where this text is missing, the default
    // texts.
    if(locale != AppDictionary.getDefaultLocale())
    {
      // Example: requested locale 3 with labels for ids 10 and 11, default locale with 10, 11 and
      // 12; after both passes 10 and 11 map to locale-3 labels and 12 to the default label.
      query.setLocale(AppDictionary.getDefaultLocale());
      AppRecordset tmpRsADLS = AppQueryManager.execute(query);
      int size = tmpRsADLS.getRecordCount();

      if(size > 0)
      {
        AppField fTextID       = tmpRsADLS.getField(0);
        AppField fLabel        = tmpRsADLS.getField(1);

        tmpRsADLS.moveFirst();
        for(int j = 0; j < size; j++)
        {
          AppOID textID       = new AppOID(fTextID.getLong());
          String label        = fLabel.getString();

          hashtable.put(textID, label);

          tmpRsADLS.moveNext();
        }
      }

      // Released even when it returned no rows.
      tmpRsADLS.release();
    }

    // The requested-locale pass runs last, so its puts replace default labels stored under equal
    // ids.
    int size = rsADLS.getRecordCount();
    if(size > 0)
    {
      AppField fTextID        = rsADLS.getField(0);
      AppField fLabel         = rsADLS.getField(1);

      rsADLS.moveFirst();
      for(int j = 0; j < size; j++)
      {
        AppOID textID       = new AppOID(fTextID.getLong());
        String label        = fLabel.getString();

        // Overwrites existing labels, if the languages are the same.
        hashtable.put(textID, label);

        rsADLS.moveNext();
      }
    }

    rsADLS.release();

    return hashtable;
  }

  /**
   * Load AppForm and AppPageInfo objects
   * @param locale int
   * @return AppHashTable - keys AppOID of AppFormInfo objects, or null on error
   */
  public static AppHashTable loadForms(int locale)
  {
    // Two error levels: a failure while building one form is logged and that form is left out,
    // while a failure outside the per-form block, such as a query or field access error, makes the
    // whole method return null, so callers must treat null as a failed load.
    try
    {
      // Forms come sorted by form id, pages by form then page, attributes by form, page and a
      // seventh column. The page and attribute cursors only move forward over the whole form loop
      // and are never rewound, which is why all three sorts must agree on ascending form order.
      AppRecordset rsForms = getFormsRecordset(locale);
      AppRecordset rsFormPages = getFormPagesRecordset(locale);
      AppRecordset rsFormPagesAttributes = getFormPagesAttributesRecordset(locale);

      // Field positions follow the putValue order in getFormsRecordset, getFormPagesRecordset and
      // getFormPagesAttributesRecordset; adding or reordering a selected attribute there shifts
      // these indexes.
      AppField fFormID = rsForms.getField(0);
      AppField fEntID = rsForms.getField(1);
      AppField fFormName = rsForms.getField(2);
      AppField fPoint_x = rsForms.getField(3);
      AppField fPoint_y = rsForms.getField(4);
      AppField fSubform = rsForms.getField(5);

      AppField fParentID = rsFormPages.getField(0);
      AppField fPageID = rsFormPages.getField(1);
      AppField fPageName = rsFormPages.getField(2);
      AppField fPageItemID = rsFormPages.getField(3);

      AppField fAttrFormID = rsFormPagesAttributes.getField(0);
      AppField fAttrPageID = rsFormPagesAttributes.getField(1);
      AppField fPageEntID = rsFormPagesAttributes.getField(2);
      AppField fAttributeID = rsFormPagesAttributes.getField(3);
      AppField fIsTab = rsFormPagesAttributes.getField(4);
      AppField fIsBanner = rsFormPagesAttributes.getField(5);
      AppField fFieldName = rsFormPagesAttributes.getField(6);

      int size = rsForms.getRecordCount();
      AppHashTable hashtable = new AppHashTable();
      // One list reused for every form: cleared at the start of each form and copied into a typed
      // array when the form is built.
      AppList pages = new AppList();

      // Driven by the form count; rsForms moves once per form whether or not the form was built.
      for(int cnt=0; cnt < size; cnt++)
      {
        long formID = fFormID.getLong();
        int point_x = fPoint_x.getInt();
        int point_y = fPoint_y.getInt();
        try
        {
          pages.removeAllItems();
          // pages and page attributes are sorted by form, so they are read in step with the forms
          while(!rsFormPages.getEOF())
          {
            // Page rows with a smaller parent form id are stepped over, rows of this form become
            // pages, and the first row with a larger parent id ends the loop without being
            // consumed, so the next form starts on it.
            if(fParentID.getLong() == formID)
            {
              // fPageID links the attribute rows to this page, while the AppPageInfo itself is
              // created with the id from field 3, the page item id.
              long pageID = fPageID.getLong();
              String pageName = fPageName.getString();

              Vector<AppPageAttributeInfo> items = new Vector<AppPageAttributeInfo>();

              // Collects the attribute rows of this page and passes over rows of earlier forms or
              // earlier pages. Example with form 10, page 3: row (10,3) is kept and consumed, row
              // (9,7) is skipped, and row (10,4) or (11,1) stops the loop and stays under the
              // cursor.
              while(!rsFormPagesAttributes.getEOF()) {
                if(fAttrPageID.getLong() == pageID && fAttrFormID.getLong() == formID) {
                  // An item id of zero yields no type id, while negative ids are kept as AppOIDs;
                  // zero or negative ids that are neither tab nor banner set the fourth
                  // constructor flag.
                  long item_oid = fPageEntID.getLong();

                  // a layout element (separator, group box, insertion marker) stores its kind negated
                  AppOID item_toid = item_oid != 0 ? new AppOID(item_oid) : null;

                  AppPageAttributeInfo i_att = new AppPageAttributeInfo(
                      new AppOID(fAttributeID.getLong()), fFieldName.getString(),
                      item_toid, item_oid <= 0 && !fIsTab.getBoolean() && !fIsBanner.getBoolean(), fIsTab.getBoolean(),
                      fIsBanner.getBoolean());

                  items.addElement(i_att);
                }

                // Checked after the match test and before moveNext, so a matching row is consumed
                // but a row of a later page or a later form is left for the next page or form.
                if(fAttrFormID.getLong() >= formID
                    && (fAttrPageID.getLong() > pageID || fAttrFormID.getLong() > formID))
                  break;

                rsFormPagesAttributes.moveNext();
              } // end inner while(!rsFormPagesAttributes.getEOF())

              // Copied into an array sized to the Vector, so a page without attribute rows gets an
              // empty array rather than null.
              AppPageAttributeInfo[] attributes_ar = new AppPageAttributeInfo[items.size()];
              items.copyInto(attributes_ar);

              pages.addItem(new AppPageInfo(new AppOID(fPageItemID.getLong()), pageName, attributes_ar));
            }

            // Tested after the match, so the first row of a later form is the one left under the
            // cursor for the next form iteration.
            if(fParentID.getLong() > formID)
              break;

            rsFormPages.moveNext();
          } // end outer while(!rsFormPages.getEOF())

          // Built only after the page loop, so a form whose pages failed never enters the table;
          // these values come from rsForms, whose cursor the inner loops do not move.
          AppOID 	o_entid = new AppOID(fEntID.getLong());
          AppOID 	oForm 		= new AppOID(formID);
          String 	formName 	= fFormName.getString();
          AppPoint 	point 		= new AppPoint(point_x, point_y);
          AppFormInfo af = new AppFormInfo(oForm, formName, o_entid, point, fSubform.getBoolean(),
          		(AppPageInfo[])(pages.getAllItems(AppPageInfo.class)));

          // Keyed by af.getID(), which is built from the form id; a repeated form id would put a
          // second entry under the same key.
          hashtable.put(af.getID(), af);
        }
        catch(Exception ex)			// omit this form entry and continue
        {
          // The form is skipped, but the page and attribute cursors stay wherever the failure left
          // them, and the next form resumes reading from those positions.
          AppLog.log("System", "Error in loading form : "+formID);
        }

        rsForms.moveNext();
      } // end outer for(int cnt=0; cnt < size; cnt++)

      // Reached only when the form loop completed; all three recordsets are released before the
      // table is returned.
      rsForms.release();
      rsFormPages.release();
      rsFormPagesAttributes.release();
      return hashtable;
    }
    catch(Exception ex)
    {
      // Failures outside the per-form catch are logged and reported as null instead of a partial
      // table.
      AppLog.log("Error in loading forms", ex);
      return null;
    }
  }

  /**
   * Load the forms recordset.
   * @param locale int
   * @return AppRecordset
   */
  private static AppRecordset getFormsRecordset(int locale)
  {
    // Six selected attributes become fields 0 to 5, read by loadForms as form id, entity id, name,
    // x, y and the subform flag.
    AppAttributeSelection as = new AppAttributeSelection();

    as.putValue(21L);
    as.putValue(2083L);
    as.putValue(281478465519712L);
    as.putValue(281479473922049L);
    as.putValue(281479473922050L);
    as.putValue(633318797803600L);

    AppQuery query = new AppQuery();
    query.setLocale(locale);
    query.setSelectQuery(new AppOID(208L), as, null);
    AppRecordset rs = AppQueryManager.execute(query);
    // Sorting by the form id in field 0 gives the ascending order that the single forward pass
    // over pages and attributes in loadForms depends on.
    rs.setSort(new int[] { 0 });

    return rs;
  }

  /**
   * Load the form pages recordset.
   * @param locale int
   * @return AppRecordset
   */
  private static AppRecordset getFormPagesRecordset(int locale)
  {
    // Fields 0 to 3 are read by loadForms as parent form id, page id, page name and the page item
    // id used for the AppPageInfo.
    AppAttributeSelection as = new AppAttributeSelection();

    as.putValue(2095L);
    as.putValue(2092L);
    as.putValue(281478465519712L);
    as.putValue(21L);

    AppQuery query = new AppQuery();
    query.setLocale(locale);
    query.setSelectQuery(new AppOID(209L), as, null);
    AppRecordset rs = AppQueryManager.execute(query);
    // Sorted by form and then page, the order in which loadForms asks for pages and then their
    // attributes.
    rs.setSort(new int[] { 0, 1 });

    return rs;
  }

  /**
   * Load the form pages attributes recordset.
   * @param locale int
   * @return AppRecordset
   */
  private static AppRecordset getFormPagesAttributesRecordset(int locale)
  {
    AppAttributeSelection as = new AppAttributeSelection();

    // The first two entries go through attribute 2122 and select attributes of the referenced
    // page, so fields 0 and 1 carry the form id and page id that each attribute row belongs to.
    as.putValue(2122L, new AppAttributeSelection(2095L));
    as.putValue(2122L, new AppAttributeSelection(2092L));
    as.putValue(2123L);
    as.putValue(21L);
    as.putValue(281478970868174L);
    as.putValue(281478970868178L);
    as.putValue(281478465519712L);
    // This eighth column, field 7, is not read by loadForms; it only serves as the last sort key,
    // ordering the attributes inside one page.
    as.putValue(2124L);

    AppQuery query = new AppQuery();
    query.setLocale(locale);
    query.setSelectQuery(new AppOID(212L), as, null);
    AppRecordset rs = AppQueryManager.execute(query);
    // Form, page, then field 7: the order the nested loop in loadForms expects when it stops at
    // the first row of a later page or form.
    rs.setSort(new int[] { 0, 1, 7 });

    return rs;
  }

  /**
   * Return AppInfo objects.
   * @param _id int
   * @param _locale int
   * @param _entId AppOID
   * @param _classname String
   * @param _manager_classname String
   * @return *AppInfo objects from table
   * @throws InstantiationException
   */
  public IAppInfo[] loadInfos(
    int _id, int _locale, AppOID _entId, String _classname, String _manager_classname)
    throws InstantiationException
  {
    // Loads the serialized info objects of one entity, corrects their ids, optionally attaches
    // localized notification texts, and hands the array to the manager class named by
    // _manager_classname, found through its static getSingleton method. Reflection failures are
    // logged and give null.
    try {
      AppAttributeSelection as = new AppAttributeSelection();
      // Field 0 holds the serialized info text, field 1 the row id.
      as.putValue(2898919518L);
      as.putValue(21L);

      AppWhere w = new AppWhere();
      // LOAD ALL INFOS FROM THE ENTITY
      AppQuery query = new AppQuery();
      // Query restriction is switched off so that every row of the entity is read.
      query.setUseQueryRestriction(false);
      query.setSelectQuery(_entId, as, w);
      AppRecordset rs = AppQueryManager.execute(query);

      int size = rs.getRecordCount();
      // The array is created with the component class named by _classname, so the manager receives
      // an array of that concrete type; the class must implement IAppInfo for the cast, and an
      // unknown name ends in the ClassNotFoundException branch that returns null.
      IAppInfo[] infos = (IAppInfo[]) Array.newInstance(Class.forName(_classname), size);
      // Id to info lookup, filled only with directly deserialized objects; it is used further down
      // to find UI rules by id.
      Hashtable infos_hash = new Hashtable();
      AppField fieldINFO = rs.getFields()[0];
      AppField fieldID = rs.getFields()[1];
      try {
        for (int cnt = 0; cnt < size; cnt++) {
          AppOID idOID = new AppOID(fieldID.getLong());
          try {
            // Each row is deserialized on its own; a failing row is logged, its slot stays null
            // and the loop moves on, so the returned array can contain null entries.
            Object obj = AppUtilities.
                  serializedStringToObject(fieldINFO.getString());
            // Scheduled rule action infos are converted and stored in the array but not in
            // infos_hash, so they never receive notification texts below.
            if ((obj instanceof AppScheduledRuleActionsInfo)) {
              infos[cnt] = ( (AppScheduledRuleActionsInfo) obj).convert();
            }
            else {
              infos[cnt] = (IAppInfo) obj;
              infos_hash.put(idOID, infos[cnt]);
            }

            // The id column of the row wins over the id stored inside the serialized object when
            // the two differ.
            if(!idOID.equals(infos[cnt].getID())) // oid is saved also in the xml
              infos[cnt].setID(idOID);
          }
          catch (Throwable ex2) {
            AppLog.log("AppSrvRepository", "load of repository items failed for id: " + idOID);
            AppDebug.println("ID: " + idOID + " " + ex2);
          }
          rs.moveNext();
        }
        rs.release();
      }
      catch(AppStreamException saEx) {
    	  // Outside debug builds the stream error is rethrown; in debug builds it is printed with
    	  // a hint and loading continues with whatever slots were filled so far.
    	  if(!AppCompilerDirectives.DEBUG)
    		  throw saEx;
        // in debug mode give developers a hint.
        saEx.printStackTrace();
        System.out.println("\n" +
          "/**\n" +
          " * You probably changed a class in a such a way that it is not\n" +
          " * backwards compatible with the data in the database.\n" +
          " */\n");
      }

      // the notification texts of the ui rules are localized and stored separately
      if (_entId.longValue() == 281481206431748L) {
        as = new AppAttributeSelection();
        // Only for that one entity id, a second query reads action id, rule id and the localized
        // notification text for _locale, and copies each text into the matching action of the
        // matching rule.
        as.putValue(21L);
        as.putValue(281478317736014L);
        as.putValue(281478465519712L);
        w = new AppWhere();

        query = new AppQuery();
        // Restriction off again and the locale set, so every text row of the requested locale is
        // returned.
        query.setUseQueryRestriction(false);
        query.setLocale(_locale);
        query.setSelectQuery(new AppOID(281478317736013L), as, w);
        rs = AppQueryManager.execute(query);

        size = rs.getRecordCount();
        // get all fields
        AppField fID = rs.getFields()[0];
        AppField fRuleID = rs.getFields()[1];
        AppField fNotificationText = rs.getFields()[2];

        for (int cnt = 0; cnt < size; cnt++) {
          AppOID id = new AppOID(fID.getLong());
          AppOID ruleID = new AppOID(fRuleID.getLong());
          String notificationText = fNotificationText.getString();
          // An info stored under the rule id must be an AppUIRuleInfo, as the cast assumes; a rule
          // id without an entry, for example because its row failed to deserialize, is only
          // logged.
          AppAbstractRuleInfo info = (AppUIRuleInfo) infos_hash.get(ruleID);
          if(info != null) {

            IAppActionInfo[] infos_aai = info.getActions();

            // Linear search over the rule's actions: the first action with the same id that is a
            // notification action receives the text, and the search stops there.
            for (int i = 0; i < infos_aai.length; i++) {
              if (infos_aai[i].getID().equals(id)) {
                if (infos_aai[i] instanceof
                    AppRuleNotificationActionInfo) {
                  ( (AppRuleNotificationActionInfo) (infos_aai[i])).
                      setMessageText(notificationText);
                  break;
                }
              }
            }
          }
          else
            AppLog.log("AppSrvRepository", "no ui rule found for user notification text " +
              id);
          rs.moveNext();
        }
      }

      // GET THE IAppInfoManager FOR THAT ENTITY INFOS
      Class c = Class.forName(_manager_classname);
      // getSingleton is looked up with no parameters and invoked with a null target, which is how
      // a static method is called reflectively.
      Method m = c.getMethod("getSingleton", null);
      AppAbstractInfoManager man = (AppAbstractInfoManager) m.invoke(null, null);

      // The manager receives the whole array, null slots included, before the same array is
      // returned to the caller.
      man.setInfos(infos);

      return infos;
    }
    catch (ClassNotFoundException ex) {
      AppDebug.error(ex);
      return null;
    }
    catch (NoSuchMethodException ex) {
      AppDebug.error(ex);
      return null;
    }
    catch (IllegalAccessException ex) {
      AppDebug.error(ex);
      return null;
    }
    catch (InvocationTargetException ex) {
      AppDebug.error(ex);
      // The exception thrown inside getSingleton is logged separately from the wrapper that
      // carried it.
      AppDebug.error(ex.getTargetException());
      return null;
    }
  }

  /**
   * Get the current applaccount from table.
   * If the values _username and _password are correct, a account is allocated.
   * @param _username String login name for account
   * @param _password String encrypted password
   * @param doNotCheckPassword selects the account entity that does not restrict on the password check
   * @throws AppException no account exists with values specified; see SystemMessages DESCRIPTION
   * @return AppApplAccount
   */
  public static AppApplAccount getApplAccountFromDB(String _username, String _password	, boolean doNotCheckPassword)
      throws com.hp.ifc.rep.AppException
  {
    // Delegates with _only_3tier false, so here only doNotCheckPassword chooses which account
    // entity is queried.
    return getApplAccountFromDB(_username, _password, doNotCheckPassword, false);
  }

   /**
   * Get the current applaccount from table.
   * If the values _username and _password are correct, a account is allocated.
   * @param _username String login name for account
   * @param _password String encrypted password
   * @param passwordNotChecked selects the account entity that does not restrict on the password check
   * @param _only_3tier selects the same account entity as passwordNotChecked
   * @throws AppException no account exists with values specified, the account is disabled
   *         or its password has expired
   * @return AppApplAccount
   */
  public static AppApplAccount getApplAccountFromDB(String _username, String _password,
      boolean passwordNotChecked	, boolean _only_3tier)
      throws com.hp.ifc.rep.AppException
  {
    // Debug builds only: the stack trace text is searched for the given path fragment and, when it
    // is found, an Error aborts the lookup before any query runs.
    if (AppCompilerDirectives.DEBUG) {
      if (AppUtilities.getStackTraceText().indexOf(
          "com\\hp\\ifc\\bus\\AppServerSession") != -1) {
        throw new Error(
            "Call to AppApplAccount.getAccount is only allowed by "
            + "AppServerSession class");
      }
    }
    AppQuery query = new AppQuery();
    AppRecordset rs;

    // The putValue order fixes the positional fields read below: ten plain values for 0 to 9,
    // three nested through attribute 351478 for 10 to 12, then six style values, nine currency
    // values and nine number values, 37 fields in all. Inserting an entry anywhere shifts every
    // later index.
    AppAttributeSelection as = new AppAttributeSelection();
    as.putValue(21L);
    as.putValue(29L);
    as.putValue(71343L);
    as.putValue(150875L);
    as.putValue(281483296244209L);
    as.putValue(281483296244214L);
    as.putValue(281483499077639L);
    as.putValue(3557883912L);
    as.putValue(281483615010818L);
    as.putValue(28L);

    as.putValue(281479105347732L, new AppAttributeSelection(351478L));
    as.putValue(281479105347729L, new AppAttributeSelection(351478L));
    as.putValue(281479105347735L, new AppAttributeSelection(351478L));

    as.putValue(281479105347693L);
    as.putValue(281479105347699L);
    as.putValue(281479105347705L);
    as.putValue(281479105347711L);
    as.putValue(281479105347717L);
    as.putValue(281479105347723L);

    as.putValue(281479141720547L);
    as.putValue(281479141720538L);
    as.putValue(281479141720551L);
    as.putValue(281479141720563L);
    as.putValue(281479141720566L);
    as.putValue(281479141720548L);
    as.putValue(281479141720554L);
    as.putValue(281479141720557L);
    as.putValue(281479141720560L);

    as.putValue(281479141720591L);
    as.putValue(281479141720587L);
    as.putValue(281479141720597L);
    as.putValue(281479141720609L);
    as.putValue(281479141720612L);
    as.putValue(281479141720594L);
    as.putValue(281479141720600L);
    as.putValue(281479141720603L);
    as.putValue(281479141720606L);

    AppWhere wh = new AppWhere();
    AppCriterium cr = new AppCriterium();
    // User name criterion; the password criterion, when present, is added to the same where group
    // 1.
    cr.putValue(2012L, _username);
    wh.putValue(1, cr);

    // A null password adds no password criterion, so the lookup then matches on the user name
    // alone; a password that isPasswordEmpty reports as empty is compared as the empty string.
    if(_password != null)
    {
    	cr = new AppCriterium();
		if(AppApplAccount.isPasswordEmpty(_password))
		{
			_password = "";
		}

    	cr.putValue(2013L, _password);
    	wh.putValue(1, cr);
    }

    // Entity 201 is used only when both flags are false; either flag selects the other account
    // entity.
    if(!_only_3tier && !passwordNotChecked)
	{
    	query.setSelectQuery(new AppOID(201L), as, wh);
	}
	else
	{
		query.setSelectQuery(new AppOID(281481481158663L), as, wh);
	}

    rs = AppQueryManager.execute(query);

    try {
	    // Zero rows and more than one row both fail with the same message, so a user name matching
	    // two accounts cannot log in; the finally block still releases the recordset.
	    if (rs == null || rs.getRecordCount() != 1) {
	      throw AppMsg.create(69765L);
	    }

	    AppField fID = rs.getFields()[0];
	    AppField fLockSeq = rs.getFields()[1];
	    AppField fDisplayName = rs.getFields()[2];
	    AppField fIsDisabledFlag = rs.getFields()[3];
	    AppField fLanguage = rs.getFields()[4];
	    AppField fTimeZone = rs.getFields()[5];
	    AppField fConcurrent = rs.getFields()[6];
	    AppField fIntegration = rs.getFields()[7];
	    AppField fPasswordValue = rs.getFields()[8];
	    AppField fType = rs.getFields()[9];

	    AppField fDateFormat = rs.getFields()[10];
	    AppField fDateTimeFormat = rs.getFields()[11];
	    AppField fTimeFormat = rs.getFields()[12];

	    AppField fShortDateStyle = rs.getFields()[13];
	    AppField fMediumDateStyle = rs.getFields()[14];
	    AppField fLongDateStyle = rs.getFields()[15];

	    AppField fShortTimeStyle = rs.getFields()[16];
	    AppField fMediumTimeStyle = rs.getFields()[17];
	    AppField fLongTimeStyle = rs.getFields()[18];

	    AppField fCurrencyDecimalSymbol = rs.getFields()[19];
	    AppField fCurrencyDisplayLeadingZero = rs.getFields()[20];
	    AppField fCurrencyGroupingSymbol = rs.getFields()[21];
	    AppField fCurrencyNegativePrefix = rs.getFields()[22];
	    AppField fCurrencyNegativeSuffix = rs.getFields()[23];
	    AppField fCurrencyNoOfDigitsAfterDecimal = rs.getFields()[24];
	    AppField fCurrencyNoOfDigitsInGroup = rs.getFields()[25];
	    AppField fCurrencyPositivePrefix = rs.getFields()[26];
	    AppField fCurrencyPositiveSuffix = rs.getFields()[27];

	    AppField fNumberDecimalSymbol = rs.getFields()[28];
	    AppField fNumberDisplayLeadingZero = rs.getFields()[29];
	    AppField fNumberGroupingSymbol = rs.getFields()[30];
	    AppField fNumberNegativePrefix = rs.getFields()[31];
	    AppField fNumberNegativeSuffix = rs.getFields()[32];
	    AppField fNumberNoOfDigitsAfterDecimal = rs.getFields()[33];
	    AppField fNumberNoOfDigitsInGroup = rs.getFields()[34];
	    AppField fNumberPositivePrefix = rs.getFields()[35];
	    AppField fNumberPositiveSuffix = rs.getFields()[36];

	    // Field objects read the current row, so the cursor is put on the single row before any
	    // field is read.
	    rs.moveFirst();

	    // verify if user is disabled?
	    if (fIsDisabledFlag.getBoolean()) {
	      // Disabled accounts are rejected before the expiry check is evaluated.
	      throw AppMsg.create(359960L);
	    }

	    long type = fType.getLong();
	    boolean p_expired = false;
	    int mi = 0;
	    // password expiry applies to all accounts except the first one and non-integration accounts only
	    if (fID.getLong() != 1L && !fIntegration.getBoolean()) {
	      // The account type picks which pair of general settings, on/off switch and day count,
	      // applies; any other type leaves p_expired false, so such accounts never expire here.
	      if (type == 281481481158663L) {
	        p_expired = AppGeneralSettings.getValueAsBoolean(281483750408222L);
	        mi = AppGeneralSettings.getValueAsInt(281483750408223L);
	      } else if (type == 281481481158664L) {
	        p_expired = AppGeneralSettings.getValueAsBoolean(281483673010178L);
	        mi = AppGeneralSettings.getValueAsInt(281483673010183L);
	      }
	    }

	    Object pwd_mod_date = fPasswordValue.getValue();
	    // The stored modification date is converted by the attribute info of the same attribute
	    // selected at field 8 and cast to Double; that value feeds both the expiry check and the
	    // account.
	    Double value = (Double) AppObjectModel.getAttributeInfo(new AppOID(281483615010818L)).toObject(null, pwd_mod_date);

	    if (p_expired) {
	      AppCalendar compareCalendar = new AppCalendar(value.doubleValue());
	      AppCalendar systemCal = AppTimeZone.getCurrentUTC();
	      AppCalendar compareCalPlusDays = new AppCalendar(compareCalendar.toLong());
	      // Example: with mi 90 and a password changed at instant T, the deadline is T plus 90
	      // days, and only a current UTC time strictly after it, compareTo greater than 0, throws
	      // the expiry message.
	      compareCalPlusDays.addDays(mi);

	      if (systemCal.compareTo(compareCalPlusDays) > 0) {
	        throw AppMsg.create(281484356681731L);
	      }
	    }

	    AppApplAccount account = new AppApplAccount();
	    account.setID(new AppOID(fID.getLong()));
	    account.setLockseq(fLockSeq.getInt());
	    account.setDisplayName(fDisplayName.getString());

	    long language_id = fLanguage.getLong();
	    // Language and time zone ids of 0 or below mean none and are stored as null.
	    account.setLanguage((language_id > 0) ? new AppOID(language_id)
	                        : null);

	    long timeZone_id = fTimeZone.getLong();
	    account.setTimeZone((timeZone_id > 0) ? new AppOID(timeZone_id)
	                        : null);

	    account.setConcurrent(fConcurrent.getBoolean());
	    account.setIntegration(fIntegration.getBoolean());

	    account.setDateFormat(fDateFormat.getInt());
	    account.setDateTimeFormat(fDateTimeFormat.getInt());
	    account.setTimeFormat(fTimeFormat.getInt());

	    account.setShortDateStyle(fShortDateStyle.getString());
	    account.setMediumDateStyle(fMediumDateStyle.getString());
	    account.setLongDateStyle(fLongDateStyle.getString());

	    account.setShortTimeStyle(fShortTimeStyle.getString());
	    account.setMediumTimeStyle(fMediumTimeStyle.getString());
	    account.setLongTimeStyle(fLongTimeStyle.getString());

	    account.setCurrencyDisplayLeadingZero(fCurrencyDisplayLeadingZero.getBoolean());
	    account.setCurrencyDecimalSymbol(fCurrencyDecimalSymbol.getString());
	    account.setCurrencyNoOfDigitsAfterDecimal(fCurrencyNoOfDigitsAfterDecimal.getInt());
	    account.setCurrencyGroupingSymbol(fCurrencyGroupingSymbol.getString());
	    account.setCurrencyNoOfDigitsInGroup(fCurrencyNoOfDigitsInGroup.getInt());
	    account.setCurrencyPositivePrefix(fCurrencyPositivePrefix.getString());
	    account.setCurrencyPositiveSuffix(fCurrencyPositiveSuffix.getString());
	    account.setCurrencyNegativePrefix(fCurrencyNegativePrefix.getString());
	    account.setCurrencyNegativeSuffix(fCurrencyNegativeSuffix.getString());

	    account.setNumberDisplayLeadingZero(fNumberDisplayLeadingZero.getBoolean());
	    account.setNumberDecimalSymbol(fNumberDecimalSymbol.getString());
	    account.setNumberNoOfDigitsAfterDecimal(fNumberNoOfDigitsAfterDecimal.getInt());
	    account.setNumberGroupingSymbol(fNumberGroupingSymbol.getString());
	    account.setNumberNoOfDigitsInGroup(fNumberNoOfDigitsInGroup.getInt());
	    account.setNumberPositivePrefix(fNumberPositivePrefix.getString());
	    account.setNumberPositiveSuffix(fNumberPositiveSuffix.getString());
	    account.setNumberNegativePrefix(fNumberNegativePrefix.getString());
	    account.setNumberNegativeSuffix(fNumberNegativeSuffix.getString());

	    // The Double read for the expiry test is stored unchanged on the account.
	    account.setPasswordModificationDate(value);
	    account.setCharacterSetTypeDatabase(AppBusinessManager.getCharacterSetTypeDatabase());
	    return account;
  	}
    finally {
		// Runs after the return and after every throw above, and tolerates a null recordset from
		// the query.
		if(rs != null)
			rs.release();
    }
  }

  /**
   * Load the attribute types.
   * @return AppAttributeTypeInfo[]
   */
  public static AppAttributeTypeInfo[] loadAttributeTypes()
  {
    // Plain SQL on the repository connection; the column order of the select list fixes the field
    // indexes 0 to 5 read below.
    AppRecordset rs =
        AppQueryManager.executeQuery("select att_oid, att_name, att_class, " +
                               "att_column_length, att_pty_oid, att_syt_oid " +
                               "from ifc_attrib_types", AppDBConnectionEnum.repository);

    // find out the size
    int size = rs.getRecordCount();
    // One slot per row; the loop fills every slot, reading from the cursor's starting row without
    // calling moveFirst.
    AppAttributeTypeInfo[] ats = new AppAttributeTypeInfo[size];

    AppField[] fields = rs.getFields();
    AppField attributeOID = fields[0];
    AppField attributeName = fields[1];
    AppField attributeClass = fields[2];
    AppField attributeColLen = fields[3];
    AppField prim_type = fields[4];
    AppField sys_type = fields[5];

    for (int cnt = 0; cnt < size; cnt++) {
      ats[cnt] = new AppAttributeTypeInfo( //
          attributeOID.getLong(), // ID
          attributeName.getString(), // name
          attributeClass.getString(), // class
          attributeColLen.getInt(), // length
          prim_type.getInt(),
          sys_type.getLong());
      rs.moveNext();
    }

    rs.release();

    return ats;
  }

  /**
   * Load the cartridges.
   * @return AppCartridgeInfo[]
   */
  public static AppCartridgeInfo[] loadCartridges()
  {
    // Fields 0 id, 1 parent id, 2 name; the parent id is wrapped in an AppOID even when it is 0,
    // unlike loaders here that map non-positive ids to null.
    AppAttributeSelection as = new AppAttributeSelection();
    as.putValue(21L);
    as.putValue(756350984L);
    as.putValue(756350986L);

    AppQuery query = new AppQuery();
    query.setSelectQuery(new AppOID(756350981L), as, new AppWhere());
    AppRecordset rs = AppQueryManager.execute(query);

    AppField[] fields = rs.getFields();
    AppField oid = fields[0];
    AppField oid_parent = fields[1];
    AppField name = fields[2];

    int size = rs.getRecordCount();
    AppCartridgeInfo[] manager = new AppCartridgeInfo[size];
    for (int cnt = 0; cnt < size; cnt++) {
      manager[cnt] = new AppCartridgeInfo(new AppOID(oid.getLong()),
                                          new AppOID(oid_parent.getLong()),
                                          name.getString());
      rs.moveNext();
    }

    rs.release();
    return manager;
  }

  /**
   * Load the user interface items (entity 210).
   * @return AppUIItemInfo[]
   */
  public static AppUIItemInfo[] loadUIItems()
  {
    // Only the id column is selected; each row becomes an AppUIItemInfo holding nothing but that
    // id.
    AppAttributeSelection as = new AppAttributeSelection();
    as.putValue(21L);

    AppQuery query = new AppQuery();
    query.setSelectQuery(new AppOID(210L), as, new AppWhere());
    AppRecordset rs = AppQueryManager.execute(query);

    AppField oid = rs.getFields()[0];
    int size = rs.getRecordCount();
    AppUIItemInfo[] items = new AppUIItemInfo[size];
    for (int cnt = 0; cnt < size; cnt++) {
      items[cnt] = new AppUIItemInfo(new AppOID(oid.getLong()));
      rs.moveNext();
    }

    rs.release();
    return items;
  }

  /**
   * Load the entities with their attributes, quick views and standard searches.
   * If the already loaded entities are still fresh, they are returned unchanged.
   * @return AppEntityInfo[]
   */
  public static synchronized AppEntityInfo[] loadEntities() {
    // Synchronized so concurrent callers do not rebuild the model at the same time; cached
    // entities from AppObjectModel are returned when they exist and the cache manager reports
    // entity 102, the entity read by getEntityRecordset, as fresh.
    AppEntityInfo[] _entities = AppObjectModel.getAllEntities();

    if (_entities != null && AppCacheManager.isFresh(102L)) {
      return _entities;
    }

    // Six recordsets read in one forward pass: entities by id, attributes by entity then id, and
    // for quick view and standard search the field infos and their attribute lists. Each helper
    // sorts its rows to follow the ascending entity order of the outer loop.
    AppRecordset entities = getEntityRecordset();
    AppRecordset attributes = getAttributeRecordset();

    AppRecordset qv = getFieldInfoRecordset(new AppOID(428670987L));
    AppRecordset sv_f = getSortedAttributeRecordset(new AppOID(428670987L));
    AppRecordset ss = getFieldInfoRecordset(new AppOID(428670992L));
    AppRecordset ss_f = getSortedAttributeRecordset(new AppOID(428670992L));

    // Get fields for quick view and standard search
    AppField[] qvfields = qv.getFields();
    AppField[] sv_fields = sv_f.getFields();
    AppField[] sf_fields = ss.getFields();
    AppField[] ss_fields = ss_f.getFields();
    //
    AppField[] entityfields = entities.getFields();
    // Indexes 0 to 21 match the numbered comments in getEntityRecordset.
    AppField eRef = entityfields[0];
    AppField name = entityfields[1];
    AppField _parent = entityfields[2];
    AppField entityFlag3 = entityfields[3];
    AppField queryRestriction = entityfields[4];
    AppField entityRef5 = entityfields[5];
    AppField tablename = entityfields[6];
    AppField table_alias = entityfields[7];
    AppField classname = entityfields[8];
    AppField nameLabelRef = entityfields[9];
    AppField entityRef10 = entityfields[10];
    AppField entityText11 = entityfields[11];
    AppField entityFlag12 = entityfields[12];
    AppField entityRef13 = entityfields[13];
    AppField searchAttributeRef = entityfields[14];
    AppField entityFlag15 = entityfields[15];
    AppField entityFlag16 = entityfields[16];
    AppField entityFlag17 = entityfields[17];
    AppField findViewRef = entityfields[18];
    AppField entityFlag19 = entityfields[19];
    AppField iconName = entityfields[20];
    AppField entityFlag21 = entityfields[21];

    //
    AppField[] attributefields = attributes.getFields();
    // Indexes 0 to 24 match the numbered comments in getAttributeRecordset.
    AppField attr_oid = attributefields[0];
    AppField attr_name = attributefields[1];
    AppField attr_entity_ref = attributefields[2];
    AppField attr_type = attributefields[3];
    AppField attr_flag4 = attributefields[4];
    AppField attr_text5 = attributefields[5];
    AppField attr_name_label = attributefields[6];
    AppField attr_default_show = attributefields[7];
    AppField attr_ordering = attributefields[8];
    AppField attr_min_value = attributefields[9];
    AppField attr_max_value = attributefields[10];
    AppField attr_flag11 = attributefields[11];
    AppField attr_actv_custom_field = attributefields[12];
    AppField attr_enable_for_all_categories = attributefields[13];
    AppField attr_flag14 = attributefields[14];
    AppField attr_int15 = attributefields[15];
    AppField attr_flag16 = attributefields[16];
    AppField attr_long17 = attributefields[17];
    AppField attr_calculation_attref = attributefields[18];
    AppField attr_calculation_operator = attributefields[19];
    AppField attr_calculation_value = attributefields[20];
    AppField attr_long21 = attributefields[21];
    AppField attr_flag22 = attributefields[22];
    AppField attr_flag23 = attributefields[23];
    AppField attr_long24 = attributefields[24];

    Hashtable entity_hash_field = new Hashtable();
    Hashtable entity_req_attrv_field = new Hashtable();
    // The first table receives required attributes and the second those showing related data in
    // lookups, each mapping entity id to a Vector of attribute ids.
    fillAttributeProperties(entity_hash_field, entity_req_attrv_field);

    int size = entities.getRecordCount();
    // One slot per entity row; an entity whose construction fails keeps a null slot, so callers
    // may find nulls in the result.
    AppEntityInfo[] infos = new AppEntityInfo[size];
    for (int cnt = 0; cnt < size; cnt++) {
      AppList attrs = new AppList();
      long entity_oid = eRef.getLong();
      AppOID entity_toid = new AppOID(entity_oid);

      // required fields and fields showing related data in lookups, per entity
      Vector entity_hash_field_V = (Vector) entity_hash_field.get(entity_toid);
      Vector entity_req_attrv_field_V = (Vector) entity_req_attrv_field.get(entity_toid);

      try {
        AppEntityInfo info = new AppEntityInfo(
            entity_toid, name.getString(), new AppOID(_parent.getLong()),
            entityFlag3.getBoolean(), queryRestriction.getInt(),
            new AppOID(entityRef5.getLong()), tablename.getString(),
            table_alias.getString(), classname.getString(),
            new AppOID(nameLabelRef.getLong()),
            new AppOID(entityRef10.getLong()), entityText11.getString(),
            entityFlag12.getBoolean(), new AppOID(entityRef13.getLong()),
            new AppOID(searchAttributeRef.getLong()),
            entityFlag15.getBoolean(),
            entityFlag16.getBoolean(),
            entityFlag17.getBoolean(),
            new AppOID(findViewRef.getLong()),
            entityFlag19.getBoolean(),
            iconName.getString(),
            entity_hash_field_V,
            entity_req_attrv_field_V,
            entityFlag21.getBoolean());

        // attributes are sorted by entity, so the attributes of this entity follow each other
        while (!attributes.getEOF() &&
               attr_entity_ref.getLong() < entity_oid) {
          // Attribute rows with a smaller entity id are skipped, for example rows left behind when
          // an earlier entity failed halfway or rows of an entity not in the entity recordset.
          attributes.moveNext();
        }
        while (!attributes.getEOF() &&
               attr_entity_ref.getLong() == entity_oid) {
          // Rows of this entity are consumed until the first row of a larger entity id, which
          // stays under the cursor for the next entity.
          long attr_oid_v = attr_oid.getLong();
          // getValue is checked first so that an absent minimum, maximum or field 17 value stays
          // null instead of turning into 0.
          Long minValue = attr_min_value.getValue() == null ?
                       null : new Long(attr_min_value.getLong());
          Long maxValue = attr_max_value.getValue() == null ?
                       null : new Long(attr_max_value.getLong());
          Long long3 = attr_long17.getValue() == null ?
                       null : new Long(attr_long17.getLong());
          boolean isDefaultShow = attr_default_show.getBoolean();
          boolean isOrdering = attr_ordering.getBoolean();
          // If several attributes of one entity carry these flags, the last one read wins.
          if (isDefaultShow) {
            info.setDefaultShowAttributeID(new AppOID(attr_oid_v));
          }
          if (isOrdering) {
            info.setOrderingAttributeID(new AppOID(attr_oid_v));
          }

          long refCalcAI = attr_calculation_attref.getLong();
          // A calculation reference of 0 or below means none.
          AppOID refCalcAOID = refCalcAI > 0 ? new AppOID(refCalcAI) : null;

          attrs.addItem(new AppAttributeInfo(new AppOID(attr_oid_v),
              info,
              attr_name.getString(),
              new AppOID(attr_type.getLong()),
              attr_flag4.getBoolean(), attr_text5.getString(), new AppOID(attr_name_label.getLong()),
              minValue, maxValue, isOrdering, attr_flag11.getBoolean(),
              attr_actv_custom_field.getBoolean(),
              attr_enable_for_all_categories.getBoolean(), attr_flag14.getBoolean(), attr_int15.getInt(),
              attr_flag16.getBoolean(), long3, refCalcAOID, attr_calculation_value.getDouble(),
              attr_calculation_operator.getInt(),
              attr_long21.getLong(),
              attr_flag22.getBoolean(), attr_flag23.getBoolean(),
              attr_long24.getLong()
          ));
          attributes.moveNext();
        }

        info.setAttributes( (AppAttributeInfo[]) attrs.getAllItems(
            AppAttributeInfo.class));

        // getFieldInfo continues from the current positions of qv and sv_f, and for the standard
        // search from ss and ss_f, so these calls must run once per entity and in entity order.
        info.setQuickView(getFieldInfo(entity_oid, qv, qvfields, sv_f,
                                    sv_fields));
        info.setStandardSearch(getFieldInfo(entity_oid, ss, sf_fields, ss_f,
                                         ss_fields));

        infos[cnt] = info;
      }
      catch (Exception e) {
        // The failure is logged and the loop moves on; the attribute cursor may have stopped
        // inside this entity's rows, and the skip loop of the next entity passes over the rest.
        AppLog.error("Error in loading entity: " + entity_oid);
        AppDebug.println("Error in loading entity: " + entity_oid);
        AppLog.log(e);
        // proceed with next entity
      }

      entities.moveNext();
    }

    // All six recordsets are released once after the loop; the entity array is returned without
    // being stored here.
    entities.release();
    attributes.release();
    qv.release();
    sv_f.release();
    ss.release();
    ss_f.release();

    return infos;
  }

  /**
   * Collects per entity the required attributes and the attributes that show
   * related data in lookups.
   * @param requiredFields entity id -> Vector of attribute ids which are required
   * @param showRelatedFields entity id -> Vector of attribute ids showing related data in lookups
   */
  private static void fillAttributeProperties(Hashtable requiredFields, Hashtable showRelatedFields) {
    // Reads every attribute property row; row order does not matter because rows are grouped
    // through the two tables.
    AppRecordset attrvald = getAttributePropertiesRecordset();
    AppField attrvald_entref = attrvald.getFields()[0];
    AppField attrvald_attrref = attrvald.getFields()[1];
    AppField attrvald_isreq_flag = attrvald.getFields()[2];
    AppField attrvald_show_rel_flag = attrvald.getFields()[3];

    int size = attrvald.getRecordCount();

    // Example: rows (E1, A1, required), (E1, A2, required and related), (E2, A3, related) give
    // required {E1: [A1, A2]} and related {E1: [A2], E2: [A3]}.
    if (size > 0) {
      while (!attrvald.getEOF()) {
        // A row with both flags set lands in both tables.
        if (attrvald_isreq_flag.getBoolean()) {

          AppOID tmp_entref = new AppOID(attrvald_entref.getLong());
          AppOID tmp_attrref = new AppOID(attrvald_attrref.getLong());

          // The Vector for an entity is created on its first flagged attribute, so entities
          // without any get no entry at all.
          Vector required_V = (Vector) requiredFields.get(tmp_entref);
          if (required_V == null) {
            required_V = new Vector();
            requiredFields.put(tmp_entref, required_V);
          }
          required_V.addElement(tmp_attrref);
        }

        if (attrvald_show_rel_flag.getBoolean()) {

          AppOID tmp_entref = new AppOID(attrvald_entref.getLong());
          AppOID tmp_attrref = new AppOID(attrvald_attrref.getLong());

          Vector showRelated_V = (Vector) showRelatedFields.get(tmp_entref);
          if (showRelated_V == null) {
            showRelated_V = new Vector();
            showRelatedFields.put(tmp_entref, showRelated_V);
          }
          showRelated_V.addElement(tmp_attrref);
        }

        attrvald.moveNext();
      }
    }
  }

  /**
   * Build the view fields of one entity from the field info and sorted attribute recordsets.
   * Both recordsets are read on from their current positions.
   * @param _entity_oid_reference long
   * @param _field_info AppRecordset
   * @param _field_info_fields AppField[]
   * @param _sorted_attributes AppRecordset
   * @param _sorted_attributes_fields AppField[]
   * @return AppFieldInfo[] list of view fields
   */
  private static AppFieldInfo[] getFieldInfo(long _entity_oid_reference,
                                       AppRecordset _field_info,
                                       AppField[] _field_info_fields,
                                       AppRecordset _sorted_attributes,
                                       AppField[] _sorted_attributes_fields) {
    // Builds the view fields of one entity from the current positions of two cursors that the
    // caller moves through all entities; rows already consumed are never revisited.
    AppList qv = new AppList();

    // Column position counter, advanced only for field infos that produce a view field, so
    // positions stay gapless: F1 with attributes, F2 without, F3 with give F1 position 0 and F3
    // position 1.
    short col_pos = 0;
    // Field 1 is not read here; it only serves as a sort key of the field info recordset.
    AppField entity_ref_field = _field_info_fields[0];
    AppField visible_field = _field_info_fields[2];
    AppField align_field = _field_info_fields[3];
    AppField width_field = _field_info_fields[4];
    AppField field_info_id = _field_info_fields[5];
    AppField format_field = _field_info_fields[6];

    AppField sorted_field_info_ref_field = _sorted_attributes_fields[1];
    AppField sorted_field_info_attr_ref_field = _sorted_attributes_fields[3];

    // Stops at end of data or at the first field info of another entity; when the current row
    // already belongs to another entity, nothing is read and an empty array is returned.
    while (!_field_info.getEOF() &&
           entity_ref_field.getLong() == _entity_oid_reference) {
      AppList oids_for_field_info = new AppList();

      long field_info_oid = field_info_id.getLong();

      // fetch the attributes of this field info
      while (!_sorted_attributes.getEOF() &&
             sorted_field_info_ref_field.getLong() == field_info_oid) {

          // Attribute rows are taken while they carry this field info id; they must come in the
          // same field info order as _field_info, which the sorts of both recordsets provide.
          oids_for_field_info.addItem(new AppOID(sorted_field_info_attr_ref_field.
                                               getLong()));

        _sorted_attributes.moveNext();
      }

      if (oids_for_field_info.getSize() == 0) {
        // A field info without attributes is only reported and left out of the result.
        AppDebug.println("Error: no attribute for FieldInfo " + (field_info_oid) +
                         " entity: " + _entity_oid_reference);
      }
      else {
        AppOID[] oids = (AppOID[]) oids_for_field_info.getAllItems(AppOID.class);
        AppFieldInfo info = new AppFieldInfo(oids,
                                       new AppOID(field_info_oid));
        info.setAlignment(align_field.getInt());
        info.setColPosition(col_pos++);
        info.setVisible(visible_field.getBoolean());
        info.setWidth(width_field.getInt());
        info.setDisplayFormat(format_field.getInt());
        qv.addItem(info);
      }
      _field_info.moveNext();
    }

    // Typed array of the collected view fields, empty when the entity has none.
    return (AppFieldInfo[]) qv.getAllItems(AppFieldInfo.class);
  }

  /**
   * Get the entity <code>Recordset</code> object; and return it.
   * @return AppRecordset
   */
  private static AppRecordset getEntityRecordset() {
    AppAttributeSelection as = new AppAttributeSelection();

    as.putValue(21L); // 0
    // Field 1 goes through reference 236781569 to fetch the label text, while field 9 selects the
    // same reference as an id; loadEntities reads 1 as the entity name and 9 as the name label id.
    as.putValue(236781569L, new AppAttributeSelection(281478465847387L)); // 1
    as.putValue(1023L); // 2
    as.putValue(1025L); // 3
    as.putValue(1141833729L); // 4
    as.putValue(281478384844902L); // 5
    as.putValue(10213L); // 6
    as.putValue(10214L); // 7
    as.putValue(10215L); // 8
    as.putValue(236781569L); // 9
    as.putValue(757727236L); // 10
    as.putValue(10210L); // 11
    as.putValue(987955203L); // 12
    as.putValue(81142L); // 13
    as.putValue(154719L); // 14
    as.putValue(155681L); // 15
    as.putValue(3474259972L); // 16
    as.putValue(4753260545L); // 17
    as.putValue(281478354174046L); // 18
    as.putValue(281478371147870L); // 19
    as.putValue(281478647382017L); // 20
    as.putValue(281484145459933L); // 21

    AppQuery query = new AppQuery();
    query.setSelectQuery(new AppOID(102L), as, null);
    AppRecordset rs = AppQueryManager.execute(query);
    // Ascending entity id, the order that the attribute and view merges in loadEntities follow.
    rs.setSort(new int[] {0});

    return rs;
  }

  /**
   * Get the attribute <code>Recordset</code> object, sorted by entity and id; and return it.
   * @return AppRecordset
   */
  private static AppRecordset getAttributeRecordset() {
    AppAttributeSelection as = new AppAttributeSelection();
    as.putValue(21L); // 0
    // As for entities, field 1 is the label text fetched through the reference and field 6 the
    // reference id itself; fields 5 and 15 are also read through referenced records.
    as.putValue(236781571L, new AppAttributeSelection(281478465847387L)); // 1
    as.putValue(1043L); // 2
    as.putValue(281478372131283L); // 3
    as.putValue(1047L); // 4
    as.putValue(281478372131285L, new AppAttributeSelection(2102L)); // 5
    as.putValue(236781571L); // 6
    as.putValue(329580550L); // 7
    as.putValue(329580551L); // 8
    as.putValue(10412L); // 9
    as.putValue(10413L); // 10
    as.putValue(1080295425L); // 11
    as.putValue(1080295428L); // 12
    as.putValue(69471L); // 13
    as.putValue(71495L); // 14
    as.putValue(352039L, new AppAttributeSelection(351478L)); // 15
    as.putValue(369245L); // 16
    as.putValue(10414L); // 17
    as.putValue(281484035489799L); // 18
    as.putValue(281484041126182L); // 19
    as.putValue(281484041126184L); // 20
    as.putValue(281478380519522L); // 21
    as.putValue(281478380519520L); // 22
    as.putValue(281478380519521L); // 23
    as.putValue(281478380519524L); // 24

    AppQuery attributequery = new AppQuery();
    attributequery.setSelectQuery(new AppOID(104L), as, null);
    AppRecordset attributes = AppQueryManager.execute(attributequery);

    // Entity reference in field 2, then attribute id: groups each entity's attributes together in
    // ascending entity order for loadEntities.
    attributes.setSort(new int[] {2, 0});

    return attributes;
  }

  /**
   * Fetches the field info <code>Recordset</code> object of the given view entity
   * @param _view_entity_id AppOID
   * @return AppRecordset
   */
  private static AppRecordset getFieldInfoRecordset(AppOID _view_entity_id) {
    // Used for both view entities; field 0 is the entity reference and field 5 the field info id
    // that getFieldInfo matches against the sorted attribute rows.
    AppAttributeSelection as_of_quick_view = new AppAttributeSelection();

    as_of_quick_view.putValue(428671011L); // 0
    as_of_quick_view.putValue(428015639L); // 1
    as_of_quick_view.putValue(428015630L); // 2
    as_of_quick_view.putValue(428015633L); // 3
    as_of_quick_view.putValue(428015636L); // 4
    as_of_quick_view.putValue(21L); // 5
    as_of_quick_view.putValue(232572L); // 6

    AppQuery query = new AppQuery();

    query.setSelectQuery(_view_entity_id, as_of_quick_view, null);
    AppRecordset qviews = AppQueryManager.execute(query);
    // Sorting by entity and then field 1 fixes both the grouping per entity and the column order
    // within an entity.
    qviews.setSort(new int[] {0, 1});

    return qviews;
  }

  /**
   * Fetches the sorted attributes <code>Recordset</code> object
   * @param _oid_view_ref AppOID
   * @return AppRecordset
   */
  private static AppRecordset getSortedAttributeRecordset(AppOID _oid_view_ref) {
    AppAttributeSelection as_of_quick_view = new AppAttributeSelection();

    // The three inner ids are fetched through attribute 428539906, so they become fields 1 to 3
    // after the entity reference in field 0; getFieldInfo reads field 1 as the field info id and
    // field 3 as the attribute id.
    AppAttributeSelection as_inner = new AppAttributeSelection();

    as_inner.putValue(428277767L);
    as_inner.putValue(428277764L);
    as_inner.putValue(428277765L);

    as_of_quick_view.putValue(428671011L);
    as_of_quick_view.putValue(428539906L, as_inner);

    AppQuery query = new AppQuery();

    query.setSelectQuery(_oid_view_ref, as_of_quick_view, null);

    AppRecordset uv_f_ref = AppQueryManager.execute(query);
    // Entity, field info, then field 2, so the attributes of each field info arrive together and
    // in a stable order.
    uv_f_ref.setSort(new int[] {0, 1, 2});
    return uv_f_ref;
  }

  /**
   * Fetches the attribute properties <code>Recordset</code> object
   * @return AppRecordset
   */
  private static AppRecordset getAttributePropertiesRecordset() {
    // Fields 0 entity, 1 attribute, 2 required flag, 3 related-data flag, as read by
    // fillAttributeProperties; no sort is set because that method groups rows itself.
    AppAttributeSelection as_of_quick_view = new AppAttributeSelection();

    as_of_quick_view.putValue(281481099018248L); // 0
    as_of_quick_view.putValue(281481099935745L); // 1
    as_of_quick_view.putValue(281481099935747L); // 2
    as_of_quick_view.putValue(281481099935748L); // 3

    AppQuery query = new AppQuery();

    query.setSelectQuery(new AppOID(281481099018241L), as_of_quick_view, null);

    return AppQueryManager.execute(query);
  }

  /**
   * Load the roles with their entity, form, action, view, template and attribute access.
   * @return AppHashTable role id -> AppRoleInfo
   */
  public static AppHashTable loadRoles()
  {
    // Timing transaction around the whole role load; stopTransaction is only reached on a normal
    // return.
    AppARM aArm = new AppARM("LoadRoles");
    aArm.initTransaction();
    aArm.startTransaction();
    AppHashTable roles = new AppHashTable();

    // Base roles are created first; every later step looks roles up by id in this table and calls
    // methods on the result, so each role id referenced by an access row must be among the roles
    // loaded here.
    loadRoles(roles);

    AppRecordset role2access = getEntityAccess();

    // Field positions follow getEntityAccess; the setter each field feeds, not its local name,
    // tells which right it carries: 3 view, 4 modify, 5 insert, 6 delete, 7 template modification.
    AppField entityAccessOIDField = role2access.getField(0);
    AppField role2acRoleRefField = role2access.getField(1);
    AppField entityRef = role2access.getField(2);

    AppField categoryFieldInfoIdViewExp = role2access.getField(3); //
    AppField categoryFieldInfoIdQuickView = role2access.getField(4); //
    AppField categoryFieldInfoIdQuery = role2access.getField(5); //
    AppField categoryFieldInfoIdStandardSearch = role2access.getField(6); //
    AppField USE_AS_WORKFLOW_ROLE = role2access.getField(7);

    // Folder specific Access
    AppField folderRef = role2access.getField(8);
    AppField viewWhenAssignedToUserField = role2access.getField(9);
    AppField viewWhenAssignedToGroupField = role2access.getField(10);
    AppField modifyWhenAssignedToUserField = role2access.getField(11);
    AppField modifyWhenAssignedToGroupField = role2access.getField(12);

    // History specific
    AppField newLineInHistoryEvent = role2access.getField(13);
    AppField viewAllowedInHistory = role2access.getField(14);
    AppField deleteAllowedInHistory = role2access.getField(15);
    AppField modifyAllowedInHistory = role2access.getField(16);

    // History specific inherited
    AppField deleteInheritedItemsToChildren = role2access.getField(17);
    AppField deleteInheritedItemByGroup = role2access.getField(18);
    AppField modifyInheritedItemsToChildren = role2access.getField(19);
    AppField modifyInheritedItemByGroup = role2access.getField(20);

    AppField excluded = role2access.getField(21);

    AppField statusFrom = role2access.getField(22);
    AppField statusTo = role2access.getField(23);

    int size = role2access.getRecordCount();
    for (int cnt = 0; cnt < size; cnt++) {

      // Excluded rows add no access at all.
      if(excluded.getBoolean() == true) {

        role2access.moveNext();
        continue;
      }

        AppItemFolderAccess access = new AppItemFolderAccess(new AppOID(entityAccessOIDField.getLong()));

        access.roleID  = new AppOID(role2acRoleRefField.getLong());

        long fol = folderRef.getLong();

        // Folder ids of 0 or below mean the access is not folder specific.
        access.folderID = (fol <= 0) ? null : new AppOID(fol);

        // folder specific access is only used if folder access is activated in general
        if (!AppGeneralSettings.getValueAsBoolean(281480611561473L) && access.folderID != null) {
          role2access.moveNext();
          continue;
        }

        access.entityID = new AppOID(entityRef.getLong());

        access.setViewAllowed(categoryFieldInfoIdViewExp.getBoolean());
        access.setModifyAllowed(categoryFieldInfoIdQuickView.getBoolean());
        access.setInsertAllowed(categoryFieldInfoIdQuery.getBoolean());
        access.setDeleteAllowed(categoryFieldInfoIdStandardSearch.getBoolean());


        access.setModifyTemplateAllowed(USE_AS_WORKFLOW_ROLE.getBoolean());

        // ##########################

        access.setViewWhenAssignedToUser(viewWhenAssignedToUserField.getBoolean());
        access.setViewWhenAssignedToWG(viewWhenAssignedToGroupField.getBoolean());
        access.setModifyWhenAssignedToUser(modifyWhenAssignedToUserField.getBoolean());
        access.setModifyWhenAssignedToWG(modifyWhenAssignedToGroupField.getBoolean());

        // ##########################

        access.setHistoryLineInsertAllowed(newLineInHistoryEvent.getBoolean());
        access.setHistoryLineViewAllowed(viewAllowedInHistory.getBoolean());
        access.setHistoryLineDeleteAllowed(deleteAllowedInHistory.getBoolean());
        access.setHistoryLineModifyAllowed(modifyAllowedInHistory.getBoolean());

        access.setHistoryDeleteWhenCreatedByUser(deleteInheritedItemsToChildren.getBoolean());
        access.setHistoryDeleteWhenCreatedByWG(deleteInheritedItemByGroup.getBoolean());

        access.setHistoryModifyWhenCreatedByUser(modifyInheritedItemsToChildren.getBoolean());
        access.setHistoryModifyWhenCreatedByWG(modifyInheritedItemByGroup.getBoolean());

        // ##########################


        long fr = statusFrom.getLong();

        // Status bounds of 0 or below are left unset.
        if(fr > 0) {

          AppOID oFrom = new AppOID(fr);

          access.setStatusFrom(oFrom);
        }

        fr = statusTo.getLong();

        if(fr > 0) {

          AppOID oFrom = new AppOID(fr);

          access.setStatusTo(oFrom);
        }

        // ###############################

        // add to associated role
        getRole(roles, access.roleID).setItemFolderAccess(access);

      role2access.moveNext();
    }

    role2access.release();

    // Include relations: field 0 is the including role and field 1 the role it includes, stored as
    // a plain id through addRoleToInclude.
    AppRecordset rsRolesInclude = getRolesInclude();

    AppField includeTO = rsRolesInclude.getFields()[0];
    AppField includeBY = rsRolesInclude.getFields()[1];
    int eSize = rsRolesInclude.getRecordCount();
    for(int indl = 0; indl < eSize; ++indl)
    {
      AppRoleInfo roleTO = getRole(roles, new AppOID(includeTO.getLong()));

      roleTO.addRoleToInclude(includeBY.getLong());
      rsRolesInclude.moveNext();
    }

    // immediately release member ship rs
    rsRolesInclude.release();

    //*********************************

    AppRecordset rsFormRoleAccess = getFormAccess();
    // Every row grants its form; the default flag additionally registers field 3, read through the
    // form reference, together with the form itself.
    AppField roleRef = rsFormRoleAccess.getField(0);
    AppField formRef = rsFormRoleAccess.getField(1);
    AppField formIsDefault = rsFormRoleAccess.getField(2);
    AppField defaultForm = rsFormRoleAccess.getField(3);

    eSize = rsFormRoleAccess.getRecordCount();
    for(int i = 0; i < eSize; ++i) {

      AppRoleInfo role = getRole(roles, new AppOID(roleRef.getLong()));


      AppOID form = new AppOID(formRef.getLong());

      role.getUIAccess().setFormAccess(form);

      if(formIsDefault.getBoolean()) {
        role.getUIAccess().setDefaultForm(new AppOID(defaultForm.getLong()), form);
      }

      rsFormRoleAccess.moveNext();
    }

    rsFormRoleAccess.release();

    //*********************************

    AppRecordset rsActionRoleAccess = getActionAccess();
    // Action access: field 0 role, field 1 action; each row only adds the action to the role.
    roleRef = rsActionRoleAccess.getField(0);
    AppField action_ref = rsActionRoleAccess.getField(1);

    eSize = rsActionRoleAccess.getRecordCount();
    for(int i = 0; i < eSize; ++i) {

      AppRoleInfo role = getRole(roles, new AppOID(roleRef.getLong()));


      AppOID action = new AppOID(action_ref.getLong());

      role.getUIAccess().setActionAccess(action);
      rsActionRoleAccess.moveNext();
    }

    rsActionRoleAccess.release();

    //*********************************


    AppRecordset rsViewRoleAccess = getViewAccess();
    // A view flagged as default becomes the role's default view as well as an accessible one.
    roleRef = rsViewRoleAccess.getField(0);
    AppField viewRef = rsViewRoleAccess.getField(1);
    AppField viewIsDefault = rsViewRoleAccess.getField(2);

    eSize = rsViewRoleAccess.getRecordCount();
    for(int i = 0; i < eSize; ++i) {

      AppRoleInfo role = getRole(roles, new AppOID(roleRef.getLong()));


      AppOID view = new AppOID(viewRef.getLong());

      role.getUIAccess().setViewAccess(view);

      if(viewIsDefault.getBoolean()) {
        role.getUIAccess().setDefaultView(view);
      }

      rsViewRoleAccess.moveNext();
    }

    rsViewRoleAccess.release();

    //*********************************

    AppRecordset rsTemplateRoleAccess = getTemplateAccess();
    // Template access mirrors form access: the default flag passes field 3, fetched through the
    // template reference, together with the template.
    roleRef = rsTemplateRoleAccess.getField(0);
    AppField template_ref = rsTemplateRoleAccess.getField(1);
    AppField templateIsDefault = rsTemplateRoleAccess.getField(2);
    AppField defaultTemplate = rsTemplateRoleAccess.getField(3);


    eSize = rsTemplateRoleAccess.getRecordCount();
    for(int i = 0; i < eSize; ++i) {

      AppRoleInfo role = getRole(roles, new AppOID(roleRef.getLong()));

      AppOID template = new AppOID(template_ref.getLong());
      role.getUIAccess().setTemplateAccess(template);

      if(templateIsDefault.getBoolean()) {
        role.getUIAccess().setDefaultTemplate(new AppOID(defaultTemplate.getLong()), template);
      }

      rsTemplateRoleAccess.moveNext();
    }

    rsTemplateRoleAccess.release();

    //*********************************

    AppRecordset rsAttributeAccess = getAttributeAccess();
    roleRef = rsAttributeAccess.getField(0);
    AppField entityRef2 = rsAttributeAccess.getField(1);
    AppField attrRef = rsAttributeAccess.getField(2);
    AppField isAttrAllowed = rsAttributeAccess.getField(3);
    int esize = rsAttributeAccess.getRecordCount();
    for(int ind = 0; ind < esize; ++ind) {

      // Allowed maps to 0 and not allowed to 1 before being stored per role, entity and attribute.
      int access = isAttrAllowed.getBoolean() ? 0 : 1;
      AppRoleInfo roleTO = getRole(roles, new AppOID(roleRef.getLong()));
      roleTO.setAttributeAccess(new AppOID(entityRef2.getLong()), new AppOID(attrRef.getLong()), access);
      rsAttributeAccess.moveNext();
    }

    rsAttributeAccess.release();

    //*********************************
    aArm.stopTransaction();
    return roles;
  }

  /**
   * Creates one AppRoleInfo per role row with its UI option flags from fields 1 to 8 and puts it
   * under its id; rights are added by the caller afterwards.
   */
  private static void loadRoles(AppHashTable repositoryManager)
  {
    AppAttributeSelection as = new AppAttributeSelection();

    as.putValue(21L); // 0
    as.putValue(281480598061261L); // 1
    as.putValue(281480598061257L); // 2
    as.putValue(281480598061253L); // 3
    as.putValue(281480598061249L); // 4
    as.putValue(281480598061245L); // 5
    as.putValue(281480598061265L); // 6
    as.putValue(281480975155201L); // 7
    as.putValue(281485031506263L); // 8

    AppQuery query = new AppQuery();
    query.setSelectQuery(new AppOID(202L), as, null);
    AppRecordset rs = AppQueryManager.execute(query);

    AppField entityOIDField = rs.getField(0);
    AppField changeOptionsAllowedField = rs.getField(1);
    AppField customifyToolbarField = rs.getField(2);
    AppField defineShortcutGroupsField = rs.getField(3);
    AppField defineShortcutsField = rs.getField(4);
    AppField defineViewsField = rs.getField(5);
    AppField internetBrowserField = rs.getField(6);
    AppField updateAllAllowedField = rs.getField(7);
    AppField canCustomizeSystemViews = rs.getField(8);

    // Runs from the cursor's starting position to the end without moveFirst.
    while(!rs.getEOF())
    {
      AppOID oid = new AppOID(entityOIDField.getLong());
      AppRoleInfo roleInfo = new AppRoleInfo(oid);
      roleInfo.getUIAccess().setChangeOptionsAllowed(
          changeOptionsAllowedField.getBoolean());
      roleInfo.getUIAccess().setCustomizeToolbarAllowed(
          customifyToolbarField.getBoolean());
      roleInfo.getUIAccess().setDefineShortcutGroupAllowed(
          defineShortcutGroupsField.getBoolean());
      roleInfo.getUIAccess().setDefineShortcutsAllowed(
          defineShortcutsField.getBoolean());
      roleInfo.getUIAccess().setDefineViewsAllowed(defineViewsField.getBoolean());
      roleInfo.getUIAccess().setInternetBrowserAllowed(
          internetBrowserField.getBoolean());
      roleInfo.getUIAccess().setUpdateAllAllowed(updateAllAllowedField.getBoolean());
      roleInfo.getUIAccess().setCustomizeSystemViewsAllowed(canCustomizeSystemViews.getBoolean());

      repositoryManager.put(oid, roleInfo);
      rs.moveNext();
    }
  }

  /**
   * Merge the roles listed in the given recordset into one new role.
   * @param rs AppRecordset with the role ids in the first field; released here
   * @param roles AppHashTable role id -> AppRoleInfo
   * @param id AppOID
   * @return AppRoleInfo the merged role
   */
  public static AppRoleInfo loadRoles(AppRecordset rs, AppHashTable roles, AppOID id)
  {
    AppARM aArm = new AppARM("MergeRoles");
    aArm.initTransaction();
    aArm.startTransaction();
    AppRoleInfo roleNew;
    // The merged role always gets id 0.
    roleNew = new AppRoleInfo(new AppOID(0L));

    AppField re;
    re = rs.getField(0);

    int recL = rs.getRecordCount();
    if(recL > 0) {
      rs.moveFirst();
      // Every role id in the first field becomes an include of the new role; rs is released right
      // after, so the caller must not read it again.
      for(int il = 0; il < recL; ++il) {
        roleNew.addRoleToInclude(re.getLong());
        rs.moveNext();
      }
    }

    rs.release();
    // Merging with the system session combines the included roles from the table; initialize then
    // sets the access rights and receives the folder recordset only when folder access is switched
    // on in the general settings, null otherwise.
    roleNew.merge(AppWorkflowManager.getSystemSession(), roles);
    AppRecordset folder_refr = AppGeneralSettings.getValueAsBoolean(281480611561473L) ? getFolders() : null;
    // initialize the access rights according to the respective folders
    roleNew.initialize(AppWorkflowManager.getSystemSession(), folder_refr);
    aArm.stopTransaction();

    return roleNew;
  }

  /**
   * Plain lookup by role id; returns whatever the table holds, null for an unknown id.
   */
  private static AppRoleInfo getRole(AppHashTable mainoidsToRoles, AppOID oidToLoadSubdirectives)
  {
    return (AppRoleInfo) mainoidsToRoles.get(oidToLoadSubdirectives);
  }

  /**
   * Reads the per-account default form, template and view rows for the given id and stores them on
   * the role's UI access.
   */
  public static void loadDefaults(AppRoleInfo info, AppOID oidToLoadSubdirectives) {

	  AppAttributeSelection as = new AppAttributeSelection();

	    as.putValue(281481151971340L);
	    as.putValue(281481151971342L);
	    as.putValue(281481151971344L);
	    as.putValue(281481151971348L);


	    AppRecordset recordset;

	    AppWhere wh = new AppWhere(281481151971346L, oidToLoadSubdirectives);
	    // On a 3-tier server with a system session the rows come through the entity home of the
	    // defaults entity; otherwise the same selection and where clause run as a direct query.
	    if(AppSystem.is3TierServer() && AppWorkflowManager.getSystemSession() != null) {
	         recordset = AppWorkflowManager.getSystemSession().getEntityHome(281481151971329L).load(as, wh);
 	    }
	    else {
	     	 AppQuery query = new AppQuery();
	          query.setSelectQuery(new AppOID(281481151971329L), as, wh);
	          recordset = AppQueryManager.execute(query);
	    }

	    // A null or empty result leaves the role unchanged.
	    if(recordset != null && recordset.getRecordCount() > 0) {
		      AppField residfield = recordset.getField(0);
		      AppField tempidfield = recordset.getField(1);
		      AppField viewidfield = recordset.getField(2);
		      AppField accountidfield = recordset.getField(3);

		      recordset.moveFirst();
		      AppOID formID;
		      AppOID templateID;
		      AppOID viewID;
		      AppOID accountID;


		      while(!recordset.getEOF()) {

	  			// Ids of 0 or below become null; rows without an account are ignored, and for the
	  			// others all three defaults are set, null ones included.
	  			formID = (residfield.getLong() > 0)? new AppOID(residfield.getLong()): null;
	  			templateID = (tempidfield.getLong() > 0)? new AppOID(tempidfield.getLong()): null;
	  			viewID = (viewidfield.getLong() >0)? new AppOID(viewidfield.getLong()): null;
	  			accountID = (accountidfield.getLong() > 0)? new AppOID(accountidfield.getLong()): null;

	  			//which account
	  			if(accountID != null) {
	  				info.getUIAccess().setDefaultFormAccount(accountID, formID);
	  				info.getUIAccess().setDefaultTemplateAccount(accountID,templateID);
	  				info.getUIAccess().setDefaultViewAccount(accountID, viewID);
		  			}
		  			recordset.moveNext();
		  		}

	    }
}

  /**
   * Selects the role reference column of every role assignment of the account; the caller owns the
   * recordset and is expected to release it.
   */
  public static AppRecordset getRolesPerAccount(AppOID accountID) {

	    AppAttributeSelection attsel = new AppAttributeSelection();
	    attsel.putValue(2223L);

	    AppWhere wh = new AppWhere(2222L, accountID);

	    AppQuery query = new AppQuery();
	    query.setSelectQuery(new AppOID(222L), attsel, wh);
	    AppRecordset roleAccountIDs = AppQueryManager.execute(query);

	    return roleAccountIDs;
  }

  public static String getRolesAsString(AppRecordset roleAccountIDs) {
	  // Sorts the given recordset in place by role id, so its row order changes for the caller
	  // too. Example: ids 7, 3, 12 give "3,7,12"; no rows give the empty string.
	  roleAccountIDs.setSort(new int[] { 0 });
	  AppField accfield = roleAccountIDs.getField(0);
	  int i;
	  int count = roleAccountIDs.getRecordCount();
	  String rolestring = new String();
	  if(count > 0) {
		  roleAccountIDs.moveFirst();
		  for(i = 0; i < count; i++) {
			  long id = accfield.getLong();
			  // A comma follows every id except the last one.
			  if(i < (count-1) )
				  rolestring = rolestring + id + ",";
			  else
				  rolestring = rolestring + id;
			  roleAccountIDs.moveNext();
		  }
		  return rolestring;
	  }
	  return rolestring;
  }

  /**
   * Reads the primary key and parent columns of the folder entity for rows whose boolean where
   * attribute is false; the recordset is passed to AppRoleInfo.initialize in the role merge.
   */
  private static AppRecordset getFolders() {

	  AppEntityInfo iObject_folder = AppObjectModel.getEntityInfo(
		      new AppOID(396748L));
	  AppAttributeSelection as_mono = new AppAttributeSelection();
	  as_mono.putValue(iObject_folder.getPrimaryKeyID()); // 0
	  as_mono.putValue(iObject_folder.getParentAttributeID()); //1
	  AppQuery query = new AppQuery();

	  AppWhere w = new AppWhere(281480895201284L, Boolean.FALSE);

	  query.setSelectQuery(iObject_folder.getID(), as_mono, w);
	  AppRecordset mono_related_folders = AppQueryManager.execute(query);

	  return mono_related_folders;

  }

  private static AppRecordset getRolesInclude() {

    AppAttributeSelection as = new AppAttributeSelection();

    as.putValue(2232L); // 0
    as.putValue(2233L); // 1

    AppQuery query = new AppQuery();
    query.setSelectQuery(new AppOID(223L), as, null);
    return AppQueryManager.execute(query);
 }

  private static AppRecordset getEntityAccess() {

	// 24 entries give fields 0 to 23 read in loadRoles and LoadRolesForTemplates; entry 21 reads
	// attribute 281480895201284 through the reference selected plainly at field 8.
	AppAttributeSelection as = new AppAttributeSelection();

	as.putValue(21L);

	as.putValue(2242L);
	as.putValue(2243L);

	as.putValue(2244L);
	as.putValue(2245L);

	as.putValue(2246L);
	as.putValue(2247L);

	as.putValue(281478735659009L);

	as.putValue(281481166520321L);
	as.putValue(281481166520354L);
	as.putValue(281481166520361L);
	as.putValue(281481166520368L);
	as.putValue(281481166520375L);

	as.putValue(281481166520330L);
	as.putValue(281481166520323L);
	as.putValue(281481166520347L);
	as.putValue(281481166520340L);

	as.putValue(281481166520382L);
	as.putValue(281481166520389L);
	as.putValue(281481166520396L);
	as.putValue(281481166520403L);

	as.putValue(281481166520321L, new AppAttributeSelection(281480895201284L));

	as.putValue(281484113871527L);
	as.putValue(281484113871530L);

    AppQuery query = new AppQuery();
    AppWhere w = new AppWhere();

    query.setSelectQuery(new AppOID(224L), as, w);

    AppRecordset rs = AppQueryManager.execute(query);
    // Sorted by the access id in field 0.
    rs.setSort(new int[] { 0 });
    return rs;
  }

  private static AppRecordset getAttributeAccess() {

	// The role and entity columns are read through reference 2252, giving fields 0 and 1; 2253 and
	// 2255 give the attribute and the allowed flag.
	AppAttributeSelection r2as = new AppAttributeSelection();

	// INCLUDE ALL FIELDS IN THE NESTED SELECTION
	r2as.putValue(2242L);
	r2as.putValue(2243L);

	AppAttributeSelection as = new AppAttributeSelection();
	as.putValue(2252L, r2as);
	as.putValue(2253L);
	as.putValue(2255L);

	AppQuery query = new AppQuery();
	query.setSelectQuery(new AppOID(225L), as, null);

	AppRecordset rs = AppQueryManager.execute(query);
	rs.setSort(new int[] { 0, 1 });

	return rs;
  }

  private static AppRecordset getFormAccess() {

	// Field 0 role, 1 form, 2 default flag, 3 attribute 2083 read through the form reference.
	AppAttributeSelection as = new AppAttributeSelection();

	as.putValue(2842427414L);

	as.putValue(2845376631L);
	as.putValue(281478444154990L);
	as.putValue(2845376631L, new AppAttributeSelection(2083L));

    AppQuery query = new AppQuery();
    query.setSelectQuery(new AppOID(2842427410L), as, null);

    return AppQueryManager.execute(query);
  }
  private static AppRecordset getActionAccess() {

		// Field 0 role, field 1 action; no sort is set, since each row is applied on its own.
		AppAttributeSelection as = new AppAttributeSelection();

		as.putValue(2857959519L);
		as.putValue(2857959521L);

	    AppQuery query = new AppQuery();
	    query.setSelectQuery(new AppOID(2857959516L), as, null);

	    return AppQueryManager.execute(query);
	  }

  private static AppRecordset getTemplateAccess() {

	  // Field 0 role, 1 template, 2 default flag, 3 attribute 81692 read through the template
	  // reference.
	  AppAttributeSelection as = new AppAttributeSelection();

	  as.putValue(2858156059L);

	  as.putValue(2858156061L);
	  as.putValue(281478444154992L);
	  as.putValue(2858156061L, new AppAttributeSelection(81692L));

	  AppQuery query = new AppQuery();
	  query.setSelectQuery(new AppOID(2858156056L), as, null);

	  return AppQueryManager.execute(query);
	}

  private static AppRecordset getViewAccess() {

	  // Field 0 role, 1 view, 2 default flag.
	  AppAttributeSelection as = new AppAttributeSelection();

	  as.putValue(2848784391L);
	  as.putValue(2848784393L);
	  as.putValue(281478444154994L);

	  AppQuery query = new AppQuery();
	  query.setSelectQuery(new AppOID(2848784388L), as, null);

	  return AppQueryManager.execute(query);
  }

  public static AppHashTable loadGeneralSettings() throws Exception {
	  // Setting id to converted value; each value is turned into an object by the attribute type
	  // info named in its row.
	  AppHashTable appHash = new AppHashTable();
	  AppAttributeSelection attributeSelection = new AppAttributeSelection();
	  attributeSelection.putValue(21L);
	  attributeSelection.putValue(281478377112020L);
	  attributeSelection.putValue(155826L);

	  AppQuery query = new AppQuery();
	  query.setSelectQuery(new AppOID(155814L), attributeSelection, null);
	  AppRecordset recordset = AppQueryManager.execute(query);
	  AppField[] q_fields = recordset.getFields();
	  AppField f_gset_id = q_fields[0];
	  AppField f_gset_attref_id = q_fields[1];
	  AppField f_gset_value = q_fields[2];

	  // evaluate dataset
	    while(!recordset.getEOF())
	    {
	      AppOID oid = new AppOID(f_gset_id.getLong());

	      // get attribute type from attribute type id
	      AppAttributeTypeInfo inf = AppObjectModel.getAttributeTypeInfo(new AppOID(f_gset_attref_id.getLong()));
	      String data = f_gset_value.getString();


	      // Rows with an unknown attribute type or a null value are left out.
	      if(inf != null && data != null)
	      {
	      	// Any conversion failure in this block drops that setting silently, without logging.
	      	try {
	      		// Values of primitive type 2 are Base64 decoded and passed through
	      		// AppCryptor.transform before conversion.
	      		if(inf.getPrimitiveType() == 2)
	      		{
	      			// values of this primitive type are stored encrypted
	      			byte[] _bb = AppCryptor.transform("CRYPTOR_KEY_PLACEHOLDER", AppBase64.decode(data));

	      			// Stored values of primitive type 2 are Base64 decoded, run through
	      			// AppCryptor.transform, turned back into a string, and only then converted by
	      			// the type info.
	      			appHash.put(oid, inf.toObject(null, AppUtilities.toString(_bb)));
	      		}
	      		else
	      			appHash.put(oid, inf.toObject(null, data)); // value
	      	}
	      	catch(Throwable t){;}
	      }
	      recordset.moveNext();
	    }


	    recordset.release();

	  return appHash;
  }

  public static void setDefaultTimeZone() {

	  // Only a 3-tier server sets the zone; otherwise the method does nothing.
	  if(AppSystem.is3TierServer()) {
	      try {
			// The default time zone setting holds the id of a zone record; its name column, field
			// 0, is passed to AppTimeZone.
			AppOID default_time = AppGeneralSettings.getValueAsOID(2735931395L);
			AppQuery query = new AppQuery();
			AppAttributeSelection attrsel = new AppAttributeSelection();
			attrsel.putValue(2690908179L);
			AppWhere w = new AppWhere();
			AppCriterium crit = new AppCriterium();
			crit.putValue(21L, default_time);
			w.putValue(1, crit);


			query.setSelectQuery(new AppOID(2690908176L), attrsel, w);
			AppRecordset rs = AppQueryManager.execute(query);
			AppField field = rs.getField(0);

			String zone = field.getString();
			AppTimeZone.setTimeZone(zone);
			rs.release();
		} catch (Throwable e) {
			// Any Throwable on the way, from the setting lookup, the query or setTimeZone, falls
			// back to UTC.
			AppTimeZone.setTimeZone("UTC");
		}
	  }


  }

  public static synchronized AppTimeZoneInfo[] loadZones() {
	  // Fields 0 short name, 1 long name, 2 additional flag, 3 zone id; the empty where clause is
	  // used for the query.
	  AppAttributeSelection attributeSelection = new AppAttributeSelection();
	  attributeSelection.putValue(2690908179L);
	  attributeSelection.putValue(2690908180L);
	  attributeSelection.putValue(2730885129L);
	  attributeSelection.putValue(21L);

	  AppWhere w = new AppWhere();
	  if(AppTimeZoneInfo.getShowAdditionalTimeZones())
	  {
	  }

	  if(AppGeneralSettings.getValueAsOID(2735931395L) != null)
	  {
	  }
	  AppQuery query = new AppQuery();

	  query.setSelectQuery(new AppOID(2690908176L), attributeSelection, w);
	  AppRecordset recordset = AppQueryManager.execute(query);
	  int size = recordset.getRecordCount();
	  // One slot per row, filled in recordset order; an empty result gives a zero-length array.
	  AppTimeZoneInfo[] infos = new AppTimeZoneInfo[size];
	  int counter = 0;

	  if(size > 0)
	  {
	  	AppField[] fields = recordset.getFields();
	    AppField f_short_name = fields[0];
	    AppField f_long_name = fields[1];
	    AppField f_add = fields[2];
	    AppField f_zone_id = fields[3];

	    recordset.moveFirst();

	    while(!recordset.getEOF())
	    {
	      AppOID zone = new AppOID(f_zone_id.getLong());
	      infos[counter] = new AppTimeZoneInfo(zone);
	      infos[counter].setLongName(f_long_name.getString());
	      infos[counter].setAdd(f_add.getBoolean());
	      infos[counter].setShortName(f_short_name.getString());
	      ++counter;
	      recordset.moveNext();
	    }
	  }

	  recordset.release();
	  return infos;
  }


  /**
   * Load the smart link and overview actions.
   * @param locale int
   * @return AppHashTable action id -> action info
   */
  public static synchronized AppHashTable loadActions (int locale) {

	  AppHashTable actions =  new AppHashTable();

	  // Both action kinds share one table keyed by action id, with smart link actions loaded
	  // first.
	  loadSmartActions(actions, locale);
	  loadOverViewActions(actions, locale);

	  return actions;
  }

  static void loadOverViewActions(AppHashTable hashtable, int locale) {

	  // Actions sorted by id and conditions sorted by their action reference are read in step:
	  // each action takes the following condition rows while the reference equals its id.
	  AppRecordset rsOVA = getOverViewActionsRecordset(locale);
	  AppRecordset rsOVC = getConditionsRecordset();

	  AppField fOVAID       		    = rsOVA.getFields()[0];
	  AppField fOVATEXT   		 	    = rsOVA.getFields()[1];
	  AppField fOVAC_where_to_display   = rsOVA.getFields()[2];
	  AppField fOVAC_enabled 		    = rsOVA.getFields()[3];
	  AppField fOVAC_order 	 	    = rsOVA.getFields()[4];
	  AppField fOVAC_has_visible 		    = rsOVA.getFields()[5];

	  AppField fOOC_ref 		        = rsOVC.getFields()[0];
	  AppField fOOC_id 		        = rsOVC.getFields()[1];
	  AppField fOOC_operator 		= rsOVC.getFields()[2];
	  AppField fOOC_refid1 		        = rsOVC.getFields()[3];
	  AppField fOOC_refid2 		        = rsOVC.getFields()[4];
	  AppField fOOC_refid3 		        = rsOVC.getFields()[5];
	  AppField fOOC_valueid 		= rsOVC.getFields()[6];
	  AppField fOOC_valueid2 		= rsOVC.getFields()[7];
	  AppField fOOC_valueid3 		= rsOVC.getFields()[8];

	    while(!rsOVA.getEOF())
	    {
	    	Vector<AppOverviewConditionInfo> groups = new Vector<AppOverviewConditionInfo>();
	    	// Condition rows stop at the first reference to another action; that row stays for a
	    	// later action, so conditions must come in the same order as their actions.
	    	while(!rsOVC.getEOF() && fOOC_ref.getLong() == fOVAID.getLong())
	    	{
	    		AppOID oid_1 = (fOOC_refid1.getLong() > 0) ? new AppOID(fOOC_refid1.getLong()) : null;
	    		AppOID oid_2 = (fOOC_refid2.getLong() > 0) ? new AppOID(fOOC_refid2.getLong()) : null;
	    		AppOID oid_3 = (fOOC_refid3.getLong() > 0) ? new AppOID(fOOC_refid3.getLong()) : null;

	    		AppOID val_1 = (fOOC_valueid.getLong() > 0) ? new AppOID(fOOC_valueid.getLong()) : null;
	    		AppOID val_2 = (fOOC_valueid2.getLong() > 0) ? new AppOID(fOOC_valueid2.getLong()) : null;
	    		AppOID val_3 = (fOOC_valueid3.getLong() > 0) ? new AppOID(fOOC_valueid3.getLong()) : null;

	    		AppOID[] oidAttribute_refid = null;
	    		AppOID[] oidAttribute_valueid = null;

    			// Array length follows the last non-null reference: refs 4, 0, 9 give {4, null,
    			// 9}, refs 4, 6, 0 give {4, 6}, refs 0, 0, 0 give {null}. Values are sized the
    			// same way, independently of the references.
    			if(oid_3 != null)
	    			oidAttribute_refid = new AppOID[]{oid_1,oid_2,oid_3};
    			else if(oid_2 != null)
	    			oidAttribute_refid = new AppOID[]{oid_1,oid_2};
	    		else
	    			oidAttribute_refid = new AppOID[]{oid_1};

    			if(val_3 != null)
	    			oidAttribute_valueid = new AppOID[]{val_1,val_2,val_3};
    			else if(val_2 != null)
	    			oidAttribute_valueid = new AppOID[]{val_1,val_2};
	    		else
	    			oidAttribute_valueid = new AppOID[]{val_1};

	    		groups.addElement(new AppOverviewConditionInfo(fOOC_id.getLong(),oidAttribute_refid,oidAttribute_valueid,
	    				fOOC_operator.getInt() ));
	    		rsOVC.moveNext();
	    	}

			// An action without conditions gets an empty array.
			AppOverviewConditionInfo[] conds = new AppOverviewConditionInfo[groups.size()];
			groups.copyInto(conds);
			AppAbstractActionInfo activity = new AppOverviewActionInfo(fOVAID.getLong(),fOVAC_enabled.getBoolean(),
	    			fOVAC_where_to_display.getLong(),fOVATEXT.getString(),fOVAC_order.getLong(),
	    			fOVAC_has_visible.getBoolean(),conds);
            hashtable.put(activity.getID(),activity);
            rsOVA.moveNext();
	    }

	    rsOVA.release();
	    rsOVC.release();
	  }

	  private static AppRecordset getOverViewActionsRecordset(int locale)
	  {
	    // Six fields read by loadOverViewActions: id, localized text, display place, enabled flag,
	    // order and visibility flag.
	    AppAttributeSelection as = new AppAttributeSelection();

	    as.putValue(21L); // 0
	    as.putValue(281478465519712L); // 1
	    as.putValue(416189L); // 2
	    as.putValue(416191L); // 3
	    as.putValue(2720202761L); // 4
	    as.putValue(2720268290L); // 5

	    AppQuery query = new AppQuery();
	    query.setLocale(locale);
	    query.setSelectQuery(new AppOID(2720202755L), as, null);
	    AppRecordset rs = AppQueryManager.execute(query);
	    rs.setSort(new int[] { 0 });

	    return rs;
	  }

	  private static AppRecordset getConditionsRecordset()
	  {
	    // get conditions
	    AppAttributeSelection as2 = new AppAttributeSelection();
	    // Fields: 0 action reference, 1 id, 2 operator, 3 to 5 attribute references, 6 to 8
	    // values.
	    as2.putValue(2807365757L);
	    as2.putValue(21L);
	    as2.putValue(2807365726L);
	    as2.putValue(2807365727L);
	    as2.putValue(2807365732L);
	    as2.putValue(2807365737L);
	    as2.putValue(2807365742L);
	    as2.putValue(2807365752L);
	    as2.putValue(2807365747L);

	    AppQuery query = new AppQuery();
	    query.setSelectQuery(new AppOID(2807365720L), as2, null);
	    AppRecordset rs = AppQueryManager.execute(query);
	    rs.setSort(new int[] { 0 });
	    return rs;
	  }

	  static void loadSmartActions (AppHashTable hashtable,int locale) {

		  // Three cursors move forward together: actions by id, parameters by action and order,
		  // and parameter attributes by action, parameter order and then field 3.
		  AppRecordset rsSA =  getSmartActionsRecordset(locale);
		  AppRecordset rsSAP = getParamsRecordset();
		  AppRecordset sortedAttributes = getSortedAttributeRecordset();

		  AppField fSA_ID	   	= rsSA.getFields()[0];
		  AppField fSA_TEXT   	= rsSA.getFields()[1];
		  AppField fSAT   	    = rsSA.getFields()[2];
		  AppField fSA_enabled 	= rsSA.getFields()[3];
		  AppField fSA_order 	= rsSA.getFields()[4];

		  AppField fSAP_ref = rsSAP.getFields()[0];
		  AppField fSAP_order = rsSAP.getFields()[1];
		  AppField fSAP_name = rsSAP.getFields()[2];
		  AppField fSAP_value = rsSAP.getFields()[3];
		  AppField fSAP_id = rsSAP.getFields()[4];

		  // Fields 0 to 2 of the attribute rows come from the referenced parameter, its action,
		  // order and id; field 4 is the form id collected per parameter.
		  AppField fSAPSort_id = sortedAttributes.getFields()[0];
		  AppField fSAPSort_ref_action = sortedAttributes.getFields()[2];
		  AppField fSAPSort_fid = sortedAttributes.getFields()[4];
		  while(!rsSA.getEOF())
		  {
			  Vector<AppSmartLinkParameterInfo> groups = new Vector<AppSmartLinkParameterInfo>();
			  while(!rsSAP.getEOF() && fSAP_ref.getLong() == fSA_ID.getLong())
			    {
				  // Attribute rows are consumed while they belong to this action and this
				  // parameter id; the first row of another parameter stays for the next one.
				  Vector<AppOID> vectfid = new Vector<AppOID>();
				  while (!sortedAttributes.getEOF() && fSAPSort_id.getLong() == fSAP_ref.getLong()
	    			  && fSAPSort_ref_action.getLong() == fSAP_id.getLong())
				  {
	    		  vectfid.addElement(new AppOID(fSAPSort_fid.getLong()));
	    		  sortedAttributes.moveNext();
				  }
				  AppOID[] formid = new AppOID[vectfid.size()];
				  vectfid.copyInto(formid);

				  // A parameter without attribute rows gets an empty form id array.
				  AppSmartLinkParameterInfo saap = new AppSmartLinkParameterInfo(fSAP_id.getLong(),
	    				fSAP_order.getInt(), fSAP_name.getString(), fSAP_value.getString(), formid);
				  groups.addElement(saap);
				  rsSAP.moveNext();
			    }

			  AppSmartLinkParameterInfo[] params = new AppSmartLinkParameterInfo[groups.size()];
			  groups.copyInto(params);

			  AppAbstractActionInfo activity = new AppSmartLinkActionInfo(fSA_ID.getLong(),fSA_enabled.getBoolean(),
				  			fSAT.getLong(),fSA_TEXT.getString(),fSA_order.getLong(),
				  			params);
		    hashtable.put(activity.getID(),activity);
		    rsSA.moveNext();
		  }

		  rsSA.release();
		  rsSAP.release();
		  sortedAttributes.release();
	  }

	  private static AppRecordset getSmartActionsRecordset(int locale)
	  {
	    // Fields 0 id, 1 localized text, 2 type, 3 enabled flag, 4 order.
	    AppAttributeSelection as = new AppAttributeSelection();

	    as.putValue(21L); // 0
	    as.putValue(281478465519712L); // 1
	    as.putValue(416189L); // 2
	    as.putValue(416191L); // 3
	    as.putValue(416364L); // 4

	    AppQuery query = new AppQuery();
	    query.setLocale(locale);
	    query.setSelectQuery(new AppOID(416361L), as, null);
	    AppRecordset rs = AppQueryManager.execute(query);
	    rs.setSort(new int[] { 0 });

	    return rs;
	  }

	  private static AppRecordset getParamsRecordset()
	  {
	    // Fields 0 action reference, 1 order, 2 name, 3 value, 4 id; sorted by action then order,
	    // the order in which parameters end up in each action.
	    AppAttributeSelection as2 = new AppAttributeSelection();
	    as2.putValue(416489L);
	    as2.putValue(416487L);
	    as2.putValue(416488L);
	    as2.putValue(2795175938L);
	    as2.putValue(21L);

	    AppQuery query = new AppQuery();
	    query.setSelectQuery(new AppOID(416477L), as2, null);
	    AppRecordset rs = AppQueryManager.execute(query);
	    rs.setSort(new int[] { 0, 1 });
	    return rs;
	  }

	  private static AppRecordset getSortedAttributeRecordset()
	  {
	    // Parameter columns read through reference 416491 come first as fields 0 to 2, then fields
	    // 3 and 4 of the row itself; sorting by action, order and field 3 groups the rows of each
	    // parameter in the parameter order of getParamsRecordset.
	    AppAttributeSelection as_param = new AppAttributeSelection();
	    as_param.putValue(416489L); //0
	    as_param.putValue(416487L); //1
	    as_param.putValue(21L); //2

	    AppAttributeSelection as_of_quick_view2 = new AppAttributeSelection();
	    as_of_quick_view2.putValue(416491L, as_param);
	    as_of_quick_view2.putValue(428277764L); //3
	    as_of_quick_view2.putValue(428277765L); //4

	    AppQuery query = new AppQuery();
	    query.setSelectQuery(new AppOID(416469L), as_of_quick_view2, null);
	    AppRecordset uv_formpageatt = AppQueryManager.execute(query);
	    uv_formpageatt.setSort(new int[] { 0, 1, 3 });
	    return uv_formpageatt;
	  }

	  /**
	   * Set up the <code>Hashtable</code> object of all templates; and return it.
	   * @return AppHashTable
	   */
	  public synchronized static AppHashTable loadTemplates()
	  {
	    // Template id to AppTemplateInfo, built from three recordsets walked together: templates
	    // by id, values by template then id, entity-set entries by the value's template, the value
	    // and id.
	    AppHashTable hash = new AppHashTable();

	    AppRecordset rs = getRsTemplates();

	    // With no templates the value and entity-set queries never run and the table comes back
	    // empty.
	    if(rs.getRecordCount() > 0)
	    {
	      rs.moveFirst();

	      AppField fid = rs.getField(0);
	      AppField fTemplateRef = rs.getField(1);
	      AppField fdesc = rs.getField(2);
	      AppField fMng = rs.getField(3);
	      AppField fenabled = rs.getField(4);

	      // set up the specific info record
	      AppRecordset rsValues = getRsTemplateValues();
	      AppField fvTemplateRef = rsValues.getField(0);
	      AppField fvID = rsValues.getField(1);
	      AppField fvAttref = rsValues.getField(2);
	      AppField fvEntref = rsValues.getField(3);
	      AppField fvValue = rsValues.getField(4);
	      AppField fvValue2 = rsValues.getField(5);
	      AppField fvRole = rsValues.getField(6);

	      // set up the specific info record : entity sets
	      AppRecordset rsES = getRsTemplateEsValues();
	      // Field 0 of the entity-set rows is only a sort key; being the value's template, it
	      // makes these rows follow the same order as the value rows.
	      AppField fesValueRef = rsES.getField(1);
	      AppField fesID = rsES.getField(2);
	      AppField fesEntTemplateRef = rsES.getField(3);

	      int eSize = rs.getRecordCount();
	      for(int i = 0; i < eSize; ++i)
	      {
		  AppOID fidOID = new AppOID(fid.getLong());

		  // get the values
		  Vector<AppTemplateValueInfo> valueV = new Vector<AppTemplateValueInfo>();


	      // Value rows are taken while they reference this template; the first row of a later
	      // template stays for it.
	      while(!rsValues.getEOF() && fvTemplateRef.getLong() == fidOID.longValue())
	      {
		    AppOID fvIDOID = new AppOID(fvID.getLong());
		    // set up entity sets
		    Vector<AppTemplateEntitySetValueInfo> valueVes = new Vector<AppTemplateEntitySetValueInfo>();
		    // Entity-set rows are taken while they reference the current value id.
		    while(!rsES.getEOF() && fesValueRef.getLong() == fvIDOID.longValue())
		    {
		      valueVes.addElement(new AppTemplateEntitySetValueInfo(
		          new AppOID(fesID.getLong()),
		          new AppOID(fesEntTemplateRef.getLong())));

		      rsES.moveNext();
		    }


		    AppTemplateEntitySetValueInfo[] entityset = new AppTemplateEntitySetValueInfo[valueVes.size()];
		    valueVes.copyInto(entityset);

		    // fill the array of values
		    valueV.addElement(new AppTemplateValueInfo(
		        fvIDOID,
		        new AppOID(fvAttref.getLong()),
		        new AppOID(fvEntref.getLong()),
		        fvValue.getString(), fvValue2.getString(),
		        new AppOID(fvRole.getLong()),
		        entityset));


		    rsValues.moveNext();
		  }

		  // Templates without values get an empty array.
		  AppTemplateValueInfo[] values = new AppTemplateValueInfo[valueV.size()];
		  valueV.copyInto(values);
		  // create info
		  AppTemplateInfo templ = new AppTemplateInfo(
		      new AppOID(fTemplateRef.getLong()),
		      fidOID,
		      fdesc.getString(),
		      new AppOID(fMng.getLong()),
		      fenabled.getBoolean(),
		      values);

		  // Keyed by getID of the new info, which is built from field 0; field 1 is passed as the
		  // first constructor argument.
		  hash.put(templ.getID(), templ);

		  rs.moveNext();
  	  }

	      // release Query
	      rsValues.release();
	      rsES.release();


	    }

	    // release Query
	    rs.release();

	    return hash;
	  }

	  /**
	   * A reduced form of loadRoles: base roles, entity access and role includes are loaded the
	   * same way, but of the UI rights only template access is added, which is what loadTemplates
	   * with an account checks.
	   */
	  private static AppHashTable LoadRolesForTemplates() {

		    AppARM aArm = new AppARM("LoadRoles");
		    aArm.initTransaction();
		    aArm.startTransaction();
		    AppHashTable roles = new AppHashTable();

		    loadRoles(roles);

		    // Same field positions and row rules as in loadRoles: excluded rows skipped, folder
		    // rows skipped when folder access is off, status bounds of 0 or below left unset.
		    AppRecordset role2access = getEntityAccess();

		    AppField entityAccessOIDField = role2access.getField(0);
		    AppField role2acRoleRefField = role2access.getField(1);
		    AppField entityRef = role2access.getField(2);

		    AppField categoryFieldInfoIdViewExp = role2access.getField(3); //
		    AppField categoryFieldInfoIdQuickView = role2access.getField(4); //
		    AppField categoryFieldInfoIdQuery = role2access.getField(5); //
		    AppField categoryFieldInfoIdStandardSearch = role2access.getField(6); //
		    AppField USE_AS_WORKFLOW_ROLE = role2access.getField(7);

		    // Folder specific Access
		    AppField folderRef = role2access.getField(8);
		    AppField viewWhenAssignedToUserField = role2access.getField(9);
		    AppField viewWhenAssignedToGroupField = role2access.getField(10);
		    AppField modifyWhenAssignedToUserField = role2access.getField(11);
		    AppField modifyWhenAssignedToGroupField = role2access.getField(12);

		    // History specific
		    AppField newLineInHistoryEvent = role2access.getField(13);
		    AppField viewAllowedInHistory = role2access.getField(14);
		    AppField deleteAllowedInHistory = role2access.getField(15);
		    AppField modifyAllowedInHistory = role2access.getField(16);

		    // History specific inherited
		    AppField deleteInheritedItemsToChildren = role2access.getField(17);
		    AppField deleteInheritedItemByGroup = role2access.getField(18);
		    AppField modifyInheritedItemsToChildren = role2access.getField(19);
		    AppField modifyInheritedItemByGroup = role2access.getField(20);

		    AppField excluded = role2access.getField(21);

		    AppField statusFrom = role2access.getField(22);
		    AppField statusTo = role2access.getField(23);

		    int size = role2access.getRecordCount();
		    for (int cnt = 0; cnt < size; cnt++) {

		      if(excluded.getBoolean() == true) {

		        role2access.moveNext();
		        continue;
		      }

		        AppItemFolderAccess access = new AppItemFolderAccess(new AppOID(
		            entityAccessOIDField.getLong()));

		        access.roleID  = new AppOID(role2acRoleRefField.getLong());

		        long fol = folderRef.getLong();

		        access.folderID = (fol <= 0) ? null : new AppOID(fol);

		        // folder specific access is only used if folder access is activated in general
		        if (!AppGeneralSettings.getValueAsBoolean(281480611561473L) && access.folderID != null) {
		          role2access.moveNext();
		          continue;
		        }

		        access.entityID = new AppOID(entityRef.getLong());

		        access.setViewAllowed(categoryFieldInfoIdViewExp.getBoolean());
		        access.setModifyAllowed(categoryFieldInfoIdQuickView.getBoolean());
		        access.setInsertAllowed(categoryFieldInfoIdQuery.getBoolean());
		        access.setDeleteAllowed(categoryFieldInfoIdStandardSearch.getBoolean());


		        access.setModifyTemplateAllowed(USE_AS_WORKFLOW_ROLE.getBoolean());

				// ##########################

				access.setViewWhenAssignedToUser(viewWhenAssignedToUserField.getBoolean());
		        access.setViewWhenAssignedToWG(viewWhenAssignedToGroupField.getBoolean());
		        access.setModifyWhenAssignedToUser(modifyWhenAssignedToUserField.getBoolean());
		        access.setModifyWhenAssignedToWG(modifyWhenAssignedToGroupField.getBoolean());

		        // ##########################

		        access.setHistoryLineInsertAllowed(newLineInHistoryEvent.getBoolean());
		        access.setHistoryLineViewAllowed(viewAllowedInHistory.getBoolean());
		        access.setHistoryLineDeleteAllowed(deleteAllowedInHistory.getBoolean());
		        access.setHistoryLineModifyAllowed(modifyAllowedInHistory.getBoolean());

		        access.setHistoryDeleteWhenCreatedByUser(deleteInheritedItemsToChildren.getBoolean());
		        access.setHistoryDeleteWhenCreatedByWG(deleteInheritedItemByGroup.getBoolean());

		        access.setHistoryModifyWhenCreatedByUser(modifyInheritedItemsToChildren.getBoolean());
		        access.setHistoryModifyWhenCreatedByWG(modifyInheritedItemByGroup.getBoolean());

		        // ##########################

		        long fr = statusFrom.getLong();

		        if(fr > 0) {

		          AppOID oFrom = new AppOID(fr);

		          access.setStatusFrom(oFrom);
		        }

		        fr = statusTo.getLong();

		        if(fr > 0) {

		          AppOID oFrom = new AppOID(fr);

		          access.setStatusTo(oFrom);
		        }

		        // ###############################

		        // add to associated role
		        getRole(roles, access.roleID).setItemFolderAccess(access);



		      role2access.moveNext();
		    }

		    role2access.release();

		    AppRecordset rsRolesInclude = getRolesInclude();

		    AppField includeTO = rsRolesInclude.getFields()[0];
		    AppField includeBY = rsRolesInclude.getFields()[1];
		    int eSize = rsRolesInclude.getRecordCount();
		    for(int indl = 0; indl < eSize; ++indl)
		    {
		      AppRoleInfo roleTO = getRole(roles, new AppOID(includeTO.getLong()));

		      roleTO.addRoleToInclude(includeBY.getLong());
		      rsRolesInclude.moveNext();
		    }

		    // immediately release member ship rs
		    rsRolesInclude.release();


		    AppRecordset rsTemplateRoleAccess = getTemplateAccess();
		    AppField roleRef = rsTemplateRoleAccess.getField(0);
		    AppField template_ref = rsTemplateRoleAccess.getField(1);
		    AppField templateIsDefault = rsTemplateRoleAccess.getField(2);
		    AppField defaultTemplate = rsTemplateRoleAccess.getField(3);


		    eSize = rsTemplateRoleAccess.getRecordCount();
		    for(int i = 0; i < eSize; ++i) {

		      AppRoleInfo role = getRole(roles, new AppOID(roleRef.getLong()));

		      AppOID template = new AppOID(template_ref.getLong());
		      role.getUIAccess().setTemplateAccess(template);

		      if(templateIsDefault.getBoolean()) {
		        role.getUIAccess().setDefaultTemplate(new AppOID(defaultTemplate.getLong()), template);
		      }

		      rsTemplateRoleAccess.moveNext();
		    }

		    rsTemplateRoleAccess.release();


		    aArm.stopTransaction();
		    return roles;
		  }

	  public synchronized static AppHashTable loadTemplates(AppOID account)
	  {
		// Starts from the template cache of AppTemplates and returns the templates the account may
		// use plus those they reach through entity-set values.
		AppTemplateInfo[] templatesarray = AppTemplates.getTemplates();
		AppHashTable hash = new AppHashTable();

		AppRecordset role2accountIDs = getRolesPerAccount(account);
	    // An account without role rows gets an empty table before any roles are loaded.
	    if(role2accountIDs.getEOF())
	    	return hash;

	    int n;
	    // load Roles for Templates with directives only
	    AppHashTable rolesForTemplates = LoadRolesForTemplates();
	    for(n = 0; n < templatesarray.length; ++n)
	    {
	    	AppTemplateInfo template = templatesarray[n];
		    // The account's role rows are rescanned from the first row for each template, stopping
		    // at the first role that grants it.
		    role2accountIDs.moveFirst();
		    boolean found = false;
		    while(!role2accountIDs.getEOF() && found == false)
		    {
		    	AppField role_ref = role2accountIDs.getField(0);
		    	AppRoleInfo roleInfo = getRole(rolesForTemplates, new AppOID(role_ref.getLong()));
		    	// A role grants a template through explicit template access, or through template
		    	// modification or delete rights on the template's entity.
		    	if(roleInfo.accessToTemplate(template) || roleInfo.modifyTemplateAllowed(template.getEntityInfo())
		    		 || roleInfo.deleteAllowed(template.getEntityInfo()))
		    	{
		    		hash.put(template.getID(),template);
		    		// Related templates are added right after, so a template reached this way is
		    		// in the table even when no role grants it directly.
		    		hash = getRelatedTemplates(templatesarray,hash, template);
		    		found = true;
		    	}
		    	role2accountIDs.moveNext();
		    	}
	    }
	    // release Query
	    role2accountIDs.release();
	    return hash;
	  }

	  private static AppHashTable getRelatedTemplates(AppTemplateInfo[] templatesarray, AppHashTable hash, AppTemplateInfo template)
	  {
		  // Walks every entity-set entry of every value of the template and adds the template each
		  // entry names, recursing through getFoundTemp.
		  if(hash.isEmpty() || hash.size() == 0)
			  return hash;
		  AppTemplateValueInfo[] values = template.getValues();
		  for(int b = 0; b < values.length; b++)
		  {
			  AppTemplateEntitySetValueInfo[] vset = values[b].getEntitySetValues();
			  if(vset.length > 0)
			  {
				  for(int c = 0; c < vset.length; c++)
				  {
					  hash = getFoundTemp(templatesarray,hash, vset[c].getTemplate());
				  }
			}
		  }
		  return hash;
	  }

	private static AppHashTable getFoundTemp(AppTemplateInfo[] templatesarray, AppHashTable hash, AppOID oid) {
		// Null, 0 and ids already in the table stop the walk, which also ends cycles: with A
		// naming B and B naming A, A is added, then B, and B's reference back to A finds A
		// present.
		if(oid == null || oid.longValue() == 0 || hash.containsKey(oid))
			return hash;
		// Linear search of the cache; an id not found there is ignored.
		for(int p = 0; p < templatesarray.length; p++)
		{
			if(templatesarray[p].getID().longValue() == oid.longValue())
			{
				hash.put(oid,templatesarray[p]);
				hash = getRelatedTemplates(templatesarray,hash,templatesarray[p]);
				return hash;
			}
		}
		return hash;
	}

	  private static AppRecordset getRsTemplates()
	  {
	    // Fields 0 id, 1 template reference, 2 description, 3 manager, 4 enabled flag.
	    AppAttributeSelection as = new AppAttributeSelection();

	    as.putValue(21L); // 0
	    as.putValue(81692L); // 1
	    as.putValue(81694L); // 2
	    as.putValue(281480851816637L); // 3
	    as.putValue(281484479693080L); // 4


	    AppQuery query = new AppQuery();
	    query.setSelectQuery(new AppOID(81687L), as, null);
	    AppRecordset rs = AppQueryManager.execute(query);
	    rs.setSort(new int[] { 0 });

	    return rs;
	  }

	  private static AppRecordset getRsTemplateValues()
	  {
	    // Fields 0 template, 1 id, 2 attribute, 3 entity, 4 and 5 values, 6 role; sorted by
	    // template and id for the merge in loadTemplates.
	    AppAttributeSelection as = new AppAttributeSelection();

	    as.putValue(81769L); // 0
	    as.putValue(21L); // 1
	    as.putValue(81771L); // 2
	    as.putValue(151676L); // 3
	    as.putValue(81776L); // 4
	    as.putValue(281478300958846L); // 5
	    as.putValue(281478711672833L); // 6

	    AppQuery query = new AppQuery();
	    query.setSelectQuery(new AppOID(81764L), as, null);
	    AppRecordset rs = AppQueryManager.execute(query);
	    rs.setSort(new int[] { 0, 1 });

	    return rs;
	  }

	  private static AppRecordset getRsTemplateEsValues()
	  {
	    AppAttributeSelection as = new AppAttributeSelection();

	    // Fields 1 value reference, 2 id and 3 referenced template are read; field 0 only orders
	    // the rows.
	    as.putValue(152671L, new AppAttributeSelection(81769L)); // 0
	    as.putValue(152671L); // 1
	    as.putValue(21L); // 2
	    as.putValue(152674L); //3

	    AppQuery query = new AppQuery();
	    query.setSelectQuery(new AppOID(152665L), as, null);
	    AppRecordset rs = AppQueryManager.execute(query);
	    rs.setSort(new int[] { 0, 1, 2 });

	    return rs;
	  }

	public static IAppDataType[] loadDataTypes()
	  {
	    // Attribute type id to data type object, found by loading the class named in att_class; a
	    // type whose class cannot be loaded or mapped is logged and left out.
	    AppRecordset rs = AppQueryManager.executeQuery("select att_oid, att_class from ifc_attrib_types", AppDBConnectionEnum.repository);

	    int size = rs.getRecordCount();
	    AppHashTable repositoryManager = new AppHashTable(size);
	    int i;
	    AppField typeid = rs.getFields()[0];
	    AppField classname = rs.getFields()[1];
	    for(i = 0; i < size; ++i)
	    {
	      try
	      {
	        repositoryManager.put(new AppOID(typeid.getLong()),
	            AppDataTypes.get(Class.forName(classname.getString())));
	      }
	      catch(Throwable t)
	      {
	        AppLog.log("System", t);
	      }
	      rs.moveNext();
	    }

	    // Only the values are returned, as a typed array; the ids are dropped.
	    return (IAppDataType[]) repositoryManager.getValueList(IAppDataType.class);
	  }

	public synchronized AppExternalLoadSetting[] loadExternalMapping() {

	    // Five recordsets are walked together in one pass: load settings, their entities, external
	    // attributes, the internal attributes mapped to each, and value mappings. Each is sorted
	    // from load setting down to its own id, so every inner loop continues where the previous
	    // parent stopped.
	    AppRecordset rsExtLoadsetting = getExtLoadSettingRecordset();
	    AppField fExtLoadSettingID = rsExtLoadsetting.getFields()[0];
	    AppField fExtLoadSettingName = rsExtLoadsetting.getFields()[1];

	    AppRecordset rsExtEntity = getExtEntityRecordset();
	    AppField fExtEntityID = rsExtEntity.getFields()[0];
	    AppField fExtEntityParentID = rsExtEntity.getFields()[1];
	    AppField fExtEntityName = rsExtEntity.getFields()[2];
	    AppField fExtEntityFieldType = rsExtEntity.getFields()[3];
	    AppField fExtEntityRefField = rsExtEntity.getFields()[4];

	    // fetch all external attributes
	    AppRecordset rsExtAttribute = getExtAttributeRecordset();
	    AppField fExtAttributeID = rsExtAttribute.getFields()[0];
	    AppField fExtAttributeName = rsExtAttribute.getFields()[1];
	    AppField fExtAttributeType = rsExtAttribute.getFields()[2];
	    AppField fExtAttributeParentID = rsExtAttribute.getFields()[3];
	    AppField fExtAttributeLoadSettingRef = rsExtAttribute.getFields()[4];
	    AppField fValueDefIDBack = rsExtAttribute.getFields()[5];

	    // fetch all target values from the internal model
	    AppRecordset rsAttribute = getMappedAttributeRecordset();
	    AppField fAttributeID = rsAttribute.getFields()[0];
	    AppField fAttributeAttRef = rsAttribute.getFields()[2];
	    AppField fAttributeParentField = rsAttribute.getFields()[3];
	    AppField fAttributeLoadSettingField = rsAttribute.getFields()[4];

	    // fetch the value mapping
	    AppRecordset rsValueMapping = getValueMappingRecordset();
	    AppField fValueMappingID = rsValueMapping.getFields()[0];
	    AppField fValueMappingText = rsValueMapping.getFields()[1];
	    AppField fValueMappingAttribute = rsValueMapping.getFields()[2];
	    AppField fValueMappingAttrRef = rsValueMapping.getFields()[3];
	    AppField fValueMappingParentField = rsValueMapping.getFields()[4];
	    AppField fValueMappingLoadSettingField = rsValueMapping.getFields()[5];

	    // moveFirst runs only on non-empty recordsets; the getEOF checks below cover the empty
	    // ones.
	    if(rsExtLoadsetting.getRecordCount() > 0)
	      rsExtLoadsetting.moveFirst();
	    if(rsExtEntity.getRecordCount() > 0)
	      rsExtEntity.moveFirst();
	    if(rsExtAttribute.getRecordCount() > 0)
	      rsExtAttribute.moveFirst();
	    if(rsAttribute.getRecordCount() > 0)
	      rsAttribute.moveFirst();
	    if(rsValueMapping.getRecordCount() > 0)
	      rsValueMapping.moveFirst();

	    // Sized by the load setting count, but cnt advances only for settings built without error,
	    // so failed ones leave null slots at the end: three settings with the second failing give
	    // {first, third, null}.
	    AppExternalLoadSetting[] loadsettings = new AppExternalLoadSetting[rsExtLoadsetting.
	                                      	  getRecordCount()];
	    int cnt=0;

	    long currentLoadSettingID = 0;
	    while(!rsExtLoadsetting.getEOF())
	    {
		  try {
	      currentLoadSettingID = fExtLoadSettingID.getLong();
	      // new loadsetting
	      AppExternalLoadSetting currentLoadSetting = new AppExternalLoadSetting(new AppOID(currentLoadSettingID),
	          fExtLoadSettingName.getString());

	      // all recordsets are sorted by load setting, entity and attribute, so they are read in step
		  while(!rsExtEntity.getEOF() &&
	            fExtEntityParentID.getLong() <= currentLoadSettingID) {
	        // Entities are consumed while their load setting key does not exceed the current one;
	        // the first entity of a later setting ends the loop and waits for it.
	        long currentEntityID = fExtEntityID.getLong();

	        AppExternalEntityInfo currentEntity = new AppExternalEntityInfo(new AppOID(currentEntityID),
	            fExtEntityName.getString(),
	            new AppOID(fExtEntityRefField.getLong()),
	            new AppOID(fExtEntityFieldType.getLong()));

	        // set the entity to the load setting
	        currentLoadSetting.addExternalEntity(currentEntity);

	        // Attribute rows are consumed while both their load setting and entity keys do not
	        // exceed the current ones.
	        while(!rsExtAttribute.getEOF() &&
	                fExtAttributeLoadSettingRef.getLong() <=
	                              currentLoadSettingID &&
	                fExtAttributeParentID.getLong() <=
	                           currentEntityID) {
	          // current attribute
	          long currentAttributeID = fExtAttributeID.getLong();

	          Vector<AppOID> attributesMappedAsV = new Vector<AppOID>();

	          // build vector of the internal attributes mapped to this attribute
	          while(!rsAttribute.getEOF() &&
	                fAttributeLoadSettingField.getLong() <=
	                              currentLoadSettingID &&
	                fAttributeParentField.getLong() <=
	                              currentEntityID &&
	                fAttributeAttRef.getLong() <= currentAttributeID)
	          {
	            // The loop passes every row up to the current keys, but only rows matching all
	            // three keys exactly become mapped internal attributes.
	            if( (fAttributeLoadSettingField.getLong() ==
	                              currentLoadSettingID) &&
	                (fAttributeParentField.getLong() ==
	                              currentEntityID) &&
	                (fAttributeAttRef.getLong() ==
	                              currentAttributeID)
	                )
	            {
	                attributesMappedAsV.addElement(new AppOID(fAttributeID.getLong()));
	            }
	            rsAttribute.moveNext();
	          } // end while

	          AppOID[] arrayToAddFromVector = new AppOID[attributesMappedAsV.size()];
	          attributesMappedAsV.copyInto(arrayToAddFromVector);

	      	  // A default value reference of 0 or below means none; an attribute type of 1 sets
	      	  // the boolean flag.
	      	  AppOID defIdAtt = (fValueDefIDBack.getLong()<= 0)  ? null : new AppOID(fValueDefIDBack.getLong());

	          AppExternalAttributeInfo currentExtAtt = new AppExternalAttributeInfo(new AppOID(currentAttributeID),
	              fExtAttributeName.getString(),
	              arrayToAddFromVector,
                  (fExtAttributeType.getInt() == 1) ? true : false, defIdAtt);

	          // set entity to external attribute
	          currentEntity.addExternalAttribute(currentExtAtt);

	          // if there is some value mapping
	          while(!rsValueMapping.getEOF() &&
	                fValueMappingLoadSettingField.getLong() <=
	                currentLoadSettingID &&
	                fValueMappingParentField.getLong() <= currentEntityID &&
	                fValueMappingAttrRef.getLong() <= currentAttributeID)
	          {
	            // Unlike the mapped attribute loop, every value mapping row up to the current keys
	            // is attached without an exact match test. Example with setting 5, entity 20,
	            // attribute 300: rows (5,20,300) are attached, and a row (5,20,301) stops the
	            // loop.
	            currentExtAtt.addValueMapping(
	                new AppValueMappingInfo(
	                new AppOID(fValueMappingID.getLong()),
	                fValueMappingText.getString(),
	                new AppOID(fValueMappingAttribute.getLong())));

	            rsValueMapping.moveNext();
	          } // end the while
	          // Each level calls setRedundantFields after its children are added: attribute first,
	          // then entity, then load setting.
	          currentExtAtt.setRedundantFields();

	          // go in order to next attribute
	          rsExtAttribute.moveNext();
	        } // end while
	        currentEntity.setRedundantFields();
	        // go in order to next entity
	        rsExtEntity.moveNext();
	      } // end while

	      // fill the external load settings
	      currentLoadSetting.setRedundantFields();
	      loadsettings[cnt++] = currentLoadSetting;
	      } catch (Exception ex) {
	        // proceed with next loadsetting
	        AppLog.error("Error in loading external settings: " + currentLoadSettingID);
	        // A failure inside one setting logs its id; the cursors stay where it stopped and the
	        // next setting resumes reading there.
	        AppDebug.println("Error in loading external settings: " + currentLoadSettingID);
	        AppLog.log(ex);
	      }
	      rsExtLoadsetting.moveNext();
	    } // end while

	    return loadsettings;
	  }

	  private AppRecordset getExtLoadSettingRecordset() {

	    // A GET query on the load setting entity with fields 0 id and 1 name, sorted by id.
	    AppQuery query = new AppQuery();
	    AppAttributeSelection attributeSelection = new AppAttributeSelection();
	    query.setEntityID(new AppOID(381184L));
	    query.setAction(AppQueryActionEnum.GET);
	    attributeSelection.putValue(21L);
	    attributeSelection.putValue(381190L);
	    query.setAttributeSelection(attributeSelection);

	    AppRecordset rs = AppQueryManager.execute(query);

	    rs.setSort(new int[] {0});
	    return rs;
	  }

	  private AppRecordset getExtEntityRecordset() {
	    AppQuery query = new AppQuery();
	    AppAttributeSelection attributeSelection = new AppAttributeSelection();
	    query.setEntityID(new AppOID(381193L));
	    query.setAction(AppQueryActionEnum.GET);
	    attributeSelection.putValue(21L);
	    attributeSelection.putValue(381211L);
	    attributeSelection.putValue(381198L);
	    attributeSelection.putValue(381332L);
	    // The two-element array selects attribute 81692 of the record referenced by 381332, giving
	    // field 4, which loadExternalMapping reads as the entity's reference.
	    attributeSelection.putValue(new AppOID[]{new AppOID(381332L),
	                        new AppOID(81692L)});

	    query.setAttributeSelection(attributeSelection);

	    AppRecordset rs = AppQueryManager.execute(query);

	    // sorted by load setting so that the entities of one load setting follow each other
	    rs.setSort(new int[] {1, 0});
	    return rs;
	  }

	  private AppRecordset getExtAttributeRecordset() {
	    AppQuery query = new AppQuery();
	    AppAttributeSelection attributeSelection = new AppAttributeSelection();
	    query.setEntityID(new AppOID(381221L));
	    query.setAction(AppQueryActionEnum.GET);
	    attributeSelection.putValue(21L);
	    attributeSelection.putValue(381230L);
	    attributeSelection.putValue(381234L);
	    attributeSelection.putValue(381235L);
	    // Field 4 follows the parent entity at 381235 on to 381211, the load setting, so sorting
	    // by fields 4, 3 and 0 orders rows by load setting, entity and id as loadExternalMapping
	    // needs.
	    attributeSelection.putValue(new AppOID[]{new AppOID(381235L),
	                        new AppOID(381211L)});
	    attributeSelection.putValue(281479509835777L);

	    query.setAttributeSelection(attributeSelection);

	    AppRecordset rs = AppQueryManager.execute(query);

	    rs.setSort(new int[] {4, 3, 0});

	    return rs;
	  }


	  private AppRecordset getMappedAttributeRecordset() {
	    AppQuery query = new AppQuery();
	    AppAttributeSelection attributeSelection = new AppAttributeSelection();
	    query.setEntityID(new AppOID(423348L));
	    query.setAction(AppQueryActionEnum.GET);
	    attributeSelection.putValue(423356L);
	    attributeSelection.putValue(423425L);
	    attributeSelection.putValue(423354L);
	    // Fields 3 and 4 follow the external attribute reference to its entity and on to the load
	    // setting; sorting by 4, 3, 2, 1 groups rows by setting, entity and external attribute,
	    // with field 1 only a sort key.
	    attributeSelection.putValue(new AppOID[]{new AppOID(423354L),
	                        new AppOID(381235L)});
	    attributeSelection.putValue(new AppOID[]{new AppOID(423354L),
	                        new AppOID(381235L), new AppOID(381211L)
	                        });

	    query.setAttributeSelection(attributeSelection);

	    AppRecordset rs = AppQueryManager.execute(query);
	    rs.setSort(new int[] {4, 3, 2, 1});

	    return rs;
	  }

	  private AppRecordset getValueMappingRecordset() {
	    AppQuery query = new AppQuery();
	    AppAttributeSelection attributeSelection = new AppAttributeSelection();
	    query.setEntityID(new AppOID(381334L));
	    query.setAction(AppQueryActionEnum.GET);
	    attributeSelection.putValue(21L);
	    attributeSelection.putValue(381341L);
	    attributeSelection.putValue(281484219581157L);
	    attributeSelection.putValue(381339L);
	    // Fields 4 and 5 reach the entity and load setting of the external attribute in field 3;
	    // sorted by setting, entity, attribute and id.
	    attributeSelection.putValue(new AppOID[]{new AppOID(381339L),
	                        new AppOID(381235L)});
	    attributeSelection.putValue(new AppOID[]{new AppOID(381339L),
	                        new AppOID(381235L), new AppOID(381211L)});
	    query.setAttributeSelection(attributeSelection);

	    AppRecordset rs = AppQueryManager.execute(query);
	    rs.setSort(new int[] {5, 4, 3, 0});

	    return rs;
	  }

	  public static synchronized AppHashTable loadRuleCategories(int i) {

		// Category id to AppRuleCategoryInfo for locale i; fields 0 name, 1 order, 2 passed as the
		// enabled flag, 3 description, 4 id.
		AppHashTable catMap = new AppHashTable();
		AppAttributeSelection attributeSelection = new AppAttributeSelection();

		// add category name
		attributeSelection.putValue(281478465519712L); //0
		attributeSelection.putValue(281481141616857L); //1
		attributeSelection.putValue(281480895201284L); //2
		attributeSelection.putValue(281480895201285L); //3
		// add category id
		attributeSelection.putValue(21L); //4

		AppQuery query = new AppQuery();
		query.setSelectQuery(new AppOID(281484043091970L), attributeSelection, new AppWhere());
		query.setLocale(i);
		AppRecordset rs = AppQueryManager.execute(query);
		int size = rs.getRecordCount();
		if (size > 0) {
			AppField[] fields = rs.getFields();
			AppField f_name = fields[0];
			AppField f_order = fields[1];
			AppField f_enabled = fields[2];
			AppField f_description = fields[3];
			AppField f_id = fields[4];
			rs.moveFirst();

			 while(!rs.getEOF()) {
				 AppAbstractInfo catInfo = new AppRuleCategoryInfo(new AppOID(f_id.getLong()), f_name.getString(),f_order.getInt(), f_description.getString(), f_enabled.getBoolean());
				 catMap.put(catInfo.getID(), catInfo);
				 rs.moveNext();
			 }
		}
		rs.release();
		return catMap;
	  }

		public static void reloadCustomAttributeSettings()
		{
			// Refreshes settings on the attribute infos already held by AppObjectModel instead of
			// building new ones; attributes unknown there are skipped.
			AppQuery query = new AppQuery();
			AppAttributeSelection attributeSelection = new AppAttributeSelection();

			attributeSelection.putValue(21L);
			attributeSelection.putValue(1080295428L);
		    attributeSelection.putValue(69471L);
		    attributeSelection.putValue(10412L);
		    attributeSelection.putValue(10413L);
		    attributeSelection.putValue(236781571L);
            attributeSelection.putValue(281484035489799L);
            attributeSelection.putValue(281484041126182L);
            attributeSelection.putValue(281484041126184L);

			query.setSelectQuery(new AppOID(104L), attributeSelection, null);
			AppRecordset rs = AppQueryManager.execute(query);

			AppField[] fields = rs.getFields();
			AppField attributeRefField = fields[0];
			AppField a_custom_field = fields[1];
			AppField activate_on_all_cf = fields[2];
			// values may be null
			AppField mv = fields[3];
			AppField maxv = fields[4];
			AppField c_ref = fields[5];
			AppField f_calculated_based_on = fields[6];
			AppField f_calculated_operator = fields[7];
			AppField f_calculated_value = fields[8];

			int size = rs.getRecordCount();
			int cnt = 0;
			for (cnt = 0; cnt < size; cnt++) {
			  try
			  {
			    // get attribute
			    AppAttributeInfo attref = AppObjectModel.getAttributeInfo(
			        new AppOID(attributeRefField.getLong()));

			    if(attref != null)
			    {
			      // Null minimum and maximum stay null rather than 0, and a calculation reference
			      // of 0 or below becomes null. Each row is guarded on its own, so a failing
			      // attribute is logged and the rest still update.
			      attref.setActivateCustomField(a_custom_field.getBoolean());
			      attref.setEnableCustomFieldForAllCategories(
			          activate_on_all_cf.getBoolean());

			      // check if values may null
			      attref.setMinValue(mv.isNull() ? null : new Integer(mv.getInt()));
			      attref.setMaxValue(maxv.isNull() ? null : new Integer(maxv.getInt()));

			      attref.setNameLabel(new AppOID(c_ref.getLong()));
			      long f_old = f_calculated_based_on.getLong();
			      attref.setCalculationBasedOnAttributeID((f_old<=0) ? null: new AppOID(f_old));
	              attref.setCalculationValue(f_calculated_value.getDouble());
	              attref.setCalculationOperator(f_calculated_operator.getInt());
			    }
			  }
			  catch (Throwable t)
			  {
			    AppLog.log(t);
			  }
			  rs.moveNext();
			}
			rs.release();
		}


		public static synchronized void reloadCustomEntitySettings ()
		{
			// Refreshes search attribute, query restriction, find view and icon on the entity
			// infos of AppObjectModel, keeps the mapping model's query restriction in step, then
			// recomputes required and related-data attributes for every entity.
			AppQuery query = new AppQuery();
			AppAttributeSelection attributeSelection = new AppAttributeSelection();

			attributeSelection.putValue(21L);
		    attributeSelection.putValue(154719L);
		    attributeSelection.putValue(1141833729L);
		    attributeSelection.putValue(281478354174046L);
		    attributeSelection.putValue(281478647382017L);

			query.setSelectQuery(new AppOID(102L), attributeSelection, null);
			AppRecordset rs = AppQueryManager.execute(query);

			AppField[] fields = rs.getFields();

			AppField f_entity_id = fields[0];
		    AppField f_entity_ref_search_attr = fields[1];
		    AppField f_query_restriction = fields[2];
		    AppField f_find_view_id = fields[3];
            AppField f_icon_ref = fields[4];

			AppEntityInfo einfo = null;

			int size = rs.getRecordCount();
			int cnt = 0;
			for (cnt = 0; cnt < size; cnt++) {
			  try
			  {
			    // Any Throwable in a row is swallowed without logging and the loop moves on to the
			    // next entity.
			    AppOID oid = new AppOID(f_entity_id.getLong());
			    einfo = AppObjectModel.getEntityInfo(oid);

			    long ref = f_entity_ref_search_attr.getLong();
			    // Ids of 0 become null here and for the find view below.
			    einfo.setSearchAttributeID(ref==0 ? null : new AppOID(ref));

			    einfo.setQueryRestriction(f_query_restriction.getInt());
			    AppDataMappingModel.getMapEntityInfo(oid).setQueryRestriction(f_query_restriction.getInt());

			    long findID = f_find_view_id.getLong();
			    einfo.setFindTableViewID(findID==0 ? null : new AppOID(findID));

                String ic=f_icon_ref.getString();
                // A null or empty icon leaves the previous icon in place.
                if(ic!=null && ic.length()>0) einfo.setIconName(ic);

			  }
			  catch (Throwable t)
			  {
			  }
			  rs.moveNext();
			}
			rs.release();

			Hashtable entity_hash_field = new Hashtable();
			Hashtable entity_req_attrv_field = new Hashtable();
			fillAttributeProperties(entity_hash_field, entity_req_attrv_field);
			// get all entities and set required fields
			AppEntityInfo[] all = AppObjectModel.getAllEntities();
			// Every entity gets both lists replaced, null when it has no flagged attributes, so
			// flags removed in the database are cleared too.
			for(int i = 0; i < all.length; i++)
			{
				AppOID oid = all[i].getID();
				Vector req1 = (Vector)entity_hash_field.get(oid);
				Vector req2 = (Vector)entity_req_attrv_field.get(oid);
				all[i].setRequiredFields(req1);
				all[i].setShowRelatedDataInLookup(req2);
			}
		}

  public static AppHashTable loadStatusDefinitions() {

    // Status attribute id to the list of its value ids, in recordset order since no sort is set.
    // Example: rows (A, 1), (A, 2), (B, 7) give A to [1, 2] and B to [7].
    AppHashTable statusDefMap =  new AppHashTable();

    AppAttributeSelection attributeSelection = new AppAttributeSelection();
    attributeSelection.putValue(231631L);
    attributeSelection.putValue(231633L);

    AppQuery query = new AppQuery();
    query.setSelectQuery(new AppOID(231626L), attributeSelection, null);

    AppRecordset rs = AppQueryManager.execute(query);

    AppField[] fields = rs.getFields();
    AppField f_key_id_ref    = fields[0]; // key = status attribute id
    AppField f_value_id       = fields[1]; // values = status value ids

    while (!rs.getEOF())   {

    	AppOID oid = new AppOID(f_key_id_ref.getLong());
    	if(statusDefMap.containsKey(oid))
    	{
    		AppLongList list = ((AppLongList)statusDefMap.get(oid));
    		list.addItem(f_value_id.getLong());
    	}
    	else
    	{
    		AppLongList list = new AppLongList();
    		list.addItem(f_value_id.getLong());
    		statusDefMap.put(oid, list);
    	}

    	rs.moveNext();
    }

    rs.release();
    return statusDefMap;
  }

  public static AppHashTable loadCategoryDefinitions() {

    // Category id to its attribute ids: its own first, followed by those inherited from all
    // ancestor categories.
    AppHashTable categoryDefMap =  new AppHashTable();

    AppQuery query = new AppQuery();
    AppAttributeSelection attributeSelection      = new AppAttributeSelection();
    attributeSelection.putValue(21L);
    attributeSelection.putValue(281480895856641L);
    query.setSelectQuery(new AppOID(553451521L), attributeSelection,null);
    AppRecordset recordset = AppQueryManager.execute(query);
    recordset.setSort(new int[] { 0 });
    AppField[] fields                 = recordset.getFields();
    AppField fid                    = fields[0];
    AppField supercategory          = fields[1];

    AppHashTable table = new AppHashTable();

    while (!recordset.getEOF())
    {
      AppOID fidOID = new AppOID(fid.getLong());
      AppOID superCategoryID = new AppOID(supercategory.getLong());
      // A parent id of 0 is stored as no parent by Category.
      table.put(fidOID, new Category(fidOID,superCategoryID));
      recordset.moveNext();
    }
    recordset.release();

    // based on category set for the attribute
    attributeSelection = new AppAttributeSelection();
    attributeSelection.putValue(68431L);
    attributeSelection.putValue(68433L);
    query.setSelectQuery(new AppOID(68424L), attributeSelection, null);
    recordset = AppQueryManager.execute(query);
    recordset.setSort(new int[] { 0 });
    fields = recordset.getFields();

    AppField categoryRef  = fields[0];
    AppField attrRef = fields[1];

    while (!recordset.getEOF())
    {
      // A row whose category id is not in the table raises NullPointerException and is skipped;
      // moveNext runs in both branches so the loop always advances.
      try
      {
        AppOID categoryID = new AppOID(categoryRef.getLong());
        long value = attrRef.getLong();

        ((Category)table.get(categoryID)).attributes.addItem( value);
        recordset.moveNext();
      }
      catch(NullPointerException nEx)
      {
        //orphaned category
        recordset.moveNext();
      }
    }

    recordset.release();

    // Merging walks up the parent chain, so each category must find its parent in the table.
    // Example: C2 with parent C1, C1 holding 10 and C2 holding 20 and 10: C2 ends with [20, 10],
    // the duplicate 10 not added again.
    Enumeration val = table.elements();

    while (val.hasMoreElements())
    {
      Category cat = (Category) val.nextElement();
      cat.merge(table);
      categoryDefMap.put(cat.id, cat.attributes);
    }

    return categoryDefMap;
  }

  /**
   * Category node for loadCategoryDefinitions: id, optional parent, attribute ids, and a flag so
   * that inherited attributes are merged only once per category.
   */
  private final static class Category
  {
      AppOID id;
      AppOID parent;
      AppLongList attributes = new AppLongList();
      boolean  merged = false;

      Category(AppOID oid, AppOID parent)
      {
          this.id     = oid;
          long parentOID = parent.longValue();
          // A parent id of 0 marks a root category.
          this.parent = (parentOID == 0)? null: parent;
      }

      // adds the attributes of all parent categories
      void merge(AppHashTable table)
      {
          // After the first merge the flag makes later calls return at once, so a parent shared by
          // many children is merged only once.
          if( !merged )
          {
              if( parent != null )
              {
                  Category parentCat = (Category)table.get(parent);
                  // The parent is merged first, so its list already includes its own ancestors'
                  // attributes when copied here.
                  parentCat.merge( table );
                  int rsCount = parentCat.attributes.getSize();
                  for( int i = 0; i < rsCount; i++ )
                  {
                      long inheritedID = parentCat.attributes.getItem(i);
                      // Inherited ids are appended after the category's own ids and only when not
                      // yet present.
                      if(!attributes.containsItem(inheritedID))
                          attributes.addItem( inheritedID );
                  }
              }
              merged = true;
          }
      }

  }


}
