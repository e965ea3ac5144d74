package com.hp.ifc.ui.grid;

/**
 * Dispatch interface of a column of the grid control. Indexes and positions are 1-based.
 */
public interface _JSColumn {
    void AutoSize();
    String getCaption();
    void setCaption(String caption);
    boolean getCardCaption();
    void setCardCaption(boolean cardCaption);
    /**
     * Icon indexes refer to the grid image list, which numbers images from 1.
     */
    void setDefaultIcon(short iconIndex);
    _JSFormatStyle getCellStyle();
    /**
     * Position is the display order and changes when columns are moved, while getIndex keeps
     * naming the same column.
     */
    short getColPosition();
    void setColPosition(short position);
    int getColumnType();
    void setColumnType(int columnType);
    String getDataField();
    void setDataField(String dataField);
    String getFormat();
    void setFormat(String format);
    boolean getHasValueList();
    void setHasValueList(boolean hasValueList);
    short getIndex();
    boolean getIsGrouped();
    String getKey();
    int getSortOrder();
    int getTextAlignment();
    void setTextAlignment(int alignment);
    _JSValueList getValueList();
    boolean getVisible();
    void setVisible(boolean visible);
    int getWidth();
    void setWidth(int width);
    void setAllowSizing(boolean allow);
    void setCardIcon(boolean cardIcon);
    void setEditType(int editType);
    /**
     * With FetchData set, the control raises FetchData for this column's cells; FetchIcon works
     * the same way for icons.
     */
    void setFetchData(boolean fetchData);
    void setFetchIcon(boolean fetchIcon);
    void setHeaderAlignment(int alignment);
    void setHeaderIcon(short iconIndex);
    void setHeaderToolTip(String toolTip);
    void setSelectable(boolean selectable);
    void setSortType(int sortType);
    String getTag();
    void setTag(String tag);
    void setWordWrap(boolean wordWrap);
}
