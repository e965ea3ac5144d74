/*
 * Stand-in for Microsoft's WFC class com.ms.wfc.data.Fields (ADO).
 */
package com.ms.wfc.data;

import java.util.Vector;

/** The columns of a recordset, by index (0-based) or name (case ignored). */
public class Fields {

    private final Recordset recordset;
    private final Vector items = new Vector();

    Fields(Recordset recordset) {
        this.recordset = recordset;
    }

    /**
     * Adds a column of the ADO type (e.g. 3 integer, 20 big integer, 5 double, 11 boolean,
     * 135 time stamp, 200 text), the defined size and the attributes; only before open().
     */
    public void append(String name, int type, int definedSize, int attributes) {
        if (recordset.isOpen()) {
            throw new AdoException("Columns cannot be appended to an open recordset");
        }
        items.addElement(new Field(recordset, items.size(), name, type, definedSize, attributes));
    }

    public int getCount() {
        return items.size();
    }

    /** The column of the index; AdoException when there is none. */
    public Field getItem(int index) {
        if (index < 0 || index >= items.size()) {
            throw new AdoException("Item cannot be found in the collection: " + index);
        }
        return (Field) items.elementAt(index);
    }

    /** The column of the name; AdoException when there is none. */
    public Field getItem(String name) {
        for (int i = 0; i < items.size(); i++) {
            Field f = (Field) items.elementAt(i);
            if (f.getName().equalsIgnoreCase(name)) {
                return f;
            }
        }
        throw new AdoException("Item cannot be found in the collection: " + name);
    }
}
