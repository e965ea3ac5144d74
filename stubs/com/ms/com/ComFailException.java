/*
 * Stand-in for com.ms.com.ComFailException of Microsoft's Java SDK.
 */
package com.ms.com;

/** A COM call that failed (an error HRESULT), e.g. an item asked for that does not exist. */
public class ComFailException extends ComException {

    public ComFailException(int hr, String description) {
        super(hr, description);
    }

    public ComFailException(String description) {
        super(description);
    }

    public ComFailException(int hr) {
        super(hr);
    }
}
