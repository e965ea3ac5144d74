package com.hp.itsm.servicedesk.cl;

/**
 * An incident.
 */
public class WFIncident extends WFSupportedEvents
{
}
