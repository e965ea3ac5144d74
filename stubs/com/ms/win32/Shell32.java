/*
 * Stand-in for com.ms.win32.Shell32 of Microsoft's Java SDK (the Win32 API): documents and
 * programs are opened with java.awt.Desktop or a process.
 */
package com.ms.win32;

/** Win32 shell functions of shell32. */
public class Shell32 {

    /**
     * Opens the file with the verb in the directory (a program is started with the parameters);
     * returns a value greater than 32 on success, else an error code (2 file not found, 3 path
     * not found, 31 no application).
     */
    public static int ShellExecute(int hwnd, String operation, String file, String parameters,
            String directory, int showCmd) {
        // hwnd and showCmd are ignored here; Win32 shows the opened program's window by showCmd.
        return Processes.shellExecute(operation, file, parameters, directory);
    }

    /** ShellExecute with its arguments in a structure; the result goes to hInstApp. */
    public static boolean ShellExecuteEx(SHELLEXECUTEINFO info) {
        int rc = Processes.shellExecute(info.lpVerb, info.lpFile, info.lpParameters,
                info.lpDirectory);
        info.hInstApp = rc;
        return rc > 32;
    }

    /**
     * The shell's information on a file. No system icons are at hand here: hIcon stays 0 and
     * the call answers 0 (failure).
     */
    public static int SHGetFileInfo(String path, int fileAttributes, SHFILEINFO info,
            int size, int flags) {
        info.hIcon = 0;
        return 0;
    }
}
