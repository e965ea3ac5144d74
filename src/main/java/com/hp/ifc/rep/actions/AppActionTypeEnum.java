package com.hp.ifc.rep.actions;

/**
 * AppActionTypeEnum.
 */
public class AppActionTypeEnum
{
}
