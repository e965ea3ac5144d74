package com.hp.ifc.util.marshal.recordset;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;

import java.util.Date;

/**
 * One value of a recordset field (a cell), typed by the SD type of its field: 1 yes/no, 2 int,
 * 3 long, 4 double, 5 float, 6 date, 7 string, 8 long string, 10 CLOB. The strings have their
 * own subclasses (AppStringValue, AppCLobValue); this class holds the other kinds.
 */
public class AppValue implements IAppPersistable, java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private int type;
    /**
     * A value from the no-argument constructor is not null yet its object is null. The factory
     * calls setNull on every value it makes.
     */
    private boolean isNull = false;
    private Object value;

    public AppValue() {
    }

    /**
     * A value of the type holding the object (null for a null value).
     */
    public AppValue(int type, Object value) {
        this.type = type;
        // Goes through setObjectValue so that a null object sets the null flag.
        setObjectValue(value);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNull() {
        return isNull;
    }

    public void setNull() {
        isNull = true;
        value = null;
    }

    /**
     * Sets the value from an object of the matching Java type; null sets a null value.
     */
    public void setObjectValue(Object o) {
        if (o == null) {
            setNull();
        } else {
            isNull = false;
            value = o;
        }
    }

    /**
     * The value as an object: Boolean, Integer, Long, Double, Float, Date or String; null for a
     * null value.
     */
    public Object getObjectValue() {
        return isNull ? null : value;
    }

    private Number number() {
        // A null value gives no number, and the getters turn that into 0.
        if (isNull || value == null) {
            return null;
        }
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return new Integer(((Boolean) value).booleanValue() ? 1 : 0);
        }
        if (value instanceof Date) {
            return new Long(((Date) value).getTime());
        }
        // Text is parsed as a decimal: "12 " gives 12.0, and text that is not a number throws
        // NumberFormatException.
        return new Double(value.toString().trim());
    }

    public boolean getBoolean() {
        // Text reads true only for "true" (any case) or "1". Any other value is true when its
        // number is not 0.
        if (value instanceof Boolean) {
            return !isNull && ((Boolean) value).booleanValue();
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            return s.equalsIgnoreCase("true") || s.equals("1");
        }
        Number n = number();
        return n != null && n.doubleValue() != 0;
    }

    public int getInt() {
        Number n = number();
        // intValue truncates: 2.7 gives 2. getLong rounds instead.
        return n == null ? 0 : n.intValue();
    }

    public long getLong() {
        Number n = number();
        if (n == null) {
            return 0;
        }
        if (n instanceof Double || n instanceof Float) {
            // Math.round: 2.7 gives 3, 2.5 gives 3, -2.5 gives -2.
            return Math.round(n.doubleValue());
        }
        return n.longValue();
    }

    public double getDouble() {
        Number n = number();
        return n == null ? 0 : n.doubleValue();
    }

    public float getFloat() {
        Number n = number();
        return n == null ? 0 : n.floatValue();
    }

    public Date getDate() {
        if (isNull || value == null) {
            return null;
        }
        if (value instanceof Date) {
            return (Date) value;
        }
        // Other values are taken as milliseconds: a Long 0 gives the start of the epoch.
        return new Date(getLong());
    }

    /**
     * The value as text; a decimal number without fraction is written as a whole number (an id
     * read from a NUMERIC column gives "160", not "160.0").
     */
    public String getString() {
        if (isNull || value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            // 160.0 gives "160" and 160.5 gives "160.5". A value beyond the long range, such as
            // 1e20, fails the test and prints as "1.0E20".
            if (d == (long) d) {
                return Long.toString((long) d);
            }
        }
        return value.toString();
    }

    public void setBoolean(boolean b) {
        setObjectValue(b ? Boolean.TRUE : Boolean.FALSE);
    }

    public void setInt(int n) {
        setObjectValue(new Integer(n));
    }

    public void setLong(long n) {
        setObjectValue(new Long(n));
    }

    public void setDouble(double d) {
        setObjectValue(new Double(d));
    }

    public void setFloat(float f) {
        setObjectValue(new Float(f));
    }

    public void setDate(Date d) {
        setObjectValue(d);
    }

    public void setString(String s) {
        setObjectValue(s);
    }

    /**
     * Orders the values: a null value first, then by value (numbers, dates and texts).
     */
    public int compareTo(Object obj) {
        if (!(obj instanceof AppValue)) {
            // Anything that is not an AppValue sorts before this value.
            return 1;
        }
        AppValue o = (AppValue) obj;
        if (isNull()) {
            return o.isNull() ? 0 : -1;
        }
        if (o.isNull()) {
            return 1;
        }
        Object a = getObjectValue();
        Object b = o.getObjectValue();
        if (a instanceof Number && b instanceof Number) {
            // The sign of the difference is used rather than a cast to int, so 0.3 against 0.2
            // gives 1, not 0. Integer and Double compare by value: 2 against 2.5 gives -1.
            double d = ((Number) a).doubleValue() - ((Number) b).doubleValue();
            return d < 0 ? -1 : (d > 0 ? 1 : 0);
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        if (a instanceof Boolean && b instanceof Boolean) {
            return (((Boolean) a).booleanValue() ? 1 : 0) - (((Boolean) b).booleanValue() ? 1 : 0);
        }
        // Values of different kinds, such as a date against a number, compare by their text.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /**
     * Writes the type and the null flag; a subclass writes its own value after them.
     */
    public void save(IAppDataStream s) {
        s.writeInt(type);
        s.writeBoolean(isNull);
        // Only the plain class writes its value here; subclasses write theirs after these two
        // fields. load mirrors this, so the reader must create a value of the same class.
        if (getClass() == AppValue.class) {
            AppStreamer.writeValue(s, isNull ? null : value);
        }
    }

    public void load(IAppDataStream s) {
        type = s.readInt();
        isNull = s.readBoolean();
        if (getClass() == AppValue.class) {
            value = AppStreamer.readValue(s);
        }
    }

    public String toString() {
        return isNull() ? "<null>" : getString();
    }
}
