/*
 * Loads one SLA report metric entity and its linked SLA in a single nested attribute selection,
 * then copies the metric's flags, failure impacts, thresholds and metric type, plus the SLA's
 * service, service level, provider organization and receiver-time-zone flag, into fields. All of
 * this is read once in the constructor; only the receiving organizations are queried later, on
 * first request, and then cached. Time zones are resolved in one of two ways. One is a zone fixed
 * at construction from the provider organization. The other is a per-service-group lookup of the
 * organization's location zone. Both fall back to the primary application time zone.
 */
package com.hp.itsm.srv.slm;

import com.hp.ifc.rep.AppTimeZoneInfo;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.slm.cl.WFServiceLevel;

public class SrvSLAReportMetric {
  private final IAppEntity entity;
  private final AppOID sla;
  private final AppOID service;
  private final boolean evaluateForEachCustomer;
  private final boolean includeServicecalls;
  private final boolean includeIncidents;
  private final boolean serviceHours;
  private final boolean calendarHours;
  private final int failureImpactServicecall;
  private final int failureImpactIncident;
  private final AppOID metricType;
  private final boolean useReceiverTimeZone;
  private final AppOID providerOrganization;
  private final WFServiceLevel serviceLevel;
  private final Double minimumMTBF;
  private final Double minimumAvailability;

  private AppTimeZone timezone;
  private AppOID[] receivingOrganizations;

  public SrvSLAReportMetric(AppOID id) {
    AppEntityHome home
        = AppWorkflowManager.getSystemSession().getEntityHome(281478983975472L);
    AppAttributeSelection sel = new AppAttributeSelection();
    // service, service level, receiver time zone flag and provider organization of the SLA
    AppAttributeSelection selSLA = new AppAttributeSelection();
    selSLA.putValue(281478510018672L);
    selSLA.putValue(281478453133424L, new AppAttributeSelection());
    selSLA.putValue(281480902279174L);
    selSLA.putValue(281478432555133L);
    // The SLA's attributes are nested under the reference so that the one open call below already
    // holds them when getValueAsEntity reads the SLA.
    sel.putValue(281478990135399L, selSLA);
    sel.putValue(281478983975474L);
    sel.putValue(281478983975483L);
    sel.putValue(281478983975480L);
    sel.putValue(281478985613780L);
    sel.putValue(281478985613783L);
    // failure impacts are read through their severity value
    sel.putValue(281478983975486L,
        new AppAttributeSelection(2918711390L));
    sel.putValue(281478983975489L,
        new AppAttributeSelection(2918711390L));
    sel.putValue(281478983975473L);
    sel.putValue(281478985613774L);
    sel.putValue(281478985613777L);
    sel.putValue(281478983975473L);

    sel.putValue(281478983975467L);
    entity = home.open(id, sel);

    IAppEntity slaentity = entity.getValueAsEntity(
        281478990135399L);

    sla = slaentity.getID();
    service = slaentity.getSubOID(281478510018672L);
    useReceiverTimeZone = slaentity.getValueAsBoolean(
        281480902279174L);
    providerOrganization = slaentity.getSubOID(281478432555133L);
    serviceLevel
        = (WFServiceLevel) slaentity.getValueAsEntity(281478453133424L);
    evaluateForEachCustomer
        = entity.getValueAsBoolean(281478983975474L);
    // The stored attributes are negated: a true value on the entity means calls or incidents are
    // excluded, so includeServicecalls becomes false.
    includeServicecalls = !entity.getValueAsBoolean(
        281478983975483L);
    includeIncidents = !entity.getValueAsBoolean(
        281478983975480L);
    serviceHours = entity.getValueAsBoolean(
        281478985613780L);
    calendarHours = entity.getValueAsBoolean(
        281478985613783L);
    // Each failure impact is the integer severity value of the related entity, which was selected
    // with that single attribute above.
    failureImpactServicecall = entity.getValueAsEntity(
        281478983975486L).getValueAsInt(
        2918711390L);
    failureImpactIncident = entity.getValueAsEntity(
        281478983975489L).getValueAsInt(
        2918711390L);
    // Both thresholds stay as Double so that they may be null; SrvSLAReportResult's setters skip
    // the minimum comparison when they are.
    minimumAvailability = (Double) entity.getValue(
        281478985613774L);
    minimumMTBF = entity.getValueAsDouble(281478985613777L);
    metricType = entity.getSubOID(281478983975473L);

    // Starts from the primary application zone and replaces it with the provider organization's
    // zone only when the SLA does not use receiver time zones and has a provider. Passing false
    // makes getTimeZone look up the organization directly rather than return this field.
    timezone = new AppTimeZone(AppTimeZoneInfo.
        getPrimaryTimeZone().getShortName());
    if (!useReceiverTimeZone && providerOrganization != null) {
      timezone = getTimeZone(providerOrganization, false);
    }
  }

  public AppOID getSLA() {
    return sla;
  }

  public AppOID getService() {
    return service;
  }

  public boolean evaluateForEachCustomer() {
    return evaluateForEachCustomer;
  }

  public boolean includeServicecalls() {
    return includeServicecalls;
  }

  public boolean includeIncidents() {
    return includeIncidents;
  }

  public boolean serviceHours() {
    return serviceHours;
  }

  public boolean calendarHours() {
    return calendarHours;
  }

  public int getFailureImpactServicecall() {
    return failureImpactServicecall;
  }

  public int getFailureImpactIncident() {
    return failureImpactIncident;
  }

  public AppOID getMetricType() {
    return metricType;
  }

  public AppOID getID() {
    return entity.getID();
  }

  private boolean useReceiverTimeZone() {
    return useReceiverTimeZone;
  }

  public WFServiceLevel getServiceLevel() {
    return serviceLevel;
  }

  private AppTimeZone getTimeZone() {
    return timezone;
  }

  /**
   * With startWithSLAGroup true, the result is this cached SLA-level zone unless the SLA uses
   * receiver time zones, in which case the given group's own location zone is looked up.
   */
  public AppTimeZone getTimeZone(AppOID serviceGroup) {
    return getTimeZone(serviceGroup, true);
  }

  public Double getMinimumMTBF() {
    return minimumMTBF;
  }

  public Double getMinimumAvailability() {
    return minimumAvailability;
  }

  public AppOID[] getReceivingOrganizations() {
    // Filled once and cached; an SLA with no matches yields an empty, non-null array, so the query
    // is not repeated.
    if (receivingOrganizations == null) {
      AppAttributeSelection attrSel = new AppAttributeSelection(
          281478574440484L);
      AppWhere where = new AppWhere(281478574440482L, sla);
      AppEntityHome home
          = entity.getSession().getEntityHome(281478574440477L);
      IAppEntitySet set = home.find(attrSel, where);
      AppOID[] ids = set.getIdList();
      receivingOrganizations = new AppOID[ids.length];
      // Each matched row contributes the organization reference read by its row id, keeping the
      // array in the order of the id list.
      for (int i = 0; i < ids.length; i++) {
        receivingOrganizations[i] = (AppOID)
            set.getAttributeValue(ids[i], 281478574440484L);
      }
    }
    return receivingOrganizations;
  }

  private AppTimeZone getTimeZone(AppOID serviceGroup,
      boolean startWithSLAGroup) {
    // Example: the constructor passes false, so it always looks up the organization. A public call
    // with the receiver flag off skips to the else branch and returns the field.
    if (!startWithSLAGroup || useReceiverTimeZone()) {
      if (serviceGroup != null) {
        AppEntityHome home
            = AppWorkflowManager.getSystemSession().getEntityHome(555155488L);
        AppAttributeSelection sel = new AppAttributeSelection();
        // time zone of the organization's location
        AppAttributeSelection selLocation = new AppAttributeSelection(2690908179L);

        sel.putValue(281480860008570L, selLocation);
        IAppEntity org = home.open(serviceGroup, sel);
        IAppEntity location = org.getValueAsEntity(281480860008570L);
        // A null group, missing location or null zone string all fall through to the primary
        // application zone.
        if (location != null) {
          String tz = location.getValueAsString(
              2690908179L);
          if (tz != null) {
            return new AppTimeZone(tz);
          }
        }
      }
      return new AppTimeZone(AppTimeZoneInfo.getPrimaryTimeZone().
          getShortName());
    } else {
      return getTimeZone();
    }
  }

  public String toString() {
    // Returns the text attribute selected in the constructor.
    return entity.getValueAsString(281478983975467L);
  }
}
