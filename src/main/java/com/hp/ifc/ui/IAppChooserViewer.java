package com.hp.ifc.ui;

import com.hp.ifc.types.AppOID;
import com.ms.wfc.core.EventHandler;

/**
 * Data viewer with a current row, used inside choosers: it moves, selects and copies items.
 */
public interface IAppChooserViewer {

    public static final String REVISION = "$Revision: 1 $";

    public void moveFirst();

    public void moveLast();

    public void moveNext();

    public void movePrevious();

    /** Moves to the first item whose shown value starts with the text. */
    public void moveTo(String text);

    /**
     * Makes the entity with this id the current row.
     */
    public void moveToID(AppOID id);

    /**
     * The id of the current item.
     */
    public AppOID getSelectedID();

    /** The selected items. */
    public AppOID[] getItems();

    public int getItemCount();

    public void setSelectedItems(AppOID[] ids);

    /**
     * Whether more than one item may be selected at once.
     */
    public void setMultiSelect(boolean multiSelect);

    /** Shows the viewer as the result list of a search. */
    public void setSearchView();

    /** Opens the selected items (the mode as in IAppEntitySetControl.openItems). */
    public void openItems(int mode);

    public void clear();

    /**
     * Copies the selected items.
     */
    public void editCopy();

    public void editPaste();

    /**
     * The handler runs when the user selects an item.
     */
    public void addOnItemSelected(EventHandler handler);
}
