package com.hp.ifc.rep.exportConfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.ext.imp.AppImpStateEvent;
import com.hp.ifc.ext.imp.IAppImpStateListener;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of an export file, without a repository: an object of an entity the model does not
 * know is skipped with a warning, which is logged and counted, and the steps reach the listener.
 */
class AppImportWorkerThreadTest {

    @TempDir
    File dir;

    @Test
    void anObjectOfAnUnknownEntityIsSkippedWithAWarning() throws Exception {
        File xml = new File(dir, "export.xml");
        FileWriter w = new FileWriter(xml);
        // The model knows neither this entity id nor its name, which is what makes the worker skip
        // the object with a warning.
        w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<export>\n"
            + "  <entity id=\"4711\" name=\"Nothing\" key=\"99\" action=\"2\">\n"
            + "    <attribute id=\"12\" name=\"12\">a &amp; b</attribute>\n"
            + "  </entity>\n</export>\n");
        w.close();
        File log = new File(dir, "import.log");
        final Vector events = new Vector();
        // counts[0] holds errors, counts[1] warnings, and counts[2] is 10 plus the exit code, so
        // an exit code of 0 reads 10 and stays apart from "never finished".
        final int[] counts = new int[3];
        IAppAcesMonitor monitor = new IAppAcesMonitor() {
            public void setStatusText(long labelIndex) { }
            public void setStatusText(String text) { }
            public void incrementErrorCounter() { counts[0]++; }
            public void incrementWarningCounter() { counts[1]++; }
            public void finished(int exitCode) { counts[2] = 10 + exitCode; }
        };
        IAppImpStateListener listener = new IAppImpStateListener() {
            public void impStateEvent(AppImpStateEvent e) { events.addElement(Integer.valueOf(e.event)); }
        };
        // The repository is null, so the import runs without a database.
        AppImportWorkerThread worker = new AppImportWorkerThread(null, log, AppLogLevel.INFO, new File[] {xml}, false, monitor, listener);
        worker.start();
        // The join is bounded, so a hung worker fails the asserts instead of blocking the run.
        worker.join(10000);

        assertEquals(10, counts[2]);
        assertEquals(0, counts[0]);
        assertEquals(1, counts[1]);
        // These are the listener's events in the order they were fired, so any change in the order
        // of the worker's steps shows here.
        assertEquals("[1, 8, 14, 9, 2]", events.toString());
        // The skipped object still counts as an instance read from the file.
        assertEquals(1, worker.getImpState().getNrOfInstances());
        assertEquals(xml.getPath(), worker.getImpState().getXmlName());
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // The warning goes to the log file as well as to the monitor's counter.
        assertTrue(text.contains("WARNING: entity 4711 (Nothing)"), text);
    }
}
