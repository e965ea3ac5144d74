package com.hp.idk.rep;

/**
 * A generic relation between two objects of any entity.
 */
public class WFGenericRelation extends Entity
{
}
