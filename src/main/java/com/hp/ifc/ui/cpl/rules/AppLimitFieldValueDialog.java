package com.hp.ifc.ui.cpl.rules;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.rules.actions.AppAbstractRuleActionInfo;
import com.hp.ifc.rep.rules.actions.AppRuleActionTypeEnum;
import com.hp.ifc.rep.rules.actions.AppRuleLimitedRangesInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppQuickFind;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.ListItem;

import java.util.Vector;

/**
 * Dialog of a limit-field-values action: a target field that refers to another entity, and the
 * items of that entity the field may still take. The items are chosen with a quick find on the
 * target's entity and listed by ID.
 */
public class AppLimitFieldValueDialog extends AppAbstractRuleActionDialog
{
	public static final String REVISION = "$Revision: 1 $";

	/** Action type number of limit-field-values actions (see AppUIRuleWizard). */
	private static final int ACTION_TYPE = 8;

	private final AppChooseAttributeControl targetControl;
	private final AppListView valuesList;
	private final AppButton addButton;
	private final AppButton removeButton;
	/** The chosen items, in the order of the list. */
	private final Vector values = new Vector();

	public AppLimitFieldValueDialog(AppRuleLimitedRangesInfo actionInfo, AppEntityInfo entityInfo)
	{
		// The dialog is built through the base class. Its controls are laid out by doLayout.
		super(actionInfo, entityInfo, 633318789283923L);
		setText(AppRuleActionTypeEnum.toString(ACTION_TYPE));
		setWidth(500);
		setHeight(420);

		// The menu offers the reference fields of the entity at depth 1.
		AbstractContextMenuBuilder menubuilder = new EntityReferenceContextMenuBuilder();
		menubuilder.setEntityInfo(entityInfo);
		menubuilder.setMaxDepth(1);
		targetControl = new AppChooseAttributeControl(633318789283923L, menubuilder);
		// Every change of the target text clears the chosen items (onTargetChanged).
		targetControl.addOnTextChanged(new EventHandler(this, "onTargetChanged"));

		valuesList = new AppListView();
		valuesList.setView(1);
		valuesList.setHeaderStyle(0);
		valuesList.setFullRowSelect(true);
		// Several rows can be selected so they can be removed in one click.
		valuesList.setMultiSelect(true);
		valuesList.setHideSelection(false);
		valuesList.setAllowColumnReorder(false);
		valuesList.addColumn("", 300, 0);
		valuesList.addOnClick(new EventHandler(this, "onValuesSelected"));

		addButton = new AppButton();
		addButton.setText(AppUIManager.getLabelText(1000036L));
		addButton.setSize(75, 23);
		addButton.addOnClick(new EventHandler(this, "onAddClick"));
		removeButton = new AppButton();
		removeButton.setText(AppUIManager.getLabelText(1000037L));
		removeButton.setSize(75, 23);
		removeButton.addOnClick(new EventHandler(this, "onRemoveClick"));

		setNewControls(new Control[] {
			targetControl, valuesList, addButton, removeButton });
	}

	/**
	 * The edited action; valid after the dialog was closed with OK.
	 */
	public AppRuleLimitedRangesInfo getLimitedRangeInfo()
	{
		return (AppRuleLimitedRangesInfo) getRuleActionInfo();
	}

	protected AppAbstractRuleActionInfo createNewRuleActionInfo()
	{
		return new AppRuleLimitedRangesInfo();
	}

	protected void doLayout()
	{
		super.doLayout();

		layoutWide(targetControl, getHeaderBottom() + verticalSpacing);
		int top = targetControl.getBottom() + verticalSpacing;
		valuesList.setLocation(leftPadding, top);
		// The list leaves room for the buttons and a 10 pixel gap. With a client width of 484,
		// padding of 10 on each side and a 75 pixel button, the list is 379 wide.
		valuesList.setSize(clientWidth - leftPadding - rightPadding - addButton.getWidth() - 10,
			getContentSize().y - top - verticalSpacing);
		valuesList.setAnchor(15);
		layoutRight(addButton, top);
		layoutRight(removeButton, addButton.getBottom() + 5);
	}

	protected void initializeFromInfo()
	{
		super.initializeFromInfo();

		// The target is set before the items are added. Setting the text runs onTargetChanged,
		// which would clear items added earlier.
		String target = getLimitedRangeInfo().getTargetAttributeAsString();
		if (target != null)
			targetControl.setText(target);
		AppOID[] ids = getLimitedRangeInfo().getValues();
		if (ids != null)
		{
			for (int i = 0; i < ids.length; i++)
				addValue(ids[i]);
		}
		checkListButtons();
	}

	protected void storeChangesInInfo()
	{
		super.storeChangesInInfo();

		// The target is stored only when its name resolves, and then only the first attribute
		// path. An unresolved name keeps the earlier target.
		AppOID[][] target = entityInfo.getAttribsSetFromAttributeName(getTargetString());
		if (target != null && target.length > 0)
			getLimitedRangeInfo().setTargetAttribute(target[0]);
		// The items are stored in list order.
		AppOID[] ids = new AppOID[values.size()];
		values.copyInto(ids);
		getLimitedRangeInfo().setValues(ids);
	}

	protected boolean areRequiredFieldsComplete()
	{
		// OK needs a target that refers to an entity and at least one item.
		return super.areRequiredFieldsComplete()
			&& getTargetEntity() != null
			&& values.size() > 0;
	}

	private String getTargetString()
	{
		String target = targetControl.getText();
		if (target != null)
		{
			target = target.trim();
			if (target.length() == 0)
				target = null;
		}
		return target;
	}

	/**
	 * The entity the target field refers to, null while no such field is chosen.
	 */
	private AppEntityInfo getTargetEntity()
	{
		AppOID[][] target = entityInfo.getAttribsSetFromAttributeName(getTargetString());
		// Null while the text is blank, unknown, or resolves to an empty path.
		if (target == null || target.length == 0 || target[0].length == 0)
			return null;
		// The last attribute of the path is the reference, and the entity it points to holds the
		// items.
		AppAttributeInfo attribute = AppObjectModel.getAttributeInfo(target[0][target[0].length - 1]);
		return attribute == null ? null : attribute.getEntityToInfo();
	}

	private void addValue(AppOID value)
	{
		// Duplicates are skipped, so values and the list rows stay one-to-one at the same index.
		if (values.contains(value))
			return;
		values.addElement(value);
		valuesList.addItem(new ListItem(value.toString()));
	}

	private void checkListButtons()
	{
		addButton.setEnabled(getTargetEntity() != null);
		// Remove is enabled only while a row is selected.
		removeButton.setEnabled(valuesList.getSelectedItems().length > 0);
	}

	/**
	 * A new target makes the chosen items meaningless, so they are removed.
	 */
	private void onTargetChanged(Object sender, Event e)
	{
		valuesList.removeAllItems();
		values.removeAllElements();
		checkListButtons();
		requiredFieldsEdited();
	}

	private void onValuesSelected(Object sender, Event e)
	{
		checkListButtons();
	}

	private void onAddClick(Object sender, Event e)
	{
		AppEntityInfo target = getTargetEntity();
		if (target == null)
			return;
		AppQuickFind chooser = new AppQuickFind();
		try
		{
			chooser.setEntityInfo(target);
			chooser.setMultiSelect(true);
			// The chooser is disposed in finally, whether the user picks or cancels. A null
			// selection adds nothing.
			if (chooser.showDialog() == DialogResult.OK)
			{
				AppOID[] ids = chooser.getSelectedItems();
				for (int i = 0; ids != null && i < ids.length; i++)
					addValue(ids[i]);
			}
		}
		finally
		{
			chooser.dispose();
		}
		checkListButtons();
		requiredFieldsEdited();
	}

	private void onRemoveClick(Object sender, Event e)
	{
		// Rows are walked from the end, so removing one does not shift the rows still to be
		// checked. Row i and values element i are removed together to keep them aligned.
		for (int i = valuesList.getItemCount() - 1; i >= 0; i--)
		{
			if (valuesList.getItem(i).getSelected())
			{
				valuesList.removeItem(i);
				values.removeElementAt(i);
			}
		}
		checkListButtons();
		requiredFieldsEdited();
	}
}
