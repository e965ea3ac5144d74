package com.hp.ifc.da;

/**
 * AppWhereTree.
 */
public class AppWhereTree {
}
