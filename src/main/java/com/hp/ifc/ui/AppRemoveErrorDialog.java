package com.hp.ifc.ui;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppChooserField;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Point;

/**
 * Tells why an entity cannot be removed: the message, and the entities that depend on it. The
 * user answers Yes (result 6: remove the dependent entities as well) or No (result 7).
 */
public class AppRemoveErrorDialog extends AppDialog {

    private final Label lMessage = new Label();
    private final ListView lvDependencies = new ListView();

    public static final String REVISION = "$Revision: 1 $";

    /**
     * @param dependencies the entities that depend on the one to remove
     * @param message      why it cannot be removed
     * @param title        the title (the entity type)
     */
    public AppRemoveErrorDialog(IAppEntitySet dependencies, String message, String title) {
        super();
        setText(title);
        setClientSize(new Point(440, 300));
        Point content = getContentSize();
        lMessage.setText(message);
        lMessage.setBounds(8, 8, content.x - 16, 44);
        lMessage.setAnchor(13);
        // The list sits 4 px below the 44 px message and fills the rest of the content area.
        lvDependencies.setBounds(8, 56, content.x - 16, content.y - 60);
        lvDependencies.setAnchor(15);
        lvDependencies.setView(1);
        lvDependencies.setHeaderStyle(0);
        lvDependencies.setFullRowSelect(true);
        lvDependencies.setSmallImageList(AppUIManager.getImageList(IconSizeEnum.SMALL));
        // The first column holds the entity type text and the second holds the entity
        // representation.
        lvDependencies.addColumn("", 180, 0);
        lvDependencies.addColumn("", 240, 0);
        add(lMessage);
        add(lvDependencies);
        fill(dependencies);
    }

    /**
     * Yes and No in place of OK and Cancel.
     */
    protected void createDefaultButtons() {
        AppButton yes = addButton(1116405761L);
        yes.setDialogResult(DialogResult.YES);
        AppButton no = addButton(1116405762L);
        no.setDialogResult(DialogResult.NO);
        // No is also the cancel button, so Escape answers No.
        setCancelButton(no);
    }

    private void fill(IAppEntitySet dependencies) {
        // With a null set the list stays empty.
        AppOID[] ids = (dependencies != null) ? dependencies.getIdList() : null;
        lvDependencies.beginUpdate();
        try {
            for (int i = 0; ids != null && i < ids.length; i++) {
                IAppEntity e = dependencies.open(ids[i]);
                // Entities that cannot be opened are left out.
                if (e == null)
                    continue;
                ListItem item = new ListItem(e.getEntityInfo().getText(),
                                             AppUIManager.getCustomIconIndex(e.getEntityInfo().getIconName()),
                                             new String[] { AppChooserField.getEntityRep(e, true) });
                lvDependencies.addItem(item);
            }
        } catch (Throwable t) {
            AppLog.log("GUI", t);
        } finally {
            lvDependencies.endUpdate();
        }
    }
}
