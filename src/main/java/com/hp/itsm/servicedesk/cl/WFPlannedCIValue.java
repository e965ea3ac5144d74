package com.hp.itsm.servicedesk.cl;

import com.hp.idk.rep.Entity;

/**
 * A planned value of a configuration item attribute on a workorder.
 */
public class WFPlannedCIValue extends Entity
{
}
