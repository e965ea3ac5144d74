/*
 * Part of the stand-in for the Win32 API of Microsoft's Java SDK (com.ms.win32): starting
 * processes and opening documents with Java.
 */
package com.ms.win32;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Vector;

/** Starts programs and opens documents the way CreateProcess, WinExec and ShellExecute do. */
final class Processes {

    /** ShellExecute's codes: success is greater than 32. */
    static final int OK = 33;
    static final int ERROR_FILE_NOT_FOUND = 2;
    static final int ERROR_PATH_NOT_FOUND = 3;
    static final int SE_ERR_NOASSOC = 31;

    private static int nextHandle = 0x1000;

    private Processes() {
    }

    /** A new handle value for a started process. */
    static synchronized int newHandle() {
        nextHandle += 4;
        return nextHandle;
    }

    /** Splits a command line by the Windows rules: blanks separate, double quotes group. */
    static Vector tokenize(String commandLine) {
        Vector tokens = new Vector();
        if (commandLine == null) {
            return tokens;
        }
        StringBuffer current = null;
        boolean quoted = false;
        for (int i = 0; i < commandLine.length(); i++) {
            char c = commandLine.charAt(i);
            // A quote only toggles grouping; the Microsoft C runtime also reads a backslash before
            // a quote as a literal quote, which this does not.
            if (c == '"') {
                quoted = !quoted;
                if (current == null) {
                    current = new StringBuffer();
                }
            } else if ((c == ' ' || c == '\t') && !quoted) {
                if (current != null) {
                    tokens.addElement(current.toString());
                    current = null;
                }
            } else {
                if (current == null) {
                    current = new StringBuffer();
                }
                current.append(c);
            }
        }
        if (current != null) {
            tokens.addElement(current.toString());
        }
        return tokens;
    }

    /** Whether the file name is that of the Windows command interpreter. */
    static boolean isCommandInterpreter(String program) {
        String name = new File(program.replace('\\', '/')).getName().toLowerCase();
        return name.equals("cmd.exe") || name.equals("cmd") || name.equals("command.com");
    }

    /**
     * Starts the program with the arguments in the directory (null: the current one). A command
     * interpreter that this machine lacks, called with /c, runs the rest of its command line
     * through the machine's own shell. Returns null when the program cannot be started.
     */
    static Process start(String program, String arguments, String directory) {
        Vector command = new Vector();
        if (isCommandInterpreter(program) && !new File(program).isFile()) {
            String rest = arguments == null ? "" : arguments.trim();
            if (!rest.toLowerCase().startsWith("/c")) {
                return null;
            }
            rest = rest.substring(2).trim();
            if (File.separatorChar == '\\') {
                command.addElement("cmd.exe");
                command.addElement("/c");
            } else {
                // Here sh reads the rest, and it does not expand cmd's %NAME% variables or run
                // cmd's built-in commands such as dir.
                command.addElement("/bin/sh");
                command.addElement("-c");
            }
            command.addElement(rest);
        } else {
            command.addElement(program);
            Vector args = tokenize(arguments);
            for (int i = 0; i < args.size(); i++) {
                command.addElement(args.elementAt(i));
            }
        }
        String[] cmd = new String[command.size()];
        command.copyInto(cmd);
        try {
            return Runtime.getRuntime().exec(cmd, null,
                    directory == null || directory.length() == 0 ? null : new File(directory));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens the file (or URL) with the verb ("open" or null, "edit", "print", "explore"), the way
     * ShellExecute does: a program is started with the parameters, a document or folder is opened
     * with the desktop's application. Returns a code greater than 32 on success.
     */
    static int shellExecute(String verb, String file, String parameters, String directory) {
        if (file == null || file.length() == 0) {
            return ERROR_FILE_NOT_FOUND;
        }
        String lower = file.toLowerCase();
        boolean url = lower.indexOf("://") > 0 || lower.startsWith("mailto:");
        if (url) {
            return browse(file);
        }
        File f = new File(file);
        if (!f.isAbsolute() && directory != null && directory.length() > 0) {
            f = new File(directory, file);
        }
        if (!f.exists()) {
            return f.getParentFile() != null && !f.getParentFile().exists()
                    ? ERROR_PATH_NOT_FOUND : ERROR_FILE_NOT_FOUND;
        }
        String dir = directory != null && directory.length() > 0 ? directory : f.getParent();
        if (f.isFile() && (isProgram(f) || (parameters != null && parameters.length() > 0))) {
            return start(f.getPath(), parameters, dir) != null ? OK : ERROR_FILE_NOT_FOUND;
        }
        return open(verb, f);
    }

    private static boolean isProgram(File f) {
        String name = f.getName().toLowerCase();
        if (name.endsWith(".exe") || name.endsWith(".bat") || name.endsWith(".cmd")
                || name.endsWith(".com")) {
            return true;
        }
        return File.separatorChar == '/' && f.canExecute() && name.indexOf('.') < 0;
    }

    private static int browse(String url) {
        try {
            if (Desktop.isDesktopSupported()) {
                Desktop d = Desktop.getDesktop();
                if (url.toLowerCase().startsWith("mailto:") && d.isSupported(Desktop.Action.MAIL)) {
                    d.mail(new URI(url));
                    return OK;
                }
                if (d.isSupported(Desktop.Action.BROWSE)) {
                    d.browse(new URI(url));
                    return OK;
                }
            }
        } catch (Exception e) {
            // falls through to the desktop's opener
        }
        return openerCommand(url);
    }

    private static int open(String verb, File f) {
        String v = verb == null ? "open" : verb.toLowerCase();
        try {
            if (Desktop.isDesktopSupported()) {
                Desktop d = Desktop.getDesktop();
                if (v.equals("print") && d.isSupported(Desktop.Action.PRINT)) {
                    d.print(f);
                    return OK;
                }
                if (v.equals("edit") && d.isSupported(Desktop.Action.EDIT)) {
                    d.edit(f);
                    return OK;
                }
                if (d.isSupported(Desktop.Action.OPEN)) {
                    d.open(f);
                    return OK;
                }
            }
        } catch (Exception e) {
            // falls through to the desktop's opener
        }
        return openerCommand(f.getPath());
    }

    /** Opens the document with the desktop's opener program; SE_ERR_NOASSOC when there is none. */
    private static int openerCommand(String target) {
        String[] cmd;
        String os = System.getProperty("os.name", "").toLowerCase();
        if (os.startsWith("windows")) {
            cmd = new String[] { "rundll32", "url.dll,FileProtocolHandler", target };
        } else if (os.startsWith("mac")) {
            cmd = new String[] { "open", target };
        } else {
            cmd = new String[] { "xdg-open", target };
        }
        try {
            // OK only means the opener started, not that it found an application; Win32 gives
            // SE_ERR_NOASSOC for a file with no association.
            Runtime.getRuntime().exec(cmd);
            return OK;
        } catch (IOException e) {
            return SE_ERR_NOASSOC;
        }
    }
}
