package com.hp.itsm.servicedesk.cl;

/**
 * A service call.
 */
public class WFServiceCall extends WFSupportedEvents
{
}
