/*
 * Stand-in for com.ms.win32.STARTUPINFO of Microsoft's Java SDK (the Win32 STARTUPINFO structure).
 */
package com.ms.win32;

/** How a new process's main window appears; the defaults are used. */
public class STARTUPINFO {
}
