/*
 * Declares long constants that number the five label categories.
 */
package com.hp.ifc.rep;

/**
 * Defines enumerations associated with Label categories.
 *
 */

public class AppLabelCategoryEnum {

    /**
     * The values run consecutively from 0 through 4, with no gaps between categories.
     */
    public final static long lcDesigner = 0L;
    public final static long lcApplication = 1L;
    public final static long lcGeneral = 2L;
    public final static long lcMenu = 3L;
    public final static long lcCustomer = 4L;

    // version string
    public final static String REVISION = "$Revision: 1 $";
}
