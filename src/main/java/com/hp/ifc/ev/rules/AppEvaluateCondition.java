package com.hp.ifc.ev.rules;

/**
 * AppEvaluateCondition.
 */
public class AppEvaluateCondition
{
}
