/*
 * Forwards every action event it gets to accountsButton_actionPerformed on the PreUpgradeDBPage it
 * was built with, which does all the handling.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$PreUpgradeDBPage$1 implements ActionListener {
    final AppDatabaseWizard.PreUpgradeDBPage parent;

    AppDatabaseWizard$PreUpgradeDBPage$1(AppDatabaseWizard.PreUpgradeDBPage preUpgradeDBPage) {
        this.parent = preUpgradeDBPage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.accountsButton_actionPerformed(actionEvent);
    }

}
