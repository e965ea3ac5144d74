package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.views.AppChartViewInfo;
import com.hp.ifc.types.AppOID;
import com.ms.com.Variant;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A chart view of the saved items of the repository scripts in the console's view pane: the
 * quantities (5100103) summed per category (5100106), a point per category; the chart stand-in
 * shows what the view gives it, read back through its export.
 */
class AppChartViewTest {

    @Test
    void theChartShowsTheQuantitiesPerCategory(@TempDir final Path dir) throws Exception {
        TestLogon.start();
        final Path data = dir.resolve("chart.txt");
        Dialogs dialogs = new Dialogs();
        try {
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    Form window = new Form();
                    AppDataViewPane viewpane = new AppDataViewPane();
                    viewpane.setDock(5);
                    window.setNewControls(new Control[] {viewpane});
                    window.setSize(800, 600);
                    window.show();
                    AppChartViewInfo chart = new AppChartViewInfo(new AppOID(AppDataFormTest.ITEM), null,
                        AppUIManager.getSession().getRoleInfo());
                    chart.setNewID();
                    chart.setXaxisAttribute(new AppOID[] {new AppOID(AppDataFormTest.CATEGORY)});
                    chart.setYAttribute(new AppOID[] {new AppOID(AppDataFormTest.QUANTITY)});
                    viewpane.setView(chart);
                    assertTrue(viewpane.getViewer() instanceof AppChartView, String.valueOf(viewpane.getViewer()));
                    ((AppChartView) viewpane.getViewer()).getChart().Export(1, new Variant(data.toString()));
                    window.close();
                }
            });
        } finally {
            dialogs.end();
        }
        // Checked after end, so a message shown while the window closed is counted too.
        assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        // Each point is written as category, tab, value, CRLF. B's sum of 2 is written 2.0, so the
        // values are written as decimals.
        String text = new String(Files.readAllBytes(data), StandardCharsets.ISO_8859_1);
        // categories 160 'A' (item 150, 1.5) and 161 'B' (item 151, 2)
        assertTrue(text.contains("A\t1.5\r\n"), text);
        assertTrue(text.contains("B\t2.0\r\n"), text);
    }
}
