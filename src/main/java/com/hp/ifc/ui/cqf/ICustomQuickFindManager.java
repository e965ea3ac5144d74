package com.hp.ifc.ui.cqf;

import java.util.Vector;

/**
 * Gives the custom quick finds of the system. The server hands the manager to the client by
 * value (CustomQuickFindTransfer).
 */
public interface ICustomQuickFindManager extends java.io.Serializable {
    /**
     * @param attributeID the reference attribute of a lookup field
     * @return the CustomQuickFind objects of that attribute, in menu order; empty for none
     */
    public Vector getCustomQuickFinds(long attributeID);
}
