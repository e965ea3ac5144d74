/*
 * Hosts a COM grid control inside a WFC AxHost and exposes its properties, methods and events to
 * Java callers. The constructor gives AxHost the control's class identifier and an about-box
 * delegate. attachInterfaces then casts the hosted object to _GridEX and builds the event
 * multicaster, and createSink connects that multicaster to the control through a connection point;
 * detachSink undoes the connection. Every instance method is synchronized on the host, and nearly
 * all of them forward straight to _jcommem_ocx, converting colors and fonts between WFC and OLE
 * forms. The add/remove pairs keep handler chains in package-private fields. The nested ClassInfo
 * publishes static property and event descriptors, which are built once when that class
 * initializes.
 */
package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._GridEX;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.grid._JSFmtConditions;
import com.hp.ifc.ui.grid._JSFormatStyles;
import com.hp.ifc.ui.grid._JSGridImages;
import com.hp.ifc.ui.grid._JSGroup;
import com.hp.ifc.ui.grid._JSGroups;
import com.hp.ifc.ui.grid._JSPrinterProperties;
import com.hp.ifc.ui.grid._JSRowData;
import com.hp.ifc.ui.grid._JSSelectedItems;
import com.hp.ifc.ui.grid._JSSortKeys;
import com.ms.com.ConnectionPointCookie;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.core.DescriptionAttribute;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.EventInfo;
import com.ms.wfc.core.HelpAttribute;
import com.ms.wfc.core.MemberAttribute;
import com.ms.wfc.core.PersistableAttribute;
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
     * Typed reference to the hosted control, assigned only in attachInterfaces. Every wrapper
     * below except getGroupByBoxVisible calls through it without a null check, so attachInterfaces
     * must have stored it before any property or method is used.
     */
    private _GridEX _jcommem_ocx;
    /**
     * Event multicaster created in attachInterfaces with this host as its argument; createSink
     * passes it to the connection point as the object that receives the control's events.
     */
    private GridEXEventMulticaster _jcommem_eventmulticaster2;
    /**
     * Connection held between createSink and detachSink; detachSink disconnects it and sets it
     * back to null, so a non-null value means this host still holds a connection.
     */
    private com.ms.com.ConnectionPointCookie _jcommem_cookie2;
    /**
     * Static cache of the event interface class handed to ConnectionPointCookie; it is resolved by
     * name on the first createSink and then shared by every GridEX instance.
     */
    private static Class gridClass;
    private static  java.lang.Class class$com$hp$ifc$ui$grid$__GridEX;
  
    /**
     * Stores in onOLEDragDrop the chain that Delegate.remove returns for the current chain minus
     * value; addOnOLEDragDrop further down builds the chain.
     */
    public synchronized void removeOnOLEDragDrop(OLEDragDropHandler value)
    {
        onOLEDragDrop = (OLEDragDropHandler)com.ms.lang.Delegate.remove(onOLEDragDrop, value);
    }

    /**
     * Reads the record source string from the control on each call; this host keeps no copy, so
     * the result tracks whatever the control currently holds.
     */
    public synchronized String getRecordSource()
    {
        return _jcommem_ocx.getRecordSource();
    }
    
    /**
     * Passes the string to the control unchanged; no check is made here, so an empty or null
     * string reaches the control as given.
     */
    public synchronized void setRecordSource(String recordSource)
    {
        _jcommem_ocx.setRecordSource(recordSource);
    }
    
    /**
     * Hands both coordinates to the control without scaling and returns the control's integer
     * result as is; the meaning of that code is defined by the control.
     */
    public synchronized int HitTest(int x,
                                    int y)
    {
        return _jcommem_ocx.HitTest(x,
                                    y);
    }
    
    /**
     * The control returns the header font in its OLE font form; AxHost.getFontFromIFontDisp turns
     * that into a WFC Font for the caller.
     */
    public synchronized Font getColumnHeaderFont()
    {
        return getFontFromIFontDisp(_jcommem_ocx.getColumnHeaderFont());
    }
    
    /**
     * Converts the WFC Font to the OLE font form with AxHost.getIFontDispFromFont before handing
     * it to the control, the reverse of the getter above.
     */
    public synchronized void setColumnHeaderFont(Font font)
    {
        _jcommem_ocx.setColumnHeaderFont(getIFontDispFromFont(font));
    }
    
    /**
     * Returns the header row height straight from the control; ColumnHeaderHeightPropertyInfo in
     * ClassInfo describes it as an int property.
     */
    public synchronized int getColumnHeaderHeight()
    {
        return _jcommem_ocx.getColumnHeaderHeight();
    }
    
    /**
     * Forwards the height unchanged; the range and units are whatever the control accepts, since
     * nothing is checked here.
     */
    public synchronized void setColumnHeaderHeight(int height)
    {
        _jcommem_ocx.setColumnHeaderHeight(height);
    }
    
    /**
     * Reads the image height from the control; it pairs with getImageWidth further down and with
     * ImageHeightPropertyInfo.
     */
    public synchronized int getImageHeight()
    {
        return _jcommem_ocx.getImageHeight();
    }
    
    /**
     * Sends the new image height to the control as given.
     */
    public synchronized void setImageHeight(int height)
    {
        _jcommem_ocx.setImageHeight(height);
    }
    
    /**
     * Returns the control's automatic-arrange flag; AutomaticArrangePropertyInfo in ClassInfo
     * describes it.
     */
    public synchronized boolean getAutomaticArrange()
    {
        return _jcommem_ocx.getAutomaticArrange();
    }
    
    /**
     * Forwards the flag to the control without change.
     */
    public synchronized void setAutomaticArrange(boolean arrange)
    {
        _jcommem_ocx.setAutomaticArrange(arrange);
    }
    
    /**
     * Target of the AboutBoxDelegate built in the constructor, which names this method by the
     * string "AboutBox"; renaming it would break that delegate's lookup.
     */
    public synchronized void AboutBox()
    {
        _jcommem_ocx.AboutBox();
    }
    
    /**
     * Both arrays are handed to the control as they are; this wrapper neither checks their lengths
     * nor reads their elements, and it returns the control's int result.
     */
    public synchronized int CellHeight(int row[],
                                       short column[])
    {
        return _jcommem_ocx.CellHeight(row,
                                column);
    }
    
    /**
     * Removes value from the onChange chain and stores the resulting chain back in the field; the
     * add counterpart is addOnChange.
     */
    public synchronized void removeOnChange(EventHandler value)
    {
        onChange = (EventHandler)com.ms.lang.Delegate.remove(onChange, value);
    }
    
    /**
     * Combines value into the onBeforeGroupChange chain; the field keeps the combined delegate
     * until removeOnBeforeGroupChange takes it out again.
     */
    public synchronized void addOnBeforeGroupChange(BeforeGroupChangeHandler value)
    {
        onBeforeGroupChange = (BeforeGroupChangeHandler)com.ms.lang.Delegate.combine(onBeforeGroupChange, value);
    }
    
    /**
     * Takes value out of the onFirstItemChange chain, the inverse of addOnFirstItemChange.
     */
    public synchronized void removeOnFirstItemChange(EventHandler value)
    {
        onFirstItemChange = (EventHandler)com.ms.lang.Delegate.remove(onFirstItemChange, value);
    }
    
    /**
     * Returns the preview column as the Variant the control supplies, so it may hold whatever kind
     * of value the control stores there.
     */
    public synchronized com.ms.com.Variant getPreviewColumn()
    {
        return _jcommem_ocx.getPreviewColumn();
    }
    
    /**
     * Passes the Variant through unchanged; no conversion or type check is done in Java.
     */
    public synchronized void setPreviewColumn(com.ms.com.Variant column)
    {
        _jcommem_ocx.setPreviewColumn(column);
    }
    
    /**
     * Forwards the boolean array to the control and returns the layout string it produces; the
     * array is passed by reference as given.
     */
    public synchronized String LayoutString(boolean flag[])
    {
        return _jcommem_ocx.LayoutString(flag);
    }
    
    /**
     * Removes value from onBeforeColMove; pairs with addOnBeforeColMove.
     */
    public synchronized void removeOnBeforeColMove(BeforeColMoveHandler value)
    {
        onBeforeColMove = (BeforeColMoveHandler)com.ms.lang.Delegate.remove(onBeforeColMove, value);
    }
    
    /**
     * The control keeps colors as OLE color integers; AxHost.getColorFromOleColor maps the stored
     * integer to a WFC Color.
     */
    public synchronized Color getForeColorInfoText()
    {
        return getColorFromOleColor(_jcommem_ocx.getForeColorInfoText());
    }
    
    /**
     * Maps the WFC Color to its OLE integer with getOleColorFromColor before storing it, so
     * getForeColorInfoText reads back the same color.
     */
    public synchronized void setForeColorInfoText(Color color)
    {
        _jcommem_ocx.setForeColorInfoText(getOleColorFromColor(color));
    }
    
    /**
     * Reads the calendar drop-down's "today" caption from the control.
     */
    public synchronized String getCalendarTodayText()
    {
        return _jcommem_ocx.getCalendarTodayText();
    }
    
    /**
     * Sends the caption string to the control as given.
     */
    public synchronized void setCalendarTodayText(String text)
    {
        _jcommem_ocx.setCalendarTodayText(text);
    }
    
    /**
     * Fetches the hosted object and builds the multicaster; createSink later needs both fields, so
     * it can only connect after this has run successfully.
     */
    protected synchronized void attachInterfaces()
    {
        try {
        // If getOcx fails or the object does not implement _GridEX, the exception lands in the
        // catch below and _jcommem_ocx keeps its previous value.
        _jcommem_ocx = (_GridEX)getOcx();
        // Runs only if the cast above succeeded, because any exception skips the rest of the try
        // block; the multicaster then receives this host.
        _jcommem_eventmulticaster2 =new GridEXEventMulticaster(this);
        } catch (Exception e) {
            // Attachment failures are ignored.
        }
    }
    
    /**
     * Reads the calendar drop-down's "none" caption from the control.
     */
    public synchronized String getCalendarNoneText()
    {
        return _jcommem_ocx.getCalendarNoneText();
    }
    
    /**
     * Stores the caption in the control unchanged.
     */
    public synchronized void setCalendarNoneText(String text)
    {
        _jcommem_ocx.setCalendarNoneText(text);
    }
    
    /**
     * Adds value to onAfterColMove, a plain EventHandler chain; removeOnAfterColMove removes it.
     */
    public synchronized void addOnAfterColMove(EventHandler value)
    {
        onAfterColMove = (EventHandler)com.ms.lang.Delegate.combine(onAfterColMove, value);
    }
    
    /**
     * Returns whether the control lets the user delete records; AllowDeletePropertyInfo is set in
     * the ClassInfo static block.
     */
    public synchronized boolean getAllowDelete()
    {
        return _jcommem_ocx.getAllowDelete();
    }
    
    /**
     * Forwards the flag to the control.
     */
    public synchronized void setAllowDelete(boolean allow)
    {
        _jcommem_ocx.setAllowDelete(allow);
    }
    
    /**
     * Removes value from the onAfterDelete chain; addOnAfterDelete adds it.
     */
    public synchronized void removeOnAfterDelete(EventHandler value)
    {
        onAfterDelete = (EventHandler)com.ms.lang.Delegate.remove(onAfterDelete, value);
    }
    
    /**
     * Passes the offset unchanged, so its sign and size are interpreted by the control rather than
     * checked here.
     */
    public synchronized void MoveRelative(int offset)
    {
        _jcommem_ocx.MoveRelative(offset);
    }
    
    /**
     * Asks the control to move to its last record; the wrapper returns nothing and ignores
     * position state.
     */
    public synchronized void MoveLast()
    {
        _jcommem_ocx.MoveLast();
    }
    
    /**
     * Forwards a focus request for the record navigator to the control.
     */
    public synchronized void SetFocusRecordNavigator()
    {
        _jcommem_ocx.SetFocusRecordNavigator();
    }
    
    /**
     * Converts the stored OLE color of odd rows to a WFC Color; getRowColorEven further down does
     * the same for even rows.
     */
    public synchronized Color getRowColorOdd()
    {
        return getColorFromOleColor(_jcommem_ocx.getRowColorOdd());
    }
    
    /**
     * Converts the WFC Color to an OLE color integer before the control stores it.
     */
    public synchronized void setRowColorOdd(Color color)
    {
        _jcommem_ocx.setRowColorOdd(getOleColorFromColor(color));
    }
    
    /**
     * Reads the text the control places before each card caption.
     */
    public synchronized String getCardCaptionPrefix()
    {
        return _jcommem_ocx.getCardCaptionPrefix();
    }
    
    /**
     * Sends the prefix string to the control unchanged.
     */
    public synchronized void setCardCaptionPrefix(String prefix)
    {
        _jcommem_ocx.setCardCaptionPrefix(prefix);
    }
    
    /**
     * Returns the border style as a plain int; BorderStylePropertyInfo names a constants class as
     * the property's type.
     */
    public synchronized int getBorderStyle()
    {
        return _jcommem_ocx.getBorderStyle();
    }
    
    /**
     * Forwards the int style value without range checking.
     */
    public synchronized void setBorderStyle(int style)
    {
        _jcommem_ocx.setBorderStyle(style);
    }
    
    /**
     * Reads the group footer style integer from the control.
     */
    public synchronized int getGroupFooterStyle()
    {
        return _jcommem_ocx.getGroupFooterStyle();
    }
    
    /**
     * Passes the footer style integer through.
     */
    public synchronized void setGroupFooterStyle(int style)
    {
        _jcommem_ocx.setGroupFooterStyle(style);
    }
    
    /**
     * Returns the grid-lines setting integer held by the control.
     */
    public synchronized int getGridLines()
    {
        return _jcommem_ocx.getGridLines();
    }
    
    /**
     * Forwards the grid-lines value.
     */
    public synchronized void setGridLines(int lines)
    {
        _jcommem_ocx.setGridLines(lines);
    }
    
    /**
     * Reads the grid-line style integer; GridLineStylePropertyInfo describes it.
     */
    public synchronized int getGridLineStyle()
    {
        return _jcommem_ocx.getGridLineStyle();
    }
    
    /**
     * Passes the style integer to the control unchanged.
     */
    public synchronized void setGridLineStyle(int style)
    {
        _jcommem_ocx.setGridLineStyle(style);
    }
    
    /**
     * Returns the preview row indent from the control; the setter sits just below Rebind.
     */
    public synchronized int getPreviewRowIndent()
    {
        return _jcommem_ocx.getPreviewRowIndent();
    }
    
    /**
     * Hands the Variant source to the control to rebind; the wrapper does not inspect what kind of
     * value the Variant carries.
     */
    public synchronized void Rebind(com.ms.com.Variant source)
    {
        _jcommem_ocx.Rebind(source);
    }
    
    /**
     * Setter for the preview row indent read by getPreviewRowIndent above.
     */
    public synchronized void setPreviewRowIndent(int indent)
    {
        _jcommem_ocx.setPreviewRowIndent(indent);
    }
    
    /**
     * Returns whether the control allows several selections at once.
     */
    public synchronized boolean getMultiSelect()
    {
        return _jcommem_ocx.getMultiSelect();
    }
    
    /**
     * Forwards the multi-select flag to the control.
     */
    public synchronized void setMultiSelect(boolean multiSelect)
    {
        _jcommem_ocx.setMultiSelect(multiSelect);
    }
    
    /**
     * Like CellHeight, passes both arrays by reference without checks and returns the control's
     * int result.
     */
    public synchronized int CellTop(int row[],
                                    short column[])
    {
        return _jcommem_ocx.CellTop(row,
                                    column);
    }
    
    /**
     * Removes value from the onCardResize chain; addOnCardResize adds it.
     */
    public synchronized void removeOnCardResize(CardResizeHandler value)
    {
        onCardResize = (CardResizeHandler)com.ms.lang.Delegate.remove(onCardResize, value);
    }
    
    /**
     * Passes the path string to the control unchanged; no file access happens in Java.
     */
    public synchronized void SaveLayout(String path)
    {
        _jcommem_ocx.SaveLayout(path);
    }
    
    /**
     * Converts the background color of the area outside rows or cards from its OLE integer to a
     * WFC Color.
     */
    public synchronized Color getBackColorBkg()
    {
        return getColorFromOleColor(_jcommem_ocx.getBackColorBkg());
    }
    
    /**
     * Converts the WFC Color to its OLE integer before storing it.
     */
    public synchronized void setBackColorBkg(Color color)
    {
        _jcommem_ocx.setBackColorBkg(getOleColorFromColor(color));
    }
    
    /**
     * Forwards both boolean arrays in their given order; the wrapper does not read or set their
     * elements.
     */
    public synchronized void PrintGrid(boolean firstFlag[],
                                       boolean secondFlag[])
    {
        _jcommem_ocx.PrintGrid(firstFlag,
                               secondFlag);
    }
    
    /**
     * Returns whether editing is allowed; AllowEditPropertyInfo is set in the static block.
     */
    public synchronized boolean getAllowEdit()
    {
        return _jcommem_ocx.getAllowEdit();
    }
    
    /**
     * Forwards the edit flag.
     */
    public synchronized void setAllowEdit(boolean allow)
    {
        _jcommem_ocx.setAllowEdit(allow);
    }
    
    /**
     * Returns whether the user may resize cards.
     */
    public synchronized boolean getAllowCardSizing()
    {
        return _jcommem_ocx.getAllowCardSizing();
    }
    
    /**
     * Forwards the card-sizing flag.
     */
    public synchronized void setAllowCardSizing(boolean allow)
    {
        _jcommem_ocx.setAllowCardSizing(allow);
    }
    
    /**
     * Read-only from Java: this class defines no setter for the fully loaded state, so only the
     * control changes it.
     */
    public synchronized boolean getFullyLoaded()
    {
        return _jcommem_ocx.getFullyLoaded();
    }
    
    /**
     * Takes a row index and returns that row's expanded state from the control.
     */
    public synchronized boolean getRowExpanded(int row)
    {
        return _jcommem_ocx.getRowExpanded(row);
    }
    
    /**
     * Forwards both the row index and the new state; invalid indexes are handled, if at all, by
     * the control.
     */
    public synchronized void setRowExpanded(int row,
                                            boolean expanded)
    {
        _jcommem_ocx.setRowExpanded(row,
                                    expanded);
    }
    
    /**
     * Removes value from onInitCustomEdit; addOnInitCustomEdit adds it.
     */
    public synchronized void removeOnInitCustomEdit(InitCustomEditHandler value)
    {
        onInitCustomEdit = (InitCustomEditHandler)com.ms.lang.Delegate.remove(onInitCustomEdit, value);
    }
    
    /**
     * Removes value from the onMouseUp chain.
     */
    public synchronized void removeOnMouseUp(MouseUpHandler value)
    {
        onMouseUp = (MouseUpHandler)com.ms.lang.Delegate.remove(onMouseUp, value);
    }
    
    /**
     * Adds value to onBeforePrintPage; removeOnBeforePrintPage removes it.
     */
    public synchronized void addOnBeforePrintPage(BeforePrintPageHandler value)
    {
        onBeforePrintPage = (BeforePrintPageHandler)com.ms.lang.Delegate.combine(onBeforePrintPage, value);
    }
    
    /**
     * Asks the control to load all records; it returns nothing, and getFullyLoaded reports the
     * control's state.
     */
    public synchronized void LoadEntireRecordset()
    {
        _jcommem_ocx.LoadEntireRecordset();
    }
    
    /**
     * Returns whether the control is set to act as a drop-down.
     */
    public synchronized boolean getActAsDropDown()
    {
        return _jcommem_ocx.getActAsDropDown();
    }
    
    /**
     * Forwards the drop-down flag to the control.
     */
    public synchronized void setActAsDropDown(boolean dropDown)
    {
        _jcommem_ocx.setActAsDropDown(dropDown);
    }
    
    /**
     * Removes value from onMouseDown; addOnMouseDown adds it.
     */
    public synchronized void removeOnMouseDown(MouseDownHandler value)
    {
        onMouseDown = (MouseDownHandler)com.ms.lang.Delegate.remove(onMouseDown, value);
    }
    
    /**
     * Returns the control's data-changed flag.
     */
    public synchronized boolean getDataChanged()
    {
        return _jcommem_ocx.getDataChanged();
    }
    
    /**
     * Passes the flag through, so Java code can set or clear it directly.
     */
    public synchronized void setDataChanged(boolean changed)
    {
        _jcommem_ocx.setDataChanged(changed);
    }
    
    /**
     * The one constructor; it sets up the host only, while the control reference and multicaster
     * arrive later through attachInterfaces.
     */
    public GridEX()
    {
        // Gives AxHost the class identifier string of the control it is to host.
        super("{C4CA0FBF-F03B-4CA6-95BB-0A8A22D036A6}");
        // Registers an about-box delegate bound by name to this instance's AboutBox method, which
        // forwards to the control.
        super.setAboutBoxDelegate(new AboutBoxDelegate (this,"AboutBox"));
    }
    
    /**
     * Returns the edit mode integer; EditModePropertyInfo names a constants class as its type.
     */
    public synchronized int getEditMode()
    {
        return _jcommem_ocx.getEditMode();
    }
    
    /**
     * Forwards the edit mode integer without checks.
     */
    public synchronized void setEditMode(int mode)
    {
        _jcommem_ocx.setEditMode(mode);
    }

    /**
     * Adds value to onOLEDragOver; removeOnOLEDragOver removes it.
     */
    public synchronized void addOnOLEDragOver(OLEDragOverHandler value)
    {
        onOLEDragOver = (OLEDragOverHandler)com.ms.lang.Delegate.combine(onOLEDragOver, value);
    }
    
    /**
     * Returns whatever format-styles object the control gives back, without wrapping it here.
     */
    public synchronized _JSFormatStyles getFormatStyles()
    {
        return _jcommem_ocx.getFormatStyles();
    }
    
    /**
     * Returns the column auto-resize flag from the control.
     */
    public synchronized boolean getColumnAutoResize()
    {
        return _jcommem_ocx.getColumnAutoResize();
    }
    
    /**
     * Forwards the auto-resize flag.
     */
    public synchronized void setColumnAutoResize(boolean autoResize)
    {
        _jcommem_ocx.setColumnAutoResize(autoResize);
    }
    
    /**
     * Removes value from the onColResize chain.
     */
    public synchronized void removeOnColResize(ColResizeHandler value)
    {
        onColResize = (ColResizeHandler)com.ms.lang.Delegate.remove(onColResize, value);
    }
    
    /**
     * Removes value from the onRowResize chain.
     */
    public synchronized void removeOnRowResize(RowResizeHandler value)
    {
        onRowResize = (RowResizeHandler)com.ms.lang.Delegate.remove(onRowResize, value);
    }
    
    /**
     * Removes value from onColumnHeaderClick; the add counterpart is addOnColumnHeaderClick.
     */
    public synchronized void removeOnColumnHeaderClick(ColumnHeaderClickHandler value)
    {
        onColumnHeaderClick = (ColumnHeaderClickHandler)com.ms.lang.Delegate.remove(onColumnHeaderClick, value);
    }

    /**
     * Adds value to onGroupByBoxHeaderClick; removeOnGroupByBoxHeaderClick is the inverse.
     */
    public synchronized void addOnGroupByBoxHeaderClick(GroupByBoxHeaderClickHandler value)
    {
        onGroupByBoxHeaderClick = (GroupByBoxHeaderClickHandler)com.ms.lang.Delegate.combine(onGroupByBoxHeaderClick, value);
    }
    
    /**
     * Adds value to onDblClick, a plain EventHandler chain.
     */
    public synchronized void addOnDblClick(EventHandler value)
    {
        onDblClick = (EventHandler)com.ms.lang.Delegate.combine(onDblClick, value);
    }
    
    /**
     * Adds value to onCardResize.
     */
    public synchronized void addOnCardResize(CardResizeHandler value)
    {
        onCardResize = (CardResizeHandler)com.ms.lang.Delegate.combine(onCardResize, value);
    }
    
    /**
     * Removes value from onColButtonClick.
     */
    public synchronized void removeOnColButtonClick(ColButtonClickHandler value)
    {
        onColButtonClick = (ColButtonClickHandler)com.ms.lang.Delegate.remove(onColButtonClick, value);
    }
    
    /**
     * Returns whether column headers are shown.
     */
    public synchronized boolean getColumnHeaders()
    {
        return _jcommem_ocx.getColumnHeaders();
    }
    
    /**
     * Forwards the header visibility flag.
     */
    public synchronized void setColumnHeaders(boolean visible)
    {
        _jcommem_ocx.setColumnHeaders(visible);
    }
    
    /**
     * Adds value to onBeforePrinting; removeOnBeforePrinting removes it.
     */
    public synchronized void addOnBeforePrinting(BeforePrintingHandler value)
    {
        onBeforePrinting = (BeforePrintingHandler)com.ms.lang.Delegate.combine(onBeforePrinting, value);
    }
    
    /**
     * Returns the bound column index as the Variant the control supplies.
     */
    public synchronized com.ms.com.Variant getBoundColumnIndex()
    {
        return _jcommem_ocx.getBoundColumnIndex();
    }
    
    /**
     * Passes the Variant index to the control unchanged.
     */
    public synchronized void setBoundColumnIndex(com.ms.com.Variant index)
    {
        _jcommem_ocx.setBoundColumnIndex(index);
    }
    
    /**
     * Forwards the URL, the flag array and the option string in that order; the download or parse
     * is done by the control, not here.
     */
    public synchronized void LoadLayoutFromURL(String url,
                                               boolean flag[],
                                               String option)
    {
        _jcommem_ocx.LoadLayoutFromURL(url,
                                       flag,
                                       option);
    }
    
    /**
     * Returns the control's format-conditions object as received.
     */
    public synchronized _JSFmtConditions getFmtConditions()
    {
        return _jcommem_ocx.getFmtConditions();
    }
    
    /**
     * Returns the replace column index Variant.
     */
    public synchronized com.ms.com.Variant getReplaceColumnIndex()
    {
        return _jcommem_ocx.getReplaceColumnIndex();
    }
    
    /**
     * Passes the Variant through.
     */
    public synchronized void setReplaceColumnIndex(com.ms.com.Variant index)
    {
        _jcommem_ocx.setReplaceColumnIndex(index);
    }
    
    /**
     * Adds value to onColumnHeaderClick.
     */
    public synchronized void addOnColumnHeaderClick(ColumnHeaderClickHandler value)
    {
        onColumnHeaderClick = (ColumnHeaderClickHandler)com.ms.lang.Delegate.combine(onColumnHeaderClick, value);
    }
    
    /**
     * Although named for ctlClick, this edits the onClick field; addOnCtlClick adds to the same
     * field, and ctlClickEventInfo names the event "ctlClick".
     */
    public synchronized void removeOnCtlClick(EventHandler value)
    {
        onClick = (EventHandler)com.ms.lang.Delegate.remove(onClick, value);
    }
    
    /**
     * Adds value to onColButtonClick.
     */
    public synchronized void addOnColButtonClick(ColButtonClickHandler value)
    {
        onColButtonClick = (ColButtonClickHandler)com.ms.lang.Delegate.combine(onColButtonClick, value);
    }
    
    /**
     * Removes value from onBeforeUpdate.
     */
    public synchronized void removeOnBeforeUpdate(BeforeUpdateHandler value)
    {
        onBeforeUpdate = (BeforeUpdateHandler)com.ms.lang.Delegate.remove(onBeforeUpdate, value);
    }
    
    /**
     * Removes value from onAfterColUpdate.
     */
    public synchronized void removeOnAfterColUpdate(AfterColUpdateHandler value)
    {
        onAfterColUpdate = (AfterColUpdateHandler)com.ms.lang.Delegate.remove(onAfterColUpdate, value);
    }
    
    /**
     * Adds value to onAfterUpdate.
     */
    public synchronized void addOnAfterUpdate(EventHandler value)
    {
        onAfterUpdate = (EventHandler)com.ms.lang.Delegate.combine(onAfterUpdate, value);
    }
    
    /**
     * Removes value from onUnboundUpdate.
     */
    public synchronized void removeOnUnboundUpdate(UnboundUpdateHandler value)
    {
        onUnboundUpdate = (UnboundUpdateHandler)com.ms.lang.Delegate.remove(onUnboundUpdate, value);
    }
    
    /**
     * Asks the control to start an OLE drag; the OLE drag handler fields hold the delegates that
     * go with it.
     */
    public synchronized void OLEDrag()
    {
        _jcommem_ocx.OLEDrag();
    }
    
    /**
     * Removes value from onBeforeColumnDrag.
     */
    public synchronized void removeOnBeforeColumnDrag(BeforeColumnDragHandler value)
    {
        onBeforeColumnDrag = (BeforeColumnDragHandler)com.ms.lang.Delegate.remove(onBeforeColumnDrag, value);
    }
    
    /**
     * Adds value to onBeforeGroupDrag.
     */
    public synchronized void addOnBeforeGroupDrag(BeforeGroupDragHandler value)
    {
        onBeforeGroupDrag = (BeforeGroupDragHandler)com.ms.lang.Delegate.combine(onBeforeGroupDrag, value);
    }
    
    /**
     * Adds value to onOLECompleteDrag.
     */
    public synchronized void addOnOLECompleteDrag(OLECompleteDragHandler value)
    {
        onOLECompleteDrag = (OLECompleteDragHandler)com.ms.lang.Delegate.combine(onOLECompleteDrag, value);
    }
    
    /**
     * Adds value to onOLEStartDrag.
     */
    public synchronized void addOnOLEStartDrag(OLEStartDragHandler value)
    {
        onOLEStartDrag = (OLEStartDragHandler)com.ms.lang.Delegate.combine(onOLEStartDrag, value);
    }
    
    /**
     * Removes value from onKeyPress.
     */
    public synchronized void removeOnKeyPress(KeyPressHandler value)
    {
        onKeyPress = (KeyPressHandler)com.ms.lang.Delegate.remove(onKeyPress, value);
    }
    
    /**
     * Returns the selection start in the cell editor, as held by the control.
     */
    public synchronized int getSelStart()
    {
        return _jcommem_ocx.getSelStart();
    }
    
    /**
     * Forwards the start position; no bounds check is done in Java.
     */
    public synchronized void setSelStart(int start)
    {
        _jcommem_ocx.setSelStart(start);
    }
    
    /**
     * Adds value to onBeforeDeleteEX; removeOnBeforeDeleteEX removes it.
     */
    public synchronized void addOnBeforeDeleteEX(BeforeDeleteEXHandler value)
    {
        onBeforeDeleteEX = (BeforeDeleteEXHandler)com.ms.lang.Delegate.combine(onBeforeDeleteEX, value);
    }
    
    /**
     * Returns the continuous-scroll flag.
     */
    public synchronized boolean getContinuousScroll()
    {
        return _jcommem_ocx.getContinuousScroll();
    }
    
    /**
     * Forwards the continuous-scroll flag.
     */
    public synchronized void setContinuousScroll(boolean continuous)
    {
        _jcommem_ocx.setContinuousScroll(continuous);
    }
    
    /**
     * Removes value from onNotInList.
     */
    public synchronized void removeOnNotInList(NotInListHandler value)
    {
        onNotInList = (NotInListHandler)com.ms.lang.Delegate.remove(onNotInList, value);
    }
    
    /**
     * Asks the control to commit its pending changes; the Java side holds no pending state of its
     * own.
     */
    public synchronized void Update()
    {
        _jcommem_ocx.Update();
    }
    
    /**
     * Removes value from onBeforeColUpdate.
     */
    public synchronized void removeOnBeforeColUpdate(BeforeColUpdateHandler value)
    {
        onBeforeColUpdate = (BeforeColUpdateHandler)com.ms.lang.Delegate.remove(onBeforeColUpdate, value);
    }
    
    /**
     * Adds value to onBeforeUpdate.
     */
    public synchronized void addOnBeforeUpdate(BeforeUpdateHandler value)
    {
        onBeforeUpdate = (BeforeUpdateHandler)com.ms.lang.Delegate.combine(onBeforeUpdate, value);
    }
    
    /**
     * Adds value to onAfterColUpdate.
     */
    public synchronized void addOnAfterColUpdate(AfterColUpdateHandler value)
    {
        onAfterColUpdate = (AfterColUpdateHandler)com.ms.lang.Delegate.combine(onAfterColUpdate, value);
    }
    
    /**
     * Adds value to onUnboundUpdate.
     */
    public synchronized void addOnUnboundUpdate(UnboundUpdateHandler value)
    {
        onUnboundUpdate = (UnboundUpdateHandler)com.ms.lang.Delegate.combine(onUnboundUpdate, value);
    }

    /**
     * Returns the cursor location integer; CursorLocationPropertyInfo names a constants class for
     * it.
     */
    public synchronized int getCursorLocation()
    {
        return _jcommem_ocx.getCursorLocation();
    }
    
    /**
     * Forwards the location integer.
     */
    public synchronized void setCursorLocation(int location)
    {
        _jcommem_ocx.setCursorLocation(location);
    }
    
    /**
     * Setter placed before its getter; it forwards the add-new flag to the control.
     */
    public synchronized void setAllowAddNew(boolean allow)
    {
        _jcommem_ocx.setAllowAddNew(allow);
    }
    
    /**
     * Returns the add-new flag set above.
     */
    public synchronized boolean getAllowAddNew()
    {
        return _jcommem_ocx.getAllowAddNew();
    }

    /**
     * Converts the mask color from its OLE integer to a WFC Color.
     */
    public synchronized Color getMaskColor()
    {
        return getColorFromOleColor(_jcommem_ocx.getMaskColor());
    }
    
    /**
     * Converts the WFC Color to an OLE integer before storing.
     */
    public synchronized void setMaskColor(Color color)
    {
        _jcommem_ocx.setMaskColor(getOleColorFromColor(color));
    }

    /**
     * Asks the control to collapse all rows; ExpandAll further down is its counterpart.
     */
    public synchronized void CollapseAll()
    {
        _jcommem_ocx.CollapseAll();
    }
    
    /**
     * Returns the control's columns collection object as received.
     */
    public synchronized _JSColumns getColumns()
    {
        return _jcommem_ocx.getColumns();
    }
    
    /**
     * Converts the group-row text color from OLE form to a WFC Color.
     */
    public synchronized Color getForeColorRowGroup()
    {
        return getColorFromOleColor(_jcommem_ocx.getForeColorRowGroup());
    }
    
    /**
     * Converts the WFC Color back before setting it on the control.
     */
    public synchronized void setForeColorRowGroup(Color color)
    {
        _jcommem_ocx.setForeColorRowGroup(getOleColorFromColor(color));
    }
    
    /**
     * Forwards a request to the control to hold its current fields.
     */
    public synchronized void HoldFields()
    {
        _jcommem_ocx.HoldFields();
    }
    
    /**
     * Forwards a request to the control to clear its fields.
     */
    public synchronized void ClearFields()
    {
        _jcommem_ocx.ClearFields();
    }

    /**
     * Adds value to onKeyPress; removeOnKeyPress removes it.
     */
    public synchronized void addOnKeyPress(KeyPressHandler value)
    {
        onKeyPress = (KeyPressHandler)com.ms.lang.Delegate.combine(onKeyPress, value);
    }

    /**
     * Handler chains, one per control event, each starting as null by Java default. Within this
     * class only the add and remove methods assign them, always under the instance lock. Package
     * access leaves them readable by other classes in this package.
     */
    BeforeColEditHandler onBeforeColEdit;   AfterColEditHandler onAfterColEdit;   BeforeColUpdateHandler onBeforeColUpdate;   ErrorHandler onError;   BeforeUpdateHandler onBeforeUpdate;   AfterColUpdateHandler onAfterColUpdate;   EventHandler onAfterUpdate;   EventHandler onChange;   ColumnHeaderClickHandler onColumnHeaderClick;   GroupByBoxHeaderClickHandler onGroupByBoxHeaderClick;   BeforeColMoveHandler onBeforeColMove;   EventHandler onAfterColMove;   BeforeColumnDragHandler onBeforeColumnDrag;   BeforeGroupDragHandler onBeforeGroupDrag;   EventHandler onAfterGroupChange;   BeforeGroupChangeHandler onBeforeGroupChange;   EventHandler onAfterDelete;   BeforeDeleteHandler onBeforeDelete;   FetchDataHandler onFetchData;   FetchIconHandler onFetchIcon;   UnboundDeleteHandler onUnboundDelete;   UnboundAddNewHandler onUnboundAddNew;   UnboundUpdateHandler onUnboundUpdate;   EventHandler onClick;   EventHandler onDblClick;   KeyDownHandler onKeyDown;   KeyUpHandler onKeyUp;   MouseDownHandler onMouseDown;   MouseMoveHandler onMouseMove;   MouseUpHandler onMouseUp;   KeyPressHandler onKeyPress;   EventHandler onFirstItemChange;   EventHandler onLeftColChange;   RowColChangeHandler onRowColChange;   ColResizeHandler onColResize;   RowResizeHandler onRowResize;   CardResizeHandler onCardResize;   DropListHandler onDropList;   ListSelectedHandler onListSelected;   UnboundReadDataHandler onUnboundReadData;   RowDragHandler onRowDrag;   InitCustomEditHandler onInitCustomEdit;   ShowCustomEditHandler onShowCustomEdit;   EndCustomEditHandler onEndCustomEdit;   OLECompleteDragHandler onOLECompleteDrag;   OLEDragDropHandler onOLEDragDrop;   OLEDragOverHandler onOLEDragOver;   OLEGiveFeedbackHandler onOLEGiveFeedback;   OLESetDataHandler onOLESetData;   OLEStartDragHandler onOLEStartDrag;   BeforeDeleteEXHandler onBeforeDeleteEX;   ColButtonClickHandler onColButtonClick;   RowFormatHandler onRowFormat;   BeforePrintingHandler onBeforePrinting;   BeforePrintPageHandler onBeforePrintPage;   PrintingProgressHandler onPrintingProgress;   NotInListHandler onNotInList;   EventHandler onSelectionChange;

/**
 * Removes the handler from onFetchData; addOnFetchData adds it.
 */
public synchronized void removeOnFetchData(FetchDataHandler OnFetchDataEvent) {
       onFetchData = (FetchDataHandler)Delegate.remove(onFetchData, OnFetchDataEvent);
}

/**@property*/
public synchronized void setRowColorEven(Color pVal) {
       // Converts the WFC Color to the OLE integer the control stores for even rows.
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       // Stores the converted integer; the pairing getter reverses the mapping.
       _jcommem_ocx.setRowColorEven(value);
}

/**@property*/
public synchronized Color getRowColorEven() {
       // Reads the even-row OLE color integer from the control.
       int retVal = _jcommem_ocx.getRowColorEven();
       // Maps the integer to a WFC Color with the same AxHost helper the other color getters use.
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized com.ms.com.Variant getValue(short col) {
       // Returns the value of the given column as a Variant; the column index is a short and is
       // not range-checked here.
       return _jcommem_ocx.getValue(col);
}

/**@property*/
public synchronized void setValue(short col, com.ms.com.Variant pVal) {
       // Writes the Variant to the given column through the control.
       _jcommem_ocx.setValue(col, pVal);
}

public synchronized String GetClipString(boolean lIncludeHeader, String bstrColDelim, String bstrRowDelim) {
       // Forwards the header flag and both delimiter strings in their given order and returns the
       // string the control builds.
       return _jcommem_ocx.GetClipString(lIncludeHeader, bstrColDelim, bstrRowDelim);
}

/**@property*/
public synchronized String getRecordNavigatorString() {
       // Reads the record navigator text from the control.
       return _jcommem_ocx.getRecordNavigatorString();
}

/**@property*/
public synchronized void setRecordNavigatorString(String pVal) {
       // Sends the navigator text to the control.
       _jcommem_ocx.setRecordNavigatorString(pVal);
}

public synchronized void addOnOLEDragDrop(OLEDragDropHandler OnOLEDragDropEvent) {
       // Adds the handler to onOLEDragDrop; removeOnOLEDragDrop removes it.
       onOLEDragDrop = (OLEDragDropHandler)Delegate.combine(onOLEDragDrop, OnOLEDragDropEvent);
}

/**@property*/
public synchronized String getDatabaseName() {
       // Returns the database name the control holds.
       return _jcommem_ocx.getDatabaseName();
}

/**@property*/
public synchronized void setDatabaseName(String pVal) {
       // Forwards the database name unchanged.
       _jcommem_ocx.setDatabaseName(pVal);
}

public synchronized _JSRowData GetRowData(int RowIndex) {
       // Returns the control's row-data object for the given row index, without wrapping it.
       return _jcommem_ocx.GetRowData(RowIndex);
}

public synchronized void addOnFetchData(FetchDataHandler OnFetchDataEvent) {
       // Adds the handler to onFetchData.
       onFetchData = (FetchDataHandler)Delegate.combine(onFetchData, OnFetchDataEvent);
}

public synchronized void removeOnUnboundReadData(UnboundReadDataHandler OnUnboundReadDataEvent) {
       // Removes the handler from onUnboundReadData.
       onUnboundReadData = (UnboundReadDataHandler)Delegate.remove(onUnboundReadData, OnUnboundReadDataEvent);
}

public synchronized void addOnChange(com.ms.wfc.core.EventHandler OnChangeEvent) {
       // Adds the handler to onChange; removeOnChange removes it.
       onChange = (com.ms.wfc.core.EventHandler)Delegate.combine(onChange, OnChangeEvent);
}

/**@property*/
public synchronized Font getFont() {
       // Converts the control's main font from its OLE font form into a WFC Font, as
       // getColumnHeaderFont does for headers.
       return com.ms.wfc.ui.AxHost.getFontFromIFontDisp(_jcommem_ocx.getFont());
}

/**@property*/
public synchronized void setFont(Font pVal) {
       // Converts the WFC Font to OLE font form before setting it; FontPropertyInfo describes this
       // property.
       _jcommem_ocx.setFont(com.ms.wfc.ui.AxHost.getIFontDispFromFont(pVal));
}

public synchronized void addOnFirstItemChange(com.ms.wfc.core.EventHandler OnFirstItemChangeEvent) {
       // Adds the handler to onFirstItemChange.
       onFirstItemChange = (com.ms.wfc.core.EventHandler)Delegate.combine(onFirstItemChange, OnFirstItemChangeEvent);
}

/**@property*/
public synchronized int getDefaultColumnWidth() {
       // Returns the default width used for new columns.
       return _jcommem_ocx.getDefaultColumnWidth();
}

/**@property*/
public synchronized void setDefaultColumnWidth(int pVal) {
       // Forwards the default column width.
       _jcommem_ocx.setDefaultColumnWidth(pVal);
}

/**@property*/
public synchronized int getImageWidth() {
       // Returns the image width from the control; see also getImageHeight.
       return _jcommem_ocx.getImageWidth();
}

/**@property*/
public synchronized void setImageWidth(int pVal) {
       // Forwards the image width.
       _jcommem_ocx.setImageWidth(pVal);
}

public synchronized int CellWidth(int[] aRow, short[] aCol) {
       // Passes both arrays as they are, like CellHeight, CellTop and CellLeft, and returns the
       // control's int.
       return _jcommem_ocx.CellWidth(aRow, aCol);
}

public synchronized void removeOnLeftColChange(com.ms.wfc.core.EventHandler OnLeftColChangeEvent) {
       // Removes the handler from onLeftColChange.
       onLeftColChange = (com.ms.wfc.core.EventHandler)Delegate.remove(onLeftColChange, OnLeftColChangeEvent);
}

public synchronized void removeOnOLESetData(OLESetDataHandler OnOLESetDataEvent) {
       // Removes the handler from onOLESetData.
       onOLESetData = (OLESetDataHandler)Delegate.remove(onOLESetData, OnOLESetDataEvent);
}

public synchronized void removeOnSelectionChange(com.ms.wfc.core.EventHandler OnSelectionChangeEvent) {
       // Removes the handler from onSelectionChange; addOnSelectionChange adds it.
       onSelectionChange = (com.ms.wfc.core.EventHandler)Delegate.remove(onSelectionChange, OnSelectionChangeEvent);
}

/**
 * Loads a class by name for the static caches, turning the checked ClassNotFoundException into
 * NoClassDefFoundError so that field initializers can call it without a try block.
 */
private static Class classForName(String className) {
          try {
            return Class.forName(className);
          }catch (ClassNotFoundException e) {
            // Keeps the original message; being an Error, it passes unwrapped out of any static
            // initializer that triggers it.
            throw new NoClassDefFoundError(e.getMessage());
          }
}

/**@property*/
public synchronized int getHideSelection() {
       // Returns the hide-selection setting as an int; HideSelectionPropertyInfo names a constants
       // class for it.
       return _jcommem_ocx.getHideSelection();
}

/**@property*/
public synchronized void setHideSelection(int pVal) {
       // Forwards the hide-selection integer.
       _jcommem_ocx.setHideSelection(pVal);
}

/**@property*/
public synchronized int getRow() {
       // Returns the current row position from the control.
       return _jcommem_ocx.getRow();
}

/**@property*/
public synchronized void setRow(int pVal) {
       // Moves the control's current row to the given position; bounds are left to the control.
       _jcommem_ocx.setRow(pVal);
}

public synchronized boolean Find(short aCol, int numRows, com.ms.com.Variant findWhat, com.ms.com.Variant after, int[] aColPos, int[] aRowPos) {
       // Forwards the column, row count, two Variants and the two position arrays in order; the
       // boolean result comes from the control.
       return _jcommem_ocx.Find(aCol, numRows, findWhat, after, aColPos, aRowPos);
}

/**@property*/
public synchronized _JSSelectedItems getSelectedItems() {
       // Returns the selected-items object from the control as received.
       return _jcommem_ocx.getSelectedItems();
}

/**@property*/
public synchronized Color getCtlForeColor() {
       // Reads the control's foreColor, which this class exposes under the ctlForeColor name used
       // by ctlForeColorPropertyInfo.
       int retVal = _jcommem_ocx.getForeColor();
       // Converts the OLE integer to a WFC Color.
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized void setCtlForeColor(Color pVal) {
       // Converts the WFC Color to an OLE integer for the control's foreColor.
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       // Writes to the control's setForeColor even though the Java property is named ctlForeColor.
       _jcommem_ocx.setForeColor(value);
}

public synchronized void removeOnError(ErrorHandler OnErrorEvent) {
       // Removes the handler from onError.
       onError = (ErrorHandler)Delegate.remove(onError, OnErrorEvent);
}

/**@property*/
public synchronized com.ms.com.Variant getScrollToolTipColumn() {
       // Returns the scroll tool-tip column as a Variant.
       return _jcommem_ocx.getScrollToolTipColumn();
}

/**@property*/
public synchronized void setScrollToolTipColumn(com.ms.com.Variant pVal) {
       // Passes the Variant through unchanged.
       _jcommem_ocx.setScrollToolTipColumn(pVal);
}

public synchronized void addOnBeforeColMove(BeforeColMoveHandler OnBeforeColMoveEvent) {
       // Adds the handler to onBeforeColMove.
       onBeforeColMove = (BeforeColMoveHandler)Delegate.combine(onBeforeColMove, OnBeforeColMoveEvent);
}

// Connects the event multicaster to the control's event interface; failures are ignored.
protected synchronized void createSink() 
{
     // Any Throwable from building the connection is absorbed, leaving _jcommem_cookie2 at its
     // previous value.
     try{
    // Connects the multicaster to the control through the interface class. The conditional
    // resolves that class by name only while gridClass is null and then caches it for later calls
    // and instances. This reads the two fields set by attachInterfaces.
    _jcommem_cookie2 = new ConnectionPointCookie(_jcommem_ocx, _jcommem_eventmulticaster2, (gridClass != null) ? gridClass : (gridClass = classForName("com.hp.ifc.ui.grid.__GridEX")));

}
catch (Throwable t){

}
}

/**
 * Releases the event connection made by createSink.
 */
protected synchronized void detachSink()
{
     // Any Throwable here is absorbed; if no connection exists, the disconnect call throws and the
     // cookie stays as it was.
     try{
    // Ends the connection so the control stops delivering events to the multicaster.
    _jcommem_cookie2.disconnect();
    // Runs only after a successful disconnect, so a non-null cookie after this call means the
    // disconnect failed.
    _jcommem_cookie2 = null;
    
  }
catch (Throwable t){

}   
}

/**@property*/
public synchronized int getFirstItem() {
       // Returns the position of the first visible row or card.
       return _jcommem_ocx.getFirstItem();
}

/**@property*/
public synchronized void setFirstItem(int pVal) {
       // Forwards the new first-item position to the control.
       _jcommem_ocx.setFirstItem(pVal);
}

/**@property*/
public synchronized String getErrorText() {
       // Returns the error text string from the control.
       return _jcommem_ocx.getErrorText();
}

/**@property*/
public synchronized void setErrorText(String pVal) {
       // Sends the error text to the control unchanged.
       _jcommem_ocx.setErrorText(pVal);
}

/**@property*/
public synchronized Color getBackColorInfoText() {
       // Reads the OLE color of the info text background from the control.
       int retVal = _jcommem_ocx.getBackColorInfoText();
       // Maps it to a WFC Color.
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized void setBackColorInfoText(Color pVal) {
       // Converts the WFC Color to an OLE integer.
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       // Stores the converted color on the control.
       _jcommem_ocx.setBackColorInfoText(value);
}

public synchronized void addOnAfterDelete(com.ms.wfc.core.EventHandler OnAfterDeleteEvent) {
       // Adds the handler to onAfterDelete.
       onAfterDelete = (com.ms.wfc.core.EventHandler)Delegate.combine(onAfterDelete, OnAfterDeleteEvent);
}

public synchronized void removeOnBeforeDelete(BeforeDeleteHandler OnBeforeDeleteEvent) {
       // Removes the handler from onBeforeDelete.
       onBeforeDelete = (BeforeDeleteHandler)Delegate.remove(onBeforeDelete, OnBeforeDeleteEvent);
}

public synchronized void removeOnUnboundDelete(UnboundDeleteHandler OnUnboundDeleteEvent) {
       // Removes the handler from onUnboundDelete.
       onUnboundDelete = (UnboundDeleteHandler)Delegate.remove(onUnboundDelete, OnUnboundDeleteEvent);
}

/**@property*/
public synchronized boolean getShowToolTips() {
       // Returns whether cell tool tips are shown.
       return _jcommem_ocx.getShowToolTips();
}

/**@property*/
public synchronized void setShowToolTips(boolean pVal) {
       // Forwards the tool-tip flag.
       _jcommem_ocx.setShowToolTips(pVal);
}

/**@property*/
public synchronized boolean getExclusive() {
       // Returns the exclusive-access flag.
       return _jcommem_ocx.getExclusive();
}

/**@property*/
public synchronized void setExclusive(boolean pVal) {
       // Forwards the exclusive flag.
       _jcommem_ocx.setExclusive(pVal);
}

public synchronized void removeOnKeyUp(KeyUpHandler OnKeyUpEvent) {
       // Removes the handler from onKeyUp.
       onKeyUp = (KeyUpHandler)Delegate.remove(onKeyUp, OnKeyUpEvent);
}

public synchronized void addOnMouseUp(MouseUpHandler OnMouseUpEvent) {
       // Adds the handler to onMouseUp.
       onMouseUp = (MouseUpHandler)Delegate.combine(onMouseUp, OnMouseUpEvent);
}

/**@property*/
public synchronized int getRowCount() {
       // Read-only row count taken from the control; no setter exists here.
       return _jcommem_ocx.getRowCount();
}

public synchronized void addOnError(ErrorHandler OnErrorEvent) {
       // Adds the handler to onError; removeOnError removes it.
       onError = (ErrorHandler)Delegate.combine(onError, OnErrorEvent);
}

public synchronized void removeOnOLEGiveFeedback(OLEGiveFeedbackHandler OnOLEGiveFeedbackEvent) {
       // Removes the handler from onOLEGiveFeedback.
       onOLEGiveFeedback = (OLEGiveFeedbackHandler)Delegate.remove(onOLEGiveFeedback, OnOLEGiveFeedbackEvent);
}

public synchronized void LoadLayout(String bstrSubKey, boolean[] aColsLoaded, String bstrLayoutSection) {
       // Forwards the sub-key string, the flag array and the section string in that order.
       _jcommem_ocx.LoadLayout(bstrSubKey, aColsLoaded, bstrLayoutSection);
}

/**@property*/
public synchronized int getHWndEdit() {
       // Returns the edit window handle as an int exactly as the control reports it.
       return _jcommem_ocx.getHWndEdit();
}

public synchronized void removeOnAfterColEdit(AfterColEditHandler OnAfterColEditEvent) {
       // Removes the handler from onAfterColEdit.
       onAfterColEdit = (AfterColEditHandler)Delegate.remove(onAfterColEdit, OnAfterColEditEvent);
}

public synchronized void addOnInitCustomEdit(InitCustomEditHandler OnInitCustomEditEvent) {
       // Adds the handler to onInitCustomEdit.
       onInitCustomEdit = (InitCustomEditHandler)Delegate.combine(onInitCustomEdit, OnInitCustomEditEvent);
}

public synchronized void removeOnEndCustomEdit(EndCustomEditHandler OnEndCustomEditEvent) {
       // Removes the handler from onEndCustomEdit.
       onEndCustomEdit = (EndCustomEditHandler)Delegate.remove(onEndCustomEdit, OnEndCustomEditEvent);
}

/**@property*/
public synchronized int getNewRowPos() {
       // Returns the new-row position integer; NewRowPosPropertyInfo names a constants class for
       // it.
       return _jcommem_ocx.getNewRowPos();
}

/**@property*/
public synchronized int getOLEDropMode() {
       // Returns the OLE drop mode integer.
       return _jcommem_ocx.getOLEDropMode();
}

/**@property*/
public synchronized void setOLEDropMode(int pVal) {
       // Forwards the drop mode integer.
       _jcommem_ocx.setOLEDropMode(pVal);
}

/**@property*/
public synchronized void setNewRowPos(int pVal) {
       // Setter for the new-row position read above.
       _jcommem_ocx.setNewRowPos(pVal);
}

/**@property*/
public synchronized int getDataMode() {
       // Returns the data mode integer.
       return _jcommem_ocx.getDataMode();
}

/**@property*/
public synchronized void setDataMode(int pVal) {
       // Forwards the data mode integer without checks.
       _jcommem_ocx.setDataMode(pVal);
}

public synchronized void RefreshSort() {
       // Asks the control to reapply its sort.
       _jcommem_ocx.RefreshSort();
}

/**@property*/
public synchronized String getGroupByBoxInfoText() {
       // Returns the group-by box info text.
       return _jcommem_ocx.getGroupByBoxInfoText();
}

/**@property*/
public synchronized void setGroupByBoxInfoText(String pVal) {
       // Sends the info text to the control.
       _jcommem_ocx.setGroupByBoxInfoText(pVal);
}

public synchronized void MoveNext() {
       // Asks the control to move to the next record.
       _jcommem_ocx.MoveNext();
}

/**@property*/
public synchronized String getSelText() {
       // Returns the currently selected text in the cell editor.
       return _jcommem_ocx.getSelText();
}

/**@property*/
public synchronized void setSelText(String pVal) {
       // Forwards the replacement text to the control.
       _jcommem_ocx.setSelText(pVal);
}

/**@property*/
public synchronized int getDefaultGroupMode() {
       // Returns the default group mode integer.
       return _jcommem_ocx.getDefaultGroupMode();
}

/**@property*/
public synchronized void setDefaultGroupMode(int pVal) {
       // Forwards the group mode integer.
       _jcommem_ocx.setDefaultGroupMode(pVal);
}

/**@property*/
public synchronized boolean getAutomaticSort() {
       // Returns the automatic-sort flag.
       return _jcommem_ocx.getAutomaticSort();
}

/**@property*/
public synchronized void setAutomaticSort(boolean pVal) {
       // Forwards the automatic-sort flag.
       _jcommem_ocx.setAutomaticSort(pVal);
}

/**@property*/
public synchronized boolean getAllowRowSizing() {
       // Returns whether row sizing is allowed.
       return _jcommem_ocx.getAllowRowSizing();
}

/**@property*/
public synchronized void setAllowRowSizing(boolean pVal) {
       // Forwards the row-sizing flag.
       _jcommem_ocx.setAllowRowSizing(pVal);
}

public synchronized void addOnColResize(ColResizeHandler OnColResizeEvent) {
       // Adds the handler to onColResize.
       onColResize = (ColResizeHandler)Delegate.combine(onColResize, OnColResizeEvent);
}

public synchronized void addOnRowResize(RowResizeHandler OnRowResizeEvent) {
       // Adds the handler to onRowResize.
       onRowResize = (RowResizeHandler)Delegate.combine(onRowResize, OnRowResizeEvent);
}

public synchronized void addOnKeyUp(KeyUpHandler OnKeyUpEvent) {
       // Adds the handler to onKeyUp.
       onKeyUp = (KeyUpHandler)Delegate.combine(onKeyUp, OnKeyUpEvent);
}

public synchronized void removeOnKeyDown(KeyDownHandler OnKeyDownEvent) {
       // Removes the handler from onKeyDown.
       onKeyDown = (KeyDownHandler)Delegate.remove(onKeyDown, OnKeyDownEvent);
}

public synchronized void addOnMouseDown(MouseDownHandler OnMouseDownEvent) {
       // Adds the handler to onMouseDown.
       onMouseDown = (MouseDownHandler)Delegate.combine(onMouseDown, OnMouseDownEvent);
}

public synchronized void PrintPreview(Object[] pTopRange, boolean[] pContinueOnPageBreak) {
       // Forwards both arrays by reference, in order, to the control's print preview.
       _jcommem_ocx.PrintPreview(pTopRange, pContinueOnPageBreak);
}

/**@property*/
public synchronized Object getADORecordset() {
       // Returns the recordset object the control holds under this name, typed only as Object.
       return _jcommem_ocx.getADORecordset();
}

/**@property*/
public synchronized void setADORecordset(Object pVal) {
       // Hands the object to the control without any type check in Java.
       _jcommem_ocx.setADORecordset(pVal);
}

public synchronized void RefreshRowBookmark(com.ms.com.Variant val) {
       // Forwards the bookmark Variant to the control.
       _jcommem_ocx.RefreshRowBookmark(val);
}

public synchronized void addOnKeyDown(KeyDownHandler OnKeyDownEvent) {
       // Adds the handler to onKeyDown.
       onKeyDown = (KeyDownHandler)Delegate.combine(onKeyDown, OnKeyDownEvent);
}

public synchronized void removeOnDropList(DropListHandler OnDropListEvent) {
       // Removes the handler from onDropList.
       onDropList = (DropListHandler)Delegate.remove(onDropList, OnDropListEvent);
}

public synchronized void addOnNotInList(NotInListHandler OnNotInListEvent) {
       // Adds the handler to onNotInList.
       onNotInList = (NotInListHandler)Delegate.combine(onNotInList, OnNotInListEvent);
}

/**@property*/
public synchronized boolean getGroupByBoxVisible() {
    // Defaults to false, so a call made before attachInterfaces has stored the control returns
    // false instead of reaching the control.
    boolean retVal = false;
    // The only wrapper here that checks for a missing control; all the others call through it
    // directly.
    if(_jcommem_ocx != null)
       retVal = _jcommem_ocx.getGroupByBoxVisible();
    return retVal;
}

/**@property*/
public synchronized void setGroupByBoxVisible(boolean pVal) {
       // Unlike its getter, this setter calls the control without a null check.
       _jcommem_ocx.setGroupByBoxVisible(pVal);
}

public synchronized void addOnCtlClick(com.ms.wfc.core.EventHandler OnClickEvent) {
       // Adds the handler to onClick, the same field that removeOnCtlClick edits.
       onClick = (com.ms.wfc.core.EventHandler)Delegate.combine(onClick, OnClickEvent);
}

public synchronized void removeOnBeforeColEdit(BeforeColEditHandler OnBeforeColEditEvent) {
       // Removes the handler from onBeforeColEdit.
       onBeforeColEdit = (BeforeColEditHandler)Delegate.remove(onBeforeColEdit, OnBeforeColEditEvent);
}

public synchronized void addOnAfterColEdit(AfterColEditHandler OnAfterColEditEvent) {
       // Adds the handler to onAfterColEdit.
       onAfterColEdit = (AfterColEditHandler)Delegate.combine(onAfterColEdit, OnAfterColEditEvent);
}

public synchronized void removeOnShowCustomEdit(ShowCustomEditHandler OnShowCustomEditEvent) {
       // Removes the handler from onShowCustomEdit.
       onShowCustomEdit = (ShowCustomEditHandler)Delegate.remove(onShowCustomEdit, OnShowCustomEditEvent);
}

public synchronized void addOnEndCustomEdit(EndCustomEditHandler OnEndCustomEditEvent) {
       // Adds the handler to onEndCustomEdit.
       onEndCustomEdit = (EndCustomEditHandler)Delegate.combine(onEndCustomEdit, OnEndCustomEditEvent);
}

/**@property*/
public synchronized boolean getReadOnly() {
       // Returns the read-only flag held by the control.
       return _jcommem_ocx.getReadOnly();
}

/**@property*/
public synchronized void setReadOnly(boolean pVal) {
       // Forwards the read-only flag.
       _jcommem_ocx.setReadOnly(pVal);
}

public synchronized void MoveToRowIndex(int RowIndex) {
       // Asks the control to move to the given row index.
       _jcommem_ocx.MoveToRowIndex(RowIndex);
}

/**@property*/
public synchronized void setBackColorRowGroup(Color pVal) {
       // Converts the WFC Color to an OLE integer for the group rows.
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       // Stores the converted value.
       _jcommem_ocx.setBackColorRowGroup(value);
}

/**@property*/
public synchronized Color getBackColorRowGroup() {
       // Reads the group-row background OLE color.
       int retVal = _jcommem_ocx.getBackColorRowGroup();
       // Maps it to a WFC Color.
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

public synchronized void addOnBeforeColumnDrag(BeforeColumnDragHandler OnBeforeColumnDragEvent) {
       // Adds the handler to onBeforeColumnDrag.
       onBeforeColumnDrag = (BeforeColumnDragHandler)Delegate.combine(onBeforeColumnDrag, OnBeforeColumnDragEvent);
}

public synchronized void addOnBeforeColUpdate(BeforeColUpdateHandler OnBeforeColUpdateEvent) {
       // Adds the handler to onBeforeColUpdate.
       onBeforeColUpdate = (BeforeColUpdateHandler)Delegate.combine(onBeforeColUpdate, OnBeforeColUpdateEvent);
}

public synchronized void removeOnRowDrag(RowDragHandler OnRowDragEvent) {
       // Removes the handler from onRowDrag.
       onRowDrag = (RowDragHandler)Delegate.remove(onRowDrag, OnRowDragEvent);
}

/**@property*/
public synchronized int getTabKeyBehavior() {
       // Returns the tab key behavior integer.
       return _jcommem_ocx.getTabKeyBehavior();
}

/**@property*/
public synchronized void setTabKeyBehavior(int pVal) {
       // Forwards the tab key behavior integer.
       _jcommem_ocx.setTabKeyBehavior(pVal);
}

/**@property*/
public synchronized int getRecordsetType() {
       // Returns the recordset type integer.
       return _jcommem_ocx.getRecordsetType();
}

/**@property*/
public synchronized void setRecordsetType(int pVal) {
       // Forwards the recordset type integer.
       _jcommem_ocx.setRecordsetType(pVal);
}

/**@property*/
public synchronized Color getBackColorGBBox() {
       // Reads the group-by box background OLE color.
       int retVal = _jcommem_ocx.getBackColorGBBox();
       // Maps it to a WFC Color.
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized void setBackColorGBBox(Color pVal) {
       // Converts the WFC Color to an OLE integer.
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       // Stores it on the control.
       _jcommem_ocx.setBackColorGBBox(value);
}

/**@property*/
public synchronized int getView() {
       // Returns the view integer; ViewPropertyInfo names a constants class for it.
       return _jcommem_ocx.getView();
}

/**@property*/
public synchronized void setView(int pVal) {
       // Forwards the view integer.
       _jcommem_ocx.setView(pVal);
}

public synchronized void MovePrevious() {
       // Asks the control to move to the previous record.
       _jcommem_ocx.MovePrevious();
}

/**@property*/
public synchronized Color getForeColorHeader() {
       // Reads the header text OLE color.
       int retVal = _jcommem_ocx.getForeColorHeader();
       // Maps it to a WFC Color.
       return com.ms.wfc.ui.AxHost.getColorFromOleColor(retVal);
}

/**@property*/
public synchronized void setForeColorHeader(Color pVal) {
       // Converts the WFC Color to an OLE integer.
       int value = com.ms.wfc.ui.AxHost.getOleColorFromColor(pVal);
       // Stores it on the control.
       _jcommem_ocx.setForeColorHeader(value);
}

public synchronized void removeOnUnboundAddNew(UnboundAddNewHandler OnUnboundAddNewEvent) {
       // Removes the handler from onUnboundAddNew.
       onUnboundAddNew = (UnboundAddNewHandler)Delegate.remove(onUnboundAddNew, OnUnboundAddNewEvent);
}

/**@property*/
public synchronized String getConnect() {
       // Returns the connect string held by the control.
       return _jcommem_ocx.getConnect();
}

/**@property*/
public synchronized void setConnect(String pVal) {
       // Forwards the connect string unchanged.
       _jcommem_ocx.setConnect(pVal);
}

public synchronized void ExpandSelection() {
       // Asks the control to expand the current selection.
       _jcommem_ocx.ExpandSelection();
}

public synchronized int CellLeft(int[] aRow, short[] aCol) {
       // Passes both arrays as they are and returns the control's int, the same shape as CellTop.
       return _jcommem_ocx.CellLeft(aRow, aCol);
}

/**@property*/
public synchronized void setCol(short pVal) {
       // Sets the active column, typed as a short to match ColPropertyInfo.
       _jcommem_ocx.setCol(pVal);
}

/**@property*/
public synchronized short getCol() {
       // Returns the active column as a short.
       return _jcommem_ocx.getCol();
}

/**@property*/
public synchronized short getLeftCol() {
       // Returns the left-most visible column as a short.
       return _jcommem_ocx.getLeftCol();
}

/**@property*/
public synchronized void setLeftCol(short pVal) {
       // Forwards the left column index.
       _jcommem_ocx.setLeftCol(pVal);
}

public synchronized void Refresh() {
       // Asks the control to refresh.
       _jcommem_ocx.Refresh();
}

public synchronized void removeOnListSelected(ListSelectedHandler OnListSelectedEvent) {
       // Removes the handler from onListSelected.
       onListSelected = (ListSelectedHandler)Delegate.remove(onListSelected, OnListSelectedEvent);
}

public synchronized void removeOnPrintingProgress(PrintingProgressHandler OnPrintingProgressEvent) {
       // Removes the handler from onPrintingProgress.
       onPrintingProgress = (PrintingProgressHandler)Delegate.remove(onPrintingProgress, OnPrintingProgressEvent);
}

public synchronized void removeOnMouseMove(MouseMoveHandler OnMouseMoveEvent) {
       // Removes the handler from onMouseMove.
       onMouseMove = (MouseMoveHandler)Delegate.remove(onMouseMove, OnMouseMoveEvent);
}

/**@property*/
public synchronized int getLockType() {
       // Returns the lock type integer.
       return _jcommem_ocx.getLockType();
}

/**@property*/
public synchronized void setLockType(int pVal) {
       // Forwards the lock type integer.
       _jcommem_ocx.setLockType(pVal);
}

public synchronized void addOnUnboundReadData(UnboundReadDataHandler OnUnboundReadDataEvent) {
       // Adds the handler to onUnboundReadData.
       onUnboundReadData = (UnboundReadDataHandler)Delegate.combine(onUnboundReadData, OnUnboundReadDataEvent);
}

public synchronized void addOnOLESetData(OLESetDataHandler OnOLESetDataEvent) {
       // Adds the handler to onOLESetData.
       onOLESetData = (OLESetDataHandler)Delegate.combine(onOLESetData, OnOLESetDataEvent);
}

/**@property*/
public synchronized boolean getCtlEnabled() {
       // Reads the control's enabled flag, exposed here under the ctlEnabled name used by
       // ctlEnabledPropertyInfo.
       return _jcommem_ocx.getEnabled();
}

/**@property*/
public synchronized void setCtlEnabled(boolean pVal) {
       // Writes the control's enabled flag, not the host's own enabled state.
       _jcommem_ocx.setEnabled(pVal);
}

public synchronized void removeOnAfterGroupChange(com.ms.wfc.core.EventHandler OnAfterGroupChangeEvent) {
       // Removes the handler from onAfterGroupChange.
       onAfterGroupChange = (com.ms.wfc.core.EventHandler)Delegate.remove(onAfterGroupChange, OnAfterGroupChangeEvent);
}

public synchronized void addOnLeftColChange(com.ms.wfc.core.EventHandler OnLeftColChangeEvent) {
       // Adds the handler to onLeftColChange.
       onLeftColChange = (com.ms.wfc.core.EventHandler)Delegate.combine(onLeftColChange, OnLeftColChangeEvent);
}

public synchronized void removeOnRowColChange(RowColChangeHandler OnRowColChangeEvent) {
       // Removes the handler from onRowColChange.
       onRowColChange = (RowColChangeHandler)Delegate.remove(onRowColChange, OnRowColChangeEvent);
}

public synchronized void addOnSelectionChange(com.ms.wfc.core.EventHandler OnSelectionChangeEvent) {
       // Adds the handler to onSelectionChange; no EventInfo in ClassInfo describes this event.
       onSelectionChange = (com.ms.wfc.core.EventHandler)Delegate.combine(onSelectionChange, OnSelectionChangeEvent);
}

/**@property*/
public synchronized boolean getScrollToolTips() {
       // Returns whether tool tips show while scrolling.
       return _jcommem_ocx.getScrollToolTips();
}

/**@property*/
public synchronized void setScrollToolTips(boolean pVal) {
       // Forwards the scroll tool-tip flag.
       _jcommem_ocx.setScrollToolTips(pVal);
}

    public synchronized void ExpandAll()
    {
        // Asks the control to expand all rows, the counterpart of CollapseAll.
        _jcommem_ocx.ExpandAll();
    }

    public synchronized boolean getHoldSortSettings()
    {
        // Returns whether sort settings are held.
        return _jcommem_ocx.getHoldSortSettings();
    }

    public synchronized void setHoldSortSettings( boolean holdSortSettings )
    {
        // Forwards the hold-sort flag.
        _jcommem_ocx.setHoldSortSettings( holdSortSettings );
    }

    public synchronized void setRowSelected( int row, boolean retValue )
    {
        // Sets the selected state of one row by index.
        _jcommem_ocx.setRowSelected( row, retValue );
    }

    public synchronized boolean getRowSelected( int row )
    {
        // Returns the selected state of one row by index.
        return _jcommem_ocx.getRowSelected( row );
    }

    public synchronized Color getCtlBackColor()
    {
        // Reads the control's backColor and converts it; the Java property name is ctlBackColor.
        return AxHost.getColorFromOleColor( _jcommem_ocx.getBackColor() );
    }

    public synchronized void setCtlBackColor( Color rc )
    {
        // Converts the WFC Color and writes the control's backColor.
        _jcommem_ocx.setBackColor( AxHost.getOleColorFromColor( rc ) );
    }

    public synchronized Color getGridLinesColor()
    {
        // Reads the grid-line OLE color and converts it to a WFC Color.
        return AxHost.getColorFromOleColor( _jcommem_ocx.getGridLinesColor() );
    }

    public synchronized void setGridLinesColor( Color gridLinesColor )
    {
        // Converts the WFC Color to an OLE integer for grid lines.
        _jcommem_ocx.setGridLinesColor( AxHost.getOleColorFromColor( gridLinesColor ) );
    }

    public synchronized boolean getUseEvenOddColor()
    {
        // Returns whether alternating row colors are used; getRowColorOdd and getRowColorEven hold
        // those colors.
        return _jcommem_ocx.getUseEvenOddColor();
    }

    public synchronized void setUseEvenOddColor( boolean useEvenOddColor )
    {
        // Forwards the even/odd color flag.
        _jcommem_ocx.setUseEvenOddColor( useEvenOddColor );
    }

    public synchronized void addOnListSelected( ListSelectedHandler handler )
    {
        // Adds the handler to onListSelected.
        onListSelected = ( ListSelectedHandler ) Delegate.combine( onListSelected, handler );
    }

    public synchronized void SearchNewRecords()
    {
        // Asks the control to search for new records.
        _jcommem_ocx.SearchNewRecords();
    }

    public synchronized void removeOnRowFormat( RowFormatHandler handler )
    {
        // Removes the handler from onRowFormat.
        onRowFormat = ( RowFormatHandler ) Delegate.remove( onRowFormat, handler );
    }

    public synchronized boolean IsGroupItem( int RowIndex )
    {
        // Returns whether the row at the given index is a group row, as the control reports.
        return _jcommem_ocx.IsGroupItem( RowIndex );
    }

    public synchronized void LoadLayoutString( String[] hStr, boolean[] bool,
            String[] retStr )
    {
        // Forwards all three arrays by reference in order; any output lands in arrays the caller
        // owns.
        _jcommem_ocx.LoadLayoutString( hStr, bool, retStr );
    }

    public synchronized void addOnOLEGiveFeedback( OLEGiveFeedbackHandler handler )
    {
        // Adds the handler to onOLEGiveFeedback.
        onOLEGiveFeedback = ( OLEGiveFeedbackHandler ) Delegate.combine( onOLEGiveFeedback, handler );
    }

    public synchronized void Delete()
    {
        // Asks the control to delete; the delete-related events come from the control.
        _jcommem_ocx.Delete();
    }

    public synchronized void addOnBeforeDelete( BeforeDeleteHandler handler )
    {
        // Adds the handler to onBeforeDelete.
        onBeforeDelete = ( BeforeDeleteHandler ) Delegate.combine( onBeforeDelete, handler );
    }

    public synchronized void addOnUnboundDelete( UnboundDeleteHandler handler )
    {
        // Adds the handler to onUnboundDelete.
        onUnboundDelete = ( UnboundDeleteHandler ) Delegate.combine( onUnboundDelete, handler );
    }

    public synchronized void RefreshGroups( boolean _inmemory )
    {
        // Forwards the flag to the control's group refresh.
        _jcommem_ocx.RefreshGroups( _inmemory );
    }

    public synchronized void removeOnFetchIcon( FetchIconHandler handler )
    {
        // Removes the handler from onFetchIcon.
        onFetchIcon = ( FetchIconHandler ) Delegate.remove( onFetchIcon, handler );
    }

    public synchronized _JSSortKeys getSortKeys()
    {
        // Returns the sort-keys object as received from the control.
        return _jcommem_ocx.getSortKeys();
    }

    public synchronized _JSPrinterProperties getPrinterProperties()
    {
        // Returns the printer-properties object as received from the control.
        return _jcommem_ocx.getPrinterProperties();
    }

    public synchronized void addOnAfterGroupChange( EventHandler handler )
    {
        // Adds the handler to onAfterGroupChange.
        onAfterGroupChange = ( EventHandler ) Delegate.combine( onAfterGroupChange, handler );
    }

    public synchronized void removeOnBeforeGroupChange( BeforeGroupChangeHandler handler )
    {
        // Removes the handler from onBeforeGroupChange.
        onBeforeGroupChange = ( BeforeGroupChangeHandler ) Delegate.remove( onBeforeGroupChange, handler );
    }

    public synchronized void addOnRowColChange( RowColChangeHandler handler )
    {
        // Adds the handler to onRowColChange.
        onRowColChange = ( RowColChangeHandler ) Delegate.combine( onRowColChange, handler );
    }

    public synchronized int getHWnd()
    {
        // Returns the control's window handle as an int.
        return _jcommem_ocx.getHWnd();
    }

    public synchronized int getCtlSelectionStyle()
    {
        // Reads the control's selectionStyle under the Java name ctlSelectionStyle.
        return _jcommem_ocx.getSelectionStyle();
    }

    public synchronized void setCtlSelectionStyle( int selectionStyle )
    {
        // Writes the control's selectionStyle.
        _jcommem_ocx.setSelectionStyle( selectionStyle );
    }

    public synchronized int getHeaderStyle()
    {
        // Returns the header style integer.
        return _jcommem_ocx.getHeaderStyle();
    }

    public synchronized void setHeaderStyle( int headerStyle )
    {
        // Forwards the header style integer.
        _jcommem_ocx.setHeaderStyle( headerStyle );
    }

    public synchronized int getItemCount()
    {
        // Returns the item count from the control.
        return _jcommem_ocx.getItemCount();
    }

    public synchronized void setItemCount( int itemCount )
    {
        // Forwards the item count; nothing is validated here.
        _jcommem_ocx.setItemCount( itemCount );
    }

    public synchronized void MoveFirst()
    {
        // Asks the control to move to its first record.
        _jcommem_ocx.MoveFirst();
    }

    public synchronized int getCardSpacing()
    {
        // Returns the spacing between cards.
        return _jcommem_ocx.getCardSpacing();
    }

    public synchronized void setCardSpacing( int cardSpacing )
    {
        // Forwards the card spacing.
        _jcommem_ocx.setCardSpacing( cardSpacing );
    }

    public synchronized short GroupRowLevel( int rowIndex )
    {
        // Returns the group level of the given row as a short.
        return _jcommem_ocx.GroupRowLevel( rowIndex );
    }

    public synchronized _JSGridImages getGridImages()
    {
        // Returns the grid images object as received.
        return _jcommem_ocx.getGridImages();
    }

    public synchronized void addOnFetchIcon( FetchIconHandler handler )
    {
        // Adds the handler to onFetchIcon.
        onFetchIcon = ( FetchIconHandler ) Delegate.combine( onFetchIcon, handler );
    }

    public synchronized boolean getRecordNavigator()
    {
        // Returns whether the record navigator is shown.
        return _jcommem_ocx.getRecordNavigator();
    }

    public synchronized void setRecordNavigator( boolean recordNavigator )
    {
        // Forwards the navigator flag.
        _jcommem_ocx.setRecordNavigator( recordNavigator );
    }

    public synchronized void Refetch( Variant bookmark )
    {
        // Forwards the bookmark Variant for the control to refetch.
        _jcommem_ocx.Refetch( bookmark );
    }

    public synchronized short getPreviewRowLines()
    {
        // Returns the preview row line count as a short.
        return _jcommem_ocx.getPreviewRowLines();
    }

    public synchronized void setPreviewRowLines( short previewRowLines )
    {
        // Forwards the line count.
        _jcommem_ocx.setPreviewRowLines( previewRowLines );
    }

    public synchronized void addOnDropList( DropListHandler handler )
    {
        // Adds the handler to onDropList.
        onDropList = ( DropListHandler ) Delegate.combine( onDropList, handler );
    }

    public synchronized Object getRecordset()
    {
        // Returns the recordset object, separate from getADORecordset.
        return _jcommem_ocx.getRecordset();
    }

    public synchronized void setRecordset( Object recordset )
    {
        // Hands the recordset object to the control without a type check.
        _jcommem_ocx.setRecordset( recordset );
    }

    public synchronized void removeOnBeforePrintPage( BeforePrintPageHandler handler )
    {
        // Removes the handler from onBeforePrintPage.
        onBeforePrintPage = ( BeforePrintPageHandler ) Delegate.remove( onBeforePrintPage, handler );
    }

    public synchronized Variant getRowBookmark( int index )
    {
        // Returns the bookmark Variant of the row at the given index.
        return _jcommem_ocx.getRowBookmark( index );
    }

    public synchronized void setRowBookmark( int index, Variant rowBookmark )
    {
        // Writes a bookmark Variant for the given row index.
        _jcommem_ocx.setRowBookmark( index, rowBookmark );
    }

    public synchronized void MoveToBookmark( Variant bkmrk )
    {
        // Asks the control to move to the row with this bookmark.
        _jcommem_ocx.MoveToBookmark( bkmrk );
    }

    public synchronized boolean CellVisible( int[] lCol, short[] bPartial )
    {
        // Passes both arrays by reference and returns the control's boolean.
        return _jcommem_ocx.CellVisible( lCol, bPartial );
    }

    public synchronized void removeOnOLEDragOver( OLEDragOverHandler handler )
    {
        // Removes the handler from onOLEDragOver.
        onOLEDragOver = ( OLEDragOverHandler ) Delegate.remove( onOLEDragOver, handler );
    }

    public synchronized void removeOnGroupByBoxHeaderClick( GroupByBoxHeaderClickHandler handler )
    {
        // Removes the handler from onGroupByBoxHeaderClick.
        onGroupByBoxHeaderClick = ( GroupByBoxHeaderClickHandler ) Delegate.remove( onGroupByBoxHeaderClick, handler );
    }

    public synchronized void addOnBeforeColEdit( BeforeColEditHandler handler )
    {
        // Adds the handler to onBeforeColEdit.
        onBeforeColEdit = ( BeforeColEditHandler ) Delegate.combine( onBeforeColEdit, handler );
    }

    public synchronized void removeOnDblClick( EventHandler handler )
    {
        // Removes the handler from onDblClick.
        onDblClick = ( EventHandler ) Delegate.remove( onDblClick, handler );
    }

    public synchronized void addOnShowCustomEdit( ShowCustomEditHandler handler )
    {
        // Adds the handler to onShowCustomEdit.
        onShowCustomEdit = ( ShowCustomEditHandler ) Delegate.combine( onShowCustomEdit, handler );
    }

    public synchronized boolean getRowHeaders()
    {
        // Returns whether row headers are shown.
        return _jcommem_ocx.getRowHeaders();
    }

    public synchronized void setRowHeaders( boolean rowHeaders )
    {
        // Forwards the row-header flag.
        _jcommem_ocx.setRowHeaders( rowHeaders );
    }

    public synchronized boolean getCardBorders()
    {
        // Returns whether cards have borders.
        return _jcommem_ocx.getCardBorders();
    }

    public synchronized void setCardBorders( boolean cardBorders )
    {
        // Forwards the card-border flag.
        _jcommem_ocx.setCardBorders( cardBorders );
    }

    public synchronized boolean getDetectRowDrag()
    {
        // Returns whether row dragging is detected.
        return _jcommem_ocx.getDetectRowDrag();
    }

    public synchronized void setDetectRowDrag( boolean detectRowDrag )
    {
        // Forwards the row-drag flag; onRowDrag holds the handlers for that event.
        _jcommem_ocx.setDetectRowDrag( detectRowDrag );
    }

    public synchronized void addOnRowDrag( RowDragHandler handler )
    {
        // Adds the handler to onRowDrag.
        onRowDrag = ( RowDragHandler ) Delegate.combine( onRowDrag, handler );
    }

    public synchronized void removeOnBeforePrinting( BeforePrintingHandler handler )
    {
        // Removes the handler from onBeforePrinting.
        onBeforePrinting = ( BeforePrintingHandler ) Delegate.remove( onBeforePrinting, handler );
    }

    public synchronized int getOptions()
    {
        // Returns the options integer.
        return _jcommem_ocx.getOptions();
    }

    public synchronized void setOptions( int options )
    {
        // Forwards the options integer without checks.
        _jcommem_ocx.setOptions( options );
    }

    public synchronized void removeOnAfterUpdate( EventHandler handler )
    {
        // Removes the handler from onAfterUpdate.
        onAfterUpdate = ( EventHandler ) Delegate.remove( onAfterUpdate, handler );
    }

    public synchronized boolean getAllowColumnDrag()
    {
        // Returns whether columns can be dragged.
        return _jcommem_ocx.getAllowColumnDrag();
    }

    public synchronized void setAllowColumnDrag( boolean allowColumnDrag )
    {
        // Forwards the column-drag flag.
        _jcommem_ocx.setAllowColumnDrag( allowColumnDrag );
    }

    public synchronized boolean getEmptyRows()
    {
        // Returns whether empty rows are shown.
        return _jcommem_ocx.getEmptyRows();
    }

    public synchronized void setEmptyRows( boolean emptyRows )
    {
        // Forwards the empty-rows flag.
        _jcommem_ocx.setEmptyRows( emptyRows );
    }

    public synchronized void removeOnBeforeGroupDrag( BeforeGroupDragHandler handler )
    {
        // Removes the handler from onBeforeGroupDrag.
        onBeforeGroupDrag = ( BeforeGroupDragHandler ) Delegate.remove( onBeforeGroupDrag, handler );
    }

    public synchronized void removeOnOLECompleteDrag( OLECompleteDragHandler handler )
    {
        // Removes the handler from onOLECompleteDrag.
        onOLECompleteDrag = ( OLECompleteDragHandler ) Delegate.remove( onOLECompleteDrag, handler );
    }

    public synchronized void removeOnOLEStartDrag( OLEStartDragHandler handler )
    {
        // Removes the handler from onOLEStartDrag.
        onOLEStartDrag = ( OLEStartDragHandler ) Delegate.remove( onOLEStartDrag, handler );
    }

    public synchronized void removeOnBeforeDeleteEX( BeforeDeleteEXHandler handler )
    {
        // Removes the handler from onBeforeDeleteEX.
        onBeforeDeleteEX = ( BeforeDeleteEXHandler ) Delegate.remove( onBeforeDeleteEX, handler );
    }

    public synchronized int getCardWidth()
    {
        // Returns the card width.
        return _jcommem_ocx.getCardWidth();
    }

    public synchronized void setCardWidth( int cardWidth )
    {
        // Forwards the card width.
        _jcommem_ocx.setCardWidth( cardWidth );
    }

    public synchronized boolean getRedraw()
    {
        // Returns whether drawing is enabled.
        return _jcommem_ocx.getRedraw();
    }

    public synchronized void setRedraw( boolean redraw )
    {
        // Forwards the redraw flag to the control.
        _jcommem_ocx.setRedraw( redraw );
    }

    public synchronized void addOnUnboundAddNew( UnboundAddNewHandler handler )
    {
        // Adds the handler to onUnboundAddNew.
        onUnboundAddNew = ( UnboundAddNewHandler ) Delegate.combine( onUnboundAddNew, handler );
    }

    public synchronized void EnsureVisible( int RowIndex, short RelativePosition )
    {
        // Forwards the row index and the relative position short in order.
        _jcommem_ocx.EnsureVisible( RowIndex, RelativePosition );
    }

    public synchronized Color getBackColorHeader()
    {
        // Reads the header background OLE color and converts it to a WFC Color.
        return AxHost.getColorFromOleColor( _jcommem_ocx.getBackColorHeader() );
    }

    public synchronized void setBackColorHeader( Color retColor )
    {
        // Converts the WFC Color to an OLE integer for the header background.
        _jcommem_ocx.setBackColorHeader( AxHost.getOleColorFromColor( retColor ) );
    }

    public synchronized void setRowHeight( int height )
    {
        // Forwards the row height; RowHeightPropertyInfo describes it as an int.
        _jcommem_ocx.setRowHeight( height );
    }

    public synchronized int getRowHeight()
    {
        // Returns the row height from the control.
        return _jcommem_ocx.getRowHeight();
    }

    public synchronized _JSColumn ColFromPoint( int x, int y )
    {
        // Returns the column object at the given point as the control reports it.
        return _jcommem_ocx.ColFromPoint( x, y );
    }

    public synchronized int RowFromPoint( int x, int y )
    {
        // Returns the row at the given point as an int from the control.
        return _jcommem_ocx.RowFromPoint( x, y );
    }

    public synchronized _JSGroup GroupFromPoint( int x, int y )
    {
        // Returns the group object at the given point.
        return _jcommem_ocx.GroupFromPoint( x, y );
    }

    public synchronized boolean getShowEmptyFields()
    {
        // Returns whether empty fields show in cards.
        return _jcommem_ocx.getShowEmptyFields();
    }

    public synchronized void setShowEmptyFields( boolean showEmptyFields )
    {
        // Forwards the empty-fields flag.
        _jcommem_ocx.setShowEmptyFields( showEmptyFields );
    }

    public synchronized int RowIndex( int recordPosition )
    {
        // Maps a record position to a row index through the control.
        return _jcommem_ocx.RowIndex( recordPosition );
    }

    public synchronized void RefreshRowIndex( int recordPosition )
    {
        // Asks the control to refresh the row at this record position.
        _jcommem_ocx.RefreshRowIndex( recordPosition );
    }

    public synchronized int getSelLength()
    {
        // Returns the selection length in the cell editor.
        return _jcommem_ocx.getSelLength();
    }

    public synchronized void setSelLength( int selLength )
    {
        // Forwards the selection length; it works together with setSelStart and the text it
        // selects.
        _jcommem_ocx.setSelLength( selLength );
    }

    public synchronized void removeOnAfterColMove( EventHandler handler )
    {
        // Removes the handler from onAfterColMove.
        onAfterColMove = ( EventHandler ) Delegate.remove( onAfterColMove, handler );
    }

    public synchronized void addOnMouseMove( MouseMoveHandler handler )
    {
        // Adds the handler to onMouseMove.
        onMouseMove = ( MouseMoveHandler ) Delegate.combine( onMouseMove, handler );
    }

    public synchronized void addOnPrintingProgress( PrintingProgressHandler handler )
    {
        // Adds the handler to onPrintingProgress.
        onPrintingProgress = ( PrintingProgressHandler ) Delegate.combine( onPrintingProgress, handler );
    }

    public synchronized short getFrozenColumns()
    {
        // Returns the frozen column count as a short, matching FrozenColumnsPropertyInfo.
        return _jcommem_ocx.getFrozenColumns();
    }

    public synchronized void setFrozenColumns( short frozenColumns )
    {
        // Forwards the frozen column count.
        _jcommem_ocx.setFrozenColumns( frozenColumns );
    }

    public synchronized void addOnRowFormat( RowFormatHandler handler )
    {
        // Adds the handler to onRowFormat.
        onRowFormat = ( RowFormatHandler ) Delegate.combine( onRowFormat, handler );
    }

    public synchronized _JSGroups getGroups()
    {
        // Returns the groups object as received from the control.
        return _jcommem_ocx.getGroups();
    }

    /**
     * Class lookup by name for the ClassInfo descriptors below; a missing class surfaces as
     * NoClassDefFoundError, as in classForName.
     */
    static Class class$(String className)
    {
        // Delegates to classForName, so it shares that method's conversion of a missing class into
        // NoClassDefFoundError.
        return classForName(className);
    }


    /**
     * Static descriptors for the hosted control's properties and events. Each one ties a property
     * or event name to a value or handler type, design-time attributes and, for properties, a
     * dispatch id. Fields initialize top to bottom when the class loads, so each descriptor is
     * built exactly once.
     */
    public static class ClassInfo extends AxHost.ClassInfo
    {
    // Lazily resolved Class objects for the property descriptors below
    private static Class class$com$hp$ifc$ui$grid$GridEX$GridEX;
        /**
         * Cache for the OLE drop mode constants class, filled by OLEDropModePropertyInfo.
         */
        private static Class class$com$hp$ifc$ui$grid$jgexOleDropModeConstants;
    /**
     * First cache for the WFC Color class, used by the descriptors up to ForeColorInfoText;
     * colorClass below is a separate cache for the same name.
     */
    private static Class class$com$ms$wfc$ui$Color;
    /**
     * Cache for the border style constants class, filled by BorderStylePropertyInfo.
     */
    private static Class class$com$hp$ifc$ui$grid$jgexBorderStyleConstants;
    /**
     * Cache for the view constants class, filled by ViewPropertyInfo.
     */
    private static Class class$com$hp$ifc$ui$grid$jgexViewConstants;
    /**
     * Cache for the new-row position constants class, filled by NewRowPosPropertyInfo.
     */
    private static Class class$com$hp$ifc$ui$grid$jgexNewRowPosConstants;
		/**
		 * Cache of the GridEX class used by the static block and by the event descriptors from
		 * afterUpdate through dropList.
		 */
		private static Class gridExClass;
		/**
		 * Second Color cache, filled in the static block by GridLinesColorPropertyInfo and reused
		 * by the next two color descriptors there.
		 */
		private static Class colorClass;
		/**
		 * Filled once, by DataModePropertyInfo.
		 */
		private static Class dataModeConstantsClass;
		/**
		 * Font class cache; ColumnHeaderFontPropertyInfo fills it, and FontPropertyInfo then finds
		 * it set.
		 */
		private static Class fontClass;
		/**
		 * Filled by GridLinesPropertyInfo.
		 */
		private static Class gridLinesConstantsClass;
		/**
		 * String class cache shared by ErrorText, GroupByBoxInfoText and RecordNavigatorString.
		 */
		private static Class stringClass;
		/**
		 * A separate String cache used by connect, databaseName, recordSource, cardCaptionPrefix
		 * and the calendar and selText descriptors.
		 */
		private static Class class$java$lang$String;
		/**
		 * Filled by RecordsetTypePropertyInfo.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexRecordsetTypeConstants;
		/**
		 * Filled by ctlSelectionStylePropertyInfo.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexSelectionStyleConstants;
		/**
		 * Filled by LockTypePropertyInfo.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexLockTypeConstants;
		/**
		 * Filled by HeaderStylePropertyInfo.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexHeaderStyleConstants;
		/**
		 * Filled by HideSelectionPropertyInfo.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexHideSelectionConstants;
		/**
		 * Filled by EditModePropertyInfo.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexEditModeConstants;
		/**
		 * Filled by CursorLocationPropertyInfo.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexCursorLocationConstants;
		/**
		 * Filled by TabKeyBehaviorPropertyInfo.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexTabKeyBehaviorConstants;
		/**
		 * Filled by GroupFooterStylePropertyInfo.
		 */
		private static Class class$com$hp$ifc$ui$grid$jgexGroupFooterStyleConstants;
		/**
		 * Static initializers run in textual order, so this null assignment happens before any
		 * descriptor below fills the cache. Moving the declaration after such a descriptor would
		 * reset the cache to null and force another lookup.
		 */
		private static Class gridEXClass = null;
        /**
         * Read by GridLineStylePropertyInfo; the explicit null runs before that descriptor.
         */
        private static java.lang.Class gridLineStyleConstantsClass = null;
        /**
         * Read by DefaultGroupModePropertyInfo.
         */
        private static java.lang.Class defaultGroupModeConstantsClass = null;
        /**
         * Handler class cache for BeforeColEditEventInfo.
         */
        private static java.lang.Class beforeColEditHandlerClass = null;
        /**
         * Handler class cache for AfterColEditEventInfo.
         */
        private static java.lang.Class afterColEditHandlerClass = null;
        /**
         * Handler class cache for BeforeColUpdateEventInfo.
         */
        private static java.lang.Class beforeColUpdateHandlerClass = null;
        /**
         * Handler class cache for ErrorEventInfo.
         */
        private static java.lang.Class errorHandlerClass = null;
        /**
         * Handler class cache for BeforeUpdateEventInfo.
         */
        private static java.lang.Class beforeUpdateHandlerClass = null;
        /**
         * Handler class cache for AfterColUpdateEventInfo.
         */
        private static java.lang.Class afterColUpdateHandlerClass = null;
        /**
         * Shared cache of EventHandler for the events that use plain EventHandler handlers, such
         * as afterUpdate, change, ctlClick, dblClick, firstItemChange and leftColChange; it is
         * resolved on the first of them.
         */
        private static Class eventHandlerClass;
		/**
		 * @hidden
		 */
		private static Class columnHeaderClickHandlerClass;
		/**
		 * @hidden
		 */
		private static Class groupByBoxHeaderClickHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeColMoveHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeColumnDragHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeGroupDragHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeGroupChangeHandlerClass;
		/**
		 * @hidden
		 */
		private static Class beforeDeleteHandlerClass;
		/**
		 * @hidden
		 */
		private static Class fetchDataHandlerClass;
		/**
		 * @hidden
		 */
		private static Class fetchIconHandlerClass;
		/**
		 * @hidden
		 */
		private static Class unboundDeleteHandlerClass;
		/**
		 * @hidden
		 */
		private static Class unboundAddNewHandlerClass;
        // Class definitions for GridEX custom event handlers.
        private static Class unboundUpdateHandlerClass;
        /**
         * Filled by KeyDownEventInfo.
         */
        private static Class keyDownHandlerClass;
        /**
         * Filled by KeyUpEventInfo.
         */
        private static Class keyUpHandlerClass;
        /**
         * Filled by MouseDownEventInfo.
         */
        private static Class mouseDownHandlerClass;
        /**
         * Filled by MouseMoveEventInfo.
         */
        private static Class mouseMoveHandlerClass;
        /**
         * Filled by MouseUpEventInfo.
         */
        private static Class mouseUpHandlerClass;
        /**
         * Filled by KeyPressEventInfo.
         */
        private static Class keyPressHandlerClass;
        /**
         * Filled by RowColChangeEventInfo.
         */
        private static Class rowColChangeHandlerClass;
        /**
         * Filled by ColResizeEventInfo.
         */
        private static Class colResizeHandlerClass;
        /**
         * Filled by RowResizeEventInfo.
         */
        private static Class rowResizeHandlerClass;
        /**
         * Filled by CardResizeEventInfo.
         */
        private static Class cardResizeHandlerClass;
        /**
         * Filled by DropListEventInfo.
         */
        private static Class dropListHandlerClass;
		/**
		 * Read through the fully qualified name in ListSelectedEventInfo; the null initializer
		 * runs first because it appears earlier.
		 */
		private static Class listSelectedHandlerClass = null;
		/**
		 * Filled by UnboundReadDataEventInfo.
		 */
		private static Class unboundReadDataHandlerClass = null;
		/**
		 * Filled by RowDragEventInfo.
		 */
		private static Class rowDragHandlerClass = null;
		/**
		 * Filled by InitCustomEditEventInfo.
		 */
		private static Class initCustomEditHandlerClass = null;
		/**
		 * Filled by ShowCustomEditEventInfo.
		 */
		private static Class showCustomEditHandlerClass = null;
		/**
		 * Filled by EndCustomEditEventInfo.
		 */
		private static Class endCustomEditHandlerClass = null;
		/**
		 * Filled by OLECompleteDragEventInfo.
		 */
		private static Class oleCompleteDragHandlerClass = null;
		/**
		 * Filled by OLEDragDropEventInfo.
		 */
		private static Class oleDragDropHandlerClass = null;
		/**
		 * Filled by OLEDragOverEventInfo.
		 */
		private static Class oleDragOverHandlerClass = null;
		/**
		 * Filled by OLEGiveFeedbackEventInfo.
		 */
		private static Class oleGiveFeedbackHandlerClass = null;
		/**
		 * Filled by OLESetDataEventInfo.
		 */
		private static Class oleSetDataHandlerClass = null;
		/**
		 * Filled by OLEStartDragEventInfo.
		 */
		private static Class oleStartDragHandlerClass = null;
		/**
		 * Filled by BeforeDeleteEXEventInfo.
		 */
		private static Class beforeDeleteEXHandlerClass = null;
		/**
		 * Filled by ColButtonClickEventInfo.
		 */
		private static Class colButtonClickHandlerClass = null;
		/**
		 * Filled by RowFormatEventInfo, the last descriptor in the class.
		 */
		private static Class rowFormatHandlerClass = null;

        /**
         * The first descriptor built. Its GridEX cache is still null, so class$ loads the class by
         * name and stores it, and RowHeightPropertyInfo below finds it set. The value type is
         * short, matching getFrozenColumns.
         */
        public static final AxHost.AxPropertyInfo FrozenColumnsPropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "frozenColumns",
                short.class,
                new MemberAttribute[] { new DescriptionAttribute( "Returns/sets the number of fixed columns at the left of the control." ),
                        new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000039" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027198 ) } );

        /**
         * Reuses the GridEX class cached by the descriptor above and declares int. It is the only
         * property descriptor here with a help attribute but no DescriptionAttribute.
         */
        public static final AxHost.AxPropertyInfo RowHeightPropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "rowHeight",
                int.class,
                new MemberAttribute[] { new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000000" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027194 ) } );

        /**
         * Uses two caches: the GridEX class and the drop mode constants class, which is looked up
         * by name on this first use.
         */
        public static final AxHost.AxPropertyInfo OLEDropModePropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "OLEDropMode",
                ( class$com$hp$ifc$ui$grid$jgexOleDropModeConstants != null ? class$com$hp$ifc$ui$grid$jgexOleDropModeConstants : ( class$com$hp$ifc$ui$grid$jgexOleDropModeConstants = class$( "com.hp.ifc.ui.grid.jgexOleDropModeConstants" ) ) ),
                new MemberAttribute[] { new DescriptionAttribute( "Returns/sets how OLE drop operations are handled." ),
                        new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000050" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027191 ) } );

        /**
         * Describes the ctlForeColor pair that maps to the control's foreColor; this is the first
         * use of the Color cache, so class$ loads Color here.
         */
        public static final AxHost.AxPropertyInfo ctlForeColorPropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "ctlForeColor",
                ( class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : ( class$com$ms$wfc$ui$Color = class$( "com.ms.wfc.ui.Color" ) ) ),
                new MemberAttribute[] { new DescriptionAttribute( "Returns/sets the foreground color used to display text in cells." ),
                        new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000034" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027188 ) } );

        /**
         * Color-typed descriptor for rowColorEven; its Color cache is already filled by the
         * descriptor above.
         */
        public static final AxHost.AxPropertyInfo RowColorEvenPropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "rowColorEven",
                ( class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : ( class$com$ms$wfc$ui$Color = class$( "com.ms.wfc.ui.Color" ) ) ),
                new MemberAttribute[] { new DescriptionAttribute( "Returns/sets the background color for even rows." ),
                        new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000005F" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027186 ) } );

    /**
     * Color-typed descriptor for rowColorOdd, the partner of rowColorEven.
     */
    public static final AxHost.AxPropertyInfo RowColorOddPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "rowColorOdd", (class$com$ms$wfc$ui$Color
        != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the background color for odd rows."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000060"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027185) });
    /**
     * Declares the active column as Short.TYPE, the same short type that getCol returns and setCol
     * takes.
     */
    public static final AxHost.AxPropertyInfo ColPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "col", Short.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Returns or sets the active column."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x0000001D"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027181) });
    /**
     * Color-typed descriptor for group row backgrounds.
     */
    public static final AxHost.AxPropertyInfo BackColorRowGroupPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "backColorRowGroup",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets background color of the group rows."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000015"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027180) });
    /**
     * Boolean descriptor for the record navigator flag; Boolean.TYPE is the primitive boolean
     * class.
     */
    public static final AxHost.AxPropertyInfo RecordNavigatorPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "recordNavigator",
        Boolean.TYPE, new MemberAttribute[] {
            new DescriptionAttribute("Determines whether the record navigator is visible or hidden."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000056"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027173) });
    /**
     * Declares the border style with the constants class loaded by name here, while the Java
     * getter returns int.
     */
    public static final AxHost.AxPropertyInfo BorderStylePropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "borderStyle",
        (class$com$hp$ifc$ui$grid$jgexBorderStyleConstants != null) ? class$com$hp$ifc$ui$grid$jgexBorderStyleConstants
        : (class$com$hp$ifc$ui$grid$jgexBorderStyleConstants = class$("com.hp.ifc.ui.grid.jgexBorderStyleConstants")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the border style."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000016"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027172) });
    /**
     * Describes groupByBoxVisible, whose getter is the one wrapper here that tolerates a missing
     * control.
     */
    public static final AxHost.AxPropertyInfo GroupByBoxVisiblePropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "groupByBoxVisible",
        Boolean.TYPE, new MemberAttribute[] {
            new DescriptionAttribute("Determines whether the group by box is displayed."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000040"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027170) });
    /**
     * Color-typed descriptor for the group-by box background.
     */
    public static final AxHost.AxPropertyInfo BackColorGBBoxPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "backColorGBBox",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets background color of the group by box."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000012"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027168) });
    /**
     * Describes ctlBackColor, the Java name for the control's backColor pair.
     */
    public static final AxHost.AxPropertyInfo ctlBackColorPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "ctlBackColor",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the grid and cards background color."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000010"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027167) });
    /**
     * Integer.TYPE descriptor for the header row height.
     */
    public static final AxHost.AxPropertyInfo ColumnHeaderHeightPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "columnHeaderHeight",
        Integer.TYPE, new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the height of the column header row."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000020"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027166) });
    /**
     * Boolean descriptor for column header visibility.
     */
    public static final AxHost.AxPropertyInfo ColumnHeadersPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
        "columnHeaders", Boolean.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Determines whether column headers are displayed."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000021"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027165) });
    /**
     * Color-typed descriptor for the header background.
     */
    public static final AxHost.AxPropertyInfo BackColorHeaderPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "backColorHeader",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets background color of column and row headers."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000013"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027164) });
    /**
     * Color-typed descriptor for the image mask color.
     */
    public static final AxHost.AxPropertyInfo MaskColorPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "maskColor",
        (class$com$ms$wfc$ui$Color != null) ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")),
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the color used to create masks for images."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x0000004D"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027163) });
    /**
     * Integer descriptor for the default column width.
     */
    public static final AxHost.AxPropertyInfo DefaultColumnWidthPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "defaultColumnWidth",
        Integer.TYPE, new MemberAttribute[] {
            new DescriptionAttribute(
                "Returns/sets a value indicating the default column width used for new columns."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000029"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027162) });
    /**
     * Loads the view constants class by name on this first use.
     */
    public static final AxHost.AxPropertyInfo ViewPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "view",
        (class$com$hp$ifc$ui$grid$jgexViewConstants != null) ? class$com$hp$ifc$ui$grid$jgexViewConstants
        : (class$com$hp$ifc$ui$grid$jgexViewConstants = class$("com.hp.ifc.ui.grid.jgexViewConstants")),
        new MemberAttribute[] {
            new DescriptionAttribute("Determines the way records are displayed."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000070"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027161) });
    /**
     * Integer descriptor for image width, the partner of imageHeight below.
     */
    public static final AxHost.AxPropertyInfo ImageWidthPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "imageWidth", Integer.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the width of JSGridImage objects."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000049"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027160) });
    /**
     * Integer descriptor for image height.
     */
    public static final AxHost.AxPropertyInfo ImageHeightPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "imageHeight", Integer.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Returns/sets the height of JSGridImage objects."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000048"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027159) });
    /**
     * Boolean descriptor for row header visibility.
     */
    public static final AxHost.AxPropertyInfo RowHeadersPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "rowHeaders", Boolean.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Determines whether the row headers are displayed."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x00000063"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027157) });
    /**
     * Boolean descriptor for allowAddNew.
     */
    public static final AxHost.AxPropertyInfo AllowAddNewPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "allowAddNew", Boolean.TYPE,
        new MemberAttribute[] {
            new DescriptionAttribute("Determines whether the user can add records."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x0000000A"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027156) });
    /**
     * The last descriptor initialized before the static block; it loads the new-row position
     * constants class.
     */
    public static final AxHost.AxPropertyInfo NewRowPosPropertyInfo = new AxHost.AxPropertyInfo(
        (class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX
        : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "newRowPos",
        (class$com$hp$ifc$ui$grid$jgexNewRowPosConstants != null) ? class$com$hp$ifc$ui$grid$jgexNewRowPosConstants
        : (class$com$hp$ifc$ui$grid$jgexNewRowPosConstants = class$("com.hp.ifc.ui.grid.jgexNewRowPosConstants")),
        new MemberAttribute[] {
            new DescriptionAttribute(
                "Returns/sets the position of the row where the user can add new records."),
            new HelpAttribute(
                "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm",
                "0x0000004F"), PersistableAttribute.NO, new AxHost.DispidAttribute(1745027155) });

		/**
		 * Blank static finals: the compiler requires each one to be assigned exactly once in the
		 * static block below, before that block ends.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ItemCountPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo DataModePropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo LeftColPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ColumnHeaderFontPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo FontPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo FirstItemPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo GridLinesPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo GridLinesColorPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo BackColorBkgPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CardSpacingPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CardWidthPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo RowPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ErrorTextPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AllowEditPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo DataChangedPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AllowDeletePropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo GroupByBoxInfoTextPropertyInfo;
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ForeColorHeaderPropertyInfo;

		/**
		 * Runs after the descriptors above and before those from ForeColorRowGroupPropertyInfo
		 * onward, since static initializers execute in textual order. It uses its own caches,
		 * gridExClass, colorClass, stringClass and others, so the GridEX class is looked up again
		 * here once.
		 */
		static
		{
			// First use of gridExClass, so the GridEX class is loaded by name here and reused by
			// the rest of this block.
			ItemCountPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"itemCount",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the number of items."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000004A"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027154)
				}
			);
			// Loads the data mode constants class by name on this single use.
			DataModePropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"dataMode",
			(dataModeConstantsClass != null) ? dataModeConstantsClass : (dataModeConstantsClass = class$("com.hp.ifc.ui.grid.jgexDataModeConstants")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets a value representing the data retrieval mode."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000028"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027153)
				}
			);
			// Declares leftCol as short, matching getLeftCol.
			LeftColPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"leftCol",
			short.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the left-most visible column."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000004B"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027152)
				}
			);
			// First use of fontClass, which loads the WFC Font class.
			ColumnHeaderFontPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"columnHeaderFont",
			(fontClass != null) ? fontClass : (fontClass = class$("com.ms.wfc.ui.Font")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets  the font used in column headers."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000001F"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027151)
				}
			);
			// Reuses fontClass. This is the only property descriptor here with a negative dispatch
			// id; the others use large positive ids.
			FontPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"font",
			(fontClass != null) ? fontClass : (fontClass = class$("com.ms.wfc.ui.Font")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets a Font object."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000033"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(-512)
				}
			);
			// Int descriptor for the first visible item position.
			FirstItemPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"firstItem",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the row position of the first visible row or card."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000031"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027149)
				}
			);
			// Loads the grid lines constants class by name.
			GridLinesPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"gridLines",
			(gridLinesConstantsClass != null) ? gridLinesConstantsClass : (gridLinesConstantsClass = class$("com.hp.ifc.ui.grid.jgexGridLinesConstants")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Determines whether the control will draw lines between cells."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000003C"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027148)
				}
			);
			// First use of colorClass in this block, so Color is looked up by name again even
			// though the earlier cache already holds it.
			GridLinesColorPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"gridLinesColor",
			(colorClass != null) ? colorClass : (colorClass = class$("com.ms.wfc.ui.Color")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the color used to draw grid lines."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000003D"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027147)
				}
			);
			// Reuses colorClass for the outer background color.
			BackColorBkgPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"backColorBkg",
			(colorClass != null) ? colorClass : (colorClass = class$("com.ms.wfc.ui.Color")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the background color of the area outside the grid or card."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000011"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027146)
				}
			);
			// Int descriptor for card spacing.
			CardSpacingPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"cardSpacing",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the horizontal and vertical space between cards."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000001B"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027145)
				}
			);
			// Int descriptor for card width.
			CardWidthPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"cardWidth",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the width of a card."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000001C"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027144)
				}
			);
			// Int descriptor for the current row.
			RowPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"row",
			int.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the current row/card position."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000005D"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027142)
				}
			);
			// First use of stringClass, which loads String by name.
			ErrorTextPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"errorText",
			(stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the error message string from the underlying data source. "),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000002F"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027141)
				}
			);
			// Boolean descriptor for allowEdit.
			AllowEditPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"allowEdit",
			boolean.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Determines wheter the user can edit records. "),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000E"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027140)
				}
			);
			// Boolean descriptor for dataChanged.
			DataChangedPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"dataChanged",
			boolean.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets a value indicating that the data has been changed by some process other than that of retrieving data from the current record."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000027"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027139)
				}
			);
			// Boolean descriptor for allowDelete.
			AllowDeletePropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"allowDelete",
			boolean.class, 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Determines whether the user can delete records."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000D"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027137)
				}
			);
			// Reuses stringClass for the group-by info text.
			GroupByBoxInfoTextPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"groupByBoxInfoText",
			(stringClass != null) ? stringClass : (stringClass = class$("java.lang.String")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the text displayed in the group by box when no groups are set."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000003F"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027136)
				}
			);
			// The last assignment in the block; every blank final declared above is now set.
			ForeColorHeaderPropertyInfo =new com.ms.wfc.ui.AxHost.AxPropertyInfo(
			(gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			"foreColorHeader",
			(colorClass != null) ? colorClass : (colorClass = class$("com.ms.wfc.ui.Color")), 
			new com.ms.wfc.core.MemberAttribute[] {
				new com.ms.wfc.core.DescriptionAttribute("Returns/sets the foreground color used to display text in headers."),
				new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000035"),
				com.ms.wfc.core.PersistableAttribute.NO,
				new com.ms.wfc.ui.AxHost.DispidAttribute(1745027135)
				}
			);
		}

		/**
		 * Runs after the static block and goes back to the first GridEX and Color caches filled at
		 * the top of the class.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ForeColorRowGroupPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "foreColorRowGroup", class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the foreground color used to display text in group rows."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000037"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027134)});
		/**
		 * Color-typed descriptor for the info text background.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo BackColorInfoTextPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "backColorInfoText", class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the background color of the rectangle surrounding the information text displayed in the group by box "),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000014"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027133)});
		/**
		 * Color-typed descriptor for the info text foreground, the partner of the descriptor
		 * above.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ForeColorInfoTextPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "foreColorInfoText", class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : (class$com$ms$wfc$ui$Color = class$("com.ms.wfc.ui.Color")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the foreground color used to display the information text in the group by box."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000036"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027132)});
		/**
		 * Boolean descriptor for automaticArrange.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AutomaticArrangePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "automaticArrange", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Enables automatic sorting and groupping of records after commit changes made by the user."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000F"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027131)});
		/**
		 * First use of class$java$lang$String, a third String cache, so String is looked up again.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ConnectPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "connect", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets a value that represents the connect parameter used to open the database."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000023"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027130)});
		/**
		 * String descriptor for databaseName, reusing the cache filled above.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo DatabaseNamePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "databaseName", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the name and location of the source of data."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000026"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027129)});
		/**
		 * Boolean descriptor for exclusive.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ExclusivePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "exclusive", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Determines whether the database is opened for single- or multi-user access."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000030"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027128)});
		/**
		 * String descriptor for recordSource.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo RecordSourcePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "recordSource", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the underlying table, SQL statement, or QueryDef object for the Recordset."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000005A"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027127)});
		/**
		 * Loads the recordset type constants class by name.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo RecordsetTypePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "recordsetType", class$com$hp$ifc$ui$grid$jgexRecordsetTypeConstants != null ? class$com$hp$ifc$ui$grid$jgexRecordsetTypeConstants : (class$com$hp$ifc$ui$grid$jgexRecordsetTypeConstants = class$("com.hp.ifc.ui.grid.jgexRecordsetTypeConstants")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets a value indicating the type of recordset object."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000059"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027126)});
		/**
		 * Boolean descriptor for allowColumnDrag.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AllowColumnDragPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "allowColumnDrag", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Determines whether the user can drag columns."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000C"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027125)});
		/**
		 * Describes ctlSelectionStyle, which maps to the control's selectionStyle.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ctlSelectionStylePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "ctlSelectionStyle", class$com$hp$ifc$ui$grid$jgexSelectionStyleConstants != null ? class$com$hp$ifc$ui$grid$jgexSelectionStyleConstants : (class$com$hp$ifc$ui$grid$jgexSelectionStyleConstants = class$("com.hp.ifc.ui.grid.jgexSelectionStyleConstants")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the style used to highlight a selected cell."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000067"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027124)});
		/**
		 * Boolean descriptor for allowCardSizing.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AllowCardSizingPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "allowCardSizing", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Determines whether the user can resize cards."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000000B"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027123)});
		/**
		 * String descriptor for cardCaptionPrefix.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CardCaptionPrefixPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "cardCaptionPrefix", class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets the text that will appear before the caption in every card."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000001A"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027122)});
		/**
		 * Boolean descriptor for cardBorders.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CardBordersPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "cardBorders", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets whether the control will show borders in cards."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000019"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027121)});
		/**
		 * Boolean descriptor for continuousScroll.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ContinuousScrollPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "continuousScroll", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Determines whether the control should scroll its contents while the user moves the scroll box along the vertical scroll bar."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000024"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027120)});
		/**
		 * Loads the lock type constants class by name.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo LockTypePropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "lockType", class$com$hp$ifc$ui$grid$jgexLockTypeConstants != null ? class$com$hp$ifc$ui$grid$jgexLockTypeConstants : (class$com$hp$ifc$ui$grid$jgexLockTypeConstants = class$("com.hp.ifc.ui.grid.jgexLockTypeConstants")), new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns or sets the type of locking for the Recordset."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000004C"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027116)});
		/**
		 * Integer descriptor for options.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo OptionsPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "options", Integer.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets a value that specifies one or more characteristics of the Recordset object."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000051"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027115)});
		/**
		 * Boolean descriptor for readOnly.
		 */
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ReadOnlyPropertyInfo = new AxPropertyInfo(class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "readOnly", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {
			new DescriptionAttribute("Returns/sets a value indicating whether the Database object must be opened as read only."),
			new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000055"),
			PersistableAttribute.NO,
			new DispidAttribute(1745027114)});

		//Information about the runtime registration of the properties.
		/// <exclude> Register the useEvenOddColor property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo UseEvenOddColorPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"useEvenOddColor",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines wheter the control uses alternating row colors."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000006E"),PersistableAttribute.NO,new DispidAttribute(1745027113)});  //Gets or sets useEvenOddColor.
		/// <exclude> Register the headerStyle property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo HeaderStylePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"headerStyle",(class$com$hp$ifc$ui$grid$jgexHeaderStyleConstants != null) ? class$com$hp$ifc$ui$grid$jgexHeaderStyleConstants : (class$com$hp$ifc$ui$grid$jgexHeaderStyleConstants = class$("com.hp.ifc.ui.grid.jgexHeaderStyleConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the display style for headers."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000043"),PersistableAttribute.NO,new DispidAttribute(1745027112)});  //Gets or sets headerStyle.
		/// <exclude> Register the hideSelection property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo HideSelectionPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"hideSelection",(class$com$hp$ifc$ui$grid$jgexHideSelectionConstants != null) ? class$com$hp$ifc$ui$grid$jgexHideSelectionConstants : (class$com$hp$ifc$ui$grid$jgexHideSelectionConstants = class$("com.hp.ifc.ui.grid.jgexHideSelectionConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines how selected items will be displayed when the control loses focus."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000044"),PersistableAttribute.NO,new DispidAttribute(1745027111)});  //Gets or sets hideSelection.
		/// <exclude> Register the multiSelect property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo MultiSelectPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"multiSelect",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines whether a user can make multiple selections."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000004E"),PersistableAttribute.NO,new DispidAttribute(1745027109)});  //Gets or sets multiSelect.
		/// <exclude> Register the detectRowDrag property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo DetectRowDragPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"detectRowDrag",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines wheter dragging of the selected rows are detected."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000002B"),PersistableAttribute.NO,new DispidAttribute(1745027107)});  //Gets or sets detectRowDrag.
		/// <exclude> Register the calendarTodayText property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CalendarTodayTextPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"calendarTodayText",(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the text displayed in the calendar drop-down 'Today' button."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000018"),PersistableAttribute.NO,new DispidAttribute(1745027106)});  //Gets or sets calendarTodayText.
		/// <exclude> Register the calendarNoneText property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CalendarNoneTextPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"calendarNoneText",(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the text displayed in the calendar drop-down 'None' button."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000017"),PersistableAttribute.NO,new DispidAttribute(1745027105)});  //Gets or sets calendarNoneText.
		/// <exclude> Register the editMode property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo EditModePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"editMode",(class$com$hp$ifc$ui$grid$jgexEditModeConstants != null) ? class$com$hp$ifc$ui$grid$jgexEditModeConstants : (class$com$hp$ifc$ui$grid$jgexEditModeConstants = class$("com.hp.ifc.ui.grid.jgexEditModeConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets whether the cell editor is active."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000002C"),PersistableAttribute.NO,new DispidAttribute(1745027104)});  //Gets or sets editMode.
		/// <exclude> Register the selStart property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo SelStartPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"selStart",int.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the starting point of text selected in a cell editor; indicates the position of the insertion point if no text is selected."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000069"),PersistableAttribute.NO,new DispidAttribute(1745027103)});  //Gets or sets selStart.
		/// <exclude> Register the selLength property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo SelLengthPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"selLength",int.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the number of characters selected. "),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000068"),PersistableAttribute.NO,new DispidAttribute(1745027102)});  //Gets or sets selLength.
		/// <exclude> Register the selText property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo SelTextPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"selText",(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the string containing the currently selected text in the cell editor."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000006A"),PersistableAttribute.NO,new DispidAttribute(1745027101)});  //Gets or sets selText.
		/// <exclude> Register the cursorLocation property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo CursorLocationPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"cursorLocation",(class$com$hp$ifc$ui$grid$jgexCursorLocationConstants != null) ? class$com$hp$ifc$ui$grid$jgexCursorLocationConstants : (class$com$hp$ifc$ui$grid$jgexCursorLocationConstants = class$("com.hp.ifc.ui.grid.jgexCursorLocationConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the location of the cursor engine (ADO mode only)."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000025"),PersistableAttribute.NO,new DispidAttribute(1745027099)});  //Gets or sets cursorLocation.
		/// <exclude> Register the tabKeyBehavior property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo TabKeyBehaviorPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"tabKeyBehavior",(class$com$hp$ifc$ui$grid$jgexTabKeyBehaviorConstants != null) ? class$com$hp$ifc$ui$grid$jgexTabKeyBehaviorConstants : (class$com$hp$ifc$ui$grid$jgexTabKeyBehaviorConstants = class$("com.hp.ifc.ui.grid.jgexTabKeyBehaviorConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines the behavior of the tab key."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000006D"),PersistableAttribute.NO,new DispidAttribute(1745027098)});  //Gets or sets tabKeyBehavior.
		/// <exclude> Register the ctlEnabled property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ctlEnabledPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"ctlEnabled",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines whether the control can respond to user-generated events."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000002E"),PersistableAttribute.NO,new DispidAttribute(1745027097)});  //Gets or sets ctlEnabled.
		/// <exclude> Register the columnAutoResize property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ColumnAutoResizePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"columnAutoResize",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines whether visible columns should be automatically sized to fit on the control's client width."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000001E"),PersistableAttribute.NO,new DispidAttribute(1745027095)});  //Gets or sets columnAutoResize.
		/// <exclude> Register the previewRowLines property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo PreviewRowLinesPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"previewRowLines",short.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Returns/sets the number of lines to be displayed in preview rows."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000053"),PersistableAttribute.NO,new DispidAttribute(1745027092)});  //Gets or sets previewRowLines.
		/// <exclude> Register the groupFooterStyle property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo GroupFooterStylePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"groupFooterStyle",(class$com$hp$ifc$ui$grid$jgexGroupFooterStyleConstants != null) ? class$com$hp$ifc$ui$grid$jgexGroupFooterStyleConstants : (class$com$hp$ifc$ui$grid$jgexGroupFooterStyleConstants = class$("com.hp.ifc.ui.grid.jgexGroupFooterStyleConstants")),new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines the style of group footers. "),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x00000041"),PersistableAttribute.NO,new DispidAttribute(1745027090)});  //Gets or sets groupFooterStyle.
		/// <exclude> Register the showEmptyFields property's information. </exclude>
		public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ShowEmptyFieldsPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo((class$com$hp$ifc$ui$grid$GridEX$GridEX != null) ? class$com$hp$ifc$ui$grid$GridEX$GridEX : (class$com$hp$ifc$ui$grid$GridEX$GridEX = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),"showEmptyFields",boolean.class,new com.ms.wfc.core.MemberAttribute[] {new DescriptionAttribute("Determines whether the control should display empty fields in cards."),new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000006B"),PersistableAttribute.NO,new DispidAttribute(1745027089)});  //Gets or sets showEmptyFields.

        /**
         * First use of gridEXClass, a third GridEX cache, so the class is looked up by name once
         * more here.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ActAsDropDownPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "actAsDropDown", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines whether the control will behave as a drop down list for a column in another GridEX control."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000008"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027088)});
        /**
         * Loads the grid line style constants class by name into a cache whose null initializer
         * ran earlier.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo GridLineStylePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "gridLineStyle", ((gridLineStyleConstantsClass!=null) ? gridLineStyleConstantsClass : (gridLineStyleConstantsClass = class$("com.hp.ifc.ui.grid.jgexGridLineStyleConstants"))), new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines the grid lines style."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000003E"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027084)});
        /**
         * Boolean descriptor for emptyRows.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo EmptyRowsPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "emptyRows", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines whether empty rows below the last row should be displayed. "), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000002D"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027083)});
        /**
         * Boolean descriptor for redraw.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo RedrawPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "redraw", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines whether drawing is enabled or not."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000005B"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027082)});
        /**
         * Loads the default group mode constants class by name.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo DefaultGroupModePropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "defaultGroupMode", ((defaultGroupModeConstantsClass!=null) ? defaultGroupModeConstantsClass : (defaultGroupModeConstantsClass = class$("com.hp.ifc.ui.grid.jgexDefaultGroupModeConstants"))), new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines how the control groups records. "), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000002A"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027081)});
        /**
         * Boolean descriptor for holdSortSettings.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo HoldSortSettingsPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "holdSortSettings", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines whether the group and sort settings will be held when rebinding the control."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000045"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027080)});
        /**
         * Reuses stringClass from the static block.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo RecordNavigatorStringPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "recordNavigatorString", ((stringClass!=null) ? stringClass : (stringClass = class$("java.lang.String"))), new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Returns/sets the text displayed in the record navigator."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000057"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027079)});
        /**
         * Boolean descriptor for showToolTips.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ShowToolTipsPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "showToolTips", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines whether the control should show tool tips over cells where text is not entirely displayed."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000001F9"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027078)});
        /**
         * Boolean descriptor for scrollToolTips.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo ScrollToolTipsPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "scrollToolTips", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines whether the control should show tool tips while the user scrolls vertically."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000001F8"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027077)});
        /**
         * Boolean descriptor for automaticSort.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AutomaticSortPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "automaticSort", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines whether the control should sort values automatically when the user clicks on a column header."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000001F5"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027075)});
        /**
         * Integer descriptor for previewRowIndent.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo PreviewRowIndentPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "previewRowIndent", Integer.TYPE, new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Returns/sets the left indent, in twips, for text in the preview row."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000001F6"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027074)});
        /**
         * The last property descriptor; the event descriptors follow.
         */
        public static final com.ms.wfc.ui.AxHost.AxPropertyInfo AllowRowSizingPropertyInfo = new com.ms.wfc.ui.AxHost.AxPropertyInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "allowRowSizing", Boolean.TYPE, new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Determines whether users can resize rows."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000259"), com.ms.wfc.core.PersistableAttribute.NO, new com.ms.wfc.ui.AxHost.DispidAttribute(1745027073)});
        /**
         * Event descriptors carry only description and help attributes, with no dispatch id. The
         * handler class is loaded by name from this package; if it is missing,
         * NoClassDefFoundError escapes and ClassInfo fails to initialize.
         */
        public static final com.ms.wfc.core.EventInfo BeforeColEditEventInfo = new com.ms.wfc.core.EventInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "beforeColEdit", ((beforeColEditHandlerClass!=null) ? beforeColEditHandlerClass : (beforeColEditHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeColEditHandler"))), new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Occurs before the user enters edit mode by typing a character or clicking in a cell."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000A3")});
        /**
         * Event descriptor typed with the AfterColEditHandler class.
         */
        public static final com.ms.wfc.core.EventInfo AfterColEditEventInfo = new com.ms.wfc.core.EventInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "afterColEdit", ((afterColEditHandlerClass!=null) ? afterColEditHandlerClass : (afterColEditHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.AfterColEditHandler"))), new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Occurs after data in the current cell is edited."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000009D")});
        /**
         * Event descriptor typed with the BeforeColUpdateHandler class.
         */
        public static final com.ms.wfc.core.EventInfo BeforeColUpdateEventInfo = new com.ms.wfc.core.EventInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "beforeColUpdate", ((beforeColUpdateHandlerClass!=null) ? beforeColUpdateHandlerClass : (beforeColUpdateHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeColUpdateHandler"))), new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Occurs before data is moved from the cell to the control's copy buffer."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000A6")});
        /**
         * Event descriptor for error; the matching chain is the onError field.
         */
        public static final com.ms.wfc.core.EventInfo ErrorEventInfo = new com.ms.wfc.core.EventInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "error", ((errorHandlerClass!=null) ? errorHandlerClass : (errorHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.ErrorHandler"))), new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Occurs as the result of a data access error."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000B6")});
        /**
         * Event descriptor typed with the BeforeUpdateHandler class.
         */
        public static final com.ms.wfc.core.EventInfo BeforeUpdateEventInfo = new com.ms.wfc.core.EventInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "beforeUpdate", ((beforeUpdateHandlerClass!=null) ? beforeUpdateHandlerClass : (beforeUpdateHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeUpdateHandler"))), new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Occurs before data is committed from to the database."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000AD")});
        /**
         * Event descriptor typed with the AfterColUpdateHandler class; the next group switches
         * back to the gridExClass cache.
         */
        public static final com.ms.wfc.core.EventInfo AfterColUpdateEventInfo = new com.ms.wfc.core.EventInfo(((gridEXClass!=null) ? gridEXClass : (gridEXClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX"))), "afterColUpdate", ((afterColUpdateHandlerClass!=null) ? afterColUpdateHandlerClass : (afterColUpdateHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.AfterColUpdateHandler"))), new com.ms.wfc.core.MemberAttribute[] {new com.ms.wfc.core.DescriptionAttribute("Occurs after data is moved from a cell  to the control's copy buffer."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000009F")});

		/**
		 * First use of eventHandlerClass, which loads the WFC EventHandler class reused by the
		 * plain events below.
		 */
		public static final com.ms.wfc.core.EventInfo AfterUpdateEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "afterUpdate", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs after changes made by the user have been written to the database."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A2") });
		/**
		 * Reuses the EventHandler cache for change.
		 */
		public static final com.ms.wfc.core.EventInfo ChangeEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "change", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the contents of the current cell have changed."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000AE") });
		/**
		 * Handler class loaded here is ColumnHeaderClickHandler.
		 */
		public static final com.ms.wfc.core.EventInfo ColumnHeaderClickEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "columnHeaderClick", columnHeaderClickHandlerClass != null ? columnHeaderClickHandlerClass : (columnHeaderClickHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.ColumnHeaderClickHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the user clicks on a column header."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000B2") });
		/**
		 * Handler class loaded here is GroupByBoxHeaderClickHandler.
		 */
		public static final com.ms.wfc.core.EventInfo GroupByBoxHeaderClickEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "groupByBoxHeaderClick", groupByBoxHeaderClickHandlerClass != null ? groupByBoxHeaderClickHandlerClass : (groupByBoxHeaderClickHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.GroupByBoxHeaderClickHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the user clicks on a header in the group by box."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000BA") });
		/**
		 * Handler class loaded here is BeforeColMoveHandler.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeColMoveEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeColMove", beforeColMoveHandlerClass != null ? beforeColMoveHandlerClass : (beforeColMoveHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeColMoveHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before a column position changes."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A4") });
		/**
		 * A plain EventHandler event, so no new handler class is loaded.
		 */
		public static final com.ms.wfc.core.EventInfo AfterColMoveEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "afterColMove", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs after the user has moved a column into a new position."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x0000009E") });
		/**
		 * Handler class loaded here is BeforeColumnDragHandler.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeColumnDragEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeColumnDrag", beforeColumnDragHandlerClass != null ? beforeColumnDragHandlerClass : (beforeColumnDragHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeColumnDragHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before the user begins a drag operation with a header in the column headers row."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A5") });
		/**
		 * Handler class loaded here is BeforeGroupDragHandler.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeGroupDragEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeGroupDrag", beforeGroupDragHandlerClass != null ? beforeGroupDragHandlerClass : (beforeGroupDragHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeGroupDragHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before the user begins a drag operation with a group by box header."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000AA") });
		/**
		 * A plain EventHandler event.
		 */
		public static final com.ms.wfc.core.EventInfo AfterGroupChangeEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "afterGroupChange", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs after the user has changed, added or removed a group."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A1") });
		/**
		 * Handler class loaded here is BeforeGroupChangeHandler.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeGroupChangeEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeGroupChange", beforeGroupChangeHandlerClass != null ? beforeGroupChangeHandlerClass : (beforeGroupChangeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeGroupChangeHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before a change in the group settings is committed."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A9") });
		/**
		 * A plain EventHandler event.
		 */
		public static final com.ms.wfc.core.EventInfo AfterDeleteEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "afterDelete", eventHandlerClass != null ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs after the user deletes the selected record."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A0") });
		/**
		 * Handler class loaded here is BeforeDeleteHandler.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeDeleteEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "beforeDelete", beforeDeleteHandlerClass != null ? beforeDeleteHandlerClass : (beforeDeleteHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.BeforeDeleteHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs before a delete operation begins."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A7") });
		/**
		 * Handler class loaded here is FetchDataHandler.
		 */
		public static final com.ms.wfc.core.EventInfo FetchDataEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "fetchData", fetchDataHandlerClass != null ? fetchDataHandlerClass : (fetchDataHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.FetchDataHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs when unbound column data is needed for display."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000B7") });
		/**
		 * Handler class loaded here is FetchIconHandler.
		 */
		public static final com.ms.wfc.core.EventInfo FetchIconEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "fetchIcon", fetchIconHandlerClass != null ? fetchIconHandlerClass : (fetchIconHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.FetchIconHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Fetches the  icons index for cells."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000B8") });
		/**
		 * Handler class loaded here is UnboundDeleteHandler.
		 */
		public static final com.ms.wfc.core.EventInfo UnboundDeleteEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "unboundDelete", unboundDeleteHandlerClass != null ? unboundDeleteHandlerClass : (unboundDeleteHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.UnboundDeleteHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs in Unbound mode, whenever a row of data is deleted."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000D2") });
		/**
		 * Handler class loaded here is UnboundAddNewHandler.
		 */
		public static final com.ms.wfc.core.EventInfo UnboundAddNewEventInfo = new com.ms.wfc.core.EventInfo(gridExClass != null ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), "unboundAddNew", unboundAddNewHandlerClass != null ? unboundAddNewHandlerClass : (unboundAddNewHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.UnboundAddNewHandler")), new com.ms.wfc.core.MemberAttribute[] { new com.ms.wfc.core.DescriptionAttribute("Occurs in an unbound GridEX control when a new row is added to it."), new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000D1") });

        /**
         * The UnboundUpdate event occurs when an unbound GridEX control has an entire row of
         * modified data to be written in the data set.
         */
        public static final EventInfo UnboundUpdateEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "unboundUpdate",
                        (unboundUpdateHandlerClass != null) ?
                        unboundUpdateHandlerClass : (unboundUpdateHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.UnboundUpdateHandler")),
                        new MemberAttribute[] {
                           new DescriptionAttribute("Occurs when an unbound GridEX control has an entire row of modified data to be written in the data set."),
                           new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000D4")}
                       );

        /**
         * The ctlClick event occurs when the user presses and then releases a mouse button
         * over the control.
         */
        public static final EventInfo ctlClickEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "ctlClick",
                        (eventHandlerClass != null) ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")),
                        new MemberAttribute[] {
                           new DescriptionAttribute("Occurs when the user presses and then releases a mouse button over the control."),
                           new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000AF")}
                        );

        /**
         * The dblClick event occurs when the user presses and releases a mouse button two times
         * over the control.
         */
        public static final EventInfo DblClickEventInfo = new EventInfo(
                        (gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), 
                        "dblClick",
                        (eventHandlerClass != null) ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user presses and releases a mouse button two times over the control."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000B3")}
                        );  

        /**
         * The keyDown event occurs when the user presses a key.
         */

        public static final EventInfo KeyDownEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")), 
                        "keyDown",
                        (keyDownHandlerClass != null) ? keyDownHandlerClass : (keyDownHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.KeyDownHandler")),
                        new MemberAttribute[] { 
                            new DescriptionAttribute("Occur when the user presses a key."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000BC")}
                        );

        /**
         * The keyUp event occurs when the user releases a key.
         */
        public static final EventInfo KeyUpEventInfo = new EventInfo(
                        (gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "keyUp", 
                        (keyUpHandlerClass != null) ? keyUpHandlerClass : (keyUpHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.KeyUpHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occur when the user releases a key."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000BE")}
                        );

        /**
         * The mouseDown event occurs when the user presses a mouse button.
         */
        public static final EventInfo MouseDownEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "mouseDown", 
                        (mouseDownHandlerClass != null) ? mouseDownHandlerClass : (mouseDownHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.MouseDownHandler")),
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user presses a mouse button."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000C1")}
                        );

        /**
         * The mouseMove event occurs when the user moves the mouse.
         */
        public static final EventInfo MouseMoveEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "mouseMove", 
                        (mouseMoveHandlerClass != null) ? mouseMoveHandlerClass : (mouseMoveHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.MouseMoveHandler")),
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user moves the mouse."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000C2")}
                        );

        /**
         * The mouseUp event occurs when the user releases a mouse button.
         */
        public static final EventInfo MouseUpEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "mouseUp",
                        (mouseUpHandlerClass != null) ? mouseUpHandlerClass : (mouseUpHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.MouseUpHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user releases a mouse button."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000C3")}
                        );

        /**
         * The keyPress event occurs when the user presses and releases an ANSI key.
         */
        public static final EventInfo KeyPressEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "keyPress",
                        (keyPressHandlerClass != null) ? keyPressHandlerClass : (keyPressHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.KeyPressHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user presses and releases an ANSI key."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000BD")}
                        );

        /**
         * The firstItemChange event occurs when the FirstItem property changes.
         */
        public static final EventInfo FirstItemChangeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "firstItemChange",
                        (eventHandlerClass != null) ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the FirstItem property changes."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000B9")}
                        );

        /**
         * The LeftColChange event occurs when the LeftCol property changes.
         *
         */
        public static final EventInfo LeftColChangeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "leftColChange",
                        (eventHandlerClass != null) ? eventHandlerClass : (eventHandlerClass = class$("com.ms.wfc.core.EventHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the LeftCol property changes."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000BF")}
                        );

        /**
         * The RowColChange event occurs when the current cell changes to a different cell.
         */
        public static final EventInfo RowColChangeEventInfo = new EventInfo(
                        (gridExClass != null) ? gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "rowColChange",
                        (rowColChangeHandlerClass != null) ? rowColChangeHandlerClass : (rowColChangeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.RowColChangeHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the current cell changes to a different cell."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000CC")    }
                        );

        /**
         * The colResize event occurs when a user resizes a column in a GridEX control.
         */

        public static final EventInfo ColResizeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "colResize", 
                        (colResizeHandlerClass != null) ? colResizeHandlerClass : (colResizeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.ColResizeHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when a user resizes a column in a GridEX control."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000B1")}
                        );

        /**
         * The rowResize event occurs when the user resizes rows.
         */
        public static final EventInfo RowResizeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
			 "rowResize",
                        (rowResizeHandlerClass != null) ? rowResizeHandlerClass : (rowResizeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.RowResizeHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user resizes rows."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000025B")}
                        );

        /**
         * The cardResize event occurs when the user resizes cards.
         */

        public static final EventInfo CardResizeEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "cardResize",
                        (cardResizeHandlerClass != null) ? 
   	                cardResizeHandlerClass : (cardResizeHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.CardResizeHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs when the user resizes cards."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000025A")} 
                        );

        /**
         * The dropList event occurs before a drop down list appears.
         */

        public static final EventInfo DropListEventInfo = new EventInfo(
                        (gridExClass != null) ?
                        gridExClass : (gridExClass = class$("com.hp.ifc.ui.grid.GridEX.GridEX")),
                        "dropList",
                        (dropListHandlerClass != null) ? 
                        dropListHandlerClass : (dropListHandlerClass = class$("com.hp.ifc.ui.grid.GridEX.DropListHandler")), 
                        new MemberAttribute[] {
                            new DescriptionAttribute("Occurs before a drop down list appears."),
                            new HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x000000B4")}
                        );

		/**
		 * Names the caches and class$ by fully qualified names, which resolve to the same static
		 * members as the short names used above. It reuses gridEXClass, already filled by
		 * ActAsDropDownPropertyInfo.
		 */
		public static final com.ms.wfc.core.EventInfo ListSelectedEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"listSelected",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.listSelectedHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.listSelectedHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.listSelectedHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.ListSelectedHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs after the user has selected an entry in a drop down list."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000C0") } );
		/**
		 * Handler class loaded here is UnboundReadDataHandler.
		 */
		public static final com.ms.wfc.core.EventInfo UnboundReadDataEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"unboundReadData",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.unboundReadDataHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.unboundReadDataHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.unboundReadDataHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.UnboundReadDataHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs whenever an unbound GridEX control requires data for display, sorting or grouping."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000D3") } );
		/**
		 * Handler class loaded here is RowDragHandler.
		 */
		public static final com.ms.wfc.core.EventInfo RowDragEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"rowDrag",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.rowDragHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.rowDragHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.rowDragHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.RowDragHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the user attempts to drag the selected rows."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000CD") } );
		/**
		 * Handler class loaded here is InitCustomEditHandler.
		 */
		public static final com.ms.wfc.core.EventInfo InitCustomEditEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"initCustomEdit",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.initCustomEditHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.initCustomEditHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.initCustomEditHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.InitCustomEditHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when an edit operation is about to begin."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000BB") } );
		/**
		 * Handler class loaded here is ShowCustomEditHandler.
		 */
		public static final com.ms.wfc.core.EventInfo ShowCustomEditEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"showCustomEdit",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.showCustomEditHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.showCustomEditHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.showCustomEditHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.ShowCustomEditHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when a custom edit column is about to hide or show the cell editor."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000D0") } );
		/**
		 * Handler class loaded here is EndCustomEditHandler.
		 */
		public static final com.ms.wfc.core.EventInfo EndCustomEditEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"endCustomEdit",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.endCustomEditHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.endCustomEditHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.endCustomEditHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.EndCustomEditHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when a custom edit operation is ended."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000B5") } );
		/**
		 * Handler class loaded here is OLECompleteDragHandler.
		 */
		public static final com.ms.wfc.core.EventInfo OLECompleteDragEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"OLECompleteDrag",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleCompleteDragHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleCompleteDragHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleCompleteDragHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.OLECompleteDragHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when a drag action was either performed or canceled."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000C5") } );
		/**
		 * Handler class loaded here is OLEDragDropHandler.
		 */
		public static final com.ms.wfc.core.EventInfo OLEDragDropEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"OLEDragDrop",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleDragDropHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleDragDropHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleDragDropHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.OLEDragDropHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the source component determines that a drop can occur."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000C6") } );
		/**
		 * Handler class loaded here is OLEDragOverHandler.
		 */
		public static final com.ms.wfc.core.EventInfo OLEDragOverEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"OLEDragOver",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleDragOverHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleDragOverHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleDragOverHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.OLEDragOverHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when one component is dragged over another."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000C7") } );
		/**
		 * Handler class loaded here is OLEGiveFeedbackHandler.
		 */
		public static final com.ms.wfc.core.EventInfo OLEGiveFeedbackEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"OLEGiveFeedback",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleGiveFeedbackHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleGiveFeedbackHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleGiveFeedbackHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.OLEGiveFeedbackHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs at the source control of an OLE drag/drop operation when the mouse cursor needs to be changed."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000C8") } );
		/**
		 * Handler class loaded here is OLESetDataHandler.
		 */
		public static final com.ms.wfc.core.EventInfo OLESetDataEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"OLESetData",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleSetDataHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleSetDataHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleSetDataHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.OLESetDataHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs on a source component when a target component requests data that was not provided during the OLEStartDrag event."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000C9") } );
		/**
		 * Handler class loaded here is OLEStartDragHandler.
		 */
		public static final com.ms.wfc.core.EventInfo OLEStartDragEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"OLEStartDrag",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleStartDragHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleStartDragHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.oleStartDragHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.OLEStartDragHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the OLEDrag method is performed and, data formats and drop effects need to be specified."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000CA") } );
		/**
		 * Handler class loaded here is BeforeDeleteEXHandler.
		 */
		public static final com.ms.wfc.core.EventInfo BeforeDeleteEXEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"beforeDeleteEX",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.beforeDeleteEXHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.beforeDeleteEXHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.beforeDeleteEXHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.BeforeDeleteEXHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs before a selected record is deleted in a GridEX control."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000A8") } );
		/**
		 * Handler class loaded here is ColButtonClickHandler.
		 */
		public static final com.ms.wfc.core.EventInfo ColButtonClickEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"colButtonClick",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.colButtonClickHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.colButtonClickHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.colButtonClickHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.ColButtonClickHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when the user presses a button in a cell."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000B0") } );
		/**
		 * The final static initializer. Once it completes, ClassInfo is fully initialized and all
		 * of its descriptors are set.
		 */
		public static final com.ms.wfc.core.EventInfo RowFormatEventInfo = new com.ms.wfc.core.EventInfo(((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.gridEXClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.GridEX"))),"rowFormat",((com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.rowFormatHandlerClass != null) ? com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.rowFormatHandlerClass : (com.hp.ifc.ui.grid.GridEX.GridEX.ClassInfo.rowFormatHandlerClass = com.hp.ifc.ui.grid.GridEX.GridEX.class$("com.hp.ifc.ui.grid.GridEX.RowFormatHandler"))),new com.ms.wfc.core.MemberAttribute [] { new com.ms.wfc.core.DescriptionAttribute("Occurs when The GridEX control loads a row."),new com.ms.wfc.core.HelpAttribute("C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm","0x000000CE") } );
    }
}
