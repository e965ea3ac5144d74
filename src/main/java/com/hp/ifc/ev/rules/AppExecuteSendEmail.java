package com.hp.ifc.ev.rules;

/**
 * AppExecuteSendEmail.
 */
public class AppExecuteSendEmail
{
}
