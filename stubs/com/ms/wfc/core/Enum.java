// Stand-in for Microsoft's WFC class com.ms.wfc.core.Enum, backed by the JDK.
package com.ms.wfc.core;

/** The base of the classes of int constants that WFC uses as enumerations. */
public abstract class Enum {
    protected Enum() {
    }
}
