package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;

/**
 * Metadata of a tree view: the objects of the entity shown along the reference to their parent.
 * @hierarchy   AppAbstractInfo / AppAbstractViewInfo / AppTreeViewInfo
 */
public class AppTreeViewInfo extends AppAbstractViewInfo
{
	/**
	 * These defaults hold only for views built by a constructor; load overwrites them.
	 */
	private boolean autoSort = true;
	private boolean expandTree;
	private boolean includeTopNode = true;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppTreeViewInfo()
	{
	}

	/**
	 * @param entityID the entity the view shows
	 * @param viewID the id of the view
	 * @param roleInfo the role the view is checked against
	 */
	public AppTreeViewInfo(AppOID entityID, AppOID viewID, AppRoleInfo roleInfo)
	{
		super(entityID, viewID, roleInfo);
	}

	/**
	 * Reads the three flags in save's order after the leading int, whose value is ignored.
	 */
	public void load(IAppDataStream stream)
	{
		super.load(stream);
		stream.readInt();
		autoSort = stream.readBoolean();
		expandTree = stream.readBoolean();
		includeTopNode = stream.readBoolean();
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		stream.writeBoolean(autoSort);
		stream.writeBoolean(expandTree);
		stream.writeBoolean(includeTopNode);
	}

	/**
	 * @return the view type
	 */
	public int getType()
	{
		// Equal to AppViewTypeEnum.vtTree. AppViews.getAllowedViewTypes offers it only for
		// entities with a parent attribute.
		return 6;
	}

	/**
	 * @return true if the role may view the entity and the attributes of the fields
	 */
	public boolean validate()
	{
		return validateFields();
	}

	public boolean getAutoSort()
	{
		return autoSort;
	}

	public void setAutoSort(boolean autoSort)
	{
		this.autoSort = autoSort;
	}

	public boolean getExpandTree()
	{
		return expandTree;
	}

	public void setExpandTree(boolean expandTree)
	{
		this.expandTree = expandTree;
	}

	public boolean getIncludeTopNode()
	{
		return includeTopNode;
	}

	public void setIncludeTopNode(boolean includeTopNode)
	{
		this.includeTopNode = includeTopNode;
	}

	/**
	 * Type information of the view class.
	 */
	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo
	{
		/**
		 * @return the viewer class; null if it cannot be loaded
		 */
		public Class getViewerClass()
		{
			try
			{
				// Loaded by name, and null when the class is not on the class path.
				return Class.forName("com.hp.ifc.ui.AppTreeView");
			}
			catch (ClassNotFoundException e)
			{
				return null;
			}
		}
	}
}
