package com.hp.ifc.ui.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.ms.wfc.ui.ListItem;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The user accounts dialog from its own main (which ends the process, so it runs in a JVM of its
 * own, on the user settings file given with /SETTINGS=): the user adds an account, makes the second
 * account the default and closes; the file holds the added account, the new default, and the
 * folders the dialog saves on close.
 */
class AppUserAccountsDialogTest {

    /**
     * A fresh folder for each run; the child JVM's home, working folder and settings file all live
     * there.
     */
    @TempDir
    File dir;

    /** Runs the dialog's main with a user who adds an account, sets account "B" as default and closes it. */
    public static void main(String[] args) throws Exception {
        Thread user = new Thread() {
            public void run() {
                try {
                    // The private static field mySelf holds the open dialog. It is polled every 50
                    // ms for up to 30 s until it is visible.
                    Field f = AppUserAccountsDialog.class.getDeclaredField("mySelf");
                    f.setAccessible(true);
                    AppUserAccountsDialog dlg = null;
                    for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(50)) {
                        dlg = (AppUserAccountsDialog) f.get(null);
                        if (dlg != null && dlg.getVisible())
                            break;
                    }
                    // If the dialog never showed, d is null. The NullPointerException below is
                    // then printed and the process exits with 3.
                    final AppUserAccountsDialog d = dlg;
                    // a third account added with Add
                    final com.ms.wfc.ui.Button add = (com.ms.wfc.ui.Button) TestAdministratorConsole.field(d, "bAdd");
                    // invokeLater does not wait for the click, so this thread can go on to wait
                    // for the account form the click opens.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            add.performClick();
                        }
                    });
                    final AppApplAccountDialog account = (AppApplAccountDialog) TestAdministratorConsole.waitForForm(AppApplAccountDialog.class);
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            try {
                                ((com.ms.wfc.ui.Edit) TestAdministratorConsole.field(account, "eAccountName")).setText("third");
                                ((com.ms.wfc.ui.Edit) TestAdministratorConsole.field(account, "eServer")).setText("localhost:30999");
                                ((com.ms.wfc.ui.Button) TestAdministratorConsole.field(account, "oOKButton")).performClick();
                            } catch (Exception e) {
                                // Runnable cannot throw checked exceptions. invokeAndWait passes
                                // this failure back, and it ends up in the catch that exits with
                                // 3.
                                throw new IllegalStateException(e);
                            }
                        }
                    });
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            ListItem[] items = d.lvAll.getItems();
                            for (int i = 0; i < items.length; i++)
                                items[i].setSelected(items[i].getSubItem(2).equals("B"));
                            d.bSetAsDefault.performClick();
                            d.bClose.performClick();
                        }
                    });
                    // Closing should end the process through the dialog's main. If that has not
                    // happened within 30 s, exit code 3 reports it instead of a hang.
                    Thread.sleep(30000);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                System.exit(3);
            }
        };
        // A daemon thread does not by itself keep the JVM alive.
        user.setDaemon(true);
        user.start();
        AppUserAccountsDialog.main(args);
    }

    @Test
    void theMainSavesTheDefaultAccountChosen() throws Exception {
        File settings = new File(dir, "UserSettings.properties");
        Properties p = new Properties();
        // Two accounts with A as default; the run should leave B as the default.
        p.setProperty("Accounts/default", "A");
        p.setProperty("Accounts/A/Account Name", "first");
        p.setProperty("Accounts/A/SD Server", "localhost");
        p.setProperty("Accounts/B/Account Name", "second");
        p.setProperty("Accounts/B/SD Server", "localhost");
        FileOutputStream out = new FileOutputStream(settings);
        p.store(out, null);
        out.close();

        // The folder holding this test class goes first on the class path, so the child JVM can
        // find this class's main.
        String classes = new File(AppUserAccountsDialogTest.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        ProcessBuilder pb = new ProcessBuilder(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Duser.home=" + dir, "-Duser.dir=" + dir,
            "-cp", classes + File.pathSeparator + System.getProperty("java.class.path"),
            AppUserAccountsDialogTest.class.getName(), "/SETTINGS=" + settings));
        pb.directory(dir);
        pb.redirectErrorStream(true);
        File log = new File(dir, "out.txt");
        pb.redirectOutput(log);
        Process proc = pb.start();
        assertTrue(proc.waitFor(60, TimeUnit.SECONDS), "the dialog's main did not end");
        String output = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        // The child's log is the failure message, so its stack traces show on a nonzero exit.
        assertEquals(0, proc.exitValue(), output);

        Properties back = new Properties();
        FileInputStream in = new FileInputStream(settings);
        back.load(in);
        in.close();
        assertEquals("B", back.getProperty("Accounts/default"), back.toString());
        assertEquals("second", back.getProperty("Accounts/B/Account Name"));
        // The dialog picks the new account's key, so only the value "third" is looked for.
        assertTrue(back.containsValue("third"), back.toString());
        // ProductDataDir is one of the folders the dialog saves on close.
        assertTrue(back.getProperty("ProductDataDir") != null, back.toString());
    }
}
