package com.hp.ifc.types;

/**
 * Data type of a memo: a text of several lines.
 */
public class AppMemoText extends AppText {

    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    /**
     * No behaviour of its own; only the class tells it apart from AppText.
     */
    public AppMemoText() {
        super();
    }
}
