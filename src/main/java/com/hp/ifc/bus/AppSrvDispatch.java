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
 * instance made by the constructor without arguments. Only the methods the program's clients
 * call are served.
 */
public class AppSrvDispatch implements IAppSrvDispatch {

    public static final String REVISION = "$Revision: 1 $";

    /** The methods the program calls through IAppSrvDispatch, as class and method name. */
    private static final String[] CALLED = {
        "com.hp.ifc.bus.AppSrvRepository.loadActions", "com.hp.ifc.bus.AppSrvRepository.loadAttributeTypes",
        "com.hp.ifc.bus.AppSrvRepository.loadCartridges", "com.hp.ifc.bus.AppSrvRepository.loadEntities",
        "com.hp.ifc.bus.AppSrvRepository.loadForms", "com.hp.ifc.bus.AppSrvRepository.loadGeneralSettings",
        "com.hp.ifc.bus.AppSrvRepository.loadInfos", "com.hp.ifc.bus.AppSrvRepository.loadLabels",
        "com.hp.ifc.bus.AppSrvRepository.loadMessages", "com.hp.ifc.bus.AppSrvRepository.loadRuleCategories",
        "com.hp.ifc.bus.AppSrvRepository.loadTemplates", "com.hp.ifc.bus.AppSrvRepository.loadUIItems",
        "com.hp.ifc.bus.AppSrvRepository.loadZones", "com.hp.ifc.rep.AppCalendarEnum.loadOrderings",
        "com.hp.ifc.rep.AppCacheManager.setAsUnFresh", "com.hp.ifc.util.taskman.AppScheduledTasksQueue.removeByPrimaryKeyValue",
        "com.hp.ifc.da.AppQueryManager.databaseBenchmark", "java.lang.System.currentTimeMillis",
        "com.hp.ifc.bus.AppToy.handleToyEvent", "com.hp.ifc.bus.AppToy.register", "com.hp.ifc.bus.AppToy.unregister",
        "com.hp.itsm.srv.ReferencesAuditor.run", "com.hp.ifc.rep.AppTimeZoneInfo.initialize",
        "com.hp.ifc.rep.AppTimeZoneInfo.refreshByClient", "com.hp.ifc.sys.AppTimeZone.setCurrentCustomServerTimeZone",
        "com.hp.ifc.bus.AppSequencer.getNextHighForOID"
    };

    public AppSrvDispatch() {
    }

    public Object invoke(String className, String methodName, Object[] args) {
        return call(className, methodName, args, false);
    }

    public Object invokeStatic(String className, String methodName, Object[] args) {
        return call(className, methodName, args, true);
    }

    private static Object call(String className, String methodName, Object[] args, boolean staticOnly) {
        Object[] a = (args == null) ? new Object[0] : args;
        if (!called(className + "." + methodName)) {
            throw new AppException(className + "." + methodName + " is not called by the program's clients");
        }
        try {
            Class c = Class.forName(className);
            Method m = find(c, methodName, a, staticOnly);
            if (m == null) {
                throw new AppException("No method " + className + "." + methodName + " for " + a.length + " arguments");
            }
            Object target = null;
            if (!Modifier.isStatic(m.getModifiers())) {
                java.lang.reflect.Constructor ctor = c.getDeclaredConstructor(new Class[0]);
                ctor.setAccessible(true);
                target = ctor.newInstance(new Object[0]);
            }
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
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
            throw new AppException("No constructor without arguments in " + className);
        } catch (InstantiationException e) {
            throw new AppException(className + " cannot be made: " + e);
        } catch (IllegalAccessException e) {
            throw new AppException(className + "." + methodName + " cannot be called: " + e);
        }
    }

    private static boolean called(String method) {
        for (int i = 0; i < CALLED.length; i++) {
            if (CALLED[i].equals(method)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the public (or else declared) method of the name that takes the arguments
     */
    private static Method find(Class c, String name, Object[] args, boolean staticOnly) {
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
        return Character.class;
    }
}
