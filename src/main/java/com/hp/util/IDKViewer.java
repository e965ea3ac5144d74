package com.hp.util;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppDataViewPane;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;

/**
 * Viewer of the development kit: shows the objects of an entity of the object model, chosen
 * from a list, in its default table view, read-only.
 */
public class IDKViewer extends AppDialog
{
	private final ComboBox entities = new ComboBox();
	private final AppDataViewPane viewPane = new AppDataViewPane();

	public IDKViewer()
	{
		setSize(700, 500);
		setOnlyCloseButton();
		entities.setStyle(2);
		entities.setSorted(true);
		entities.setDock(1);
		AppEntityInfo[] all = AppObjectModel.getAllEntities();
		for (int i = 0; all != null && i < all.length; i++)
		{
			entities.addItem(new EntityItem(all[i]));
		}
		entities.addOnSelectedIndexChanged(new EventHandler(this, "entities_selectedIndexChanged"));
		viewPane.setDock(5);
		add(viewPane);
		add(entities);
	}

	private void entities_selectedIndexChanged(Object sender, Event e)
	{
		Object item = entities.getSelectedItem();
		if (!(item instanceof EntityItem))
		{
			return;
		}
		try
		{
			AppTableViewInfo viewInfo = (AppTableViewInfo) AppDataViewManager.getDefaultView(((EntityItem) item).info).clone();
			viewPane.unCache(viewInfo);
			viewPane.setView(viewInfo);
			viewPane.getViewer().setReadOnly(true);
		}
		catch (Throwable t)
		{
			AppUIManager.showErrorBox(t);
		}
	}

	/**
	 * An entity in the list, shown by its name.
	 */
	private static final class EntityItem
	{
		private final AppEntityInfo info;

		EntityItem(AppEntityInfo info)
		{
			this.info = info;
		}

		public String toString()
		{
			return info.getName() + " (" + info.getID() + ")";
		}
	}
}
