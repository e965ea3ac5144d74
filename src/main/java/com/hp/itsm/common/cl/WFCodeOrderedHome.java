package com.hp.itsm.common.cl;

import com.hp.idk.rep.EntityHome;

/**
 * Home of the ordered codes.
 */
public class WFCodeOrderedHome extends EntityHome
{
}
