package com.hp.ifc.ui;

import com.hp.ifc.util.AppLog;
import com.ms.wfc.util.HashTable;

/**
 * Finds the default command for a command bar tool ID: the command class of the same name in
 * package com.hp.ifc.ui.cmd (tool "FileOpen" runs com.hp.ifc.ui.cmd.FileOpen). Each command is
 * created once and kept; IDs without a command class give null.
 */
public final class AppCommandManager {

    private static final String PACKAGE = "com.hp.ifc.ui.cmd.";
    private static final HashTable htCommands = new HashTable();
    /** Marks IDs for which no command class exists, so the class is looked up only once. */
    private static final Object NO_COMMAND = new Object();

    public static final String REVISION = "$Revision: 1 $";

    private AppCommandManager() {
    }

    /**
     * Synchronized so that each ID is looked up and its command created only once.
     */
    public static synchronized AppCommand get(String toolID) {
        if (toolID == null || toolID.length() == 0)
            return null;
        Object cmd = htCommands.getValue(toolID);
        if (cmd == null) {
            // The marker is stored first, so an ID whose class is missing, is no AppCommand or
            // fails to construct is cached and never looked up again.
            cmd = NO_COMMAND;
            try {
                Class c = Class.forName(PACKAGE + toolID);
                if (AppCommand.class.isAssignableFrom(c))
                    cmd = c.newInstance();
            } catch (ClassNotFoundException e) {
                // no command for this tool
            } catch (Throwable t) {
                AppLog.log("GUI", t);
            }
            htCommands.setValue(toolID, cmd);
        }
        // The NO_COMMAND marker comes back as null.
        return (cmd instanceof AppCommand) ? (AppCommand)cmd : null;
    }
}
