package com.hp.itsm.srv.email;

/**
 * A template of an e-mail command.
 */
public interface IEmailTemplate
{
}
