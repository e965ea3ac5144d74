/*
 * Drives a four-page wizard that builds or edits one UI rule for an entity: event types,
 * conditions, actions, then name, category and blocked state. All pages share one wizard instance
 * and work on its `_uiRuleInfo` object directly, so every edit lands in the rule as soon as it is
 * made. A single read-only description box is re-parented onto whichever page is active and
 * refreshed from the rule's text after each change. The actions page keeps a checked list box in
 * step with a hash table that maps each list entry to its action or action reference. That page
 * writes both arrays back into the rule on every add, edit, remove, move or check.
 */
package com.hp.ifc.ui.cpl.rules.uirule;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.rep.actions.IAppActionSortSupport;
import com.hp.ifc.rep.rules.AppRuleCategories;
import com.hp.ifc.rep.rules.AppRuleCategoryInfo;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.rules.actions.AppAbstractRuleActionInfo;
import com.hp.ifc.rep.rules.actions.AppDynamicFormsByRelationsInfo;
import com.hp.ifc.rep.rules.actions.AppRuleActionRefInfo;
import com.hp.ifc.rep.rules.actions.AppRuleActionTypeEnum;
import com.hp.ifc.rep.rules.actions.AppRuleCmdExecInfo;
import com.hp.ifc.rep.rules.actions.AppRuleDataUpdatesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleExternalUpdateInfo;
import com.hp.ifc.rep.rules.actions.AppRuleLimitRangeByRelationsInfo;
import com.hp.ifc.rep.rules.actions.AppRuleLimitedRangesInfo;
import com.hp.ifc.rep.rules.actions.AppRuleNotificationActionInfo;
import com.hp.ifc.rep.rules.actions.AppRuleRelationPathInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRuleEventTypeEnum;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppMessageBox;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;
import com.hp.ifc.ui.cpl.rules.AppChooseActionDialog;
import com.hp.ifc.ui.cpl.rules.AppCmdExecDialog;
import com.hp.ifc.ui.cpl.rules.AppDataUpdateDialog;
import com.hp.ifc.ui.cpl.rules.AppDynamicFormsByRelationsDialog;
import com.hp.ifc.ui.cpl.rules.AppExternalUpdateDialog;
import com.hp.ifc.ui.cpl.rules.AppLimitFieldByRelationsValueDialog;
import com.hp.ifc.ui.cpl.rules.AppLimitFieldValueDialog;
import com.hp.ifc.ui.cpl.rules.AppRuleConditionDialog;
import com.hp.ifc.ui.cpl.rules.AppRuleExpressionDialog;
import com.hp.ifc.ui.cpl.rules.AppUserNotificationMessageDialog;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.ItemCheckEvent;
import com.ms.wfc.ui.ItemCheckEventHandler;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.Utils;

import java.util.Vector;

/**
 * The wizard state lives in package-visible fields so that the static nested page classes can read
 * and change it through their `wizard` reference.
 */
public class AppUIRuleWizard extends AppWizard {
	/**
	 * Each page is created in init and is registered in the order event types, conditions,
	 * actions, name.
	 */
	RuleEventTypePage pRuleEventTypes;
	private ConditionsPage pConditions;
	private ActionsPage pActions;
	private RuleNamePage pRuleName;

	/**
	 * Holds the names of all possible actions.
	 */
	String[] actionTypeNames = AppRuleActionTypeEnum.getAllUIRuleActionTypeNames();
	/**
	 * Parallel to actionTypeNames by index: the entry at position n in one array belongs to the
	 * entry at position n in the other. The Add menu shows the names, and actionAddClick maps the
	 * clicked name back to its ID through this shared index.
	 */
	int[] actionTypeIDs = AppRuleActionTypeEnum.getAllUIRuleActionTypes();

	/**
	 * The rule object that will be modified.
	 */
	AppUIRuleInfo _uiRuleInfo;
	/**
	 * The entity the rule belongs to. Condition and action dialogs get it so they can offer that
	 * entity's fields, and the wizard title ends with its name.
	 */
	AppEntityInfo _entityInfo;
	/**
	 * One shared description box, not one per page. Each page's activate calls setParent to move
	 * it onto that page.
	 */
	Edit descriptionPanel;
	/**
	 * Stays false until the constructor has set up `_uiRuleInfo` and `_entityInfo`. Page code
	 * checks it so that it does not fill lists or description text from a rule that does not exist
	 * yet.
	 */
	boolean bInitDone;

	/**
	 * Holds The conditions for this rule.
	 */
	private final HashTable conditionList = new HashTable();
	
	/**
	 * Maps the list box entries to their action objects.
	 */
	final HashTable actionList = new HashTable();
	
	/**
	 * Layout grid shared by all pages: each caption sits at (5, 5) and is 18 high, so the main
	 * control starts just below it at y = 5 + 18 = 23.
	 */
	static final Point LABEL_LOCATION = new Point(5, 5);
	static final int LABEL_HEIGHT = 18;
	static final Point LOCATION = new Point(5, 23);
	static final int PAGEWIDTH = 300;
	static final int DESCR_HEIGHT = 125;
	private int selectedConditionIndex = -1;
	/**
	 * Remembers the list index of the single selected action so that fillActionListBox can try to
	 * restore the selection after the list is rebuilt. The value is -1 when zero or several items
	 * are selected.
	 */
	int selectedActionIndex = -1;

	private ContextMenu oFieldContextMenu = null;
	private ContextMenu oUpdateContextMenu = null;
	public static final String REVISION = "$Revision: 22 $";
	/**
     * Opens the dialog for editing a single condition 
     * @param aRuleCondition The condition to edit
     * @return The condition after it has been modified or null when cancelled
     */
	protected AppRuleConditionInfo ruleConditionEdit(AppRuleConditionInfo aRuleCondition) {
		// Stays null unless the dialog ends with any result other than cancel. The dialog is
		// always disposed before the method returns.
		AppRuleConditionInfo result = null;

		AppRuleConditionDialog ruleConditionDialog = new AppRuleConditionDialog();
		ruleConditionDialog.setEntityInfo(_entityInfo);
		ruleConditionDialog.setRuleConditionInfo(aRuleCondition, false);

		// 2 = cancelled
		if (ruleConditionDialog.showDialog() != 2) {
			result = ruleConditionDialog.getRuleConditionInfo();
		}
		ruleConditionDialog.dispose();
		ruleConditionDialog = null;
		return result;
	}
	
	AppUIRuleWizard(AppUIRuleInfo ruleInfo) {
		this(ruleInfo, null);
	}
	AppUIRuleWizard(AppEntityInfo entityInfo) {
		this(null, entityInfo);
	}
	
	/**
	 * Needs `pRuleEventTypes` and `descriptionPanel`, which only init assigns, so init must
	 * already have run when this body executes. When ruleInfo is null, entityInfo must be
	 * non-null, because its ID and name are read at once.
	 */
	AppUIRuleWizard(AppUIRuleInfo ruleInfo, AppEntityInfo entityInfo) {
		setPicture("wz_uirule.bmp");
		setText(AppUIManager.getLabelText(281481141747904L));
		// New rule: it starts with event type 0 checked and takes its entity ID from entityInfo.
		// The title becomes the label text, a space, the wizard text, " - " and the entity name.
		if (ruleInfo == null) {
			_uiRuleInfo = new AppUIRuleInfo();
			_uiRuleInfo.addEventType(0);
			_entityInfo = entityInfo;
			_uiRuleInfo.setEntityID(_entityInfo.getID());
			setText(AppUIManager.getLabelText(2246L) + " " + getText() + " - " + _entityInfo.getName());
		} else {
			_uiRuleInfo = ruleInfo;
			// Existing rule: the entity is looked up from the ID stored in the rule, and the title
			// becomes "wizard text: rule name - entity name".
			_entityInfo = AppObjectModel.getEntityInfo(_uiRuleInfo.getEntityID());
			setText(getText() + ": " + _uiRuleInfo.getName() + " - " + _entityInfo.getName());
		}

		// Must be set before activate, because activate only fills the event-type list once
		// bInitDone is true.
		bInitDone = true;
		pRuleEventTypes.activate();
		descriptionPanel.setText(_uiRuleInfo.toString(AppUIManager.getSession()));
	}
	
	protected void help() {
		System.out.println("General help about this wizard...");
	}

	protected void init() {
		pRuleEventTypes = new RuleEventTypePage(this);		
		pConditions = new ConditionsPage(this);
		pActions = new ActionsPage(this);
		pRuleName = new RuleNamePage(this);
		// The description box is built once here and then handed from page to page. Anchor and
		// scroll-bar values are passed straight to the toolkit.
		descriptionPanel = new Edit();
		descriptionPanel.setMultiline(true);
		descriptionPanel.setScrollBars(3);
		descriptionPanel.setReadOnly(true);

		descriptionPanel.setLocation(5, 127);

		descriptionPanel.setHeight(DESCR_HEIGHT-2);
		descriptionPanel.setWidth(PAGEWIDTH);
		descriptionPanel.setAnchor(14);

		// The array order sets the page order. RuleEventTypePage reports itself as the first page
		// and RuleNamePage as the last.
		addPages(new WizardPage[] { pRuleEventTypes, pConditions, pActions, pRuleName});

	}

	/**
	 * Shows the final rule description and asks for confirmation
	 * before the wizard is closed.
	 */
	protected void finish() {
		// Refreshes the description one last time so the confirmation question is asked against
		// the rule's final text.
		descriptionPanel.setText(_uiRuleInfo.toString(AppUIManager.getSession()));

		// OK/Cancel question; 2 = cancelled
		if (AppUIManager.showMessageBox(281479176192051L,
			AppUIManager.getLabelText(4025024520L),
			33) == 2)
			{
			// Refusing to close keeps the wizard open with every edit still in `_uiRuleInfo`, so
			// the user can go back and change things.
			setAllowClosing(false);
		}
	}
	/**
	 * Not implemented yet.
	 */
	protected void cancel() {
	}

	/**
	 * Gives the rule object back. Is used to get the rule after the 
	 * wizard is done.
	 * @return The rule object modified by this wizard.
	 */
	public AppUIRuleInfo getRuleInfo() {
		return _uiRuleInfo;
	}

	/**
	 * Page to select the event types.
	 */
	final static class RuleEventTypePage extends WizardPage {
		final AppUIRuleWizard wizard;

		/**
		 * Refreshes the shared description from the rule, but only after the constructor has
		 * finished. It is also called from the item-check handler and from validate.
		 */
		private void updateEventType() {
			if (wizard.bInitDone)
				wizard.descriptionPanel.setText(wizard._uiRuleInfo.toString(AppUIManager.getSession()));
		}

		public boolean isFirstPage() {
			return true;
		}

		RuleEventTypePage(AppUIRuleWizard aWizard) {
			super(aWizard);
			wizard = aWizard;
		}


		public void help() {
		}

		/**
		 * Any click on the event list marks the page as not validated, so the wizard runs validate
		 * again before moving on.
		 */
		private final EventHandler ehRevalidate = new EventHandler(this, "performEhRevalidate");
		private final CheckedListBox clbRuleEventTypes = new CheckedListBox();

		public void initPage() {
			AppStaticText stRuleEventTypes = new AppStaticText();
			stRuleEventTypes.setText(AppUIManager.getLabelText(4025024522L) + ":");
			stRuleEventTypes.setLocation(LABEL_LOCATION);
			stRuleEventTypes.setWidth(PAGEWIDTH - 20);
			stRuleEventTypes.setHeight(LABEL_HEIGHT);

			clbRuleEventTypes.setLocation(LOCATION);
			clbRuleEventTypes.setWidth(PAGEWIDTH);
			clbRuleEventTypes.setHeight(89);
			clbRuleEventTypes.setAnchor(13);
			clbRuleEventTypes.setCheckOnClick(true);
			clbRuleEventTypes.setSorted(true);
			clbRuleEventTypes.addOnItemCheck(new com.ms.wfc.ui.ItemCheckEventHandler(this, "updateEventType"));

			setNewControls(new Control[] { stRuleEventTypes, clbRuleEventTypes, wizard.descriptionPanel });
		}	// END: initPage

		/**
		 * Rebuilds the check list from the rule's current event types, then takes over the shared
		 * description box.
		 */
		public void activate() {
			if (wizard.bInitDone)
				wizard.pRuleEventTypes.getRuleEventTypes();
			wizard.descriptionPanel.setParent(this);
			clbRuleEventTypes.addOnClick(ehRevalidate);
		}


		/**
		 * Refuses an empty set of event types. The page is activated first so the list shows the
		 * rule's real state next to the error.
		 */
		public void validate() {
			if (wizard._uiRuleInfo.getEventTypes().size() == 0) {
				activate();
				error(281479176192047L);
			}
			super.validate();
			updateEventType();

			if (wizard._uiRuleInfo.hasEventType(0)) {
				wizard.actionTypeNames = AppRuleActionTypeEnum.getAllUIRuleActionTypeNames();
				wizard.actionTypeIDs = AppRuleActionTypeEnum.getAllUIRuleActionTypes();
			} else if (wizard._uiRuleInfo.hasEventType(3) || wizard._uiRuleInfo.hasEventType(4) || wizard._uiRuleInfo.hasEventType(2)) {
				wizard.actionTypeNames = AppRuleActionTypeEnum.getAllUIRuleActionTypeNames();
				wizard.actionTypeIDs = AppRuleActionTypeEnum.getAllUIRuleActionTypes();
			}
		}

		/**
		 * Gets all strings for the list box.
		 */
		protected void getRuleEventTypes() {
			// The names depend on the entity, but the IDs are one global list, and the two arrays
			// are matched by index. Because the list box is sorted, each item carries its own ID
			// in a CBEventTypeItem instead of relying on its list position.
			clbRuleEventTypes.removeAll();
			String[] types = AppUIRuleEventTypeEnum.getEventTypeNames(wizard._entityInfo.getID());
			int[] typeIDs = AppUIRuleEventTypeEnum.getEventTypes();

			for (int l = 0; l < types.length; l++) {
				// An item starts checked only when the rule already holds that event type, so
				// re-activating the page keeps the user's earlier choices.
				clbRuleEventTypes.addItem(new CBEventTypeItem(types[l], typeIDs[l]), wizard._uiRuleInfo.hasEventType(typeIDs[l]));
			}
		}


		/**
		 * Bound to every click through ehRevalidate.
		 */
		private void performEhRevalidate(Object sender, Event event) {
			setValidated(false);
		}

		private void updateEventType(Object o, ItemCheckEvent e) {
			// The handler takes the selected item as the one being checked or unchecked, since
			// check-on-click selects the item as it toggles it. The new state is then copied into
			// the rule.
			CBEventTypeItem nowChecked = (CBEventTypeItem) clbRuleEventTypes.getSelectedItem();
			// 1 = checked
			if (e.newValue == 1) {
				wizard._uiRuleInfo.addEventType(nowChecked.eventType);
			} else {
				wizard._uiRuleInfo.removeEventType(nowChecked.eventType);
			}
			updateEventType();
		}

		/**
		 * Item for a single rule event type of the events page.
		 */
		class CBEventTypeItem {
			String text;
			/**
			 * The event-type ID written into the rule. text is what the list box shows, through
			 * toString.
			 */
			int eventType;

			public String toString() {
				return text;
			}

			CBEventTypeItem(String text, int eventType) {
				this.text = text;
				this.eventType = eventType;
			}
		}	// END: clalss CBEventTypeItem
	}

	//--------------------------------------------------------------------------------------
	// CLASS ConditionsPage
	//--------------------------------------------------------------------------------------
	final static class ConditionsPage extends WizardPage {
		final AppUIRuleWizard wizard;

		ConditionsPage(AppUIRuleWizard aWizard) {
			super(aWizard);
			wizard = aWizard;
		}


		public void help() {
			System.out.println("Help specific about this page...");
		}

		/**
		 * Read-only view of the current condition expression. Text is only changed here through
		 * the Modify button's dialog.
		 */
		private final Edit eConditions = new Edit();
		
		public void initPage() {
			AppStaticText stConditions = new AppStaticText();
			stConditions.setText(AppUIManager.getLabelText(281479176192007L));
			stConditions.setLocation(LABEL_LOCATION);
			stConditions.setWidth(PAGEWIDTH - 20);
			stConditions.setHeight(LABEL_HEIGHT);

			eConditions.setMultiline(true);
			eConditions.setScrollBars(2);
			eConditions.setLocation(LOCATION);
			eConditions.setReadOnly(true);
			eConditions.setSize(PAGEWIDTH, 67);

			AppButton bModifyConditions = new AppButton();
			bModifyConditions.addOnClick(new EventHandler(this, "modifyConditionsClick"));
			// The Modify button is placed 5 pixels below the expression box, so its position
			// follows the box height set above.
			bModifyConditions.setLocation(5, eConditions.getBottom()+5);
			bModifyConditions.setText(1000092L, true);

			setNewControls(new Control[] { stConditions, eConditions, bModifyConditions });
		}

		/**
		 * Any Throwable raised while building or running the expression dialog is shown in an
		 * error box, so a failing dialog leaves the wizard open.
		 */
		private void modifyConditionsClick(Object sender, Event event) {
			try {
				AppRuleExpressionDialog ruleDialog = new AppRuleExpressionDialog();
				ruleDialog.setEntityInfo(wizard._entityInfo);
				// The dialog gets a clone, so changes made before Cancel never reach the rule.
				// Only the OK branch below replaces the rule's expression.
				ruleDialog.setExpression((AppRuleConditionCompound) AppUtilities.clone(wizard._uiRuleInfo.getExpression()));
				ruleDialog.setShowTimeField(false);
				// The "trigger on this field" option is only shown when the rule has event type 0,
				// the same event type that ConditionsPage.validate checks for trigger attributes.
				ruleDialog.setTriggerOnThisFieldVisible(wizard._uiRuleInfo.hasEventType(0));

				// 1 = OK
				if (ruleDialog.showDialog() == 1) {
					wizard._uiRuleInfo.setExpression(ruleDialog.getExpression());
					eConditions.setText(wizard._uiRuleInfo.getExpression().toString(AppUIManager.getSession(), true));
					wizard.descriptionPanel.setText(wizard._uiRuleInfo.toString(AppUIManager.getSession()));

					// After a change, validate must run again, because it checks trigger
					// attributes that the new expression may have changed.
					setValidated(false);
				}
				ruleDialog.dispose();
				ruleDialog = null;

			} catch (Throwable t) {
				AppUIManager.showErrorBox(t);
			}
		}

		public void activate() {
			// Shows the rule's current expression each time the page is entered, and moves the
			// description box here.
			eConditions.setText(wizard._uiRuleInfo.getExpression().toString(AppUIManager.getSession(), true));
			wizard.descriptionPanel.setParent(this);
		}

		public void validate() {
			// With event type 0, the rule needs at least one trigger attribute. A null array and
			// an empty array are both refused.
			if ((wizard._uiRuleInfo.hasEventType(0)) &&
				(wizard._uiRuleInfo.getTriggerAttributes() == null || wizard._uiRuleInfo.getTriggerAttributes().length == 0)) {
				activate();
				error(281478358237303L);
			}
			super.validate();
		}


	}	// END: CLASS ConditionsPage


	//--------------------------------------------------------------------------------------
	// CLASS ActionsPage
	//--------------------------------------------------------------------------------------
	final static class ActionsPage extends WizardPage {
		final AppUIRuleWizard wizard;
		/**
		 * Its entries are ListboxEntry objects, and each one is also a key in `wizard.actionList`.
		 * Every add, remove or replace must update both, because the rule is rebuilt from the
		 * table's values and not from the list.
		 */
		private final CheckedListBox clbActionList = new CheckedListBox();
		/**
		 * Placeholder text drawn over the empty list area. It is visible exactly when
		 * `wizard.actionList` is empty.
		 */
		private final AppStaticText stAddCriteria = new AppStaticText();
		private final AppArrowButton bAdd = new AppArrowButton(AppUIManager.getLabelText(1000036L), 1);
		private final AppButton bModify = AppUIManager.createAppButton(2245L, "...");
		private final AppButton bRemove = AppUIManager.createAppButton(1000037L);
		private final Button bUp =  new Button();
		private final Button bDown = new Button();
		/**
		 * Filled by getActionsArrays and then copied into the rule by setToRuleInfo or
		 * onBackClick.
		 */
		private IAppActionInfo[] _actions = null;
		private AppRuleActionRefInfo[] _actionRefs = null;


		/**
		 * Updates the button states when the selection of the list changes.
		 */
		private void checkActionButtonsHandler(Object o, Event e) {
			checkActionButtons();
			checkUpDownButtons();
		}
		
		
		/**
		 * Opens the editor for the one selected entry. With zero or several entries selected,
		 * actionInfo stays null, so actionSwitch(-1, null) finds no type, falls to default and
		 * returns null, and nothing changes.
		 */
		public void actionOpenClick(Object o, Event e) {
			Object actionInfo = null;
			ListboxEntry lBoxEntry = null;

			Object[] selectedItems = clbActionList.getSelectedItems();
			if (selectedItems.length == 1) {
				lBoxEntry = (ListboxEntry)selectedItems[0];
				actionInfo = wizard.actionList.getValue(lBoxEntry);
			}
			
			Object actResult = null;
			// Type -1 tells actionSwitch to take the type from the existing action object.
			actResult = actionSwitch(-1, actionInfo);
			if (actResult != null) {
				clbActionList.beginUpdate();
				if (lBoxEntry == null) {
					if ( actResult instanceof AppAbstractRuleActionInfo) {
						addActionToList((IAppActionInfo)actResult);
					} else if (actResult instanceof AppRuleActionRefInfo) {
						addActionToList((AppRuleActionRefInfo)actResult);
					}
				} else {
					// Editing replaces the object both inside the list entry and in the table
					// under the same key. The entry object, and so its list position and check
					// state, stays the same.
					lBoxEntry.setActionInfo(actResult);
					wizard.actionList.setValue(lBoxEntry, actResult);
				}
				clbActionList.endUpdate();
			}

			// Runs even when the dialog was cancelled; it then just writes the unchanged arrays
			// back and refreshes the description.
			setToRuleInfo();
			
		}	// END: actionOpenClick


		/**
		 * Removes only the item at the selected index, from both the list and the table, then
		 * reshows the placeholder if nothing is left. Any exception is logged and does not stop
		 * the button update and rule write that follow.
		 */
		public void actionRemoveClick(Object o, Event e) {
			try {
				int selectedActionIndex = clbActionList.getSelectedIndex();
				if (selectedActionIndex > -1) {	
					ListboxEntry action = (ListboxEntry) clbActionList.getItem(selectedActionIndex);
					clbActionList.removeItem(action);
					wizard.actionList.removeValue(action);
					// Placeholder visibility follows the table, not the list, so the two must be
					// kept equal.
					stAddCriteria.setVisible(wizard.actionList.getEmpty());
				}
			}
			catch (Exception exc) {
				AppLog.log("AppUIRuleWizard",exc);
			}
			checkUpDownButtons();
			setToRuleInfo();
			setValidated(false);

		}

		/********************************************************************
		 * Calls all the completed action edit dialogs.
		 ********************************************************************/

		public IAppActionInfo cmdActionEdit(AppRuleCmdExecInfo cmdexecv) {
			// For a new action cmdexecv is null. The clone then throws NullPointerException,
			// cmdexec stays null, and the dialog starts with an empty action. Returns the dialog's
			// action on OK (1), otherwise null.
			IAppActionInfo result = null;
			AppRuleCmdExecInfo cmdexec = null;
			try {
				// Clone in case the dialog is cancelled.
				cmdexec = (AppRuleCmdExecInfo) cmdexecv.clone();
			}
			catch (NullPointerException npE) {    // the action might be
				// null
			}
			catch (CloneNotSupportedException cnse) {
				AppLog.log("AppUIRuleWizard", cnse);
			}
			// The two boolean flags are passed to the dialog as they are.
			AppCmdExecDialog actionDialog = new AppCmdExecDialog(cmdexec, wizard._entityInfo, true, false);
			if (actionDialog.showDialog() == 1) {
				result = actionDialog.getRuleCmdExecInfo();
			}
			actionDialog.dispose();
			actionDialog = null;
			return result;
		}
		
		/******************************************************************
		 * Dynamic Forms by Relations Action has been invoked from the
		 * wizard page.
		 * 
		 * NOTE: This action only works for the "trigger on this field" event
		 *       The condition will be checked to insure that this is the
		 *       case and if not an informational message will be shown
		 *******************************************************************/
		public IAppActionInfo dynamicFormsByRelationsValueEdit(AppDynamicFormsByRelationsInfo info) {

			// Unlike the editors that catch NullPointerException, this one checks for null before
			// cloning. A null info gives the dialog a null action, so it starts a new one.
			AppDynamicFormsByRelationsInfo actionInfo = null;
			AppRuleRelationPathInfo dynFormInfo = null;
			if (info != null) {
				try {
					// Clone in case the dialog is cancelled.
					actionInfo = (AppDynamicFormsByRelationsInfo) info.clone();
				} catch (CloneNotSupportedException cnse) {
					AppLog.log("AppUIRuleWizard", cnse);
				}
			}
			AppDynamicFormsByRelationsDialog actionDialog =
				new AppDynamicFormsByRelationsDialog(actionInfo, wizard._entityInfo,
				281478295519309L);
			if (actionDialog.showDialog() == 1) {
				dynFormInfo = actionDialog.getInfo();
			}
			actionDialog.dispose();
			actionDialog = null;
			return dynFormInfo;
		}

		/**
		 * The same clone-or-null pattern as cmdActionEdit: a null data argument leads to a new
		 * data-update action, and Cancel returns null.
		 */
		public IAppActionInfo updateDataActionEdit(AppRuleDataUpdatesInfo data) {
			IAppActionInfo result = null;
			AppRuleDataUpdatesInfo updateInfo = null;
			try {
				// Clone in case the dialog is cancelled.
				updateInfo = (AppRuleDataUpdatesInfo) data.clone();
			} catch (NullPointerException npE) {    // the action might be null
			} catch (CloneNotSupportedException cnse) {
				AppLog.log(cnse);
			}
			AppDataUpdateDialog actionDialog = new AppDataUpdateDialog(updateInfo, wizard._entityInfo);
			if (actionDialog.showDialog() == 1) {
										result = actionDialog.getDataUpdateInfo();
			}
			actionDialog.dispose();
			actionDialog = null;
			return result;
		}
		
		/**
		 * Checks for null before cloning, as in dynamicFormsByRelationsValueEdit. The dialog
		 * result is returned only on OK.
		 */
		public IAppActionInfo limitByRelationsFieldValueEdit(AppRuleLimitRangeByRelationsInfo info) {
			AppRuleRelationPathInfo result = null;
			AppRuleLimitRangeByRelationsInfo actionInfo = null;
			if (info != null) {
				try {
					// Clone in case the dialog is cancelled.
					actionInfo = (AppRuleLimitRangeByRelationsInfo) info.clone();
				} catch (CloneNotSupportedException cnse) {
					AppLog.log("AppUIRuleWizard", cnse);
				}
			}
			AppLimitFieldByRelationsValueDialog actionDialog =
				new AppLimitFieldByRelationsValueDialog(actionInfo, wizard._entityInfo,
				633318789283920L);
			if (actionDialog.showDialog() == 1) {
				result = actionDialog.getInfo();
			}
			actionDialog.dispose();
			actionDialog = null;
			return result;
		}

		/**
		 * Swaps the selected entry with its neighbour: -1 moves it up, +1 moves it down. Example:
		 * [A(0), B(1), C(2)] with B selected and -1 gives the neighbour A. The sort values are
		 * swapped (B=0, A=1), the list positions are swapped, and the check states are swapped, so
		 * each check mark stays with its entry. The entry's own sort value lives in its action, so
		 * the rule's order follows the list.
		 */
		private void moveItem(int oneDirection) {
			ListboxEntry selEntry = null;
			ListboxEntry actEntry = null;
			selEntry = (ListboxEntry) clbActionList.getSelectedItem();
			int lastpos = clbActionList.getSelectedIndex();
			int isChecked = clbActionList.getItemCheck(lastpos);
			// Moving up needs a row above (index > 0). Moving down is allowed from any selected
			// row; checkUpDownButtons disables Down on the last row.
			if ((lastpos > 0 && oneDirection == -1) ||
			(lastpos >= 0 && oneDirection == 1)) {
				actEntry = (ListboxEntry) clbActionList.getItem(lastpos + oneDirection);
				int checkTo = clbActionList.getItemCheck(lastpos + oneDirection);
				
				// exchange sort values
				int actSort = actEntry.getSortOrder();
				int selSort = selEntry.getSortOrder();
				selEntry.setSortOrder(actSort);
				actEntry.setSortOrder(selSort);
				
				//select new index
				clbActionList.setSelectedIndex(lastpos + oneDirection);
				
				// exchahge entriyes
				clbActionList.setItem(lastpos + oneDirection, selEntry);
				clbActionList.setItem(lastpos, actEntry);
				// select the right entry
				clbActionList.setSelectedItem(selEntry);
				
				// exchange check settings
				clbActionList.setItemCheck(lastpos, checkTo);
				clbActionList.setItemCheck(lastpos + oneDirection, isChecked);


				setToRuleInfo();
				
			}
			
		}

		/**
		 * Gives 0 for an empty list, otherwise the last entry's sort value plus one. Example: if
		 * the last entry has 4, the next action gets 5. This relies on the list being in ascending
		 * sort order, which holds because the list is unsorted and is filled and appended in
		 * order.
		 */
		private int getNextSortOrder() {
			int iVal = 0;
			// must be sorted...
			int iCount = clbActionList.getItemCount();
			if (iCount == 0)
				return iVal;
			else {
				// get the greatest value from the list
				ListboxEntry entry = (ListboxEntry) clbActionList.getItem(iCount-1);
				return entry.getSortOrder() + 1;
			}
		}

		/**
		 * Example with 3 items: no selection disables both buttons; index 0 enables only Down;
		 * index 2 enables only Up; index 1 enables both. A single item at index 0 disables both.
		 */
		private void checkUpDownButtons() {
			int iCount = clbActionList.getItemCount();
			int iIndex = clbActionList.getSelectedIndex();
			if (iIndex < 0) {
				bUp.setEnabled(false);
				bDown.setEnabled(false);
			} else if (iIndex == 0) {
				bUp.setEnabled(false);
				if (iCount > 1)
					bDown.setEnabled(true);
				else
					bDown.setEnabled(false);
			} else if (iIndex > 0 && iIndex == iCount-1) {
				bUp.setEnabled(true);
				bDown.setEnabled(false);
			} else {
				bUp.setEnabled(true);
				bDown.setEnabled(true);
			}
		}

		ActionsPage(AppUIRuleWizard aWizard) {
			super(aWizard);
			wizard = aWizard;
		}


		public void help() {
			System.out.println("Help specific about this page...");
		}

		public void initPage() {
			AppStaticText stActionList = new AppStaticText();
			stActionList.setText(AppUIManager.getLabelText(281479176192008L));
			stActionList.setLocation(LABEL_LOCATION);
			stActionList.setWidth(PAGEWIDTH - 20);
			stActionList.setHeight(LABEL_HEIGHT);

			clbActionList.setLocation(LOCATION);
			// since we want to put the up down button next to the
			// action items we have to reduce the width
			clbActionList.setWidth(PAGEWIDTH-40);
			clbActionList.setHeight(70);
			clbActionList.setAnchor(13);
			clbActionList.setCheckOnClick(false);
			// Not sorted, so that list position matches the sort values that moveItem and
			// getNextSortOrder depend on.
			clbActionList.setSorted(false);
			
			bUp.setWidth(34);
			bUp.setText(AppUIManager.getLabelText(633318793019909L));
			wizard.setToolTip(bUp, AppUIManager.getLabelText(1000032L));
			// Both arrow buttons sit 4 pixels to the right of the list, at 10 and 34 pixels below
			// its top. The list was made 40 pixels narrower to leave room for them.
			bUp.setLocation(5 + clbActionList.getWidth() + 4, clbActionList.getLocation().y + 10); 
			bUp.addOnClick(new EventHandler(this, "moveUpAction"));

			bDown.setText(AppUIManager.getLabelText(633318793019912L));
			wizard.setToolTip(bDown, AppUIManager.getLabelText(1000033L));
			bDown.setWidth(34);
			bDown.setLocation(5 + clbActionList.getWidth() + 4, clbActionList.getLocation().y + 34); 
			bDown.addOnClick(new EventHandler(this, "moveDownAction"));

			stAddCriteria.setText("<" + AppUIManager.getLabelText(281479616987144L) + ">");
			// Placed just inside the list's top-left corner with the list's background colour, so
			// it looks like an empty-list message inside the box.
			stAddCriteria.setLocation(stActionList.getLocation().x + 2, clbActionList.getLocation().y +3);
			stAddCriteria.setWidth(clbActionList.getWidth() - 10);
			stAddCriteria.setBackColor(clbActionList.getBackColor());
			stAddCriteria.setEnabled(false);

			bAdd.setButtonStyle(1);
			// The Add button does not open an editor directly; it opens a menu of action types,
			// and each menu item leads to actionAddClick.
			bAdd.addOnClick(new EventHandler(this, "showMenu"));
			bAdd.setEnabled(true);

			bModify.addOnClick(new EventHandler(this, "actionOpenClick"));
			bModify.setEnabled(false);

			bRemove.addOnClick(new EventHandler(this, "actionRemoveClick"));
			bRemove.setEnabled(false);

			int curTop = clbActionList.getBottom() + 2;
			bAdd.setLocation(5, curTop);
			bModify.setLocation(bAdd.getRight() + 10, curTop);
			bRemove.setLocation(bModify.getRight() + 10, curTop);

			// Selection changes update the button states, check changes go to the rule, and
			// double-click edits like the Modify button.
			clbActionList.addOnSelectedIndexChanged(new EventHandler(this, "checkActionButtonsHandler"));
			clbActionList.addOnItemCheck(new ItemCheckEventHandler(this, "actionListItemCheck"));
			clbActionList.addOnDoubleClick(new EventHandler(this, "actionOpenClick"));

			setNewControls(new Control[] { stActionList, stAddCriteria, clbActionList, bUp, bDown, bAdd, bModify, bRemove, wizard.descriptionPanel });
		}

		/**
		 * The sort order is set on the action before the entry is built, because ListboxEntry
		 * copies the sort value from the action in its constructor. The entry's check box starts
		 * as the action's isEnabled value.
		 */
		private void addActionToList(IAppActionInfo actInfo) {
			try {
				actInfo.setSortOrder(getNextSortOrder());
				ListboxEntry lEntry = new ListboxEntry(actInfo, false);
				// The new item is selected at once, so Modify and Remove act on it right away.
				int newIndex = clbActionList.addItem(lEntry, actInfo.isEnabled());
				clbActionList.setSelectedIndex(newIndex);
				wizard.actionList.setValue(lEntry, actInfo);
				if (stAddCriteria.getVisible()) 
					stAddCriteria.setVisible(false);
				//also to be set temporarily invalid
				setValidated(false);
			}
			catch (Exception ex) {
				AppLog.log("AppUIRuleWizard",ex);
			}
		}

		/**
		 * Same as the action overload, except that the check box starts as the opposite of the
		 * reference's blocked flag.
		 */
		private void addActionToList(AppRuleActionRefInfo actInfo) {
			try {
				actInfo.setSortOrder(getNextSortOrder());
				ListboxEntry lEntry = new ListboxEntry(actInfo, false);
				int newIndex = clbActionList.addItem(lEntry, !actInfo.getBlocked());
				clbActionList.setSelectedIndex(newIndex);
				wizard.actionList.setValue(lEntry, actInfo);
				if (stAddCriteria.getVisible()) 
					stAddCriteria.setVisible(false);

				//also to be set temporarily invalid
				setValidated(false);
			}
			catch (Exception ex) {
				AppLog.log("AppUIRuleWizard",ex);
			}
		}

		private void moveDownAction(Object o, Event e) {
			moveItem(1);
		}

		/**
		 * Clears both the list and the table, then re-adds every action in the rule's sorted
		 * order. Because addActionToList assigns getNextSortOrder each time, the sort values are
		 * renumbered from zero: sorts 3, 7, 9 become 0, 1, 2.
		 */
		private void fillActionListBox(AppUIRuleInfo ruleInfoV) {
			clbActionList.beginUpdate();
			clbActionList.removeAll();
			wizard.actionList.removeAllValues();

			// Fill the list with objects
			Object[] allActions = ruleInfoV.getSortedActions();
			for (int i=0; i < allActions.length; i++) {
				if (allActions[i] instanceof IAppActionInfo) {
					addActionToList((IAppActionInfo)allActions[i]);
				} else if (allActions[i] instanceof AppRuleActionRefInfo) {
					addActionToList((AppRuleActionRefInfo)allActions[i]);
				}
			}

			clbActionList.endUpdate();
			// Any index restored here is then replaced by the selection below, which always picks
			// the first item, or none when the list is empty.
			if (wizard.selectedActionIndex >= 0 &&
				wizard.selectedActionIndex < clbActionList.getItemCount())
				clbActionList.setSelectedIndex(wizard.selectedActionIndex);
			else 
				bModify.setEnabled(false);

			stAddCriteria.setVisible(wizard.actionList.getEmpty());
			if (clbActionList.getItemCount() > 0)
				clbActionList.setSelectedIndex(0);
			else 
				clbActionList.setSelectedIndex(-1);

			checkActionButtons();
			checkUpDownButtons();					
		}

		/**
		 * Runs fixActionsSortOrder before the list is rebuilt so that actions with equal sort
		 * values get distinct, ordered positions.
		 */
		public void activate() {
			if (wizard._uiRuleInfo != null) {
				// The items added to this action list in the add operation
				// might have the same sort values. We must realign the values
				fixActionsSortOrder(wizard._uiRuleInfo);
				fillActionListBox(wizard._uiRuleInfo);
			}
			wizard.descriptionPanel.setParent(this);
			// Drops the cached Add menu, so the next Add click builds it again from
			// actionTypeNames, which RuleEventTypePage.validate may have reassigned.
			bAdd.setContextMenu((ContextMenu) null);
			
								
		}

		/**
		 * Writes the list into the rule before validating, so the rule's own validate sees the
		 * current actions and check states.
		 */
		public void validate() {

			// make sure the values from the checkboxes are applied...
			setToRuleInfo();
			try {
				// The rule's message from AppException is reported as the page error, after
				// re-activating the page so the list matches the rule.
				wizard._uiRuleInfo.validate();
			} catch(AppException e) {
				activate();
				error(e.getMessage());
			}
			super.validate();
		}

/**
 * Creates a context menu for the Add button.
 * @return a ContextMenu populated with all action types.
 */
protected final ContextMenu createActionContextMenu() {
	// One menu item per entry in actionTypeNames, in array order. Any failure is logged and shown,
	// and the menu built so far is still returned.
	ContextMenu oContextMenu = new ContextMenu();
	try {
		for (int i = 0; i < wizard.actionTypeNames.length; i++) {
			MenuItem mItem = new MenuItem(wizard.actionTypeNames[i]);
			// All items share one handler. actionAddClick tells them apart by their text alone.
			mItem.addOnClick(new EventHandler(this, "actionAddClick"));
			oContextMenu.add(mItem);
		}
	}
	catch (Throwable t) {
		AppLog.log("AppUIRuleWizard",t);
		AppUIManager.showErrorBox(t);
	}
	return oContextMenu;
}	// END: createActionContextMenu

/**
 * Displays the context menu on a mouse click.
 */
private void showMenu(Object o, Event e) {
	// The current cursor is saved so the finally block can restore it even if building or showing
	// the menu fails.
	Cursor currentCursor = AppCursor.getCurrent();
	try {
		Cursor.WAIT.setCurrent();
		AppArrowButton btn = (AppArrowButton) o;

		ContextMenu oContextMenu = btn.getContextMenu();
		// The menu is only built and shown when the button has none cached. Once it is cached, a
		// click does nothing here until activate clears it.
		if (oContextMenu == null) {
			oContextMenu = createActionContextMenu();
			if (oContextMenu != null) {
				// Shown just below the button, at its height as the y offset.
				oContextMenu.show(btn, new Point(0, btn.getHeight()));
				bAdd.setContextMenu(oContextMenu);
			} else {
				// no menu available, fall back to the default click handling
			super.onClick(e);
			}
		}
		} finally {
			currentCursor.setCurrent();
		}
	}

	/**
	 * Stores the current actions in the rule object.
	 */
	public void onBackClick() {
		// Only writes back when at least one action or reference exists. With an empty list, the
		// rule keeps whatever arrays it had before.
		if (getActionsArrays()) {
			wizard._uiRuleInfo.setActions(_actions);
			wizard._uiRuleInfo.setActionRefs(_actionRefs);
		}
	}	// END: onBackClick


	/**
	 * Acts on the selected entry as the one whose check changed, copies the new check state into
	 * the action's disabled flag or the reference's blocked flag, and marks the entry as changed.
	 */
	private void actionListItemCheck(Object anOb, ItemCheckEvent anEv) {

		Object o = null;
		ListboxEntry lBoxEntry = null;
		Object[] selectedItems = clbActionList.getSelectedItems();
		int iSelectedIndex = clbActionList.getSelectedIndex();
		
		if (selectedItems.length == 1) {
			lBoxEntry = (ListboxEntry)selectedItems[0];
			o = wizard.actionList.getValue(lBoxEntry);
			if (o instanceof AppAbstractRuleActionInfo) {
				((AppAbstractRuleActionInfo) o).setDisabled(clbActionList.getItemChecked(iSelectedIndex));
			} else if (o instanceof AppRuleActionRefInfo) {
				((AppRuleActionRefInfo) o).setBlocked(clbActionList.getItemChecked(iSelectedIndex));
			}
			lBoxEntry.setChanged(true);
		}
		
		setToRuleInfo();
		
	}

	/**
	 * actionID stays 0 when the menu text matches no name. actionSwitch then falls to default,
	 * returns null, and nothing is added.
	 */
	public void actionAddClick(Object o, Event e) {
		int actionID = 0;
	
		MenuItem mItem = (MenuItem) o;
		// action's name as String from menu item 
		String actionName = new String(mItem.getText());
		
		// look up the action type id by its name
		for (int n=0; n < wizard.actionTypeNames.length;n++) {
			if (actionName.equals(wizard.actionTypeNames[n])) {
				actionID = wizard.actionTypeIDs[n];
				break;
			}
		}

		// A null action with an explicit type means the dialog creates a new action. The results
		// are split by runtime type into the two addActionToList overloads.
		Object actResult = actionSwitch(actionID, null);
		if (actResult != null) {
			clbActionList.beginUpdate();
			if (actResult instanceof AppAbstractRuleActionInfo) {
				addActionToList((AppAbstractRuleActionInfo)actResult);
			} else if (actResult instanceof AppRuleActionRefInfo) {
				addActionToList((AppRuleActionRefInfo)actResult);
			}
			clbActionList.endUpdate();
		}
		setToRuleInfo();

	}

	/**
	 * Follows the clone-or-null pattern: a null argument starts a new notification action, and
	 * Cancel returns null.
	 */
	public IAppActionInfo notificationMessageActionEdit(AppRuleNotificationActionInfo notificationActionInfo){
		IAppActionInfo result = null;
		AppRuleNotificationActionInfo actionInfo = null;
		try {
			// Clone in case the dialog is cancelled.
			actionInfo = (AppRuleNotificationActionInfo) notificationActionInfo.clone();
		}
		catch (NullPointerException npE) {    // the action might be null
		}
		catch (CloneNotSupportedException cnse) {
			AppLog.log("AppUIRuleWizard", cnse);
		}
		AppUserNotificationMessageDialog actionDialog = new AppUserNotificationMessageDialog(actionInfo, wizard._entityInfo);
		if (actionDialog.showDialog() == 1) {
			result = actionDialog.getActionInfo();
		}
		actionDialog.dispose();
		actionDialog = null;
		return result;
	}
	

	/**
	 * Follows the clone-or-null pattern. The dialog's limited-range result is cast to
	 * IAppActionInfo for the shared return type.
	 */
	public IAppActionInfo limitFieldValueEdit(AppRuleLimitedRangesInfo limitInfo) {
		IAppActionInfo result = null;
		AppRuleLimitedRangesInfo limitedRangeInfo = null;
		try {
			// Clone in case the dialog is cancelled.
			limitedRangeInfo = (AppRuleLimitedRangesInfo) limitInfo.clone();
		}
		catch (NullPointerException npE) {    // the action might be null
		}
		catch (CloneNotSupportedException cnse) {
			AppLog.log("AppUIRuleWizard", cnse);
		}
		AppLimitFieldValueDialog actionDialog = new AppLimitFieldValueDialog(limitedRangeInfo, wizard._entityInfo);
		if (actionDialog.showDialog() == 1) {
			result = (IAppActionInfo)actionDialog.getLimitedRangeInfo();
		}
		actionDialog.dispose();
		actionDialog = null;
		return result;
	}

	/**
	 * Clean the sort values for those actions who have the
	 * same value as another.
	 */
	private void fixActionsSortOrder(AppUIRuleInfo ruleInfoV) {
		// Works on the objects returned by getSortedActions and casts each one to
		// IAppActionSortSupport. A null rule or an empty array returns at once.
		if (ruleInfoV == null)
			return;

		Object[] allActions = ruleInfoV.getSortedActions();
		if (allActions == null || (allActions != null && allActions.length <= 0))
			return;

		// Whenever a later action k has the same sort value as action i, every action from k to
		// the end is raised by one. Example: [0,0,0] becomes [0,1,1] at i=0, then [0,1,2] at i=1.
		// firstSort is read once per i, so a value raised during the inner loop is only compared
		// on later passes.
		for (int i=0; i < allActions.length-1; i++) {
			int firstSort = ((IAppActionSortSupport)allActions[i]).getSortOrder();
			for (int k = i+1; k < allActions.length; k++) {
				int secondSort = ((IAppActionSortSupport)allActions[k]).getSortOrder();
				if (firstSort == secondSort) {
									
					for (int j=k; j < allActions.length; j++) {
						int thirdSort = ((IAppActionSortSupport)allActions[j]).getSortOrder();
						((IAppActionSortSupport)allActions[j]).setSortOrder(thirdSort + 1);
						
					}
				}
			}
		}
	}


	private void moveUpAction(Object o, Event e) {
		moveItem(-1);
	}

	/**
	 * List box entry holding an action together with its display
	 * text and sort order.
	 */
	private class ListboxEntry {
		/**
		 * Key in `wizard.actionList`. It pairs an action or reference with its display text and
		 * sort value.
		 */
		private Object _actionInfo;
		/**
		 * Cached from toString once, at construction. Replacing the action with setActionInfo does
		 * not change the text shown.
		 */
		private String _asString;
		private boolean _isChanged = false;
		/**
		 * Stays -1 when the action does not implement IAppActionSortSupport, because only such
		 * actions provide a sort value.
		 */
		private int _sortOrder = -1;

		public boolean isChanged() { 
			return _isChanged;
		}

		public String toString() {
			return _asString;
		}

		public ListboxEntry(Object actionInfo, boolean bIsChanged) {
			_actionInfo = actionInfo;
			_asString = actionInfo.toString();
			_isChanged = bIsChanged;
			updateOrderFromAction();
		}

		private void updateOrderFromAction() {
			if (_actionInfo != null && _actionInfo instanceof IAppActionSortSupport) {
				_sortOrder = ((IAppActionSortSupport)_actionInfo).getSortOrder();
			}
		}

		/**
		 * Writes the new value into the action when it supports sorting, and always into the
		 * entry's copy. A null action leaves both unchanged.
		 */
		public void setSortOrder(int iSort) {
			if (_actionInfo != null) {
				if (_actionInfo instanceof IAppActionSortSupport) {
					((IAppActionSortSupport)_actionInfo).setSortOrder(iSort);
				}
				_sortOrder = iSort;
				_isChanged = true;
			}
		}
		public int getSortOrder() {
			return _sortOrder;
		}

		public void setChanged(boolean bIsChanged) {
			_isChanged = bIsChanged;
		}
		
		/**
		 * Takes the sort value from the new action, so an edited action keeps the position the
		 * dialog gave it.
		 */
		public void setActionInfo(Object actionInfo) {
			_actionInfo = actionInfo;
			updateOrderFromAction();
			_isChanged = true;
		}
		
		public Object getActionInfo() {
			return _actionInfo;
		}



	}
	// --------------------------------------------------
	// END: class ListboxEntry
	// --------------------------------------------------


	/**
	 * Calls the action choose dialog for the given action reference.
	 * @param actionOID the id of the action to edit.
	 * @param actType the action type.
	 * @param bShowWarning whether the dialog shows a warning.
	 * @return The chosen action reference or null when cancelled.
	 */
	public AppRuleActionRefInfo consoleActionOpen(AppOID actionOID, int actType, boolean bShowWarning) {
		// The dialog gets the rule's current event types, its type code, the entity, the ID of the
		// referenced action (null when new), and the warning flag.
		AppRuleActionRefInfo consoleInfo = null;
		Vector availableEvents = wizard._uiRuleInfo.getEventTypes();
		AppChooseActionDialog actionDialog = 
			new AppChooseActionDialog(availableEvents, actType, wizard._entityInfo, actionOID, bShowWarning);
		if (actionDialog.showDialog() == 1) {
			consoleInfo = actionDialog.getActionRefInfo();
		}
		actionDialog.dispose();
		actionDialog = null;
		return consoleInfo;
	}
	
    public IAppActionInfo externalUpdateActionEdit(AppRuleExternalUpdateInfo info) {
				
		// Follows the clone-or-null pattern: a null info starts a new external-update action, and
		// Cancel returns null.
		IAppActionInfo result = null;
		AppRuleExternalUpdateInfo updateInfo = null;
		try {
			// Clone in case the dialog is cancelled.
			updateInfo = (AppRuleExternalUpdateInfo) info.clone();
		}
		catch (NullPointerException npE) {    // the action might be null
		}
		catch (CloneNotSupportedException cnse) {
			AppLog.log("AppUIRuleWizard", cnse);
		}
		AppExternalUpdateDialog actionDialog = new AppExternalUpdateDialog(updateInfo, wizard._entityInfo);
		if (actionDialog.showDialog() == 1) {
			result = actionDialog.getActionInfo();
		}
		actionDialog.dispose();
		actionDialog = null;
		return result;
	}

	/**
	 * Add needs an entity. Modify and Remove need exactly one selected entry. The same test sets
	 * `selectedActionIndex`, or -1 when it fails.
	 */
	private void checkActionButtons() {
		bAdd.setEnabled(wizard._entityInfo != null);
		Object[] selectedItems = clbActionList.getSelectedItems();
		boolean enabled = (selectedItems != null && selectedItems.length == 1);
		wizard.selectedActionIndex = enabled ? clbActionList.getSelectedIndex() : -1;
		bModify.setEnabled(enabled);
		bRemove.setEnabled(enabled);
	}
	
	/**
	 * Reads the table's values, not the list, so the arrays follow the table's enumeration order;
	 * the real order is in each object's sort value. Values of neither type are left out. Returns
	 * true when at least one array is non-empty.
	 */
	private boolean getActionsArrays() {
		IAppActionInfo[] actions = null;
		AppRuleActionRefInfo[] actionarr = null;
		// Split the list values into actions and action references
		Vector actionV = new Vector();
		Vector actionrefV = new Vector();
		IEnumerator iter = wizard.actionList.getValueEnumerator();
		while (iter.hasMoreItems()) {
			Object entry = iter.nextItem();
			if (entry instanceof AppAbstractRuleActionInfo) {
				actionV.addElement((IAppActionInfo)entry);
			} else if (entry instanceof AppRuleActionRefInfo) {
				actionrefV.addElement((AppRuleActionRefInfo)entry);
			}
		}
		actions = new IAppActionInfo[actionV.size()];
		actionarr = new AppRuleActionRefInfo[actionrefV.size()];
		actionV.copyInto(actions);
		actionrefV.copyInto(actionarr);
		_actions = actions;
		_actionRefs = actionarr;

		// Both arrays are always created above, so in practice only their lengths decide the
		// result.
		return (actionarr != null && actionarr.length > 0) ||
		(actions != null && actions.length > 0);
	}

	/** Switch for all the possible action dialogs.
	 * @param actionType The type of action
	 * @param actionInfo The information about the action.
	 */
	private Object actionSwitch(int actionType, Object actionInfo) {
		// actionType -1 means "edit": the type comes from the given object. Any other value means
		// "create" with a null object.
		int actType = actionType; 
		IAppActionInfo uiActInfo = null;
		AppRuleActionRefInfo uiActionRefInfo = null;
		
		if (actType == -1) {
			if (actionInfo instanceof AppAbstractRuleActionInfo) {
				actType = ((AppAbstractRuleActionInfo) actionInfo).getType();
			} else if (actionInfo instanceof AppRuleActionRefInfo) {
				actType = ((AppRuleActionRefInfo) actionInfo).getType();
			} 
		}

		// Types 1, 2 and 5 produce an action reference, chosen in AppChooseActionDialog. Types 3,
		// 6, 7, 8, 10, 11 and 12 produce an action from their own editor. Any other type returns
		// null.
		switch (actType) {
		// --------------------------------------------------
		// Open Console
		// --------------------------------------------------
			case 1:
			case 2:
			case 5:
				// For a new reference there is no object to read, so a null ID and no warning are
				// passed.
				uiActionRefInfo =
					consoleActionOpen((actionInfo == null) ? null : ((AppRuleActionRefInfo) actionInfo).getActionID(), actType, (actionInfo == null) ? false : ((AppRuleActionRefInfo) actionInfo).showWarning());
				break;
				// --------------------------------------------------
				// Update external entity
				// --------------------------------------------------
			case 3:
				uiActInfo = externalUpdateActionEdit((AppRuleExternalUpdateInfo) actionInfo);
				break;
			// --------------------------------------------------
			// Execute a client command tool
			// --------------------------------------------------
			case 6 :
				uiActInfo = cmdActionEdit((AppRuleCmdExecInfo) actionInfo);
				break;
			// --------------------------------------------------
			// Update the data in this entity
			// --------------------------------------------------
			case 7:
				uiActInfo = updateDataActionEdit((AppRuleDataUpdatesInfo) actionInfo);
				break;
			// --------------------------------------------------
			// Limit field Values
			// --------------------------------------------------
			case 8:
				uiActInfo = limitFieldValueEdit((AppRuleLimitedRangesInfo) actionInfo);
				break;
			// --------------------------------------------------
			// Limit field values by relation
			// --------------------------------------------------
			case 11:
				uiActInfo = limitByRelationsFieldValueEdit((AppRuleLimitRangeByRelationsInfo) actionInfo);
				break;
				// --------------------------------------------------
				// User Notification Message Action
				// --------------------------------------------------
			case 10 :
				uiActInfo = notificationMessageActionEdit((AppRuleNotificationActionInfo) actionInfo);
				break;
			// --------------------------------------------------
			// Dynamic Forms By Relations Action
			// --------------------------------------------------
      case 12:
				// Is this option is available only when 
				// trigger on this field is the case
				if (wizard._uiRuleInfo.checkConditionIsAnything()) {
					uiActInfo = dynamicFormsByRelationsValueEdit((AppDynamicFormsByRelationsInfo) actionInfo);
				} else {
					// When the rule's condition check fails, the editor is not opened. An
					// information box is shown instead, and uiActInfo stays null, so the caller
					// adds nothing.
					AppDictionary dict = AppDictionary.getInstance();
					String sText = dict.getLabelText(281478295519309L);
					String sText2 = dict.getLabelText(281478358302970L);
					String sInfoMsg = dict.getMessageText(281476954783827L, new String[]{sText,sText2});
					AppMessageBox.show(dict.getLabelText(281481141747904L), 2, sInfoMsg);
				}
				break;
			default :
				break;
		}
		// Only one of the two results can be set in one call, so the reference is returned when
		// present, otherwise the action, which may be null.
		if (uiActionRefInfo == null)
			return uiActInfo;
		else 
			return uiActionRefInfo;
	} // End Of actionSwitch


	/**
	 * Transfer data from the page choices into the rule object
	 */
	private void setToRuleInfo() {
		// Unlike onBackClick, this writes both arrays even when they are empty, so removing the
		// last action clears the rule's actions. The description is then refreshed from the
		// updated rule.
		getActionsArrays();
		wizard._uiRuleInfo.setActions(_actions);
		wizard._uiRuleInfo.setActionRefs(_actionRefs);
		wizard.descriptionPanel.setText(wizard._uiRuleInfo.toString(AppUIManager.getSession()));
	}

	}
	// --------------------------------------------------
	// END: class ActionsPage
	// --------------------------------------------------



	//--------------------------------------------------------------------------------------
	// CLASS RuleNamePage
	//--------------------------------------------------------------------------------------
	/**
	 * This page asks for the name of the rule and wheather
	 * this should be activated.
	 */
	final static class RuleNamePage extends WizardPage {
		/**
		 * Fields that edit the rule's name, category and blocked state. Each handler below writes
		 * its value into the rule straight away.
		 */
		final AppUIRuleWizard wizard;
		private final AppEditField nameEditField = new AppEditField();
		private final AppComboBoxField cbCategory = new AppComboBoxField();
		private final AppBooleanField ruleBlockedField = new AppBooleanField();
		private final EventHandler ehSelectedCategoryChanged = new EventHandler(this, "selectedCategoryChanged");

		RuleNamePage(AppUIRuleWizard aWizard) {
			super(aWizard);
			wizard = aWizard;
		}

		/**
		 * Takes the edited name into the rule object.
		 */
		private void nameChanged(Object o, Event e) {
			// Runs when the field loses focus, so the rule's name is written only then and not on
			// every keystroke.
			wizard._uiRuleInfo.setName((String) nameEditField.getValue());
			wizard.descriptionPanel.setText(wizard._uiRuleInfo.toString(AppUIManager.getSession()));
			setValidated(false);
		}

		/**
		 * For changing the validation state back to false after editing
		 * the field.
		 */
		private void nameEdited(Object o, Event e) {
			// Fires on every keystroke and only marks the page as not validated.
			setValidated(false);
		}

		//----------------------------------------------------------------------
		// PRIVATE
		//----------------------------------------------------------------------
		private void selectedCategoryChanged(Object o, Event e) {
			AppComboBoxField.ListItem item = (AppComboBoxField.ListItem) cbCategory.getSelectedItem();
			// The blank first item has a null value, so choosing it, or having no selection,
			// clears the category.
			if (item == null || item.getValue() == null) {
				wizard._uiRuleInfo.setCategory(null);
			} else {
				// The category ID is written only when it differs from the current one.
				if (!Utils.equals(wizard._uiRuleInfo.getCategory(), ((AppRuleCategoryInfo)item.getValue()).getID()))
					 wizard._uiRuleInfo.setCategory(((AppRuleCategoryInfo)item.getValue()).getID());
			}
		}

		public void help() {
			System.out.println("Help specific about this page...");
		}

		public void initPage() {
			AppStaticText stName = new AppStaticText();
			stName.setText(AppUIManager.getLabelText(281479176192009L) + ":");
			stName.setLocation(LABEL_LOCATION);
			stName.setWidth(PAGEWIDTH - 20);
			stName.setHeight(LABEL_HEIGHT);

			nameEditField.setLabel(null);
			nameEditField.setLocation(5, stName.getBottom());
			nameEditField.setWidth(PAGEWIDTH);
			nameEditField.setHeight(30);
			// Leaving the field commits the name, and typing invalidates the page; both handlers
			// are needed for validate to see the latest name.
			nameEditField.addOnLeave(new EventHandler(this, "nameChanged"));
			((Edit) nameEditField.getDelegate()).addOnTextChanged(new EventHandler(this, "nameEdited"));

			// Add category field
			cbCategory.setImageList(AppUIManager.getImageList(2));
			cbCategory.setShowImages(true);

			cbCategory.setLocation(5, nameEditField.getBottom() + 8);
			cbCategory.setWidth(300);
			cbCategory.setText(AppUIManager.getLabelText(281484156469561L));

			ComboBox comboBox = (ComboBox) cbCategory.getDelegate();
			// Not sorted, so the blank item that fillCategories adds stays at index 0, where
			// selectCategory expects it.
			comboBox.setStyle(2);
			comboBox.setSorted(false);
			fillCategories(comboBox);
			comboBox.addOnSelectedIndexChanged(ehSelectedCategoryChanged);

			ruleBlockedField.setText(AppUIManager.getLabelText(281479176192010L));
			ruleBlockedField.setLocation(5, cbCategory.getBottom() + 10);
			ruleBlockedField.setSize(150, LABEL_HEIGHT + 12);
			ruleBlockedField.setRequired(true);
			((CheckBox) ruleBlockedField.getDelegate()).addOnCheckStateChanged(new EventHandler(this, "blockedChanged"));

			setNewControls(new Control[] { stName, nameEditField, cbCategory, ruleBlockedField, wizard.descriptionPanel });
		}

		public void activate() {
			if (wizard._uiRuleInfo != null) {
				nameEditField.setValue(wizard._uiRuleInfo.getName());
				// Loads the rule's current values into the fields each time the page is entered,
				// including after going back and returning.
				ruleBlockedField.setValue(new Boolean(wizard._uiRuleInfo.getBlocked()));
				selectCategory(wizard._uiRuleInfo.getCategory());
			}
			wizard.descriptionPanel.setParent(this);
		}

		public void validate() {
			// Only a null name is refused here.
			if (wizard._uiRuleInfo.getName() == null) {
				activate();
				error(281479176192050L);
			}
			super.validate();
		}

		private void blockedChanged(Object o, Event e) {
			setValidated(false);
			// The box is labelled as "blocked", so a checked box sets the rule to not enabled, and
			// the reverse.
			wizard._uiRuleInfo.setEnabled(!((Boolean) ruleBlockedField.getValue()).booleanValue());
		}

		private void selectCategory(AppOID categoryID) {
			if (categoryID != null) {
				Object[] items = cbCategory.getItems();
				// Starts at 1 to skip the blank item, whose null value would fail the cast and
				// getID. If no category matches, the selection is left as it was.
				for (int i = 1; i < items.length; i++) {
					if (categoryID.equals(((AppRuleCategoryInfo)((AppComboBoxField.ListItem) items[i]).getValue()).getID()))
						cbCategory.setSelectedIndex(i);
				}
			} else {
				// A null category clears the selection instead of choosing the blank item.
				cbCategory.setSelectedIndex(-1);
			}
		}

		private void fillCategories(ComboBox comboBox) {
			comboBox.beginUpdate();
			comboBox.removeAll();
			AppRuleCategoryInfo[] categories = AppRuleCategories.getCategories();
			if (categories != null) {
				// The blank "no category" item is added only when a category array exists, so with
				// a null array the combo box stays empty.
				comboBox.addItem(new AppComboBoxField.ListItem("", null));
				for (int i = 0; i < categories.length; i++) {
					AppRuleCategoryInfo aCatInfo = categories[i];
					int iconIdx = AppUIManager.getCustomIconIndex(aCatInfo.getIconName());
					comboBox.addItem(new AppComboBoxField.ListItem(aCatInfo.getText(), aCatInfo, iconIdx));
				}
			}
			comboBox.endUpdate();
		}

		public boolean isLastPage() {
			return true;
		}
	}	// END: class RuleNamePage
}
