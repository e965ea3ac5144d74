package com.hp.itsm.servicedesk.cl;

/**
 * Helpers of the predecessor relations between workorders and changes: planning checks and replanning.
 */
public final class PredecessorRelUtilities
{
}
