package com.hp.ifc.ui;

import com.hp.ifc.rep.AppCartridgeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.AppLog;
import com.ms.wfc.util.HashTable;

import java.util.Vector;

/**
 * Keeps the cartridges (application modules) of the client. The cartridges are those of the
 * repository (AppObjectModel.getAllCartridges); the client part of a cartridge is the class
 * whose name the cartridge carries, when that class implements IAppCartridge. An entity belongs
 * to the cartridge of its cartridge ID, or to the nearest parent cartridge that has a client
 * part.
 */
public final class AppCartridgeManager {

    /** Cartridge ID -> IAppCartridge; filled on first use. */
    private static HashTable htCartridges;
    private static IAppCartridge[] allCartridges;

    public static final String REVISION = "$Revision: 1 $";

    private AppCartridgeManager() {
    }

    private static synchronized void load() {
        // allCartridges is assigned only after the loop, so it doubles as the loaded flag. The
        // method is synchronized so that only one thread builds the table.
        if (allCartridges != null)
            return;
        htCartridges = new HashTable();
        Vector v = new Vector();
        AppCartridgeInfo[] infos = AppObjectModel.getAllCartridges();
        for (int i = 0; infos != null && i < infos.length; i++) {
            // Entries without a name cannot name a class and are skipped.
            if (infos[i] == null || infos[i].getName() == null)
                continue;
            try {
                // The name is trimmed before lookup. newInstance needs an accessible no-argument
                // constructor.
                Class c = Class.forName(infos[i].getName().trim());
                // A class that does not implement IAppCartridge is skipped without a log entry.
                if (IAppCartridge.class.isAssignableFrom(c)) {
                    IAppCartridge cartridge = (IAppCartridge)c.newInstance();
                    htCartridges.setValue(infos[i].getID(), cartridge);
                    v.addElement(cartridge);
                }
            } catch (ClassNotFoundException e) {
                // a cartridge without client part
            } catch (Throwable t) {
                // Any other failure is logged and only that cartridge is skipped; the rest still
                // load.
                AppLog.log("GUI", t);
            }
        }
        // The array holds the loaded cartridges in repository order.
        allCartridges = new IAppCartridge[v.size()];
        v.copyInto(allCartridges);
    }

    /**
     * All cartridges that have a client part.
     */
    public static IAppCartridge[] getAllCartridges() {
        load();
        // The same shared array is returned on every call.
        return allCartridges;
    }

    /**
     * The cartridge of the entity type; null when none has a client part.
     */
    public static IAppCartridge getCartridge(AppEntityInfo entityInfo) {
        if (entityInfo == null)
            return null;
        load();
        AppOID id = entityInfo.getCartridgeID();
        // Walks up the parent cartridges until one has a client part. The walk ends at a missing
        // info or a null parent.
        while (id != null) {
            IAppCartridge c = (IAppCartridge)htCartridges.getValue(id);
            if (c != null)
                return c;
            AppCartridgeInfo info = AppObjectModel.getCartridgeInfo(id);
            id = (info != null) ? info.getParentID() : null;
        }
        return null;
    }

    /**
     * The cartridge of the entity shown in the view pane of the console.
     */
    public static IAppCartridge getCurrent() {
        AppConsole console = AppConsole.getInstance();
        // Null whenever there is no console, view pane or viewer.
        if (console == null || console.getViewPane() == null || console.getViewPane().getViewer() == null)
            return null;
        return getCartridge(console.getViewPane().getViewer().getEntityInfo());
    }
}
