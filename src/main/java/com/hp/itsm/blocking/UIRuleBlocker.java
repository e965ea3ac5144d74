package com.hp.itsm.blocking;

import com.hp.ifc.rep.rules.uirules.AppUIRuleInfo;
import com.hp.ifc.rep.rules.uirules.AppUIRules;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;

/**
 * Blocks a UI rule through the UI rule registry with enabled = !blocked.
 */
public class UIRuleBlocker extends Blocker {
    /**
     * @param blockObject
     * @throws BlockException
     */
    public UIRuleBlocker(AppOID blockObject) throws BlockException {
        super(blockObject);
    }

    /**
     * UIrule blocker does not have a block object
     */
    protected void initBlockObject() throws BlockException {

    }

    /**
     * (Un)Blocks a UI Rule
     */
    public void block(boolean b) throws BlockException {
        // A missing rule gives null here and then a NullPointerException.
        AppUIRuleInfo dbri = AppUIRules.getRule(getBlockObjectID());

        // Saves only on change; both branches set enabled to !b.
        if (dbri.getBlocked() != b) {
            if (b) {
                //Setting the rule to be blocked, so complement the setting of disabled
                dbri.setEnabled(!b);
            } else {
                dbri.setEnabled(!b);
            }
            AppUIRules.saveRule(AppUIManager.getSession(), dbri);
        }
    }
}
