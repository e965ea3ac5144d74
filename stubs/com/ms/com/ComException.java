/*
 * Stand-in for com.ms.com.ComException of Microsoft's Java SDK.
 */
package com.ms.com;

/** A COM call that returned an HRESULT other than S_OK. */
public class ComException extends RuntimeException {

    /** E_FAIL, the unspecified failure. */
    static final int E_FAIL = 0x80004005;

    protected int hr;

    public ComException(int hr, String description) {
        super(description);
        this.hr = hr;
    }

    public ComException(String description) {
        this(E_FAIL, description);
    }

    public ComException(int hr) {
        this(hr, "HRESULT 0x" + Integer.toHexString(hr));
    }

    /** The HRESULT of the failed call. */
    public int getHResult() {
        return hr;
    }
}
