package com.hp.itsm.srv.ps;

/**
 * Remote interface of the organization server.
 */
public interface ISrvOrganization
{
}
