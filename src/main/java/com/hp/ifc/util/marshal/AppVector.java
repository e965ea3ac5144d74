package com.hp.ifc.util.marshal;

import com.hp.ifc.io.AppDataStream;
import com.hp.ifc.io.AppStreamer;
import com.hp.ifc.io.IAppDataStream;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Vector with position-based accessors (putValue, getValue, removeValue) that marshals itself.
 */
public class AppVector extends Vector implements IAppMarshal {
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppVector() {
        super();
    }

    public AppVector(int initialCapacity) {
        // Vector throws on a negative capacity; anything below 1 becomes 1 here.
        super(Math.max(initialCapacity, 1));
    }

    /**
     * Appends the value.
     */
    public void putValue(Object value) {
        addElement(value);
    }

    public Object getValue(int index) {
        return elementAt(index);
    }

    /**
     * Removes the first element equal to the value.
     */
    public boolean removeValue(Object value) {
        return removeElement(value);
    }

    public int getSize() {
        return size();
    }

    /**
     * The elements in an array of the given element class.
     */
    public synchronized Object[] getAllItems(Class elementClass) {
        // The array has the runtime type of elementClass, so callers can cast it (to String[],
        // say). copyInto throws ArrayStoreException if an element is not of that class.
        // Synchronized so the size and the copy see the same contents.
        Object[] a = (Object[]) Array.newInstance(elementClass, size());
        copyInto(a);
        return a;
    }

    public void marshal(IAppDataStream stream) throws IOException {
        save(stream);
    }

    public void unmarshal(IAppDataStream stream) throws IOException, ClassNotFoundException {
        load(stream);
    }

    public synchronized void save(IAppDataStream stream) {
        // Format: the count, then each element. load reads them back in the same order.
        stream.writeInt(size());
        for (int i = 0; i < size(); i++) {
            AppStreamer.writeValue(stream, elementAt(i));
        }
    }

    public synchronized void load(IAppDataStream stream) {
        // Loading replaces the contents rather than appending to them.
        removeAllElements();
        int n = stream.readInt();
        for (int i = 0; i < n; i++) {
            addElement(AppStreamer.readValue(stream));
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        save(new AppDataStream(out));
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        load(new AppDataStream(in));
    }
}
