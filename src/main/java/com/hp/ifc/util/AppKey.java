package com.hp.ifc.util;

/**
 * AppKey.
 */
public class AppKey {
}
