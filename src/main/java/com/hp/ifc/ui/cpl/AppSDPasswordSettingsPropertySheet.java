/*
 * Supplies the abstract password settings sheet with the attribute ids of the SD password rules,
 * such as minimum length, validity and warning period, and with the audit setting to record
 * changes under.
 */
package com.hp.ifc.ui.cpl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.AppAudit;

/**
 * Cpl for defining SD password settings. 
 */
public class AppSDPasswordSettingsPropertySheet extends AppAbstractPasswordSettingsPropertySheet {
    /**
     * @exclude - for internal use only
     */
    public static final String REVISION = "$Revision: 2 $";

    public long getPWOneUppercase() {
        return 281483750408220L;
    }
    public long getPWRestrictValidity() {
        return 281483750408222L;
    }
    public long getPWValidityPeriod() {
        return 281483750408223L;
    }
    public long getPWMinLength() {
        return 281483750408219L;
    }
    public long getPWWarningPeriod() {
        return 281483750408224L;
    }
    public long getPWOneNumber() {
        return 281483750408221L;
    }
    /**
     * Names the audit setting used for SD password changes.
     */
    protected AppOID getAuditSetting()
    {
        return AppAudit.SDPasswordSettingsSetting;
    }
}
