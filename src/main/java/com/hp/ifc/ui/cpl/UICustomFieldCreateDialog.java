/*
 * Builds a dialog that creates one new custom-field row in the entity set of the given control,
 * together with a new label entity for it. The constructor lays out a warning group and a
 * definition group and ties most input fields to the shared binder, then init opens the row with
 * defaults, opens the label and points the binder at the row. On OK, saveCustomField fills the
 * label from the key and text fields, attaches it to the row and saves the row. Afterwards
 * getCustomField resolves the attribute info of the row through its ID.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppLookupField;
import com.hp.ifc.util.AppARM;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.PictureBox;

public class UICustomFieldCreateDialog extends AppDialog
{
	/**
	 * Every field made through createDataField or addBinding is tied to this binder; init later
	 * hands it customFieldEntity, so the bound fields show and edit that row.
	 */
	private final AppDataBinder binder = new AppDataBinder();

	/**
	 * The key and text fields are not bound; their values are read only in setLabel, at save time,
	 * to fill the label entity.
	 */
	private final AppEditField cFieldKey = new AppEditField();
	private final AppEditField cFieldText = new AppEditField();

	private final IAppDataField fItem;
	private final IAppDataField fValidationType;
	private final IAppDataField fEntityTo;
	private final IAppDataField fDisplayformat;
	private final IAppDataField fMinValue;
	private final IAppDataField fMaxValue;
	private final IAppDataField fCustomField;
	private final Control cCustomField;
	private final IAppDataField fActivate;
	private final IAppDataField fAllCategatories;

	/**
	 * Both entities are opened in init; the label stays separate until setLabel stores it into the
	 * row.
	 */
	private IAppEntity customFieldEntity;
	private IAppEntity customFieldLabel;

	private IAppEntitySetControl entitySetControl;

	/**
	 * Lookup field whose own label is disposed and replaced by fixed static text from the UI
	 * manager; owner keeps the creating dialog.
	 */
	private final static class AppSimpleLookupField extends AppLookupField
	{
		final UICustomFieldCreateDialog owner;

		public AppSimpleLookupField(final UICustomFieldCreateDialog owner)
		{
			super();
			this.owner = owner;
			// replace the default label with a fixed one
			if(getLabel() != null)
				getLabel().dispose();
			setLabel(new AppStaticText(AppUIManager.getLabelText(11140L)));
		}
	}

	/**
	 * Adds the row through entitySetControl, which the constructor sets before init calls this.
	 * beginEdit comes before the default values, so the defaults belong to the pending edit that
	 * saveEdit later commits.
	 */
	private IAppEntity openNewCustomField()
	{
		// open empty new row
		AppAttributeSelection selection = getCustomFieldAttributeSelection();

		IAppEntity result = entitySetControl.getEntitySet().addNew(
				selection,
				false);

		result.beginEdit();

		// set default values
		result.setValue(1080295425L, Boolean.TRUE);
		result.setValue(1047L, Boolean.FALSE);
		result.setValue(369245L, Boolean.FALSE);
		result.setValue(71495L, Boolean.TRUE);
		result.setValue(1080295428L,
						Boolean.FALSE);

		return result;
	}

	/**
	 * Valid only after init, because it reads the ID of customFieldEntity.
	 */
	public AppAttributeInfo getCustomField()
	{
		return AppObjectModel.getAttributeInfo(customFieldEntity.getID());
	}

	/**
	 * Selects the attributes the new row loads: some are given their own sub-selection of nested
	 * attributes, the rest are selected flat.
	 */
	private AppAttributeSelection getCustomFieldAttributeSelection()
	{
		AppAttributeSelection selection = new AppAttributeSelection(12, 1);

		AppAttributeSelection subSelection = new AppAttributeSelection(4, 1);
		subSelection.putValue(21L);
		selection.putValue(1043L, subSelection);

		subSelection = new AppAttributeSelection(4, 1);
		subSelection.putValue(281478465519712L);
		subSelection.putValue(281478465847387L);
		subSelection.putValue(21L);
		subSelection.putValue(281478410076297L);
		selection.putValue(236781571L, subSelection);

		subSelection = new AppAttributeSelection(4, 1);
		subSelection.putValue(21L);
		subSelection.putValue(2102L);
		selection.putValue(281478372131285L, subSelection);

		selection.putValue(369245L);
		selection.putValue(71495L);
		selection.putValue(1080295428L);
		selection.putValue(10412L);
		selection.putValue(10413L);
		selection.putValue(69471L);

		subSelection = new AppAttributeSelection();
		subSelection.putValue(21L);
		selection.putValue(281478380519522L, subSelection);

		return selection;
	}

	/**
	 * The base OK handling runs only when saveCustomField returns without throwing. On any
	 * exception, setAllowClosing(false) keeps the dialog open. An AppException is shown in a
	 * message box with a label caption, and any other Throwable goes to the error box.
	 */
	protected void onOKClick(Event e)
	{
		// Saved before the wait cursor is set, so the finally block can restore it on every path,
		// along with stopping the ARM transaction.
		Cursor oldCursor = AppCursor.getCurrent();

		AppARM arm = new AppARM("UICreateCustomField",
				"Create new custom field: " + cFieldKey.getValueAsString());
		try
		{
			Cursor.WAIT.setCurrent();

			arm.initTransaction();
			arm.startTransaction();

			saveCustomField();
			super.onOKClick(e);
		}
		catch(AppException ex)
		{
			setAllowClosing(false);
			AppUIManager.showMessageBox(
					ex,
					AppUIManager.getLabelText(1083310084L),
					16);
		}
		catch(Throwable t)
		{
			setAllowClosing(false);
			AppUIManager.showErrorBox(t);
		}
		finally
		{
			arm.stopTransaction();
			AppCursor.setCurrent(oldCursor);
		}
	}

	/**
	 * Fields stack top-down, each placed 5 pixels below the previous field's bottom, with the last
	 * two spaced 15 apart. Widths follow fItem, which is the warning box width minus 20: 430 - 20
	 * = 410.
	 */
	public UICustomFieldCreateDialog(IAppEntitySetControl esc)
	{
		super();
		entitySetControl = esc;

		setSize(450, 455);

		setIcon("CustomFields");
		// update form
		setHelpButton(true);
		setResizable(true);
		setHelpContextID(8);
		setText(AppUIManager.getLabelText(633318800294007L));

		final Control pWarning = new GroupBox();
		pWarning.setLocation(5, 0);
		pWarning.setSize(430, 55);
		pWarning.setAnchor(13);
		pWarning.setTabStop(false);
		pWarning.sendToBack();

		PictureBox cIcon = new PictureBox();
		cIcon.setSize(32, 32);
		cIcon.setLocation(10, 12);
		cIcon.setBorderStyle(0);
		cIcon.setSizeMode(3);
		cIcon.setImage(AppUIManager.getIcon("SeverityWarning", 0));

		final Edit cIconDescription = new Edit();
		cIconDescription.setBackColor(Color.CONTROL);
		cIconDescription.setForeColor(Color.ACTIVECAPTION);
		cIconDescription.setLocation(47, 12);
		// 430 - 54 = 376, so text starting at x 47 ends 7 pixels inside the group box.
		cIconDescription.setSize(pWarning.getWidth() - 54, 33);
		cIconDescription.setBorderStyle(0);
		cIconDescription.setAnchor(13);
		cIconDescription.setMultiline(true);
		cIconDescription.setText(AppUIManager.getLabelText(633318800294010L));
		cIconDescription.setReadOnly(true);

		pWarning.add(cIcon);
		pWarning.add(cIconDescription);

		final Control pDefinition = new GroupBox();
		pDefinition.setText(AppUIManager.getLabelText(633318800294019L));
		// The warning box ends at 0 + 55 = 55, so this group starts at y 63.
		pDefinition.setLocation(5, pWarning.getBottom() + 8);
		pDefinition.setSize(pWarning.getWidth(), 310);
		pDefinition.setAnchor(13);
		pDefinition.sendToBack();

		fItem = new AppSimpleLookupField(this);
		binder.addBinding(
				new AppOID(1043L),
				fItem);

		((Control) fItem).setLocation(10, 20);
		// Only fItem, cFieldKey and fValidationType are marked required; cFieldText is explicitly
		// optional.
		fItem.setRequired(true);
		((Control) fItem).setWidth(pWarning.getWidth() - 20);

		cFieldKey.setLocation(10, ((Control) fItem).getBottom() + 5);
		cFieldKey.setText(AppUIManager.getLabelText(633318800294022L));
		cFieldKey.setWidth(((Control) fItem).getWidth());
		cFieldKey.setAnchor(13);
		cFieldKey.setRequired(true);
		cFieldKey.setMaxLength(26);
		setWhatsThisHelpID(
				cFieldKey,
				633318800293992L);

		cFieldText.setLocation(10, cFieldKey.getBottom() + 5);
		cFieldText.setText(AppUIManager.getCaptionText(
				20L,
				false));
		cFieldText.setWidth(((Control) fItem).getWidth());
		cFieldText.setAnchor(13);
		cFieldText.setRequired(false);
		cFieldText.setMaxLength(50);
		setWhatsThisHelpID(
				cFieldKey,
				633318800293992L);

		fValidationType = (IAppDataField) AppUIManager.createDataField(
				281478372131283L,
				binder);
		((Control) fValidationType).setLocation(
				((Control) fItem).getLeft(),
				cFieldText.getBottom() + 5);
		((Control) fValidationType).setWidth(((Control) fItem).getWidth());
		fValidationType.setRequired(true);

		// Disabled here, and nothing in this class enables it again.
		fEntityTo = new AppSimpleLookupField(this);
		binder.addBinding(
				new AppOID(281478380519522L),
				fEntityTo);

		((Control) fEntityTo).setLocation(
				((Control) fItem).getLeft(),
				((Control) fValidationType).getBottom() + 5);
		((Control) fEntityTo).setWidth(((Control) fItem).getWidth());
		((Control) fEntityTo).setEnabled(false);

		fDisplayformat = (IAppDataField) AppUIManager.createDataField(
				352039L,
				binder);
		((Control) fDisplayformat).setLocation(
				((Control) fItem).getLeft(),
				((Control) fEntityTo).getBottom() + 5);
		((Control) fDisplayformat).setWidth(((Control) fItem).getWidth());

		fMinValue = (IAppDataField) AppUIManager.createDataField(
				10412L,
				binder);
		((Control) fMinValue).setLocation(
				((Control) fItem).getLeft(),
				((Control) fDisplayformat).getBottom() + 5);
		((Control) fMinValue).setWidth(((Control) fItem).getWidth());

		fMaxValue = (IAppDataField) AppUIManager.createDataField(
				10413L,
				binder);
		((Control) fMaxValue).setLocation(
				((Control) fItem).getLeft(),
				((Control) fMinValue).getBottom() + 5);
		((Control) fMaxValue).setWidth(((Control) fItem).getWidth());

		// bound to the entity but not shown in the dialog
		cCustomField = AppUIManager.createDataField(
				1080295425L,
				binder);
		// Kept both as a Control and as a data field so the binder fills it while it is never
		// added to a group.
		fCustomField = (IAppDataField) cCustomField;

		Control fActivate = AppUIManager.createDataField(
				1080295428L,
				binder);
		this.fActivate = (IAppDataField) fActivate;
		fActivate.setLocation(
				((Control) fItem).getLeft(),
				((Control) fMaxValue).getBottom() + 15);
		fActivate.setEnabled(true);

		Control fAllCategories = AppUIManager.createDataField(
				69471L,
				binder);
		fAllCategatories = (IAppDataField) fAllCategories;
		fAllCategories.setLocation(
				((Control) fItem).getLeft(),
				fActivate.getBottom() + 15);

		pDefinition.add((Control) fItem);
		pDefinition.add((Control) cFieldKey);
		pDefinition.add((Control) cFieldText);
		pDefinition.add((Control) fValidationType);
		pDefinition.add((Control) fEntityTo);
		pDefinition.add((Control) fDisplayformat);
		pDefinition.add((Control) fMinValue);
		pDefinition.add((Control) fMaxValue);
		pDefinition.add(fActivate);
		pDefinition.add(fAllCategories);

		this.setNewControls(new Control[]
		{
				pWarning,
				pDefinition });

		// Must follow all bindings, so that binder.setEntity fills every field from the new row.
		init();

		// Tab order: the definition group first, then the button pane, then the warning group.
		pDefinition.setTabIndex(1);
		((Control) getButtonPane()).setTabIndex(2);
		pWarning.setTabIndex(3);
	}

	/**
	 * Opens a fresh entity from the home for OID 205 with five selected attributes. Two reference
	 * values are preset before beginEdit, so they are part of the new entity's starting state
	 * rather than the edit.
	 */
	private void openCustomFieldLabel()
	{
		AppAttributeSelection selection = new AppAttributeSelection(
				7,
				1);

		selection.putValue(21L);
		selection.putValue(281478465519712L);
		selection.putValue(281478465847387L);
		selection.putValue(281478410076297L);
		selection.putValue(374298L);

		customFieldLabel = AppUIManager.getSession().getEntityHome(
				new AppOID(205L)).openNew(
				selection,
				false);

		customFieldLabel.setValue(
				281478410076297L,
				new AppOID(281478385500257L),
				false);

		customFieldLabel.setValue(
				374298L,
				new AppOID(4L),
				false);

		customFieldLabel.beginEdit();
	}

	/**
	 * Calling this again replaces both entities with new ones and rebinds the fields to the new
	 * row.
	 */
	public void init()
	{
		customFieldEntity = openNewCustomField();
		openCustomFieldLabel();

		binder.setEntity(
				customFieldEntity,
				false);
	}

	/**
	 * When cFieldText yields null, the key is used as the name as well. For example, key "ABC"
	 * with no text sets both values on the label to "ABC". The label is then stored into the row,
	 * so it is saved with it.
	 */
	private void setLabel()
	{
		String name = cFieldText.getValueAsString();
		String key = cFieldKey.getValueAsString();
		if(name == null)
			name = key;

		customFieldLabel.setValue(
				281478465519712L,
				name);

		customFieldLabel.setValue(
				281478410076297L,
				new AppOID(281478385500257L));

		customFieldLabel.setValue(
				281478465847387L,
				key);

		customFieldEntity.setValue(
				236781571L,
				customFieldLabel);
	}

	/**
	 * An unchanged row skips both the label and the save. onOKClick still proceeds to the base OK
	 * handling afterwards.
	 */
	private void saveCustomField()
	{
		if(customFieldEntity.isChanged())
		{
			setLabel();
			customFieldEntity.saveEdit();
		}
	}
}
