package com.hp.itsm.po.cl;

import com.hp.idk.rep.Entity;

/**
 * An organization of an agreement (entity 281478574440477: the agreement and the organization);
 * the sets of them, the organizations of an agreement, are WFOrganizationSet.
 */
public class WFOrganization extends Entity
{
}
