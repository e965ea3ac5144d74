package com.hp.ifc.ui.cqf.ps;

import com.hp.ifc.ui.cqf.ICustomQuickFindManager;

/**
 * Remote access to the custom quick find manager.
 */
public interface ICustomQuickFindTransfer {
    /**
     * The manager returned is serializable and is used by the client.
     */
    public ICustomQuickFindManager getCustomQuickFindManager();
}
