package com.hp.ifc.types;

/**
 * Data type of an acronym: a short text.
 */
public class AppAcronym extends AppText {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * Adds no rule of its own to AppText.
     */
    public AppAcronym() {
        super();
    }
}
