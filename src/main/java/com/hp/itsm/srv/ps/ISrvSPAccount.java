package com.hp.itsm.srv.ps;

/**
 * Remote interface of the service pages account server.
 */
public interface ISrvSPAccount
{
	/**
	 * Returns a boxed Long, so the result can be null.
	 */
	Long searchPerson(String firstName, String lastName, String loginName, String email);

	void createSPAccount(Long personId);

	java.util.Hashtable verifySPAccount(Long personId);
}
