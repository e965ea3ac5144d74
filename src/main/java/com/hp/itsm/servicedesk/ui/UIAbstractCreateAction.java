package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppActionsCommand;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.ui.Cursor;

/**
 * Base class for actions that create a new entity as a copy of the current one and relate it to the original.
 */

public abstract class UIAbstractCreateAction extends AppActionsCommand
{
	private final CancelEventHandler	ehCloseForm			= new CancelEventHandler(this, "closeForm");
	private final CancelEventHandler	ehCloseFormAndSave	= new CancelEventHandler(this, "closeFormAndSave");

	private IAppDataWindow				dataWindowOriginal;
	private long						targetAttributeID;
	/**
	 * Set when the original window has the relation field, so the original entity is saved instead
	 * of the relation.
	 */
	private boolean						needSaveOrgEntity	= false;

	public static final String			REVISION			= "$Revision: 7 $";

	/**
	 * Execute Create Entity Command
	 */
	public void execute(IAppActionInfo actionInfo, long entityID, long targetAttributeID)
	{
		Cursor savedCursor = AppCursor.getCurrent();
		// The wait cursor is always restored in finally, even when an error box is shown.
		Cursor.WAIT.setCurrent();
		try
		{
			if (actionInfo.getParamParentControl() instanceof IAppDataWindow)
			{
				dataWindowOriginal = (IAppDataWindow)actionInfo.getParamParentControl();
				this.targetAttributeID = targetAttributeID;
				AppEntityInfo info = AppObjectModel.getEntityInfo(new AppOID(entityID));
				IAppDataWindow dataWindow = AppUIManager.createDataWindow(info);
				if (dataWindow != null)
				{
					AppAttributeSelection sel = dataWindow.getAttributeSelection();
					AppOID defaultTemplate = AppUIManager.getSession().getRoleInfo().getDefaultTemplate(info);
					IAppEntity entity = AppUIManager.getEntityHome(entityID).openNew(defaultTemplate, sel);
					// Values of the original are copied into the new entity before its window
					// opens.
					entity.copyAttributeValues(dataWindowOriginal.getEntity());
					dataWindow.openNew(entity);
					((IAppWindow)dataWindow).addOnClosing(ehCloseForm);
				}
			}
		}
		catch (Throwable th)
		{
			AppUIManager.showErrorBox(th);
		}
		finally
		{
			savedCursor.setCurrent();
		}
	}

	/**
	 * @return the service event relation attribute for the given entity
	 */
	private static long getServiceEventRelationAttribute(AppEntityInfo info)
	{
		// Maps the original's entity type to its relation-set field; -1 for any other type.
		long companyID = info.getID().longValue();
		if (companyID == 563019801L)
		{
			return 923336732L;
		}
		if (companyID == 717488173L)
		{
			return 929955900L;
		}
		if (companyID == 743309320L)
		{
			return 929955870L;
		}
		if (companyID == 724041768L)
		{
			return 166009L;
		}
		// incorrect parameters return negative Value
		return -1;
	}

	/**
	 * This event capture only creating relation window
	 * 
	 * @param sender IAppDataWindow to closing
	 */
	private void closeForm(Object sender, CancelEvent ce)
	{
		if (sender instanceof IAppDataWindow)
		{
			IAppDataWindow wnd = (IAppDataWindow)sender;
			((IAppWindow)wnd).removeOnClosing(ehCloseForm);
			if (wnd.isSaved())
			{
				addRelation(wnd.getEntity());
			}
		}
	}

	/**
	 * @param newEntity
	 *            the newly created entity
	 */
	private void addRelation(IAppEntity newEntity)
	{
		// Ends early when the saved entity is of the same type as the original.
		if (newEntity.getEntity().equals(dataWindowOriginal.getEntity().getEntity()))
		{
			return;
		}
		Cursor savedCursor = AppCursor.getCurrent();
		Cursor.WAIT.setCurrent();
		try
		{
			if (dataWindowOriginal != null)
			{
				long nAttributeID = UIAbstractCreateAction.getServiceEventRelationAttribute(dataWindowOriginal.getEntityInfo());
				IAppDataField datafield = dataWindowOriginal.getDataField(new AppOID(nAttributeID));
				IAppEntitySetControl datafieldEntitySetControl = null;
				needSaveOrgEntity = false;
				// if service event entity data window is already opened, then open relation window with data field
				if (datafield != null)
				{
					needSaveOrgEntity = true;
					datafield.focusToDelegate();
					datafieldEntitySetControl = (IAppEntitySetControl)datafield.getDelegate();
				}
				// A hidden original window stops the action with a message naming both entity
				// types.
				if (!((AppDataForm)dataWindowOriginal).getVisible())
				{
					throw AppMsg.create(281478309871701L, dataWindowOriginal.getEntity()
							.getEntityInfo(), newEntity.getEntityInfo());
				}
				// create and open dialog for adding new Relation
				IAppDataWindow dataWindowRelation = AppUIManager.createDataWindow(AppObjectModel
						.getEntityInfo(new AppOID(923336728L)));
				dataWindowRelation.setOnlyTransferChangesWhenSave(true);
				dataWindowRelation.openNew(datafieldEntitySetControl, new AppOID(targetAttributeID), newEntity.getID(), null, null);
				// if the relation windows has just opened then set new relation entities
				if (datafield == null)
				{
					IAppEntity entityRelation = dataWindowRelation.getEntity();
					IAppEntity entityOriginal = dataWindowOriginal.getEntity();
					entityRelation.setValue(getEntityAttribute(entityOriginal), entityOriginal);
					entityRelation.setReadOnly(AppOIDPool.getOID(936837133L), true);
					entityRelation.setReadOnly(AppOIDPool.getOID(936837135L), true);
					entityRelation.setReadOnly(AppOIDPool.getOID(166265L), true);
					entityRelation.setReadOnly(AppOIDPool.getOID(936837137L), true);
					entityRelation.setReadOnly(AppOIDPool.getOID(targetAttributeID), false);
				}
				((IAppWindow)dataWindowRelation).addOnClosing(ehCloseFormAndSave);
			}
		}
		catch (Throwable th)
		{
			AppUIManager.showErrorBox(th);
		}
		finally
		{
			savedCursor.setCurrent();
		}
	}

	/**
	 * @param orgEntity entity of dataWindowOriginal
	 * @return Attribute ID for relation with dataWindowOriginal
	 */
	private long getEntityAttribute(IAppEntity orgEntity)
	{
		long nEntityID = orgEntity.getEntity().longValue();
		if (nEntityID == 563019801L)
		{
			return 936837133L;
		}
		if (nEntityID == 717488173L)
		{
			return 936837135L;
		}
		if (nEntityID == 743309320L)
		{
			return 936837137L;
		}
		if (nEntityID == 724041768L)
		{
			return 166265L;
		}
		// incorrect parameters return negative Value
		return -1;
	}

	/**
	 * If the new entity has been saved, then saving linked entity if it is needed and close dialog.
	 * 
	 * @param sender IAppDataWindow of relation
	 */
	private void closeFormAndSave(Object sender, CancelEvent ce)
	{
		if (sender instanceof IAppDataWindow)
		{
			IAppDataWindow wndRelation = (IAppDataWindow)sender;
			IAppEntity entityOriginal = dataWindowOriginal.getEntity();
			if (wndRelation.isSaved())
			{
				// if original data window is already open, then make no new copy of original entity and save old one
				if (needSaveOrgEntity)
				{
					entityOriginal.saveEdit();
				}
				else
				{
					// if original SD entity has any change then try to save original entity
					if (entityOriginal.isChanged())
					{
						entityOriginal.saveEdit();
					}
					// save new entity
					wndRelation.getEntity().saveEdit();
				}
			}
			((IAppWindow)wndRelation).removeOnClosing(ehCloseFormAndSave);
		}
	}
}
