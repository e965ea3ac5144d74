package com.hp.ifc.util;

/**
 * AppClassVersionException.
 */
public class AppClassVersionException extends RuntimeException {
}
