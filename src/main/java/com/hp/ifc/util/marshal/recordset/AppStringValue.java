package com.hp.ifc.util.marshal.recordset;

import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;

/**
 * AppStringValue is character string object for the data model
 */
public class AppStringValue extends AppValue {
    public static final String REVISION = "$Revision: 1 $";

    protected String value;

    /**
     * Create a string value.
     */
    public AppStringValue() {
        this("");
    }

    /**
     * Create a string value with a value that can be null.
     * <p>
     *
     * @param value Initial string value
     */
    public AppStringValue(String value) {
        // A null argument marks the value as null and stores an empty string, so getString never
        // returns null.
        setString(value);
        setType(7);
    }

    /**
     * Create a string value read from a stream.
     */
    public AppStringValue(IAppDataStream stream) {
        // The stream must hold data written by save: the superclass state first, then the UTF
        // string.
        load(stream);
    }

    public String getString() {
        return value;
    }

    public void setString(String s) {
        if (s == null) {
            setNull();
            value = "";
        } else {
            // a text clears the null flag of the cell
            super.setObjectValue(s);
            value = s;
        }
    }

    public long getLong() {
        // Throws NumberFormatException when the text is not a valid long, including the empty
        // string stored for null.
        return Long.parseLong(value);
    }

    public void setLong(long n) {
        setString(Long.toString(n));
    }

    public void setInt(int n) {
        setString(Integer.toString(n));
    }

    /**
     * Get value of field as an object.
     *
     * @return the object representation of this field
     */
    public Object getObjectValue() {
        return value;
    }

    public int compareTo(Object obj) {
        // Non-string arguments compare as equal after the superclass comparison has run.
        if (!(obj instanceof AppStringValue)) {
            super.compareTo(obj);
            return 0;
        }

        return getString().compareTo(((AppStringValue) obj).getString());
    }

    public void save(IAppDataStream s) {
        super.save(s);
        AppStreamer.writeUTF(s, value);
    }

    public void load(IAppDataStream s) {
        super.load(s);
        value = AppStreamer.readUTF(s);
    }
}
