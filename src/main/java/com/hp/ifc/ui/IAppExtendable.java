package com.hp.ifc.ui;

/**
 * Window that cartridges extend: a cartridge adds its extensions to it and removes them again
 * (IAppCartridge.addExtensions / removeExtensions).
 */
public interface IAppExtendable {

    /**
     * This interface has no methods; it marks the windows that cartridges may extend.
     */
    public static final String REVISION = "$Revision: 1 $";
}
