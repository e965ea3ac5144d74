package com.hp.itsm.deletion;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.blocking.BlockingManager;

/**
 * Implements <code>IDeleter</code>.  This is a base class to be extended
 * for specific objects to be deleted.  Since most object types will have
 * a ready-made delete(AppOID) method, this class implements just that one.
 * For objects that cannot use that method, or those that do not have some
 * kind of ready-made delete(AppOID) method this class must be overridden.
 * The getTargetName() method, while not strictly required for deleting an 
 * item or set of items, should generally be implemented to return a non-null
 * value. The name will be used to notify the user of deletion status both 
 * during the delete operation (if some of the delete items cannot be deleted) 
 * and for logging purposes.
 *
 */
public abstract class Deleter implements IDeleter
{
    /** String for prefixing deletion error messages. */
    public static final String DELETION_ERROR_MSG_PREFIX =
                               "Bulk/Selective Deletion ERROR: ";

    /** String for prefixing deletion messages. */
    public static final String DELETION_MSG_PREFIX =
                               "Bulk/Selective Deletion: ";

    /** ID of the item to be deleted. May be null. */
    private AppOID deletionTargetID = null;

    /**
     * The actual item to be deleted.
     * It is not always needed to access this variable, sometimes the
     * delete(AppOID) method (or some similar method) will be sufficient.
     * However, getTargetName() may make use of it.
     * This may be null.
     */
    private IAppEntity deletionTarget = null;


    /**
     * Returns the ID of the item, if any, associated with this object to 
     * be deleted.  It is not always needed to have access to this value, 
     * especially if a (extension of this class) has the name of a 
     * ready-made delete(AppOID) method, or alternatively, a targetName 
     * variable this method may just return null.
     *
     * @return the ID of the item associated with this object to be deleted.
     */
    public AppOID getDeletionTargetID()
    {
        // May be null; delete() then does nothing.
        return deletionTargetID;
    }

    /**
     * Sets the ID of the item associated with this object to be deleted.
     * It is not always needed to call this method.
     *
     * @param targetID   the ID of the item associated with this object to 
     *                   be deleted.
     */
    public void setDeletionTargetID(AppOID targetID)
    {
        deletionTargetID = targetID;
    }

    /**
     * Returns the item (and this may be null) to be deleted. It is not 
     * always needed to have access to this value, especially if a 
     * (extension of this class) has the name of a ready-made
     * delete(AppOID) method.
     *
     * @return the item (and this may be null) to be deleted.
     */
    public IAppEntity getDeletionTarget()
    {
        // Loads lazily, so a target that was not found earlier is looked up again on each call.
        if(deletionTarget == null)
        {
            initDeletionTarget();
        }

        return deletionTarget;
    }

    /**
     * Sets the item to be deleted.
     *
     * @param target  the item to be deleted.
     */
    public void setDeletionTarget(IAppEntity target)
    {
        deletionTarget = target;
    }

    /**
     * Constructor.
     */
    public Deleter()
    {
        super();
    }


    /**
     * Constructor.
     *
     * @param itemID   the ID of the item to be deleted.
     */
    public Deleter(AppOID itemID)
    {
        // The ID must be set before initDeletionTarget runs, because the default lookup uses it.
        // Subclass fields are not yet initialised at this point, so overrides must not depend on
        // them.
        setDeletionTargetID(itemID);
        initDeletionTarget();
    }

    /**
     * Returns the target name or some other string descriptor for the target.
     * (What actually is returned for some particular target type may vary.
     * For ordinary item types (like Requests and Templates) this may be a 
     * name.  For DB and UI rules, this may be an OID. For others it may be 
     * this object's toString().) Not having a targetName (i.e., returning 
     * null here) will not prevent performing the deletion, it's just that 
     * it may be more difficult for the user to get feedback on the status 
     * of an attempted deletion.
     *
     * @return the target name or some other string identifier for the target,
     *         or null if there isn't one.
     */
    public abstract String getTargetName();


    /**
     * Deletes the item specified by the current deletion target ID of this
     * object.  Will silently ignore a null deletion target ID.
     *
     * @throws DeleteException if the deletion fails.
     */
    public void delete() throws DeleteException
    {
        AppOID id = getDeletionTargetID();

        // A null ID is skipped silently instead of raising an error.
        if(id != null)
        {
            delete(id);
        }
    } // delete()


    /**
     * Tries to initialize the target based on the current value of the
     * deletionTargetID.
     */
    protected void initDeletionTarget()
    {
        // Fetches the entity through BlockingManager by the current ID; the result may be null.
        setDeletionTarget(BlockingManager.getInstance().getItem(
                                                getDeletionTargetID()));
    }


    /**
     * Deletes the specified item.
     *
     * @param itemID   the ID of the item to delete.
     *
     * @throws DeleteException if the deletion fails or if a null value is 
     *         passed in.
     */
    public void delete(AppOID itemID) throws DeleteException,
                                             AppException
    {
        // A null ID raises NullPointerException, not DeleteException, so callers that only catch
        // DeleteException will not see it.
        if(itemID == null)
            throw new NullPointerException(DELETION_ERROR_MSG_PREFIX +
                    " The ID of the Action to delete cannot be null.");

        // setting the deletionTargetID this to the itemID just to make sure
        // deletionTargetID is not null.  It's not strictly required that
        // we have the object's ID, and thus we could use this version
        // of delete() without having set the objects ID rather than its
        // no-arg version.
        boolean idChanged = !itemID.equals(getDeletionTargetID());
        setDeletionTargetID(itemID);
        if(idChanged)
        {
            initDeletionTarget();
        }

        // The cached target is reloaded above when the ID differs from the current one.
        IAppEntity item = getDeletionTarget();

        if(item != null)
        {
            // Both names are read before destroy, since the entity may not answer afterwards.
            String entityName = item.getEntityInfo().getName();
            String targetName = getTargetName();

            // The session is not committed here; the caller must commit for the deletion to
            // persist.
            item.destroy(false); // don't commit the session

            AppLog.log("System", DELETION_MSG_PREFIX +
                                      " successfully deleted " + entityName +
                                      " " + targetName +
                                      " (" + itemID + ")");
        }
        else  // could not find item
        {
            throw new DeleteException(DELETION_ERROR_MSG_PREFIX +
                                      " failed to delete item, unknown ID (" + 
                                      itemID + ")");
        }
    } // delete(AppOID)
}
