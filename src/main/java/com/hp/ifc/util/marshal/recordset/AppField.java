package com.hp.ifc.util.marshal.recordset;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;
import com.hp.ifc.io.IAppPersistable;

import java.util.Date;

/**
 * A column of a recordset: its name, SD type (see AppValue), size, precision and scale. The
 * getters and setters of the value work on the current row of the recordset.
 */
public class AppField implements IAppPersistable, java.io.Serializable {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    private String name;
    private int type;
    private int definedSize;
    private int precision;
    private int numericScale;
    private boolean nullable = true;
    /** the value of the current row */
    private transient AppValue current;

    public AppField() {
    }

    /**
     * precision and numericScale start at 0 and nullable at true.
     */
    public AppField(int type, String name, int definedSize) {
        this.type = type;
        this.name = name;
        this.definedSize = definedSize;
    }

    public String getName() { return name; }
    public int getType() { return type; }
    public int getDefinedSize() { return definedSize; }
    public int getPrecision() { return precision; }
    public void setPrecision(int precision) { this.precision = precision; }
    public int getNumericScale() { return numericScale; }
    public void setNumericScale(int scale) { this.numericScale = scale; }
    public boolean getNullable() { return nullable; }
    public void setNullable(boolean nullable) { this.nullable = nullable; }

    /**
     * Makes the value of a row the current one (done by the recordset).
     */
    void setCurrent(AppValue value) {
        current = value;
    }

    /**
     * Setters need a row bound by the recordset and throw without one. The getters below return
     * defaults instead.
     */
    private AppValue current() {
        if (current == null) {
            throw new IllegalStateException("Field " + name + " has no current row");
        }
        return current;
    }

    /**
     * Without a current row the field reads as null.
     */
    public boolean isNull() { return current == null || current.isNull(); }
    public void setNull() { current().setNull(); }

    /**
     * Without a current row these return false, 0, a null date, or "" for the string.
     */
    public boolean getBoolean() { return current != null && current.getBoolean(); }
    public int getInt() { return current == null ? 0 : current.getInt(); }
    public long getLong() { return current == null ? 0 : current.getLong(); }
    public double getDouble() { return current == null ? 0 : current.getDouble(); }
    public float getFloat() { return current == null ? 0 : current.getFloat(); }
    public Date getDate() { return current == null ? null : current.getDate(); }
    public String getString() { return current == null ? "" : current.getString(); }

    /**
     * The value of the current row as an object, null for a null value.
     */
    public Object getValue() { return current == null ? null : current.getObjectValue(); }

    public void setBoolean(boolean b) { current().setBoolean(b); }
    public void setInt(int n) { current().setInt(n); }
    public void setLong(long n) { current().setLong(n); }
    public void setDouble(double d) { current().setDouble(d); }
    public void setFloat(float f) { current().setFloat(f); }
    public void setDate(Date d) { current().setDate(d); }
    public void setString(String s) { current().setString(s); }

    /**
     * Sets the value of the current row from an object (null for a null value).
     */
    public void setValue(Object o) {
        // Throws without a current row, even when the object is null.
        AppValue v = current();
        if (o == null) {
            v.setNull();
        } else if (v instanceof AppStringValue) {
            ((AppStringValue) v).setString(o.toString());
            if (v.isNull()) {
                // a string value keeps its null flag; replace it by a fresh one
                v.setObjectValue(o);
            }
        } else {
            v.setObjectValue(o);
        }
    }

    /**
     * Only the column description is written, in this order; load reads the same order. The value
     * of the current row is not written.
     */
    public void save(IAppDataStream s) {
        AppStreamer.writeString(s, name);
        s.writeInt(type);
        s.writeInt(definedSize);
        s.writeInt(precision);
        s.writeInt(numericScale);
        s.writeBoolean(nullable);
    }

    public void load(IAppDataStream s) {
        name = AppStreamer.readString(s);
        type = s.readInt();
        definedSize = s.readInt();
        precision = s.readInt();
        numericScale = s.readInt();
        nullable = s.readBoolean();
    }

    public String toString() {
        return name + "(" + type + ")";
    }
}
