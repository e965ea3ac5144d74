/*
 * Sends each action event to the LoadDatabasePage given at construction through its
 * accountsButton_actionPerformed; the event passes through with no checks here.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$LoadDatabasePage$1 implements ActionListener {
    final AppDatabaseWizard.LoadDatabasePage parent;

    AppDatabaseWizard$LoadDatabasePage$1(AppDatabaseWizard.LoadDatabasePage loadDatabasePage) {
        this.parent = loadDatabasePage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.accountsButton_actionPerformed(actionEvent);
    }

}
