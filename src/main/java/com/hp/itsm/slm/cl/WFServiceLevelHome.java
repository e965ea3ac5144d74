package com.hp.itsm.slm.cl;

import com.hp.idk.rep.EntityHome;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;

/**
 * Business logic for the entity service level in the entity home.
 *
 */
public class WFServiceLevelHome extends EntityHome {

    public static final String REVISION = "$Revision: 3 $";

    /**
     * The default flag and the display attribute are always part of the cached selection, so code
     * that reads the flag finds it loaded.
     */
    public AppAttributeSelection getCachedSelection() {
        final AppAttributeSelection sel = super.getCachedSelection();
        // Default should be in cached selection
        sel.putValueIfNotExists(AppOIDPool
            .getOID(281478448218162L));
        sel.putValueIfNotExists(getEntityInfo().getDefaultShowAttributeID());
        return sel;
    }

    public AppAttributeSelection getInvisibleSelection() {
        final AppAttributeSelection selBase = super.getInvisibleSelection();
        // The default flag is fetched but hidden from display.
        selBase.putValue(281478448218162L);
        return selBase;
    }

    /**
     * Blocked service levels are excluded from every lookup through this home.
     */
    public AppWhere getAddedWhere() {
        final AppWhere where = super.getAddedWhere();
        // only service levels that are not blocked
        where.putValue(1,
                new AppCriterium(281485181322255L,
                        Boolean.FALSE));
        return where;
    }

}
