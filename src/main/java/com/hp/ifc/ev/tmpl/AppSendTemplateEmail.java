package com.hp.ifc.ev.tmpl;

import com.hp.ifc.ev.rul.AppEvaluationEngine;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppMailAccount;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.AppSmartLinkParameterInfo;
import com.hp.ifc.rep.rul.AppEmailTemplateInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppMap;
import com.hp.ifc.util.marshal.AppQuery;
import com.hp.ifc.util.marshal.AppVector;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

/**
 * Sends the e-mail of an action template of a rule: addresses, subject and body made of the
 * template's parameters with the values of the object of the event put in.
 */
public final class AppSendTemplateEmail
{
	public static final String REVISION = "$Revision: 1 $";

	private static final String CONTEXT = "Template Email";

	private AppSendTemplateEmail()
	{
	}

	/**
	 * Adds the attributes the template's parameters need to the values to be looked up.
	 */
	public static void addParamsToSelect(AppEmailTemplateInfo template, AppAttributeSelection sel, AppVector idx, AppQuery query,
		AppMap map)
	{
		if (template == null)
			return;
		// All three parameter lists are looked up, since SendEmail reads the values of the
		// address, subject and body from the map.
		add(template.getToParams(), sel, idx, query, map);
		add(template.getSubjectParams(), sel, idx, query, map);
		add(template.getBodyParams(), sel, idx, query, map);
	}

	private static void add(AppSmartLinkParameterInfo[] params, AppAttributeSelection sel, AppVector idx, AppQuery query, AppMap map)
	{
		for (int i = 0; params != null && i < params.length; i++)
			if (params[i] != null && params[i].getAttribute() != null)
				AppEvaluationEngine.lookupValue(params[i].getAttribute(), sel, idx, query, map);
	}

	/**
	 * Sends the mail from the default mail account.
	 * @param map the values of the attributes of the object
	 */
	public static void SendEmail(AppEmailTemplateInfo template, AppMap map, int sessionId)
	{
		if (template == null)
			return;
		// The session may be null for an unknown id; it is only passed on to the formatting of
		// values.
		AppSession session = AppWorkflowManager.getSession(sessionId);
		// Only the address is trimmed, so an address made of spaces counts as none.
		String to = toText(template.getToParams(), map, session).trim();
		String subject = toText(template.getSubjectParams(), map, session);
		String body = toText(template.getBodyParams(), map, session);
		if (to.length() == 0)
		{
			// A missing address or mail account is only logged; the caller gets no error.
			AppLog.log(CONTEXT, "No address for " + subject);
			return;
		}
		AppMailAccount account = AppMailAccount.getDefaultMailAccount();
		if (account == null)
		{
			AppLog.log(CONTEXT, "No mail account for " + subject);
			return;
		}
		account.sendMail(to, subject, body, template.getPriority());
	}

	/**
	 * The parameters, each as its text before, the value of its attribute and its text after.
	 */
	static String toText(AppSmartLinkParameterInfo[] params, AppMap map, AppSession session)
	{
		// A null list or map gives only the fixed texts. Null parameters add nothing.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; params != null && i < params.length; i++)
		{
			if (params[i] == null)
				continue;
			if (params[i].getPreText() != null)
				sb.append(params[i].getPreText());
			AppOID[] path = params[i].getAttribute();
			if (path != null && path.length > 0 && map != null)
			{
				Object value = map.getValue(path);
				// The last attribute of the path decides how the value is turned into text.
				// Without its info, toString is used.
				AppAttributeInfo ai = AppObjectModel.getAttributeInfo(path[path.length - 1]);
				// A null value adds nothing, but the text before and after the parameter is still
				// added.
				if (value != null)
					sb.append(ai == null ? value.toString() : ai.valueToString(session, value));
			}
			if (params[i].getPostText() != null)
				sb.append(params[i].getPostText());
		}
		return sb.toString();
	}
}
