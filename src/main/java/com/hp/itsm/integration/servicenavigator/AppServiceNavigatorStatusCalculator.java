package com.hp.itsm.integration.servicenavigator;

/**
 * Calculates the status of a service for the service navigator.
 */
public class AppServiceNavigatorStatusCalculator
{
}
