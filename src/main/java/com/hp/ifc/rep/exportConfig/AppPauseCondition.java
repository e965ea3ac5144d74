package com.hp.ifc.rep.exportConfig;

/**
 * AppPauseCondition.
 */
public class AppPauseCondition
{
}
