package com.hp.ifc.bus;

import com.hp.ifc.bus.ps.IAppSrvDispatch;
import com.hp.ifc.rep.AppException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls a method of a class of the server by name for a client (IAppSrvDispatch): the method
 * with that name whose parameters take the arguments (wrapped numbers and booleans stand for
 * the primitive types). A static method is called on its class; an instance method on a new
 * instance made by the constructor without arguments.
 */
public class AppSrvDispatch implements IAppSrvDispatch {

    public static final String REVISION = "$Revision: 1 $";

    public AppSrvDispatch() {
    }

    public Object invoke(String className, String methodName, Object[] args) {
        return call(className, methodName, args, false);
    }

    public Object invokeStatic(String className, String methodName, Object[] args) {
        return call(className, methodName, args, true);
    }

    /**
     * staticOnly limits the search to static methods; without it a static method that is found is
     * still called, with no instance. Null args count as no arguments.
     */
    private static Object call(String className, String methodName, Object[] args, boolean staticOnly) {
        Object[] a = (args == null) ? new Object[0] : args;
        try {
            Class c = Class.forName(className);
            Method m = find(c, methodName, a, staticOnly);
            if (m == null) {
                throw new AppException("No method " + className + "." + methodName + " for " + a.length + " arguments");
            }
            Object target = null;
            // Every call of an instance method makes a new instance, so nothing it stores outlives
            // the call. The class needs a constructor without arguments, and setAccessible lets a
            // private one serve.
            if (!Modifier.isStatic(m.getModifiers())) {
                java.lang.reflect.Constructor ctor = c.getDeclaredConstructor(new Class[0]);
                ctor.setAccessible(true);
                target = ctor.newInstance(new Object[0]);
            }
            m.setAccessible(true);
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
            // The called method's own exception is passed on unwrapped when it is unchecked. A
            // checked one becomes an AppException that keeps only its text.
            Throwable t = e.getTargetException();
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new AppException(t.toString());
        } catch (ClassNotFoundException e) {
            throw new AppException("No class " + className);
        } catch (NoSuchMethodException e) {
            // Only getDeclaredConstructor throws this here, because find returns null instead of
            // throwing.
            throw new AppException("No constructor without arguments in " + className);
        } catch (InstantiationException e) {
            throw new AppException(className + " cannot be made: " + e);
        } catch (IllegalAccessException e) {
            throw new AppException(className + "." + methodName + " cannot be called: " + e);
        }
    }

    /**
     * @return the public (or else declared) method of the name that takes the arguments
     */
    private static Method find(Class c, String name, Object[] args, boolean staticOnly) {
        // Public methods, inherited ones included, are tried before the ones the class declares
        // itself. Within a pass the first match wins, so between overloads that both take the
        // arguments the choice follows the order reflection lists them in.
        Method[] candidates = c.getMethods();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < candidates.length; i++) {
                Method m = candidates[i];
                if (m.getName().equals(name) && (!staticOnly || Modifier.isStatic(m.getModifiers()))
                    && accepts(m.getParameterTypes(), args)) {
                    return m;
                }
            }
            candidates = c.getDeclaredMethods();
        }
        return null;
    }

    /**
     * A null argument fits any object parameter but no primitive one. For a primitive parameter
     * the argument's class must be exactly its wrapper, so an Integer does not fit a long.
     */
    private static boolean accepts(Class[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class t = types[i];
            Object a = args[i];
            if (t.isPrimitive()) {
                if (a == null || wrapper(t) != a.getClass()) {
                    return false;
                }
            } else if (a != null && !t.isInstance(a)) {
                return false;
            }
        }
        return true;
    }

    private static Class wrapper(Class primitive) {
        if (primitive == int.class) {
            return Integer.class;
        }
        if (primitive == long.class) {
            return Long.class;
        }
        if (primitive == boolean.class) {
            return Boolean.class;
        }
        if (primitive == double.class) {
            return Double.class;
        }
        if (primitive == float.class) {
            return Float.class;
        }
        if (primitive == short.class) {
            return Short.class;
        }
        if (primitive == byte.class) {
            return Byte.class;
        }
        // Only char is left, because a parameter is never of type void.
        return Character.class;
    }
}
