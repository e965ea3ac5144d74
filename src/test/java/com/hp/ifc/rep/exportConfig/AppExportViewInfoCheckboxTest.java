package com.hp.ifc.rep.exportConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.bus.TestAppServer;
import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.rules.uirule.AppUIRuleManagerDialog;
import com.hp.ifc.ui.TestLogon;
import com.hp.ifc.util.AppList;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntity;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Export views of the required fields (the item of the administrator tree with label 555679767)
 * and of the UI rules of an entity: what they offer to choose, and the export of those chosen.
 */
class AppExportViewInfoCheckboxTest {

    /** the export view sets, their name; the export views: name, item, sub item, view info, view set */
    private static final long VIEW_SET = 281478807028206L, VIEW_SET_NAME = 281478807028211L;
    private static final long VIEW = 281478807028183L, VIEW_NAME = 281478807028187L, VIEW_ITEM = 281478807028188L,
        VIEW_SUB_ITEM = 281478829769167L, VIEW_INFO = 281478807028196L, VIEW_VIEW_SET = 5100600L;
    /** the items of the tree: the required fields, the UI rules; the entities: items, entities */
    private static final long REQUIRED_FIELDS = 555679767L, UI_RULES = 281481206431748L, ITEM = 5000100L, ENTITY = 102L;
    /** the attribute properties: entity, attribute, required; the items' category */
    private static final long PROPERTY = 281481099018241L, PROPERTY_ENTITY = 281481099018248L,
        PROPERTY_ATTRIBUTE = 281481099935745L, PROPERTY_REQUIRED = 281481099935747L, CATEGORY = 5100106L;

    @TempDir
    File dir;

    @Test
    void theRequiredFieldsAndUIRulesViewsExportTheirChosenItems() throws Exception {
        AppSession session = TestLogon.start();
        // the items' category made required, as the required fields dialog stores it
        AppOID required = TestAppServer.create(session, PROPERTY, new long[] {PROPERTY_ENTITY, PROPERTY_ATTRIBUTE, PROPERTY_REQUIRED},
            new Object[] {new Long(ITEM), new Long(CATEGORY), Boolean.TRUE});
        // One view set holds both views, so a single export of the set covers the required fields
        // and the UI rules.
        AppOID set = TestAppServer.create(session, VIEW_SET, new long[] {VIEW_SET_NAME}, new Object[] {"chosen items"});
        IAppEntity view = newView(session, set, REQUIRED_FIELDS, null);
        AppExportViewInfoCheckboxRequiredFields info = (AppExportViewInfoCheckboxRequiredFields) view.getValue(VIEW_INFO);

        // offered: the entities with a field that may be made required (the items), not those
        // of the designer (the entities)
        String offered = "";
        // Each ID is followed by a space, so one ID cannot match the start of a longer one in the
        // contains checks.
        AppExportViewCheckboxItem[] items = (AppExportViewCheckboxItem[]) info.getCheckboxItems().getAllItems(AppExportViewCheckboxItem.class);
        for (int i = 0; i < items.length; i++)
            offered += items[i].getID() + " ";
        assertTrue(offered.contains(ITEM + " "), offered);
        assertFalse(offered.contains(ENTITY + " "), offered);

        // the items chosen (the export view's form has no list of them in the sources)
        info.selectedIDs.addItem(new AppOID(ITEM));
        // Exactly one view is counted for the single chosen item.
        assertEquals(1, info.getViewCount());
        // The view is saved with its info before the export reads the set.
        view.saveEdit();

        // a view of the UI rules of the items (the tree's UI rules node of the items), one rule chosen
        AppUIRuleInfo rule = new AppUIRuleInfo();
        rule.setEntityID(new AppOID(ITEM));
        rule.setName("items' UI rule");
        // The rule is saved before the view's info is read. Since exactly one rule is expected,
        // the items must have no other UI rule stored.
        AppUIRuleManagerDialog.saveRules(new AppUIRuleInfo[] {rule});
        // The UI rules item takes the items' entity as its sub item; the required fields view has
        // none.
        IAppEntity rules = newView(session, set, UI_RULES, new Long(ITEM));
        AppExportViewInfoCheckboxUIRules rulesInfo = (AppExportViewInfoCheckboxUIRules) rules.getValue(VIEW_INFO);
        AppExportViewCheckboxItem[] offeredRules = (AppExportViewCheckboxItem[]) rulesInfo.getCheckboxItems().getAllItems(AppExportViewCheckboxItem.class);
        assertEquals(1, offeredRules.length);
        assertEquals("items' UI rule", offeredRules[0].toString());
        rulesInfo.selectedIDs.addItem(rule.getID());
        rules.saveEdit();

        File file = new File(dir, "export.xml");
        // An array, so the monitor's anonymous class can write the exit code. It stays -1 when
        // finished is never called, for instance when the join below runs out.
        final int[] exit = {-1};
        AppExportWorkerThread worker = new AppExportWorkerThread(session, new File(dir, "export.log"), 0, file,
            new AppOID[] {set}, new Monitor() {
                public void finished(int exitCode) {
                    exit[0] = exitCode;
                }
            });
        worker.start();
        // The join is limited to 30 seconds; a worker still running then shows up as exit code -1.
        worker.join(30000);
        // The export's log becomes the assertion message, so a failed export shows its cause.
        String log = new String(Files.readAllBytes(new File(dir, "export.log").toPath()), "UTF-8");
        assertEquals(0, exit[0], log);
        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // Both the chosen entity and the required property made above must be exported; the entity
        // that was not chosen must not be.
        assertTrue(xml.contains("key=\"" + ITEM + "\"") && xml.contains("key=\"" + required + "\""), xml);
        assertFalse(xml.contains("key=\"" + ENTITY + "\""), xml);
        assertTrue(xml.contains("key=\"" + rule.getID() + "\""), xml);
    }

    /**
     * A new export view of the set, its item (and sub item) chosen as the chooser of exportable
     * items sets them (the sub item first), which makes the view's info.
     */
    private static IAppEntity newView(AppSession session, AppOID set, long item, Long subItem) {
        AppAttributeSelection sel = new AppAttributeSelection(VIEW_NAME);
        long[] attributes = {VIEW_SUB_ITEM, VIEW_ITEM, VIEW_INFO, VIEW_VIEW_SET};
        for (int i = 0; i < attributes.length; i++)
            sel.putValue(attributes[i]);
        IAppEntity view = session.getEntityHome(VIEW).openNew(sel, false);
        view.setValue(new AppOID(VIEW_NAME), "view of " + item, false);
        view.setValue(new AppOID(VIEW_SUB_ITEM), subItem, false);
        view.setValue(new AppOID(VIEW_ITEM), new Long(item), false);
        view.setValue(new AppOID(VIEW_VIEW_SET), set, false);
        return view;
    }

    /** What the export's progress page is told, here nothing but the end. */
    private abstract static class Monitor implements IAppExtractionMonitor {
        public void setStatusText(long labelIndex) {
        }

        public void setStatusText(String text) {
        }

        public void incrementErrorCounter() {
        }

        public void incrementWarningCounter() {
        }

        public void setTotalGroups(int totalGroupCount) {
        }

        public void setCurrentGroupInfo(String groupName, int viewCount) {
        }

        public void incrementGroupCounter() {
        }

        public void setCurrentViewInfo(String objectType, String viewName) {
        }

        public void incrementViewCounter() {
        }

        public void setCurrentViewInfoCount(int count) {
        }

        public void incrementItemCounter() {
        }
    }
}
