/*
 * Lists the database rules that belong to one filtered entity in a grid, and lets the user add,
 * edit, paste copies of, delete and reorder them. The outer view info sets up one field and hides
 * the group-by box. TypeInfo loads the nested DatabaseRuleTableView class by name and caches it.
 * The viewer refreshes the AppDBRules cache, stores the entity's rule IDs in entityValues and
 * limits the rows to those IDs with an AppWhere; setViewInfo, onBeforeRefresh and Reload each do
 * this. Grid cells are filled on demand by fetchData, which looks up each row's rule. New and
 * moved rules get sort orders whose remainder modulo 1000 is the rule's position.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rules.AppRuleCategories;
import com.hp.ifc.rep.rules.AppRuleCategoryInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRules;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.cpl.rules.dbrule.AppDBRuleManagerDialog;
import com.hp.ifc.ui.grid.GridEX.FetchDataEvent;
import com.hp.ifc.ui.grid.GridEX.FetchDataHandler;
import com.hp.ifc.ui.grid.GridEX.FetchIconEvent;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.marshal.AppWhere;
import com.ms.com.Variant;
import com.ms.wfc.app.Clipboard;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.core.Event;
import com.ms.wfc.data.Field;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.MessageBox;
import com.ms.win32.User32;

/**
 * The implementation of AppDatabaseRuleViewInfo.
 * 
 * <p>
 * Description: The implementation of AppDatabaseRuleViewInfo.
 * 
 * $Revision: 22 $
 * 
 */
public class AppDatabaseRuleViewInfo
    extends AppTableViewInfo
{
    public static final String REVISION = "$Revision: 22 $";

    public AppDatabaseRuleViewInfo(  )
    {
        // The same OID is passed to the parent twice, along with the role info of the current
        // session.
        super( new AppOID( 281481595191297L ), new AppOID( 281481595191297L ), AppUIManager.getSession(  ).getRoleInfo(  ) );
        // Builds a single field from one OID and installs it as the view's only field through a
        // one-element array.
        AppFieldInfo fi = new AppFieldInfo( new AppOID[] { new AppOID( 28L ) } );
        AppFieldInfo[] infos =
            new AppFieldInfo[]
            {
                fi
            };

        setFields( infos );

        // Don't show group by box. 
        setShowGroupByBox( false );
    }

    /**
     * This view may not be customized.
     * @return  false.
     */
    public boolean isCustomizable(  )
    {
        return false;
    }

    // Implementation of method of AbstractViewInfo

    public int getType(  )
    {
        return 8;
    }

    //~ Inner Classes ------------------------------------------------------------------------------------------------------

    /**
     * The implementation of TypeInfo.
     * 
     * <p>
     * Description: The implementation of TypeInfo.
     * 
     */
    public static class TypeInfo
        extends AppAbstractViewInfo.TypeInfo
    {
        /**
         * Static, so one loaded class is shared by every TypeInfo instance; it stays null until
         * getViewerClass first runs.
         */
        private static Class databaseRuleTableViewClass = null;

        public Class getViewerClass(  )
        {
            if ( databaseRuleTableViewClass != null )
            {
                return databaseRuleTableViewClass;
            }

            // The binary name uses "$" because that is how the runtime names a nested class, so
            // Class.forName needs this exact form.
            databaseRuleTableViewClass = loadClass( "com.hp.ifc.ui.cpl.AppDatabaseRuleViewInfo$DatabaseRuleTableView" );

            return databaseRuleTableViewClass;
        }

        /**
         * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so getViewerClass
         * needs no throws clause.
         */
        private static Class loadClass( final String s )
        {
            try
            {
                return Class.forName( s );
            }
            catch ( ClassNotFoundException e )
            {
                throw new NoClassDefFoundError( e.getMessage(  ) );
            }
        }
    }

    /**
     * The implementation of DatabaseRuleTableView.
     */
    protected static class DatabaseRuleTableView
        extends AppTableView
    {
        /** The rule IDs of the filtered entity. */
        protected AppOID[] entityValues;
        /**
         * The grid position of the SortOrder column. preLoadAutoFormat records it and
         * postLoadAutoFormat sorts by it, so the pre-load step has to run first.
         */
        protected short shSortColumn;
        /**
         * Kept as a field, unlike the other columns, which are only held in locals.
         */
        protected _JSColumn cCategory;

        //~ Constructors -------------------------------------------------------------------------------------------------

        public DatabaseRuleTableView(  )
        {
            // Registers the private fetchData method by name. Columns marked with
            // setFetchData(true) in preLoadAutoFormat get their cell values through this handler.
            addOnFetchData( new FetchDataHandler( 
                                              this,
                                                "fetchData" ) );
        }

        //~ Methods ------------------------------------------------------------------------------------------------------

        /**
         * Refresh the rules cache.
         */
        private void refreshRules(  )
        {
            // Refresh the cache.
            AppCacheManager.setAsUnFresh( 281481595191297L );
            // Marks the cache entry stale, drops the singleton's rule list and then reinitializes
            // it from the current session. Rule IDs and rules read afterwards then come from the
            // refreshed singleton.
            AppDBRules.getSingleton().setInfos( null );

            AppDBRules.getSingleton().initialize( AppUIManager.getSession(  ) );
        }

        /**
         * Auto format the grid view.
         */
        protected void preLoadAutoFormat(  )
        {
            super.preLoadAutoFormat(  );
            // The tall rows leave room for the word-wrapped Condition and Action text.
            setRowHeight( 900 );

            // Hides whatever column sits at grid position 1 before the rule columns are added.
            getColumns(  ).ItemByPosition( ( short )1 ).setVisible( false );

            // The column keys given here ("RuleName", "Blocked", "Category", "Condition",
            // "Action", "SortOrder") are the strings fetchData compares against, so a key renamed
            // here must also be renamed there.
            _JSColumn cName = getColumns(  ).Add( AppUIManager.getLabelText( 20L ), 0, 0, "RuleName" );
            cName.setFetchData( true );
            cName.setSelectable( false );

            // The local is named cEnabled, but its key is "Blocked", and fetchData fills it from
            // getBlocked.
            _JSColumn cEnabled =
                getColumns(  ).Add( AppUIManager.getLabelText( 281479617249281L ), 0, 0, "Blocked" );
            cEnabled.setWidth( 700 );
            cEnabled.setFetchData( true );
            cEnabled.setAllowSizing( false );
            cEnabled.setSelectable( false );

            cCategory = getColumns(  ).Add( AppUIManager.getLabelText( 281484156469561L ), 0, 0, "Category" );
            cCategory.setFetchData( true );
            cCategory.setSelectable( false );

            _JSColumn cIfStatement = getColumns(  ).Add( AppUIManager.getLabelText( 1000092L ), 0, 0, "Condition" );
            cIfStatement.setWordWrap( true );
            cIfStatement.setFetchData( true );
            cIfStatement.setSelectable( false );

            _JSColumn cThenStatement = getColumns(  ).Add( AppUIManager.getLabelText( 2671706115L ), 0, 0, "Action" );
            cThenStatement.setWordWrap( true );
            cThenStatement.setFetchData( true );
            cThenStatement.setSelectable( false );

            // The SortOrder column is kept even when hidden, because postLoadAutoFormat sorts the
            // grid by it. It is shown only when the console is in debug mode.
            _JSColumn cSortOrder = getColumns(  ).Add( "SortOrder", 0, 0, "SortOrder" );
            cSortOrder.setSortType( 2 );
            cSortOrder.setFetchData( true );

            if ( !AppConsole.getDebug(  ) )
            {
                cSortOrder.setVisible( false );
            }

            shSortColumn = cSortOrder.getColPosition(  );
            setAllowColumnDrag( false );
        }

        protected void Reload(  )
        {
            // Get the rules first
            entityValues = AppDBRules.getRuleIDsFromAppEntity( ( AppOID )getFilteredAttributeValue(  ) );
            // Restricts the rows to the rule IDs just computed, so the grid shows only the
            // filtered entity's rules.
            setWhere( new AppWhere( 21L, entityValues ) );
            // Lower-case reload is the inherited loader. Upper-case Reload recomputes entityValues
            // and the where clause first, then calls it.
            reload(  );
        }

        /**
         * @see com.hp.ifc.ui.AppTableView#editPaste
         */
        public void editPaste(  )
        {
            DataObject dataObj = ( DataObject )Clipboard.getDataObject(  );

            // Pastes only when the view is editable, the entity set's home allows inserts and the
            // clipboard holds data.
            if ( !getReadOnly(  ) && getEntitySet(  ).getHome(  ).insertAllowed(  ) && ( dataObj != null ) )
            {
                Object o = dataObj.getData( "WFCPersistentObject" );

                if ( o instanceof AppDataObject )
                {
                    AppDataObject ado = ( AppDataObject )o;

                    int i = 0;

                    // Each copied ID is looked up again in AppDBRules, and IDs with no rule there
                    // are skipped.
                    while ( i < ado.getIDs(  ).length )
                    {
                        AppDBRuleInfo ri = AppDBRules.getRule( ado.getIDs(  )[i] );

                        if ( ri != null )
                        {
                            // Copy the rule.
                            AppDBRuleInfo crule = AppDBRuleManagerDialog.copyRule( ri, this.getLastRowSeq(  ) );
                            if ( crule != null )
                            {
                                // Rename the copy.
                                Cursor.WAIT.setCurrent(  );
                                // The copy keeps the source rule's name, with a label text and a
                                // space in front of it.
                                crule.setName( 
                                    AppUIManager.getLabelText( 281478665404417L ) + " " + ri.getName(  ) );
                                // save the new one.
                                AppDBRuleManagerDialog.saveRule( crule );
                                this.Reload(  );
                                // Selects the newest copy, so after a multi-item paste the last
                                // copy saved is the one selected.
                                this.moveToID( crule.getID(  ) );
                            }
                        }

                        i++;
                    }
                }
            }
        }

        /**
         * @see com.hp.ifc.ui.AppTableView#execute
         */
        public void execute( Object target, CommandBarEvent event )
        {
            // The parent gets the event first. Only events it left unhandled with eventType 5 and
            // tool index 92 or 93 are handled here.
            super.execute( target, event );

            Cursor current = AppCursor.getCurrent(  );

            try
            {
                // Shows the wait cursor; the finally block restores the earlier cursor even if
                // move throws.
                Cursor.WAIT.setCurrent(  );

                if ( !event.handled && ( event.eventType == 5 ) )
                {
                    event.handled = true;

                    switch ( event.toolIndex )
                    {
                        case 92:
                            // Swaps the selected rule with the previous row (down is true); index
                            // 93 swaps it with the next row (down is false).
                            move( true, getPreviousID(  ) );

                            break;

                        case 93:
                            move( false, getNextID(  ) );

                            break;

                        default:
                            // Any other tool index clears the flag again, so the event still
                            // counts as unhandled.
                            event.handled = false;

                            break;
                    }
                }
            }
            finally
            {
                AppCursor.setCurrent( current );
            }
        }

        /**
         * Returns the sort sequence to use for a new rule at the end of the list.
         */
        private int getLastRowSeq(  )
        {
            // Get the last row seq.
            AppDBRuleInfo ri = null;

            // With no rules for the entity, a new rule is placed at position 0.
            if ( ( entityValues == null ) || ( entityValues.length <= 0 ) )
            {
                return 0;
            }
            else
            {
                ri = AppDBRules.getRule( entityValues[entityValues.length - 1] );

                // Takes the last rule's position within its block of 1000. For example, a sort
                // order of 3005 gives 5, which is returned; 3999 gives 999, which falls into the
                // else branch.
                int deviation = ri.getSortOrder(  ) % 1000;

                // We have to rectify the sort order of the cat, if we have
                // run out of deviation space. We use the row count to work out
                // how much space we roughly have. There may be gaps in this which will
                // mess us up, if the user moved an entry.
                if ( deviation < 999 )
                {
                    return deviation;
                }
                else
                {
                    // Once the position reaches 999, the row count is returned instead. If there
                    // are fewer than 999 rows, resetSortOrder first renumbers every rule; for
                    // example, with 12 rows the rules are renumbered and 12 is returned.
                    int rc = this.getRowCount(  );

                    if ( rc < 999 )
                    {
                        // We need to recalc the sort order.
                        resetSortOrder(  );
                    }

                    return rc;
                }
            }
        }

        public void newItem(  )
        {
            AppAbstractInfo crule = null;
            // Opens the add dialog for the entity behind the filter value. A null result means
            // nothing was added, so the view is neither reloaded nor moved.
            crule =
                AppDBRuleManagerDialog.addRule( AppObjectModel.getEntityInfo( 
                                                    ( AppOID )getFilteredAttributeValue(  ) ), this.getLastRowSeq(  ) );

            if ( crule != null )
            {
                this.Reload(  );
                this.moveToID( crule.getID(  ) );
            }
        }

        public void openItems( final int action )
        {
            try
            {
                AppOID[] ids = getItems( action );

                // A null selection or a read-only view ends the method with no prompt.
                if ( ( ids == null ) || getReadOnly(  ) )
                {
                    return;
                }

                int mbResult = 0;

                switch ( ids.length )
                {
                    case 0:
                        break;

                    case 1:
                        // A single non-null ID gets result 6 with no prompt. That is the same code
                        // the multi-selection prompt must return before any editing happens.
                        if ( ids[0] != null )
                        {
                            mbResult = 6;
                        }

                        break;

                    default:
                        // With several IDs the message includes their count, and editing goes
                        // ahead only if the box returns 6.
                        mbResult = 
                            MessageBox.show( 
                                AppMsg.translate( 
                                    155017L, null, null, new Integer( ids.length ) ), 
                                AppUIManager.getLabelText( 1000076L ), 52 );

                        break;
                }

                if ( mbResult == 6 )
                {
                    // Remember the current cursor
                    Cursor current = AppCursor.getCurrent(  );

                    try
                    {
                        Cursor.WAIT.setCurrent(  );

                        // Refreshes the cache before the loop, so getRule returns current rule
                        // data for each ID.
                        refreshRules(  );

                        // Edit each selected rule.
                        for ( int i = 0; i < ids.length; i++ )
                        {
                            // Get the rule.
                            AppDBRuleInfo ri = AppDBRules.getRule( ids[i] );
                            int so = ri.getSortOrder(  );

                            // Passes the rule's position within its block of 1000; for example, a
                            // sort order of 2003 gives 3.
                            AppAbstractInfo info =
                                AppDBRuleManagerDialog.modifyRule( ri, so % 1000 );

                            // When the dialog returns null, the view is not reloaded for that
                            // rule.
                            if ( info != null )
                            {
                                this.Reload(  );
                                this.moveToID( info.getID(  ) );
                            }
                        }
                    }
                    finally
                    {
                        AppCursor.setCurrent( current );
                    }
                }
            }
            catch ( Throwable t )
            {
                // Any failure, including one from a dialog, is logged and shown in an error box,
                // and it is not rethrown.
                AppDebug.printStackTrace( t );
                AppUIManager.showErrorBox( t );
            }
        }

        private void resetSortOrder(  )
        {
            // Needs a non-null entityValues. The only call, from getLastRowSeq, comes after a
            // check that the array is not empty.
            for ( int i = 0; i < this.entityValues.length; i++ )
            {
                // Get the rule.
                AppDBRuleInfo ri = AppDBRules.getRule( entityValues[i] );
                int cursorder = ri.getSortOrder(  );

                // Work out the new sort order.
                int so =
                    AppDBRuleManagerDialog.getNewSortOrder( 
                        ri.getEntityID(  ), i + 1 );

                // Only rules whose order actually changes are saved.
                if ( cursorder != so )
                {
                    ri.setSortOrder( so );
                    AppDBRuleManagerDialog.saveRule( ri );
                }
            }
        }

        public void setViewInfo( final IAppViewInfo viewInfo )
        {
            // Call the parent.
            super.setViewInfo( viewInfo );

            // To get relationships to work with no intermediate search form, 
            // we need to set the relationship as the filter.
            setFilter( null, viewInfo.getFilteredAttributeValue(  ) );
            // Refreshes the cache before reading the rule IDs, so rules added elsewhere are
            // included.
            refreshRules(  );
            entityValues = 
                AppDBRules.getRuleIDsFromAppEntity( ( AppOID )getFilteredAttributeValue(  ) );
            setWhere( new AppWhere( 21L, entityValues ) );
        }

        private void fetchIcon( final Object target, final FetchIconEvent iconEvent )
        {
            // The recordset is moved to the event's bookmark before field 2 is read, so the image
            // string belongs to the row being drawn.
            Field fld = ( ( Recordset )oAdoRs ).getField( 2 );

            if ( fld != null )
            {
                ( ( Recordset )oAdoRs ).setBookmark( iconEvent.RowBookmark );

                // Get the icon.
                iconEvent.IconIndex.setValue( addGridImage( fld.getString(  ) ) );
            }
        }

        private void fetchData( final Object target, final FetchDataEvent fetchEvent )
        {
            // Set the current position.
            ( ( Recordset )oAdoRs ).setBookmark( fetchEvent.RowBookmark );

            // Get the rule.
            AppDBRuleInfo rule = 
                AppDBRules.getRule( 
                    new AppOID( ( ( Recordset )oAdoRs ).getField( 1 ).getLong(  ) ) );

            if ( rule != null )
            {
                // The column key decides which rule property fills the cell; a column with any
                // other key gets no value.
                String cn = getColumns(  ).ItemByPosition( fetchEvent.ColIndex ).getKey(  );

                if ( cn.equals( "RuleName" ) )
                {
                    // Rule name
                    fetchEvent.Value.setValue( new Variant( rule.getName(  ) ) );
                }
                else if ( cn.equals( "Blocked" ) )
                {
                    // Blocked status
                    fetchEvent.Value.setValue( 
                        new Variant( 
                            ( !rule.getBlocked(  ) ) ? AppUIManager.getLabelText( 1116405762L )
                                                       : AppUIManager.getLabelText( 1116405761L ) ) );
                }
                else if ( cn.equals( "Category" ) )
                {
                    // Set the value. Category name
                    AppRuleCategoryInfo cat = 
                        AppRuleCategories.getCategory( rule.getCategory(  ) );
                    fetchEvent.Value.setValue( new Variant( cat.getText(  ) ) );
                }
                else if ( cn.equals( "Condition" ) )
                {
                    // Condition text
                    fetchEvent.Value.setValue( 
                        new Variant( rule.getConditionsString( AppUIManager.getSession(  ) ) ) );
                }
                else if ( cn.equals( "Action" ) )
                {
                    // Action text
                    fetchEvent.Value.setValue( 
                        new Variant( rule.getActionsString( AppUIManager.getSession(  ) ) ) );
                }
                else if ( cn.equals( "SortOrder" ) )
                {
                    // Sort order
                    fetchEvent.Value.setValue( new Variant( rule.getSortOrder(  ) ) );
                }
            }

            // Runs for every fetched cell, including cells whose rule was not found.
            onSelectedIdChanged( Event.EMPTY );
        }

        protected void onBeforeRefresh(  )
        {
            // Refresh the cache.
            this.refreshRules(  );
            // Same steps as setViewInfo: refresh the cache, recompute the rule IDs, then rebuild
            // the where clause. This keeps entityValues in step with the rows that will be loaded.
            this.entityValues =
                AppDBRules.getRuleIDsFromAppEntity( ( AppOID )getFilteredAttributeValue(  ) );
            setWhere( new AppWhere( 21L, entityValues ) );
        }

        /**
         * Disables header sorting and multi-select, then sorts by the sort order column.
         */
        protected void postLoadAutoFormat(  )
        {
            super.postLoadAutoFormat(  );
            setSortOnHeaderClick( false );
            setMultiSelect( false );

            // Orders the rows by the SortOrder column recorded in preLoadAutoFormat. Header
            // sorting is turned off so the user cannot replace this order.
            sortColumn( getColumns(  ).ItemByPosition( shSortColumn ), 1 );
        }

        public void removeItems( final int action )
        {
            if ( getReadOnly(  ) )
            {
                return;
            }

            AppOID[] ids = getItems( action );

            if ( ids == null )
            {
                return;
            }

            int mbResult = 0;

            switch ( ids.length )
            {
                case 0:
                    break;

                case 1:
                    // A single deletion uses a message that includes the entity's text. Several
                    // deletions use a message with the count, and all of them need result 6 to go
                    // ahead.
                    mbResult =
                        AppUIManager.showMessageBox( 17L, 1000037L, 52, getEntityInfo(  ).getText(  ) );

                    break;

                default:
                    mbResult = 
                        MessageBox.show( 
                            AppMsg.translate( 
                                155020L, null, null, new Integer( ids.length ) ), 
                                    AppUIManager.getLabelText( 1000037L ), 52 );

                    break;
            }

            if ( mbResult == 6 )
            {
                // Remember the current cursor
                Cursor current = AppCursor.getCurrent(  );
                // The next ID is captured before anything is deleted, so the selection can move
                // past the removed rows afterwards.
                AppOID nextID = getNextID(  );

                try
                {
                    Cursor.WAIT.setCurrent(  );

                    for ( int i = 0; i < ids.length; i++ )
                    {
                        try
                        {
                            // Get the rule
                            AppDBRuleInfo ri = AppDBRules.getRule( ids[i] );
                            // Window updates are locked for each rule and released in the inner
                            // finally, even when removal fails.
                            User32.LockWindowUpdate( getHandle(  ) );

                            if ( ri != null )
                            {
                                AppDBRuleManagerDialog.removeRule( ri );
                            }
                        }
                        catch ( Throwable t )
                        {
                            // A failure on one rule is shown and the loop goes on to the next ID.
                            AppUIManager.showErrorBox( t, null );
                        }
                        finally
                        {
                            User32.LockWindowUpdate( 0 );
                        }
                    }
                }
                finally
                {
                    AppCursor.setCurrent( current );
                    // Reload runs in the finally block, so the grid is rebuilt even if deletions
                    // failed partway.
                    Reload(  );

                    // Move the items to the next id.
                    if ( nextID != null )
                    {
                        this.moveToID( nextID );
                    }
                }
            }
        }

        private void move( final boolean down, AppOID nextID )
        {
            Cursor newCursor = Cursor.WAIT;
            Cursor oldCursor = AppCursor.getCurrent(  );

            try
            {
                newCursor.setCurrent(  );

                // Nothing happens without both a selected rule and a neighbour. The finally block
                // still releases the window lock and restores the cursor.
                AppOID roid = getSelectedID(  );

                if ( ( nextID == null ) || ( roid == null ) )
                {
                    return;
                }

                // Get the rule.
                AppDBRuleInfo ri = AppDBRules.getRule( roid );
                AppDBRuleInfo niri = AppDBRules.getRule( nextID );

                int seq = ri.getSortOrder(  );
                int nseq = niri.getSortOrder(  );

                // Must do the locking/unlocking and stop refresh in this method only for moves.....
                User32.LockWindowUpdate( this.getHandle(  ) );

                // Equal orders would make the swap do nothing, so seq is moved one step past the
                // neighbour. For example, with nseq 5 and down true, seq becomes 6, so the
                // selected rule gets 5 and the neighbour gets 6.
                if ( seq == nseq )
                {
                    // might be the same if not needed to be reset, so just move 1 & 2 around.
                    seq = ( down ) ? nseq + 1 : nseq - 1;
                }

                // Swaps the two orders. Both rules are then saved, Reload recomputes entityValues,
                // and the moved rule is selected again.
                ri.setSortOrder( nseq );
                niri.setSortOrder( seq );

                // Toggle the rules
                AppDBRuleManagerDialog.saveRule( ri );
                AppDBRuleManagerDialog.saveRule( niri );

                // Reload and move to the same rule.
                Reload(  );
                this.moveToID( ri.getID(  ) );
            }
            catch ( Throwable excp )
            {
                AppUIManager.showErrorBox( excp );
            }
            finally
            {
                // Releases the window lock whether the move finished, returned early or threw.
                User32.LockWindowUpdate( 0 );

                // reset the cursor.
                oldCursor.setCurrent(  );
            }
        }
    }
}
