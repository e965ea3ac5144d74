/*
 * Hands each action event to the CheckPage passed in at construction by calling its
 * refreshButton_actionPerformed with the same event object.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$CheckPage$3 implements ActionListener {
    final AppDatabaseWizard.CheckPage parent;

    AppDatabaseWizard$CheckPage$3(AppDatabaseWizard.CheckPage checkPage) {
        this.parent = checkPage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.refreshButton_actionPerformed(actionEvent);
    }

}
