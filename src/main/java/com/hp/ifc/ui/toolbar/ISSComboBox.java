package com.hp.ifc.ui.toolbar;

import com.ms.com.Variant;

/**
 * Dispatch interface of the list of a combo box tool of the toolbar control; list indexes start at 0, -1 is no selection.
 */
public interface ISSComboBox {
    void AddItem(String text, Variant index);
    void Clear();
    /**
     * Item indexes are shorts, so no index above 32767 can be addressed.
     */
    Variant getItemData(short index);
    void setItemData(short index, Variant data);
    short getListCount();
    /**
     * Returns -1 when no item is selected; otherwise the index starts at 0.
     */
    short getListIndex();
    void setListIndex(short index);
    short getNewIndex();
    void setLocked(boolean locked);
    void setStyle(int style);
    String getText();
    void setText(String text);
}
