/*
 * Rebuilds the per-item analyzed data that the configured reports draw on, either as a batch or
 * for a single saved item. For a batch, calculateReports goes through every configured item type
 * and asks the database for the IDs of the items to refresh. For each item,
 * createAnalyzedDataRecords clears its analyzed data, loads its history lines and lets every
 * active report recompute from them. After a run with no error, the run's start time is saved as a
 * general setting. main reads that saved value back on the next batch run, so only later changes
 * are refreshed unless a full refresh is requested.
 */
package com.hp.itsm.srv.reports;

import com.hp.ifc.da.AppQueryManager;
import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAwtMessageBox;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.itsm.srv.reports.ps.IReportingManager;

/**
 * The server-side implementation of IReportingManager, which SReportingManager exposes by name and
 * reflection to calls arriving through PReportingManager.
 */
public class ReportingManager implements IReportingManager  
{
    //*********************************************************************
    //** Variables
    //*********************************************************************
    
    public static final String REVISION = "$Revision: 9 $";

    //*********************************************************************
    //** Public Methods
    //*********************************************************************    
    
    /**
     * Create analyzed data for all not actual items 
     * of configured reports. If n is != null, then rebuild all which were
     * inserted/modified after n. 
     * When the refresh finishes without an error, the start time of the run
     * is stored in the GeneralSettings.
     * 
     * @param n perform refresh for all items inserted/modified after n, if null then refresh all 
     */
    public void calculateReports(Double n)
    {  
        // Every Throwable is logged and then rethrown, so a remote caller sees the failure when
        // the refresh failed part way.
        try
        {
            // The settings singleton is read once for the whole run, so the list of item types is
            // fixed when the loop starts.
            ReportingSettings rs = ReportingSettings.getSingleton();

            // The current UTC time is taken before any item is processed, so the value saved at
            // the end marks when the run began rather than when it finished.
            double d = AppTimeZone.getCurrentUTC().toDouble();

            AppOID[] itemTypes = rs.getItemTypes();
            for (int ii=0 ; ii< itemTypes.length ; ii++)
            {
                AppOID anItemType = itemTypes[ii];
                // Returns null rather than an empty array when the query finds no rows, hence the
                // null check below.
                AppOID[] oids = getNotActualItems(anItemType, n);
                if (oids != null)
                {
                    for (int nn=0 ; nn< oids.length ; nn++)
                    {
                        createAnalyzedDataRecords(anItemType, oids[nn]);
                    }
                }
            }
            
            // This is reached only when every item type was processed without a Throwable; main
            // reads the same setting key to choose where the next incremental run starts.
            AppGeneralSettings.saveDoubleSetting(AppWorkflowManager.getSystemSession(), 281483292377090L, d);
        }
        catch(Throwable t)
        {
            AppLog.log("System",t); //$NON-NLS-1$
            AppDebug.println(t);
            t.printStackTrace();
            throw new RuntimeException(t);
        }
    }
    
    /**
     * If parameters are changed -> see also PReportingManager + SReportingManager 
     */
    public void calculateReportsForItem(AppOID itemType, AppOID itemPrimaryKey, 
                                        AppOID oldValueAttribute2, AppOID newValueAttribute2, 
                                        AppOID oldValueAttribute4, AppOID newValueAttribute4, 
                                        AppOID oldValueAttribute6, AppOID newValueAttribute6, 
                                        Double oldTimeStamp, Double newTimeStamp, 
                                        long flags, String owner)
    {
        // check if we deal with reports for this itemType
        if ( ReportingSettings.getItemSetting(itemType) == null || !ReportingSettings.getItemSetting(itemType).isActive()) return;
        // Per-save refresh can be switched off as a whole, leaving the work to the batch run.
        if ( !ReportingSettings.getSingleton().onSaveRefreshEnabled() ) return;
        
        // With no active reports there is nothing to recompute, so the item's existing analyzed
        // data is left untouched rather than removed.
        if((ReportingSettings.getSingleton().getActiveReports()==null) 
                || (ReportingSettings.getSingleton().getActiveReports().length <= 0))
            return;

        // do we need to recalculate the report?
        if ( itemPrimaryKey == null )
            return;

        // Only the three attribute pairs decide whether to recompute; the timestamps, flags and
        // owner arguments are not read here. AppUtilities.equals is used for the comparison, so an
        // old value of null and a new value of X counts as a change.
        if (!AppUtilities.equals(oldValueAttribute2, newValueAttribute2) ||
            !AppUtilities.equals(oldValueAttribute4, newValueAttribute4) ||
            !AppUtilities.equals(oldValueAttribute6, newValueAttribute6))
        {
            createAnalyzedDataRecords(itemType, itemPrimaryKey);
        }
    }

    /**
     * The item's analyzed data is removed first, then its history lines are loaded once and handed
     * to each active report in array order.
     */
    private void createAnalyzedDataRecords(AppOID itemType, AppOID itemPrimaryKey)
    {
        ReportingSettings rs = ReportingSettings.getSingleton();

        AnalyzedData.removeDataForID(itemType, itemPrimaryKey);
        HistoryLineData hld = HistoryLineData.getHistoryLines(itemType, itemPrimaryKey);
        for (int ii=0 ; ii<rs.getActiveReports().length ; ii++)
        {
            rs.getActiveReports()[ii].calculateForItem( itemType, hld );
        }        
    }

    /**
     * Builds a select on the given item type that returns one long ID per row. Without n, the
     * query has no criteria and every item of the type is returned. With n, two criteria are
     * added, each comparing a two-step attribute path against n with operator 4.
     */
    private static AppOID[] getNotActualItems(AppOID itemTypeId, Double n)
    {
        AppQuery query = new AppQuery();
        AppWhere where = new AppWhere();
        // Query restriction is disabled for this select, as it is for the batch refresh it serves.
        query.setUseQueryRestriction(false);
        
        if (n != null)
        {
            AppCriterium crit = null;
            crit = new AppCriterium(new AppOID[] {new AppOID(555679750L),
                                                  new AppOID(555024389L)},n); 
            crit.setCriteriumOperator(4);
            where.putValue(2,crit);            

            crit = new AppCriterium(new AppOID[] {new AppOID(555679750L),
                                                  new AppOID(555024388L)},n);
            crit.setCriteriumOperator(4);
            where.putValue(2,crit);            
        }

        query.setSelectQuery(itemTypeId, new AppAttributeSelection(21L), where);

        AppRecordset recordset = AppQueryManager.execute(query);
        // A null recordset and an empty one are both treated as "nothing to refresh" and give
        // null.
        if ( recordset != null && recordset.getRecordCount() > 0 )
        {
            AppField field = recordset.getField(0);
            // The loop reads through the same field object after each moveNext, so it relies on
            // the field reflecting the current record. Starting at the first record is therefore
            // required.
            recordset.moveFirst();

            AppOID[] returnValue = new AppOID[recordset.getRecordCount()];
            for(int i = 0; i < recordset.getRecordCount(); i++)
            {
                returnValue[i] = new AppOID(field.getLong());
                recordset.moveNext();
            }
            return returnValue;
        }
        
        return null;
    }    
    

    /**
     * The command-line batch entry point. It parses options first, starts the client and a
     * workflow action, and decides between an incremental and a full refresh. It then runs
     * calculateReports through the interface proxy and logs the outcome.
     */
    public static void main(String[] arguments)
    {
        try
        {
            // check for arguments
            boolean fullRefresh = false;
            for (int ii=0 ; ii<arguments.length ; ii++)
            {
                // Options are compared in lower case, so "/HELP" and "/AllItems" are accepted too.
                String argument = arguments[ii].toLowerCase();
                
                if ( ((argument.equals("-h")) || 
                      (argument.equals("-help")) || 
                      (argument.equals("--help")) || 
                      (argument.equals("/h")) || 
                      (argument.equals("/?")) ) )
                {
                    StringBuffer usage = new StringBuffer();
                    usage.append("Usage: RefreshAnalyzedData [options]\n\n");
                    usage.append("  Refresh all items which are modified/inserted after last batch\n\n");
                    usage.append("Options:\n");
                    usage.append("   /help       displays this help information\n");
                    usage.append("   /allitems   refresh all items (not only inserted/changed items)\n");

                    // The help text is shown in a message box and the process exits with status 0
                    // before any client connection is made.
                    AppAwtMessageBox.show(3, usage.toString());
                    System.exit(0);
                }
                
                // A prefix match is used, so any argument beginning with "/allitems" or
                // "-allitems" selects a full refresh.
                if ( argument.startsWith("/allitems") || argument.startsWith("-allitems"))
                    fullRefresh = true;
            }

            AppSystem.runAsClient(arguments);

            // start an action
            AppWorkflowManager.begin(true, AppApplAccount.getDefaultApplAccount(), 0);

            AppLog.log("System", "Start refresh Analyzed data");
            Double refreshStartDate = null;
            if ( !fullRefresh )
            {
                // A saved value of zero or below is treated as "no earlier run", which gives a
                // null start date and a full refresh. For example, 0.0 becomes null, while a
                // positive value is wrapped and passed on.
                double d = AppGeneralSettings.getValueAsDouble(281483292377090L);
                refreshStartDate = d > 0 ? new Double(d) : null;
            }
            if(refreshStartDate != null)
            {
                AppCalendar cal = new AppCalendar(refreshStartDate.doubleValue());
                AppLog.log("System", "Refresh all items inserted/modified after: " + cal.toString());
            }
            else
            {
                AppLog.log("System", "Refresh all items");
            }

            // The call goes through the proxy obtained from AppORB rather than to a local
            // instance, so the refresh itself runs behind the IReportingManager interface.
            IReportingManager reportMgr = (IReportingManager)AppORB.proxyOf(IReportingManager.class);
            reportMgr.calculateReports(refreshStartDate);

            AppLog.log("System", "Refresh Done");
        
            System.out.println("Refresh Done");
        
        }
        catch(Throwable t)
        {
            // Any failure is only printed and logged here; the finally block still runs.
            System.out.println("Error when calculate analyzed data, see logfile");
            AppLog.log("Error when calculate analyzed data",t);
        }
        finally
        {
            // The log is flushed and a short pause follows before System.exit, which would
            // otherwise end the process at once. Both success and failure reach this block.
            AppLog.flush();
            try
            {
                Thread.sleep(100);
            }
            catch(Exception e)
            {}

            System.exit(1);
        }        
    }
}
