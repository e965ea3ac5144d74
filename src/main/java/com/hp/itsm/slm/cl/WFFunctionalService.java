package com.hp.itsm.slm.cl;

/**
 * Behaviour of a functional service.
 */
public final class WFFunctionalService implements IServiceType
{
}
