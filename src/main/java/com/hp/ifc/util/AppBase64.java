package com.hp.ifc.util;

/**
 * AppBase64.
 */
public class AppBase64 {
}
