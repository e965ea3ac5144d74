/*
 * Stand-in for com.ms.com.ComError of Microsoft's Java SDK.
 */
package com.ms.com;

/** A COM failure that ends the operation: an object could not be created or reached. */
public class ComError extends Error {

    private final int hr;

    public ComError(int hr, String description) {
        super(description);
        this.hr = hr;
    }

    public ComError(String description) {
        this(ComException.E_FAIL, description);
    }

    /** The HRESULT of the failure. */
    public int getHResult() {
        return hr;
    }
}
