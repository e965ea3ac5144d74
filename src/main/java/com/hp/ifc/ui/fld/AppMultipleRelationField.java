package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAdvancedFind;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.FormEvent;
import com.hp.ifc.ui.FormEventHandler;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.ui.ViewUtils;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppAbstractEntitySet;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.Form;

import java.util.Vector;

/**
 * Grid field for a set whose rows reference entities of another class through a reference attribute.
 */
public class AppMultipleRelationField extends AppParentChildRelationField
{

// Class Variables
	private AppOID referenceAttribute;//used to cache the ReferenceAttribute for the set
	private IAppViewInfo oViewInfo;
	private AppAdvancedFind oAdvancedFind;
	public static final String REVISION = "$Revision: 22 $";

	/**
	 * Constructor for AppMultipleRelationField
	 */
	public AppMultipleRelationField()
	{
		super();
		((AppGridView) oField).setDoubleClick(false);
		((GridEX) oField).addOnDblClick(ehModifyRow);
		((AppGridView) oField).setShowContextMenu(false);
		setButtonsVisible(true, true, true, false, true, false, false);
	}// AppMultipleRelationField constructor

	/**
	 * Get the value of this control
	 *
	 * @return Object The entity set represented in this control.
	 * @see com.hp.ifc.ui.fld.AppGridPaneField#getValue()
	 */
	public Object getValue()
	{
		return oEntitySet;
	}// getValue

	/**
	 * Set the value of this control
	 *
	 * @param value The IAppEntitySet containing this field's information.
	 * @see com.hp.ifc.ui.fld.AppGridPaneField#setValue(Object)
	 */
	public void setValue(Object value)
	{
		// The listener is detached from the old set first so it stops notifying this field after
		// the swap.
		if (oEntitySet != null)
		{
			oEntitySet.removeEntitySetListener(this);
		}
		if (value instanceof IAppEntitySet)
		{
			// The text is cleared only when the field sits near the top of its container.
			if (getTop() < 10)
			{
				setText(null);
			}
			oEntitySet = (IAppEntitySet) value;
			if (oEntitySet != null)
			{
				oEntitySet.addEntitySetListener(this);
				// The view is built once from the default view of the referenced class; later
				// values reuse it.
				if (oViewInfo == null)
				{
					getSubSelection(getAttributeInfo());
				}
				oField.setViewInfo(oViewInfo);
			}
			setChanged(false);
			((AppGridView) oField).setEntitySet(oEntitySet);
			updatePreview();
		}
		else
			super.setValue(null);

		// Refreshes the cached reference attribute for the new value before the buttons depend on
		// it.
		referenceAttribute = getReferenceAttribute();
		enableButtons();
	}// setValue

	/**
	 * Open the referenced entities of the selected rows in data windows.
	 *
	 * @param event Could be double click or click on the 'Modify' button.
	 * @see com.hp.ifc.ui.fld.AppParentChildRelationField#onModifyRow(Event)
	 */
	protected void onModifyRow(Event event)
	{
		Cursor currentCursor = AppCursor.getCurrent();
		String className = null;
		try
		{
			Cursor.WAIT.setCurrent();
			AppOID referenceAttribute;
			AppOID[] ids;
			AppEntityInfo einfo;
			AppCriterium criterium = null;

			// 2: selected items only
			ids = ((AppGridView)oField).getItems(2);
			referenceAttribute = getReferenceAttribute();
			einfo = AppObjectModel.getAttributeInfo(referenceAttribute).getEntityToInfo();
			if (einfo != null)
				className = einfo.getText();
			boolean allow = ViewUtils.getAllowOpenItems(ids, einfo);
			if(allow)
			{
				IAppDataWindow dataWindow;
				IAppEntity entity;
				IAppEntitySetControl entitySetControl;
				AppOID oid;

				for (int i = 0; i < ids.length; i++)
				{
					dataWindow = AppUIManager.createDataWindow(einfo);
					if (dataWindow!=null)
					{
						// Each selected row is opened to read which entity it references; the
						// window shows that referenced entity, not the row.
						entity = oEntitySet.open(ids[i]);
						oid = entity.getSubOID(referenceAttribute.longValue());
						dataWindow.addOnFormEvent(rowModifying);
						entitySetControl = getEntitySetControl(einfo);
						// Opens the referenced entity in the session before the window shows it.
						entity.getSession().getEntityHome(einfo.getID()).open(oid,new AppAttributeSelection());

						// A window already showing this entity is brought forward instead of
						// opened again.
						if (((IAppWindow)dataWindow).getVisible())
						{
							// restore a minimized (1) window to normal (0)
							if (((IAppWindow)dataWindow).getWindowState() == 1)
								((IAppWindow)dataWindow).setWindowState(0);
							((IAppWindow)dataWindow).bringToFront();
						}
						else
						{
							if (entitySetControl!=null)
								dataWindow.open(entitySetControl, getReadonly(), oid);
							else
								dataWindow.open(oid, getReadonly());
							// A window that did not become visible after open is disposed so it
							// does not linger hidden.
							if (!((IAppWindow)dataWindow).getVisible())
							{
								((IAppWindow)dataWindow).dispose();
								criterium = null;
							}
						}//if not visible
					}//if newdatawindow
				}//for i
			}
			enableButtons();
		}

		catch (Throwable t)
		{
			AppUIManager.showErrorBox(t, className);
		}

		finally
		{
			AppCursor.setCurrent(currentCursor);
		}
	}// onModifyRow

	/**
	 * Unrelate items.
	 *
	 * @param event Click on the 'Unrelate' button.
	 * @see com.hp.ifc.ui.fld.AppParentChildRelationField#onUnrelateRow(Event)
	 */
	protected void onUnrelateRow(Event event)
	{
		// 2: selected items only
		ViewUtils.removeItems(oField, 2, false);
		updateControls();
	}// onUnrelateRow

	/**
	 * Removing rows does nothing in this field.
	 *
	 * @param event Click on the 'Remove' button.
	 */
	protected void onRemoveRow(Event event)
	{
	}// onRemoveRow

	/**
	 * Add a new blank entity to the set and display the new record in the new data window.
	 *
	 * @param event Click of the 'Add' button.
	 */
	protected void onAddRow(Event event)
	{
		Cursor currentCursor = AppCursor.getCurrent();
		Cursor.WAIT.setCurrent();

		IAppDataWindow dataWindow =
		AppUIManager.createDataWindow(AppObjectModel.getAttributeInfo(getReferenceAttribute()).getEntityToInfo());
		if (dataWindow!=null)
		{
			 dataWindow.setOnlyTransferChangesWhenSave(true);
			 try
			 {
				dataWindow.openNew(oEntitySet.addNew(oEntitySet.getAttributeSelection()),getReferenceAttribute());
				dataWindow.addOnFormEvent(rowSaving);
				 ((IAppWindow)dataWindow).addOnClosing(addRowFormClosing);
			}
			catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}
		}
		AppCursor.setCurrent(currentCursor);
		enableButtons();
	}// onAddRow

	/**
	 * Handler for the closing of an add window
	 */
	private final CancelEventHandler addRowFormClosing = new CancelEventHandler(this, "addRowFormClosing");

	/**
	 * Once an Add Window is closed
	 *
	 * @param sender The data window that is being closed
	 * @param event com.ms.wfc.core.CancelEvent
	 */
	protected void addRowFormClosing(Object sender, CancelEvent event)
	{
		if (sender instanceof IAppDataWindow)
		{
			IAppDataWindow dlg = (IAppDataWindow) sender;
			// Handlers are detached only when the close is allowed; a cancelled close keeps them
			// so a later save still relates the row.
			if (((IAppWindow)dlg).getAllowClosing())
			{
				((IAppWindow)dlg).removeOnClosing(addRowFormClosing);
				dlg.removeOnFormEvent(rowSaving);
				 dlg.setOnlyTransferChangesWhenSave(false);
			}
		}
	}// addRowFormClosing

	/**
	 * Handler for the data window 'rowSaving'
	 */
	private final FormEventHandler rowSaving = new FormEventHandler(this, "rowSaving");

	/**
	 * Handler for the data window 'rowModifying'
	 */
	private final FormEventHandler rowModifying = new FormEventHandler(this, "rowModifying");

	/**
	 * Reacts to the entity events of a modify window; on error recovery
	 * the edit of the entity's parent is cancelled.
	 *
	 * @param sender DataWindow's AppFormDataWindow
	 * @param event com.hp.ifc.ui.FormEvent
	 */
	protected void rowModifying(Object sender, FormEvent event)
	{
		AppEntity parent;
		IAppEntity entity;
		AppEntityEvent entityEvent;
		AppOID relation;
		// 11: entity event
		if (event.type == 11)
		{
			entityEvent = (AppEntityEvent) event.data;
			// 2: transfer changes, finished at 100
			if ((entityEvent.reason == 2) && (entityEvent.progress == 100))
			{
				if (sender instanceof IAppDataWindow)
				{
					IAppDataWindow ndw = (IAppDataWindow)sender;
					relation = null;
					relation = getReferenceAttribute();
					entity = ndw.getEntity();
					if (entity != null)
					{
						if (entity.getParent() instanceof AppEntity)
						{
							if (((AppGridView)oField).getEntitySet() != null
									&& ((AppGridView)oField).getEntitySet() instanceof AppAbstractEntitySet)
							{
								parent = (AppEntity) entity.getParent();
							}
						}
					}
				}
			}
			// 4: error recovery
			if (entityEvent.reason == 4)
			{
				if (sender instanceof IAppDataWindow)
				{
					entity = ((IAppDataWindow)sender).getEntity();
					if (entity.getParent() instanceof IAppEntity)
					{
						((IAppEntity)entity.getParent()).cancelEdit();
					}
				}
			}
		}
	}// rowModifying

	/**
	 * When adding a new row, make sure the sub-entities highest level entity sets
	 * are transfered.
	 *
	 * @param sender DataWindow's AppFormDataWindow
	 * @param event com.hp.ifc.ui.FormEvent
	 */
	protected void rowSaving(Object sender, FormEvent event)
	{
		AppEntity parententity;
		IAppEntity entity;
		AppEntityEvent entityevent;
		AppOID relation;

		// 11: entity event
		if (event.type == 11)
		{
			entityevent = (AppEntityEvent) event.data;
			// 2: transfer changes, started at 0
			if ((entityevent.reason == 2) && (entityevent.progress == 0))
			{
				if (sender instanceof IAppDataWindow)
				{
					relation = null;
					relation = getReferenceAttribute();
					entity = ((IAppDataWindow)sender).getEntity();
					if (entity != null)
					{
						// An untouched new entity is not written to the parent, so closing an
						// empty add window creates no relation.
						if (!entity.isChanged())
						{
							return;
						}
						// The parent takes the new entity as the value of the reference attribute
						// before the edit is saved and its changes are transferred; this order
						// links the new entity to the row first.
						parententity = (AppEntity)entity.getParent();
						parententity.setValue(relation, entity);
						entity.saveEdit();
						parententity.transferChanges();
					}
				}
			}
			// 4: error recovery
			if (entityevent.reason == 4)
			{
				if (sender instanceof IAppDataWindow)
				{
					entity = ((IAppDataWindow)sender).getEntity();
					((AppEntity)entity.getParent()).cancelEdit();
				}
			}
		}
	}// rowSaving


	/**
	 * onFieldDragDrop
	 * relates the dropped items if they fit the reference attribute;
	 * does not check for circular references
	 */
	protected void onFieldDragDrop(DragEvent event)
	{
		Cursor currentCursor = AppCursor.getCurrent();
		try
		{
			Cursor.WAIT.setCurrent();
			AppDataObject dso = checkForDrag(event);
			if (dso != null)
			{
				AppOID[] ids = dso.getIDs();
				for (int i = 0; i < ids.length; i++)
				{
					relateNewEntity(ids[i]);
				}
				((GridEX) this.oField).RefreshSort();
				return;
			}

		}
		catch (Throwable t)
		{
			AppUIManager.showErrorBox(t);
		}

		finally
		{
			currentCursor.setCurrent();
		}
	}// onFieldDragDrop
	/**
	 * Check to see if the selected fields can be related
	 *
	 * @param event com.ms.wfc.ui.DragEvent
	 * @return AppDataObject
	 */
	protected AppDataObject checkForDrag(DragEvent event)
	{
		Object obj;
		obj = event.data.getData("WFCPersistentObject");

		if (obj instanceof AppDataObject)
		{
			AppDataObject dso = (AppDataObject) obj;
			IAppEntitySet set = dso.getEntitySet();
			AppAttributeInfo attrinfo = AppObjectModel.getAttributeInfo(getReferenceAttribute());
			AppAbstractInfo entityinfo = attrinfo.getEntityToInfo();

			if ((set != null) && (getEntityInfo() != null))
			{
				// Dropped items are accepted only when their set holds the class the reference
				// attribute points to.
				if (set.getEntityInfo().getID().equals(entityinfo.getID()))
				{
					return dso;
				}
			}
		}
		return null;
	}// checkForDrag
	/**
	 * Relate entity given
	 *
	 * @param id AppOID
	 */
	private void relateNewEntity(AppOID id)
	{
		IAppEntity refentity = null;
		// A new row is created in the set's own class and pointed at the given entity through the
		// reference attribute.
		refentity =
					AppUIManager.getSession().getEntityHome(oEntitySet.getEntity()).openNew(oEntitySet.getAttributeSelection());

		try
		{
			refentity.setValue(getReferenceAttribute(), id);
			oEntitySet.addEntity(refentity);
		}
		catch (Throwable t)
		{
			AppUIManager.showErrorBox(t);
			// When relating fails after the row was added, it is removed again so the set holds no
			// row without a reference.
			if (oEntitySet.containsOID(refentity.getID()))
			{
				oEntitySet.deleteEntity(refentity.getID());
			}
		}
	}//relateNewEntity
	/**
	 * Relate items.
	 *
	 * @param event Click on the 'Relate' button.
	 * @see com.hp.ifc.ui.fld.AppParentChildRelationField#onRelateRow(Event)
	 */
	protected void onRelateRow(Event event)
	{
		if (getReadonly())
			return;
		Cursor currentCursor = AppCursor.getCurrent();

		try
		{
			Cursor.WAIT.setCurrent();
			enableButtons();
			AppWhere aWhere;
			AppOID referenceAttribute;

			if (oAdvancedFind != null)
			{
				aWhere=null;
			}
			else
				oAdvancedFind = new AppAdvancedFind();

			referenceAttribute = getReferenceAttribute();
			AppEntityInfo einfo = AppObjectModel.getAttributeInfo(referenceAttribute).getEntityToInfo();
			oAdvancedFind.setEntityInfo(einfo);
			aWhere = new AppWhere(3, 1);
			// Excludes the parent entity itself from the candidates.
			AppCriterium criterium = new AppCriterium(oEntitySet.getEntityInfo().getPrimaryKeyID().longValue(),oEntitySet.getParent().getID());
			criterium.setNegator(true);
			aWhere.putValue(1, criterium);

			// exclude the items that are already related to the set
			boolean ghostAdded=false;
			// Entities already in the set are excluded from the find dialog so they cannot be
			// related twice.
			AppOID[] ids = oEntitySet.getIdList();
			if (ids != null && ids.length > 0)
			{
				AppOID[] aoid;
				int i;

				aoid = new AppOID[ids.length];
				AppOID[] relatedIDs=getTheRelatedOIDs();
				// When the related OIDs cannot be read in one query, each entity is opened to read
				// its reference; the first one also contributes the list restriction of the
				// reference attribute.
				if (relatedIDs == null || relatedIDs.length <= 0)
				{
				 relatedIDs = new AppOID[ids.length];
				 for (i = 0; i < ids.length; i++)
				 {
						IAppEntity entity = oEntitySet.open(ids[i]);
						relatedIDs[i] = entity.getSubOID(referenceAttribute.longValue());
						if (!ghostAdded)
						{
							entity.getListWhere(referenceAttribute,aWhere);
							ghostAdded=true; //Only get one time
						}
					}
				}
				int index = 0;
				boolean done = false;
				while (!done)
				{
					// Each chunk of related OIDs becomes a negated primary key criterium, keeping
					// the excluded list within the size a single criterium accepts.
					AppOID[] chunkList = AppCriterium.getChunk(relatedIDs, index);
					if (chunkList == null)
					{
						done = true;
					}
					else
					{
						AppCriterium criterium1 = new AppCriterium(einfo.getPrimaryKeyID().longValue(), chunkList);
						criterium1.setNegator(true);
						aWhere.putValue(1, criterium1);
						index++;
					}
				}
			}
			// With no entity in the set, a new entity holding a ghost of the referenced class
			// stands in to obtain the list restriction; its edit is cancelled afterwards so it
			// does not stay in the set.
			if (!ghostAdded)
			{
			 // use a ghost entity to get the list restriction of the reference attribute
			 IAppEntity entity = AppUIManager.getSession().getEntityHome(oEntitySet.getEntity()).
					 openNew(oEntitySet.getAttributeSelection());
			 entity.setValue(referenceAttribute,
								 AppUIManager.getSession().getEntityHome(einfo.getID()).
			 getGhostEntity());
			 entity.getListWhere(referenceAttribute,aWhere);

			 entity.cancelEdit();
			 ghostAdded=true;
			}
			if (oEntitySet.getParent() != null && getAttributeInfo() != null)
			{
				oEntitySet.getParent().getListWhere(getAttributeInfo().getID(), aWhere);
			}
			oAdvancedFind.setWhere(aWhere);
			oAdvancedFind.setMultiSelect(true);

			if (oAdvancedFind.showDialog() == DialogResult.OK)
			{
				AppOID[] aoid;
				aoid = oAdvancedFind.removeSelectedItems();
				if (aoid != null)
				{
					checkSpecialSetBeforeAddEntity(aoid);
					for (int i = 0; i < aoid.length; i++)
						relateNewEntity(aoid[i]);
					((GridEX) oField).RefreshSort();
				}//if aoid not null
			}// if dialog confirmed

			// Without form caching the find dialog is disposed so a new one is built on the next
			// relate.
			if (!AppConsole.getFormCache())
			{
				oAdvancedFind.dispose();
				oAdvancedFind = null;
			}
			enableButtons();
		}//try

		catch (Throwable t)
		{
			AppUIManager.showErrorBox(t, getText());
		}

		finally
		{
			currentCursor.setCurrent();
		}
	}// onRelateRow
	/**
	 * Enable or disable the buttons
	 */
	protected void enableButtons()
	{
		IAppEntitySet aSet = (IAppEntitySet) getValue();
		if (aSet != null)
		{
			boolean allowModify = false;
			boolean disabled = getReadonly();
			AppEntityInfo entityinfo = AppObjectModel.getAttributeInfo(getReferenceAttribute()).getEntityToInfo();
			AppEntityHome home = AppUIManager.getSession().getEntityHome(entityinfo.getID());
			boolean insertAllow = home.insertAllowed();
			boolean viewAllow = home.viewAllowed();

			setEnabledNew(insertAllow && !disabled);

			// Row-based buttons need at least one row in the set; modify and delete permission
			// also need a selected record, and any failure reading them leaves both false.
			boolean rowSelected = (oEntitySet.getIdList().length > 0);

			boolean deleteAllow = false;
			try
			{
				AppOID selectedRecord = ((AppGridView)oField).getSelectedID();
				if (selectedRecord != null)
				{
					AppRoleInfo role = AppUIManager.getSession().getRoleInfo();

					allowModify = role.modifyAllowed(entityinfo);
					deleteAllow = role.deleteAllowed(entityinfo);
				}
			}
			catch (Throwable t)
			{
			}
			// Remove needs delete and view permission on the referenced class as well as an
			// editable field.
			setEnabledRemove(rowSelected && !disabled && deleteAllow && viewAllow);
			setEnabledModify(rowSelected && viewAllow && getEnabled());
			setEnabledUnrelate(rowSelected && !disabled && getEnabled());
			setEnabledRelate(!disabled && getEnabled());
			// resource ids of the 'Modify' (2245) and 'View' (2244) button texts
			setTextModify(!disabled && allowModify ? 2245L : 2244L, true);
		}
		else
			super.enableButtons();
	}// enableButtons
	/**
	 * Associated with a view information object.
	 *
	 * @param viewInfo AbstractViewInfo to set to this field.  View information object associated with a field.
	 */
	protected void setViewInfo(IAppViewInfo viewInfo)
	{
		oViewInfo = viewInfo;
	}// setViewInfo

	/**
	 * Get the object id of one of the attributes of one to many entity set
	 *
	 * @return AppOID object for attribute that references, through a one to many relationship
	 * the parent set of this entity field
	 */
	private AppOID getReferenceAttribute()
	{
		// The cached value from setValue is used when present; otherwise the first attribute of
		// the related class passing every filter below is chosen, or null if none does.
		AppOID  relation = referenceAttribute;

		if (null==relation)
		{
			AppAttributeInfo ainfo =  getAttributeInfo();
			if (ainfo!=null)
			{
				AppEntityInfo entityinfo = ainfo.getEntityToInfo();
				AppOID parentRelation = ainfo.getRelationToParent();

				AppAttributeInfo[] reflist=entityinfo.getAttributes();
				for(int i=0;i<reflist.length;i++)
				{
					// The attribute pointing back to the parent is skipped so the reference found
					// is the one to the other class.
					if (reflist[i].getID().equals(parentRelation))
						continue;
					if(reflist[i].getID().longValue()==25L)
						continue;
					if(reflist[i].getID().longValue()==28L)
						continue;
					// Only attributes of this system type qualify as the reference attribute.
					if(reflist[i].getSystemType()!=372965377L)
						continue;
					relation=reflist[i].getID();
					break;
				}
			}
		}
		return relation;
	}//getReferenceAttribute

	/**
	 * Save a subselection for this set based on the view it uses.
	 *
	 * @param ainfo AbstractAttributeInfo
	 * @return AbstractSelection
	 */
	public AppAttributeSelection getSubSelection(AppAttributeInfo ainfo)
	{
		if (oViewInfo == null)
		{
			AppOID referenceAttr = getReferenceAttribute();

			AppEntityInfo entinfo = AppObjectModel.getAttributeInfo(referenceAttr).getEntityToInfo();

			oViewInfo = new AppTableViewInfo(ainfo.getEntityToInfo().getID(),
																										 ainfo.getID(),
																										 AppUIManager.getSession().getRoleInfo());
			AppFieldInfo fieldinfolist[] = AppDataViewManager.getDefaultView(entinfo).getFields();
			if(fieldinfolist!=null)
			{
				// prefix each field of the default view with the reference attribute
				Vector vect=new Vector();
				for (int i = 0; i < fieldinfolist.length; i++)
				{
					AppOID attriblist[]=fieldinfolist[i].getAttribute();
					// One slot longer than the field's attribute path to hold the reference
					// attribute in front.
					AppOID expandAttribList[]=new AppOID[attriblist.length+1];
					expandAttribList[0]=referenceAttr;
					for (int j = 0; j < attriblist.length; j++)
					{
						expandAttribList[j+1]=attriblist[j];
					}
					vect.addElement(new AppFieldInfo(expandAttribList));
				}
				AppFieldInfo vectArray[]=new AppFieldInfo[vect.size()];
				vect.copyInto(vectArray);
				oViewInfo.setFields(vectArray);
			}
		}
		// The selection covers the reference attribute followed by each default view field, so the
		// grid shows columns of the referenced entity through the rows; for example a view field
		// with path [a] becomes [reference, a].
		return oViewInfo.toAttributeSelection();
	}// getSubSelection
	private IAppEntitySetControl getEntitySetControl(AppEntityInfo etinfo)
	{
		Control control = null;
		IAppEntitySetControl entsetctrl = null;
		AppOID setctrlinfo = null;

		// The active control of the console is preferred; the active form is the fallback.
		if ( AppConsole.getInstance()!=null)
			control = ((Form) AppConsole.getInstance()).getActiveControl();
		if ( control==null && Application.getActiveForm()!=null )
			control = Application.getActiveForm().getActiveControl();

		if (control instanceof IAppEntitySetControl)
			entsetctrl = (IAppEntitySetControl) control;
		else
			entsetctrl = null;
		if ((entsetctrl != null) && (entsetctrl.getEntitySet() != null))
		{
			setctrlinfo = entsetctrl.getEntityInfo().getID();
			// A control is reused only when it shows entities of the same class as the window
			// being opened.
			if (setctrlinfo.longValue() == etinfo.getID().longValue())
				return entsetctrl;
		}
		return null;
	}//getEntitySetControl
	/**
	 * Hook for checking special entity sets before their entities are added;
	 * does nothing here.
	 */
	private void checkSpecialSetBeforeAddEntity(AppOID[] oids) throws Throwable
	{
		return;
	}//checkSpecialSetBeforeAddEntity

    /**
     * Get the OIDs referenced by the entities of the set, including newly added ones.
     *
     * @return the referenced OIDs, or null if the reference attribute is not selected
     */
    private AppOID[] getTheRelatedOIDs()
    {
			AppOID[] ids=null;
			AppEntityInfo entityinfo=oEntitySet.getEntityInfo();
			AppEntityHome home = oEntitySet.getHome();
			AppAttributeSelection select=new AppAttributeSelection();
			AppOID[] addedDelid=oEntitySet.getAddedRecords();
			AppAttributeInfo attrinfolist[];

			try
			{
				AppOID attrID = entityinfo.getID();
				// The set's own entity class decides whether the reference attribute is added to
				// the selection; a failed ID lookup is ignored and leaves only the relating
				// attributes selected.
				if (attrID .longValue()==281478576734243L
						|| attrID .longValue()==281478574440477L)
		{
					select.putValue(getReferenceAttribute());
		}
			}
			catch(Exception e)
			{}
		attrinfolist=entityinfo.isRelatingEntity();
			if(attrinfolist!=null&&attrinfolist.length > 0)
		{
		 for(int i=0;i<attrinfolist.length;i++)
				{
					select.putValue(attrinfolist[i].getID());
		}
		}
			AppOID referenceAttr = getReferenceAttribute();
			AppWhere where = new AppWhere();
			AppOID []idlist = oEntitySet.getIdList();
			boolean done = false;
		int i=0;
			IAppEntity entity;
			while(!done)
			{

				// The ID list is split into chunks, each becoming its own criterium at position 2
				// of the where clause; a null chunk ends the loop, so an empty list adds no
				// criterium.
				AppOID[] chunkList = AppCriterium.getChunk(idlist, i);
				if (chunkList == null)
				{
					done = true;
				}
				else
				{
					where.putValue(2, new AppCriterium(entityinfo.getPrimaryKeyID()
																														.longValue(),
																														chunkList));
					i++;
				}
			}
			IAppEntitySet set = home.find(select, where);
			int placeInSet=set.getAttributeSelection().getPlace(referenceAttr);
			// Without the reference attribute among the selected columns the referenced OIDs
			// cannot be read, so null is returned and the caller falls back to opening each
			// entity.
			if (placeInSet < 0)
			{
				return ids;
			}
			AppRecordset recset=set.getRecordset();
			recset.moveFirst();
			// Sized for every found row plus every added record; rows whose column is neither
			// Double nor Long leave trailing null slots instead of shifting later entries.
			ids= new AppOID[set.getEntityCount()+addedDelid.length];
			i=0;
			while(!recset.getEOF())
			{
				 Object colValue;
						colValue=recset.getValue(placeInSet);
						// The recordset may deliver the OID column as a Double or a Long; both are
						// narrowed to a long OID.
						if(colValue instanceof Double)
						{
							Double val=(Double)colValue;
							ids[i++]= new AppOID(val.longValue());
			}
						else if(colValue instanceof Long)
				{
							Long val=(Long)colValue;
							ids[i++]= new AppOID(val.longValue());
						}
						recset.moveNext();
					}
					//add the references of the added entities
					for(int j=0;j<addedDelid.length;j++)
					{
						entity = oEntitySet.open(addedDelid[j]);
						ids[i++]=entity.getSubOID(referenceAttr.longValue());
					}
     return ids;
    }//getTheRelatedOIDs
}// AppMultipleRelationField
