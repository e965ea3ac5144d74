/*
 * Forwards every action event it gets to refreshButton_actionPerformed on the PreUpgradeDBPage it
 * was built with, which does all the handling.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$PreUpgradeDBPage$2 implements ActionListener {
    final AppDatabaseWizard.PreUpgradeDBPage parent;

    AppDatabaseWizard$PreUpgradeDBPage$2(AppDatabaseWizard.PreUpgradeDBPage preUpgradeDBPage) {
        this.parent = preUpgradeDBPage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.refreshButton_actionPerformed(actionEvent);
    }

}
