/*
 * Guards how an agreement's attribute 281478510018672L may be set and when it may be edited. Every
 * assignment goes through setService, which runs a uniqueness check and refuses the change while
 * hasReceivers reports entries. hasReceivers checks two related sets: it uses their loaded members
 * if present, and otherwise counts database rows for a saved record. initialize makes the
 * attribute read-only and subscribes to both sets, so entitySetEvent can later lock or unlock it
 * as those sets change.
 */
package com.hp.itsm.slm.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.wf.IAppEntitySetListener;
import com.hp.ifc.wf.SpecificSet;

/**
 * This class implements the business logic for the entity ServiceAgreement.
 *
 */
public class WFServiceLevelAgreement extends WFAgreement implements
            IAppEntitySetListener {

    public static final String REVISION = "$Revision: 25 $";

    /**
     * Routes every assignment of attribute 281478510018672L through setService instead of plain
     * storage, so its checks cannot be bypassed by an ordinary setValue.
     */
    protected void register() {
        super.register();
        registerSpecificSet(281478510018672L,
                new SpecificSet() {
                    public void set(Object value) {
                        setService(value);
                    }
                });
    }

    protected void afterCreate() {
        super.afterCreate();

        // Only fills the default when nothing is present, so a value supplied before creation is
        // kept.
        if (getValue(281480902279174L) == null) {
            setDefault(281480902279174L, Boolean.FALSE);
        }
    }

    public void initialize() {
        super.initialize();
        // The read-only test comes before hasReceivers, so a field already locked skips the
        // possible database counts through short-circuit evaluation.
        if (getSelection()
            .hasSubSet(new AppAttributeSelection(281478510018672L,
                    new AppAttributeSelection(21L)))
                && !getProperties().isReadOnly(
                        AppOIDPool.getOID(281478510018672L))
                && hasReceivers()) {
            setReadOnly(AppOIDPool.getOID(281478510018672L),
                    true);
        }
        // Subscribing here is what makes entitySetEvent fire; a set that was not fetched yields
        // null and produces no events.
        IAppEntitySet rcvSet = this
            .getValueAsSet(281478576799753L);
        if (rcvSet != null) {
            rcvSet.addEntitySetListener(this);
        }
        IAppEntitySet reqSet = this
            .getValueAsSet(281478576340993L);
        if (reqSet != null) {
            reqSet.addEntitySetListener(this);
        }
    }

    /**
     * Only events 1, 2 and 128 from sets of entity 281478574440477L or 281478576734243L are
     * handled, and only when the selection carries the attribute with its sub-attribute 21. Unlike
     * initialize, this path can also unlock the attribute once both sets are empty.
     */
    public final void entitySetEvent(IAppEntitySet set, int event, Object mother) {
        if (((set.getEntity()).longValue() == 281478574440477L
           || (set.getEntity()).longValue() == 281478576734243L)
            && getSelection().hasSubSet(
                new AppAttributeSelection(281478510018672L,
                    new AppAttributeSelection(21L)))) {
            switch (event) {
                case 1:
                case 2:
                case 128:
                    if (hasReceivers()) {
                        setReadOnly(
                                AppOIDPool
                                    .getOID(281478510018672L),
                                true);
                    } else {
                        setReadOnly(
                                AppOIDPool
                                    .getOID(281478510018672L),
                                false);
                    }
                    break;
            }
        }
    }

    private boolean hasReceivers() {
        boolean bReceivers = false;

        AppEntityHome home = null;
        AppCriterium where0 = null;

        // Caution: if you get an already existing service agreement object
        // from the UI it contains all fetched attributes, e.g. receiver as a
        // set. When you get this object from the database only the first
        // attributes are fetched and the set is null. In that case the
        // related objects are counted in the database.
        IAppEntitySet recSet = this
            .getValueAsSet(281478576799753L);
        // A loaded set is trusted as is; for a saved record that has no loaded set, rows pointing
        // at this ID are counted. A new record with no loaded set stays false.
        if (recSet != null) {
            bReceivers = (recSet.getEntityCount() > 0);
        } else {
            if (!this.isNew()) {
                AppOID oi = this.getID();
                where0 = new AppCriterium(281478576734246L, oi);
                AppWhere where1 = new AppWhere();
                where1.putValue(1, where0);
                home = this.getSession().getEntityHome(281478576734243L);
                bReceivers = (home.count(where1, false) > 0);
            }
        }

        // The second set is consulted only when the first found nothing, e.g. a loaded first set
        // with zero entries.
        if (!bReceivers) {
            IAppEntitySet reqSet = this
                .getValueAsSet(281478576340993L);
            if (reqSet != null) {
                bReceivers = (reqSet.getEntityCount() > 0);
            } else {
                if (!this.isNew()) {
                    AppOID oi = this.getID();
                    where0 = new AppCriterium(281478574440482L, oi);
                    AppWhere where1 = new AppWhere();
                    where1.putValue(1, where0);
                    home = this.getSession().getEntityHome(281478574440477L);
                    bReceivers = (home.count(where1, false) > 0);
                }
            }
        }
        return bReceivers;
    }

    /**
     * Accepts an AppOID, which is opened through home 281478419251378L, or a WFService; any other
     * value skips the uniqueness check but still reaches the receiver check and storage.
     */
    private void setService(Object oServiceObj) {
        // Duplicate Check
        // Keine Ueberpruefung, wenn der Parent ein Set ist
        if (!(this.getParent() instanceof AppEntitySet)) {
            WFService service = null;
            if (oServiceObj instanceof AppOID) {
                Object obj = getSession().getEntityHome(281478419251378L).open(
                        (AppOID) oServiceObj, new AppAttributeSelection());
                if (obj instanceof WFService) {
                    service = (WFService) obj;
                }
            } else if (oServiceObj instanceof WFService) {
                service = (WFService) oServiceObj;
            }
            if (service != null) {
                // Duplicate-Check nur fuer Services mit anderem Service-Typ
                AppOID typeID = service.getServiceType();
                // Uniqueness is enforced only for services whose type is non-null and differs from
                // 281484180390190L.
                if (typeID != null && !typeID.equals(281484180390190L)) {
                    checkUniqueValue(
                            281485153402886L,
                            281478510018672L,
                            oServiceObj,
                            0L);
                }
            }
        }

        // Even after the uniqueness check passes, any receivers block the change, and the value is
        // stored only after both checks.
        if (hasReceivers()) {
            throw com.hp.ifc.rep.AppMsg
                .create(281478275793146L);
        }
        standardSetValue(281478510018672L, oServiceObj);
    }
}
