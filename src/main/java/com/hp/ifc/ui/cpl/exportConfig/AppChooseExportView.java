package com.hp.ifc.ui.cpl.exportConfig;

import com.hp.idk.rep.WFExportView;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.AppSettingsGroup;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppQuickFind;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.ui.fld.AppChooserField;
import com.hp.ifc.util.AppDebug;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.DialogResult;

/**
 * A data field for choosing an export view.
 */
public final class AppChooseExportView extends AppChooserField {
        /**
         * Not used. Whether the user may choose among all items is taken
         * from the "ENABLECHOOSEALLITEMS" property of the "ACES" user
         * settings group.
         */
        private static final boolean ENABLE_CHOOSE_ALL_ITEMS = false;

	/**
	 * Called when the choooser is clicked.
	 *
	 * @param  e event data
	 */
	protected void onChoose(Event e) {
		AppDebug.println("AppChooseExportView: Received onChoose event \"" +
				 e + "\"");

                // Defaults to false, so a missing "ACES" settings group leaves the user with the
                // ACES-only chooser.
                Boolean enableChooseAllItems = Boolean.FALSE;
                AppSettingsGroup aces =
                        AppSettings.USER_SETTINGS.getSubGroup("ACES",
                                                              true);
                if (aces != null){
                        enableChooseAllItems =
                                aces.getPropertyAsBoolean("ENABLECHOOSEALLITEMS", false);
                }
                // When the setting is true, a generic quick-find chooser is used. Otherwise the
                // ACES-only dialog is used, which can also return a second ID.
                if (enableChooseAllItems.booleanValue()){
                        chooseItem();
                } else {
                        chooseOnlyACESItems();
                }
	}

	/**
	 * Format the display data.
	 *
	 * @param  e the format event
	 */
	protected void onFormat(Event e) {
		if (this.getEntity() != null)
			getEdit().setText((String)getEntity().getValue(281478807028192L));
	}

        /**
         * Open a chooser to choose exportable items.
         */
        private void chooseItem() {
                // The quick-find chooser is modeless. Its result only arrives through
                // exportViewChooserClose, which is registered on its closing event.
                AppQuickFind dlg = new AppQuickFind();
                
                ((IAppChooser) dlg).setEntityInfo(AppObjectModel.getEntityInfo(102L));
                ((IAppChooser) dlg).setMultiSelect(false);
                ((IAppWindow) dlg).addOnClosing(exportViewChooserClose);
                ((IAppWindow) dlg).show(getForm());
        }

	/**
	 * Create an instance.
	 */
	public AppChooseExportView() {
		super();

		setIcon("ControlPanel");
	}

	/**
	 * Return a chooser to use with this field.
	 *
	 * @return the chooser, null if none required.
	 */
	protected IAppChooser getChooser() {
		// Returns null because this field opens its own dialogs in onChoose instead of using a
		// chooser from the base class.
		return null;
	}


	/**
         * Set the chosen item.
	 */
	private void setExportViewValue (AppOID ids[]) {
		// Precondition: ids has at least one element. ids[0] is the chosen view and the optional
		// ids[1] is an object ID.
		AppDebug.println("AppChooseExportView: setExportViewValue \"" +
				 ids[0] + "\"");
		Object oldValue = getValue();
		// The entity is reset when nothing was set yet or a different view is chosen. Reselecting
		// the same view keeps its current sub-item data.
		if (oldValue == null ||
		    (oldValue instanceof Long &&
		     !oldValue.equals(ids[0].toLong()))) {
			// If some field was already set in Object, but this
			// is not the previously selected view, then
			// we should empty the new object before copying
			// some data there.
			((WFExportView)getEntity()).setNoSpecificBehaviorOnSubItem
				();
		}
                Long objectId = null;
                // Only the ACES dialog can return a second ID. The quick-find path always passes a
                // single ID, which clears the object ID to null.
                if (ids.length > 1){
                        AppDebug.println("ids[1]=" + ids[1]);
                        objectId = new Long(ids[1].longValue());
                }
		// These related attributes are reset before the new value is set. That way, validate()
		// sees no leftovers from a previous choice.
		getEntity().setValue(281478807028196L, null);
                getEntity().setValue(281478829769167L, objectId);
		setValue(new Long(ids[0].longValue()));
		// indicate that the value has been changed
		setChanged(true);
		// apply any rules to the value
		validate();
	}


	/**
	 * The handler is held in a final field so the same instance can be passed to removeOnClosing.
	 */
	private final CancelEventHandler exportViewChooserClose =
		new CancelEventHandler(this, "exportViewChooserClose");


	private void exportViewChooserClose(Object sender, CancelEvent e) {
		if (sender instanceof IAppChooser) {
			IAppChooser dlg = (IAppChooser)sender;
			((IAppWindow) dlg).removeOnClosing(exportViewChooserClose);
			AppDebug.println("AppChooseExportView: dlg.getDialogResult() \"" +
				((IAppWindow) dlg).getDialogResult() + "\"(while OK =" +
				DialogResult.OK);
			if (((IAppWindow) dlg).getDialogResult() == DialogResult.OK) {
				AppOID id = dlg.getSelectedID();
				setExportViewValue(new AppOID[] {id});
			}
		}
	}


        /**
         * Let the user choose an exportable item. Only exportable ACES items
         * are shown. This dialog is visible to the user.
         */
        private void chooseOnlyACESItems() {
                // show the chooser
                AppChooseExportViewItemDialog dialog = new
                        AppChooseExportViewItemDialog();

                // Try to determine an initial selection
		Object value = getValue();
                // Any non-Long value, including null, leaves the dialog with no initial selection.
                if (value instanceof Long){
                        dialog.setSelectedItem(new AppOID(((Long)
                                                           value).longValue()));
                }

                if (dialog.showDialog() == DialogResult.OK) {
                        // use the selected item
                        setExportViewValue(dialog.getSelectedItem());
                }
                
                // Disposed whether or not the user confirmed, since the selection has already been
                // read.
                dialog.dispose();
		// release the disposed dialog
		dialog = null;

        }
}
