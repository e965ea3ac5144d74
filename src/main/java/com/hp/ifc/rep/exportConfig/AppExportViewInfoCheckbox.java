package com.hp.ifc.rep.exportConfig;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

/**
 * A view of an export offering a list of items to tick: by default the objects of the entity
 * the view depends on (the entity whose label the tree item has); the ticked ones are
 * extracted.
 */
public abstract class AppExportViewInfoCheckbox extends AppAbstractExportViewInfo
{
	public static final String REVISION = "$Revision: 1 $";

	/** the labels of the tree item: the kind of view and, for some, the entity it is about */
	protected AppOID[] itemID;
	/** the ids of the ticked items */
	protected AppList selectedIDs;
	/** the entity of the items offered */
	protected long dependendOnID;

	protected AppExportViewInfoCheckbox()
	{
	}

	protected AppExportViewInfoCheckbox(AppOID id, boolean show, AppOID[] itemID, long dependendOnID)
	{
		super(id, show);
		this.itemID = itemID;
		this.dependendOnID = dependendOnID;
		this.selectedIDs = new AppList();
	}

	/** the ids of the entities related to the items, null for none */
	public abstract AppList getAllRelatedEntityIds();

	/**
	 * The items offered (AppExportViewCheckboxItem): the objects of the entity the view depends
	 * on, by their show attribute.
	 */
	protected AppList getCheckboxItems()
	{
		AppList result = new AppList();
		AppEntityInfo info = AppObjectModel.getEntityInfo(new AppOID(dependendOnID));
		AppSession session = AppWorkflowManager.getCurrentSession();
		// With no entity info or no session bound to the thread, no items are offered and no error
		// is raised.
		if (info == null || session == null)
			return result;
		AppOID show = info.getDefaultShowAttributeID();
		// The selection always holds the primary key; the show attribute is added only when the
		// entity has one.
		AppAttributeSelection sel = new AppAttributeSelection(info.getPrimaryKeyID());
		if (show != null)
			sel.putValue(show);
		IAppEntitySet set = session.getEntityHome(info.getID()).find(sel, new AppWhere());
		AppOID[] ids = set.getIdList();
		for (int i = 0; ids != null && i < ids.length; i++)
		{
			IAppEntity e = set.open(ids[i], sel);
			// Without a show attribute or value, the text is null and the item shows its id.
			Object text = (show == null) ? null : e.getValue(show);
			result.addItem(new AppExportViewCheckboxItem(ids[i], text == null ? null : text.toString(), info.getIconName()));
		}
		return result;
	}

	/**
	 * The visitor extracting the ticked objects of the entity the view depends on.
	 */
	public AppAbstractExtractionVisitor getExtractionVisitor()
	{
		// With no list the visitor gets an empty array of ids, never null.
		AppOID[] ids = (selectedIDs == null) ? new AppOID[0] : (AppOID[]) selectedIDs.getAllItems(AppOID.class);
		return new AppExtractionVisitorObjects(new AppOID(dependendOnID), ids);
	}

	public void load(com.hp.ifc.io.IAppDataStream s)
	{
		super.load(s);
		// Inherited state first, then this class's fields; save must use the same order.
		loadFields(s, AppExportViewInfoCheckbox.class);
	}

	public void save(com.hp.ifc.io.IAppDataStream s)
	{
		super.save(s);
		saveFields(s, AppExportViewInfoCheckbox.class);
	}
}
