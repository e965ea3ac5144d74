/*
 * Delegates each action event, as received, to refreshButton_actionPerformed on the
 * PreModuleUpgradePage stored at construction; nothing is filtered or changed on the way.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$PreModuleUpgradePage$2 implements ActionListener {
    final AppDatabaseWizard.PreModuleUpgradePage parent;

    AppDatabaseWizard$PreModuleUpgradePage$2(AppDatabaseWizard.PreModuleUpgradePage preModuleUpgradePage) {
        this.parent = preModuleUpgradePage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.refreshButton_actionPerformed(actionEvent);
    }

}
