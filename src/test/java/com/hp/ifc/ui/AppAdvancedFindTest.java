package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppCriteriumOperatorEnum;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Advanced find with a saved find file (what its main opens): the file written as the find's
 * save writes it and opened by the find gives the condition that, as the filter of the items'
 * grid view, lists the matching items only.
 */
class AppAdvancedFindTest {

    @Test
    void aSavedFindFileFindsTheMatchingItems(@TempDir Path dir) throws Exception {
        TestLogon.start();
        AppFilterInfo saved = new AppFilterInfo(new AppOID(AppDataFormTest.ITEM));
        saved.add(new AppConditionInfo(new AppOID[] {new AppOID(AppDataFormTest.NAME)},
            AppCriteriumOperatorEnum.STARTSWITH, "sec", null));
        final String file = dir.resolve("items.afq").toString();
        AppUtilities.saveObject(saved, file);

        final AppFilterInfo[] loaded = new AppFilterInfo[1];
        final AppOID[][] listed = new AppOID[1][];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                AppAdvancedFind find = new AppAdvancedFind("");
                find.setStandAlone(true);
                loaded[0] = find.open(file, false);
                find.dispose();
                if (loaded[0] == null)
                    return;
                // the find's condition as the filter of the items' grid view
                Form window = new Form();
                AppDataViewPane viewpane = new AppDataViewPane();
                viewpane.setDock(5);
                window.setNewControls(new Control[] {viewpane});
                window.show();
                viewpane.setView(AppDataViewManager.getView(new AppOID(130L)),
                    loaded[0].getWhere(AppUIManager.getSession()));
                listed[0] = ((AppTableView) viewpane.getViewer()).getEntitySet().getIdList();
                window.close();
            }
        });
        assertNotNull(loaded[0]);
        assertEquals(new AppOID(AppDataFormTest.ITEM), loaded[0].getEntityID());
        assertEquals(1, listed[0].length);
        assertEquals(new AppOID(151L), listed[0][0]);
    }
}
