package com.hp.ifc.bus.ps;

/**
 * Calls a method of a class of the server by name.
 */
public interface IAppSrvDispatch {
    /**
     * invoke makes a new object for each call, so nothing the method keeps in it lasts beyond that
     * call.
     */
    public static final String REVISION = "$Revision: 1 $";

    /**
     * Calls the method on a new object of the class (made by its constructor without
     * arguments); returns the result.
     */
    Object invoke(String className, String methodName, Object[] args);

    /**
     * Calls the static method of the class; returns the result.
     */
    Object invokeStatic(String className, String methodName, Object[] args);
}
