/*
 * Checked exception carrying only a message; raised when blocker setup fails.
 */
package com.hp.itsm.blocking;

public class BlockException extends Exception {
    public BlockException(String errorMessage) {
        super(errorMessage);
    }
}
