package com.hp.itsm.srv.email;

/**
 * The settings of the e-mail commands.
 */
public interface IEmailSettings
{
}
