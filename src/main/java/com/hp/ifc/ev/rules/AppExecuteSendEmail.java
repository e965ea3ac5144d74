package com.hp.ifc.ev.rules;

import com.hp.ifc.rep.AppMailAccount;
import com.hp.ifc.rep.rules.actions.AppRuleEmailInfo;
import com.hp.ifc.rep.rules.actions.AppRuleParameterInfo;
import com.hp.ifc.util.AppLog;

/**
 * Runs the e-mail action of a database rule: the addresses, subject and body (the action's
 * parameters with the values of the entity put in) are sent from the default mail account.
 */
public final class AppExecuteSendEmail
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String CONTEXT = "Rule Send Email";

	private AppExecuteSendEmail()
	{
	}

	public static void execute(boolean log, AppRuleEmailInfo info, String ruleName)
	{
		if (info == null)
			throw new IllegalArgumentException("info is required");
		// Only the addresses are trimmed; the subject and body keep their spaces.
		String to = AppRuleParameterInfo.toString(info.getToParams(), info.getParamEntity()).trim();
		String subject = AppRuleParameterInfo.toString(info.getSubjectParams(), info.getParamEntity());
		String body = AppRuleParameterInfo.toString(info.getBodyParams(), info.getParamEntity());
		if (log)
			AppLog.log(CONTEXT, "Execute Rule:" + ruleName + ", " + info.toStringEx() + " to: " + to + " subject: " + subject);
		// With no address or no mail account, nothing is sent. These two cases are logged even
		// when logging is off.
		if (to.length() == 0)
		{
			AppLog.log(CONTEXT, "Rule:" + ruleName + ", " + info.getName() + ": no address");
			return;
		}
		AppMailAccount account = AppMailAccount.getDefaultMailAccount();
		if (account == null)
		{
			AppLog.log(CONTEXT, "Rule:" + ruleName + ", " + info.getName() + ": no mail account");
			return;
		}
		account.sendMail(to, subject, body, 0);
	}
}
