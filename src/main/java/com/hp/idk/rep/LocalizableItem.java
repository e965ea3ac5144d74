package com.hp.idk.rep;

/**
 * Entity whose texts are kept per language.
 */
public class LocalizableItem extends Entity
{
}
