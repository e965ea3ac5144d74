/*
 * Sends each action event to the LoadDatabasePage given at construction through its
 * refreshButton_actionPerformed; the event passes through with no checks here.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$LoadDatabasePage$2 implements ActionListener {
    final AppDatabaseWizard.LoadDatabasePage parent;

    AppDatabaseWizard$LoadDatabasePage$2(AppDatabaseWizard.LoadDatabasePage loadDatabasePage) {
        this.parent = loadDatabasePage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.refreshButton_actionPerformed(actionEvent);
    }

}
