package com.hp.ifc.rep.templates;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * Metadata of a template.
 */
public class AppTemplateInfo extends AppAbstractInfo
{
}
