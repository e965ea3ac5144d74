/*
 * Supplies the abstract password settings sheet with the attribute ids of the SP password rules
 * and the audit setting for them; unlike the SD sheet, the constructor also sets the sheet's title
 * from a label text.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.wf.AppAudit;

/**
 * Cpl for defining SP password settings. 
 */
public class AppSPPasswordSettingsPropertySheet extends AppAbstractPasswordSettingsPropertySheet {
    /**
     * @exclude - for internal use only
     */
    public static final String REVISION = "$Revision: 2 $";

    /**
     * Creates the sheet and sets its title.
     */
    public AppSPPasswordSettingsPropertySheet() {
        // The title comes from the UI manager's label text for the given id.
        setText(AppUIManager.getLabelText(281483750408194L));
    }
    
    public long getPWOneUppercase() {
        return 281483625365511L;
    }
    public long getPWRestrictValidity() {
        return 281483673010178L;
    }
    public long getPWValidityPeriod() {
        return 281483673010183L;
    }
    public long getPWMinLength() {
        return 281483625365506L;
    }
    public long getPWWarningPeriod() {
        return 281483673010188L;
    }
    public long getPWOneNumber() {
        return 281483625365516L;
    }
    /**
     * Names the audit setting used for SP password changes, kept apart from the SD one.
     */
    protected AppOID getAuditSetting()
    {
        return AppAudit.SPPasswordSetting;
    }
}
