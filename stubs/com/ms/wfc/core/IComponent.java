// Stand-in for Microsoft's WFC interface com.ms.wfc.core.IComponent, backed by the JDK.
package com.ms.wfc.core;

/** A component that can be disposed. */
public interface IComponent {
    void dispose();
}
