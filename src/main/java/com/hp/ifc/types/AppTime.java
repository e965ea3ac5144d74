package com.hp.ifc.types;

import com.hp.ifc.rep.AppDisplayFormatEnums;

/**
 * Data type of a time of day: an AppDateTime shown in the time formats.
 */
public class AppTime extends AppDateTime {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppTime() {
        // Only the three time formats are offered, so the type cannot be shown in a date format.
        super(new int[] { AppDisplayFormatEnums.DateTime.dfShortTime, AppDisplayFormatEnums.DateTime.dfMediumTime,
            AppDisplayFormatEnums.DateTime.dfLongTime });
    }
}
