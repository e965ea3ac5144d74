/*
 * Hands each action event to the CheckPage passed in at construction by calling its
 * verifyButton_actionPerformed with the same event object.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$CheckPage$2 implements ActionListener {
    final AppDatabaseWizard.CheckPage parent;

    AppDatabaseWizard$CheckPage$2(AppDatabaseWizard.CheckPage checkPage) {
        this.parent = checkPage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.verifyButton_actionPerformed(actionEvent);
    }

}
