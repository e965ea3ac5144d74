package com.hp.itsm.common.cl;

import com.hp.idk.rep.EntityHome;

/**
 * Home of the service desk objects with a life cycle.
 */
public class WFServiceDeskLFCHome extends EntityHome
{
}
