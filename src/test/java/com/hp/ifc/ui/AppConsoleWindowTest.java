package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppTreeViewInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Panel;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The console's main window on the session its logon would make (TestLogon; the console's own
 * constructor logs on and so ends at the licence check): its command bar, its shortcut bar with
 * a shortcut of the item entity, and its view pane, put together as AppConsole's constructor
 * does. A click on the shortcut shows the entity's view, as AppConsole.shortcutClick does: the
 * grid of the items, then the card view and a tree view of them.
 */
class AppConsoleWindowTest {

    static final long ITEM = 5000100L;

    @Test
    void theMainWindowShowsTheItemsOfAShortcut() throws Exception {
        // The session is needed before the event-thread step: the views are looked up through it,
        // and the tree view takes its role.
        TestLogon.start();
        // A failure on the event thread is kept here and rethrown after invokeAndWait, once the
        // dialogs have been ended.
        final Throwable[] failure = new Throwable[1];
        // Collects the messages shown while the window runs; their count is checked last.
        Dialogs dialogs = new Dialogs();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    Form window = new Form();
                    new AppCommandBar(window, "Console");
                    AppShortcutBar shortcutbar = new AppShortcutBar();
                    final AppDataViewPane viewpane = new AppDataViewPane();
                    Panel main = new Panel();
                    main.setDock(5);
                    main.setNewControls(new Control[] {viewpane});
                    window.setNewControls(new Control[] {shortcutbar, main});
                    // The handler's method is found by the name given, so the method and the
                    // string must match.
                    shortcutbar.addOnShortcutClick(new ShortcutClickEventHandler(new Object() {
                        public void shortcutClick(Object sender, ShortcutClickEvent e) {
                            viewpane.setView(AppDataViewManager.getLastActiveView(
                                AppObjectModel.getEntityInfo((AppOID) e.shortcut.getData())));
                        }
                    }, "shortcutClick"));
                    window.setSize(800, 600);
                    window.show();

                    AppShortcutGroup group = new AppShortcutGroup(shortcutbar);
                    AppShortcut items = new AppShortcut();
                    // The shortcut carries the entity's OID as its data; the handler above casts
                    // it back to AppOID.
                    items.setData(new AppOID(ITEM), AppShortcut.ENTITY);
                    group.addShortcut(items);
                    shortcutbar.addGroup(group);
                    assertEquals(1, shortcutbar.getAllGroups().length);

                    // The handler runs within the click, so the pane's viewer is already set on
                    // the next line.
                    items.performClick();
                    IAppDataViewer grid = viewpane.getViewer();
                    assertTrue(grid instanceof AppTableView, String.valueOf(grid));
                    // the default view of the role: the grid 130 of the scripts, with their items
                    assertEquals(new AppOID(130L), grid.getViewInfo().getID());
                    IAppEntitySet set = ((AppTableView) grid).getEntitySet();
                    // At least two items are listed, and the id list has exactly one id for each
                    // listed entity.
                    assertTrue(set.getEntityCount() >= 2, "items listed: " + set.getEntityCount());
                    assertTrue(set.getIdList().length == set.getEntityCount());

                    // the card view of the same items
                    IAppViewInfo cards = AppDataViewManager.getView(new AppOID(140L));
                    viewpane.setView(cards);
                    assertTrue(viewpane.getViewer() instanceof AppCardView, String.valueOf(viewpane.getViewer()));
                    // Switching to the card view keeps the same items: the counts must match.
                    assertEquals(set.getEntityCount(), ((AppCardView) viewpane.getViewer()).getEntitySet().getEntityCount());

                    // a tree view of them, as the user defines one
                    AppTreeViewInfo tree = new AppTreeViewInfo(new AppOID(ITEM), null, AppUIManager.getSession().getRoleInfo());
                    // The tree view gets its own ID before it is shown, as one the user defines
                    // does.
                    tree.setNewID();
                    viewpane.setView(tree);
                    assertTrue(viewpane.getViewer() instanceof AppTreeView, String.valueOf(viewpane.getViewer()));
                    assertEquals(set.getEntityCount(), ((AppTreeView) viewpane.getViewer()).getEntitySet().getEntityCount());
                    window.close();
                } catch (Throwable t) {
                    failure[0] = t;
                }
            }
        });
        dialogs.end();
        if (failure[0] != null)
            throw new AssertionError(failure[0]);
        // Checked after the failure is rethrown, so an assertion error is reported before the
        // count of messages.
        assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
    }
}
