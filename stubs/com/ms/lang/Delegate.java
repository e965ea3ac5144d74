/*
 * Stand-in for com.ms.lang.Delegate of Microsoft's Java SDK: a bound method reference, the base
 * of every event handler. Backed by java.lang.reflect.
 */
package com.ms.lang;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A method of an object (or a static method of a class) bound by name and JVM descriptor,
 * which can be called with an argument array. Delegates combine into multicast chains whose
 * members are called in order.
 */
public abstract class Delegate implements Cloneable {

    private Object target;
    private Method method;
    /** The members of a multicast chain; null for a single delegate. */
    private Delegate[] invocationList;

    /**
     * Binds the method with the given name and descriptor (e.g. "(Ljava/lang/Object;)V") of the
     * target's class, searched up the class chain; a Class target binds a static method.
     */
    protected Delegate(Object target, String methodName, String signature) {
        if (target == null) {
            throw new NullPointerException("Delegate target");
        }
        boolean isStatic = target instanceof Class;
        Class c = isStatic ? (Class) target : target.getClass();
        Method found = null;
        for (; c != null && found == null; c = c.getSuperclass()) {
            Method[] methods = c.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Method m = methods[i];
                if (m.getName().equals(methodName)
                        && Modifier.isStatic(m.getModifiers()) == isStatic
                        && descriptor(m).equals(signature)) {
                    found = m;
                    break;
                }
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("No method " + methodName + signature + " in "
                    + (isStatic ? ((Class) target).getName() : target.getClass().getName()));
        }
        found.setAccessible(true);
        this.target = isStatic ? null : target;
        this.method = found;
    }

    /** The object whose method is bound (null for a static method); the last one of a chain. */
    public final Object getTarget() {
        return target;
    }

    /** The single delegates of this one, in calling order. */
    public final Delegate[] getInvocationList() {
        if (invocationList == null) {
            return new Delegate[] { this };
        }
        Delegate[] list = new Delegate[invocationList.length];
        System.arraycopy(invocationList, 0, list, 0, list.length);
        return list;
    }

    /** Calls every bound method in order with the arguments; returns the last result. */
    protected final Object invokeHelper(Object[] args) {
        if (invocationList == null) {
            return invokeOne(args);
        }
        Object result = null;
        for (int i = 0; i < invocationList.length; i++) {
            result = invocationList[i].invokeOne(args);
        }
        return result;
    }

    /** Calls the delegate (every member of a chain) with the arguments; returns the last result. */
    public final Object dynamicInvoke(Object[] args) {
        return invokeHelper(args);
    }

    private Object invokeOne(Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The chain of a followed by b, of the runtime class of the operands; null-safe.
     */
    public static Delegate combine(Delegate a, Delegate b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        Delegate[] la = a.getInvocationList();
        Delegate[] lb = b.getInvocationList();
        Delegate[] list = new Delegate[la.length + lb.length];
        System.arraycopy(la, 0, list, 0, la.length);
        System.arraycopy(lb, 0, list, la.length, lb.length);
        return a.withList(list);
    }

    /**
     * source without the last occurrence of value's chain; null once nothing remains, source
     * itself when value is not in it.
     */
    public static Delegate remove(Delegate source, Delegate value) {
        if (source == null) {
            return null;
        }
        if (value == null) {
            return source;
        }
        Delegate[] ls = source.getInvocationList();
        Delegate[] lv = value.getInvocationList();
        for (int start = ls.length - lv.length; start >= 0; start--) {
            boolean match = true;
            for (int j = 0; j < lv.length && match; j++) {
                match = ls[start + j].equals(lv[j]);
            }
            if (match) {
                int n = ls.length - lv.length;
                if (n == 0) {
                    return null;
                }
                Delegate[] list = new Delegate[n];
                System.arraycopy(ls, 0, list, 0, start);
                System.arraycopy(ls, start + lv.length, list, start, n - start);
                return list.length == 1 ? list[0] : source.withList(list);
            }
        }
        return source;
    }

    /** A copy of this delegate's class holding the given chain. */
    private Delegate withList(Delegate[] list) {
        Delegate copy;
        try {
            copy = (Delegate) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
        Delegate last = list[list.length - 1];
        copy.target = last.target;
        copy.method = last.method;
        copy.invocationList = list;
        return copy;
    }

    /** Equal when both call the same methods on the same targets (by identity), in order. */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Delegate)) {
            return false;
        }
        Delegate d = (Delegate) o;
        if (invocationList == null && d.invocationList == null) {
            return target == d.target && method.equals(d.method);
        }
        Delegate[] l1 = getInvocationList();
        Delegate[] l2 = d.getInvocationList();
        if (l1.length != l2.length) {
            return false;
        }
        for (int i = 0; i < l1.length; i++) {
            if (!l1[i].equals(l2[i])) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        return System.identityHashCode(target) * 31 + method.hashCode();
    }

    /** The JVM descriptor of a method, e.g. "(ILjava/lang/String;)V". */
    private static String descriptor(Method m) {
        StringBuffer sb = new StringBuffer("(");
        Class[] params = m.getParameterTypes();
        for (int i = 0; i < params.length; i++) {
            sb.append(descriptor(params[i]));
        }
        sb.append(')').append(descriptor(m.getReturnType()));
        return sb.toString();
    }

    private static String descriptor(Class c) {
        if (c.isArray()) {
            return c.getName().replace('.', '/');
        }
        if (c.isPrimitive()) {
            if (c == Integer.TYPE) return "I";
            if (c == Void.TYPE) return "V";
            if (c == Boolean.TYPE) return "Z";
            if (c == Byte.TYPE) return "B";
            if (c == Character.TYPE) return "C";
            if (c == Short.TYPE) return "S";
            if (c == Long.TYPE) return "J";
            if (c == Float.TYPE) return "F";
            return "D";
        }
        return "L" + c.getName().replace('.', '/') + ";";
    }
}
