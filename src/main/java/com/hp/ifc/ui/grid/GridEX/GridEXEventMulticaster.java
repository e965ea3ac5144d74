package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSGroup;
import com.hp.ifc.ui.grid._JSRowData;
import com.hp.ifc.ui.grid.__GridEX;
import com.ms.com.Variant;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

/**
 * Sink of the grid control's events: passes each one, as the matching event object, to the
 * handlers added to its GridEX host (none: the event is dropped).
 */
public class GridEXEventMulticaster implements __GridEX {

    /**
     * Handler fields are read from the host on every event, so handlers added or removed after
     * construction take effect on the next event.
     */
    private final GridEX host;

    public GridEXEventMulticaster(GridEX host) {
        this.host = host;
    }

    /**
     * Every method follows one pattern: read the host's handler field once, skip when it is null,
     * otherwise wrap the arguments in a new event object.
     */
    public void BeforeColEdit(short ColIndex, Variant Cancel) {
        // Reading into a local means the null check and the call use the same handler even if the
        // host field is changed in between.
        BeforeColEditHandler handler = host.onBeforeColEdit;
        if (handler != null) {
            // The host, not this sink, is passed as the sender, so handlers see the GridEX they
            // were added to.
            handler.invoke(host, new BeforeColEditEvent(ColIndex, Cancel));
        }
    }

    /**
     * Events without a Variant or array argument only report to the handler and give it nothing to
     * write back.
     */
    public void AfterColEdit(short ColIndex) {
        AfterColEditHandler handler = host.onAfterColEdit;
        if (handler != null) {
            handler.invoke(host, new AfterColEditEvent(ColIndex));
        }
    }

    /**
     * OldValue and Cancel go to the handler as the same Variant objects, so what it stores in them
     * reaches the control.
     */
    public void BeforeColUpdate(int Row, short ColIndex, Variant OldValue, Variant Cancel) {
        BeforeColUpdateHandler handler = host.onBeforeColUpdate;
        if (handler != null) {
            handler.invoke(host, new BeforeColUpdateEvent(Row, ColIndex, OldValue, Cancel));
        }
    }

    public void Error(int DataError, Variant Response) {
        // With no Error handler, Response is left exactly as the control passed it.
        ErrorHandler handler = host.onError;
        if (handler != null) {
            handler.invoke(host, new ErrorEvent(DataError, Response));
        }
    }

    /**
     * With no handler, Cancel is left as it arrived, so this sink never cancels anything on its
     * own.
     */
    public void BeforeUpdate(Variant Cancel) {
        BeforeUpdateHandler handler = host.onBeforeUpdate;
        if (handler != null) {
            handler.invoke(host, new BeforeUpdateEvent(Cancel));
        }
    }

    public void AfterColUpdate(short ColIndex) {
        AfterColUpdateHandler handler = host.onAfterColUpdate;
        if (handler != null) {
            handler.invoke(host, new AfterColUpdateEvent(ColIndex));
        }
    }

    /**
     * Events without arguments share the plain EventHandler type and get a fresh, empty Event on
     * each raise.
     */
    public void AfterUpdate() {
        EventHandler handler = host.onAfterUpdate;
        if (handler != null) {
            // Exceptions thrown by a handler are not caught here; they leave through this method
            // to whoever raised the event.
            handler.invoke(host, new Event());
        }
    }

    public void Change() {
        EventHandler handler = host.onChange;
        if (handler != null) {
            handler.invoke(host, new Event());
        }
    }

    public void ColumnHeaderClick(_JSColumn Column) {
        ColumnHeaderClickHandler handler = host.onColumnHeaderClick;
        if (handler != null) {
            handler.invoke(host, new ColumnHeaderClickEvent(Column));
        }
    }

    public void GroupByBoxHeaderClick(_JSGroup Group) {
        GroupByBoxHeaderClickHandler handler = host.onGroupByBoxHeaderClick;
        if (handler != null) {
            handler.invoke(host, new GroupByBoxHeaderClickEvent(Group));
        }
    }

    public void BeforeColMove(short ColIndex, short NewPosition, Variant Cancel) {
        BeforeColMoveHandler handler = host.onBeforeColMove;
        if (handler != null) {
            handler.invoke(host, new BeforeColMoveEvent(ColIndex, NewPosition, Cancel));
        }
    }

    public void AfterColMove() {
        EventHandler handler = host.onAfterColMove;
        if (handler != null) {
            handler.invoke(host, new Event());
        }
    }

    public void BeforeColumnDrag(short ColIndex, Variant Cancel) {
        BeforeColumnDragHandler handler = host.onBeforeColumnDrag;
        if (handler != null) {
            handler.invoke(host, new BeforeColumnDragEvent(ColIndex, Cancel));
        }
    }

    public void BeforeGroupDrag(_JSGroup Group, Variant Cancel) {
        BeforeGroupDragHandler handler = host.onBeforeGroupDrag;
        if (handler != null) {
            handler.invoke(host, new BeforeGroupDragEvent(Group, Cancel));
        }
    }

    public void AfterGroupChange() {
        EventHandler handler = host.onAfterGroupChange;
        if (handler != null) {
            handler.invoke(host, new Event());
        }
    }

    public void BeforeGroupChange(_JSGroup Group, int ChangeOperation, Variant Cancel) {
        BeforeGroupChangeHandler handler = host.onBeforeGroupChange;
        if (handler != null) {
            handler.invoke(host, new BeforeGroupChangeEvent(Group, ChangeOperation, Cancel));
        }
    }

    public void AfterDelete() {
        EventHandler handler = host.onAfterDelete;
        if (handler != null) {
            handler.invoke(host, new Event());
        }
    }

    public void BeforeDelete(Variant Cancel) {
        BeforeDeleteHandler handler = host.onBeforeDelete;
        if (handler != null) {
            handler.invoke(host, new BeforeDeleteEvent(Cancel));
        }
    }

    /**
     * With no FetchData handler, Value is left as passed in, so the control gets back whatever it
     * supplied.
     */
    public void FetchData(int RowIndex, short ColIndex, Variant RowBookmark, Variant Value) {
        FetchDataHandler handler = host.onFetchData;
        if (handler != null) {
            handler.invoke(host, new FetchDataEvent(RowIndex, ColIndex, RowBookmark, Value));
        }
    }

    public void FetchIcon(int RowIndex, short ColIndex, Variant RowBookmark, Variant IconIndex) {
        FetchIconHandler handler = host.onFetchIcon;
        if (handler != null) {
            handler.invoke(host, new FetchIconEvent(RowIndex, ColIndex, RowBookmark, IconIndex));
        }
    }

    public void UnboundDelete(int RowIndex, Variant Bookmark) {
        UnboundDeleteHandler handler = host.onUnboundDelete;
        if (handler != null) {
            handler.invoke(host, new UnboundDeleteEvent(RowIndex, Bookmark));
        }
    }

    /**
     * NewRowBookmark is passed on as the same Variant, so a bookmark a handler stores there
     * reaches the control.
     */
    public void UnboundAddNew(Variant NewRowBookmark, _JSRowData Values) {
        UnboundAddNewHandler handler = host.onUnboundAddNew;
        if (handler != null) {
            handler.invoke(host, new UnboundAddNewEvent(NewRowBookmark, Values));
        }
    }

    public void UnboundUpdate(int RowIndex, Variant Bookmark, _JSRowData Values) {
        UnboundUpdateHandler handler = host.onUnboundUpdate;
        if (handler != null) {
            handler.invoke(host, new UnboundUpdateEvent(RowIndex, Bookmark, Values));
        }
    }

    public void Click() {
        EventHandler handler = host.onClick;
        if (handler != null) {
            handler.invoke(host, new Event());
        }
    }

    public void DblClick() {
        EventHandler handler = host.onDblClick;
        if (handler != null) {
            handler.invoke(host, new Event());
        }
    }

    /**
     * KeyCode is handed to the event as the same array, not a copy, so a handler writing its
     * elements changes what the control receives.
     */
    public void KeyDown(short[] KeyCode, short Shift) {
        KeyDownHandler handler = host.onKeyDown;
        if (handler != null) {
            handler.invoke(host, new KeyDownEvent(KeyCode, Shift));
        }
    }

    public void KeyUp(short[] KeyCode, short Shift) {
        KeyUpHandler handler = host.onKeyUp;
        if (handler != null) {
            handler.invoke(host, new KeyUpEvent(KeyCode, Shift));
        }
    }

    /**
     * All four mouse arguments are arrays passed straight through, so writes by a handler land in
     * the control's own buffers.
     */
    public void MouseDown(short[] Button, short[] Shift, int[] X, int[] Y) {
        MouseDownHandler handler = host.onMouseDown;
        if (handler != null) {
            handler.invoke(host, new MouseDownEvent(Button, Shift, X, Y));
        }
    }

    public void MouseMove(short[] Button, short[] Shift, int[] X, int[] Y) {
        MouseMoveHandler handler = host.onMouseMove;
        if (handler != null) {
            handler.invoke(host, new MouseMoveEvent(Button, Shift, X, Y));
        }
    }

    public void MouseUp(short[] Button, short[] Shift, int[] X, int[] Y) {
        MouseUpHandler handler = host.onMouseUp;
        if (handler != null) {
            handler.invoke(host, new MouseUpEvent(Button, Shift, X, Y));
        }
    }

    /**
     * KeyAscii is the control's array itself, so a handler can replace the typed character by
     * writing into it.
     */
    public void KeyPress(short[] KeyAscii) {
        KeyPressHandler handler = host.onKeyPress;
        if (handler != null) {
            handler.invoke(host, new KeyPressEvent(KeyAscii));
        }
    }

    public void FirstItemChange() {
        EventHandler handler = host.onFirstItemChange;
        if (handler != null) {
            handler.invoke(host, new Event());
        }
    }

    public void LeftColChange() {
        EventHandler handler = host.onLeftColChange;
        if (handler != null) {
            handler.invoke(host, new Event());
        }
    }

    /**
     * LastRow and LastCol are plain values; this event reports the previous cell and carries
     * nothing back.
     */
    public void RowColChange(int LastRow, short LastCol) {
        RowColChangeHandler handler = host.onRowColChange;
        if (handler != null) {
            handler.invoke(host, new RowColChangeEvent(LastRow, LastCol));
        }
    }

    public void ColResize(short ColIndex, int NewColWidth, Variant Cancel) {
        ColResizeHandler handler = host.onColResize;
        if (handler != null) {
            handler.invoke(host, new ColResizeEvent(ColIndex, NewColWidth, Cancel));
        }
    }

    public void RowResize(int NewRowHeight, Variant Cancel) {
        RowResizeHandler handler = host.onRowResize;
        if (handler != null) {
            handler.invoke(host, new RowResizeEvent(NewRowHeight, Cancel));
        }
    }

    public void CardResize(int NewCardWidth, Variant Cancel) {
        CardResizeHandler handler = host.onCardResize;
        if (handler != null) {
            handler.invoke(host, new CardResizeEvent(NewCardWidth, Cancel));
        }
    }

    public void DropList(short ColIndex, Variant Cancel) {
        DropListHandler handler = host.onDropList;
        if (handler != null) {
            handler.invoke(host, new DropListEvent(ColIndex, Cancel));
        }
    }

    public void ListSelected(short ColIndex, int ValueListIndex, Variant Value) {
        ListSelectedHandler handler = host.onListSelected;
        if (handler != null) {
            handler.invoke(host, new ListSelectedEvent(ColIndex, ValueListIndex, Value));
        }
    }

    public void UnboundReadData(int RowIndex, Variant Bookmark, _JSRowData Values) {
        UnboundReadDataHandler handler = host.onUnboundReadData;
        if (handler != null) {
            handler.invoke(host, new UnboundReadDataEvent(RowIndex, Bookmark, Values));
        }
    }

    /**
     * Button and Shift are plain shorts here, unlike the array arguments of the mouse events, so a
     * handler cannot change them.
     */
    public void RowDrag(short Button, short Shift) {
        RowDragHandler handler = host.onRowDrag;
        if (handler != null) {
            handler.invoke(host, new RowDragEvent(Button, Shift));
        }
    }

    public void InitCustomEdit(short ColIndex, Variant Cancel) {
        InitCustomEditHandler handler = host.onInitCustomEdit;
        if (handler != null) {
            handler.invoke(host, new InitCustomEditEvent(ColIndex, Cancel));
        }
    }

    /**
     * Show is a plain boolean and there is no Variant, so this event gives the handler no way to
     * reply.
     */
    public void ShowCustomEdit(short ColIndex, boolean Show) {
        ShowCustomEditHandler handler = host.onShowCustomEdit;
        if (handler != null) {
            handler.invoke(host, new ShowCustomEditEvent(ColIndex, Show));
        }
    }

    public void EndCustomEdit(short ColIndex, Variant Cancel) {
        EndCustomEditHandler handler = host.onEndCustomEdit;
        if (handler != null) {
            handler.invoke(host, new EndCustomEditEvent(ColIndex, Cancel));
        }
    }

    public void OLECompleteDrag(Variant Effect) {
        OLECompleteDragHandler handler = host.onOLECompleteDrag;
        if (handler != null) {
            handler.invoke(host, new OLECompleteDragEvent(Effect));
        }
    }

    /**
     * Button, Shift, X and Y arrive as plain values here, unlike in the mouse events; only Effect
     * is a Variant.
     */
    public void OLEDragDrop(Object Data, Variant Effect, short Button, short Shift, int X, int Y) {
        OLEDragDropHandler handler = host.onOLEDragDrop;
        if (handler != null) {
            handler.invoke(host, new OLEDragDropEvent(Data, Effect, Button, Shift, X, Y));
        }
    }

    public void OLEDragOver(Object Data, Variant Effect, short Button, short Shift, int X, int Y, short State) {
        OLEDragOverHandler handler = host.onOLEDragOver;
        if (handler != null) {
            handler.invoke(host, new OLEDragOverEvent(Data, Effect, Button, Shift, X, Y, State));
        }
    }

    public void OLEGiveFeedback(Variant Effect, Variant DefaultCursors) {
        OLEGiveFeedbackHandler handler = host.onOLEGiveFeedback;
        if (handler != null) {
            handler.invoke(host, new OLEGiveFeedbackEvent(Effect, DefaultCursors));
        }
    }

    public void OLESetData(Object Data, Variant DataFormat) {
        OLESetDataHandler handler = host.onOLESetData;
        if (handler != null) {
            handler.invoke(host, new OLESetDataEvent(Data, DataFormat));
        }
    }

    public void OLEStartDrag(Object Data, Variant AllowedEffects) {
        OLEStartDragHandler handler = host.onOLEStartDrag;
        if (handler != null) {
            handler.invoke(host, new OLEStartDragEvent(Data, AllowedEffects));
        }
    }

    /**
     * BeforeDeleteEX has its own handler field, separate from onBeforeDelete; a handler added to
     * one does not receive the other's events.
     */
    public void BeforeDeleteEX(Variant Cancel) {
        BeforeDeleteEXHandler handler = host.onBeforeDeleteEX;
        if (handler != null) {
            handler.invoke(host, new BeforeDeleteEXEvent(Cancel));
        }
    }

    public void ColButtonClick(_JSColumn Column) {
        ColButtonClickHandler handler = host.onColButtonClick;
        if (handler != null) {
            handler.invoke(host, new ColButtonClickEvent(Column));
        }
    }

    /**
     * The RowBuffer array is passed on as is, so changes a handler makes to its entries are seen
     * by the control.
     */
    public void RowFormat(_JSRowData[] RowBuffer) {
        RowFormatHandler handler = host.onRowFormat;
        if (handler != null) {
            handler.invoke(host, new RowFormatEvent(RowBuffer));
        }
    }

    public void BeforePrinting(Variant Cancel) {
        BeforePrintingHandler handler = host.onBeforePrinting;
        if (handler != null) {
            handler.invoke(host, new BeforePrintingEvent(Cancel));
        }
    }

    /**
     * PageNumber and nPages are plain values for the handler to read; only Cancel can carry a
     * reply.
     */
    public void BeforePrintPage(int PageNumber, int nPages, Variant Cancel) {
        BeforePrintPageHandler handler = host.onBeforePrintPage;
        if (handler != null) {
            handler.invoke(host, new BeforePrintPageEvent(PageNumber, nPages, Cancel));
        }
    }

    public void PrintingProgress(int PageNumber, Variant Cancel) {
        PrintingProgressHandler handler = host.onPrintingProgress;
        if (handler != null) {
            handler.invoke(host, new PrintingProgressEvent(PageNumber, Cancel));
        }
    }

    public void NotInList(short ColIndex, Variant Value, Variant Cancel) {
        NotInListHandler handler = host.onNotInList;
        if (handler != null) {
            handler.invoke(host, new NotInListEvent(ColIndex, Value, Cancel));
        }
    }

    public void SelectionChange() {
        EventHandler handler = host.onSelectionChange;
        if (handler != null) {
            handler.invoke(host, new Event());
        }
    }
}
