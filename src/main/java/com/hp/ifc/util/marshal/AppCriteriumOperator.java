package com.hp.ifc.util.marshal;

/**
 * AppCriteriumOperator.
 */
public class AppCriteriumOperator {
}
