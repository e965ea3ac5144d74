package com.hp.itsm.impact.cl;

/**
 * Finds the services impacted by the configuration items of a service event.
 */
public class WFServiceImpactQueryManager
{
}
