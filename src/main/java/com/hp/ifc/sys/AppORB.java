package com.hp.ifc.sys;

/**
 * AppORB.
 */
public class AppORB {
}
