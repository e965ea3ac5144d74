// Stand-in for Microsoft's WFC class com.ms.wfc.core.ResourceManager, backed by the JDK.
package com.ms.wfc.core;

/**
 * The resources of a form (its ".resources" file beside its class). That file format is
 * WFC's own and none of the files is at hand: images ("..._image") are blank placeholder
 * bitmaps, icons ("..._icon") blank placeholder icons, anything else is not found (null), so
 * that the code's defaults apply.
 */
public class ResourceManager implements IResourceManager {
    public ResourceManager(Object owner, String baseName) {
    }

    public Object getObject(String name) {
        String n = name.toLowerCase();
        if (n.endsWith("_image") || n.endsWith(".image")) {
            return new com.ms.wfc.ui.Bitmap(16, 16);
        }
        if (n.endsWith("_icon") || n.endsWith(".icon")) {
            return new com.ms.wfc.ui.Icon("");
        }
        return null;
    }
}
