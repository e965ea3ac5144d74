package com.hp.itsm.slm.cl;

/**
 * Behaviour of a management service.
 */
public final class WFManagementService implements IServiceType
{
}
