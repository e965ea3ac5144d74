package com.hp.ifc.util;

/**
 * AppCryptor.
 */
public class AppCryptor {
}
