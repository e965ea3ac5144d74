/*
 * Computes the availability service-level report. For each service call and incident, it decides
 * whether the item is a failure by comparing its impact ordering with the metric's threshold. Each
 * failure is recorded as an outage event from its date in to its date out, both in the overall
 * result and, if enabled, in per-organization results. beforeSave then turns each result's events
 * into availability and MTBF figures. These cover either the whole evaluation period or only the
 * service level's support intervals, converted to UTC for the organization's time zone. The
 * supportDateIntervals field caches the intervals fetched from the service level across calls.
 */
package com.hp.itsm.srv.slm;

import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppCalendar;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

public class SrvSLAReportAvailability extends  SrvSLAReportAbstract
{
    //*********************************************************************
    //** Variables
    //*********************************************************************
    
    private Double[][] supportDateIntervals;

    //*********************************************************************
    //** Constructor
    //*********************************************************************
    
    public SrvSLAReportAvailability()
    {
    }
    

    //*********************************************************************
    //** Protected Methods (Template methods)
    //*********************************************************************

    protected void calculateServicecall(IAppEntitySet servicecalls, SrvSLAReportResult organizationResult)
    {
        // The overall call count grows by the whole set at once, while the per-customer counts
        // below grow one call at a time.
        organizationResult.increaseNumberOfCalls(servicecalls.getEntityCount());
        
        AppOID[] oids = servicecalls.getIdList();
        for (int ii=0 ; ii<oids.length ; ii++)
        {
            AppOID oid = oids[ii];

            // count impact failures relating to "Availability" criteria
            boolean isFailure = (getImpactOrdering(servicecalls, oid) >= getMetric().getFailureImpactServicecall());

            // Date in is read through a two-step attribute path; date out is read directly.
            Double dateIn = (Double)servicecalls.getAttributeValue(oid, new AppOID[] {new AppOID(555679750L),new AppOID(555024388L)});  
            Double dateOut = (Double)servicecalls.getAttributeValue(oid, 556335112L);
            // An event that has not ended is treated as lasting until the end of the evaluation
            // period.
            if (dateOut == null)
                dateOut = getEvaluationEnd();

            // fill the result object of the requesting customer
            if (getMetric().evaluateForEachCustomer())
            {            
                // A service call counts only for its own organization; calls with no organization
                // reach only the overall result.
                AppOID orgId = (AppOID)servicecalls.getAttributeValue(oid, 70378L);
                if ( orgId != null)
                {
                    // get the SrvSLAReportResult object for the customer (orgId is not null here)
                    SrvSLAReportResult result = getOrganizationResult(orgId);

                    // Every call of the customer is counted, but only failures add an outage and
                    // an event.
                    result.increaseNumberOfCalls(1);
    
                    if (isFailure)
                    {
                        result.addNegativeIndicationServiceCall(oid);
                        result.increaseNumberOfCallsWithOutage();
                        result.addSupportedEvent(oid,dateIn,dateOut);
                    }
                }
            }

            // the overall result is calculated always
            if (isFailure)
            {
                organizationResult.addNegativeIndicationServiceCall(oid);
                organizationResult.increaseNumberOfCallsWithOutage();
                organizationResult.addSupportedEvent(oid,dateIn,dateOut);
            }            
        }
    }


    /**
     * Follows the same steps as calculateServicecall, with one difference: each incident is
     * counted and recorded for every receiving organization of the metric, not for a single
     * organization read from the item.
     */
    protected void calculateIncident(IAppEntitySet incidents, SrvSLAReportResult organizationResult)
    {
        organizationResult.increaseNumberOfCalls(incidents.getEntityCount());
        
        AppOID[] oids = incidents.getIdList();
        for (int ii=0 ; ii<oids.length ; ii++)
        {
            AppOID oid = oids[ii];

            // count impact failures relating to "Availability" criteria
            boolean isFailure = (getImpactOrdering(incidents, oid) >= getMetric().getFailureImpactIncident());

            Double dateIn = (Double)incidents.getAttributeValue(oid, new AppOID[] {new AppOID(555679750L),new AppOID(555024388L)});  
            Double dateOut = (Double)incidents.getAttributeValue(oid, 556335112L);
            if (dateOut == null)
                dateOut = getEvaluationEnd();

            // fill the result objects of all receiving organizations
            if (getMetric().evaluateForEachCustomer())
            {            
                // get the target organizations 
                AppOID[] customers = getMetric().getReceivingOrganizations();
                
                // fill receiving organizations
                for (int cc=0 ; cc<customers.length ; cc++)
                {
                    // With evaluation per customer, an incident adds one call, and if it is a
                    // failure one outage and one event, to each of these organizations.
                    AppOID orgId = customers[cc];            

                    // get the SrvSLAReportResult object for the receiving organization
                    SrvSLAReportResult result = getOrganizationResult(orgId);
    
                    result.increaseNumberOfCalls(1);
    
                    if (isFailure)
                    {
                        result.addNegativeIndicationIncident(oid);
                        result.increaseNumberOfCallsWithOutage();
                        result.addSupportedEvent(oid,dateIn,dateOut);
                    }
                }
            }

            // the overall result is calculated always
            if (isFailure)
            {
                organizationResult.addNegativeIndicationIncident(oid);
                organizationResult.increaseNumberOfCallsWithOutage();
                organizationResult.addSupportedEvent(oid,dateIn,dateOut);
            }
        }
    }


    //*********************************************************************
    //** Private Methods
    //*********************************************************************

    private int getImpactOrdering(IAppEntitySet setIncidents, AppOID incidentOid)
    {
        // A missing impact gives ordering 0. Such an item is a failure only if the metric's
        // threshold is 0 or less.
        Integer impactRef = (Integer)setIncidents.getAttributeValue(incidentOid, new AppOID[] {new AppOID(281478611337217L), new AppOID(2918711390L)});
        return (impactRef == null) ? 0 : impactRef.intValue();
    }

    /**
     * Runs per result object before it is saved. It chooses the calendar-hours or support-hours
     * calculation from the metric.
     */
    protected void beforeSave(SrvSLAReportResult organizationResult)
    {
        String orgName = "";
        if (organizationResult.getOrganization() != null)
        {
            orgName = "" + organizationResult.getOrganization().longValue();
        }
        log("Organization: " + orgName);

        if (getMetric().calendarHours())
        {
            calculateAvailabilityCalendarHours(organizationResult);
        }
        else
        {
            calculateAvailabilitySupportHours(organizationResult);
        }
    }

    /**
     * calculates availability and MTBF over the whole evaluation period
     */
    private void calculateAvailabilityCalendarHours(SrvSLAReportResult organizationResult)
    {
        // calculate the availability
        
        double durationInTime = 0.0;
        double durationAvailability = 0.0;
        int countMtbf = 0;
        // The walk treats events in array order and uses startEvaluation as the latest end seen so
        // far, so overlapping events are not subtracted twice. Up time before the first event
        // counts toward availability but not toward MTBF. Up time after the last event is added
        // after the loop, again only for availability. For example, a period 0..10 with events
        // [2,3] and [5,6] gives durationInTime 2+2+4=8 of 10, MTBF duration 2 and count 1.
        double overallDuration = getEvaluationEnd() - getEvaluationStart();

        SrvSLAReportResult.SupportedEventData[] events = organizationResult.getSupportedEventData();
        
        if ((events!=null)&&(events.length > 0))
        {
            double startEvaluation = getEvaluationStart();
            boolean supportedEventFound = false;
            
            for (int ii=0 ; ii<events.length ; ii++)
            {
                SrvSLAReportResult.SupportedEventData event = events[ii];
                
                double duration = event.startDate - startEvaluation;
                
                if (duration > 0.0)
                {
                    if (supportedEventFound) // dont consider time before first supported event
                    {
                        durationAvailability += duration;
                        countMtbf ++;
                    }
                    durationInTime += duration;
                }

                // An event that ends before the current position neither moves it nor marks an
                // event as found.
                if (event.endDate > startEvaluation)
                {
                    startEvaluation = event.endDate;
                    supportedEventFound = true;
                }
            }

            if (getEvaluationEnd() > startEvaluation)
            {
                durationInTime += getEvaluationEnd() - startEvaluation;
            }
        }
        else
        {
            // no supported events -> service was available all time
            durationInTime = overallDuration;
        }
        
        
        // put values to organizationResult
        
        organizationResult.setAvailability(durationInTime,overallDuration,getMetric().getMinimumAvailability());
        organizationResult.setMTBF(durationAvailability,countMtbf,getMetric().getMinimumMTBF());
        
        log("Duration availability: " + durationInTime + ", total availability: " + overallDuration);
        log("Duration mtbf: " + durationAvailability + ", count mtbf: " + countMtbf);
    }

    /**
     * calculates availability and MTBF within the support hours of the service level
     */
    private void calculateAvailabilitySupportHours(SrvSLAReportResult organizationResult)
    {
        // calculate the availability
        
        double durationInTime = 0.0;
        // Works like the calendar version but counts only time inside support intervals.
        // currentEvent is shared across intervals, so each event is handled in the first interval
        // that ends after the event starts. Because start only ever grows, an event running past
        // an interval's end also hides the start of the next interval. When no intervals are
        // found, which includes a null time zone, every total stays 0.
        double totalAvailability = 0.0;
        double durationToIgnoreFirst = 0.0;
        double durationToIgnoreLast = 0.0;
        int count = 0;

        AppTimeZone timeZone = getMetric().getTimeZone(organizationResult.getOrganization());
        log("Timezone: " + timeZone);
        
        Double[][] dates = getSupportDateIntervals(timeZone);
        if (dates != null)
        {
            Double[] dateIn = dates[0];
            Double[] dateOut = dates[1];

            SrvSLAReportResult.SupportedEventData[] events = organizationResult.getSupportedEventData();
            int currentEvent = 0;
            double start = 0.0;
            
            for (int ii=0 ; ii<dateIn.length ; ii++)
            {
                double supportDateIn = dateIn[ii];
                double supportDateOut = dateOut[ii];
                double availability = 0.0;          // available time within this support interval
                // The denominator of the availability is the summed length of the support
                // intervals, not the whole evaluation period.
                totalAvailability += (supportDateOut - supportDateIn);

                if (supportDateIn > start)
                    start = supportDateIn;

                if ((events!=null)&&(events.length > 0))
                {
                    while ((currentEvent < events.length)&&(events[currentEvent].startDate < supportDateOut))
                    {
                        SrvSLAReportResult.SupportedEventData event = events[currentEvent];
                        log("  service event: " + new AppCalendar(event.startDate).toStringUTC() + " - " + new AppCalendar(event.endDate).toStringUTC());

                        if (events[currentEvent].startDate > start)
                        {
                            availability += (events[currentEvent].startDate - start);
        
                            // For the first event, all up time so far, including earlier
                            // intervals, is set aside so that it does not count toward MTBF.
                            if (currentEvent == 0)
                            {
                                // time before the first event is not considered for the MTBF
                                durationToIgnoreFirst = availability + durationInTime;
                            }
                            else if (events[currentEvent].startDate > supportDateIn)
                            {
                                // Each up gap before an event after the first adds one to the MTBF
                                // count.
                                count ++;
                            }
                        }

                        if (events[currentEvent].endDate > start)
                            start = events[currentEvent].endDate;
                        
                        currentEvent ++;                            
                    }
                }

                if (supportDateOut > start)
                {
                    availability += (supportDateOut - start);

                    // Once all events are used up, the remaining up time in this and later
                    // intervals is also set aside from MTBF. For example, one interval [0,10] with
                    // events [2,3] and [5,6] gives availability 8, first ignore 2, last ignore 4,
                    // MTBF duration 2 and count 1.
                    if ((events!=null)&&(currentEvent == events.length))
                        durationToIgnoreLast += (supportDateOut - start); // time after the last event is not considered for the MTBF
                }
                
                durationInTime += availability;

                // The factor 24 turns the stored values into the hours shown in the log.
                log("From: " + new AppCalendar(supportDateIn).toStringUTC() + " - " + new AppCalendar(supportDateOut).toStringUTC() + ": 100 * " + (24.0 * availability) + " hrs/" + (24.0 * (supportDateOut - supportDateIn)) + " h = " + (100.0 * availability/(supportDateOut - supportDateIn)) + " %");                    
            }            
        }
        
        
        // put values to organizationResult
        
        organizationResult.setAvailability(durationInTime,totalAvailability,getMetric().getMinimumAvailability());
        // MTBF duration is the available time minus the up time before the first event and after
        // the last one.
        organizationResult.setMTBF(durationInTime-durationToIgnoreFirst-durationToIgnoreLast,count,getMetric().getMinimumMTBF());
        
        log("Duration availability: " + (durationInTime * 24) + " h" + ", total availability: " + (totalAvailability * 24) + " h");
        log("First Ignore: " + (durationToIgnoreFirst * 24) + " h" + ", last Ignore: " + (durationToIgnoreLast * 24) + " h");
        log("Duration mtbf: " + (((durationInTime-durationToIgnoreFirst-durationToIgnoreLast) * 24)) + "h, count mtbf: " + count);
    }

    private Double[][] getSupportDateIntervals(AppTimeZone timeZone)
    {
        double dateIn = getEvaluationStart();
        double dateOut = getEvaluationEnd();
        
        // The cache holds the service level's intervals unconverted, so each call converts them
        // again for the time zone it is given.
        if (supportDateIntervals == null)
        {
            // fetch with one day margin on each side, clipped below after time zone conversion
            supportDateIntervals = getMetric().getServiceLevel().getSupportDateIntervals(dateIn-1.0,dateOut+1.0);
        }
        
        // A fresh array is built on each call: each interval is converted from local time to UTC,
        // clipped to the evaluation window, and kept only if it still has positive length. For
        // example, with a window 100..110, an interval converted to 99.5..100.25 is kept as
        // 100..100.25, while 110.2..110.6 clips to 110.2..110 and is dropped.
        if ((supportDateIntervals != null) && (timeZone != null))
        {
            Vector dateInV = new Vector();
            Vector dateOutV = new Vector();
            
            for (int ii=0 ; ii<supportDateIntervals[0].length ; ii++)
            {
                Double di = supportDateIntervals[0][ii];
                Double dt = supportDateIntervals[1][ii];
                
                double supportDateIn = timeZone.LocalToUTC(new AppCalendar(di)).toDouble();
                double supportDateOut = timeZone.LocalToUTC(new AppCalendar(dt)).toDouble();
                
                if (supportDateIn < dateIn)
                    supportDateIn = dateIn;
                if (supportDateOut > dateOut)
                    supportDateOut = dateOut;

                if ( (supportDateOut > dateIn)
                        && (supportDateIn < dateOut)
                        && (supportDateOut > supportDateIn) )
                {
                    dateInV.addElement(new Double(supportDateIn));
                    dateOutV.addElement(new Double(supportDateOut));
                }
            }                        

            // Row 0 holds the interval starts and row 1 the matching ends, both of the same
            // length, which may be 0.
            Double[][] arr = new Double[2][dateInV.size()];

            dateInV.copyInto(arr[0]);
            dateOutV.copyInto(arr[1]);
            
            return arr;
        }

        return null;
    }
}
