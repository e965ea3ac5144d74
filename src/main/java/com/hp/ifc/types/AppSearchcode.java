package com.hp.ifc.types;

import com.hp.ifc.wf.AppSession;

/**
 * Data type of a search code: a short text by which an object is found, kept in capitals.
 */
public class AppSearchcode extends AppText {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppSearchcode() {
        super();
    }

    public Object toObject(AppSession session, Object value) {
        // The base turns an empty text into null. Only a String result is upper-cased; null and
        // other objects pass through.
        Object v = super.toObject(session, value);
        return (v instanceof String) ? ((String) v).toUpperCase() : v;
    }
}
