/*
 * Creates one new, unsaved result entity for an SLA and metric, stamping it with the current UTC
 * time, availability, downtime and an aggregation flag. While callers walk the reported events,
 * they raise counters and time totals held in memory. They set availability and MTBF directly on
 * the entity and add negative-indication child rows as they go. save() then writes the counts and
 * averages and saves the entity. Supported-event data is kept only in memory and handed back
 * sorted by start date.
 */
package com.hp.itsm.srv.slm;

import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.IAppComparable;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

public class SrvSLAReportResult {
  private final IAppEntity entity;
  private int numberOfCalls = 0;
  private int numberOfCallsWithOutage = 0;
  private int numberOfCallsOverDuration = 0;
  private int numberOfCallsPassedDeadline = 0;
  private double totalPickupTime = 0.0;
  private int countPickupTime = 0;
  private double totalSolutionTime = 0.0;
  private int countSolutionTime = 0;
  private final Vector supportedEventData = new Vector();

  public SrvSLAReportResult(AppOID slaId, AppOID metricId, Double availability,
                            Double downtime, boolean isAggregation) {
    AppEntityHome home = AppWorkflowManager.getSystemSession()
        .getEntityHome(281479084966362L);
    AppAttributeSelection sel = new AppAttributeSelection();
    // incident and service call of the negative indications
    AppAttributeSelection selNegative = new AppAttributeSelection();
    selNegative.putValue(281479084966407L);
    selNegative.putValue(281479084966406L);
    // The child set is nested in the selection so that getValueAsSet can later add rows carrying
    // either reference.
    sel.putValue(281479084966408L, selNegative);
    entity = home.openNew(sel, false);
    entity.setValue(281479084966366L, slaId);
    entity.setValue(281479084966365L, metricId);
    // The creation time is stored as the double form of the current UTC time.
    entity.setValue(281479084966368L, new
        Double(AppTimeZone.getCurrentUTC().toDouble()));
    entity.setValue(281479084966371L, availability);
    entity.setValue(281479084966374L, downtime);
    entity.setValue(281479207649755L, new Boolean(isAggregation));
  }

  public void setOrganization(AppOID organization) {
    entity.setValue(281479084966367L, organization);
  }

  public AppOID getOrganization() {
    return entity.getSubOID(281479084966367L);
  }

  public void setAvailability(double timeInUse, double maxAvailability, Double minValue) {
    // percentage rounded to three decimals
    double value = ((int) Math.round(100000.0 * timeInUse / maxAvailability)) / 1000.0;
    entity.setValue(281479084966380L, new Double(value));
    // The below-minimum flag is only ever set to true here, never cleared, and is skipped when no
    // minimum is given.
    if (minValue != null && minValue.doubleValue() > value) {
      entity.setValue(281479327908325L, Boolean.TRUE);
    }
  }

  public void setMTBF(double totalServiceTime, int numberEvents, Double minValue) {
    // Zero events store null instead of dividing; e.g. total 300 over 4 events gives an MTBF of
    // 75.0.
    if (numberEvents > 0) {
      double value = totalServiceTime / (double) numberEvents;
      if (minValue != null && minValue.doubleValue() > value) {
        entity.setValue(281479327908328L, Boolean.TRUE);
      }
      entity.setValue(281479084966381L, new Double(value));
    } else {
      entity.setValue(281479084966381L, null);
    }
  }

  public void addNegativeIndicationServiceCall(AppOID id) {
    IAppEntitySet set = entity.
        getValueAsSet(281479084966408L);
    // The local variable shadows the result entity; transferChanges pushes the new child row into
    // the set, which the parent's saveEdit in save() then persists.
    IAppEntity entity = set.addNew(new AppAttributeSelection(), false);
    entity.setValue(281479084966406L, id);
    entity.transferChanges();
  }

  public void addNegativeIndicationIncident(AppOID id) {
    IAppEntitySet set = entity.
        getValueAsSet(281479084966408L);
    IAppEntity entity = set.addNew(new AppAttributeSelection(), false);
    entity.setValue(281479084966407L, id);
    entity.transferChanges();
  }

  public void increaseNumberOfCalls(int incrementValue) {
    numberOfCalls += incrementValue;
  }

  public void increaseTotalPickupTime(Double time) {
    // Null times are neither added nor counted, so the average in save() covers only the calls
    // that reported a time.
    if (time != null) {
      totalPickupTime += time.doubleValue();
      countPickupTime++;
    }
  }

  public void increaseTotalSolutionTime(Double time) {
    if (time != null) {
      totalSolutionTime += time.doubleValue();
      countSolutionTime++;
    }
  }

  public boolean increaseNumberOfCallsOverDuration(Double duration, Double allowedDuration) {
    // A null on either side counts as not over; the return value tells the caller whether this
    // call was counted.
    if (duration != null && allowedDuration != null && duration.doubleValue() > allowedDuration.doubleValue()) {
      numberOfCallsOverDuration++;
      return true;
    } else {
      return false;
    }
  }

  public boolean increaseNumberOfCallsPassedDeadline(Double eventDate, Double deadline) {
    if (eventDate != null && deadline != null && eventDate.doubleValue() > deadline.doubleValue()) {
      numberOfCallsPassedDeadline++;
      return true;
    } else {
      return false;
    }
  }

  public void increaseNumberOfCallsWithOutage() {
    numberOfCallsWithOutage++;
  }

  public void addSupportedEvent(AppOID slaId, Double start, Double end) {
    // Entries lacking an SLA, start or end are dropped silently.
    if (start != null && slaId != null && end != null) {
      supportedEventData.addElement(new SupportedEventData(slaId, start.doubleValue(), end.doubleValue()));
    }
  }

  public SupportedEventData[] getSupportedEventData() {
    SupportedEventData[] result = new SupportedEventData[supportedEventData.size()];
    supportedEventData.copyInto(result);
    // Sorting uses SupportedEventData.compareTo, which orders by ascending start date.
    AppArrays.sort(result);
    return result;
  }


  public void save() {
    // The call count is always written, even when zero. The other counts are written only when
    // positive, and averages only when at least one time was recorded, so no division by zero
    // occurs; e.g. pickup times 10 and 20 store 15.0.
    entity.setValue(281479084966384L, new Integer(numberOfCalls));
    if (numberOfCallsWithOutage > 0)
      entity.setValue(281479084966387L, new Integer(numberOfCallsWithOutage));
    if (numberOfCallsOverDuration > 0)
      entity.setValue(281479084966396L, new Integer(numberOfCallsOverDuration));
    if (numberOfCallsPassedDeadline > 0)
      entity.setValue(281479084966399L, new Integer(numberOfCallsPassedDeadline));
    if (countPickupTime > 0)
      entity.setValue(281479084966390L, new Double(totalPickupTime / countPickupTime));
    if (countSolutionTime > 0)
      entity.setValue(281479084966393L, new Double(totalSolutionTime / countSolutionTime));
    entity.saveEdit();
  }

  static class SupportedEventData implements IAppComparable {
    public AppOID id;
    public double startDate;
    public double endDate;

    public SupportedEventData(AppOID id, double startDate, double endDate) {
      this.id = id;
      this.startDate = startDate;
      this.endDate = endDate;
    }

    /**
     * Orders by ascending startDate; equal starts, or an object of another type, compare as 0.
     */
    public int compareTo(Object o) {
      if (o instanceof SupportedEventData) {
        double d = ((SupportedEventData) o).startDate;
        if (d < startDate) {
          return 1;
        } else if (d > startDate) {
          return -1;
        }
      }
      return 0;
    }
  }


}
