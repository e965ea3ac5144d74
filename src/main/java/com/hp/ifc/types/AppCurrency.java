package com.hp.ifc.types;

/**
 * AppCurrency.
 */
public class AppCurrency {
}
