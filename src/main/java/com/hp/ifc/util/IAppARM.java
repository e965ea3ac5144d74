package com.hp.ifc.util;

/**
 * A measured transaction (Application Response Measurement): it is registered, started and
 * stopped around the work it measures.
 */
public interface IAppARM {

    /**
     * Registers the transaction.
     */
    public void initTransaction();

    /**
     * Marks the start of the work.
     */
    public void startTransaction();

    /**
     * Marks the end of the work.
     */
    public void stopTransaction();

    /**
     * @return the name of the transaction
     */
    public String getTransactionName();
}
