package com.hp.ifc.ui.cpl.ald;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDefineViewsDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.util.AppArrays;
import com.hp.ifc.util.AppIntList;
import com.hp.ifc.util.IAppComparator;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Menu;

import java.text.Collator;
import java.util.Vector;

/**
 * Combo box field listing the views of its entity; its value is the ID of the chosen view.
 * <p>
 * In system mode (the default) the list holds the system views of the repository, otherwise the
 * views the current user sees. The list can be restricted to some view types. Unless the views are
 * read-only, the context menu of the field opens the view customizer on the chosen view.
 */
public class AppViewListField extends AppComboBoxField
{
	public static final String REVISION = "$Revision: 1 $";

	/**
	 * Chooses where the list comes from; changing it marks the list for refilling.
	 */
	private boolean sysMode;

	private boolean viewsReadonly = false;

	/**
	 * The view types offered; null offers every type.
	 */
	private int[] viewTypes = null;

	/**
	 * The view types left out (used when viewTypes is null).
	 */
	private int[] excludedViewTypes = null;

	/**
	 * The view type of table views and of explorer views.
	 */
	private static final int TABLE_VIEW = 1;
	private static final int EXPLORER_VIEW = 4;

	public AppViewListField()
	{
		this(true);
	}

	/**
	 * @param sysMode true to list the system views, false for the views of the current user
	 */
	public AppViewListField(boolean sysMode)
	{
		super();
		this.sysMode = sysMode;
	}

	public void setSysMode(boolean sysMode)
	{
		if (this.sysMode != sysMode)
		{
			this.sysMode = sysMode;
			setInitialized(false);
		}
	}

	/**
	 * With read-only views the field only chooses a view; otherwise its context menu also offers
	 * to customize the chosen view.
	 */
	public void setViewsReadonly(boolean viewsReadonly)
	{
		// Read only when the context menu opens, so the list need not be refilled.
		this.viewsReadonly = viewsReadonly;
	}

	/**
	 * Offers only views of the given types (null for every type).
	 */
	public void setViewTypes(AppIntList types)
	{
		// A type list clears the exclusions, which only count when no type list is set.
		viewTypes = (types == null) ? null : types.toIntArray();
		excludedViewTypes = null;
		setInitialized(false);
	}

	/**
	 * @param tablesOnly offer table views only
	 * @param noExplorerViews leave out explorer views
	 */
	public void setViewTypes(boolean tablesOnly, boolean noExplorerViews)
	{
		// Example: (false, true) gives viewTypes null and excluded {4}, so table views (1) pass
		// and explorer views (4) do not; with tablesOnly set, the exclusion never matters.
		viewTypes = tablesOnly ? new int[] { TABLE_VIEW } : null;
		excludedViewTypes = noExplorerViews ? new int[] { EXPLORER_VIEW } : null;
		setInitialized(false);
	}

	public void setEntityInfo(AppEntityInfo entityInfo)
	{
		super.setEntityInfo(entityInfo);
		// another entity has other views
		setInitialized(false);
	}

	/**
	 * The index of the list entry of the view; entries that are no list items (an empty entry
	 * added by a subclass) are passed over.
	 */
	public int getIndex(AppOID id)
	{
		// id must not be null; entries that are not ListItems, such as an empty entry, are passed
		// over.
		Object[] all = getComboBox().getItems();
		for (int i = 0; i < all.length; i++)
		{
			if (all[i] instanceof ListItem && id.equals(((ListItem) all[i]).getValue()))
				return i;
		}
		return -1;
	}

	/**
	 * Fills the list with the views of the entity, sorted by name, and selects the current one:
	 * they are the field's list items, so the list is filled once until the field is reset.
	 */
	protected void fillListBox()
	{
		IAppViewInfo[] views = getViews();
		ListItem[] items = new ListItem[views.length];
		for (int i = 0; i < views.length; i++)
			items[i] = new ListItem(views[i].toStringEx(), views[i].getID());
		setListItems(items);
		// The items are set first, since the base class fills the box from them.
		super.fillListBox();
	}

	/**
	 * The views of the entity that the field offers.
	 */
	private IAppViewInfo[] getViews()
	{
		AppEntityInfo entityInfo = getEntityInfo();
		if (entityInfo == null)
			return new IAppViewInfo[0];

		// System mode reads all repository views; in both modes the entity check below still
		// applies.
		IAppViewInfo[] all = sysMode ? AppViews.getViews() : AppDataViewManager.getViews(entityInfo);
		Vector list = new Vector();
		if (all != null)
		{
			for (int i = 0; i < all.length; i++)
			{
				IAppViewInfo view = all[i];
				if (view == null || view.getEntityInfo() == null
						|| !view.getEntityInfo().getID().equals(entityInfo.getID()))
					continue;
				// A view passes when its type is in viewTypes, if that is set, and not in
				// excludedViewTypes, if that is set.
				if (viewTypes != null && !contains(viewTypes, view.getType()))
					continue;
				if (excludedViewTypes != null && contains(excludedViewTypes, view.getType()))
					continue;
				list.addElement(view);
			}
		}
		IAppViewInfo[] views = new IAppViewInfo[list.size()];
		list.copyInto(views);
		AppArrays.sort(views, new IAppComparator()
		{
			public int compare(Object obj1, Object obj2)
			{
				// Names are compared with the default locale's collator, not by their character
				// codes.
				return Collator.getInstance().compare(((IAppViewInfo) obj1).toStringEx(),
						((IAppViewInfo) obj2).toStringEx());
			}
		});
		return views;
	}

	private static boolean contains(int[] types, int type)
	{
		for (int i = 0; i < types.length; i++)
		{
			if (types[i] == type)
				return true;
		}
		return false;
	}

	protected void onContextMenuInit(Event event)
	{
		super.onContextMenuInit(event);
		// The item is added each time the menu is built; with read-only views only the base menu
		// shows.
		if (!viewsReadonly)
		{
			((Menu) getContextMenu()).add(AppUIManager.createMenuItem(1000053L,
					new EventHandler(this, "menuCustomizeView")));
		}
	}

	/**
	 * Opens the customizer on the chosen view; a changed view is listed anew.
	 */
	private void menuCustomizeView(Object sender, Event e)
	{
		AppOID id = getValueAsOID();
		// The view is looked up in the same source the list was filled from.
		IAppViewInfo view = (id == null) ? null : (sysMode ? AppViews.getView(id) : AppDataViewManager.getView(id));
		// Views the user may not customize are left alone without a message.
		if (view == null || !AppDataViewManager.customizeViewAllowed(view))
			return;
		try
		{
			if (AppDefineViewsDialog.modifyView(view, sysMode) != null)
			{
				// The field is reset before fillList, so a renamed view is listed and sorted anew.
				setInitialized(false);
				fillList();
			}
		}
		catch (Throwable t)
		{
			AppUIManager.showErrorBox(t);
		}
	}
}
