package com.hp.idk.rep;

/**
 * Attributes required per status.
 */
public class WFRequiredAttrPerStatus extends Entity
{
}
