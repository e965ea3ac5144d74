package com.hp.itsm.impact.cl;

/**
 * A service impacted by a configuration item, with the services depending on it.
 */
public class WFImpactedService
{
}
