package com.hp.ifc.install.common;

import java.security.Permission;

/**
 * A security manager that permits everything except exiting the VM.
 */
public class NoExitSecurityManager extends SecurityManager
{
    
    /**
     * Granting every permission leaves exit as the only call this manager refuses.
     */
    public void checkPermission(Permission perm)
    {
        // allow anything.
    }
    
    public void checkExit(int status)
    {
        // Any System.exit call throws here instead of stopping the VM.
        throw new SecurityException("Illegal Exit call");
    }
    
}
