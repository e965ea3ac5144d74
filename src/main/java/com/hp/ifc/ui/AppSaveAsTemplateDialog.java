/*
 * Turns the template chooser into a save-as dialog where the user types a name of up to 50
 * characters and picks a folder. OK is enabled only while the name is non-empty. On closing with
 * dialog result 1, an existing template of the same entity with that exact name asks for
 * confirmation: yes records its id, anything else cancels the close. A name given through setName
 * is applied on activation after the base class runs. Picking an existing template copies its name
 * into the field only when no such preset is pending.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppDictionary;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.templates.AppTemplateInfo;
import com.hp.ifc.rep.templates.AppTemplates;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppTreeField;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;

class AppSaveAsTemplateDialog extends AppChooseTemplateDialog
{
    private final AppEditField oName = new AppEditField();

    private final AppTreeField oFolder = new AppTreeField();


    /**
     * Stays null unless the user confirmed reusing an existing template's name.
     */
    private AppOID existingTemplateID = null;
    private String name;

    public AppOID getFolderOID() {
        return ((AppAbstractEntityRefField)oFolder).getValueAsOID();
    }


    public void onClosing(CancelEvent e) {
        if (getDialogResult() == 1) {

            // check if template already exists
            AppTemplateInfo [] tpl = AppTemplates.getTemplates(getEntityInfo().getID(),
                AppUIManager.getSession().getRoleInfo());

            if (tpl != null) {
                String name = ((Edit)oName.getDelegate()).getText();
                for (int i = 0; i < tpl.length; i++) {
                    // Exact, case-sensitive match against each template's string form; the first
                    // match decides and no further templates are checked.
                    if (name.equals(tpl[i].toString())) {
                        int rc = AppUIManager.showMessageBox(281478827606017L, getText(), 52, name);
                        if (rc != 6)
                            e.cancel = true;
                        else
                            existingTemplateID = tpl[i].getID();
                        return;
                    }
                }
            }
        }

        return;
    }

    public AppSaveAsTemplateDialog()
    {
        super();

        String templates = AppUIManager.getCaptionText(4811718660L, false);
        String properties = AppUIManager.getCaptionText(81690L, false);
        this.setText(templates+" "+properties);


        remove(cbDefault);
        this.getButtonOK().setText(AppUIManager.getLabelText(1000075L));

        oName.setText(AppDictionary.getInstance().getLabelText(20L));
        oName.setAnchor(14);
        oName.setWidth(oExplorerView.getWidth());
        oName.setMaxLength(50);
        oName.setLocation(7, oExplorerView.getBottom()-20);

        // check text
        ((Edit)oName.getDelegate()).addOnTextChanged(new EventHandler(this, "nameTextChanged"));


        // Shrinks the explorer view by 25 pixels to make room for the name and folder fields
        // placed under it.
        oExplorerView.setSize(oExplorerView.getSize().x, oExplorerView.getSize().y-25);

        AppEntityInfo folderEntity = AppObjectModel.getEntityInfo(new AppOID(396748L));

        oFolder.setAnchor(14);
        oFolder.setText(AppDictionary.getInstance().getLabelText(111L));
        oFolder.setWidth(oExplorerView.getWidth());
        oFolder.setLocation(7, oName.getBottom()+5);
        oFolder.setEntityInfo(folderEntity);
        oFolder.setDock(0);

        setNewControls(new Control[] { oName, oFolder });

        this.setHeight(AppChooseFormDialog.SIZE.y + 65);
    }

    protected void onActivate(Event e) {
        super.onActivate(e);
        // Runs the text-changed check once with the current text, so OK starts disabled when the
        // name is empty.
        nameTextChanged(((AppAbstractDataField)oName).getDelegate(), Event.EMPTY);
        oName.focusToDelegate();

        // set the template name after the super call
        if (name != null) {
            oName.setValue(name);
            // Cleared so later activations do not overwrite what the user typed.
            name = null;
        }
    }

    /**
     * Senders other than an Edit are ignored.
     */
    private void nameTextChanged(Object sender, Event e) {
        if (sender instanceof Edit) {
            String name = ((Edit)sender).getText();
            boolean on = name != null && name.length() > 0;
            this.getButtonOK().setEnabled(on);
        }
    }

    protected void onActivateItem(Event e) {
        super.onActivateItem(e);
        AppOID templateID = this.getSelectedID();
        if (templateID != null) {
            AppTemplateInfo tpl = AppTemplates.getTemplate(templateID);
            if (tpl != null && name == null)
                oName.setValue(tpl.toString());
        }
    }

    /**
     * Cuts a preset name to 50 characters, the field's maximum length; e.g. a 60-character name
     * keeps its first 50.
     */
    public void setName(String name) {
        if (name != null && name.length() > 50)
            name = name.substring(0, 50);
        this.name = name;
    }

    public String getName() {
        return (String)oName.getValue();
    }

    public AppOID getExistingTemplateID() {
        return existingTemplateID;
    }

    public static final String REVISION = "$Revision: 7 $";
}
