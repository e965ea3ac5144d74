/*
 * Holds codes 1 and 2 for joining where-clause conditions; valid accepts only values between them,
 * inclusive.
 */
package com.hp.ifc.util.marshal;

/**
 * Enumerates the types of where clause operators.
 */
public final class AppWhereOperatorEnum {
    public static final String REVISION = "$Revision: 4 $";

    public static final int crtAnd = 1;
    public static final int crtOr = 2;

    public static boolean valid(int operator) {
        return !(operator < crtAnd || operator > crtOr);
    }
}
