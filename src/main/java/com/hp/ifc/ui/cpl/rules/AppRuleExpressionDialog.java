package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.ui.AppDialog;

/**
 * Resizable dialog wrapping a rule expression editor; all accessors pass straight through to the
 * field.
 */
public class AppRuleExpressionDialog extends AppDialog {
	private final AppRuleExpressionField expressionField = new AppRuleExpressionField();
	
	public static final String  REVISION = "$Revision: 3 $";

    
	public AppRuleExpressionDialog(){
        
        setSize(460,570);
        setText(1000092L);
        setIcon("RuleManager");
        setHelpContextID(21);
        setResizable(true);

		// Expression editor field
		expressionField.setSize(450,500);
        add(expressionField);
    }
	
    public void setEntityInfo(AppEntityInfo entityInfo) {
		expressionField.setEntityInfo(entityInfo); 
    }
    
    public void setExpression(AppRuleConditionCompound expression) {
    	expressionField.setExpression(expression);
    }
    
    /**
     * Reads the expression straight from the editor, so it reflects current edits whether or not
     * OK was pressed.
     */
    public AppRuleConditionCompound getExpression() {
    	return expressionField.getExpression();
    }
	
	
	/**
	 * Sets whether the "Trigger On This Field?" checkbox is visible.
	 */
	public final void setTriggerOnThisFieldVisible(boolean visible) {
		expressionField.setTriggerOnThisFieldVisible(visible);
	}
	
	/**
	 * sets whether the date/time field is visible
	 * @param includeTime a boolean specifying if time is allowed
	 */
	public void setShowTimeField(boolean includeTime){
		expressionField.setShowTimeField(includeTime);
	}
}
