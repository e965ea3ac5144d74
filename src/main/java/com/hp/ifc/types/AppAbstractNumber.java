package com.hp.ifc.types;

/**
 * AppAbstractNumber.
 */
public class AppAbstractNumber {
}
