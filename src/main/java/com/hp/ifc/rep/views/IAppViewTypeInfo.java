package com.hp.ifc.rep.views;

/**
 * Type information of a view class.
 */
public interface IAppViewTypeInfo
{
}
