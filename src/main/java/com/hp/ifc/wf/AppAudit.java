package com.hp.ifc.wf;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The audit trail of the changes made to the configuration (settings, codes, roles, views,
 * rules ...). What is audited is configured per entity or per group of settings (the keys
 * below, named by the label of their group); a line names the account, the action (added,
 * changed, deleted) and what changed, and goes to the audit log of the server.
 */
public final class AppAudit
{
	public static final String REVISION = "$Revision: 1 $";

	/** general setting: the audit trail is active */
	private static final long AUDIT_ACTIVE = 633318734365004L;
	/** action: added */
	private static final long ACTION_ADDED = 633318752190539L;
	/** action: changed */
	private static final long ACTION_CHANGED = 633318752190542L;
	/** action: deleted */
	private static final long ACTION_DELETED = 633318752190545L;

	/** the ID standing for "no object" */
	public static final AppOID EMPTYID = new AppOID(0L);

	public static final AppOID AcesSettingsSetting = new AppOID(281479476020624L);
	public static final AppOID ArchiveSettingsSetting = new AppOID(281479227769330L);
	public static final AppOID AttachmentSettingsSetting = new AppOID(281479345733635L);
	public static final AppOID CalculatedFieldSetting = new AppOID(281484053250781L);
	public static final AppOID ClassificationChecklistSetting = new AppOID(281483905008355L);
	public static final AppOID CodeSetting = new AppOID(1000073L);
	public static final AppOID CopyFieldSetting = new AppOID(281480777629712L);
	public static final AppOID CustomCodeSetting = new AppOID(205L);
	public static final AppOID CustomFieldSetting = new AppOID(1083310084L);
	public static final AppOID GeneralChecklistSetting = new AppOID(281483904942818L);
	public static final AppOID GeneralSettingsSetting = new AppOID(155817L);
	public static final AppOID IconSetting = new AppOID(281479176585217L);
	public static final AppOID ItemsDeletionSetting = new AppOID(70821L);
	public static final AppOID RegionalSettingsSetting = new AppOID(1000117L);
	public static final AppOID ReportSettingsSetting = new AppOID(281483244011585L);
	public static final AppOID SDMailSettingsSetting = new AppOID(77009L);
	public static final AppOID SDPasswordSettingsSetting = new AppOID(281483750408194L);
	public static final AppOID SPMailSettingsSetting = new AppOID(281481355985084L);
	public static final AppOID SPPasswordSetting = new AppOID(281483750408197L);
	public static final AppOID SPTemplateSetting = new AppOID(281481384558595L);
	public static final AppOID SPViewSetting = new AppOID(281481370468353L);
	public static final AppOID SPViewSettingsSetting = new AppOID(281481384558596L);
	public static final AppOID SearchSetting = new AppOID(281479176585220L);
	public static final AppOID ServiceChecklistSetting = new AppOID(281483905008351L);
	public static final AppOID ShortcutBarSetting = new AppOID(4787208205L);

	/** text naming the property sheet (or dialog) whose changes are audited */
	public static String PROPERTYSHEET_CONTEXT = null;

	/** the settings group of the property sheet whose changes are audited */
	public static AppOID setting = null;

	/** names to use in audit lines for attributes (AppOID to String) */
	public static final Hashtable FIELD = new Hashtable();

	/**
	 * Static, so the suppression holds for every session of this program until it is set back to
	 * false.
	 */
	private static boolean ignoreFollowing = false;

	private AppAudit()
	{
	}

	/** true while the audit lines are suppressed */
	public static boolean ignoreFollowingAuditLines()
	{
		return ignoreFollowing;
	}

	public static void setIgnoreFollowingAuditLines(boolean ignore)
	{
		ignoreFollowing = ignore;
	}

	/**
	 * Returns whether the changes of the entity or settings group are audited.
	 */
	public static boolean getValueAsBoolean(AppSession session, AppOID key)
	{
		if (key == null)
			return false;
		// The key's own ID is read as a general setting, so each audited entity or settings group
		// has one boolean setting.
		return AppGeneralSettings.getValueAsBoolean(key.longValue());
	}

	/**
	 * Stores whether the changes of the entity or settings group are audited.
	 */
	public static void saveBooleanSetting(AppSession session, AppOID key, boolean audited)
	{
		if (key != null)
			AppGeneralSettings.saveBooleanSetting(session, key.longValue(), audited);
	}

	private static boolean isActive()
	{
		// Suppression is checked first, so no general setting is read while lines are suppressed.
		return !ignoreFollowing && AppGeneralSettings.getValueAsBoolean(AUDIT_ACTIVE);
	}

	/**
	 * Writes an audit line when the audit trail is active and the key (an entity or settings
	 * group; EMPTYID or null for lines that are always written) is audited.
	 *
	 * @param session the session making the change
	 * @param key what the change belongs to
	 * @param id the object changed
	 * @param action the label of the action: added, changed or deleted
	 * @param text the description of the change
	 */
	public static void audit(AppSession session, AppOID key, AppOID id, long action, String text)
	{
		if (!isActive())
			return;
		// A null key or EMPTYID skips the per-key check: such a line is written whenever the trail
		// is active.
		if (key != null && !key.equals(EMPTYID) && !getValueAsBoolean(session, key))
			return;
		StringBuffer line = new StringBuffer();
		// Without a session or an account the line starts with the action and names no account.
		if (session != null && session.getApplAccount() != null)
			line.append(session.getApplAccount().getApplAccountName()).append(": ");
		line.append(getActionText(action));
		// EMPTYID is left out like null, so a line about no object carries no bracketed ID.
		if (id != null && !id.equals(EMPTYID))
			line.append(" [").append(id).append(']');
		if (text != null)
			line.append(": ").append(text);
		AppLog.log("Audit", line.toString());
	}

	/**
	 * Audits an event of a set shown on a property sheet: an object added (1), deleted (2) or
	 * changed (4); id is the object.
	 */
	public static void audit(IAppEntitySet set, int eventType, AppOID id)
	{
		if (set == null || !isActive())
			return;
		long action;
		// Only these three event types are audited; any other type returns without writing a line.
		switch (eventType)
		{
			case 1:
				action = ACTION_ADDED;
				break;
			case 2:
				action = ACTION_DELETED;
				break;
			case 4:
				action = ACTION_CHANGED;
				break;
			default:
				return;
		}
		AppEntityInfo info = set.getEntityInfo();
		StringBuffer text = new StringBuffer();
		if (PROPERTYSHEET_CONTEXT != null && PROPERTYSHEET_CONTEXT.length() > 0)
			text.append(removeAmpersand(PROPERTYSHEET_CONTEXT)).append(": ");
		text.append(info == null ? "" : info.getText());
		// A deleted object gets no show value, and neither does an ID the set no longer holds. The
		// line then names only the entity and the action.
		if (id != null && eventType != 2 && set.containsOID(id))
		{
			AppOID show = info == null ? null : info.getDefaultShowAttributeID();
			Object v = show == null ? null : set.getAttributeValue(id, show);
			if (v != null)
				text.append(" '").append(v).append('\'');
		}
		text.append(' ').append(getActionText(action)).append('.');
		// The settings group of the open property sheet takes over from the entity, so the group's
		// switch decides whether the line is written.
		AppOID key = setting != null ? setting : set.getEntity();
		audit(set.getHome() == null ? null : set.getHome().getSession(), key, id, action, text.toString());
	}

	/**
	 * Audits the changed attributes of an object being saved: one line per attribute with the
	 * old and the new value.
	 */
	static void auditChanges(AppEntity entity, Vector attributes, boolean added)
	{
		if (!isActive() || entity.getEntityInfo() == null)
			return;
		AppOID key = setting != null ? setting : entity.getEntity();
		AppSession session = entity.getSession();
		// Checked here as well as in audit, so no text is built for an entity that is not audited.
		if (!getValueAsBoolean(session, key))
			return;
		String context = getContext(entity);
		// A new object gives one line only, not one line per attribute.
		if (added)
		{
			audit(session, key, entity.getID(), ACTION_ADDED, context + " " + getActionText(ACTION_ADDED) + ".");
			return;
		}
		for (int i = 0; i < attributes.size(); i++)
		{
			AppOID attr = (AppOID) attributes.elementAt(i);
			AppAttributeInfo ai = AppObjectModel.getAttributeInfo(attr);
			// Computed attributes are never audited.
			if (ai == null || ai.isComputed())
				continue;
			String oldValue = entity.valueToString(attr, entity.getOriginalValue(attr));
			String newValue = entity.valueToString(attr, entity.getObject(attr));
			// Values are compared as text, so a change that shows the same text writes no line.
			if (!AppEntityCheck.isChanged(oldValue, newValue))
				continue;
			String text = "Field '" + getFieldName(entity.getEntity(), attr) + "' of " + context + " changed from '"
				+ (oldValue == null ? "" : oldValue) + "' to '" + (newValue == null ? "" : newValue) + "'.";
			audit(session, key, entity.getID(), ACTION_CHANGED, text);
		}
	}

	/**
	 * The text of the action label.
	 */
	public static String getActionText(long action)
	{
		String s = AppDictionary.getInstance().getLabelText(action);
		// Without a label in the dictionary, the action number itself is written.
		return s == null ? String.valueOf(action) : removeAmpersand(s);
	}

	/**
	 * Names the object in an audit line: its entity and its text.
	 */
	public static String getContext(AppEntity entity)
	{
		if (entity == null)
			return PROPERTYSHEET_CONTEXT == null ? "" : PROPERTYSHEET_CONTEXT;
		AppEntityInfo info = entity.getEntityInfo();
		StringBuffer sb = new StringBuffer();
		if (PROPERTYSHEET_CONTEXT != null && PROPERTYSHEET_CONTEXT.length() > 0)
			sb.append(removeAmpersand(PROPERTYSHEET_CONTEXT)).append(": ");
		sb.append(info == null ? "" : info.getText()).append(" '").append(entity.toString()).append('\'');
		return sb.toString();
	}

	/**
	 * The name of the attribute in audit lines: the one registered in FIELD, else its text.
	 */
	public static String getFieldName(AppOID entity, AppOID attribute)
	{
		Object name = FIELD.get(attribute);
		if (name != null)
			return name.toString();
		String text = AppDictionary.getInstance().getAttributeText(attribute);
		return text == null ? String.valueOf(attribute) : removeAmpersand(text);
	}

	/**
	 * Removes the access key marks: "&File" gives "File", "&&" gives "&".
	 */
	public static String removeAmpersand(String s)
	{
		// Null, and text without '&', come back as the same instance.
		if (s == null || s.indexOf('&') < 0)
			return s;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '&')
			{
				// A lone '&' is dropped and "&&" keeps one '&'; a trailing '&' is dropped. "Save
				// && &Close" gives "Save & Close".
				if (i + 1 < s.length() && s.charAt(i + 1) == '&')
				{
					sb.append('&');
					i++;
				}
				continue;
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
