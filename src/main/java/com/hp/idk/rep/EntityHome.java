package com.hp.idk.rep;

import com.hp.ifc.wf.AppEntityHome;

/**
 * Base of the application's entity homes.
 */
public class EntityHome extends AppEntityHome
{
}
