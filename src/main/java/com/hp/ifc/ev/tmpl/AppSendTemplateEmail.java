package com.hp.ifc.ev.tmpl;

/**
 * AppSendTemplateEmail.
 */
public class AppSendTemplateEmail
{
}
