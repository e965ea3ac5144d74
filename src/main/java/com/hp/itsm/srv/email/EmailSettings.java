package com.hp.itsm.srv.email;

/**
 * The settings of the e-mail commands, read from the repository.
 */
public class EmailSettings implements IEmailSettings
{
}
