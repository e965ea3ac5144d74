package com.hp.itsm.slm.cl;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppFreeEntitySet;
import com.hp.ifc.wf.AppWorkflowManager;
import com.hp.itsm.common.cl.WFCode;

public class WFServiceType extends WFCode {

    /**
     * Revision tag string.
     */
    public static final String REVISION = "$Revision: 3 $";

    // implements methods for class behaviour according to service type the current service is
    // created with

    protected static IServiceType getType(AppOID serviceType) {
        // A null type is treated like 281484180390190; any unlisted type gives null, which callers
        // treat as no allowed relation.
        IServiceType thisType;

        if (serviceType == null ||
                serviceType.equals(/*ifc*/281484180390190L/*ifc*/)) {
            thisType = WFFunctionalService.getInstance();
        } else if (serviceType.equals(/*ifc*/281484180390192L/*ifc*/)) {
            thisType = WFManagementService.getInstance();
        } else if (serviceType.equals(/*ifc*/281484180390194L/*ifc*/)) {
            thisType = WFUnderpinningService.getInstance();
        } else {
            thisType = null;
        }
        return thisType;
    }

    /**
     * Checks whether the given service is a consistent parent of another service.
     * 
     * @param service
     *            the parent service
     * @param newEntityOrID
     *            a new service that should become the child of the service or its ID
     */
    public static void checkAllowedParent(WFService service, Object newEntityOrID) {
        AppOID newEntityID = null;
        boolean newEntityIsNew = false;
        AppEntity newEntity = null;

        if (newEntityOrID instanceof AppEntity) {
            newEntityID = ((AppEntity) newEntityOrID).getID();
            newEntityIsNew = ((AppEntity) newEntityOrID).isNew();
        } else if (newEntityOrID instanceof AppOID)
            newEntityID = (AppOID) newEntityOrID;

        if (service == null || newEntityID == null) {
            // internal exception, checkAllowedParent called with wrong arguments
            throw AppMsg.create(/*ifc*/281484575506765L/*ifc*/);
        }
        if (newEntityID.equals(service.getID())) {
            // service relation must not be created between the same service
            throw AppMsg.create(/*ifc*/281484381126983L/*ifc*/);
        }
        AppOID thisServiceType = service.getSubOID(/*ifc*/281484135235657L/*ifc*/);
        // A parent without a type is not treated as an underpinning service here.
        if (thisServiceType != null && thisServiceType.equals(/*ifc*/281484180390194L/*ifc*/)) {
            //Only Functional or Management Services may have children
            throw AppMsg.create(/*ifc*/281484581011796L/*ifc*/);
        }
        newEntity = null;
        if (newEntityIsNew)
            newEntity = (AppEntity) newEntityOrID;
        else {
            //central access to entity home
            AppEntityHome entityHome = AppWorkflowManager.getSystemSession().getEntityHome(/*ifc*/281478419251378L/*ifc*/);

            newEntity = (AppEntity) entityHome.open(newEntityID, new AppAttributeSelection(/*ifc*/281484135235657L/*ifc*/));
        }

        if (newEntity != null) {
            AppOID childServiceType = newEntity.getSubOID(/*ifc*/281484135235657L/*ifc*/);
            // A differing child type is accepted only when the parent is new and in a free set;
            // the parent then takes over the child's type.
            if (childServiceType == null || !childServiceType.equals(thisServiceType)) {
                // a differing child type is only taken over by a new service in a free set
                if (childServiceType == null || childServiceType.equals(/*ifc*/281484180390194L/*ifc*/)
                        || !service.isNew() || !(service.getParent() instanceof AppFreeEntitySet)) {
                    throw AppMsg.create(/*ifc*/281484581011799L/*ifc*/);
                }
                service.setValue(/*ifc*/281484135235657L/*ifc*/, childServiceType);
            }
            // A new child cannot be in the children list yet, so the duplicate check is skipped.
            if (newEntityIsNew)
                // no additional run about the allowed service type and children lists
                return;
            WFService parent = service;
            if (parent.getChildren().contains(newEntityID)) {
                // service relation must not be created twice
                throw AppMsg.create(/*ifc*/281484581011794L/*ifc*/);
            }
        } else {
            //new child service cannot be determined
            throw AppMsg.create(/*ifc*/281484575506761L/*ifc*/);
        }
    }
}
