package com.hp.itsm.deletion;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.wf.IAppEntity;

/**
 * Concrete implementation of the <code>Deleter</code> class specialized to
 * deleting a Template.
 *
 */
public class TemplateDeleter extends Deleter
{
    /**
     * Constructor.
     *
     * @param itemID
     *            the ID of the Template to be deleted.
     */
    public TemplateDeleter(AppOID itemID)
    {
        super(itemID);
    }

    /**
     * Returns the name of the Template associated with this object to be delete.
     * This can be null.
     *
     * @return the name of the Template associated with this object to be delete.
     */
    public String getTargetName()
    {
        String retVal = null;
        IAppEntity deletionTarget = getDeletionTarget();
        if(deletionTarget != null)
        {
            // The Name attribute is read by a numeric ID that differs from the one used for
            // Actions.
            retVal = (String)deletionTarget.getValue(81694L /* Name  */);
        }
        return retVal;
    }
}
