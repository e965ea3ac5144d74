/*
 * A lookup field that lets the user pick one entity by typing a functional ID or search text, by
 * dropping a dragged entity on it, or by choosing from a quick find or advanced find window. Two
 * edit boxes share the same rectangle: a read-only box shows the entity's display text, and an
 * input box in front of it takes typing. Typed text reaches validate, which builds a where
 * criterion, queries the data provider and either assigns the single hit or opens a chooser.
 * onFormat writes the current value back into both boxes. targetID, targetEntity and the
 * validation flag are shared by all of these paths and must stay in step.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.actions.AppActions;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAdvancedFind;
import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppMultiModeEnum;
import com.hp.ifc.ui.AppQuickFind;
import com.hp.ifc.ui.AppQuickView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.ui.cqf.CustomQuickFind;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.Version;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.DragEventHandler;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.KeyPressEvent;
import com.ms.wfc.ui.KeyPressEventHandler;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.Utils;
import com.ms.win32.MSG;

import java.util.Vector;

/**
 * The field keeps its selection in targetID. targetEntity is set only when onFormat receives an
 * entity value, so it can lag behind targetID after a lookup by OID.
 */
public class AppLookupField extends AppChooserField {
	/**
	 * Read-only box laid over eEditText at the same location and size by updateLayout. It shows
	 * the entity's default show attribute and is brought to the front whenever the field is not
	 * being edited.
	 */
	private final Edit eShowText = new Edit();
	/**
	 * Input box and delegate of the field. Its text is what onValidate passes to validate, and
	 * getEditText reports empty text as null.
	 */
	private final Edit eEditText = new Edit();
	/**
	 * Maps each action submenu item built in createActionMenu to its IAppActionInfo so
	 * handleActions can find the clicked action. It is emptied on each menu rebuild and in
	 * dispose.
	 */
	private final HashTable htActionMenuItems = new HashTable();
	/**
	 * Created only by setShowRelatedFields(true) and null otherwise, so every use checks for null
	 * first.
	 */
	private Edit eRelatedData;
	private boolean bMenuInit = false;
	/**
	 * Both flags are cached from the entity info in setEntityInfo(). They decide whether the input
	 * box accepts typing and which attribute onFormat puts into it.
	 */
	private boolean bHasFunctionalId = false;
	private boolean bHasSearchAttribute = false;
	/**
	 * Set only for the moment showTextMouseDown moves focus into the input box.
	 */
	private boolean bMousedown = false;
	/**
	 * When true, each user edit drops any where criterion set earlier, for example by a custom
	 * quick find.
	 */
	private boolean clearWhereOnTextChange = true;
	/**
	 * Kept in fields so the same handler instances can be removed again inside the closing
	 * callbacks.
	 */
	private final CancelEventHandler cehOpenNewFormClosing = new CancelEventHandler(this, "openNewFormClosing");
	private final CancelEventHandler chooserClosing = new CancelEventHandler(this, "chooserClosingEvent");
	/**
	 * Created on the first showAdvancedFind call and reused after that; dispose releases it.
	 */
	private AppAdvancedFind oAdvancedFind;
	private AppOID targetID;
	private IAppEntity targetEntity;
	/**
	 * Height in pixels of the related-data box. The field grows to the bottom of that box.
	 */
	private static final int heightRelatedData = 60;
	public static final String REVISION = "$Revision: 130 $";

	/**
	 * Used when no entity set is available, so the OID itself becomes the value. On failure the
	 * error is shown and validation is switched back on, because a chooser may have switched it
	 * off.
	 */
	private void setFindResult(AppOID oid) {
		try {
			targetID = oid;
			setValue(targetID);
			onValueChanged(Event.EMPTY);
		} catch (Throwable e) {
			AppUIManager.showErrorBox(e, getText());
			setValidation(true);
		}
	}

	protected CancelEventHandler getNewFormClosingEventHandler() {
		return cehOpenNewFormClosing;
	}

	/**
	 * Raises the input box above the display box so the user types into it. selectAll makes the
	 * first keystroke replace the old text.
	 */
	private void editTextGotFocus(Object source, Event e) {
		eEditText.bringToFront();
		eEditText.focus();
		eEditText.selectAll();
	}
	
	public final void setClearWhereOnTextChange(boolean value) {
		clearWhereOnTextChange = value;
	}
	
	/**
	 * Load and set the entity icon
	 */
	private void setButtonImage() {
		if (getEntityInfo() != null) {
			setIcon(getEntityInfo().getIconName());
		}
	}

	/**
	 * Re-reads the entity info once the native control exists, so the flags, focus handlers and
	 * input limits match the entity type.
	 */
	protected void onCreateControl() {
		super.onCreateControl();
		setEntityInfo();
	}
	
	/**
	 * Runs when the user clicks the display box, which only receives clicks while it covers the
	 * input box.
	 */
	private void showTextMouseDown(Object source, MouseEvent e) {
		// was the right mouse button pressed?
		if(e.button == 2097152) {
			// change the focus from the delegate to this lable. This will trigger the validation and then show the context menu;
			getLabel().focus();
		}else {
			// Any other button swaps to the input box with its text selected.
			bMousedown = true;
			eEditText.focus();
			eEditText.selectAll();
			bMousedown = false;
		}
	}

	/**
	 * Looks up the current text. validate returns true on every path that does not throw, so a
	 * failed lookup leaves this method as an exception rather than as a cancel. On success the
	 * resolved targetID is committed as the value.
	 */
	protected void onValidate(CancelEvent e) throws Exception {
		e.cancel = !validate(getEditText());
		if (!e.cancel)
			super.setValue(targetID);
	}

	/**
	 * Gets if the user has the right to start an avanced search.
	 * @return <CODE>true</CODE> if an avanced search could be started otherwhice <CODE>false</CODE>.
	 */
	public boolean getAvancedSearchAllowed() {
		// Only single mode qualifies, and a field placed on an advanced find window never offers
		// another advanced find.
		return !(getForm() instanceof AppAdvancedFind) && getMode() == AppMultiModeEnum.SINGLE;
	}

	/**
	 * Entity 102 is viewable only for the application designer role. Other entities ask the
	 * session's entity home, and no entity info means no view.
	 */
	private boolean getViewAllowed() {
		AppAbstractInfo entityInfo = getEntityInfo();
		if (entityInfo != null) {
			if (entityInfo.getID().equals(102L)
				&& !AppRoleInfo.isApplicationDesigner()) {
				return false;				
			} else {
				return AppUIManager.getSession().getEntityHome(entityInfo.getID()).viewAllowed();
			}
		}
		return false;
	}

	/**
	 * Context menu handler that opens the selected entity in its data window. An entity that is
	 * still new is passed as an object; otherwise it is opened by targetID.
	 */
	private void open(Object oSource, Event eventData) {
		try {
			if (getEntityInfo() != null) {
				IAppDataWindow oEntityForm = AppUIManager.createDataWindow(getEntityInfo());
				oEntityForm.setOnlyTransferChangesWhenSave(false);
				if (targetEntity != null && targetEntity.isNew())
					oEntityForm.open(targetEntity, getReadonly());
				else
					oEntityForm.open(targetID, getReadonly());
				// If the window stays open, the field listens to the entity so entityEvent can
				// pick up the saved result. Otherwise the display text is refreshed from whatever
				// entity the window loaded.
				if (oEntityForm instanceof Form && ((Form) oEntityForm).getVisible())
					oEntityForm.getEntity().addEntityListener(this);
				else {
					IAppEntity oEntity = oEntityForm.getEntity();
					if (oEntity != null)
						eShowText.setText(
							(String) oEntity.getValue(getEntityInfo().getDefaultShowAttributeID()));
				}
			}
		} catch (Throwable e) {
			AppUIManager.showErrorBox(e, getText());
		}
	}

	/**
	 * Set the field 'readonly'.
	 * @param value If <CODE>true</CODE> then editing the value is not possible.
	 */
	public void setReadonly(boolean value) {
		// Acts only on a real change. The display box stays read-only in both states; only the
		// colours, the menu cache and the label's enabled state follow the new value.
		if (getReadonly() != value) {
			super.setReadonly(value);

			bMenuInit = false;
			eShowText.setReadOnly(true);
			eEditText.setBackColor(value ? Color.CONTROL : Color.WINDOW);
			eShowText.setBackColor(value ? Color.CONTROL : Color.WINDOW);
			enableLabel();
		}
	}

	/**
	 * Closing handler for a window opened by onNewItem. When closing is allowed, the handler
	 * detaches itself and, if the entity was saved, makes that entity the field's value and
	 * validates it. A closing that is refused keeps the handler attached for the next attempt.
	 */
	private void openNewFormClosing(Object source, CancelEvent e) {
		if (source instanceof IAppDataWindow) {
			try {
				IAppDataWindow oForm = (IAppDataWindow) source;
				if (((IAppWindow) oForm).getAllowClosing()) {
					((IAppWindow) oForm).removeOnClosing(cehOpenNewFormClosing);
					if (oForm.isSaved() && oForm.getEntity() != null) {
						setValue(oForm.getEntity());
						setChanged(true);
						validate();
					}
				}
			} catch (Throwable ex) {
				AppUIManager.showErrorBox(ex);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.hp.ifc.ui.fld.AppChooserField#getChooser()
	 */
	protected IAppChooser getChooser() {
		return getChooser(null);
	}
	
	/**
	 * Gets a service object to selecting multi entities by a given name.
	 * @param label The text of the label with the text and then container.
	 * @return A service object to selecting entities.
	 */
	protected IAppChooser getChooser(String label) {
		// The caption is the label plus " of " and the parent's text, or the label plus a single
		// space when the parent text is blank. A null label gives a null caption.
		String sParent = getParentRep(getEntity());
		String sParent2 = sParent.trim().length() == 0 ? " " : " of " + sParent;
		return new AppQuickFind(label == null ? null : label + sParent2);
	}

	/**
	 * Does nothing without a data provider or entity info, or when the field is read-only.
	 * Validation stays off while the chooser is open, and chooserClosingEvent turns it back on.
	 * The given where passes through the data provider's getListWhere before the chooser sees it.
	 */
	private void startChooser(IAppChooser chooser, AppWhere oWhere) {
		Cursor oOldCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();

			if ((getDataProvider() != null)
				&& !getReadonly()
				&& (getEntityInfo() != null)) {
				setValidation(false);
				chooser.setEntityInfo(getEntityInfo());
				chooser.setMultiSelect(getMultiSelect());
				chooser.setSelectedID(getValueAsOID());
				chooser.setWhere(
					getDataProvider().getListWhere(
						this,
						oWhere));
				((IAppWindow) chooser).addOnClosing(chooserClosing);

				((IAppWindow) chooser).show(getForm());
			}
		} finally {
			// The cursor is restored even when showing the chooser throws.
			oOldCursor.setCurrent();
		}
	}

	/**
	 * The display box covers the input box again only when validation is on and nothing was typed,
	 * so unvalidated text stays visible.
	 */
	private void editTextLostFocus(Object source, Event args) {
		if (getValidation() && !getChanged()) {
			eShowText.bringToFront();
		}
	}

	private boolean validate(Object o) {
		return validate(o, false);
	}

	/**
	 * Runs the custom quick find that belongs to the clicked menu item.
	 */
	private void quickFind(Object source, Event e)
	{
		// The clicked custom quick find is identified by matching the menu item's text with the
		// caption of each configured quick find for this attribute.
		MenuItem item = (MenuItem)source;
		
		if (getEntity() != null)
		{
			boolean bItemFound = false;
			
			long ltmpAttributeID = getAttributeInfo().getID().longValue();
			
			Vector vtmpQuickFindList = CustomQuickFindHook.getCustomQuickFindManager().getCustomQuickFinds(ltmpAttributeID);
			for (int i = 0; i < vtmpQuickFindList.size(); i++)
			{
				 CustomQuickFind qf = (CustomQuickFind) vtmpQuickFindList.elementAt(i);
				 String sLabelText = AppUIManager.getCaptionText(qf.getLabel(), true);

				 if (item.getText().equals(sLabelText))
				 {
				 	long lSelectPropID = qf.getSelectAttribute();
					
				 	// A select attribute of 0 means a plain quick find with no parent filter.
				 	if (lSelectPropID == 0)
				 	{
				 		//Use the default quick find
				 		setWhere(null);
				 		find();
				 		return;
				 	}
				 	else
				 	{		
				 		// getItemEntity walks up the parent entities to the one that owns the
				 		// select attribute. When none owns it, the result is null and the loop
				 		// moves on to the next quick find.
				 		IAppEntity theEntity = getItemEntity(lSelectPropID);
				 		if (null != theEntity)
				 		{			
							bItemFound = true;
							
							AppOID oidSelect = theEntity.getSubOID(lSelectPropID);
				
							AppCriterium oCriterium = new AppCriterium();
							// The quick find's OIDs are compared with the owner's sub-OID using
							// the configured operator, so the chooser lists only entities related
							// to that parent value.
							oCriterium.putValue(qf.getAppOids(), oidSelect);
							oCriterium.setCriteriumOperator(qf.getOpCriterium());
							
							AppWhere oWhere = new AppWhere();
							oWhere.putValue(1, oCriterium);
							
							// The where criterion applies only for the duration of find() and is
							// reset afterwards, so later typed lookups are not filtered.
							setWhere(oWhere);
				
							//Select
							find();
							
							//Set where to null
							setWhere(null);
							
							if (bItemFound)
							{
								return;
							}
						}
				 	}
				}
			}
		}
	}		

	/**
	 * Resolves a value to one entity. An AppOID searches by primary key. A String is trimmed and
	 * parsed as a Long for the functional ID. Non-numeric text, or an entity without a functional
	 * ID, falls back to a prefix search on the search attribute. For example, " 42 " becomes
	 * functionalID = 42, while "ab" becomes searchAttribute = "ab*". A StringBuffer from
	 * find(String) matches neither branch, so it adds no criterion and only serves as the chooser
	 * prompt.
	 */
	private boolean validate(Object value, boolean bForceSearch) throws RuntimeException {
			boolean bExactIdSearch = true;
			boolean bSearchValueReplaced = false;
			AppOID oidSearchAttribute = null;
			try {
				// A null value with no forced search clears the field and counts as valid.
				if ((value == null) && !bForceSearch) // nothing to find
				{
					clear();
					return true;
				}

				AppEntityInfo entityInfo = getEntityInfo();
				if (entityInfo != null) {
					// Starts from any where already set, such as one from a custom quick find.
					// Criterion slot 1 is overwritten by this lookup.
					AppWhere where = getWhere();
					if (where == null) {
						where = new AppWhere();
					}
					try {
						if (value instanceof AppOID) { // search entity by the primary key
							targetID = (AppOID) value;
							oidSearchAttribute = entityInfo.getPrimaryKeyID();
							where.putValue(
								1,
								new AppCriterium(oidSearchAttribute.longValue(), targetID));
						} else if (value instanceof String) { // search by the functional id or search attribute
							// is there a functional id ?
							if (entityInfo.getFunctionalIDAttributeID() != null) {
								oidSearchAttribute = entityInfo.getFunctionalIDAttributeID();
								String searchText = ((String) value).trim();
								where.putValue(
									1,
									new AppCriterium(oidSearchAttribute.longValue(), new Long(searchText)));
							} else {
								// Thrown on purpose so an entity without a functional ID reaches
								// the same prefix-search fallback as non-numeric text.
								throw new NumberFormatException();
							}
						}
					} catch (NumberFormatException ex) {
						bExactIdSearch = false;
						// search by the default search attribute
						// the search is extendet with '*' means search all entities, starting with the search text 
						if (entityInfo.getSearchAttributeID() != null) {
							oidSearchAttribute = entityInfo.getSearchAttributeID();
							if (value instanceof String) {
								String searchText = ((String) value).trim();
								where.putValue(
									1,
									new AppCriterium(
									oidSearchAttribute.longValue(),
									searchText + "*"));
							} else {
								where.putValue(
									1,
									new AppCriterium(
									oidSearchAttribute.longValue(),
									value + "*"));
							}
							bSearchValueReplaced = true;
						} else {
							// With neither a functional ID nor a search attribute there is no way
							// to search text, so a message error is raised.
							throw AppMsg.create(
							9L,
							getEntityInfo().getID());
						}
					}

					//directly search none indexed handling
					//if no item is found the search is used
					//else the item is displayed, if more the choser
					//is opened
					
					AppWhere oUseWhere = new AppWhere();
					// Works on a copy so that merging the view filter leaves `where` unchanged for
					// the unfiltered recount and for the chooser.
					oUseWhere.merge(where);
					boolean bDirectSearch = false;
					
					// When this general setting is on, the quick find view's filter narrows the
					// query. bDirectSearch records that this narrowing happened.
					if (AppGeneralSettings.getValueAsBoolean(
						633318783779316L))
					{
						IAppViewInfo oViewInfo = AppDataViewManager.getFindViewQuickFind(getEntityInfo());
						
						if ((oViewInfo != null) && (oViewInfo.getFilterInfo() != null) && 
							(AppUIManager.getSession() != null))
						{
							AppWhere oViewWhere = oViewInfo.getFilterInfo().getWhere(AppUIManager.getSession());
							
							if (oViewWhere != null)
							{
								if (!oViewWhere.isEmpty())
								{
									oUseWhere.merge(oViewWhere);
									bDirectSearch = true;
								}
							}
						}
					}
					
					IAppEntitySet resultSet;
					// Loads only the key, display, search and functional ID attributes.
					// putValueIfNotExists skips an ID that was already added.
					AppAttributeSelection selection = new AppAttributeSelection();
					selection.putValueIfNotExists(entityInfo.getPrimaryKeyID());
					selection.putValueIfNotExists(entityInfo.getDefaultShowAttributeID());
					selection.putValueIfNotExists(
						entityInfo.getSearchAttributeID());
					selection.putValueIfNotExists(entityInfo.getFunctionalIDAttributeID());

					// A forced search without text, with the setting on, only counts the matches
					// and goes straight to find(prompt, count, where), skipping the single-hit
					// shortcut.
					if (AppGeneralSettings.getValueAsBoolean(
						633318783779316L) &&
						bForceSearch && (value == null) && !bSearchValueReplaced)
					{
						IAppEntitySet oCountSet = getDataProvider().find(this, selection, where);
						
						int count = oCountSet.getEntityCount();
						String prompttext = getLabel() != null ? getLabel().getText() : null;
						return find(prompttext, count, where);
					}
					else if (where.getSize() > 0 || bForceSearch) {
						resultSet =
							getDataProvider().find(
								this,
								selection,
								oUseWhere);
						int count = resultSet.getEntityCount();
						AppOID[] idList = resultSet.getIdList();
						switch (count) {
							// No match: the selection is cleared. If the view filter was applied
							// and the unfiltered query does find entities, a distinct message
							// reports that instead.
							case 0 :
								targetID = null;
								eShowText.setText(null);
								AppOID entityId = getEntityInfo().getID();
								if (bDirectSearch)
								{
									IAppEntitySet oCountSet = getDataProvider().find(this, selection, where);
									
									if (oCountSet.getEntityCount() > 0)
									{
										throw AppMsg.create(
													3L,
													entityId);	
									}
								}
								
								// An exact ID or key search and a prefix search raise different
								// messages. The prefix message names the searched attribute when
								// its info is known.
								if (bExactIdSearch) {
									if (value == null) {
										throw AppMsg.create(
											281480018132996L,
											entityId);
									} else {
										throw AppMsg.create(
											4474929155L,
											entityId);
									}
								} else {
									AppAttributeInfo attr = AppObjectModel.getAttributeInfo(oidSearchAttribute);
									if (attr != null) {
										throw AppMsg.create(
											10L,
											entityId,
											attr.getText());
									} else {
										throw AppMsg.create(
											281480018132996L,
											entityId);
									}
								}
							// A single hit is assigned at once. A count of 1 with an empty ID list
							// is treated as an error.
							case 1 :
								if (idList != null && idList.length > 0)
									setFindResult(resultSet, idList[0]);
								else {
									throw AppMsg.create(
										3L,
										getEntityInfo().getID());
								}
								break;
							// The ID list can disagree with the count, so its length decides. No
							// IDs is an error, and exactly one ID is assigned as a single hit.
							default :
								if (idList != null && idList.length == 0) {
									throw AppMsg.create(
										3L,
										getEntityInfo().getID());
								} else
									if (idList != null && idList.length == 1)
										setFindResult(resultSet, idList[0]);
									else {
										// The chooser button is disabled while the chooser is
										// started and restored in finally, even if find throws.
										Control ssb = (Control) getButton();
										boolean ssbe = ssb.getEnabled();
										ssb.setEnabled(false);
										try {
											String prompttext = null;
											// A forced search uses the typed pattern as its
											// prompt, and a plain validation uses the field's
											// label text.
											if (bForceSearch) {
												if (value == null) {
													prompttext = null;
												} else {
													prompttext = value.toString();
												}
											} else {
												prompttext = getLabel() != null ? getLabel().getText() : null;
											}
											return find(prompttext, count, where);
										} finally {
											ssb.setEnabled(ssbe);
										}
									}
						} //switch
					}
				} //if(entityInfo != null)		
			} catch (Throwable t) {
				// Passes any Throwable, checked ones included, to the caller unchanged through the
				// generic rethrow helper.
				throw rethrow(t);
			}
		return true;
	}

	private void openNew(Object source, Event e) {
		onNewItem(e);
	}

	/**
	 * Handle entityEvent's such as apply.
	 * 
	 * @param application_entity The entity which rises the event.
	 * @param e The event parameters.
	 */
	public void entityEvent(IAppEntity application_entity, AppEntityEvent e) {
		// Reason 2 hands over an entity that has an ID, so it is set as the value and onFormat
		// redraws it. Other reasons are left to the base class.
		super.entityEvent(application_entity, e);
		switch (e.reason) {
			case 2 :
				if (application_entity != null
					&& application_entity.getID() != null)
					setValue(application_entity);
				break;
			default : // do nothing
				break;
		}
	}

	/**
	 * Accepts a drag only when the field is editable and the drag carries exactly one ID from a
	 * set of the same entity type as this field. It returns null otherwise.
	 */
	protected AppDataObject checkForDrag(DragEvent oDragEvent) {
		if (!getReadonly()) {
			Object oData =
				oDragEvent.data.getData("WFCPersistentObject");

			if (oData instanceof AppDataObject) {
				AppDataObject aoDragDropObject = (AppDataObject) oData;

				// If a entity is dragged on this control
				if (!getReadonly()
					&& aoDragDropObject.getIDs() != null
					&& aoDragDropObject.getIDs().length == 1
					&& aoDragDropObject.getEntitySet() != null
					&& getEntityInfo() != null
					&& aoDragDropObject
						.getEntitySet()
						.getEntityInfo()
						.getID()
						.equals(getEntityInfo().getID())) {
					return aoDragDropObject;
				}
			}
		}
		return null;
	}
	private void fieldDragDrop(Object source, DragEvent e) {
		onFieldDragDrop(e);
	}


	/**
	 * Assigns the entity dropped on the field.
	 */
	protected void onFieldDragDrop(DragEvent oDragEvent) {
		// The wait cursor is restored in finally. Errors are shown rather than thrown, because
		// this runs from a drag event.
		Cursor oCursorOld = AppCursor.getCurrent();

		try {
			Cursor.WAIT.setCurrent();
			AppDataObject aoDragDropObject = checkForDrag(oDragEvent);
			if (aoDragDropObject != null) {
				//Attribute set dragged
				IAppEntitySet eSet = aoDragDropObject.getEntitySet();
				if (eSet != null && aoDragDropObject.getIDs() != null) {
					setFindResult(eSet, aoDragDropObject.getIDs()[0]);
				}
			}
		} catch (Throwable e) {
			AppUIManager.showErrorBox(e);
		} finally {
			oCursorOld.setCurrent();
		}
	}

	private void fieldDragOver(Object source, DragEvent e) {
		onFieldDragOver(e);
	}

	protected void onFieldDragOver(DragEvent oDragEvent) {
		// Sets the drop effect to 2 when checkForDrag accepts the data, and to 0 otherwise.
		oDragEvent.effect =
			(checkForDrag(oDragEvent) != null) ? 2 : 0;
	}

	/**
	 * Runs the command of the action mapped to the clicked submenu item. On failure focus returns
	 * to the field before the error box appears.
	 */
	private void handleActions(Object source, Event e) {
		if (source != null) {
			IAppActionInfo actionInfo =
				(IAppActionInfo) htActionMenuItems.getValue(source);
			if (actionInfo != null) {
				try {
					actionInfo.getCommand().execute(actionInfo);
				} catch (Throwable t) {
					this.focus();
					AppUIManager.showErrorBox(t);
				}
			}
		}
	}


	/**
	 * Show 'quick view' information. 
	 * @param show If <CODE>true</CODE> then quick view information will be shown.
	 */
	public void setShowRelatedFields(boolean show) {
		// Example: on a field 300 wide the box is 195 by 60 at top 25, level with the input box,
		// and the field height becomes 85. Hiding removes the box and forgets it, so showing it
		// again builds a new one.
		if (show && eRelatedData == null) {
			eRelatedData = new Edit();
			eRelatedData.setReadOnly(true);
			eRelatedData.setScrollBars(2);
			eRelatedData.setWordWrap(true);
			eRelatedData.setMultiline(true);
			eRelatedData.setBackColor(Color.CONTROL);
			eRelatedData.setAnchor(13);
			eRelatedData.setSize(this.getWidth() - 105, heightRelatedData);

			eRelatedData.setLocation(
				eEditText.getLeft(),
				25);
			add(eRelatedData);

			setHeight(eRelatedData.getBottom());
		} else if (!show && eRelatedData != null) {
			remove(eRelatedData);
			eRelatedData = null;
		}
	}
	
	/**
     * true, when new item is allowed
	 * 
     */
	protected boolean getNewItemAllowed()
	{
		// Requires an editable field and the session's insert right for the entity type.
		return (!getReadonly() && AppUIManager.getSession().getEntityHome(getEntityInfo().getID()).insertAllowed());
	}

	private void quickView(Object source, Event e) {
        // The popup is placed 8 pixels below the display box's location in screen coordinates.
        // Focus moves to the input box first.
        Cursor oOldCursor = AppCursor.getCurrent();
		try {
            Cursor.WAIT.setCurrent();
			if (targetID != null && getEntityInfo() != null) {
				Point p = eShowText.pointToScreen(eShowText.getLocation());
				p.y += 8;
				focusToDelegate();
				AppQuickView.showEntity(
					getEntityInfo(),
					targetEntity,
					targetID,
					p);
			}
		} catch (Throwable e2) {
			AppUIManager.showErrorBox(e2);
		} finally {
            oOldCursor.setCurrent();
        }
	}

	private void showContextMenu(Object source, Event e) {
		// The menu is rebuilt on every click, so its items reflect the current selection, mode and
		// rights.
		ContextMenu oPopupMenu = new ContextMenu();

		createActionMenu(oPopupMenu);

		this.focus();
		oPopupMenu.show(this, new Point(-1, 22));

		// On one platform the code pauses briefly after showing the menu, and any exception from
		// that pause is ignored.
		if (Version.getVersion().platformId == 1) {
			try {
				oPopupMenu.wait(1);
			} catch (Exception ex) {
				//Ignore the error
			}
		}
	}

	private void editTextKeyPress(Object source, KeyPressEvent e) {
		onKeyPress(e);
	}
	
	
	/**
	 * Applies the default custom quick find, if any, and starts the search.
	 */
	protected void onChoose(Event e)
	{
		// Looks at the custom quick finds for this attribute. The first default one whose owning
		// parent entity is found sets a where filtered by the parent's sub-OID, and if that
		// sub-OID is empty an error is raised. find() runs in every other case.
		AppAbstractInfo aInfo = getAttributeInfo();
		if (aInfo != null)
		{
			long ltmpAttributeID = aInfo.getID().longValue();
			
			Vector vtmpQuickFindList = CustomQuickFindHook.getCustomQuickFindManager().getCustomQuickFinds(ltmpAttributeID);
			
			for (int i = 0; i < vtmpQuickFindList.size(); i++)
			{
				 CustomQuickFind qf = (CustomQuickFind) vtmpQuickFindList.elementAt(i);
				 
				 if (qf.isDefault())
				 {
	 			 	long lSelectPropID = qf.getSelectAttribute();
					
				 	// A select attribute of 0, or a field without an entity, skips this quick
				 	// find.
				 	IAppEntity theEntity = (lSelectPropID == 0 || getEntity() == null) ? null : getItemEntity(lSelectPropID);
				 	if (null != theEntity)
			 		{
						AppOID oidSelect = theEntity.getSubOID(lSelectPropID);
				
						if (oidSelect != null)
						{
							AppCriterium oCriterium = new AppCriterium();
							oCriterium.putValue(qf.getAppOids(), oidSelect);
							oCriterium.setCriteriumOperator(qf.getOpCriterium());
							
							AppWhere oWhere = new AppWhere();
							oWhere.putValue(1, oCriterium);
							
							setWhere(oWhere);
				
							break;
						}
						else
						{
							throw AppMsg.create(
								281480018132996L,
								getEntityInfo().getID());			
						}	
					}	
				 }
			}	
		}
		
		//Handle Default behaviour 
		find();
	}


	protected void onFormat(Event e) {
		// reset the edit box and menu content 
		bMenuInit = false;
		// Writes the value into both boxes. For an entity, the input box shows the search
		// attribute text, then the functional ID if that text is empty, then the display text.
		// Example: an empty search text, functional ID 42 and display "Printer" show "42" and
		// "Printer".
		Object value = getValue();
		if (value instanceof IAppEntity) { // the entity was set so just get the OID and show the default text
			targetEntity = (IAppEntity) value;
			targetID = targetEntity.getID();
			if (targetID == null)
			{
				eShowText.setText(null);
				eEditText.setText(null);
				if (eRelatedData != null)
				{
					eRelatedData.setText("");
				}
			}
			else
			{
				// set data in the controls
				String sFunctionalID = null;
				if (bHasSearchAttribute) {
					if ((targetEntity
						.getValue(getEntityInfo().getSearchAttributeID())) instanceof String)
						sFunctionalID =
							(String) (targetEntity
								.getValue(getEntityInfo().getSearchAttributeID()));
					else
						sFunctionalID =
							targetEntity.getValueAsString(
								getEntityInfo().getSearchAttributeID());
				}
				if ((sFunctionalID == null || sFunctionalID.length() == 0) && bHasFunctionalId) {
					Object id = targetEntity.getValue(getEntityInfo().getFunctionalIDAttributeID());
					if (id != null)
						sFunctionalID = id.toString();
				}

				value = targetEntity.getValue(getEntityInfo().getDefaultShowAttributeID());
				// Validation is off while the text is set, so editTextChanged does not mark the
				// field as changed by this update.
				setValidation(false);
				eShowText.setText(value == null ? null : value.toString());
				eEditText.setText(sFunctionalID == null ? eShowText.getText() : sFunctionalID);
				setValidation(true);
				if (eRelatedData != null && targetEntity.getID() != null) {
					// Related data is best-effort; a runtime failure leaves the box as it was.
					try {
						eRelatedData.setLines(
							AppQuickView.loadData(
							getEntityInfo(),
							targetEntity,
							targetEntity.getID()));
					} catch (RuntimeException ex) {
						//Ignore the error
					}
				}
			}
			super.setValue(targetID);
		} else
			if (value instanceof AppOID) 
			{
				// An OID equal to the current targetID needs no new query.
				if(!Utils.equals(targetID, value))
				{
					validate(value);
				}
			} else if (value!=null)
			   {
			   	// Any other non-null value is looked up, and a failed lookup clears the field
			   	// without a message.
			   	try{
			   		validate(value);
                    
				}
				catch(Exception e2)
				{
					clear();				
                }
			} else 
			{
				eShowText.setText(null);
				eEditText.setText(null);
				targetID = null;
				if (eRelatedData != null)
					eRelatedData.setText("");
			}
		//Avoid clear of enables
		enableLabel();
	}


	/**
	 * The advanced find menu item is enabled only in single mode, with view rights, on an editable
	 * field that has entity info.
	 */
	private boolean getAvancedSearchEnabled() {
        return getMode() == AppMultiModeEnum.SINGLE && getViewAllowed()
               && !getReadonly() && getEntityInfo() != null;
	}

	/**
	 * Only user edits count, because programmatic updates run with validation switched off. The
	 * display box mirrors the typed text while the user types.
	 */
	private void editTextChanged(Object source, Event e) {
		if (getValidation()) {
			setChanged(true);
			// The where criteria are reset on a user edit only when the flag allows it.
			if (clearWhereOnTextChange) {
				setWhere(null);
			}
			eShowText.setText(getEditText());
			bMenuInit = false;
		}
	}

	/**
	 * The new window's closing handler feeds the saved entity back into this field. When the host
	 * form's entity is a master, the new entity is opened under it as parent.
	 */
	protected void onNewItem(Event e) {
		try {
			IAppDataWindow dform =
				AppUIManager.createDataWindow(getEntityInfo());
			if (dform != null) {
				dform.setOnlyTransferChangesWhenSave(false);
				((IAppWindow) dform).addOnClosing(getNewFormClosingEventHandler());

				Form parent = getForm();
				IAppEntity parentEntity = null;
				if (parent instanceof IAppDataWindow)
					parentEntity = ((IAppDataWindow) parent).getEntity();

				if (parentEntity != null && parentEntity.getEntityInfo().isMaster())
					dform.openNew(parentEntity, null, true);
				else
					dform.openNew();
			}
		} catch (Throwable ex) {
			AppUIManager.showErrorBox(ex, getText());
		}
	}

	private void editTextLeaved(Object source, Event e) {
		onLeave(e);
	}

	/**
	 * The label is an arrow button that opens the context menu. The display box starts in front of
	 * the input box, and the tab order is label, input, button.
	 */
	public AppLookupField() {
		AppArrowButton showText;
		showText = new AppArrowButton("text", 1);
		showText.addOnClick(new EventHandler(this, "showContextMenu"));
		showText.setTextOffset(4);
		setLabel(showText);
		getLabel().setLeft(0);
		getLabel().setTop(0);
		setAllowDrop(true);
		addOnDragDrop(new DragEventHandler(this, "fieldDragDrop"));
		addOnDragOver(new DragEventHandler(this, "fieldDragOver"));
		eEditText.addOnKeyPress(new KeyPressEventHandler(this, "editTextKeyPress"));
		eEditText.addOnTextChanged(new EventHandler(this, "editTextChanged"));
		eEditText.addOnLeave(new EventHandler(this, "editTextLeaved"));
		setDelegate(eEditText);
		eShowText.setFont(
			new Font(Font.DEFAULT_GUI, 400, false, true, false));
		eShowText.setTabStop(false);
		eShowText.setReadOnly(true);
		eShowText.setCursor(Cursor.ARROW);
		eShowText.setAnchor(eEditText.getAnchor());
		add(eShowText);

		eEditText.sendToBack();
		eShowText.bringToFront();

		showText.setTabIndex(0);
		eEditText.setTabIndex(1);
		this.getButton().setTabIndex(2);
	}

	/**
	 * Caches are set and resets by this method. Use it after changing
	 * the mode to refresh the menu items.
	 * @param newMode See the MODE_... constants.
	 */
	public void setMode(int newMode) {
		// The cached menu is marked stale after the mode changes.
		super.setMode(newMode);
		bMenuInit = false;
	}

	/**
	 * Show an 'advanced find' dialog.
	 */
	public void showAdvancedFind() {
		// The caption is built on the first call only; later calls reuse the same window with the
		// current where.
		if (oAdvancedFind == null) {
			String sParent = getParentRep(getEntity());
			String sParent2 = sParent.trim().length() == 0 ? " " : " of " + sParent;
			oAdvancedFind =
				new AppAdvancedFind(getLabel().getText() + sParent2);

		}
		startChooser(oAdvancedFind, getWhere());
	}

	/**
	 * Validation is switched back on however the chooser closes, and the handler is detached so it
	 * fires once per chooser.
	 */
	private void chooserClosingEvent(Object source, CancelEvent e) {
		if (source instanceof IAppChooser) {
			setValidation(true);
			IAppChooser chooser = (IAppChooser) source;
			((IAppWindow) chooser).removeOnClosing(chooserClosing);
			// Only a dialog result of OK assigns the selection; any other close leaves the value
			// unchanged.
			if (((IAppWindow) chooser).getDialogResult()
				== DialogResult.OK) {
				setValidation(true);
				setFindResult(chooser.getResultSet(), chooser.getSelectedID());
			}
		}
	}

	/**
	 * Sets '<B>ENTITY INFO</B>'.
	 * @param newEntityInfo Object which defined the type of the stored object OIDs.
	 */
	public void setEntityInfo(AppEntityInfo newEntityInfo) {
		// Updates the flags, handlers, limits and icon for the new entity type.
		super.setEntityInfo(newEntityInfo);
		setEntityInfo();
		setButtonImage(); 
	}

	private void setEntityInfo() {
		AppEntityInfo entityInfo = getEntityInfo();
		if (entityInfo != null) {
			setButtonImage();
			bHasFunctionalId = entityInfo.getFunctionalIDAttributeID() != null;
			bHasSearchAttribute =
				entityInfo.getSearchAttributeID() != null;
			// Without a functional ID or search attribute, typing has no meaning, so the input box
			// leaves the tab order.
			if (!bHasFunctionalId && !bHasSearchAttribute) {
				eEditText.setTabStop(false);
			} else {
				eEditText.addOnGotFocus(new EventHandler(this, "editTextGotFocus"));
				eEditText.addOnLostFocus(new EventHandler(this, "editTextLostFocus"));
				eShowText.addOnMouseDown(new MouseEventHandler(this, "showTextMouseDown"));
				eEditText.setTabStop(true);
				if (bHasSearchAttribute) {
					AppAttributeInfo attr = AppObjectModel.getAttributeInfo(
							entityInfo.getSearchAttributeID());
					// Character casing follows the search attribute's system type, and its maximum
					// length limits the input.
					eEditText.setCharacterCasing(attr.getSystemType() == 372965383L ? 1 : 0);
					eEditText.setMaxLength(attr.getMaxLength());
				} else {
					if (bHasFunctionalId) {
						eEditText.setCharacterCasing(0);
						eEditText.setMaxLength(AppObjectModel.getAttributeInfo(
								entityInfo.getFunctionalIDAttributeID()).getMaxLength());
					}
				}
			}
		}
		// Without entity info both boxes are disabled.
		boolean bval = entityInfo != null;
		eEditText.setEnabled(bval);
		eShowText.setEnabled(bval);
	}

	/**
	 * Builds the menu in this order: advanced search, clear, quick view, open/new, entity actions,
	 * and then custom quick find items inserted near the top. Errors while adding quick finds are
	 * logged, not shown.
	 */
	protected void createActionMenu(ContextMenu oPopupMenu) {
		MenuItem oItemResult;
		boolean bTarget = (targetID != null);
		boolean bViewAllowed = getViewAllowed();

		oPopupMenu.clear();
		if (getAvancedSearchAllowed()) {
			oItemResult = AppUIManager.createMenuItem(
					1000004L,
					new EventHandler(this, "advancedSearch"));
			oPopupMenu.add(oItemResult);
			oItemResult.setEnabled(getAvancedSearchEnabled());
		}

		// Clear is offered only when nothing can be typed, since typed text can otherwise be
		// deleted by hand.
		if (!bHasFunctionalId && !bHasSearchAttribute && !getRequired() && !getReadonly()) {
			oItemResult = AppUIManager.createMenuItem(
					1000106L,
					new EventHandler(this, "clearField"));
			oItemResult.setEnabled(bTarget);
			oPopupMenu.add(oItemResult);
		}
		oPopupMenu.add(AppUIManager.createMenuSeparator());

		oItemResult = AppUIManager.createMenuItem(
				1000107L,
				new EventHandler(this, "quickView"));
		oItemResult.setEnabled(bTarget && bViewAllowed);
		oPopupMenu.add(oItemResult);

		if (getMode() == AppMultiModeEnum.SINGLE
			 && getEntityInfo() != null && !getEntityInfo().isAbstract()) {
			oPopupMenu.add(AppUIManager.createMenuSeparator());

			oItemResult = AppUIManager.createMenuItem(
					1000076L,
					new EventHandler(this, "open"));
			oItemResult.setEnabled(bTarget && bViewAllowed);
			oPopupMenu.add(oItemResult);

			// optionally show the new object item
			oItemResult = AppUIManager.createMenuItem(
					1000109L, new EventHandler(this, "openNew"));
			oItemResult.setEnabled(getNewItemAllowed());
			oPopupMenu.add(oItemResult);
		}
		if ((getEntityInfo() != null) && bTarget) {
			IAppActionInfo[] actions =
				AppActions.getEntityActions(
					AppUIManager.getSession().getRoleInfo(),
					this,
					targetEntity,
					getEntityInfo().getID());

			if (actions != null && actions.length > 0) {
				oItemResult =
					AppUIManager.createMenuItem(
						2671706115L);
					
				htActionMenuItems.removeAllValues();
				// Tracks the previous action type so that a separator goes between runs of
				// different types. For example, types A, A, B put a separator before the B item.
				int menuType = -1;
				MenuItem subItem;
				EventHandler actionsHandler = new EventHandler(
					this,
					"handleActions");

				for (int i = 0; i < actions.length; i++) {
					IAppActionInfo action = actions[i];
					if (menuType != -1 && menuType != action.getType()) {
						oItemResult.add(AppUIManager.createMenuSeparator());
					}
					menuType = action.getType();

					subItem = new MenuItem(action.toString());
					subItem.addOnClick(actionsHandler);
					oItemResult.add(subItem);
					htActionMenuItems.setValue(subItem, action);
				}
				// The actions submenu is added only when it has items, behind its own separator.
				if (oItemResult.getMenuItemCount() > 0) {
					oPopupMenu.add(
						AppUIManager.createMenuSeparator());
					oPopupMenu.add(oItemResult);
					oItemResult.setEnabled(true);
				}
			}
		}

		if (getEntity() != null)
		{
			try
			{
				long ltmpAttributeID = getAttributeInfo().getID().longValue();
				
				Vector vtmpQuickFindList = CustomQuickFindHook.getCustomQuickFindManager().getCustomQuickFinds(ltmpAttributeID);
				for (int i = 0; i < vtmpQuickFindList.size(); i++)
				{
					 CustomQuickFind qf = (CustomQuickFind) vtmpQuickFindList.elementAt(i);
					 
					 long lLabelID = qf.getLabel();
	 			 	 long lSelectPropID = qf.getSelectAttribute();
					 
					 if (lSelectPropID == 0)
					 {
							oItemResult = AppUIManager.createMenuItem(
									lLabelID,
									new EventHandler(this, "quickFind"));
							
							// Quick find i goes to position i + 1, so the quick finds follow the
							// first menu entry in their configured order.
							oPopupMenu.insert(i + 1, oItemResult);
							oItemResult.setEnabled(true);
							if (qf.isDefault())
								oItemResult.setDefault(true);
					 }
					 else
					 {
					 	IAppEntity theEntity = getItemEntity(lSelectPropID);
					 	if (null != theEntity)
				 		{
						
							//Insert item
							oItemResult = AppUIManager.createMenuItem(
									lLabelID,
									new EventHandler(this, "quickFind"));
							
							oPopupMenu.insert(i + 1, oItemResult);
			
							AppOID oidSelect = theEntity.getSubOID(lSelectPropID);
				
							// The item stays visible but disabled when the parent value is missing
							// or the field is read-only.
							if ((oidSelect == null) || getReadonly())
							{
								//The property is not set in the parent
								oItemResult.setEnabled(false);
							}
							else
							{
								oItemResult.setEnabled(true);
							}
							
							if (qf.isDefault())
								oItemResult.setDefault(true);
						}
					 }
				 }
			}
			catch(Exception e)
			{
				AppLog.log("GUI", e.toString());
			}
		}
	}

	private void clearField(Object oSource, Event args) {
		clear();
	}

	/**
	 * First selects the nearest enclosing tab page in its tab control so the field is visible,
	 * then selects the input box or falls back to the base behaviour.
	 */
	public void focusToDelegate() {
		Control parent = getParent();
		while (parent != null) {
			if (parent instanceof TabPage) {
				TabPage page = (TabPage) parent;
				Control ptab = page.getParent();
				if (ptab instanceof TabControl) {
					TabControl tab = (TabControl) ptab;
					if (tab.getSelectedIndex() != page.getTabIndex())
						tab.setSelectedTab(page);
					break;
				}
			}
			parent = parent.getParent();
		}

		if (eEditText.getEnabled())
			eEditText.select();
		else
			super.focusToDelegate();
	}

	/**
	 * Clipboard keys and find are routed to the input box wherever focus sits inside the field.
	 */
	protected boolean processCmdKey(MSG oMessage, int iKeyCode) {
		// Ctrl+V
		if (iKeyCode == 131158) {
			eEditText.paste();
			return true;
		} else
			// Ctrl+C
			if (iKeyCode == 131139) {
				eEditText.copy();
				return true;
			} else
				// Ctrl+X
				if (iKeyCode == 131160) {
					eEditText.cut();
					return true;
				} else
					// Ctrl+F
					if (iKeyCode == 131142) {
						find();
						return true;
					}

		return super.processCmdKey(oMessage, iKeyCode);
	}


	private void advancedSearch(Object oSource, Event args) {
		showAdvancedFind();
	}

	protected void updateLayout() {
		super.updateLayout();

		// Runs only for orientation 0. Both boxes get the same rectangle, narrowed by 20 for the
		// button, so they stack exactly.
		if(getOrientation() == 0 && getDelegate() != null)
		{
			// get the the width of the user area	
			Point editSize = getDelegate().getClientSize();
			Point editLocation = getDelegate().getLocation();

			// reduce the width by the Size of the Button
			editSize.x -= 20;

			// set the stacked size and location

			if(eEditText != null)
			{
				eEditText.setLocation(editLocation);
				eEditText.setSize(editSize);
			}

			if(eShowText != null)
			{
				eShowText.setSize(editSize);
				eShowText.setLocation(editLocation);
			}

			if (contains(eRelatedData) && eRelatedData != null)
				eRelatedData.setLeft(editLocation.x);
		}
	}

	/**
	 * Releases the input box, the advanced find window, the action map, the entity reference and
	 * the data provider before the base dispose.
	 */
	public void dispose() {
		eEditText.dispose();
		if (oAdvancedFind != null)
			oAdvancedFind.dispose();
		htActionMenuItems.removeAllValues();
		targetEntity = null;
		setDataProvider(null);
		removeEventHandlers();
		super.dispose();
	}
	
	/**
	 * Starts at the field's entity and climbs parents until an entity of the type that owns the
	 * attribute is found. The walk stops at the first parent that is not an entity. Callers must
	 * ensure getEntity() is non-null.
	 */
	private IAppEntity getItemEntity(long lPropertyID)
	{
		boolean bFoundParent = false;
		
		AppAttributeInfo attributeInfo = AppObjectModel.getAttributeInfo(lPropertyID);
		IAppEntity currParentEntity = getEntity();
				
		while (!bFoundParent)
		{
			if (attributeInfo.getEntityInfo().getID().equals(currParentEntity.getEntityInfo().getID()))
			{
				bFoundParent = true;
				break;
			}
	
			Object oParent = currParentEntity.getParent();
			
			if (!(oParent instanceof IAppEntity))
			{
				break;
			}
		
			currParentEntity = (IAppEntity)oParent;
		}
		
		if (bFoundParent)	
		{
			return currParentEntity;
		}
		
		return null;
	}

	/**
	 * Clear the content of the field.
	 */
	protected void clear() {
		// Empties both boxes and the selection, then raises the value-changed event.
		eShowText.clear();
		eEditText.clear();
		targetID = null;
		AppLookupField.this.setValue(null);
		AppLookupField.this.onValueChanged(Event.EMPTY);
	}

	/**
	 * Call the getChooser() method to allow the user to choose the value to be assigned to this control.
	 */
	public final void find() {
		find(null);
	}

	/**
	 * Call the getChooser(String) method to allow the user to choose the value to be assigned to this control.
	 */
	public final void find(String defaultPattern) {
		if (!getReadonly()) {
			// get the current cursor and change it to busy
			Cursor cr = AppCursor.getCurrent();
			Cursor.WAIT.setCurrent();
			try {
				focusToDelegate();
				validate(defaultPattern == null ? null : new StringBuffer(defaultPattern),
					 true);
			} catch (Throwable t) {
				focusToDelegate();
				AppUIManager.showMessageBox(t, getText(), 48);
			} finally {
				cr.setCurrent();
			}
		}
	}

	/**
	 * Decides between the chooser and advanced find. A restriction of -1 turns the check off.
	 * Example: with a restriction of 100 and 250 matches, a dialog appears unless the saved
	 * preference is to go straight to advanced find and that is allowed. This method always
	 * returns true.
	 */
	private boolean find(String defaultPattern, int count, AppWhere oWhere) {
		if (getEntityInfo() != null && !getReadonly()) {
			Cursor cr = AppCursor.getCurrent();
			try {
				Cursor.WAIT.setCurrent();
				AppResourceManager res = AppUIManager.getUserResources();
				int queryRestriction = getEntityInfo().getQueryRestriction();
				Boolean[] start_advanced = new Boolean[] {new Boolean(res.getProperty("QueryRestriction.StartAdvancedFind", false))};
				boolean bEnableAdvanced = getAvancedSearchAllowed();

				int iDlgRes = 1;
				if (count >= queryRestriction && queryRestriction > -1) {
					if (res.getProperty("QueryRestriction.ShowDialogWhenExceeded", true)
					  && !(start_advanced[0].booleanValue() && bEnableAdvanced)) {
						AppAttributeInfo searchAttr = AppObjectModel.getAttributeInfo(getEntityInfo().getSearchAttributeID());
						AppAttributeInfo idAttr = AppObjectModel.getAttributeInfo(getEntityInfo().getFunctionalIDAttributeID());
						// The message names both the ID and search attributes, only one of them,
						// or neither, depending on which exist.
						long msgNumber = 281478751780866L;
						Object[] msgArgs = new Object[]{new Integer(queryRestriction), null, null};
						if (idAttr != null && searchAttr != null) {
							msgArgs[1] = idAttr.toString();
							msgArgs[2] = searchAttr.toString();
						} else {
							if (idAttr != null && searchAttr == null) {
								msgNumber = 281478937968641L;
								msgArgs[1] = idAttr.toString();
							} else {
								if (idAttr == null && searchAttr != null) {
									msgNumber = 281478937968643L;
									msgArgs[1] = searchAttr.toString();
								} else {
									msgNumber = 281478937968645L;
								}
							}
						}

						int iType = 49;
						if (bEnableAdvanced) {
							// This bit is added only when advanced search is allowed, the same
							// condition that supplies the two custom button texts.
							iType |= 0x4000;
						}

						String sYesVal = bEnableAdvanced ? AppUIManager.getLabelText(281478751780868L) : null;
						String sNoVal = bEnableAdvanced ? AppUIManager.getLabelText(1000004L) : null;

						iDlgRes = AppMessageBox.show(
								AppMsg.create(msgNumber, getEntityInfo().getID(), msgArgs),
								getText(),
								iType,
								sYesVal, start_advanced,
								sNoVal);
						// The one-element array is handed to the dialog. Its entry is saved as the
						// user preference and then replaced by whether the answer was 16384.
						res.setProperty("QueryRestriction.StartAdvancedFind", start_advanced[0]);
						start_advanced[0] = new Boolean(iDlgRes == 16384);
					}
					if (start_advanced[0].booleanValue() && bEnableAdvanced) {
						showAdvancedFind();
						// Setting 0 keeps the chooser from opening as well.
						iDlgRes = 0;						
					}
				}
				// The chooser opens when no dialog was needed or the dialog returned 1.
				if (iDlgRes == 1) {
					startChooser(getChooser(defaultPattern), oWhere);
				}
			} finally {
				cr.setCurrent();
			}
		}
		return true;
	}

	/**
	 * Set the field 'enabled'.
	 * @param bValue If <CODE>false</CODE> then editing the value is not possible.
	 */
	public void setEnabled(boolean bValue) {
		// Acts only on a change and keeps colours, tab stop and label in step with the enabled
		// state.
		if (getEnabled() != bValue) {
			super.setEnabled(bValue);
			eShowText.setEnabled(bValue);
			eEditText.setBackColor(bValue ? Color.WINDOW : Color.CONTROL);
			eShowText.setBackColor(bValue ? Color.WINDOW : Color.CONTROL);
			eEditText.setTabStop(bValue);
			enableLabel();
		}
	}

	/**
	 * The menu label stays enabled on a read-only field that has a value, so quick view and open
	 * remain reachable.
	 */
	private void enableLabel() {
		if (getLabel() != null) {
			getLabel().setEnabled(
				((getValueAsOID() != null) || (!getReadonly())) && getEnabled());
		}
	}

	/**
	 * Empty text is reported as null, so validate treats it as nothing to find and clears the
	 * field.
	 */
	private String getEditText() {
		String sWork = eEditText.getText();
		if (sWork.length() == 0)
			return null;
		else
			return sWork;
	}

	/**
	 * Assigns the found entity to the field.
	 * @param resultSet The set the entity is opened from.
	 * @param result The OID of the found entity.
	 */
	private void setFindResult(IAppEntitySet resultSet, AppOID result) {
		// Opens the chosen entity from the set and makes it the value, then moves focus on if the
		// field is active. On failure the value is reset to null. A null set falls back to the OID
		// overload.
		if (resultSet != null) {
			try {
				targetID = result;
				if (result != null)
					setValue(resultSet.open(result, false));
				else
					setValue(null);
				onValueChanged(Event.EMPTY);
				if (getForm() != null && getForm().getActiveControl() == this)
					focusNext();
				eShowText.bringToFront();
			} catch (Throwable e) {

				AppUIManager.showErrorBox(e, getText());
				setValue(null);
				onValueChanged(Event.EMPTY);
				setValidation(true);
			}
		} else
			setFindResult(result);
	}


	/**
	 * The unchecked cast to T lets the compiler accept throwing any Throwable, so checked
	 * exceptions pass through without being wrapped or declared.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T)t;
	}
}
