package com.hp.ifc.ui.cqf;

import com.hp.ifc.ui.cqf.ps.ICustomQuickFindTransfer;

import java.util.Vector;

/**
 * Server side of ICustomQuickFindTransfer (named by SCustomQuickFindTransfer): hands the custom
 * quick find manager to the client. This is the hook where a customer's quick finds come in;
 * as delivered, no attribute has any.
 */
public class CustomQuickFindTransfer implements ICustomQuickFindTransfer {
    public ICustomQuickFindManager getCustomQuickFindManager() {
        // A new manager on each call. It is sent to the client by value.
        return new Manager();
    }

    /**
     * The delivered manager: no attribute has custom quick finds.
     */
    private static class Manager implements ICustomQuickFindManager {
        public Vector getCustomQuickFinds(long attributeID) {
            // A fresh empty Vector, never null, so callers can loop over it without a check.
            return new Vector();
        }
    }
}
