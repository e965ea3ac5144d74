package com.hp.itsm.slm.cl;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.IAppEntity;

/**
 * Business logic for a set of service level agreements.
 *
 */
public class WFServiceLevelAgreementSet extends AppEntitySet {

    public static final String REVISION = "$Revision: 2 $";

    /**
     * The new entity is already counted here, so a count above 1 means a second agreement. Its
     * edit is cancelled before throwing.
     */
    protected void afterAddNew(IAppEntity entity) {
        // ueberpruefen ob keine weitere sla an den parent angehaengt wird,
        //      der multipleSlas nicht erlaubt.
        IAppEntity parent = getParent();
        if (parent instanceof WFService) {
            if (!((WFService) parent).getMultipleSLAsAllowed()) {
                // A service that does not allow multiple agreements keeps at most one in this set.
                if (getEntityCount() > 1) {
                    entity.cancelEdit();
                    throw AppMsg.create(281484575506759L);
                }
            }
        }
    }

    /**
     * The entity is not counted yet at this point, so one existing agreement is enough to reject
     * it.
     */
    protected void beforeAddEntity(IAppEntity entity) {
        // ueberpruefen ob keine weitere sla an den parent angehaengt wird,
        //      der multipleSlas nicht erlaubt.
        IAppEntity parent = getParent();
        if (parent instanceof WFService) {
            if (!((WFService) parent).getMultipleSLAsAllowed()) {
                int iEntityCount = getEntityCount();
                if (iEntityCount >= 1) {
                    throw AppMsg.create(281484575506759L);
                }
            }
        }
    }

}
