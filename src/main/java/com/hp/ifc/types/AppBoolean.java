package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.wf.AppSession;

/**
 * Data type of a yes/no value: the values are Booleans; in the database 1 and 0.
 */
public class AppBoolean extends AppAbstractDataType {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppBoolean() {
        super(AppPrimitiveTypeEnum.ptBoolean, Boolean.class, new int[] { AppDisplayFormatEnums.Boolean.dfYesNo,
            AppDisplayFormatEnums.Boolean.dfTrueFalse, AppDisplayFormatEnums.Boolean.dfOnOff,
            AppDisplayFormatEnums.Boolean.dfCheckBox });
    }

    /**
     * A yes/no value is shown as a check box unless its attribute names another format.
     */
    public int getDisplayFormat(AppSession session) {
        // Always the check box, whatever the session. The other formats are reached only by their
        // index.
        return AppDisplayFormatEnums.Boolean.dfCheckBox;
    }

    protected Object parse(AppSession session, String text) {
        // "-1" also reads as true, and "TRUE" or "False" match regardless of case. "yes", "on" and
        // any other text throw.
        if (text.equals("1") || text.equalsIgnoreCase("true") || text.equals("-1")) {
            return Boolean.TRUE;
        }
        if (text.equals("0") || text.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        throw invalid(text);
    }

    protected Object convert(AppSession session, Object value) {
        if (value instanceof Number) {
            // Any nonzero number is true, e.g. 2 or -1.5; NaN is not equal to 0, so it is true as
            // well.
            return (((Number) value).doubleValue() != 0) ? Boolean.TRUE : Boolean.FALSE;
        }
        return super.convert(session, value);
    }
}
