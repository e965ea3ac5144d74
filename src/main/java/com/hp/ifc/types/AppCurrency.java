package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.wf.AppSession;

/**
 * Data type of an amount of money: the values are Doubles, shown with two decimals (or none,
 * rounded).
 */
public class AppCurrency extends AppAbstractNumber {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppCurrency() {
        super(Double.class, new int[] { AppDisplayFormatEnums.Currency.dfAllDigits,
            AppDisplayFormatEnums.Currency.dfRounded });
    }

    protected String formatValue(AppSession session, Object value, int format) {
        // The value must be a Number; anything else fails with a ClassCastException.
        double d = ((Number) value).doubleValue();
        // Only dfRounded drops the decimals; dfAllDigits and any other format show two.
        if (format == AppDisplayFormatEnums.Currency.dfRounded) {
            return formatNumber(d, 0, 0, true);
        }
        return formatNumber(d, 2, 2, true);
    }
}
