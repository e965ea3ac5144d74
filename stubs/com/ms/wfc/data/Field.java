/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.data.Field (ADO).
 */
package com.ms.wfc.data;

import com.ms.com.Variant;

/**
 * A column of a recordset, read and written at the recordset's current row. Values set are
 * converted to the column's type; AdoException when they cannot be.
 */
public class Field {

    private final Recordset recordset;
    private final int index;
    private final String name;
    private final int type;
    private final int definedSize;
    private final int attributes;
    private byte precision;
    private byte numericScale;

    Field(Recordset recordset, int index, String name, int type, int definedSize, int attributes) {
        this.recordset = recordset;
        this.index = index;
        this.name = name;
        this.type = type;
        this.definedSize = definedSize;
        this.attributes = attributes;
    }

    public String getName() {
        return name;
    }

    /** The ADO type code. */
    public int getType() {
        return type;
    }

    public void setPrecision(byte precision) {
        this.precision = precision;
    }

    public void setNumericScale(byte numericScale) {
        this.numericScale = numericScale;
    }

    // ----- read -----

    /** The value at the current row (a null Variant for a null value). */
    public Variant getValue() {
        return (Variant) ((Variant) recordset.currentRow()[index]).clone();
    }

    private Variant value() {
        return (Variant) recordset.currentRow()[index];
    }

    public boolean isNull() {
        short vt = value().getvt();
        return vt == Variant.VariantNull || vt == Variant.VariantEmpty;
    }

    /** The value as a Java object: a boxed number, String, Boolean, Timestamp for dates; null. */
    public Object getObject() {
        Variant v = value();
        if (v.getvt() == Variant.VariantDate) {
            return new Timestamp(v.toDate());
        }
        return v.toObject();
    }

    /** The value as text; null for a null value. */
    public String getString() {
        return isNull() ? null : value().toString();
    }

    public int getInt() {
        return (int) getLong();
    }

    public long getLong() {
        try {
            return value().toLong();
        } catch (RuntimeException e) {
            throw new AdoException("The value of " + name + " is not a number");
        }
    }

    public double getDouble() {
        try {
            return value().toDouble();
        } catch (RuntimeException e) {
            throw new AdoException("The value of " + name + " is not a number");
        }
    }

    public float getFloat() {
        return (float) getDouble();
    }

    public boolean getBoolean() {
        try {
            return value().toBoolean();
        } catch (RuntimeException e) {
            throw new AdoException("The value of " + name + " is not a boolean");
        }
    }

    // ----- write -----

    public void setNull() {
        Variant v = new Variant();
        v.putNull();
        recordset.currentRow()[index] = v;
    }

    public void setString(String s) {
        set(new Variant(s));
    }

    public void setInt(int i) {
        set(new Variant(i));
    }

    public void setLong(long l) {
        set(new Variant(l));
    }

    public void setDouble(double d) {
        set(new Variant(d));
    }

    public void setFloat(float f) {
        set(new Variant(f));
    }

    public void setBoolean(boolean b) {
        set(new Variant(b));
    }

    /** Sets a date and time. */
    public void setTime(com.ms.wfc.app.Time t) {
        Variant v = new Variant();
        v.putDate(t.toDouble());
        set(v);
    }

    private void set(Variant v) {
        Object[] row = recordset.currentRow();
        short vt = variantType();
        if (vt != Variant.VariantEmpty && v.getvt() != Variant.VariantNull) {
            try {
                v.changeType(vt);
            } catch (RuntimeException e) {
                throw new AdoException("The value cannot be converted to the type of " + name);
            }
        }
        // Writes go straight into the stored row; there is no pending edit to confirm or cancel,
        // as ADO has with Update and CancelUpdate.
        row[index] = v;
    }

    /** The Variant type that holds values of the column's ADO type; VariantEmpty: as given. */
    private short variantType() {
        switch (type) {
        case 11:
            return Variant.VariantBoolean;
        case 2:
        case 16:
            return Variant.VariantShort;
        case 3:
            return Variant.VariantInt;
        case 20:
            return Variant.VariantLong;
        case 17:
            return Variant.VariantByte;
        case 4:
            return Variant.VariantFloat;
        case 5:
            return Variant.VariantDouble;
        case 6:
            return Variant.VariantCurrency;
        case 14:
        case 131:
        case 139:
            return Variant.VariantDecimal;
        case 7:
        case 133:
        case 134:
        case 135:
            return Variant.VariantDate;
        case 8:
        case 129:
        case 130:
        case 200:
        case 201:
        case 202:
        case 203:
            return Variant.VariantString;
        default:
            return Variant.VariantEmpty;
        }
    }
}
