package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.wf.AppSession;

/**
 * Data type of a decimal number: the values are Doubles.
 */
public class AppDouble extends AppAbstractNumber {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppDouble() {
        super(Double.class, new int[] { AppDisplayFormatEnums.Number.dfAllDigits,
            AppDisplayFormatEnums.Number.dfTruncated, AppDisplayFormatEnums.Number.df1Decimal,
            AppDisplayFormatEnums.Number.df2Decimal, AppDisplayFormatEnums.Number.dfComputer1,
            AppDisplayFormatEnums.Number.dfComputer2, AppDisplayFormatEnums.Number.dfComputer3,
            AppDisplayFormatEnums.Number.dfRaw });
    }

    protected String formatValue(AppSession session, Object value, int format) {
        double d = ((Number) value).doubleValue();
        // The three computer formats give the same text. They differ from dfAllDigits only in the
        // last argument, false.
        switch (format) {
            case AppDisplayFormatEnums.Number.dfTruncated:
                return formatNumber(d, 0, 0, true);
            case AppDisplayFormatEnums.Number.df1Decimal:
                return formatNumber(d, 1, 1, true);
            case AppDisplayFormatEnums.Number.df2Decimal:
                return formatNumber(d, 2, 2, true);
            case AppDisplayFormatEnums.Number.dfComputer1:
            case AppDisplayFormatEnums.Number.dfComputer2:
            case AppDisplayFormatEnums.Number.dfComputer3:
                // Shows up to 15 decimals, about as many decimal digits as a double holds.
                return formatNumber(d, 0, 15, false);
            case AppDisplayFormatEnums.Number.dfRaw:
                // Java's own form, independent of the locale: 1 gives "1.0", and 1e10 gives
                // "1.0E10".
                return String.valueOf(d);
            default:
                // Covers dfAllDigits and any format not listed.
                return formatNumber(d, 0, 15, true);
        }
    }
}
