/*
 * Lets the user build a shortcut either to a data viewer entity picked from a list or to a file
 * path or URL typed or browsed for, and hands the result back through getShortcut after OK. The
 * two radio buttons switch modes through shortcutTypeChanged, and every edit or list activation
 * runs updateControls to decide whether OK may be pressed. In data viewer mode the shortcut name
 * follows the activated list item until the user types a name of their own. List items can also be
 * dragged out as ready-made shortcuts.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.ItemDragEvent;
import com.ms.wfc.ui.ItemDragEventHandler;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.OpenFileDialog;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.util.Utils;

class AppAddShortcutDialog extends AppDialog {
    public static final String REVISION = "$Revision: 32 $";

    /**
     * Stays null until onOKClick runs, so getShortcut returns null for a cancelled dialog.
     */
    private AppShortcut oShortcut;

    private final Control oLabel1;
    private final AppButton oBrowse;
    private final RadioButton rbDataViewer;
    private final RadioButton rbFileOrURL;
    private final AppListView lvViewers;
    private final Edit eTarget;
    private final Edit eName;

    /**
     * A cached reference to the AppShortcut Class, loaded on first use
     * through the classForName method.
     */
    private static Class appShortcutClass;

    /**
     * Set by nameTextChanged when the user types a non-empty name; while true, activating a list
     * item no longer overwrites the name.
     */
    private boolean bUserChangedName;

    protected void onOKClick(Event e)
    {
        String sName = ((Control)eName).getText();
        oShortcut = new AppShortcut(sName, null);
        // The shortcut is built from whichever mode is checked at the moment OK is pressed; the
        // other mode's field is ignored.
        if(rbDataViewer.getChecked()) {
            // OK is enabled in this mode only while the focused item gives an entity
            // (updateControls).
            AppAbstractInfo appAbstractInfo = getSelectedEntityInfo();
            oShortcut.setData(appAbstractInfo.getID(), 0);
        } else {
            String sTarget = ((Control)eTarget).getText();
            oShortcut.setData(sTarget);
        }
        super.onOKClick(e);
    }

    private void browseClick(Object Src, Event e) {
        OpenFileDialog openFileDialog = new OpenFileDialog();
        openFileDialog.setRestoreDirectory(false);
        openFileDialog.setCheckFileExists(true);
        openFileDialog.setCheckPathExists(true);
        // The chosen path is written to the target field, and the name is then derived from it by
        // setBrowsedProperties.
        openFileDialog.setInitialDir(AppUIManager.getOutputFolder());

        // A single filter pair, a label plus "*.*", so index 1 selects it.
        openFileDialog.setFilter(AppUIManager.getLabelText(4811718657L) + "|*.*");
        openFileDialog.setFilterIndex(1);

        // Any result other than OK leaves the fields unchanged.
        if (openFileDialog.showDialog() == DialogResult.OK) {
            ((Control)eTarget).setText(openFileDialog.getFileName());
            // Runs after the target text is set: if that text change reaches valueChanged, the
            // full path is copied into the name, and this call then replaces it with just the file
            // name.
            setBrowsedProperties(openFileDialog);
            ((Control)getButtonOK()).setEnabled(true);
        }
        openFileDialog.dispose();
    }

    /**
     * Shared handler for target text changes and list item activation.
     */
    private void valueChanged(Object Src, Event e) {
        if(rbDataViewer.getChecked()) {
            ListItem [] items = lvViewers.getSelectedItems();
            // Only the first selected item is used, and a name typed by the user is kept.
            if((items != null) && (items.length > 0) && (!bUserChangedName))
                ((Control)eName).setText(items[0].getText());
        } else {
            ((Control)eName).setText(((Control)eTarget).getText());
        }
        // The name may have changed above, so the OK state is recomputed.
        updateControls();
    }

    AppAddShortcutDialog() {
        super(0);
        setClientSize(254, 290);
        this.setText(AppUIManager.getLabelText(1000003L));
        this.setHelpContextID(45);

        oLabel1 = AppUIManager.createLabel(20L);
        // Handlers are bound to methods of this dialog by name, so the private handler methods
        // must keep the names given in these strings.
        EventHandler valueChangedHandler = new EventHandler(this, "valueChanged");

        eName = new Edit();
        ((Control)eName).setWidth(240);
        eName.addOnTextChanged(new EventHandler(this, "nameTextChanged"));

        EventHandler shortcutTypeChangedHandler = new EventHandler(this, "shortcutTypeChanged");

        rbFileOrURL = AppUIManager.createRadioButton(1000006L);
        rbFileOrURL.addOnCheckedChanged(shortcutTypeChangedHandler);

        eTarget = new Edit();
        ((Control)eTarget).setWidth(240);
        eTarget.addOnTextChanged(valueChangedHandler);

        oBrowse = AppUIManager.createAppButton(1000007L);
        ((Control)oBrowse).addOnClick(new EventHandler(this, "browseClick"));

        rbDataViewer = AppUIManager.createRadioButton(1000008L);
        rbDataViewer.addOnCheckedChanged(shortcutTypeChangedHandler);

        // Each item carries the entity OID as text in a zero-width second column;
        // getSelectedEntityInfo parses it back.
        lvViewers = new AppListView(1);
        ((Control)lvViewers).setDock(0);
        ((Control)lvViewers).setSize(240, 110);
        lvViewers.setActivation(1);
        lvViewers.setHeaderStyle(0);
        lvViewers.addColumn("ViewerName", 220, 0);
        // hidden column holding the entity OID
        lvViewers.addColumn("ViewerOID", 0, 0);
        lvViewers.addOnItemDrag(new ItemDragEventHandler(this, "dataViewersItemDrag"));
        lvViewers.addOnItemActivate(valueChangedHandler);

        ((Control)rbDataViewer).setLocation(7, 7);
        ((Control)lvViewers).setLocation(7, 30);
        ((Control)rbFileOrURL).setLocation(7, 143);
        ((Control)eTarget).setLocation(7, 166);
        ((Control)oBrowse).setLocation(247 - ((Control)oBrowse).getWidth(), 189);
        oLabel1.setLocation(7, 212);
        ((Control)eName).setLocation(7, 235);
        // Controls are stacked top to bottom: data viewer option, list, file or URL option,
        // target, browse button right-aligned, name label, name field.
        setNewControls(new Control[] { rbDataViewer, lvViewers, rbFileOrURL, eTarget, oBrowse, oLabel1, eName
        });
        // The list is filled before the data viewer option is checked, so the type-change handler
        // and updateControls already see the entities.
        init();
        rbDataViewer.setChecked(true);
    }

    public final AppShortcut getShortcut() {
        return oShortcut;
    }

    /**
     * Only text changes made while the name field has focus count as user edits; text set by code
     * while another control has focus leaves the flag alone.
     */
    private void nameTextChanged(Object Sender, Event e) {
        if(((Control)eName).getFocused()) {
            // Clearing the name resets the flag, so the next list activation can fill it in again.
            bUserChangedName = !Utils.equals(((Control)eName).getText(), "");
            updateControls();
        }
    }

    /**
     * OK needs a valid entity in data viewer mode or a non-blank target in file mode, and in both
     * modes a non-blank name. For example, a target of "  " trims to empty, so OK stays disabled.
     */
    private void updateControls() {
        boolean bEnableOK = false;
        if(rbDataViewer.getChecked()) {
            oLabel1.setEnabled(false);
            ((Control)eName).setBackColor(Color.INACTIVECAPTIONTEXT);
            ((Control)eTarget).setBackColor(Color.INACTIVECAPTIONTEXT);
            ((Control)eName).setEnabled(false);
            bEnableOK = getSelectedEntityInfo() != null;
        } else {
            oLabel1.setEnabled(true);
            ((Control)eName).setEnabled(true);
            ((Control)eName).setBackColor(Color.ACTIVECAPTIONTEXT);
            ((Control)eTarget).setBackColor(Color.ACTIVECAPTIONTEXT);
            bEnableOK = !Utils.stringsEqual(((Control)eTarget).getText().trim(), "");
        }
        if(Utils.stringsEqual(((Control)eName).getText().trim(), ""))
            bEnableOK = false;
        ((Control)getButtonOK()).setEnabled(bEnableOK);
    }

    private void dataViewersItemDrag(Object Sender, ItemDragEvent idea) {
        // only drags with the left mouse button
        if(idea.button != 1048576)
            return;
        // The drag uses the focused item through getSelectedEntityInfo, and nothing is dragged if
        // it yields no entity.
        AppEntityInfo aei = getSelectedEntityInfo();
        if(aei == null)
            return;
        DataObject dataObject = new DataObject();
        AppShortcut shortcut = new AppShortcut();
        shortcut.setData(aei.getID(), 0);

        shortcut.setText(aei.getText());
        shortcut.setImage(AppUIManager.getIcon(aei.getIconName(), 0));
        // The data is keyed by the AppShortcut class, loaded once and cached in appShortcutClass.
        dataObject.setData((appShortcutClass != null) ? appShortcutClass : (appShortcutClass = classForName("com.hp.ifc.ui.AppShortcut")), shortcut);
        doDragDrop(dataObject, 1);
    }

    /**
     * Obtains the currently selected entity info object.
     * @return the entity info, or null if the data viewer option is not checked or no valid entry is focused
     */
    private AppEntityInfo getSelectedEntityInfo() {
        if(rbDataViewer.getChecked()) {
            ListItem focused = lvViewers.getFocusedItem();

            // A missing focused item, a non-numeric OID text or a failed lookup each throws, and
            // the exception is swallowed so the result is null.
            try {return AppObjectModel.getEntityInfo(new AppOID(Long.parseLong(focused.getSubItem(0)))); } catch(Exception e) {}
        }
        return null;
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
            // Turns the checked exception into an Error, so callers need no try block.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    public void setBrowsedProperties(OpenFileDialog openFileDialog) {
        int lastIndex=0;
        int fileNameLength=openFileDialog.getFileName().length();
        // The name is the text after the last platform separator: with "\" as separator,
        // "C:\dir\a.txt" gives lastIndex 6 and the name "a.txt"; without a separator the whole
        // target text is used.
        lastIndex=openFileDialog.getFileName().lastIndexOf(System.getProperty("file.separator"));
        if (lastIndex!=-1){
            String name=openFileDialog.getFileName().substring(lastIndex+1,fileNameLength);
            ((Control)eName).setText(name);
        }
        else {
            ((Control)eName).setText(((Control)eTarget).getText());
        }
    }
    
    private void init() {
        AppEntityInfo aeiArys[] = AppDataViewManager.getEntities();
        lvViewers.setSmallImageList(AppUIManager.getImageList(2));
        lvViewers.beginUpdate();
        lvViewers.removeAllItems();
        for(int index = 0; index < aeiArys.length; index++)
            try {
                AppEntityInfo aeiEnt = aeiArys[index];
                // Only entities the session role shows in the console are listed.
                if(AppUIManager.getSession().getRoleInfo().isShowInConsole(aeiEnt)) {
                    int si = AppUIManager.getCustomIconIndex(aeiEnt.getIconName());
                    lvViewers.addItem(aeiEnt.getText(), si, new String[] {
                      aeiEnt.getID().toString()
                    });
                }
            }
            catch(Exception ex) {
                // A failure on one entity is logged and the loop goes on with the rest.
                AppLog.log(ex);
            }
        lvViewers.endUpdate();
        // Sorting is switched on after all items are added and the update batch ends.
        lvViewers.setSorting(1);
        updateControls();
    } 
    
    private void shortcutTypeChanged(Object src, Event ea) {
        // Both radio buttons share this handler, so the mode is read from rbDataViewer alone.
        boolean useFiles = !rbDataViewer.getChecked();
        lvViewers.setEnabled(!useFiles);
        ((Control)eTarget).setEnabled(useFiles);
        ((Control)oBrowse).setEnabled(useFiles);
        updateControls();
     }
    
}
