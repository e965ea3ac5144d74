package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.AppCardViewInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.grid.GridEX.CardResizeEvent;
import com.hp.ifc.ui.grid.GridEX.CardResizeHandler;
import com.hp.ifc.ui.grid.GridEX.GridEX;
import com.hp.ifc.ui.grid.GridEX.KeyDownEvent;
import com.hp.ifc.ui.grid.GridEX.KeyDownHandler;
import com.hp.ifc.ui.grid.GridEX.MouseDownEvent;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.ui.grid._JSColumns;
import com.hp.ifc.ui.toolbar.SSActiveToolBars.SSActiveToolBars;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.Variant;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.Utils;
import com.ms.win32.MSG;

/**  
 * This class is used to view Entity data in the Card form.
 * <br> This class implements 3 type of events: {@link ViewEventHandler ViewChanged},
 * {@link EventHandler StatusTextChanged}, {@link EventHandler ViewInfoChanged}
 * @see IAppDataViewer 
 * @see AppTableView
 */
public final class AppCardView extends AppGridView implements IAppDataViewer
{

    private AppCardViewInfo    oViewInfo;
    private AppOID                  cardCaptionAttrib;
    /*##################################################
    *   Events
    *##################################################
    */
    private static final Object EVENT_VIEW_CHANGED      = new Object();
    private static final Object EVENT_STATUS_TEXT_CHANGED  = new Object();
    private static final Object EVENT_VIEW_INFO_CHANGED    = new Object();

    public static final String REVISION = "$Revision: 66 $";

    
    /*##################################################
    *   member methods
    *##################################################
    */
    public static class ClassInfo extends GridEX.ClassInfo {}

    private void updateStatus() {
        IAppEntitySet oSet = getEntitySet();
        if (oSet != null) {
            int iCount =  oSet.getEntityCount();
            AppEntityInfo oInfo = getEntitySet().getEntityInfo();
            // A missing entity info is treated the same as no query restriction.
            int iQueryLimit = oInfo == null ? -1 : oInfo.getQueryRestriction();
            String sText = new StringBuffer().append(iCount).append(" ").append(AppUIManager.getLabelText(350522L)).toString();
            // The "limit reached" suffix is added only when the entity info has a restriction (-1
            // means none) and the loaded count has reached it; a limit of 0 therefore marks every
            // count, including an empty set.
            if (iCount >= iQueryLimit && iQueryLimit > -1)
                sText = new StringBuffer().append(sText).append(" (").append(AppUIManager.getLabelText(350521L)).append(")").toString();
            onStatusTextChanged(new Event(sText));
        }
    }



    /**
     * @undocumented
     */
    public final void customize() {
        if (AppDataViewManager.customizeViewAllowed(getViewInfo())) {
            AppTableView.customize(this, this);
            onViewInfoChanged(new Event());
        }
    }



    /*##################################################
    *   Event Handlers
    *##################################################
    */
    /**
     * @undocumented
     * @param sender java.lang.Object
     * @param cardResizeEvent CardResizeEvent
     */
    private final void cardResize(Object sender, CardResizeEvent cardResizeEvent) {
        if (oViewInfo != null) {
            oViewInfo.setCardWidth(cardResizeEvent.NewCardWidth);
            viewChanged();
        }
    }



    /**
     * Entity Set Event Handler
     * @undocumented
     * @param iSet  An AppEntitySet object
     * @param iEvent    Event Index
     * @param oData  Additional data (depending on the event)
     * @see AppEvent
     */
    public void entitySetEvent(IAppEntitySet iSet, int iEvent, Object oData) {
        super.entitySetEvent(iSet, iEvent, oData);
        // Status updates wait until the control has been created.
        if (!getCreated())
            return ;
        updateStatus();
    }



    /**
     * Adds a new handler for the {@link #onViewChanged onViewChanged} method
     * @param oHandler ViewEventHandler
     */
    public void addOnViewChanged(ViewEventHandler oHandler) {
        super.addEventHandler(EVENT_VIEW_CHANGED, oHandler);
    }

    /**
     * Adds a new hadnler for the {@link #onStatusTextChanged onStatusTextChanged} method
     * @param oHandler EventHandler
     */
    public void addOnStatusTextChanged(EventHandler oHandler) {
        super.addEventHandler(EVENT_STATUS_TEXT_CHANGED, oHandler);
    }

    /**
     * Calling this method forces an AppCardView {@link #onViewChanged onViewChanged} handlers.
     * This method is used internaly and should not be ever called from outside.
     * @undocumented
     */
    private void viewChanged() {
        onViewChanged(new ViewEvent(this));
        // Every layout change made in the grid is registered as the user's view, after the
        // listeners have been notified.
        AppDataViewManager.registerUserView(oViewInfo);
    }




    /**
     * This method is called from the {@link #customize customize} method after
     * the view information has been customized
     * and fires ({@link #addOnViewInfoChanged ViewInfoChanged} event)
     * @undocumented
     * @param e Event standard parameter for the WFC event
     */
    protected void onViewInfoChanged(Event e) {
        Delegate oHandler = super.getEventHandler(EVENT_VIEW_INFO_CHANGED);
        if (oHandler != null)
            ((EventHandler)oHandler).invoke(this, e);
    }



    /**
     * @undocumented
     * @param e Event
     */
    protected void onCreateHandle(Event e) {

        super.onCreateHandle(e);

        // Calls the base setView directly because this class's own setView always throws; view
        // type 1 is fixed for the card view.
        super.setView(1);



        setMultiSelect(true);


        // Apply the view formatting
        preLoadAutoFormat();

        // Formatting is applied before begin so the card layout is in place when data loading
        // starts.
        begin();

    }



    /**
     * @undocumented
     */
    public final void load() {
        AppTableView.load(this, this, getWhere());
        updateStatus();
    }





    /**
     * This Method reloads the entity set using the view filter and the where clause.
     */
    public void reload() {
        AppWhere        oWhere = new AppWhere();

        // The view filter and the caller's where clause are merged into one new where, so neither
        // original is modified; the filter is skipped when ignore-filter is set.
        if (oViewInfo.getFilterInfo() != null && !getIgnoreFilter()) 
                oWhere.merge(oViewInfo.getFilterInfo().getWhere(AppUIManager.getSession()));
        
        if (getWhere() != null) oWhere.merge(getWhere());

        getEntitySet().refresh(oViewInfo.toAttributeSelection(), oWhere);
    }



    /**
     * Grid Context Menu is called here
     * @param e MouseDownEvent
     */
    protected void onContextMenu(MouseDownEvent e) {
        AppCommandBar     oMenu;
        Point      oScreenPt = getMousePosition();
        Point      oTwipPt = AppUIManager.toTwips(pointToClient(oScreenPt));
        int             iColType = HitTest(oTwipPt.x, oTwipPt.y);

        oMenu = getContextMenuEx();

        // Hits on column types 0, 2 and 7 show the card menu at the mouse position; all others use
        // the standard grid menu.
        switch (iColType) {
        case 0:
        case 2:
        case 7:
        {
            // show the card menu
            setContextMenuNewEntity(oMenu, "GridViewCardMenu");
            ((SSActiveToolBars)oMenu).PopupMenu(new Variant("GridViewCardMenu"), new Variant(0), new Variant(oScreenPt.x), new Variant(oScreenPt.y));
        }
        break;
        default :
        {
            // Standard toolbar popup menu
            super.onContextMenu(e);
        }
        }



    }
    /**
     * Removes the current view information and clears the grid fields.
     */
	public final void clearAll() {

		oViewInfo = null;
		ClearFields();

	}



    public final void setViewInfo(IAppViewInfo iInfo) {
        if (Utils.equals(oViewInfo, iInfo))
            return ;

        if (iInfo instanceof AppCardViewInfo) {
            oViewInfo = (AppCardViewInfo)iInfo;
        	// A filtered view restricts the grid to one attribute value and turns off
        	// multi-select.
        	if (oViewInfo.getFilteredAttributeID() != null) {
				setFilter(oViewInfo.getFilteredAttributeID(), oViewInfo.getFilteredAttributeValue());
				setMultiSelect(false);
			}	
	        // Marks a preformat as pending so preLoadAutoFormat applies the new view; before the
	        // handle is created it runs later from onCreateHandle.
	        setPreAutoFormat(true);
    	    preLoadAutoFormat();
        } else {
            // Only card view infos are accepted; null clears the view, and any other type is
            // rejected.
            if (iInfo != null) throw new RuntimeException("ViewInfo type not supported by this viewer");
            oViewInfo = null;
        }
    }



    /**
     * Returns the current view information used for this AppCardView class instance
     * @return IAppViewInfo current ViewInfo
     */
    public final IAppViewInfo getViewInfo() {
        return oViewInfo;
    }




    /**
     * @undocumented
     * @param oColumn _JSColumn
     * @param iAlign int
     */
    protected void alignColumn(_JSColumn oColumn, int iAlign) {
        super.alignColumn(oColumn, iAlign);
        if (oViewInfo != null) {
            // Grid column indexes are 1-based while the view info field array is 0-based, so
            // column 1 maps to getFields()[0].
            int iColId = ((int)oColumn.getIndex()) - 1;

            oViewInfo.getFields()[iColId].setAlignment(iAlign);
            viewChanged();
        }
    }



    /**
     * Adds a new handler for the {@link #onViewInfoChanged onViewInfoChanged} method
     * @param oHandler EventHandler
     */
    public void addOnViewInfoChanged(EventHandler oHandler) {
        super.addEventHandler(EVENT_VIEW_INFO_CHANGED, oHandler);
    }

    /**
     * This method is called every time that there is a change done to the AppCardView view.
     * In this event handlers can be used to get a new this info property to save the view changes.
     * This method by default calls the corresponding handlers ({@link #addOnViewChanged ViewChanged} event)
     * @param e ViewEvent ViewChanged event
     */
    protected void onViewChanged(ViewEvent e) {
        Delegate oHandler = super.getEventHandler(EVENT_VIEW_CHANGED);
        if (oHandler != null)
            ((ViewEventHandler)oHandler).invoke(this, e);
    }



    /**
     * This method is called when grid view status line changes.
     * It fires corresponding handlers (see {@link #addOnStatusTextChanged addOnStatusTextChanged} )
     * @param e Event 
     */
    protected void onStatusTextChanged(Event e) {
        Delegate oHandler = super.getEventHandler(EVENT_STATUS_TEXT_CHANGED);
        if (oHandler != null)
            ((EventHandler)oHandler).invoke(this, e);
    }



    /**
     * Moves to the next card on the down arrow key.
     * @param oSender Object
     * @param kE KeyDownEvent
     */
    private void onKeyDown(Object oSender, KeyDownEvent kE) {
        // Key code 40 is the down arrow.
        if (kE.KeyCode[0] == 40)
            super.moveNext();
    }





    public AppOID getCardCaption() {
        return cardCaptionAttrib;
    }




    private boolean setCardCaption(AppOID attributeID) {
        boolean bResult = false;

        if (attributeID != null) {
            // Requires oViewInfo to be set; it is called only from preLoadAutoFormat, which checks
            // it.
            int iDefAttribCard = oViewInfo.getColumnIndexForAttribute(new AppOID [] {attributeID}) ;

            // A 1-based index of 0 or less means the attribute is not shown in the view, and the
            // caption is left unchanged.
            if (iDefAttribCard > 0) {

                getColumns().getItem(new Variant(iDefAttribCard)).setCardCaption(true);

                cardCaptionAttrib = attributeID;

                bResult = true;
            }
        }

        return bResult;
    }



    /**
     * This method executes the action associated with the CommandBarEvent event.
     * @param oSender java.lang.Object
     * @param oE CommandBarEvent
     */
    public void execute(Object oSender, CommandBarEvent oE) {
        AppOID oOID;

        super.execute(oSender, oE);


        // Runs only when the base class has not handled the event and the event type is 5; handled
        // is set first and cleared again in the default case for unknown tools.
        if (oE.handled || oE.eventType != 5) return ;

        oE.handled = true;

        switch (oE.toolIndex) {
        case 28:
            {
                customize();
            }break;
        case 77:
            {
                IAppEntity oEntity = null;
                IAppEntitySet oSet = getEntitySet();
                oOID = getSelectedID();

                // With no selection or no entity set, the actions menu is built with a null
                // entity.
                if (oOID != null && oSet != null) oEntity = oSet.open(oOID);
                oE.commandBar.buildActionsMenu(this, oE.tool, oEntity, getEntityInfo());
            }break;
        case 97:            ViewUtils.customize(this, 7); break;
        default:
            oE.handled = false;
        }

    }







    /**
     * Removes a handler for the {@link #onViewChanged onViewChanged} method
     * @param oHandler ViewEventHandler
     */
    public void removeOnViewChanged(ViewEventHandler oHandler) {
        super.removeEventHandler(EVENT_VIEW_CHANGED, oHandler);
    }

    /**
     * Removes a new hadnler for the {@link #onStatusTextChanged onStatusTextChanged} method
     * @param oHandler EventHandler
     */
    public void removeOnStatusTextChanged(EventHandler oHandler) {
        super.removeEventHandler(EVENT_STATUS_TEXT_CHANGED, oHandler);
    }

    /**
     * Sets autoformatting for the cards before data is loaded.
     * @undocumented
     */
    public void preLoadAutoFormat() {
        // Runs only once the handle exists, a view info is set and a preformat is pending; the
        // flag is cleared at the end, so each setViewInfo triggers one formatting pass.
        if (!getCreated() || oViewInfo == null || !getPreAutoFormat()) return ;

        ViewUtils.setFields(this, oViewInfo);



        AppEntityInfo oEnInfo= oViewInfo.getEntityInfo();
        if (oEnInfo != null) {
            AppOID oIconAttrib = oEnInfo.getIconAttributeID();

            // find icon column
            boolean bIconVis = false;

            if (oIconAttrib != null) {
                // if the view contains the default icon attribute
                // display it as the card icon

                int iIconIndex = oViewInfo.getColumnIndexForAttribute(new AppOID [] {oIconAttrib}) ;
                // The index is 1-based; 0 or less means the icon attribute is not in the view.
                if (iIconIndex > 0) {

                    _JSColumn oColumn = getColumns().getItem(new Variant(iIconIndex));

                    switch (oColumn.getColumnType())
                    {
                    // Only these column types can act as the card icon; for any other type the
                    // hidden default icon column is added instead.
                    case 1:
                    case 2:
                        {

                            bIconVis = true;


                            oColumn.setCardIcon(true);

                        }break;
                    }
                }
            }
            if (!bIconVis) {

                // insert default icon as the card icon here
                _JSColumn oColumn = getColumns().Add("Icon", 1, 3, "icon");
                oColumn.setVisible(false);

                oColumn.setDefaultIcon(addGridImage(oEnInfo.getIconName()));

                oColumn.setCardIcon(true);

            }

            // The caption is reset before each formatting pass so a caption from a previous view
            // info does not remain.
            cardCaptionAttrib = null;

            setCardCaptionPrefix(null);



            // A functional ID caption gets a "# " prefix; otherwise the default show attribute is
            // used with no prefix.
            boolean bHasFuncID = setCardCaption(oEnInfo.getFunctionalIDAttributeID());

            if (bHasFuncID)   {
                // if there is a functional ID, use it as the default card caption

                setCardCaptionPrefix("# ");

            } else {
                // use a default show caption

                setCardCaption(oEnInfo.getDefaultShowAttributeID());

            }

        }

        setFont(AppMsUtilities.toMsFont(oViewInfo.getRowFont()));
        setShowEmptyFields(oViewInfo.getShowEmptyFields());
        setCardWidth(oViewInfo.getCardWidth());
        setColumnHeaderFont(AppMsUtilities.toMsFont(oViewInfo.getHeaderFont()));

        this.setAllowEdit(oViewInfo.getAllowEdit());
        this.setAllowAddNew(oViewInfo.getAllowAddNew());
        this.setAllowDelete(oViewInfo.getAllowDelete());

        ViewUtils.setFmtConditions(this, this.oViewInfo);

        getPrinterProperties().setHeaderString(1, oViewInfo.toString());

        this.setPreAutoFormat(false);

    }



    /**
     * Sets card viewer autoformatting after data has been loaded
     * @undocumented
     */
    protected void postLoadAutoFormat() {
        if (!getCreated() || oViewInfo == null || !getPostAutoFormat()) return ;
        ViewUtils.setSortKeys(this, oViewInfo);

        AppOrderInfo [] oSorts  = oViewInfo.getSortKeys();

        if (oSorts != null && oSorts.length > 0) {
            // The view info column index is 1-based and the recordset sort takes a 0-based index;
            // a result of 0 or less means the sort attribute is not shown, and no recordset sort
            // is set.
            int        iCol  = oViewInfo.getColumnIndexForAttribute(oSorts[0].getFieldInfo().getAttribute()) - 1;

            if (iCol >= 0) {
                getEntitySet().getRecordset().setSort(new int [] {iCol});
            }
        }

    }

    /**
     * Creates the AppCardView
     */

    public AppCardView() {
        addOnCardResize(new CardResizeHandler(this, "cardResize"));
        addOnKeyDown(new KeyDownHandler(this, "onKeyDown"));
    }



    /*
    * Description:
    *    Override ProcessCmdKey from WFC to handle Shift+F5 (reset the view and refresh)
    *
    * Arguments:
    *   {MSG} &  msg - [IN] Window message
    *   {int} keyData  - [IN] Key data
    *
    * Return: {boolean} true if handled, false if not
    */
    protected boolean processCmdKey(MSG msg, int keyData) {
        // The low 16 bits hold the key code; 0x74 is F5. Any other key goes to the default
        // handling.
        if ((keyData & 0xFFFF) != 0x74) 
        {
			
           return (super.processCmdKey(msg, keyData));
        }
                                              
        // 0x10000 is the Shift modifier bit; plain F5 is left to the default handling.
        if ((keyData & 0x10000) != 0x10000) {
			
           return (super.processCmdKey(msg, keyData));
        }
        
        if (getViewInfo() != null) {
			
			// Drops the registered user view so the refresh rebuilds from the original view info
			// before reloading data.
			AppDataViewManager.clearUserView(getViewInfo());
			super.refresh();
			reload();

		}
        
        // Shift+F5 is reported as handled even when there is no view info, so it never reaches the
        // base handler.
        return true;
    }



    /**
     * Removes the {@link #addOnViewInfoChanged ViewInfoChanged} event handler.
     * @param oHandler EventHandler
     */
    public void removeOnViewInfoChanged(EventHandler oHandler) {
        super.removeEventHandler(EVENT_VIEW_INFO_CHANGED, oHandler);
    }


    /**
     * A program can not set the view type of this property, this is set internally
     * @undocumented
     * @param iNewSetting int iNewSetting
     */
    public final void setView(int iNewSetting) {
        throw new RuntimeException("This view does not support this operation");
    }

    /**
     * @undocumented
     * @param e WFC.Event
     */
    protected void onGotFocus(Event e) {
        updateStatus();
        super.onGotFocus(e);
    }



    /**
     * Returns the help topic for the {@link com.hp.ifc.ui.AppCardView} type
     * @return String - help topic
     */
    public String getHelpTopic() {
        // Requires a view info with entity info; there is no null check here.
        return getViewInfo().getEntityInfo().getDataViewsContextTopicString();
    }



    protected void onBeforeRefresh() {
        super.onBeforeRefresh();
        if (getViewInfo() != null)
        {
            // A view registered with the data view manager for this ID takes precedence over the
            // current one; otherwise the current view is reapplied.
            IAppViewInfo oView = AppDataViewManager.getView(getViewInfo().getID());
            if (oView == null) oView = getViewInfo();
            // Clearing first makes the following setViewInfo reapply the view even when the
            // registered view equals the current one, since setViewInfo returns early on an equal
            // value.
            setViewInfo(null);
            setViewInfo(oView);
        }
    }
    
    /**
     * Moves to the first card whose caption column starts with the given pattern.
     * @param sFindPattern the text to look for
     * @return true if a matching card was found
     */
    public boolean find(String sFindPattern) {
        boolean bRet = false;

        if (getEntitySet() !=null && sFindPattern != null)
        {
            _JSColumns oCols = getColumns();
            _JSColumn oTitleCol = null;
            short           cNumberCols = oCols.getCount();

            int i;

            for (i = 1; i <= cNumberCols; i++)
            {
                oTitleCol = oCols.ItemByPosition((short) i);
                if (oTitleCol.getCardCaption())  {
                    break;
                }    
            }

            // oTitleCol holds the last column checked when no caption column is found, so with at
            // least one column the search runs on that column.
            if (((Recordset)super.oAdoRs).getRecordCount() > 0 && oTitleCol != null)
            {
                try {
                    ((Recordset)super.oAdoRs).moveFirst();
                    
                    ((Recordset)super.oAdoRs).find(oTitleCol.getDataField()+" like '"+quoteFindValue(sFindPattern)+"*'");
                    if (!((Recordset)super.oAdoRs).getEOF())  {
                        MoveToBookmark( (Variant)((Recordset)super.oAdoRs).getBookmark());
                        bRet = true;
                    }
                    
                }
                catch (Exception e) { }
                        
            }

        }
        
        return bRet;

    }

    // Doubles single quotes so the pattern stays inside the quoted find literal
    private static String quoteFindValue(String sValue) {
        StringBuffer oBuf = new StringBuffer();
        for (int i = 0; i < sValue.length(); i++) {
            char c = sValue.charAt(i);
            if (c == '\'') oBuf.append('\'');
            oBuf.append(c);
        }
        return oBuf.toString();
    }



    public String getText() {

        // With no view info there is no text; without entity info the view info's own text is
        // used.
        if (oViewInfo == null) return null;

        AppEntityInfo oEInfo = oViewInfo.getEntityInfo();
        if (oEInfo == null) return oViewInfo.toString();

        return oEInfo.getText();
    }
    



    /**
     *    Provides the customizer classes for the card view
     * @undocumented
     */
    public static class CustomizerInfo extends IAppViewCustomizer.CustomizerInfo
    {
        private static Class cardViewDialogClass; 


        public Class getCustomizer(int iIndex) {
            switch (iIndex) {
            case 6:  {
                // The dialog class is loaded once and cached for later calls.
                if (cardViewDialogClass != null) return cardViewDialogClass;
                return cardViewDialogClass = loadClass("com.hp.ifc.ui.AppCardView$CardViewDialog");
            }
            // Index 3 has no customizer for the card view.
            case 3: return null;

            default: return super.getCustomizer(iIndex);
            }
        }

        private static Class loadClass(String oName) {
            try {
                return Class.forName(oName);
            } catch (ClassNotFoundException e)  {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
    }



    /**
     * Dialog for customizing the common properties of the Card View:
     * <br> - headers font;
     * <br> - rows font;
     * <br> - card width;
     * <br> - memo line height
     * @undocumented
     */
    public static class CardViewDialog extends AppDialog implements IAppViewCustomizer {


        private final AppEditField          oCardWidth;

        private final AppEditField          oMemoLineHeight;      

        private final AppFontCustomizer  fcHeaderFont;
        private final AppFontCustomizer  fcRowFont;

        private boolean         sysMode = false;
        private AppCardViewInfo    oViewInfo;

        private static Class appIntegerClass;


        protected void onOKClick(Event e)  {
            oViewInfo.setHeaderFont(AppMsUtilities.toAppFont(fcHeaderFont.getFont()));
            oViewInfo.setRowFont(AppMsUtilities.toAppFont(fcRowFont.getFont()));

            Integer oVal = (Integer)oMemoLineHeight.getValue();
            // An empty memo line height field falls back to 3 rows.
            oViewInfo.setMinRowsInCardView( (oVal == null ? 3 : oVal.intValue()) );


            oVal = (Integer)oCardWidth.getValue();
            // The dialog edits card width in units of 1440/12 = 120 twips, so an entry of 30 is
            // stored as 3600; an empty field falls back to 3750.
            oViewInfo.setCardWidth( (oVal == null ? 3750 : oVal.intValue()*(1440/12)) );

            super.onOKClick(e);
        }

        public CardViewDialog() {
            super(1);

            setHelpContextID(32);
            setText(AppUIManager.getCaptionText(1000077L, false));
            setSize(420, 220);

            AppSeparator oHeaderSeparator = new AppSeparator(1000013L);
            oHeaderSeparator.setLocation(7,7);
            oHeaderSeparator.setWidth(300);

            fcHeaderFont = new AppFontCustomizer();
            fcHeaderFont.setLocation(7, 27);

            AppSeparator oRowSeparator = new AppSeparator(1000014L);
            oRowSeparator.setLocation(7,67);
            oRowSeparator.setWidth(300);

            fcRowFont = new AppFontCustomizer();
            fcRowFont.setLocation(7, 87);


            AppSeparator oOptionsSeparator = new AppSeparator(1000086L);
            oOptionsSeparator.setLocation(7,122);
            oOptionsSeparator.setWidth(300);


            oCardWidth = new AppEditField();
            // The integer data type class is loaded once and shared by both edit fields.
            oCardWidth.setDataType(AppDataTypes.get(appIntegerClass != null ? appIntegerClass :( appIntegerClass = loadClass("com.hp.ifc.types.AppInteger"))));
            oCardWidth.setText(AppUIManager.getLabelText(1000087L));
            oCardWidth.setLocation(7,142);


            oMemoLineHeight = new AppEditField();
            oMemoLineHeight.setDataType(AppDataTypes.get(appIntegerClass != null ? appIntegerClass :( appIntegerClass = loadClass("com.hp.ifc.types.AppInteger"))));
            oMemoLineHeight.setText(AppUIManager.getLabelText(1000088L));
            oMemoLineHeight.setLocation(7,167);


            setNewControls(new Control[] {oHeaderSeparator, fcHeaderFont, oRowSeparator, fcRowFont, oOptionsSeparator, oCardWidth, oMemoLineHeight});



        }

        public void setSysMode(boolean bSysMode) {
            sysMode = bSysMode;
        }


        private static Class loadClass(String oName) {
            try {
                return Class.forName(oName);
            } catch (ClassNotFoundException e)  {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }



        public void setViewInfo(IAppViewInfo oInfo)
        {
            // Only card view infos are accepted; any other type fails the cast.
            oViewInfo   = (AppCardViewInfo)oInfo;

            fcHeaderFont.setFont(AppMsUtilities.toMsFont(oViewInfo.getHeaderFont()));
            fcRowFont.setFont(AppMsUtilities.toMsFont(oViewInfo.getRowFont()));

            // Converts the stored twip width back to dialog units by integer division, so 3750
            // shows as 31 and a later OK stores 3720.
            oCardWidth.setValue(new Integer(oViewInfo.getCardWidth()/(1440/12)));

            oMemoLineHeight.setValue(new Integer(oViewInfo.getMinRowsInCardView()));
        }



        public IAppViewInfo getViewInfo() {return oViewInfo;}

    }





}
