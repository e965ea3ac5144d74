/*
 * Expression tree editor for the advanced find, built on the rule expression field: criteria and
 * compound nodes are added, modified and removed, and each change raises a value-changed event for
 * subscribers registered through addOnValueChanged. The session role's OR-filter permission limits
 * editing: without it, adding compounds is always disabled, and once onSetExpression finds a NOT
 * or OR in the loaded expression, adding, modifying and removing, tree checking and drag and drop
 * are all blocked. The nested dialog edits one condition together with an optional negation and
 * returns it to addCriterium or modifyPlainCriterium.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.rules.AppRuleExpressionField;
import com.hp.ifc.util.AppUtilities;
import com.ms.lang.Delegate;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;

public class AppAdvancedFindExpressionField extends AppRuleExpressionField {
    /**
     * Private key under which value-changed handlers are stored in the base event handler table.
     */
    private static final Object EVENT_VALUE_CHANGED = new Object();

    /**
     * Recomputed by onSetExpression whenever a new expression is set; it drives the role
     * restrictions in enableButtons, modify, and the tree check and drag-drop checks.
     */
    private boolean containsNOTorOR;

    public final void addOnValueChanged(EventHandler value) {
        super.addEventHandler(EVENT_VALUE_CHANGED, value);
    }

    protected void valueChanged() {
        onValueChanged(Event.EMPTY);
    }

    protected boolean isTreeCheckEnabled() {
        // Tree checking is allowed when the role permits OR filters or when the expression has no
        // NOT or OR.
        return AppUIManager.getSession().getRoleInfo().ORFilterAllowed() || !containsNOTorOR;
    }

    public AppAdvancedFindExpressionField() {
        super();
        containsNOTorOR = false;

        setSize(190, 500);
        oTree.setWidth(80);
        oTree.setHeight(200);

        int nLeft = 10;
        // The four buttons sit in one row just below sp, starting at x 10, each step advancing by
        // bAddCriterium's width plus 5; with a width of 75 they start at 10, 90, 170 and 250.
        int nTop = ((Control)sp).getHeight();
        ((Control)bAddCriterium).setLocation(nLeft, nTop);
        nLeft += ((Control)bAddCriterium).getWidth() + 5;

        ((Control)bAddCompound).setLocation(nLeft, nTop);
        nLeft += ((Control)bAddCriterium).getWidth() + 5;

        ((Control)bModify).setLocation(nLeft, nTop);
        nLeft += ((Control)bAddCriterium).getWidth() + 5;

        ((Control)bRemove).setLocation(nLeft, nTop);
        
        // Without OR-filter permission compound nodes can never be added; enableButtons keeps this
        // button disabled afterwards.
        if (!AppUIManager.getSession().getRoleInfo().ORFilterAllowed()) {
            ((Control)bAddCompound).setEnabled(false);
        }
    }

    protected void postCreate() {
        // Hides the time and trigger controls; criteria built here are always given
        // trigger-on-this-attribute false to match.
        setShowTimeField(false);
        setTriggerOnThisFieldVisible(false);
    }

    protected boolean isTreeDragDropEnabled() {
        return AppUIManager.getSession().getRoleInfo().ORFilterAllowed() || !containsNOTorOR;
    }

    /**
     * The condition always goes under the top compound, which is expanded and the new node
     * selected; unlike addCriterium, no value-changed event is raised.
     */
    public void addMatchCondition(AppRuleConditionInfo matchCondition) {
        CriteriumNode cn = new CriteriumNode(matchCondition);
        CompoundNode compoundNode = oTree.getTopCompoundNode();
        oTree.addNode(compoundNode, cn);
        ((TreeNode)compoundNode).expand();
        ((TreeView)oTree).setSelectedNode(cn);
            }

    protected void onValueChanged(Event e) {
        // Null when no handler has been added, in which case nothing is invoked.
        Delegate delegate = super.getEventHandler(EVENT_VALUE_CHANGED);
        if (delegate != null) {
            ((EventHandler) delegate).invoke(this, e);
        }
    }

    protected void addCompound() {
        super.addCompound();
        valueChanged();
    }

    protected void enableButtons() {
        // The base class sets the button states first; the role restrictions below can only switch
        // buttons off.
        super.enableButtons();
        
        ExpressionNode en = (AppRuleExpressionField.ExpressionNode)((TreeView)oTree).getSelectedNode();
        boolean compoundIsSelected = en != null && (en instanceof AppRuleExpressionField.CompoundNode);
        if ( !AppUIManager.getSession().getRoleInfo().ORFilterAllowed() ){
            ((Control)bAddCriterium).setEnabled(!containsNOTorOR);
            ((Control)bAddCompound).setEnabled(false);
            // A restricted role cannot modify or remove a compound node, nor anything at all once
            // the expression holds a NOT or OR.
            if (compoundIsSelected || containsNOTorOR) {
                ((Control)bModify).setEnabled(false);
                ((Control)bRemove).setEnabled(false);
            }
        }
    }

    public final void removeOnValueChanged(EventHandler value) {
        super.removeEventHandler(EVENT_VALUE_CHANGED, value);
    }

    protected void addCriterium() {
        AppAdvancedFindConditionDialog dialog = new AppAdvancedFindConditionDialog(null, getEntityInfo(), false);
        // A dialog result of 1 is handled as acceptance; any other result leaves the tree
        // unchanged, and the dialog is disposed in both cases.
        if (dialog.showDialog() == 1) {
            AppConditionInfo condition = dialog.getConditionInfo();
            if (condition != null) {
                AppRuleConditionInfo cond = AppRuleConditionInfo.toRuleConditionInfo(condition, null);
                // Negation comes from the dialog's operator combo rather than from the condition
                // pane.
                cond.setNegator(dialog.getNegation());
                cond.setValue(condition.getValueOnly());
                cond.setTriggerOnThisAttribute(false);
                CriteriumNode cn = new CriteriumNode(cond);

                ExpressionNode parent = (ExpressionNode)((TreeView)oTree).getSelectedNode();
                // A new criterion can only go under a compound, so a selected criterion is
                // replaced by its parent; if nothing is selected, the top compound is used.
                if (parent instanceof CriteriumNode) parent = (ExpressionNode) ((TreeNode)parent).getParent();
                if (parent == null) parent = (ExpressionNode) oTree.getTopCompoundNode();
                oTree.addNode(parent, cn);
                ((TreeNode)parent).expand();
                ((TreeView)oTree).setSelectedNode(cn);

                valueChanged();
            }
        }
        dialog.dispose();
        dialog = null;
    }
    
    /**
     * Edits the selected criterion in place, carrying its blocked flag over to the replacement.
     */
    private void modifyPlainCriterium(ExpressionNode en) {
        CriteriumNode cn = (CriteriumNode) en;
        AppRuleConditionInfo cond = (AppRuleConditionInfo) cn.getExpression();
        boolean blocked = cond.isBlocked();
        AppAdvancedFindConditionDialog dialog = new AppAdvancedFindConditionDialog(cond, getEntityInfo(), cond.isNegator());
        if (dialog.showDialog() == 1) {
            AppConditionInfo condition = dialog.getConditionInfo();
            if (condition != null) {
                AppRuleConditionInfo newCond = AppRuleConditionInfo.toRuleConditionInfo(condition, new AppOID[0]);
                newCond.setValue(condition.getValueOnly());
                newCond.setNegator(dialog.getNegation());
                newCond.setTriggerOnThisAttribute(false);
                // The node is replaced, and the event raised, only if the edited condition differs
                // from the old one, so pressing OK without a change raises nothing.
                if (!AppUtilities.equals(cond, newCond)) {
                    cn.setExpression(newCond);
                    newCond.setBlocked(blocked);
                    valueChanged();
                }
            }
        }
        dialog.dispose();
        dialog = null;
          }
    
    protected void modify() {
        ExpressionNode en = (ExpressionNode)((TreeView)oTree).getSelectedNode();
        // Repeats the restriction from enableButtons, so a restricted role cannot modify anything
        // through this method even when it is called while the button is enabled.
        if ( !AppUIManager.getSession().getRoleInfo().ORFilterAllowed() &&
            ( containsNOTorOR || en instanceof CompoundNode ) ) return;
        
        if (en instanceof CriteriumNode) {
            modifyPlainCriterium(en);
        } else {
            if (en instanceof CompoundNode) {
                CompoundNode cn = (CompoundNode) en;
                // Compound nodes are edited through their own dialog, which covers only the
                // operator and negation.
                CompoundDialog dialog = new CompoundDialog(cn.getOperator(), cn.isNegator());
                if (dialog.showDialog() == 1) {
                    cn.setOperator(dialog.getOperator());
                    cn.setNegator(dialog.isNegator());
                    valueChanged();
                }
                dialog.dispose();
                dialog = null;
            }
        }
    }

    protected void remove() {
        super.remove();
        valueChanged();
    }

    protected void onSetExpression(AppRuleConditionCompound expr) {
        // Any NOT or OR in the newly set expression is detected once here, and the button states
        // are refreshed to match.
        containsNOTorOR = AppRuleConditionCompound.containsNOTorOR(expr);
        enableButtons();
    }

    /**
     * Modal editor for a single condition: a combo for optional negation beside a condition pane,
     * with OK enabled only while the pane reports a completed condition.
     */
    private static final class AppAdvancedFindConditionDialog extends AppDialog {

        private final ComboBox cbWhereOperator;
        private final AppConditionPane oConditionPane;

        /**
         * A cached reference to the AppFieldArrowButton Class, loaded on first use
         * through the classForName method.
         */
        private static Class arrowButtonClass;

        private void conditionChanged(Object Src, Event e) {
            ((Control)getButtonOK()).setEnabled(oConditionPane.getCompleted());
        }

        /**
         * Constructs an AppAdvancedFindConditionDialog
         * @param conditionInfo the conditionInfo, or null
         * @param appInfo the entity the condition applies to
         * @param negation whether the condition is initially negated
         */
        public AppAdvancedFindConditionDialog(AppConditionInfo conditionInfo, AppEntityInfo appInfo, boolean negation) {

            super(0);
            setResizable(false);
            setText(AppUIManager.getCaptionText(281478350831703L, false));

            // i t e m s
            cbWhereOperator = new ComboBox();
            // The combo holds two entries: a blank one and, at index 1, an upper-cased label that
            // getNegation reads as negation.
            cbWhereOperator.setStyle(2);
            ((Control)cbWhereOperator).setLocation(15, 38);
            ((Control)cbWhereOperator).setWidth(75);
            ((Control)cbWhereOperator).setAnchor(5);

            oConditionPane = new AppConditionPane(false);
            oConditionPane.setComputedFieldsAllowed(false);
            oConditionPane.setEntityInfo(appInfo);
            ((Control)oConditionPane).setLocation(100, 7);
            ((Control)oConditionPane).setAnchor(5);
            oConditionPane.addOnConditionChanged(new EventHandler(this, "conditionChanged"));
            
            // When the account allows 64k finds and the general setting is on, the first
            // AppFieldArrowButton among the pane's child controls shows its 64K field; the loop
            // stops after the first match.
            if(AppUIManager.getSession().getApplAccount().isAllow64kFind() && 
               AppGeneralSettings.getValueAsBoolean(281476954390605L)) {
                Control[] controls = ((Control)oConditionPane).getControls();
                int controlCount = ((Control)oConditionPane).getControlCount();
                for (int i = 0; i < controlCount; i++) {
                    if ((arrowButtonClass != null ? arrowButtonClass : (arrowButtonClass = classForName("com.hp.ifc.ui.AppFieldArrowButton"))).isInstance(controls[i])) { 
                        ((AppFieldArrowButton)controls[i]).setShow64KField(true);
                        break;
                    }
                }
            }
    
            // Loads the existing condition, or none for a new criterion, after the pane's entity
            // and arrow button are set up.
            oConditionPane.setConditionInfo(conditionInfo);

            // f o r m

            super.setNewControls(new Control[] {
                cbWhereOperator,
                oConditionPane
            });

            ((Control)this).setWidth(
               ((Control)cbWhereOperator).getWidth() 
               + ((Control)oConditionPane).getWidth()
               + 50);

            ((Control)this).setHeight(((Control)oConditionPane).getHeight() + 80);
            
            cbWhereOperator.setItems(new String[] { " ", AppUIManager.getLabelText(3047555177L).toUpperCase() });
            // Without OR-filter permission the combo is disabled, so the negation keeps the value
            // passed in.
            cbWhereOperator.setSelectedIndex(negation ? 1 : 0);
            ((Control)cbWhereOperator).setEnabled(AppUIManager.getSession().getRoleInfo().ORFilterAllowed());
        }

        public void setEntityInfo(AppEntityInfo appInfo) {
            oConditionPane.setEntityInfo(appInfo);
        }

        public boolean getNegation() {
            // Only index 1 means negated; the blank entry or no selection gives false.
            if (cbWhereOperator.getSelectedIndex() != 1) return false;
            return true;
        }

        /**
         * Returns the Class object associated with the given string name.
         * @param s The fully qualified name of the desired class.
         * @return The Class object for the class with the specified name.
         */
        private static Class classForName(String s) {
            try {
                return Class.forName(s);
            } catch(ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }

        public AppConditionInfo getConditionInfo() {
            return oConditionPane.getConditionInfo();
        }
    }

}
