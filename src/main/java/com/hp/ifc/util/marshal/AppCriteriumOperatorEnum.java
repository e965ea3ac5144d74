package com.hp.ifc.util.marshal;

/**
 * AppCriteriumOperatorEnum.
 */
public class AppCriteriumOperatorEnum {
}
