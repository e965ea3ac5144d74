package com.hp.ifc.sys;

/**
 * An event of the system, given to the IAppSystemListeners: 1 connecting (with a message),
 * 2 shutdown, 3 connected, 4 disconnected, 5 message for the status bar.
 */
public class AppSystemEvent {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Of the events AppSystem fires, only CONNECTING carries a message. The others give null.
     */
    public static final int CONNECTING = 1;
    public static final int SHUTDOWN = 2;
    public static final int CONNECTED = 3;
    public static final int DISCONNECTED = 4;
    public static final int MESSAGE = 5;

    /** the kind of event */
    public final int event;
    /** the message of the event, null for none */
    public final String message;

    public AppSystemEvent(int event, String message) {
        this.event = event;
        this.message = message;
    }
}
