package com.hp.ifc.rep.actions;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

/**
 * An action: one of the actions of the console (overview, smart link, the program's own
 * actions) or an action of a rule. The action is carried out by its command on the entity and
 * control it is given as parameters.
 */
public interface IAppActionInfo extends IAppActionSortSupport
{
	AppOID getID();

	void setID(AppOID id);

	/** the kind of action (AppActionTypeEnum, or AppRuleActionTypeEnum for a rule action) */
	int getType();

	/** the entity the action is offered for */
	AppOID getEntityID();

	AppEntityInfo getEntityInfo();

	/**
	 * Overview and smart link actions store this through the negated constructor argument.
	 */
	boolean isEnabled();

	/** the command that carries the action out, null for an action a rule engine runs */
	IAppCommand getCommand();

	/** the id of the tool of the action in the command bars */
	String getCommandID();

	String getIconName();

	/** the entity the action works on */
	IAppEntity getParamEntity();

	/**
	 * Must be set before getWhere or getParameterString. Both read the entity, and without it
	 * their values are null.
	 */
	void setParamEntity(IAppEntity entity);

	/** the control (form, field, grid) the action is started from */
	Object getParamParentControl();

	void setParamParentControl(Object control);

	/** a description of the action for the log */
	String toStringEx();
}
