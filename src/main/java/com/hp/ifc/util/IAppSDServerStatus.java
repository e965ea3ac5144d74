package com.hp.ifc.util;

/**
 * A part of the server that reports its state (connection pools, agents ...) to
 * AppSDServerStatus.
 */
public interface IAppSDServerStatus {

    /**
     * @return the state of the part as text
     */
    public String getSDServerStatusInfo();
}
