/*
 * Stand-in for com.ms.win32.Kernel32 of Microsoft's Java SDK (the Win32 API): processes are
 * started with Java; what Java cannot do gives the answer of a system without that feature.
 */
package com.ms.win32;

/** Win32 process functions of kernel32. */
public class Kernel32 {

    /** The pseudo handle of the current process. */
    public static int GetCurrentProcess() {
        return -1;
    }

    /**
     * Starts a program: the application name (or, when null, the first word of the command line)
     * with the command line's arguments, in the directory. Fills the process information and
     * returns true when the process started.
     */
    public static boolean CreateProcess(String applicationName, String commandLine,
            SECURITY_ATTRIBUTES processAttributes, SECURITY_ATTRIBUTES threadAttributes,
            boolean inheritHandles, int creationFlags, int environment, String currentDirectory,
            STARTUPINFO startupInfo, PROCESS_INFORMATION processInformation) {
        String program = applicationName;
        String arguments = commandLine;
        if (program == null) {
            java.util.Vector tokens = Processes.tokenize(commandLine);
            if (tokens.isEmpty()) {
                return false;
            }
            program = (String) tokens.elementAt(0);
            String cl = commandLine.trim();
            int skip = cl.startsWith("\"") ? cl.indexOf('"', 1) + 1 : cl.indexOf(' ');
            arguments = skip <= 0 ? "" : cl.substring(skip);
        }
        Process p = Processes.start(program, arguments, currentDirectory);
        if (p == null) {
            return false;
        }
        if (processInformation != null) {
            processInformation.hProcess = Processes.newHandle();
            processInformation.hThread = Processes.newHandle();
            // The ids repeat the numbers made up for the handles; Win32 gives the system's own
            // process and thread ids.
            processInformation.dwProcessId = processInformation.hProcess;
            processInformation.dwThreadId = processInformation.hThread;
        }
        return true;
    }

    /**
     * Runs a command line (program and arguments); returns a value greater than 31 on success,
     * 2 when the program could not be started.
     */
    public static int WinExec(String commandLine, int showCmd) {
        // showCmd is ignored here; Win32 shows the new program's window by it.
        if (CreateProcess(null, commandLine, null, null, false, 0, 0, null, null, null)) {
            return Processes.OK;
        }
        return Processes.ERROR_FILE_NOT_FOUND;
    }

    /** The working set is the Java VM's to manage: the request is accepted as is. */
    public static boolean SetProcessWorkingSetSize(int process, int minimumSize, int maximumSize) {
        return true;
    }
}
