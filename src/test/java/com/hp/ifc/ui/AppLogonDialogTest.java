package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.ui.DialogResult;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The logon dialog AppUIManager shows when a login needs the account: it opens modally with the
 * account's name and server, and returns OK with the edited account or Cancel leaving it as it
 * was.
 */
class AppLogonDialogTest {

    private static AppApplAccount account(String password) {
        AppApplAccount a = new AppApplAccount();
        a.setApplAccountName("jdoe");
        a.setApplServer("sd-server");
        a.setApplPassword(password);
        return a;
    }

    /** Shows the dialog modally on another thread, runs the user's action on it, returns the result. */
    private static int showAndDo(final AppLogonDialog dlg, Runnable user) throws Exception {
        // -1 marks that showDialog never returned.
        final AtomicInteger result = new AtomicInteger(-1);
        // showDialog blocks until the dialog closes, so it runs on its own thread while the test
        // acts.
        Thread t = new Thread(new Runnable() {
            public void run() {
                result.set(dlg.showDialog());
            }
        });
        t.start();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds until both the dialog and its OK button show, so the action does
        // not run on a dialog still opening.
        while (!(dlg.getVisible() && dlg.bOK.getVisible()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(dlg.getVisible(), "the dialog did not open");
        // The user's action runs on the event thread; this returns once it has run.
        SwingUtilities.invokeAndWait(user);
        // Closing the dialog returns showDialog; at most ten seconds are waited.
        t.join(10000);
        assertFalse(t.isAlive(), "the dialog did not close");
        dlg.dispose();
        return result.get();
    }

    @Test
    void okReturnsTheEditedAccount() throws Exception {
        AppApplAccount acc = account(null);
        final AppLogonDialog dlg = new AppLogonDialog(acc, true);
        assertEquals("jdoe", dlg.eAccountName.getText());
        assertEquals("sd-server", dlg.eServername.getText());
        int result = showAndDo(dlg, new Runnable() {
            public void run() {
                // The spaces around the name are trimmed; the stored name is asserted below
                // without them.
                dlg.eAccountName.setText(" asmith ");
                dlg.ePassword.setText("secret");
                dlg.bOK.performClick();
            }
        });
        assertEquals(DialogResult.OK, result);
        assertEquals("asmith", acc.getApplAccountName());
        // stored the way the dialog reads it back: encrypted
        AppLogonDialog back = new AppLogonDialog(acc, false);
        assertEquals("secret", back.ePassword.getText());
        back.dispose();
        assertEquals("sd-server", acc.getApplServer());
    }

    @Test
    void cancelLeavesTheAccountAndStoredPasswordIsShown() throws Exception {
        // The stored form: the cryptor's transform of the bytes with this key, Base64-encoded; the
        // dialog shows it decoded.
        String stored = AppBase64.encode(AppCryptor.transform("CRYPTOR_KEY_PLACEHOLDER",
                AppUtilities.toByteArray("pw1")));
        AppApplAccount acc = account(stored);
        final AppLogonDialog dlg = new AppLogonDialog(acc, false);
        assertEquals("pw1", dlg.ePassword.getText());
        int result = showAndDo(dlg, new Runnable() {
            public void run() {
                dlg.eAccountName.setText("other");
                dlg.bCancel.performClick();
            }
        });
        assertEquals(DialogResult.CANCEL, result);
        assertEquals("jdoe", acc.getApplAccountName());
        // Cancel leaves the stored password as it was, still encoded.
        assertEquals(stored, acc.getApplPassword());

        // noPassword: the stored password is not put in the field
        AppLogonDialog noPassword = new AppLogonDialog(acc, true);
        assertEquals("", noPassword.ePassword.getText());
        noPassword.dispose();
    }
}
