package com.hp.itsm.common.cl;

/**
 * A code with an order.
 */
public class WFCodeOrdered extends WFCode
{
}
