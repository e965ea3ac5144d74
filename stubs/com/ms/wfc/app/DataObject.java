// Stand-in for Microsoft's WFC class com.ms.wfc.app.DataObject, backed by the JDK.
package com.ms.wfc.app;

import java.util.Vector;

/** Holds data under format names; a class stands for the format named after it. */
public class DataObject implements IDataObject {
    private final Vector formats = new Vector();
    private final Vector values = new Vector();

    public DataObject() {
    }

    /** Holds the object under the name of its class. */
    public DataObject(Object data) {
        setData(data);
    }

    public void setData(Object data) {
        setData(data.getClass().getName(), data);
    }

    public void setData(Class format, Object data) {
        setData(format.getName(), data);
    }

    public void setData(String format, Object data) {
        int i = formats.indexOf(format);
        if (i >= 0) {
            values.setElementAt(data, i);
        } else {
            formats.addElement(format);
            values.addElement(data);
        }
    }

    public Object getData(String format) {
        int i = formats.indexOf(format);
        return i >= 0 ? values.elementAt(i) : null;
    }

    public Object getData(Class format) {
        Object o = getData(format.getName());
        if (o == null) {
            for (int i = 0; i < values.size(); i++) {
                if (format.isInstance(values.elementAt(i))) {
                    return values.elementAt(i);
                }
            }
        }
        return o;
    }

    public boolean getDataPresent(String format) {
        return formats.indexOf(format) >= 0;
    }

    public boolean getDataPresent(Class format) {
        return getData(format) != null;
    }

    public String[] getFormats() {
        String[] s = new String[formats.size()];
        formats.copyInto(s);
        return s;
    }
}
