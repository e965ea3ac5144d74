package com.hp.ifc.ui;

import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.util.AppLog;
import com.hp.ifc.win32.AppWin32;

import java.io.File;

/**
 * Plays the sounds of client events ("Startup", "Connect", "InAssignedWork" ...): the wave file
 * of the event's name in the sounds folder, when there is one. The sound plays while the client
 * goes on.
 */
public final class AppSound {

    public static final String REVISION = "$Revision: 1 $";

    private AppSound() {
    }

    public static void playEvent(String eventName) {
        try {
            File f = new File(AppSystem.getSoundsFolder(), eventName + ".wav");
            // An event without a wave file plays nothing.
            if (f.exists())
                AppWin32.play(f.getAbsolutePath());
        } catch (Throwable t) {
            // Any failure is only logged under "GUI", so a sound never stops the event that played
            // it.
            AppLog.log("GUI", t);
        }
    }
}
