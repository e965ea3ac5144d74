package com.hp.ifc.ui.options;

import com.hp.ifc.rep.AppApplAccount;
import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.AppSettingsGroup;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppBase64;
import com.hp.ifc.util.AppCryptor;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MessageBox;

/**
 * Edits one application account (login name, password and server) of the user. The accounts
 * are the subgroups of the user's account settings (AppSettings.getCUAccounts()); OK stores the
 * account in its subgroup, a new account in a new one. The password is kept encrypted, as the
 * logon dialog reads it.
 */
public class AppApplAccountDialog extends AppDialog {
    /** the subgroup of the account; null for a new account */
    private String key;
    private final Edit eAccountName = new Edit();
    private final Edit ePassword = new Edit();
    private final Edit eServer = new Edit();

    /**
     * A dialog for a new account.
     */
    public AppApplAccountDialog() {
        this(null);
    }

    /**
     * @param key the settings subgroup of the account to edit; a key of no account gives a new
     *        account
     */
    public AppApplAccountDialog(String key) {
        this.setText(AppUIManager.getLabelText(201L));
        Label lAccount = new Label();
        lAccount.setText(AppUIManager.getLabelText(71196L) + ":");
        lAccount.setBounds(8, 10, 112, 16);
        this.eAccountName.setBounds(120, 8, 200, 20);
        this.eAccountName.setTabIndex(0);
        Label lPassword = new Label();
        lPassword.setText(AppUIManager.getLabelText(1010L) + ":");
        lPassword.setBounds(8, 38, 112, 16);
        this.ePassword.setBounds(120, 36, 200, 20);
        this.ePassword.setPasswordChar('*');
        this.ePassword.setTabIndex(1);
        Label lServer = new Label();
        lServer.setText(AppUIManager.getLabelText(4814012424L) + ":");
        lServer.setBounds(8, 66, 112, 16);
        this.eServer.setBounds(120, 64, 200, 20);
        this.eServer.setTabIndex(2);
        this.setClientSize(330, 100 + this.getButtonPane().getHeight());
        this.setNewControls(new Control[] {lAccount, this.eAccountName, lPassword, this.ePassword, lServer, this.eServer});
        this.arrangeButtons();

        // A key naming no subgroup leaves this.key null, so OK stores a new account.
        AppSettingsGroup setting = key == null ? null : AppSettings.getCUAccounts().getSubGroup(key, false);
        if (setting != null) {
            this.key = key;
            this.eAccountName.setText(nullToEmpty(setting.getProperty("Account Name")));
            String password = setting.getProperty("Password");
            // An empty stored password leaves the field blank. Any other is Base64-decoded and
            // decrypted with the same key that store uses.
            if (!AppApplAccount.isPasswordEmpty(password)) {
                this.ePassword.setText(AppUtilities.toString(AppCryptor.transform("CRYPTOR_KEY_PLACEHOLDER", AppBase64.decode(password))));
            }
            this.eServer.setText(nullToEmpty(setting.getProperty("SD Server")));
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Stores the account. A name or server left empty, or a name another account of the user
     * has, keeps the dialog open.
     */
    protected void onOKClick(Event e) {
        // Name and server are trimmed; the password is stored exactly as typed.
        String name = this.eAccountName.getText().trim();
        String server = this.eServer.getText().trim();
        // Throwing stops OK before anything is stored.
        if (name.length() == 0) {
            this.eAccountName.focus();
            throw new IllegalStateException("account name missing");
        }
        if (server.length() == 0) {
            this.eServer.focus();
            throw new IllegalStateException("server missing");
        }
        // The trimmed name is checked, as it is the one stored.
        if (!AppUserAccountsDialog.isUniqueAccountName(name, this.key)) {
            MessageBox.show(name, this.getText(), 48);
            this.eAccountName.focus();
            throw new IllegalStateException("account name in use");
        }
        this.key = store(this.key, name, this.ePassword.getText(), server);
        super.onOKClick(e);
    }

    /**
     * Stores an account in the user's account settings, the password encrypted.
     * @param key the subgroup of the account; null to add a new one
     * @return the subgroup of the account
     */
    static String store(String key, String name, String password, String server) {
        AppSettingsGroup accounts = AppSettings.getCUAccounts();
        if (key == null) {
            // New names start after the current count and skip taken ones. With Account1 and
            // Account3 present, n=2 tries Account3, then takes Account4.
            String[] keys = accounts.getSubGroupNames();
            int n = (keys == null) ? 0 : keys.length;
            do {
                key = "Account" + (++n);
            } while (accounts.getSubGroup(key, false) != null);
        }
        // Creates the subgroup when missing. An existing one is overwritten field by field, and
        // properties not set here remain.
        AppSettingsGroup setting = accounts.getSubGroup(key, true);
        setting.setProperty("Account Name", name);
        // An empty password is stored as an empty string, not encrypted.
        setting.setProperty("Password", password == null || password.length() == 0 ? ""
            : AppBase64.encode(AppCryptor.transform("CRYPTOR_KEY_PLACEHOLDER", AppUtilities.toByteArray(password))));
        setting.setProperty("SD Server", server);
        // Set only when absent, so editing an account keeps its display name.
        if (setting.getProperty("Display Name") == null) {
            setting.setProperty("Display Name", name);
        }
        // Every account stored here gets type 1.
        setting.setProperty("Account Type", "1");
        // Saved at once, before the caller continues.
        accounts.save();
        return key;
    }
}
