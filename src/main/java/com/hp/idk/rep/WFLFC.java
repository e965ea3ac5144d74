package com.hp.idk.rep;

/**
 * An object with a life cycle: it carries history lines.
 */
public class WFLFC extends Entity
{
}
