package com.hp.ifc.sys;

import com.hp.ifc.net.AppConnectException;
import com.hp.ifc.net.AppURL;
import com.hp.ifc.net.itp.AppItpProxy;
import com.hp.ifc.net.itp.AppItpSkeleton;

import java.net.UnknownHostException;

/**
 * Gives the objects behind remote interfaces (pkg.ps.IName). A client of an application
 * server gets a proxy that calls the server (see AppItpProxy); the server itself and a 2-tier
 * client get the implementation (pkg.Name) in this process.
 */
public final class AppORB {
    public static final String REVISION = "$Revision: 1 $";

    /** the ITP port of an application server when none is given */
    public static final int DEFAULT_PORT = 30999;

    private static String defaultServerAddress = null;

    private AppORB() {
    }

    /**
     * Sets the server ("host" or "host:port") a client calls by default.
     */
    public static synchronized void setDefaultServerAddress(String address) {
        defaultServerAddress = address;
    }

    /**
     * The server a client calls by default ("host" or "host:port"), null for none.
     */
    public static synchronized String getDefaultServerAddress() {
        return defaultServerAddress;
    }

    /**
     * The object of the remote interface: a proxy to the default server on a 3-tier client, the
     * implementation otherwise.
     */
    public static Object proxyOf(Class remoteInterface) {
        String address = getDefaultServerAddress();
        // Without a default server even a 3-tier client gets the implementation in this process.
        if (AppSystem.is3TierClient() && address != null) {
            return proxyOf(remoteInterface, address);
        }
        return local(remoteInterface);
    }

    /**
     * A proxy of the remote interface at the server "host" or "host:port".
     */
    public static Object proxyOf(Class remoteInterface, String address) {
        String host = address;
        int port = DEFAULT_PORT;
        // The last colon splits host and port, so "srv:31000" gives port 31000. A leading colon or
        // no colon means port 30999. A port that is not a number throws NumberFormatException.
        int colon = address.lastIndexOf(':');
        if (colon > 0) {
            host = address.substring(0, colon);
            port = Integer.parseInt(address.substring(colon + 1).trim());
        }
        try {
            return proxyOf(remoteInterface, new AppURL("ITP", host, port));
        } catch (UnknownHostException e) {
            // An unresolvable host becomes the unchecked AppConnectException, so callers need not
            // declare UnknownHostException.
            throw new AppConnectException("Unknown server " + host, e);
        }
    }

    /**
     * A proxy of the remote interface at the URL.
     */
    public static Object proxyOf(Class remoteInterface, AppURL url) {
        return AppItpProxy.proxyOf(remoteInterface, url);
    }

    private static Object local(Class remoteInterface) {
        try {
            Class impl = AppItpSkeleton.implementationOf(remoteInterface);
            java.lang.reflect.Constructor c = impl.getDeclaredConstructor(new Class[0]);
            // The no-argument constructor of the implementation may be non-public, so access is
            // forced.
            c.setAccessible(true);
            return c.newInstance(new Object[0]);
        } catch (Exception e) {
            // Any failure to find or build the implementation becomes an IllegalStateException
            // that names the interface and the cause.
            throw new IllegalStateException("No implementation of " + remoteInterface.getName() + ": " + e);
        }
    }

    /**
     * Gives back a proxy that is no longer used. The connections to the server are kept in a
     * pool and stay there, so there is nothing to free for a single proxy.
     */
    public static void release(Object proxy) {
        // connections are pooled per server, not per proxy
    }

    /**
     * Closes the connections to the server of the proxy.
     */
    public static void disconnect(Object proxy) {
        // A null proxy is ignored.
        if (proxy != null) {
            AppItpProxy.disconnect(proxy);
        }
    }

    /**
     * The idle connections kept per server (min) and the connections open at the same time
     * per server (max).
     */
    public static void setMinMaxClientConnections(int min, int max) {
        // Applies to the connections of every server, not only the default one.
        AppItpProxy.setMinMaxConnections(min, max);
    }
}
