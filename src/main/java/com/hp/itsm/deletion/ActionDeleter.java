package com.hp.itsm.deletion;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

/**
 * Concrete implementation of the <code>Deleter</code> class specialized to
 * deleting a Action.
 *
 */
public class ActionDeleter extends Deleter
{
    /**
     * Constructor.
     *
     * @param itemID
     *            the ID of the Action to be deleted.
     */
    public ActionDeleter(AppOID itemID)
    {
        super(itemID);
    }

    /**
     * Returns the name of the Action associated with this object to be delete.
     * This can be null.
     *
     * @return the name of the Action associated with this object to be delete.
     */
    public String getTargetName()
    {
        String retVal = null;
        IAppEntity deletionTarget = getDeletionTarget();
        if(deletionTarget != null)
        {
            // The Name attribute is read by its numeric attribute ID; a null is returned when the
            // entity is missing.
            retVal = (String)deletionTarget.getValue(281478465519712L /* Name  */);
        }
        return retVal;
    }
}
