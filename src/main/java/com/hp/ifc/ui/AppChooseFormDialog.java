package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;

/**
 * Dialog to search and choose a form from a list of forms.
 * @version		$Revision: 63 $
 */
public class AppChooseFormDialog extends AppDialog {
	// view mode icons
	private static Icon smallIcons = AppUIManager.getIcon("ViewSmallIcons");
	private static Icon largeIcons = AppUIManager.getIcon("ViewLargeIcons");
	private static Icon reportIcons = AppUIManager.getIcon("ViewReport");
	// GUI controls
	protected final AppComboBoxField oEntities;
	protected final AppRadioButton rbSmallIcons;
	protected final AppRadioButton rbLargeIcons;
	protected final AppRadioButton rbReport;
	protected final AppListView oItems;
	protected final CheckBox cbDefault;
	// dialog size
	protected static Point SIZE;
	// event handlers
	protected EventHandler ehEntitySelectedIndexChanged
		= new EventHandler(this, "entitySelectedIndexChanged");
	/**
	 * Current revision.
	 */
	public static final String REVISION = "$Revision: 63 $";

	/**
	 * Event handler for the <code>cbDefault</code> controls.The current form
	 * will be saved in the account of the user as default form for the
	 * currently selected entity.
	 * @param sender Object
	 * @param e Event
	 */
	protected void defaultChange(Object sender, Event e) {
		// Unchecking does nothing, and once checked the box is disabled, so a default can only be
		// set, never cleared, from here.
		if (cbDefault.getChecked()) {
			AppAbstractInfo ai = getSelectedFormInfo();
			AppAbstractInfo ei = getEntityInfo();
			if ((ai != null) && (ei != null)) {
				AppUIManager.getSession().getRoleInfo().getUIAccess().saveDefaultFormAccount(
					AppUIManager.getSession(),
					ei.getID(),
					ai.getID());
			}
			cbDefault.setEnabled(false);
		}
	}
	/**
	 * Event handler for the <code>rbLargeIcons</code> controls.
	 * @param sender Object
	 * @param e Event
	 */
	protected void formsViewLarge(Object sender, Event e) {
		setView((RadioButton) sender, 0);
	}

	private void entitySelectedIndexChanged(Object sender, Event e) {
		onEntitySelectedIndexChanged(e);
	}
	/**
	 * Initialize the dialog to search for master forms for all entities.
	 */
	public AppChooseFormDialog() {
		this(20950L,
			1000069L,
			2893152259L);
	}
	/**
	 * Construct the dialog for search and select a form of pre-defined type
	 * from a list of forms.
	 * @param columnLabelID ID of the label of
	 * 		the title of the column
	 * @param titleLabelID ID of the label of
	 *		the title of the dialog.
	 * @param defaultLabelID  ID of the label of
	 *		the default flag.
	 */
	protected AppChooseFormDialog(
		final long columnLabelID,
		final long titleLabelID,
		final long defaultLabelID) {
		super();
		// SIZE is static and is overwritten by every new dialog, so the layout below uses the
		// client size of the dialog under construction, and subclasses read it right after calling
		// this constructor.
		SIZE = getClientSize();
		setText(AppUIManager.getLabelText(titleLabelID));
		setHelpContextID(19);
		setHelpButton(true);
		setResizable(true);
		setIcon("FormDesigner");
		// instantiate the GUI controls
		oItems = new AppListView(1);
		oItems.setAnchor(15);
		oItems.setAllowColumnReorder(false);
		oItems.setAutoArrange(true);
		oItems.addOnClick(new EventHandler(this, "activateItem"));
		oItems.setSorting(1);
		oItems.setLocation(7, 35);
		// The list takes the full client width less a 7 pixel margin on each side, and leaves 100
		// pixels of height for the entity combo box above it and the default check box below it.
		oItems.setSize(SIZE.x - 14, SIZE.y - 100);
		oItems.setSmallImageList(AppUIManager.getImageList(2));
		oItems.setLargeImageList(AppUIManager.getImageList(0));
		oItems.setDock(0);
		oItems.addOnDoubleClick(new EventHandler(this, "itemDoubleClick"));
		oItems.addOnItemActivate(new EventHandler(this, "activateItem"));
		oItems.addColumn(AppUIManager.getLabelText(columnLabelID), 200,
			0);
		//
		oEntities = new AppComboBoxField();
		oEntities.setText(AppUIManager.getLabelText(1000030L));
		setWhatsThisHelpID(oEntities,
			281478275137537L);
		oEntities.setLocation(7, 7);
		// Leaves 100 pixels to the right of the combo box for the view radio buttons.
		oEntities.setWidth(SIZE.x - 100);
		oEntities.setImageList(AppUIManager.getImageList(2));
		oEntities.setShowImages(true);
		((ComboBox) oEntities.getDelegate()).setSorted(true);
		((ComboBox) oEntities.getDelegate()).addOnSelectedIndexChanged(
			ehEntitySelectedIndexChanged);
		//
		int iNextX = SIZE.x - 73;
		//
		rbSmallIcons = new AppRadioButton();
		rbSmallIcons.setAnchor(9);
		rbSmallIcons.setLocation(iNextX, 7);
		rbSmallIcons.addOnCheckedChanged(
			new EventHandler(this, "formsViewSmall"));
		rbSmallIcons.setImage(smallIcons);
		iNextX += rbSmallIcons.getWidth();
		//
		rbLargeIcons = new AppRadioButton();
		rbLargeIcons.setAnchor(9);
		rbLargeIcons.setLocation(iNextX, 7);
		rbLargeIcons.addOnCheckedChanged(
			new EventHandler(this, "formsViewLarge"));
		// Large icons is the initial view; this fires formsViewLarge, which applies view 0 to the
		// list.
		rbLargeIcons.setChecked(true);
		rbLargeIcons.setImage(largeIcons);
		iNextX += rbLargeIcons.getWidth();
		//
		rbReport = new AppRadioButton();
		rbReport.setLocation(iNextX, 7);
		rbReport.setAnchor(9);
		rbReport.addOnCheckedChanged(
			new EventHandler(this, "formsViewReport"));
		rbReport.setImage(reportIcons);
		//
		cbDefault = new CheckBox();
		cbDefault.setAnchor(6);
		cbDefault.setText(
			AppUIManager.getSession().getDictionary().getLabelText(
				defaultLabelID));
		cbDefault.setWidth(oItems.getWidth());
		// The check box sits 40 pixels below the top of the list, which starts at y 35, so it
		// lands 5 pixels under the list's bottom edge.
		cbDefault.setLocation(7, 40 + oItems.getHeight());
		cbDefault.addOnCheckedChanged(
			new EventHandler(this, "defaultChange"));
		cbDefault.setEnabled(false);
		setWhatsThisHelpID(cbDefault, 281478275137538L);
		setNewControls(
			new Control[] {
				oEntities,
				rbSmallIcons,
				rbLargeIcons,
				rbReport,
				oItems,
				cbDefault });
		// fill with data
		fillEntities();
	}
	/**
	 * Set the entity information currently used to query for forms. If the
	 * only parameter <code>modifiable</code>  is true, then other entities
	 * can be selected.
	 * @param eiEntity AppEntityInfo
	 * @param modifiable boolean
	 */
	public final void setEntityInfo(
		final AppEntityInfo eiEntity, 
		final boolean modifiable) {
		// select the entity
		oEntities.setValue(eiEntity);
		// if not previously selected 
		Object selected = oEntities.getSelectedItem();
		// When the entity is not among the entries filled in by fillEntities and cannot be
		// changed, it is added by hand so that the fixed entity still shows and stays selected.
		if (!modifiable && (selected == null)) {
			// add the item manually and select it
			ComboBox cb= (ComboBox)oEntities.getDelegate();
			cb.beginUpdate();
			cb.addItem(new AppComboBoxField.ListItem(
				eiEntity.getText(), 
				eiEntity,
				AppUIManager.getCustomIconIndex(eiEntity.getIconName())));
			cb.endUpdate();
			oEntities.setValue(eiEntity);
		}
		// apply to the controls
		oEntities.setEnabled(modifiable);
	}
	/**
	 * Return the entity selected.
	 * @return AppEntityInfo
	 */
	public final AppEntityInfo getEntityInfo() {
		return (AppEntityInfo) oEntities.getValue();
	}
	/**
	 * Event handler for the <code>rbReport</code> controls.
	 * @param sender Object
	 * @param e Event
	 */
	protected void formsViewReport(Object sender, Event e) {
		setView((RadioButton) sender, 1);
	}
	/**
	 * Return the ID of the currently selected item.
	 * @return AppOID
	 */
	public AppOID getSelectedID() {
		AppOID ivResult = null;
		ListItem[] sia = oItems.getSelectedItems();
		if ((sia != null) && (sia.length >= 1)) {
			// Sub item 0 holds the form ID as text, written by fillItems; only the first selected
			// item counts.
			ivResult = new AppOID(sia[0].getSubItem(0));
		}
		return ivResult;
	}
	/**
	 * Event handler for the item activate event.
	 * @param sender Object
	 * @param e Event
	 */
	protected void activateItem(Object sender, Event e) {
		onActivateItem(e);
	}
	/**
	 * Code executed on item activate.
	 * @param e Event
	 */
	protected void onActivateItem(Event e) {
		AppAbstractInfo fi = getSelectedFormInfo();
		AppEntityInfo ei = getEntityInfo();
		AppAbstractInfo aiDefault = null;
		if ((fi != null) && (ei != null)) {
			aiDefault = AppUIManager.getSession().getRoleInfo().getDefaultForm(ei);
		}
		// def can only be true when fi is non-null, because aiDefault is looked up only when both
		// fi and ei exist, so fi.getID() cannot fail here.
		boolean def =
			(
				(aiDefault != null)
					&& fi.getID()
						.equals(
							aiDefault.getID()));
		cbDefault.setChecked(def);
		cbDefault.setEnabled(!def);
		// enable the OK button if necessary
		getButtonOK().setEnabled((fi != null) && (oEntities.getSelectedItem() != null));
	}
	/**
	 * Apply a new view style to the underlying list view control.
	 * @param checked RadioButton
	 * @param view int
	 */
	protected void setView(RadioButton checked, int view) {
		// All radio buttons raise CheckedChanged when they are unchecked as well, so only the
		// newly checked button may change the view.
		if (checked.getChecked()) {
			oItems.setView(view);
		}
	}
	/**
	 * Return the currently selected form
	 * @return AppFormInfo
	 */
	public AppFormInfo getSelectedFormInfo() {
		AppFormInfo fiResult = null;
		AppOID ivID = getSelectedID();
		if (ivID != null) {
			fiResult = AppForms.getFormInfo(ivID);
		}
		return fiResult;
	}
	/**
	 * Event handler for the <code>rbSmallIcons</code> controls.
	 * @param sender Object
	 * @param e Event
	 */
	protected void formsViewSmall(Object sender, Event e) {
		setView((RadioButton) sender, 2);
	}
	/**
	 * Fill the list with the master entities for which insertion is allowed.
	 */
	protected void fillEntities() {
		ComboBox cb= (ComboBox)oEntities.getDelegate();
		try {
			cb.beginUpdate();
			AppEntityInfo[] eiArray = AppObjectModel.getAllEntities();
			for (int i = 0; i < eiArray.length; i++) {
				AppEntityInfo ei = eiArray[i];
				// Only master entities whose home allows insertion are listed.
				if (ei.isMaster() 
					&& AppUIManager.getSession().getEntityHome(ei.getID()).insertAllowed()) {					
					cb.addItem(new AppComboBoxField.ListItem(
						ei.getText(), 
						ei,
						AppUIManager.getCustomIconIndex(ei.getIconName())));
				}
			}
		} finally {
			cb.endUpdate();
		}
	}
	/**
	 * Event handler for the the <code>itemDoubleClick</code> events. This
	 * implementation closes the form confirming the operation if double
	 * clicked a non null element.
	 * @param sender Object
	 * @param e Event
	 */
	protected void itemDoubleClick(Object sender, Event e) {
		if (getSelectedID() != null) {
			getButtonOK().performClick();
		}
	}
	/**
	 * Code executed when the selected index of the entity changes, i.e. when
	 * the content of the combo box is modified.
	 * @param e Event
	 */
	protected void onEntitySelectedIndexChanged(Event e) {
		cbDefault.setChecked(false);
		// fillItems runs only while the combo box is enabled, so a fixed entity set with
		// modifiable false does not reload the list.
		if (oEntities.getEnabled()) {
			fillItems();
			getButtonOK().setEnabled(getSelectedID() != null);
		}
	}
	/**
	 * Fill the list view with the forms for the given entity.
	 */
	protected void fillItems() {
		try {
			// get the selected entity
			AppEntityInfo ei = getEntityInfo();
			if (ei != null) {
				oItems.beginUpdate();
				oItems.removeAllItems();
				AppAbstractInfo aiDefault =
					AppUIManager.getSession().getRoleInfo().getDefaultForm(ei);
				AppOID ivDefault = null;
				if (aiDefault != null) {
					ivDefault = aiDefault.getID();
				}
				// Refreshes the form repository before the forms are read, so that the list
				// reflects the current forms.
				AppForms.getSingleton().refreshData(AppUIManager.getSession());
				AppFormInfo[] fiArray =
					AppForms.getMasterForms(AppUIManager.getSession().getRoleInfo());
				for (int i = 0; i < fiArray.length; i++) {
					// getMasterForms returns the forms of all entities; only those that belong to
					// the selected entity are shown.
					if (fiArray[i].getEntityInfoID().equals(ei.getID())) {
						int iIconIndex =
							AppUIManager.getCustomIconIndex(ei.getIconName());
						String strText = fiArray[i].toString();
						ListItem si = new ListItem();
						si.setImageIndex(iIconIndex);
						si.setText(strText);
						si.setSubItem(0,
							fiArray[i].getID().toString());
						oItems.addItem(si);
						if ((ivDefault != null)
							&& ivDefault.equals(fiArray[i].getID())) {
							si.setSelected(true);
							// Updates the default check box and the OK button for the default
							// form, which is preselected.
							activateItem(this, null);
						}
					}
				}
			}
		} finally {
			// endUpdate runs even when no entity is selected and beginUpdate was never called.
			oItems.endUpdate();
		}
	}
}
