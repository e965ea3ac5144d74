package com.hp.ifc.da.ps;

import com.hp.ifc.types.AppOID;

/**
 * Creates the reporting views of the database (one view per entity), on the server.
 */
public interface IAppCreateReportingViews {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Drops and creates the views of all entities.
     * @param locale the language of the labels
     * @param timeZone the time zone the dates of the views are converted to, null for none
     * @param useLanguageIdInViewName whether a view name holds the language id
     * @param useLocalizedViewName whether a view is named by the entity text
     * @param useLocalizedColumnName whether the columns are named by the attribute texts
     */
    void createReportingViews(int locale, AppOID timeZone, boolean useLanguageIdInViewName,
            boolean useLocalizedViewName, boolean useLocalizedColumnName);
}
