package com.hp.ifc.bus;

/**
 * Hands out the numbers (ids people see, such as the number of a configuration item) of an
 * entity from its sequence in ifc_sequences.
 */
public class AppIDGenerator {

    public static final String REVISION = "$Revision: 1 $";

    public AppIDGenerator() {
    }

    /**
     * @return the next number of the entity
     */
    public Long getNextID(long entityID) {
        // AppSequencer takes the number apart from the caller's transaction, so a rollback of the
        // caller does not undo taking it.
        return new Long(AppSequencer.next(entityID));
    }
}
