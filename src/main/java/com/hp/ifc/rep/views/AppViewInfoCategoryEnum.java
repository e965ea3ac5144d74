package com.hp.ifc.rep.views;

/**
 * View categories.
 */
public class AppViewInfoCategoryEnum
{
}
