package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.rep.views.AppExplorerViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.win32.User32;

import java.util.Vector;

/**
 * Dialog to choose a template, if possible the default, from the templates 
 * available.
 * @version		$Revision: 43 $
 */
public class AppChooseTemplateDialog 
	extends AppChooseFormDialog 
	implements IAppChooser {
	
	protected final AppExplorerView oExplorerView;
	private AppOID[] filterOIDS;
	private AppOID selectedID;
	private AppWhere appWhere;

	/**
	 * Current revision.
	 */
	public static final String REVISION = "$Revision: 43 $";
		
		/**
	 * Enable multi selection mode.
	 * @param multiSelect boolean
	 */
	public void setMultiSelect(boolean multiSelect) {
		oExplorerView.setMultiSelect(multiSelect);
	}
	
	/**
	 * Event handler for the <code>cbDefault</code> controls.The current template
	 * will be saved in the account of the user as default template for the
	 * currently selected entity.
	 * Override the default implementation for setting the default template
	 * @param sender Object
	 * @param e Event
	 */
	protected void defaultChange(Object sender, Event e) {
		if (super.cbDefault.getChecked()) {
			AppOID id = getSelectedID();
			AppEntityInfo ei = getEntityInfo();
			// The default is only saved when it differs from the one already stored for the
			// entity.
			if( (id != null) 
				&& (ei != null) 
				&& (!id.equals(
					AppUIManager.getSession().getRoleInfo().getDefaultTemplate(ei)))) {
				AppUIManager.getSession().getRoleInfo().getUIAccess()
					.saveDefaultTemplateAccount(
					AppUIManager.getSession(),
					ei.getID(),
					id);
			}
			super.cbDefault.setEnabled(false);
		}
	}
	
	private void selectItem(Object sender, Event e) {
		onActivateItem(e);
	}
	
	/**
	 * Initialize the dialog to search for templates for all entities.
	 */
	public AppChooseTemplateDialog() {
		super(
			81690L,
			222549L,
			2893152258L);
			
			setHelpContextID(20);
			setWhatsThisHelpID(super.cbDefault, 
				281478275137539L);
			setIcon("Template");
			
			// remove the views controls
			remove(super.rbSmallIcons);
			remove(super.rbLargeIcons);
			remove(super.rbReport);
			// adjust the size of the entity list
			super.oEntities.setWidth(SIZE.x - 14);
			// remove the items list
			remove(super.oItems);
			// create the view list
			oExplorerView = new AppExplorerView();
			oExplorerView.setLocation(7, 35);
			oExplorerView.setSize(SIZE.x - 14, SIZE.y - 100);
			oExplorerView.setAnchor(15);
			oExplorerView.setDock(0);
			oExplorerView.addOnSelectedIdChanged(
				new EventHandler(this, "selectItem"));
			oExplorerView.addOnItemSelected(
				new EventHandler(this, "itemDoubleClick"));
			
			// initialize the explorer view
			AppExplorerViewInfo evi = new AppExplorerViewInfo(
				new AppOID(81687L),
				new AppOID(81687L),
				AppUIManager.getSession().getRoleInfo());	
			// create a system view for the table view
			AppTableViewInfo tvi = new AppTableViewInfo(
				new AppOID(81687L),
				new AppOID(81687L),
				AppUIManager.getSession().getRoleInfo());
			tvi.setFields(new AppFieldInfo[] { 
				new AppFieldInfo(new AppOID(81694L)), });
			// The table view has to be registered before the explorer view names it as its base
			// view.
			AppDataViewManager.registerSystemView(tvi);
			// assign table as base view
			evi.setBaseViewInfo(tvi.getID());
			// setup navigation attributes
			evi.setNavigationAttribute(
				new AppOID[] { new AppOID(281480851816637L) });
			// setup tree properties
			evi.setTree(true);			
			// assign to view
			oExplorerView.setViewInfo(evi);
			
			// The explorer view is added last, after the base controls that remain.
			setNewControls(new Control[] {
				oExplorerView });
			
	}

	/**
	 * Set the entity whose templates are shown; other entities can't be selected.
	 * @param entity AppEntityInfo
	 */
	public void setEntityInfo(AppEntityInfo entity) {
		super.setEntityInfo(entity, false);
	}
	
	/**
	 * Set the current filter for search.
	 * @param filterOIDS AppOID[]
	 */
	public final void setFilter(AppOID[] filterOIDS) {
		this.filterOIDS = filterOIDS;
	}
	
	/**
	 * Return the ID of the currently selected item.
	 * @return AppOID
	 */
	public AppOID getSelectedID() {
		return oExplorerView.getSelectedID();
	}

	/**
	 * Remember the given ID and move the view to it.
	 * @param id AppOID
	 */
	public void setSelectedID(AppOID id) {
		this.selectedID = id;
		if (id != null) {
			oExplorerView.moveToID(id);		
		}
	}
	
	/**
	 * Support selection by <code>AppEntityInfo</code>.
	 * @param data Object
	 */
	public void setData(Object data) {
		if (data instanceof AppEntityInfo) {
			setEntityInfo((AppEntityInfo)data);
		}
	}
	
	/**
	 * The result set is then passed to the interested object for actual
	 * reads.
	 * @return IAppEntitySet
	 */
	public IAppEntitySet getResultSet() {
		return oExplorerView.getEntitySet();
	}
	
	/**
	 * Code executed on item activate.
	 * @param e Event
	 */
	protected void onActivateItem(Event e) {
		AppOID id = getSelectedID();
		AppEntityInfo ei = getEntityInfo();
		boolean def = (
			( id != null) 
				&& (ei != null) 
				&& id.equals(
					AppUIManager.getSession().getRoleInfo().getDefaultTemplate(ei)));
		super.cbDefault.setChecked(def);
		cbDefault.setEnabled(!def);

		if(id != null) {
			// force button
			getButtonOK().setEnabled(true);
		}
	}
	
	/**
	 * Set an additional where condition for the view.
	 * @param where AppWhere
	 */
	public void setWhere(AppWhere where) {
		this.appWhere = where;
	}

	
	/**
	 * Return the selected navigation ID of the view.
	 * @return AppOID
	 */
	public AppOID getCategoryID() {
		return oExplorerView.getSelectedNavigationID();
	}

	protected void onEntitySelectedIndexChanged(Event e) {
		try {
			super.cbDefault.setChecked(false);
			AppEntityInfo ei = getEntityInfo();
			if (ei != null) {
				// Window redraw is frozen while the view reloads; the finally block always
				// releases the lock, even after an error.
				User32.LockWindowUpdate(getHandle());
				// Users who may not modify templates only see the templates returned for their
				// role, filtered by ID; otherwise every template of the entity is shown.
				if(!AppUIManager.getSession().getRoleInfo().modifyTemplateAllowed(ei)) {
					AppTemplateInfo[] atis = 
						AppTemplates.getTemplates(
							ei.getID(),
							AppUIManager.getSession().getRoleInfo());
					Vector v = new Vector();
					for (int i = 0; i < atis.length; i++) {
						v.addElement(atis[i].getID());
					}
					// An empty template list gives an empty filter array, not null.
					AppOID[] ois = new AppOID[v.size()];
					v.copyInto(ois);
					oExplorerView.setFilter(new AppOID(21L), ois);
				} else {
					oExplorerView.setFilter(new AppOID(81692L), ei.getID());
				}
				// restore previously assigned where
				if(appWhere != null) {
					if(oExplorerView.getWhere() != null) {
						oExplorerView.getWhere().merge(appWhere);
					} else {
						oExplorerView.setWhere(appWhere);
					}
				}
				oExplorerView.load();
				oExplorerView.setDoubleClick(false);
				oExplorerView.setMultiSelect(false);
				// force consistency
				if(selectedID != null) {
					setSelectedID(selectedID);
				} else {
					// This moves the view to the default template, and the ID is then cleared so
					// that a later entity change does not reuse it as an explicit selection.
					setSelectedID(
						AppUIManager.getSession().getRoleInfo().getDefaultTemplate(ei));
					// prevent problems with double selection
					setSelectedID(null);
				}
				oExplorerView.setReadOnly(!AppUIManager.getSession().getRoleInfo()
					.modifyTemplateAllowed(ei));
			}
			} catch (Throwable t) {
				// Errors are shown to the user rather than thrown out of the event handler.
				AppUIManager.showErrorBox(t);
			} finally {
				 User32.LockWindowUpdate(0);
			}
	}

	/**
	 * Return the items of the view.
	 * @return AppOID[]
	 */
	public AppOID[] getSelectedItems() {
		return oExplorerView.getItems();
	}

	/**
	 * Select the given items in the view.
	 * @param items AppOID[]
	 */
	public void setSelectedItems(AppOID[] items) {
		oExplorerView.setSelectedItems(items);
	}

	/**
	 * Return whether multi selection mode is enabled.
	 * @return boolean
	 */
	public boolean getMultiSelect() {
		return oExplorerView.getMultiSelect();
	}
}
