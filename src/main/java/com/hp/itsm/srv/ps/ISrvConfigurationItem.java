package com.hp.itsm.srv.ps;

/**
 * Remote interface of the configuration item server.
 */
public interface ISrvConfigurationItem
{
	/**
	 * Returns the report as bytes; an IOException reaches the caller.
	 */
	byte[] getGenerateCIReport(Integer type) throws java.io.IOException;
}
