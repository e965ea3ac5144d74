package com.hp.ifc.rep.rules.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.actions.AppSmartLinkActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

/**
 * The action of a UI rule that shows the user a message of a severity; "[attribute.path]" in
 * the text stands for the value of that attribute of the entity the rule runs on.
 */
public class AppRuleNotificationActionInfo extends AppAbstractRuleActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/** the text; the server also sets it from the repository when it loads the rules */
	private String messageText;
	private int severity;

	public AppRuleNotificationActionInfo()
	{
	}

	public int getType()
	{
		return AppRuleActionTypeEnum.NOTIFICATION;
	}
	public String getMessageText()
	{
		return messageText;
	}

	public void setMessageText(String messageText)
	{
		this.messageText = messageText;
	}

	/** the severity (the icon and buttons of the message box) */
	public int getSeverity()
	{
		return severity;
	}

	public void setSeverity(int severity)
	{
		this.severity = severity;
	}

	/**
	 * The text with each "[attribute.path]" of the entity the rule runs on replaced by its value;
	 * names that are no attribute path stay as they are.
	 */
	public String getSubstitutedMessageText()
	{
		// A missing text gives "", never null.
		if (messageText == null)
			return "";
		IAppEntity entity = getParamEntity();
		AppEntityInfo info = (entity == null) ? null : entity.getEntityInfo();
		// Without an entity or its entity info the text comes back unchanged, brackets included.
		if (info == null)
			return messageText;
		StringBuffer sb = new StringBuffer();
		int last = 0;
		while (last < messageText.length())
		{
			int begin = messageText.indexOf('[', last);
			// The "]" is looked for only after the "["; a "[" with no "]" after it ends the loop
			// and the rest is copied as it is, so "A [x" stays "A [x".
			int end = (begin < 0) ? -1 : messageText.indexOf(']', begin);
			if (begin < 0 || end < 0)
				break;
			sb.append(messageText.substring(last, begin));
			AppOID[][] paths = info.getAttribsSetFromAttributeName(messageText.substring(begin + 1, end));
			// Only the first path found for the name is used; a name that gives no path keeps its
			// brackets.
			if (paths != null && paths.length > 0 && paths[0] != null && paths[0].length > 0)
			{
				String value = AppSmartLinkActionInfo.getValueAsString(entity, paths[0]);
				// A null value is dropped, so "Id [a]" with no value for a gives "Id ".
				sb.append(value == null ? "" : value);
			}
			else
			{
				sb.append(messageText.substring(begin, end + 1));
			}
			last = end + 1;
		}
		sb.append(messageText.substring(last));
		return sb.toString();
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		loadFields(s, AppRuleNotificationActionInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppRuleNotificationActionInfo.class);
	}
}
