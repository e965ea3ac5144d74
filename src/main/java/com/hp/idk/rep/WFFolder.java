package com.hp.idk.rep;

/**
 * A folder: hierarchical code that groups objects.
 */
public class WFFolder extends Entity
{
}
