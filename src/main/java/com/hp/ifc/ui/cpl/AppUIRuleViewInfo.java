/*
 * Defines a non-customizable table view of UI rules, filtered by one entity input, together with
 * the grid that shows and edits those rules. setViewInfo, onBeforeRefresh and Reload each ask
 * AppUIRules for the rule ids of the filtered entity, store them in entityValues and pass them to
 * the grid as its where clause. The first two call refreshRules beforehand; Reload does not. Cells
 * are not bound: fetchData looks up each row's rule in the AppUIRules cache and renders it per
 * column key. Adding, pasting, editing, moving and removing rules all go through
 * AppUIRuleManagerDialog and then reload and reselect a row.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rules.AppRuleCategories;
import com.hp.ifc.rep.rules.AppRuleCategoryInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppConsole;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataObject;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.cpl.rules.uirule.AppUIRuleManagerDialog;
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
 * Table view definition listing UI rules.
 */
public class AppUIRuleViewInfo extends AppTableViewInfo {

	public static final String REVISION = "$Revision: 14 $";

	public boolean isCustomizable(){
		return false;
	}

	public int getType(){
		return 8;
	}

	/**
	 * create a view that filters rules by entity type (AppOID input parameter)
	 */
	public AppUIRuleViewInfo() {
		// The same OID is passed for both leading arguments; the only field is built from a
		// one-element array holding a single input OID.
		super(new AppOID(281481206431748L), new AppOID(281481206431748L), AppUIManager.getSession().getRoleInfo());
		AppFieldInfo[] arFI = new AppFieldInfo[1];
		
		AppOID[] poidEntityInputs = new AppOID[1];
		poidEntityInputs[0] = new AppOID(28L);
		arFI[0] = new AppFieldInfo(poidEntityInputs);

		setFields(arFI);
		setShowGroupByBox(false);
	}

	/**
	 * Resolves the grid class by name on first use and caches it in a static field, so later calls
	 * skip the lookup.
	 */
	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo {
		private static Class uIRuleTableViewClass;
		public Class getViewerClass() {
			if (uIRuleTableViewClass!=null) return uIRuleTableViewClass;

			return uIRuleTableViewClass = loadClass("com.hp.ifc.ui.cpl.AppUIRuleViewInfo$UIRuleTableView");
		}


		/**
		 * Turns the checked ClassNotFoundException into an unchecked error, so getViewerClass
		 * needs no throws clause; only the message is carried over.
		 */
		private static Class loadClass(String className) {
			try {
				return Class.forName(className);
			}
			catch ( ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError( cnfe.getMessage() );
			}
		}

	}

    protected static class UIRuleTableView extends AppTableView {
		/**
		 * Position of the SortOrder column, recorded in preLoadAutoFormat and used by
		 * postLoadAutoFormat to sort the grid.
		 */
		protected short shSortColumn;
		protected _JSColumn cCategory;
		/**
		 * Rule ids of the filtered entity, replaced on every reload. It is null until setViewInfo
		 * or a reload sets it, which getLastRowSeq checks.
		 */
		protected AppOID[] entityValues;

        /**
         * The fetch-data columns get their cell values from fetchData, registered here by method
         * name.
         */
        public UIRuleTableView() {
            addOnFetchData(new FetchDataHandler(this, "fetchData"));
        }

		/**
		 * Hides the first column and adds six unbound columns whose keys are exactly the ones
		 * fetchData switches on. The SortOrder column stays visible only in debug mode.
		 */
		protected void preLoadAutoFormat() {
			super.preLoadAutoFormat();
			setRowHeight(900);

			getColumns().ItemByPosition((short)1).setVisible(false);

			_JSColumn cName = getColumns().Add(AppUIManager.getLabelText(20L), 0  , 0, "RuleName");
			cName.setFetchData(true);
			cName.setSelectable(false);


			// col 3 is IsBlocked
			_JSColumn cBlocked = getColumns().Add(AppUIManager.getLabelText(281479617249281L), 0  , 0, "Blocked");
			cBlocked.setWidth((short)700);
			cBlocked.setAllowSizing(false);
			cBlocked.setFetchData(true);
			cBlocked.setSelectable(false);

			cCategory = getColumns().Add(AppUIManager.getLabelText(281484156469561L), 0  , 0, "Category");
			cCategory.setFetchData(true);
			cCategory.setSelectable(false);

			_JSColumn cCondition = getColumns().Add(AppUIManager.getLabelText(1000092L), 0  , 0, "Condition");
			cCondition.setWordWrap(true);
			cCondition.setFetchData(true);
			cCondition.setSelectable(false);

			_JSColumn cAction = getColumns().Add(AppUIManager.getLabelText(2671706115L), 0  , 0, "Action");
			cAction.setWordWrap(true);
			cAction.setFetchData(true);
			cAction.setSelectable(false);

			_JSColumn cSortOrder = getColumns().Add("SortOrder", 0  , 0, "SortOrder");
			// numeric sort
			cSortOrder.setSortType((short)2);
			cSortOrder.setFetchData(true);
			if ( ! AppConsole.getDebug() ) cSortOrder.setVisible(false);

			// store column
			shSortColumn = cSortOrder.getColPosition();

			setAllowColumnDrag(false);

		}

		/**
		 * Rebuilds entityValues and the where clause, then reloads. Unlike setViewInfo and
		 * onBeforeRefresh, it does not call refreshRules first.
		 */
		protected void Reload() {
	        entityValues = AppUIRules.getRuleIDsFromAppEntity((AppOID)getFilteredAttributeValue());
			setWhere(new AppWhere(21L,entityValues));
			reload();
		}

		/**
		 * The grid is sorted on the stored SortOrder column, and header sorting is switched off so
		 * the user cannot change that order. move() takes the previous and next row as its swap
		 * partners, so it relies on this order.
		 */
		protected void postLoadAutoFormat() {
			super.postLoadAutoFormat();
			setSortOnHeaderClick(false);
			setMultiSelect(false);
			sortColumn(getColumns().ItemByPosition(shSortColumn), (short)1);
		}

		/**
		 * Copies each rule whose id is on the clipboard, names the copy with a label prefix, saves
		 * it, reloads, and selects it. Nothing happens if the grid is read-only, inserts are not
		 * allowed, or the clipboard is empty. Content other than an AppDataObject is also ignored,
		 * and ids with no cached rule are skipped.
		 */
		public void editPaste() {

		    DataObject dataobj = (DataObject)Clipboard.getDataObject();

		    if((getReadOnly()) || (!getEntitySet().getHome().insertAllowed()) || dataobj == null){
		        return;
		    }
		    Object pObject = dataobj.getData("WFCPersistentObject");

		    if(pObject instanceof AppDataObject){
		        AppDataObject oDataObject = (AppDataObject)pObject;
                for(int i = 0; i < oDataObject.getIDs().length; i++) {
           			AppUIRuleInfo rule = AppUIRules.getRule(oDataObject.getIDs()[i]);
	                if(rule == null) continue;
           			// Recomputed for each rule, because the Reload of the previous iteration
           			// replaced entityValues.
           			int iSortOrder = getLastRowSeq();

					AppUIRuleInfo info = AppUIRuleManagerDialog.copyRule(rule,iSortOrder);
                   	if(info!=null) {
				       	// set wait cursor
				        Cursor.WAIT.setCurrent();
						// make the rule copied
						info.setName(AppUIManager.getLabelText(281478665404417L)+ " "+rule.getName());
	                    AppUIRuleManagerDialog.saveRule(info);
						Reload();
	                    moveToID(info.getID());
					}
		        }
            }

		}

		/**
		 * The base class sees the command first. Only if it left the event unhandled does this
		 * method take event type 5, where tools 92 and 93 move the selected rule toward the
		 * previous or next row. Any other tool resets handled to false so the event stays
		 * available. The finally block restores the saved cursor even if a move throws.
		 */
		public void execute(final Object target,final CommandBarEvent e){

			super.execute(target, e);

	        Cursor pcSaved=AppCursor.getCurrent();

			try{
                // set wait cursor
                Cursor.WAIT.setCurrent();

				if(!e.handled){
					switch(e.eventType){
					case 5:
						e.handled = true;

						switch(e.toolIndex){
						case 92:
							move(true,getPreviousID());
							break;

						case 93:
							move(false,getNextID());
							break;

						default:
							e.handled = false;
						}
						break;
					default :
						break;
					}
				}
			}

			finally{
				AppCursor.setCurrent(pcSaved);
			}
		}

		/**
		 * Swaps the sort orders of the selected rule and the target rule, saves both, reloads, and
		 * reselects the moved rule. If both orders are equal, a plain swap would change nothing.
		 * In that case the selected rule's old order is first set one above (up) or below (down)
		 * the target's. Example: both at 5 moving up gives the selected rule 5 and the target 6.
		 * An early return on a null id still runs the finally block.
		 */
		private void move(boolean bUp,AppOID movToID){

	        Cursor currCursor = AppCursor.getCurrent();

			try{
                // set wait cursor
                Cursor.WAIT.setCurrent();

                AppOID currRuleID = getSelectedID();

                if(movToID == null || currRuleID == null){
                	return;
                }

				AppUIRuleInfo currRule = AppUIRules.getRule(currRuleID);
				AppUIRuleInfo movToRule = AppUIRules.getRule(movToID);

				int currOrder = currRule.getSortOrder();
				int movToOrder = movToRule.getSortOrder();

				// lock window painting while the sort orders are swapped
				User32.LockWindowUpdate(getHandle());

				if(currOrder == movToOrder){
					currOrder = movToOrder + (bUp ? 1:-1);
				}
				currRule.setSortOrder(movToOrder);
				movToRule.setSortOrder(currOrder);

                AppUIRuleManagerDialog.saveRule(currRule);
                AppUIRuleManagerDialog.saveRule(movToRule);
				Reload();

				// the above reloads will unselect the row
	    		moveToID(currRule.getID());

			}
			catch(Throwable ex){
				AppUIManager.showErrorBox(ex);
			}
			finally{
				// unlock window painting
				User32.LockWindowUpdate(0);

			    // reset cursor
			    currCursor.setCurrent();
			}
		}

		/**
		 * Returns the sequence number for a new or pasted rule: the sort order of the last id in
		 * entityValues modulo 1000, so 3012 gives 12. The result is 0 when entityValues is null or
		 * empty. Once that remainder reaches 999, the row count is returned instead, and with
		 * fewer than 999 rows the rules are first renumbered by resetSortOrder.
		 */
		private int getLastRowSeq(){
			if(entityValues == null){
				return 0;
			}
			int iLastSort = 0;

			if(entityValues.length > 0){
				AppUIRuleInfo lastRule = AppUIRules.getRule(entityValues[entityValues.length -1]);
				iLastSort = lastRule.getSortOrder() % 1000;
			}

			// sort sequence exhausted: renumber the rules and continue after the row count
			if(iLastSort < 999){
				return iLastSort;
			}
			int iRowCount = getRowCount();
			if(iRowCount < 999){
				resetSortOrder();
			}

			return iRowCount;
		}

        /**
         * Opens the add-rule dialog for the filtered entity, passing the next sequence number. A
         * null result means nothing was added, so the grid reloads and selects a row only when a
         * rule comes back.
         */
        public void newItem(){
			AppAbstractInfo rule = AppUIRuleManagerDialog.addRule(AppObjectModel.getEntityInfo((AppOID)getFilteredAttributeValue()),getLastRowSeq(),null);
			if(rule!=null) {
				Reload();
                moveToID(rule.getID());
			}
        }

   		/**
   		 * Does nothing for a read-only grid or a null selection. A single non-null id sets open to
   		 * 6 directly, while several ids ask first and use the box's answer. The rule cache is
   		 * refreshed before the loop. Each modify dialog gets the rule's sort order modulo 1000, so
   		 * 3012 gives 12. Failures are logged and shown in an error box.
   		 */
   		public void openItems(int item){

			try {
                AppOID[] openIDs = getItems(item);
                if ((openIDs != null) && !getReadOnly()) {
                    int open = 0;
                    switch (openIDs.length) {
                    case 0:
                        // leave open be 0.
                        break;
                    case 1:
                        if (openIDs[0] != null)
                            open = 6;
                        break;
                    default:
                        open = MessageBox.show(AppMsg.translate(155017L, null, null,
                            new Integer(openIDs.length)), AppUIManager.getLabelText(1000076L),
                            52);
                        break;
                    }

                    if (6 == open) {
				       	Cursor pcSaved=AppCursor.getCurrent();

				        try{
                            // set wait cursor
                            Cursor.WAIT.setCurrent();
                            refreshRules();
                            for (int i = 0; i < openIDs.length; i++) {
                    			AppUIRuleInfo rule = AppUIRules.getRule(openIDs[i]);
                        		AppAbstractInfo info = AppUIRuleManagerDialog.modifyRule(rule,rule.getSortOrder() % 1000);
								if(info!=null) {
									Reload();
					                moveToID(info.getID());
								}
                            }
                        }
                        finally{
                            // reset cursor
                            AppCursor.setCurrent(pcSaved);
                        }
                    }
                }
            } catch (Throwable e){
                AppDebug.printStackTrace(e);
                AppUIManager.showErrorBox(e);
            }
    	}

   		/**
   		 * Asks for confirmation once: the single-item message names the entity type and the
   		 * multi-item one shows the count. The next row's id is captured before deleting, so the
   		 * final reload in the finally block can select it.
   		 */
   		public void removeItems(int item){
			if( getReadOnly()){
				return;
			}
	   		AppOID[] removeIDs = getItems(item);
            if (removeIDs == null)
                return;

            int remove = 0;
            switch (removeIDs.length) {
            case 0:
                // leave remove be 0.
                break;
            case 1:
                remove = AppUIManager.showMessageBox(17L, 1000037L, 52,
                    ((AppGridView)this).getEntityInfo().getText());
                break;
            default:
                remove = MessageBox.show(AppMsg.translate(155020L, null, null,
                    new Integer(removeIDs.length)), AppUIManager.getLabelText(1000037L),
                    52);
                break;
            }

			if (remove == 6) {
                Cursor pcSaved = AppCursor.getCurrent();

                AppOID moveToID = getNextID();
                try {
                    // set wait cursor
                    Cursor.WAIT.setCurrent();
                    for (int i = 0; i < removeIDs.length; i++) {
                        // Each removal has its own try, so one failure shows an error and the
                        // remaining rules are still removed; window painting is unlocked after
                        // each.
                        try {
   							User32.LockWindowUpdate(getHandle());
							AppUIRuleInfo ruleInfo = AppUIRules.getRule(removeIDs[i]);

							if(ruleInfo!=null){
			                    AppUIRuleManagerDialog.removeRule(ruleInfo);
                            }
                        } catch (Throwable e) {
                            AppUIManager.showErrorBox(e, null);
                        }finally{
	   						User32.LockWindowUpdate(0);
                    	}
                    }
                } finally {
                    // reset cursor
                    AppCursor.setCurrent(pcSaved);
                    Reload();
                    if (moveToID != null)
                        moveToID(moveToID);
                }
            }
   		}

		/**
		 * Renumbers the rules in entityValues order using sequence 1, 2, 3 and so on. The full
		 * sort order for each rule's entity comes from the dialog, and only rules whose order
		 * changes are saved. entityValues must be non-null; getLastRowSeq calls this only after
		 * checking that.
		 */
		private void resetSortOrder(){

			int iOrderSeq = 1;
			for(int i = 0;i < entityValues.length; i++){
				AppUIRuleInfo rule = AppUIRules.getRule(entityValues[i]);
   				int iExistingOrder = rule.getSortOrder();
   				int iSortOrder = AppUIRuleManagerDialog.getNewSortOrder(rule.getEntityID(), iOrderSeq++, null);

				// Set only if current one is different.
				if(iExistingOrder != iSortOrder){
					rule.setSortOrder(iSortOrder);
   					AppUIRuleManagerDialog.saveRule(rule);
				}
			 }
		}

        /**
         * Must run after super.setViewInfo, and does nothing more for a null view info. The filter
         * is set first because the rule ids below are read through getFilteredAttributeValue.
         */
        public void setViewInfo(IAppViewInfo viewinfo) {
	        super.setViewInfo(viewinfo);
            if (viewinfo == null) return;

	        // set filter for the view
	        setFilter(null,viewinfo.getFilteredAttributeValue());
			refreshRules();
	        entityValues = AppUIRules.getRuleIDsFromAppEntity((AppOID)getFilteredAttributeValue());
			setWhere(new AppWhere(21L,entityValues));
        }

        /**
         * The recordset is shared by all rows, so it is moved to the row being drawn before field
         * 2 is read to choose the icon.
         */
        private void fetchIcon(Object sender, FetchIconEvent eventFetchIcon) {
			Field fld = ((Recordset)oAdoRs).getField(2);
			Recordset rs = (Recordset)oAdoRs;

			if(fld!=null) {
                rs.setBookmark(eventFetchIcon.RowBookmark);
                eventFetchIcon.IconIndex.setValue(addGridImage(fld.getString()));
            }
        }

        /**
         * Positions the shared recordset on the requested row and reads the rule id from field 1.
         * The cell is then filled from the cached rule according to the column key. A row whose id
         * has no cached rule gets no value set. Each call ends by firing onSelectedIdChanged.
         */
        private void fetchData(Object sender, FetchDataEvent eventFetchData){
            Recordset rs2 = ((Recordset)oAdoRs);
            rs2.setBookmark(eventFetchData.RowBookmark);
			AppUIRuleInfo rule = AppUIRules.getRule(new AppOID(rs2.getField(1).getLong()));
            if (rule != null) {
                String key = getColumns().ItemByPosition(eventFetchData.ColIndex).getKey();
                if(key.equals("RuleName")){
                    eventFetchData.Value.setValue(new Variant(rule.getName()));
                }
                else if(key.equals("Blocked")){
                    // Shows one of two labels depending on whether the rule is blocked.
                    eventFetchData.Value.setValue(new Variant(rule.getBlocked()? AppUIManager.getLabelText(1116405761L):AppUIManager.getLabelText(1116405762L)));
                }
                else if(key.equals("Category")){
                    AppRuleCategoryInfo categoryInfo = AppRuleCategories.getCategory(rule.getCategory());
                    eventFetchData.Value.setValue(new Variant(categoryInfo.getText()));
                }
                else if(key.equals("Condition")){
                    eventFetchData.Value.setValue(new Variant(rule.getConditionsString(AppUIManager.getSession())));
                }
                else if(key.equals("Action")){
                    eventFetchData.Value.setValue(new Variant(rule.getActionsString(AppUIManager.getSession())));
                }
                else if(key.equals("SortOrder")){
                    eventFetchData.Value.setValue(new Variant(rule.getSortOrder()));
                }
            }
            onSelectedIdChanged(Event.EMPTY);
        }

	    /**
	     * Runs before the base grid refreshes, so the cache is rebuilt and the where clause lists
	     * the entity's current rule ids before data is queried.
	     */
	    protected void onBeforeRefresh() {
	        // force refresh of AppUIRules
			refreshRules();

	        entityValues = AppUIRules.getRuleIDsFromAppEntity((AppOID)getFilteredAttributeValue());
			setWhere(new AppWhere(21L,entityValues));
	    }

		/**
		 * Clears the singleton's infos before initialize, so the rules are rebuilt from the
		 * session after the cache entry is marked stale.
		 */
		private void refreshRules(){
	        // force refresh of AppUIRules
			AppCacheManager.setAsUnFresh(281481206431748L); // force a re-query from the database.
	        AppUIRules.getSingleton().setInfos(null);
	        AppUIRules.getSingleton().initialize(AppUIManager.getSession());

		}

    }
}
