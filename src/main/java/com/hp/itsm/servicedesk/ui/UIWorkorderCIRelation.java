package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppAdvancedFind;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.util.AppHashMap;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;

import java.util.Vector;

/**
 * Grid of relation records linking a work order to CIs; CIs can be added through a multi-select
 * find dialog or by drag and drop.
 */
public class UIWorkorderCIRelation extends com.hp.ifc.ui.fld.AppGridPaneField
{

    //----------------------------------------------------------------------
    public UIWorkorderCIRelation()
    {
        super();
        ((com.ms.wfc.ui.Control)oField).setAllowDrop(true);
        ((com.ms.wfc.ui.Control)oField).addOnDragDrop(new com.ms.wfc.ui.DragEventHandler(this, "fieldDragDrop"));
        ((com.ms.wfc.ui.Control)oField).addOnDragOver(new com.ms.wfc.ui.DragEventHandler(this, "fieldDragOver"));

        // Show the first four toolbar buttons, hide the rest
        setButtonsVisible(true, true, true, true, false, false, false);
        updateControls();
    }

    //----------------------------------------------------------------------
    protected AppHashMap getContainedCIs(int holders)
    {
        // getIdList may return null for an empty set; that is treated as zero rows.
        AppOID containedCIs[] = oEntitySet.getIdList();
        int len;
        if (containedCIs == null)
        {
            len = 0;
        }
        else
        {
            len = containedCIs.length;
        }
        // Sized for existing rows plus the incoming items, since the caller adds each new CI to
        // the same map.
        AppHashMap alreadyIn = new AppHashMap(len + holders);

        // Generate a list of items already in the extreference list
        AppOID relValue;
        for (int i = 0; i < len; i++)
        {
            // Keys are the CI OIDs held by each relation row, not the relation row IDs, so lookups
            // by CI work directly.
            relValue = oEntitySet.open(containedCIs[i]).getSubOID(1135280139);
            alreadyIn.put(relValue, relValue);
        }
        return alreadyIn;
    }

    //----------------------------------------------------------------------
    /**
    * @param	selectedItems	Array of AppOID's of CIs being related to the Work Order
    */
    private void fastWrapNStoreCIs(AppOID[] selectedItems)
    {
        AppOID  retID = null;
        IAppEntity newEntity;

        if (selectedItems != null)
        {
            IAppDataWindow dispWindow = AppUIManager.createDataWindow(com.hp.ifc.rep.AppObjectModel.getEntityInfo(new AppOID(1135280139)));
            // Use the layout of the relation entity's data window if there is one
            AppAttributeSelection attSel = dispWindow == null ? oEntitySet.getAttributeSelection() : dispWindow.getAttributeSelection();
            AppUIManager.getSession().getEntityHome(oEntitySet.getEntity());
            // One map built up front replaces a full scan of the set per item, which wrapNStoreCI
            // does.
            AppHashMap alreadyIn = getContainedCIs(selectedItems.length);

            for (int i = 0; i < selectedItems.length; i++)
            {
                // Wrap the CI inside a relation entity
                if (selectedItems[i] != null)
                {
                    // The map is updated after each add, so a CI repeated within selectedItems is
                    // wrapped only once.
                    if (alreadyIn.get(selectedItems[i]) == null)
                    {
                        newEntity = oEntitySet.addNew(attSel);
                        try
                        {
                            newEntity.setValue(1135280139, selectedItems[i]);// ci
                        }
                        catch (com.hp.ifc.rep.AppException e)
                        {
                            // If setting the CI fails, the half-built row is removed before
                            // rethrowing so no empty relation row stays in the grid.
                            oEntitySet.delete(newEntity.getID());
                            throw e;
                        }
                        // Pushed only after the CI value is set successfully.
                        newEntity.transferChanges();
                        retID = newEntity.getID();
                        alreadyIn.put(selectedItems[i], selectedItems[i]);
                    }
                }
            }

            // Move the grid's row pointer to the last added row
            if (retID != null)
            {
                ((AppGridView)oField).moveToID(retID);
                ((com.hp.ifc.ui.grid.GridEX.GridEX)oField).RefreshRowIndex(((GridEX)oField).getRow());
            }
        }
    }
//----------------------------------------------------------------------
    /**
    * Wrap-n-store all of the CIs given in <b>relCIs</b> into a list of Work Order CI Relation records
    * and add these to the grid.
    * @param	relCIs	Array of AppOID's of CIs being related to the Work Order
    */
    private void wrapNStoreCIs(AppOID[] relCIs)
    {

        if (relCIs != null)
        {
            AppOID  tmpOid;

            // Convert each CI into a relation object
            for (int i = 0; i < relCIs.length; i++)
            {
                // Wrap the CI inside a relation entity
                tmpOid = wrapNStoreCI(relCIs[i]);

                if (tmpOid != null)
                {
                    // Move the grid's row pointer to the last added row
                    ((AppGridView)oField).moveToID(tmpOid);
                    ((com.hp.ifc.ui.grid.GridEX.GridEX)oField).RefreshRowIndex(((GridEX)oField).getRow());
                }
            }
        }
    }
    //----------------------------------------------------------------------
    /**
    * Overwrite inherited callback method<br>
    * Method opens the advanced find for choosing the entities to relate
    */
    protected void onRelateRow(com.ms.wfc.core.Event e)
    {

        if (getReadonly() == false)
        {

            // Switch into wait-mode
            com.ms.wfc.ui.Cursor oldCursor = AppCursor.getCurrent();
            com.ms.wfc.ui.Cursor.WAIT.setCurrent();

            // Instantiate the advanced find dialog
            AppAdvancedFind find = new AppAdvancedFind();

            try
            {
                enableButtons();

                // Add an entity for the advanced find dialog
                find.setEntityInfo(com.hp.ifc.rep.AppObjectModel.getEntityInfo(new AppOID(796000260l)));

                // The where is filled below with one negated criterium per chunk of already
                // related IDs.
                AppWhere where    = new AppWhere(3,
                        1);


                // Already-in entities
                Vector     alreadyInRefs = allAlreadyContainedCIs();
                // Convert the already related modules into a static array
                AppOID[]  alreadyIn = new AppOID[alreadyInRefs.size()];
                alreadyInRefs.copyInto(alreadyIn);

                int   chunk = 0;
                boolean  repeat = false;
                AppOID[]   chunkIDs;

                // Exclude the already related entities, one chunk of IDs at a time
                while (!repeat)
                {
                    // IDs are excluded in chunks, presumably because a single criterium holds a
                    // limited list; a null chunk ends the loop, including when nothing is related
                    // yet.
                    chunkIDs = AppCriterium.getChunk(alreadyIn, chunk);
                    if (chunkIDs == null)
                        repeat = true;
                    else
                    {
                        // Each criterium compares the find entity's primary key against the chunk,
                        // negated so already related CIs are hidden.
                        AppCriterium criterium = new AppCriterium(find.getEntityInfo().getPrimaryKeyID().longValue(),
                                chunkIDs);
                        criterium.setNegator(true);
                        where.putValue(1,criterium);
                        chunk++;
                    }
                }

                find.setWhere(where);

                // Set multiselection on
                find.setMultiSelect(true);

                int result = find.showDialog();
                ((com.ms.wfc.ui.Control)getForm()).update();
                // The dialog may change the cursor, so wait mode is set again for the store step.
                com.ms.wfc.ui.Cursor.WAIT.setCurrent();

                // Only a result of 1 stores the selection; any other dialog result adds nothing.
                if (result == 1)
                {
                    fastWrapNStoreCIs(find.getSelectedItems());
                }
            }
            catch (Throwable t2)
            {
                // Any failure, including one rethrown from storing, is shown to the user rather
                // than propagated; finally still disposes the dialog and restores the cursor.
                AppUIManager.showErrorBox(t2, getText());
            }
            finally
            {

                find.dispose();

                find = null;
                oldCursor.setCurrent();
            }
        }
    }

    //----------------------------------------------------------------------
    /**
    *	Check if the Drag-and-drop content is valid
    */
    protected AppOID[] checkForDrag(com.ms.wfc.ui.DragEvent e)
    {
        AppOID ids[] = new AppOID[0];
        Object obj = e.data.getData("WFCPersistentObject");
        if (obj instanceof AppDataObject)
        {
            IAppEntitySet myEntitySet = ((AppDataObject)obj).getEntitySet();
            if (myEntitySet != null && ((com.hp.ifc.ui.fld.AppAbstractEntitySetRefField)this).getEntityInfo() != null)
            {
                // Only data from these two entity types is accepted; anything else yields an empty
                // array and so no drop.
                if (myEntitySet.getEntityInfo().getID().longValue() == 796000260l ||
                        myEntitySet.getEntityInfo().getID().longValue() == 1135280134l )
                // Accept the two supported entity types only
                {
                    ids = ((AppDataObject)obj).getIDs();
                    // A single dragged CI that is already related is rejected outright; in a
                    // multi-item drag duplicates are skipped later when storing.
                    if (1 == ids.length && allAlreadyContainedCIs().contains((ids[0])))
                    {
                        ids = new AppOID[0];
                    }
                }
            }
        }
        return ids;
    }

    //----------------------------------------------------------------------
    /**
    * Return a Zero based Vector of AppOID, containing all already contained entities of the related list
    */
    protected Vector allAlreadyContainedCIs() {
        // Reads each relation row to collect its CI OID; this costs one open per row on every
        // call.
        Vector     retVal = new Vector();
        AppOID[]  containedCIs = oEntitySet.getIdList();
        int len;
        if (containedCIs == null)
        {
            len = 0;
        }
        else
        {
            len = containedCIs.length;
        }

        // Generate a list of items already in the extreference list
        // Get all Configuartion Item relation entities
        for (int i = 0; i < len; i++)
        {
            retVal.addElement(oEntitySet.open(containedCIs[i]).getSubOID(1135280139));
        }

        return retVal;
    }

//----------------------------------------------------------------------
    /**
    * Drag-n-drop of data over the list view
    */
    private void fieldDragDrop(Object sender, com.ms.wfc.ui.DragEvent e)
    {
        onFieldDragDrop(e);
    }

//----------------------------------------------------------------------
    /**
    * Drag-n-drop of data over the list view
    */
    protected void onFieldDragDrop(com.ms.wfc.ui.DragEvent e) {

        com.ms.wfc.ui.Cursor old = AppCursor.getCurrent();

        try
        {
            com.ms.wfc.ui.Cursor.WAIT.setCurrent();
            // checkForDrag never returns null, so an invalid drop just stores nothing.
            fastWrapNStoreCIs(checkForDrag(e));
        }
        catch (Throwable t2)
        {
            AppUIManager.showErrorBox(t2);
        }
        finally
        {
            old.setCurrent();
        }
    }

    //----------------------------------------------------------------------
    /**
    *	Drag-n-drop of data over the list view
    */
    private void fieldDragOver(Object sender, com.ms.wfc.ui.DragEvent e)
    {
        onFieldDragOver(e);
    }

//----------------------------------------------------------------------
    /**
    * Drag-n-drop of data over the list view
    */
    protected void onFieldDragOver(com.ms.wfc.ui.DragEvent e)
    {
        e.effect = 0;
        // Effect 2 allows the drop when at least one acceptable ID is present; 0 refuses it.
        e.effect = checkForDrag(e).length > 0 ? 2 : 0;
    }

    //----------------------------------------------------------------------
    /**
    * Utility method to add in <b>oEntitySet</b> an entry that points to the CI
    * @param	ciID	AppOID of the CI being related to the Work Order
    * @return	AppOID of the new relation entity, or null if none was added
    */
private AppOID wrapNStoreCI(AppOID ciID)
{
    AppOID    retID = null;
    IAppEntity newEntity;

    if (ciID != null)
    {
        // Wrap the CI item inside a relation entity, if not already wrapped and stored yet
        if (allAlreadyContainedCIs().contains(ciID) == false)
        {
            IAppDataWindow dispWindow = AppUIManager.createDataWindow(com.hp.ifc.rep.AppObjectModel.getEntityInfo(new AppOID(1135280139)));
            // Use the layout of the relation entity's data window if there is one
            AppAttributeSelection attSel = dispWindow == null ? oEntitySet.getAttributeSelection() : dispWindow.getAttributeSelection();
            newEntity = oEntitySet.addNew(attSel);

            try
            {
                newEntity.setValue(1135280139, ciID);
            }
            catch (com.hp.ifc.rep.AppException e)
            {
                // A failed set removes the new row before rethrowing, leaving the set as it was.
                oEntitySet.delete(newEntity.getID());
                throw e;
            }
            newEntity.transferChanges();
            retID = newEntity.getID();
        }
    }

    return retID;
}


}
