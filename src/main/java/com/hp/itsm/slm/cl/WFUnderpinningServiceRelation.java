/*
 * Validates a relation entity between an underpinning service and another service, following
 * WFServiceRelation with fewer checks. Writes to the two end attributes go through setServiceFrom
 * and setServiceTo, which run checkConsistency once both ends are set, and beforeInsert and
 * beforeUpdate run it again. checkConsistency finds the parent set, requires the from service to
 * carry the type that WFServiceType.getType maps to WFUnderpinningService, loads the other end,
 * checks its type and, for a saved other end, rejects repeated ends in the set. No state is kept
 * between calls; the parent set is looked up anew each time.
 */
package com.hp.itsm.slm.cl;

import com.hp.idk.rep.Entity;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.SpecificSet;

import java.util.Vector;

public class WFUnderpinningServiceRelation extends Entity {
    /**
     * Revision tag string.
     */
    public static final String REVISION = "$Revision: 5 $";

    // function links from service to provider
    protected void register() {
        // Routes writes of both end attributes through the setters so that each write is validated
        // and not just stored.
        super.register();
        // set attribute
        registerSpecificSet(/*ifc*/281484155814222L/*ifc*/, new SpecificSet() {
            public void set(Object value) {
                WFUnderpinningServiceRelation.this.setServiceTo(value);
            }

        });
        // set attribute
        registerSpecificSet(/*ifc*/281484155814215L/*ifc*/, new SpecificSet() {
            public void set(Object value) {
                WFUnderpinningServiceRelation.this.setServiceFrom(value);
            }

        });
    }

    /**
     * Stores the from end and checks only when the to end is already set; unlike WFServiceRelation
     * there is no cached set to clear.
     */
    public void setServiceFrom(Object service) {
        standardSetValue(/*ifc*/281484155814215L/*ifc*/, service);
        AppOID subOID = getSubOID(/*ifc*/281484155814222L/*ifc*/);
        if (subOID == null)
            return;
        checkConsistency(service, subOID);
    }

    public void setServiceTo(Object service) {
        standardSetValue(/*ifc*/281484155814222L/*ifc*/, service);
        AppOID subOID = getSubOID(/*ifc*/281484155814215L/*ifc*/);
        if (subOID == null)
            return;
        checkConsistency(subOID, service);
    }

    /**
     * Same flow as in WFServiceRelation: both ends are required, their IDs must differ, and the
     * end matching the owning service's ID is this side, while the other end is opened by ID with
     * only its type selected. Only checkServiceType and checkAlreadyRelated follow, with no cycle
     * or reverse-relation check.
     */
    private void checkConsistency(Object serviceFrom, Object serviceTo) {
        AppOID fromID = null;
        AppOID toID = null;

        if (serviceFrom != null && serviceTo != null) {
            if (serviceFrom instanceof IAppEntity) {
                fromID = ((IAppEntity) serviceFrom).getID();
            } else if (serviceFrom instanceof AppOID)
                fromID = (AppOID) serviceFrom;

            if (serviceTo instanceof IAppEntity) {
                toID = ((IAppEntity) serviceTo).getID();
            } else if (serviceTo instanceof AppOID)
                toID = (AppOID) serviceTo;

            if (fromID != null && !fromID.equals(toID)) {
                // getThisParentSet opens fromID and throws unless that service has the
                // underpinning type, so this rule is enforced before any other check on the ends.
                IAppEntitySet thisParentSet = getThisParentSet(fromID);

                IAppEntity parent = thisParentSet.getParent();
                IAppEntity otherService = null;
                AppOID parentID = null;
                boolean otherServiceIsNew = false;

                parentID = parent.getID();
                if (parentID != null) {
                    if (parentID.equals(fromID)) {
                        // to service has to be loaded
                        if (serviceTo instanceof IAppEntity) {
                            otherService = (IAppEntity) serviceTo;
                            otherServiceIsNew = otherService.isNew();
                        } else if (serviceTo instanceof AppOID) {
                            // central access to entity home
                            AppEntityHome entityHome = getSession().getEntityHome(/*ifc*/281478419251378L/*ifc*/);
                            AppAttributeSelection typeSelect = new AppAttributeSelection();
                            typeSelect.putValue(/*ifc*/281484135235657L/*ifc*/);
                            otherService = entityHome.open((AppOID) serviceTo, typeSelect);
                        }
                    } else if (parentID.equals(toID)) {
                        // from service has to be loaded
                        if (serviceFrom instanceof IAppEntity) {
                            otherService = (IAppEntity) serviceFrom;
                            otherServiceIsNew = otherService.isNew();
                        } else if (serviceFrom instanceof AppOID) {
                            AppEntityHome entityHome = getSession().getEntityHome(/*ifc*/281478419251378L/*ifc*/);
                            AppAttributeSelection typeSelect = new AppAttributeSelection();
                            typeSelect.putValue(/*ifc*/281484135235657L/*ifc*/);
                            otherService = entityHome.open((AppOID) serviceFrom, typeSelect);
                        }
                    }
                    if (otherService != null) {
                        checkServiceType(parent, otherService);
                        // A new other service skips the duplicate check, since it cannot yet
                        // appear as an end in the saved set.
                        if (otherServiceIsNew) {
                            // no more checks (not necessary)
                            return;
                        }

                        checkAlreadyRelated(thisParentSet);
                    } else {
                        throw AppMsg.create(/*ifc*/281484575506761L/*ifc*/);
                    }

                } else {
                    // parent service has no ID
                    throw AppMsg.create(/*ifc*/281484575506763L/*ifc*/);
                }
            } else {
                //Service Relation cannot be related to itself
                throw AppMsg.create(/*ifc*/281484381126983L/*ifc*/);
            }
        } else {
            //actual values of serviceFrom and serviceTo do not allow a check
            throw AppMsg.create(/*ifc*/281484575506765L/*ifc*/);
        }
    }

    /**
     * Passes only when the other service's type is in the allowed list of the IServiceType chosen
     * for the parent's type; an unmapped parent type, a missing other type or no match all throw
     * the same message.
     */
    private void checkServiceType(IAppEntity parentEntity, IAppEntity otherService) {
        if (parentEntity != null && otherService != null) {
            AppOID otherServiceType = otherService.getSubOID(/*ifc*/281484135235657L/*ifc*/);
            IServiceType thisType = WFServiceType.getType(parentEntity.getSubOID(/*ifc*/281484135235657L/*ifc*/));
            AppOID toList[] = null;
            if (thisType != null && otherServiceType != null) {
                toList = thisType.getAllowedServiceTypesForRelations();
                for (int i = 0; i < toList.length; i++) {
                    if (otherServiceType.equals(toList[i])) {
                        return;
                    }
                }
            }
            throw AppMsg.create(/*ifc*/281484575506767L/*ifc*/);
        } else {
            throw AppMsg.create(/*ifc*/281484575506765L/*ifc*/);
        }
    }

    /**
     * Fails when two relations in the set share the same related end, reading the to or from end
     * according to the set's parent attribute. Unlike WFServiceRelation, the relation being
     * checked is not itself compared against the list.
     */
    private void checkAlreadyRelated(IAppEntitySet thisParentSet) {
        AppOID idList[] = thisParentSet.getIdList();
        IAppEntity relation = null;
        Vector toList = null;

        if (idList != null && idList.length > 0) {
            AppOID parentAttributeOID = thisParentSet.getParentAttribute();
            toList = new Vector(idList.length);
            for (int i = 0; i < idList.length; i++) {
                // we need to find out, whether the other service is also a child
                // of the left or of the right side
                AppOID relatedService = null;
                relation = thisParentSet.open(idList[i]);
                if (parentAttributeOID.equals(AppOIDPool.getOID(/*ifc*/281484158894392L/*ifc*/))) {
                    relatedService = relation.getSubOID(/*ifc*/281484155814222L/*ifc*/);
                } else {
                    relatedService = relation.getSubOID(/*ifc*/281484155814215L/*ifc*/);
                }
                // the OIDs must differ
                if (toList.contains(relatedService)) {
                    // Service Relation to other Service already exists
                    throw AppMsg.create(/*ifc*/281484575506771L/*ifc*/);
                }
                // Index i equals the current size, so this appends.
                toList.insertElementAt(relatedService, i);
            }
        }
    }

    /**
     * Runs the full consistency check after the superclass hook, so an inserted relation has
     * passed it however its ends were set.
     */
    public void beforeInsert() {
        super.beforeInsert();
        beforeSave();
    }

    public void beforeUpdate() {
        super.beforeUpdate();
        beforeSave();
    }

    /**
     * Both ends are read as OIDs; if either is missing, checkConsistency throws and the save is
     * stopped.
     */
    public void beforeSave() {
        AppOID fromOID = getSubOID(/*ifc*/281484155814215L/*ifc*/);
        AppOID toOID = getSubOID(/*ifc*/281484155814222L/*ifc*/);

        checkConsistency(fromOID, toOID);
    }

    /**
     * With a non-null argument, every call opens the from service and enforces its type, even when
     * getParent already supplies the set. With a null argument no type check is made and only
     * getParent is consulted.
     */
    private IAppEntitySet getThisParentSet(AppOID serviceFrom) {
        IAppEntity parent = null;

        if (serviceFrom != null) {
            // central access to entity home
            AppEntityHome entityHome = getSession().getEntityHome(/*ifc*/281478419251378L/*ifc*/);

            AppAttributeSelection typeSelect = new AppAttributeSelection();
            AppAttributeSelection usedBySelect = new AppAttributeSelection();

            typeSelect.putValue(/*ifc*/281484135235657L/*ifc*/);
            typeSelect.putValue(/*ifc*/281484158894392L/*ifc*/, usedBySelect);
            parent = entityHome.open(serviceFrom, typeSelect);

            AppOID serviceType = parent.getSubOID(/*ifc*/281484135235657L/*ifc*/);
            if (!serviceType.equals(AppOIDPool.getOID(/*ifc*/281484180390194L/*ifc*/))) {
                // Service Relation cannot be assigned
                throw AppMsg.create(/*ifc*/281484575506767L/*ifc*/);
            }
        }
        // The set this relation already sits in takes precedence; the from service's set is used
        // only when the relation has no parent.
        IAppEntitySet thisParentSet = (IAppEntitySet) getParent();
        if (thisParentSet == null && parent != null) {
            // no inline
            thisParentSet = parent.getValueAsSet(/*ifc*/281484158894392L/*ifc*/);
        }
        return thisParentSet;

    }

}
