package com.hp.ifc.rep.templates;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * A value of a template.
 */
public class AppTemplateValueInfo extends AppAbstractInfo
{
}
