package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.rules.AppRuleConditionCompound;
import com.hp.ifc.rep.rules.AppRuleConditionInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppFilterUtil;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.rules.AppRuleExpressionField;
import com.hp.ifc.ui.fld.AppCheckedListBoxField;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.rscman.AppResourceManager;
import com.ms.lang.Delegate;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ItemCheckEvent;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.util.HashTable;
import com.ms.wfc.util.IEnumerator;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;

/**
 * AppFilterPane class
 * <P>
 * Filter pane with a Standard, a More Choices and an Advanced tab page which
 * builds an <code>AppFilterInfo</code>: Represents a set of filter conditions
 * specified by the filter.
 */
public class AppFilterPane extends AppTabControl
{
	/**
	 * Asigns this event to changes of field values. The events can handled with
	 * valueChanged(...)
	 */
	private static final Object EVENT_VALUE_CHANGED = new Object();

	// \\\\\\\\\\\\\\\\\\\\\\ START CONTROLS \\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	// \\\\\\\\\\\\\\\\\\\\\\ START Advanced Page \\\\\\\\\\\\\\\\\\\\\\\\\\\\\
	/**
	 * Tab page with advanced find controls.
	 */
	private final TabPage tAdvancedPage;
	
	/**
	 * Advanced find chooser.
	 */
	private final AppAdvancedFindExpressionField oExpressionField;
	
	/**
	 * Expression changed listener.
	 */
	private final EventHandler ehExpressionFieldChanged = new EventHandler(this, "valueChanged");
	
	// \\\\\\\\\\\\\\\\\\\\\\ END Advanced Page \\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	// \\\\\\\\\\\\\\\\\\\\\\ START More Choices Page \\\\\\\\\\\\\\\\\\\\\\\\\\\\\
	/**
	 * Special search fields supplied by the entity's cartridge.
	 */
	private final AppCheckedListBoxField clbWhereItem;

	/**
	 * If checked, Find will match the capital letters
	 */
	private CheckBox cbMatchCase;
	
	private final TabPage tMoreChoicesPage;
	
	// \\\\\\\\\\\\\\\\\\\\\\ END More Choices Page \\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	// \\\\\\\\\\\\\\\\\\\\\\ START Standard Page \\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	/**
	 * Tab page with standard controls.
	 */
	private final TabPage tStandardPage;
	
	/**
	 * Panel with standard controls.
	 */
	private Panel oStandardPanel;
	
	private final HashTable htStandardPageFields = new HashTable();
	
	private AppList lsReadOnlyAttributes = null; 
	
	// \\\\\\\\\\\\\\\\\\\\\\ END Standard Page \\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	// \\\\\\\\\\\\\\\\\\\\\\ END CONTROLS \\\\\\\\\\\\\\\\\\\\\\\\\\\\\

	private AppEntityInfo oEntityInfo;

	private AppOID matchingRecordAttribute;

	// This is set true if the user has checked the check box
	// and set false if the check box state is changed programmatically.
	private boolean matchCaseIsChangedByUser = true;

	// Indicates whether the condition in the Advanced Find page has been removed.
	private boolean currentConditionIsRemoved = false;

	// If true, matching conditions can be added and the pane gets the larger size.
	private boolean bFindMatchingRecords = false;

	private boolean bChanged = false;
	
	private boolean bValidation = true;

	// Standard view size
	private final static Point DEFAULT_SIZE = new Point(550, 265);

	// Size view for FindMatching filter.
	private final static Point MATCHING_RECORD_SIZE = new Point(550, 315);

	public static final String REVISION = "$Revision: 85 $";

	/**
	 * Gets standard page field for the attribute.
	 * 
	 * @param oAttribute - attribute identifier.
	 * @return standard page field or <CODE>null</CODE>, if field not found.
	 */
	private AppCriteriumField getStandardPageField(AppOID[] oAttribute) 
	{
		AppCriteriumField result = null;

		for (IEnumerator ie = htStandardPageFields.getKeyEnumerator(); ie.hasMoreItems();) 
		{
			// Keys are compared element by element because two equal attribute paths may be
			// different array instances.
			AppOID[] oKey = (AppOID[])ie.nextItem();

			if (AppUtilities.equals(oKey, oAttribute)) 
			{
				result = (AppCriteriumField)htStandardPageFields.getValue(oKey);
				break;
			}//end of if
		}//end of for

		return result;
	}
	
    // //////////////////////////////////////////////////////////////////
    //
    // \\\\\\\\\\\\\\\\\\\\\\\\\\\\ Advanced Page \\\\\\\\\\\\\\\\\\\\\\\\\\\\\\
    //
    // //////////////////////////////////////////////////////////////////
	
	private void clearAllReadOnlyAttributes()
	{
		lsReadOnlyAttributes = null;
	}
	
	/**
	 * Creates the Advanced tab page.
	 * @param findMatchingRecords <CODE>true</CODE> if "Find matching" option if displayed on the page,
	 * otherwise <CODE>false</CODE>.
	 * @return Advanced tab page.
	 */
	private final TabPage createAdvancedPage(boolean findMatchingRecords) {

		TabPage tAdvancedPage = new TabPage();
		tAdvancedPage.setText(AppUIManager.getLabelText(1000080L));
		tAdvancedPage.addOnResize(new EventHandler(this, "advancedPageResize"));
		
		oExpressionField.setLocation(2, 8);

		// All tab page fields will use anchor to resize!
		oExpressionField.setAnchor(13);
		
		tAdvancedPage.setNewControls(new Control[] {
			oExpressionField
		});
		
		return tAdvancedPage;
	}

	private final void fillStandardPage(AppEntityInfo oEntity) {
		// The old panel is kept until the new one is added, so the Standard page is never left
		// empty; it is removed and disposed only after the swap succeeds. If filling fails midway,
		// the old panel stays attached and oStandardPanel points at the partly built one.
		Panel oOldStandardPanel = oStandardPanel;
		try {
			if (getForm() instanceof AppAbstractForm) {
				((AppAbstractForm)getForm()).clearTooltip();
			}

			htStandardPageFields.removeAllValues();

			oStandardPanel = new Panel();

			AppOID[][] attribsSet = oEntity.getStandardSearchSelection().getAttribsSet();

			// At most eight attributes are shown, even when the entity defines more. Only the
			// first element of each attribute path is checked for view rights.
			for (int i = 0; i < attribsSet.length && i < 8; i++) {
				AppAttributeInfo attributeInfo = AppObjectModel.getAttributeInfo(attribsSet[i][0]);

				if (AppUIManager.getSession().getRoleInfo().viewAllowed(oEntity, attributeInfo) == false) {
					continue;
				}

				AppCriteriumField oCriteriumField = new AppCriteriumField();
				oCriteriumField.setAttribute(attribsSet[i]);
				oCriteriumField.setEntityInfo(oEntityInfo);
				
				if ((lsReadOnlyAttributes != null) && (lsReadOnlyAttributes.containsItem(attribsSet[i]))) {
					oCriteriumField.setEnabled(false);
				}

				oStandardPanel.add(oCriteriumField);

				// The key is the attribute path array itself. Lookups must go through
				// getStandardPageField, which compares contents, because a different array with
				// equal elements is not found by key.
				htStandardPageFields.setValue(attribsSet[i], oCriteriumField);

				oCriteriumField.addOnValueChanged(new EventHandler(this, "standardPageFieldChanged"));
			}

			AppFormLayoutManager layout = new AppFormLayoutManager(new Rectangle(10, 5, 10, 10));
			oStandardPanel.add(layout);

			oStandardPanel.setDock(5);
			oStandardPanel.sendToBack();
			tStandardPage.add(oStandardPanel);

			tStandardPage.setText(oEntity.getText());

			tStandardPage.remove(oOldStandardPanel);
			oOldStandardPanel.dispose();
			oStandardPanel.bringToFront();
		} catch (Throwable e) {
			AppUIManager.showErrorBox(e, oEntity.getText());
		}
	}//end of method

	/**
	 * Hook for subclasses to validate the pane; cancel the event to reject it.
	 * @exception Exception if the filter is invalid.
	 */
	protected void onValidate(CancelEvent event)
		throws Exception
	{}

	/**
	 * Does nothing.
	 */
	protected final void onValidate(Event event) 
		throws Exception
	{}

	/**
	 * Stores the Match Case state when the user changes it.
     */
    private void matchCaseChecked(Object sender, Event e) {

        // Only changes made by the user are stored; changes from setMatchCase are skipped, but the
        // value change is still raised.
        if (matchCaseIsChangedByUser)
            AppUIManager.getUserResources()
                .setProperty("FilterPane.MatchCase", cbMatchCase.getChecked());

        valueChanged();
    }

	/**
	 * Always returns <CODE>false</CODE>.
	 */
	public final boolean isConditionPending()
	{
		return (false);
	}
	
	/**
	 * Lets the inner list box raise a value change.
	 */
	void valueChangedFromInnerClass()
	{
		valueChanged();
	}

	/**
	 * Builds conditions from the checked items on the More Choices page.
	 */
	private AppConditionInfo[] getMoreConditions()
	{

		List lsConditionInfo = new List();
		
		if (clbWhereItem != null)
		{
			int[] anCheckedIndexes = clbWhereItem.getCheckedIndexes();

			if (anCheckedIndexes != null && anCheckedIndexes.length > 0)
			{
				// For each checked item create a new selection condition
				for (int i = 0; i < anCheckedIndexes.length; i++)
				{
					Object obj = clbWhereItem.getItem(anCheckedIndexes[i]);

					if (obj instanceof AppFilterInfo.AttributeItem)
					{
						AppFilterInfo.AttributeItem oAttributeItem = (AppFilterInfo.AttributeItem) obj;

						// Each checked special field becomes a condition with operator 0 and the
						// special marker value. addConditionToMoreChoicesPage only recognises
						// conditions that carry that marker value.
						AppConditionInfo oConditionInfo = new AppConditionInfo(
							oAttributeItem.getAttribute(),
							0,
							AppFilterInfo.getSpecialConditionValue(),
							null);

						lsConditionInfo.addItem(oConditionInfo);
					}
				}
			}
		}

		return (AppConditionInfo[]) lsConditionInfo.getAllItems(AppConditionInfo.class);
	}

	/**
	 * Determines whether the filter can be found matching entities.
	 *
	 * @param oAttributeInfo - attribute information.
	 * 
	 * @return <CODE>true</CODE> if the filter can be found matching entities, otherwise <CODE>false</CODE>.
	 */
	public final boolean canMatchCondition(AppAttributeInfo oAttributeInfo)
	{
		boolean bResult = false;

		if (oAttributeInfo == null)
			bResult = false;
		else if (oAttributeInfo.getPrimitiveType() != AppPrimitiveTypeEnum.ptText)
			bResult = false;
		else if (getFindMatchingRecordsEnabled())
			bResult = true;

		return bResult;
	}

	/**
	 * Creates the More Choices tab page.
	 * @return More Choices tab page.
	 */
	private final TabPage createMoreChoicesPage()
	{
		// Create "More choices" tab
		TabPage tMoreChoices = new TabPage();
		tMoreChoices.setText(AppUIManager.getLabelText(281479135756289L));
				
		clbWhereItem.setOrientation(0);
		clbWhereItem.setLocation(7, 15);

		Label oLabel = new Label();
		clbWhereItem.setLabel(oLabel);
		clbWhereItem.setText(AppUIManager.getLabelText(281479135756290L));
		clbWhereItem.setDock(0);

		// clbWhereItem will occupy all the width of the page
		clbWhereItem.setAnchor(13);
		// This width is taken from the page before it is laid out; anchor 13 then keeps the list
		// stretched when the page is resized.
		int nWidth = tMoreChoices.getWidth() - (clbWhereItem.getLocation().x + 7);
		clbWhereItem.setSize(nWidth, 100);

		// Separator after the Where Item
		AppSeparator separator = new AppSeparator();
		CheckedListBox lbWhereItems = (CheckedListBox) clbWhereItem.getDelegate();
		// The separator is placed from the inner list box's height, not from the field's height,
		// with an 8 pixel gap.
		int nSepTop = clbWhereItem.getLocation().y + lbWhereItems.getHeight() + 8;
		separator.setLocation(7, nSepTop);
		separator.setWidth(tMoreChoices.getWidth() - 14);
		separator.setAnchor(13);

		// Create Match Case check box
		cbMatchCase = new CheckBox();

		cbMatchCase.setLocation(5, nSepTop + 10);
		cbMatchCase.setWidth(cbMatchCase.getWidth() * 2);

		cbMatchCase.setText(AppUIManager.getLabelText(281479135756291L));

		AppResourceManager rm = AppUIManager.getUserResources();

		// Restore Match Case state
		cbMatchCase.setChecked(rm.getProperty("FilterPane.MatchCase", true));

		cbMatchCase.addOnCheckedChanged(new EventHandler(this, "matchCaseChecked"));

		tMoreChoices.setNewControls(new Control[] {
			clbWhereItem,
			separator,
			cbMatchCase
		});
		
		return tMoreChoices;
	}

	/**
	 * Fill More Choices page with the passed definition
	 * 
	 * @param oEntity the definition specifying the entity filter
	 */
	private final void fillMoreChoicesPage(AppEntityInfo oEntity)
	{
		// The items are reset first so that the previous entity's special fields do not carry over
		// when the cartridge supplies none.
		clbWhereItem.setItems(null);

		// Get a cartridge that has a special definition that is used
		// to fill the check list box
		IAppCartridge oCartridge = AppCartridgeManager.getCartridge(oEntity);

		if (oCartridge != null)
		{
			AppFilterInfo.AttributeItem[] aAttributeItems = 
					oCartridge.getSpecialSearchFields(oEntity);

			if (aAttributeItems != null && aAttributeItems.length > 0)
				clbWhereItem.setItems(aAttributeItems);
		}

		// If no special selection criteria are predefined,
		// disable the select box but leave it visible
		Object[] aItems = clbWhereItem.getItems();

		// With no items the list stays visible but is disabled.
		if (aItems == null || aItems.length == 0)
			clbWhereItem.setEnabled(false);
		else
			clbWhereItem.setEnabled(true);
	}

    /**
	 * Validates the current tab page.
	 */
	public final boolean validate() 
	{
		boolean bResult = false;

		try 
		{
			// If the Advanced Find tab page is changed and not confirmed.
			if (bValidation && getChanged()) 
			{
				CancelEvent oEvent = new CancelEvent(false);

				onValidate(oEvent);
				
				// bResult is true here only when no handler cancelled the event.
				bResult = !oEvent.cancel;

				if (bResult)
				{
					valueChanged();
					// If the expression is confirmed.
					bChanged = false;
				}//end of if
				else 
				{
					focusToDelegate();
				}//end of else
			}//end of if
			else
			{
				bResult = true;
			}//end of else
		}
		catch (AppException e) 
		{
			focusToDelegate();
			bResult = false;
			AppUIManager.showErrorBox(e, getText());

			// If we did not call valueChanged() during the validation, the
			// tab is still marked as changed.
			bChanged = true;
		}
		catch (NullPointerException e)
		{
			// Only logged; the result stays false.
			AppLog.log("GUI", e);
		}
		catch (Exception e)
		{
			focusToDelegate();
			bResult = false;

			AppUIManager.showMessageBox(e, getText(), 48);

			// If we did not call valueChanged() during the validation, the
			// tab is still marked as changed.
			bChanged = true;
		}
		
		return bResult;
	}

	public boolean getFindMatchingRecordsEnabled() {
		return bFindMatchingRecords;
	}

	/**
	 * Selects tab page with advanced find controls.
	 */
	public void setAdvancedPageSelected() 
	{
		setSelectedTab(tAdvancedPage);
	}

	/**
	 * Clears expression field value and other values.
	 */
	public void clearAll() 
	{
		clearAllReadOnlyAttributes();

		// Delete the Advanced page
		clearAdvancedPage();

		// Uncheck all shown selection criteria in the More Choices tab page
		clearMoreChoicesPage();

		// Clear all criteria used in the Standard tab page
		// and enable all controls, which have been disabled
		Control[] controls = oStandardPanel.getControls();

		for (int i = 0; i < controls.length; i++) 
		{
			if (controls[i] instanceof AppCriteriumField) 
			{
				AppCriteriumField oCriterium = (AppCriteriumField)controls[i];
				oCriterium.setValues(null);
				oCriterium.setEnabled(true);
			}
		}//end of for

		// Select the Standard tab page
		setSelectedTab(tStandardPage);
	}

	/**
	 * Gets the current state of the filter.
	 * @return value of the filter as <code>AppFilterInfo</code>
	 * containing all conditions on this pane.
	 */
	public final AppFilterInfo getFilterInfo() 
	{
		AppFilterInfo filterInfo = new AppFilterInfo(((AppRuleExpressionField)oExpressionField).getEntityInfo().getID());

		if(filterInfo != null)
		{
			// Get selection conditions from the Standard tab page
			for (IEnumerator ienum = htStandardPageFields.getValueEnumerator(); ienum.hasMoreItems();)
			{
				AppCriteriumField oCriterium = (AppCriteriumField)ienum.nextItem();
				AppConditionInfo oCond = oCriterium.getConditionInfo();

				// If the field holds a condition
				if(oCond != null)
				{
					// Standard page conditions are added with page index 0 and More Choices
					// conditions with 5. setFilterInfo later uses these indexes through
					// getPageIndex to route each condition back to its page.
					filterInfo.add(oCond, 0);
				}//end of if
			}//end of for

			// Get conditions from the Advanced tab page
			filterInfo.setConditionCompound(((AppRuleExpressionField)oExpressionField).getExpression());

			// Get selection conditions from "More choices" tab page
			AppConditionInfo[] oCondArray = getMoreConditions();

			if(oCondArray != null)
			{
				for (int i = 0; i < oCondArray.length; i++) 
				{
					filterInfo.add(oCondArray[i], 5);
				}//end of for 
			}//end of if

			// Gets Match case state
			filterInfo.setMatchCase(cbMatchCase.getChecked());
		}//end of if

		return (filterInfo);
	}

	/**
	 * Sets the current state of the filter.
	 * @param filterInfo the filer value
	 */
	public final void setFilterInfo(AppFilterInfo filterInfo) 
	{
		setFilterInfo(filterInfo, null);
	}

	public final void setFilterInfo(AppFilterInfo filterInfo, AppList oReadOnlyAttributes) 
	{
		// Set entity and all fields depended on this field
		setEntityInfo(filterInfo.getEntityInfo());
		// This is set after setEntityInfo because clearAll, called from setEntityInfo when the
		// entity changes, resets the list to null.
		lsReadOnlyAttributes = oReadOnlyAttributes;

		AppConditionInfo[] oConditionInfoArray = filterInfo.getConditionInfo();

		if (oConditionInfoArray != null) 
		{
			boolean bStandardPageUsed = false;
			boolean bMoreChoicesUsed = false;
			boolean bAdvancedPageUsed = false;

			for (int i = 0; i < oConditionInfoArray.length; i++)
			{
				try 
				{
					int nPage = filterInfo.getPageIndex(oConditionInfoArray[i]);

					if (AppFilterUtil.getConditionIsApplicableToStandardPage(
							filterInfo.getEntityInfo(), oConditionInfoArray[i], nPage))
					{
                        bStandardPageUsed = true;
						
						// The attribute may have no field on the Standard page
						AppCriteriumField oCriterium = 
								getStandardPageField(oConditionInfoArray[i].getAttribute());
						
						// If value in the standard field is null
						if(oCriterium != null && oCriterium.getValues() == null)
						{
							// Add condition to the Standard Page.
							addConditionToStandardPage(oConditionInfoArray[i]);
						}//end of if
					}//end of if
					else if (AppFilterUtil.getConditionIsApplicableToMoreChoicesPage(
							filterInfo.getEntityInfo(), oConditionInfoArray[i], nPage))
					{
                        bMoreChoicesUsed = true;
                      	addConditionToMoreChoicesPage(oConditionInfoArray[i]);
					}//end of if
					else if (AppFilterUtil.getConditionIsApplicableToAdvancedPage(
							oConditionInfoArray[i], nPage))
					{
                        bAdvancedPageUsed = true;
					}//end of if
				}
				catch (Throwable e) 
				{
					AppMsg message = AppMsg.create(
						281485104514062L,
						oConditionInfoArray[i].toString(AppUIManager.getSession(), true));

					AppUIManager.showErrorBox(message);
				}//end of catch
			}//end of for
            
			// Tab selection priority is Standard, then More Choices, then Advanced. The Advanced
			// page is also chosen when only the compound expression yields a where clause.
			if (bStandardPageUsed)
			{
				setSelectedTab(tStandardPage);
			}//end of if
			else if (bMoreChoicesUsed)
			{
				setSelectedTab(tMoreChoicesPage);
			}//end of if
			else
			{
				if (bAdvancedPageUsed || 
						(filterInfo.getConditionCompound() != null &&
						filterInfo.getConditionCompound().getWhere(filterInfo.getEntityInfo(), 
						AppUIManager.getSession()) != null))
				{
					setSelectedTab(tAdvancedPage);
				}//end of else
			}//end of else
		}//end of if

		// Set MatchCase state matching that from the existing filter
		setMatchCase(filterInfo.getMatchCase());

		try 
		{
			// Set expression value to the Advanced Find field.
            AppRuleExpressionField ruleExpressionField = ((AppRuleExpressionField)oExpressionField);
            ruleExpressionField.setEntityInfo(filterInfo.getEntityInfo());
            // The compound is cloned so that edits in the expression field do not change the
            // caller's AppFilterInfo.
            ruleExpressionField.setExpression((AppRuleConditionCompound)AppUtilities.clone(filterInfo.getConditionCompound()));
		}
		catch (Throwable e) 
		{
			AppUIManager.showErrorBox(e);
		}
	}//end of method

	/**
	 * Clears all checked items in the "More choices" page dialog pane.
	 */
	private void clearMoreChoicesPage()
	{
        int[] anCheckedIndexes = clbWhereItem.getCheckedIndexes(); 
        
        if (anCheckedIndexes == null || anCheckedIndexes.length <= 0)
            return;
        
        // Uncheck all items
        for (int i = 0; i < anCheckedIndexes.length; i++)
            clbWhereItem.setItemCheck(anCheckedIndexes[i], false);
	}
	
	/**
	 * Checks field in the "More choices" page.
	 * @param oConditionInfo the condition to add.
	 */
	private void addConditionToMoreChoicesPage(AppConditionInfo oConditionInfo)
	{
		if (oConditionInfo == null)
			return;
		
		Object oValue = oConditionInfo.getValue(0);
				
		// Only conditions that carry the special marker value can check an item; anything else is
		// ignored.
		if (!(clbWhereItem != null && oValue != null && oValue.equals(AppFilterInfo.getSpecialConditionValue())))
			return;
		
		Object[] oItems = clbWhereItem.getItems();
		
		if (oItems == null)
			return;
		
		for (int i = 0; i < oItems.length; i++)
		{
			AppFilterInfo.AttributeItem oItem = (AppFilterInfo.AttributeItem)oItems[i];
			
			// Only the first item with a matching attribute is checked.
			if (Utils.equals(oItem.getAttribute(), oConditionInfo.getAttribute()))
			{
				clbWhereItem.setItemCheck(i, true);
				return;
			}
		}		
	}
	
	/**
	 * Sets Case matche check box.
	 * @param bMatchCase Match case state.
	 */
	private void setMatchCase(boolean bMatchCase) 
	{
		// Set flag to indicate that the check box state is changed not by user.
		matchCaseIsChangedByUser = false;

		cbMatchCase.setChecked(bMatchCase);

		// Restore flag.
		matchCaseIsChangedByUser = true;
	}

	/**
	 * Completes the Filter Pane.
	 * @return always <code>true</code>.
	 */
	public boolean completeFilter(boolean bFindMatchingRecords)
	{
		return true;
	}

	/**
	 * Gets indication whether value of the filter is changed.
	 * @return <code>true</code>: something changed.
	 */
	public final boolean getChanged() {
		return (bChanged);
	}

	/**
	 * Sets the changed indication to the entered value.
	 * @param bChanged the changed value.
	 */
	public final void setChanged(boolean bChanged) {
		this.bChanged = bChanged;
	}

	/**
	 * Removes an event handler of an event.
	 */
	public final void removeOnValueChanged(EventHandler eventHandler) {
		super.removeEventHandler(EVENT_VALUE_CHANGED, eventHandler);
	}

	/**
	 * Sets matching condition for specific attribute.
	 * @param attribute the attribute information.
	 * @param value the value.
	 */
	public final void setMatchingCondition(AppAttributeInfo attribute, Object value) 
	{
		if(canMatchCondition(attribute))
		{
			AppOID[] oAttribute = new AppOID[] {attribute.getID()};

			int operator = 8;

			// With a null value no condition is added, but the Advanced page is still selected.
			if(value != null)
			{
				// If the passed value is a String, inclose it in double quotations.
				if (value instanceof String) 
				{
					// String values are wrapped in double quotes before they go into the match
					// condition, for example abc becomes "abc".
					value = "\"" + value + "\"";
				}//end of if

				// Create the match condition.
	            AppConditionInfo matchCondition = 
					new AppConditionInfo(oAttribute, operator, value, null);

	            oExpressionField.addMatchCondition(
	            	AppRuleConditionInfo.toRuleConditionInfo(matchCondition, new AppOID[0]));
			}//end of if

	        // Display advanced page tab
			setSelectedTab(tAdvancedPage);
		}//end of if
	}//end of method

	/**
	 * Indicates whether at least one condition is entered.
	 */
	public boolean isConditionEntered()
	{
		boolean isConditionEntered = false;

		if(getEntityInfo() != null)
		{
			// getFilterInfo is built twice here, so each call creates a new AppFilterInfo.
			isConditionEntered = 
				getFilterInfo().getWhere(AppUIManager.getSession()) != null && 
				!getFilterInfo().getWhere(AppUIManager.getSession()).isEmpty();
		}//end of if

		return isConditionEntered;
	}

	/**
	 * Called when a Standard page field changes.
	 */
	private void standardPageFieldChanged(Object sender, Event e) 
	{
		valueChanged();
	}

	/**
	 * Adds an event handler of an event.
	 */
	public final void addOnValueChanged(EventHandler eventHandler) 
	{
		super.addEventHandler(EVENT_VALUE_CHANGED, eventHandler);
	}

	/**
	 * Called if the value of the filter has changed.
	 */
	protected void valueChanged() 
	{
		onValueChanged(Event.EMPTY);
	}

	public AppFilterPane() 
	{
		this(false);
	}
	
	public AppFilterPane(boolean bFindMatchingRecords) 
	{
		this.bFindMatchingRecords = bFindMatchingRecords;

		// The expression field must exist before createAdvancedPage, and clbWhereItem before
		// createMoreChoicesPage, because both methods use these fields.
		oExpressionField = new AppAdvancedFindExpressionField();
		oExpressionField.addOnValueChanged(ehExpressionFieldChanged);
		
		tAdvancedPage = createAdvancedPage(bFindMatchingRecords);
		
		clbWhereItem = new AppCheckedListBoxFieldOnItemSelect(this);
		tMoreChoicesPage = createMoreChoicesPage();
		
		tStandardPage = new TabPage();
		
		oStandardPanel = new Panel();
		
		tStandardPage.add(oStandardPanel);
		
		// The pane is taller when matching records is enabled: 315 instead of 265 pixels.
		if (bFindMatchingRecords) 
			setClientSize(MATCHING_RECORD_SIZE);
		else
			setClientSize(DEFAULT_SIZE);

		setNewControls(new Control[] {
			tStandardPage,
			tMoreChoicesPage,
			tAdvancedPage
		});
	}

	/**
	 * Indicates whether the condition in the Advanced Find page has been removed.
	 * @param currentConditionIsRemoved
	 */
	private void setCurrentConditionIsRemoved(boolean currentConditionIsRemoved) 
	{
		this.currentConditionIsRemoved = currentConditionIsRemoved;
	}

	/**
	 * Indicates whether the condition in the Advanced Find page has been removed.
	 */
	private boolean getCurrentConditionIsRemoved() 
	{
		return(currentConditionIsRemoved);
	}

	/**
	 * Sets the entity definition.
	 */
	public void setEntityInfo(AppEntityInfo oEntityInfo) 
	{
		// Setting the same entity again does nothing, so field values and read-only state are
		// kept. A different entity clears everything, read-only attributes included, and then
		// refills both pages.
		if(!Utils.equals(oEntityInfo, this.oEntityInfo))
		{
			this.oEntityInfo = oEntityInfo;
			
			clearAll();
			
			((AppRuleExpressionField)oExpressionField).setEntityInfo(oEntityInfo);
			
			fillStandardPage(oEntityInfo);
			fillMoreChoicesPage(oEntityInfo);
		}//end of if
	}

	/**
	 * Returns the entity definition.
	 */
	public AppEntityInfo getEntityInfo() 
	{
		return (oEntityInfo);
	}

	private int getPrimitiveType(AppOID oAttribute[]) 
	{
		int nPrimitiveType = -1;

		if (oAttribute != null && oAttribute.length > 0)
		{
			// The type comes from the last element of the attribute path. The result is -1 for a
			// null or empty path.
			nPrimitiveType = (AppObjectModel.getAttributeInfo(oAttribute[oAttribute.length - 1])).getPrimitiveType();
		}//end of if

		return nPrimitiveType;
	}

	/**
	 * Called when the Advanced Find expression changes.
	 */
	private void valueChanged(Object sender, Event e) 
	{
		valueChanged();
	} 

	/**
	 * Selects the tab page containing this pane, with validation suspended.
	 */
	public void focusToDelegate() 
	{
		try 
		{
			// Validation is switched off while the enclosing tab is selected, so a tab change it
			// triggers does not re-enter validate; the finally block always switches it back on.
			setValidation(false);
			
			// This walks up to the nearest TabPage whose parent is a TabControl and selects that
			// page if it is not already selected; outer tab levels are left as they are.
			for (Control c = getParent(); c != null; c = c.getParent())
			{
				if (c instanceof TabPage) 
				{
					TabPage tp = (TabPage) c;
					Control tc = tp.getParent();

					if (tc instanceof TabControl) 
					{
						TabControl ttc = (TabControl) tc;

						if (ttc.getSelectedIndex() != tp.getTabIndex())
						{
							ttc.setSelectedTab(tp);
						}//end of if

						break;
					}//end of if
				}//end of if
			}//end of for

			if (getForm() != null)
			{
			}//end of if
		}//end of try
		finally
		{
			setValidation(true);	
		}//end of finally
	}

	private void advancedPageResize(Object sender, Event e) {
	}

	/**
	 * Clears all fields on the Advanced page.
	 */
	private void clearAdvancedPage() 
	{
		((AppRuleExpressionField)oExpressionField).setExpression(new AppRuleConditionCompound());
	}

	/**
	 * Diplays the passed condition on the Standard Page
	 * @param oConditionInfo the condition to add.
	 */
	private void addConditionToStandardPage(AppConditionInfo oConditionInfo)
            throws Throwable
	{
		if(oConditionInfo != null)
		{
			// Get the field for this condition
			Object oField = getStandardPageField(oConditionInfo.getAttribute());

			if (oField instanceof AppCriteriumField) 
			{
				AppCriteriumField oCriterium = (AppCriteriumField)oField;
                            
                // Read-only attributes are disabled here as well as in fillStandardPage, because
                // setFilterInfo sets lsReadOnlyAttributes after the page has already been filled.
                if ((lsReadOnlyAttributes != null) && (lsReadOnlyAttributes.containsItem(oConditionInfo.getAttribute()))) 
                {
					oCriterium.setEnabled(false);
                }//end of if
				// The condition's operator is applied only while the value is set, and the finally
				// block always resets it to null. If setting the value fails, the field is emptied
				// and the error is rethrown to setFilterInfo, which reports it for this condition
				// and goes on with the rest.
				oCriterium.setOperator(oConditionInfo.getCriteriumOperator(), false); 
                try
                {
                    oCriterium.setValue(oConditionInfo.getValue());
                }
                catch (Throwable e)
                {
                    oCriterium.setValue(null);
                    throw e;
                }   
                finally
                {
                    oCriterium.setOperator(null, false);                    
                }
			}//end of if
		}//end of if
	}//end of method

	/**
	 * Raises the value changed event.
	 */
	protected void onValueChanged(Event event) 
	{
		// All handlers registered through addOnValueChanged share this one key and are invoked
		// together.
		Delegate delegate = super.getEventHandler(EVENT_VALUE_CHANGED);
		
		if (delegate != null)
		{
			((EventHandler) delegate).invoke(this, event);
		}//end of if
	}

	/**
	 * Sets a flag indicating if the onValidate method should be invoked.
	 */
	protected final void setValidation(boolean bValidation) 
	{
		this.bValidation = bValidation;
	}

	/**
	 * Indicates if the onValidate method should be invoked.
	 */
	protected final boolean getValidation() 
	{
		return this.bValidation;
	}

	/**
	 * Checked list box that notifies the filter pane when an item is checked.
	 */
	private static class AppCheckedListBoxFieldOnItemSelect extends AppCheckedListBoxField
	{
		/**
		 * The filter pane
		 */
		final AppFilterPane pane;
		
		/**
		 * @param pane 
		 */
		public AppCheckedListBoxFieldOnItemSelect(AppFilterPane pane)
		{
			this.pane = pane;
		}

		/**
		 * Notifies the pane of a value change whenever an item is checked
		 * or unchecked.
		 * @param e The current ItemCHeckEvent
		 */
		protected void onItemCheck(ItemCheckEvent e)
		{
			try
			{
				// A negative index is not a real item, so no change is raised for it.
				if (e.index > -1)
				{
					pane.valueChangedFromInnerClass();
				}//end of if
			}
			catch (Throwable t)
			{
				AppUIManager.showErrorBox(t);
			}//end of catch
		}
		
	}//end of class AppCheckedListBoxFieldOnItemSelect
}//end of class AppFilterPane
