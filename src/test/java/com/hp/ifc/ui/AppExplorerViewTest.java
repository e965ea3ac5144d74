package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The explorer view of the items in the scripts (view 6200001, role 3): the item categories on
 * the left, the items' grid (view 130) of the chosen category on the right; its context menu's
 * new item opens an item of that category, and its export writes the category's items.
 */
class AppExplorerViewTest {

    @Test
    void theExplorerViewListsTheItemsOfACategory(@TempDir Path dir) throws Exception {
        // One-element array so the anonymous steps can hand the viewer back; they can only read
        // final locals.
        TestLogon.start();
        final Form window = new Form();
        final AppDataViewPane viewpane = new AppDataViewPane();
        final AppExplorerView[] view = new AppExplorerView[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                viewpane.setDock(5);
                window.setNewControls(new Control[] {viewpane});
                window.setSize(800, 600);
                window.show();
                viewpane.setView(AppDataViewManager.getView(new AppOID(6200001L)));
                // The view pane must have its view set first, or it has no viewer to cast.
                view[0] = (AppExplorerView) viewpane.getViewer();
                // category B (161) holds item 151
                ((IAppEntitySetControl) TestAdministratorConsole.field(view[0], "oNavigationControl")).moveToID(new AppOID(161L));
            }
        });
        // the grid follows the category chosen once the view's timer has run
        for (int i = 0; i < 50 && !Arrays.asList(view[0].getEntitySet().getIdList()).contains(new AppOID(151L)); i++)
            Thread.sleep(100);
        // The wait gives up after 50 tries of 100 ms, about five seconds; the assertions below
        // then report a grid that never followed the category.
        TestAdministratorConsole.noErrorBox();
        final Path csv = dir.resolve("items.csv");
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                assertEquals(new AppOID(161L), view[0].getSelectedNavigationID());
                assertTrue(Arrays.asList(view[0].getEntitySet().getIdList()).contains(new AppOID(151L)));
                // Item 150 lies in the other category, so its absence shows the grid was filtered,
                // not merely filled.
                assertTrue(!Arrays.asList(view[0].getEntitySet().getIdList()).contains(new AppOID(150L)));
                // the export wizard's call
                File f = File.create(csv.toString());
                view[0].export(f, new AppExportFileTypeInfo("csv", ",", "\n", "'", true, "csv"), new AppProgressBox("FILECOPY.AVI"));
                // Closed here, on the event thread, before the file is read back below.
                f.close();
            }
        });
        // ISO-8859-1 maps every byte to one char, so decoding never fails whatever the export
        // wrote.
        String exported = new String(Files.readAllBytes(csv), StandardCharsets.ISO_8859_1);
        // The exported text is the failure message, so a wrong export shows what it held.
        assertTrue(exported.contains("'second'") && !exported.contains("'first'"), exported);

        // the navigation's context menu: a right click on its title
        Control title = (Control) TestAdministratorConsole.field(view[0], "cTitle");
        click((JComponent) TestAdministratorConsole.field(title.getControls()[0].getControls()[0], "peer"), InputEvent.BUTTON3_DOWN_MASK);
        // The entry's caption is label 1000109, a space and the entity's text, so only this view's
        // new-item entry matches.
        String caption = AppUIManager.getLabelText(1000109L) + " " + view[0].getViewInfo().getEntityInfo().getText();
        for (int i = 0; i < 50 && AppCommandBarTest.shown(caption) == null; i++)
            Thread.sleep(100);
        AppCommandBarTest.click(AppCommandBarTest.shown(caption), false);
        AppDataForm form = (AppDataForm) TestAdministratorConsole.waitForForm(AppDataForm.class);
        assertTrue(form.getEntity().isNew());
        // The new item takes the category chosen in the navigation.
        assertEquals(new AppOID(161L), form.getEntity().getSubOID(AppDataFormTest.CATEGORY));
        TestAdministratorConsole.close(form);
        TestAdministratorConsole.close(window);
    }

    /** Clicks the middle of the component's visible part with the mouse button (InputEvent's mask). */
    static void click(final JComponent c, int button) throws Exception {
        Robot robot = new Robot();
        // A 100 ms pause after each robot event keeps the press and the release apart.
        robot.setAutoDelay(100);
        robot.waitForIdle();
        java.awt.Rectangle shown = c.getVisibleRect();
        // The centre of the visible rectangle, not of the whole component, so a clipped or
        // scrolled component is still hit.
        final Point p = new Point((int) shown.getCenterX(), (int) shown.getCenterY());
        // The conversion reads the component's on-screen position, so it runs on the event thread.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                SwingUtilities.convertPointToScreen(p, c);
            }
        });
        robot.mouseMove(p.x, p.y);
        robot.mousePress(button);
        robot.mouseRelease(button);
        // Lets the click's events be handled before the caller looks for what it opened.
        robot.waitForIdle();
    }
}
