/*
 * Passes each action event to the enclosing AskModulesUser page's accountsButton_actionPerformed,
 * which holds all the handling; this listener keeps only that page reference.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$AskModulesUser$1 implements ActionListener {
    final AppDatabaseWizard.AskModulesUser parent;

    AppDatabaseWizard$AskModulesUser$1(AppDatabaseWizard.AskModulesUser askModulesUser) {
        this.parent = askModulesUser;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.accountsButton_actionPerformed(actionEvent);
    }

}
