package com.hp.ifc.types;

/**
 * Data type of a long text (up to 64K characters), kept in a large text column.
 */
public class AppLongText extends AppText {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * No behaviour of its own; only the class tells it apart from AppText.
     */
    public AppLongText() {
        super();
    }
}
