package com.hp.itsm.common.cl;

import com.hp.idk.rep.EntityHome;

/**
 * Home of the support hours.
 */
public class WFSupportHoursHome extends EntityHome
{
}
