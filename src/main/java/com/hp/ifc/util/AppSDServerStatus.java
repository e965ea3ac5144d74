package com.hp.ifc.util;

/**
 * AppSDServerStatus.
 */
public class AppSDServerStatus {
}
