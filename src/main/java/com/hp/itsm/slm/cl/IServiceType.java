package com.hp.itsm.slm.cl;

/**
 * Behaviour of a service according to its service type.
 */
public interface IServiceType
{
}
