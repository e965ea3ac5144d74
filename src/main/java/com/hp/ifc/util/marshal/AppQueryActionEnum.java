package com.hp.ifc.util.marshal;

/**
 * The actions of a query.
 */
public final class AppQueryActionEnum {
    public static final String REVISION = "$Revision: 1 $";

    /**
     * These values are marshalled in AppQuery, so an existing value must not be changed.
     */
    public static final int GET = 1;
    public static final int INSERT = 2;
    public static final int UPDATE = 3;
    public static final int DELETE = 4;
    public static final int COUNT = 5;
    public static final int CREATEVIEW = 6;
    public static final int DROPVIEW = 7;

    private AppQueryActionEnum() {
    }

    public static boolean valid(int action) {
        // Accepts 1 to 7; 0, the default action of a new AppQuery, is rejected.
        return action >= GET && action <= DROPVIEW;
    }
}
