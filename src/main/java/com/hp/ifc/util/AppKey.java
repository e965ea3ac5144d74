package com.hp.ifc.util;

/**
 * The content of a licence key: the product and the number of users it allows. Keys come only
 * from AppLicense.decodeKey.
 */
public final class AppKey {
    public static final String REVISION = "$Revision: 1 $";

    private final int productId;
    private final int numberOfUsers;

    /**
     * Package-private, so code outside com.hp.ifc.util cannot make a key.
     */
    AppKey(int productId, int numberOfUsers) {
        this.productId = productId;
        this.numberOfUsers = numberOfUsers;
    }

    public int getProductId() {
        return productId;
    }

    public int getNumberOfUsers() {
        return numberOfUsers;
    }
}
