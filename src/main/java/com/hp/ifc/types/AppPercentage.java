package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;
import com.hp.ifc.wf.AppSession;

/**
 * Data type of a percentage: the values are Doubles (50 is 50 %); a trailing % is allowed in
 * an entered text.
 */
public class AppPercentage extends AppAbstractNumber {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppPercentage() {
        super(Double.class, new int[] { AppDisplayFormatEnums.Percent.dfAllDigits,
            AppDisplayFormatEnums.Percent.dfRounded, AppDisplayFormatEnums.Percent.df1Decimal,
            AppDisplayFormatEnums.Percent.df2Decimal });
    }

    protected Object parse(AppSession session, String text) {
        String t = text.trim();
        // One trailing % is dropped along with any space before it, so "50 %" is read as 50.
        if (t.endsWith("%")) {
            t = t.substring(0, t.length() - 1).trim();
        }
        // The value is not divided by 100: 50 % stays 50.
        return super.parse(session, t);
    }

    protected String formatValue(AppSession session, Object value, int format) {
        double d = ((Number) value).doubleValue();
        switch (format) {
            case AppDisplayFormatEnums.Percent.dfRounded:
                // The " %" added here is what parse strips, so the formatted text reads back.
                return formatNumber(d, 0, 0, true) + " %";
            case AppDisplayFormatEnums.Percent.df1Decimal:
                return formatNumber(d, 1, 1, true) + " %";
            case AppDisplayFormatEnums.Percent.df2Decimal:
                return formatNumber(d, 2, 2, true) + " %";
            default:
                return formatNumber(d, 0, 15, true) + " %";
        }
    }
}
