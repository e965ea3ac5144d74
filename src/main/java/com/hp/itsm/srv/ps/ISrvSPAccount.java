package com.hp.itsm.srv.ps;

/**
 * Remote interface of the service pages account server.
 */
public interface ISrvSPAccount
{
}
