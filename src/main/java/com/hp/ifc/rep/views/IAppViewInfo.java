package com.hp.ifc.rep.views;

import com.hp.ifc.rep.IAppInfo;

/**
 * Metadata of a view.
 */
public interface IAppViewInfo extends IAppInfo
{
}
