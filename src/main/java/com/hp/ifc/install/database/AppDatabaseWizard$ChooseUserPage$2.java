/*
 * Routes every action event to refreshButton_actionPerformed on the ChooseUserPage given to the
 * constructor; the only state held is that page reference.
 */
package com.hp.ifc.install.database;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AppDatabaseWizard$ChooseUserPage$2 implements ActionListener {
    final AppDatabaseWizard.ChooseUserPage parent;

    AppDatabaseWizard$ChooseUserPage$2(AppDatabaseWizard.ChooseUserPage chooseUserPage) {
        this.parent = chooseUserPage;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.parent.refreshButton_actionPerformed(actionEvent);
    }

}
