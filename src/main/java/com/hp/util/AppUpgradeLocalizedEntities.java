package com.hp.util;

import com.hp.idk.rep.ApplicationTextStatus;
import com.hp.ifc.bus.AppSequencer;
import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.da.AppTransContext;
import com.hp.ifc.install.ui.AppLabelLabel;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.db.AppDataMappingModel;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppAttributeValues;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppQueryResultUtil;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;

import java.io.IOException;
import java.util.Vector;

/**
 * This class initializes the data for handling the localization of the entities
 * and the other articles.
 */
public class AppUpgradeLocalizedEntities
{
    /** $Revision: 8 $ */
    public static final String REVISION = "$Revision: 8 $";

    public static boolean go(String log)
    {
        // Runs without a progress label.
        return go(log, null);
    }

    /**
     * @param log name of the log file
     * @param progressLabel optional label that shows the entity being processed
     */
    public static boolean go(String log, AppLabelLabel progressLabel)
    {
        // Starts true and is cleared by a log file failure or by any error in the main block. A
        // log file failure does not stop the copy itself.
        boolean bOK = true;
        try
        {
            AppLog.setLogFile(log);
        }
        catch(IOException e)
        {
            AppLog.log(e);
            bOK = false;
        }
        AppRecordset rs = null;
        try
        {
            AppSession session = AppWorkflowManager.getSystemSession();
            if(!session.getHostName().equals(AppWorkflowManager.getSystemSession().getHostName()))
            {
                String error = "This class can only be called from the server";
                AppLog.log("System", error);
                throw new AppException(error);
            }
            AppDataMappingModel.initialize();

            /*
             * Initialize an entity home for the application text values.
             */
            AppEntityHome homeAppText = session.getEntityHome(204L);
            /*
             * Initialize a where clause to find those application texts that
             * are not of the default language.
             */
            AppWhere where = new AppWhere();
            // With the negator set, this matches every application text whose attribute 21 is not
            // 1033, so the default language is left out of the target locales.
            AppCriterium c = new AppCriterium(21L, new AppOID(1033L));
            c.setNegator(true);
            where.putValue(1, c);
            /*
             * Find all records.
             */
            IAppEntitySet setAppText = homeAppText.find(new AppAttributeSelection(2044L), where);
            /*
             * If there are application texts, we have some work to do.
             */
            if(setAppText != null && setAppText.getIdList() != null && setAppText.getIdList().length > 0)
            {
                int nCounter = 0;
                /*
                 * Get the number of entities that should be copied for each
                 * available locale.
                 */
                AppEntityInfo[] entities = AppObjectModel.getAllEntities();
                for(int k = 0; k < entities.length; k++)
                {
                    // This filter must match the one in the processing loop below, because
                    // nCounter is meant to count exactly the entities processed there.
                    if(entities[k].isLocalized() && !entities[k].isAbstract())
                        nCounter++;
                }
                /*
                 * This is the total number of records that need to be copied.
                 */
                int nEntryCount = nCounter * setAppText.getIdList().length;
                AppOID[] applicationTextIDs = new AppOID[setAppText.getIdList().length];
                int[] nLocales = new int[setAppText.getIdList().length];
                for(int k = 0; k < setAppText.getIdList().length; k++)
                {
                    // The locale comes from attribute 2044 and is cast to Integer. A null or
                    // non-Integer value throws, which ends the whole run through the outer catch.
                    // nLocales and applicationTextIDs are parallel arrays, so index k pairs a
                    // locale with the application text it came from.
                    nLocales[k] = ((Integer)setAppText.open(setAppText.getIdList()[k], false).getValue(2044L)).intValue();
                    applicationTextIDs[k] = setAppText.getIdList()[k];
                }
                /*
                 * This is the place where we store the query to be executed.
                 */
                AppQuery query = new AppQuery();
                AppAttributeValues values = new AppAttributeValues();
                /*
                 * First make sure for every entity that is localizable that all
                 * existing entities are also localized for the existing
                 * available locales.
                 */
                AppOID appTextStatus = ApplicationTextStatus.getStatusNew(session);
                for(int k = 0; k < entities.length; k++)
                {
                    if(entities[k].isLocalized() && !entities[k].isAbstract())
                    {
                        AppLog.log("Upgrade Localized Entities", "Processing entity:" + entities[k].getName());
                        if(progressLabel != null)
                        {
                            progressLabel.setFieldText("Processing entity:" + entities[k].getName());
                        }
                        /*
                         * Get the entity and attribute IDs that specify the
                         * localized data.
                         */
                        AppOID attrIDLocalizedData = entities[k].getAttributeIDLocalizedData();
                        AppEntityInfo localizedEntity = AppObjectModel.getAttributeInfo(attrIDLocalizedData).getEntityToInfo();
                        AppAbstractInfo localizedAttribute = AppObjectModel.getAttributeInfo(attrIDLocalizedData).getReferenceAttribute();
                        /*
                         * Find the reference back from the localized entity to
                         * the parent entity.
                         */
                        AppOID attributeIDReferenceField = null;
                        AppAttributeInfo[] attributes = localizedEntity.getAttributes();
                        for(int l = 0; l < attributes.length; l++)
                        {
                            AppAbstractInfo info = attributes[l].getEntityToInfo();
                            // Takes the first attribute of the localized entity that points to
                            // entity 204, the entity behind homeAppText. If none points there, the
                            // field stays null and null is used as the attribute key of the
                            // reference value.
                            if(info != null && info.getID().equals(new Long(204)))
                            {
                                attributeIDReferenceField = attributes[l].getID();
                                break;
                            }
                        }
                        AppAttributeSelection asel = new AppAttributeSelection(entities[k].getPrimaryKeyID());
                        asel.putValue(entities[k].getDefaultShowAttributeID());
                        /*
                         * Aquire a list of records.
                         */
                        query.setSelectQuery(entities[k].getID(), asel, null);
                        // Records in the default locale are the source. Each target locale gets a
                        // copy of every default record it lacks.
                        int nDefaultLocale = 1033;
                        query.setLocale(nDefaultLocale);
                        // rs is reassigned for every entity. The finally block releases only the
                        // recordset held at the end.
                        rs = AppQueryManager.execute(query);
                        /*
                         * Make a list of records for each locale that exists.
                         */
                        for(int l = 0; l < nLocales.length; l++)
                        {
                            /*
                             * Create one transaction for each locale.
                             */
                            AppTransContext ctx = AppTransContext.getContext();
                            // Set only after an insert succeeds. A locale with no successful
                            // insert is rolled back rather than committed empty.
                            boolean bDoCommit = false;
                            /*
                             * Get a list of records for the localized
                             * languages.
                             */
                            if(rs.getRecordCount() > 0)
                            {
                                AppQuery q = new AppQuery();
                                q.setSelectQuery(entities[k].getID(), asel, null);
                                q.setLocale(nLocales[l]);
                                AppRecordset rsLocalized = AppQueryManager.execute(q);
                                /*
                                 * First create a list of entities that are
                                 * already localized to know which records are
                                 * missing.
                                 */
                                Vector listOfEntities = new Vector();
                                if(rsLocalized.getRecordCount() > 0)
                                {
                                    rsLocalized.moveFirst();
                                    while(!rsLocalized.getEOF())
                                    {
                                        AppMap instanceMap = AppQueryResultUtil.toAttributeValues(rsLocalized, asel);
                                        listOfEntities.addElement(instanceMap.getValue(entities[k].getPrimaryKeyID()));
                                        rsLocalized.moveNext();
                                    }
                                }
                                /*
                                 * Make sure that these entities are all
                                 * existing also for the current language.
                                 */
                                rs.moveFirst();
                                while(!rs.getEOF())
                                {
                                    AppMap instanceMap = AppQueryResultUtil.toAttributeValues(rs, asel);
                                    // The Vector lookup uses equals on the primary key values. The
                                    // keys from both recordsets must therefore be of the same type
                                    // to match.
                                    if(!listOfEntities.contains(instanceMap.getValue(entities[k].getPrimaryKeyID())))
                                    {
                                        /*
                                         * There was no record in the list of
                                         * existing entities.
                                         */
                                        values.clear();
                                        // Index l selects both the locale queried above and the
                                        // application text the new row is attached to. This keeps
                                        // each copied row tied to the language it was created for.
                                        values.setValue(attributeIDReferenceField, applicationTextIDs[l]);
                                        AppOID attrIDDefaultShowAttribute = localizedEntity.getDefaultShowAttributeID();
                                        // Every inserted row gets a freshly created OID, so
                                        // running the upgrade again adds no duplicates only
                                        // because existing rows are skipped by the check above.
                                        values.setValue(localizedEntity.getPrimaryKeyID(), AppOIDFactory.create());
                                        // Links the localized row back to the parent record
                                        // through the reference attribute of the localized data
                                        // attribute.
                                        values.setValue(localizedAttribute.getID(), instanceMap.getValue(entities[k].getPrimaryKeyID()));
                                        values.setValue(attrIDDefaultShowAttribute, instanceMap.getValue(entities[k].getDefaultShowAttributeID()));
                                        values.setValue(555024388L, new Double(new AppCalendar().toDouble()));
                                        values.setValue(645332993L, session.getAccountID());
                                        values.setValue(281478485114983L, appTextStatus);
                                        // The shared query object is reused for inserts. This is
                                        // safe here only because its select result was already
                                        // fetched into rs.
                                        query.setInsertQuery(localizedEntity.getID(), values);
                                        try
                                        {
                                            // A failed insert is logged and skipped. The other
                                            // rows of this locale are still inserted and committed
                                            // if at least one succeeded.
                                            AppQueryManager.execute(query, ctx);
                                            bDoCommit = true;
                                            if(localizedEntity.trackVersion())
                                            {
                                                // The version update runs in the same transaction
                                                // context, so it is committed or rolled back
                                                // together with the inserts of this locale.
                                                AppSequencer.updateVersion(ctx, localizedEntity.getID().longValue());
                                            }
                                        }
                                        catch(Throwable e)
                                        {
                                            // Logs the failed insert query together with its error
                                            // text.
                                            AppLog.log("While copying records the following error occured: " + e.getLocalizedMessage() + " for the next query: " + query.toStringEx(), e);
                                        }
                                    }
                                    rs.moveNext();
                                }
                            }
                            /*
                             * Commit the inserted records of this locale, or
                             * roll back if nothing was inserted.
                             */
                            if(bDoCommit)
                                ctx.commit();
                            else
                                ctx.rollback();
                        }
                    }
                }
            }
        }
        catch(Throwable e)
        {
            // Any other error stops the remaining entities and locales. Locales already committed
            // stay in the database.
            AppLog.log("Error copying new application texts ", e);
            bOK = false;
        }
        finally
        {
            // Releases the recordset held when the run ends.
            if(rs != null)
                rs.release();
        }
        // True only if the log file was set and no error escaped the main block. Inserts skipped
        // inside the locale loop do not change this result.
        return bOK;
    }

    public static void main(String[] args)
    {
        // Writes the log to logUpgradeEntities.txt without a progress label and ignores the
        // result.
        go("logUpgradeEntities.txt");
    }
}
