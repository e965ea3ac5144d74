/*
 * Stand-in for com.ms.win32.SECURITY_ATTRIBUTES of Microsoft's Java SDK (the Win32 SECURITY_ATTRIBUTES structure).
 */
package com.ms.win32;

/** The security of a new process or thread: here only whether its handle is inherited. */
public class SECURITY_ATTRIBUTES {
    public boolean bInheritHandle;
}
