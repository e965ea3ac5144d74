package com.hp.ifc.sys;

import com.hp.ifc.bus.AppSequencer;
import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.types.AppOID;

/**
 * Makes new object ids: the site in the upper 16 bits, a high value from the database
 * sequencer in the next 32 bits and a running low value in the lowest 16 bits. When the low
 * values of a high value are used up, the next high value is taken from the sequencer (on a
 * 3-tier client through the server).
 */
public final class AppOIDFactory {
    public static final String REVISION = "$Revision: 1 $";

    private static final int LOW_VALUES = 0x10000;

    private static int site = 0;
    private static long high = -1;
    /**
     * high is below 0 and low is at its limit, so a create() before initialize() first fetches a
     * high value.
     */
    private static int low = LOW_VALUES;

    private AppOIDFactory() {
    }

    /**
     * Sets the site and the first high value.
     */
    public static synchronized void initialize(int theSite, long firstHigh) {
        site = theSite;
        high = firstHigh;
        low = 0;
    }

    /**
     * Takes a new high value (given by the server at login); the low values start again.
     */
    public static synchronized void setHighForOID(long firstHigh) {
        // A high value of zero or less is ignored, and the current range goes on.
        if (firstHigh > 0) {
            high = firstHigh;
            low = 0;
        }
    }

    /**
     * A new object id.
     */
    public static synchronized AppOID create() {
        // There are 0x10000 low values (0 to 0xFFFF) per high value, then the next high value is
        // taken.
        if (high < 0 || low >= LOW_VALUES) {
            high = nextHigh();
            low = 0;
        }
        // Site and high are masked to 16 and 32 bits. E.g. site 2, high 5 and low 7 give
        // 0x0002000000050007.
        long id = ((long) (site & 0xFFFF) << 48) | ((high & 0xFFFFFFFFL) << 16) | low;
        low++;
        return new AppOID(id);
    }

    private static long nextHigh() {
        if (AppSystem.is3TierClient() && AppORB.getDefaultServerAddress() != null) {
            IAppSrvDispatch dispatch = (IAppSrvDispatch) AppORB.proxyOf(IAppSrvDispatch.class);
            // On a 3-tier client the server's sequencer is called through a remote static call,
            // and its answer comes back as a Number.
            Object h = dispatch.invokeStatic(AppSequencer.class.getName(), "getNextHighForOID", new Object[0]);
            return ((Number) h).longValue();
        }
        return AppSequencer.getNextHighForOID();
    }
}
