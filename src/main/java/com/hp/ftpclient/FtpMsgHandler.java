package com.hp.ftpclient;

/**
 * Gets the lines the FTP server answers (and, in debug mode, the commands the client sends).
 */
public interface FtpMsgHandler
{
	/**
	 * Called once for each reply line, in order. In debug mode it is also called once for each
	 * command sent.
	 */
	public void response_msg(String msg);
}
