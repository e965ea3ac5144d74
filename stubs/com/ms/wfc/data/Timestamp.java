/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.data.Timestamp (ADO).
 */
package com.ms.wfc.data;

/** The date and time value of a date field, as Field.getObject gives it. */
public class Timestamp {

    private final com.ms.com.Variant date;

    /** The time of an OLE automation date (days since 30 December 1899). */
    public Timestamp(double oleDate) {
        date = new com.ms.com.Variant();
        date.putDate(oleDate);
    }

    /** The time as a java.util.Date in the local time zone. */
    public java.util.Date toDate() {
        return date.toJavaDate();
    }

    /** The time as "yyyy-MM-dd HH:mm:ss". */
    public String toString() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(toDate());
    }
}
