package com.hp.itsm.srv.email;

import com.hp.ifc.wf.IAppEntity;

/**
 * An e-mail template: sends its subject and body, with the bracketed parameters filled from an
 * object, through the default mail account.
 */
public interface IEmailTemplate
{
	/**
	 * @param recipient the address to send to
	 * @param cc the copy address, or null
	 * @param entity the object whose values fill the parameters, or null
	 * @param callback the text for the parameter [?]
	 * @param subject the subject used when the template has none
	 * @param attachments the files to attach, or null
	 */
	void sendMail(String recipient, String cc, IAppEntity entity, String callback, String subject, String[] attachments);
}
