package com.hp.ifc.util;

/**
 * AppMD5Encoder.
 */
public class AppMD5Encoder {
}
