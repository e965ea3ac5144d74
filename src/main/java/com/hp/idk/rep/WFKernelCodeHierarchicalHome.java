package com.hp.idk.rep;

/**
 * Home of the hierarchical codes.
 */
public class WFKernelCodeHierarchicalHome extends EntityHome
{
}
