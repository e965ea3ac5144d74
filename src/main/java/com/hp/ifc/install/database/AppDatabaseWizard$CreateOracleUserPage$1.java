/*
 * Forwards each item-state change, as the same ItemEvent, to checkbox_itemStateChanged on the
 * CreateOracleUserPage given at construction, which does all the handling.
 */
package com.hp.ifc.install.database;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AppDatabaseWizard$CreateOracleUserPage$1 implements ItemListener {
    final AppDatabaseWizard.CreateOracleUserPage parent;

    AppDatabaseWizard$CreateOracleUserPage$1(AppDatabaseWizard.CreateOracleUserPage createOracleUserPage) {
        this.parent = createOracleUserPage;
    }

    public void itemStateChanged(ItemEvent itemEvent) {
        this.parent.checkbox_itemStateChanged(itemEvent);
    }

}
