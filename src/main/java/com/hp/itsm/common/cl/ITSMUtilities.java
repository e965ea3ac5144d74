package com.hp.itsm.common.cl;

/**
 * Helpers of the service desk entities: the current person and workgroups.
 */
public final class ITSMUtilities
{
}
