package com.hp.ifc.rep.actions;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

/**
 * Base of the actions: a name (or the label it is named by), the entity the action is offered
 * for, whether it is disabled, its sort order, and the entity and control it is started with.
 */
public abstract class AppAbstractActionInfo extends AppAbstractInfo implements IAppActionInfo
{
	public static final String REVISION = "$Revision: 1 $";

	private String name;
	private long nameLabel;
	private AppOID entityID;
	private boolean disabled;
	/**
	 * Stays -1 when no sort order is set, as for program actions named by a label.
	 */
	private int sortOrder = -1;
	/**
	 * These are per-call parameters set by AppActions.getEntityActions on the shared instances, so
	 * they hold the values of the last call.
	 */
	private transient IAppEntity paramEntity;
	private transient Object paramParentControl;

	protected AppAbstractActionInfo()
	{
	}

	/**
	 * An action of the program itself, named by a label.
	 */
	protected AppAbstractActionInfo(long id, boolean disabled, long entityID, long nameLabel)
	{
		super(new AppOID(id));
		this.disabled = disabled;
		this.entityID = new AppOID(entityID);
		this.nameLabel = nameLabel;
	}

	/**
	 * An action defined in the repository, with its name and sort order.
	 */
	protected AppAbstractActionInfo(long id, boolean disabled, long entityID, String name, int sortOrder)
	{
		super(new AppOID(id));
		this.disabled = disabled;
		this.entityID = new AppOID(entityID);
		this.name = name;
		this.sortOrder = sortOrder;
	}

	/** the name, or the text of the label the action is named by (its number when not loaded) */
	public String getName()
	{
		// A set name wins over the label; a label of 0 means no label, so null is returned.
		if (name != null || nameLabel == 0)
			return name;
		String text = AppDictionary.getInstance() == null ? null : AppDictionary.getInstance().getLabelText(nameLabel);
		// Falls back to the label number as text, such as "12", when there is no dictionary or it
		// has no text for the label.
		return (text == null) ? String.valueOf(nameLabel) : text;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** a program action (AppActionTypeEnum) unless a subclass says otherwise */
	public int getType()
	{
		return AppActionTypeEnum.PROGRAM;
	}

	public AppOID getEntityID()
	{
		return entityID;
	}

	public AppEntityInfo getEntityInfo()
	{
		return (entityID == null) ? null : AppObjectModel.getEntityInfo(entityID);
	}

	public boolean isEnabled()
	{
		return !disabled;
	}

	/**
	 * Whether the action can be carried out on the entity.
	 */
	public boolean isEnabled(IAppEntity entity)
	{
		// A null entity makes the action unusable even when it is enabled.
		return isEnabled() && entity != null;
	}

	public boolean getBlocked()
	{
		// This is the inverse of isEnabled().
		return disabled;
	}

	public void setDisabled(boolean disabled)
	{
		this.disabled = disabled;
	}

	public void setDisabled(Boolean disabled)
	{
		// A null value counts as not disabled.
		this.disabled = disabled != null && disabled.booleanValue();
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}

	public IAppCommand getCommand()
	{
		return null;
	}

	/**
	 * A new command of the named class.
	 */
	protected IAppCommand getCommand(String className)
	{
		try
		{
			// The class needs a public no-argument constructor; any failure, including a class of
			// the wrong type, becomes an AppException with only the cause text.
			return (IAppCommand) Class.forName(className).newInstance();
		}
		catch (Exception e)
		{
			throw new AppException(e.toString());
		}
	}

	public String getCommandID()
	{
		// AppActions.getAction(String) finds actions by this id, which is built from the id's
		// text.
		return "Action" + getID();
	}

	public String getIconName()
	{
		return "";
	}

	public IAppEntity getParamEntity()
	{
		return paramEntity;
	}

	public void setParamEntity(IAppEntity entity)
	{
		paramEntity = entity;
	}

	public Object getParamParentControl()
	{
		return paramParentControl;
	}

	public void setParamParentControl(Object control)
	{
		paramParentControl = control;
	}

	public String toString()
	{
		String s = getName();
		return (s == null) ? "" : s;
	}

	public String toStringEx()
	{
		String cls = getClass().getName();
		return cls.substring(cls.lastIndexOf('.') + 1) + "[id=" + getID() + ", name=" + getName() + ", type=" + getType()
			+ ", entity=" + entityID + ", enabled=" + isEnabled() + ", sortOrder=" + sortOrder + "]";
	}

	public void load(IAppDataStream s)
	{
		super.load(s);
		// Loads the fields declared here after those of the base class, in the same order save()
		// writes them.
		loadFields(s, AppAbstractActionInfo.class);
	}

	public void save(IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppAbstractActionInfo.class);
	}
}
