package com.hp.itsm.deletion;

/**
 * This class encapsulates an error that occurs when trying to delete an object. 
 *
 */
public class DeleteException extends Exception
{
    /**  
     * Creates a new instance of <code> DeleteException </code>.  
     * @param msg - the detailed message.  
     */ 
    public DeleteException(String msg)
    {
        // The message normally starts with one of the Deleter message prefixes.
        super(msg);
    }
}
