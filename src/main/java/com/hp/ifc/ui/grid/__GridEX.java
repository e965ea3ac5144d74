package com.hp.ifc.ui.grid;

import com.ms.com.Variant;

/**
 * Event interface of the grid control: the control calls these methods on every sink connected to
 * it (see com.ms.com.ConnectionPointCookie). Variant and array parameters are by reference.
 */
public interface __GridEX {
    /** Raised before the user starts editing a cell of the column. */
    void BeforeColEdit(short ColIndex, Variant Cancel);

    /** Raised after the user has edited a cell of the column. */
    void AfterColEdit(short ColIndex);

    /** Raised before an edited cell value is taken over. */
    void BeforeColUpdate(int Row, short ColIndex, Variant OldValue, Variant Cancel);

    /** Raised when a data access error occurs. */
    void Error(int DataError, Variant Response);

    /** Raised before the changes of a row are written. */
    void BeforeUpdate(Variant Cancel);

    /** Raised after an edited cell value has been taken over. */
    void AfterColUpdate(short ColIndex);

    /** Raised after the changes of a row have been written. */
    void AfterUpdate();

    /** Raised when the contents of the edited cell change. */
    void Change();

    /** Raised when the user clicks a column header. */
    void ColumnHeaderClick(_JSColumn Column);

    /** Raised when the user clicks a header in the group by box. */
    void GroupByBoxHeaderClick(_JSGroup Group);

    /** Raised before a column is moved. */
    void BeforeColMove(short ColIndex, short NewPosition, Variant Cancel);

    /** Raised after the user has moved a column. */
    void AfterColMove();

    /** Raised before the user drags a column header. */
    void BeforeColumnDrag(short ColIndex, Variant Cancel);

    /** Raised before the user drags a group by box header. */
    void BeforeGroupDrag(_JSGroup Group, Variant Cancel);

    /** Raised after the groups have changed. */
    void AfterGroupChange();

    /** Raised before a change of the groups is taken over. */
    void BeforeGroupChange(_JSGroup Group, int ChangeOperation, Variant Cancel);

    /** Raised after the user has deleted rows. */
    void AfterDelete();

    /** Raised before rows are deleted. */
    void BeforeDelete(Variant Cancel);

    /** Raised when the value of a cell of a column with FetchData set is needed. */
    void FetchData(int RowIndex, short ColIndex, Variant RowBookmark, Variant Value);

    /** Raised when the icon of a cell of a column with FetchIcon set is needed. */
    void FetchIcon(int RowIndex, short ColIndex, Variant RowBookmark, Variant IconIndex);

    /** Raised when a row of an unbound grid is deleted. */
    void UnboundDelete(int RowIndex, Variant Bookmark);

    /** Raised when a row is added to an unbound grid. */
    void UnboundAddNew(Variant NewRowBookmark, _JSRowData Values);

    /** Raised when a changed row of an unbound grid is to be written. */
    void UnboundUpdate(int RowIndex, Variant Bookmark, _JSRowData Values);

    /** Raised when the user clicks the control. */
    void Click();

    /** Raised when the user double-clicks the control. */
    void DblClick();

    /** Raised when the user presses a key. */
    void KeyDown(short[] KeyCode, short Shift);

    /** Raised when the user releases a key. */
    void KeyUp(short[] KeyCode, short Shift);

    /** Raised when the user presses a mouse button. */
    void MouseDown(short[] Button, short[] Shift, int[] X, int[] Y);

    /** Raised when the user moves the mouse. */
    void MouseMove(short[] Button, short[] Shift, int[] X, int[] Y);

    /** Raised when the user releases a mouse button. */
    void MouseUp(short[] Button, short[] Shift, int[] X, int[] Y);

    /** Raised when the user types a character. */
    void KeyPress(short[] KeyAscii);

    /** Raised when the first visible row changes. */
    void FirstItemChange();

    /** Raised when the first visible column changes. */
    void LeftColChange();

    /** Raised when the current cell moves. */
    void RowColChange(int LastRow, short LastCol);

    /** Raised when the user resizes a column. */
    void ColResize(short ColIndex, int NewColWidth, Variant Cancel);

    /** Raised when the user resizes the rows. */
    void RowResize(int NewRowHeight, Variant Cancel);

    /** Raised when the user resizes the cards. */
    void CardResize(int NewCardWidth, Variant Cancel);

    /** Raised before a drop down list opens. */
    void DropList(short ColIndex, Variant Cancel);

    /** Raised when the user selects an entry of a drop down list. */
    void ListSelected(short ColIndex, int ValueListIndex, Variant Value);

    /** Raised when an unbound grid needs the values of a row. */
    void UnboundReadData(int RowIndex, Variant Bookmark, _JSRowData Values);

    /** Raised when the user starts dragging the selected rows. */
    void RowDrag(short Button, short Shift);

    /** Raised before a custom edit starts. */
    void InitCustomEdit(short ColIndex, Variant Cancel);

    /** Raised when the editor of a custom edit column is shown or hidden. */
    void ShowCustomEdit(short ColIndex, boolean Show);

    /** Raised when a custom edit ends. */
    void EndCustomEdit(short ColIndex, Variant Cancel);

    /** Raised when a drag started by the control has ended. */
    void OLECompleteDrag(Variant Effect);

    /** Raised when data is dropped on the control. */
    void OLEDragDrop(Object Data, Variant Effect, short Button, short Shift, int X, int Y);

    /** Raised when data is dragged over the control. */
    void OLEDragOver(Object Data, Variant Effect, short Button, short Shift, int X, int Y, short State);

    /** Raised when the drag cursor of a drag started by the control may change. */
    void OLEGiveFeedback(Variant Effect, Variant DefaultCursors);

    /** Raised when a drop target asks for data not given at the start of a drag. */
    void OLESetData(Object Data, Variant DataFormat);

    /** Raised when a drag starts from the control. */
    void OLEStartDrag(Object Data, Variant AllowedEffects);

    /** Raised before the selected rows are deleted. */
    void BeforeDeleteEX(Variant Cancel);

    /** Raised when the user clicks the button of a cell. */
    void ColButtonClick(_JSColumn Column);

    /** Raised when a row is loaded, so that its cells can be formatted. */
    void RowFormat(_JSRowData[] RowBuffer);

    /** Raised before printing starts. */
    void BeforePrinting(Variant Cancel);

    /** Raised before a page is printed. */
    void BeforePrintPage(int PageNumber, int nPages, Variant Cancel);

    /** Raised while pages are printed. */
    void PrintingProgress(int PageNumber, Variant Cancel);

    /** Raised when the user enters a value that is not in the value list. */
    void NotInList(short ColIndex, Variant Value, Variant Cancel);

    /** Raised when the selected rows change. */
    void SelectionChange();
}
