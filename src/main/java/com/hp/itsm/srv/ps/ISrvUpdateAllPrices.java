package com.hp.itsm.srv.ps;

/**
 * Remote interface: updates the prices.
 */
public interface ISrvUpdateAllPrices
{
}
