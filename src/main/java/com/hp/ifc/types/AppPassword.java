package com.hp.ifc.types;

/**
 * AppPassword.
 */
public class AppPassword {
}
