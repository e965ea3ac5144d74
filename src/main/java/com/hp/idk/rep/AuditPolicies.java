package com.hp.idk.rep;

import com.hp.ifc.rep.AppAbstractInfoManager;
import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppSession;

/**
 * Holds the audit policies of the entities (entity 1053032449), one AuditPolicy an entity. An
 * entity without a policy is not audited.
 */
public final class AuditPolicies extends AppAbstractInfoManager
{
    public static final String REVISION = "$Revision: 1 $";

    /** the entity holding the audit policies */
    private static final AppOID ENTITY = new AppOID(1053032449L);

    /** system type of the set attributes */
    private static final long SET_ATTRIBUTE = 372965378L;

    /**
     * Created when the class loads. The constructor is private, so all callers share this one
     * instance.
     */
    private static final AuditPolicies singleton = new AuditPolicies();

    private AuditPolicies()
    {
    }

    public static AuditPolicies getSingleton()
    {
        return singleton;
    }

    public AppOID getEntityID()
    {
        return ENTITY;
    }

    protected String getInfoClassName()
    {
        return AuditPolicy.class.getName();
    }

    /**
     * @return the audit policy of the entity, or null
     */
    public static AuditPolicy getAuditPolicy(AppOID entityID)
    {
        if (entityID == null)
        {
            return null;
        }
        // initialize(null) comes before getInfos() on every lookup, so each scan runs on
        // initialized infos.
        singleton.initialize(null);
        IAppInfo[] infos = singleton.getInfos();
        // A linear scan. The first policy found for the entity is returned.
        for (int i = 0; i < infos.length; i++)
        {
            if (entityID.equals(((AuditPolicy) infos[i]).getEntityID()))
            {
                return (AuditPolicy) infos[i];
            }
        }
        return null;
    }

    /**
     * @param entityID the entity of the changed object
     * @param hash the hash key of the changed field
     * @return true if the change is to be written to the history lines
     */
    public static boolean audit(AppOID entityID, int hash)
    {
        AuditPolicy policy = getAuditPolicy(entityID);
        // An entity with no policy is not audited.
        return policy != null && policy.audit(hash);
    }

    /**
     * @return true if the entity is audited for at least one of its set attributes (its history
     *         lines left aside)
     */
    public static boolean hasEnabledSetRule(AppEntityInfo entityInfo)
    {
        if (entityInfo == null)
        {
            return false;
        }
        AuditPolicy policy = getAuditPolicy(entityInfo.getID());
        // When the entity-wide flag is off, no attribute is looked at.
        if (policy == null || !policy.audit())
        {
            return false;
        }
        AppAttributeInfo[] attributes = entityInfo.getAttributes();
        for (int i = 0; i < attributes.length; i++)
        {
            // Only set attributes count, and the history line attribute is skipped. Each one is
            // keyed as AppUtilities.hash(0, its ID's hash code). The policy's excluded keys must
            // be built the same way for them to match.
            if (attributes[i].getSystemType() == SET_ATTRIBUTE
                && !attributes[i].getID().equals(entityInfo.getHistoryLineAttributeID())
                && policy.audit(AppUtilities.hash(0, attributes[i].getID().hashCode())))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @param copies true for copies that can be changed without changing those held; false for
     *        those held
     * @return the audit policies of all entities
     */
    public static AuditPolicy[] getCopyOfAllAuditPolicies(boolean copies)
    {
        singleton.initialize(null);
        IAppInfo[] infos = singleton.getInfos();
        AuditPolicy[] result = new AuditPolicy[infos.length];
        for (int i = 0; i < infos.length; i++)
        {
            try
            {
                // Clones have their own excluded lists. Without copies, changing a returned policy
                // changes the one held.
                result[i] = copies ? (AuditPolicy) ((AuditPolicy) infos[i]).clone() : (AuditPolicy) infos[i];
            }
            catch (CloneNotSupportedException e)
            {
                // Turned into the unchecked AppException, so callers do not declare it.
                throw new AppException(e.toString());
            }
        }
        return result;
    }

    /**
     * Stores the audit policies of entities, replacing those held for the same entities.
     */
    public static void updateAuditPolicies(AppSession session, AuditPolicy[] changed)
    {
        for (int i = 0; i < changed.length; i++)
        {
            AuditPolicy old = getAuditPolicy(changed[i].getEntityID());
            // A policy without an ID takes the ID of the one held for the same entity, so saving
            // replaces that one instead of adding a second. When none is held, it is saved as a
            // new one.
            if (old != null && changed[i].getID() == null)
            {
                changed[i].setID(old.getID());
            }
            singleton.saveInfo(session, changed[i]);
        }
    }
}
