/*
 * Stand-in for com.ms.com.Variant of Microsoft's Java SDK: the COM VARIANT, a value that carries
 * its type, with the conversions between the types.
 */
package com.ms.com;

/**
 * A typed value (empty, null, short, int, long, float, double, currency, date, string, boolean,
 * byte, error or object) with its conversions to the other types.
 */
public class Variant implements Cloneable {

    public static final short VariantEmpty = 0;
    public static final short VariantNull = 1;
    public static final short VariantShort = 2;
    public static final short VariantInt = 3;
    public static final short VariantFloat = 4;
    public static final short VariantDouble = 5;
    public static final short VariantCurrency = 6;
    public static final short VariantDate = 7;
    public static final short VariantString = 8;
    public static final short VariantDispatch = 9;
    public static final short VariantError = 10;
    public static final short VariantBoolean = 11;
    public static final short VariantVariant = 12;
    public static final short VariantObject = 13;
    /** A decimal number (held as a java.math.BigDecimal). */
    public static final short VariantDecimal = 14;
    public static final short VariantByte = 17;
    /** A 64-bit integer. */
    public static final short VariantLong = 20;
    public static final short VariantTypeMask = 0xFFF;
    public static final short VariantArray = 0x2000;
    public static final short VariantByref = 0x4000;

    /** The error code of an omitted optional parameter (DISP_E_PARAMNOTFOUND). */
    private static final int PARAM_NOT_FOUND = 0x80020004;

    /** Milliseconds between the COM date origin (30 Dec 1899) and the Java epoch, in UTC. */
    private static final long DATE_ORIGIN_MS = -2209161600000L;
    private static final double MS_PER_DAY = 86400000.0;

    private short vt;
    private Object value;

    /** An empty variant. */
    public Variant() {
        vt = VariantEmpty;
    }

    public Variant(int i) {
        putInt(i);
    }

    public Variant(short s) {
        putShort(s);
    }

    public Variant(long l) {
        putLong(l);
    }

    public Variant(boolean b) {
        putBoolean(b);
    }

    public Variant(double d) {
        putDouble(d);
    }

    public Variant(float f) {
        putFloat(f);
    }

    public Variant(String s) {
        putString(s);
    }

    /** A variant of the type matching the object (a boxed value, a string, a Variant, or an object). */
    public Variant(Object o) {
        putObject(o);
    }

    // ----- type -----

    /** The type (one of the Variant... constants). */
    public short getvt() {
        return vt;
    }

    /** The type (one of the Variant... constants). */
    public short getType() {
        return vt;
    }

    public boolean isNull() {
        return vt == VariantNull;
    }

    public boolean isEmpty() {
        return vt == VariantEmpty;
    }

    // ----- put -----

    public void putEmpty() {
        vt = VariantEmpty;
        value = null;
    }

    public void putNull() {
        vt = VariantNull;
        value = null;
    }

    public void putInt(int i) {
        vt = VariantInt;
        value = new Integer(i);
    }

    public void putShort(short s) {
        vt = VariantShort;
        value = new Short(s);
    }

    public void putLong(long l) {
        vt = VariantLong;
        value = new Long(l);
    }

    public void putByte(byte b) {
        vt = VariantByte;
        value = new Byte(b);
    }

    public void putBoolean(boolean b) {
        vt = VariantBoolean;
        value = b ? Boolean.TRUE : Boolean.FALSE;
    }

    public void putDouble(double d) {
        vt = VariantDouble;
        value = new Double(d);
    }

    public void putFloat(float f) {
        vt = VariantFloat;
        value = new Float(f);
    }

    /** A currency amount, scaled by 10000. */
    public void putCurrency(long c) {
        vt = VariantCurrency;
        value = new Long(c);
    }

    /** A date in days since 30 Dec 1899 (fraction = time of day). */
    public void putDate(double d) {
        vt = VariantDate;
        value = new Double(d);
    }

    /** A java.util.Date as a COM date in the local time zone. */
    public void putDate(java.util.Date d) {
        putDate(toComDate(d));
    }

    /** A string; null gives a null variant. */
    public void putString(String s) {
        if (s == null) {
            putNull();
        } else {
            vt = VariantString;
            value = s;
        }
    }

    public void putError(int scode) {
        vt = VariantError;
        value = new Integer(scode);
    }

    /** Takes the type from the object: boxed values and strings keep their type, a Variant is copied. */
    public void putObject(Object o) {
        if (o == null) {
            putNull();
        } else if (o instanceof Variant) {
            vt = ((Variant) o).vt;
            value = ((Variant) o).value;
        } else if (o instanceof String) {
            putString((String) o);
        } else if (o instanceof Integer) {
            putInt(((Integer) o).intValue());
        } else if (o instanceof Boolean) {
            putBoolean(((Boolean) o).booleanValue());
        } else if (o instanceof Double) {
            putDouble(((Double) o).doubleValue());
        } else if (o instanceof Long) {
            putLong(((Long) o).longValue());
        } else if (o instanceof Short) {
            putShort(((Short) o).shortValue());
        } else if (o instanceof Float) {
            putFloat(((Float) o).floatValue());
        } else if (o instanceof Byte) {
            putByte(((Byte) o).byteValue());
        } else if (o instanceof Character) {
            putString(o.toString());
        } else if (o instanceof java.util.Date) {
            putDate((java.util.Date) o);
        } else {
            vt = VariantObject;
            value = o;
        }
    }

    /** An omitted optional parameter. */
    public void noParam() {
        putError(PARAM_NOT_FOUND);
    }

    /** Replaces the value (and type) by the other variant's, in place (an event's result). */
    public void setValue(Variant v) {
        putObject(v);
    }

    /** Replaces the value by a boolean, in place (an event's result). */
    public void setValue(boolean b) {
        putBoolean(b);
    }

    /** Replaces the value by a short, in place (an event's result). */
    public void setValue(short s) {
        putShort(s);
    }

    /** Replaces the value by an int, in place (an event's result). */
    public void setValue(int i) {
        putInt(i);
    }

    // ----- get (the value, converted when the type differs) -----

    public int getInt() {
        // All get methods convert any type here, unlike the SDK's, which throw ClassCastException
        // when the variant does not hold that type.
        return toInt();
    }

    public short getShort() {
        return toShort();
    }

    public long getLong() {
        return toLong();
    }

    public boolean getBoolean() {
        return toBoolean();
    }

    public double getDouble() {
        return toDouble();
    }

    public float getFloat() {
        return toFloat();
    }

    public double getDate() {
        return toDate();
    }

    public String getString() {
        return toString();
    }

    public Object getObject() {
        return toObject();
    }

    // ----- to (conversions) -----

    public int toInt() {
        return (int) toLong();
    }

    public short toShort() {
        return (short) toLong();
    }

    public byte toByte() {
        return (byte) toLong();
    }

    public long toLong() {
        switch (vt) {
        case VariantEmpty:
        case VariantNull:
            return 0;
        case VariantBoolean:
            return ((Boolean) value).booleanValue() ? -1 : 0;
        case VariantString:
            String s = ((String) value).trim();
            try {
                return Long.parseLong(s);
            } catch (NumberFormatException e) {
                if ("true".equalsIgnoreCase(s)) {
                    return -1;
                }
                if ("false".equalsIgnoreCase(s)) {
                    return 0;
                }
                return Math.round(Double.parseDouble(s));
            }
        case VariantCurrency:
            return Math.round(((Long) value).longValue() / 10000.0);
        case VariantFloat:
        case VariantDouble:
        case VariantDate:
            return Math.round(((Number) value).doubleValue());
        default:
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            return defaultValue().toLong();
        }
    }

    public double toDouble() {
        switch (vt) {
        case VariantEmpty:
        case VariantNull:
            return 0;
        case VariantBoolean:
            return ((Boolean) value).booleanValue() ? -1 : 0;
        case VariantString:
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s)) {
                return -1;
            }
            if ("false".equalsIgnoreCase(s)) {
                return 0;
            }
            return Double.parseDouble(s);
        case VariantCurrency:
            return ((Long) value).longValue() / 10000.0;
        default:
            if (value instanceof Number) {
                return ((Number) value).doubleValue();
            }
            return defaultValue().toDouble();
        }
    }

    /**
     * The default value of an object held (its text, as an object's default property gives it),
     * through which objects convert to numbers and booleans.
     */
    private Variant defaultValue() {
        if (value == null || value instanceof Boolean) {
            throw new ClassCastException("Variant of type " + vt + " has no value of that type");
        }
        return new Variant(value.toString());
    }

    public float toFloat() {
        return (float) toDouble();
    }

    public long toCurrency() {
        if (vt == VariantCurrency) {
            return ((Long) value).longValue();
        }
        return Math.round(toDouble() * 10000.0);
    }

    public double toDate() {
        return toDouble();
    }

    public int toError() {
        return (int) toLong();
    }

    /** False for zero, empty and null, "false" and "0"; true otherwise. */
    public boolean toBoolean() {
        switch (vt) {
        case VariantEmpty:
        case VariantNull:
            return false;
        case VariantBoolean:
            return ((Boolean) value).booleanValue();
        case VariantString:
            String s = ((String) value).trim();
            if ("true".equalsIgnoreCase(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || s.length() == 0) {
                return false;
            }
            return Double.parseDouble(s) != 0;
        default:
            if (value instanceof Number) {
                return ((Number) value).doubleValue() != 0;
            }
            return defaultValue().toBoolean();
        }
    }

    /** The value as an object: a boxed value, a String, or the object held; null for empty/null. */
    public Object toObject() {
        if (vt == VariantCurrency) {
            return new Double(toDouble());
        }
        return value;
    }

    /** The value as text: "" for empty and null, True/False for booleans. */
    public String toString() {
        switch (vt) {
        case VariantEmpty:
        case VariantNull:
            return "";
        case VariantBoolean:
            return ((Boolean) value).booleanValue() ? "True" : "False";
        case VariantCurrency:
            return String.valueOf(toDouble());
        case VariantDouble:
        case VariantFloat:
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) {
                return String.valueOf((long) d);
            }
            return value.toString();
        case VariantDate:
            return toJavaDate().toString();
        default:
            return String.valueOf(value);
        }
    }

    /** The date held as a java.util.Date (local time zone). */
    public java.util.Date toJavaDate() {
        double d = toDate();
        long local = DATE_ORIGIN_MS + Math.round(d * MS_PER_DAY);
        java.util.TimeZone tz = java.util.TimeZone.getDefault();
        return new java.util.Date(local - tz.getOffset(local - tz.getRawOffset()));
    }

    private static double toComDate(java.util.Date date) {
        long ms = date.getTime();
        long local = ms + java.util.TimeZone.getDefault().getOffset(ms);
        return (local - DATE_ORIGIN_MS) / MS_PER_DAY;
    }

    /** Converts the value in place to the given type. */
    public void changeType(int type) {
        switch (type & VariantTypeMask) {
        case VariantEmpty:
            putEmpty();
            break;
        case VariantNull:
            putNull();
            break;
        case VariantShort:
            putShort(toShort());
            break;
        case VariantInt:
            putInt(toInt());
            break;
        case VariantLong:
            putLong(toLong());
            break;
        case VariantByte:
            putByte(toByte());
            break;
        case VariantFloat:
            putFloat(toFloat());
            break;
        case VariantDouble:
            putDouble(toDouble());
            break;
        case VariantCurrency:
            putCurrency(toCurrency());
            break;
        case VariantDate:
            putDate(toDate());
            break;
        case VariantString:
            putString(toString());
            break;
        case VariantBoolean:
            putBoolean(toBoolean());
            break;
        case VariantError:
            putError(toError());
            break;
        case VariantDecimal:
            java.math.BigDecimal d = vt == VariantString
                    ? new java.math.BigDecimal(((String) value).trim())
                    : (vt == VariantDouble || vt == VariantFloat || vt == VariantCurrency)
                    ? java.math.BigDecimal.valueOf(toDouble()) : java.math.BigDecimal.valueOf(toLong());
            vt = VariantDecimal;
            value = d;
            break;
        default:
            break;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    /** Equal when of the same type and equal value. */
    public boolean equals(Object o) {
        if (!(o instanceof Variant)) {
            return false;
        }
        Variant v = (Variant) o;
        return vt == v.vt && (value == null ? v.value == null : value.equals(v.value));
    }

    public int hashCode() {
        return vt * 31 + (value == null ? 0 : value.hashCode());
    }
}
