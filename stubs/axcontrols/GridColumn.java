/*
 * Stand-in for the grid ActiveX control (part of it): a column of the grid.
 */
package axcontrols;

import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSFormatStyle;
import com.hp.ifc.ui.grid._JSValueList;

/**
 * A column of the grid stand-in: what it shows (the record field named by its data field, or the
 * values its FetchData event or the unbound rows give), its caption, width (twips), position and
 * display settings. Index and position are 1-based.
 */
class GridColumn implements _JSColumn {

    private final GridControl grid;
    short index;
    String caption;
    int columnType;
    int editType;
    String key;
    String dataField = "";
    String format = "";
    String tag = "";
    String headerToolTip;
    boolean hasValueList;
    GridValueList valueList;
    boolean visible = true;
    int width;
    boolean allowSizing = true;
    boolean cardCaption;
    boolean cardIcon;
    short defaultIcon;
    boolean fetchData;
    boolean fetchIcon;
    int headerAlignment;
    short headerIcon;
    boolean selectable = true;
    int sortType;
    int textAlignment;
    boolean wordWrap;
    final GridFormatStyle cellStyle = new GridFormatStyle("");

    GridColumn(GridControl grid, short index, String caption, int columnType, int editType, String key) {
        this.grid = grid;
        this.index = index;
        this.caption = caption;
        this.columnType = columnType;
        this.editType = editType;
        this.key = key;
        this.width = grid.getDefaultColumnWidth();
    }

    public void AutoSize() {
        grid.autoSize(this);
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
        grid.columnsChanged();
    }

    public boolean getCardCaption() {
        return cardCaption;
    }

    public void setCardCaption(boolean cardCaption) {
        this.cardCaption = cardCaption;
    }

    public _JSFormatStyle getCellStyle() {
        return cellStyle;
    }

    public short getColPosition() {
        return grid.columns.positionOf(this);
    }

    public void setColPosition(short position) {
        grid.columns.move(this, position);
        grid.columnsChanged();
    }

    public int getColumnType() {
        return columnType;
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public String getDataField() {
        return dataField;
    }

    public void setDataField(String dataField) {
        this.dataField = dataField == null ? "" : dataField;
        grid.dataChanged();
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format == null ? "" : format;
        grid.repaint();
    }

    public boolean getHasValueList() {
        return hasValueList;
    }

    public void setHasValueList(boolean hasValueList) {
        this.hasValueList = hasValueList;
        grid.repaint();
    }

    public short getIndex() {
        return index;
    }

    public boolean getIsGrouped() {
        return grid.groups.find(index) != null;
    }

    public String getKey() {
        return key;
    }

    /** The sort order of the first sort key on this column, 0 when it is not sorted. */
    public int getSortOrder() {
        GridSortKey k = grid.sortKeys.find(index);
        return k == null ? 0 : k.sortOrder;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int alignment) {
        this.textAlignment = alignment;
        grid.repaint();
    }

    public _JSValueList getValueList() {
        if (valueList == null) {
            valueList = new GridValueList();
        }
        return valueList;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        grid.columnsChanged();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
        grid.columnsChanged();
    }

    /**
     * Read only when the table columns are rebuilt, so it takes effect with the next caption,
     * width, visibility or position change; the control applies it at once.
     */
    public void setAllowSizing(boolean allow) {
        this.allowSizing = allow;
    }

    public void setCardIcon(boolean cardIcon) {
        this.cardIcon = cardIcon;
    }

    /** The image shown in the column's cells when no FetchIcon or value list gives one. */
    public void setDefaultIcon(short iconIndex) {
        defaultIcon = iconIndex;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public void setFetchData(boolean fetchData) {
        this.fetchData = fetchData;
        grid.repaint();
    }

    public void setFetchIcon(boolean fetchIcon) {
        this.fetchIcon = fetchIcon;
        grid.repaint();
    }

    public void setHeaderAlignment(int alignment) {
        this.headerAlignment = alignment;
    }

    public void setHeaderIcon(short iconIndex) {
        this.headerIcon = iconIndex;
    }

    public void setHeaderToolTip(String toolTip) {
        this.headerToolTip = toolTip;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag == null ? "" : tag;
    }

    public void setWordWrap(boolean wordWrap) {
        this.wordWrap = wordWrap;
    }
}
