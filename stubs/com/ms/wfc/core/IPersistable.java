// Stand-in for Microsoft's WFC interface com.ms.wfc.core.IPersistable, backed by the JDK.
package com.ms.wfc.core;

/** An object that writes its state to a data stream. */
public interface IPersistable {
    void save(com.ms.wfc.io.IDataStream stream);
}
