/*
 * Stand-in for com.ms.win32.SHELLEXECUTEINFO of Microsoft's Java SDK (the Win32 SHELLEXECUTEINFO structure).
 */
package com.ms.win32;

/** What ShellExecuteEx opens, and how; hInstApp receives its result (greater than 32 on success). */
public class SHELLEXECUTEINFO {
    public int hwnd;
    public String lpVerb;
    public String lpFile;
    public String lpParameters;
    public String lpDirectory;
    public int nShow;
    public int hInstApp;
}
