/*
 * Validates a relation entity between two services whenever either end is written, and again
 * before it is inserted or updated. The two SpecificSet hooks added in register route end writes
 * to setServiceFrom and setServiceTo, which store the value and call checkConsistency once both
 * ends are known. That method finds the set holding this relation, loads whichever end is not the
 * set's owning service, and runs the type, cycle, duplicate and reverse-relation checks in that
 * order, each throwing an AppMsg on failure. The parent set is cached in lazyCachedParentSet and
 * cleared only when the from end is written.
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

public class WFServiceRelation extends Entity {
    /**
     * Revision tag string.
     */
    public static final String REVISION = "$Revision: 5 $";
    // parent set of this relation, resolved once and then reused
    private IAppEntitySet lazyCachedParentSet = null;

    /**
     * Hooks both end attributes so that a generic attribute write goes through the setters below
     * and is validated instead of only being stored.
     */
    protected void register() {
        super.register();
        // set attribute
        registerSpecificSet(/*ifc*/281484155814192L/*ifc*/, new SpecificSet() {
            public void set(Object value) {
                WFServiceRelation.this.setServiceTo(value);
            }

        });
        // set attribute
        registerSpecificSet(/*ifc*/281484155814206L/*ifc*/, new SpecificSet() {
            public void set(Object value) {
                WFServiceRelation.this.setServiceFrom(value);
            }

        });
    }

    /**
     * Stores the from end first, then clears the cached parent set because getThisParentSet
     * derives the set from the from end. The check runs only when the to end is already present,
     * so the first end written is never checked alone.
     */
    public void setServiceFrom(Object service) {
        standardSetValue(/*ifc*/281484155814206L/*ifc*/, service);
        lazyCachedParentSet = null;
        AppOID subOID = getSubOID(/*ifc*/281484155814192L/*ifc*/);
        if (subOID == null)
            return;
        checkConsistency(service, subOID);
    }

    /**
     * Mirrors setServiceFrom but keeps the cached parent set, so a set resolved for an earlier
     * from end is reused here.
     */
    public void setServiceTo(Object service) {
        standardSetValue(/*ifc*/281484155814192L/*ifc*/, service);
        AppOID subOID = getSubOID(/*ifc*/281484155814206L/*ifc*/);
        if (subOID == null)
            return;
        checkConsistency(subOID, service);
    }

    /**
     * Each end may be an entity or an AppOID; both must be non-null. The end whose ID equals the
     * owning service's ID is this side, and the other end is used directly if it is an entity or
     * opened by ID with its type and a nested used-by selection. For example, if the parent ID
     * equals toID, serviceFrom becomes otherService. If neither ID matches, otherService stays
     * null and the call throws.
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

            // A null fromID also lands in the self-relation error, for example an entity end whose
            // getID returns null; a null toID with a set fromID passes this test.
            if (fromID != null && !fromID.equals(toID)) {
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
                            AppAttributeSelection usedByWhichSelect = new AppAttributeSelection();

                            typeSelect.putValue(/*ifc*/281484135235657L/*ifc*/);
                            typeSelect.putValue(/*ifc*/281484158894405L/*ifc*/, usedByWhichSelect);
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
                            AppAttributeSelection usedByWhichSelect = new AppAttributeSelection();

                            typeSelect.putValue(/*ifc*/281484135235657L/*ifc*/);
                            typeSelect.putValue(/*ifc*/281484158894405L/*ifc*/, usedByWhichSelect);
                            otherService = entityHome.open((AppOID) serviceFrom, typeSelect);
                        }
                    }
                    if (otherService != null) {
                        checkServiceType(parent, otherService);
                        // A new other service only gets the type check, because the cycle,
                        // duplicate and reverse checks below all work on its saved ID.
                        if (otherServiceIsNew) {
                            // no more checks (not necessary)
                            return;
                        }

                        AppOID thisService = parentID;
                        // parent can be new if collection is inline
                        if (parent.isNew()) {
                            thisService = getFirstExistingParentEntity(this);
                        }
                        if (thisService != null)
                            checkRelationStructure(thisService, otherService.getID());
                        checkAlreadyRelated(thisParentSet, otherService.getID());
                        checkReverseRelatedSet(thisParentSet, otherService.getID());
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
            // internal exception: wrong call of WFServiceRelation.checkConsistency
            // actual values of serviceFrom and serviceTo do not allow to perform a check
            throw AppMsg.create(/*ifc*/281484575506765L/*ifc*/);
        }
    }

    /**
     * Takes the entity that owns this relation's set and returns its ID if it is saved. If it is
     * new and its own parent is another WFServiceRelation, the search recurses from there; any
     * other parent yields null.
     */
    private AppOID getFirstExistingParentEntity(WFServiceRelation instance) {
        AppOID parentID = null;
        IAppEntity thisEntity = ((IAppEntitySet) instance.getParent()).getParent();
        if (thisEntity.isNew()) {
            Object thisParent = thisEntity.getParent();
            if (thisParent instanceof WFServiceRelation) {
                parentID = getFirstExistingParentEntity((WFServiceRelation) thisParent);
            }
        } else {
            parentID = thisEntity.getID();
        }
        return parentID;
    }

    /**
     * Passes only when the other service's type appears in the allowed list of the IServiceType
     * that WFServiceType.getType picks for the parent's type. A type getType does not map, a
     * missing other type, or no match in the list all end in the same error.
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
     * Rejects a relation that would close a loop. When the set hangs under the attribute that
     * usedByWhichOID names, the other service is opened and its used-by entities are searched for
     * this service; otherwise the owning service's used-by entities are searched for the other
     * service. The null argument means the set comes from the cache filled by checkConsistency or
     * from getParent.
     */
    private void checkRelationStructure(AppOID thisService, AppOID otherService) {
        IAppEntitySet thisParentSet = getThisParentSet(null);
        AppOID parentAttributeOID = thisParentSet.getParentAttribute();
        AppOID usedByWhichOID = AppOIDPool.getOID(/*ifc*/281484158894405L/*ifc*/);
        AppOID fromServiceOID = AppOIDPool.getOID(/*ifc*/281484155814189L/*ifc*/);
        AppOID toServiceOID = AppOIDPool.getOID(/*ifc*/281484155814206L/*ifc*/);
        boolean found = false;

        if (parentAttributeOID.equals(usedByWhichOID)) {
            // central access to entity home
            AppEntityHome entityHome = getSession().getEntityHome(/*ifc*/281478419251378L/*ifc*/);
            AppAttributeSelection sel = new AppAttributeSelection();
            AppAttributeSelection typeSel = new AppAttributeSelection();

            sel.putValue(/*ifc*/281484158894405L/*ifc*/, typeSel);
            IAppEntity toService = entityHome.open(otherService, sel);
            if (((WFService) toService).getUsedByEntities(usedByWhichOID, fromServiceOID, toServiceOID).contains(thisService))
                found = true;
        } else {
            WFService parent = (WFService) thisParentSet.getParent();
            if (parent.getUsedByEntities(usedByWhichOID, fromServiceOID, toServiceOID).contains(otherService))
                found = true;
        }

        if (!found) {
            // no further checks
            return;
        }
        // infinite tree
        throw AppMsg.create(/*ifc*/281484575506769L/*ifc*/);
    }

    /**
     * Collects the related end of every relation in the set, reading the to or from end according
     * to the attribute the set hangs under. A repeated end means two relations lead to the same
     * service; for example, ends X, Y, X throw on the third entry.
     */
    private void checkAlreadyRelated(IAppEntitySet thisParentSet, AppOID otherService) {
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
                if (parentAttributeOID.equals(AppOIDPool.getOID(/*ifc*/281484158894399L/*ifc*/))) {
                    relatedService = relation.getSubOID(/*ifc*/281484155814192L/*ifc*/);
                } else {
                    relatedService = relation.getSubOID(/*ifc*/281484155814206L/*ifc*/);
                }
                // the OIDs must differ
                if (toList.contains(relatedService)) {
                    // Service Relation to other Service already exists
                    throw AppMsg.create(/*ifc*/281484575506771L/*ifc*/);
                }
                // Index i always equals the current size here, so this appends.
                toList.insertElementAt(relatedService, i);
            }
            // Only a relation without a parent is compared against the list, since one already in
            // the set has its own end among the entries.
            if (getParent() == null && toList.contains(otherService)) {
                // new entity, but exits anyway
                throw AppMsg.create(/*ifc*/281484575506771L/*ifc*/);
            }
        }
    }

    /**
     * Opens the owning service's set on the opposite attribute and fails if any relation there
     * already points at the other service, so a relation and its reverse cannot both exist.
     */
    private void checkReverseRelatedSet(IAppEntitySet thisParentSet, AppOID otherService) {
        IAppEntity parent = thisParentSet.getParent();
        AppOID parentAttributeOID = thisParentSet.getParentAttribute();
        IAppEntitySet reverseSet = null;

        if (parentAttributeOID.equals(AppOIDPool.getOID(/*ifc*/281484158894405L/*ifc*/))) {
            reverseSet = parent.getValueAsSet(/*ifc*/281484158894399L/*ifc*/);
        } else {
            reverseSet = parent.getValueAsSet(/*ifc*/281484158894405L/*ifc*/);
        }
        
        if (reverseSet != null) {
            AppOID[] idList = reverseSet.getIdList();
            if (idList != null && idList.length > 0) {
                for (int i = 0; i < idList.length; i++) {
                    // open already related entity
                    IAppEntity relatedEntity = reverseSet.open(idList[i]);
                    // The end read from each reverse relation follows the same attribute choice
                    // that selected reverseSet above.
                    Object relatedEnd = parentAttributeOID.equals(AppOIDPool.getOID(/*ifc*/281484158894405L/*ifc*/))
                            ? relatedEntity.getSubOID(/*ifc*/281484155814192L/*ifc*/)
                            : relatedEntity.getSubOID(/*ifc*/281484155814206L/*ifc*/);
                    if (otherService.equals(relatedEnd))
                        // reverse relation found
                        throw AppMsg.create(/*ifc*/281484578980187L/*ifc*/);
                }
            }
        }
    }

    /**
     * Runs the full consistency check after the superclass hook, so that every inserted relation
     * has passed it, however its ends were set.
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
     * Both ends are read as OIDs; a missing end makes checkConsistency throw, so a relation cannot
     * be saved with either end empty.
     */
    public void beforeSave() {
        AppOID fromOID = getSubOID(/*ifc*/281484155814206L/*ifc*/);
        AppOID toOID = getSubOID(/*ifc*/281484155814192L/*ifc*/);

        checkConsistency(fromOID, toOID);
    }

    /**
     * The parent set is cached on first success; later calls ignore the argument until the from
     * end is set again.
     */
    private IAppEntitySet getThisParentSet(AppOID serviceFrom) {

        // getParent is tried first. Only when the relation is not yet in a set is the from service
        // opened and its set read under the attribute that checkAlreadyRelated compares against.
        // With a null argument and no parent, null is returned and nothing is cached, so the next
        // call tries again.
        if (lazyCachedParentSet == null) {
            lazyCachedParentSet = (IAppEntitySet) getParent();
            if (lazyCachedParentSet == null && serviceFrom != null) {
                // central access to entity home
                AppEntityHome entityHome = getSession().getEntityHome(/*ifc*/281478419251378L/*ifc*/);

                AppAttributeSelection typeSelect = new AppAttributeSelection();
                AppAttributeSelection usedBySelect = new AppAttributeSelection();

                typeSelect.putValue(/*ifc*/281484135235657L/*ifc*/);
                typeSelect.putValue(/*ifc*/281484158894399L/*ifc*/, usedBySelect);
                IAppEntity parent = entityHome.open(serviceFrom, typeSelect);

                lazyCachedParentSet = parent.getValueAsSet(/*ifc*/281484158894399L/*ifc*/);
            }
        }
        return lazyCachedParentSet;
    }

}
