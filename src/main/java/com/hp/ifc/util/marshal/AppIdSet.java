package com.hp.ifc.util.marshal;

/**
 * AppIdSet.
 */
public class AppIdSet {
}
