// Stand-in for Microsoft's WFC interface com.ms.wfc.core.IResourceManager, backed by the JDK.
package com.ms.wfc.core;

/** Gives the resources (images, strings, state) of a form by name. */
public interface IResourceManager {
    Object getObject(String name);
}
