/*
 * Hands each action event to the CheckPage passed in at construction by calling its
 * accountsButton_actionPerformed with the same event object.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$CheckPage$1 implements ActionListener {
    final AppDatabaseWizard.CheckPage parent;

    AppDatabaseWizard$CheckPage$1(AppDatabaseWizard.CheckPage checkPage) {
        this.parent = checkPage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.accountsButton_actionPerformed(actionEvent);
    }

}
