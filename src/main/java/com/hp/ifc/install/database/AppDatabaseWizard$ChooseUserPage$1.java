/*
 * Routes every action event to accountsButton_actionPerformed on the ChooseUserPage given to the
 * constructor; the only state held is that page reference.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$ChooseUserPage$1 implements ActionListener {
    final AppDatabaseWizard.ChooseUserPage parent;

    AppDatabaseWizard$ChooseUserPage$1(AppDatabaseWizard.ChooseUserPage chooseUserPage) {
        this.parent = chooseUserPage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.accountsButton_actionPerformed(actionEvent);
    }

}
