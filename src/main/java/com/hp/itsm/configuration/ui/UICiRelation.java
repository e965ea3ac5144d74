/*
 * Shows relation rows that each pair a relation type (attribute 1137770515) with a related entity
 * of type 796000260 (attribute 1137770506). Rows come mainly from dragging entity-set data of that
 * type onto the grid: the drop asks for a relation type in a small dialog, then adds one row per
 * dropped ID unless a row with the same type and target already exists. Relating starts a new item
 * in the grid, modifying opens the linked entity, and key codes 46 and 13 route to unrelate and
 * modify. enableButtons recomputes enablement from permissions, row count and selection.
 */
package com.hp.itsm.configuration.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid.GridEX.KeyDownEvent;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.DragEventHandler;
import com.ms.wfc.util.Value;

import java.util.Hashtable;

public class UICiRelation extends AppGridPaneField {
	public static final String REVISION = "$Revision: 11 $";
	/**
	 * (non-Javadoc)
	 * 
	 * @see com.hp.ifc.ui.fld.AppGridPaneField#getSubSelection(com.hp.ifc.rep.AppAttributeInfo)
	 */
	public AppAttributeSelection getSubSelection(AppAttributeInfo pInfo) {
		// pInfo is not used; the selection is the same for any attribute.
		AppAttributeSelection as = new AppAttributeSelection();
		// Part one the attribute selection, all the common attributes:
		as.putValue(21L);
		AppAttributeSelection attrSel;
		attrSel = new AppAttributeSelection();
		attrSel.putValue(21L);
		attrSel.putValue(796000274L);
		attrSel.putValue(797704214L);
		attrSel.putValue(797704216L);
		attrSel.putValue(801767462L);
		attrSel.putValue(80059L);
		attrSel.putValue(796000273L);
		attrSel.putValue(80462L);
		// Part two of the attribute selection, put and link it in:
		as.putValue(1137770515L, new AppAttributeSelection(281478465519712L));
		// The linked entity is loaded with the same eight attributes UICiComponent uses.
		as.putValue(1137770506L, attrSel);
			
		return as;
	}

	protected void onUnrelateRow(Event pOE) {
		super.onRemoveRow(pOE);
	}

	protected void onModifyRow(Event pOE) {
        AppOID selectedID = ((AppGridView) oField).getSelectedID();
        if (selectedID != null) {
            try {
                Cursor.WAIT.setCurrent();

                // Column 3 of the grid holds the linked entity's ID, read as the fallback for
                // opening.
                int linkColIdx = 3;
                Object curVal = Value.toObject(((GridEX) oField).getValue((short) linkColIdx));
                AppOID linkedEntID = (AppOID) AppDataTypes.get(AppOID.class).toObject(AppUIManager.getSession(), curVal);
                if (linkedEntID != null) {
                    IAppDataWindow dw = AppUIManager.createDataWindow(AppObjectModel.getEntityInfo(new AppOID(796000260L)));
                    if (dw != null) {
                        IAppEntity appEnt = oEntitySet.open(selectedID);
                        // Unlike UICiComponent, the link attribute is always 1137770506, whatever
                        // the field ID.
                        IAppEntity linkedEntity = (IAppEntity)appEnt.getValue(1137770506L);
                        if(linkedEntity != null && linkedEntity.getEntityState() == 0) {    
                            dw.open(linkedEntity, getReadonly());    
                        } else {                        
                            dw.open(linkedEntID, getReadonly());
                        }
                    }
                }
            } catch (Throwable t) {
                AppUIManager.showErrorBox(t, getText());
            } finally {
                Cursor.DEFAULT.setCurrent();
            }
        }		
	}

	/**
	 * Modal picker of a required entity of type 1137770510, preselected from the role's default
	 * template for entity 1137770499 when one exists.
	 */
	private static class ChooseRelationTypeDialog extends AppDialog {
		private AppComboBoxField relationTypes;
		public ChooseRelationTypeDialog() {
			setSize(300, 100);

			relationTypes = new AppComboBoxField();
			relationTypes.setLocation(10, 5);
			relationTypes.setText(923336714L);
			// With location 10 and width minus 20, the combo keeps a 10-pixel margin on each side.
			relationTypes.setWidth(getWidth() - 20);
			relationTypes.setAnchor(13);
			relationTypes.setEntityInfo(AppObjectModel.getEntityInfo(new AppOID(1137770510L)));
			relationTypes.setRequired(true);

			add(relationTypes);
            
            super.setIcon("Relation");
            super.setBorderStyle(4);
            super.setText(281478889996755L);
			
			AppOID tmplID = AppUIManager.getSession().getRoleInfo()
					.getDefaultTemplate(AppObjectModel.getEntityInfo(new AppOID(1137770499L))); 
			if (tmplID != null) { 
				// The template's 1137770515 value becomes the preselected type; with no template
				// the combo starts empty.
				Object val = AppTemplates.getTemplate(tmplID).getValue(1137770515L); 
				relationTypes.setValue(val); 
			} 
		}

		public AppOID getRelationType() {
			return relationTypes.getValueAsOID();
		}

	}

    private void fieldDragDrop(Object pSender, DragEvent pDE) {
        // Target of the DragEventHandler registered by name in the constructor.
        onFieldDragDrop(pDE);
    }	

	protected void onRemoveRow(Event pOE) {
		// Delegates to the base modify-row handler; onUnrelateRow calls super.onRemoveRow
		// directly, so it bypasses this override.
		super.onModifyRow(pOE);
	}

	/**
	 * Unlike UICiComponent, there is no insert permission check and no rule limiting rows.
	 */
	protected void enableButtons() {
        if (oEntitySet != null) {
            boolean disabled = getReadonly();
            AppEntityHome entityHome = AppUIManager.getSession().getEntityHome(new AppOID(796000260L));
            boolean allowedView = entityHome.viewAllowed();
            
            boolean haveRows = oEntitySet.getIdList().length > 0;
            
            boolean disabledItem = disabled;
            boolean allowedDelete = true;
            try {
                AppOID selID = ((AppGridView) oField).getSelectedID();
                if (selID != null) {
                    disabledItem = disabled || !oEntitySet.getProperties(selID).modifyAllowed();
                    allowedDelete = oEntitySet.getProperties(selID).deleteAllowed();
                }
            } catch (Exception ex){
                //ignore, invalid ID will produce exception existence thrown.
            }      
            setEnabledUnrelate(haveRows && !disabledItem && allowedDelete && allowedView);
            setEnabledModify(haveRows && allowedView && getEnabled());
            setEnabledRemove(haveRows && allowedView && getEnabled());
            setEnabledRelate(!disabledItem && getEnabled());
            setTextModify((disabledItem) ? 2244L : 2245L, true);
        }
	}

	protected void onFieldDragDrop(DragEvent pDE) {
		// Saved so the finally block restores it, including on the early return below.
		Cursor currentCursor = AppCursor.getCurrent();
		try {
			Cursor.WAIT.setCurrent();
			AppDataObject appDataObj = checkForDrag(pDE);

			if (appDataObj == null || appDataObj.getEntitySet() == null) {
				return;
			} else {
				AppOID[] ids = appDataObj.getIDs();
				// Empty selection passed to addNew for each new row.
				AppAttributeSelection sel = new AppAttributeSelection();
				ChooseRelationTypeDialog choose = new ChooseRelationTypeDialog();
				if (choose.showDialog() == 1) {
					AppOID selectedRelationType = choose.getRelationType();
					
					AppOID[] foundIDs = oEntitySet.getIdList();
					// Caches each existing row by the decimal string of its ID, so each row is
					// opened at most once: 3 dropped IDs against 4 rows make up to 12 comparisons
					// but only 4 opens.
					Hashtable foundEntities = new Hashtable ();
					for (int i =0;i<ids.length;i++){
						boolean continueAndSetValue = true;
						for (int k = 0;k<foundIDs.length;k++){
							AppOID o = foundIDs[k];	
							IAppEntity foundEntity = null;
							String key = ""+o.longValue();
							if(foundEntities.containsKey (key)){
								foundEntity = (IAppEntity)foundEntities.get(key);
							}else{
								foundEntity = oEntitySet.open(o);
								foundEntities.put(key, foundEntity);
							}
                            // A duplicate needs both the same relation type and the same target;
                            // the same target with a different type is still added.
                            if (AppUtilities.equals(((AppEntity) foundEntity.getValue(1137770515L)).getID(),
									selectedRelationType) && (AppUtilities.equals((((AppEntity) foundEntity.getValue(1137770506L))).getID(),ids[i]))) {
								continueAndSetValue = false;
								break;
							}
						}
						if (continueAndSetValue){
							IAppEntity entity = getEntitySet().addNew(sel);
							entity.beginEdit();
                            entity.setValue(1137770515L, selectedRelationType);
                            entity.setValue(1137770506L, ids[i]);
							entity.transferChanges();
						}
					}
					((GridEX) oField).RefreshSort();
				}
			}
		} catch (Throwable t) {
			AppUIManager.showErrorBox(t);
		} finally {
			currentCursor.setCurrent();
		}
	}

	private void fieldDragOver(Object pSender, DragEvent pDE) {
		onFieldDragOver(pDE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.hp.ifc.ui.fld.AppAbstractEntitySetRefField#onFieldDragOver(com.ms.wfc.ui.DragEvent)
	 */
	protected void onFieldDragOver(DragEvent pDE) {
		// Effect 2 when checkForDrag accepts the data, otherwise 0.
		pDE.effect = (checkForDrag(pDE) != null) ? 2 : 0;
	}

	/**
	 * Used for both hover and drop, so the drop re-checks the data. It accepts only an
	 * AppDataObject under the "WFCPersistentObject" format whose entity set is of type 796000260,
	 * and only while the field is not readonly.
	 */
	protected AppDataObject checkForDrag(DragEvent pDE) {
		AppDataObject appDataObj = null;
		Object obj = pDE.data.getData("WFCPersistentObject");
		if (obj instanceof AppDataObject) {
			appDataObj = (AppDataObject) obj;
			IAppEntitySet appEntitySet = appDataObj.getEntitySet();
			if (appEntitySet != null && !getReadonly()
					&& appEntitySet.getEntityInfo().getID().longValue() == 796000260L) {
				return appDataObj;
			}
		}
		return null;
	}

	protected final void keyDown(KeyDownEvent ev) {
        switch (ev.KeyCode[0]) {
            case 46:    
                onUnrelateRow(ev);
                break;
            case 13:
                // Modify is skipped when the current row is a group row.
                if (!((GridEX) oField).IsGroupItem(((GridEX) oField).getRow())) {
                    onModifyRow(ev);
                }
                break;
        }
	}

	public UICiRelation() {
		// Reuses UICiComponent's view, without a context menu and with its own double-click off.
		super(new UICiComponent.CiRelationView());
		setUseDefaultView(false);

		// Remove button text comes from message ID 281478889996752.
		setTextRemove(281478889996752L, true);

		((AppGridView) oField).setShowContextMenu(false);

		((GridEX) oField).addOnDblClick(ehModifyRow);

		// Button visibility, a combination of addRow, ModifyRow, RemoveRow,
		// DeleteRow and RelateRow
		setButtonsVisible(false, true, true, true, true, false, false);

        // enable drag/drop
        ((Control) oField).setAllowDrop(true);
        // set the event handlers for drop and hover
        ((Control) oField).addOnDragDrop(new DragEventHandler(this, "fieldDragDrop"));
        ((Control) oField).addOnDragOver(new DragEventHandler(this, "fieldDragOver"));
	}

	protected void onRelateRow(Event pOE) {
		Cursor.WAIT.setCurrent();
		try {
			((AppGridView) oField).newItem();
			enableButtons();			
		} catch (Throwable t) {
			// Failures are reported with message ID 796000265, as in UICiComponent.
			AppUIManager.showErrorBox(t, 796000265L);
		}
	}
}
