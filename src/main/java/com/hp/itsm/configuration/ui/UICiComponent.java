/*
 * Shows, in a grid, the relation records of entity type 796000260 that link to a parent through
 * one of two attributes, chosen by this field's own attribute ID (801767442 or 801767444). That ID
 * decides, in every path, whether the link is written and read through attribute 801767440 or
 * 801767438. Adding opens a new data window, and a closing handler relates the saved entity as a
 * new row. Relating filters an advanced find dialog with a where clause built by WFCiComponents,
 * then adds one row per chosen ID. Modifying opens the linked entity. enableButtons recomputes
 * toolbar state from session permissions, row count, the selection and the parent's boolean
 * attribute 796000273.
 */
package com.hp.itsm.configuration.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAdvancedFind;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.ui.ViewUtils;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.configuration.cl.WFCiComponents;
import com.ms.com.Variant;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.util.Value;

public class UICiComponent extends AppGridPaneField {
	/**
	 * Reused across relate calls while the console form cache is on; otherwise it is disposed and
	 * reset to null after each use.
	 */
	private IAppChooser oAdvancedFind;

	/**
	 * Bound by name to addRowFormClosing; the same instance is added in onAddRow and removed in
	 * the handler, so the reference must be kept for the removal to match.
	 */
	private final CancelEventHandler addRowFormClosing = new CancelEventHandler(this, "addRowFormClosing");

	public static final String REVISION = "$Revision: 11 $";

	protected void onModifyRow(Event pOE) {
		AppOID selectedID = ((AppGridView) oField).getSelectedID();
		if (selectedID != null) {
			try {
				Cursor.WAIT.setCurrent();

				long id = getAttributeInfo().getID().longValue();

				// Column 2 of the grid holds the linked entity's ID; it guards the open and is the
				// fallback source when the linked entity is not in state 0.
				int curCol = 2;
				Object curVal = Value.toObject(((GridEX) oField).getValue((short) curCol));
				AppOID linkedEntID = (AppOID) AppDataTypes.get(AppOID.class).toObject(
						AppUIManager.getSession(), curVal);

				if (linkedEntID != null) {
					IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel
							.getEntityInfo(new AppOID(796000260L)));
					if (dw != null) {
						IAppEntity appEnt = oEntitySet.open(selectedID);
						IAppEntity linkedEntity = null;
						// Any field ID other than the two handled leaves linkedEntity null, so
						// nothing is opened.
						if (id == 801767442L) {
							linkedEntity = (IAppEntity) appEnt.getValue(801767440L);
						} else if (id == 801767444L) {
							linkedEntity = (IAppEntity) appEnt.getValue(801767438L);
						}
						if (linkedEntity != null) {
							// An entity in state 0 is handed to the window as an object; otherwise
							// the window loads it by the ID read from the grid.
							if (linkedEntity.getEntityState() == 0) {
								dw.open(linkedEntity, getReadonly());
							} else {
								dw.open(linkedEntID, getReadonly());
							}
						}
					}
				}
			} catch (Throwable t) {
				AppUIManager.showErrorBox(t, getText());
			} finally {
				// The cursor is reset whether or not opening failed.
				Cursor.DEFAULT.setCurrent();
			}
		}
	}

	protected void onUnrelateRow(Event pOE) {
		// Unrelate reuses the base class remove-row behaviour.
		super.onRemoveRow(pOE);
	}

	public UICiComponent() {
		// CiRelationView has no context menu and its own double-click is off, so double clicks
		// reach only ehModifyRow, added below.
		super(new CiRelationView());
		setUseDefaultView(false);

		((AppGridView) oField).setShowContextMenu(false);

		((GridEX) oField).addOnDblClick(ehModifyRow);

		setButtonsVisible(true, true, true, false, true, false, false);
	}

	protected void onAddRow(Event pOE) {
		// The wait cursor is not reset here; onAddRow returns while the data window is still open.
		Cursor.WAIT.setCurrent();
		IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel
				.getEntityInfo(new AppOID(796000260L)));

		if (dw != null) {
			dw.setOnlyTransferChangesWhenSave(true);
			try {
				// If the console's active control is an entity set of the same entity type
				// 796000260, the new record is opened in that set's context.
				Control ctrl = ((Form) (AppConsole.getInstance())).getActiveControl();

				IAppEntitySetControl parentEntitySetControl = null;
				if (ctrl instanceof IAppEntitySetControl) {
					parentEntitySetControl = (IAppEntitySetControl) ctrl;
				}
				if (parentEntitySetControl != null && parentEntitySetControl.getEntitySet() != null
						&& parentEntitySetControl.getEntityInfo().getID().longValue() == 796000260L) {
					dw.openNew(parentEntitySetControl);
				} else {
					dw.openNew();
				}

				IAppEntity appEnt = dw.getEntity();

				long id = getAttributeInfo().getID().longValue();
				// For field 801767442 with a parent whose 796000273 is true, the new entity's
				// 796000273 is forced true and locked; for 801767444 with a false parent, it is
				// forced false and locked; other cases leave it editable.
				if (id == 801767442L) {
					if (isParentUnique()) {
						appEnt.setValue(796000273L, new Boolean(true));
						appEnt.setEnabled(new AppOID(796000273L), false);
					}
				} else if (id == 801767444L) {
					if (!isParentUnique()) {
						appEnt.setValue(796000273L, new Boolean(false));
						appEnt.setEnabled(new AppOID(796000273L), false);
					}
				}

				((IAppWindow) dw).addOnClosing(addRowFormClosing);
			} catch (Throwable t) {
				AppUIManager.showErrorBox(t);
			}
		}
		// Runs even when the window could not be created or setup failed.
		enableButtons();
	}

	protected void onRelateRow(Event pOE) {
		long id = getAttributeInfo().getID().longValue();

		Cursor.WAIT.setCurrent();
		try {
			if (oAdvancedFind == null) {
				oAdvancedFind = new AppAdvancedFind();
			}
			AppWhere where = new AppWhere(3, 1);

			IAppEntity parentEntity = oEntitySet.getParent();
			AppOID parentInstance = parentEntity.getID();
			// Read from the parent and passed to WFCiComponents along with the parent ID to shape
			// the search filter.
			Boolean parentUnique = ((Boolean) parentEntity.getValue(796000273L));

			if (id == 801767444L) {
				WFCiComponents.getWhereCiChild(where, parentInstance, parentUnique);
			} else if (id == 801767442L) {
				WFCiComponents.getWhereCiParent(where, parentInstance, parentUnique);
			}

			oAdvancedFind.setWhere(where);
			oAdvancedFind.setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(796000260L)));
			oAdvancedFind.setMultiSelect(true);

			// Only a dialog result of 1 leads to relating rows.
			if (((IAppWindow) oAdvancedFind).showDialog() == 1) {
				AppOID[] selIDs = oAdvancedFind.getSelectedItems();
				if (selIDs != null) {
					// Check the shared attribute of the linked ciRelation.
					if (WFCiComponents.checkParent(where, parentInstance, parentEntity, selIDs, id)) {
						for (int i = 0; i < selIDs.length; i++) {
							// Each selected ID gets its own new row; a failure cancels only that
							// row's edit, shows the error and the loop goes on.
							IAppEntity appEnt = oEntitySet.addNew(oEntitySet.getAttributeSelection());
							try {
								if (id == 801767442L) {
									appEnt.setValue(801767440L, selIDs[i]);
								} else if (id == 801767444L) {
									appEnt.setValue(801767438L, selIDs[i]);
								}
								appEnt.transferChanges();
							} catch (Throwable t) {
								appEnt.cancelEdit();
								AppUIManager.showErrorBox(t, getText());
							}
						}
					}
				}
			}
			if (!AppConsole.getFormCache()) {
				((IAppWindow) oAdvancedFind).dispose();
				oAdvancedFind = null;
			}
			enableButtons();
		} catch (Throwable t) {
			// Failures outside the per-row loop are reported with message ID 796000265.
			AppUIManager.showErrorBox(t, 796000265L);
		}

	}

	private boolean isParentUnique() {
		// Requires oEntitySet to have a parent; attribute 796000273 is read as a boolean.
		return oEntitySet.getParent().getValueAsBoolean(796000273L);
	}

	protected void enableButtons() {
		if (oEntitySet != null) {
			boolean disabled = getReadonly();
			AppEntityHome entityHome = AppUIManager.getSession().getEntityHome(
					new AppOID(796000260L));
			boolean allowedAdd = entityHome.insertAllowed();
			boolean allowedView = entityHome.viewAllowed();

			boolean haveRows = oEntitySet.getIdList().length > 0;
			// For field 801767442, once a row exists and the parent's 796000273 is true, New and
			// Relate are disabled: one row plus true gives allowedRelateObject false.
			boolean allowedRelateObject = !(getAttributeInfo().getID().longValue() == 801767442L
					&& haveRows && isParentUnique());
			setEnabledNew(!disabled && allowedAdd && allowedRelateObject);

			boolean disabledItem = disabled;
			boolean allowedDelete = true;
			// With no selection, disabledItem stays equal to the readonly flag and delete stays
			// allowed.
			try {
				AppOID selID = ((AppGridView) oField).getSelectedID();
				if (selID != null) {
					disabledItem = disabled || !oEntitySet.getProperties(selID).modifyAllowed();
					allowedDelete = oEntitySet.getProperties(selID).deleteAllowed();
				}
			} catch (Exception ex) {
				// ignore, invalid ID will produce exception existence thrown.
			}
			setEnabledUnrelate(haveRows && !disabledItem && allowedDelete && allowedView);
			setEnabledRemove(haveRows && allowedView && getEnabled());

			setEnabledModify(haveRows && allowedView && getEnabled());

			setEnabledRelate(!disabledItem && getEnabled() && allowedRelateObject);
			// Modify button text switches between message IDs 2244 and 2245 depending on whether
			// the selected item can be edited.
			setTextModify((disabledItem) ? 2244L : 2245L, true);
		}
	}

	protected void addRowFormClosing(Object pSender, CancelEvent pCE) {
		if (pSender instanceof IAppDataWindow) {
			try {
				IAppDataWindow dw = (IAppDataWindow) pSender;
				// it is possible that the window may have
				// not just opened when we reach here
				if (((IAppWindow) dw).getAllowClosing()) {
					((IAppWindow) dw).removeOnClosing(addRowFormClosing);
					IAppEntity entity = dw.getEntity();
					// Only a saved entity is related, so a cancelled window adds nothing.
					if (entity != null && dw.isSaved()) { // copied, so it was
						// saved, so now
						// relate it

						if (entity.isChanged()) {
							// Button had been pressed, so now we have to save
							// the
							// change on the first window:
							entity.saveEdit();
						}

						// The new relation row links the saved entity through the attribute chosen
						// by field ID.
						IAppEntity appEnt = oEntitySet.addNew(oEntitySet.getAttributeSelection());
						long id = getAttributeInfo().getID().longValue();
						if (id == 801767442L) {
							appEnt.setValue(801767440L, entity);
						} else if (id == 801767444L) {
							appEnt.setValue(801767438L, entity);
						}
						appEnt.transferChanges();
					}
				}
			} catch (Throwable t) {
				AppUIManager.showErrorBox(t);
			}
		}
	}

	// See AppGridPaneField#getSubSelection(AppAttributeInfo)
	public AppAttributeSelection getSubSelection(AppAttributeInfo pInfo) {
		// Returns attribute 21 and, for the link attribute matching pInfo's ID, a nested selection
		// of eight attributes of the linked entity; any other ID gets only 21.
		long id = pInfo.getID().longValue();

		AppAttributeSelection result = new AppAttributeSelection();
		result.putValue(21L);
		AppAttributeSelection entitySelection;
		entitySelection = new AppAttributeSelection();
		entitySelection.putValue(21L);
		entitySelection.putValue(796000274L);
		entitySelection.putValue(797704214L);
		entitySelection.putValue(797704216L);
		entitySelection.putValue(801767462L);
		entitySelection.putValue(80059L);
		entitySelection.putValue(796000273L);
		entitySelection.putValue(80462L);

		if (id == 801767442L) {
			result.putValue(801767440L, entitySelection);
		} else if (id == 801767444L) {
			result.putValue(801767438L, entitySelection);
		}

		return result;
	}

	/**
	 * Also used as the view of UICiRelation.
	 */
	protected static class CiRelationView extends AppTableView {
		protected AppCommandBar createContextMenu() {
			// Override to NOT create a context menu
			return null;
		}

		public void preLoadAutoFormat() {
			super.preLoadAutoFormat();

			// Column 1 gets a format condition compared against false, with its font charset set
			// to that of the default GUI font.
			_JSColumn col = this.getColumns().getItem(new Variant(1));

			// the auto format condition
			this.getFmtConditions().Add((short) 1, 1, new Variant(
					new Boolean(false)), ViewUtils.toVariant(col, null),
					"key" + 1)
					.getFormatStyle().setFontCharset((short) Font.DEFAULT_GUI.getCharacterSet());
		}

		CiRelationView() {
			// Turns off the view's own double-click handling so the owning field handles it.
			this.setDoubleClick(false);
		}
	}
}
