package com.hp.ifc.rep.views;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;

/**
 * Metadata of a project view: the tasks of an object shown on a time line from their start to their end date, linked by their predecessors.
 * @hierarchy   AppAbstractInfo / AppAbstractViewInfo / AppProjectViewInfo
 */
public class AppProjectViewInfo extends AppAbstractViewInfo
{
	private AppFieldInfo startDate;
	private AppFieldInfo endDate;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppProjectViewInfo()
	{
	}

	/**
	 * @param entityID the entity the view shows
	 * @param viewID the id of the view
	 * @param roleInfo the role the view is checked against
	 */
	public AppProjectViewInfo(AppOID entityID, AppOID viewID, AppRoleInfo roleInfo)
	{
		super(entityID, viewID, roleInfo);
	}

	/**
	 * Reads in the order save writes, after the fields of AppAbstractViewInfo. The leading int is
	 * read and ignored.
	 */
	public void load(IAppDataStream stream)
	{
		super.load(stream);
		stream.readInt();
		startDate = (AppFieldInfo) AppStreamer.readValue(stream);
		endDate = (AppFieldInfo) AppStreamer.readValue(stream);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		AppStreamer.writeValue(stream, startDate);
		AppStreamer.writeValue(stream, endDate);
	}

	/**
	 * @return the view type
	 */
	public int getType()
	{
		// Equal to AppViewTypeEnum.vtProject, which getViewInfoClass maps back to this class.
		return 10;
	}

	/**
	 * @return true if the role may view the entity
	 */
	public boolean validate()
	{
		return validateFields();
	}

	public AppFieldInfo getStartDate()
	{
		return startDate;
	}

	public void setStartDate(AppFieldInfo startDate)
	{
		this.startDate = startDate;
	}

	public AppFieldInfo getEndDate()
	{
		return endDate;
	}

	public void setEndDate(AppFieldInfo endDate)
	{
		this.endDate = endDate;
	}

	/**
	 * The predecessor relation of the tasks: a relating entity with references to the task
	 * before and the task after.
	 */
	public static class PredecessorInfo implements java.io.Serializable
	{
		private AppEntityInfo entityInfo;
		private AppOID predecessorAttribute;
		private AppOID successorAttribute;

		public PredecessorInfo(AppEntityInfo entityInfo, AppOID predecessorAttribute, AppOID successorAttribute)
		{
			this.entityInfo = entityInfo;
			this.predecessorAttribute = predecessorAttribute;
			this.successorAttribute = successorAttribute;
		}

		public AppEntityInfo getEntityInfo()
		{
			return entityInfo;
		}

		public AppOID getPredecessorAttribute()
		{
			return predecessorAttribute;
		}

		public AppOID getSuccessorAttribute()
		{
			return successorAttribute;
		}
	}

	/**
	 * @return the entity of the tasks: the target of the first attribute of the start date
	 */
	private AppEntityInfo getTaskEntity()
	{
		// A start date path of fewer than two attributes lies on the viewed entity itself, so the
		// tasks are its own objects. A longer path starts with the set of tasks.
		if (startDate == null || startDate.getAttribute() == null || startDate.getAttribute().length < 2)
		{
			return getEntityInfo();
		}
		AppAttributeInfo set = AppObjectModel.getAttributeInfo(startDate.getAttribute()[0]);
		// Null when the first attribute is not in the object model.
		return (set == null) ? null : set.getEntityToInfo();
	}

	/**
	 * @return the predecessor relation of the tasks: an entity relating two tasks, the first of
	 *         its references being the predecessor; null if the task entity has none
	 */
	public PredecessorInfo getPredecessorInfo()
	{
		AppEntityInfo task = getTaskEntity();
		if (task == null)
		{
			return null;
		}
		AppAttributeInfo[] referencedBy = task.getReferencedAttributeBy();
		for (int i = 0; i < referencedBy.length; i++)
		{
			AppEntityInfo relating = referencedBy[i].getEntityInfo();
			AppAttributeInfo[] references = (relating == null) ? null : relating.isRelatingEntity();
			if (references == null)
			{
				continue;
			}
			AppOID predecessor = null;
			for (int j = 0; j < references.length; j++)
			{
				// The comparison is by identity, so the targets must be the very AppEntityInfo
				// instances of the object model.
				if (references[j].getEntityToInfo() == task)
				{
					// Of a relating entity's references to the task, the first found is the
					// predecessor and the second the successor. An entity with only one such
					// reference is passed over, and the first entity with two wins.
					if (predecessor == null)
					{
						predecessor = references[j].getID();
					}
					else
					{
						return new PredecessorInfo(relating, predecessor, references[j].getID());
					}
				}
			}
		}
		return null;
	}

	/**
	 * @return the attributes to open the object with: the set of its tasks, with their id, number,
	 *         shown value, start and end dates
	 */
	public AppAttributeSelection toAttributeSelectionEx()
	{
		AppAttributeSelection selection = new AppAttributeSelection();
		// Only a path of at least two attributes names a set of tasks; for a date on the object
		// itself nothing is selected. Example: start path [tasks, start] gives tasks with id,
		// number, shown value, start and the second attribute of the end path.
		if (startDate != null && startDate.getAttribute().length > 1)
		{
			AppAttributeSelection tasks = new AppAttributeSelection();
			// the task's id, number and shown value come first, as the project view reads them
			AppAttributeInfo set = AppObjectModel.getAttributeInfo(startDate.getAttribute()[0]);
			AppEntityInfo task = (set == null) ? null : set.getEntityToInfo();
			if (task != null)
			{
				AppOID[] first = {task.getPrimaryKeyID(), task.getFunctionalIDAttributeID(), task.getDefaultShowAttributeID()};
				for (int i = 0; i < first.length; i++)
				{
					if (first[i] != null)
					{
						tasks.putValue(first[i]);
					}
				}
			}
			// Only the second attribute of each date path is used.
			tasks.putValue(startDate.getAttribute()[1]);
			if (endDate != null && endDate.getAttribute().length > 1)
			{
				tasks.putValue(endDate.getAttribute()[1]);
			}
			// The task attributes are nested under the set attribute.
			selection.putValue(startDate.getAttribute()[0], tasks);
		}
		return selection;
	}

	/**
	 * @return the object id, shown value and number, the attributes of the view, the start and end dates
	 */
	public AppAttributeSelection toAttributeSelection()
	{
		// the object id, shown value and number come first, as the project view reads them
		AppAttributeSelection selection = new AppAttributeSelection();
		AppEntityInfo entity = getEntityInfo();
		if (entity != null)
		{
			AppOID[] first = {entity.getPrimaryKeyID(), entity.getDefaultShowAttributeID(), entity.getFunctionalIDAttributeID()};
			for (int i = 0; i < first.length; i++)
			{
				if (first[i] != null)
				{
					// putValueIfNotExists keeps these first and stops the view's fields and the
					// dates from adding them twice.
					selection.putValueIfNotExists(first[i]);
				}
			}
		}
		selection.merge(super.toAttributeSelection());
		if (startDate != null)
		{
			selection.putValueIfNotExists(startDate.getAttribute());
		}
		if (endDate != null)
		{
			selection.putValueIfNotExists(endDate.getAttribute());
		}
		return selection;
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
				// The viewer is loaded by name, so there is no compile-time tie to the UI package.
				// Returns null when the class is not on the class path.
				return Class.forName("com.hp.ifc.ui.AppProjectView");
			}
			catch (ClassNotFoundException e)
			{
				return null;
			}
		}
	}
}
