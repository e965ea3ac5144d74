/*
 * Edits a single rule condition through an embedded condition pane. OK starts disabled through
 * init. After that, conditionChanged enables or disables it whenever the pane reports a change,
 * depending on whether the pane says the condition is complete. On OK the condition is checked
 * first. Only if it passes is the pane's result stored for getRuleConditionInfo before the base OK
 * handling runs.
 */
package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppRuleConditionPane;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;

public class AppRuleConditionDialog
	extends AppDialog
{
    private final AppRuleConditionPane  conditionPane;
    /**
     * Holds the info given to setRuleConditionInfo until a successful OK replaces it with the
     * pane's result; cancel leaves it as given.
     */
    private AppRuleConditionInfo 	_conditionInfo = null;
	private boolean					_changed = false;

	public static final String  REVISION = "$Revision: 2 $";
	

	public int getHelpContextID() { return 21; }

	
	/**
	 * Validates the condition and stores it before closing the dialog.
	 */
	protected void onOKClick(Event event)
	{
		AppRuleConditionInfo newCondition = conditionPane.getRuleConditionInfo();
		try 
		{
			// Operator 29 cannot be negated and must trigger on this attribute. Either violation
			// shows an error and rethrows, so the base OK handling is skipped and the stored
			// condition stays unchanged.
			if (newCondition.getOperator() == 29  &&
				newCondition.isNegator())
				throw AppMsg.create(281478361186386L);
			if (newCondition.getOperator() == 29 &&
				!newCondition.getTriggerOnThisAttribute())
				throw AppMsg.create(281478361186388L);	
		}
		catch (AppException e)
		{
			AppUIManager.showErrorBox(e);
			throw e;
		}


		_conditionInfo = conditionPane.getRuleConditionInfo();		
		super.onOKClick(event);
	}


	protected void onCancelClick(CancelEvent event)
	{
		super.onCancelClick(event);
	}


	/**
	 * Enables the OK Button if field contents are ok.
	 */
	private void conditionChanged(Object fld, Event ev)
	{
		getButtonOK().setEnabled(conditionPane.getCompleted());
		_changed = true;
	}


	/**
	 * Creates the dialog panel with all its controls. 
	 */
	public AppRuleConditionDialog()
	{
        // The no-argument form hides the trigger-on-this-field checkbox.
        this(false);		
	}

//Public Constructors -------------------------------------------------------------------------
    public AppRuleConditionDialog(boolean triggerOnThisFieldVisible)
    {         
		// Form
		setText(AppUIManager.getLabelText(281478350831703L));
		setWidth(630);
		
		// Rule expression pane
		this.conditionPane = new AppRuleConditionPane(triggerOnThisFieldVisible);
		conditionPane.setLocation(2,10);
		conditionPane.setAnchor(13);
		conditionPane.addOnConditionChanged(new EventHandler(this, "conditionChanged"));

 		setNewControls(new Control[] {conditionPane});
 
		// Form height
		setHeight(conditionPane.getHeight() + 80);		 
		
        // Runs last so that OK stays disabled until the pane first reports a change.
        init();
    }
//  Layout and initialization ------------------------------------------------------------------

	public void setEntityInfo(AppEntityInfo info)
	{ 
		conditionPane.setEntityInfo(info); 	
	}
	
	
	
	public void setRuleConditionInfo(AppRuleConditionInfo info, boolean triggerOnThisField)
	{ 
		_conditionInfo = info; 
		
		conditionPane.setRuleConditionInfo(_conditionInfo, triggerOnThisField);
	}
	
	public AppRuleConditionInfo getRuleConditionInfo()
	{ 
		return _conditionInfo; 
	}
	
	
	private void saveChanges()
	{
	}
	
	public void init()
	{
		this.getButtonOK().setEnabled(false);                                            
	}

	
	/**
	 * Sets whether the "Trigger On This Field?" checkbox is visible.
	 */
	public final void setTriggerOnThisFieldVisible(boolean visible)
	{
		conditionPane.setTriggerOnThisFieldVisible(visible);
	}

}
