package com.hp.itsm.deletion;

import com.hp.ifc.types.AppOID;
import com.hp.itsm.blocking.BlockingManager;

/**
 * A simple Factory object for creating Deleter objects and returning the
 * correct implementation type of <code>IDeleter</code> for the object
 * specified.
 *
 */
public class DeleterFactory
{
    /** Singleton instance. */
    private static DeleterFactory instance = null;


    /**
     * Private constructor.
     */
    private DeleterFactory()
    {
        super();
    }


    /**
     * Creates an <code>IDeleter</code> object out of the correct type
     * based on the type of object identified by the itemID.
     *
     * @param itemID   the ID of the item
     *
     * @return an <code>IDeleter</code> object out of the correct type
     *         based on the type of the item identified by the itemID.
     *
     * @throws DeleteException if the type does not match one of the known
     *         type for which an <code>IDeleter</code> implementation exists.
     */
    public IDeleter create(AppOID itemID) throws DeleteException
    {
        Deleter delItem = null;
        // The checks run in a fixed order and the first matching type wins, so an ID matching more
        // than one type always gets the earlier deleter.
        BlockingManager blockingMgr = BlockingManager.getInstance();

        // A null ID returns null instead of throwing, so callers must check the result.
        if(itemID != null)
        {
            if(blockingMgr.isDBRule(itemID))
            {
                delItem = new DBRuleDeleter(itemID);
            }
            else if(blockingMgr.isUIRule(itemID))
            {
                delItem = new UIRuleDeleter(itemID);
            }
            else if(blockingMgr.isAction(itemID))
            {
                delItem = new ActionDeleter(itemID);
            }
            else if(blockingMgr.isTemplate(itemID))
            {
                delItem = new TemplateDeleter(itemID);
            }
            else if(blockingMgr.isView(itemID))
            {
                delItem = new ViewDeleter(itemID);
            }
            else  // unknown type
            {
               throw new DeleteException(Deleter.DELETION_ERROR_MSG_PREFIX +
                                         " unknown type for ID (" + 
                                         itemID + ")");
            }
        }

        return delItem;
    } // create(itemID)


    /**
     * Gets the singleton instance.
     *
     * @return the singleton instance.
     */
    public static DeleterFactory getInstance()
    {
       // Lazy initialisation without synchronization; concurrent first calls may create separate
       // instances, which is harmless because the factory holds no state.
       if(instance == null)
       {
           instance = new DeleterFactory();
       }
       return instance;
    }
}
