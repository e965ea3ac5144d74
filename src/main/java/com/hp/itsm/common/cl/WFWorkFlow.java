package com.hp.itsm.common.cl;

/**
 * Base of the workflow items (service events, changes, workorders).
 */
public class WFWorkFlow extends WFServiceDeskLFC
{
}
