package com.hp.ifc.ui;

/**
 * Thrown when neither a default command nor an action exists for a command bar tool.
 */
public class CommandNotFoundException extends Exception {

    public static final String REVISION = "$Revision: 1 $";

    /**
     * This is a checked exception, so callers that run a tool's command must catch or declare it.
     */
    public CommandNotFoundException(String message) {
        super(message);
    }
}
