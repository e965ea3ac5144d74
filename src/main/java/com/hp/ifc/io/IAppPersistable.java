package com.hp.ifc.io;

/**
 * An object that writes its state to a data stream (save) and reads it back (load). The class
 * needs a public constructor without arguments so that AppStreamer can create it when reading.
 */
public interface IAppPersistable {
    /**
     * Every implementing class inherits this constant, and its own REVISION field hides it.
     */
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Reads the state written by save, in the same order.
     */
    void load(IAppDataStream stream);

    /**
     * Writes the state of this object.
     */
    void save(IAppDataStream stream);
}
