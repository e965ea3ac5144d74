package com.hp.itsm.common.cl;

import com.hp.idk.rep.EntityHome;

/**
 * Home of the free days.
 */
public class WFFreeDaysHome extends EntityHome
{
}
