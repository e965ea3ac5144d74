package com.hp.ifc.ui.cqf.ps;

/**
 * Remote access to the custom quick find manager.
 */
public interface ICustomQuickFindTransfer {
}
