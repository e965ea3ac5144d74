/*
 * Starts a batch of data exchange tasks from a button added next to the dialog's default buttons.
 * When clicked, the tasks in the entity's task set are sorted, then checked in a first pass that
 * asks once per source plug-in configuration for its password and validates each task. A cancelled
 * password prompt or an invalid task stops the batch before anything is queued. Otherwise the user
 * confirms, and a second pass over the same sorted id list enqueues each task into one directory
 * with its collected password.
 */
package com.hp.ifc.ui.cpl.ext;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.types.AppPassword;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.cpl.AppDataExchangeTaskDialog;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.AnchorStyles;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;

import java.util.Hashtable;

/**
 * A dialog to start a batch of Data Exchange Tasks
 *
 * Revision: 6
 *
 */

public class AppDataExchangeBatchDialog extends AppDataDialog {

    public static final String REVISION = "$Revision: 6 $";

    /**
     * Start the batch of tasks.
     */
    private void startBatch(Object sender, Event e) {
        // Stays true only if the first pass ends without a cancelled prompt or an invalid task;
        // the confirmation and the enqueue pass run only then.
        boolean ok = true;
        IAppEntitySet entitySet = getEntity().getValueAsSet(281484122915562L);
        // The sort is set before getIdList, so the id array used by both passes follows the same
        // order.
        entitySet.setSort(entitySet.getAttributeSelection().getPlace(new AppOID(281484122915561L)));
        AppOID[] oids = entitySet.getIdList();
        // Before starting anyone, we must create a dictionary mapping, for
        // each source plug-in configuration being used, the password of
        // this source plug-in configuration.
        if (oids == null || oids.length <= 0) return;
        // Keyed by source configuration OID; the containsKey check below means each configuration
        // is prompted for at most once, even if several tasks share it.
        Hashtable passwords = new Hashtable();
        AppAttributeSelection attributes = new
                AppAttributeSelection(281484122915559L,
                                      getAllTaskAttributes());
        for (int i = 0; i < oids.length; i++) {
            // Each id is opened with the attribute selection from getAllTaskAttributes, nested
            // under the 281484122915559L attribute.
            IAppEntity task = entitySet.open(oids[i], attributes).
                    getValueAsEntity(281484122915559L);
            AppOID sourceSetupRef = null;
            // A password is collected only when this boolean task attribute is true; otherwise
            // sourceSetupRef stays null and validation receives a null password.
            if (task.getValueAsBoolean(281478739984470L)){
                sourceSetupRef = task.getSubOID(281478739984473L);
                if (sourceSetupRef != null && !passwords.containsKey(sourceSetupRef)){
                    String password = getPassword(sourceSetupRef);
                    // Null means the password dialog was not closed with OK; an empty entry
                    // confirmed with OK arrives as "" and is stored.
                    if (password != null)
                        passwords.put(sourceSetupRef, password);
                    else {
                        // The operation has been cancelled by the user
                        ok = false;
                        break;
                    }
                }
            }

            // The first invalid task shows an error box and ends the loop with ok false, so no
            // task in the batch is enqueued.
            if (!AppDataExchangeTaskDialog.isValid
                (task, (sourceSetupRef == null) ? null :
                 (String)passwords.get(sourceSetupRef), true)
                ) {
                String dataExchangeTaskName = task.getValueAsString
                    (new AppOID(281478739984467L));
                if (dataExchangeTaskName == null)
                    dataExchangeTaskName = "No name available";
                AppUIManager.showErrorBox
                    (new AppException
                     ("Data exchange task (" +
                      dataExchangeTaskName + ") is not valid."),
                     AppUIManager.getLabelText(281484122915554L));
                ok = false;
                break;
            }
        }

        if (ok) { // If OK is not selected, 'startBatch' should return.
          // Any result other than OK returns here, after all passwords were collected but before
          // any task is enqueued.
          if (AppUIManager.showMessageBox (
                AppMsg.create(4490985503L),
                this.getText(), 49)
                != DialogResult.OK) {
            return;
          }
          String enqueuePath = AppDataExchangeTaskDialog.getEnqueueDir
            ("de_batch");
          // Tasks are reopened with the same selection rather than kept from the first pass.
          for (int i = 0; i < oids.length; i++) {
                IAppEntity task = entitySet.
                        open(oids[i], attributes).
                        getValueAsEntity(281484122915559L);
            AppOID sourceSetupRef = task.getSubOID
                (281478739984473L);
            // Tasks with no source configuration are enqueued with an empty password string
            // instead of null.
            if (sourceSetupRef != null)
                AppDataExchangeTaskDialog.enqueueTask
                    (task, enqueuePath, (String)
                     passwords.get(sourceSetupRef), true);
            else
                AppDataExchangeTaskDialog.enqueueTask(task, enqueuePath, "",
                                                      true);
          }
        }
    }

    AppEditField oPasswordField;

    /**
      * Create an instance.
      */
    public AppDataExchangeBatchDialog() {
        // The dialog's form is the session role's default form for entity 281484122915549L.
        super(AppUIManager.getSession().getRoleInfo().getDefaultForm
              (AppObjectModel.getEntityInfo
               (new AppOID(281484122915549L))));
    }
    
    /**
     * Ask the user for the password of a source plug-in configuration
     * and return it, or null if canceled.
     */
    private String getPassword(AppOID sourceSetupRef) {
        // Remains null unless the dialog returns OK, which is how the caller detects cancellation.
        String password = null;
        String key = "";

        // The configuration's 71343L attribute is read and shown in the password dialog's message.
        String description = AppUIManager.getEntityHome(201L)
                .open(sourceSetupRef, new AppAttributeSelection(71343L))
                .getValueAsString(new AppOID(71343L));
        PasswordDialog dialog = new PasswordDialog(this, description);
        
        if (dialog.showDialog() == DialogResult.OK) {
            // A null value becomes "" so that OK always yields a non-null result, distinct from
            // the null of a cancel.
            password = dialog.passwordField.getValueAsString();
            if (password == null)
                password = "";
        }
        
        // Disposed only after the field value was read above.
        dialog.dispose();
	// release the disposed dialog
	dialog = null;
	
        return password;
    }

    /**
      * add a default OK button to start a batch
      */
    protected void createDefaultButtons() {
        super.createDefaultButtons();

        AppButton oStartBatchButton = new AppButton();

        oStartBatchButton.setText(281484241534978L, true);

        // The handler is bound to startBatch by its method name, so renaming that method breaks
        // the button.
        oStartBatchButton.addOnClick(new EventHandler(this, "startBatch"));

        addButton(oStartBatchButton);
    }

    /**
     * Modal prompt whose only input is passwordField; the outer dialog reads that field directly
     * after showDialog returns.
     */
    private static class PasswordDialog extends AppDialog {

        public AppEditField passwordField; //public: read by the outer dialog

        private String password;

        /**
         * Create an instance.
         */
        public PasswordDialog(final AppDataExchangeBatchDialog owner, String name) {
            super();

            // Setup dialog
            setSize(300, 120);
            String longName = name;
            name = AppUIManager.getLabelText(201L);
            String caption = " '" + longName + "'";
            String message = AppUIManager.getMessageText(281484363367138L);
            // The %1 placeholder is replaced by the label text followed by the quoted description;
            // for a description Src this gives the label, then " 'Src'".
            message = AppUtilities.replace(message, "%1", name + caption, true);
            Control label;

            label = new AppStaticText(message);
            label.setAnchor(AnchorStyles.TOP |
                            AnchorStyles.LEFT |
                            AnchorStyles.RIGHT);
            label.setLocation(10, 5);
            // Placed 10 pixels from the left and 20 narrower than the dialog, leaving equal
            // margins; the password field below takes the same width, 5 pixels under the label.
            label.setSize(getWidth() - 20, 20);
            add(label);

            passwordField = new AppEditField();
	    passwordField.setDataType(AppDataTypes
						       .get(AppPassword.class));
            passwordField.setWidth(label.getWidth());
            passwordField.setText
                (AppUIManager.getLabelText(1010L));
            passwordField.setLocation(label.getLeft(), label.getBottom() + 5);
            // Marked required, with the password data type set above so the entry is handled as a
            // password.
            passwordField.setRequired(true);
            passwordField.setEnabled(true);
            passwordField.setTabIndex(0);
            add(passwordField);

            setBorderStyle(4);
            setText(AppUIManager.getCaptionText (1010L, false));
        }


    }

    /**
      * Get all attributes of DataExchangeTasks that will be used.
      * @return All the attributes of DataExchangeTasks that might be used
      */
    private AppAttributeSelection getAllTaskAttributes() {
        // The list includes the three attributes startBatch reads itself: the source configuration
        // sub-OID, the boolean that triggers the password prompt, and the task name used in error
        // messages.
        AppAttributeSelection attributes = new AppAttributeSelection();
        attributes.putValue(281478739984473L);
        attributes.putValue(281478739984471L);
        attributes.putValue(281481817096688L);
        attributes.putValue(281478739984469L);
        attributes.putValue(281481817096690L);
        attributes.putValue(281478777274369L);
        attributes.putValue(281478739984468L);
        attributes.putValue(281478739984470L);
        attributes.putValue(281478739984475L);
        attributes.putValue(281478739984467L);
        return attributes;
    }

}
