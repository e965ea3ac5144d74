package com.hp.idk.rep;

/**
 * One value of a template: the attribute and the value a template sets.
 */
public class TemplateValues extends Entity
{
}
