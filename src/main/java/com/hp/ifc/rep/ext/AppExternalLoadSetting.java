package com.hp.ifc.rep.ext;

/**
 * AppExternalLoadSetting.
 */
public class AppExternalLoadSetting
{
}
