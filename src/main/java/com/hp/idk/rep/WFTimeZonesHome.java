package com.hp.idk.rep;

public class WFTimeZonesHome extends EntityHome {
	public static final String REVISION = "$Revision: 3 $";

    public void initialize() {
        super.initialize();

        // Only system administrators may create time zones. Editing and deleting are restricted
        // per record in WFTimeZones.initialize().
        if (!getSession().getRoleInfo().isSystemAdministrator())
        {
            // Tmz can not be inserted by non system administrators
            setInsertAllowed(false);
        }
    }
}
