/*
 * Runs a four-page wizard that creates or edits one database rule (an AppDBRuleInfo) for one
 * entity. init builds pages for event types, conditions, actions, and name and category. Each page
 * writes its edits straight into the shared _dbRuleInfo and then rewrites the shared read-only
 * descriptionPanel, which every page moves onto itself when it is activated. The event-type page
 * sets bAttributesAvailable and bRecreateContextMenu, and the actions page reads both when it
 * builds the menu of action types it offers. Actions are held both in a checked list box and in
 * actionList, a map from list entries to action infos, and are copied back to the rule after each
 * change.
 */
package com.hp.ifc.ui.cpl.rules.dbrule;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.AppAbstractActionInfo;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.AppRuleCategories;
import com.hp.ifc.rep.rules.AppRuleCategoryInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.actions.AppAbstractRuleActionInfo;
import com.hp.ifc.rep.rules.actions.AppRuleActionTypeEnum;
import com.hp.ifc.rep.rules.actions.AppRuleCmdExecInfo;
import com.hp.ifc.rep.rules.actions.AppRuleDataUpdatesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleEmailInfo;
import com.hp.ifc.rep.rules.actions.AppRuleExternalUpdateInfo;
import com.hp.ifc.rep.rules.actions.AppRulePrintActionInfo;
import com.hp.ifc.rep.rules.dbrules.AppDBRuleInfo;
import com.hp.ifc.rep.rules.dbrules.AppRuleEventTypeEnum;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.ui.cpl.rules.AppCmdExecDialog;
import com.hp.ifc.ui.cpl.rules.AppDataUpdateDialog;
import com.hp.ifc.ui.cpl.rules.AppEmailDialog;
import com.hp.ifc.ui.cpl.rules.AppExternalUpdateDialog;
import com.hp.ifc.ui.cpl.rules.AppRuleExpressionDialog;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.ItemCheckEvent;
import com.ms.wfc.ui.ItemCheckEventHandler;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.Utils;

/**
 * Built either from an existing rule or from an entity for a new rule; getRuleInfo hands back the
 * same _dbRuleInfo object the pages edited.
 */
public class AppDBRuleWizard
  extends AppWizard
   
{
					 
    /**
     * Created by init and read by the pages themselves: the event-type page refills itself through
     * pRuleEventType, and it jumps ahead to pActions.
     */
    RuleEventTypePage     pRuleEventType;  
    private ConditionsPage        pConditions;
    ActionsPage           pActions;
    private RuleNamePage          pRuleName;
    /**
     * The single model every page edits; it is assigned only in the constructor, so every page
     * always sees the same object.
     */
    AppDBRuleInfo         _dbRuleInfo;
    AppEntityInfo         _entityInfo;
    /**
     * One Edit shared by all four pages; each page's activate reparents it, so it is shown only on
     * the current page.
     */
    Edit                  descriptionPanel;
    /**
     * Set as the last step of construction; until then, RuleEventTypePage skips refilling its list
     * and skips rewriting the description text.
     */
    boolean               bInitDone;
    /**
     * False only after the event-type page accepted a rule with event type 4 and without 2 or 3;
     * it hides two action types from the add menu and is passed to the command dialog.
     */
    boolean		  bAttributesAvailable;
    /**
     * Raised whenever bAttributesAvailable flips, so the actions page builds a new add menu on its
     * next activation instead of keeping one built under the old setting.
     */
    boolean		  bRecreateContextMenu = false;
    
	private final HashTable conditionList = new HashTable();
    
    /**
     * Maps each ListboxEntry shown in the action list to its action info; it must stay in step
     * with the list box, since getActions looks every row up here.
     */
    final HashTable actionList    = new HashTable();

    static final Point LABEL_LOCATION   = new Point(5,5);
    static final int   LABEL_HEIGHT     = 18;
    /**
     * Controls go just below the page label: y = 5 + 18 = 23.
     */
    static final Point LOCATION         = new Point(5,LABEL_LOCATION.y+LABEL_HEIGHT);
    static final int   PAGEWIDTH        = 300;	
    static final int   DESCR_HEIGHT     = 125;
    
    private int            selectedConditionIndex = -1;
    /**
     * Updated by checkActionButtons from the list selection; -1 when zero or several rows are
     * selected.
     */
    int                selectedActionIndex    = -1;
    private ContextMenu oFieldContextMenu = null;
    private ContextMenu oUpdateContextMenu = null;

    public static final String REVISION = "$Revision: 16 $";
    

    
    /**
     * Edits an existing rule; the entity is looked up from the rule's own entity ID.
     */
    AppDBRuleWizard( AppDBRuleInfo dbRuleInfo )
    {
        this(dbRuleInfo, null);
    }
    
    /**
     * Starts a new rule for the given entity; the main constructor dereferences attr on this path,
     * so it must not be null.
     */
    AppDBRuleWizard( AppEntityInfo   attr )
    {
        this(null, attr);
    }
    
    /**
     * Reads descriptionPanel and pRuleEventType, which only init assigns, so init must already
     * have run when this body starts.
     */
    AppDBRuleWizard( AppDBRuleInfo dbRuleInfo, AppEntityInfo entityInfo )
    {
        setPicture("wz_rule.bmp");
        setText(AppUIManager.getLabelText(4025024521L));	
        if( dbRuleInfo == null )
        {
            // A new rule starts with event types 2 and 3 already checked, and with the entity's
            // ID.
            _dbRuleInfo = new AppDBRuleInfo();
            _dbRuleInfo.addEventType(2);
            _dbRuleInfo.addEventType(3);
                    
            _entityInfo = entityInfo;
            _dbRuleInfo.setEntityID( _entityInfo.getID() );
            // New-rule title: label 2246, the base caption set above, then " - " and the entity
            // name.
            setText(AppUIManager.getLabelText(2246L) + " "
                        + super.getText()+" - "+_entityInfo.getName() );
        }
        else
        {
            _dbRuleInfo = dbRuleInfo;
            _entityInfo = AppObjectModel.getEntityInfo( 
                                            _dbRuleInfo.getEntityID() );
            // Existing-rule title: base caption, ": ", rule name, " - ", entity name.
            setText( super.getText() + ": "+ _dbRuleInfo.getName()
                        + " - "+ _entityInfo.getName() );			
        }
        // Must be set before activate below; otherwise activate would not fill the event-type list
        // from the rule.
        bInitDone = true;
	  	  
	  	descriptionPanel.setText( _dbRuleInfo.toString(
						 AppUIManager.getSession() ) );
		pRuleEventType.activate();
    }

    protected void help()
    {
        System.out.println( "General help about this wizard..." );
    }

    protected void init()
    {
        pRuleEventType       = new RuleEventTypePage(this); 
        pConditions = new ConditionsPage(this);
        pActions    = new ActionsPage(this);
        pRuleName   = new RuleNamePage(this);   
        
        
	descriptionPanel = new Edit();      
        descriptionPanel.setMultiline(true);
        descriptionPanel.setScrollBars( 3 );
        descriptionPanel.setReadOnly(true);
        descriptionPanel.setLocation(5,123);
        descriptionPanel.setHeight(DESCR_HEIGHT);
        descriptionPanel.setWidth(PAGEWIDTH);
        descriptionPanel.setAnchor( 14 );
        // Array order is the navigation order; the first page reports isFirstPage and the name
        // page reports isLastPage.
        addPages(new AppWizard.WizardPage[] {
            pRuleEventType, 
        	pConditions,
        	pActions,
        	pRuleName});
     
    }

    protected void finish()
    {
        long messageID = 281479176192051L;
        // Asks for confirmation before finishing; a result of 2 blocks closing and leaves the
        // wizard open, and any other result lets finishing go ahead.
        int ret = AppUIManager.showMessageBox(messageID, AppUIManager.getLabelText(4025024520L) ,33);
        if( ret == 2 )
        {
            setAllowClosing(false);
            return; 
        }
    }
    
    protected void cancel()
    {
	    
    }

    /**
     * Returns the live rule object, including all edits made so far, not a copy.
     */
    public AppDBRuleInfo getRuleInfo()
    {
        return _dbRuleInfo;
    }
    
    // wizardpage 1
    static final class RuleEventTypePage
        extends AppWizard.WizardPage 
    {
	/**
	 * Back-reference used to reach the shared rule, the description panel and the sibling pages.
	 */
	final AppDBRuleWizard wizard;

        /**
         * Lists every event type available for the entity, checked where the rule already has that
         * type.
         */
        private final CheckedListBox clbRuleEventTypes;
       
        public boolean isFirstPage()
        {
            return true;
        }
         
        RuleEventTypePage(AppDBRuleWizard wizard)
        {
	    super(wizard);
	    this.wizard = wizard;
            clbRuleEventTypes = new CheckedListBox();
        }
        
        public void help()
        {
            System.out.println( "Help specific about this page..." );
        }
        
        /**
         * Label at y=5, height 18; list at y=23, height 69. Check-on-click makes a single click
         * toggle a row and fire ruleEventTypeChanged, which is bound by method name.
         */
        public void initPage()
        {			
	    AppStaticText stRuleEventTypes = new AppStaticText();
	    stRuleEventTypes.setText(AppUIManager.getLabelText(4025024522L) + ":");
            stRuleEventTypes.setLocation(LABEL_LOCATION);
            stRuleEventTypes.setWidth(PAGEWIDTH-20);
	    stRuleEventTypes.setHeight(LABEL_HEIGHT);

	    clbRuleEventTypes.setLocation(LOCATION);
            clbRuleEventTypes.setWidth(PAGEWIDTH);
            clbRuleEventTypes.setHeight(69);
            clbRuleEventTypes.setAnchor( 13 );
            clbRuleEventTypes.setCheckOnClick(true);
            clbRuleEventTypes.addOnItemCheck(new ItemCheckEventHandler(this, "ruleEventTypeChanged"));
            
            setNewControls(new Control[] {
                    stRuleEventTypes, 
		     clbRuleEventTypes, 
		     wizard.descriptionPanel
                    });
        }

        /**
         * Rebuilds the checkboxes from the rule each time the page is shown, which also undoes any
         * check the rule did not accept.
         */
        public void activate()
        {
            if( wizard.bInitDone == true )
                wizard.pRuleEventType.getRuleEventTypes();
	    wizard.descriptionPanel.setParent(this);
        }
        
        public void validate()
        {
            // A rule needs at least one event type; activate first so the list matches the rule
            // before the error is raised.
            if( wizard._dbRuleInfo.getEventTypes().size() == 0 )
            {
                activate(); // update selection
                error(281479176192047L);}

            super.validate();
	     
            // Event type 4 may not be combined with 2 or 3: the mix only shows a message. Type 4
            // alone sends the user straight to the actions page, skipping conditions.
            if( wizard._dbRuleInfo.hasEventType( 4 ))
            {
                if( wizard._dbRuleInfo.hasEventType( 2 )
                	|| wizard._dbRuleInfo.hasEventType( 3 ))
                {
		  AppUIManager.showMessageBox(
				    AppMsg.create(633318803243538L),
				    AppUtilities.toCaptionWithoutAmpersand(
	   			    AppDictionary.getInstance().getLabelText(281479655129090L)),
		          0 );
                }
                else
                {
		  // Jumping past the conditions page means any conditions the rule already has are kept
		  // but cannot be edited on this path.
		  wizard.setCurrentPage( wizard.pActions );
		  if(wizard.bAttributesAvailable==true)
		  {
		    // for updates in static menu
		    wizard.bAttributesAvailable=false;
		    // Attribute-based actions become unavailable, so the actions page must rebuild its add
		    // menu.
		    wizard.bRecreateContextMenu = true;
		  }
		}
            }
	     else
	     {
	         // Any set of types without 4 makes attribute-based actions available again; the menu
	         // is rebuilt only when the flag actually changes.
	         if(wizard.bAttributesAvailable==false)
  		   {
		    wizard.bAttributesAvailable=true;
		    wizard.bRecreateContextMenu = true;
		  }
		  
	     }
             
        }
        
        
        /**
         * Applies a single checkbox toggle to the rule, then refreshes the description once
         * construction is done.
         */
        private void ruleEventTypeChanged(Object sender, ItemCheckEvent e)
        {
            // Takes the event type from the selected row rather than from the event, which relies
            // on check-on-click selecting the clicked row.
            CBEventTypeItem item
                = (CBEventTypeItem)((ListBox)clbRuleEventTypes).getSelectedItem();
            setValidated(false);

            // A new value of 1 means the row is being checked; any other value removes the type.
            if(e.newValue == 1)
            {
                // Because && binds tighter than ||, the last part reads (conditions non-empty) ||
                // (actions non-empty). So the prompt appears only when type 4 is checked, the rule
                // already holds exactly type 4, and it has conditions or actions.
                if( item.eventType == 4 
                    && !wizard._dbRuleInfo.getEventTypes().isEmpty()
                    && wizard._dbRuleInfo.hasEventType( 4 ) 
                    && wizard._dbRuleInfo.getEventTypes().size() == 1 
                    && ((wizard._dbRuleInfo.getExpression().getExpressions() != null
			 && wizard._dbRuleInfo.getExpression().getExpressions().length!=0)
                   || wizard._dbRuleInfo.getActions() != null 
		   && wizard._dbRuleInfo.getActions().length!=0))
                {
                    int result = AppUIManager.showMessageBox(
                        4490985497L, 
                        AppUIManager.getLabelText(4025024520L),
                        52);
		    // Result 7 rejects the change by reloading the list from the unchanged rule; result 6
		    // adds the type and discards all conditions and actions. Any other result leaves the
		    // rule as it was.
		    switch(result)
		    {
			case 7:
			  activate(); // update selection
			  break;
			case 6:
			  wizard._dbRuleInfo.addEventType(item.eventType);
			  // clear all actions and conditions
			  wizard._dbRuleInfo.getExpression().setExpressions(null);
			  wizard._dbRuleInfo.setActions(null);
			  setValidated(false);
			  break;
		    }
                }
                else 
                {
                    // Ordinary case: just add the type. Duplicates are left for
                    // AppDBRuleInfo.addEventType to handle.
                    wizard._dbRuleInfo.addEventType(item.eventType);
                }
            }
            else      
                wizard._dbRuleInfo.removeEventType(item.eventType);

            if( wizard.bInitDone )
                wizard.descriptionPanel.setText( wizard._dbRuleInfo
                                         .toString(AppUIManager.getSession()) );
        }

        /**
         * Clears and refills the list, one row per event type, with each row's check state taken
         * from the rule.
         */
        protected void getRuleEventTypes()
        {
            clbRuleEventTypes.removeAll();
            
            String[] typeNames = AppRuleEventTypeEnum.getAllRuleActionNames(
                                            wizard._entityInfo.getID() );
            int[]    types = AppRuleEventTypeEnum.getAllRuleActions();

            // Names and type IDs are parallel arrays, so index i pairs typeNames[i] with types[i];
            // the types array must be at least as long as the names array.
            for( int i=0; i<typeNames.length; i++ )
            {
                clbRuleEventTypes.addItem(new CBEventTypeItem(typeNames[i],types[i])
                        ,wizard._dbRuleInfo.hasEventType(types[i]));
            }
        }

        


        /**
         * List row that displays a name but carries the numeric event type, so the handler can act
         * on the ID.
         */
        class CBEventTypeItem
        {



            String text;
            int eventType;



            public String toString( )
            {
                return text;
            }

            CBEventTypeItem( String text, int eventType)
            {
                this.text      = text;
                this.eventType = eventType;
            }
        }

    }
    
    // wizardpage 2
    static final class ConditionsPage
        extends AppWizard.WizardPage 
    {
	final AppDBRuleWizard wizard;

        private final Edit eConditions;
        

        /**
         * Opens the expression editor on a clone of the rule's condition, so cancelling leaves the
         * rule untouched. Only a dialog result of 1 copies the edited expression back and
         * refreshes both text fields.
         */
        private void modifyConditionsClick(Object sender, Event e)
        {
            try
            {
                AppRuleExpressionDialog dlg = new AppRuleExpressionDialog();
                       
                dlg.setEntityInfo( wizard._entityInfo  );
                dlg.setExpression( (AppRuleConditionCompound)
                        AppUtilities.clone(wizard._dbRuleInfo.getExpression()));
                // The dialog is configured to show its time field and the trigger-on-this-field
                // option.
                dlg.setShowTimeField(true);
                dlg.setTriggerOnThisFieldVisible(true);
                if( dlg.showDialog() == 1 )
                {
                    wizard._dbRuleInfo.setExpression( dlg.getExpression() );
                    eConditions.setText( wizard._dbRuleInfo.getExpression().toString(
                                        AppUIManager.getSession(), true ));
                    
                    wizard.descriptionPanel.setText( wizard._dbRuleInfo
                                             .toString(AppUIManager.getSession()) );
                    
                }
              
            }
            catch( Throwable th )
            {
                // Any failure while editing conditions, including a failed clone, is shown to the
                // user instead of being propagated.
                AppUIManager.showErrorBox( th );
            }
        }


        ConditionsPage(AppDBRuleWizard wizard)
        {
	    super(wizard);
	    
	    this.wizard = wizard;
            eConditions = new Edit();
        }
        
        public void help()
        {
            System.out.println( "Help specific about this page..." );
        }
        
        public void initPage()
        {
            AppStaticText stDescriptionLabel = new AppStaticText();
            stDescriptionLabel.setText(AppUIManager.getLabelText(281479176192007L));
            stDescriptionLabel.setLocation(LABEL_LOCATION);
            stDescriptionLabel.setWidth(PAGEWIDTH-20);
            stDescriptionLabel.setHeight(LABEL_HEIGHT);
            
            // The conditions box is 67 high at y=23, so its bottom is 90 and the Change button
            // below it sits at y=95.
            eConditions.setMultiline(true);
            eConditions.setScrollBars( 2 );
            eConditions.setLocation(LOCATION);
            eConditions.setReadOnly(true);
            eConditions.setSize(300,67);

            // Change button
            AppButton bChange = new AppButton();
            bChange.addOnClick(new EventHandler(this,
                            "modifyConditionsClick"));
            bChange.setLocation(5, eConditions.getBottom()+5);
            bChange.setText(1000092L,true);
            
            
            setNewControls(new Control[] {
                    stDescriptionLabel, 
		     eConditions, 
		     bChange, 
		     wizard.descriptionPanel
                    });
        }

        /**
         * Re-reads the conditions each time the page is shown, because the event-type page can
         * clear them while this page is off screen.
         */
        public void activate()
        {
            eConditions.setText( wizard._dbRuleInfo.getExpression().toString( 
                    AppUIManager.getSession(), true ) );
            wizard.descriptionPanel.setParent(this);
        }
     
    
   
        
    }

    
    // wizardpage 3
    static final class ActionsPage
        extends AppWizard.WizardPage 
    {
	final AppDBRuleWizard wizard;
	

        private final CheckedListBox clbActionList;
        private final AppStaticText stAddCriteria;
        private final AppArrowButton bAdd;
        private final AppButton bModify;
        private final AppButton bRemove;
        private final String    actionTypeNames[];
        private final int       actionTypeIDs[];


        /**
         * Bound to selection changes in the action list, so the Modify and Remove buttons follow
         * the selection.
         */
        private void checkActionButtonsHandler( Object sender, Event e )
        {
            checkActionButtons();
        }

        private void reorderActions(int startindex )
        {
            ((ListBox)clbActionList).beginUpdate(); //  suppress drawing
            for( int i=startindex; i<((ListBox)clbActionList).getItemCount(); i++ )
            {
                IAppActionInfo actionInfo = ((ListboxEntry)
                                    ((ListBox)clbActionList).getItem(i)).getActionInfo();

                ((ListBox)clbActionList).setItem(i, new ListboxEntry(actionInfo,true));
            }
            ((ListBox)clbActionList).endUpdate();
        }
   
        /**
         * Edits the single selected action; with zero or several rows selected, nothing happens. A
         * confirmed edit replaces the entry, and a cancelled one leaves it in place.
         */
        public void actionOpenClick(java.lang.Object sender, com.ms.wfc.core.Event event)
        {
            Object   indices[];
            IAppActionInfo    actionInfo=null,changedActionInfo=null;
            ListboxEntry childItem=null;
          	
            indices = ((ListBox)clbActionList).getSelectedItems();
            if( indices.length == 1 )
            {
                childItem = (ListboxEntry)indices[0];
                // The action is read from the map, not from the entry, so the map is the authority
                // on what a row holds.
                actionInfo = (IAppActionInfo)wizard.actionList.getValue(childItem);
            }
            if( actionInfo == null )
            {
                return;
            }

            // Passing the existing action makes the type-specific editor start from a copy of it.
            changedActionInfo = actionSwitch(actionInfo.getType(),actionInfo);
            if( changedActionInfo != null )
            {
                ((ListBox)clbActionList).beginUpdate(); //  suppress drawing
                ((ListBox)clbActionList).removeItem(childItem);	
                wizard.actionList.removeValue(childItem);
                // The edited action is appended rather than put back in place. With rows A, B, C,
                // editing A gives B, C, A', and that new order is what gets saved.
                addActionToList(changedActionInfo);				
                ((ListBox)clbActionList).endUpdate();
            }
            // Runs even after a cancel, so the rule and the description always match the list.
            setToRuleInfo();
        }
        
        /**
         * Removes the selected row from both the list and the map, then rebuilds the list from
         * what is left.
         */
        public void actionRemoveClick(java.lang.Object  sender, Event event)
        {
            try                 
            {
                int index = ((ListBox)clbActionList).getSelectedIndex();
                if( index > -1 )
                {
                    Object item = ((ListBox)clbActionList).getItem(index);
                    ((ListBox)clbActionList).removeItem(item);
                    // Removing the key from the map keeps it in step with the list box; the
                    // placeholder reappears when no actions remain.
                    wizard.actionList.removeValue((ListboxEntry)item);
                    ((Control)stAddCriteria).setVisible( wizard.actionList.getEmpty() );
                }
            }
            catch( Exception e )
            {
                // Failures during removal are only logged; the rebuild below still runs.
                AppLog.log("AppDBRuleWizard", e);
            }
            // The rebuild creates fresh entries and fresh map keys, and selects the first row if
            // there is one.
            fillActionListBox( getActions() );
	        setValidated(false);
            checkActionButtons();
            setToRuleInfo();
        }
        
	    /**
	     * Edits a command action in a dialog. It returns the dialog's result when the dialog
	     * result is 1, otherwise null, which tells the caller to leave its list alone.
	     */
	    public IAppActionInfo cmdActionEdit( AppRuleCmdExecInfo cmdInfo)
	    {	
	     	AppRuleCmdExecInfo cmdInfoClone = null;

            try
            {
                // For a new action the argument is null; the NullPointerException from clone is
                // swallowed, so the dialog receives null.
                cmdInfoClone = (AppRuleCmdExecInfo)cmdInfo.clone();
            }
            catch( NullPointerException npe )
            {}
	        catch( CloneNotSupportedException e )
            {
                AppLog.log("AppDBRuleWizard", e);
            }

            // The dialog edits the clone, and it is told whether attribute-based data is available
            // for the current event types.
            AppCmdExecDialog dialog = new AppCmdExecDialog(cmdInfoClone, wizard._entityInfo,
            wizard.bAttributesAvailable, true );
	
	    	if ( dialog.showDialog( ) == 1 ) 
	    	{  
	    		cmdInfo = dialog.getRuleCmdExecInfo();
	    	}
	    	else
	    	{
	    		cmdInfo = null;
	    	}
	    	dialog.dispose();
	    	dialog = null;

	    	return cmdInfo;   
	    }

	    /**
	     * Same clone, show and return pattern as cmdActionEdit, for e-mail actions.
	     */
	    public IAppActionInfo emailActionEdit( AppRuleEmailInfo emailInfo)
	    {
	     	AppRuleEmailInfo emailInfoClone = null;

            try
            {
                emailInfoClone = (AppRuleEmailInfo)emailInfo.clone();
            }
            catch( NullPointerException npe )
            {}
	        catch( CloneNotSupportedException e )
            {
                AppLog.log("AppDBRuleWizard", e);
            }

            // The third argument is true only when the rule exists and does not have event type 4.
            AppEmailDialog dialog = new AppEmailDialog( emailInfoClone, 
	    						wizard._entityInfo,
	    	    		wizard._dbRuleInfo != null
                        && !wizard._dbRuleInfo.hasEventType(4));
	    	if (dialog.showDialog() == 1) 
	    	{  
	    		emailInfo = dialog.getRuleEmailInfo();
	    	}
	    	else
	    	{
	    		emailInfo = null;
	    	}
	    	dialog.dispose();
	    	dialog = null;

	    	return emailInfo;   
	    }

        ActionsPage(AppDBRuleWizard wizard)
        {
	    super(wizard);
	    
	    this.wizard = wizard;
            clbActionList = new CheckedListBox();
            stAddCriteria = new AppStaticText();
            bAdd = new AppArrowButton(AppUIManager.getLabelText(1000036L), 1);
            bModify = AppUIManager.createAppButton(2245L, "...");
            bRemove = AppUIManager.createAppButton(1000037L);
            // Names and IDs are parallel arrays; actionAddClick maps a chosen menu label back to
            // its type through the shared index.
            actionTypeNames = AppRuleActionTypeEnum.getAllDBRuleActionTypeNames();
            actionTypeIDs = AppRuleActionTypeEnum.getAllDBRuleActionTypes();
        }

        /**
         * Ignores its argument: it always returns a fresh print action with a new ID and a fixed
         * name, and never shows a dialog.
         */
        public IAppActionInfo printActionEdit( AppRulePrintActionInfo printActionInfo )
	    {
                // always creates a new print action
                AppRulePrintActionInfo newPrintActionInfo = new AppRulePrintActionInfo();
                newPrintActionInfo.setNewID();
                newPrintActionInfo.setName("Print Entity Action");
	    	return newPrintActionInfo;	
	    }


	     /**
	      * Same clone, show and return pattern as cmdActionEdit, for data-update actions.
	      */
	     public IAppActionInfo updateDataActionEdit( AppRuleDataUpdatesInfo dataUpdateInfo)
	    {	
	     	AppRuleDataUpdatesInfo dataUpdateInfoClone = null;

            try
            {
                 dataUpdateInfoClone = (AppRuleDataUpdatesInfo)dataUpdateInfo.clone();
            }
            catch( NullPointerException npe )
            {}
	        catch( CloneNotSupportedException e )
            {
                AppLog.log("AppDBRuleWizard", e);
            }
            
            AppDataUpdateDialog dialog = new AppDataUpdateDialog( dataUpdateInfoClone, wizard._entityInfo, true );

	    	if ( dialog.showDialog() == 1 ) 
	    	{  
	    		dataUpdateInfo = dialog.getDataUpdateInfo();
	    	}
	    	else
	    	{
	    		dataUpdateInfo = null;
	    	}
	    	dialog.dispose();
	    	dialog = null;
	    	return dataUpdateInfo;     
	    }

        public void help()
        {
            System.out.println( "Help specific about this page..." );
        }
        
        public void initPage()
        {
            // actions
	        AppStaticText stActionList = new AppStaticText();
	        stActionList.setText(AppUIManager.getLabelText(281479176192008L));
            stActionList.setLocation(LABEL_LOCATION);
            stActionList.setWidth(PAGEWIDTH-20);
            stActionList.setHeight(LABEL_HEIGHT);

            clbActionList.setLocation(LOCATION);
            clbActionList.setWidth(PAGEWIDTH);
            clbActionList.setHeight(70);
            clbActionList.setAnchor( 13 );
            clbActionList.setCheckOnClick(false); 
            clbActionList.setSorted(false);

            // The placeholder text is laid over the top of the list, 2 px in and 3 px down, with
            // the list's background colour; it is shown only while the action map is empty.
            stAddCriteria.setText("<"+AppUIManager.getLabelText(281479616987144L)+">");
            stAddCriteria.setLocation( stActionList.getLocation().x+2,
                                      clbActionList.getLocation().y+3 );
            stAddCriteria.setWidth( stActionList.getWidth()-4 );
            stAddCriteria.setBackColor(clbActionList.getBackColor());
            stAddCriteria.setEnabled(false);

            
        
            // The add button opens the action-type menu through showMenu; Modify and Remove stay
            // disabled until exactly one row is selected.
            bAdd.setButtonStyle(1);
            bAdd.addOnClick(new EventHandler(this, "showMenu"));
		    bAdd.setEnabled(true);
		    	
            bModify.addOnClick(new EventHandler(this, "actionOpenClick"));
            bModify.setEnabled(false);

            bRemove.addOnClick(new EventHandler(this, "actionRemoveClick"));
            bRemove.setEnabled(false);
        
            // All three buttons sit 2 px below the list, in a row with 10 px gaps.
            bAdd.setLocation(5,clbActionList.getBottom()+2);
            bModify.setLocation(bAdd.getRight()+10,clbActionList.getBottom()+2);
            bRemove.setLocation(bModify.getRight()+10,clbActionList.getBottom()+2);
        
        
            ((ListBox)clbActionList).addOnSelectedIndexChanged(
                        new EventHandler(this, "checkActionButtonsHandler"));
            // Check toggles are routed to actionListItemCheck, which copies the check state into
            // the action's disabled flag.
            clbActionList.addOnItemCheck(new ItemCheckEventHandler(this, "actionListItemCheck"));
        
            setNewControls(new Control[] {
                    stActionList, 
		     stAddCriteria, 
		     clbActionList, 
		     bAdd, 
		     bModify, 
		     bRemove, 
		     wizard.descriptionPanel
                    });		    
        }
       
        
        /**
         * Adds one row and its map entry, checked according to the action's enabled state, and
         * hides the placeholder.
         */
        private void addActionToList( IAppActionInfo actionInfo )
        {
            try
            {
                ListboxEntry item = new ListboxEntry(actionInfo,false);
                boolean check = actionInfo.isEnabled();
	            clbActionList.addItem(item, check);
                // Each row gets its own new ListboxEntry key. ListboxEntry does not override
                // equals, so two equal actions still map separately.
                wizard.actionList.setValue(item, actionInfo);
                // hide add conditions 
                if (((Control)stAddCriteria).getVisible())
                {
                    ((Control)stAddCriteria).setVisible(false);
                }
                
                // Any change to the list makes the page need validating again before moving on.
                setValidated(false);
            }
            catch( Exception e )
            {
                AppLog.log("AppDBRuleWizard", e);
            }
        }
        
        /**
         * A null array leaves the list as it is and only updates the placeholder; otherwise the
         * list and the map are both cleared and rebuilt in array order.
         */
        private void fillActionListBox(IAppActionInfo actions[]) 
        {
            if( actions != null )
            {
                ((ListBox)clbActionList).beginUpdate(); //  suppress drawing
                clbActionList.removeAll();
                wizard.actionList.removeAllValues();

                for( int j=0; j<actions.length; j++ )
                    addActionToList(actions[j]);
                ((ListBox)clbActionList).endUpdate();
      
                // Tries to restore the previous selection, but the block below then selects row 0
                // whenever the list is not empty.
                if( (wizard.selectedActionIndex >=0) 
                    && (wizard.selectedActionIndex < ((ListBox)clbActionList).getItemCount()) )
                {
                    ((ListBox)clbActionList).setSelectedIndex(wizard.selectedActionIndex);
                }
                else
                {
                    bModify.setEnabled(false);
                }
			 
                if( ((ListBox)clbActionList).getItemCount() > 0 )
		        {
                    ((ListBox)clbActionList).setSelectedIndex(0);
		        }
                else
		        {
                    ((ListBox)clbActionList).setSelectedIndex(-1);
		        }
                // Updates the button states and selectedActionIndex after the selection has been
                // reset.
                checkActionButtons();
            }
            ((Control)stAddCriteria).setVisible( wizard.actionList.getEmpty() );
        }
        
        
        /**
         * Reloads the list from the rule every time the page is shown, since earlier pages can
         * replace or clear the actions.
         */
        public void activate()
        {
           if( wizard._dbRuleInfo != null )
           {
	        	fillActionListBox( wizard._dbRuleInfo.getActions() );
           }
           wizard.descriptionPanel.setParent(this);

           if (wizard.bRecreateContextMenu)
           {
                // Cleared first so the rebuild happens once per change of bAttributesAvailable.
                wizard.bRecreateContextMenu = false;              
                Menu oContext = bAdd.getContextMenu();
                if (wizard.bRecreateContextMenu && oContext != null)
                {
                    oContext.dispose();
                    oContext = null;
                }
                // The new menu reflects the current bAttributesAvailable, hiding or offering the
                // attribute-based action types.
                bAdd.setContextMenu(createActionContextMenu());
           }
        }
 
        /**
         * Pushes the list into the rule before checking it, so rule validation sees exactly what
         * is shown.
         */
        public void validate()
        {
            setToRuleInfo();
            try
            {
                wizard._dbRuleInfo.validate();
            }
            catch( AppException ape )
            {
                // On a rule error the list is reloaded, the message is shown and the page is
                // failed; super.validate still runs afterwards.
                activate(); // update selection
                MessageBox.show( ape.getMessage(),
				    wizard.getText(),
				    16 );
                fail();   
            }
            super.validate();   
        }

        /**
         * Same clone, show and return pattern as cmdActionEdit, for external-update actions; the
         * dialog gets only the clone and the entity.
         */
        public IAppActionInfo externalUpdateActionEdit( AppRuleExternalUpdateInfo externalUpdateInfo)
	    {	
	     	AppRuleExternalUpdateInfo externalUpdateInfoClone = null;

            try
            {
                 externalUpdateInfoClone = (AppRuleExternalUpdateInfo)externalUpdateInfo.clone();
            }
            catch( NullPointerException npe )
            {}
	        catch( CloneNotSupportedException e )
            {
                AppLog.log("AppUIRuleWizard", e);
            }
            
            AppExternalUpdateDialog dialog = 
                    new AppExternalUpdateDialog( externalUpdateInfoClone, wizard._entityInfo );

	    	if ( dialog.showDialog() == 1 ) 
	    	{  
	    		externalUpdateInfo = dialog.getActionInfo();
	    	}
	    	else
	    	{
	    		externalUpdateInfo = null;
	    	}
	    	dialog.dispose();
	    	dialog = null;
	    	return externalUpdateInfo;     
	    }
        /**
         * Builds one menu item per action type name, all handled by actionAddClick, which
         * identifies the chosen type by the item's text.
         */
        protected final ContextMenu createActionContextMenu()
        {
            ContextMenu oContext = new ContextMenu();
            // The names for types 7 and 3 are compared as strings against the list of names, so
            // they must match the enum's display names exactly.
            String hiddenTypeName = AppRuleActionTypeEnum.toString(7);
            String externalUpdate = AppRuleActionTypeEnum.toString(3);
            try{
                for(int i = 0; i < actionTypeNames.length; i++)
                {
                    // if conditions are not available
                    //  suppress dataupdate and external event
                    if ((wizard.bAttributesAvailable)
                        ||((!actionTypeNames[i].equals(hiddenTypeName))
                        &&(!actionTypeNames[i].equals(externalUpdate))))
                    {
                        MenuItem oItem = new MenuItem(actionTypeNames[i]);
                        // The handler is bound to the outer page object, so actionAddClick
                        // receives the clicked MenuItem as its sender.
                        oItem.addOnClick(new EventHandler(ActionsPage.this,"actionAddClick"));
                        oContext.add(oItem);
                        oItem = null;
                    }
                }
            }
            catch (Throwable th){
   		        AppLog.log("AppDBRuleWizard", th);
                AppUIManager.showErrorBox(th);
            }
            return oContext;
        }
        /**
         * Shows a wait cursor while building the menu, and the finally block puts the previous
         * cursor back even if building fails.
         */
        private void showMenu(Object sender, Event e)
        {
            Cursor oCrsr = AppCursor.getCurrent();
            try{
                Cursor.WAIT.setCurrent();
                AppArrowButton oBtn = (AppArrowButton)sender;                
                // The menu is built and shown only while the button has none; it is then attached
                // to the button, so later clicks do not build it again here.
                if (oBtn.getContextMenu() == null)
                {
                    ContextMenu oContext = createActionContextMenu();
                    if (oContext != null)
                    {
                        // Pops the menu up just below the button, at (0, button height).
                        oContext.show(oBtn,new Point(0,oBtn.getHeight()));
                        bAdd.setContextMenu(oContext);
                    }
                    else
                        super.onClick(e);
                }                
            }
            finally{
                oCrsr.setCurrent();
            }
        }
        /**
         * Add is enabled only when there is an entity; Modify and Remove need exactly one selected
         * row.
         */
        private void checkActionButtons()
        {
            Object[]     indices;
            
            // disable add button if there is no entity
            bAdd.setEnabled( wizard._entityInfo != null );
			 
            indices = ((ListBox)clbActionList).getSelectedItems();
            boolean       bVisible = (indices != null) && (indices.length == 1);
            // Stores the selected index, or -1, for fillActionListBox to try to restore.
            wizard.selectedActionIndex = (bVisible)?((ListBox)clbActionList).getSelectedIndex():-1;
            
            bModify.setEnabled(bVisible);
            bRemove.setEnabled(bVisible);
        }
        
    
        /**
         * Order follows the list box order, so the saved action order matches what is shown.
         */
        private IAppActionInfo[] getActions()
        {
            // Never returns null: an empty list gives a zero-length array, so the rule's actions
            // are then set to empty rather than left as they were. A row missing from the map
            // yields a null element.
            IAppActionInfo actions[] = new IAppActionInfo[((ListBox)clbActionList).getItemCount()];
            
            for( int i=0; i<actions.length; i++ )
            {
                actions[i] = (IAppActionInfo)wizard.actionList.getValue(
                                    ((ListBox)clbActionList).getItem(i));
            }
            return actions;
        }
        
        /**
         * Saves the current list to the rule when the user goes back, so the edits survive the
         * page being refilled later.
         */
        public void onBackClick()
        {
            if( getActions() != null )
                wizard._dbRuleInfo.setActions( getActions() );
        }
	
        /**
         * Applies a checkbox toggle only when exactly one row is selected, reading the check state
         * from the list box at the selected index.
         */
        private void actionListItemCheck( java.lang.Object sender, ItemCheckEvent e )
        {
            ListboxEntry listboxEntry = null;
	        IAppActionInfo actionInfo = null;
        	
            Object[] indices = ((ListBox)clbActionList).getSelectedItems();
            int releaseIndex = ((ListBox)clbActionList).getSelectedIndex();
            if( indices.length == 1 )
            {
               listboxEntry = (ListboxEntry)indices[0];
               actionInfo = (IAppActionInfo) wizard.actionList.getValue(listboxEntry);
            
               // Both action base classes carry a disabled flag; an action of any other type only
               // has its entry marked changed.
               if (actionInfo instanceof AppAbstractRuleActionInfo)
                    ((AppAbstractRuleActionInfo)actionInfo).setDisabled(clbActionList.getItemChecked(releaseIndex));
               else
               if (actionInfo instanceof AppAbstractActionInfo)
                    ((AppAbstractActionInfo)actionInfo).setDisabled(clbActionList.getItemChecked(releaseIndex));
               listboxEntry.setChanged(true);
            }
            // Always re-syncs the rule and the description, even when no row was affected.
            setToRuleInfo();
        }
        
        /**
         * Finds the type ID whose display name equals the clicked item's text. If no name matches,
         * actionType stays 0, actionSwitch returns null and nothing is added.
         */
        public void actionAddClick(Object sender, Event e)
        {
            IAppActionInfo actionInfo  = null;

            String selectedItem = new String( ((MenuItem)sender).getText());
            int actionType = 0;
            for( int i=0; i<actionTypeNames.length; i++ )
		        if( selectedItem.equals( actionTypeNames[i] ) )
		        {   
		            actionType = actionTypeIDs[i];
		            break;
		        }
            // A null existing action means a new one; a dialog cancel also returns null, so
            // nothing is added.
            actionInfo = actionSwitch(actionType,null);
            if( actionInfo != null )
            {
    		    ((ListBox)clbActionList).beginUpdate(); //  suppress drawing

                addActionToList( actionInfo );

                ((ListBox)clbActionList).endUpdate();
            }
            setToRuleInfo();
        }
        
        /**
         * Sends each editable type to its editor: 3 external update, 6 command, 7 data update, 9
         * e-mail. It returns the editor's result, or null for a cancel.
         */
        private IAppActionInfo actionSwitch(int actionType,IAppActionInfo existing)
        {
		    IAppActionInfo actionInfo = null;		
            switch( actionType )
            {
                case 3:
                    actionInfo = externalUpdateActionEdit( (AppRuleExternalUpdateInfo) existing );
                    break;
                case 6:
				    actionInfo = cmdActionEdit( (AppRuleCmdExecInfo) existing);
                    break;
                case 7:
                    actionInfo = updateDataActionEdit( (AppRuleDataUpdatesInfo) existing);
                    break;					
                case 9:				
				    actionInfo = emailActionEdit( (AppRuleEmailInfo) existing);
                    break;
                // Any other type, including print actions, yields null, so the callers leave the
                // list unchanged.
                default:
                    break;
			}
            return actionInfo;
		}   
        
        /**
         * Copies the list order into the rule and rewrites the shared description; every
         * action-page edit ends here.
         */
        private void setToRuleInfo()
        {
            IAppActionInfo actions[] = getActions();
            if( actions != null )
                wizard._dbRuleInfo.setActions( actions );
            wizard.descriptionPanel.setText( wizard._dbRuleInfo
                                                  .toString(AppUIManager.getSession()) );
        }

        /**
         * inner class to distinguish the same action infos in the listbox
         *  
         */      
        private class ListboxEntry
        {
            /**
             * Wraps an action so that each row is a distinct key in actionList, with its own
             * changed flag.
             */
            private IAppActionInfo _actionInfo;
            private String   _asString;
            private boolean _isChanged = false;

            public boolean isChanged()
            {
                return _isChanged;
            }

            public String toString()
            {
                return _asString;
            }

            public ListboxEntry( IAppActionInfo actionInfo, boolean isChanged )
            {
		        _actionInfo = actionInfo;
                // The display text is captured once, so later changes to the action are shown only
                // after a new entry has been built for it.
                _asString = actionInfo.toString();
                _isChanged = isChanged;
            }
            
            public void setChanged(boolean changed)
            {
                _isChanged = changed;
            }

            public IAppActionInfo getActionInfo()
            {
                return _actionInfo;
            }
        } 
  
    }
    
    // wizardpage 4
    static final class RuleNamePage
        extends AppWizard.WizardPage 
    {
	final AppDBRuleWizard wizard;
	
        private final AppEditField nameEditField;
        private final AppComboBoxField cbCategory;
        private final AppBooleanField ruleBlockedField;
        
        /**
         * Kept in a field so the same handler instance is the one added to the category combo box
         * in initPage.
         */
        private final EventHandler ehSelectedCategoryChanged;

        /**
         * Every keystroke only invalidates the page; the name is written to the rule when the
         * field loses focus.
         */
        private void nameEdited(Object sender, Event e)
        {
            setValidated(false);
        }



        /**
         * Commits the typed name when focus leaves the field, then refreshes the description.
         */
        private void nameChanged(Object sender, Event e)
        {
           
            wizard._dbRuleInfo.setName( (String)nameEditField.getValue());
            wizard.descriptionPanel.setText(wizard._dbRuleInfo.toString(
                                        AppUIManager.getSession()));
            setValidated( false);
        }
       
        RuleNamePage(AppDBRuleWizard wizard)
        {
	    super(wizard);
	    
	    this.wizard = wizard;
            
            nameEditField = new AppEditField();
            cbCategory = new AppComboBoxField();
            ruleBlockedField = new AppBooleanField();
            
            ehSelectedCategoryChanged = new EventHandler(
                this , "selectedCategoryChanged");
            
        }
        
        public void help()
        {
            System.out.println( "Help specific about this page..." );
        }

        public boolean isLastPage()
        {
            return true;
        }

        public void initPage()
        {
            AppStaticText stRuleName = new AppStaticText();
            stRuleName.setText(AppUIManager.getLabelText(281479176192009L)+":");
            stRuleName.setLocation(LABEL_LOCATION);
            stRuleName.setWidth(PAGEWIDTH-20);
            stRuleName.setHeight(LABEL_HEIGHT);
            nameEditField.setLabel(null);
            nameEditField.setLocation(5,stRuleName.getBottom());
            nameEditField.setWidth(PAGEWIDTH);
            nameEditField.setHeight(30);
            // Leaving the field triggers nameChanged, and each text change triggers nameEdited.
            nameEditField.addOnLeave(new EventHandler(this,"nameChanged"));
            ((Edit)nameEditField.getDelegate()).addOnTextChanged(
                       new EventHandler(this, "nameEdited"));
            
            
            cbCategory.setImageList(AppUIManager.getImageList(2));
            cbCategory.setShowImages(true);
            cbCategory.setLocation(5,nameEditField.getBottom()+8);
            cbCategory.setWidth(PAGEWIDTH);
            cbCategory.setText(AppUIManager.getLabelText(281484156469561L));
            ComboBox rawCbCategory = (ComboBox)cbCategory.getDelegate();
            // The raw combo box is kept unsorted, so the blank first item stays at index 0, which
            // selectCategory depends on.
            rawCbCategory.setStyle(2);
            rawCbCategory.setSorted(false);
            // Filled before the handler is attached, so loading the items does not write a
            // category into the rule.
            fillCategories(rawCbCategory);
            rawCbCategory.addOnSelectedIndexChanged(ehSelectedCategoryChanged);

            
            String labeltext = AppUIManager.getLabelText(281479176192010L);
            ruleBlockedField.setText(labeltext);
            ruleBlockedField.setLocation(5, cbCategory.getBottom() + 10);
            ruleBlockedField.setSize(150, 30);
            // The blocked checkbox is marked required, and its state is mirrored inverted into the
            // rule's enabled flag by blockedChanged.
            ruleBlockedField.setRequired(true);
            ((CheckBox)ruleBlockedField.getDelegate()).
                    addOnCheckStateChanged(new EventHandler(this,"blockedChanged"));
           setNewControls(new Control[] {
                    stRuleName,
		     nameEditField,
                    cbCategory,
          	     ruleBlockedField,
        	     wizard.descriptionPanel});
        }
                
        


        /**
         * Loads the name, blocked state and category from the rule each time the page is shown.
         */
        public void activate()
        {
           if( wizard._dbRuleInfo != null )
           {
                nameEditField.setValue(wizard._dbRuleInfo.getName());
                ruleBlockedField.setValue(
                        new Boolean( wizard._dbRuleInfo.getBlocked()));
               selectCategory(wizard._dbRuleInfo.getCategory());
           }                            
           wizard.descriptionPanel.setParent(this);
        }     
     
        /**
         * The rule's name must have been committed (non-null) to pass; an empty string still
         * passes this check.
         */
        public void validate()
        {
            if( wizard._dbRuleInfo.getName() == null   )
            {
                activate(); 
                error(281479176192050L);
            }
            super.validate();
        }
        

        /**
         * Blocked means not enabled: checking the box sets enabled to false.
         */
        private void blockedChanged(Object sender, Event e)
        {
            setValidated( false);
            wizard._dbRuleInfo.setEnabled(
                        ((Boolean)ruleBlockedField.getValue()).booleanValue() == false );
        }

        /**
         * Selects the combo row whose category ID equals categoryID; a null ID clears the
         * selection.
         */
        private void selectCategory(AppOID categoryID)
        {
            if(categoryID != null){
                Object[] listItems = cbCategory.getItems();
                // Starts at 1 because index 0 is the blank item, whose null value would fail the
                // cast and the getID call. If no row matches, the current selection is kept.
                for(int i = 1; i < listItems.length;++i){
                
                    if ( categoryID.equals (((AppRuleCategoryInfo)((AppComboBoxField.ListItem)listItems[i]).getValue()).getID() ))
                    {
                        cbCategory.setSelectedIndex(i);
                    } 
                }
            }else{
                cbCategory.setSelectedIndex(-1);
            }
        }

        /**
         * Puts a blank item first, then the categories that are not blocked, each with its custom
         * icon. With no categories at all, the list stays empty.
         */
        private void fillCategories(ComboBox ormCategory)
        {
            ormCategory.beginUpdate();
            ormCategory.removeAll();
            AppRuleCategoryInfo categories[] = AppRuleCategories.getCategories();
            if (categories !=null){
                // The blank item carries a null value; choosing it clears the rule's category.
                ormCategory.addItem( new AppComboBoxField.ListItem( "", null));
                for(int i = 0; i < categories.length; ++i){
                    AppRuleCategoryInfo category = categories[i];
                    if (!category.getBlocked())
                    {
                        int imageIndex = AppUIManager.getCustomIconIndex(category.getIconName());
                    ormCategory.addItem( new AppComboBoxField.ListItem( category.getText(), category, imageIndex));
                    }
                }
            }
            ormCategory.endUpdate();
        }

        /**
         * Writes the chosen category's ID into the rule; an empty selection or the blank item sets
         * it to null.
         */
        private void selectedCategoryChanged(Object sender, Event e)
        {
            AppComboBoxField.ListItem item = (AppComboBoxField.ListItem) cbCategory.getSelectedItem();
            if (item != null && item.getValue() != null){
                // The rule is changed only when the ID actually differs, using a null-tolerant
                // comparison.
                if (!Utils.equals( wizard._dbRuleInfo.getCategory(), ((AppRuleCategoryInfo)item.getValue()).getID() )){
                    wizard._dbRuleInfo.setCategory(((AppRuleCategoryInfo)item.getValue()).getID());
                }
            }else{
                wizard._dbRuleInfo.setCategory(null);
            }
        }
    }
        
}
