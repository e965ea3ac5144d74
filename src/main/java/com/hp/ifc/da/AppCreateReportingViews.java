package com.hp.ifc.da;

import com.hp.ifc.da.ps.IAppCreateReportingViews;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppQueryActionEnum;
import com.hp.ifc.util.marshal.AppWhere;

/**
 * Creates the reporting views: for every entity that is not abstract the view is dropped (if
 * it exists) and created again with the attributes of the entity.
 */
public class AppCreateReportingViews implements IAppCreateReportingViews
{
    public AppCreateReportingViews()
    {
    }

    public void createReportingViews(int locale, AppOID timeZone, boolean useLanguageIdInViewName,
            boolean useLocalizedViewName, boolean useLocalizedColumnName)
    {
        AppEntityInfo[] entities = AppObjectModel.getAllEntities();
        for (int i = 0; i < entities.length; i++)
        {
            // Abstract entities get no view.
            if (entities[i].isAbstract())
                continue;
            AppOID entity = entities[i].getID();
            try
            {
                // Dropping first lets this run again on a database that already has the views. A
                // failed drop is taken as a missing view and ignored.
                AppQuery drop = query(AppQueryActionEnum.DROPVIEW, entity, locale, timeZone, useLanguageIdInViewName, useLocalizedViewName, useLocalizedColumnName);
                AppQueryManager.execute(drop);
            }
            catch (RuntimeException e)
            {
                // the view did not exist yet
            }
            try
            {
                AppQuery create = query(AppQueryActionEnum.CREATEVIEW, entity, locale, timeZone, useLanguageIdInViewName, useLocalizedViewName, useLocalizedColumnName);
                AppQueryManager.execute(create);
            }
            catch (RuntimeException e)
            {
                // The failure is only logged and the loop goes on, so one entity's failure does
                // not stop the views of the others. The caller is not told.
                AppLog.log("Data Access", "Cannot create the view of entity " + entity + ": " + e.getMessage());
            }
        }
    }

    private static AppQuery query(int action, AppOID entity, int locale, AppOID timeZone,
            boolean useLanguageIdInViewName, boolean useLocalizedViewName, boolean useLocalizedColumnName)
    {
        AppQuery q = new AppQuery();
        // The empty attribute selection and empty where give a query over the whole entity.
        q.setSelectQuery(entity, new AppAttributeSelection(), new AppWhere());
        q.setAction(action);
        q.setLocale(locale);
        q.setTimeZone(timeZone);
        q.setUseLanguageIdInViewName(useLanguageIdInViewName);
        q.setUseLocalizedViewName(useLocalizedViewName);
        q.setUseLocalizedColumnName(useLocalizedColumnName);
        q.setLocalizedLabels(useLocalizedColumnName);
        // The view is built without the query restriction.
        q.setUseQueryRestriction(false);
        return q;
    }

public static final String REVISION = "$Revision: 1 $";
}
