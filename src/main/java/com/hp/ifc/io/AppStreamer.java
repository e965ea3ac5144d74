package com.hp.ifc.io;

import com.hp.ifc.types.AppOID;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Reads and writes values of any kind to a data stream: each value is written with a type tag,
 * so readValue gives back an object of the same class (strings, numbers, object ids, arrays,
 * vectors, hash tables, persistable objects and serializable objects of the classes that
 * FilteredObjectInputStream reads).
 */
public final class AppStreamer {
    public static final String REVISION = "$Revision: 1 $";

    private static final int T_NULL = 0;
    private static final int T_STRING = 1;
    private static final int T_INTEGER = 2;
    private static final int T_LONG = 3;
    private static final int T_BOOLEAN = 4;
    private static final int T_DOUBLE = 5;
    private static final int T_FLOAT = 6;
    private static final int T_SHORT = 7;
    private static final int T_BYTE = 8;
    private static final int T_CHAR = 9;
    private static final int T_OID = 10;
    private static final int T_ARRAY = 11;
    private static final int T_VECTOR = 12;
    private static final int T_HASHTABLE = 13;
    private static final int T_PERSISTABLE = 14;
    private static final int T_SERIALIZED = 15;

    /**
     * Thrown to a client of version 4.0 or older, which cannot read the messages of this
     * version; it carries the text the client shows.
     */
    public static class Version40Error extends Error {
        public Version40Error(Throwable cause) {
            super(cause == null ? null : cause.getMessage(), cause);
        }
    }

    /**
     * An object stream that reads only the classes the program sends: its own (com.hp), those of
     * java.lang, java.util and java.math, and arrays of these or of primitive types. Any other
     * class is refused with InvalidClassException.
     */
    public static class FilteredObjectInputStream extends ObjectInputStream {
        public FilteredObjectInputStream(InputStream in) throws IOException {
            super(in);
        }

        protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
            String name = desc.getName();
            String element = name.substring(name.lastIndexOf('[') + 1);
            if (element.startsWith("L") && element.endsWith(";")) {
                element = element.substring(1, element.length() - 1);
            } else if (name.startsWith("[") && element.length() == 1) {
                return super.resolveClass(desc);
            }
            if (!element.startsWith("com.hp.") && !element.startsWith("java.util.") && !element.startsWith("java.math.")
                && !(element.startsWith("java.lang.") && element.indexOf('.', 10) < 0)) {
                throw new InvalidClassException(name, "not a class of the program's messages");
            }
            return super.resolveClass(desc);
        }
    }

    private AppStreamer() {
    }

    /**
     * Writes a string that may be null.
     */
    public static void writeString(IAppDataStream s, String value) {
        s.writeBoolean(value != null);
        if (value != null) {
            s.writeUTF(value);
        }
    }

    /**
     * Reads a string written by writeString.
     */
    public static String readString(IAppDataStream s) {
        return s.readBoolean() ? s.readUTF() : null;
    }

    /**
     * Writes a string that is not null.
     */
    public static void writeUTF(IAppDataStream s, String value) {
        s.writeUTF(value);
    }

    public static String readUTF(IAppDataStream s) {
        return s.readUTF();
    }

    /**
     * Writes an object id that may be null.
     */
    public static void writeOID(IAppDataStream s, AppOID oid) {
        s.writeBoolean(oid != null);
        if (oid != null) {
            s.writeLong(oid.longValue());
        }
    }

    /**
     * Reads an object id written by writeOID.
     */
    public static AppOID readOID(IAppDataStream s) {
        return s.readBoolean() ? new AppOID(s.readLong()) : null;
    }

    /**
     * Reads an array of the given element class in the layout of older data: the number of
     * elements (-1 for null) and then each element as a value.
     */
    public static Object[] readArray(IAppDataStream s, Class elementClass) {
        int len = s.readInt();
        if (len < 0) {
            return null;
        }
        Object[] a = (Object[]) Array.newInstance(elementClass, len);
        for (int i = 0; i < len; i++) {
            a[i] = readValue(s);
        }
        return a;
    }

    /**
     * Writes a value of any supported kind with its type.
     */
    public static void writeValue(IAppDataStream s, Object value) {
        if (value == null) {
            s.writeByte(T_NULL);
        } else if (value instanceof String) {
            s.writeByte(T_STRING);
            s.writeUTF((String) value);
        } else if (value instanceof Integer) {
            s.writeByte(T_INTEGER);
            s.writeInt(((Integer) value).intValue());
        } else if (value instanceof Long) {
            s.writeByte(T_LONG);
            s.writeLong(((Long) value).longValue());
        } else if (value instanceof Boolean) {
            s.writeByte(T_BOOLEAN);
            s.writeBoolean(((Boolean) value).booleanValue());
        } else if (value instanceof Double) {
            s.writeByte(T_DOUBLE);
            s.writeDouble(((Double) value).doubleValue());
        } else if (value instanceof Float) {
            s.writeByte(T_FLOAT);
            s.writeFloat(((Float) value).floatValue());
        } else if (value instanceof Short) {
            s.writeByte(T_SHORT);
            s.writeShort(((Short) value).shortValue());
        } else if (value instanceof Byte) {
            s.writeByte(T_BYTE);
            s.writeByte(((Byte) value).byteValue());
        } else if (value instanceof Character) {
            s.writeByte(T_CHAR);
            s.writeChar(((Character) value).charValue());
        } else if (value instanceof AppOID) {
            s.writeByte(T_OID);
            s.writeLong(((AppOID) value).longValue());
        } else if (value.getClass().isArray()) {
            s.writeByte(T_ARRAY);
            s.writeUTF(value.getClass().getComponentType().getName());
            int len = Array.getLength(value);
            s.writeInt(len);
            for (int i = 0; i < len; i++) {
                writeValue(s, Array.get(value, i));
            }
        } else if (value instanceof IAppPersistable) {
            s.writeByte(T_PERSISTABLE);
            s.writeUTF(value.getClass().getName());
            ((IAppPersistable) value).save(s);
        } else if (value.getClass() == Vector.class) {
            Vector v = (Vector) value;
            s.writeByte(T_VECTOR);
            s.writeInt(v.size());
            for (int i = 0; i < v.size(); i++) {
                writeValue(s, v.elementAt(i));
            }
        } else if (value.getClass() == Hashtable.class) {
            Hashtable h = (Hashtable) value;
            s.writeByte(T_HASHTABLE);
            s.writeInt(h.size());
            for (Enumeration e = h.keys(); e.hasMoreElements();) {
                Object key = e.nextElement();
                writeValue(s, key);
                writeValue(s, h.get(key));
            }
        } else if (value instanceof Serializable) {
            s.writeByte(T_SERIALIZED);
            try {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                ObjectOutputStream oo = new ObjectOutputStream(bo);
                oo.writeObject(value);
                oo.close();
                byte[] b = bo.toByteArray();
                s.writeInt(b.length);
                s.write(b);
            } catch (java.io.IOException e) {
                throw new AppStreamException("Cannot write " + value.getClass().getName(), e);
            }
        } else {
            throw new AppStreamException("Cannot write objects of " + value.getClass().getName());
        }
    }

    /**
     * Reads a value written by writeValue.
     */
    public static Object readValue(IAppDataStream s) {
        int type = s.readByte();
        switch (type) {
            case T_NULL:
                return null;
            case T_STRING:
                return s.readUTF();
            case T_INTEGER:
                return new Integer(s.readInt());
            case T_LONG:
                return new Long(s.readLong());
            case T_BOOLEAN:
                return s.readBoolean() ? Boolean.TRUE : Boolean.FALSE;
            case T_DOUBLE:
                return new Double(s.readDouble());
            case T_FLOAT:
                return new Float(s.readFloat());
            case T_SHORT:
                return new Short(s.readShort());
            case T_BYTE:
                return new Byte(s.readByte());
            case T_CHAR:
                return new Character(s.readChar());
            case T_OID:
                return new AppOID(s.readLong());
            case T_ARRAY: {
                Class component = arrayComponent(s.readUTF());
                int len = readLength(s);
                Object a = Array.newInstance(component, len);
                for (int i = 0; i < len; i++) {
                    Array.set(a, i, readValue(s));
                }
                return a;
            }
            case T_VECTOR: {
                int len = readLength(s);
                Vector v = new Vector(len);
                for (int i = 0; i < len; i++) {
                    v.addElement(readValue(s));
                }
                return v;
            }
            case T_HASHTABLE: {
                int len = s.readInt();
                Hashtable h = new Hashtable();
                for (int i = 0; i < len; i++) {
                    Object key = readValue(s);
                    Object val = readValue(s);
                    if (key != null && val != null) {
                        h.put(key, val);
                    }
                }
                return h;
            }
            case T_PERSISTABLE:
                return readPersistable(s, s.readUTF());
            case T_SERIALIZED: {
                byte[] b = new byte[readLength(s)];
                s.readFully(b);
                try {
                    ObjectInputStream oi = new FilteredObjectInputStream(new ByteArrayInputStream(b));
                    return oi.readObject();
                } catch (Exception e) {
                    throw new AppStreamException("Cannot read a serialized object", e);
                }
            }
            default:
                throw new AppStreamException("Unknown value type " + type + " in stream");
        }
    }

    /**
     * Reads the length of an array, vector or serialized object, which is never negative.
     */
    private static int readLength(IAppDataStream s) {
        int len = s.readInt();
        if (len < 0) {
            throw new AppStreamException("Negative length " + len + " in stream");
        }
        return len;
    }

    private static Class arrayComponent(String name) {
        if (name.equals("int")) return Integer.TYPE;
        if (name.equals("long")) return Long.TYPE;
        if (name.equals("boolean")) return Boolean.TYPE;
        if (name.equals("double")) return Double.TYPE;
        if (name.equals("float")) return Float.TYPE;
        if (name.equals("short")) return Short.TYPE;
        if (name.equals("byte")) return Byte.TYPE;
        if (name.equals("char")) return Character.TYPE;
        return loadClass(name);
    }

    /**
     * Loads a class by name, through the class loader of the current thread first.
     */
    static Class loadClass(String name) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl != null) {
                return Class.forName(name, true, cl);
            }
        } catch (ClassNotFoundException e) {
            // try the loader of this class below
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AppStreamException("Class " + name + " of the stream not found", e);
        }
    }

    private static Object readPersistable(IAppDataStream s, String className) {
        Class c = loadClass(className);
        if (!IAppPersistable.class.isAssignableFrom(c)) {
            throw new AppStreamException(className + " is not persistable");
        }
        try {
            try {
                Constructor noArgs = c.getDeclaredConstructor(new Class[0]);
                noArgs.setAccessible(true);
                IAppPersistable p = (IAppPersistable) noArgs.newInstance(new Object[0]);
                p.load(s);
                return p;
            } catch (NoSuchMethodException e) {
                Constructor fromStream = c.getDeclaredConstructor(new Class[] {IAppDataStream.class});
                fromStream.setAccessible(true);
                return fromStream.newInstance(new Object[] {s});
            }
        } catch (AppStreamException e) {
            throw e;
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new AppStreamException("Cannot read " + className, t);
        } catch (Exception e) {
            throw new AppStreamException("Cannot create " + className, e);
        }
    }
}
