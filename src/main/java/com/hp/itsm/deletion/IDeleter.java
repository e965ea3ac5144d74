package com.hp.itsm.deletion;

/**
 * Implementations of this interface are intended for encapsulating the 
 * deletion of (possibly more than one) items, regardless of the item's type. 
 * Implementations should throw a <code>DeleteException</code> if their 
 * internal state does not allow deletion.
 *
 */
public interface IDeleter
{
    /**
     * Returns a target name or some other string descriptor for the target.
     * Not having a targetName (i.e., returning null here) will not prevent
     * performing the deletion, it's just that it may be more difficult for 
     * the user to get feedback on the status of an attempted deletion.
     *
     * @return a target name or some other string identifier for the target,
     *         or null if there isn't one.
     */
    public String getTargetName();


    /**
     * Deletes the item or items specified within this object.
     *
     * @throws DeleteException if the deletion fails
     */
    public void delete() throws DeleteException;

}
