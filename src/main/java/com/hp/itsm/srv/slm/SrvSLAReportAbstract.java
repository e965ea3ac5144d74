package com.hp.itsm.srv.slm;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Base of the SLA report calculations: runs one metric over an evaluation period. The service
 * calls and incidents of the period are handed to the template methods of the report, which
 * fill the overall result and one result per receiving organization; each result is completed
 * by beforeSave and then stored.
 */
public abstract class SrvSLAReportAbstract
{
    public static final String REVISION = "$Revision: 1 $";

    private SrvSLAReportMetric metric;
    private double evaluationStart;
    private double evaluationEnd;

    /** results per organization (AppOID to SrvSLAReportResult) */
    private final Hashtable organizationResults = new Hashtable();

    /**
     * Calculates the report of the metric for the period and stores its results.
     *
     * @param servicecalls the service calls of the period, or null when they are not included
     * @param incidents the incidents of the period, or null when they are not included
     */
    public void calculate(SrvSLAReportMetric metric, double evaluationStart, double evaluationEnd,
                          IAppEntitySet servicecalls, IAppEntitySet incidents)
    {
        this.metric = metric;
        this.evaluationStart = evaluationStart;
        this.evaluationEnd = evaluationEnd;
        // Cleared on every run so that results from an earlier call on this instance are not saved
        // again.
        organizationResults.clear();
        log("Metric: " + metric);

        // The overall result is built with true as the last argument; organization results are
        // built with false.
        SrvSLAReportResult overall = new SrvSLAReportResult(metric.getSLA(), metric.getID(), null, null, true);
        // A null set, or a metric that excludes the type, skips that type; the overall result is
        // saved anyway.
        if (servicecalls != null && metric.includeServicecalls())
        {
            calculateServicecall(servicecalls, overall);
        }
        if (incidents != null && metric.includeIncidents())
        {
            calculateIncident(incidents, overall);
        }
        // The overall result is completed and saved before any organization result.
        beforeSave(overall);
        overall.save();

        // Hashtable enumeration has no fixed order, so organization results are saved in no
        // particular order.
        Enumeration en = organizationResults.elements();
        while (en.hasMoreElements())
        {
            SrvSLAReportResult result = (SrvSLAReportResult) en.nextElement();
            beforeSave(result);
            result.save();
        }
    }

    protected abstract void calculateServicecall(IAppEntitySet servicecalls, SrvSLAReportResult organizationResult);

    protected abstract void calculateIncident(IAppEntitySet incidents, SrvSLAReportResult organizationResult);

    /**
     * Completes a result before it is stored.
     */
    protected abstract void beforeSave(SrvSLAReportResult organizationResult);

    protected SrvSLAReportMetric getMetric()
    {
        return metric;
    }

    protected double getEvaluationStart()
    {
        return evaluationStart;
    }

    protected double getEvaluationEnd()
    {
        return evaluationEnd;
    }

    /**
     * @return the result of the receiving organization, created on first use
     */
    protected SrvSLAReportResult getOrganizationResult(AppOID organization)
    {
        // The organization must not be null, because Hashtable rejects null keys. Each
        // organization gets exactly one result per run.
        SrvSLAReportResult result = (SrvSLAReportResult) organizationResults.get(organization);
        if (result == null)
        {
            result = new SrvSLAReportResult(metric.getSLA(), metric.getID(), null, null, false);
            result.setOrganization(organization);
            organizationResults.put(organization, result);
        }
        return result;
    }

    protected void log(String message)
    {
        AppLog.log("SLA report", message);
    }
}
