/*
 * Passes each action event it receives to refreshButton_actionPerformed on the AskModulesUser page
 * supplied at construction, which does all the handling.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$AskModulesUser$2 implements ActionListener {
    final AppDatabaseWizard.AskModulesUser parent;

    AppDatabaseWizard$AskModulesUser$2(AppDatabaseWizard.AskModulesUser askModulesUser) {
        this.parent = askModulesUser;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.refreshButton_actionPerformed(actionEvent);
    }

}
