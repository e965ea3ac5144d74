package com.hp.ifc.util;

/**
 * AppPureJavaClient.
 */
public class AppPureJavaClient {
}
