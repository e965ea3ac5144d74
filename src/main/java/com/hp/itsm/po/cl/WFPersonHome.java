package com.hp.itsm.po.cl;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppOIDPool;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppSession;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.common.cl.ITSMUtilities;
import com.hp.itsm.common.cl.WFServiceDeskLFCHome;

/**
 * Implements the home class for the Person module.
 */
public class
        WFPersonHome
    extends WFServiceDeskLFCHome {

    /**
     * Static, so shared by every session; it maps an account to a person OID only when exactly
     * one person matches, and entries are never removed.
     */
    private static AppHashTable htPersonAccountCache = new AppHashTable();

    public static final String REVISION= "$Revision: 10 $";


    public Object
    getCriteriumValue()
    {
        // The criterion is always the current person of the session, whatever the attribute.
        return ITSMUtilities.getCurrentPerson(getSession());
    }


    public Object
    getCriteriumValue(AppOID attr)
    {
        return ITSMUtilities.getCurrentPerson(getSession());
    }

    /**
     * Get the person oid for an account
     * @param session
     * @param account The account for which to search
     * @return The person id or null
     */
    public static AppOID getPersonIDfromAccount(AppSession session, AppOID account) {
        AppOID personID = null;
        if (account != null)
        {
            if(htPersonAccountCache.containsKey(account))
            {
                personID = (AppOID)htPersonAccountCache.get(account);
            }
            else {
                AppAttributeSelection getAttributesForAccount = new AppAttributeSelection(21L);
                AppWhere searchAccounts = new AppWhere(642973697L, account);

                // Loads only the ID attribute, so field 0 of the record is the person OID.
                AppRecordset result = session.getEntityHome(555155484L).load(
                        getAttributesForAccount, searchAccounts);


                // Zero matches or more than one give null, which is not cached.
                if ((result != null) && (result.getRecordCount() == 1)) {

                    personID = new AppOID( (result.getField(0).getLong()));

                }
                if (personID != null) {
                    htPersonAccountCache.put(account, personID);
                }

            }
        }
    return personID;
    }

    /**
     * Returns a list of Persons with Specialist flag set
     * @param getAtt The attributes to select
     * @param filter The filter to apply
     * @return The result Ghosts from WFSpecialist.
     */

    public IAppEntitySet getSpecialists(AppAttributeSelection getAtt, AppWhere filter) {
        // Specialists are read through the ghost entity of another entity type, not from the
        // person home.
        return getSession().getEntityHome(665649174L).getGhostEntity()
                .getList(AppOIDPool.getOID(665649185L), getAtt, filter);
    }

    /**
     * Returns a list of Attributes for search the email
     * @return an array with the email attribute
     */
    public long[] getAttributesForEmail() {

        long[] emailAttributes = new long[]{757989457L};
        return emailAttributes;
    }
     /**
     * Diese Methode stellt sicher, dass alle ungeloeschten Datensaetze selektiert werden.
     * @return Der Criteriun, der alle ungeloeschten Datensaetze selektiert.
     */
    public AppWhere
    getAddedWhere()
    {
        AppWhere crit = super.getAddedWhere();
        // Adds a false-flag criterion to the base criterion so that deleted persons are filtered
        // out.
        crit.putValue(1, new AppCriterium(385023L,
                                          new Boolean(false)));
        return crit;
    }

    /**
     * Liefert ein AppAttributeSelection zurueck, das alle Felder seiner Struktur enthaelt,
     * die nie vom User eingegeben werden koennen.
     *
     * @return Ein AppAttributeSelection, welches AppOIDs der Felder enthaelt, die nie vom
     *         User eingegeben werden koennen.
     */
    public AppAttributeSelection
    getInvisibleSelection()
    {
        AppAttributeSelection getAtt = super.getInvisibleSelection();

        getAtt.putValue(787873913L);
        getAtt.putValue(735969299L);
        getAtt.putValue(735969303L);
        getAtt.putValue(757989495L);
        getAtt.putValue(281479255949331L);
        getAtt.putValue(3170369542L);
        getAtt.putValue(281480856141836L);

        return getAtt;
    }

    /**
     * returns TRUE if the attribute should be read/write in Template.
     *
     * @param attribute OID The attribute to be checked.
     */
    public boolean
    isAttributeForTemplate(long attribute)
    {
        // The birth date is never copied from a template.
        return (super.isAttributeForTemplate(attribute) &&
                !(attribute == 70252L));

    }

    /**
     * returns TRUE if the attribute is necessary, so it should
     * be shown in the request dialogs
     * @param attribute OID The attribute to be checked.
     */
    public boolean
    isAttributeForRequired(long attribute)
    {
        // These two attributes are always treated as required, whatever the base class says.
        return (super.isAttributeForRequired(attribute) ||
                (attribute == 281481641198067L) ||
                (attribute == 797442116L));

    }


}
