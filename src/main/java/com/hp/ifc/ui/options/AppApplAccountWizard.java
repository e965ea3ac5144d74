package com.hp.ifc.ui.options;

import com.hp.ifc.rep.AppSettings;
import com.hp.ifc.rep.AppSettingsGroup;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppWizard;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;

/**
 * Wizard that creates an application account: the first page asks for the login name and
 * password, the second for the server. Finish stores the account in the user's account
 * settings (as AppApplAccountDialog does); it becomes the default account when the wizard was
 * made for that or when it is the user's only account.
 */
public class AppApplAccountWizard extends AppWizard {
    /**
     * These fields have no initializers. An initializer would run after AppWizard's constructor
     * has called init and reset the pages to null.
     */
    private AccountPage accountPage;
    private ServerPage serverPage;
    private boolean makeDefault;

    /**
     * @param makeDefault whether the new account becomes the default account
     */
    public AppApplAccountWizard(boolean makeDefault) {
        super();
        // Set only after super(), so init cannot read it.
        this.makeDefault = makeDefault;
        this.setText(AppUIManager.getLabelText(201L));
    }

    /**
     * Called from AppWizard's constructor, before the fields of this class are set.
     */
    protected void init() {
        this.accountPage = new AccountPage(this);
        this.serverPage = new ServerPage(this);
        this.addPages(new WizardPage[] {this.accountPage, this.serverPage});
    }

    protected void finish() {
        String name = this.accountPage.eAccountName.getText().trim();
        // A null key makes store add a new subgroup. Name and server are trimmed; the password is
        // not.
        String key = AppApplAccountDialog.store(null, name, this.accountPage.ePassword.getText(),
            this.serverPage.eServer.getText().trim());
        AppSettingsGroup accounts = AppSettings.getCUAccounts();
        // A count of one means the account just stored is the user's only one.
        if (this.makeDefault || accounts.getSubGroupCount() == 1) {
            accounts.setProperty("default", key);
            // Saved again because store has already saved the account before the default was set.
            accounts.save();
        }
    }

    /**
     * Login name and password; the name must be given and not be used by another account.
     */
    private static class AccountPage extends WizardPage {
        final Edit eAccountName = new Edit();
        final Edit ePassword = new Edit();

        AccountPage(AppWizard wizard) {
            super(wizard);
        }

        public void initPage() {
            Label lAccount = new Label();
            lAccount.setText(AppUIManager.getLabelText(71196L) + ":");
            lAccount.setBounds(0, 40, 112, 16);
            this.eAccountName.setBounds(112, 38, 200, 20);
            this.eAccountName.setTabIndex(0);
            Label lPassword = new Label();
            lPassword.setText(AppUIManager.getLabelText(1010L) + ":");
            lPassword.setBounds(0, 68, 112, 16);
            this.ePassword.setBounds(112, 66, 200, 20);
            this.ePassword.setPasswordChar('*');
            this.ePassword.setTabIndex(1);
            this.setNewControls(new Control[] {lAccount, this.eAccountName, lPassword, this.ePassword});
        }

        public boolean isFirstPage() {
            return true;
        }

        public void activate() {
            // Cleared each time the page is shown, so it is validated anew.
            this.setValidated(false);
            this.eAccountName.focus();
        }

        public void validate() {
            if (this.isEmpty(this.eAccountName)
                || !AppUserAccountsDialog.isUniqueAccountName(this.eAccountName.getText().trim(), null)) {
                this.eAccountName.focus();
                this.fail();
            }
        }
    }

    /**
     * The server; it must be given.
     */
    private static class ServerPage extends WizardPage {
        final Edit eServer = new Edit();

        ServerPage(AppWizard wizard) {
            super(wizard);
        }

        public void initPage() {
            Label lServer = new Label();
            lServer.setText(AppUIManager.getLabelText(4814012424L) + ":");
            lServer.setBounds(0, 40, 112, 16);
            this.eServer.setBounds(112, 38, 200, 20);
            this.eServer.setTabIndex(0);
            this.setNewControls(new Control[] {lServer, this.eServer});
        }

        public boolean isLastPage() {
            return true;
        }

        public void activate() {
            this.setValidated(false);
            this.eServer.focus();
        }

        public void validate() {
            // Only emptiness is checked; the server itself is not tried here.
            if (this.isEmpty(this.eServer)) {
                this.eServer.focus();
                this.fail();
            }
        }
    }
}
