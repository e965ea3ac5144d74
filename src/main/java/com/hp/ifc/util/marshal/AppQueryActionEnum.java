package com.hp.ifc.util.marshal;

/**
 * AppQueryActionEnum.
 */
public class AppQueryActionEnum {
}
