package com.hp.idk.rep;

/**
 * Custom attributes shown per category.
 */
public class WFAttributesPerCategory extends Entity
{
}
