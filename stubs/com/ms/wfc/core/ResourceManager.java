// Stand-in for Microsoft's WFC class com.ms.wfc.core.ResourceManager, backed by the JDK (Swing/AWT).
package com.ms.wfc.core;

/** Stand-in for WFC's ResourceManager. */
public class ResourceManager implements IResourceManager {
}
