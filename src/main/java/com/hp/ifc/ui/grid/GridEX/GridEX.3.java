package com.hp.ifc.ui.grid.GridEX;

import com.hp.ifc.ui.grid._GridEX;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSGridImages;
import com.hp.ifc.ui.grid._JSGroup;
import com.hp.ifc.ui.grid._JSGroups;
import com.hp.ifc.ui.grid._JSPrinterProperties;
import com.hp.ifc.ui.grid._JSSortKeys;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.core.DescriptionAttribute;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.HelpAttribute;
import com.ms.wfc.core.MemberAttribute;
import com.ms.wfc.core.PersistableAttribute;
import com.ms.wfc.ui.AxHost;
import com.ms.wfc.ui.Color;

/**
 * Wraps the grid control in an AxHost. Every public member is synchronized on this instance, so a
 * property call, a method call and a handler list change never overlap on the same grid.
 */
public class GridEX extends AxHost
{
    /**
     * All property and method calls are forwarded to this interface. It must be set before any
     * accessor runs, because no method here checks it for null.
     */
    private _GridEX _jcommem_ocx;

    /**
     * Each event field holds a combined delegate chain, or null when no handler is attached. The
     * add and remove methods replace the whole field under the instance lock instead of changing
     * the chain in place.
     */
    BeforeColEditHandler onBeforeColEdit;

    EventHandler onAfterUpdate;

    GroupByBoxHeaderClickHandler onGroupByBoxHeaderClick;

    EventHandler onAfterColMove;

    BeforeGroupDragHandler onBeforeGroupDrag;

    EventHandler onAfterGroupChange;

    BeforeGroupChangeHandler onBeforeGroupChange;

    BeforeDeleteHandler onBeforeDelete;

    FetchIconHandler onFetchIcon;

    UnboundDeleteHandler onUnboundDelete;

    UnboundAddNewHandler onUnboundAddNew;

    EventHandler onDblClick;

    MouseMoveHandler onMouseMove;

    RowColChangeHandler onRowColChange;

    DropListHandler onDropList;

    ListSelectedHandler onListSelected;

    RowDragHandler onRowDrag;

    ShowCustomEditHandler onShowCustomEdit;

    OLECompleteDragHandler onOLECompleteDrag;

    OLEDragOverHandler onOLEDragOver;

    OLEGiveFeedbackHandler onOLEGiveFeedback;

    OLEStartDragHandler onOLEStartDrag;

    BeforeDeleteEXHandler onBeforeDeleteEX;

    RowFormatHandler onRowFormat;

    BeforePrintingHandler onBeforePrinting;

    BeforePrintPageHandler onBeforePrintPage;

    PrintingProgressHandler onPrintingProgress;

    public synchronized void ExpandAll()
    {
        _jcommem_ocx.ExpandAll();
    }

    public synchronized boolean getHoldSortSettings()
    {
        return _jcommem_ocx.getHoldSortSettings();
    }

    public synchronized void setHoldSortSettings( boolean holdSortSettings )
    {
        _jcommem_ocx.setHoldSortSettings( holdSortSettings );
    }

    public synchronized void setRowSelected( int row, boolean retValue )
    {
        _jcommem_ocx.setRowSelected( row, retValue );
    }

    public synchronized boolean getRowSelected( int row )
    {
        return _jcommem_ocx.getRowSelected( row );
    }

    /**
     * Colours cross the control boundary as OLE colour values. The get and set pairs convert in
     * both directions through AxHost, so callers only ever see Color objects.
     */
    public synchronized Color getCtlBackColor()
    {
        return AxHost.getColorFromOleColor( _jcommem_ocx.getBackColor() );
    }

    public synchronized void setCtlBackColor( Color rc )
    {
        _jcommem_ocx.setBackColor( AxHost.getOleColorFromColor( rc ) );
    }

    public synchronized Color getGridLinesColor()
    {
        return AxHost.getColorFromOleColor( _jcommem_ocx.getGridLinesColor() );
    }

    public synchronized void setGridLinesColor( Color gridLinesColor )
    {
        _jcommem_ocx.setGridLinesColor( AxHost.getOleColorFromColor( gridLinesColor ) );
    }

    public synchronized boolean getUseEvenOddColor()
    {
        return _jcommem_ocx.getUseEvenOddColor();
    }

    public synchronized void setUseEvenOddColor( boolean useEvenOddColor )
    {
        _jcommem_ocx.setUseEvenOddColor( useEvenOddColor );
    }

    /**
     * Delegate.combine appends the handler to the existing chain. Adding the same handler twice
     * makes it run twice per event.
     */
    public synchronized void addOnListSelected( ListSelectedHandler handler )
    {
        onListSelected = ( ListSelectedHandler ) Delegate.combine( onListSelected, handler );
    }

    public synchronized void SearchNewRecords()
    {
        _jcommem_ocx.SearchNewRecords();
    }

    public synchronized void removeOnRowFormat( RowFormatHandler handler )
    {
        // Delegate.remove leaves the chain unchanged when the handler is not in it. Removing the
        // last handler sets the field back to null.
        onRowFormat = ( RowFormatHandler ) Delegate.remove( onRowFormat, handler );
    }

    public synchronized boolean IsGroupItem( int RowIndex )
    {
        return _jcommem_ocx.IsGroupItem( RowIndex );
    }

    /**
     * The array parameters follow the by-reference convention of the control: one-element arrays
     * carry values in and out. Callers read results from the arrays after the call returns.
     */
    public synchronized void LoadLayoutString( String[] hStr, boolean[] bool,
            String[] retStr )
    {
        _jcommem_ocx.LoadLayoutString( hStr, bool, retStr );
    }

    public synchronized void addOnOLEGiveFeedback( OLEGiveFeedbackHandler handler )
    {
        onOLEGiveFeedback = ( OLEGiveFeedbackHandler ) Delegate.combine( onOLEGiveFeedback, handler );
    }

    public synchronized void Delete()
    {
        _jcommem_ocx.Delete();
    }

    public synchronized void addOnBeforeDelete( BeforeDeleteHandler handler )
    {
        onBeforeDelete = ( BeforeDeleteHandler ) Delegate.combine( onBeforeDelete, handler );
    }

    public synchronized void addOnUnboundDelete( UnboundDeleteHandler handler )
    {
        onUnboundDelete = ( UnboundDeleteHandler ) Delegate.combine( onUnboundDelete, handler );
    }

    public synchronized void RefreshGroups( boolean _inmemory )
    {
        _jcommem_ocx.RefreshGroups( _inmemory );
    }

    public synchronized void removeOnFetchIcon( FetchIconHandler handler )
    {
        onFetchIcon = ( FetchIconHandler ) Delegate.remove( onFetchIcon, handler );
    }

    public synchronized _JSSortKeys getSortKeys()
    {
        return _jcommem_ocx.getSortKeys();
    }

    public synchronized _JSPrinterProperties getPrinterProperties()
    {
        return _jcommem_ocx.getPrinterProperties();
    }

    public synchronized void addOnAfterGroupChange( EventHandler handler )
    {
        onAfterGroupChange = ( EventHandler ) Delegate.combine( onAfterGroupChange, handler );
    }

    public synchronized void removeOnBeforeGroupChange( BeforeGroupChangeHandler handler )
    {
        onBeforeGroupChange = ( BeforeGroupChangeHandler ) Delegate.remove( onBeforeGroupChange, handler );
    }

    public synchronized void addOnRowColChange( RowColChangeHandler handler )
    {
        onRowColChange = ( RowColChangeHandler ) Delegate.combine( onRowColChange, handler );
    }

    public synchronized int getHWnd()
    {
        return _jcommem_ocx.getHWnd();
    }

    /**
     * This reads and writes the control's SelectionStyle property under the ctl prefix, so it does
     * not clash with a member of the host class.
     */
    public synchronized int getCtlSelectionStyle()
    {
        return _jcommem_ocx.getSelectionStyle();
    }

    public synchronized void setCtlSelectionStyle( int selectionStyle )
    {
        _jcommem_ocx.setSelectionStyle( selectionStyle );
    }

    public synchronized int getHeaderStyle()
    {
        return _jcommem_ocx.getHeaderStyle();
    }

    public synchronized void setHeaderStyle( int headerStyle )
    {
        _jcommem_ocx.setHeaderStyle( headerStyle );
    }

    public synchronized int getItemCount()
    {
        return _jcommem_ocx.getItemCount();
    }

    public synchronized void setItemCount( int itemCount )
    {
        _jcommem_ocx.setItemCount( itemCount );
    }

    public synchronized void MoveFirst()
    {
        _jcommem_ocx.MoveFirst();
    }

    public synchronized int getCardSpacing()
    {
        return _jcommem_ocx.getCardSpacing();
    }

    public synchronized void setCardSpacing( int cardSpacing )
    {
        _jcommem_ocx.setCardSpacing( cardSpacing );
    }

    public synchronized short GroupRowLevel( int rowIndex )
    {
        return _jcommem_ocx.GroupRowLevel( rowIndex );
    }

    public synchronized _JSGridImages getGridImages()
    {
        return _jcommem_ocx.getGridImages();
    }

    public synchronized void addOnFetchIcon( FetchIconHandler handler )
    {
        onFetchIcon = ( FetchIconHandler ) Delegate.combine( onFetchIcon, handler );
    }

    public synchronized boolean getRecordNavigator()
    {
        return _jcommem_ocx.getRecordNavigator();
    }

    public synchronized void setRecordNavigator( boolean recordNavigator )
    {
        _jcommem_ocx.setRecordNavigator( recordNavigator );
    }

    /**
     * Bookmarks are passed through as Variant values without change. Only values previously
     * returned by getRowBookmark or the recordset are meaningful here.
     */
    public synchronized void Refetch( Variant bookmark )
    {
        _jcommem_ocx.Refetch( bookmark );
    }

    public synchronized short getPreviewRowLines()
    {
        return _jcommem_ocx.getPreviewRowLines();
    }

    public synchronized void setPreviewRowLines( short previewRowLines )
    {
        _jcommem_ocx.setPreviewRowLines( previewRowLines );
    }

    public synchronized void addOnDropList( DropListHandler handler )
    {
        onDropList = ( DropListHandler ) Delegate.combine( onDropList, handler );
    }

    public synchronized Object getRecordset()
    {
        return _jcommem_ocx.getRecordset();
    }

    public synchronized void setRecordset( Object recordset )
    {
        _jcommem_ocx.setRecordset( recordset );
    }

    public synchronized void removeOnBeforePrintPage( BeforePrintPageHandler handler )
    {
        onBeforePrintPage = ( BeforePrintPageHandler ) Delegate.remove( onBeforePrintPage, handler );
    }

    public synchronized Variant getRowBookmark( int index )
    {
        return _jcommem_ocx.getRowBookmark( index );
    }

    public synchronized void setRowBookmark( int index, Variant rowBookmark )
    {
        _jcommem_ocx.setRowBookmark( index, rowBookmark );
    }

    public synchronized void MoveToBookmark( Variant bkmrk )
    {
        _jcommem_ocx.MoveToBookmark( bkmrk );
    }

    /**
     * lCol and bPartial are by-reference arrays that the control may read and fill, as with
     * LoadLayoutString.
     */
    public synchronized boolean CellVisible( int[] lCol, short[] bPartial )
    {
        return _jcommem_ocx.CellVisible( lCol, bPartial );
    }

    public synchronized void removeOnOLEDragOver( OLEDragOverHandler handler )
    {
        onOLEDragOver = ( OLEDragOverHandler ) Delegate.remove( onOLEDragOver, handler );
    }

    public synchronized void removeOnGroupByBoxHeaderClick( GroupByBoxHeaderClickHandler handler )
    {
        onGroupByBoxHeaderClick = ( GroupByBoxHeaderClickHandler ) Delegate.remove( onGroupByBoxHeaderClick, handler );
    }

    public synchronized void addOnBeforeColEdit( BeforeColEditHandler handler )
    {
        onBeforeColEdit = ( BeforeColEditHandler ) Delegate.combine( onBeforeColEdit, handler );
    }

    public synchronized void removeOnDblClick( EventHandler handler )
    {
        onDblClick = ( EventHandler ) Delegate.remove( onDblClick, handler );
    }

    public synchronized void addOnShowCustomEdit( ShowCustomEditHandler handler )
    {
        onShowCustomEdit = ( ShowCustomEditHandler ) Delegate.combine( onShowCustomEdit, handler );
    }

    public synchronized boolean getRowHeaders()
    {
        return _jcommem_ocx.getRowHeaders();
    }

    public synchronized void setRowHeaders( boolean rowHeaders )
    {
        _jcommem_ocx.setRowHeaders( rowHeaders );
    }

    public synchronized boolean getCardBorders()
    {
        return _jcommem_ocx.getCardBorders();
    }

    public synchronized void setCardBorders( boolean cardBorders )
    {
        _jcommem_ocx.setCardBorders( cardBorders );
    }

    public synchronized boolean getDetectRowDrag()
    {
        return _jcommem_ocx.getDetectRowDrag();
    }

    public synchronized void setDetectRowDrag( boolean detectRowDrag )
    {
        _jcommem_ocx.setDetectRowDrag( detectRowDrag );
    }

    public synchronized void addOnRowDrag( RowDragHandler handler )
    {
        onRowDrag = ( RowDragHandler ) Delegate.combine( onRowDrag, handler );
    }

    public synchronized void removeOnBeforePrinting( BeforePrintingHandler handler )
    {
        onBeforePrinting = ( BeforePrintingHandler ) Delegate.remove( onBeforePrinting, handler );
    }

    public synchronized int getOptions()
    {
        return _jcommem_ocx.getOptions();
    }

    public synchronized void setOptions( int options )
    {
        _jcommem_ocx.setOptions( options );
    }

    public synchronized void removeOnAfterUpdate( EventHandler handler )
    {
        onAfterUpdate = ( EventHandler ) Delegate.remove( onAfterUpdate, handler );
    }

    public synchronized boolean getAllowColumnDrag()
    {
        return _jcommem_ocx.getAllowColumnDrag();
    }

    public synchronized void setAllowColumnDrag( boolean allowColumnDrag )
    {
        _jcommem_ocx.setAllowColumnDrag( allowColumnDrag );
    }

    public synchronized boolean getEmptyRows()
    {
        return _jcommem_ocx.getEmptyRows();
    }

    public synchronized void setEmptyRows( boolean emptyRows )
    {
        _jcommem_ocx.setEmptyRows( emptyRows );
    }

    public synchronized void removeOnBeforeGroupDrag( BeforeGroupDragHandler handler )
    {
        onBeforeGroupDrag = ( BeforeGroupDragHandler ) Delegate.remove( onBeforeGroupDrag, handler );
    }

    public synchronized void removeOnOLECompleteDrag( OLECompleteDragHandler handler )
    {
        onOLECompleteDrag = ( OLECompleteDragHandler ) Delegate.remove( onOLECompleteDrag, handler );
    }

    public synchronized void removeOnOLEStartDrag( OLEStartDragHandler handler )
    {
        onOLEStartDrag = ( OLEStartDragHandler ) Delegate.remove( onOLEStartDrag, handler );
    }

    public synchronized void removeOnBeforeDeleteEX( BeforeDeleteEXHandler handler )
    {
        onBeforeDeleteEX = ( BeforeDeleteEXHandler ) Delegate.remove( onBeforeDeleteEX, handler );
    }

    public synchronized int getCardWidth()
    {
        return _jcommem_ocx.getCardWidth();
    }

    public synchronized void setCardWidth( int cardWidth )
    {
        _jcommem_ocx.setCardWidth( cardWidth );
    }

    public synchronized boolean getRedraw()
    {
        return _jcommem_ocx.getRedraw();
    }

    public synchronized void setRedraw( boolean redraw )
    {
        _jcommem_ocx.setRedraw( redraw );
    }

    public synchronized void addOnUnboundAddNew( UnboundAddNewHandler handler )
    {
        onUnboundAddNew = ( UnboundAddNewHandler ) Delegate.combine( onUnboundAddNew, handler );
    }

    /**
     * RelativePosition is passed to the control unchanged. Its accepted values are set by the
     * control, not checked here.
     */
    public synchronized void EnsureVisible( int RowIndex, short RelativePosition )
    {
        _jcommem_ocx.EnsureVisible( RowIndex, RelativePosition );
    }

    public synchronized Color getBackColorHeader()
    {
        return AxHost.getColorFromOleColor( _jcommem_ocx.getBackColorHeader() );
    }

    public synchronized void setBackColorHeader( Color retColor )
    {
        _jcommem_ocx.setBackColorHeader( AxHost.getOleColorFromColor( retColor ) );
    }

    /**
     * Unlike most pairs in this class, the setter for the row height comes before its getter. Both
     * forward to the control with no change to the value.
     */
    public synchronized void setRowHeight( int height )
    {
        _jcommem_ocx.setRowHeight( height );
    }

    public synchronized int getRowHeight()
    {
        return _jcommem_ocx.getRowHeight();
    }

    public synchronized _JSColumn ColFromPoint( int x, int y )
    {
        return _jcommem_ocx.ColFromPoint( x, y );
    }

    public synchronized int RowFromPoint( int x, int y )
    {
        return _jcommem_ocx.RowFromPoint( x, y );
    }

    public synchronized _JSGroup GroupFromPoint( int x, int y )
    {
        return _jcommem_ocx.GroupFromPoint( x, y );
    }

    public synchronized boolean getShowEmptyFields()
    {
        return _jcommem_ocx.getShowEmptyFields();
    }

    public synchronized void setShowEmptyFields( boolean showEmptyFields )
    {
        _jcommem_ocx.setShowEmptyFields( showEmptyFields );
    }

    public synchronized int RowIndex( int recordPosition )
    {
        return _jcommem_ocx.RowIndex( recordPosition );
    }

    public synchronized void RefreshRowIndex( int recordPosition )
    {
        _jcommem_ocx.RefreshRowIndex( recordPosition );
    }

    public synchronized int getSelLength()
    {
        return _jcommem_ocx.getSelLength();
    }

    public synchronized void setSelLength( int selLength )
    {
        _jcommem_ocx.setSelLength( selLength );
    }

    public synchronized void removeOnAfterColMove( EventHandler handler )
    {
        onAfterColMove = ( EventHandler ) Delegate.remove( onAfterColMove, handler );
    }

    public synchronized void addOnMouseMove( MouseMoveHandler handler )
    {
        onMouseMove = ( MouseMoveHandler ) Delegate.combine( onMouseMove, handler );
    }

    public synchronized void addOnPrintingProgress( PrintingProgressHandler handler )
    {
        onPrintingProgress = ( PrintingProgressHandler ) Delegate.combine( onPrintingProgress, handler );
    }

    public synchronized short getFrozenColumns()
    {
        return _jcommem_ocx.getFrozenColumns();
    }

    public synchronized void setFrozenColumns( short frozenColumns )
    {
        _jcommem_ocx.setFrozenColumns( frozenColumns );
    }

    public synchronized void addOnRowFormat( RowFormatHandler handler )
    {
        onRowFormat = ( RowFormatHandler ) Delegate.combine( onRowFormat, handler );
    }

    public synchronized _JSGroups getGroups()
    {
        return _jcommem_ocx.getGroups();
    }

    public static class ClassInfo extends AxHost.ClassInfo
    {
        private static Class class$com$hp$ifc$ui$grid$GridEX$GridEX;

        private static Class class$com$hp$ifc$ui$grid$jgexOleDropModeConstants;

        private static Class class$com$ms$wfc$ui$Color;

        /**
         * The cached class$ fields are filled lazily through the class$ helper, so each Class is
         * looked up by name only the first time any property info needs it. The null checks keep
         * later initializers reusing the cached value instead of loading the class again.
         */
        public static final AxHost.AxPropertyInfo FrozenColumnsPropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "frozenColumns",
                short.class,
                new MemberAttribute[] { new DescriptionAttribute( "Returns/sets the number of fixed columns at the left of the control." ),
                        new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000039" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027198 ) } );

        public static final AxHost.AxPropertyInfo RowHeightPropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "rowHeight",
                int.class,
                new MemberAttribute[] { new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000000" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027194 ) } );

        /**
         * The declared type here is the drop mode constants class, so the property is offered as
         * that enumeration type rather than as a plain int.
         */
        public static final AxHost.AxPropertyInfo OLEDropModePropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "OLEDropMode",
                ( class$com$hp$ifc$ui$grid$jgexOleDropModeConstants != null ? class$com$hp$ifc$ui$grid$jgexOleDropModeConstants : ( class$com$hp$ifc$ui$grid$jgexOleDropModeConstants = class$( "com.hp.ifc.ui.grid.jgexOleDropModeConstants" ) ) ),
                new MemberAttribute[] { new DescriptionAttribute( "Returns/sets how OLE drop operations are handled." ),
                        new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000050" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027191 ) } );

        /**
         * The property is named ctlForeColor rather than foreColor, matching the ctl prefix used
         * by getCtlBackColor and getCtlSelectionStyle. This keeps the grid's own colour and style
         * separate from the same-named properties of the host control.
         */
        public static final AxHost.AxPropertyInfo ctlForeColorPropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "ctlForeColor",
                ( class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : ( class$com$ms$wfc$ui$Color = class$( "com.ms.wfc.ui.Color" ) ) ),
                new MemberAttribute[] { new DescriptionAttribute( "Returns/sets the foreground color used to display text in cells." ),
                        new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x00000034" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027188 ) } );

        public static final AxHost.AxPropertyInfo RowColorEvenPropertyInfo = new AxHost.AxPropertyInfo(
                ( class$com$hp$ifc$ui$grid$GridEX$GridEX != null ? class$com$hp$ifc$ui$grid$GridEX$GridEX : ( class$com$hp$ifc$ui$grid$GridEX$GridEX = class$( "com.hp.ifc.ui.grid.GridEX.GridEX" ) ) ),
                "rowColorEven",
                ( class$com$ms$wfc$ui$Color != null ? class$com$ms$wfc$ui$Color : ( class$com$ms$wfc$ui$Color = class$( "com.ms.wfc.ui.Color" ) ) ),
                new MemberAttribute[] { new DescriptionAttribute( "Returns/sets the background color for even rows." ),
                        new HelpAttribute( "C:\\JANUS SYSTEMS DATA\\JANUS COMPONENT LIBRARY\\JANUS GRIDEX 2.0 FOR VS6.0\\TESTOCXFILES\\RETAIL\\com.hp.ifc.ui.grid00.chm", "0x0000005F" ),
                        PersistableAttribute.NO, new AxHost.DispidAttribute( 1745027186 ) } );

    }

}
