package com.hp.ifc.util.marshal;

/**
 * AppCriterium.
 */
public class AppCriterium {
}
