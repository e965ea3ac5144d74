package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.idk.rep.AttachedItem;
import com.hp.ifc.attachments.ftp.LoopbackFtpServer;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppAttachmentField;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ListView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Attached items on the item form (form 100 of the repository scripts): a file chosen in the
 * attachment field's file dialog is stored, when the item is saved, on the attachment server of
 * the general settings (an FTP server the test runs on loopback); the item opened again lists
 * it, and its attached item fetches the file back from the server. Without an attachment folder
 * the save is refused; a file removed from the field is removed from the server.
 */
class AppAttachmentFieldTest {

    /** Picks the file in the file dialog the field opens, as the user does. */
    static void choose(final File file) {
        // The dialog is opened later by another call, which may not return until the dialog
        // closes, so the file is picked from a thread started beforehand. Call this before the
        // call that opens the dialog. The thread polls 100 times at 100 ms, about 10 s, then gives
        // up without choosing, and the test fails further on.
        Thread t = new Thread() {
            public void run() {
                for (int n = 0; n < 100; n++) {
                    Window[] w = Window.getWindows();
                    for (int i = 0; i < w.length; i++) {
                        // Only showing windows are searched, so a chooser that is built but not
                        // yet shown is found on a later round.
                        final JFileChooser chooser = w[i].isShowing() ? Dialogs.fileChooser(w[i]) : null;
                        if (chooser != null) {
                            // The selection and approval run on the event thread, as Swing
                            // components are used there, after the open dialog has started
                            // handling events.
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    chooser.setSelectedFiles(new File[] {file});
                                    chooser.approveSelection();
                                }
                            });
                            // The first chooser found takes the file and the thread ends, so each
                            // call picks one file once.
                            return;
                        }
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        // A daemon thread, so a chooser that never shows does not hold the JVM open for the rest
        // of its 10 s.
        t.setDaemon(true);
        t.start();
    }

    /** The attachment server settings of the general settings, as the administrator saves them. */
    static void attachmentServer(String host, String folder) {
        // The settings are saved through the system session and hold across tests, so each test
        // sets them again with the host of its own loopback server.
        AppSession system = AppWorkflowManager.getSystemSession();
        AppGeneralSettings.saveStringSetting(system, 281479567769732L, host);
        AppGeneralSettings.saveStringSetting(system, 281479567769736L, "clerk");
        AppGeneralSettings.saveStringSetting(system, 281479567769740L, "secret");
        AppGeneralSettings.saveStringSetting(system, 281479623344259L, folder);
        AppGeneralSettings.saveBooleanSetting(system, 281479567769744L, true);
        AppGeneralSettings.saveBooleanSetting(system, 281476957012045L, true);
    }

    /** The Swing component under the window that shows the control. */
    static JComponent swing(Component c, Object control) {
        // Controls are matched by identity through the client property keyed by Control.class. The
        // search is depth-first and returns the first match, or null when no component shows the
        // control.
        if (c instanceof JComponent && ((JComponent) c).getClientProperty(Control.class) == control)
            return (JComponent) c;
        if (c instanceof Container) {
            Component[] cs = ((Container) c).getComponents();
            for (int i = 0; i < cs.length; i++) {
                JComponent s = swing(cs[i], control);
                if (s != null)
                    return s;
            }
        }
        return null;
    }

    /** The number of files under the folder. */
    static int files(File folder) {
        int n = 0;
        // listFiles gives null for a missing folder, which counts as 0. Folders are not counted,
        // only the files under them, so att/item/1/2/report counts 1.
        File[] fs = folder.listFiles();
        for (int i = 0; fs != null && i < fs.length; i++)
            n += fs[i].isDirectory() ? files(fs[i]) : 1;
        return n;
    }

    @Test
    void aFileAttachedToANewItemIsStoredOnTheAttachmentServer(@TempDir Path dir) throws Exception {
        TestLogon.start();
        // The server's root is under the temp folder, so server/<folder> holds what was stored for
        // the folder of the settings.
        LoopbackFtpServer ftp = new LoopbackFtpServer(dir.resolve("server").toFile());
        Dialogs dialogs = new Dialogs();
        try {
            attachmentServer(ftp.host(), "/att");
            // The CRLF is kept in the bytes compared at the end, so a transfer that rewrote line
            // ends would make the fetched bytes differ.
            final byte[] content = "attached\r\n".getBytes(StandardCharsets.ISO_8859_1);
            final File report = dir.resolve("report.txt").toFile();
            Files.write(report.toPath(), content);
            final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM));
            final AppOID attachments = item.getAttachmentAttributeID();
            assertNotNull(attachments);
            // One-element arrays carry values out of the steps run on the event thread, since
            // captured locals must be final.
            final AppOID[] id = new AppOID[1];
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.openNew());
                    AppDataFormTest.enter(dw, AppDataFormTest.NAME, "with a file");
                    AppAttachmentField field = (AppAttachmentField) dw.getDataField(attachments);
                    // Started before activateList, which opens the field's file dialog.
                    choose(report);
                    field.activateList();
                    // The chosen file is listed in the field before the save.
                    assertEquals(1, field.getItemCount());
                    assertTrue(((AppDataForm) dw).save());
                    id[0] = dw.getEntity().getID();
                    ((AppDataForm) dw).close();
                }
            });
            // on the server: <folder>/<entity name>/<id groups of the item>/<id of the attached item>
            assertEquals(1, files(dir.resolve("server/att").toFile()), "stored: " + dialogs.texts);
            final byte[][] fetched = new byte[1][];
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() throws Exception {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.open(id[0], false));
                    AppAttachmentField field = (AppAttachmentField) dw.getDataField(attachments);
                    assertEquals(1, field.getItemCount());
                    // The attachment attribute's value is itself an entity, and its set holds the
                    // attached items. The only one is opened.
                    IAppEntitySet items = dw.getEntity().getValueAsEntity(attachments.longValue()).getValueAsSet(906297345L);
                    AttachedItem attached = (AttachedItem) items.open(items.getIdList()[0], true);
                    // The returned path is read as a local file holding the fetched copy.
                    fetched[0] = Files.readAllBytes(new File(attached.getFileFromAttachmentServer()).toPath());
                    ((AppDataForm) dw).close();
                }
            });
            assertArrayEquals(content, fetched[0]);
            // No message was shown in the whole run, including the save and the fetch.
            assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        } finally {
            // Both are ended even when an assertion fails, so a later test's dialogs and server
            // are not affected.
            dialogs.end();
            ftp.close();
        }
    }

    @Test
    void withoutAnAttachmentFolderTheSaveIsRefused(@TempDir Path dir) throws Exception {
        TestLogon.start();
        LoopbackFtpServer ftp = new LoopbackFtpServer(dir.resolve("server").toFile());
        Dialogs dialogs = new Dialogs();
        try {
            // The same server as the other tests, but with this folder setting the save must be
            // refused.
            attachmentServer(ftp.host(), "");
            final File report = dir.resolve("report.txt").toFile();
            Files.write(report.toPath(), "attached".getBytes(StandardCharsets.ISO_8859_1));
            final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM));
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.openNew());
                    AppDataFormTest.enter(dw, AppDataFormTest.NAME, "not stored");
                    choose(report);
                    ((AppAttachmentField) dw.getDataField(item.getAttachmentAttributeID())).activateList();
                    assertFalse(((AppDataForm) dw).save());
                    // The refused save leaves the entity new, with no ID given.
                    assertTrue(dw.getEntity().isNew());
                    ((AppDataForm) dw).close();
                }
            });
            // the form showed the message of an attachment server not set up (its number: no texts
            // are loaded), and nothing reached the server
            String message = AppMsg.create(281479976976526L).getMessage(AppUIManager.getSession().getDictionary());
            assertTrue(dialogs.texts.size() >= 1, "no message shown");
            // Compared by prefix, as the shown text may go on after the message.
            assertTrue(((String) dialogs.texts.elementAt(0)).startsWith(message), String.valueOf(dialogs.texts));
            // Nothing was written under the server's root.
            assertEquals(0, dir.resolve("server").toFile().list().length);
        } finally {
            dialogs.end();
            ftp.close();
        }
    }

    @Test
    void aFileRemovedFromTheItemIsRemovedFromTheAttachmentServer(@TempDir Path dir) throws Exception {
        TestLogon.start();
        LoopbackFtpServer ftp = new LoopbackFtpServer(dir.resolve("server").toFile());
        Dialogs dialogs = new Dialogs();
        try {
            attachmentServer(ftp.host(), "/gone");
            final File report = dir.resolve("report.txt").toFile();
            Files.write(report.toPath(), "attached".getBytes(StandardCharsets.ISO_8859_1));
            final AppEntityInfo item = AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM));
            final AppOID attachments = item.getAttachmentAttributeID();
            final AppOID[] id = new AppOID[1];
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.openNew());
                    AppDataFormTest.enter(dw, AppDataFormTest.NAME, "file removed");
                    choose(report);
                    ((AppAttachmentField) dw.getDataField(attachments)).activateList();
                    assertTrue(((AppDataForm) dw).save());
                    id[0] = dw.getEntity().getID();
                    ((AppDataForm) dw).close();
                }
            });
            // The folder given to the settings above, under the server's root.
            final File stored = dir.resolve("server/gone").toFile();
            assertEquals(1, files(stored));
            // opened again, the file is selected and the Delete key pressed, then the item saved
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.open(id[0], false));
                    AppAttachmentField field = (AppAttachmentField) dw.getDataField(attachments);
                    // The field shows its files in this list, whose items are selected directly.
                    ListView list = (ListView) field.getDelegate();
                    list.getItems()[0].setSelected(true);
                    Window[] w = Window.getWindows();
                    JComponent keys = null;
                    for (int i = 0; i < w.length && keys == null; i++)
                        keys = swing(w[i], list);
                    // The key is dispatched to the Swing component itself, so it does not depend
                    // on which window has the focus. keys stays null, and this throws, if no
                    // window shows the list.
                    keys.dispatchEvent(new KeyEvent(keys, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                        KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
                    // The Delete key removes the entry from the field at once, before the save.
                    assertEquals(0, field.getItemCount());
                    assertTrue(((AppDataForm) dw).save());
                    ((AppDataForm) dw).close();
                }
            });
            AppDataFormTest.onEdt(new AppDataFormTest.Step() {
                public void run() {
                    IAppDataWindow dw = AppUIManager.createDataWindow(item);
                    assertTrue(dw.open(id[0], false));
                    assertEquals(0, ((AppAttachmentField) dw.getDataField(attachments)).getItemCount());
                    // The attachment entity's flag reads false once its last file is removed.
                    assertFalse(dw.getEntity().getValueAsEntity(attachments.longValue()).getValueAsBoolean(899743748L));
                    ((AppDataForm) dw).close();
                }
            });
            // The file left the server with the save that removed it from the item.
            assertEquals(0, files(stored));
            assertEquals(0, dialogs.texts.size(), "messages shown: " + dialogs.texts);
        } finally {
            dialogs.end();
            ftp.close();
        }
    }
}
