package com.hp.idk.rep;

import com.hp.ifc.wf.AppEntity;

/**
 * Base of the application's entity classes: an AppEntity with the helpers they share.
 */
public class Entity extends AppEntity
{
}
