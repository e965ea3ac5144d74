package com.hp.ifc.ui.cli;

import java.util.Vector;

/**
 * Arguments of a command line that opens a form:
 * <code>&lt;formName&gt; [&lt;criterium&gt;]* [-&lt;option&gt;]*</code>. A text holding several
 * arguments splits at blanks outside quotes and at each quoted part, so both
 * <code>a=1 -ListAlways</code> and <code>"a=1""-ListAlways"</code> give two arguments. An argument
 * starting with '-' is an option, any other a criterium.
 */
public class AppCmdLineArguments {
    private String formName;
    private Vector options = new Vector();
    private Vector criteria = new Vector();

    /**
     * @param cmdLine the form name followed by its arguments
     */
    public AppCmdLineArguments(String cmdLine) {
        // A null or blank line gives no parts and leaves the form name null.
        String[] parts = split(cmdLine);
        if (parts.length > 0) {
            this.formName = parts[0];
        }
        int i = 1;
        while (i < parts.length) {
            this.addArgument(parts[i++]);
        }
    }

    /**
     * @param cmdLineArray the form name followed by its arguments, one an element
     */
    public AppCmdLineArguments(String[] cmdLineArray) {
        // A null or empty array leaves the form name null and adds no arguments.
        if (cmdLineArray != null && cmdLineArray.length > 0) {
            this.formName = cmdLineArray[0];
            int i = 1;
            while (i < cmdLineArray.length) {
                // Elements are not split again, so an element holding blanks stays one criterium
                // or option.
                this.addArgument(cmdLineArray[i++]);
            }
        }
    }

    /**
     * @param arg1 one or more criteria or options
     */
    public AppCmdLineArguments(String formName, String arg1) {
        this.formName = formName;
        // arg1 is split like a command line, but the form name never comes from it.
        this.addArguments(arg1);
    }

    /**
     * @param cmdValues criteria or options, one an element
     */
    public AppCmdLineArguments(String formName, String[] cmdValues) {
        this.formName = formName;
        if (cmdValues != null) {
            int i = 0;
            while (i < cmdValues.length) {
                this.addArgument(cmdValues[i++]);
            }
        }
    }

    /**
     * @param arg1 one or more criteria or options
     * @param arg2 one or more criteria or options
     */
    public AppCmdLineArguments(String formName, String arg1, String arg2) {
        this.formName = formName;
        this.addArguments(arg1);
        this.addArguments(arg2);
    }

    private void addArguments(String text) {
        String[] parts = split(text);
        int i = 0;
        while (i < parts.length) {
            this.addArgument(parts[i++]);
        }
    }

    private void addArgument(String argument) {
        // Empty arguments are dropped, but a lone "-" still adds an empty option.
        if (argument == null || argument.length() == 0) {
            return;
        }
        if (argument.charAt(0) == '-') {
            // Only one dash is removed: "-x" gives "x", "--x" gives "-x".
            this.options.addElement(argument.substring(1));
        } else {
            this.criteria.addElement(argument);
        }
    }

    /**
     * Splits at blanks outside quotes; a quoted part is one argument of its own, without the
     * quotes.
     */
    private static String[] split(String text) {
        Vector parts = new Vector();
        if (text != null) {
            StringBuffer current = new StringBuffer();
            boolean quoted = false;
            int i = 0;
            while (i < text.length()) {
                char c = text.charAt(i++);
                // A quote ends the current part and toggles quoting. So ab"c d" gives ab and "c
                // d", and an unclosed quote runs to the end of the text.
                if (c == '"') {
                    // An empty pair of quotes adds nothing.
                    if (current.length() > 0) {
                        parts.addElement(current.toString());
                        current.setLength(0);
                    }
                    quoted = !quoted;
                } else if (!quoted && Character.isWhitespace(c)) {
                    if (current.length() > 0) {
                        parts.addElement(current.toString());
                        current.setLength(0);
                    }
                } else {
                    current.append(c);
                }
            }
            // The last part has no closing blank or quote to flush it.
            if (current.length() > 0) {
                parts.addElement(current.toString());
            }
        }
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public String getFormName() {
        return this.formName;
    }

    /**
     * @return the options, without their '-'
     */
    public String[] getOptions() {
        // Returns a new array each call, so callers cannot change the stored options.
        String[] result = new String[this.options.size()];
        this.options.copyInto(result);
        return result;
    }

    /**
     * @return the criteria as typed
     */
    public String[] getCriteria() {
        String[] result = new String[this.criteria.size()];
        this.criteria.copyInto(result);
        return result;
    }
}
