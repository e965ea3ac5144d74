package com.hp.ifc.bus;

import com.hp.ifc.ev.AppEvent;
import com.hp.ifc.wf.AppSession;

/**
 * Posted on the event queue of an application server when a user has logged in: the account
 * name and the new session.
 */
public class AppLoginEvent extends AppEvent {

    public static final String REVISION = "$Revision: 1 $";

    private final String accountName;
    private final AppSession session;

    public AppLoginEvent(String accountName, AppSession session) {
        this.accountName = accountName;
        this.session = session;
    }

    /**
     * The event has no getters; the account and the session show only through this text.
     */
    public String toString() {
        return "Login " + accountName + " " + session;
    }
}
