package com.hp.ifc.types;

import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.wf.AppSession;

/**
 * Data type of an object id: the values are AppOIDs, shown as their decimal number.
 */
public class AppId extends AppAbstractDataType {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppId() {
        // A plain id: numeric, with no display formats.
        this(AppPrimitiveTypeEnum.ptNumber, new int[0]);
    }

    protected AppId(int primitiveType, int[] formats) {
        super(primitiveType, AppOID.class, formats);
    }

    protected Object parse(AppSession session, String text) {
        try {
            // The text is not trimmed here, unlike in AppOID(String), so " 12" is invalid.
            return new AppOID(Long.parseLong(text));
        } catch (NumberFormatException e) {
            throw invalid(text);
        }
    }

    protected Object convert(AppSession session, Object value) {
        if (value instanceof Number) {
            // Fractions are cut off: 12.9 becomes id 12.
            return new AppOID(((Number) value).longValue());
        }
        return super.convert(session, value);
    }
}
