package com.hp.ifc.ui.cpl.rules;

/**
 * Marker interface for the Cpl and Db rule "Rule Description" wizard panels.
 */
interface RuleDescriptionPanel
{
}
