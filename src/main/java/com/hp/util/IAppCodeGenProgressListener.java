package com.hp.util;

/**
 * Receives the progress of the code generator.
 */
public interface IAppCodeGenProgressListener
{
	/**
	 * @param state 1 when generation starts, 2 while it runs, 3 when it has ended
	 * @param caption what is being generated
	 * @param count the steps done
	 * @param totalCount all steps
	 */
	void progress(int state, String caption, int count, int totalCount);
}
