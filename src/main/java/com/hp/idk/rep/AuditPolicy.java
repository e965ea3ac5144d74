package com.hp.idk.rep;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.rep.AppAbstractInfo;
import com.hp.ifc.types.AppOID;

import java.util.Vector;

/**
 * The audit policy of one entity: whether the changes of its objects are written to their
 * history lines, and which fields are left out. A field is named by its hash key (the hash of
 * the attribute IDs along its path, see AppUtilities.hash), so that the fields of aggregated
 * parts can be told apart. It is stored like the other repository items (AuditPolicies).
 */
public class AuditPolicy extends AppAbstractInfo
{
    public static final String REVISION = "$Revision: 1 $";

    private AppOID entityID;
    private boolean audit;

    /**
     * The hash keys of the fields that are not audited (Integer).
     */
    private Vector excluded = new Vector();

    /**
     * Default constructor for reflection.
     */
    public AuditPolicy()
    {
    }

    /**
     * @param entityID the entity
     * @param audit true if the changes of the entity are audited
     * @param excludedFields the hash keys of the fields not audited; null for none
     */
    public AuditPolicy(AppOID entityID, boolean audit, int[] excludedFields)
    {
        this.entityID = entityID;
        this.audit = audit;
        for (int i = 0; excludedFields != null && i < excludedFields.length; i++)
        {
            excluded.addElement(new Integer(excludedFields[i]));
        }
    }

    public void load(IAppDataStream stream)
    {
        super.load(stream);
        // The format number written by save() is read and ignored. The rest must be read in the
        // order save() writes it.
        stream.readInt();
        entityID = AppStreamer.readOID(stream);
        audit = stream.readBoolean();
        int n = stream.readInt();
        // Replaces the list, so nothing from before the load remains.
        excluded = new Vector();
        for (int i = 0; i < n; i++)
        {
            excluded.addElement(new Integer(stream.readInt()));
        }
    }

    public void save(IAppDataStream stream)
    {
        super.save(stream);
        // Layout: the format number 1, then the entity, the flag, the count of keys and the keys.
        // load() depends on this order.
        stream.writeInt(1);
        AppStreamer.writeOID(stream, entityID);
        stream.writeBoolean(audit);
        stream.writeInt(excluded.size());
        for (int i = 0; i < excluded.size(); i++)
        {
            stream.writeInt(((Integer) excluded.elementAt(i)).intValue());
        }
    }

    public AppOID getEntityID()
    {
        return entityID;
    }

    /**
     * @return true if the changes of the entity are audited
     */
    public boolean audit()
    {
        return audit;
    }

    /**
     * @return true if the changes of the field with that hash key are audited
     */
    public boolean audit(int hash)
    {
        // With the entity-wide flag off, no field is audited, whatever the exclusions hold.
        return audit && !excluded.contains(new Integer(hash));
    }

    public void setAudit(boolean audit)
    {
        this.audit = audit;
    }

    /**
     * Makes the field with that hash key audited or not.
     */
    public void setAudit(int hash, boolean audit)
    {
        Integer key = new Integer(hash);
        if (audit)
        {
            // removeElement removes only the first equal key. That is enough because this method
            // never adds a duplicate.
            excluded.removeElement(key);
        }
        else if (!excluded.contains(key))
        {
            excluded.addElement(key);
        }
    }

    /**
     * @return a copy with its own list of fields
     */
    public Object clone() throws CloneNotSupportedException
    {
        AuditPolicy copy = (AuditPolicy) super.clone();
        // Without its own Vector, the copy would share the exclusion list with the original. The
        // Integers inside need no copying.
        copy.excluded = (Vector) excluded.clone();
        return copy;
    }

    public String toString()
    {
        return "AuditPolicy[" + entityID + ", " + audit + ", " + excluded + "]";
    }
}
