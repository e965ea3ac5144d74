package com.hp.ifc.rep.rules;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppSession;

/**
 * One part of the condition of a rule: a single condition (AppRuleConditionInfo) or a compound
 * of parts joined by AND or OR (AppRuleConditionCompound). A blocked part is left out of the
 * evaluation; a negated part counts reversed.
 */
public interface IRuleExpression
{
	/**
	 * The ID of the part; AppRuleConditionInfo gets one in its constructor through setNewID.
	 */
	public AppOID getID();

	public boolean isBlocked();

	public void setBlocked(boolean blocked);

	public boolean isNegator();

	public void setNegator(boolean negator);

	/** the text of the part, on one line */
	public String toString(AppSession session);

	/** the text of the part, one condition per line when multiline */
	public String toString(AppSession session, boolean multiline);
}
