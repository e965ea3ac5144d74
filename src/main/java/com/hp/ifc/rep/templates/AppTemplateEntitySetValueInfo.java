package com.hp.ifc.rep.templates;

import com.hp.ifc.rep.AppAbstractInfo;

/**
 * A template used for a member of an entity set value of a template.
 */
public class AppTemplateEntitySetValueInfo extends AppAbstractInfo
{
}
