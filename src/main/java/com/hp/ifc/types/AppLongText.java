package com.hp.ifc.types;

/**
 * AppLongText.
 */
public class AppLongText {
}
