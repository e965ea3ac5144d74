package com.hp.itsm.servicedesk.cl;

/**
 * Helpers of the supported events: service level, priority and maximum duration.
 */
public final class SupportedEventsUtilities
{
}
