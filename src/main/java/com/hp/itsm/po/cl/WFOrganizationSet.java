/*
 * Checks an organization row before it is added to the organization set of an agreement
 * (WFAgreement) and throws an AppMsg when the link breaks a rule. beforeAddEntity hands the
 * agreement and the new row to receiverOrgCheck. That method gathers the agreement's stored
 * organizations, corrects them for unsaved adds and deletes, and appends the new row's
 * organization. It then widens that list with the organization service's parent and child lookup,
 * and widens the agreement's service by its direct parents and children to find related
 * agreements. Three checks follow in order: the new organization must not be on a related
 * agreement's stored rows, no organization may appear next to one of its relatives, and no person
 * tied to the agreement may belong to any of these organizations.
 */
package com.hp.itsm.po.cl;

import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.sys.AppORB;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityHome;
import com.hp.ifc.wf.AppEntitySet;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.slm.cl.WFAgreement;
import com.hp.itsm.srv.ps.ISrvOrganization;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The agreement checks run only when the set's parent is a WFAgreement; in a set with any other
 * parent, rows are added with no check.
 */
public final class
        WFOrganizationSet
        extends AppEntitySet {

    /**
     * Cache from an organization OID to the Vector of its related organizations. On a hit,
     * getOrgsRecursive uses the cached Vector and does not ask the organization service; only
     * misses go to the service.
     */
    private Hashtable mapParentAndChildOrg = new Hashtable();

//
//   Methoden

    protected void
    beforeAddEntity(IAppEntity paramIAppEntity)
    {
        // besorgt sich den Parent (WFAgreement)
        IAppEntity parent = getParent();
        // Any other parent type skips every check below.
        if (parent instanceof WFAgreement) {
            // Wenn dem "IAppEntity parent" eine Organisation hinzugefuegt wird
            receiverOrgCheck((AppEntity)parent, paramIAppEntity);
        }
    }

    private void
    receiverOrgCheck(AppEntity agreement, IAppEntity paringEntity)
    {
        // Hole die OID vom Service
        AppOID service = agreement.getSubOID(281478510018672L);

        IAppEntity serviceEntity = agreement.getValueAsEntity(281478510018672L);
        // A service that is still new is not checked at all. If there is no new service entity, a
        // missing service OID is an error, so an agreement without a service cannot take
        // organization rows.
        if(serviceEntity != null && serviceEntity.isNew()){
            // neuer Service: keine Pruefung
            return;
        } else if(service == null){
            AppMsg appMsg = AppMsg.create(281478272647420L, AppOIDPool.getOID(281478419251378L));
            throw appMsg;
        }

        // Homes besorgen
        AppEntityHome agreementHome = agreement.getSession().
                getEntityHome(AppOIDPool.getOID(281478453133419L));
        AppEntityHome srvHome = agreement.getSession().
                getEntityHome(AppOIDPool.getOID(281478432555117L));
        AppEntityHome receiverOrgSetHome = agreement.getSession().
                getEntityHome(AppOIDPool.getOID(281478574440477L));
        AppEntityHome orgHome = agreement.getSession().
                getEntityHome(AppOIDPool.getOID(555155488L));

        // Service-Struktur ueber die Session des Parents
        AppEntityHome srvStructHome = getParent().getSession().
                getEntityHome(281478419251378L);

        // eventuell geaenderte Organisationen und Parentorganization besorgen

        AppOID[] realOrgs = getRealOrgsFromSla(agreement, paringEntity);

        // getRealOrgsFromSla always appends the new row's organization, so a single null entry
        // means nothing stored remains and the new row names no organization.
        if ((realOrgs == null) || (realOrgs.length == 0) || ((realOrgs.length == 1) && (realOrgs[0] == null))) {
            // keine Verknuepfung mit einer Organisation
            return;
        }

        // Union of the related organizations of all non-null entries, without repeats; an empty
        // array still lets the checks below run.
        AppOID[] parentOrgs = getOrgsRecursive(orgHome, realOrgs);

        if (parentOrgs == null) {
            return;
        }

        AppWhere searchAll = new AppWhere();
        AppAttributeSelection getAll = new AppAttributeSelection();

        // The agreement's service plus its direct parents and children; see getServicesRecursive.
        AppOID[] multipleServices = getServicesRecursive(srvStructHome, service);

        Vector firstServices = new Vector();
        // The current agreement is seeded first, so it stays in the list even if the find below
        // misses it, and the contains check keeps it there only once.
        firstServices.addElement(agreement.getID());

        // Suche alle Agreements zu den Services der Struktur
        searchAll.putValue(2, new AppCriterium(281478510018672L,
                multipleServices));

        // All agreements whose service attribute matches any service of the structure.
        IAppEntitySet result = agreementHome.find(getAll, searchAll, false, false);

        if (result != null) {
            // Neue OIDArray befuellen und hinzufuegen
            AppOID[] resultOIDArray = result.getIdList();
            for (int i = 0; i < resultOIDArray.length; i++) {
                if (!firstServices.contains(resultOIDArray[i]))
                    firstServices.addElement(resultOIDArray[i]);
            }
        }

        // From here multipleServices holds agreement OIDs, not service OIDs; this is the list
        // passed on to checkOrgRelatedToServiceStruct.
        multipleServices = new AppOID[firstServices.size()];

        int count = 0;
        for (Enumeration e = firstServices.elements(); e.hasMoreElements();) {
            AppOID tmpOID = (AppOID) e.nextElement();
            multipleServices[count++] = tmpOID;
        }

        // Checks the new row's organization against the stored organization rows of every
        // agreement in the list, this agreement included.
        checkOrgRelatedToServiceStruct(paringEntity.
                getSubOID(281478574440484L), multipleServices, receiverOrgSetHome,
                    srvHome, orgHome);

        //sammele alle Organizationen
        Vector folAllParents = new Vector();

        for (int i = 0; i < realOrgs.length; i++)
                folAllParents.addElement(realOrgs[i]);

        // If an organization appears both in the agreement's own list and in the related list, the
        // check fails.
        for (int i = 0; i < parentOrgs.length; i++) {
            if (folAllParents.contains(parentOrgs[i]))
            {
                    // The first such organization ends the check with an error naming it; its name
                    // is read by opening the organization with only the name attribute selected.
                    AppAttributeSelection orgStruc = new AppAttributeSelection(
                            735969287L);
                    // hole dir den Orgnamen aus der Struktur
                    throw AppMsg.create(281478273171710L,
                            orgHome.open(parentOrgs[i], orgStruc)
                                    .getValueAsString(AppOIDPool.getOID(735969287L)));
            }
        }

        // Personen der Organisationen gegen die Agreement-Struktur pruefen
        checkPersonsRelatedToSLAStruct(agreement, parentOrgs, realOrgs);
    }

    /**
     * Throws when a stored organization row matches any OID in services on 281478574440482L and
     * matches org on 281478574440484L. The message carries the organization name and one name per
     * matching row. A null org or a null list means there is nothing to check.
     */
    private void checkOrgRelatedToServiceStruct(AppOID org, AppOID[] services,
                                                AppEntityHome wfOrgHome, AppEntityHome srvHome, AppEntityHome orgHome)
    {

        if(org == null || services == null) return;// all oks

        AppAttributeSelection attrSel = new AppAttributeSelection();
        attrSel.putValue(281478574440482L);
        attrSel.putValue(281478574440484L);

        AppWhere wfOrgWhere = new AppWhere();
        AppCriterium serviceCrit = new AppCriterium(281478574440482L, services);
        AppCriterium orgCrit = new AppCriterium(281478574440484L, org);

        wfOrgWhere.putValue(1, serviceCrit);
        wfOrgWhere.putValue(1, orgCrit);

        IAppEntitySet wfOrgSet = wfOrgHome.find(attrSel, wfOrgWhere, false, false);
        if (wfOrgSet != null) {
            AppOID[] foundInWFOrg = wfOrgSet.getIdList();
            if (foundInWFOrg.length > 0) {
                // dann schlage errormeldung

                //get the name of the service
                AppAttributeSelection srvNameSel = new AppAttributeSelection(281478432555124L);

                // die Namen der Services sammeln
                String srvNameFileld = "";
                IAppEntity firstGhostService = null;

                // For two matching rows the loop builds "nameA, nameB": the first name is taken
                // alone, and each later one is prefixed with a comma and a space.
                for(int i=0;i < foundInWFOrg.length; i++){
                    // Each row's 281478574440482L value is read from the found set and opened in
                    // srvHome with only the name attribute.
                    AppOID brokenService = (AppOID) wfOrgSet.getAttributeValue(foundInWFOrg[i],281478574440482L);
                    firstGhostService= srvHome.open(brokenService, srvNameSel);
                    if (i==0) srvNameFileld = firstGhostService.getValueAsString(AppOIDPool.getOID(281478432555124L));
                    else srvNameFileld += ", " + firstGhostService.getValueAsString(AppOIDPool.getOID(281478432555124L));
                 }

                // get the orgname
                IAppEntity orgGhosty = orgHome.open(org, new AppAttributeSelection(735969287L));

                String orgName = orgGhosty.getValueAsString(AppOIDPool.getOID(735969287L));

                AppMsg appMsg = AppMsg.create(281478273171708L, new Object[] {orgName, srvNameFileld});
                throw appMsg;
            }
        }
    }

    /**
     * Returns the agreement's organization OIDs as they will stand once the session's changes
     * apply, with the new row's organization last. Example: stored rows A and B, B deleted and C
     * added in the agreement's organization set, new row D; then [A, B] becomes [A, C] and then
     * [A, C, D]. Entries may be null where the new row names no organization.
     */
    private AppOID[] getRealOrgsFromSla(AppEntity agreement, IAppEntity  paringEntity)
    {

        AppAttributeSelection getOrgs = new AppAttributeSelection();
        getOrgs.putValue(281478574440484L); // OID der Organization

        AppWhere searchSwap = new AppWhere();

        // Organization rows are linked to their agreement through 281478574440482L, the same
        // attribute the service-structure check searches on.
        searchSwap.putValue(1, new AppCriterium(281478574440482L, agreement.getID()));

        // Suche alle Organisationszeilen des Agreements
        IAppEntitySet result = agreement.getSession().getEntityHome(AppOIDPool.
                getOID(281478574440477L)).
                find(getOrgs,
                        searchSwap,
                        false,false);

        // hole die OID der Orgs der OLA
        AppOID[] resultOIDArray = result.getIdList();
        Vector vecOrgs = new Vector();
        for (int i = 0; i < resultOIDArray.length; i++) {
            vecOrgs.addElement(result.getAttributeValue(
                    resultOIDArray[i], 281478574440484L));
        }

        vecOrgs = adjustOrganizations(agreement, vecOrgs);

        // Appended even when null; receiverOrgCheck relies on this to spot a row without an
        // organization.
        vecOrgs.addElement(paringEntity.getSubOID(281478574440484L));

        // neue OID set erzeugen
        AppOID[] oldOrgs = new AppOID[vecOrgs.size()];
        int count = 0;
        for (Enumeration e = vecOrgs.elements(); e.hasMoreElements();) {
            AppOID orgOID = (AppOID) e.nextElement();
            oldOrgs[count++] = orgOID;
        }

        return oldOrgs;
    }

    /**
     * Applies the unsaved adds and deletes of the first WFOrganizationSet among origin's entity
     * sets to ola4Org, changing and returning that same Vector. Without such a set the list comes
     * back unchanged.
     */
    private Vector adjustOrganizations(AppEntity origin, Vector ola4Org)
    {

        // hinzugefuegte und geloeschte Organisationen finden
        Vector vecAdded = new Vector();
        Vector vecDeleted = new Vector();

        AppEntitySet orgSet = null;
        Enumeration pricType = origin.getEntitySets().elements();
        while (pricType.hasMoreElements()) {
            AppEntitySet eles = (AppEntitySet) pricType.
                    nextElement();
            if (eles instanceof WFOrganizationSet) {
                orgSet = eles;
                break;
            }
        }

        if (orgSet == null) {
            return ola4Org;
        }

        // Two-step attribute path read in one getValue call: the row's organization reference,
        // then 21L on it.
        AppOID[] liOrgUser = {AppOIDPool.getOID(281478574440484L), AppOIDPool
                .getOID(21L)
        };


        Enumeration added = orgSet.getAddedRecordsEntities();
        while (added.hasMoreElements()) {
            AppEntity addedEntity = (AppEntity) added.nextElement();
            AppOID orgOID = (AppOID) addedEntity.getValue(liOrgUser);

            // Added or deleted rows that name no organization are ignored.
            if (orgOID != null) {
                vecAdded.addElement(orgOID);
            }
        }

        Enumeration deleted = orgSet.getDeletedRecordsEntities();
        while (deleted.hasMoreElements()) {
            AppEntity deletedEntity = (AppEntity) deleted.nextElement();
            AppOID orgOID = (AppOID) deletedEntity.getValue(liOrgUser);

            if (orgOID != null) {
                vecDeleted.addElement(orgOID);
            }
        }

        // Deletes run before adds, and removeElement drops only the first equal entry. Adds are
        // appended without a duplicate check, so an organization both stored and added appears
        // twice.
        for (Enumeration e = vecDeleted.elements(); e.hasMoreElements();) {
            ola4Org.
                    removeElement(e.nextElement());
        }

        for (Enumeration e = vecAdded.elements(); e.hasMoreElements();) {
            ola4Org.
                    addElement(e.nextElement());
        }

        return ola4Org;
    }

    /**
     * Returns the organizations related to orgs, without repeats and in first-seen order. A null
     * array or a single null entry gives null; other null entries are skipped.
     */
    private AppOID[] getOrgsRecursive(AppEntityHome orgStruct, AppOID[] orgs)
    {

        if(orgs == null) return null;
        if((orgs.length == 1) && (orgs[0] == null)) return null;

        Vector parentAndChildOrgs = new Vector();

        AppOID[] lookupIds = new AppOID[orgs.length];
        int count = 0;

        for (int i = 0; i < orgs.length; i++) {

            if (orgs[i] == null)
                continue;

            // A cache hit is merged at once; misses are queued in lookupIds, and count is the
            // number of queued entries.
            Vector brachen = (Vector) mapParentAndChildOrg.get(orgs[i]);
            if (brachen != null)
                addRecursiveOrgs(parentAndChildOrgs, brachen);
            else
                lookupIds[count++] = orgs[i];

        }

        // All misses go to the organization service in one call, trimmed to count entries.
        if (count > 0) {
            AppOID[] lookupIds2 = new AppOID[count];
            System.arraycopy(lookupIds, 0, lookupIds2, 0, count);

            ISrvOrganization psOrg = (ISrvOrganization) AppORB.proxyOf(ISrvOrganization.class);
            Hashtable resultHashtable = psOrg.findParentAndChildOrganizations(lookupIds2);

            // Every Vector in the returned table is merged, whichever key it is filed under.
            if (resultHashtable != null) {
                Enumeration keys = resultHashtable.keys();
                while (keys.hasMoreElements()) {
                    Vector parentTable = (Vector) resultHashtable.get((
                            AppOID) keys.nextElement());
                    addRecursiveOrgs(parentAndChildOrgs, parentTable);
                }
            }
        }
        Enumeration e = parentAndChildOrgs.elements();
        AppOID[] returnParents = new
                AppOID[parentAndChildOrgs.size()];
        count = 0;
        while (e.hasMoreElements()) {
            AppOID parent = (AppOID) e.nextElement();
            returnParents[count++] = parent;
        }

        return returnParents;
    }

    /**
     * Appends each entry of organizations that org does not yet hold, so org keeps first-seen
     * order with no repeats; Vector.contains compares with equals.
     */
    private void addRecursiveOrgs(Vector org, Vector organizations)
    {

        if (organizations == null || organizations.isEmpty())
            return;


        for (Enumeration e = organizations.elements();
             e.hasMoreElements(); ) {
            Object orgID = e.nextElement();

            if (!org.contains(orgID))
                org.addElement(orgID);
        }
    }

    /**
     * Despite the name, this reaches one level only: srvId, then its direct parents, then its
     * direct children, without repeats. It returns null when srvId cannot be opened and an empty
     * array when the find yields no set.
     */
    private AppOID[] getServicesRecursive(AppEntityHome srvHome, AppOID srvId)
    {

        Vector multipleServices = new Vector();
        AppWhere srvAll = new AppWhere();
        AppAttributeSelection srvgetAll = new AppAttributeSelection();
        // An empty selection and where find the whole home; srvId is then opened within that
        // result.
        IAppEntitySet resultSet = srvHome.find(srvgetAll, srvAll, false, false);
        IAppEntity srv = null;
        if (resultSet != null) {
            srv = resultSet.open(srvId, srvgetAll);
            if (srv == null) {
                // kein Service
                return null;
            }
            multipleServices.addElement(srvId);

            // direkte Ketten holen
            Vector tmpVector = null;
            tmpVector = srv.getParents();
            // A list whose first element is null is skipped as a whole, even if later elements are
            // set.
            if ((tmpVector != null) && (tmpVector.size() >= 1) &&
                    (tmpVector.
                            firstElement() != null))
                for (Enumeration e = tmpVector.elements();
                     e.hasMoreElements(); ) {
                    Object tmpID = e.nextElement();
                    if (!multipleServices.contains(tmpID))
                        multipleServices.addElement(tmpID);
                }

            // direkte Ketten holen
            tmpVector = srv.getChildren();
            if ((tmpVector != null) && (tmpVector.size() >= 1) &&
                    (tmpVector.
                            firstElement() != null))
                for (Enumeration e = tmpVector.elements();
                     e.hasMoreElements(); ) {
                    Object tmpID = e.nextElement();
                    if (!multipleServices.contains(tmpID))
                        multipleServices.addElement(tmpID);
                }

        }

        Enumeration e = multipleServices.elements();
        AppOID[] multipleIdService = new
                AppOID[multipleServices.size()];
        int count = 0;
        while (e.hasMoreElements()) {
            AppOID serviceNodeId = (AppOID) e.nextElement();
            multipleIdService[count++] = serviceNodeId;
        }

        return multipleIdService;
    }

    /**
     * Throws when a person record has 281478576734246L equal to the agreement's ID and has
     * 787873913L in the given organizations or their relatives.
     */
    private void checkPersonsRelatedToSLAStruct(IAppEntity origin, AppOID[] parents,
                                                AppOID[] orgs)
    {

        // Own organizations come first, then relatives, without removing repeats; null entries
        // from orgs are kept.
        AppOID[] allOrgs = new AppOID[parents.length + orgs.length];
        int count = 0;

        for (int i = 0; i < orgs.length; i++) {
            allOrgs[count++] = orgs[i];
        }

        for (int i = 0; i < parents.length; i++) {
            allOrgs[count++] = parents[i];
        }

        AppEntityHome personHome = origin.getSession().getEntityHome(
                AppOIDPool.
                        getOID(555155484L));

        // Suche Personen des Agreements, die zu einer der Organisationen gehoeren

        AppAttributeSelection getPerson = new AppAttributeSelection();
        // 281478576734248L on each found record holds the person reference that is opened for the
        // message.
        getPerson.putValue(281478576734248L);

        AppWhere personSearch = new AppWhere();
        AppCriterium one =
                new AppCriterium(281478576734246L,
                        origin.getID());
        AppCriterium all = new AppCriterium(787873913L,
                allOrgs);
        personSearch.putValue(1, one);
        personSearch.putValue(1, all);


        IAppEntitySet result = personHome.find(getPerson, personSearch, false, false);

        AppOID[] trueRelations = result.getIdList();

        // Only the first match is reported, even when several persons match.
        if (trueRelations.length > 0) {
            // get the searchcode of the first person found
            AppAttributeSelection personNameSel = new AppAttributeSelection(757989495L);

            IAppEntity firstPersonGhost =
                    personHome.open((AppOID) result.
                            getAttributeValue(trueRelations[0],
                                    281478576734248L),
                            personNameSel);

            // 757989495L is the attribute WFPerson stores upper-cased as the search code, so the
            // message names the person by that code.
            String problemPerson = firstPersonGhost.getValueAsString(AppOIDPool.getOID(757989495L));

            AppMsg appMsg = AppMsg.create(281478273171712L, problemPerson);
            throw appMsg;

        }
    }

}
