/*
 * Stand-in for com.ms.win32.PROCESS_INFORMATION of Microsoft's Java SDK (the Win32 PROCESS_INFORMATION structure).
 */
package com.ms.win32;

/** What CreateProcess tells of the process it started. */
public class PROCESS_INFORMATION {
    public int hProcess;
    public int hThread;
    public int dwProcessId;
    public int dwThreadId;
}
