package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.wf.AppSession;

/**
 * Data type of a whole number: the values are Integers.
 */
public class AppInteger extends AppAbstractNumber {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppInteger() {
        super(Integer.class, new int[] { AppDisplayFormatEnums.Integer.dfAllDigits,
            AppDisplayFormatEnums.Integer.dfComputer1, AppDisplayFormatEnums.Integer.dfComputer2,
            AppDisplayFormatEnums.Integer.dfComputer3 });
    }

    protected Object fromDouble(double d) {
        // Fractions and values outside the int range are refused: 2.5 and 3e9 are invalid, and so
        // are NaN and the infinities.
        if (d != Math.floor(d) || d > Integer.MAX_VALUE || d < Integer.MIN_VALUE) {
            throw invalid(String.valueOf(d));
        }
        return new Integer((int) d);
    }

    protected String formatValue(AppSession session, Object value, int format) {
        long l = ((Number) value).longValue();
        // Only dfAllDigits passes true; the computer formats pass false.
        return formatNumber(l, 0, 0, format == AppDisplayFormatEnums.Integer.dfAllDigits);
    }
}
