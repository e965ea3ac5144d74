package com.hp.itsm.slm.cl;

/**
 * Behaviour of an underpinning service.
 */
public final class WFUnderpinningService implements IServiceType
{
}
