package com.hp.ifc.types;

/**
 * Object identifier: the 64-bit id of an entity, attribute, message or any other object of the
 * application. An id made by AppOIDFactory holds the site in its upper 16 bits, a high value
 * from the database sequencer in the next 32 bits and a running low value in the lowest 16 bits.
 */
public final class AppOID implements java.io.Serializable, Cloneable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private final long value;

    /**
     * The id 0, which stands for no object.
     */
    public AppOID() {
        this(0);
    }

    public AppOID(long value) {
        this.value = value;
    }

    /**
     * The id of the decimal text.
     * @throws NumberFormatException if the text is no number
     */
    public AppOID(String value) {
        // Spaces around the number are allowed.
        this(Long.parseLong(value.trim()));
    }

    public long longValue() {
        return value;
    }

    public Long toLong() {
        return new Long(value);
    }

    /**
     * Two ids are equal when both are null or both hold the same value.
     */
    public static boolean equals(AppOID a, AppOID b) {
        // Null-safe: two nulls are equal, but a null and an id are not.
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public boolean equals(Object o) {
        return (o instanceof AppOID) && ((AppOID) o).value == value;
    }

    /**
     * True for the id of that value.
     */
    public boolean equals(long id) {
        // An int or long argument picks this overload rather than equals(Object), since widening
        // beats boxing.
        return value == id;
    }

    /**
     * A copy of the id.
     */
    public Object clone() {
        // The id cannot change, so a new id with the same value serves as the copy.
        return new AppOID(value);
    }

    public int hashCode() {
        // Folds the upper and lower halves together, so ids that differ only in the site bits
        // still hash apart.
        return (int) (value ^ (value >>> 32));
    }

    /**
     * The decimal value of the id.
     */
    public String toString() {
        return Long.toString(value);
    }
}
