package com.hp.itsm.slm.cl;

import com.hp.idk.rep.Entity;

/**
 * A metric of a service level.
 */
public class WFMetric extends Entity
{
}
