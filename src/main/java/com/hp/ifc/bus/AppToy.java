package com.hp.ifc.bus;

import com.hp.ifc.net.mq.AppMessageQueue;
import com.hp.ifc.net.mq.AppToyMessage;
import com.hp.ifc.util.AppLog;
import java.util.Vector;

/**
 * Lets consoles follow each other's window: a console that moves reports its bounds (called
 * through IAppSrvDispatch), and the server sends them to the other consoles that reported
 * before.
 */
public class AppToy {

    public static final String REVISION = "$Revision: 1 $";

    /** the consoles that reported, as "host:port" */
    private static final Vector consoles = new Vector();

    public AppToy() {
    }

    /**
     * Passes the bounds of the console at host:port on to the other consoles.
     */
    public void handleToyEvent(String host, Integer port, Integer x, Integer y, Integer w, Integer h) {
        // A console joins the list on its first report. From then on it receives the bounds of
        // every other console that reports.
        String sender = host + ":" + port;
        Object[] others;
        // The list is copied under the lock so that the sends, which may be slow, run without
        // holding it.
        synchronized (consoles) {
            if (!consoles.contains(sender)) {
                consoles.addElement(sender);
            }
            others = new Object[consoles.size()];
            consoles.copyInto(others);
        }
        AppToyMessage message = new AppToyMessage(x.intValue(), y.intValue(), w.intValue(), h.intValue());
        for (int i = 0; i < others.length; i++) {
            String console = (String) others[i];
            if (console.equals(sender)) {
                continue;
            }
            // The split is at the last colon, so a host that holds colons keeps them.
            int colon = console.lastIndexOf(':');
            try {
                AppMessageQueue.send(console.substring(0, colon), Integer.parseInt(console.substring(colon + 1)), true,
                    message);
            } catch (Exception e) {
                AppLog.log("System", "Console " + console + " not reached: " + e);
                // A console that cannot be reached is dropped until it reports again.
                consoles.removeElement(console);
            }
        }
    }
}
