/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.util.Value.
 */
package com.ms.wfc.util;

import com.ms.com.Variant;

/** Conversions between Java values and variants, and number formatting. */
public final class Value {

    private Value() {
    }

    /** The value held by a variant (a boxed value, a String or an object); null for empty/null. */
    public static Object toObject(Variant v) {
        return v == null ? null : v.toObject();
    }

    /** The value itself, or the value held when it is a variant. */
    public static Object toObject(Object o) {
        if (o instanceof Variant) {
            return ((Variant) o).toObject();
        }
        return o;
    }

    public static long toLong(Variant v) {
        return v == null ? 0 : v.toLong();
    }

    /** The value as a long: numbers, numeric strings, booleans (-1/0) and variants; null is 0. */
    public static long toLong(Object o) {
        if (o == null) {
            return 0;
        }
        if (o instanceof Variant) {
            return ((Variant) o).toLong();
        }
        return new Variant(o).toLong();
    }

    public static Variant toVariant(long l) {
        return new Variant(l);
    }

    /** The value (or the value a variant holds) as text; null gives "null". */
    public static String toString(Object o) {
        return String.valueOf(toObject(o));
    }

    /**
     * Formats a number by a picture of the form "positive;negative": '0' is a digit always
     * shown, '#' a digit shown when significant, other characters are copied. A picture whose
     * digits begin with '0' pads to the number of digit places, e.g. "+0#" gives "+05".
     */
    public static String format(int n, String picture) {
        String section = picture;
        long value = n;
        int semi = picture.indexOf(';');
        if (semi >= 0) {
            if (n < 0) {
                section = picture.substring(semi + 1);
                value = -value;
            } else {
                section = picture.substring(0, semi);
            }
        }
        int first = -1;
        int last = -1;
        int firstZero = -1;
        for (int i = 0; i < section.length(); i++) {
            char c = section.charAt(i);
            if (c == '0' || c == '#') {
                if (first < 0) {
                    first = i;
                }
                last = i;
                if (c == '0' && firstZero < 0) {
                    firstZero = i;
                }
            }
        }
        if (first < 0) {
            return section;
        }
        String digits = String.valueOf(Math.abs(value));
        int minDigits = firstZero < 0 ? 0 : last - firstZero + 1;
        StringBuffer sb = new StringBuffer();
        if (value < 0) {
            sb.append('-');
        }
        for (int i = digits.length(); i < minDigits; i++) {
            sb.append('0');
        }
        if (!(minDigits == 0 && value == 0)) {
            sb.append(digits);
        }
        return section.substring(0, first) + sb + section.substring(last + 1);
    }
}
