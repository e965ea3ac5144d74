package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;

/**
 * Data type of a date without time of day: an AppDateTime shown in the date formats.
 */
public class AppDate extends AppDateTime {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * Only date formats are offered. A time of day in the value is not cut off, just not shown.
     */
    public AppDate() {
        super(new int[] { AppDisplayFormatEnums.DateTime.dfShortDate, AppDisplayFormatEnums.DateTime.dfMediumDate,
            AppDisplayFormatEnums.DateTime.dfLongDate });
    }
}
