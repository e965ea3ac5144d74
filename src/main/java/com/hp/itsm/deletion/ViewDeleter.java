package com.hp.itsm.deletion;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppLog;

/**
 * Concrete implementation of the Deleter class specialized to
 * deleting Views.
 *
 */
public class ViewDeleter extends Deleter
{
    /**
     * Constructor.
     *
     * @param itemID
     *            the ID of the View to be deleted.
     */
    public ViewDeleter(AppOID itemID)
    {
        super(itemID);
    }

    /**
     * Returns the String representation of the View associated with
     * this object to be deleted.
     * This can be null.
     *
     * @return The String representation of the View associated
     *         with this object to be removed.
     */
    public String getTargetName()
    {
        String retVal = null;
        // The name comes from AppDataViewManager, but deletion looks the view up through AppViews,
        // so the two lookups can disagree and the name may be null.
        IAppViewInfo view = AppDataViewManager.getView(
                                               getDeletionTargetID());
        if(view != null)
        {
            retVal = view.toString();
        }
        return retVal;
    }

    /**
     * Deletes the View specified.
     *
     * @param viewID the ID of the View to remove.
     */
    public void delete(AppOID viewID) throws DeleteException,
                                             AppException
    {
        if(viewID == null)
            throw new NullPointerException(DELETION_ERROR_MSG_PREFIX +
                    " The ID of the view to delete cannot be null.");

        IAppViewInfo view = AppViews.getView(viewID);

        if(view != null)
        {
            // Read before the view is unregistered below, after which this lookup may no longer
            // find it.
            String name = getTargetName();

            // The view is removed from the repository first and then unregistered from the data
            // view manager. Neither step is checked, so success is logged unconditionally.
            AppViews.getSingleton().removeInfo(
                    AppUIManager.getSession(), view);
            AppDataViewManager.unRegisterView(view);

            AppLog.log("System", DELETION_MSG_PREFIX +
                                      " successfully deleted " +
                                      "View \"" +
                                      name +
                                      "\" (" + viewID + ")");
        }
        else // view was unknown
        {
            throw new DeleteException(DELETION_ERROR_MSG_PREFIX +
                                      " unknown view (" + viewID + ")");
        }
    } // delete(AppOID)
}
