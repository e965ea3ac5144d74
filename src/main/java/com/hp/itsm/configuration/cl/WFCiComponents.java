package com.hp.itsm.configuration.cl;

import com.hp.idk.rep.Entity;

/**
 * Component relation between configuration items.
 */
public class WFCiComponents extends Entity
{
}
