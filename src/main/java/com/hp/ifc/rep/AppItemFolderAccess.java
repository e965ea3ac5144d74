package com.hp.ifc.rep;

import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;

/**
 * Access rights of a role on an entity (entity 224 of the repository), for all objects of the
 * entity or, when folder access is active, for the objects in one folder: viewing, changing,
 * adding and deleting objects (also only when assigned to the user or his workgroup), the
 * history lines, and the status range the role may set.
 */
public class AppItemFolderAccess extends AppAbstractInfo
{
	/** the entity of the status codes, which are ordered */
	private static final long STATUS_ENTITY = 670760961L;

	/**
	 * The role the rights belong to.
	 */
	public AppOID roleID;

	/**
	 * The folder the rights are restricted to; null for all objects.
	 */
	public AppOID folderID;

	/**
	 * The entity the rights are on.
	 */
	public AppOID entityID;
	private boolean view;
	private boolean modify;
	private boolean insert;
	private boolean delete;
	private boolean modifyTemplate;
	private boolean viewWhenAssignedToUser;
	private boolean viewWhenAssignedToWG;
	private boolean modifyWhenAssignedToUser;
	private boolean modifyWhenAssignedToWG;
	private boolean historyLineInsert;
	private boolean historyLineView;
	private boolean historyLineDelete;
	private boolean historyLineModify;
	private boolean historyDeleteWhenCreatedByUser;
	private boolean historyDeleteWhenCreatedByWG;
	private boolean historyModifyWhenCreatedByUser;
	private boolean historyModifyWhenCreatedByWG;
	private AppOID statusFrom;
	private AppOID statusTo;

	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Default constructor for reflection.
	 */
	public AppItemFolderAccess()
	{
	}

	public AppItemFolderAccess(AppOID id)
	{
		super(id);
	}

	public void load(IAppDataStream stream)
	{
		super.load(stream);
		stream.readInt();
		loadFields(stream, AppItemFolderAccess.class);
	}

	public void save(IAppDataStream stream)
	{
		super.save(stream);
		stream.writeInt(1);
		saveFields(stream, AppItemFolderAccess.class);
	}

	public boolean viewAllowed()
	{
		return view;
	}

	public void setViewAllowed(boolean b)
	{
		view = b;
	}

	public boolean modifyAllowed()
	{
		return modify;
	}

	public void setModifyAllowed(boolean b)
	{
		modify = b;
	}

	public boolean insertAllowed()
	{
		return insert;
	}

	public void setInsertAllowed(boolean b)
	{
		insert = b;
	}

	public boolean deleteAllowed()
	{
		return delete;
	}

	public void setDeleteAllowed(boolean b)
	{
		delete = b;
	}

	public boolean modifyTemplateAllowed()
	{
		return modifyTemplate;
	}

	public void setModifyTemplateAllowed(boolean b)
	{
		modifyTemplate = b;
	}

	public boolean viewWhenAssignedToUser()
	{
		return viewWhenAssignedToUser;
	}

	public void setViewWhenAssignedToUser(boolean b)
	{
		viewWhenAssignedToUser = b;
	}

	public boolean viewWhenAssignedToWG()
	{
		return viewWhenAssignedToWG;
	}

	public void setViewWhenAssignedToWG(boolean b)
	{
		viewWhenAssignedToWG = b;
	}

	public boolean modifyWhenAssignedToUser()
	{
		return modifyWhenAssignedToUser;
	}

	public void setModifyWhenAssignedToUser(boolean b)
	{
		modifyWhenAssignedToUser = b;
	}

	public boolean modifyWhenAssignedToWG()
	{
		return modifyWhenAssignedToWG;
	}

	public void setModifyWhenAssignedToWG(boolean b)
	{
		modifyWhenAssignedToWG = b;
	}

	public boolean historyLineInsertAllowed()
	{
		return historyLineInsert;
	}

	public void setHistoryLineInsertAllowed(boolean b)
	{
		historyLineInsert = b;
	}

	public boolean historyLineViewAllowed()
	{
		return historyLineView;
	}

	public void setHistoryLineViewAllowed(boolean b)
	{
		historyLineView = b;
	}

	public boolean historyLineDeleteAllowed()
	{
		return historyLineDelete;
	}

	public void setHistoryLineDeleteAllowed(boolean b)
	{
		historyLineDelete = b;
	}

	public boolean historyLineModifyAllowed()
	{
		return historyLineModify;
	}

	public void setHistoryLineModifyAllowed(boolean b)
	{
		historyLineModify = b;
	}

	public boolean historyDeleteWhenCreatedByUser()
	{
		return historyDeleteWhenCreatedByUser;
	}

	public void setHistoryDeleteWhenCreatedByUser(boolean b)
	{
		historyDeleteWhenCreatedByUser = b;
	}

	public boolean historyDeleteWhenCreatedByWG()
	{
		return historyDeleteWhenCreatedByWG;
	}

	public void setHistoryDeleteWhenCreatedByWG(boolean b)
	{
		historyDeleteWhenCreatedByWG = b;
	}

	public boolean historyModifyWhenCreatedByUser()
	{
		return historyModifyWhenCreatedByUser;
	}

	public void setHistoryModifyWhenCreatedByUser(boolean b)
	{
		historyModifyWhenCreatedByUser = b;
	}

	public boolean historyModifyWhenCreatedByWG()
	{
		return historyModifyWhenCreatedByWG;
	}

	public void setHistoryModifyWhenCreatedByWG(boolean b)
	{
		historyModifyWhenCreatedByWG = b;
	}

	/**
	 * @return the lowest status the role may set, or null
	 */
	public AppOID getStatusFrom()
	{
		return statusFrom;
	}

	public void setStatusFrom(AppOID statusFrom)
	{
		this.statusFrom = statusFrom;
	}

	/**
	 * @return the highest status the role may set, or null
	 */
	public AppOID getStatusTo()
	{
		return statusTo;
	}

	public void setStatusTo(AppOID statusTo)
	{
		this.statusTo = statusTo;
	}

	/**
	 * @return the ordering of the lowest status; -1 if none is set
	 */
	public int getStatusFromOrdering(AppSession session)
	{
		return getOrdering(session, statusFrom);
	}

	/**
	 * @return the ordering of the highest status; -1 if none is set
	 */
	public int getStatusToOrdering(AppSession session)
	{
		return getOrdering(session, statusTo);
	}

	private static int getOrdering(AppSession session, AppOID status)
	{
		AppEntityInfo statusEntity = AppObjectModel.getEntityInfo(STATUS_ENTITY);
		if (status == null || statusEntity == null || statusEntity.getOrderingAttributeID() == null)
		{
			return -1;
		}
		AppRecordset rs = session.getEntityHome(statusEntity.getID()).load(
			new AppAttributeSelection(statusEntity.getOrderingAttributeID()),
			new AppWhere(21L, status));
		try
		{
			if (rs.getRecordCount() == 0)
			{
				return -1;
			}
			rs.moveFirst();
			return rs.getFields()[0].getInt();
		}
		finally
		{
			rs.release();
		}
	}

	/**
	 * Adds the rights of another access to these: a right given by either is given, and the
	 * status range becomes the wider of the two.
	 */
	public void merge(AppItemFolderAccess other)
	{
		view = view || other.view;
		modify = modify || other.modify;
		insert = insert || other.insert;
		delete = delete || other.delete;
		modifyTemplate = modifyTemplate || other.modifyTemplate;
		viewWhenAssignedToUser = viewWhenAssignedToUser || other.viewWhenAssignedToUser;
		viewWhenAssignedToWG = viewWhenAssignedToWG || other.viewWhenAssignedToWG;
		modifyWhenAssignedToUser = modifyWhenAssignedToUser || other.modifyWhenAssignedToUser;
		modifyWhenAssignedToWG = modifyWhenAssignedToWG || other.modifyWhenAssignedToWG;
		historyLineInsert = historyLineInsert || other.historyLineInsert;
		historyLineView = historyLineView || other.historyLineView;
		historyLineDelete = historyLineDelete || other.historyLineDelete;
		historyLineModify = historyLineModify || other.historyLineModify;
		historyDeleteWhenCreatedByUser = historyDeleteWhenCreatedByUser || other.historyDeleteWhenCreatedByUser;
		historyDeleteWhenCreatedByWG = historyDeleteWhenCreatedByWG || other.historyDeleteWhenCreatedByWG;
		historyModifyWhenCreatedByUser = historyModifyWhenCreatedByUser || other.historyModifyWhenCreatedByUser;
		historyModifyWhenCreatedByWG = historyModifyWhenCreatedByWG || other.historyModifyWhenCreatedByWG;
		// no limit on a side lets every status through; of two limits the wider one is kept
		AppSession session = AppWorkflowManager.getSystemSession();
		if (statusFrom != null && (other.statusFrom == null || other.getStatusFromOrdering(session) < getStatusFromOrdering(session)))
		{
			statusFrom = other.statusFrom;
		}
		if (statusTo != null && (other.statusTo == null || other.getStatusToOrdering(session) > getStatusToOrdering(session)))
		{
			statusTo = other.statusTo;
		}
	}

	/**
	 * @return a copy of these rights for another role
	 */
	public AppItemFolderAccess copy()
	{
		try
		{
			return (AppItemFolderAccess) clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new AppException(e.toString());
		}
	}

	public String toStringEx()
	{
		return super.toStringEx() + ", role=" + roleID + ", entity=" + entityID + ", folder=" + folderID
			+ ", view=" + view + ", modify=" + modify + ", insert=" + insert + ", delete=" + delete;
	}
}
