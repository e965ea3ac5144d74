package com.hp.ifc.ui.cqf;

/**
 * Quick find that a customer defined for a lookup field.
 */
public class CustomQuickFind {
}
