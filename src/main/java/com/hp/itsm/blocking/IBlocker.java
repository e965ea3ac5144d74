package com.hp.itsm.blocking;

/**
 * One block operation for every blockable kind.
 */
public interface IBlocker {	
	/**
	 * (Un)Block the object
	 * @param blocked block if true, unblock if false
	 * @throws BlockException an error occurred
	 */
	void block(boolean blocked) throws BlockException;
}
