/*
 * Static helpers behind the UI rule manager dialog: they copy, add, modify, remove and save UI
 * rules through the session. They write audit records for every change they make. Add and modify
 * open an AppUIRuleWizard, give the rule a sort order from getNewSortOrder, store it with
 * saveRule, and audit only when that save succeeds. Copy builds a rule in memory and audits it
 * without saving it. Remove and the save methods show the wait cursor and restore the previous one
 * in a finally block. Errors are logged and shown in a dialog rather than thrown.
 */
package com.hp.ifc.ui.cpl.rules.uirule;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.rules.actions.AppAbstractRuleActionInfo;
import com.hp.ifc.rep.rules.actions.AppRuleActionTypeEnum;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.ui.Cursor;

import java.util.Vector;

public class AppUIRuleManagerDialog
{

	public static final String REVISION = "$Revision: 8 $";

	/**
	 * Clones every action of the selected rule and gives each clone a new OID. It returns null,
	 * after showing a message, as soon as an action of type DYNAMIC_FORMS_BY_RELATIONS is found.
	 * The copy is placed one position after currentLastSelectedItem.
	 */
	public static AppUIRuleInfo copyRule(AppUIRuleInfo selectedRuleInfo, int currentLastSelectedItem)
	{

		IAppActionInfo [] actionArray = selectedRuleInfo.getActions();
		// A rule with no action array yields a copy with a null array, because len is then 0 and
		// the loop never runs.
		IAppActionInfo [] newActionArray = actionArray ==null?null:new IAppActionInfo[actionArray.length];
		int len = actionArray==null?0:actionArray.length;
		for(int i=0; i< len; i++)
		{
			try
			{
				newActionArray[i] = (IAppActionInfo)((AppAbstractRuleActionInfo)actionArray[i]).clone();
				// This check comes after the clone, so such an action stops the whole copy before
				// anything is built or audited.
				if ( newActionArray[i].getType() == AppRuleActionTypeEnum.DYNAMIC_FORMS_BY_RELATIONS )
				{
					AppDictionary dict = AppDictionary.getInstance();
					String title = dict.getLabelText(281481141747904L);
					String msgLabel = dict.getLabelText(281478295519309L); 
					AppMessageBox.show(title,2,dict.getMessageText(281476954587253L,new String[]{title,msgLabel}));
					return null;
				}
			}catch(CloneNotSupportedException e){}

			// The fresh OID keeps the cloned actions from sharing IDs with the original rule's
			// actions.
			newActionArray[i].setID(AppOIDFactory.create());
		}
		// No existing sort orders are passed, so this sort order is not checked for collisions.
		AppUIRuleInfo uiRuleInfo = new AppUIRuleInfo(selectedRuleInfo.getName(),selectedRuleInfo.getEntityID(),selectedRuleInfo.getExpression(),newActionArray,selectedRuleInfo.getActionRefs(),selectedRuleInfo.getCategory(),selectedRuleInfo.getBlocked(),getNewSortOrder(selectedRuleInfo.getEntityID(), (currentLastSelectedItem + 1),null),selectedRuleInfo.getEventTypes());

		AppUIRuleInfo ruleInfoCopy = null;

		// Blank baseline rule, so every field of the copy is audited as a delta
		ruleInfoCopy = (AppUIRuleInfo)AppUtilities.serializedStringToObject
								 			(
									 			AppUtilities.objectToSerializedString
								 				(
									 				new AppUIRuleInfo()
									 			)
						 					);						
		// The baseline gets an empty event list and an empty name before it is compared with the
		// copy.
		ruleInfoCopy.setEventTypes(new Vector());
		ruleInfoCopy.setName("");
		Vector deltas = uiRuleInfo.getDeltas(ruleInfoCopy,AppUIManager.getSession());
		for(int i = 0; i < deltas.size(); i++)
		{
			AppAbstractInfo.Delta auditDelta = (AppAbstractInfo.Delta)deltas.elementAt(i);
			AppAudit.audit
			(
	   			AppUIManager.getSession(), 
	   			new AppOID(281481206431748L), 
	   			uiRuleInfo.getID(), 
	   			633318752190539L, 					
	   			"Field '"+auditDelta.getFieldName()+"' of '"+AppDictionary.getInstance().getLabelText(281481308405948L)+"' with name '"+AppUIManager.getLabelText(281478665404417L)+" "+uiRuleInfo.getName()+"' set to '"+auditDelta.getFromValue()+"'.");
		}
		return uiRuleInfo;
	}

	/**
	 * Removal and its audit run in the same try block, so the audit is written only if removeRule
	 * returns normally. Any Throwable is logged and shown, not rethrown.
	 */
	public static void removeRule(AppUIRuleInfo selectedRuleInfo )
	{
		Cursor saveCursor = AppCursor.getCurrent(); 
		try
		{
			Cursor.WAIT.setCurrent();				
			try
			{
				AppUIRules.removeRule( AppUIManager.getSession(), selectedRuleInfo );

				// Audit the removal
				AppAudit.audit
				(
					AppUIManager.getSession(), 
					new AppOID(281481206431748L), 
					selectedRuleInfo.getID(), 
					633318752190545L, 
					AppDictionary.getInstance().getLabelText(281481308405948L) +" with name '"+selectedRuleInfo.getName()+"' "+
						   AppAudit.getActionText(633318752190545L)
			    );
			}
            catch( Throwable tx )
            {
                AppLog.log("AppUIRuleManagerWizard", tx);
                AppUIManager.showErrorBox( tx, selectedRuleInfo.toString() );
            }
		} finally
		{
			AppCursor.setCurrent(saveCursor);	
		}
	}

	/**
	 * The wizard edits a clone, so the selected rule keeps its values until the comparison. A
	 * dialog result of 2 leaves the method with null and no save. A failed save also returns null.
	 */
	public static AppUIRuleInfo modifyRule(AppUIRuleInfo selectedRuleInfo, int currentLastSelectedItem)
	{
		AppUIRuleInfo addRuleInfoCopy = (AppUIRuleInfo)AppUtilities.serializedStringToObject(AppUtilities.objectToSerializedString(selectedRuleInfo));
		try
		{
			addRuleInfoCopy = (AppUIRuleInfo) selectedRuleInfo.clone();
		}catch(CloneNotSupportedException mce){}

        AppUIRuleWizard ruleUIWizard = new AppUIRuleWizard(addRuleInfoCopy);
        
        AppUIRuleInfo uiRuleInfo = null;
	    if( ruleUIWizard.showDialog( ) != 2 )
	    {
	    	// The deltas compare the untouched original with the clone the wizard edited, so they
	    	// hold exactly the changes made in the dialog.
	    	Vector deltas = selectedRuleInfo.getDeltas(addRuleInfoCopy,AppUIManager.getSession()); 
	    	uiRuleInfo = ruleUIWizard.getRuleInfo();

            // Sort order derived from the entity id and the selected position
            int nextOrdinalPosition = getNewSortOrder( uiRuleInfo.getEntityID(),currentLastSelectedItem, null);
            if( uiRuleInfo.getSortOrder( ) != nextOrdinalPosition)
            	uiRuleInfo.setSortOrder( nextOrdinalPosition );
	    	// A rule that saveRule could not save is neither audited nor returned.
	    	if (saveRule(uiRuleInfo))
	    	{
				for(int i = 0; i < deltas.size(); i++)
				{
					AppAbstractInfo.Delta auditDelta = (AppAbstractInfo.Delta)deltas.elementAt(i);

					// These entries use the copy's ID and name, so a rule renamed in the wizard is
					// audited under its new name.
					AppAudit.audit
					(
		    			AppUIManager.getSession(), 
		    			new AppOID(281481206431748L), 
		    			addRuleInfoCopy.getID(), 
		    			633318752190542L, 					
		    			"Field '"+auditDelta.getFieldName()+"' of '"+AppDictionary.getInstance().getLabelText(281481308405948L)+"' with name '"+addRuleInfoCopy.getName()+"' changed from '"+auditDelta.getFromValue()+"' to '"+auditDelta.getToValue()+"'."
					);
				}
	    	}
	    	else
	    		uiRuleInfo = null;
		}
	    // The wizard is disposed on every path, including cancel and failed save.
	    ruleUIWizard.dispose();
	    ruleUIWizard = null;
	    return uiRuleInfo;
	}


	public String getText()
	{
		return AppUIManager.getLabelText(244514824L);
	}

	/**
	 * Returns null when the dialog result is 2 or the rule could not be saved; otherwise the saved
	 * rule.
	 */
	public static AppUIRuleInfo addRule(AppEntityInfo entity, int currentLastSelectedItem, int[] currentSortOrders )
	{
		// The baseline is a serialized snapshot of the wizard's initial rule, taken before the
		// dialog opens and with its event types emptied. Later edits in the wizard therefore do
		// not reach it, and the audit covers everything set during the dialog.
		AppUIRuleWizard ruleUIWizard = new AppUIRuleWizard(entity);
		AppUIRuleInfo uiRuleInfo = null;

        AppUIRuleInfo ruleInfoCopy = null;
		ruleInfoCopy = (AppUIRuleInfo) AppUtilities.serializedStringToObject(AppUtilities.objectToSerializedString(ruleUIWizard.getRuleInfo()));
		ruleInfoCopy.setEventTypes( new Vector() );	    

	    if( ruleUIWizard.showDialog( ) != 2 )
	    {

            uiRuleInfo = ruleUIWizard.getRuleInfo();


            // Sort order derived from the entity id and the position after the selection
            int nextOrdinalPosition = getNewSortOrder( entity.getID(),currentLastSelectedItem + 1, currentSortOrders);

            uiRuleInfo.setSortOrder( nextOrdinalPosition );

            // A rule that saveRule could not save is neither audited nor returned.
            if (saveRule(uiRuleInfo))
            {
				Vector deltas = uiRuleInfo.getDeltas(ruleInfoCopy,AppUIManager.getSession()); 

				for(int i = 0; i < deltas.size(); i++)
				{
					AppAbstractInfo.Delta auditDelta = (AppAbstractInfo.Delta)deltas.elementAt(i);

					AppAudit.audit
					(
		    			AppUIManager.getSession(), 
		    			new AppOID(281481206431748L), 
		    			uiRuleInfo.getID(), 
		    			633318752190539L, 					
		    			"Field '"+auditDelta.getFieldName()+"' of '"+AppDictionary.getInstance().getLabelText(281481308405948L)+"' with name '"+uiRuleInfo.getName()+"' set to '"+auditDelta.getFromValue()+"'."
					);
				}
            }
            else
                uiRuleInfo = null;
	    }
	    ruleUIWizard.dispose();
	    ruleUIWizard = null;
	    return uiRuleInfo;
	}

    /**
     * Builds the sort order from the last four characters of the entity ID string followed by
     * seqNumber as three digits. Example: an ID ending in "5678" with seqNumber 7 gives
     * "5678"+"007", which is 5678007. If 5678007 is already in currentSortOrders, the result
     * becomes 5678008. The ID string must have at least four characters that, together with the
     * sequence, parse as an int, or substring or parsing throws.
     */
    public static int getNewSortOrder(AppOID entityID,int seqNumber, int[] currentSortOrders ) 
    {  
    	String eneityStr = entityID.toString();
    	String postFixStr = eneityStr.substring(eneityStr.length() - 4);
    	// Padding with two zeros and keeping the last three characters gives 7 as "007", 42 as
    	// "042", and 1234 as "234".
    	String seqNumberStr = ("00"+new Integer(seqNumber).toString());
    	seqNumberStr =seqNumberStr.substring(seqNumberStr.length() - 3); 
    	int retVal =  new Integer(postFixStr+seqNumberStr).intValue(); 
    	// With a null array there is no collision check, and the first value is returned.
    	boolean doLoop = currentSortOrders != null;
    	int loopLimit = 100; 
    	int loopCount = 0; 

    	// Step past sort orders already in use, at most loopLimit times
    	while (doLoop && loopCount < loopLimit)
    	{
    		// Each pass scans the whole array and increments once on a match. The loop stops at
    		// the first value not in the array, or after 100 passes, whichever comes first.
    		doLoop = false;
    		int max = currentSortOrders.length; 
    		for( int i = 0; i < max; ++i)
				if ( retVal == currentSortOrders[i] )
				{
					doLoop = true; 
					break; 
				}   

			if ( true == doLoop )
			{
				retVal++;
			}
			++loopCount; 
    	} 
		return retVal;
    } 


    /**
     * Saves the whole array in one session call. Unlike saveRule, it writes no audit and gives no
     * success result.
     */
    public static void saveRules( AppUIRuleInfo[ ] uiRuleInfos )
    {
		Cursor saveCursor = AppCursor.getCurrent(); 
		try
		{
			Cursor.WAIT.setCurrent();				
			try
			{
				AppUIRules.saveRules( AppUIManager.getSession( ), uiRuleInfos );
			}
            catch( Throwable tx )
            {
                AppLog.log("AppUIRuleManagerWizard", tx);
                AppUIManager.showErrorBox( tx, uiRuleInfos.toString() );
            }
		} finally
		{
			AppCursor.setCurrent(saveCursor);	
		}
	
    }
	/**
	 * Errors are reported in a dialog and not rethrown.
	 * @return true if the rule was saved; false if the error was shown instead.
	 */
	public static boolean saveRule( AppUIRuleInfo uiRuleInfo )
	{
		Cursor saveCursor = AppCursor.getCurrent(); 
		try
		{
			Cursor.WAIT.setCurrent();				
			try
			{
				AppUIRules.saveRule( AppUIManager.getSession(), uiRuleInfo );
				// The finally block still restores the cursor before this value reaches the
				// caller.
				return true;
			}
            catch( Throwable tx )
            {
                AppLog.log("AppUIRuleManagerWizard", tx);
                AppUIManager.showErrorBox( tx, uiRuleInfo.toString() );
                return false;
            }
		} finally
		{
			AppCursor.setCurrent(saveCursor);	
		}
	}
}//End class
