package com.hp.ifc.ui;

import com.hp.ifc.ev.uir.AppUIRuleManager;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.grid.GridEX.FetchIconEvent;
import com.hp.ifc.ui.grid.GridEX.FetchIconHandler;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSFormatStyles;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.recordset.AppAdoRecordset;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppFieldFactory;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppAudit;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityCheck;
import com.hp.ifc.wf.AppMultiEntitySet;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.Variant;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Timer;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;

public final class AppDataEntity 
{
	public static final String REVISION = "$Revision: 102 $";
	private AppEntityInfo entityInfo;
	private AppAttributeSelection selection;
	private final AppDataBinder binder;
	private IAppEntity entity;
	private IAppEntitySetControl entitySetControl;
	private boolean onlyTransferChangesWhenSave;
	private boolean isSaved;
	private boolean ignoreAuthorizations;
	private EventHandler ehFormEvent;

	private final AppARM armSaveInsert;

	private final AppARM armSaveUpdate;

	private final AppARM armDelete;

	Form activeForm;
	
/**
 * Lists each viewable, non-computed attribute where the local edit, the database copy, or both
 * changed, and applies local changes the database copy does not contradict.
 */
private static final class MergeForm extends AppDialog
{
	private AppGridView listview;
	private AppRecordset rs;
	private AppAdoRecordset oAdoRs;
	private boolean mergeImpossibleOccurs;
	private final Timer timer;
	final AppDataEntity owner;


	public MergeForm(
		AppDataEntity owner)
	{
		super(0, false);

		this.owner = owner;
		rs = new AppRecordset();

		mergeImpossibleOccurs = false;
		timer = new Timer();

		((Control)getButtonPane()).setDock(2);
		((Control)getButtonPane()).setLocation(new Point(0, 285));
		((Control)getButtonPane()).setSize(new Point(438, 35));

		((Control)getButtonPane()).setTabIndex(1);
		((Control)getButtonPane()).setTabStop(false);
		((Form)this).add(getButtonPane());

		createOKButton().setText(222877L);
		this.setText(281478459490397L);

		AppFieldFactory fieldFactory = AppFieldFactory.getInstance();
		// Columns: icon name, attribute text, database value, local value, changed in DB, changed
		// locally, reason. Column 0 holds the icon name and is hidden later; column 2 shows the
		// icon.
		AppField[] fields = new AppField[7];
		fields[0] = fieldFactory.createField(7, AppUIManager.getLabelText(738983945L), 255);
		fields[1] = fieldFactory.createField(7, AppUIManager.getLabelText(2464153907L), 255);
		fields[2] = fieldFactory.createField(8, AppUIManager.getLabelText(281478459490400L), 65535);
		fields[3] = fieldFactory.createField(8, AppUIManager.getLabelText(281478459490403L), 65535);
		fields[4] = fieldFactory.createField(1, AppUIManager.getLabelText(281478459490406L), 0);
		fields[5] = fieldFactory.createField(1, AppUIManager.getLabelText(281478459490409L), 0);
		fields[6] = fieldFactory.createField(7, AppUIManager.getLabelText(281478459490397L), 255);

		rs.setFields(fields);
		rs.open();

		listview = new AppGridView();
		((Control)listview).setDock(5);
		listview.setShowContextMenu(false);
		listview.setReadOnly(true);
		((Form)this).add(listview);

		((AxHost)listview).begin();

		_JSFormatStyles formatStyles = listview.getFormatStyles();
		int styles = formatStyles.getCount();
		// Format style items are 1-based, so the loop runs from 1 to count inclusive.
		for (int i=1; i<=styles; i++)
		{
			formatStyles.getItem(new Variant(i)).setFontCharset((short)Font.DEFAULT_GUI.getCharacterSet());
		}

		listview.setSortOnHeaderClick(true);
		listview.setColumnAutoResize(true);

		listview.addOnFetchIcon(new FetchIconHandler(this, "fetchIconName"));

		this.setIcon("Reference");

		((Control)this).setWidth(712);
	}

	public void merge(IAppEntity entity, IAppEntity refEntity)
	{
		//
		// Loop through the selection
		//  	
		AppAttributeSelection selection = entity.getSelection();
		int size = selection.getSize();

		for (int i=0; i<size; i++)
		{
			AppAttributeSelection subSel = selection.getSubSelection(i);
			AppOID atr = selection.getAttributeId(i);
			AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(atr);

			// Dependent attributes of this system type with a sub-selection are compared one
			// sub-attribute at a time, using a two-element path.
			if (attrInfo.isDependent() && attrInfo.getSystemType() == 372965377L && subSel != null)
			{
				//
				// Loop through the sub-selection
				//
				int ixSize = subSel.getSize();
				for (int ix=0; ix<ixSize; ix++)
				{
					AppOID subAtr = subSel.getAttributeId(ix);
					merge(entity, refEntity, new AppOID[]{atr, subAtr});
				}
			}
			else
			{
				merge(entity, refEntity, new AppOID[]{atr});
			}
		}

		// Create an ADO recordset as wrapper around the native one
		oAdoRs = new AppAdoRecordset(rs);
		listview.setADORecordset(oAdoRs);

		((GridEX)listview).getColumns().getItem(new Variant(1)).setVisible(false);
		_JSColumn col2 = ((GridEX)listview).getColumns().getItem(new Variant(2));
		col2.setColumnType(2);
		col2.setFetchIcon(true);
		
		listview.setRow(0);

		// Close the form, if there is no conflicting change.
		// Else keep the form open and mark it TopMost.
		if ( !mergeImpossibleOccurs && owner.activeForm instanceof AppDataForm )
		{
			owner.activeForm.close();
		}
		
		((Form)this).setTopMost(true);
		timer.setInterval(3000); // Stop topmost style after 3 seconds.
		timer.addOnTimer(new EventHandler(this, "timerExpired"));
		timer.start();
	}


	private void merge(IAppEntity entity, IAppEntity refEntity, AppOID[] attrArray)
	{
		boolean	oldChanged			= false; 
		boolean	newChanged			= false;
		String	oldValueStr			= "";
		String	newValueStr			= "";
		String	errorText			= ""; 
		Object	newValue			= null;
		Object	oldValueInDB		= null;
		Object	oldValue			= null;
		boolean	isReadOnly			= false;

		//
		// Skip all 'computed' attr here.
		//
		AppAttributeInfo attrInfo = AppObjectModel.getAttributeInfo(attrArray[attrArray.length - 1]);
		boolean isViewable			= entity.getProperties().isViewable(attrArray[attrArray.length-1]);

		// Computed, non-viewable and this system type's attributes are skipped and get no row.
		if (!attrInfo.isComputed() && attrInfo.getSystemType() != 372965379L && isViewable)
		{
			String attrNameStr			 = AppDictionary.getInstance().getAttributeText(attrArray, false);
			newValueStr					 = entity.getValueAsString(attrArray);
			boolean autoMergedInNewEntity = false;
			boolean hasConflict			= false;


			if (attrInfo.getSystemType() == 372965378L)
			{
				IAppEntitySet oldSet = attrArray.length == 2 ? entity.getValueAsEntity(attrArray[0].longValue()).getValueAsSet(attrArray[1].longValue()) : entity.getValueAsSet(attrArray[0].longValue());
				if (oldSet != null)
				{
					if (oldSet.isChanged())
					{
						oldChanged = true;
						hasConflict = true;
						mergeImpossibleOccurs = true;
						oldValueStr = "";
						newValueStr	= "";
					}
				}
			} 
			else
			{				
				// Values are read by the first path element; for a two-element path they are then
				// taken from the referenced entity's sub-attribute.
				oldValue		= entity.getOriginalValue(attrArray[0]);
				newValue		= entity.getValue(attrArray[0]);
				oldValueInDB	= refEntity.getOriginalValue(attrArray[0]);
				isReadOnly		= refEntity.getProperties().isReadOnly(attrArray[0]);

				if (attrArray.length == 2)
				{
					if (newValue instanceof IAppEntity)
					{
						IAppEntity newValueEntity	= (IAppEntity)newValue;
						oldValue			= newValueEntity.getOriginalValue(attrArray[1]);
						newValue			= newValueEntity.getValue(attrArray[1]);
					}

					if (oldValueInDB instanceof IAppEntity)
					{
						IAppEntity dbValueEntity	= (IAppEntity)oldValueInDB;
						oldValueInDB			= dbValueEntity.getOriginalValue(attrArray[1]);
						isReadOnly				= dbValueEntity.getProperties().isReadOnly(attrArray[1]);
					}
				}

				oldChanged		= AppEntityCheck.isChanged(oldValue, newValue);
				// With no original value, a local false counts as no change, so a default false
				// flag is not reported.
				if (oldValue == null)
				{
					if (newValue instanceof Boolean)
					{
						Boolean val = (Boolean) newValue;
						if (!val.booleanValue())
						{
							oldChanged = false;
						}
					}
				}

				// newChanged means the database value differs from the value the local edit
				// started from.
				newChanged		= AppEntityCheck.isChanged(oldValue, oldValueInDB);
				if (oldValue == null)
				{
					if (oldValueInDB instanceof Boolean)
					{
						Boolean val = (Boolean) oldValueInDB;
						if (!val.booleanValue())
						{
							newChanged = false;
						}
					}
				}
		

				//
				// A local change is merged into the entity read from the database,
				// unless the database value was changed too or cannot be written.
				//
				if (oldChanged)
				{
					//
					// Some attributes should never be changed by users, hence avoid showing
					// the message - "AT THAT TIME".
					//
					if (attrArray.length == 2 && (attrArray[1].longValue() == 555024389L || attrArray[1].longValue() == 647823361L))
					{
						hasConflict				= false;
						autoMergedInNewEntity	= false;
					}
					else
					{					
						if (newChanged)
						{
							// When both sides changed to the same value there is no conflict.
							if (AppEntityCheck.isChanged(newValue, oldValueInDB))
							{
								hasConflict			= true;
								mergeImpossibleOccurs	= true;
							}
						}
						else
						{
							if (!isReadOnly)
							{
								try
								{
									if ( newValue instanceof IAppEntity )
									{
										// Entity references are written by ID into the database
										// copy.
										refEntity.setValue(attrArray, ((IAppEntity) newValue).getID(), true);
									}
									else
									{
										refEntity.setValue(attrArray, newValue, true);
									}
									autoMergedInNewEntity = true;
								}
								catch (Throwable e)
								{
									// A failed write becomes a conflict, and the exception message
									// is added to the reason text.
									hasConflict			= true;
									mergeImpossibleOccurs	= true;
									
									errorText = " : " + e.getMessage();
									
								}
							}
							else
							{
								hasConflict			= true;
								mergeImpossibleOccurs	= true;
							}
						}
					}
				}		

				//
				// When a local change is made back to the original value, the main condition
				// becomes false. But we still want to show them with the relevant message.
				//
				if (oldChanged || newChanged || autoMergedInNewEntity || hasConflict)
				{
					oldValueStr = attrInfo.valueToString(AppUIManager.getSession(), oldValueInDB);
				}
			} 

			if (oldChanged || newChanged || autoMergedInNewEntity || hasConflict)
			{
				String reasonText = "";

				if (autoMergedInNewEntity)
				{
					reasonText = AppUIManager.getLabelText(281478459490415L);
					reasonText += errorText;
				}
				else
				{
					if (hasConflict)
					{
						reasonText	= AppUIManager.getLabelText(281478459490412L);
						reasonText += errorText;
					}
				}

				String imageName = "";

				if (attrInfo.getEntityToInfo() != null && attrInfo.getEntityToInfo().getIconName() != null)
				{
					imageName = attrInfo.getEntityToInfo().getIconName();
				}
				else
				{
					if (attrArray.length == 2)
					{
						AppAttributeInfo attrInfo0 = AppObjectModel.getAttributeInfo(attrArray[0]);
						if (attrInfo0.getEntityToInfo() != null && attrInfo0.getEntityToInfo().getIconName() != null)
						{
							imageName = attrInfo0.getEntityToInfo().getIconName();
						}
					}
				}

				rs.addNew();

				rs.getField(0).setString(imageName);
				rs.getField(1).setString(attrNameStr);
				rs.getField(2).setString(oldValueStr);
				rs.getField(3).setString(newValueStr);
				rs.getField(4).setBoolean(newChanged);
				rs.getField(5).setBoolean(oldChanged);
				rs.getField(6).setString(reasonText);
			}	//  if (oldChanged || newChanged || autoMergedInNewEntity || hasConflict)

		} // Process it

	}	// void merge(entity, refEntity, attrArray)
	
	private void timerExpired(Object sender, Event e)
	{
		((Form)this).setTopMost(false);
		timer.stop();
	}
	
	private void fetchIconName(Object sender, FetchIconEvent e)
	{
		// Only column 2 gets an icon, taken from the hidden icon-name column of the same row.
		if (e.ColIndex == 2)
		{
			oAdoRs.setBookmark(e.RowBookmark);
			String imagName = oAdoRs.getField(0).getString();

			if (imagName != null && imagName.length() > 0)
			{
				int ix = listview.addGridImage(imagName);
				e.IconIndex.setValue(ix);
			}
		}
	}
	
} // class MergeForm


	/**
	 * AppDataEntity.close
	 * 
	 * @param validate true to ask the user whether the changes are to be saved
	 */
	protected final boolean close(boolean validate)
	{
		// Entity state 0 means not yet in the database, so new entities need insert rights and
		// stored ones need modify rights.
		boolean isInDB = (entity != null && entity.getEntityState() != 0);
		boolean isSaveAllowed = entity != null &&
			(isInDB && entity.getProperties().modifyAllowed() ||
			 !isInDB && entity.getHome().insertAllowed());

		// The prompt is shown only for a changed entity the user may save and whose state is not
		// 2, or, when there is no entity, for a changed entity set.
		if (entity != null && entity.getEntityState() != 2 &&
				entity.isChanged() && isSaveAllowed ||
			entity == null && entitySetControl != null &&  
				entitySetControl.getEntitySet().isChanged())
		{
			if (entity != null)
				AppUIRuleManager.emptyLastFiredUIRule(entity.getID());

			// Without validation the result is 7, so changes are dropped without asking. 6 saves;
			// any other answer keeps the form open by returning false.
			int selection = 7;

			if (validate)
			{
				selection = AppUIManager.showMessageBox(158581L, 1000075L, 3);
			}

			switch (selection)
			{
				case 6:
					return save();
				case 7:
					return cancelEdit();
				default:
					return false;
			}
		}
		else
		{
			// An unchanged or unsavable entity is still taken out of edit mode before closing.
			if (entity != null)
				entity.cancelEdit();
		}

		return true;
	}

	/*************************************************************************
	 * 
	 *  Delete an entity using AppEntity.destroy method.
	 * 		@returns true; when the entity is removed successfully
	 * 					false; otherwise
	 *  @exception no exception is thrown to the caller in any event
	 *
	 */
	protected static boolean removeEntity(IAppEntity entity)
	{
		boolean result = false;
		Cursor crOriginal = AppCursor.getCurrent();

		try
		{
			Cursor.WAIT.setCurrent();
			entity.destroy();
			result = true;
		}
		catch (Throwable e)
		{
			// Throwables that are not AppException are swallowed without a message and give false.
			if (e instanceof AppException)
			{
				AppException exc = (AppException)e;
				String msg = exc.getMessage();

				// Error 14 with a message means dependent objects block the delete. If the
				// dependencies can be listed, the user may confirm in a dialog and the delete is
				// tried again.
				if (msg != null && exc.getId() == 14L)
				{
					IAppEntitySet deps = entity.getDependencies();

					if (deps != null)
					{
						AppRemoveErrorDialog dlg = new AppRemoveErrorDialog(deps, msg, entity.getEntityInfo().getText());

						if (dlg.showDialog() == 6)
						{
							// This second destroy is not inside the try, so an exception from it
							// reaches the caller; only the cursor is restored.
							entity.destroy();
							result = true;
						}

						dlg.dispose();
						dlg = null;
					}
					else
					{
						// Without a dependency set, the first exception parameter is shown only if
						// it is a String; otherwise nothing is shown and false is returned.
						Object o = exc.getParameter(0);

						if (o instanceof String)
						{
							MessageBox.show((String)o, AppUIManager.getCaptionText(1000037L, false));
						}
					}
				}
				else
				{
					AppUIManager.showErrorBox(exc, 1000037L);
				}
			}
		}
		finally
		{
			AppCursor.setCurrent(crOriginal);
		}
		return result;
	}


	/**
	 * removeEntity
	 * 
	 * Delete the entity with the given OID from the entity set.
	 */
	protected static boolean removeEntity(IAppEntitySet entitySet, AppOID ID)
	{
		boolean result = false;
		Cursor crOriginal = AppCursor.getCurrent();

		try
		{
			// An ID not in the set deletes nothing, shows nothing and returns false.
			if (entitySet.containsOID(ID))
			{
				Cursor.WAIT.setCurrent();
				entitySet.delete(ID);
				result = true;
			}
		}
		catch (AppException exc)
		{
			String msg = exc.getMessage();

			if (msg != null && exc.getId() == 14L)
			{
				IAppEntitySet deps = entitySet.getDependencies(ID);

				if (deps != null)
				{
					AppOID entityID = entitySet.getEntity(ID);
					AppRemoveErrorDialog dlg = new AppRemoveErrorDialog(deps, msg, AppObjectModel.getEntityInfo(entityID).getText());

					if (dlg.showDialog() == 6)
					{
						// An exception from this retried delete is not caught by the handlers
						// below and reaches the caller.
						entitySet.delete(ID);
						result = true;
					}

					dlg.dispose();
					dlg = null;
				}
				else
				{
					Object o = exc.getParameter(0);

					if (o instanceof String)
					{
						MessageBox.show((String)o, AppUIManager.getCaptionText(1000037L, false));
					}
				}
			}
			else
			{
				AppUIManager.showErrorBox(exc, 1000037L);
			}
		}
		catch (Throwable e)
		{
			AppUIManager.showErrorBox(e, 1000037L);
		}
		finally
		{
			AppCursor.setCurrent(crOriginal);
		}

		return result;
	}



	/*************************************************************************
	 * 
	 * open
	 * 
	 * @param ID OID of the entity to be open
	 * @return false if opening of entity has failed
	 * 
	 */
	public final boolean open(AppOID ID, boolean displayOnly)
	{
		boolean result = false;

		try
		{
			isSaved = false;

			if (entitySetControl != null && entitySetControl.getEntitySet().containsOID(ID))
			{
				IAppEntity e = entitySetControl.getEntitySet().open(ID, selection);
				boolean isInDB = (e.getEntityState() != 0);
				boolean isSaveAllowed = 
					(isInDB && e.getProperties().modifyAllowed() ||
					 !isInDB && e.getHome().insertAllowed());
				
				// Entities from the set open display-only when the user may not save them; the
				// session path below relies on the caller's flag alone.
				open(e, displayOnly || !isSaveAllowed);
			}
			else
			{
				AppSession session = AppUIManager.getSession();

				if (session != null)
				{
					IAppEntity e = session.getEntityHome(entityInfo.getID()).open(ID, selection);
					open(e, displayOnly);
				}
			}

			// Also true when the ID is not in the set and there is no session, even though nothing
			// was opened.
			result = true;
		}
		catch (AppException exc)
		{
			showMessageBox(exc, 1000076L, false);
		}
		catch (Throwable e)
		{
			AppUIManager.showErrorBox(e);
		}

		return result;
	}							// open(ID)

	
	/*************************************************************************
	 * 
	 * open
	 * 
	 * @param	e Entity to be opened
	 * 	@return	true if operation was successfull
	 * 			false if operation was unsuccessfull
	 * 
	 */
	protected final boolean open(IAppEntity e, boolean displayOnly)
	{
		boolean result = false;

		try
		{
			isSaved = false;
			entity = e;

			boolean isInDB = (e.getEntityState() != 0);
			boolean isSaveAllowed = 
				(isInDB && e.getProperties().modifyAllowed() ||
				 !isInDB && e.getHome().insertAllowed());
			
			if (!displayOnly && isSaveAllowed)
			{
				// Edit mode checks authorizations unless they are ignored for this data entity.
				entity.beginEdit(!getIgnoreAuthorizations());
			}

			IAppEntitySet entitySet = getEntitySetControl() != null ?
								  	  getEntitySetControl().getEntitySet() : null;

			// Set the reference to the parent of the entity set
			AppOID atrParent = entitySet != null ? entitySet.getParentAttribute() : null;
			if (atrParent != null && entitySet.getParent() != null && entity != null)
			{
				try
				{
					AppAttributeInfo refAtrInfo = AppObjectModel.getAttributeInfo(atrParent).getReferenceAttribute();
					AppOID refAtrOID = refAtrInfo.getID();
					// The reference is cleared first and then set to the set's parent, so the
					// assignment is made even if the old value already points to that parent. A
					// failure here is only logged and opening goes on.
					entity.standardSetValue(refAtrOID, null, false);
					entity.standardSetValue(refAtrOID, entitySet.getParent(), false);
				}
				catch (Exception exc)
				{
					AppDebug.println(exc);
				}
			}

			binder.setEntity(entity, displayOnly);
			// The fields stay read-only when the user may not save, even if displayOnly is false.
			binder.setFieldsReadonly(displayOnly || !isSaveAllowed);

			result = true;
		}
		catch (AppException exc)
		{
			showMessageBox(exc, 1000076L, false);

		}
		catch (Throwable exc)
		{
			AppUIManager.showErrorBox(exc);
		}

		return result;
	} 							// open(e)



	/*************************************************************************
	 * 
	 * open
	 * 
	 * @param	entitySetCtrl EntitySetControl containing the entity to be opened
	 * 	
	 * 
	 */
	public final boolean open(IAppEntitySetControl entitySetCtrl)
	{
		//
		// Initialize
		//
		isSaved = false;
		entity = null;
		entitySetControl = entitySetCtrl;

		//
		// return result
		//
		return true;
	} 							/*end of the method open*/
	

	/*************************************************************************
	 * 
	 * copyItem
	 * 
	 */
	protected final boolean copyItem(IAppEntitySetControl entitySetCtrl, AppOID ID)
	{
		boolean result = false;

		try
		{
			isSaved = false;
			entitySetControl = entitySetCtrl;
			
			// If the ID is not in the set, the current entity is kept and true is still returned.
			if (entitySetControl != null && entitySetControl.getEntitySet() != null && entitySetCtrl.getEntitySet().containsOID(ID))
			{
				entity = entitySetControl.getEntitySet().copy(ID, selection);
				binder.setEntity(entity, false);
				binder.setFieldsReadonly(false);
			}
			
			result = true;
		}
		catch (AppException exc)
		{
			showMessageBox(exc, 1000076L, false);
		}
		catch (Throwable e)
		{
			AppUIManager.showErrorBox(e);
		}

		return result;
	} 							/*end of the method copyItem*/
	

	/*************************************************************************
	 * 
	 * Construct an AppDataEntity object
	 * 
	 */
	public AppDataEntity(AppEntityInfo info, String suffix)
	{
		super();
		binder = new AppDataBinder();
		onlyTransferChangesWhenSave = false;
		isSaved = false;
		ignoreAuthorizations = false;
		ehFormEvent = new EventHandler(this, "formEvent");

		entityInfo = info;

		armSaveInsert = new AppARM("UISaveInsertEntity" + suffix);
		armSaveInsert.initTransaction();

		armSaveUpdate = new AppARM("UISaveUpdateEntity" + suffix);
		armSaveUpdate.initTransaction();

		armDelete = new AppARM("UIDeleteInForm" + suffix);
		armDelete.initTransaction();

	} 	//  AppDataEntity(info, suffix)



	/*************************************************************************
	 * 
	 * openNew
	 * 
	 * @return false if creation of new object has failed
	 * 
	 */
	public final boolean openNew()
	{
		return openNew(null /*parentEntityOID*/, null, null);
	}

	
	/*************************************************************************
	 * 
	 * openNew
	 * 
	 * @return false if creation of new object has failed
	 * 
	 */
	public final boolean openNew(AppOID parentEntityOID, Object initializer, AppOID uiRuleParam)
	{
		boolean result = false;

		try
		{
			isSaved = false;

			// An initializer always goes through the session home, even when an entity set control
			// is present.
			if (initializer == null && entitySetControl != null && entitySetControl.getEntitySet() != null)
			{
				IAppEntitySet eSet = entitySetControl.getEntitySet();

				AppOID parentInSOR;
				AppOID entityOID;

				if (entitySetControl.getSelectedID() != null)
				{
					parentInSOR = eSet.getEntity(entitySetControl.getSelectedID());
				}
				else
				{
					parentInSOR = eSet.getEntity();
				}

				// In a multi-entity set, a selected row whose type differs from this data entity's
				// type makes the new entity take this data entity's type; otherwise it takes the
				// row's type.
				if (eSet instanceof AppMultiEntitySet && parentInSOR != null)
				{
					if (parentInSOR.longValue() != entityInfo.getID().longValue())
					{
						entityOID = entityInfo.getID();
					}
					else
					{
						entityOID = parentInSOR;
					}
					entity = ((AppMultiEntitySet)eSet).addNew(parentEntityOID, null, selection, entityOID, true);
				}
				else
				{
					entity = eSet.addNew(parentEntityOID, selection, parentInSOR);
				}
			}
			else
			{
				AppSession session = AppUIManager.getSession();

				if (session != null)
				{
					entity = session.getEntityHome(entityInfo.getID()).openNew(parentEntityOID, selection, initializer, uiRuleParam);
				}
			}
			result = true;
		}
		catch (AppException exc)
		{
			showMessageBox(exc, 1000076L, false);
		}
		catch (Throwable e)
		{
			AppUIManager.showErrorBox(e);
		}

		return result;
	} 							/*end of the method openNew*/



	/*************************************************************************
	 * 
	 * setOnlyTransferChangesWhenSave
	 * 
	 * @param b The new value of the flag
	 * 
	 */
	protected void setOnlyTransferChangesWhenSave(boolean b)
	{
		onlyTransferChangesWhenSave = b;
	} 



	/*************************************************************************
	 * 
	 * getOnlyTransferChangesWhenSave
	 * 
	 * @return the Value of the flag as true or false
	 * 
	 */
	protected boolean getOnlyTransferChangesWhenSave()
	{
		return onlyTransferChangesWhenSave;
	} 



	/*************************************************************************
	 * 
	 * getDataBinder
	 * 
	 * @return	AppDataBinder object of this data entity
	 * 
	 */
	public AppDataBinder getDataBinder() 
	{
		return binder;
	}		



	/*************************************************************************
	 * 
	 * setEntitySetControl
	 * 
	 * @param	entitySetCtrl object to set into UI document
	 * 
	 */
	protected void setEntitySetControl(IAppEntitySetControl entitySetCtrl)
	{
		this.entitySetControl = entitySetCtrl;
		isSaved = false;
	}				// setEntitySetControl



	protected void setEntitySetControlNull()
	{
		entitySetControl = null;
	}

	
	/*************************************************************************
	 * 
	 * getEntitySetControl
	 * 
	 */
	protected IAppEntitySetControl getEntitySetControl()
	{
		return entitySetControl;
	} 							/*end of the method getEntitySetControl*/


	/*************************************************************************
	 * 
	 * setAttributeSelection
	 * 
	 * @param	sel the new selection object used to open entities
	 * 
	 */
	protected void setAttributeSelection(AppAttributeSelection sel)
	{
		selection = sel;
	} 							/*end of the method setAttributeSelection*/

	
	/*************************************************************************
	 * 
	 * getAttributeSelection
	 * 
	 * @return 	the currently set AttributeSelection object
	 * 
	 */
	protected AppAttributeSelection getAttributeSelection()
	{
		return selection;
	} 	//  getAttributeSelection



	/*************************************************************************
	 * 
	 * setIgnoreAuthorizations
	 * 
	 * @param	ignore	value of the ignore authorizations flag
	 * 
	 */
	protected void setIgnoreAuthorizations(boolean ignore)
	{
		ignoreAuthorizations = ignore;
		
	} 							/*end of the method setIgnoreAuthorizations*/

	
	/*************************************************************************
	 * 
	 * getIgnoreAuthorizations
	 * 
	 * @return	the value of ignore authorizations flag
	 * 
	 * 
	 */
	protected boolean getIgnoreAuthorizations()
	{
		return ignoreAuthorizations;
	} 							/*end of the method getIgnoreAuthorizations*/

	
	/*************************************************************************
	 * 
	 * getEntity
	 * 
	 * @return	the AppEntity object handled by this data entity
	 * 
	 * 
	 */
	public IAppEntity getEntity()
	{
		return entity;
	} 		//  getEntity

	private void formEvent(Object sender, Event e)
	{
		// Handles the read-only form opened by showMessageBox: the local entity is merged into the
		// entity that form loaded from the database.
		if (sender instanceof IAppDataWindow)
		{
			IAppDataWindow form = (IAppDataWindow)sender;
			((Form)form).removeOnActivate(ehFormEvent);
			MergeForm mgForm = new MergeForm(this);
			mgForm.merge(this.entity, form.getEntity());
			((Control)mgForm).show();
		}

		return;
	}

	/*************************************************************************
	 * 
	 * setEntityInfo 
	 *                 
	 * @param	info	AppEntityInfo object that is resposible for how this
	 * 					DataEntity object behaves
	 * 
	 * This does not open the AppEntity / EntitySet. So if they are to change,
	 * then create a new AppDataEntity.
	 * 
	 */
	protected void setEntityInfo(AppEntityInfo info)
	{
		entityInfo = info;
		binder.clear();
	} 	//  setEntityInfo



	/*************************************************************************
	 * 
	 * getEntityInfo
	 * 
	 * @return	this object's AppEntityInfo object that is responsible for this
	 * 			object's behaviour
	 * 
	 */
	protected AppEntityInfo getEntityInfo()
	{
		return entityInfo;
	} 	//  getEntityInfo



	/**
	 * destroy
	 * 
	 * Removes the current entity.
	 * 
	 * @return	true if the entity was removed
	 */
	protected final boolean destroy()
	{
		if (entity != null)
		{
			armDelete.startTransaction();

			try
			{
				return removeEntity(entity);
			}
			catch (Throwable e)
			{
				AppUIManager.showErrorBox(e, 1000037L);
				return false;
			}
			finally
			{
				armDelete.stopTransaction();
			}
		}

		return false;
	} 	//  destroy



	/**
	 * save
	 *     
	 * @return	true if save is successful
	 * 			false if save is not successful
	 * 
	 */
	protected final boolean save()
	{
		Cursor crOriginal = AppCursor.getCurrent();
		boolean result = false;
		boolean fAudit = AppAudit.ignoreFollowingAuditLines();
		AppAudit.setIgnoreFollowingAuditLines(true);
		boolean newAtStart = false;

		try
		{
			Cursor.WAIT.setCurrent();

			if (entity != null)
			{
				newAtStart = entity.isNew();

				if (newAtStart)
				{
					armSaveInsert.startTransaction();
				}
				else
				{
					armSaveUpdate.startTransaction();
				}
			}

			if ( entity != null
				&& entity.getEntityState() != 2 
				&& entity.isChanged() )
			{
				if ( !AppUIRuleManager.checkForRules(entity, 4, null))
					return false;

				// With this flag set, the changes are only transferred to the owning entity or set
				// and not written to the database, yet isSaved still becomes true.
				if (onlyTransferChangesWhenSave)
				{
					if (entity.isAggregated())
					{
						// Aggregated entities are transferred without validation, except the
						// entity with this ID, which takes the special transfer call.
						if (entity.getEntity().equals(665649174L))
						{
							((AppEntity) entity).transferChanges(0, false, false, true);
						}
						else
							entity.transferWithoutValidation();
					}
					else
						entity.transferChanges();

					isSaved = true;
				}
				else
				{
					// the save itself is written to the audit trail
					AppAudit.setIgnoreFollowingAuditLines(fAudit);
					entity.saveEdit();
					AppAudit.setIgnoreFollowingAuditLines(true);
					isSaved = true;

					// inform the user of the functional ID of the new instance
					if ( newAtStart && 
						 entity.getFunctionalId() != null && 
						 AppGeneralSettings.getValueAsBoolean(155882L) )
					{
						// msg: the new entity's functional ID
						AppMsg appMsg = AppMsg.create(396225L, getEntityInfo(), entity.getFunctionalId());
						String productName = AppSystem.getVersionInfo().getProductName();
						AppUIManager.showMessageBox(appMsg, productName, 0);
					}
				}
			}

			if ( entity == null 
				&& entitySetControl != null &&  
				entitySetControl.getEntitySet().isChanged() )
			{
				// This branch runs only when entity is null, so the rule check is made without an
				// entity and covers the whole entity set.
				if ( ! AppUIRuleManager.checkForRules(entity, 4, null))
					return false;
				entitySetControl.getEntitySet().saveChanges();
				isSaved = true;
			}

			result = true;
		}
		catch (AppException exc)
		{
			showMessageBox(exc, 1000075L, true);
		}
		catch (Throwable e)
		{
			AppUIManager.showErrorBox(e);
		}
		finally
		{
			AppCursor.setCurrent(crOriginal);
			AppAudit.setIgnoreFollowingAuditLines(fAudit);

			// newAtStart is read before saveEdit, so the transaction stopped is the one started
			// even though a saved entity is no longer new. When entity is null neither was
			// started, yet the update transaction is still stopped here.
			if (newAtStart)
			{
				armSaveInsert.stopTransaction();
			}
			else
			{
				armSaveUpdate.stopTransaction();
			}
		}
		return result;
	} 	//  save



	/**
	 * cancelEdit
	 * 
	 */
	protected final boolean cancelEdit()
	{
		boolean result = false;
		Cursor crOriginal = AppCursor.getCurrent();

		try
		{
			Cursor.WAIT.setCurrent();

			if (entity != null && entity.isChanged())
			{
				entity.cancelEdit();
			}

			result = true;
		}
		catch (AppException exc)
		{
			showMessageBox(exc, 1000075L, true);
		}
		catch (Throwable e)
		{
			AppUIManager.showErrorBox(e, null);
		}
		finally
		{
			AppCursor.setCurrent(crOriginal);
		}

		return result;
	} 	//  cancelEdit



	/*************************************************************************
	 * 
	 * isSaved
	 * 
	 * @return	true if save() was called and was successful
	 * 			false if save() was not called or was failed  
	 * 
	 */
	protected final boolean isSaved()
	{
		return isSaved;
	} 		//  isSaved



	/*************************************************************************
	 * 
	 * showMessageBox
	 * 
	 * @param	exc		AppException object thrown
	 * @param   msgId	text id for caption of MessageBox
	 * @param	yes		true to focus the field the exception refers to
	 * 
	 */
	private void showMessageBox(AppException exc, long msgId, boolean yes)
	{
		if ( exc != null )
		{
			// offer to open the entity read-only in a new form and merge the
			// local changes into it
			if (exc.getId() == 18 && entity != null )
			{
				int answer =
					AppUIManager.showMessageBox(
						281479539064838L,
						1000075L,
						52);

				if (answer == 6)
				{
					// user wants to open the form in read-only mode
					Cursor crOriginal = AppCursor.getCurrent();

					try
					{
						Cursor.WAIT.setCurrent();

						// Ensure that the object cannot be Deleted or UpDated
						entity.getProperties().setDeleteAllowed(false);
						entity.getProperties().setModifyAllowed(false);

						binder.setFieldsReadonly(true);
						activeForm = Application.getActiveForm();
						if ((activeForm instanceof AppDataForm) )
						{
							((AppDataForm) activeForm).setReadonly(true);
							((AppDataForm) activeForm).updateCommandBar();
						}

						// open the form now in readonly mode
						IAppDataWindow window = AppDataFormManager.get(entityInfo, null);

						((Form)window).addOnActivate(this.ehFormEvent);
						window.open(entity.getID(), false);
						// Read-only is set again after window.open, in case opening the new form
						// reset the bound fields.
						binder.setFieldsReadonly(true);
					}
					catch (Throwable e)
					{
						AppUIManager.showErrorBox(e);
					}
					finally
					{
						crOriginal.setCurrent();
					}

				}
				return;
			}// if ( exc.getId() == 18 && entity != null )




			if (yes && exc.getAttributeContext() != null)
			{
				try
				{
					// The exception refers to another entity than the one of this form.
					if ( exc.appOID.longValue() != entity.getID().longValue())
					{
						// Only the first field bound to the attribute is used; a missing binding
						// or field throws and is only logged below.
						IAppDataField 	field 		= binder.getBinding(exc.atrID).getFields()[0];

						field.focusToDelegate();

						binder.updateBinding(binder.getBinding(exc.atrID),true); // First update the binding value
						IAppEntitySetControl eControl = (IAppEntitySetControl) field.getDelegate();

						AppDataForm wnd = (AppDataForm) eControl.getDataWindow(exc.appOID, false);

						wnd.open(eControl,false,exc.appOID, true);
					}
					else{

						AppOID 	oid 		= exc.getAttributeContext()[0];

						IAppDataField 	field 		= binder.getBinding(oid).getFields()[0];

						field.focusToDelegate();
					}
				}
				catch (Exception t)
				{
					AppDebug.println(t);
				}
			}
		}
		// Reached on every path except the error 18 case, including a null exc.
		AppUIManager.showErrorBox(exc, msgId);
	} 	//End showMessageBox()

} // class AppDataEntity
