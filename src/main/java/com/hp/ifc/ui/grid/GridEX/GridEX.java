package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._GridEX;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.ui.grid._JSFormatStyles;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Font;

/*
 * Host for the GridEX ActiveX control. Event handlers are combined and removed
 * with Delegate, and the property and method wrappers forward calls to the
 * underlying grid control.
 */
public class GridEX extends AxHost {
    /**
     * Set only by attachInterfaces(); it is null until AxHost calls that method, and every
     * property and method wrapper dereferences it without a check.
     */
    private _GridEX _jcommem_ocx;
    private GridEXEventMulticaster _jcommem_eventmulticaster2;
    /**
     * Cookie slot for the event connection point; none of the code here assigns or reads it.
     */
    private com.ms.com.ConnectionPointCookie _jcommem_cookie2;
    /**
     * Cached class reference for the _GridEX dispatch type; nothing here reads or writes it.
     */
    private static  java.lang.Class class$com$hp$ifc$ui$grid$__GridEX;
  
    /**
     * Delegate.remove returns a new combined delegate without value, so the field has to be
     * reassigned; removing a handler that was never added leaves the field unchanged.
     */
    public synchronized void removeOnOLEDragDrop(OLEDragDropHandler value)
    {
        // The method is synchronized on this host, so it cannot interleave with a matching combine
        // on the same field and lose an update.
        onOLEDragDrop = (OLEDragDropHandler)com.ms.lang.Delegate.remove(onOLEDragDrop, value);
    }

    public synchronized String getRecordSource()
    {
        return _jcommem_ocx.getRecordSource();
    }
    
    public synchronized void setRecordSource(String recordSource)
    {
        _jcommem_ocx.setRecordSource(recordSource);
    }
    
    public synchronized int HitTest(int x,
                                    int y)
    {
        return _jcommem_ocx.HitTest(x,
                                    y);
    }
    
    public synchronized Font getColumnHeaderFont()
    {
        // The grid returns an OLE font dispatch object, and AxHost converts it into a WFC Font, so
        // every call yields a converted Font.
        return getFontFromIFontDisp(_jcommem_ocx.getColumnHeaderFont());
    }
    
    public synchronized void setColumnHeaderFont(Font font)
    {
        // The WFC Font is converted to an OLE font dispatch object before it is passed in; the
        // control never receives the Java object itself.
        _jcommem_ocx.setColumnHeaderFont(getIFontDispFromFont(font));
    }
    
    public synchronized int getColumnHeaderHeight()
    {
        return _jcommem_ocx.getColumnHeaderHeight();
    }
    
    public synchronized void setColumnHeaderHeight(int height)
    {
        _jcommem_ocx.setColumnHeaderHeight(height);
    }
    
    public synchronized int getImageHeight()
    {
        return _jcommem_ocx.getImageHeight();
    }
    
    public synchronized void setImageHeight(int height)
    {
        _jcommem_ocx.setImageHeight(height);
    }
    
    public synchronized boolean getAutomaticArrange()
    {
        return _jcommem_ocx.getAutomaticArrange();
    }
    
    public synchronized void setAutomaticArrange(boolean arrange)
    {
        _jcommem_ocx.setAutomaticArrange(arrange);
    }
    
    public synchronized void AboutBox()
    {
        _jcommem_ocx.AboutBox();
    }
    
    /**
     * row and column are one-element arrays used as by-reference COM parameters, so the control
     * may write values back into them.
     */
    public synchronized int CellHeight(int row[],
                                       short column[])
    {
        return _jcommem_ocx.CellHeight(row,
                                column);
    }
    
    public synchronized void removeOnChange(EventHandler value)
    {
        onChange = (EventHandler)com.ms.lang.Delegate.remove(onChange, value);
    }
    
    public synchronized void addOnBeforeGroupChange(BeforeGroupChangeHandler value)
    {
        // Delegate.combine returns a new delegate that includes value, and the field must be
        // reassigned to keep it; adding the same handler twice means it is called twice.
        onBeforeGroupChange = (BeforeGroupChangeHandler)com.ms.lang.Delegate.combine(onBeforeGroupChange, value);
    }
    
    public synchronized void removeOnFirstItemChange(EventHandler value)
    {
        onFirstItemChange = (EventHandler)com.ms.lang.Delegate.remove(onFirstItemChange, value);
    }
    
    /**
     * A Variant is returned because the control can accept more than one kind of value for this
     * property; callers must check its type before reading it.
     */
    public synchronized com.ms.com.Variant getPreviewColumn()
    {
        return _jcommem_ocx.getPreviewColumn();
    }
    
    public synchronized void setPreviewColumn(com.ms.com.Variant column)
    {
        _jcommem_ocx.setPreviewColumn(column);
    }
    
    /**
     * flag is a one-element by-reference argument; pass an array of at least length 1.
     */
    public synchronized String LayoutString(boolean flag[])
    {
        return _jcommem_ocx.LayoutString(flag);
    }
    
    public synchronized void removeOnBeforeColMove(BeforeColMoveHandler value)
    {
        onBeforeColMove = (BeforeColMoveHandler)com.ms.lang.Delegate.remove(onBeforeColMove, value);
    }
    
    public synchronized Color getForeColorInfoText()
    {
        // OLE_COLOR values from the control are converted to WFC Color by AxHost; the same
        // conversion in reverse is used by the matching setter.
        return getColorFromOleColor(_jcommem_ocx.getForeColorInfoText());
    }
    
    public synchronized void setForeColorInfoText(Color color)
    {
        _jcommem_ocx.setForeColorInfoText(getOleColorFromColor(color));
    }
    
    public synchronized String getCalendarTodayText()
    {
        return _jcommem_ocx.getCalendarTodayText();
    }
    
    public synchronized void setCalendarTodayText(String text)
    {
        _jcommem_ocx.setCalendarTodayText(text);
    }
    
    /**
     * AxHost calls this after it creates the control; synchronized so wrappers called from other
     * threads see the assigned fields.
     */
    protected synchronized void attachInterfaces()
    {
        try {
        // Only the interface cast and the multicaster creation are guarded; if getOcx() fails or
        // does not return a _GridEX, the exception is dropped and _jcommem_ocx stays null, so
        // every wrapper below will throw NullPointerException on first use.
        _jcommem_ocx = (_GridEX)getOcx();
        // The multicaster is created only after the cast has succeeded, so a failed cast also
        // leaves _jcommem_eventmulticaster2 null.
        _jcommem_eventmulticaster2 =new GridEXEventMulticaster(this);
        } catch (Exception e) {
            // Attachment failures are ignored.
        }
    }
    
    public synchronized String getCalendarNoneText()
    {
        return _jcommem_ocx.getCalendarNoneText();
    }
    
    public synchronized void setCalendarNoneText(String text)
    {
        _jcommem_ocx.setCalendarNoneText(text);
    }
    
    public synchronized void addOnAfterColMove(EventHandler value)
    {
        onAfterColMove = (EventHandler)com.ms.lang.Delegate.combine(onAfterColMove, value);
    }
    
    public synchronized boolean getAllowDelete()
    {
        return _jcommem_ocx.getAllowDelete();
    }
    
    public synchronized void setAllowDelete(boolean allow)
    {
        _jcommem_ocx.setAllowDelete(allow);
    }
    
    public synchronized void removeOnAfterDelete(EventHandler value)
    {
        onAfterDelete = (EventHandler)com.ms.lang.Delegate.remove(onAfterDelete, value);
    }
    
    public synchronized void MoveRelative(int offset)
    {
        _jcommem_ocx.MoveRelative(offset);
    }
    
    public synchronized void MoveLast()
    {
        _jcommem_ocx.MoveLast();
    }
    
    public synchronized void SetFocusRecordNavigator()
    {
        _jcommem_ocx.SetFocusRecordNavigator();
    }
    
    public synchronized Color getRowColorOdd()
    {
        return getColorFromOleColor(_jcommem_ocx.getRowColorOdd());
    }
    
    public synchronized void setRowColorOdd(Color color)
    {
        _jcommem_ocx.setRowColorOdd(getOleColorFromColor(color));
    }
    
    public synchronized String getCardCaptionPrefix()
    {
        return _jcommem_ocx.getCardCaptionPrefix();
    }
    
    public synchronized void setCardCaptionPrefix(String prefix)
    {
        _jcommem_ocx.setCardCaptionPrefix(prefix);
    }
    
    public synchronized int getBorderStyle()
    {
        return _jcommem_ocx.getBorderStyle();
    }
    
    public synchronized void setBorderStyle(int style)
    {
        _jcommem_ocx.setBorderStyle(style);
    }
    
    public synchronized int getGroupFooterStyle()
    {
        return _jcommem_ocx.getGroupFooterStyle();
    }
    
    public synchronized void setGroupFooterStyle(int style)
    {
        _jcommem_ocx.setGroupFooterStyle(style);
    }
    
    public synchronized int getGridLines()
    {
        return _jcommem_ocx.getGridLines();
    }
    
    public synchronized void setGridLines(int lines)
    {
        _jcommem_ocx.setGridLines(lines);
    }
    
    public synchronized int getGridLineStyle()
    {
        return _jcommem_ocx.getGridLineStyle();
    }
    
    public synchronized void setGridLineStyle(int style)
    {
        _jcommem_ocx.setGridLineStyle(style);
    }
    
    public synchronized int getPreviewRowIndent()
    {
        return _jcommem_ocx.getPreviewRowIndent();
    }
    
    /**
     * source is passed to the control as a Variant without any check; what it accepts is decided
     * by the control.
     */
    public synchronized void Rebind(com.ms.com.Variant source)
    {
        _jcommem_ocx.Rebind(source);
    }
    
    public synchronized void setPreviewRowIndent(int indent)
    {
        _jcommem_ocx.setPreviewRowIndent(indent);
    }
    
    public synchronized boolean getMultiSelect()
    {
        return _jcommem_ocx.getMultiSelect();
    }
    
    public synchronized void setMultiSelect(boolean multiSelect)
    {
        _jcommem_ocx.setMultiSelect(multiSelect);
    }
    
    /**
     * row and column are by-reference parameters for the control, as in CellHeight, so the
     * caller's arrays may be changed after the call.
     */
    public synchronized int CellTop(int row[],
                                    short column[])
    {
        return _jcommem_ocx.CellTop(row,
                                    column);
    }
    
    public synchronized void removeOnCardResize(CardResizeHandler value)
    {
        onCardResize = (CardResizeHandler)com.ms.lang.Delegate.remove(onCardResize, value);
    }
    
    public synchronized void SaveLayout(String path)
    {
        _jcommem_ocx.SaveLayout(path);
    }
    
    public synchronized Color getBackColorBkg()
    {
        return getColorFromOleColor(_jcommem_ocx.getBackColorBkg());
    }
    
    public synchronized void setBackColorBkg(Color color)
    {
        _jcommem_ocx.setBackColorBkg(getOleColorFromColor(color));
    }
    
    /**
     * Both flags are passed by reference as single-element arrays; the control may update them
     * during the call.
     */
    public synchronized void PrintGrid(boolean firstFlag[],
                                       boolean secondFlag[])
    {
        _jcommem_ocx.PrintGrid(firstFlag,
                               secondFlag);
    }
    
    public synchronized boolean getAllowEdit()
    {
        return _jcommem_ocx.getAllowEdit();
    }
    
    public synchronized void setAllowEdit(boolean allow)
    {
        _jcommem_ocx.setAllowEdit(allow);
    }
    
    public synchronized boolean getAllowCardSizing()
    {
        return _jcommem_ocx.getAllowCardSizing();
    }
    
    public synchronized void setAllowCardSizing(boolean allow)
    {
        _jcommem_ocx.setAllowCardSizing(allow);
    }
    
    public synchronized boolean getFullyLoaded()
    {
        return _jcommem_ocx.getFullyLoaded();
    }
    
    public synchronized boolean getRowExpanded(int row)
    {
        return _jcommem_ocx.getRowExpanded(row);
    }
    
    public synchronized void setRowExpanded(int row,
                                            boolean expanded)
    {
        _jcommem_ocx.setRowExpanded(row,
                                    expanded);
    }
    
    public synchronized void removeOnInitCustomEdit(InitCustomEditHandler value)
    {
        onInitCustomEdit = (InitCustomEditHandler)com.ms.lang.Delegate.remove(onInitCustomEdit, value);
    }
    
    public synchronized void removeOnMouseUp(MouseUpHandler value)
    {
        onMouseUp = (MouseUpHandler)com.ms.lang.Delegate.remove(onMouseUp, value);
    }
    
    public synchronized void addOnBeforePrintPage(BeforePrintPageHandler value)
    {
        onBeforePrintPage = (BeforePrintPageHandler)com.ms.lang.Delegate.combine(onBeforePrintPage, value);
    }
    
    public synchronized void LoadEntireRecordset()
    {
        _jcommem_ocx.LoadEntireRecordset();
    }
    
    public synchronized boolean getActAsDropDown()
    {
        return _jcommem_ocx.getActAsDropDown();
    }
    
    public synchronized void setActAsDropDown(boolean dropDown)
    {
        _jcommem_ocx.setActAsDropDown(dropDown);
    }
    
    public synchronized void removeOnMouseDown(MouseDownHandler value)
    {
        onMouseDown = (MouseDownHandler)com.ms.lang.Delegate.remove(onMouseDown, value);
    }
    
    public synchronized boolean getDataChanged()
    {
        return _jcommem_ocx.getDataChanged();
    }
    
    public synchronized void setDataChanged(boolean changed)
    {
        _jcommem_ocx.setDataChanged(changed);
    }
    
    public GridEX()
    {
        // The string passed to AxHost is the class identifier of the ActiveX control to create; if
        // it is changed, a different COM class is loaded or creation fails.
        super("{C4CA0FBF-F03B-4CA6-95BB-0A8A22D036A6}");
        // Routes the host's About box request to this class's AboutBox method by name, so renaming
        // AboutBox breaks that link without a compile error.
        super.setAboutBoxDelegate(new AboutBoxDelegate (this,"AboutBox"));
    }
    
    public synchronized int getEditMode()
    {
        return _jcommem_ocx.getEditMode();
    }
    
    public synchronized void setEditMode(int mode)
    {
        _jcommem_ocx.setEditMode(mode);
    }

    public synchronized void addOnOLEDragOver(OLEDragOverHandler value)
    {
        onOLEDragOver = (OLEDragOverHandler)com.ms.lang.Delegate.combine(onOLEDragOver, value);
    }
    
    public synchronized _JSFormatStyles getFormatStyles()
    {
        return _jcommem_ocx.getFormatStyles();
    }
    
    public synchronized boolean getColumnAutoResize()
    {
        return _jcommem_ocx.getColumnAutoResize();
    }
    
    public synchronized void setColumnAutoResize(boolean autoResize)
    {
        _jcommem_ocx.setColumnAutoResize(autoResize);
    }
    
    public synchronized void removeOnColResize(ColResizeHandler value)
    {
        onColResize = (ColResizeHandler)com.ms.lang.Delegate.remove(onColResize, value);
    }
    
    public synchronized void removeOnRowResize(RowResizeHandler value)
    {
        onRowResize = (RowResizeHandler)com.ms.lang.Delegate.remove(onRowResize, value);
    }
    
    public synchronized void removeOnColumnHeaderClick(ColumnHeaderClickHandler value)
    {
        onColumnHeaderClick = (ColumnHeaderClickHandler)com.ms.lang.Delegate.remove(onColumnHeaderClick, value);
    }

    public synchronized void addOnGroupByBoxHeaderClick(GroupByBoxHeaderClickHandler value)
    {
        onGroupByBoxHeaderClick = (GroupByBoxHeaderClickHandler)com.ms.lang.Delegate.combine(onGroupByBoxHeaderClick, value);
    }
    
    public synchronized void addOnDblClick(EventHandler value)
    {
        onDblClick = (EventHandler)com.ms.lang.Delegate.combine(onDblClick, value);
    }
    
    public synchronized void addOnCardResize(CardResizeHandler value)
    {
        onCardResize = (CardResizeHandler)com.ms.lang.Delegate.combine(onCardResize, value);
    }
    
    public synchronized void removeOnColButtonClick(ColButtonClickHandler value)
    {
        onColButtonClick = (ColButtonClickHandler)com.ms.lang.Delegate.remove(onColButtonClick, value);
    }
    
    public synchronized boolean getColumnHeaders()
    {
        return _jcommem_ocx.getColumnHeaders();
    }
    
    public synchronized void setColumnHeaders(boolean visible)
    {
        _jcommem_ocx.setColumnHeaders(visible);
    }
    
    public synchronized void addOnBeforePrinting(BeforePrintingHandler value)
    {
        onBeforePrinting = (BeforePrintingHandler)com.ms.lang.Delegate.combine(onBeforePrinting, value);
    }
    
    /**
     * Variant typed for the same reason as the preview column; the setter passes the caller's
     * Variant to the control without conversion.
     */
    public synchronized com.ms.com.Variant getBoundColumnIndex()
    {
        return _jcommem_ocx.getBoundColumnIndex();
    }
    
    public synchronized void setBoundColumnIndex(com.ms.com.Variant index)
    {
        _jcommem_ocx.setBoundColumnIndex(index);
    }
    
    /**
     * flag is passed by reference as in LayoutString; url and option are handed to the control
     * unchanged.
     */
    public synchronized void LoadLayoutFromURL(String url,
                                               boolean flag[],
                                               String option)
    {
        _jcommem_ocx.LoadLayoutFromURL(url,
                                       flag,
                                       option);
    }
    
    public synchronized _JSFmtConditions getFmtConditions()
    {
        return _jcommem_ocx.getFmtConditions();
    }
    
    public synchronized com.ms.com.Variant getReplaceColumnIndex()
    {
        return _jcommem_ocx.getReplaceColumnIndex();
    }
    
    public synchronized void setReplaceColumnIndex(com.ms.com.Variant index)
    {
        _jcommem_ocx.setReplaceColumnIndex(index);
    }
    
    public synchronized void addOnColumnHeaderClick(ColumnHeaderClickHandler value)
    {
        onColumnHeaderClick = (ColumnHeaderClickHandler)com.ms.lang.Delegate.combine(onColumnHeaderClick, value);
    }
    
    /**
     * Handlers must be removed with removeOnCtlClick, which updates onClick; a remove method aimed
     * at any other field would leave them attached.
     */
    public synchronized void removeOnCtlClick(EventHandler value)
    {
        // This removes from onClick, the field that holds the control's Click event. The Ctl
        // prefix applies only to the method name.
        onClick = (EventHandler)com.ms.lang.Delegate.remove(onClick, value);
    }
    
    public synchronized void addOnColButtonClick(ColButtonClickHandler value)
    {
        onColButtonClick = (ColButtonClickHandler)com.ms.lang.Delegate.combine(onColButtonClick, value);
    }
    
    public synchronized void removeOnBeforeUpdate(BeforeUpdateHandler value)
    {
        onBeforeUpdate = (BeforeUpdateHandler)com.ms.lang.Delegate.remove(onBeforeUpdate, value);
    }
    
    public synchronized void removeOnAfterColUpdate(AfterColUpdateHandler value)
    {
        onAfterColUpdate = (AfterColUpdateHandler)com.ms.lang.Delegate.remove(onAfterColUpdate, value);
    }
    
    public synchronized void addOnAfterUpdate(EventHandler value)
    {
        onAfterUpdate = (EventHandler)com.ms.lang.Delegate.combine(onAfterUpdate, value);
    }
    
    public synchronized void removeOnUnboundUpdate(UnboundUpdateHandler value)
    {
        onUnboundUpdate = (UnboundUpdateHandler)com.ms.lang.Delegate.remove(onUnboundUpdate, value);
    }
    
    public synchronized void OLEDrag()
    {
        _jcommem_ocx.OLEDrag();
    }
    
    public synchronized void removeOnBeforeColumnDrag(BeforeColumnDragHandler value)
    {
        onBeforeColumnDrag = (BeforeColumnDragHandler)com.ms.lang.Delegate.remove(onBeforeColumnDrag, value);
    }
    
    public synchronized void addOnBeforeGroupDrag(BeforeGroupDragHandler value)
    {
        onBeforeGroupDrag = (BeforeGroupDragHandler)com.ms.lang.Delegate.combine(onBeforeGroupDrag, value);
    }
    
    public synchronized void addOnOLECompleteDrag(OLECompleteDragHandler value)
    {
        onOLECompleteDrag = (OLECompleteDragHandler)com.ms.lang.Delegate.combine(onOLECompleteDrag, value);
    }
    
    public synchronized void addOnOLEStartDrag(OLEStartDragHandler value)
    {
        onOLEStartDrag = (OLEStartDragHandler)com.ms.lang.Delegate.combine(onOLEStartDrag, value);
    }
    
    public synchronized void removeOnKeyPress(KeyPressHandler value)
    {
        onKeyPress = (KeyPressHandler)com.ms.lang.Delegate.remove(onKeyPress, value);
    }
    
    public synchronized int getSelStart()
    {
        return _jcommem_ocx.getSelStart();
    }
    
    public synchronized void setSelStart(int start)
    {
        _jcommem_ocx.setSelStart(start);
    }
    
    public synchronized void addOnBeforeDeleteEX(BeforeDeleteEXHandler value)
    {
        onBeforeDeleteEX = (BeforeDeleteEXHandler)com.ms.lang.Delegate.combine(onBeforeDeleteEX, value);
    }
    
    public synchronized boolean getContinuousScroll()
    {
        return _jcommem_ocx.getContinuousScroll();
    }
    
    public synchronized void setContinuousScroll(boolean continuous)
    {
        _jcommem_ocx.setContinuousScroll(continuous);
    }
    
    public synchronized void removeOnNotInList(NotInListHandler value)
    {
        onNotInList = (NotInListHandler)com.ms.lang.Delegate.remove(onNotInList, value);
    }
    
    public synchronized void Update()
    {
        _jcommem_ocx.Update();
    }
    
    public synchronized void removeOnBeforeColUpdate(BeforeColUpdateHandler value)
    {
        onBeforeColUpdate = (BeforeColUpdateHandler)com.ms.lang.Delegate.remove(onBeforeColUpdate, value);
    }
    
    public synchronized void addOnBeforeUpdate(BeforeUpdateHandler value)
    {
        onBeforeUpdate = (BeforeUpdateHandler)com.ms.lang.Delegate.combine(onBeforeUpdate, value);
    }
    
    public synchronized void addOnAfterColUpdate(AfterColUpdateHandler value)
    {
        onAfterColUpdate = (AfterColUpdateHandler)com.ms.lang.Delegate.combine(onAfterColUpdate, value);
    }
    
    public synchronized void addOnUnboundUpdate(UnboundUpdateHandler value)
    {
        onUnboundUpdate = (UnboundUpdateHandler)com.ms.lang.Delegate.combine(onUnboundUpdate, value);
    }

    public synchronized int getCursorLocation()
    {
        return _jcommem_ocx.getCursorLocation();
    }
    
    public synchronized void setCursorLocation(int location)
    {
        _jcommem_ocx.setCursorLocation(location);
    }
    
    public synchronized void setAllowAddNew(boolean allow)
    {
        _jcommem_ocx.setAllowAddNew(allow);
    }
    
    public synchronized boolean getAllowAddNew()
    {
        return _jcommem_ocx.getAllowAddNew();
    }

    public synchronized Color getMaskColor()
    {
        return getColorFromOleColor(_jcommem_ocx.getMaskColor());
    }
    
    public synchronized void setMaskColor(Color color)
    {
        _jcommem_ocx.setMaskColor(getOleColorFromColor(color));
    }

    public synchronized void CollapseAll()
    {
        _jcommem_ocx.CollapseAll();
    }
    
    public synchronized _JSColumns getColumns()
    {
        return _jcommem_ocx.getColumns();
    }
    
    public synchronized Color getForeColorRowGroup()
    {
        return getColorFromOleColor(_jcommem_ocx.getForeColorRowGroup());
    }
    
    public synchronized void setForeColorRowGroup(Color color)
    {
        _jcommem_ocx.setForeColorRowGroup(getOleColorFromColor(color));
    }
    
    public synchronized void HoldFields()
    {
        _jcommem_ocx.HoldFields();
    }
    
    public synchronized void ClearFields()
    {
        _jcommem_ocx.ClearFields();
    }

    public synchronized void addOnKeyPress(KeyPressHandler value)
    {
        onKeyPress = (KeyPressHandler)com.ms.lang.Delegate.combine(onKeyPress, value);
    }

    /**
     * One delegate field per control event. Each starts null, which means no listener, and it only
     * changes through the matching synchronized add and remove methods.
     */
    BeforeColEditHandler onBeforeColEdit;   AfterColEditHandler onAfterColEdit;   BeforeColUpdateHandler onBeforeColUpdate;   ErrorHandler onError;   BeforeUpdateHandler onBeforeUpdate;   AfterColUpdateHandler onAfterColUpdate;   EventHandler onAfterUpdate;   EventHandler onChange;   ColumnHeaderClickHandler onColumnHeaderClick;   GroupByBoxHeaderClickHandler onGroupByBoxHeaderClick;   BeforeColMoveHandler onBeforeColMove;   EventHandler onAfterColMove;   BeforeColumnDragHandler onBeforeColumnDrag;   BeforeGroupDragHandler onBeforeGroupDrag;   EventHandler onAfterGroupChange;   BeforeGroupChangeHandler onBeforeGroupChange;   EventHandler onAfterDelete;   BeforeDeleteHandler onBeforeDelete;   FetchDataHandler onFetchData;   FetchIconHandler onFetchIcon;   UnboundDeleteHandler onUnboundDelete;   UnboundAddNewHandler onUnboundAddNew;   UnboundUpdateHandler onUnboundUpdate;   EventHandler onClick;   EventHandler onDblClick;   KeyDownHandler onKeyDown;   KeyUpHandler onKeyUp;   MouseDownHandler onMouseDown;   MouseMoveHandler onMouseMove;   MouseUpHandler onMouseUp;   KeyPressHandler onKeyPress;   EventHandler onFirstItemChange;   EventHandler onLeftColChange;   RowColChangeHandler onRowColChange;   ColResizeHandler onColResize;   RowResizeHandler onRowResize;   CardResizeHandler onCardResize;   DropListHandler onDropList;   ListSelectedHandler onListSelected;   UnboundReadDataHandler onUnboundReadData;   RowDragHandler onRowDrag;   InitCustomEditHandler onInitCustomEdit;   ShowCustomEditHandler onShowCustomEdit;   EndCustomEditHandler onEndCustomEdit;   OLECompleteDragHandler onOLECompleteDrag;   OLEDragDropHandler onOLEDragDrop;   OLEDragOverHandler onOLEDragOver;   OLEGiveFeedbackHandler onOLEGiveFeedback;   OLESetDataHandler onOLESetData;   OLEStartDragHandler onOLEStartDrag;   BeforeDeleteEXHandler onBeforeDeleteEX;   ColButtonClickHandler onColButtonClick;   RowFormatHandler onRowFormat;   BeforePrintingHandler onBeforePrinting;   BeforePrintPageHandler onBeforePrintPage;   PrintingProgressHandler onPrintingProgress;   NotInListHandler onNotInList;   EventHandler onSelectionChange;
}
