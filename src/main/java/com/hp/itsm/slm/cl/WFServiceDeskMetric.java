package com.hp.itsm.slm.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.SpecificSet;

/**
 * The class WFServiceDeskMetric implements a service desk metric entity
 *
 */
public class WFServiceDeskMetric extends WFMetric
{

  /**
   * Register Getter and Setters for fields.
   */
  protected void register()
  {
    super.register();
    registerSpecificSet(281478983975477L, new SpecificSet()
    {
      public void set(Object value)
      {
        setIncludeServiceCallsAndIncidents(value);
      }
    });

    registerSpecificSet(281478983975480L, new SpecificSet()
    {
      public void set(Object value)
      {
        setIncludeServiceCalls(value);
      }
    });

    registerSpecificSet(281478983975483L, new SpecificSet()
    {
      public void set(Object value)
      {
        setIncludeIncidents(value);
      }
    });

    registerSpecificSet(281478983975473L, new SpecificSet()
    {
      public void set(Object value)
      {
        setMetricType(value);
      }
    });
  }


  public void afterCreate() {
    super.afterCreate();
    // New metrics start with service calls included and the minimum handle time set.
    setDefault(281478983975480L, Boolean.TRUE);
    setDefault(281478985613780L, Boolean.TRUE);
  }


  /**
   * This method forces the enabled attributes.
   */
  public void initialize() {
    super.initialize();
    // Enabled state is recomputed on load because it is not stored.
    enableFields();
  }


  /**
   * This method sets the 'Include Service Calls and Incidents'
   * property.
   */
  private void setIncludeServiceCallsAndIncidents(Object value) {
    standardSetValue(281478983975477L, value);
    enableFields();
  }


  /**
   * This method sets the 'Include Service Calls'
   * property.
   */
  private void setIncludeServiceCalls(Object value) {
    standardSetValue(281478983975480L, value);
    enableFields();
  }


  /**
   * This method sets the 'Include Incidents'
   * property.
   */
  private void setIncludeIncidents(Object value) {
    standardSetValue(281478983975483L, value);
    enableFields();
  }


  /**
   * This method sets the 'metric type' property.
   */
  private void setMetricType(Object value) {
    standardSetValue(281478983975473L, value);
    enableFields();
  }


  /**
   * This method disables and enables the attributes that may
   * not be set depending on the current metric type and the checked
   * options 'Include Service Calls and Incidents',
   * 'Include Service Calls' and 'Include Incidents'
   */
  private void enableFields() {
    boolean bReqOnly = false;
    boolean bIncSc = false;
    boolean bIncIn = false;
    boolean bIncBoth = false;

    // Check if the metric type is Service Desk Request Only
    AppOID oidMetricType = getSubOID(281478983975473L);
    // A null metric type counts as not request-only, which disables every field that depends on
    // it.
    if (oidMetricType != null) {
      if( oidMetricType.longValue() == 281479011631208L) {
        bReqOnly = true;
      }
    }

    // Check if the includce service calls and incidents is true.
    bIncBoth = getValueAsBoolean(281478983975477L);
    // Check if the include service calls is true.
    bIncSc = getValueAsBoolean(281478983975480L);
    // check if the include incidents is true.
    bIncIn = getValueAsBoolean(281478983975483L);


    // Enable the following attributes only if the metric type is
    // Service Desk Request Only and include service calls and incidents
    // and/or include service calls is set.
    //   'Support Group'
    //   'Call Owner/Caller'
    //   'Pass'
    setEnabled(281478983975486L, bReqOnly && (bIncSc || bIncBoth));

    // Enable the following attributes only if the metric type is
    // Service Desk Request Only and include service calls and incidents
    // and/or include incidents is set.
    //   'Assigned Support Group'
    //   'Incident Owner/Reported by'
    //   'Pass'
    setEnabled(281478983975489L, bReqOnly && (bIncIn || bIncBoth));

    // Disable the following attribute if the metric type
    // is not service desk request only.
    //   'Status'
    setEnabled(281478985613774L, bReqOnly);

    // Disable the following attribute if the metric type
    // is not Service Desk Request Only.
    //   'Impact'
    setEnabled(281478985613777L, bReqOnly);

    // Disable the following attribute if the metric type
    // is not Service Desk Request Only.
    //   'Source'
    setEnabled(281478985613783L, bReqOnly);

    // Disable the following attribute if the metric type is not Service Desk Request Only
    //   'Minimum Handle Time'
    setEnabled(281478985613780L, bReqOnly);


    // Disable the following attribute if include incidents is set
    //   'User-space calls only'
    setEnabled(281478983975474L, !bIncIn);

    // if include incidents is set and the User space calls only attribute was previously set,
    // overwrite it to false.
    if (bIncIn && getValueAsBoolean(281478983975474L) == true)
      setValue(281478983975474L, Boolean.FALSE, false);
  }
}
