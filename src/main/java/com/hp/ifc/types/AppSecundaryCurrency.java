package com.hp.ifc.types;

/**
 * Data type of an amount in the second currency: as AppCurrency.
 */
public class AppSecundaryCurrency extends AppCurrency {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * Behaves exactly as AppCurrency; only the class differs.
     */
    public AppSecundaryCurrency() {
        super();
    }
}
