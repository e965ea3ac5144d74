package com.hp.ifc.rep;

/**
 * Base of the managers that hold one kind of repository items (views, forms, rules ...) in memory.
 */
public abstract class AppAbstractInfoManager
{
}
