package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._GridEX;
import com.hp.ifc.ui.grid._JSRowData;
import com.hp.ifc.ui.grid._JSSelectedItems;
import com.ms.com.ConnectionPointCookie;
import com.ms.lang.Delegate;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Font;

/** Grid control.*/
public class GridEX extends com.ms.wfc.ui.AxHost {

public synchronized void removeOnFetchData(FetchDataHandler OnFetchDataEvent) {
       // Delegate.remove returns the remaining chain, which is null once the last handler is gone;
       // fire sites must then treat the event as having no listeners. Removing a handler that was
       // never added leaves the chain unchanged.
       onFetchData = (FetchDataHandler)Delegate.remove(onFetchData, OnFetchDataEvent);
}

/**@property*/
public synchronized void setRowColorEven(Color pVal) {
       // The host converts the Color to the OLE color integer the control expects; the getter
       // converts back the same way, so a value round-trips through the OLE form.
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       _jcommem_ocx.setRowColorEven(value);
}

/**@property*/
public synchronized Color getRowColorEven() {
       int retVal = _jcommem_ocx.getRowColorEven();
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized com.ms.com.Variant getValue(short col) {
       return _jcommem_ocx.getValue(col);
}

/**@property*/
public synchronized void setValue(short col, com.ms.com.Variant pVal) {
       _jcommem_ocx.setValue(col, pVal);
}

/**
 * The caller picks the column and row delimiters and whether the header row is included.
 */
public synchronized String GetClipString(boolean lIncludeHeader, String bstrColDelim, String bstrRowDelim) {
       return _jcommem_ocx.GetClipString(lIncludeHeader, bstrColDelim, bstrRowDelim);
}

/**@property*/
public synchronized String getRecordNavigatorString() {
       return _jcommem_ocx.getRecordNavigatorString();
}

/**@property*/
public synchronized void setRecordNavigatorString(String pVal) {
       _jcommem_ocx.setRecordNavigatorString(pVal);
}

public synchronized void addOnOLEDragDrop(OLEDragDropHandler OnOLEDragDropEvent) {
       // Add and remove methods are synchronized so concurrent registrations cannot lose updates
       // to the handler field.
       onOLEDragDrop = (OLEDragDropHandler)Delegate.combine(onOLEDragDrop, OnOLEDragDropEvent);
}

/**@property*/
public synchronized String getDatabaseName() {
       return _jcommem_ocx.getDatabaseName();
}

/**@property*/
public synchronized void setDatabaseName(String pVal) {
       _jcommem_ocx.setDatabaseName(pVal);
}

public synchronized _JSRowData GetRowData(int RowIndex) {
       return _jcommem_ocx.GetRowData(RowIndex);
}

public synchronized void addOnFetchData(FetchDataHandler OnFetchDataEvent) {
       // Delegate.combine returns a new chain with the handler appended; adding the same handler
       // twice makes it fire twice, and each copy needs its own remove.
       onFetchData = (FetchDataHandler)Delegate.combine(onFetchData, OnFetchDataEvent);
}

public synchronized void removeOnUnboundReadData(UnboundReadDataHandler OnUnboundReadDataEvent) {
       onUnboundReadData = (UnboundReadDataHandler)Delegate.remove(onUnboundReadData, OnUnboundReadDataEvent);
}

public synchronized void addOnChange(com.ms.wfc.core.EventHandler OnChangeEvent) {
       onChange = (com.ms.wfc.core.EventHandler)Delegate.combine(onChange, OnChangeEvent);
}

/**@property*/
public synchronized Font getFont() {
       // The control hands back an IFontDisp, which the host converts to a Font; setFont converts
       // the other way.
       Font retval = com.ms.wfc.ui.AxHost.getFontFromIFontDisp(_jcommem_ocx.getFont());
       return retval;
}

/**@property*/
public synchronized void setFont(Font pVal) {
       _jcommem_ocx.setFont(com.ms.wfc.ui.AxHost.getIFontDispFromFont(pVal));
}

public synchronized void addOnFirstItemChange(com.ms.wfc.core.EventHandler OnFirstItemChangeEvent) {
       onFirstItemChange = (com.ms.wfc.core.EventHandler)Delegate.combine(onFirstItemChange, OnFirstItemChangeEvent);
}

/**@property*/
public synchronized int getDefaultColumnWidth() {
       return _jcommem_ocx.getDefaultColumnWidth();
}

/**@property*/
public synchronized void setDefaultColumnWidth(int pVal) {
       _jcommem_ocx.setDefaultColumnWidth(pVal);
}

/**@property*/
public synchronized int getImageWidth() {
       return _jcommem_ocx.getImageWidth();
}

/**@property*/
public synchronized void setImageWidth(int pVal) {
       _jcommem_ocx.setImageWidth(pVal);
}

/**
 * aRow and aCol are passed as arrays, so the control receives them by reference and may write back
 * through them.
 */
public synchronized int CellWidth(int[] aRow, short[] aCol) {
       return _jcommem_ocx.CellWidth(aRow, aCol);
}

public synchronized void removeOnLeftColChange(com.ms.wfc.core.EventHandler OnLeftColChangeEvent) {
       onLeftColChange = (com.ms.wfc.core.EventHandler)Delegate.remove(onLeftColChange, OnLeftColChangeEvent);
}

public synchronized void removeOnOLESetData(OLESetDataHandler OnOLESetDataEvent) {
       onOLESetData = (OLESetDataHandler)Delegate.remove(onOLESetData, OnOLESetDataEvent);
}

public synchronized void removeOnSelectionChange(com.ms.wfc.core.EventHandler OnSelectionChangeEvent) {
       onSelectionChange = (com.ms.wfc.core.EventHandler)Delegate.remove(onSelectionChange, OnSelectionChangeEvent);
}

/**
 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so it can be
 * used inside the inline expression in createSink; only the message survives, not the cause.
 */
private static Class classForName(String className) {
          try {
            return Class.forName(className);
          }catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
          }
}

/**@property*/
public synchronized int getHideSelection() {
       return _jcommem_ocx.getHideSelection();
}

/**@property*/
public synchronized void setHideSelection(int pVal) {
       _jcommem_ocx.setHideSelection(pVal);
}

/**@property*/
public synchronized int getRow() {
       return _jcommem_ocx.getRow();
}

/**@property*/
public synchronized void setRow(int pVal) {
       _jcommem_ocx.setRow(pVal);
}

/**
 * aColPos and aRowPos are arrays the control fills with the match position; the returned boolean
 * tells whether a match was found.
 */
public synchronized boolean Find(short aCol, int numRows, com.ms.com.Variant findWhat, com.ms.com.Variant after, int[] aColPos, int[] aRowPos) {
       return _jcommem_ocx.Find(aCol, numRows, findWhat, after, aColPos, aRowPos);
}

/**@property*/
public synchronized _JSSelectedItems getSelectedItems() {
       return _jcommem_ocx.getSelectedItems();
}

/**@property*/
public synchronized Color getCtlForeColor() {
       int retVal = _jcommem_ocx.getForeColor();
       // The Ctl prefix keeps this apart from the host's own foreground color; the value read and
       // written is the control's ForeColor.
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized void setCtlForeColor(Color pVal) {
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       _jcommem_ocx.setForeColor(value);
}

public synchronized void removeOnError(ErrorHandler OnErrorEvent) {
       onError = (ErrorHandler)Delegate.remove(onError, OnErrorEvent);
}

/**@property*/
public synchronized com.ms.com.Variant getScrollToolTipColumn() {
       return _jcommem_ocx.getScrollToolTipColumn();
}

/**@property*/
public synchronized void setScrollToolTipColumn(com.ms.com.Variant pVal) {
       _jcommem_ocx.setScrollToolTipColumn(pVal);
}

public synchronized void addOnBeforeColMove(BeforeColMoveHandler OnBeforeColMoveEvent) {
       onBeforeColMove = (BeforeColMoveHandler)Delegate.combine(onBeforeColMove, OnBeforeColMoveEvent);
}

// Connects the event multicaster to the control's event interface; failures are ignored.
protected synchronized void createSink() 
{
     // Any Throwable from connecting is discarded, leaving _jcommem_cookie2 null; detachSink then
     // fails on the null cookie and that is discarded too, so a failed connect stays silent
     // through teardown.
     try{
    // The event interface class is looked up once and cached in the static gridClass; a lookup
    // failure surfaces as NoClassDefFoundError, which the catch below swallows, so no events
    // arrive and nothing reports why.
    _jcommem_cookie2 = new ConnectionPointCookie(_jcommem_ocx, _jcommem_eventmulticaster2, (gridClass != null) ? gridClass : (gridClass = classForName("com.hp.ifc.ui.grid.__GridEX")));

}
catch (Throwable t){

}
}

/**
 * Disconnects the event sink made by createSink. Exceptions are swallowed; if disconnect throws,
 * _jcommem_cookie2 is not cleared, so a later call tries to disconnect the same cookie again.
 */
protected synchronized void detachSink()
{
     try{
    _jcommem_cookie2.disconnect();
    // Cleared only after a successful disconnect, so a repeat call after success hits a null
    // cookie and is silently ignored.
    _jcommem_cookie2 = null;
    
  }
catch (Throwable t){

}   
}

/**@property*/
public synchronized int getFirstItem() {
       return _jcommem_ocx.getFirstItem();
}

/**@property*/
public synchronized void setFirstItem(int pVal) {
       _jcommem_ocx.setFirstItem(pVal);
}

/**@property*/
public synchronized String getErrorText() {
       return _jcommem_ocx.getErrorText();
}

/**@property*/
public synchronized void setErrorText(String pVal) {
       _jcommem_ocx.setErrorText(pVal);
}

/**@property*/
public synchronized Color getBackColorInfoText() {
       int retVal = _jcommem_ocx.getBackColorInfoText();
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized void setBackColorInfoText(Color pVal) {
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       _jcommem_ocx.setBackColorInfoText(value);
}

public synchronized void addOnAfterDelete(com.ms.wfc.core.EventHandler OnAfterDeleteEvent) {
       onAfterDelete = (com.ms.wfc.core.EventHandler)Delegate.combine(onAfterDelete, OnAfterDeleteEvent);
}

public synchronized void removeOnBeforeDelete(BeforeDeleteHandler OnBeforeDeleteEvent) {
       onBeforeDelete = (BeforeDeleteHandler)Delegate.remove(onBeforeDelete, OnBeforeDeleteEvent);
}

public synchronized void removeOnUnboundDelete(UnboundDeleteHandler OnUnboundDeleteEvent) {
       onUnboundDelete = (UnboundDeleteHandler)Delegate.remove(onUnboundDelete, OnUnboundDeleteEvent);
}

/**@property*/
public synchronized boolean getShowToolTips() {
       return _jcommem_ocx.getShowToolTips();
}

/**@property*/
public synchronized void setShowToolTips(boolean pVal) {
       _jcommem_ocx.setShowToolTips(pVal);
}

/**@property*/
public synchronized boolean getExclusive() {
       return _jcommem_ocx.getExclusive();
}

/**@property*/
public synchronized void setExclusive(boolean pVal) {
       _jcommem_ocx.setExclusive(pVal);
}

public synchronized void removeOnKeyUp(KeyUpHandler OnKeyUpEvent) {
       onKeyUp = (KeyUpHandler)Delegate.remove(onKeyUp, OnKeyUpEvent);
}

public synchronized void addOnMouseUp(MouseUpHandler OnMouseUpEvent) {
       onMouseUp = (MouseUpHandler)Delegate.combine(onMouseUp, OnMouseUpEvent);
}

/**@property*/
public synchronized int getRowCount() {
       return _jcommem_ocx.getRowCount();
}

public synchronized void addOnError(ErrorHandler OnErrorEvent) {
       onError = (ErrorHandler)Delegate.combine(onError, OnErrorEvent);
}

public synchronized void removeOnOLEGiveFeedback(OLEGiveFeedbackHandler OnOLEGiveFeedbackEvent) {
       onOLEGiveFeedback = (OLEGiveFeedbackHandler)Delegate.remove(onOLEGiveFeedback, OnOLEGiveFeedbackEvent);
}

/**
 * aColsLoaded is an array so the control can report back through its first element.
 */
public synchronized void LoadLayout(String bstrSubKey, boolean[] aColsLoaded, String bstrLayoutSection) {
       _jcommem_ocx.LoadLayout(bstrSubKey, aColsLoaded, bstrLayoutSection);
}

/**@property*/
public synchronized int getHWndEdit() {
       return _jcommem_ocx.getHWndEdit();
}

public synchronized void removeOnAfterColEdit(AfterColEditHandler OnAfterColEditEvent) {
       onAfterColEdit = (AfterColEditHandler)Delegate.remove(onAfterColEdit, OnAfterColEditEvent);
}

public synchronized void addOnInitCustomEdit(InitCustomEditHandler OnInitCustomEditEvent) {
       onInitCustomEdit = (InitCustomEditHandler)Delegate.combine(onInitCustomEdit, OnInitCustomEditEvent);
}

public synchronized void removeOnEndCustomEdit(EndCustomEditHandler OnEndCustomEditEvent) {
       onEndCustomEdit = (EndCustomEditHandler)Delegate.remove(onEndCustomEdit, OnEndCustomEditEvent);
}

/**@property*/
public synchronized int getNewRowPos() {
       return _jcommem_ocx.getNewRowPos();
}

/**@property*/
public synchronized int getOLEDropMode() {
       return _jcommem_ocx.getOLEDropMode();
}

/**@property*/
public synchronized void setOLEDropMode(int pVal) {
       _jcommem_ocx.setOLEDropMode(pVal);
}

/**@property*/
public synchronized void setNewRowPos(int pVal) {
       _jcommem_ocx.setNewRowPos(pVal);
}

/**@property*/
public synchronized int getDataMode() {
       return _jcommem_ocx.getDataMode();
}

/**@property*/
public synchronized void setDataMode(int pVal) {
       _jcommem_ocx.setDataMode(pVal);
}

public synchronized void RefreshSort() {
       _jcommem_ocx.RefreshSort();
}

/**@property*/
public synchronized String getGroupByBoxInfoText() {
       return _jcommem_ocx.getGroupByBoxInfoText();
}

/**@property*/
public synchronized void setGroupByBoxInfoText(String pVal) {
       _jcommem_ocx.setGroupByBoxInfoText(pVal);
}

public synchronized void MoveNext() {
       _jcommem_ocx.MoveNext();
}

/**@property*/
public synchronized String getSelText() {
       return _jcommem_ocx.getSelText();
}

/**@property*/
public synchronized void setSelText(String pVal) {
       _jcommem_ocx.setSelText(pVal);
}

/**@property*/
public synchronized int getDefaultGroupMode() {
       return _jcommem_ocx.getDefaultGroupMode();
}

/**@property*/
public synchronized void setDefaultGroupMode(int pVal) {
       _jcommem_ocx.setDefaultGroupMode(pVal);
}

/**@property*/
public synchronized boolean getAutomaticSort() {
       return _jcommem_ocx.getAutomaticSort();
}

/**@property*/
public synchronized void setAutomaticSort(boolean pVal) {
       _jcommem_ocx.setAutomaticSort(pVal);
}

/**@property*/
public synchronized boolean getAllowRowSizing() {
       return _jcommem_ocx.getAllowRowSizing();
}

/**@property*/
public synchronized void setAllowRowSizing(boolean pVal) {
       _jcommem_ocx.setAllowRowSizing(pVal);
}

public synchronized void addOnColResize(ColResizeHandler OnColResizeEvent) {
       onColResize = (ColResizeHandler)Delegate.combine(onColResize, OnColResizeEvent);
}

public synchronized void addOnRowResize(RowResizeHandler OnRowResizeEvent) {
       onRowResize = (RowResizeHandler)Delegate.combine(onRowResize, OnRowResizeEvent);
}

public synchronized void addOnKeyUp(KeyUpHandler OnKeyUpEvent) {
       onKeyUp = (KeyUpHandler)Delegate.combine(onKeyUp, OnKeyUpEvent);
}

public synchronized void removeOnKeyDown(KeyDownHandler OnKeyDownEvent) {
       onKeyDown = (KeyDownHandler)Delegate.remove(onKeyDown, OnKeyDownEvent);
}

public synchronized void addOnMouseDown(MouseDownHandler OnMouseDownEvent) {
       onMouseDown = (MouseDownHandler)Delegate.combine(onMouseDown, OnMouseDownEvent);
}

/**
 * Both array arguments are passed by reference to the control, which may read and write their
 * contents.
 */
public synchronized void PrintPreview(Object[] pTopRange, boolean[] pContinueOnPageBreak) {
       _jcommem_ocx.PrintPreview(pTopRange, pContinueOnPageBreak);
}

/**@property*/
public synchronized Object getADORecordset() {
       return _jcommem_ocx.getADORecordset();
}

/**@property*/
public synchronized void setADORecordset(Object pVal) {
       _jcommem_ocx.setADORecordset(pVal);
}

public synchronized void RefreshRowBookmark(com.ms.com.Variant val) {
       _jcommem_ocx.RefreshRowBookmark(val);
}

public synchronized void addOnKeyDown(KeyDownHandler OnKeyDownEvent) {
       onKeyDown = (KeyDownHandler)Delegate.combine(onKeyDown, OnKeyDownEvent);
}

public synchronized void removeOnDropList(DropListHandler OnDropListEvent) {
       onDropList = (DropListHandler)Delegate.remove(onDropList, OnDropListEvent);
}

public synchronized void addOnNotInList(NotInListHandler OnNotInListEvent) {
       onNotInList = (NotInListHandler)Delegate.combine(onNotInList, OnNotInListEvent);
}

/**@property*/
public synchronized boolean getGroupByBoxVisible() {
    // This getter alone tolerates a missing control and reports false instead of throwing; every
    // other accessor dereferences _jcommem_ocx directly and fails with NullPointerException before
    // the control exists.
    boolean retVal = false;
    if(_jcommem_ocx != null)
       retVal = _jcommem_ocx.getGroupByBoxVisible();
    return retVal;
}

/**@property*/
public synchronized void setGroupByBoxVisible(boolean pVal) {
       _jcommem_ocx.setGroupByBoxVisible(pVal);
}

public synchronized void addOnCtlClick(com.ms.wfc.core.EventHandler OnClickEvent) {
       // Stored in onClick although exposed as OnCtlClick, which keeps it apart from the host's
       // own click event.
       onClick = (com.ms.wfc.core.EventHandler)Delegate.combine(onClick, OnClickEvent);
}

public synchronized void removeOnBeforeColEdit(BeforeColEditHandler OnBeforeColEditEvent) {
       onBeforeColEdit = (BeforeColEditHandler)Delegate.remove(onBeforeColEdit, OnBeforeColEditEvent);
}

public synchronized void addOnAfterColEdit(AfterColEditHandler OnAfterColEditEvent) {
       onAfterColEdit = (AfterColEditHandler)Delegate.combine(onAfterColEdit, OnAfterColEditEvent);
}

public synchronized void removeOnShowCustomEdit(ShowCustomEditHandler OnShowCustomEditEvent) {
       onShowCustomEdit = (ShowCustomEditHandler)Delegate.remove(onShowCustomEdit, OnShowCustomEditEvent);
}

public synchronized void addOnEndCustomEdit(EndCustomEditHandler OnEndCustomEditEvent) {
       onEndCustomEdit = (EndCustomEditHandler)Delegate.combine(onEndCustomEdit, OnEndCustomEditEvent);
}

/**@property*/
public synchronized boolean getReadOnly() {
       return _jcommem_ocx.getReadOnly();
}

/**@property*/
public synchronized void setReadOnly(boolean pVal) {
       _jcommem_ocx.setReadOnly(pVal);
}

/**
 * The index is passed unchecked; range handling is left to the control.
 */
public synchronized void MoveToRowIndex(int RowIndex) {
       _jcommem_ocx.MoveToRowIndex(RowIndex);
}

/**@property*/
public synchronized void setBackColorRowGroup(Color pVal) {
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       _jcommem_ocx.setBackColorRowGroup(value);
}

/**@property*/
public synchronized Color getBackColorRowGroup() {
       int retVal = _jcommem_ocx.getBackColorRowGroup();
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

public synchronized void addOnBeforeColumnDrag(BeforeColumnDragHandler OnBeforeColumnDragEvent) {
       onBeforeColumnDrag = (BeforeColumnDragHandler)Delegate.combine(onBeforeColumnDrag, OnBeforeColumnDragEvent);
}

public synchronized void addOnBeforeColUpdate(BeforeColUpdateHandler OnBeforeColUpdateEvent) {
       onBeforeColUpdate = (BeforeColUpdateHandler)Delegate.combine(onBeforeColUpdate, OnBeforeColUpdateEvent);
}

public synchronized void removeOnRowDrag(RowDragHandler OnRowDragEvent) {
       onRowDrag = (RowDragHandler)Delegate.remove(onRowDrag, OnRowDragEvent);
}

/**@property*/
public synchronized int getTabKeyBehavior() {
       return _jcommem_ocx.getTabKeyBehavior();
}

/**@property*/
public synchronized void setTabKeyBehavior(int pVal) {
       _jcommem_ocx.setTabKeyBehavior(pVal);
}

/**@property*/
public synchronized int getRecordsetType() {
       return _jcommem_ocx.getRecordsetType();
}

/**@property*/
public synchronized void setRecordsetType(int pVal) {
       _jcommem_ocx.setRecordsetType(pVal);
}

/**@property*/
public synchronized Color getBackColorGBBox() {
       int retVal = _jcommem_ocx.getBackColorGBBox();
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized void setBackColorGBBox(Color pVal) {
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       _jcommem_ocx.setBackColorGBBox(value);
}

/**@property*/
public synchronized int getView() {
       return _jcommem_ocx.getView();
}

/**@property*/
public synchronized void setView(int pVal) {
       _jcommem_ocx.setView(pVal);
}

public synchronized void MovePrevious() {
       _jcommem_ocx.MovePrevious();
}

/**@property*/
public synchronized Color getForeColorHeader() {
       int retVal = _jcommem_ocx.getForeColorHeader();
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized void setForeColorHeader(Color pVal) {
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       _jcommem_ocx.setForeColorHeader(value);
}

public synchronized void removeOnUnboundAddNew(UnboundAddNewHandler OnUnboundAddNewEvent) {
       onUnboundAddNew = (UnboundAddNewHandler)Delegate.remove(onUnboundAddNew, OnUnboundAddNewEvent);
}

/**@property*/
public synchronized String getConnect() {
       return _jcommem_ocx.getConnect();
}

/**@property*/
public synchronized void setConnect(String pVal) {
       _jcommem_ocx.setConnect(pVal);
}

public synchronized void ExpandSelection() {
       _jcommem_ocx.ExpandSelection();
}

public synchronized int CellLeft(int[] aRow, short[] aCol) {
       return _jcommem_ocx.CellLeft(aRow, aCol);
}

/**@property*/
public synchronized void setCol(short pVal) {
       // Columns are addressed by short here and in getValue and setValue, so indexes above 32767
       // cannot be expressed.
       _jcommem_ocx.setCol(pVal);
}

/**@property*/
public synchronized short getCol() {
       return _jcommem_ocx.getCol();
}

/**@property*/
public synchronized short getLeftCol() {
       return _jcommem_ocx.getLeftCol();
}

/**@property*/
public synchronized void setLeftCol(short pVal) {
       _jcommem_ocx.setLeftCol(pVal);
}

public synchronized void Refresh() {
       _jcommem_ocx.Refresh();
}

public synchronized void removeOnListSelected(ListSelectedHandler OnListSelectedEvent) {
       onListSelected = (ListSelectedHandler)Delegate.remove(onListSelected, OnListSelectedEvent);
}

public synchronized void removeOnPrintingProgress(PrintingProgressHandler OnPrintingProgressEvent) {
       onPrintingProgress = (PrintingProgressHandler)Delegate.remove(onPrintingProgress, OnPrintingProgressEvent);
}

public synchronized void removeOnMouseMove(MouseMoveHandler OnMouseMoveEvent) {
       onMouseMove = (MouseMoveHandler)Delegate.remove(onMouseMove, OnMouseMoveEvent);
}

/**@property*/
public synchronized int getLockType() {
       return _jcommem_ocx.getLockType();
}

/**@property*/
public synchronized void setLockType(int pVal) {
       _jcommem_ocx.setLockType(pVal);
}

public synchronized void addOnUnboundReadData(UnboundReadDataHandler OnUnboundReadDataEvent) {
       onUnboundReadData = (UnboundReadDataHandler)Delegate.combine(onUnboundReadData, OnUnboundReadDataEvent);
}

public synchronized void addOnOLESetData(OLESetDataHandler OnOLESetDataEvent) {
       onOLESetData = (OLESetDataHandler)Delegate.combine(onOLESetData, OnOLESetDataEvent);
}

/**@property*/
public synchronized boolean getCtlEnabled() {
       // Maps to the control's Enabled flag, separate from the host control's own enabled state.
       return _jcommem_ocx.getEnabled();
}

/**@property*/
public synchronized void setCtlEnabled(boolean pVal) {
       _jcommem_ocx.setEnabled(pVal);
}

public synchronized void removeOnAfterGroupChange(com.ms.wfc.core.EventHandler OnAfterGroupChangeEvent) {
       onAfterGroupChange = (com.ms.wfc.core.EventHandler)Delegate.remove(onAfterGroupChange, OnAfterGroupChangeEvent);
}

public synchronized void addOnLeftColChange(com.ms.wfc.core.EventHandler OnLeftColChangeEvent) {
       onLeftColChange = (com.ms.wfc.core.EventHandler)Delegate.combine(onLeftColChange, OnLeftColChangeEvent);
}

public synchronized void removeOnRowColChange(RowColChangeHandler OnRowColChangeEvent) {
       onRowColChange = (RowColChangeHandler)Delegate.remove(onRowColChange, OnRowColChangeEvent);
}

public synchronized void addOnSelectionChange(com.ms.wfc.core.EventHandler OnSelectionChangeEvent) {
       onSelectionChange = (com.ms.wfc.core.EventHandler)Delegate.combine(onSelectionChange, OnSelectionChangeEvent);
}

/**@property*/
public synchronized boolean getScrollToolTips() {
       return _jcommem_ocx.getScrollToolTips();
}

/**@property*/
public synchronized void setScrollToolTips(boolean pVal) {
       _jcommem_ocx.setScrollToolTips(pVal);
}


   /**
    * The wrapped control interface. Every accessor and method forwards to it under this object's
    * lock; the field is never assigned in this class, so calls before it is set fail.
    */
   private _GridEX _jcommem_ocx;

   //Events modeled for this ActiveX
    BeforeColEditHandler            onBeforeColEdit;
    AfterColEditHandler             onAfterColEdit;
    BeforeColUpdateHandler          onBeforeColUpdate;
    ErrorHandler                    onError;
    com.ms.wfc.core.EventHandler    onChange;
    BeforeColMoveHandler            onBeforeColMove;
    BeforeColumnDragHandler         onBeforeColumnDrag;
    com.ms.wfc.core.EventHandler    onAfterGroupChange;
    com.ms.wfc.core.EventHandler    onAfterDelete;
    BeforeDeleteHandler             onBeforeDelete;
    FetchDataHandler                onFetchData;
    UnboundDeleteHandler            onUnboundDelete;
    UnboundAddNewHandler            onUnboundAddNew;
    com.ms.wfc.core.EventHandler    onClick;
    KeyDownHandler                  onKeyDown;
    KeyUpHandler                    onKeyUp;
    MouseDownHandler                onMouseDown;
    MouseMoveHandler                onMouseMove;
    MouseUpHandler                  onMouseUp;
    com.ms.wfc.core.EventHandler    onFirstItemChange;
    com.ms.wfc.core.EventHandler    onLeftColChange;
    RowColChangeHandler             onRowColChange;
    ColResizeHandler                onColResize;
    RowResizeHandler                onRowResize;
    DropListHandler                 onDropList;
    ListSelectedHandler             onListSelected;
    UnboundReadDataHandler          onUnboundReadData;
    RowDragHandler                  onRowDrag;
    InitCustomEditHandler           onInitCustomEdit;
    ShowCustomEditHandler           onShowCustomEdit;
    EndCustomEditHandler            onEndCustomEdit;
    OLEDragDropHandler              onOLEDragDrop;
    OLEGiveFeedbackHandler          onOLEGiveFeedback;
    OLESetDataHandler               onOLESetData;
    PrintingProgressHandler         onPrintingProgress;
    NotInListHandler                onNotInList;
    com.ms.wfc.core.EventHandler    onSelectionChange;

    /**
     * Receives the control's events through the connection made in createSink; the cookie below is
     * the only handle for undoing that connection.
     */
    private GridEXEventMulticaster _jcommem_eventmulticaster2;
    private ConnectionPointCookie _jcommem_cookie2;
    /**
     * Shared by all instances and filled lazily; the check-then-assign in createSink runs under
     * each instance's own lock, not a class lock, so two instances may both look it up, which only
     * repeats the same result.
     */
    private static Class gridClass;

}
